/*
 * Merges the string property with the internal object contract typed to String and adds nothing.
 */
package evrilio.property;

public interface InternalStringProperty extends StringProperty, InternalObjectProperty<String> {
}
