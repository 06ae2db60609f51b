package de.raltetec.android.engine.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Window;
import android.view.WindowManager;

import de.raltetec.android.engine.SpielThread;
import de.raltetec.android.engine.sound.SoundEntscheider;
import de.raltetec.android.engine.sound.SoundVerwalter;
import de.raltetec.android.engine.spiel.IDefaultSpiel;
import de.raltetec.android.engine.toast.ToastVerwalter;
import de.raltetec.android.engine.view.DefaultSpielView;

/**
 * Subclasses supply the layout and view IDs and the game. As SoundEntscheider it answers isMuted
 * for its own sound manager.
 */
public abstract class DefaultSpielActivity extends Activity implements SoundEntscheider {

	// -------------------------------------------------------------------------
	// Objekt-Variablen
	// -------------------------------------------------------------------------

	/** Das Default-Spiel, welches dargestellt/benutzt werden soll. **/
	private IDefaultSpiel spiel;
	/** View, auf der das Spiel dargestellt werden soll. **/
	private DefaultSpielView view;
	/** Spielschleife, welches das Spiel vorrechnet. **/
	private SpielThread spielThread;
	/** SoundVerwalter fuer die View. **/
	private SoundVerwalter sounds;
	/** ToastVerwalter fuer das jetzige Spiel. **/
	private ToastVerwalter toasts;
	/** SharedPreferences, worin der Spielstand gespeichert wird. **/
	private SharedPreferences preferences;

	// -------------------------------------------------------------------------
	// Konstruktoren
	// -------------------------------------------------------------------------

	/**
	 * Konstruktor der OberKlasse.
	 * 
	 * @param layoutId Layout-Id, das benutzt werden soll, um das Spiel zu anzuzeigen.
	 * @param viewId Id der DefaultSpielView (welche meist auch das Layout beinhaltet).
	 */
	public DefaultSpielActivity(final int layoutId, final int viewId) {
		// Android creates activities through a no-argument constructor, so each subclass needs one
		// that passes fixed IDs here.
		this.layoutId = layoutId;
		this.viewId = viewId;
	}

	// -------------------------------------------------------------------------
	// Overriding der Methoden
	// -------------------------------------------------------------------------

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A recreated activity gets its start intent again, but its new game was already started,
		// so the saved state is loaded instead.
		if (savedInstanceState != null) {
			getIntent().removeExtra(EXTRA_SPIEL_NEU);
		}

		// Spielstand speichern und laden
		preferences = PreferenceManager.getDefaultSharedPreferences(this);

		// Fullscreen, kein Titel & Layout setzen.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Window features and flags must be set before setContentView, otherwise
		// requestWindowFeature throws.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(layoutId);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Everything is rebuilt on every resume and dropped on pause. The game lives only between
		// the two, and its state survives only through the preferences.
		sounds = erzeugeSoundVerwalter();
		toasts = erzeugeToastVerwalter();
		// The view with viewId must be a DefaultSpielView inside layoutId, otherwise the cast or
		// the next call fails.
		view = (DefaultSpielView) findViewById(viewId);

		// Spiel initialisieren
		spiel = erzeugeSpiel();
		// erzeugeSpiel must not return null, because the game is used here without a check.
		view.setSpiel(spiel);
		spiel.setSounds(sounds);
		spiel.setToasts(toasts);

		// Intent auslesen...
		final Intent intent = getIntent();
		// getIntent returns the same Intent on every resume. Removing the extra means only the
		// first resume starts a new game and later ones load the saved state.
		if (intent.getBooleanExtra(EXTRA_SPIEL_NEU, false)) {

			// Kuentige Weiterverwendungen!
			intent.removeExtra(EXTRA_SPIEL_NEU);

			// Solls neu erzeugt werden?
			spiel.erzeugeNeu(preferences, intent);
		} else {
			spiel.ladeDaten(preferences);
		}

		// Soundverwalter initialisieren
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// A subclass returning null from erzeugeSoundVerwalter gets no sounds, and ladeSounds is
		// never called.
		if (sounds != null) {
			sounds.init();
			sounds.setEntscheider(this);
			ladeSounds();
		}

		// Toastverwalter initialisieren
		if (toasts != null) {
			erzeugeToasts();
		}

		// Spielthread initialisieren und los!
		spielThread = new SpielThread(view, spiel);
		// 30 ms replaces the default of 20, giving about 33 logic steps per second.
		spielThread.setIntervall(30L);
		spielThread.starte();
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Spielthread erstmal stoppen, gleich darauf lauern und wegschmeissen
		spielThread.stoppe();
		try {
			// Joining makes sure doSpiellogik has finished before the state is persisted and the
			// references are cleared.
			spielThread.join();
		} catch (final InterruptedException exc) {
			// Unterbrechung beim Warten wird ignoriert
		}
		spielThread = null;

		// Soundverwalter stoppen
		if (sounds != null) {
			sounds.exit();
			sounds.setEntscheider(null);
			spiel.setSounds(null);
		}

		// This runs only after the loop thread has stopped, so the saved state is not changed
		// while it is written.
		spiel.persistiereDaten(preferences);

		// Objekt-Referenzen killen
		spiel = null;
		sounds = null;
		toasts = null;
		view = null;
	}

	// -------------------------------------------------------------------------
	// Hilfe-Methoden
	// -------------------------------------------------------------------------

	/**
	 * Erzeugt einen neuen Toast ueber den ToastVerwalter, falls einer vorhanden ist. Ansonsten passiert nichts.
	 * 
	 * @param icon Drawable-ID des Bildes neben dem Text (0 fuer keines).
	 * @param toastText ID des Textes, welcher angezeigt werden soll.
	 * @param toastId ID, unter welcher der Toast spaeter angezeigt wird.
	 * @return {@code true}, wenn ein Toast erzeugt wurde, sonst {@code false}
	 */
	protected final boolean erzeugeToast(final int icon, final int toastText, final int toastId) {
		if (toasts != null) {
			return toasts.erzeugeToast(this, icon, toastText, toastId);
		}
		// This is also returned while paused, since toasts is null then.
		return false;
	}

	/**
	 * Laedt einen Sound in den SoundVerwalter, falls einer vorhanden ist.
	 * 
	 * @param id ID des Sounds, welcher geladen werden soll.
	 */
	protected final void ladeSound(final int id) {
		if (sounds != null) {
			sounds.lade(this.getApplicationContext(), id);
		}
	}

	// -------------------------------------------------------------------------
	// Implementing der Methoden
	// -------------------------------------------------------------------------

	@Override
	public boolean isMuted(final int soundId) {
		// Hier pruefen, ob gemuted werden soll!
		if (!preferences.getBoolean("preference_fx_an_aus", true)) {
			// The global switch is checked first, and both switches default to true, so missing
			// preferences mean the sound plays.
			return true;
		}

		// Kontrolle des einzelnen Sounds ueber bool-Preferences machen!
		if (!preferences.getBoolean("preference_explosion_fx_an_aus" + Integer.toString(soundId), true)) {
			// The key is the prefix plus the decimal ID. For example, soundId 7 reads
			// "preference_explosion_fx_an_aus7".
			return true;
		}

		// Sound abspielen!
		return false;
	}

	// -------------------------------------------------------------------------
	// Hilfe-Methoden
	// -------------------------------------------------------------------------

	/**
	 * Erzeugt den SoundVerwalter. Standard-Verhalten: Einen Default-Verwalter erzeugen.
	 * 
	 * @return SoundVerwalter, dessen Sounds verwendet werden sollen, oder {@code null} fuer keine Sounds.
	 */
	protected SoundVerwalter erzeugeSoundVerwalter() {
		// Overrides may return null to run without sounds.
		return new SoundVerwalter();
	}

	/**
	 * Erzeugt den ToastVerwalter. Standard-Verhalten: Einen Default-Verwalter erzeugen.
	 * 
	 * @return ToastVerwalter, dessen Toasts verwendet werden sollen, oder {@code null} fuer keine Toasts.
	 */
	protected ToastVerwalter erzeugeToastVerwalter() {
		return new ToastVerwalter();
	}

	/**
	 * Erzeugt die Toasts, welche benutzt werden sollen. Wird nur aufgerufen, wenn ein ToastVerwalter existiert.
	 */
	protected void erzeugeToasts() { }

	/**
	 * Laedt die Sounds, welche benutzt werden sollen. Wird der Verwalter nicht erzeugt, so sind sie nicht aktiv.
	 */
	protected void ladeSounds() { }

	/**
	 * Erzeugt das Spiel, welches angezeigt werden soll.
	 * 
	 * @return Das angezeigte und abgespielte Spiel (keine NullPointerException!).
	 */
	protected abstract IDefaultSpiel erzeugeSpiel();

	// -------------------------------------------------------------------------
	// Wichtige Konstanten
	// -------------------------------------------------------------------------

	/**
	 * Teilt einem <code>Intent</code> mit, dass ein Spiel neu gestartet werden soll!
	 */
	private static final String EXTRA_SPIEL_NEU = "Neues Spiel starten";

	// -------------------------------------------------------------------------
	// Angepasste Konstanten
	// -------------------------------------------------------------------------

	/** Gibt das Layout an, in welches die DefaultSpielView gehoert. **/
	private final int layoutId;
	/** Gibt die View-ID an, welches des Spiel auf den Bildschirm malt. **/
	private final int viewId;

}
