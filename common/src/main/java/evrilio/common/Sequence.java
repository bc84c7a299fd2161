package evrilio.common;

/**
 * Suite ordonnée d'éléments, que l'on peut parcourir.
 */
public interface Sequence<T> extends Iterable<T> {

	/**
	 * getFirst may only be called when this is above zero.
	 */
	int size();

	/**
	 * Premier élément de la suite, qui ne doit pas être vide.
	 */
	T getFirst();
}
