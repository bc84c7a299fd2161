/*
 * Bundles the launcher's images as class-path resources under this class's package and turns them
 * into Swing icons or JavaFX images. When the class initialises, each constant resolves its file's
 * URL through getURL and hands it to the Image base class; a missing file is logged as a warning.
 * getIconsArray and the getFXImage overloads then ask those constants for icons at a size.
 */
package evrilio.slakelauncher;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.net.URL;

import javafx.embed.swing.SwingFXUtils;

import javax.swing.ImageIcon;

import evrilio.common.Common;
import evrilio.common.Image;
import evrilio.common.Resource;

public class Images extends Image {

	/**
	 * A 32 by 32 image whose pixels are all zero, so fully transparent.
	 */
	public static final BufferedImage NULL_IMAGE = new BufferedImage(32, 32, BufferedImage.TYPE_INT_ARGB_PRE);

	/**
	 * Returns one icon per image at the given width, in argument order; no images gives an empty
	 * array.
	 */
	public static ImageIcon[] getIconsArray(int width, Images... imgs) {
		ImageIcon[] res = new ImageIcon[imgs.length];
		for (int i = 0; i < imgs.length; i++) {
			res[i] = imgs[i].getIcon(width);
		}
		return res;
	}

	/**
	 * Resources are looked up beside this class, for example
	 * evrilio/slakelauncher/logo_logiciel.png.
	 */
	private static final String PATH = Images.class.getPackage().getName().replaceAll("\\.", "/") + "/";

	/**
	 * These constants need PATH already set, which holds because it is declared above them and
	 * static fields initialise in source order.
	 */
	public static final Images SLAKE = new Images("00_slake_evrilio.png");
	public static final Images EVRILIO = new Images("logo_evrilio_q.png");
	public static final Images LOGO_LOGICIEL = new Images("logo_logiciel.png");
	public static final Images SPLASH_PNG = new Images("slake_splash.png");
	public static final Images DRAPEAU_FR = new Images("drapeau_fr.png");
	public static final Images DRAPEAU_FR_SELEC = new Images("drapeau_fr_selec.png");
	public static final Images DRAPEAU_UK = new Images("drapeau_uk.png");
	public static final Images DRAPEAU_UK_SELEC = new Images("drapeau_uk_selec.png");
	public static final Images LICENSE_WARNING_ICON = new Images("license_warning_icon.png");
	public static final Images LICENSE = new Images("license.png");

	private Images(String nomFichier) {
		super(getURL(nomFichier));
	}

	private static URL getURL(String fileName) {
		// The class loader resolves names from the class-path root, which is why PATH has no
		// leading slash.
		URL url = Images.class.getClassLoader().getResource(PATH + fileName);
		if (url == null) {
			Common.getLogger().warn(Resource.getLabel("impossible_de_trouver_le_fichier") + fileName);
		}
		return url;
	}

	/**
	 * Cette méthode converti une image en image de type profondeur de couleur 32 bits pour JavaFX.
	 * 
	 * @return L'image convertie.
	 */
	public static javafx.scene.image.Image getFXImage(Images image, double qualite) {

		// getFXImage(img, 32) takes the int overload, which passes 32 to getIcon(int); a double
		// argument such as 1.0 takes this one and is narrowed to float.
		java.awt.Image awtImage = image.getIcon((float) qualite).getImage();
		// getWidth(null) and getHeight(null) return -1 while the size is unknown, which this
		// constructor rejects, so the icon's image must already be loaded.
		BufferedImage bufferedImage = new BufferedImage(awtImage.getWidth(null), awtImage.getHeight(null), BufferedImage.TYPE_INT_ARGB_PRE);
		Graphics2D g2d = bufferedImage.createGraphics();
		g2d.drawImage(awtImage, 0, 0, null);
		g2d.dispose();

		return SwingFXUtils.toFXImage(bufferedImage, null);
	}

	/**
	 * Cette méthode converti une image en image de type profondeur de couleur 32 bits pour JavaFX.
	 * 
	 * @return L'image convertie.
	 */
	public static javafx.scene.image.Image getFXImage(Images image, int pixels) {

		java.awt.Image awtImage = image.getIcon(pixels).getImage();
		BufferedImage bufferedImage = new BufferedImage(awtImage.getWidth(null), awtImage.getHeight(null), BufferedImage.TYPE_INT_ARGB_PRE);
		Graphics2D g2d = bufferedImage.createGraphics();
		g2d.drawImage(awtImage, 0, 0, null);
		g2d.dispose();

		return SwingFXUtils.toFXImage(bufferedImage, null);
	}
}
