package evrilio.common;

import java.util.List;

/**
 * Liste qui est aussi une suite.
 */
public interface List2<T> extends List<T>, Sequence<T> {

	/**
	 * Position de l'objet lui-même (comparaison par identité, non par equals), ou -1 s'il est absent.
	 */
	int indexOf2(T object);

	/**
	 * Copie de la liste, que les modifications ultérieures de celle-ci ne touchent pas.
	 */
	Sequence<T> cloneSequence();

	/**
	 * A copy of the list that later changes to this list do not affect, like cloneSequence.
	 */
	List2<T> cloneList();

	/**
	 * Ajoute tous les éléments de la suite, dans leur ordre, à la fin de la liste.
	 */
	boolean addAll(Sequence<? extends T> sequence);
}
