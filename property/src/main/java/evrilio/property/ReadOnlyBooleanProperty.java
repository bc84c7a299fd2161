/*
 * Read-only boolean property that exposes get() alongside the name and listener methods.
 */
package evrilio.property;

public interface ReadOnlyBooleanProperty extends Property {
    boolean get();
}
