/*
 * Writable object property that adds setNull, pairing with the read-only isNull query.
 */
package evrilio.property;

public interface NullableObjectProperty<T> extends ObjectProperty<T>,
	ReadOnlyNullableObjectProperty<T> {

	void setNull();

}
