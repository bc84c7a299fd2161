/*
 * Writable double property that adds a setter to the read-only view.
 */
package evrilio.property;

public interface DoubleProperty extends ReadOnlyDoubleProperty
{
	void set(double newValue);
}
