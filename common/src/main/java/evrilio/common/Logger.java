package evrilio.common;

import javafx.application.Platform;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonType;
import javafx.stage.Stage;

/**
 * Journal de l'application, écrit sur la sortie d'erreur.
 */
public class Logger {

	/**
	 * Fixed at construction. Common.init builds a new Logger to change it.
	 */
	private final boolean debug;

	Logger(boolean debug) {
		this.debug = debug;
	}

	/**
	 * N'écrit le message que si le journal a été initialisé en mode debug.
	 */
	public void debug(String message) {
		if (debug) {
			log("DEBUG", message);
		}
	}

	public void info(String message) {
		log("INFO", message);
	}

	public void warn(String message) {
		log("WARN", message);
	}

	public void error(Throwable throwable) {
		log("ERROR", throwable.toString());
		// The stack trace also goes to the error stream, after the one-line summary.
		throwable.printStackTrace();
	}

	/**
	 * Journalise l'erreur puis la montre à l'utilisateur dans une fenêtre appartenant à
	 * <code>owner</code>. Peut être appelée depuis n'importe quel thread.
	 */
	public void error(Throwable throwable, Stage owner) {
		error(throwable);
		// The alert is built on the FX thread, as JavaFX requires. The log line above is written
		// at once on the caller's thread.
		Platform.runLater(() -> {
			Alert alert = new Alert(Alert.AlertType.ERROR, throwable.toString(), ButtonType.OK);
			alert.initOwner(owner);
			alert.show();
		});
	}

	private static void log(String level, String message) {
		System.err.println("[" + level + "] " + message);
	}
}
