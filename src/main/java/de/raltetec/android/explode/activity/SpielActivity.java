/*
 * Hosts the game screen. onResume builds a fresh Spiel with new sound and toast managers, loads
 * saved state unless the start intent asks for a new game, and runs a SpielThread over the
 * SpielView with an interval of 30. onPause stops and joins that thread, then saves state to the
 * default SharedPreferences and drops every reference, so each resume rebuilds all objects from
 * saved data. Muting is decided here through SoundEntscheider.
 */
package de.raltetec.android.explode.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Window;

import de.raltetec.android.engine.SpielThread;
import de.raltetec.android.engine.sound.SoundEntscheider;
import de.raltetec.android.engine.sound.SoundVerwalter;
import de.raltetec.android.engine.toast.ToastVerwalter;
import de.raltetec.android.explode.R;
import de.raltetec.android.explode.spiel.Spiel;
import de.raltetec.android.explode.view.SpielView;

/**
 * Verwaltungsklasse, die das Spiel startet und pausiert, falls die App in den
 * Hintergrund gelangt.
 *
 */
public class SpielActivity extends Activity implements SoundEntscheider {

	/**
	 * Key of the boolean start-intent extra; when true, onResume skips loading saved state.
	 */
	private static final String EXTRA_SPIEL_NEU = "Neues Spiel starten";
	private SpielThread spielThread;
	private SpielView view;
	private Spiel spiel;
	private SoundVerwalter sounds;
	private ToastVerwalter toasts;
	private SharedPreferences preferences;
	private final Thread.UncaughtExceptionHandler defaultHandler = Thread
			.getDefaultUncaughtExceptionHandler();

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A recreated activity gets its start intent again, but its new game was already started,
		// so the saved state is loaded instead.
		if (savedInstanceState != null) {
			getIntent().removeExtra(EXTRA_SPIEL_NEU);
		}

		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		// Titel des Windows entfernen
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.spiel);

	}

	@Override
	protected void onResume() {
		super.onResume();
		sounds = new SoundVerwalter();
		toasts = new ToastVerwalter();
		// Needs the layout set in onCreate, which always runs before onResume.
		view = (SpielView) findViewById(R.id.spiel_view);
		spiel = new Spiel();
		view.setSpiel(spiel);
		spiel.setSounds(sounds);
		spiel.setToasts(toasts);

		final Intent intent = getIntent();
		// The extra is removed after first use, so a later resume restores the persisted game
		// instead of starting a new one again.
		if (intent.getBooleanExtra(EXTRA_SPIEL_NEU, false)) {
			intent.removeExtra(EXTRA_SPIEL_NEU);
		} else {
			spiel.ladeDaten(preferences);
		}

		// Lets the hardware volume keys control the music stream while this screen is shown.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// init comes before the lade calls and setEntscheider, so the sounds are loaded into the
		// newly initialised manager and isMuted is asked on playback.
		sounds.init();
		sounds.setEntscheider(this);

		sounds.lade(getApplicationContext(), R.raw.explosion);
		sounds.lade(getApplicationContext(), R.raw.click);
		sounds.lade(getApplicationContext(), R.raw.wrong);

		// Each achievement gets a toast with its icon, its text and the toast id Spiel shows it by.
		toasts.erzeugeToast(this,
				R.drawable.errungenschaften_e_kette_5,
				R.string.achievment_chain_5, Spiel.TOAST_ERRUNGENSCHAFT_KI_SPIEL_KETTENREAKTION_5);
		toasts.erzeugeToast(this,
				R.drawable.errungenschaften_e_kette_10,
				R.string.achievment_chain_10, Spiel.TOAST_ERRUNGENSCHAFT_KI_SPIEL_KETTENREAKTION_10);
		toasts.erzeugeToast(this,
				R.drawable.errungenschaften_e_nicht_sprengbereit,
				R.string.achievment_ai_peace, Spiel.TOAST_ERRUNGENSCHAFT_KI_SPIEL_GEWONNEN_OHNE_VERBLEIBENDE_FUENFER);
		toasts.erzeugeToast(this,
				R.drawable.errungenschaften_e_alles_meins,
				R.string.achievment_ai_all_is_mine, Spiel.TOAST_ERRUNGENSCHAFT_KI_SPIEL_GEWONNEN_UND_ALLES_EROBERT);
		toasts.erzeugeToast(this,
				R.drawable.errungenschaften_e_k_30,
				R.string.achievment_ai_30, Spiel.TOAST_ERRUNGENSCHAFT_KI_SPIEL_IN_WENIGER_ALS_30_ZUEGEN_GEWONNEN);
		toasts.erzeugeToast(this,
				R.drawable.errungenschaften_e_sprengbereit,
				R.string.achievment_ai_rumble, Spiel.TOAST_ERRUNGENSCHAFT_KI_SPIEL_SPRENGBEREIT_GEWONNEN);
		toasts.erzeugeToast(this,
				R.drawable.errungenschaften_e_verloren,
				R.string.achievment_ai_lost, Spiel.TOAST_ERRUNGENSCHAFT_KI_SPIEL_VERLOREN);
		toasts.erzeugeToast(this,
				R.drawable.errungenschaften_e_pvp,
				R.string.achievment_pvp, Spiel.TOAST_ERRUNGENSCHAFT_PVP_SPIEL_GESPIELT);
		
		// The thread is created only after the view, game, sounds and toasts are wired, so its
		// first run never meets a missing collaborator.
		spielThread = new SpielThread(view, spiel);
		spielThread.setIntervall(30L);
		spielThread.starte();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// stoppe followed by join waits until the thread has ended, so it cannot touch spiel or
		// view after they are saved and nulled below.
		spielThread.stoppe();
		try {
			spielThread.join();
		} catch (final InterruptedException e) {
			// Passiert nicht
		}
		spielThread = null;
		sounds.exit();
		// Detaching the decider and the game's sounds before spiel is nulled keeps isMuted from
		// reading a null spiel.
		sounds.setEntscheider(null);
		spiel.setSounds(null);
		// Saved only after the thread has ended, so the stored state cannot change mid-write.
		spiel.persistiereDaten(preferences);

		spiel = null;
		sounds = null;
		toasts = null;
		view = null;
	}

	@Override
	public boolean isMuted(int id) {
		// The click sound is always muted; every other sound follows the game's sound setting.
		if (id == R.raw.click) {
			return true;
		}
		return !spiel.isSoundAktiv();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
