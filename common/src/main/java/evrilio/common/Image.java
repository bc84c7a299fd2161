package evrilio.common;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Image lue à une adresse, donnée en icônes chargées à la taille voulue.
 */
public class Image {

	private final URL url;

	public Image(URL url) {
		this.url = url;
	}

	/**
	 * @param scale Le facteur appliqué aux deux dimensions de l'image.
	 */
	public ImageIcon getIcon(float scale) {
		ImageIcon icon = new ImageIcon(url);
		// Example: a 200x100 image at scale 0.5 gives a 100x50 icon. Math.round rounds each side
		// to the nearest pixel.
		return new ImageIcon(icon.getImage().getScaledInstance(Math.round(icon.getIconWidth() * scale), Math.round(icon.getIconHeight() * scale), java.awt.Image.SCALE_SMOOTH));
	}

	/**
	 * @param pixels La largeur de l'icône, dont la hauteur garde les proportions de l'image.
	 */
	public ImageIcon getIcon(int pixels) {
		// Example: 64 pixels on a 256x128 image gives scale 0.25, so the icon is 64x32.
		return getIcon((float) pixels / new ImageIcon(url).getIconWidth());
	}
}
