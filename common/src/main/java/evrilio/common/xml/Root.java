package evrilio.common.xml;

import org.jdom.Document;
import org.jdom.Element;

/**
 * Racine des documents XML.
 */
public final class Root {

	private Root() {
	}

	/**
	 * Plante l'élément comme racine d'un nouveau document.
	 */
	public static Document plant(SmartElement element) {
		// The cast needs an implementation that is also a JDOM Element, such as
		// DefaultSmartElement.
		return new Document((Element) element);
	}
}
