/*
 * Read-only object property that adds isNull for querying the null state.
 */
package evrilio.property;

public interface ReadOnlyNullableObjectProperty<T> extends ReadOnlyObjectProperty<T> {
    boolean isNull();
}
