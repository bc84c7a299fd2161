package evrilio.slakelauncher;

import evrilio.common.Sequence;

/**
 * Interface for discovering Evrilio licenses.
 */

public interface LicenseKit {

	/**
	 * Both results use AvailableProduct, whose natural order puts the preferred products first.
	 */
	public AvailableProduct getSelectedProduct();

	public Sequence<AvailableProduct> getAvailableProducts();
}
