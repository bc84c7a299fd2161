/*
 * Extends the writable boolean property with an initialize(boolean) method.
 */
package evrilio.property;

public interface InternalBooleanProperty extends BooleanProperty {
    void initialize(boolean value);
}
