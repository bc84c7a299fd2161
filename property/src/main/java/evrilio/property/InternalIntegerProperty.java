/*
 * Extends the writable integer property with an initialize(int) method.
 */
package evrilio.property;

public interface InternalIntegerProperty extends IntegerProperty {
    void initialize(int value);
}
