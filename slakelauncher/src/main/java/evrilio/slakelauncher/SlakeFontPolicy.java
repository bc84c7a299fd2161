/*
 * Gives the Substance look-and-feel a font set where every role uses one family at plain 11 point.
 * The family is chosen once, when the object is built, from the default locale. It is Segoe UI
 * normally, or Arial Unicode MS when the locale tag points to Korean. If Arial Unicode MS is not
 * installed, it falls back to Segoe UI.
 */
package evrilio.slakelauncher;

import java.awt.Font;
import java.util.Locale;

import javax.swing.UIDefaults;

import org.jvnet.substance.fonts.FontPolicy;
import org.jvnet.substance.fonts.FontSet;
import org.jvnet.substance.fonts.FontSets;

import evrilio.common.Common;

public class SlakeFontPolicy implements FontPolicy {
    /**
     * Fixed in the constructor, so changing the locale later does not affect this instance.
     */
    private final String name;
    public static final String FONT_NAME = "Segoe UI";
    
    public SlakeFontPolicy() {
        Common.getLogger().info("Default locale of the system: "+Locale.getDefault().toString());
        String fontName = FONT_NAME;
        // This is a substring test on the whole tag. For example, "ko-KR" matches on its language
        // part and "en-KR" matches on its region part.
        if ((Locale.getDefault().toLanguageTag().contains("ko"))
                        || (Locale.getDefault().toLanguageTag().contains("KR"))) {
            // The system is korean
            fontName = "Arial Unicode MS";
            Common.getLogger().info("The system is korean, so we change the font");
            // Font falls back to another family when the requested one is not installed, so a
            // differing family shows the font is missing and the default is kept.
            Font font = new Font(fontName, Font.PLAIN, 11);
            if (!font.getFamily(Locale.ENGLISH).equals(fontName)) {
                fontName = FONT_NAME;
                Common.getLogger().info("The alternative font cannot be found, so we reset the font");
            }
        }
        name = fontName;
    }

    @Override
    public FontSet getFontSet(String lafname, UIDefaults table) {
        // Each role gets its own Font object, but all of them share the same family, style and
        // size. The lafname and table arguments are not used.
        Font controlFont = new Font(name, Font.PLAIN, 11);
        Font menuFont = new Font(name, Font.PLAIN, 11);
        Font titleFont = new Font(name, Font.PLAIN, 11);
        Font messageFont = new Font(name, Font.PLAIN, 11);
        Font smallFont = new Font(name, Font.PLAIN, 11);
        Font windowTitleFont = new Font(name, Font.PLAIN, 11);
        return FontSets.createDefaultFontSet(controlFont, menuFont,
                titleFont, messageFont, smallFont, windowTitleFont);
    }
}
