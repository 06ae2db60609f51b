/*
 * Unit tests, run under Robolectric, for single pieces of the engine. They cover the game loop's
 * ticking, its single start and its pause, and a sound manager that plays only loaded, unmuted
 * sounds and forgets them after exit. They also cover toasts keyed by id, background image loading
 * with scaling and release, the debugger's log line, hit tests and layer order in a
 * representation, and frame lookup in an animation. The loop built by schleife only bumps the two
 * counters, and most waits go through Geraet.warteBis, which polls for at most five seconds and
 * then returns false.
 */
package de.raltetec.android.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Canvas;
import android.media.SoundPool;
import android.widget.TextView;

import de.raltetec.android.engine.debugger.GameDebugger;
import de.raltetec.android.engine.images.ExtendedImageHolder;
import de.raltetec.android.engine.images.ImageHolder;
import de.raltetec.android.engine.sound.SoundVerwalter;
import de.raltetec.android.engine.toast.ToastVerwalter;
import de.raltetec.android.engine.view.AbstractUiElement;
import de.raltetec.android.engine.view.DefaultRepraesentation;
import de.raltetec.android.engine.view.DefaultSpielView;
import de.raltetec.android.engine.view.IUIElement;
import de.raltetec.android.engine.view.animation.DefaultAnimation;
import de.raltetec.android.explode.Geraet;
import de.raltetec.android.explode.R;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Die Jobs 13 bis 16 und 18 der Engine und die Zweige, auf denen sie ruhen.
 */
@RunWith(RobolectricTestRunner.class)
public class EngineTest {

	/**
	 * logik counts runs of the callback passed second to SpielThread, bilder those of the first;
	 * JUnit builds a fresh test instance per test, so both start at zero.
	 */
	private final AtomicInteger logik = new AtomicInteger();
	private final AtomicInteger bilder = new AtomicInteger();

	/**
	 * Both callbacks only increment a counter, and the short interval of 10 lets many ticks pass
	 * within one warteBis.
	 */
	private SpielThread schleife() {
		final SpielThread thread = new SpielThread(() -> bilder.incrementAndGet(), () -> logik.incrementAndGet());
		thread.setIntervall(10L);
		return thread;
	}

	@Test
	public void spielThreadRechnetUndZeichnetImTakt() throws InterruptedException {
		final SpielThread thread = schleife();
		thread.starte();
		// Both counters reaching 5 shows the loop calls each callback repeatedly, not just once.
		assertTrue(Geraet.warteBis(() -> logik.get() >= 5 && bilder.get() >= 5));
		// The join has a one-second limit, so isAlive being false proves the thread ended on its
		// own after stoppe.
		thread.stoppe();
		thread.join(1000);
		assertFalse(thread.isAlive());
	}

	@Test
	public void spielThreadStartetNurEinmalUndWartet() throws InterruptedException {
		final SpielThread thread = schleife();
		thread.starte();
		try {
			// A second starte on a running loop must throw a RuntimeException; reaching fail()
			// would mean it was accepted.
			thread.starte();
			fail();
		} catch (final RuntimeException exc) {
			// erwartet
		}
		assertTrue(Geraet.warteBis(() -> logik.get() >= 2));
		// After the wait of 1000 is set, 100 ms of sleep let the loop enter it before both
		// counters are sampled; the following 300 ms lie inside the wait.
		thread.setWartezeit(1000);
		Geraet.schlafe(100);
		final int logikVorher = logik.get();
		final int bilderVorher = bilder.get();
		Geraet.schlafe(300);
		// Waehrend der Wartezeit ruht die Logik, und es wird nicht weiter gezeichnet.
		assertEquals(logikVorher, logik.get());
		assertEquals(bilderVorher, bilder.get());
		// Logic resumes within warteBis's five seconds, so the wait pauses the loop rather than
		// ending it.
		assertTrue(Geraet.warteBis(() -> logik.get() > logikVorher));
		thread.stoppe();
		thread.join(1000);
		assertFalse(thread.isAlive());
	}

	/**
	 * Reads SoundVerwalter's private soundPool so the Robolectric shadow can fake load completion
	 * and record plays; a missing field becomes an IllegalStateException.
	 */
	private static SoundPool pool(final SoundVerwalter verwalter) {
		try {
			final Field feld = SoundVerwalter.class.getDeclaredField("soundPool");
			feld.setAccessible(true);
			return (SoundPool) feld.get(verwalter);
		} catch (final ReflectiveOperationException exc) {
			throw new IllegalStateException(exc);
		}
	}

	@Test
	public void soundVerwalterSpieltGeladeneSounds() {
		final SoundVerwalter sounds = new SoundVerwalter();
		sounds.lade(RuntimeEnvironment.getApplication(), R.raw.click);
		// The shadow pool reports nothing by itself; notifyResourceLoaded signals success, and
		// idling the main looper delivers that callback before play is called.
		shadowOf(pool(sounds)).notifyResourceLoaded(R.raw.click, true);
		ShadowLooper.idleMainLooper();
		sounds.play(R.raw.click);
		assertTrue(shadowOf(pool(sounds)).wasResourcePlayed(R.raw.click));
	}

	@Test
	public void soundVerwalterSpieltNurGeladeneUnGemuteteUndVergisstBeimExit() {
		final SoundVerwalter sounds = new SoundVerwalter();
		sounds.lade(RuntimeEnvironment.getApplication(), R.raw.click);
		sounds.lade(RuntimeEnvironment.getApplication(), R.raw.wrong);
		sounds.lade(RuntimeEnvironment.getApplication(), R.raw.explosion);
		final SoundPool pool = pool(sounds);
		// Only click and explosion are reported loaded, so wrong stays unloaded.
		shadowOf(pool).notifyResourceLoaded(R.raw.click, true);
		shadowOf(pool).notifyResourceLoaded(R.raw.explosion, true);
		ShadowLooper.idleMainLooper();
		// The decider returns true for explosion only, and the loaded explosion is then not
		// played, so true means muted; wrong is skipped because it never loaded.
		sounds.setEntscheider(id -> id == R.raw.explosion);
		sounds.play(R.raw.wrong);
		sounds.play(R.raw.explosion);
		assertFalse(shadowOf(pool).wasResourcePlayed(R.raw.wrong));
		assertFalse(shadowOf(pool).wasResourcePlayed(R.raw.explosion));

		// Click had been loaded before, yet after exit and init it is not played, so exit drops
		// the loaded state; the pool is fetched again rather than reusing the earlier reference.
		sounds.exit();
		sounds.init();
		sounds.play(R.raw.click);
		assertFalse(shadowOf(pool(sounds)).wasResourcePlayed(R.raw.click));
	}

	@Test
	public void toastVerwalterBautUndZeigtToastsNachIdUndLehntBelegteIdAb() {
		final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final ToastVerwalter toasts = new ToastVerwalter();
		// Id 3 is free, so the first toast is built; the second call with the same id is refused
		// even though its text differs.
		assertTrue(toasts.erzeugeToast(activity, R.drawable.menu, R.string.achievment_pvp, 3));
		assertFalse(toasts.erzeugeToast(activity, R.drawable.menu, R.string.achievment_ai_30, 3));
		// The shown toast's toast_text holds the first text, proving id 3 kept the first toast.
		toasts.zeigeToast(3);
		assertEquals(activity.getString(R.string.achievment_pvp),
				((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString());
		// Id 4 was never built, so showing it adds no toast and the count stays at 1.
		toasts.zeigeToast(4);
		assertEquals(1, ShadowToast.shownToastCount());
	}

	@Test
	public void extendedImageHolderLaedtSkaliertUndGibtFrei() {
		// The subclass registers two drawables scaled to 30 by 20; init loads them in the
		// background, hence the polling.
		final ExtendedImageHolder bilder = new ExtendedImageHolder() {
			@Override
			protected void initialisiereImages(final android.content.res.Resources resources) {
				erzeugeBitmaps(resources, new int[] { R.drawable.menu, R.drawable.www }, 30, 20);
			}
		};
		bilder.init(RuntimeEnvironment.getApplication().getResources());
		assertTrue(Geraet.warteBis(() -> bilder.getBitmap(R.drawable.menu) != null && bilder.getBitmap(R.drawable.www) != null));
		assertEquals(30, bilder.getBitmap(R.drawable.www).getWidth());
		assertEquals(20, bilder.getBitmap(R.drawable.www).getHeight());
		final android.graphics.Bitmap menu = bilder.getBitmap(R.drawable.menu);
		// exit recycles every loaded bitmap and forgets it, so getBitmap returns null afterwards.
		bilder.exit();
		assertTrue(menu.isRecycled());
		assertNull(bilder.getBitmap(R.drawable.menu));
	}

	@Test
	public void gameDebuggerLoggtZaehlerJedeSekunde() {
		// After doRun the test waits for a GAME-ENGINE log line that begins with the current
		// ImageHolder.counter followed by "   Free: ".
		GameDebugger.doRun();
		assertTrue(Geraet.warteBis(() -> ShadowLog.getLogsForTag("GAME-ENGINE").stream()
				.anyMatch(eintrag -> eintrag.msg.startsWith(ImageHolder.counter + "   Free: "))));
	}

	/** Ein UiElement ohne eigenes Verhalten. */
	private static AbstractUiElement element(final int x, final int y, final int w, final int h, final int layer) {
		// Every callback is empty; only position, size and layer matter for the representation
		// test.
		final AbstractUiElement element = new AbstractUiElement() {
			@Override
			public void zeichne(final Canvas canvas, final ExtendedImageHolder imageHolder) { }

			@Override
			public void fingerDown() { }

			@Override
			public void fingerUp() { }

			@Override
			public void fingerClicked() { }

			@Override
			public void fingerEnter() { }

			@Override
			public void fingerLeave() { }
		};
		element.setX(x);
		element.setY(y);
		element.setW(w);
		element.setH(h);
		element.setLayer(layer);
		return element;
	}

	@Test
	public void repraesentationTrifftKantenLehntDoppelteAbUndOrdnetNachLayer() {
		// zeichne is stubbed because only list handling and hit tests are checked.
		final DefaultRepraesentation repraesentation = new DefaultRepraesentation() {
			@Override
			public void zeichne(final DefaultSpielView spielView) { }
		};
		// oben spans 10..30 inside unten's 0..100, while mitte lies alone at 200..210.
		final IUIElement oben = element(10, 10, 20, 20, 2);
		final IUIElement unten = element(0, 0, 100, 100, 0);
		final IUIElement mitte = element(200, 200, 10, 10, 1);
		assertTrue(repraesentation.addUiElement(oben));
		assertTrue(repraesentation.addUiElement(unten));
		assertTrue(repraesentation.addUiElement(mitte));
		// A repeated element and null are both refused, so the list keeps three entries.
		assertFalse(repraesentation.addUiElement(mitte));
		assertFalse(repraesentation.addUiElement(null));
		// Added as oben, unten, mitte but listed by rising layer 0, 1, 2.
		assertSame(unten, repraesentation.getUiElemente().get(0));
		assertSame(mitte, repraesentation.getUiElemente().get(1));
		assertSame(oben, repraesentation.getUiElemente().get(2));

		// Edges count as hits: mitte with x 200 and w 10 is hit at both 200 and 210, while 211
		// misses.
		assertSame(mitte, repraesentation.getClickbaresElement(210, 210));
		assertSame(mitte, repraesentation.getClickbaresElement(200, 200));
		assertNull(repraesentation.getClickbaresElement(211, 205));
		// Wo sich Elemente ueberlagern, trifft das mit dem niedrigsten Layer.
		assertSame(unten, repraesentation.getClickbaresElement(15, 15));
	}

	@Test
	public void animationZyklischUndNicht() {
		// Three frames: index 1 gives 20, while 3 and -1 lie outside and give -1 as long as the
		// animation is not cyclic.
		final DefaultAnimation animation = new DefaultAnimation(new int[] { 10, 20, 30 });
		assertEquals(20, animation.getAnzuzeigendesImage(1));
		assertEquals(-1, animation.getAnzuzeigendesImage(3));
		assertEquals(-1, animation.getAnzuzeigendesImage(-1));
		// Once cyclic, index 5 wraps to 5 mod 3 = 2 and gives 30; an empty frame array still gives
		// -1, even at index 0.
		animation.setZyklisch(true);
		assertEquals(30, animation.getAnzuzeigendesImage(5));
		assertEquals(-1, new DefaultAnimation(new int[0]).getAnzuzeigendesImage(0));
	}
}
