package de.raltetec.android.engine.images;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.Log;

/**
 * Klasse, um die Bitmaps eines Spiels bequem laden zu koennen. Alle Moeglichkeiten, Bitmaps zu laden sind hier
 * enthalten. Nach dem erzeugen dieser Klasse sind die Bilder jedoch nicht gueltig, eine Initialisierung ist mit
 * {@link ExtendedImageHolder#init(Resources)} notwendig.
 * 
 */
public abstract class ExtendedImageHolder {

	// ------------------------------------------------------------------------
	// Objekt-Variablen
	// ------------------------------------------------------------------------

	/** ImageHolder, welches die Bitmaps enthaelt. **/
	private ImageHolder holder = null;

	// ------------------------------------------------------------------------
	// Methoden
	// ------------------------------------------------------------------------

	/**
	 * Ladet und initialisiert die Bilder neu. Sie werden im Hintergrund geladen. Um sie nutzen zu können, muss
	 * {@link ExtendedImageHolder#getBitmap(int)} benutzt werden!
	 * 
	 * @param resources Resource, aus welcher die Bilder gelesen werden sollen.
	 */
	public final synchronized void init(final Resources resources) {
		// Recycles the previous images first, so a repeated init invalidates every bitmap fetched
		// before.
		exit();
		// A new holder is needed because a recycled one stays in recycling mode and rejects all
		// further images.
		holder = new ImageHolder(resources);
		// The holder is already set here, so erzeugeBitmaps called from the subclass can use it.
		initialisiereImages(resources);
	}

	/**
	 * Erzeugt mehrere skalierte Bitmaps.
	 * 
	 * @param resources Resource, aus welcher die Bilder gelesen werden sollen.
	 * @param ids Array der Drawable-Ids, welche geladen, skaliert und erzeugt werden sollen.
	 * @param breite Gewuenschte Breite.
	 * @param hoehe Gewuenschte Hoehe.
	 */
	public final void erzeugeBitmaps(final Resources resources, final int[] ids, final int breite, final int hoehe) {
		// Precondition: init has run and exit has not. Otherwise holder is null and this throws.
		for (final int id : ids) {
			// Returns at once while loading continues in the background. IDs that are already
			// requested are ignored.
			holder.addImage(id, breite, hoehe);
		}
	}

	/**
	 * Beendet den ExtendedImageHolder und gibt alle Bitmaps frei.
	 */
	public final synchronized void exit() {
		if (holder != null) {
			holder.recycle();
			holder = null;
		}
	}

	/**
	 * Liefert ein geladenes Bitmap.
	 * 
	 * @param id ID (welches aus dem Drawable abgeleitet wurde), welches das Bild eindeutig identifiziert und gelesen
	 *        werden soll.
	 * @return Geladenes Bitmap oder {@code null}, wenn zu der ID (noch) kein Bild geladen ist.
	 */
	public final synchronized Bitmap getBitmap(final int id) {
		if (holder != null) {
			final Bitmap bild = holder.getImage(id);

			// Fehler melden, falls das Bild schon recycled ist!
			if (bild != null && bild.isRecycled()) {
				// The recycled bitmap is still returned, so drawing must go through Zeichenhilfe's
				// checks.
				Log.e("SISTANCE", "Das Bild mit der ID '" + id + "' wird abgerufen, obwohl es recycled ist.");
			}

			return bild;
		}
		return null;
	}

	// --------------------------------------------------------------------------
	// Hilfe-Methoden
	// --------------------------------------------------------------------------

	/**
	 * Initialisiert alle Images des ExtendedImageHolders (via {@link ExtendedImageHolder#erzeugeBitmaps(Resources, int[], int, int)}.
	 * 
	 * @param resources Liest alle Bilder aus dieser Resource und speichert sie ein.
	 */
	protected abstract void initialisiereImages(final Resources resources);
}
