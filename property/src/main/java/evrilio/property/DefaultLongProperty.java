/*
 * Holds a long value and a blank flag; set and setBlank fire SET or BLANK only on change, and the
 * initialize methods assign without notifying.
 */
package evrilio.property;

public class DefaultLongProperty extends AbstractProperty implements
		InternalLongProperty, InternalBlankableLongProperty
{
	private long value;
	private boolean blank;

	public DefaultLongProperty(String propertyName)
	{
		super(propertyName);
		this.value = 0;
		this.blank = true;
	}

	/**
	 * Takes an int, which is widened to long when passed to initialize(long), so the constructors
	 * can only seed values within int range; larger values must come through set or initialize.
	 */
	public DefaultLongProperty(String propertyName, int initialValue)
	{
		super(propertyName);
		initialize(initialValue);
		// Starts blank even though a value is supplied.
		this.blank = true;
	}

	public DefaultLongProperty(String propertyName, int initialValue, boolean initialBlank)
	{
		super(propertyName);
		initialize(initialValue, initialBlank);
	}

	@Override
	public long get()
	{
		return value;
	}

	@Override
	public void set(long newValue)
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
	public void initialize(long initialValue)
	{
		// Assigns without firing, so listeners only see later changes made through set.
		this.value = initialValue;
	}

	@Override
	public void initialize(long initialValue, boolean initialBlank)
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
