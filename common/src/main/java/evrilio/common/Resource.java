package evrilio.common;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Libellés de l'application, lus dans un ResourceBundle.
 */
public final class Resource {

	/**
	 * Null until initialize runs, so getLabel before that throws a NullPointerException.
	 */
	private static ResourceBundle bundle;

	private Resource() {
	}

	public static void initialize(String bundleName, Locale locale) {
		bundle = ResourceBundle.getBundle(bundleName, locale);
	}

	public static String getLabel(String key) {
		return bundle.getString(key);
	}

	/**
	 * @param replacements Paires {motif, valeur} : chaque motif du libellé est remplacé par sa valeur.
	 */
	public static String getLabel(String key, String[] replacements) {
		String label = getLabel(key);
		// Pairs are applied in order, so a later pattern also matches text an earlier value
		// inserted. An odd last element is ignored. Example: {"%i", "12", "%m", "pc"}.
		for (int i = 0; i + 1 < replacements.length; i += 2) {
			label = label.replace(replacements[i], replacements[i + 1]);
		}
		return label;
	}
}
