/*
 * Adds to the double affectation property a bulk initialize from key-to-double entries and a
 * sortedList accessor.
 */
package evrilio.property;

import java.util.Collection;
import java.util.Map;

import evrilio.common.List2;
import evrilio.common.Nameable;

public interface InternalDoubleAffectationProperty<A extends Nameable> extends
		DoubleAffectationProperty<A> {
	void initialize(Collection<Map.Entry<A, Double>> entries);

	List2<Map.Entry<A, Double>> sortedList();
}
