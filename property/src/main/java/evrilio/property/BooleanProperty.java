/*
 * Writable boolean property that adds a setter to the read-only view.
 */
package evrilio.property;

public interface BooleanProperty extends ReadOnlyBooleanProperty
{
	void set(boolean newValue);
}
