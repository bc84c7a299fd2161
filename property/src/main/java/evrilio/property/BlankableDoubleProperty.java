/*
 * Writable double property that also lets callers set its blank flag.
 */
package evrilio.property;

public interface BlankableDoubleProperty extends DoubleProperty,
		ReadOnlyBlankableDoubleProperty
{
	void setBlank(boolean newBlank);
}
