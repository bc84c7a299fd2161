package evrilio.slakelauncher;

import java.text.DateFormat;
import java.util.Date;

import evrilio.common.Resource;

/**
 * Un produit SLAKE disponible.
 * 
 * @see ProductType
 */

public class AvailableProduct implements Comparable<AvailableProduct> {

	/**
	 * keyId is part of the display string but not of the ordering, which depends only on product
	 * type, license location and expiry.
	 */
	private final long keyId;
	private final String type;
	private final int productId;
	private final String productName;
	private final LicenseManager licenseManager;
	/**
	 * The constructor without dates stores 0, not a negative value, so those products have a start
	 * and stop at the epoch.
	 */
	private final long timeStart; // Date en millisecondes ou négatif si non applicable.
	private final long totalTime; // Durée en millisecondes ou négatif si non applicable.

	/**
	 * Construit un produit disponible avec une date de début et une durée nulles.
	 */

	public AvailableProduct(long keyId, String type, int productId, String productName, LicenseManager licenseManager) {
		this(keyId, type, productId, productName, licenseManager, 0, 0);
	}

	public AvailableProduct(long keyId, String type, int productId, String productName, LicenseManager licenseManager, long timeStart, long totalTime) {
		this.keyId = keyId;
		this.type = type;
		this.productId = productId;
		this.productName = productName;
		this.licenseManager = licenseManager;
		this.timeStart = timeStart;
		this.totalTime = totalTime;
	}

	public long getKeyId() {
		return keyId;
	}

	public String getType() {
		return type;
	}

	public int getProductId() {
		return productId;
	}

	public ProductType getProductType() {
		return ProductType.getProductType(productId);
	}

	public String getProductName() {
		return productName;
	}

	public LicenseManager getLicenseManager() {
		return licenseManager;
	}

	public long getTimeStart() {
		return timeStart;
	}

	public Date getTimeStartAsDate() {
		if (timeStart >= 0) {
			return new Date(timeStart);
		} else {
			return null;
		}
	}

	public long getTotalTime() {
		return totalTime;
	}

	/**
	 * Returns -1 unless both start and duration are non-negative; with the default 0/0 this yields
	 * 0, not -1.
	 */
	public long getTimeStop() {
		if (timeStart >= 0 && totalTime >= 0) {
			return timeStart + totalTime;
		} else {
			return -1;
		}
	}

	public Date getTimeStopAsDate() {
		long timeStop = getTimeStop();
		if (timeStop >= 0) {
			return new Date(timeStop);
		} else {
			return null;
		}
	}

	/**
	 * A product with no computable stop time is never expired; with the default 0/0 the stop is 0,
	 * which is already in the past.
	 */
	public boolean isExpired() {
		long timeStop = getTimeStop();
		if (timeStop >= 0) {
			return (timeStop < System.currentTimeMillis());
		} else {
			return false;
		}
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		if (licenseManager.isLocal()) {
			builder.append(Resource.getLabel("locale"));
		} else {
			builder.append(licenseManager.getHostname());
		}
		builder.append(" / ");
		builder.append(keyId);
		builder.append(" / ");
		builder.append(getProductType().toString());
		// The expiry suffix is shown only for evaluation products with a non-negative stop time;
		// professional products never show it.
		if (getProductType().isEvaluation() && getTimeStop() >= 0) {
			if (getTimeStopAsDate() != null) {
				builder.append(" / ");
				builder.append(
						Resource.getLabel("expire_le_") + " " + DateFormat.getDateInstance(DateFormat.MEDIUM, ConfigManager.getConfigManager().getLanguage().getLocale()).format(getTimeStopAsDate()));
				if (isExpired()) {
					builder.append(" (" + Resource.getLabel("expiree") + ")");
				}
			}
		}
		return builder.toString();
	}

	/**
	 * Compare les produits en donnant une priorité à ceux installés localement, puis à ceux installés sur des LM Evrilio réseau, puis aux produits d'essai non expirés et en dernier aux produits expirés.
	 */

	@Override
	public int compareTo(AvailableProduct o) {
		return Integer.compare(getScore(), o.getScore());
	}

	/**
	 * Lower scores sort first: local professional 1, network professional 2, unexpired evaluation
	 * 3, expired evaluation 4.
	 */
	private int getScore() {
		ProductType productType = getProductType();
		if (productType.isProfessional()) {
			return (licenseManager.isLocal() ? 1 : 2);
		} else {
			return (isExpired() ? 4 : 3);
		}
	}
}
