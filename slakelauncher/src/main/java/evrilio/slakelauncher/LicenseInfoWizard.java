package evrilio.slakelauncher;

import javafx.scene.control.ButtonType;
import javafx.scene.control.Dialog;
import javafx.scene.control.ListView;

import evrilio.common.DllLink;
import evrilio.common.Resource;

/**
 * Fenêtre modale qui liste les licences trouvées et permet de choisir celle à utiliser.
 */
public class LicenseInfoWizard extends Dialog<AvailableProduct> {

	/**
	 * Montre la fenêtre au-dessus de celle du lanceur et attend qu'elle soit fermée. Le produit
	 * choisi par OK devient la dernière clé valide ; Annuler ne change rien.
	 */
	public LicenseInfoWizard(Launcher launcher) {
		// The kit is read once, so keys that appear or vanish while the window is open are not
		// listed.
		LicenseKit licenseKit = getLicenseKit();
		ListView<AvailableProduct> productList = new ListView<>();
		licenseKit.getAvailableProducts().forEach(productList.getItems()::add);
		// Preselecting the kit's choice lets OK without a click keep the current product.
		productList.getSelectionModel().select(licenseKit.getSelectedProduct());

		initOwner(launcher.getPrimaryStage());
		setTitle(Resource.getLabel("gerer_licences"));
		getDialogPane().setContent(productList);
		getDialogPane().getButtonTypes().addAll(ButtonType.OK, ButtonType.CANCEL);
		// OK with no row selected gives a null result, which showAndWait reports as empty, so the
		// last valid key is left unchanged.
		setResultConverter(buttonType -> (buttonType == ButtonType.OK) ? productList.getSelectionModel().getSelectedItem() : null);

		showAndWait().ifPresent(product -> {
			HaspManager.getHaspManager().setLastValidKeyId(product.getKeyId());
			HaspManager.getHaspManager().setLastValidProductId(product.getProductId());
		});
	}

	/**
	 * Les licences que voit le runtime de protection en ce moment.
	 */
	public static LicenseKit getLicenseKit() {
		// Each call builds a new kit from what the runtime reports at that moment.
		return new DefaultLicenseKit(DllLink.getInfo());
	}
}
