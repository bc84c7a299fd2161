/*
 * Object property that accepts null: set fires SET when the new reference differs from the current
 * one, and setNull clears the object and always fires.
 */
package evrilio.property;

public class DefaultNullableObjectProperty<T> extends AbstractObjectProperty<T>
		implements InternalNullableObjectProperty<T>
{
	public DefaultNullableObjectProperty(String propertyName)
	{
		super(propertyName);
	}
	
	public DefaultNullableObjectProperty(String propertyName, T initialObject)
	{
		super(propertyName, initialObject);
	}

	@Override
	public void set(T newObject)
	{
		boolean modified = false;
		// Compares references, not equals, so an equal but distinct object still fires.
		if (newObject != object)
		{
			modified = true;
		}
		
		object = newObject;
		
		if (modified)
		{
			fireModified(ModificationType.SET);
		}
	}

	@Override
	public boolean isNull()
	{
		return object == null;
	}

	@Override
	public void setNull()
	{
		object = null;
		// Fires even when the object was already null.
		fireModified(ModificationType.SET);
	}
}
