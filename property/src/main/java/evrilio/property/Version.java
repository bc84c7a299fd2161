package evrilio.property;

/**
 * Holds the property version carried by this library.
 */
public class Version
{
	/**
	 * Chaque version de cette librairie comporte une version de propriétés, qui est indiquée ici.
	 */
	public static final String PROPERTY_VERSION = "1.7";
}
