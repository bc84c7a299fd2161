/*
 * Writable list contract adding append, positional insert, removal by index or by element, and
 * clear.
 */
package evrilio.property;

public interface ListProperty<T> extends ReadOnlyListProperty<T> {

	void			add(T object);
	
	void			add(T object, int pos);

	void			remove(int pos);

	void			remove(T object);

	void			clear();
	
}
