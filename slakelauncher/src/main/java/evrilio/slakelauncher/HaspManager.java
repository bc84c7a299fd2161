/*
 * Remembers the last valid key id and product id across launches in hasp.xml in the working
 * directory; both default to 0. The shared instance loads whichever attributes the file has at
 * class initialisation, then rewrites the file. Each setter stores its value and rewrites the
 * whole file with both values.
 */
package evrilio.slakelauncher;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

import evrilio.common.xml.DefaultSmartElement;
import evrilio.common.xml.Root;
import evrilio.common.xml.SmartElement;
import evrilio.common.xml.XMLExportablePrototype;
import evrilio.common.xml.XMLUtils;

public class HaspManager {

	private long lastValidKeyId = 0L;
	private int lastValidProductId = 0;

	/**
	 * Declared above HASP_MANAGER because static fields initialise in source order and the
	 * constructor uses this file.
	 */
	private static final File HASP_FILE = new File("hasp.xml");
	private static final HaspManager HASP_MANAGER = new HaspManager();

	public HaspManager() {

		if (HASP_FILE.exists()) {
			try (InputStream inputStream = new FileInputStream(HASP_FILE)) {
				SmartElement config = XMLUtils.convertXMLTree(new SAXBuilder().build(inputStream).getRootElement());
				if (config.attributeExists2("lastValidKeyId")) {
					lastValidKeyId = config.getAttributeValue2(XMLExportablePrototype.LONG, "lastValidKeyId");
				}
				if (config.attributeExists2("lastValidProductId")) {
					lastValidProductId = config.getAttributeValue2(XMLExportablePrototype.INTEGER, "lastValidProductId");
				}
			} catch (IOException | JDOMException e) {
				// On error, values already read stay, the rest stay at 0, and saveHasp then
				// overwrites the file with them.
				e.printStackTrace();
			}
		}

		saveHasp();
	}

	public long getLastValidKeyId() {
		return lastValidKeyId;
	}

	/**
	 * Synchronized so that two setters cannot interleave their updates and file writes on this
	 * instance.
	 */
	public synchronized void setLastValidKeyId(long lastValidKeyId) {
		this.lastValidKeyId = lastValidKeyId;
		saveHasp();
	}

	public int getLastValidProductId() {
		return lastValidProductId;
	}

	public synchronized void setLastValidProductId(int lastValidProductId) {
		this.lastValidProductId = lastValidProductId;
		saveHasp();
	}

	public void saveHasp() {
		try (OutputStream outputStream = new FileOutputStream(HASP_FILE)) {
			SmartElement config = new DefaultSmartElement("hasp");
			// These names must match those read in the constructor, or the values fall back to 0
			// on the next launch.
			config.setAttribute2("lastValidKeyId", this.lastValidKeyId);
			config.setAttribute2("lastValidProductId", this.lastValidProductId);
			new XMLOutputter(Format.getPrettyFormat().setIndent("    ")).output(Root.plant(config), outputStream);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static HaspManager getHaspManager() {
		return HASP_MANAGER;
	}
}
