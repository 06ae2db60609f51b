package de.raltetec.android.engine.beispiel;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import de.raltetec.android.engine.images.ExtendedImageHolder;
import de.raltetec.android.engine.view.DefaultSpielView;
import de.raltetec.android.explode.R;

/**
 * Die View des Beispiels (aus dem Layout beispiel) mit ihren Bildern.
 */
public class BeispielView extends DefaultSpielView {

	public BeispielView(final Context context, final AttributeSet attributeSet) {
		super(context, attributeSet, new Bilder());
	}

	/**
	 * Laedt einige Bilder der App in der Groesse, in der das Beispiel sie zeichnet.
	 */
	static class Bilder extends ExtendedImageHolder {
		@Override
		protected void initialisiereImages(final Resources resources) {
			erzeugeBitmaps(resources, new int[] { R.drawable.hintergrund }, 480, 800);
			erzeugeBitmaps(resources, new int[] { R.drawable.auswahl_play, R.drawable.auswahl_info }, 120, 60);
			erzeugeBitmaps(resources, BeispielSpiel.EXPLOSION, 60, 60);
		}
	}
}
