/*
 * Holds one boolean value, false unless given; set fires SET only when the value actually flips,
 * while initialize assigns it without notifying.
 */
package evrilio.property;

public class DefaultBooleanProperty extends AbstractProperty implements InternalBooleanProperty
{
	private boolean value;

	public DefaultBooleanProperty(String propertyName)
	{
		super(propertyName);
		this.value = false;
	}

	public DefaultBooleanProperty(String propertyName, boolean initialValue)
	{
		super(propertyName);
		initialize(initialValue);
	}

	@Override
	public boolean get()
	{
		return value;
	}

	@Override
	public void set(boolean newValue)
	{
		// Comparing before the assignment is what keeps set(true) on a value that is already true
		// from firing.
		boolean modified = false;
		if (newValue != value)
		{
			modified = true;
		}
		
		value = newValue;
		
		if (modified)
		{
			fireModified(ModificationType.SET);
		}
	}

	@Override
	public void initialize(boolean initialValue)
	{
		this.value = initialValue;
	}
	
	@Override
	public String toString()
	{
		return propertyName + "=" + String.valueOf(value);
	}
}
