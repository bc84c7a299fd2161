package evrilio.common;

/**
 * Services communs aux applications : journal et sortie.
 */
public final class Common {

	/**
	 * Until init runs, messages go through a logger with debug output off.
	 */
	private static Logger logger = new Logger(false);

	/**
	 * Journalise toute exception qui n'a pas été rattrapée.
	 */
	public static final Thread.UncaughtExceptionHandler DEFAULT_UNCAUGHT_EXCEPTION_HANDLER = (thread, throwable) -> getLogger().error(throwable);

	private Common() {
	}

	/**
	 * @param debug Si les messages de debug sont journalisés.
	 */
	public static void init(String appName, String version, boolean debug) {
		// Callers that kept the previous logger keep using it. The uncaught-exception handler
		// calls getLogger on each use, so it follows this replacement.
		logger = new Logger(debug);
		logger.info(appName + " " + version);
	}

	public static Logger getLogger() {
		return logger;
	}

	public static void exit(int status) {
		System.exit(status);
	}
}
