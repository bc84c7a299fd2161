/*
 * Writable long property that adds set(long) to the read-only long getter.
 */
package evrilio.property;

public interface LongProperty extends ReadOnlyLongProperty {
    void set(long obj);
}
