package evrilio.slakelauncher;

import java.io.IOException;
import java.io.StringReader;

import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

import evrilio.common.Common;
import evrilio.common.List2;
import evrilio.common.Sequence;
import evrilio.common.SmartList;
import evrilio.common.xml.SmartElement;
import evrilio.common.xml.XMLExportablePrototype;
import evrilio.common.xml.XMLUtils;

/**
 * Licences SLAKE trouvées dans la description des clés que donne le runtime de protection.
 */
public class DefaultLicenseKit implements LicenseKit {

	private final List2<AvailableProduct> availableProducts = new SmartList<>();
	private final AvailableProduct selectedProduct;

	/**
	 * Garde les produits SLAKE, triés selon leur ordre naturel, et choisit celui de la dernière clé
	 * valide s'il est présent, sinon le premier. Une description illisible ne donne aucun produit.
	 *
	 * @param haspInfo La description XML des clés visibles (<code>hasp_info</code>).
	 */
	public DefaultLicenseKit(String haspInfo) {
		try {
			SmartElement haspInfoElement = XMLUtils.convertXMLTree(new SAXBuilder().build(new StringReader(haspInfo)).getRootElement());
			for (SmartElement product : haspInfoElement.getChildren2("product")) {
				int productId = product.getAttributeValue2(XMLExportablePrototype.INTEGER, "productId");
				if (ProductType.isSlakeProductId(productId)) {
					long keyId = product.getAttributeValue2(XMLExportablePrototype.LONG, "keyId");
					String type = product.getAttributeValue2("type");
					String productName = product.getAttributeValue2("productName");
					LicenseManager licenseManager = new LicenseManager(product.getAttributeValue2("hostname"));
					// timeStart decides which constructor is used. totalTime is read only together
					// with it.
					if (product.attributeExists2("timeStart")) {
						availableProducts.add(new AvailableProduct(keyId, type, productId, productName, licenseManager,
								product.getAttributeValue2(XMLExportablePrototype.LONG, "timeStart"),
								product.getAttributeValue2(XMLExportablePrototype.LONG, "totalTime")));
					} else {
						availableProducts.add(new AvailableProduct(keyId, type, productId, productName, licenseManager));
					}
				}
			}
		} catch (JDOMException | IOException e) {
			// DataConversionException is a JDOMException, so an unreadable attribute also lands
			// here. The products added before it are kept, and the sort and selection below still
			// run.
			Common.getLogger().error(e);
		}
		// A null comparator means natural order, so AvailableProduct must be Comparable.
		availableProducts.sort(null);

		HaspManager haspManager = HaspManager.getHaspManager();
		// Both the key id and the product id must match. Launcher stores 0 for both when nothing
		// was selected.
		selectedProduct = availableProducts.stream()
				.filter(product -> (product.getKeyId() == haspManager.getLastValidKeyId()) && (product.getProductId() == haspManager.getLastValidProductId()))
				.findFirst()
				.orElse(availableProducts.isEmpty() ? null : availableProducts.getFirst());
	}

	@Override
	public AvailableProduct getSelectedProduct() {
		return selectedProduct;
	}

	@Override
	public Sequence<AvailableProduct> getAvailableProducts() {
		// The internal list itself is returned, not a copy.
		return availableProducts;
	}
}
