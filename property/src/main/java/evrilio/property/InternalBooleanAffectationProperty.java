/*
 * Adds to the boolean affectation property a bulk initialize from key-to-boolean entries and a
 * sortedList accessor.
 */
package evrilio.property;

import java.util.Collection;
import java.util.Map;

import evrilio.common.List2;
import evrilio.common.Nameable;

public interface InternalBooleanAffectationProperty<A extends Nameable> extends
		BooleanAffectationProperty<A> {
	void initialize(Collection<Map.Entry<A, Boolean>> entries);

	List2<Map.Entry<A, Boolean>> sortedList();
}
