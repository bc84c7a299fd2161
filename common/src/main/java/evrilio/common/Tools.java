package evrilio.common;

/**
 * Outils divers.
 */
public final class Tools {

	private Tools() {
	}

	/**
	 * Indique si le tableau contient la valeur.
	 */
	public static boolean contains(int[] array, int value) {
		// An empty array gives false.
		for (int element : array) {
			if (element == value) {
				return true;
			}
		}
		return false;
	}
}
