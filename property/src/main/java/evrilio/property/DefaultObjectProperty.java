/*
 * Object property that refuses null through set and through the value-taking constructor; set
 * fires SET only when the reference changes.
 */
package evrilio.property;

public class DefaultObjectProperty<T> extends AbstractObjectProperty<T>
{
	/**
	 * This constructor leaves the object null, and set cannot restore that state.
	 */
	public DefaultObjectProperty(String propertyName)
	{
		super(propertyName);
	}
	
	public DefaultObjectProperty(String propertyName, T initialObject)
	{
		super(propertyName, initialObject);
		
		// Runs after super has stored the object; throwing here aborts construction.
		if (initialObject == null)
		{
			throw new IllegalArgumentException("Property \"" + propertyName + "\": Initial object must be not null");
		}
	}

	@Override
	public void set(T newObject)
	{
		if (newObject == null)
		{
			throw new IllegalArgumentException("Property \"" + propertyName + "\": New object must be not null");
		}
		
		boolean modified = false;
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
}
