/*
 * Holds the user's interface language, stored in config.xml in the working directory. The shared
 * instance is built at class initialisation. It starts from the JVM default locale, takes the
 * file's language attribute if present, then rewrites the file. setLanguage saves at once.
 */
package evrilio.slakelauncher;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

import evrilio.common.xml.DefaultSmartElement;
import evrilio.common.xml.Root;
import evrilio.common.xml.SmartElement;
import evrilio.common.xml.XMLUtils;

/**
 * Classe représentant la configuration utilisateur du Slake Launcher.
 * 
 * <p>
 * Les données sont lues et sauvegardées dans le fichier <code>config.xml</code>.
 * </p>
 */
public class ConfigManager {

	private Language language;

	/**
	 * Must stay declared above CONFIG_MANAGER: static fields initialise in source order, and the
	 * constructor reads and writes this file.
	 */
	private static final File CONFIG_FILE = new File("config.xml");
	private static final ConfigManager CONFIG_MANAGER = new ConfigManager();

	/**
	 * Construit une instance de <code>ConfigManager</code> à partir des données
	 * d'un fichier XML (<code>config.xml</code>).
	 */
	public ConfigManager() {

		Locale defaultLocale = Locale.getDefault();
		// French when the default locale is one of the FRANCE or FRENCH constants, compared by
		// identity with ==, and English otherwise.
		language = (defaultLocale == Locale.FRANCE) || (defaultLocale == Locale.FRENCH) ? Language.FRENCH : Language.ENGLISH;

		if (CONFIG_FILE.exists()) {
			try (
					InputStream inputStream = new FileInputStream(CONFIG_FILE)) {

				SmartElement config = XMLUtils.convertXMLTree(new SAXBuilder().build(inputStream).getRootElement());
				if (config.attributeExists2("language")) {
					language = config.getAttributeValue2(Language.class, "language");
				}
			} catch (IOException | JDOMException e) {
				// On a read or parse error the locale-based default stays, and saveConfig below
				// then overwrites the file with it.
				e.printStackTrace();
			}
		}

		saveConfig();
	}

	public Language getLanguage() {
		return language;
	}

	public void setLanguage(Language suggestedLanguage) {
		language = suggestedLanguage;
		saveConfig();
	}

	/**
	 * Enregistre la configuration utilisateur dans le fichier XML.
	 */
	public void saveConfig() {
		// Opening the stream truncates the file first, and the attribute name must match the one
		// the constructor reads.
		try (
				OutputStream outputStream = new FileOutputStream(CONFIG_FILE)) {

			SmartElement config = new DefaultSmartElement("config");
			config.setAttribute2("language", language);
			new XMLOutputter(Format.getPrettyFormat().setIndent("    ")).output(Root.plant(config), outputStream);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static ConfigManager getConfigManager() {
		return CONFIG_MANAGER;
	}
}
