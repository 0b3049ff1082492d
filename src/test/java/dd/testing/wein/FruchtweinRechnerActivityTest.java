/*
 * Robolectric tests launch the wine calculator, fill its five fields and two spinners through
 * Start.click, tap the calculate button and check the latest result dialog or toast. The helpers
 * message, lowAcid and assertContains read that dialog and match only the result lines that matter
 * to each case.
 */
package dd.testing.wein;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FruchtweinRechnerActivityTest {
	static final String OE = "Fruchtzucker (Oe):";

	/**
	 * Reads the message of the most recent alert dialog, so it is called only after a click that
	 * showed one.
	 */
	static String message() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	// 10 l Saft mit 80 Oe, 12 Vol.% und 8 g/l Saeure gewuenscht
	static String lowAcid(String fruitAcid, String acidType) throws Exception {
		// Values follow the Start.FIELDS order, so this enters volume 10, sugar 80, the given
		// fruit acid, alcohol 12 and needed acid 8.
		Start.click(Start.launch(), OE, acidType, "10", "80", fruitAcid, "12", "8");
		return message();
	}

	static void assertContains(String part, String text) {
		// The whole text serves as the failure message, so a miss shows the full result.
		assertTrue(text, text.contains(part));
	}

	@Test
	public void launcherShowsMainScreen() throws Exception {
		Activity activity = Start.launch();
		assertTrue(activity instanceof FruchtweinRechnerActivity);
		assertNotNull(activity.findViewById(R.id.scrollView1));
		for (int id : new int[] { R.id.fruitVolume_description, R.id.fruitAcid_description,
				R.id.fruitAcid_description2, R.id.booze_description }) {
			assertFalse(activity.findViewById(id).isEnabled());
		}
		assertTrue(activity.findViewById(R.id.fruitSugar_description).isEnabled());
		assertTrue(activity.findViewById(R.id.acid_type).isEnabled());
	}

	@Test
	public void acidRichJuiceIsDilutedWithWater() throws Exception {
		Start.click(Start.launch(), OE, "Zitronensäure", "10", "60", "12", "12", "6");
		assertEquals("Ergebnis", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		assertEquals("Alkohol natürlich: 3.80 Vol.%\nAlkohol total: 12.00 Vol.%\nExtrazucker: 3.36 kg\n"
				+ "Volumen Zucker: 2.02 l\nWasserzusatz: 7.98 l\nFruchtsaft: 10.00 l\nAnsatz: 20.00 l\n"
				+ "Zitronensäure: 0.00 g\nMilchsäure: 0.00 ml\n", message());
		// Zucker (1.09 l) braucht mehr als das geplante Wasser (1 l): Ansatz = Saft + Zucker
		Start.click(Start.launch(), OE, "Zitronensäure", "10", "60", "6.6", "15", "6");
		assertContains("Wasserzusatz: 0.00 l\nFruchtsaft: 10.00 l\nAnsatz: 11.09 l\nZitronensäure: 0.56 g", message());
	}

	@Test
	public void acidPoorJuiceGetsTheChosenAcid() throws Exception {
		assertContains("Ansatz: 10.23 l\nZitronensäure: 21.82 g\nMilchsäure: 0.00 ml", lowAcid("6", "Zitronensäure"));
		assertContains("Zitronensäure: 0.00 g\nMilchsäure: 27.28 ml", lowAcid("6", "Milchsäure (80%)"));
		// The 50/50 choice splits the acid exactly in half: 21.82 g / 2 = 10.91 g citric and 27.28
		// ml / 2 = 13.64 ml lactic.
		assertContains("Zitronensäure: 10.91 g\nMilchsäure: 13.64 ml", lowAcid("6", "Milch- u. Zitronensäure (50/50)"));
		assertEquals(0, ShadowToast.shownToastCount());
	}

	@Test
	public void lacticAcidOverTheLimitGoesToCitricAcid() throws Exception {
		// With fruit acid 5, the lactic amount stops at 35.80 ml, and the rest is added as 3.19 g
		// citric acid, with one warning toast.
		assertContains("Zitronensäure: 3.19 g\nMilchsäure: 35.80 ml", lowAcid("5", "Milchsäure (80%)"));
		assertEquals(1, ShadowToast.shownToastCount());
		// The toast count builds up over both launches within this test, so the second capped case
		// raises it from 1 to 2.
		assertContains("Zitronensäure: 43.19 g\nMilchsäure: 35.80 ml", lowAcid("1", "Milch- u. Zitronensäure (50/50)"));
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals("Grenzwert Milchsäure erreicht!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void sugarInGramsPerLitreHasNoFactor() throws Exception {
		Start.click(Start.launch(), "Fruchtzucker (g/l):", "Zitronensäure", "10", "156", "12", "12", "8");
		assertTrue(message().startsWith("Alkohol natürlich: 5.07 Vol.%\n"));
	}

	@Test
	public void blankFieldsAndLonePointsAreWrittenBack() throws Exception {
		for (String value : new String[] { "", "." }) {
			Activity activity = Start.launch();
			// An empty string and a lone point are each entered into every field in turn.
			Start.click(activity, OE, "Zitronensäure", value, value, value, value, value);
			String written = "";
			for (String field : Start.FIELDS) {
				written += Start.field(activity, field).getText() + " ";
			}
			// The four entered fields come back as 0.0, while the needed acid field reads 8.0, and
			// a result dialog is still shown.
			assertEquals("0.0 0.0 0.0 0.0 8.0 ", written);
			assertContains("Ansatz: ", message());
		}
	}

	@Test
	public void secondClickShowsTheSameDialog() throws Exception {
		Activity activity = Start.launch();
		Start.click(activity, OE, "Zitronensäure", "10", "80", "5", "12", "8");
		String first = message();
		activity.findViewById(R.id.button1).performClick();
		// Repeating the click on unchanged input must give the identical message, so nothing
		// carries over between calculations.
		assertEquals(first, message());
	}
}
