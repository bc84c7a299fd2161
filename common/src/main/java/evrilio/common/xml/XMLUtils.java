package evrilio.common.xml;

import org.jdom.Attribute;
import org.jdom.Element;

/**
 * Outils XML.
 */
public final class XMLUtils {

	private XMLUtils() {
	}

	/**
	 * Copie l'arbre d'éléments JDOM (noms, attributs et éléments enfants) en arbre de {@link SmartElement}.
	 */
	public static DefaultSmartElement convertXMLTree(Element element) {
		// Only names, attributes and child elements are copied. Text, comments and namespaces are
		// not.
		DefaultSmartElement smartElement = new DefaultSmartElement(element.getName());
		for (Object attribute : element.getAttributes()) {
			smartElement.setAttribute(((Attribute) attribute).getName(), ((Attribute) attribute).getValue());
		}
		for (Object child : element.getChildren()) {
			// The recursion goes as deep as the tree.
			smartElement.addContent(convertXMLTree((Element) child));
		}
		return smartElement;
	}
}
