/*
 * Read-only double affectation, whose get returns the double for a given Nameable key.
 */
package evrilio.property;

import evrilio.common.Nameable;

public interface ReadOnlyDoubleAffectationProperty<A extends Nameable> extends Property {
	double get(A key);
}
