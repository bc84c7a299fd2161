/*
 * Lets callers set the double value assigned to a given object.
 */
package evrilio.property;

import evrilio.common.Nameable;

public interface DoubleAffectationProperty<A extends Nameable> extends
		ReadOnlyDoubleAffectationProperty<A>
{
	void set(A object, double newValue);
}
