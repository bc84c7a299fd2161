/*
 * Read-only boolean affectation, whose get returns the boolean for a given Nameable key.
 */
package evrilio.property;

import evrilio.common.Nameable;

public interface ReadOnlyBooleanAffectationProperty<A extends Nameable> extends Property {
	boolean get(A key);
}
