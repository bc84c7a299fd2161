/*
 * Shows a fixed-size JavaFX window where the user picks a language, reads a news pane, sees the
 * license status and starts one of two external programs. main reads an optional file argument,
 * sets up exit handling and the Swing look and feel, applies any pending updater zip, then starts
 * JavaFX, which builds this window and calls start. Each license check runs connectToLicense on a
 * single background thread, which logs in, then pushes label, button and title changes back to the
 * FX thread with Platform.runLater. The static version type and the key id it records decide what
 * the launch button starts and what the additional button does, and that button picks its action
 * by comparing its current text with localized labels.
 */
package evrilio.slakelauncher;

import java.awt.Color;
import java.awt.Desktop;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.URI;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.AbstractMap;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javafx.application.Application;
import javafx.application.Platform;
import javafx.embed.swing.SwingNode;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.Label;
import javafx.scene.control.TitledPane;
import javafx.scene.control.ToggleButton;
import javafx.scene.control.ToggleGroup;
import javafx.scene.control.Tooltip;
import javafx.scene.image.ImageView;
import javafx.scene.layout.Background;
import javafx.scene.layout.BackgroundFill;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.CornerRadii;
import javafx.scene.layout.FlowPane;
import javafx.scene.layout.HBox;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;
import javafx.scene.text.TextAlignment;
import javafx.stage.Stage;
import javafx.stage.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.event.HyperlinkEvent;

import org.jdesktop.swingx.JXEditorPane;
import org.jvnet.substance.SubstanceLegacyDefaultLookAndFeel;
import org.jvnet.substance.SubstanceLookAndFeel;

import evrilio.common.Common;
import evrilio.common.DllLink;
import evrilio.common.LicenseException;
import evrilio.common.List2;
import evrilio.common.MessagedThrowable;
import evrilio.common.Resource;
import evrilio.common.SmartList;

/**
 * Application launcher.
 */
public class Launcher extends Application {

	public static final String LANGUE_FR = "FR";
	public static final String LANGUE_EN = "EN";

	/**
	 * Null until start runs; updateTitle checks it so an early license check doesn't touch a
	 * missing stage.
	 */
	private Stage primaryStage;
	
	private final Button licenseButton;
	private final Label licenseLabel;
	private final Label infoLabel;
	private final ToggleButton frenchButton;
	private final ToggleButton englishButton;
	private final SwingNode swingNode;
	private final JXEditorPane newsPane;
	private final HBox buttonPane;
	private final Button additionalButton;
	private final Button launchButton;
	private final Button quitButton;
	
	private final TitledPane languagePane;
	
	private final BorderPane southPane;
	private final BorderPane globalPane;
	
	/**
	 * Held for the whole of connectToLicense so one check at a time logs out, logs in and rewrites
	 * the status shown.
	 */
	private final Object licenseLockObject = new Object();
	
	/**
	 * Set once in main before launch; null when no readable file was given, otherwise its absolute
	 * path is passed to the started program.
	 */
	private static File fileToLoad;
	/**
	 * Zero means no key is offered for update or for contacting sales; connectToLicense resets it
	 * at the start of each check and sets it only when one of those actions is shown.
	 */
	private long keyIdToUpdate = 0;
	/**
	 * Company name from the last professional login, kept until another login or
	 * setKeyNotAvailable replaces it.
	 */
	private static String lastGoodCompanyName = "";
	/**
	 * Null means no login has succeeded yet; COMPLETE makes the launch button start the
	 * professional program, while any other value starts the evaluation one.
	 */
	private static VersionType lastGoodVersionType = null;
	
	/**
	 * Resolved against the working directory, as are all entries unpacked from it.
	 */
	private static final File UPDATER_UPDATE_FILE = new File("updater_update.zip");
	private static final String BACKUP_SUFFIX = ".bak";
	private static final int BUFFER_SIZE = 16_384;
	
	
	public static final String VERSION = "3.0.1";
	public static final String SLAKE_VERSION = "1.1.1";
	public static final int PROFESSIONAL_FEATURE_CODE = 23;
	public static final int EVALUATION_FEATURE_CODE = 41;
	/**
	 * One worker thread, so license checks queued from start, the license button, a language
	 * change or an applied update run in order and never block the FX thread.
	 */
	private static final ExecutorService EXECUTOR_SERVICE = Executors.newSingleThreadExecutor();
	/**
	 * Passed as the last argument of the started program; the two strings pick its mode.
	 */
	private static final String PRO_MODE_STRING = "-mode:pro";
	private static final String EVAL_MODE_STRING = "-mode:eval";
	
	/**
	 * JavaFX builds this object during launch, before start, so every node exists here but no
	 * stage is known yet.
	 */
	public Launcher() throws InterruptedException {
		super();
		
		primaryStage = null;
		
		// The resource locale must be set before any label below is read, so the window opens in
		// the saved language.
		Resource.initialize("SlakeLauncher", ConfigManager.getConfigManager().getLanguage().getLocale());
		
		ToggleGroup toggleGroup = new ToggleGroup();
		
		frenchButton = new ToggleButton(Resource.getLabel("langue_fr"), new ImageView(Images.getFXImage(Images.DRAPEAU_FR, 0.133)));
		frenchButton.setTooltip(new Tooltip(Resource.getLabel("tip_langue_fr")));
		
		englishButton = new ToggleButton(Resource.getLabel("langue_en"), new ImageView(Images.getFXImage(Images.DRAPEAU_UK, 0.133)));
		englishButton.setTooltip(new Tooltip(Resource.getLabel("tip_langue_en")));
		
		frenchButton.setToggleGroup(toggleGroup);
		englishButton.setToggleGroup(toggleGroup);
		
		additionalButton = new Button(Resource.getLabel("evaluer"));
		additionalButton.setPrefSize(120, 30);
		Font font = additionalButton.getFont();
		additionalButton.setFont(Font.font(font.getFamily(), FontWeight.BOLD, font.getSize()));
		
		launchButton = new Button(Resource.getLabel("lancer"));
		// Stays disabled until a license check enables it.
		launchButton.setDisable(true);
		launchButton.setPrefSize(120, 30);
		font = launchButton.getFont();
		launchButton.setFont(Font.font(font.getFamily(), FontWeight.BOLD, font.getSize()));
		
		quitButton = new Button(Resource.getLabel("quitter2"));
		quitButton.setPrefSize(80, 30);
		
		ImageView evrilioLogoView = new ImageView(Images.getFXImage(Images.EVRILIO, 0.5));
		BorderPane evrilioLogoViewPane = new BorderPane(evrilioLogoView);
		
		FlowPane languageSubpane = new FlowPane(50.0, 0.0);
		languageSubpane.setAlignment(Pos.CENTER);
		languageSubpane.getChildren().addAll(frenchButton, englishButton);
		
		languagePane = new TitledPane(Resource.getLabel("langues"), languageSubpane);
		languagePane.setCollapsible(false);
		
		BorderPane centerPane = new BorderPane();
		centerPane.setTop(languagePane);
		centerPane.setPadding(new Insets(0, 10.0, 0, 10.0));
		swingNode = new SwingNode();
		centerPane.setBottom(swingNode);

		// A lambda can't assign a local, so the pane built on the Swing thread is handed back
		// through this holder.
		AtomicReference<JXEditorPane> newsPaneReference = new AtomicReference<>();
		try {
			// invokeAndWait blocks until the pane is built; if it is interrupted or throws, the
			// holder stays empty and the Swing node gets no content.
			SwingUtilities.invokeAndWait(() -> {
				newsPaneReference.set(new JXEditorPane("text/html", Resource.getLabel("nouvelles_accueil", new String[] {"%f", "Segoe UI"})));
				newsPaneReference.get().setEditable(false);
				newsPaneReference.get().setBorder(BorderFactory.createEmptyBorder(0, 0, 20, 0));
				newsPaneReference.get().setBackground(new Color(244, 235, 242));
				// Activating a link opens it in the default browser, hovering shows its URL as a
				// tooltip and leaving clears it.
				newsPaneReference.get().addHyperlinkListener(event -> {
					if (event.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
						try {
							Desktop.getDesktop().browse(event.getURL().toURI());
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					} else if (event.getEventType() == HyperlinkEvent.EventType.ENTERED) {
						newsPaneReference.get().setToolTipText(event.getURL().toString());
					} else if (event.getEventType() == HyperlinkEvent.EventType.EXITED) {
						newsPaneReference.get().setToolTipText(null);
					}
				});
			});
		} catch (InterruptedException | InvocationTargetException e) {}
		
		newsPane = newsPaneReference.get();
		if (newsPane != null) {
			swingNode.setContent(newsPane);
		}
		
		BorderPane topPane = new BorderPane();
		ImageView splashView = new ImageView(Images.getFXImage(Images.SPLASH_PNG, 0.9));
		FlowPane splashPane = new FlowPane(splashView);
		splashPane.setBackground(new Background(new BackgroundFill(javafx.scene.paint.Color.WHITE, CornerRadii.EMPTY, Insets.EMPTY)));
		splashPane.setAlignment(Pos.TOP_CENTER);
		topPane.setTop(splashPane);
		
		// The label text holds literal backslash-n pairs, which become real line breaks here;
		// updateButtons repeats this.
		infoLabel = new Label(Resource.getLabel("info_label_splash").replace("\\n", "\n"));
		infoLabel.setPadding(new Insets(10.0, 10.0, 10.0, 10.0));
		infoLabel.setFont(Font.font(infoLabel.getFont().getFamily(), FontWeight.BOLD, 10.0));
		infoLabel.setPrefWidth(450.0);
		topPane.setLeft(infoLabel);
		topPane.setRight(evrilioLogoViewPane);
		
		southPane = new BorderPane();
		southPane.setPadding(new Insets(0, 10.0, 10.0, 10.0));
		
		// Keys area
		licenseLabel = new Label("");
		licenseLabel.setPadding(new Insets(0.0, 10.0, 0.0, 10.0));
		licenseLabel.setTextAlignment(TextAlignment.LEFT);
		licenseLabel.setContentDisplay(ContentDisplay.LEFT);
		licenseLabel.setAlignment(Pos.CENTER_LEFT);
		licenseLabel.setWrapText(true);
		licenseLabel.setPrefWidth(500);
		
		southPane.setCenter(licenseLabel);
	
		licenseButton = new Button();
		licenseButton.setGraphic(new ImageView(Images.getFXImage(Images.LICENSE, 1.0)));
		licenseButton.setPrefSize(30, 30);
		licenseButton.setTooltip(new Tooltip(Resource.getLabel("gerer_licences")));
		
		// Opens the license wizard, then queues a fresh license check so the status reflects any
		// change made there.
		licenseButton.setOnAction(event -> {
			new LicenseInfoWizard(this);
			
			EXECUTOR_SERVICE.submit(() -> {
				connectToLicense();
			});
		});
		
		HBox licenseButtonBox = new HBox();
		licenseButtonBox.getChildren().add(licenseButton);
		southPane.setLeft(licenseButtonBox);
		
		buttonPane = new HBox(5.0);
		buttonPane.setAlignment(Pos.CENTER_RIGHT);
		buttonPane.getChildren().addAll(additionalButton, launchButton, quitButton);
		buttonPane.setPadding(new Insets(5.0, 0.0, 0.0, 0.0));
		
		southPane.setRight(buttonPane);
		
		globalPane = new BorderPane();
		globalPane.setTop(topPane);
		globalPane.setCenter(centerPane);
		globalPane.setBottom(southPane);
		
		// Only the saved language gets its button selected with the highlighted flag and bold
		// text; any other language leaves both buttons unselected.
		if (ConfigManager.getConfigManager().getLanguage() == Language.FRENCH) {
			frenchButton.setSelected(true);
			frenchButton.setGraphic(new ImageView(Images.getFXImage(Images.DRAPEAU_FR_SELEC, 0.133)));
			font = frenchButton.getFont();
			frenchButton.setFont(Font.font(font.getFamily(), FontWeight.BOLD, font.getSize()));
		} else if (ConfigManager.getConfigManager().getLanguage() == Language.ENGLISH) {
			englishButton.setSelected(true);
			englishButton.setGraphic(new ImageView(Images.getFXImage(Images.DRAPEAU_UK_SELEC, 0.133)));
			font = englishButton.getFont();
			englishButton.setFont(Font.font(font.getFamily(), FontWeight.BOLD, font.getSize()));
		}
		
		// The resources are reset before updateButtons so the relabelled texts come out in French;
		// the choice is then saved for the next start.
		frenchButton.setOnAction(new EventHandler<ActionEvent>() {
			@Override
			public void handle(ActionEvent event) {
				Resource.initialize("SlakeLauncher", Locale.FRENCH);
				frenchButton.setGraphic(new ImageView(Images.getFXImage(Images.DRAPEAU_FR_SELEC, 0.133)));
				Font font = frenchButton.getFont();
				frenchButton.setFont(Font.font(font.getFamily(), FontWeight.BOLD, font.getSize()));
				englishButton.setGraphic(new ImageView(Images.getFXImage(Images.DRAPEAU_UK, 0.133)));
				font = englishButton.getFont();
				englishButton.setFont(Font.font(font.getFamily(), FontWeight.NORMAL, font.getSize()));
				// Also queues a license check, which re-sets the license label, launch button and
				// additional button texts in the new language.
				updateButtons();
				ConfigManager.getConfigManager().setLanguage(Language.FRENCH);
			}
		});
		
		// Mirror of the French handler for English.
		englishButton.setOnAction(new EventHandler<ActionEvent>() {
			@Override
			public void handle(ActionEvent event) {
				Resource.initialize("SlakeLauncher", Locale.ENGLISH);
				englishButton.setGraphic(new ImageView(Images.getFXImage(Images.DRAPEAU_UK_SELEC, 0.133)));
				Font font = englishButton.getFont();
				englishButton.setFont(Font.font(font.getFamily(), FontWeight.BOLD, font.getSize()));
				frenchButton.setGraphic(new ImageView(Images.getFXImage(Images.DRAPEAU_FR, 0.133)));
				font = frenchButton.getFont();
				frenchButton.setFont(Font.font(font.getFamily(), FontWeight.NORMAL, font.getSize()));
				updateButtons();
				ConfigManager.getConfigManager().setLanguage(Language.ENGLISH);
			}
		});
		
		// The action depends on which localized label the button shows, as set last by
		// updateAdditionalButton; text matching none of the four labels does nothing.
		additionalButton.setOnAction(new EventHandler<ActionEvent>() {
			@Override
			public void handle(ActionEvent event) {
				// Evaluation request: after a yes in the confirmation dialog, the evaluation form
				// URL opens in the browser.
				if (additionalButton.getText().equals(Resource.getLabel("evaluer"))) {
					Alert alert = new Alert(
							Alert.AlertType.CONFIRMATION,
							Resource.getLabel("message_evaluation"),
							ButtonType.YES, ButtonType.NO);
					alert.setTitle(Resource.getLabel("evaluation2"));
					Optional<ButtonType> response = alert.showAndWait();
					
					// Closing the dialog gives an empty result or NO, and nothing happens.
					if (response.isPresent() && response.get() == ButtonType.YES) {
						try {
							Desktop.getDesktop().browse(new URI(NetConfigManager.getNetConfigManager().getEvaluationFormURL()));
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
				} else if (additionalButton.getText().equals(Resource.getLabel("devis_en_ligne"))) {
					try {
						// Quote request: opens the quote form URL straight away, with no
						// confirmation.
						Desktop.getDesktop().browse(new URI(NetConfigManager.getNetConfigManager().getQuoteFormURL()));
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				} else if (additionalButton.getText().equals(Resource.getLabel("mettre_a_jour"))) {
					// Update offer: only acts when a check stored a key id, and only after the
					// user confirms.
					if (keyIdToUpdate != 0) {
						Alert alert = new Alert(
								Alert.AlertType.CONFIRMATION,
								Resource.getLabel("confirmation_mise_a_jour"),
								ButtonType.YES, ButtonType.NO);
						alert.setTitle(Resource.getLabel("confirmation"));
						Optional<ButtonType> response = alert.showAndWait();
						
						if (response.isPresent() && response.get() == ButtonType.YES) {
							try {
								// On failure a warning is shown and the license manager window
								// opens on its manual tab.
								boolean success = LicenseManagerManager.applyUpdate(keyIdToUpdate, primaryStage);
								
								if (success) {
									Alert informationAlert = new Alert(Alert.AlertType.INFORMATION, Resource.getLabel("mise_a_jour_reussie"), ButtonType.OK);
									informationAlert.showAndWait();
								} else {
									Alert warningAlert = new Alert(Alert.AlertType.WARNING, Resource.getLabel("probleme_inconnu_pendant_la_mise_a_jour"), ButtonType.OK);
									warningAlert.showAndWait();
									
									LicenseManagerManager.openWindowOnManualTab(primaryStage);
								}
								
								// Rechecks the license after either outcome so the label and
								// buttons match the key's new state.
								EXECUTOR_SERVICE.submit(() -> {
									connectToLicense();
								});
							} catch (Exception ex) {
								Common.getLogger().error(ex, primaryStage);
							}
						}
					}
				} else if (additionalButton.getText().equals(Resource.getLabel("contacter_service_commercial"))) {
					if (keyIdToUpdate != 0) {
						try {
							// Contact sales: the key id is appended to the configured mailto URI
							// and handed to the default mail client.
							Desktop.getDesktop().mail(new URI(NetConfigManager.getNetConfigManager().getSoftwareMailtoURI() + keyIdToUpdate));
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
				}
			}
		});
		
		// Picks the program from lastGoodVersionType and puts the file path before the mode flag;
		// for example COMPLETE with file /x/doc.slk gives Slake_ldk /x/doc.slk -mode:pro, while
		// EVALUATION or null with no file gives Slake_eval -mode:eval.
		launchButton.setOnAction(new EventHandler<ActionEvent>() {
			@Override
			public void handle(ActionEvent event) {
				try {
					ProcessBuilder processBuilder;
					if (lastGoodVersionType == VersionType.COMPLETE) {
						if (fileToLoad != null) {
							processBuilder = new ProcessBuilder("Slake_ldk", fileToLoad.getAbsolutePath(), PRO_MODE_STRING);
						} else {
							processBuilder = new ProcessBuilder("Slake_ldk", PRO_MODE_STRING);
						}
					} else {
						if (fileToLoad != null) {
							processBuilder = new ProcessBuilder("Slake_eval", fileToLoad.getAbsolutePath(), EVAL_MODE_STRING);
						} else {
							processBuilder = new ProcessBuilder("Slake_eval", EVAL_MODE_STRING);
						}
					}
					
					// Throws when the program can't be started; the catch below then exits the
					// launcher at once.
					Process process = processBuilder.start();
					// Waits for the launched program to exit on its own thread, so the window stays
					// responsive, then the launcher exits with code 0. A failed start exits at once.
					new Thread(() -> {
						try {
							process.waitFor();
						} catch (InterruptedException ex) {}
						Common.exit(0);
					}).start();
					// Skips the immediate exit below, since the waiting thread exits once the
					// program ends.
					return;
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				
				Common.exit(0);
			}
		});
		
		quitButton.setOnAction(new EventHandler<ActionEvent>() {
			@Override
			public void handle(ActionEvent event) {
				Common.exit(0);
			}
		});
		
		Common.getLogger().info("Launcher will be opened soon...");
	}
	
	/**
	 * The stage is stored before the first license check is queued, so updateTitle inside that
	 * check can set the title.
	 */
	@Override
	public void start(Stage primaryStage) throws Exception {
		this.primaryStage = primaryStage;
		
		Common.getLogger().debug("before submit");
		EXECUTOR_SERVICE.submit(() -> {
			connectToLicense();
		});
		Common.getLogger().debug("after submit");
		
		Scene scene = new Scene(globalPane);
		// This first title has no version; updateTitle later adds " v" with SLAKE_VERSION.
		primaryStage.setTitle(Resource.getLabel("titre_general") + getSuppl());
		primaryStage.getIcons().add(Images.getFXImage(Images.SLAKE, 32));
		primaryStage.setScene(scene);
		primaryStage.setResizable(false);
		primaryStage.centerOnScreen();
		
		// The close request is consumed so the window is not just hidden; the whole application
		// exits with code 0 instead.
		primaryStage.setOnCloseRequest(new EventHandler<WindowEvent>() {
			@Override
			public void handle(WindowEvent event) {
				event.consume();
				Common.exit(0);
			}
		});
		
		primaryStage.setWidth(800);
		primaryStage.setHeight(530);
		primaryStage.show();
	}
	
	public Stage getPrimaryStage() {
		return primaryStage;
	}
	
	/**
	 * Relabels the texts that don't depend on the license; the license label, launch button and
	 * additional button are re-set by the check queued at the end.
	 */
	private void updateButtons() {
		frenchButton.setText(Resource.getLabel("langue_fr"));
		frenchButton.setTooltip(new Tooltip(Resource.getLabel("tip_langue_fr")));
		englishButton.setText(Resource.getLabel("langue_en"));
		englishButton.setTooltip(new Tooltip(Resource.getLabel("tip_langue_en")));
		quitButton.setText(Resource.getLabel("quitter2"));
		languagePane.setText(Resource.getLabel("langues"));
		infoLabel.setText(Resource.getLabel("info_label_splash").replace("\\n", "\n"));
		licenseButton.setTooltip(new Tooltip(Resource.getLabel("gerer_licences")));
		newsPane.setText(Resource.getLabel("nouvelles_accueil", new String[] {"%f", "Segoe UI"}));
		
		EXECUTOR_SERVICE.submit(() -> {
			connectToLicense();
		});
	}
	
	/**
	 * Returns the title suffix: EVALUATION gives its name in parentheses, null gives the
	 * demonstration label in parentheses and COMPLETE gives an empty string.
	 */
	private static String getSuppl() {
		String suppl = "";
		if (lastGoodVersionType == VersionType.EVALUATION) {
			suppl = " (" + VersionType.EVALUATION.toString() + ")";
		} else if (lastGoodVersionType == null) {
			suppl = " (" + Resource.getLabel("demonstration") + ")";
		}
		return suppl;
	}
	
	/**
	 * Called from the license thread, so the title change is posted to the FX thread.
	 */
	private void updateTitle() {
		if (primaryStage != null) {
			Platform.runLater(() -> primaryStage.setTitle(Resource.getLabel("titre_general") + getSuppl() + " v" + Launcher.SLAKE_VERSION));
		}
	}
	
	public static String getLastGoodCompanyName() {
		return lastGoodCompanyName;
	}
	
	public static VersionType getLastGoodVersionType() {
		return lastGoodVersionType;
	}
	
	/**
	 * Clears the last login result, so the title shows the demonstration suffix and the launch
	 * button starts the evaluation program; keyIdToUpdate is left as is.
	 */
	public static void setKeyNotAvailable() {
		lastGoodCompanyName = "";
		lastGoodVersionType = null;
	}
	
	@SuppressWarnings("unused")
	private static Object makeImage(String location) {
		return new UIDefaults.ProxyLazyValue("ch.randelshofer.quaqua.QuaquaIconFactory", "createImage", new Object[] {location});
	}
	
	@SuppressWarnings("unused")
	private static Object makeButtonStateIcon(String location, int states) {
		return new UIDefaults.ProxyLazyValue("ch.randelshofer.quaqua.QuaquaIconFactory", "createButtonStateIcon", new Object[] {location, Integer.valueOf(states)});
	}
	
	@SuppressWarnings("unused")
	private static Object makeIcon(Class baseClass, String location) {
		return new UIDefaults.ProxyLazyValue("ch.randelshofer.quaqua.QuaquaIconFactory", "createIcon", new Object[] {baseClass, location});
	}
	
	@SuppressWarnings("unused")
	private static Object makeBufferedImage(String location) {
		return new UIDefaults.ProxyLazyValue("ch.randelshofer.quaqua.QuaquaIconFactory", "createBufferedImage", new Object[] {location});
	}
	
	@SuppressWarnings("unused")
	private static Object makeSliderThumbIcon(String location) {
		return new UIDefaults.ProxyLazyValue("ch.randelshofer.quaqua.QuaquaIconFactory", "createSliderThumbIcon", new Object[] {location});
	}
	
	/**
	 * Launcher launcher.<br>
	 * 
	 * Possible arguments:<br>
	 *     (String) Slake file.
	 * 
	 * @param args Arguments.
	 */
	public static void main(String[] args) {
		// Only the first argument counts; it becomes fileToLoad when non-empty and naming an
		// existing readable file, so args plan.slk for such a file keep it, while an empty string,
		// a missing file or no arguments give null.
		fileToLoad = (args == null || args.length < 1 || (args[0].isEmpty())) ? null : (((new File(args[0])).exists()) && ((new File(args[0])).canRead()) ? new File(args[0]) : null);
		
		Thread.setDefaultUncaughtExceptionHandler(Common.DEFAULT_UNCAUGHT_EXCEPTION_HANDLER);
		
		// Logs out of the license library whenever the JVM shuts down normally.
		Runtime.getRuntime().addShutdownHook(new Thread() {
			public void run() {
				DllLink.logout();
			}
		});
		
		Common.init("SlakeLauncher", Launcher.VERSION, true);
		
		// Substance only installs on the Swing thread, where the news pane is built too.
		try {
			// A file gch1 in the working directory selects the system look and feel; otherwise,
			// unless gch2 exists, Substance is installed with its skin and font policy; with only
			// gch2 present the default look and feel stays; if the first existence check throws,
			// Substance is used.
			SwingUtilities.invokeAndWait(() -> {
				boolean ok = false;
				try {
					try {
						new File("gch1").exists();
						ok = true;
					} catch (Exception ex) {}
					if ((ok) && (new File("gch1").exists())) {
						UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
					} else if ((!ok) || (!new File("gch2").exists())) {
						UIManager.setLookAndFeel(new SubstanceLegacyDefaultLookAndFeel());
						SubstanceLookAndFeel.setSkin(new SlakeSubstanceSkin());
						SubstanceLookAndFeel.setFontPolicy(new SlakeFontPolicy());
					}
			
					// Tooltips stay up as long as the pointer stays over them.
					ToolTipManager.sharedInstance().setDismissDelay(Integer.MAX_VALUE);
				} catch (Exception ex) {
					Common.getLogger().error(new MessagedThrowable("Unable to load the Substance look&feel", ex));
				}
			});
		} catch (InterruptedException | InvocationTargetException ex) {
			Common.getLogger().error(ex);
		}
		
		// Update updater
		pseudoUpdater();
		
		// Then launch!
		launch(args);
	}
	
	/**
	 * Unpacks updater_update.zip into the working directory, first renaming each file it replaces
	 * to a .bak copy beside it. If every entry is written, the backups and the zip are deleted; if
	 * any entry fails or points outside the working directory, the loop stops and the backups are
	 * renamed back. The zip is deleted only after a full success, so a failed update is tried
	 * again at the next start. Every exception is caught and logged, so startup goes on whatever
	 * happens.
	 */
	private static void pseudoUpdater() {
		try {
			if (UPDATER_UPDATE_FILE.exists()) {
				Common.getLogger().info("An update for the updater is available");
				Common.getLogger().info("Applying the update...");
				
				ZipFile zipFile = null;
				try {
					zipFile = new ZipFile(UPDATER_UPDATE_FILE);
					List2<Map.Entry<File, File>> backupFiles = new SmartList<>();
					boolean success = true;
					
					// Entries are handled in zip order; a directory entry must come before the
					// files inside it, since FileOutputStream can't create missing parent folders.
					for (ZipEntry entry : Collections.list(zipFile.entries())) {
						String path = entry.getName();
						
						// Entry names use forward slashes, turned into backslashes here; a name
						// such as ../x.jar resolves outside the working directory and aborts the
						// whole update.
						if (!isInsideWorkingDirectory(new File(path.replace("/", "\\")))) {
							Common.getLogger().info("Entry " + path + " is outside the application folder");
							success = false;
							break;
						}
						
						// Directory entries end with a slash; mkdirs returns false when the folder
						// already exists, so that is only logged and never counts as a failure.
						if (path.endsWith("/")) {
							Common.getLogger().info("Deploying the directory " + path + "...");
							boolean created = (new File(path.replace("/", "\\"))).mkdirs();
							if (created) {
								Common.getLogger().info("Directory " + path + " successfully created");
							} else {
								Common.getLogger().info("Directory " + path + " not created, but maybe it already existed");
							}
						} else {
							Common.getLogger().info("Deploying the file " + path + "...");
							
							File targetFile = new File(path.replace("/", "\\"));
							// For entry lib/a.jar the backup is the absolute path of lib\a.jar
							// followed by .bak.
							File backupFile = new File(targetFile.getAbsolutePath() + BACKUP_SUFFIX);
							
							// A stale backup is deleted first so the rename can succeed; only
							// files actually renamed are recorded, so a rollback restores just
							// those and a file whose rename failed is overwritten with no copy
							// kept.
							if (targetFile.exists()) {
								boolean deleted = true;
								if (backupFile.exists()) {
									deleted = backupFile.delete();
								}
								
								if (deleted && targetFile.renameTo(backupFile)) {
									backupFiles.add(new AbstractMap.SimpleEntry<>(targetFile, backupFile));
								}
							}
							
							// Becomes true only after the whole entry is written and both streams
							// close without error; any IOException on the way leaves it false.
							boolean copied = false;
							InputStream inputStream = null;
							try {
								inputStream = zipFile.getInputStream(entry);
								BufferedOutputStream outputStream = null;
								try {
									outputStream = new BufferedOutputStream(new FileOutputStream(targetFile));
									try {
										byte[] buffer = new byte[BUFFER_SIZE];
										int read;
										// read returns -1 at the end of the entry, and only the
										// bytes read are written.
										while ((read = inputStream.read(buffer)) != -1) {
											outputStream.write(buffer, 0, read);
										}
										
										try {
											inputStream.close();
											try {
												outputStream.close();
												copied = true;
											} catch (IOException ex) {}
										} catch (IOException ex) {
											try {
												outputStream.close();
											} catch (IOException xx) {}
										}
									} catch (IOException ex) {
										try {
											inputStream.close();
											try {
												outputStream.close();
											} catch (IOException xx) {}
										} catch (IOException xx) {
											try {
												outputStream.close();
											} catch (IOException xxx) {}
										}
									}
								} catch (IOException ex) {
									if (inputStream != null) {
										try {
											inputStream.close();
										} catch (IOException xx) {}
									}
								}
							} catch (IOException ex) {}
							
							// Stops at the first file that couldn't be written, leaving later
							// entries unprocessed for the rollback below.
							if (!copied) {
								Common.getLogger().info("File " + path + " can't be copied");
								success = false;
								break;
							} else {
								Common.getLogger().info("File " + path + " successfully copied");
							}
						}
					}
					
					// The zip is closed before the update file is deleted below.
					try {
						zipFile.close();
					} catch (IOException ex) {}
					
					if (success) {
						// Commit: a backup that can't be deleted only turns the final log into
						// applied with errors; the new files stay in place.
						for (Map.Entry<File, File> backupFile : backupFiles) {
							boolean deleted = backupFile.getValue().delete();
							success &= deleted;
							if (!deleted) {
								Common.getLogger().warn("Backup file " + backupFile.getValue().getAbsolutePath() + " can't be deleted");
							}
						}
						
						// Without this deletion the same update would be unpacked again at the
						// next start.
						boolean deleted = UPDATER_UPDATE_FILE.delete();
						success &= deleted;
						if (!deleted) {
							Common.getLogger().warn("Update file can't be deleted, it could be applied one more time");
						}
						
						if (success) {
							Common.getLogger().info("Update successfully applied");
						} else {
							Common.getLogger().info("Update applied with error(s)");
						}
					} else {
						// Rollback: the new file is deleted and its backup renamed back; if either
						// step fails the backup is deleted instead, and the log says whether the
						// file was lost or the backup remains.
						for (Map.Entry<File, File> backupFile : backupFiles) {
							Common.getLogger().info("Restoring the file " + backupFile.getKey().getAbsolutePath() + "...");
							
							boolean deleted = backupFile.getKey().delete();
							if (deleted && backupFile.getValue().renameTo(backupFile.getKey())) {
								Common.getLogger().info("File " + backupFile.getKey().getAbsolutePath() + " successfully restored");
							} else {
								deleted = backupFile.getValue().delete();
								if (deleted) {
									Common.getLogger().warn("File " + backupFile.getKey().getAbsolutePath() + " can't be restored and it doesn't exist anymore");
								} else {
									Common.getLogger().warn("File " + backupFile.getKey().getAbsolutePath() + " can't be restored, it could disturb some future updates");
								}
							}
						}
						
						Common.getLogger().info("Update not applied");
					}
				} catch (IOException ex) {
					Common.getLogger().info("Update not applied");
					if (zipFile != null) {
						try {
							zipFile.close();
						} catch (IOException xx) {}
					}
				}
			}
		} catch (Exception ex) {
			Common.getLogger().warn(ex.toString());
		}
	}
	
	/**
	 * Canonical paths resolve dot-dot parts and links, and Path.startsWith compares whole name
	 * elements, so a folder app2 is not inside app; a path that can't be resolved counts as
	 * outside.
	 */
	private static boolean isInsideWorkingDirectory(File file) {
		try {
			return file.getCanonicalFile().toPath().startsWith(new File("").getCanonicalFile().toPath());
		} catch (IOException ex) {
			return false;
		}
	}
	
	/**
	 * Callers run on the license thread, so the change is posted to the FX thread; color goes into
	 * the CSS text fill, a null icon removes the graphic and tooltip is the tooltip text.
	 */
	private void updateLicenseLabel(final String text, final String color, final Images icon, final String tooltip) {
		Platform.runLater(() -> {
			licenseLabel.setText(text);
			licenseLabel.setStyle("-fx-text-fill: " + color + ";");
			if (icon != null) {
				licenseLabel.setGraphic(new ImageView(Images.getFXImage(icon, 1.0)));
			} else {
				licenseLabel.setGraphic(null);
			}
			licenseLabel.setTooltip(new Tooltip(tooltip));
		});
	}
	
	/**
	 * Posted to the FX thread, like the other update helpers.
	 */
	private void updateLaunchButton(String text, boolean disable) {
		Platform.runLater(() -> {
			launchButton.setText(text);
			launchButton.setDisable(disable);
		});
	}
	
	/**
	 * A null text hides the button; any other text shows it with that label.
	 */
	private void updateAdditionalButton(String text) {
		Platform.runLater(() -> {
			if (text == null) {
				additionalButton.setVisible(false);
			} else {
				additionalButton.setVisible(true);
				additionalButton.setText(text);
			}
		});
	}
	
	/**
	 * Logs out, records the selected key and product ids (zero when nothing is selected), then
	 * resets the window to a searching state with launch disabled and the additional button hidden
	 * before trying to log in. An evaluation product shows its expiry, a professional one shows
	 * the company, expiry and key, then checks for an update, and no product shows the evaluate
	 * offer. A LicenseException with error 101 shows the expired key with an update or
	 * contact-sales offer; any other error leaves the searching state as it is.
	 */
	private void connectToLicense() {
		synchronized (licenseLockObject) {
			DllLink.logout();
			
			LicenseKit licenseKit = LicenseInfoWizard.getLicenseKit();
			
			HaspManager.getHaspManager().setLastValidKeyId(licenseKit.getSelectedProduct() == null ? 0 : licenseKit.getSelectedProduct().getKeyId());
			HaspManager.getHaspManager().setLastValidProductId(licenseKit.getSelectedProduct() == null ? 0 : licenseKit.getSelectedProduct().getProductId());
			
			try {
				// These resets also undo the results of any earlier check, so a failed login can't
				// leave the previous version type or update key active.
				lastGoodVersionType = null;
				keyIdToUpdate = 0;
				updateTitle();
				updateLicenseLabel(Resource.getLabel("recherche") + "...", "black", null, null);
				updateLaunchButton(Resource.getLabel("lancer"), true);
				updateAdditionalButton(null);
				
				if (licenseKit.getSelectedProduct() != null) {
					// A failed evaluation login is swallowed, so the version type stays null but
					// the evaluation status below is still shown; a failed professional login
					// throws to the catch blocks with launch still disabled.
					if (licenseKit.getSelectedProduct().getProductType().isEvaluation()) {
						try {
							DllLink.login(licenseKit.getSelectedProduct().getKeyId(), EVALUATION_FEATURE_CODE);
							lastGoodVersionType = VersionType.EVALUATION;
						} catch (LicenseException ex) {}
					} else {
						DllLink.login(licenseKit.getSelectedProduct().getKeyId(), PROFESSIONAL_FEATURE_CODE);
						lastGoodVersionType = VersionType.COMPLETE;
					}
					
					updateTitle();
					
					if (licenseKit.getSelectedProduct().getProductType().isEvaluation()) {
						// A negative stop time means no limit, as every check below requires it to
						// be zero or more.
						long timeStop = licenseKit.getSelectedProduct().getTimeStop();
						long now = System.currentTimeMillis();
						
						String message;
						if ((timeStop >= 0) && (licenseKit.getSelectedProduct().getTimeStopAsDate() != null)) {
							message = Resource.getLabel("licence_evaluation") + " (" + Resource.getLabel("expire_le_") + " " + DateFormat.getDateInstance(DateFormat.MEDIUM, ConfigManager.getConfigManager().getLanguage().getLocale()).format(licenseKit.getSelectedProduct().getTimeStopAsDate()) + ")";
						} else {
							message = Resource.getLabel("licence_evaluation");
						}
						
						// Expired: the label turns red with a quote button and launch stays
						// disabled from the reset above.
						if ((timeStop >= 0) && (timeStop < now)) {
							// expired
							updateLicenseLabel(message, "red", Images.LICENSE_WARNING_ICON, Resource.getLabel("licence_evaluation"));
							
							updateAdditionalButton(Resource.getLabel("devis_en_ligne"));
						} else if ((timeStop >= 0) && (timeStop < (now + 7 * 24 * 60 * 60 * 1_000))) {
							// warning
							updateLicenseLabel(message, "orange", Images.LICENSE_WARNING_ICON, Resource.getLabel("licence_evaluation"));
							updateLaunchButton(Resource.getLabel("lancer_eval"), false);
							
							updateAdditionalButton(Resource.getLabel("devis_en_ligne"));
						} else {
							updateLicenseLabel(message, "black", null, Resource.getLabel("licence_evaluation"));
							updateLaunchButton(Resource.getLabel("lancer_eval"), false);
						}
					} else {
						// Key information may be missing, and then the company falls back to the
						// unknown label and the tooltip says the key details are unavailable.
						DllLink.KeyInfo keyInfo = DllLink.getKeyInfo();
						Date expirationDate = null;
						String companyName1 = null;
						String companyName2 = null;
						if (keyInfo != null) {
							expirationDate = keyInfo.getExpirationDate();
							companyName1 = keyInfo.getCompanyName1();
							companyName2 = keyInfo.getCompanyName2();
						}
						
						String companyName;
						
						if (companyName1 != null) {
							if (companyName2 != null) {
								// Both company parts are joined and trimmed, so A and B give A B,
								// and A with an empty second part gives A.
								companyName = (companyName1 + " " + companyName2).trim();
							} else {
								companyName = companyName1;
							}
						} else {
							companyName = "<" + Resource.getLabel("inconnu") + ">";
						}
						
						String message1 = companyName;
						if (expirationDate != null) {
							// If there is an expiration date, display it
							message1 += " (" + Resource.getLabel("expire_fin") + " " + new SimpleDateFormat("MMMMM yyyy", ConfigManager.getConfigManager().getLanguage().getLocale()).format(expirationDate) + ")";
						}
						
						String message2;
						
						if (keyInfo != null) {
							// A key on the local machine shows the local label instead of the name
							// localhost.
							message2 = Resource.getLabel("cle_numero_sur_machine", new String[] {"%i", "" + keyInfo.getKeyId(), "%m", ("localhost".equals(keyInfo.getMachineName()) ? Resource.getLabel("locale") : keyInfo.getMachineName())});
						} else {
							message2 = Resource.getLabel("infos_cle_indisponibles");
							Common.getLogger().warn(message2);
						}
						
						// Saves
						updateLicenseLabel(message1, "black", null, message2);
						lastGoodCompanyName = companyName;
						updateLaunchButton(Resource.getLabel("lancer"), false);
						
						// Update test
						boolean updateAvailable = false;
						
						updateLicenseLabel(message1 + " (" + Resource.getLabel("verification_mises_a_jour") + ")", "black", null, Resource.getLabel("verification_mises_a_jour"));
						// Runs on the license thread, with the stage passed for any window it
						// needs.
						updateAvailable = LicenseManagerManager.updateExists(licenseKit.getSelectedProduct().getKeyId(), primaryStage);
						if (updateAvailable) {
							Common.getLogger().info("Update available!");
						} else {
							Common.getLogger().info("No pending update");
						}
						
						if (updateAvailable) {
							// A local license manager gets an update button and the key id it
							// needs; otherwise the label only asks the user to contact the
							// administrator.
							if (licenseKit.getSelectedProduct().getLicenseManager().isLocal()) {
								updateLicenseLabel(message1, "orange", Images.LICENSE_WARNING_ICON, message2);
								updateAdditionalButton(Resource.getLabel("mettre_a_jour"));
								keyIdToUpdate = licenseKit.getSelectedProduct().getKeyId();
							} else {
								message1 = message1 + " (" + Resource.getLabel("contactez_administrateur") + ")";
								updateLicenseLabel(message1, "orange", Images.LICENSE_WARNING_ICON, message2);
							}
						} else {
							updateLicenseLabel(message1, "black", null, message2);
						}
						
						lastGoodCompanyName = companyName;
						updateLaunchButton(Resource.getLabel("lancer"), false);
					}
				} else { // Product is null
					updateLicenseLabel(Resource.getLabel("pas_de_licence"), "black", null, null);
					updateAdditionalButton(Resource.getLabel("evaluer"));
				}
			} catch (LicenseException ex) {
				// Error 101 on a selected product shows the expired key in red, using the key
				// information carried by the exception; an update offer works as in the
				// professional branch, and without one the contact-sales button is shown with the
				// key id.
				if ((ex.getHaspError() == 101) && (licenseKit.getSelectedProduct() != null)) {
					DllLink.KeyInfo keyInfo = ex.getKeyInfo();
					
					String message1 = Resource.getLabel("cle_expiree");
					message1 += " (" + Resource.getLabel("expirait_fin") + " " + new SimpleDateFormat("MMMMM yyyy", ConfigManager.getConfigManager().getLanguage().getLocale()).format(keyInfo.getExpirationDate()) + ")";
					
					String message2 = Resource.getLabel("cle_numero_sur_machine", new String[] {"%i", "" + keyInfo.getKeyId(), "%m", ("localhost".equals(keyInfo.getMachineName()) ? Resource.getLabel("locale") : keyInfo.getMachineName())});
					
					// Update test
					boolean updateAvailable = false;
					
					updateLicenseLabel(message1 + " (" + Resource.getLabel("verification_mises_a_jour") + ")", "black", null, Resource.getLabel("verification_mises_a_jour"));
					updateAvailable = LicenseManagerManager.updateExists(licenseKit.getSelectedProduct().getKeyId(), primaryStage);
					if (updateAvailable) {
						Common.getLogger().info("Update available!");
					} else {
						Common.getLogger().info("No pending update");
					}
					
					if (updateAvailable) {
						if (licenseKit.getSelectedProduct().getLicenseManager().isLocal()) {
							updateLicenseLabel(message1, "red", Images.LICENSE_WARNING_ICON, message2);
							updateAdditionalButton(Resource.getLabel("mettre_a_jour"));
							keyIdToUpdate = licenseKit.getSelectedProduct().getKeyId();
						} else {
							message1 = message1 + " (" + Resource.getLabel("contactez_administrateur") + ")";
							updateLicenseLabel(message1, "red", Images.LICENSE_WARNING_ICON, message2);
						}
					} else {
						updateLicenseLabel(message1, "red", Images.LICENSE_WARNING_ICON, message2);
						updateAdditionalButton(Resource.getLabel("contacter_service_commercial"));
						keyIdToUpdate = licenseKit.getSelectedProduct().getKeyId();
					}
				}
			} catch (Exception ex) {
				// Any other failure is logged with the stage, leaving the state set by the last
				// update helper that ran.
				Common.getLogger().error(ex, primaryStage);
			}
		}
	}
	
}
