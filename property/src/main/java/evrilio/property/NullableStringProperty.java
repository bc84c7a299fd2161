/*
 * Joins the string, nullable-string and nullable-object contracts for String values and declares
 * no members.
 */
package evrilio.property;

public interface NullableStringProperty extends StringProperty, ReadOnlyNullableStringProperty,
	NullableObjectProperty<String> {

}
