/*
 * Writable affectation property, whose set takes a Nameable key and a value of type B.
 */
package evrilio.property;

import evrilio.common.Nameable;

public interface ObjectAffectationProperty<A extends Nameable, B> extends
		ReadOnlyObjectAffectationProperty<A, B> {
	void set(A key, B value);
}
