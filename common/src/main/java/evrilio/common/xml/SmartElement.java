package evrilio.common.xml;

import org.jdom.DataConversionException;

import evrilio.common.Sequence;

/**
 * Élément XML dont les attributs se lisent et s'écrivent sous forme typée.
 */
public interface SmartElement {

	/**
	 * This is true also when the attribute is present but empty.
	 */
	boolean attributeExists2(String name);

	/**
	 * @return La valeur de l'attribut, ou <code>null</code> s'il est absent.
	 */
	String getAttributeValue2(String name);

	/**
	 * @return La constante nommée par l'attribut, ou <code>null</code> s'il est absent.
	 * @throws DataConversionException Si l'attribut ne nomme aucune constante de l'énumération.
	 */
	<E extends Enum<E> & XMLExportableEnum<E>> E getAttributeValue2(Class<E> enumClass, String name) throws DataConversionException;

	/**
	 * @return La valeur de l'attribut lue par le prototype, ou <code>null</code> s'il est absent.
	 * @throws DataConversionException Si le prototype ne peut pas lire l'attribut.
	 */
	<T> T getAttributeValue2(XMLExportablePrototype<T> prototype, String name) throws DataConversionException;

	/**
	 * Enregistre la constante par son nom.
	 */
	<E extends Enum<E> & XMLExportableEnum<E>> void setAttribute2(String name, E value);

	/**
	 * The value is written in decimal and read back with XMLExportablePrototype.LONG.
	 */
	void setAttribute2(String name, long value);

	/**
	 * The value is written in decimal and read back with XMLExportablePrototype.INTEGER.
	 */
	void setAttribute2(String name, int value);

	/**
	 * Les éléments enfants de ce nom, dans l'ordre du document.
	 */
	Sequence<SmartElement> getChildren2(String name);
}
