/*
 * String property that accepts null; set fires SET on a change of reference, and setNull clears
 * the string and always fires.
 */
package evrilio.property;

public class DefaultNullableStringProperty extends AbstractStringProperty
		implements InternalNullableStringProperty
{
	public DefaultNullableStringProperty(String propertyName)
	{
		super(propertyName);
	}
	
	public DefaultNullableStringProperty(String propertyName, String initialObject)
	{
		super(propertyName, initialObject);
	}

	@Override
	public void set(String newObject)
	{
		boolean modified = false;
		// This is a reference comparison, so two equal strings built separately count as a change,
		// unlike DefaultStringProperty, which uses Objects.equals.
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
		// Fires even when the string was already null.
		fireModified(ModificationType.SET);
	}
}
