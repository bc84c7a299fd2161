/*
 * Defines a flat Substance skin. It builds active, enabled and disabled color schemes from stock
 * Substance schemes and registers them for the plain and general decoration areas, each area with
 * a different background. It also sets up square-cornered buttons and flat painters. The
 * constructor does all of the setup by registering scheme bundles and assigning the shaper and
 * painter fields inherited from SubstanceSkin. getDisplayName reports the fixed skin name.
 */
package evrilio.slakelauncher;

import java.awt.Color;
import java.awt.Insets;

import javax.swing.AbstractButton;

import org.jvnet.substance.api.SubstanceColorScheme;
import org.jvnet.substance.api.SubstanceColorSchemeBundle;
import org.jvnet.substance.api.SubstanceSkin;
import org.jvnet.substance.colorscheme.AquaColorScheme;
import org.jvnet.substance.colorscheme.LightGrayColorScheme;
import org.jvnet.substance.colorscheme.MetallicColorScheme;
import org.jvnet.substance.colorscheme.SteelBlueColorScheme;
import org.jvnet.substance.painter.border.GlassBorderPainter;
import org.jvnet.substance.painter.decoration.DecorationAreaType;
import org.jvnet.substance.painter.decoration.FlatDecorationPainter;
import org.jvnet.substance.painter.gradient.FlatGradientPainter;
import org.jvnet.substance.painter.highlight.ClassicHighlightPainter;
import org.jvnet.substance.shaper.StandardButtonShaper;

public class SlakeSubstanceSkin extends SubstanceSkin {
    public static final String NAME = "Slake Substance";

    /**
     * Creates a new skin.
     */
    public SlakeSubstanceSkin() {
        // Each chained call builds a scheme from the one before it. The final call, named, sets
        // the name Substance uses for the result.
        SubstanceColorScheme activeScheme = new AquaColorScheme().hueShift(-0.2735).saturate(0.3).named("Slake");
        // The anonymous subclass overrides only the dark color, setting it to a fixed RGB value.
        // The hue shift that follows applies to the whole scheme, including that color.
        SubstanceColorScheme enabledScheme = new MetallicColorScheme() {
            @Override
            public Color getDarkColor() {
                return new Color(0xADDCDC);
            }
        }.hueShift(0.8).named("Slake Enabled");
        SubstanceColorScheme disabledScheme = new LightGrayColorScheme().tone(0.5).named("Slake Disabled");
        // Background of the buttons
        registerDecorationAreaSchemeBundle(
                new SubstanceColorSchemeBundle(activeScheme, enabledScheme, disabledScheme),
                new MetallicColorScheme().tint(0.95).named("Slake Background 1"),
                new DecorationAreaType[] { DecorationAreaType.NONE });
        // Background of the panel
        registerDecorationAreaSchemeBundle(
                new SubstanceColorSchemeBundle(activeScheme, enabledScheme, disabledScheme),
                new SteelBlueColorScheme().saturate(-0.3).tint(1.0).named("Slake Background 2"),
                new DecorationAreaType[] { DecorationAreaType.GENERAL });
        // The title panes, header, footer and toolbar each take the enabled scheme as a single
        // scheme, not as a three-state bundle.
        registerAsDecorationArea(
                enabledScheme,
                DecorationAreaType.PRIMARY_TITLE_PANE,
                DecorationAreaType.SECONDARY_TITLE_PANE,
                DecorationAreaType.HEADER,
                DecorationAreaType.FOOTER,
                DecorationAreaType.TOOLBAR);
        // A corner radius of zero makes every button drawn by this shaper rectangular.
        this.buttonShaper = new StandardButtonShaper() {
            @Override
            public float getCornerRadius(AbstractButton b, Insets insets) {
                return 0.0f;
            }
        };
        this.gradientPainter = new FlatGradientPainter();
        this.borderPainter = new GlassBorderPainter();
        this.decorationPainter = new FlatDecorationPainter();
        this.highlightPainter = new ClassicHighlightPainter();
    }

    /**
     * Returns display name of the skin.
     *
     * @return Display name of the skin.
     */
    @Override
    public String getDisplayName() {
        return NAME;
    }
}
