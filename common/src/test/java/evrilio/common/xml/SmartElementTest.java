/*
 * Checks that typed attributes survive a full round trip: written on a DefaultSmartElement,
 * printed with XMLOutputter, parsed with SAXBuilder, then converted with XMLUtils.convertXMLTree
 * because the parser yields plain JDOM elements. Also checks that unreadable text is refused.
 */
package evrilio.common.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.StringReader;

import org.jdom.DataConversionException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;
import org.junit.jupiter.api.Test;

class SmartElementTest {

	enum Color implements XMLExportableEnum<Color> {
		RED, BLUE
	}

	@Test
	void attributesSurviveAWriteAndReadBack() throws Exception {
		SmartElement written = new DefaultSmartElement("config");
		written.setAttribute2("color", Color.BLUE);
		// This value exceeds the int range, so it checks that the long prototype reads all of it.
		written.setAttribute2("key", 12_345_678_901L);
		written.setAttribute2("product", 42);
		String xml = new XMLOutputter().outputString(Root.plant(written));

		SmartElement read = XMLUtils.convertXMLTree(new SAXBuilder().build(new StringReader(xml)).getRootElement());
		assertEquals(Color.BLUE, read.getAttributeValue2(Color.class, "color"));
		assertEquals(12_345_678_901L, read.getAttributeValue2(XMLExportablePrototype.LONG, "key"));
		assertEquals(42, read.getAttributeValue2(XMLExportablePrototype.INTEGER, "product"));
		assertFalse(read.attributeExists2("absent"));
		assertNull(read.getAttributeValue2("absent"));
	}

	@Test
	void unreadableAttributesAreRefused() {
		DefaultSmartElement element = new DefaultSmartElement("config");
		// Underscores are only Java literal syntax; Integer.valueOf rejects this text, and its
		// NumberFormatException comes out as a DataConversionException.
		element.setAttribute("product", "12_345_678_901");
		assertThrows(DataConversionException.class, () -> element.getAttributeValue2(XMLExportablePrototype.INTEGER, "product"));
	}
}
