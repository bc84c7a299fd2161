/*
 * Checks how numeric product ids map to product types, how available products are ordered and
 * decide expiry, and how the licence kit parses the runtime's XML list of licences, keeps the
 * known ones sorted and picks one. The selection depends on the last valid key and product ids
 * held by the shared HaspManager singleton, so the test sets those values before each kit is
 * built. The key manager tool calls are expected to return false without writing to standard
 * error.
 */
package evrilio.slakelauncher;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import org.junit.jupiter.api.Test;

class LicenseTest {

	/**
	 * One day in milliseconds (86,400,000); the long literal keeps 30 * DAY (2,592,000,000) from
	 * overflowing int.
	 */
	private static final long DAY = 24L * 60 * 60 * 1000;

	@Test
	void productTypesComeFromTheNetConfigLists() {
		assertSame(ProductType.COMPLETE_MONOPOST, ProductType.getProductType(2));
		assertSame(ProductType.COMPLETE_NETWORK, ProductType.getProductType(3));
		assertSame(ProductType.EVALUATION, ProductType.getProductType(5));
		assertNull(ProductType.getProductType(99));
		assertFalse(ProductType.isSlakeProductId(99));
	}

	@Test
	void availableProductsSortLocalThenNetworkThenEvaluationsAndExpire() {
		LicenseManager local = new LicenseManager("localhost");
		long now = System.currentTimeMillis();
		// Started two days ago with one day in total, so it stopped a day ago; the next one
		// started a day ago with thirty days, so it runs 29 more.
		AvailableProduct expired = new AvailableProduct(1, "eval", 5, "SLAKE", local, now - 2 * DAY, DAY);
		AvailableProduct running = new AvailableProduct(2, "eval", 5, "SLAKE", local, now - DAY, 30 * DAY);
		AvailableProduct network = new AvailableProduct(3, "pro", 3, "SLAKE", new LicenseManager("server"));
		AvailableProduct monopost = new AvailableProduct(4, "pro", 1, "SLAKE", local);
		assertTrue(expired.isExpired());
		assertFalse(running.isExpired());
		assertTrue(monopost.isExpired());
		// Expected order: local licence, then network licence, then the running evaluation, then
		// the expired one.
		assertTrue(monopost.compareTo(network) < 0);
		assertTrue(network.compareTo(running) < 0);
		assertTrue(running.compareTo(expired) < 0);
	}

	@Test
	void licenseKitKeepsKnownProductsSortedAndSelectsTheLastValidOne() {
		long now = System.currentTimeMillis();
		String haspInfo = "<hasp_info>"
				+ "<product keyId=\"10\" type=\"eval\" productId=\"5\" productName=\"SLAKE\" hostname=\"localhost\" timeStart=\"" + now + "\" totalTime=\"" + (30 * DAY) + "\"/>"
				+ "<product keyId=\"11\" type=\"pro\" productId=\"99\" productName=\"Other\" hostname=\"localhost\"/>"
				+ "<product keyId=\"12\" type=\"pro\" productId=\"3\" productName=\"SLAKE\" hostname=\"server\"/>"
				+ "</hasp_info>";

		// Clearing the stored key id leaves no preference, so the network product 12 is expected
		// to be selected; product id 99 is dropped and 12 sorts before evaluation 10.
		HaspManager.getHaspManager().setLastValidKeyId(0);
		LicenseKit licenseKit = new DefaultLicenseKit(haspInfo);
		assertEquals("12,10", StreamSupport.stream(licenseKit.getAvailableProducts().spliterator(), false)
				.map(product -> String.valueOf(product.getKeyId())).collect(Collectors.joining(",")));
		assertEquals(12, licenseKit.getSelectedProduct().getKeyId());

		// With key 10 and product 5 stored, the evaluation is picked instead, and its stop time is
		// timeStart plus totalTime.
		HaspManager.getHaspManager().setLastValidKeyId(10);
		HaspManager.getHaspManager().setLastValidProductId(5);
		AvailableProduct selected = new DefaultLicenseKit(haspInfo).getSelectedProduct();
		assertEquals(10, selected.getKeyId());
		assertEquals(now + 30 * DAY, selected.getTimeStop());

		// An empty list and text that is not XML both give no selection rather than an exception.
		assertNull(new DefaultLicenseKit("<hasp_info/>").getSelectedProduct());
		assertNull(new DefaultLicenseKit("not xml").getSelectedProduct());
	}

	@Test
	void keyManagerToolFindsNoUpdateAndRefusesActivation() {
		// Standard error is captured so the last assertion can check that nothing was printed, and
		// it is restored in finally even if an assertion fails.
		PrintStream standardError = System.err;
		ByteArrayOutputStream errors = new ByteArrayOutputStream();
		System.setErr(new PrintStream(errors, true));
		try {
			assertFalse(LicenseManagerManager.updateExists(10, null));
			assertFalse(LicenseManagerManager.activateProductKey("KEY", null));
			assertFalse(LicenseManagerManager.applyUpdate(10, null));
		} finally {
			System.setErr(standardError);
		}
		assertEquals("", errors.toString(), "the tool ran");
	}
}
