/*
 * Maps Nameable objects to double values, using a default (zero unless given) for null keys,
 * missing entries and non-finite values. set replaces NaN and infinities with that default before
 * storing, and fires SET only when the stored boxed value changes. initialize copies entries as
 * given and without notifying, and sortedList wraps the map in an automatically sorting list.
 */
package evrilio.property;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

import evrilio.common.AutomaticallySortingList;
import evrilio.common.List2;
import evrilio.common.Nameable;

public class DefaultDoubleAffectationProperty<A extends Nameable> extends
		AbstractProperty implements InternalDoubleAffectationProperty<A>
{
	private final Map<A, Double> affectations;
	private final double defaultValue;

	public DefaultDoubleAffectationProperty(String propertyName)
	{
		this(propertyName, 0);
	}

	public DefaultDoubleAffectationProperty(String propertyName, double defaultValue)
	{
		super(propertyName);
		this.affectations = new HashMap<>();
		this.defaultValue = defaultValue;
	}
	
	public DefaultDoubleAffectationProperty(String propertyName,
			Collection<Entry<A, Double>> initialAffectations)
	{
		this(propertyName, 0, initialAffectations);
	}

	public DefaultDoubleAffectationProperty(String propertyName, double defaultValue,
			Collection<Entry<A, Double>> initialAffectations)
	{
		super(propertyName);
		this.affectations = new HashMap<>();
		this.defaultValue = defaultValue;
		initialize(initialAffectations);
	}

	@Override
	public double get(A object)
	{
		if (object == null)
		{
			return defaultValue;
		}
		
		Double value = affectations.get(object);
		if (value != null)
		{
			double doubleValue = value.doubleValue();
			// initialize does not filter entries, so non-finite values can sit in the map, and
			// they are masked here.
			if (Double.isNaN(doubleValue) || Double.isInfinite(doubleValue))
			{
				return defaultValue;
			}
			return doubleValue;
		}
		else
		{
			return defaultValue;
		}
	}

	@Override
	public void set(A object, double newValue)
	{
		if (object == null)
		{
			throw new IllegalArgumentException("Object must be not null");
		}
		
		Double boxedValue;
		if (Double.isNaN(newValue) || Double.isInfinite(newValue))
		{
			boxedValue = defaultValue;
		}
		else
		{
			boxedValue = newValue;
		}
		
		boolean modified = false;
		// Double.equals compares bit patterns, so replacing 0.0 with -0.0 fires. Example: with
		// default 5, set(a, NaN) on an unmapped a stores 5 and fires; repeating the call stores 5
		// again and fires nothing.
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
	public void initialize(Collection<Entry<A, Double>> initialAffectations)
	{
		for (Entry<A, Double> affectation : initialAffectations)
		{
			affectations.put(affectation.getKey(), affectation.getValue());
		}
	}

	@Override
	public List2<Entry<A, Double>> sortedList()
	{
		return new AutomaticallySortingList<>(affectations);
	}
}
