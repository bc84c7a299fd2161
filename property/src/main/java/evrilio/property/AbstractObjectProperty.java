/*
 * Holds one object value of type T for a named property, set at construction or through initialize
 * without notifying listeners; toString prints name=value, showing a null object as null.
 */
package evrilio.property;

public abstract class AbstractObjectProperty<T> extends AbstractProperty implements
		InternalObjectProperty<T>
{
	protected T object;
	
	protected AbstractObjectProperty(String propertyName)
	{
		super(propertyName);
		this.object = null;
	}
	
	protected AbstractObjectProperty(String propertyName, T initialObject)
	{
		super(propertyName);
		initialize(initialObject);
	}
	
	@Override
	public T get()
	{
		return object;
	}

	@Override
	public void initialize(T initialObject)
	{
		this.object = initialObject;
	}
	
	@Override
	public String toString()
	{
		return propertyName + "=" + String.valueOf(object);
	}
}
