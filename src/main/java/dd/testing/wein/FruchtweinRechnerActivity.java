/*
 * Computes a fruit-wine batch from the juice volume, acid, sugar, target alcohol and target acid
 * entered on one screen, and shows the results in a dialog. Each button press runs onClick, which
 * reads the fields into shared Double fields and runs calculateWineParameter up to three times. It
 * then formats the results and zeroes every field again. The batch volume is never entered: it
 * starts at 0, and the warning flags set by each pass decide whether the next pass takes it from
 * the acid dilution or from the juice volume.
 */
package dd.testing.wein;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import java.text.DecimalFormat;

public class FruchtweinRechnerActivity extends Activity implements View.OnClickListener {
	EditText input;
	AlertDialog alertDialog;
	/**
	 * Shared working state: getInput fills the inputs, calculateWineParameter derives the rest,
	 * outputResults reads them and resetValues zeroes them before the next press.
	 */
	Double endVolume = 0d, fruitVolume = 0d, booze = 0d, naturalBooze = 0d,
			fruitSugar = 0d, fruitSugarTotal = 0d, fruitAcid = 0d,
			fruitAcidTotal = 0d, extraAcid = 0d, extraSugar = 0d,
			additionalWater = 0d, endWater = 0d, neededAcid = 0d,
			citricAcid = 0d, lacticAcid = 0d;
	// neededAcid = gewuenschter Saeuregehalt des Ansatzes
	String result = "", helper = "", sugarType = "", acidType = "";
	DecimalFormat format2 = new DecimalFormat("#0.00");
	/**
	 * Set by each calculateWineParameter pass and read by onClick to pick the follow-up pass.
	 */
	Boolean acidWarning = false, volumeWarning = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		Button button = findViewById(R.id.button1);
		button.setOnClickListener(this);

		// Beschreibungs-Spinner deaktivieren...
		Spinner spinner = findViewById(R.id.fruitVolume_description);
		spinner.setEnabled(false);
		spinner = findViewById(R.id.fruitAcid_description);
		spinner.setEnabled(false);
		spinner = findViewById(R.id.fruitAcid_description2);
		spinner.setEnabled(false);
		spinner = findViewById(R.id.booze_description);
		spinner.setEnabled(false);
	}

	/**
	 * The first pass runs with endVolume 0, so its divisions give Infinity or NaN rather than an
	 * exception. For non-negative inputs it adds no sugar or acid and only sets the flags.
	 * Example: 10 l of juice at 16 acid with target 8 sets acidWarning. The second pass then uses
	 * 10 * 16 / 8 = 20 l, and because 10 is not above 20 the volume pass is skipped.
	 */
	public void onClick(View view) {
		getInput();
		calculateWineParameter();
		if (acidWarning) {
			recalculateWineParameter();
		}
		if (volumeWarning) {
			recalculateWineParameterForVolume();
		}
		outputResults();
		// Must come after outputResults: result is built by appending, and extraSugar is only set
		// conditionally, so without this reset the next press would carry old values over.
		resetValues();
	}

	public void getInput() {
		// Volumen des Fruchtanteils ermitteln...
		input = findViewById(R.id.fruitVolume);
		// Fields without a digit (blank, or only a point or minus sign) become 0 and are written
		// back.
		if (input.getText().toString().matches(".*[0-9].*")) {
			fruitVolume = Double.parseDouble(input.getText().toString());
		} else {
			fruitVolume = 0d;
			input.setText(fruitVolume.toString());
		}
		// Saeuregehalt des Fruchtanteils ermitteln...
		input = findViewById(R.id.fruitAcid);
		if (input.getText().toString().matches(".*[0-9].*")) {
			fruitAcid = Double.parseDouble(input.getText().toString());
		} else {
			fruitAcid = 0d;
			input.setText(fruitAcid.toString());
		}
		// Alkoholgehalt...
		input = findViewById(R.id.booze);
		if (input.getText().toString().matches(".*[0-9].*")) {
			booze = Double.parseDouble(input.getText().toString());
		} else {
			booze = 0d;
			input.setText(booze.toString());
		}
		// Zuckergehalt...
		input = findViewById(R.id.fruitSugar);
		if (input.getText().toString().matches(".*[0-9].*")) {
			fruitSugar = Double.parseDouble(input.getText().toString());
		} else {
			fruitSugar = 0d;
			input.setText(fruitSugar.toString());
		}
		// Gewuenschter Saeuregehalt...
		input = findViewById(R.id.neededAcid);
		if (input.getText().toString().matches(".*[0-9].*")) {
			neededAcid = Double.parseDouble(input.getText().toString());
		} else {
			// An empty target acid defaults to 8 and is written back; the 0 left by resetValues is
			// always overwritten here.
			neededAcid = 8d;
			input.setText(neededAcid.toString());
		}
		// Zuckerart...
		Spinner spinner = findViewById(R.id.fruitSugar_description);
		// The selected label is compared verbatim with fixed strings in calculateWineParameter.
		sugarType = spinner.getSelectedItem().toString();

		// Saeurezusatz...
		spinner = findViewById(R.id.acid_type);
		acidType = spinner.getSelectedItem().toString();
	}

	public void recalculateWineParameter() {
		// Wenn zu viel Saeure im Anteil... Gesamtvolumen auf den Saeuregehalt
		// des Fruchtanteils anpassen
		endVolume = fruitVolume * fruitAcid / neededAcid;
		calculateWineParameter();
	}

	public void recalculateWineParameterForVolume() {
		// Wenn zwar genug Saeure im Anteil... aber zu viel Volumen und damit
		// Zucker fehlt.
		endVolume = fruitVolume;
		calculateWineParameter();
	}

	public void outputResults() {
		result = result + "Alkohol natürlich: "
				+ format2.format(naturalBooze).toString() + " Vol.%\n";
		// Shows the larger of the juice's own alcohol and the target, since sugar is only added up
		// to the target.
		if (naturalBooze > booze) {
			result = result + "Alkohol total: "
					+ format2.format(naturalBooze).toString() + " Vol.%\n";
		} else {
			result = result + "Alkohol total: "
					+ format2.format(booze).toString() + " Vol.%\n";
		}
		result = result + "Extrazucker: "
				+ format2.format(extraSugar).toString() + " kg\n";
		result = result + "Volumen Zucker: "
				+ format2.format(extraSugar * 0.6).toString() + " l\n";
		result = result + "Wasserzusatz: "
				+ format2.format(additionalWater).toString() + " l\n";
		result = result + "Fruchtsaft: "
				+ format2.format(fruitVolume).toString() + " l\n";
		result = result + "Ansatz: "
				+ format2.format(endVolume).toString() + " l\n";
		result = result + "Zitronensäure: "
				+ format2.format(citricAcid).toString() + " g\n";
		result = result + "Milchsäure: "
				+ format2.format(lacticAcid).toString() + " ml\n";

		// A new dialog is built on each press; the field holds only the latest one.
		alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.setTitle("Ergebnis");
		alertDialog.setMessage(result);
		alertDialog.show();
	}

	public void calculateWineParameter() {
		// Allfaelligkeit hoeherer Grundvolumen als Endvolumen feststellen...
		if (fruitVolume > endVolume) {
			volumeWarning = true;
		} else {
			volumeWarning = false;
		}
		// %-Alkohol durch Saft-Zucker berechnen...
		if (sugarType.equals("Fruchtzucker (Oe):")) {
			// Only this exact label selects the 2.6 factor; any other sugar type uses the reading
			// as is. Example: 100 with 10 l gives 100 * 2.6 * 10 / 1000 = 2.6.
			fruitSugarTotal = fruitSugar * 2.6 * fruitVolume / 1000;
		} else {
			fruitSugarTotal = fruitSugar * fruitVolume / 1000;
		}
		// With the 20 l batch: 2.6 / 20 / 0.0205 ≈ 6.34.
		naturalBooze = fruitSugarTotal / endVolume / 0.0205;

		// Extra-Zucker berechnen, sofern noetig...
		if (naturalBooze < booze) {
			// For target 12: 12 * 20 * 0.0205 - 2.6 = 2.32. If the juice already reaches the
			// target, extraSugar keeps its value from the previous pass or from resetValues.
			extraSugar = booze * endVolume * 0.0205 - fruitSugarTotal;
		}
		// Extra-Wasser berechnen, sofern noetig...
		endWater = endVolume - fruitVolume;
		// extraSugar * 0.6 is the sugar's own volume in litres, as in the output; e.g. 10 l batch,
		// 9 l juice and 2 kg sugar leave -0.2 l, so water becomes 0 and the batch is 9 + 1.2 = 10.2 l.
		additionalWater = endWater - extraSugar * 0.6;
		if (additionalWater < 0) {
			additionalWater = 0d;
			endVolume = endVolume + extraSugar * 0.6 - Math.max(endWater, 0d);
		}

		// Säuregehalt Anteil...
		fruitAcidTotal = fruitVolume * fruitAcid / endVolume;
		// Extra-Saeure berechnen, sofern noetig...
		if (fruitAcidTotal < neededAcid) {
			// Shortfall per litre times batch litres: target 8 with the juice diluted to 6 in 20 l
			// gives 40.
			extraAcid = (neededAcid - fruitAcidTotal) * endVolume;
			// A label matching none of the three strings adds no acid.
			if (acidType.equals("Milchsäure (80%)")) {
				lacticAcid = extraAcid * 1.25;
				// Grenzwert Milchsaeure feststellen...
				if (lacticAcid / endVolume > 3.5) {
					Toast.makeText(getApplicationContext(),
							"Grenzwert Milchsäure erreicht!",
							Toast.LENGTH_LONG).show();
					lacticAcid = 3.5 * endVolume;
					citricAcid = extraAcid - lacticAcid / 1.25;
				}
			}
			if (acidType.equals("Zitronensäure")) {
				citricAcid = extraAcid;
			}
			if (acidType.equals("Milch- u. Zitronensäure (50/50)")) {
				lacticAcid = extraAcid / 2 * 1.25;
				// Grenzwert Milchsaeure feststellen...
				if (lacticAcid / endVolume > 3.5) {
					Toast.makeText(getApplicationContext(),
							"Grenzwert Milchsäure erreicht!",
							Toast.LENGTH_LONG).show();
					lacticAcid = 3.5 * endVolume;
					citricAcid = extraAcid - lacticAcid / 1.25;
				} else {
					// Example: extraAcid 40 in 20 l gives lactic 25 (1.25 per litre, under the
					// cap) and citric 20.
					citricAcid = extraAcid / 2;
				}
			}
		}

		// Allfaelligkeit zu hohen Saeuregehalt feststellen...
		if (fruitAcidTotal > neededAcid) {
			acidWarning = true;
		} else {
			acidWarning = false;
		}
	}

	public void resetValues() {
		// Alle Werte initialisieren...
		endVolume = 0d;
		fruitVolume = 0d;
		booze = 0d;
		naturalBooze = 0d;
		fruitSugar = 0d;
		fruitSugarTotal = 0d;
		fruitAcid = 0d;
		fruitAcidTotal = 0d;
		extraAcid = 0d;
		extraSugar = 0d;
		additionalWater = 0d;
		endWater = 0d;
		neededAcid = 0d;
		citricAcid = 0d;
		lacticAcid = 0d;
		result = "";
		sugarType = "";
		acidType = "";
	}
}
