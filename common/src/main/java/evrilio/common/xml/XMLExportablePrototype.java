package evrilio.common.xml;

/**
 * Lit le texte d'un attribut XML comme une valeur d'un type donné.
 */
@FunctionalInterface
public interface XMLExportablePrototype<T> {

	/**
	 * Both parse decimal text and throw NumberFormatException on anything else, underscores
	 * included.
	 */
	XMLExportablePrototype<Long> LONG = Long::valueOf;
	XMLExportablePrototype<Integer> INTEGER = Integer::valueOf;

	/**
	 * @throws NumberFormatException Si le texte n'est pas une valeur de ce type.
	 */
	T importValue(String text);
}
