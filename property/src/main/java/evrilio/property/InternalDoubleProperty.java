/*
 * Extends the writable double property with an initialize(double) method.
 */
package evrilio.property;

public interface InternalDoubleProperty extends DoubleProperty {
    void initialize(double value);
}
