/*
 * Writable long property that also lets callers set its blank flag.
 */
package evrilio.property;

public interface BlankableLongProperty extends LongProperty,
		ReadOnlyBlankableLongProperty
{
	void setBlank(boolean newBlank);

}
