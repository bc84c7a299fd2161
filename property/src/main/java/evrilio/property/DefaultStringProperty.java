/*
 * String property that refuses null through set and through the value-taking constructor, and
 * fires SET only when the new string differs by value.
 */
package evrilio.property;

import java.util.Objects;

public class DefaultStringProperty extends AbstractStringProperty
		implements InternalStringProperty
{
	/**
	 * This constructor leaves the string null until a value is assigned.
	 */
	public DefaultStringProperty(String propertyName)
	{
		super(propertyName);
	}

	public DefaultStringProperty(String propertyName, String initialObject)
	{
		super(propertyName, initialObject);
		
		if (initialObject == null)
		{
			throw new IllegalArgumentException("Property \"" + propertyName + "\": Initial string must be not null");
		}
	}

	@Override
	public void set(String newObject)
	{
		if (newObject == null)
		{
			throw new IllegalArgumentException("Property \"" + propertyName + "\": New string must be not null");
		}
		
		boolean modified = false;
		// Compares by value, so setting an equal string built separately fires nothing.
		if (!Objects.equals(newObject, object))
		{
			modified = true;
		}
		
		object = newObject;
		
		if (modified)
		{
			fireModified(ModificationType.SET);
		}
	}
}
