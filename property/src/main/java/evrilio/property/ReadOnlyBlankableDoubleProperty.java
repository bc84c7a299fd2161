/*
 * Read-only double property with isBlank, which reports whether the value is in the blank state.
 */
package evrilio.property;

public interface ReadOnlyBlankableDoubleProperty extends ReadOnlyDoubleProperty {
    boolean isBlank();
}
