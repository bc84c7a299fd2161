/*
 * Maps Nameable objects to booleans in a hash map, and reads null keys and missing entries as
 * false. set stores the value and fires SET only when the key was absent or held the other value.
 * initialize copies entries without notifying, and sortedList wraps the map in an automatically
 * sorting list.
 */
package evrilio.property;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

import evrilio.common.AutomaticallySortingList;
import evrilio.common.List2;
import evrilio.common.Nameable;

public class DefaultBooleanAffectationProperty<A extends Nameable> extends
		AbstractProperty implements InternalBooleanAffectationProperty<A>
{
	private final Map<A, Boolean> affectations;

	public DefaultBooleanAffectationProperty(String propertyName)
	{
		super(propertyName);
		this.affectations = new HashMap<>();
	}

	
	public DefaultBooleanAffectationProperty(String propertyName,
			Collection<Entry<A, Boolean>> initialAffectations)
	{
		super(propertyName);
		this.affectations = new HashMap<>();
		initialize(initialAffectations);
	}


	@Override
	public boolean get(A object)
	{
		if (object == null)
		{
			return false;
		}
		
		Boolean value = affectations.get(object);
		if (value != null)
		{
			return value.booleanValue();
		}
		else
		{
			return false;
		}
	}

	@Override
	public void set(A object, boolean newValue)
	{
		if (object == null)
		{
			throw new IllegalArgumentException("Object must be not null");
		}
		
		Boolean boxedValue = newValue;
		
		boolean modified = false;
		// An absent key counts as a change, so set(a, false) on an a that was never set fires,
		// even though get(a) already returned false.
		if (!affectations.containsKey(object)
				|| !boxedValue.equals(affectations.get(object)))
		{
			modified = true;
		}
		
		affectations.put(object, boxedValue);
		
		if (modified)
		{
			fireModified(ModificationType.SET);
		}
	}

	@Override
	public void initialize(Collection<Entry<A, Boolean>> initialAffectations)
	{
		for (Entry<A, Boolean> affectation : initialAffectations)
		{
			// A later entry with an equal key overwrites an earlier one.
			affectations.put(affectation.getKey(), affectation.getValue());
		}
	}

	@Override
	public List2<Entry<A, Boolean>> sortedList()
	{
		return new AutomaticallySortingList<>(affectations);
	}
}
