/*
 * Read-only long property that exposes get() alongside the name and listener methods.
 */
package evrilio.property;

public interface ReadOnlyLongProperty extends Property {
    long get();
}
