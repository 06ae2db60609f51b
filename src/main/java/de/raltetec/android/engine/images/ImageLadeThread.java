package de.raltetec.android.engine.images;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

/**
 * Interne Klasse des {@link ImageHolder}, welcher lange UI-Aufgaben des Ladens der Bilder in den Hintergrund legt.
 * 
 */
public class ImageLadeThread implements Runnable {

	// -------------------------------------------------------------------------
	// Objekt-Variablen
	// -------------------------------------------------------------------------

	/** Resourcen, aus denen das Bild geladen werden muss. **/
	private final Resources resources;
	/** Zeichenbreite des Bildes. **/
	private final int breite;
	/** Zeichenhoehe des Bildes. **/
	private final int hoehe;
	/** Drawable-ID des Bildes. **/
	private final int imageId;
	/** Permanente Referenz auf das Objekt, in welches das Bild nachher platziert werden soll. **/
	private final ImageHolder holder;

	// -------------------------------------------------------------------------
	// Konstruktor
	// -------------------------------------------------------------------------

	/**
	 * Konstruktor.
	 * 
	 * @param resources Resourcen, aus denen das Bild geladen werden muss.
	 * @param imageId Drawable-ID des Bildes.
	 * @param breite Zeichenbreite des Bildes.
	 * @param hoehe Zeichenhoehe des Bildes.
	 * @param holder Referenz auf das Objekt, in welches das Bild nachher platziert werden soll.
	 */
	public ImageLadeThread(final Resources resources, final int imageId, final int breite, final int hoehe, final ImageHolder holder) {
		// Runs on its own thread and hands the finished bitmap back to the holder.
		super();
		this.imageId = imageId;
		this.breite = breite;
		this.hoehe = hoehe;
		this.holder = holder;
		this.resources = resources;
	}

	// -------------------------------------------------------------------------
	// Methoden
	// -------------------------------------------------------------------------

	@Override
	public void run() {
		// The ID is logged in hex.
		Log.d("GAME-ENGINE", "Lade Bild '" + Integer.toHexString(imageId) + "'");
		final Bitmap bitmap = BitmapFactory.decodeResource(resources, imageId);
		// Scales to exactly breite x hoehe without keeping the aspect ratio, with filtering
		// enabled. A resource that does not decode stays null and is dropped by the holder.
		final Bitmap modifiedBitmap = bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, breite, hoehe, true);
		// createScaledBitmap can return the source itself when the size already matches. Recycling
		// it then would free the result.
		if (modifiedBitmap != bitmap) {
			bitmap.recycle();
		}
		// The holder decides whether to keep or recycle the bitmap, depending on whether it is
		// recycling.
		holder.insertGeladenesImage(imageId, modifiedBitmap);
	}

}
