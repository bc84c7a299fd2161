package evrilio.slakelauncher;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javafx.stage.Stage;

import evrilio.common.Common;
import evrilio.common.List2;
import evrilio.common.SmartList;

/**
 * Fournisseur de méthodes pour manipuler le Gestionnaire de clés Evrilio.
 */

public class LicenseManagerManager {

	/**
	 * Windows-style relative path, resolved against the working directory.
	 */
	private static final String FILENAME = "LMTS\\LM Evrilio.exe";
	/**
	 * Each launch uses two tasks from this pool to drain stdout and stderr, so the child process
	 * cannot block on a full pipe.
	 */
	private static final ExecutorService EXECUTOR_SERVICE = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());

	private LicenseManagerManager() {
	}

	/**
	 * Ouvre la fenêtre du Gestionnaire de clés Evrilio.
	 * 
	 * @param parentWindow
	 *            La fenêtre parente ou <code>null</code> si la fenêtre est autonome.
	 */
	public static void openWindow(Stage parentWindow) {
		openWindowImpl(null, parentWindow);
	}

	/**
	 * Ouvre la fenêtre du Gestionnaire de clés Evrilio sur l'onglet manuel.
	 * 
	 * @param parentWindow
	 *            La fenêtre parente ou <code>null</code> si la fenêtre est autonome.
	 */
	public static void openWindowOnManualTab(Stage parentWindow) {
		openWindowImpl("--manuel", parentWindow);
	}

	private static void openWindowImpl(String option, Stage parentWindow) {
		// Interactive launch: waits until the window closes and succeeds on exit code 0.
		launch(option, null, false, (outputLines, errorLines, exitCode) -> (exitCode == 0), parentWindow);
	}

	/**
	 * Vérifie de manière synchrone si une mise à jour est disponible.
	 * 
	 * @param keyId
	 *            L'identifiant du produit.
	 * @param parentWindow
	 *            La fenêtre parente ou <code>null</code> s'il n'y a pas de fenêtre parente.
	 * @return <code>true</code> si une mise à jour est disponible pour le produit indiqué.
	 */
	public static boolean updateExists(long keyId, Stage parentWindow) {
		return updateExists(String.valueOf(keyId), parentWindow);
	}

	/**
	 * Vérifie de manière synchrone si une mise à jour est disponible.
	 * 
	 * @param keyId
	 *            L'identifiant du produit.
	 * @param parentWindow
	 *            La fenêtre parente ou <code>null</code> s'il n'y a pas de fenêtre parente.
	 * @return <code>true</code> si une mise à jour est disponible pour le produit indiqué.
	 */
	public static boolean updateExists(String keyId, Stage parentWindow) {
		// True only when the tool exits with 0 and prints exactly one line, "1"; a still-running
		// process after the timeout has no output yet and gives false.
		return launch("-i", keyId, true, (outputLines, errorLines, exitCode) -> ((exitCode == 0) && (outputLines.size() == 1) && (outputLines.getFirst().equals("1"))), parentWindow);
	}

	/**
	 * Applique une mise à jour au produit donné.
	 * 
	 * @param keyId
	 *            L'identifiant du produit.
	 * @param parentWindow
	 *            La fenêtre parente ou <code>null</code> s'il n'y a pas de fenêtre parente.
	 * @return <code>true</code> si la mise à jour s'est bien appliquée.
	 */
	public static boolean applyUpdate(long keyId, Stage parentWindow) {
		return applyUpdate(String.valueOf(keyId), parentWindow);
	}

	/**
	 * Applique une mise à jour au produit donné.
	 * 
	 * @param keyId
	 *            L'identifiant du produit.
	 * @param parentWindow
	 *            La fenêtre parente ou <code>null</code> s'il n'y a pas de fenêtre parente.
	 * @return <code>true</code> si la mise à jour s'est bien appliquée.
	 */
	public static boolean applyUpdate(String keyId, Stage parentWindow) {
		return launch("-u", keyId, false, (outputLines, errorLines, exitCode) -> (exitCode == 0), parentWindow);
	}

	/**
	 * Active une clé produit.
	 * 
	 * @param productKey
	 *            La clé produit à activer.
	 * @param parentWindow
	 *            La fenêtre parente ou <code>null</code> s'il n'y a pas de fenêtre parente.
	 * @return <code>true</code> si l'activation s'est bien passée.
	 */
	public static boolean activateProductKey(String productKey, Stage parentWindow) {
		return launch("-a", productKey, false, (outputLines, errorLines, exitCode) -> (exitCode == 0), parentWindow);
	}

	/**
	 * keyId is passed only when option is non-null, and any exception is logged and yields false.
	 */
	private static boolean launch(String option, String keyId, boolean background, LicenseManagerOutputHandler outputHandler, Stage parentWindow) {
		try {

			final Process process;

			if (option != null) {
				if (keyId != null) {
					process = new ProcessBuilder(FILENAME, option, keyId).start();
				} else {
					process = new ProcessBuilder(FILENAME, option).start();
				}
			} else {
				process = new ProcessBuilder(FILENAME).start();
			}

			final BufferedReader outputReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
			final List2<String> outputLines = new SmartList<>();
			EXECUTOR_SERVICE.submit(() -> {
				try {
					String line;
					while ((line = outputReader.readLine()) != null) {
						outputLines.add(line);
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			});

			final BufferedReader errorReader = new BufferedReader(new InputStreamReader(process.getErrorStream()));
			final List2<String> errorLines = new SmartList<>();
			EXECUTOR_SERVICE.submit(() -> {
				try {
					String line;
					while ((line = errorReader.readLine()) != null) {
						errorLines.add(line);
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			});

			// Avec délai, un processus encore actif après 3 secondes est considéré comme réussi.
			final int exitCode;
			if (background) {
				if (process.waitFor(3000L, TimeUnit.MILLISECONDS)) {
					exitCode = process.exitValue();
				} else {
					exitCode = 0;
				}
			} else {
				exitCode = process.waitFor();
			}

			// The reader tasks are not awaited, so the lists may still be incomplete when the
			// handler runs.
			return outputHandler.handleOutput(outputLines, errorLines, exitCode);
		} catch (Exception e) {
			if (parentWindow != null) {
				Common.getLogger().error(e, parentWindow);
			} else {
				Common.getLogger().error(e);
			}
		}

		return false;
	}
}
