/*
 * Writable integer property that also lets callers set its blank flag.
 */
package evrilio.property;

public interface BlankableIntegerProperty extends IntegerProperty,
		ReadOnlyBlankableIntegerProperty
{
	void setBlank(boolean newBlank);
}
