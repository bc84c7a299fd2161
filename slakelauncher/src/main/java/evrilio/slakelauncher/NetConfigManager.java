/*
 * Loads site links, mail URIs and comma-separated product-number lists from net_config.xml once,
 * when the class initialises, and serves them through getters. If the file is absent, an error
 * dialog is shown on the Swing event thread and every field keeps its empty default. Any failure
 * while loading is logged instead of propagating. This class never writes the file back. The
 * product lists are kept as text and parsed into a new int array on each call.
 */
package evrilio.slakelauncher;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.jdom.input.SAXBuilder;

import evrilio.common.Common;
import evrilio.common.Resource;
import evrilio.common.xml.SmartElement;
import evrilio.common.xml.XMLUtils;

public class NetConfigManager {

	/**
	 * Empty strings are what the getters return when the file is absent or reading fails before a
	 * field is assigned.
	 */
	private String websiteURL = "";
	private String evaluationFormURL = "";
	private String quoteFormURL = "";
	private String java64WarningURL = "";
	private String adminControlCenterURL = "";
	private String supportScriptURL = "";
	private String supportScriptAgentScript = "";
	private String supportMailtoURI = "";
	private String softwareMailtoURI = "";
	private String frenchFAQURL = "";
	private String englishFAQURL = "";
	private String completeMonopostProducts = "";
	private String completeNetworkProducts = "";
	private String evaluationProducts = "";
	
	/**
	 * Must precede NET_CONFIG_MANAGER, as static fields initialise in source order and the
	 * constructor reads this file.
	 */
	private static final File NET_CONFIG_FILE = new File("net_config.xml");
	private static final NetConfigManager NET_CONFIG_MANAGER = new NetConfigManager();

	public NetConfigManager() {

		FileInputStream fis = null;
		
		try {

			if (!NET_CONFIG_FILE.exists()) {
				
				// invokeAndWait throws if called from the Swing event thread; that exception is
				// caught and logged below. A class, not a lambda: a lambda's body would be a static
				// method of this class, which the Swing thread could not run before its initialisation ends.
				SwingUtilities.invokeAndWait(new Runnable() { public void run() {
					JOptionPane.showMessageDialog(null, Resource.getLabel("fichier_configuration_reseau_absent"), Resource.getLabel("erreur"), JOptionPane.ERROR_MESSAGE);
				}});
				
				return;
			}

			fis = new FileInputStream(NET_CONFIG_FILE);

			SmartElement se = XMLUtils.convertXMLTree(new SAXBuilder().build(fis).getRootElement());

			// Closed as soon as the tree is built; the finally block closes it again, and a second
			// close of a closed FileInputStream has no effect.
			fis.close();

			// Fields are assigned one by one, so an exception partway leaves the earlier ones set
			// and the later ones empty.
			websiteURL = se.getAttributeValue2("websiteURL");
			evaluationFormURL = se.getAttributeValue2("evaluationFormURL");
			quoteFormURL = se.getAttributeValue2("quoteFormURL");
			java64WarningURL = se.getAttributeValue2("java64WarningURL");
			adminControlCenterURL = se.getAttributeValue2("adminControlCenterURL");
			supportScriptURL = se.getAttributeValue2("supportScriptURL");
			supportScriptAgentScript = se.getAttributeValue2("supportScriptAgentScript");
			supportMailtoURI = se.getAttributeValue2("supportMailtoURI");
			softwareMailtoURI = se.getAttributeValue2("softwareMailtoURI");
			frenchFAQURL = se.getAttributeValue2("frenchFAQURL");
			englishFAQURL = se.getAttributeValue2("englishFAQURL");
			completeMonopostProducts = se.getAttributeValue2("completeMonopostProducts");
			completeNetworkProducts = se.getAttributeValue2("completeNetworkProducts");
			evaluationProducts = se.getAttributeValue2("evaluationProducts");
		} catch (Throwable e) {
			Common.getLogger().error(e);
		} finally {

			if (fis != null) {

				try {
					fis.close();
				} catch (IOException e) {
					// On ne fait rien.
				}
			}
		}
	}
	
	public String getWebsiteURL() {
		return websiteURL;
	}
	
	public String getEvaluationFormURL() {
		return evaluationFormURL;
	}
	
	public String getQuoteFormURL() {
		return quoteFormURL;
	}
	
	public String getJava64WarningURL() {
		return java64WarningURL;
	}
	
	public String getAdminControlCenterURL() {
		return adminControlCenterURL;
	}
	
	public String getSupportScriptURL() {
		return supportScriptURL;
	}
	
	public String getSupportScriptAgentScript() {
		return supportScriptAgentScript;
	}
	
	public String getSupportMailtoURI() {
		return supportMailtoURI;
	}
	
	public String getSoftwareMailtoURI() {
		return softwareMailtoURI;
	}
	
	public String getFrenchFAQURL() {
		return frenchFAQURL;
	}
	
	public String getEnglishFAQURL() {
		return englishFAQURL;
	}
	
	public int[] getCompleteMonopostProducts() {
		return splitProducts(completeMonopostProducts);
	}

	public int[] getCompleteNetworkProducts() {
		return splitProducts(completeNetworkProducts);
	}

	public int[] getEvaluationProducts() {
		return splitProducts(evaluationProducts);
	}

	/**
	 * Splits on commas and parses each piece; an unparsable piece, including one with spaces,
	 * stays 0. For example "12,x, 7" gives {12, 0, 0}, and "1,2," gives {1, 2} because split drops
	 * trailing empty pieces. "" gives {0}.
	 */
	private static int[] splitProducts(String products) {

		String[] productsSplitted = products.split(",");

		int[] productsNums = new int[productsSplitted.length];

		for (int i = 0; i < productsNums.length; i++) {

			try {
				productsNums[i] = Integer.parseInt(productsSplitted[i]);
			} catch (NumberFormatException e) {
				// On ne fait rien.
			}
		}

		return productsNums;
	}

	public static NetConfigManager getNetConfigManager() {
		return NET_CONFIG_MANAGER;
	}
}
