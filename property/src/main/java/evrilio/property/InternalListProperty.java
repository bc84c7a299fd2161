/*
 * Extends the writable list property with initialize, which takes a whole Sequence of items.
 */
package evrilio.property;

import evrilio.common.Sequence;

public interface InternalListProperty<T> extends ListProperty<T> {
    void initialize(Sequence<T> items);
}
