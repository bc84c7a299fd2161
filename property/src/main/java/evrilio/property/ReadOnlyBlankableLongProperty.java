/*
 * Read-only long property with isBlank, which reports whether the value is in the blank state.
 */
package evrilio.property;

public interface ReadOnlyBlankableLongProperty extends ReadOnlyLongProperty {
    boolean isBlank();
}
