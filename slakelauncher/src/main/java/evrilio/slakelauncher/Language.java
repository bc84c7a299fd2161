/*
 * Lists the two interface languages, each supplying its Locale; as an XMLExportableEnum it can be
 * stored as an XML attribute by ConfigManager.
 */
package evrilio.slakelauncher;

import java.util.Locale;

import evrilio.common.xml.XMLExportableEnum;

public enum Language implements XMLExportableEnum<Language> {
	FRENCH {
		@Override
		public Locale getLocale() {
			return Locale.FRENCH;
		}
	},
	ENGLISH {
		@Override
		public Locale getLocale() {
			return Locale.ENGLISH;
		}
	};

	public abstract Locale getLocale();
}
