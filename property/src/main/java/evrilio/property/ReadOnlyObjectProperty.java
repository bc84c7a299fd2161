/*
 * Root read-only object property, whose get() returns the current T value.
 */
package evrilio.property;

public interface ReadOnlyObjectProperty<T> extends Property {
    T get();
}
