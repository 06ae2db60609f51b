package de.raltetec.android.engine.beispiel;

import de.raltetec.android.engine.activity.DefaultSpielActivity;
import de.raltetec.android.engine.spiel.IDefaultSpiel;
import de.raltetec.android.explode.R;

/**
 * Beispiel eines Spiels auf dem allgemeinen Rahmen der Engine: Activity, View, Bilder und Spiel
 * mit drei UiElementen. Ein Klick auf den Start-Knopf zaehlt, spielt einen Sound und zeigt einen
 * Toast.
 */
public class BeispielActivity extends DefaultSpielActivity {

	/** ID des Toasts, welcher bei jedem Klick gezeigt wird. **/
	public static final int TOAST_KLICK = 1;

	/**
	 * Android erzeugt die Activity ohne Argumente, deshalb stehen Layout und View hier fest.
	 */
	public BeispielActivity() {
		super(R.layout.beispiel, R.id.beispiel_view);
	}

	@Override
	protected IDefaultSpiel erzeugeSpiel() {
		return new BeispielSpiel();
	}

	@Override
	protected void ladeSounds() {
		ladeSound(R.raw.click);
	}

	@Override
	protected void erzeugeToasts() {
		erzeugeToast(R.drawable.auswahl_play, R.string.anleitung_1_0, TOAST_KLICK);
	}
}
