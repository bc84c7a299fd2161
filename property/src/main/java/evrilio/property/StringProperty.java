/*
 * String property that is both readable and settable, merging the read-only string and
 * object-setter contracts.
 */
package evrilio.property;

public interface StringProperty extends ReadOnlyStringProperty, ObjectProperty<String> {

}
