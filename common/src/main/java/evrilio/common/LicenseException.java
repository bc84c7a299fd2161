package evrilio.common;

/**
 * Refus de la clé de protection, avec le code d'erreur de son runtime.
 */
public class LicenseException extends Exception {

	private static final long serialVersionUID = 1L;

	private final int haspError;
	private final DllLink.KeyInfo keyInfo;

	/**
	 * @param keyInfo Les informations de la clé concernée, ou <code>null</code> si elles sont inconnues.
	 */
	public LicenseException(int haspError, DllLink.KeyInfo keyInfo) {
		// The message carries only the error code. The key information is reached through
		// getKeyInfo.
		super("Protection key error " + haspError);
		this.haspError = haspError;
		this.keyInfo = keyInfo;
	}

	public int getHaspError() {
		return haspError;
	}

	public DllLink.KeyInfo getKeyInfo() {
		return keyInfo;
	}
}
