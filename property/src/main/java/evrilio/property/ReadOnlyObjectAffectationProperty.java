/*
 * Read-only affectation, whose get returns the B value mapped to a Nameable key.
 */
package evrilio.property;

import evrilio.common.Nameable;

public interface ReadOnlyObjectAffectationProperty<A extends Nameable, B> extends Property {
	B get(A key);
}
