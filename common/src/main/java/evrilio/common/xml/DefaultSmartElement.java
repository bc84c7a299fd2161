/*
 * A JDOM element that stores typed attributes as text and reads them back: enum constants by name,
 * numbers through String.valueOf, parsed again by a prototype. An absent attribute reads as null;
 * text that cannot be read becomes a DataConversionException naming the attribute.
 */
package evrilio.common.xml;

import org.jdom.DataConversionException;
import org.jdom.Element;

import evrilio.common.List2;
import evrilio.common.Sequence;
import evrilio.common.SmartList;

/**
 * Élément JDOM qui est un {@link SmartElement}.
 */
public class DefaultSmartElement extends Element implements SmartElement {

	private static final long serialVersionUID = 1L;

	public DefaultSmartElement(String name) {
		super(name);
	}

	@Override
	public boolean attributeExists2(String name) {
		return getAttribute(name) != null;
	}

	@Override
	public String getAttributeValue2(String name) {
		return getAttributeValue(name);
	}

	@Override
	public <E extends Enum<E> & XMLExportableEnum<E>> E getAttributeValue2(Class<E> enumClass, String name) throws DataConversionException {
		String value = getAttributeValue(name);
		if (value == null) {
			return null;
		}
		try {
			// Enum.valueOf wants the exact constant name, so the text "blue" fails for BLUE.
			return Enum.valueOf(enumClass, value);
		} catch (IllegalArgumentException e) {
			throw new DataConversionException(name, enumClass.getSimpleName());
		}
	}

	@Override
	public <T> T getAttributeValue2(XMLExportablePrototype<T> prototype, String name) throws DataConversionException {
		String value = getAttributeValue(name);
		if (value == null) {
			return null;
		}
		try {
			// Only NumberFormatException becomes a DataConversionException; any other exception
			// from the prototype passes through.
			return prototype.importValue(value);
		} catch (NumberFormatException e) {
			throw new DataConversionException(name, "number");
		}
	}

	@Override
	public <E extends Enum<E> & XMLExportableEnum<E>> void setAttribute2(String name, E value) {
		setAttribute(name, value.name());
	}

	@Override
	public void setAttribute2(String name, long value) {
		setAttribute(name, String.valueOf(value));
	}

	@Override
	public void setAttribute2(String name, int value) {
		setAttribute(name, String.valueOf(value));
	}

	@Override
	public Sequence<SmartElement> getChildren2(String name) {
		List2<SmartElement> children = new SmartList<>();
		for (Object child : getChildren(name)) {
			// Each child must be a SmartElement, as in trees built by XMLUtils.convertXMLTree; a
			// plain JDOM child throws ClassCastException. The list is new on each call, so editing
			// it leaves the element unchanged.
			children.add((SmartElement) child);
		}
		return children;
	}
}
