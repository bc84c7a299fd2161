/*
 * Merges the switchable list contract with the internal list one, so zwitch and initialize sit
 * together.
 */
package evrilio.property;

public interface InternalSwitchableListProperty<T> extends
	SwitchableListProperty<T>, InternalListProperty<T> {

}
