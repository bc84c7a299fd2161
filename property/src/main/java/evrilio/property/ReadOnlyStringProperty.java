/*
 * Read-only object property fixed to String that declares nothing more.
 */
package evrilio.property;

public interface ReadOnlyStringProperty extends ReadOnlyObjectProperty<String> {

}
