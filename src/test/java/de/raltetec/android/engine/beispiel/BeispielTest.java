/*
 * Starts the example activity under Robolectric on a 480 by 800 portrait mdpi screen and drives it
 * with touch events. The setup builds the activity, creates and sizes its surface by direct
 * callback calls, and reports the click sound as loaded; the teardown pauses the activity only
 * while it still holds a loop thread. The tests check the click path through events, count, sound
 * and toast, the handling of a finger that leaves its element or a cancelled gesture, the animated
 * drawing, saving, loading and resetting across pause and recreation, and muting by preference
 * keys.
 */
package de.raltetec.android.engine.beispiel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.widget.TextView;

import de.raltetec.android.engine.activity.DefaultSpielActivity;
import de.raltetec.android.explode.Geraet;
import de.raltetec.android.explode.R;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 17: das Beispiel des README auf dem allgemeinen Rahmen der Engine, unter Robolectric gestartet.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
public class BeispielTest {

	private ActivityController<BeispielActivity> controller;
	private BeispielActivity activity;
	private BeispielView view;

	@Before
	public void starte() {
		// setup runs the activity through create, start and resume, and idling the main looper
		// then runs any posted work before the surface callbacks.
		controller = Robolectric.buildActivity(BeispielActivity.class).setup();
		ShadowLooper.idleMainLooper();
		activity = controller.get();
		view = (BeispielView) activity.findViewById(R.id.beispiel_view);
		// surfaceChanged gets the view's laid-out width and height, so the helper bitmap matches
		// the 480 by 800 screen.
		view.surfaceCreated(view.getHolder());
		view.surfaceChanged(view.getHolder(), PixelFormat.RGBA_8888, view.getWidth(), view.getHeight());
		// Without this report the pool treats the click sound as unloaded and the click plays
		// nothing.
		shadowOf(soundPool()).notifyResourceLoaded(R.raw.click, true);
		ShadowLooper.idleMainLooper();
	}

	@After
	public void halteAn() {
		// Stops the loop of each test before the next one starts.
		if (feld(DefaultSpielActivity.class, activity, "spielThread") != null) {
			controller.pause();
		}
	}

	private BeispielSpiel spiel() {
		return (BeispielSpiel) view.getSpiel();
	}

	/**
	 * Two reflective steps: the activity's sounds field, then that manager's soundPool.
	 */
	private SoundPool soundPool() {
		return (SoundPool) feld(de.raltetec.android.engine.sound.SoundVerwalter.class,
				feld(DefaultSpielActivity.class, activity, "sounds"), "soundPool");
	}

	private void finger(final int aktion, final BeispielSpiel.Element element) {
		final long zeit = SystemClock.uptimeMillis();
		// The touch lands 10 pixels right of and below the element's corner; no two elements
		// overlap and each is at least 60 pixels wide and high, so exactly that element is hit.
		view.dispatchTouchEvent(MotionEvent.obtain(zeit, zeit, aktion, element.getX() + 10, element.getY() + 10, 0));
	}

	private void klickeKnopf() {
		finger(MotionEvent.ACTION_DOWN, spiel().getKnopf());
		finger(MotionEvent.ACTION_UP, spiel().getKnopf());
	}

	@Test
	public void klickAufDenKnopfZaehltSpieltSoundUndZeigtToast() {
		klickeKnopf();
		// Down and up on the same element give down, up, clicked in that order, and the click
		// raises the count to 1.
		assertEquals(Arrays.asList("down", "up", "clicked"), spiel().getKnopf().getEreignisse());
		assertEquals(1, spiel().getKlicks());
		assertTrue(shadowOf(soundPool()).wasResourcePlayed(R.raw.click));
		assertEquals(activity.getString(R.string.anleitung_1_0),
				((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString());
	}

	@Test
	public void fingerDerDasElementVerlaesstKlicktNicht() {
		finger(MotionEvent.ACTION_DOWN, spiel().getKnopf());
		// Moving onto the sign sends leave to the button and enter to the sign; the following up
		// reaches the sign without a click because the press began on the button.
		finger(MotionEvent.ACTION_MOVE, spiel().getSchild());
		finger(MotionEvent.ACTION_UP, spiel().getSchild());
		assertEquals(Arrays.asList("down", "leave"), spiel().getKnopf().getEreignisse());
		assertEquals(Arrays.asList("enter", "up"), spiel().getSchild().getEreignisse());
		assertEquals(0, spiel().getKlicks());

		// Eine vom System abgebrochene Geste haelt die naechste nicht auf.
		finger(MotionEvent.ACTION_DOWN, spiel().getKnopf());
		// The sign's log is cleared after the cancel, so only the fresh down and up are compared,
		// and they click normally.
		finger(MotionEvent.ACTION_CANCEL, spiel().getKnopf());
		spiel().getSchild().getEreignisse().clear();
		finger(MotionEvent.ACTION_DOWN, spiel().getSchild());
		finger(MotionEvent.ACTION_UP, spiel().getSchild());
		assertEquals(Arrays.asList("down", "up", "clicked"), spiel().getSchild().getEreignisse());
	}

	@Test
	public void animiertesElementWirdMitSeinenBildernGezeichnet() {
		final BeispielSpiel.Element explosion = spiel().getExplosion();
		// A tick above 5 shows the loop advances the animation before the pixel is checked.
		assertTrue(Geraet.warteBis(() -> explosion.getTick() > 5));
		// Die Mitte der Explosion ist in jedem Bild orange.
		assertTrue(Geraet.warteBis(() -> {
			// Offset 30,30 is the centre of the 60 by 60 element; the helper bitmap is read rather
			// than the screen.
			final int farbe = view.getHilfsBitmap().getPixel(explosion.getX() + 30, explosion.getY() + 30);
			return Color.red(farbe) > 150 && Color.blue(farbe) < 100;
		}));
	}

	@Test
	public void pauseSpeichertWeiterLaedtUndNeuesSpielSetztZurueck() {
		klickeKnopf();
		klickeKnopf();
		// Two clicks, then pause stores 2 under the key, and resume loads it back into the game.
		controller.pause();
		final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
		assertEquals(2, preferences.getInt("Beispiel: Klicks", 0));
		controller.resume();
		assertEquals(2, spiel().getKlicks());

		controller.pause();
		// The extra makes the next resume start a new game with count 0, and the activity removes
		// the extra, so later resumes load the saved count again.
		activity.getIntent().putExtra("Neues Spiel starten", true);
		controller.resume();
		assertEquals(0, spiel().getKlicks());
		assertFalse(activity.getIntent().hasExtra("Neues Spiel starten"));

		// Neu erzeugt (etwa nach dem Ende des Prozesses) bekommt sie den Start-Intent wieder und
		// laedt trotzdem den Stand.
		klickeKnopf();
		controller.pause();
		// setup with a Bundle passes a saved state as on recreation; the persisted count of 1 from
		// the click after the reset is loaded despite the extra.
		final ActivityController<BeispielActivity> wieder = Robolectric.buildActivity(BeispielActivity.class,
				new Intent(activity, BeispielActivity.class).putExtra("Neues Spiel starten", true)).setup(new Bundle());
		assertEquals(1, ((BeispielSpiel) ((BeispielView) wieder.get().findViewById(R.id.beispiel_view)).getSpiel()).getKlicks());
		wieder.pause();
	}

	@Test
	public void stummNachDenZweiPreferenceSchluesseln() {
		final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
		// The per-sound key is the prefix plus the resource id; false there mutes only that sound.
		assertFalse(activity.isMuted(R.raw.click));
		preferences.edit().putBoolean("preference_explosion_fx_an_aus" + R.raw.click, false).commit();
		assertTrue(activity.isMuted(R.raw.click));
		assertFalse(activity.isMuted(R.raw.wrong));
		// With the general key false, even a sound whose own key is true counts as muted.
		preferences.edit().putBoolean("preference_explosion_fx_an_aus" + R.raw.click, true)
				.putBoolean("preference_fx_an_aus", false).commit();
		assertTrue(activity.isMuted(R.raw.wrong));
		// Clicking while muted leaves no click play in the pool.
		klickeKnopf();
		assertFalse(shadowOf(soundPool()).wasResourcePlayed(R.raw.click));
	}

	/**
	 * Looks the field up on the given class rather than the object's runtime class, so private
	 * fields declared in DefaultSpielActivity are reachable; failures become an
	 * IllegalStateException.
	 */
	private static Object feld(final Class<?> klasse, final Object objekt, final String name) {
		try {
			final Field feld = klasse.getDeclaredField(name);
			feld.setAccessible(true);
			return feld.get(objekt);
		} catch (final ReflectiveOperationException exc) {
			throw new IllegalStateException(exc);
		}
	}
}
