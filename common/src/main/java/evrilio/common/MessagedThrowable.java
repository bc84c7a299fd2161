package evrilio.common;

/**
 * Erreur qui ajoute un message explicatif à sa cause.
 */
public class MessagedThrowable extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * The cause appears in the stack trace that Logger.error prints.
	 */
	public MessagedThrowable(String message, Throwable cause) {
		super(message, cause);
	}
}
