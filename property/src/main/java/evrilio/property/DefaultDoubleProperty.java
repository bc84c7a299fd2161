/*
 * Holds a double value and a separate blank flag. set fires SET and setBlank fires BLANK, each
 * only when it changes something, and both initialize methods assign without notifying. get
 * returns the stored value whether or not the property is blank.
 */
package evrilio.property;

public class DefaultDoubleProperty extends AbstractProperty implements
		InternalDoubleProperty, InternalBlankableDoubleProperty
{
	private double value;
	private boolean blank;

	public DefaultDoubleProperty(String propertyName)
	{
		super(propertyName);
		this.value = 0;
		this.blank = true;
	}

	public DefaultDoubleProperty(String propertyName, double initialValue)
	{
		super(propertyName);
		initialize(initialValue);
		// The property starts blank even with a value supplied; only the three-argument
		// constructor or initialize(value, blank) can start it non-blank.
		this.blank = true;
	}

	public DefaultDoubleProperty(String propertyName, double initialValue, boolean initialBlank)
	{
		super(propertyName);
		initialize(initialValue, initialBlank);
	}

	@Override
	public double get()
	{
		return value;
	}

	@Override
	public void set(double newValue)
	{
		boolean modified = false;
		// This is a primitive comparison: setting NaN fires on every call because NaN never equals
		// itself, while switching between 0.0 and -0.0 fires nothing.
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
	public void initialize(double initialValue)
	{
		this.value = initialValue;
	}

	@Override
	public void initialize(double initialValue, boolean initialBlank)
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
