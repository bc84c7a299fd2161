/*
 * Lets callers set the boolean value assigned to a given object.
 */
package evrilio.property;

import evrilio.common.Nameable;

public interface BooleanAffectationProperty<A extends Nameable> extends
		ReadOnlyBooleanAffectationProperty<A>
{
	void set(A object, boolean newValue);
}
