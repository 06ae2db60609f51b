/*
 * Keeps eight achievement flags in memory and mirrors them to SharedPreferences. ladeDaten
 * overwrites every flag from stored booleans, falling back to false when a key is absent.
 * persistiereDaten writes all eight back through one editor and a single commit. The string
 * constants are the preference keys, so changing one loses previously saved progress for that
 * flag. Both methods must use the same key for each flag.
 */
package de.raltetec.android.explode.spiel;

import android.content.SharedPreferences;

public class Errungenschaften {
	
	/**
	 * Each key must differ from all the others, or two flags would overwrite each other in
	 * storage.
	 */
	private static final String SAVE_KI_BESIEGT_UND_ALLE_FELDER_EROBERT = "KI besiegt und alle Felder erobert";
	private static final String SAVE_KI_MIT_MINDESTENS_FUENF_VERBLEIBENDEN_FUENFERN_BESIEGT = "KI mit mindestens 5 verbleibenden Fuenfern besiegt";
	private static final String SAVE_KI_OHNE_VERBLEIBENDE_FUENFER_BESIEGT = "KI ohne verbleibende Fuenfer besiegt";
	private static final String SAVE_KI_IN_WENIGER_ALS_30_ZUEGEN_BESIEGT = "KI in weniger als 30 Zuegen besiegt";
	private static final String SAVE_KI_HAT_GEWONNEN = "KI hat gewonnen";
	private static final String SAVE_PVP_GESPIELT = "PVP gespielt";
	private static final String SAVE_KI_SPIEL_KETTENREAKTION_5 = "Eine Kettenreaktion mit mindestens 5 Sternen in einem KI-Spiel";
	private static final String SAVE_KI_SPIEL_KETTENREAKTION_10 = "Eine Kettenreaktion mit mindestens 10 Sternen in einem KI-Spiel";
	
	/**
	 * Flags start false; setters change only memory, and nothing is stored until persistiereDaten
	 * runs.
	 */
	private boolean kiInWenigerAls30ZuegenBesiegt;
	private boolean kiOhneVerbleibendeFuenferBesiegt;
	private boolean kiMitMindestens5VerbleibendenFuenfernBesiegt;
	private boolean kiHatGewonnen;
	private boolean kiBesiegtUndAlleFelderErobert;
	private boolean pvpGespielt;
	private boolean kiSpielKettenreaktion5;
	private boolean kiSpielKettenreaktion10;
	public void setKiInWenigerAls30ZuegenBesiegt(
			boolean kiInWenigerAls30ZuegenBesiegt) {
		this.kiInWenigerAls30ZuegenBesiegt = kiInWenigerAls30ZuegenBesiegt;
	}
	public boolean isKiInWenigerAls30ZuegenBesiegt() {
		return kiInWenigerAls30ZuegenBesiegt;
	}
	public void setKiOhneVerbleibendeFuenferBesiegt(
			boolean kiOhneVerbleibendeFuenferBesiegt) {
		this.kiOhneVerbleibendeFuenferBesiegt = kiOhneVerbleibendeFuenferBesiegt;
	}
	public boolean isKiOhneVerbleibendeFuenferBesiegt() {
		return kiOhneVerbleibendeFuenferBesiegt;
	}
	public void setKiMitMindestens5VerbleibendenFuenfernBesiegt(
			boolean kiMitMindestens5VerbleibendenFuenfernBesiegt) {
		this.kiMitMindestens5VerbleibendenFuenfernBesiegt = kiMitMindestens5VerbleibendenFuenfernBesiegt;
	}
	public boolean isKiMitMindestens5VerbleibendenFuenfernBesiegt() {
		return kiMitMindestens5VerbleibendenFuenfernBesiegt;
	}
	public void setKiHatGewonnen(boolean kiHatGewonnen) {
		this.kiHatGewonnen = kiHatGewonnen;
	}
	public boolean isKiHatGewonnen() {
		return kiHatGewonnen;
	}
	public void setKiBesiegtUndAlleFelderErobert(
			boolean kiBesiegtUndAlleFelderErobert) {
		this.kiBesiegtUndAlleFelderErobert = kiBesiegtUndAlleFelderErobert;
	}
	public boolean isKiBesiegtUndAlleFelderErobert() {
		return kiBesiegtUndAlleFelderErobert;
	}
	
	public void setPvpGespielt(boolean pvpGespielt) {
		this.pvpGespielt = pvpGespielt;
	}
	public boolean isPvpGespielt() {
		return pvpGespielt;
	}
	public void setKiSpielKettenreaktion10(boolean kiSpielKettenreaktion10) {
		this.kiSpielKettenreaktion10 = kiSpielKettenreaktion10;
	}
	public boolean isKiSpielKettenreaktion10() {
		return kiSpielKettenreaktion10;
	}
	public void setKiSpielKettenreaktion5(boolean kiSpielKettenreaktion5) {
		this.kiSpielKettenreaktion5 = kiSpielKettenreaktion5;
	}
	public boolean isKiSpielKettenreaktion5() {
		return kiSpielKettenreaktion5;
	}
	/**
	 * Loading replaces rather than merges: a flag set true in memory but never persisted becomes
	 * false again if its key is missing.
	 */
	public void ladeDaten(final SharedPreferences preferences) {
		kiInWenigerAls30ZuegenBesiegt = preferences.getBoolean(SAVE_KI_IN_WENIGER_ALS_30_ZUEGEN_BESIEGT, false);
		kiOhneVerbleibendeFuenferBesiegt = preferences.getBoolean(SAVE_KI_OHNE_VERBLEIBENDE_FUENFER_BESIEGT, false);
		kiMitMindestens5VerbleibendenFuenfernBesiegt = preferences.getBoolean(SAVE_KI_MIT_MINDESTENS_FUENF_VERBLEIBENDEN_FUENFERN_BESIEGT, false);
		kiHatGewonnen = preferences.getBoolean(SAVE_KI_HAT_GEWONNEN, false);
		kiBesiegtUndAlleFelderErobert = preferences.getBoolean(SAVE_KI_BESIEGT_UND_ALLE_FELDER_EROBERT, false);
		pvpGespielt = preferences.getBoolean(SAVE_PVP_GESPIELT, false);
		kiSpielKettenreaktion5 = preferences.getBoolean(SAVE_KI_SPIEL_KETTENREAKTION_5, false);
		kiSpielKettenreaktion10 = preferences.getBoolean(SAVE_KI_SPIEL_KETTENREAKTION_10, false);
	}

	public void persistiereDaten(final SharedPreferences preferences) {
		// All eight puts go into one editor, so the single commit writes them together; commit
		// runs synchronously and its boolean result is not checked here.
		final SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(SAVE_KI_IN_WENIGER_ALS_30_ZUEGEN_BESIEGT, kiInWenigerAls30ZuegenBesiegt);
		editor.putBoolean(SAVE_KI_OHNE_VERBLEIBENDE_FUENFER_BESIEGT, kiOhneVerbleibendeFuenferBesiegt);
		editor.putBoolean(SAVE_KI_MIT_MINDESTENS_FUENF_VERBLEIBENDEN_FUENFERN_BESIEGT, kiMitMindestens5VerbleibendenFuenfernBesiegt);
		editor.putBoolean(SAVE_KI_HAT_GEWONNEN, kiHatGewonnen);
		editor.putBoolean(SAVE_KI_BESIEGT_UND_ALLE_FELDER_EROBERT, kiBesiegtUndAlleFelderErobert);
		editor.putBoolean(SAVE_PVP_GESPIELT, pvpGespielt);
		editor.putBoolean(SAVE_KI_SPIEL_KETTENREAKTION_5, kiSpielKettenreaktion5);
		editor.putBoolean(SAVE_KI_SPIEL_KETTENREAKTION_10, kiSpielKettenreaktion10);
		editor.commit();
	}

}
