/*
 * Fixes the object property's type to String, passing the name and optional initial string on to
 * the object-property constructors.
 */
package evrilio.property;

public abstract class AbstractStringProperty extends AbstractObjectProperty<String>
		implements InternalStringProperty
{

	protected AbstractStringProperty(String propertyName)
	{
		super(propertyName);
	}

	protected AbstractStringProperty(String propertyName, String initialObject)
	{
		super(propertyName, initialObject);
	}

}
