/*
 * Adds to the object affectation property a bulk initialize from key-to-value entries and a
 * sortedList accessor.
 */
package evrilio.property;

import java.util.Collection;
import java.util.Map;

import evrilio.common.List2;
import evrilio.common.Nameable;

public interface InternalObjectAffectationProperty<A extends Nameable, B> extends
		ObjectAffectationProperty<A, B> {
	void initialize(Collection<Map.Entry<A, B>> entries);

	List2<Map.Entry<A, B>> sortedList();
}
