package evrilio.slakelauncher;

import evrilio.common.Sequence;

/**
 * Classe permettant de gérer la sortie en console du gestionnaire de clés Evrilio.
 */

@FunctionalInterface
public interface LicenseManagerOutputHandler {

	/**
	 * Receives the collected stdout and stderr lines and the exit code, and decides whether the
	 * call succeeded.
	 */
	public boolean handleOutput(Sequence<String> outputLines, Sequence<String> errorLines, int exitCode);
}
