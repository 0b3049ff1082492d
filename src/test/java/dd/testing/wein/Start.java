/*
 * Starts the app's launcher activity under Robolectric and drives it like a user: text goes into
 * the fields named in FIELDS, spinners are chosen by entry text, and button1 is tapped. The start
 * test feeds this from system properties and prints the dialog and any toast.
 */
package dd.testing.wein;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Start der App unter Robolectric (siehe README): Werte, Zuckereinheit und Saeureart kommen von der
 * Kommandozeile, ausgegeben werden Dialog und Toast.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	static final String[] FIELDS = { "fruitVolume", "fruitSugar", "fruitAcid", "booze", "neededAcid" };

	// Activity wie Android ueber den Launcher-Eintrag des Manifests starten...
	static Activity launch() throws Exception {
		// The intent comes from the manifest's launcher entry, so the test follows whichever
		// activity the manifest declares.
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		// setup() takes the activity through its lifecycle until it is visible.
		return Robolectric.buildActivity(activity, intent).setup().get();
	}

	// Werte eintragen, Spinner nach Eintragstext waehlen und auf button1 tippen...
	static void click(Activity activity, String sugarUnit, String acidType, String... values) {
		for (int i = 0; i < FIELDS.length; i++) {
			// Values are matched to FIELDS by position, so callers must pass at least five of
			// them.
			field(activity, FIELDS[i]).setText(values[i]);
		}
		pick(activity.findViewById(R.id.fruitSugar_description), sugarUnit);
		pick(activity.findViewById(R.id.acid_type), acidType);
		activity.findViewById(R.id.button1).performClick();
	}

	static EditText field(Activity activity, String name) {
		// The view id is looked up from its resource name at run time.
		return activity.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
	}

	static void pick(Spinner spinner, String text) {
		for (int i = 0; i < spinner.getCount(); i++) {
			if (spinner.getItemAtPosition(i).toString().equals(text)) {
				// With no break, the last matching entry wins when several match; if none matches,
				// the spinner keeps its current selection.
				spinner.setSelection(i);
			}
		}
	}

	@Test
	public void start() throws Exception {
		String[] values = new String[FIELDS.length];
		for (int i = 0; i < FIELDS.length; i++) {
			// A missing property becomes an empty string, which the calculator handles like a
			// blank field.
			values[i] = System.getProperty(FIELDS[i], "");
		}
		click(launch(), System.getProperty("sugarUnit", ""), System.getProperty("acidType", ""), values);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		System.out.println(shadowOf(dialog).getTitle() + "\n" + shadowOf(dialog).getMessage());
		// A toast line is printed only when a toast was shown.
		if (ShadowToast.getTextOfLatestToast() != null) {
			System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
		}
	}
}
