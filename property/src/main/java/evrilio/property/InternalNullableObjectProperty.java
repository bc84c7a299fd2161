/*
 * Joins the nullable and internal object contracts, so implementations provide setNull, initialize
 * and set.
 */
package evrilio.property;

public interface InternalNullableObjectProperty<T> extends
	NullableObjectProperty<T>, InternalObjectProperty<T> {
}
