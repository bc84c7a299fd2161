/*
 * Read-only integer property with isBlank, which reports whether the value is in the blank state.
 */
package evrilio.property;

public interface ReadOnlyBlankableIntegerProperty extends ReadOnlyIntegerProperty {
    boolean isBlank();
}
