/*
 * Writable object property that adds set(T) to the read-only get().
 */
package evrilio.property;

public interface ObjectProperty<T> extends ReadOnlyObjectProperty<T> {

	void set(T obj);

}
