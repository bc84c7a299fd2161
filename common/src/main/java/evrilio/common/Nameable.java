package evrilio.common;

/**
 * Objet qui porte un nom.
 */
public interface Nameable {

	/**
	 * AutomaticallySortingList orders map entries by this name.
	 */
	String getName();
}
