/*
 * Read-only String property with isNull, combining the string and nullable-object read contracts.
 */
package evrilio.property;

public interface ReadOnlyNullableStringProperty extends ReadOnlyStringProperty, ReadOnlyNullableObjectProperty<String> {

}
