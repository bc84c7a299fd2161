/*
 * Runs the launcher end to end under a display: before all tests it prepares a pending update,
 * starts Launcher.main and waits for the window, which the tests then share. Every read or click
 * of JavaFX nodes goes through onFx on the FX thread, and waitFor polls until a condition holds.
 * Nodes and dialogs are found by their labels, so a test that changes the language must restore
 * it.
 */
package evrilio.slakelauncher;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ResourceBundle;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.ButtonBase;
import javafx.scene.control.ButtonType;
import javafx.scene.control.DialogPane;
import javafx.scene.control.Labeled;
import javafx.scene.control.ListView;
import javafx.stage.Stage;
import javafx.stage.Window;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import evrilio.common.Resource;

/**
 * Starts the launcher as its main does, under a display (xvfb-run), and uses its window.
 */
class LauncherTest {

	private static final File UPDATED_FILE = new File("updater_test.txt");

	@BeforeAll
	static void startWithAnUpdate() throws Exception {
		// The old file and the zip holding its new content exist before main starts, so startup
		// finds the update to apply.
		Files.writeString(UPDATED_FILE.toPath(), "old");
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream("updater_update.zip"))) {
			zip.putNextEntry(new ZipEntry(UPDATED_FILE.getName()));
			zip.write("new".getBytes());
		}
		// A daemon thread lets this method go on and lets the JVM end without closing the
		// launcher.
		Thread main = new Thread(() -> Launcher.main(new String[0]));
		main.setDaemon(true);
		main.start();
		// Resource.getLabel also fails until the launcher has loaded its labels; waitFor counts
		// that failure as not yet.
		waitFor(() -> find(Resource.getLabel("pas_de_licence")) != null);
	}

	@AfterAll
	static void removeTheUpdatedFile() {
		UPDATED_FILE.delete();
	}

	@Test
	void startAppliesTheUpdateAndShowsNoLicence() throws Exception {
		assertEquals("new", Files.readString(UPDATED_FILE.toPath()));
		assertFalse(new File("updater_update.zip").exists());
		assertFalse(new File(UPDATED_FILE.getAbsolutePath() + ".bak").exists());
		waitFor(() -> find(Resource.getLabel("evaluer")).isVisible());
		waitFor(() -> find(Resource.getLabel("lancer")).isDisabled());
	}

	@Test
	void languageButtonsRelabelAndSaveTheChoice() throws Exception {
		Language language = ConfigManager.getConfigManager().getLanguage();
		Language other = (language == Language.FRENCH) ? Language.ENGLISH : Language.FRENCH;
		String otherButton = (other == Language.FRENCH) ? "langue_fr" : "langue_en";
		// Read from the other language's bundle directly, since Resource still holds the current
		// one.
		String quit = ResourceBundle.getBundle("SlakeLauncher", other.getLocale()).getString("quitter2");

		onFx(() -> { ((ButtonBase) find(Resource.getLabel(otherButton))).fire(); return null; });
		assertTrue(onFx(() -> find(quit) != null));
		// A fresh ConfigManager is expected to see the saved choice.
		assertEquals(other, new ConfigManager().getLanguage());

		String backButton = (language == Language.FRENCH) ? "langue_fr" : "langue_en";
		// Resource now gives labels in the other language, the one shown on the buttons; switching
		// back lets the other tests find their labels.
		onFx(() -> { ((ButtonBase) find(Resource.getLabel(backButton))).fire(); return null; });
		assertEquals(language, new ConfigManager().getLanguage());
	}

	@Test
	void licenseButtonOpensTheWizardOverTheLauncher() throws Exception {
		// Fired with runLater, not onFx, so this thread does not wait on the handler: a dialog
		// shown with showAndWait, as LicenseInfoWizard does, keeps the handler from returning
		// until it closes. The button is found by its tooltip.
		Platform.runLater(() -> ((ButtonBase) find(Resource.getLabel("gerer_licences"), true)).fire());
		waitFor(() -> dialog("gerer_licences") != null);
		DialogPane wizard = onFx(() -> dialog("gerer_licences"));
		// The no-licence start is expected to leave the product list empty.
		assertTrue(onFx(() -> ((ListView<?>) wizard.getContent()).getItems().isEmpty()));
		onFx(() -> { ((ButtonBase) wizard.lookupButton(ButtonType.CANCEL)).fire(); return null; });
		waitFor(() -> dialog("gerer_licences") == null);
	}

	@Test
	void evaluateAsksForConfirmationAndNoClosesIt() throws Exception {
		waitFor(() -> find(Resource.getLabel("evaluer")).isVisible());
		Platform.runLater(() -> ((ButtonBase) find(Resource.getLabel("evaluer"))).fire());
		waitFor(() -> dialog("evaluation2") != null);
		DialogPane confirmation = onFx(() -> dialog("evaluation2"));
		assertEquals(Resource.getLabel("message_evaluation"), onFx(confirmation::getContentText));
		onFx(() -> { ((ButtonBase) confirmation.lookupButton(ButtonType.NO)).fire(); return null; });
		waitFor(() -> dialog("evaluation2") == null);
	}

	/**
	 * The pane of the dialog whose title is the given label.
	 */
	private static DialogPane dialog(String titleKey) {
		for (Window window : Window.getWindows()) {
			if ((window instanceof Stage) && Resource.getLabel(titleKey).equals(((Stage) window).getTitle())) {
				return (DialogPane) window.getScene().getRoot();
			}
		}
		return null;
	}

	private static Node find(String text) {
		return find(text, false);
	}

	/**
	 * The node of the launcher's window whose text (or tooltip) is the given one. The window is the
	 * stage that is not a dialog: its title changes later, with the language and the licence.
	 */
	private static Node find(String text, boolean tooltip) {
		for (Window window : Window.getWindows()) {
			// The first stage whose root is not a DialogPane is taken as the launcher.
			if ((window instanceof Stage) && !(window.getScene().getRoot() instanceof DialogPane)) {
				return find(window.getScene().getRoot(), text, tooltip);
			}
		}
		return null;
	}

	private static Node find(Node node, String text, boolean tooltip) {
		// Depth-first over the scene graph, returning the first match in child order; in tooltip
		// mode a node without a tooltip is skipped.
		if ((node instanceof Labeled) && (tooltip ? (((Labeled) node).getTooltip() != null) && text.equals(((Labeled) node).getTooltip().getText()) : text.equals(((Labeled) node).getText()))) {
			return node;
		}
		if (node instanceof Parent) {
			for (Node child : ((Parent) node).getChildrenUnmodifiable()) {
				Node found = find(child, text, tooltip);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static <T> T onFx(Callable<T> callable) throws Exception {
		FutureTask<T> task = new FutureTask<>(callable);
		Platform.runLater(task);
		// Blocks until the FX thread has run the callable; its exception comes back wrapped in an
		// ExecutionException. Called on the FX thread itself, it would wait forever.
		return task.get();
	}

	private static void waitFor(Callable<Boolean> condition) throws Exception {
		// At most 200 tries, 100 ms apart, so about 20 seconds.
		for (int i = 0; i < 200; i++) {
			try {
				if (onFx(condition)) {
					return;
				}
			} catch (Exception e) {
				// The toolkit or the window is not there yet.
			}
			Thread.sleep(100);
		}
		throw new AssertionError("timed out");
	}
}
