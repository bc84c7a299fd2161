/*
 * Maps Nameable objects to affected objects of type B in a hash map, and get returns null for a
 * null or unmapped key. set rejects null on either side and fires SET only when the key was absent
 * or its stored value is not equal by equals. initialize copies entries without notifying, and
 * sortedList wraps the map in an automatically sorting list.
 */
package evrilio.property;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

import evrilio.common.AutomaticallySortingList;
import evrilio.common.List2;
import evrilio.common.Nameable;

public class DefaultObjectAffectationProperty<A extends Nameable, B> extends AbstractProperty
		implements InternalObjectAffectationProperty<A, B>
{
	private final Map<A, B> affectations;
	
	public DefaultObjectAffectationProperty(String propertyName)
	{
		super(propertyName);
		this.affectations = new HashMap<>();
	}
	
	public DefaultObjectAffectationProperty(String propertyName, 
			Collection<Entry<A, B>> initialAffectations)
	{
		super(propertyName);
		this.affectations = new HashMap<>();
		initialize(initialAffectations);
	}

	@Override
	public B get(A object)
	{
		if (object == null)
		{
			// A null result can mean a null key or no entry; set never stores null, but initialize
			// copies null values as given.
			return null;
		}
		
		return affectations.get(object);
	}

	@Override
	public void set(A object, B newAffectedObject)
	{
		if (object == null)
		{
			throw new IllegalArgumentException("Object must be not null");
		}
		if (newAffectedObject == null)
		{
			throw new IllegalArgumentException("New affected object must be not null");
		}
		
		boolean modified = false;
		// Uses B's equals, so setting an equal but distinct object fires nothing.
		if (!affectations.containsKey(object)
				|| !newAffectedObject.equals(affectations.get(object)))
		{
			modified = true;
		}
		
		affectations.put(object, newAffectedObject);
		
		if (modified)
		{
			fireModified(ModificationType.SET);
		}
	}

	@Override
	public void initialize(Collection<Entry<A, B>> initialAffectations)
	{
		for (Entry<A, B> affectation : initialAffectations)
		{
			affectations.put(affectation.getKey(), affectation.getValue());
		}
	}
	
	@Override
	public List2<Entry<A, B>> sortedList()
	{
		return new AutomaticallySortingList<>(affectations);
	}
}
