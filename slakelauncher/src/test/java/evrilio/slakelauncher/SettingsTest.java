/*
 * Checks that ConfigManager and HaspManager save their settings to files, so that a freshly built
 * instance reads back what the singleton wrote. It also checks that an unreadable language in
 * config.xml falls back to the locale default. Each test restores the saved language afterwards.
 */
package evrilio.slakelauncher;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Locale;

import org.junit.jupiter.api.Test;

class SettingsTest {

	@Test
	void configAndHaspFilesAreWrittenAndReadBack() {
		Language language = ConfigManager.getConfigManager().getLanguage();
		// Switching to a language other than the current one keeps the read-back from passing by
		// chance.
		Language other = (language == Language.FRENCH) ? Language.ENGLISH : Language.FRENCH;
		ConfigManager.getConfigManager().setLanguage(other);
		assertEquals(other, new ConfigManager().getLanguage());
		ConfigManager.getConfigManager().setLanguage(language);

		// 12,345,678,901 is above the int range, so reading it back shows the key id is not cut
		// down to 32 bits.
		HaspManager.getHaspManager().setLastValidKeyId(12_345_678_901L);
		HaspManager.getHaspManager().setLastValidProductId(5);
		HaspManager readBack = new HaspManager();
		assertEquals(12_345_678_901L, readBack.getLastValidKeyId());
		assertEquals(5, readBack.getLastValidProductId());
	}

	@Test
	void unreadableLanguageKeepsTheLocaleDefault() throws Exception {
		Language language = ConfigManager.getConfigManager().getLanguage();
		// Overwrites config.xml in the working directory with a language name no constant matches.
		Files.writeString(new File("config.xml").toPath(), "<config language=\"KLINGON\"/>");
		Language expected = (Locale.getDefault() == Locale.FRANCE) || (Locale.getDefault() == Locale.FRENCH) ? Language.FRENCH : Language.ENGLISH;
		assertEquals(expected, new ConfigManager().getLanguage());
		// Saving from the singleton puts back its in-memory language, so later reads see the
		// original setting again.
		ConfigManager.getConfigManager().saveConfig();
		assertEquals(language, new ConfigManager().getLanguage());
	}
}
