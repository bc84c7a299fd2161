/*
 * Read-only double property, where squared multiplies get() by itself and so calls it twice.
 */
package evrilio.property;

public interface ReadOnlyDoubleProperty extends Property {

	double get();
	
	default double squared()
	{
		return get() * get();
	}

}
