/*
 * Writable integer property that adds a setter to the read-only view.
 */
package evrilio.property;

public interface IntegerProperty extends ReadOnlyIntegerProperty
{
	void set(int newValue);
}
