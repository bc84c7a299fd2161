/*
 * Read-only integer property that exposes get() alongside the name and listener methods.
 */
package evrilio.property;

public interface ReadOnlyIntegerProperty extends Property {
    int get();
}
