package evrilio.common;

import java.util.Date;

/**
 * STAND-IN for the link to the protection-key runtime and its keys (a device and a licence
 * server), which are not rebuilt here. It sees no key and always refuses: every login fails with
 * the runtime's "key not found" status, and there is never a session to describe.
 */
public final class DllLink {

	/**
	 * The runtime's status when no key is found.
	 */
	public static final int KEY_NOT_FOUND = 7;

	private DllLink() {
	}

	/**
	 * Always refused: no key is ever found.
	 */
	public static void login(long keyId, int featureCode) throws LicenseException {
		throw new LicenseException(KEY_NOT_FOUND, null);
	}

	/**
	 * Nothing to do, since no session is ever opened.
	 */
	public static void logout() {
	}

	/**
	 * @return Always <code>null</code>: there is no session.
	 */
	public static KeyInfo getKeyInfo() {
		return null;
	}

	/**
	 * The runtime's description of the licences it sees, as XML: a <code>hasp_info</code> root
	 * with one <code>product</code> element per licence (attributes <code>keyId</code>,
	 * <code>type</code>, <code>productId</code>, <code>productName</code>, <code>hostname</code>,
	 * and <code>timeStart</code>, <code>totalTime</code> in milliseconds for time-limited ones).
	 *
	 * @return Always an empty <code>hasp_info</code>: no key is ever seen.
	 */
	public static String getInfo() {
		return "<hasp_info/>";
	}

	/**
	 * What the runtime tells of a key.
	 */
	public interface KeyInfo {

		long getKeyId();

		String getMachineName();

		Date getExpirationDate();

		String getCompanyName1();

		String getCompanyName2();
	}
}
