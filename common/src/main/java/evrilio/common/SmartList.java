/*
 * An ArrayList that is also a Sequence, with a search by identity and copies made element by
 * element; a copy shares its element objects with the original.
 */
package evrilio.common;

import java.util.ArrayList;

/**
 * Implémentation de {@link List2} sur un tableau.
 */
public class SmartList<T> extends ArrayList<T> implements List2<T> {

	private static final long serialVersionUID = 1L;

	public SmartList() {
		super();
	}

	public SmartList(Sequence<? extends T> sequence) {
		super(sequence.size());
		addAll(sequence);
	}

	@Override
	public T getFirst() {
		return get(0);
	}

	@Override
	public int indexOf2(T object) {
		for (int i = 0; i < size(); i++) {
			if (get(i) == object) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public Sequence<T> cloneSequence() {
		return cloneList();
	}

	@Override
	public List2<T> cloneList() {
		return new SmartList<>(this);
	}

	@Override
	public boolean addAll(Sequence<? extends T> sequence) {
		boolean modified = false;
		for (T object : sequence) {
			// ArrayList.add always returns true, so the result is true exactly when the sequence
			// had at least one element.
			modified |= add(object);
		}
		return modified;
	}
}
