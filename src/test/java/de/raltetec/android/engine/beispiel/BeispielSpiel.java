/*
 * An example game on the engine that counts clicks on its start button, saves and restores that
 * count through SharedPreferences, and draws a background with three elements. The activity
 * injects the sound and toast managers, and klick uses them only once they are set.
 * erzeugeZeichner and zerstoereZeichner flip a flag that zeichne checks before it touches the
 * surface. Every element logs the finger events it receives, so tests can compare the sequences,
 * but only a click on the button reaches klick.
 */
package de.raltetec.android.engine.beispiel;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.view.SurfaceHolder;

import de.raltetec.android.engine.images.Zeichenhilfe;
import de.raltetec.android.engine.sound.SoundVerwalter;
import de.raltetec.android.engine.spiel.IDefaultSpiel;
import de.raltetec.android.engine.toast.ToastVerwalter;
import de.raltetec.android.engine.view.AnimatedUiElement;
import de.raltetec.android.engine.view.DefaultRepraesentation;
import de.raltetec.android.engine.view.DefaultSpielView;
import de.raltetec.android.engine.view.IRepraesentation;
import de.raltetec.android.engine.view.IUIElement;
import de.raltetec.android.engine.view.animation.DefaultAnimation;
import de.raltetec.android.explode.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Das Spiel des Beispiels: zaehlt die Klicks auf den Start-Knopf; ein Schild und eine endlos
 * laufende Explosion liegen auf anderen Layern.
 */
public class BeispielSpiel implements IDefaultSpiel {

	/**
	 * BeispielView loads these same ids at 60 by 60, so the frames drawn here match the ones it
	 * loads.
	 */
	static final int[] EXPLOSION = { R.drawable.exp_m_f1, R.drawable.exp_m_f4, R.drawable.exp_m_f7, R.drawable.exp_m_f10 };

	/**
	 * Preference key under which persistiereDaten writes the count and ladeDaten reads it, with 0
	 * as the default.
	 */
	private static final String SAVE_KLICKS = "Beispiel: Klicks";

	private final Repraesentation repraesentation = new Repraesentation();
	/**
	 * Layers 0, 1 and 2 put the explosion lowest and the button highest; the explosion gets image
	 * id -1 and is drawn from its animation.
	 */
	private final Element explosion = new Element(210, 500, 60, 60, 0, -1);
	private final Element schild = new Element(180, 400, 120, 60, 1, R.drawable.auswahl_info);
	private final Element knopf = new Element(180, 300, 120, 60, 2, R.drawable.auswahl_play);

	private SoundVerwalter sounds;
	private ToastVerwalter toasts;
	private int klicks;
	/** Nur solange die Oberflaeche besteht, wird gezeichnet. **/
	private volatile boolean oberflaecheDa;

	/**
	 * The cyclic animation keeps the explosion looping; the adding order does not matter because
	 * the representation sorts by layer, so the button, added first, ends up last.
	 */
	public BeispielSpiel() {
		final DefaultAnimation animation = new DefaultAnimation(EXPLOSION);
		animation.setZyklisch(true);
		explosion.setAktiveAnimation(animation);
		repraesentation.addUiElement(knopf);
		repraesentation.addUiElement(schild);
		repraesentation.addUiElement(explosion);
	}

	@Override
	public void doSpiellogik() {
		// Alles geschieht bei den Klicks.
	}

	/**
	 * The null checks let a click before injection still raise the count, just without sound or
	 * toast.
	 */
	private void klick() {
		klicks++;
		if (sounds != null) {
			sounds.play(R.raw.click);
		}
		if (toasts != null) {
			toasts.zeigeToast(BeispielActivity.TOAST_KLICK);
		}
	}

	public int getKlicks() {
		return klicks;
	}

	public Element getKnopf() {
		return knopf;
	}

	public Element getSchild() {
		return schild;
	}

	public Element getExplosion() {
		return explosion;
	}

	@Override
	public IRepraesentation getRepraesentation() {
		return repraesentation;
	}

	@Override
	public void setToasts(final ToastVerwalter toastVerwalter) {
		toasts = toastVerwalter;
	}

	@Override
	public void setSounds(final SoundVerwalter soundVerwalter) {
		sounds = soundVerwalter;
	}

	@Override
	public void erzeugeNeu(final SharedPreferences sharedPreferences, final Intent extras) {
		// Resets to zero no matter what the preferences or extras hold.
		klicks = 0;
	}

	@Override
	public void ladeDaten(final SharedPreferences preferences) {
		klicks = preferences.getInt(SAVE_KLICKS, 0);
	}

	@Override
	public void persistiereDaten(final SharedPreferences preferences) {
		// commit writes synchronously, so the count can be read from the preferences right after
		// pause.
		preferences.edit().putInt(SAVE_KLICKS, klicks).commit();
	}

	@Override
	public void erzeugeZeichner(final Resources resources) {
		// Only the flag changes here; the images come from the view's image holder.
		oberflaecheDa = true;
	}

	@Override
	public void zerstoereZeichner(final Resources resources) {
		oberflaecheDa = false;
	}

	/**
	 * Ein Element des Beispiels; es merkt sich, welche Finger-Ereignisse es erreicht haben.
	 */
	public class Element extends AnimatedUiElement {
		/**
		 * Events in arrival order as short strings; nothing here clears the list, so tests clear
		 * it themselves.
		 */
		private final List<String> ereignisse = new ArrayList<String>();

		Element(final int x, final int y, final int w, final int h, final int layer, final int imageId) {
			setX(x);
			setY(y);
			setW(w);
			setH(h);
			setLayer(layer);
			setImageId(imageId);
		}

		public List<String> getEreignisse() {
			return ereignisse;
		}

		@Override
		public void fingerDown() {
			ereignisse.add("down");
		}

		@Override
		public void fingerUp() {
			ereignisse.add("up");
		}

		@Override
		public void fingerClicked() {
			ereignisse.add("clicked");
			// Every element logs the click, but only the button counts it.
			if (this == knopf) {
				klick();
			}
		}

		@Override
		public void fingerEnter() {
			ereignisse.add("enter");
		}

		@Override
		public void fingerLeave() {
			ereignisse.add("leave");
		}
	}

	/**
	 * Zeichnet Hintergrund und Elemente (nach Layer sortiert) in die Hilfsbitmap und bringt sie auf
	 * die Oberflaeche.
	 */
	private class Repraesentation extends DefaultRepraesentation {
		@Override
		public void zeichne(final DefaultSpielView spielView) {
			// Without a surface nothing is drawn, not even into the helper bitmap.
			if (!oberflaecheDa) {
				return;
			}
			final Canvas canvas = spielView.getHilfsCanvas();
			// The background goes first at 0,0, then the elements in layer order, so higher layers
			// paint over lower ones.
			Zeichenhilfe.drawBitmapOnCanvas(spielView.getImageHolder().getBitmap(R.drawable.hintergrund), 0, 0, canvas);
			for (final IUIElement element : getUiElemente()) {
				element.zeichne(canvas, spielView.getImageHolder());
			}
			final SurfaceHolder holder = spielView.getHolder();
			// lockCanvas may return null, in which case the frame stays only in the helper bitmap;
			// unlockCanvasAndPost runs only after a successful lock.
			final Canvas schirm = holder.lockCanvas();
			if (schirm != null) {
				Zeichenhilfe.drawBitmapOnCanvas(spielView.getHilfsBitmap(), 0, 0, schirm);
				holder.unlockCanvasAndPost(schirm);
			}
		}
	}
}
