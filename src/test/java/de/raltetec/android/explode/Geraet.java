package de.raltetec.android.explode;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.media.SoundPool;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import de.raltetec.android.explode.view.SpielView;

import java.lang.reflect.Field;
import java.util.function.Supplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Stand-in fuer das Geraet unter Robolectric: startet die App wie der Launcher, erzeugt und
 * vermisst die Oberflaeche der SpielView, meldet die geladenen Sounds, tippt und liest den
 * Bildschirm. Keine Spiellogik.
 */
public class Geraet {

	public final ActivityController<? extends Activity> controller;
	public final Activity activity;
	public final SpielView view;

	private Geraet(final ActivityController<? extends Activity> controller, final SpielView view) {
		this.controller = controller;
		this.activity = controller.get();
		this.view = view;
	}

	/** Startet die App auf einem Bildschirm von breite x hoehe Pixeln (mdpi). */
	public static Geraet starte(final int breite, final int hoehe) {
		return starte(breite, hoehe, null);
	}

	/** Wie {@link #starte(int, int)}, mit einem Extra am Start-Intent. */
	@SuppressWarnings("unchecked")
	public static Geraet starte(final int breite, final int hoehe, final String extraNeu) {
		RuntimeEnvironment.setQualifiers("w" + breite + "dp-h" + hoehe + "dp-"
				+ (breite > hoehe ? "land" : "port") + "-mdpi");
		final Context context = RuntimeEnvironment.getApplication();
		final Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		if (extraNeu != null) {
			intent.putExtra(extraNeu, true);
		}
		final ActivityController<? extends Activity> controller;
		try {
			controller = Robolectric.buildActivity(
					(Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
		} catch (final ClassNotFoundException exc) {
			throw new IllegalStateException(exc);
		}
		controller.setup();
		ShadowLooper.idleMainLooper();
		final Geraet geraet = new Geraet(controller, (SpielView) controller.get().findViewById(R.id.spiel_view));
		geraet.oberflaecheAn();
		return geraet;
	}

	/** Die Oberflaeche entsteht: surfaceCreated, surfaceChanged, Sounds geladen, Bilder geladen. */
	public void oberflaecheAn() {
		final SurfaceHolder holder = view.getHolder();
		view.surfaceCreated(holder);
		view.surfaceChanged(holder, PixelFormat.RGBA_8888, view.getWidth(), view.getHeight());
		meldeSoundsGeladen();
		warteAufBilder();
	}

	/** Meldet dem SoundPool der App jeden Sound als geladen (ShadowSoundPool.notifyResourceLoaded). */
	public void meldeSoundsGeladen() {
		final SoundPool pool = soundPool();
		if (pool == null) {
			return;
		}
		for (final Field feld : R.raw.class.getFields()) {
			try {
				shadowOf(pool).notifyResourceLoaded(feld.getInt(null), true);
			} catch (final IllegalAccessException exc) {
				throw new IllegalStateException(exc);
			}
		}
		ShadowLooper.idleMainLooper();
	}

	/** Der SoundPool im SoundVerwalter der laufenden Activity. */
	public SoundPool soundPool() {
		final Object verwalter = feld(activity, "sounds");
		return verwalter == null ? null : (SoundPool) feld(verwalter, "soundPool");
	}

	/** Wartet, bis alle Bilder im Hintergrund geladen sind. */
	public void warteAufBilder() {
		for (final Field feld : R.drawable.class.getFields()) {
			final long ende = System.currentTimeMillis() + 20000;
			try {
				while (view.getImageHolder().getBitmap(feld.getInt(null)) == null && warte(ende)) {
					// weiter warten
				}
			} catch (final IllegalAccessException exc) {
				throw new IllegalStateException(exc);
			}
		}
	}

	/** Ein Finger tippt auf x, y: runter, die Spielschleife laeuft, hoch. */
	public void tippe(final float x, final float y) {
		final long zeit = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(zeit, zeit, MotionEvent.ACTION_DOWN, x, y, 0));
		schlafe(60);
		view.dispatchTouchEvent(MotionEvent.obtain(zeit, zeit + 60, MotionEvent.ACTION_UP, x, y, 0));
		schlafe(60);
	}

	/** Liefert eine Kopie des Bildschirms, von einem Bild, das erst nach diesem Aufruf begann. */
	public Bitmap bildschirm() {
		vorLogik(() -> null);
		// Einmal durchlassen: doSpiellogik, dann ein ganzes neues Bild.
		final long ende = System.currentTimeMillis() + 2000;
		while (schleifeVorLogik() && warte(ende)) {
			// warten, bis die Schleife das Spiel bekommt
		}
		return vorLogik(() -> view.getHilfsBitmap().copy(Bitmap.Config.ARGB_8888, false));
	}

	/**
	 * Haelt das Spiel fest, bis die Schleife vor doSpiellogik wartet und so kein Bild halb
	 * gezeichnet ist, und liefert dann das Ergebnis der Aufgabe.
	 */
	private <T> T vorLogik(final Supplier<T> aufgabe) {
		final long ende = System.currentTimeMillis() + 5000;
		while (true) {
			synchronized (view.getSpiel()) {
				while (schleifeLaeuft() && !schleifeBlockiert() && warte(ende)) {
					// warten, bis die Schleife am Spiel blockiert
				}
				if (!schleifeBlockiert() || schleifeVorLogik() || System.currentTimeMillis() >= ende) {
					return aufgabe.get();
				}
			}
			// Mitten im Bild blockiert (der Zeichner fragt das Spiel): loslassen, bis es fertig ist.
			schlafe(5);
		}
	}

	/** Wartet bis zu fuenf Sekunden, bis die Bedingung gilt. */
	public static boolean warteBis(final java.util.function.BooleanSupplier bedingung) {
		final long ende = System.currentTimeMillis() + 5000;
		while (!bedingung.getAsBoolean()) {
			if (!warte(ende)) {
				return false;
			}
		}
		return true;
	}

	/** Zeigt der Bildschirm das geladene Bild resId (ohne seinen Rand) an der Stelle x, y? */
	public boolean zeigt(final int resId, final int x, final int y) {
		final Bitmap bild = view.getImageHolder().getBitmap(resId);
		final Bitmap schirm = bildschirm();
		for (int i = 14; i < bild.getWidth() - 14; i++) {
			for (int j = 14; j < bild.getHeight() - 14; j++) {
				if (bild.getPixel(i, j) != schirm.getPixel(x + i, y + j)) {
					return false;
				}
			}
		}
		return true;
	}

	private Thread schleife() {
		return (Thread) feld(activity, "spielThread");
	}

	private boolean schleifeLaeuft() {
		return schleife() != null && schleife().isAlive();
	}

	private boolean schleifeBlockiert() {
		final Thread schleife = schleife();
		return schleife != null && schleife.getState() == Thread.State.BLOCKED;
	}

	private boolean schleifeVorLogik() {
		final Thread schleife = schleife();
		final StackTraceElement[] stapel = schleife == null ? new StackTraceElement[0] : schleife.getStackTrace();
		return schleifeBlockiert() && stapel.length > 0 && stapel[0].getMethodName().equals("doSpiellogik");
	}

	/** Haelt die App an (onPause), falls ihre Spielschleife noch laeuft. */
	public void halteAn() {
		if (feld(activity, "spielThread") != null) {
			controller.pause();
		}
	}

	private static boolean warte(final long ende) {
		schlafe(5);
		return System.currentTimeMillis() < ende;
	}

	public static void schlafe(final long millis) {
		try {
			Thread.sleep(millis);
		} catch (final InterruptedException exc) {
			Thread.currentThread().interrupt();
		}
	}

	private static Object feld(final Object objekt, final String name) {
		try {
			final Field feld = objekt.getClass().getDeclaredField(name);
			feld.setAccessible(true);
			return feld.get(objekt);
		} catch (final ReflectiveOperationException exc) {
			throw new IllegalStateException(exc);
		}
	}
}
