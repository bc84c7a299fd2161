/*
 * Combines the nullable, string and internal contracts for String and declares no members of its
 * own.
 */
package evrilio.property;

public interface InternalNullableStringProperty extends NullableStringProperty,
	InternalStringProperty, InternalNullableObjectProperty<String> {
}
