/*
 * Extends the writable object property with initialize(T), which takes the same type as set.
 */
package evrilio.property;

public interface InternalObjectProperty<T> extends ObjectProperty<T> {
    void initialize(T obj);
}
