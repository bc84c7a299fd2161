/*
 * Extends the writable long property with an initialize(long) method.
 */
package evrilio.property;

public interface InternalLongProperty extends LongProperty {
    void initialize(long value);
}
