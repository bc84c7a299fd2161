/*
 * Holds an int value and a separate blank flag that starts true. set fires SET and setBlank fires
 * BLANK only on an actual change, and the initialize methods assign without notifying. set does
 * not clear blank, so callers change the two independently.
 */
package evrilio.property;

public class DefaultIntegerProperty extends AbstractProperty implements
		InternalIntegerProperty, InternalBlankableIntegerProperty
{
	private int value;
	private boolean blank;

	public DefaultIntegerProperty(String propertyName)
	{
		super(propertyName);
		this.value = 0;
		this.blank = true;
	}

	public DefaultIntegerProperty(String propertyName, int initialValue)
	{
		super(propertyName);
		initialize(initialValue);
		// This assignment comes after initialize, so a supplied value still starts blank.
		this.blank = true;
	}

	public DefaultIntegerProperty(String propertyName, int initialValue, boolean initialBlank)
	{
		super(propertyName);
		initialize(initialValue, initialBlank);
	}

	@Override
	public int get()
	{
		return value;
	}

	@Override
	public void set(int newValue)
	{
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
	public boolean isBlank()
	{
		return blank;
	}

	@Override
	public void setBlank(boolean newBlank)
	{
		boolean modified = false;
		// Example: with blank true, setBlank(false) fires BLANK; a second setBlank(false) fires
		// nothing.
		if (newBlank != blank)
		{
			modified = true;
		}
		
		blank = newBlank;
		
		if (modified)
		{
			fireModified(ModificationType.BLANK);
		}
	}

	@Override
	public void initialize(int initialValue)
	{
		this.value = initialValue;
	}

	@Override
	public void initialize(int initialValue, boolean initialBlank)
	{
		this.value = initialValue;
		this.blank = initialBlank;
	}
	
	@Override
	public String toString()
	{
		return propertyName + "=" + String.valueOf(value);
	}
}
