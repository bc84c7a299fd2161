package evrilio.slakelauncher;

/**
 * Gestionnaire de licences qui détient une clé : la machine locale ou une machine du réseau.
 */
public class LicenseManager {

	private final String hostname;

	public LicenseManager(String hostname) {
		this.hostname = hostname;
	}

	public String getHostname() {
		return hostname;
	}

	/**
	 * Le gestionnaire est local quand sa machine est <code>localhost</code>.
	 */
	public boolean isLocal() {
		return "localhost".equals(hostname);
	}
}
