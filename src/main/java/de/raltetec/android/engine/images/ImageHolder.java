package de.raltetec.android.engine.images;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.SparseArray;

/**
 * Klasse, welche Images laden und bereithalten soll.
 * 
 */
public class ImageHolder {

	/**
	 * Raised per constructed holder and lowered in finalize. GameDebugger logs it.
	 */
	public static volatile int counter = 0;

	// -------------------------------------------------------------------------
	// Objekt-Variablen
	// -------------------------------------------------------------------------

	/**
	 * Schaltet ein, dass die Bitmaps freigegeben und geloescht werden! Hiermit kann der erzeuge-Thread wissen, ob er die
	 * Bilder noch erzeugen muss oder nicht.
	 **/
	private volatile boolean recycling;

	/** Resourcen. **/
	private final Resources resources;

	/** Bilder, welche noch gelesen werden muessen. **/
	private final SparseArray<ImageDaten> zuLadendeImages;
	/** Bilder, die gelesen wurden und nun gespeichert sind. **/
	private final SparseArray<Bitmap> geladeneImages;

	// -------------------------------------------------------------------------
	// Konstruktoren
	// -------------------------------------------------------------------------

	/**
	 * Konstruktor.
	 * 
	 * @param resources Resourcen, aus welchen die Bilder geladen werden sollen.
	 */
	public ImageHolder(final Resources resources) {
		super();
		counter++;
		// The recycle flag is one-way. No shown code resets it, so a recycled holder must be
		// replaced.
		recycling = false;

		this.resources = resources;
		zuLadendeImages = new SparseArray<ImageDaten>();
		geladeneImages = new SparseArray<Bitmap>();
	}

	// -------------------------------------------------------------------------
	// Add-Methoden
	// -------------------------------------------------------------------------

	/**
	 * Fuegt ein Image hinzu, welches in Breite und Hoehe skaliert werden soll. Ist die ID als zu ladenes Bild schon
	 * hinterlegt oder wird das Bild gerade recycled, wird nicht versucht, das Bild zu laden.
	 * 
	 * @param imageId ID des Images (welches ein Drawable identifiziert)
	 * @param breiteZeichnen Breite, auf die es geladen werden soll
	 * @param hoeheZeichnen Hoehe, auf die es geladen werden soll
	 * @return {@code true}, wenn das Laden des Bildes gestartet wurde, {@code false} sonst.
	 */
	public boolean addImage(final int imageId, final int breiteZeichnen, final int hoeheZeichnen) {
		// The lock guards both arrays and the flag, and is shared with the loader threads calling
		// insertGeladenesImage.
		synchronized (this) {
			if (recycling) {
				return false;
			}

			// Bild nicht laden, wenn's schon ladebereit ist
			if (zuLadendeImages.get(imageId, null) != null || geladeneImages.get(imageId, null) != null) {
				// IDs are never removed from zuLadendeImages, so adding an ID again with another
				// size is ignored for this holder's lifetime.
				return false;
			}

			// Bild hinzufuegen
			zuLadendeImages.put(imageId, new ImageDaten(imageId, breiteZeichnen, hoeheZeichnen));
			// One thread per image. Its callback needs this lock, so it cannot store a result
			// before this method returns.
			new Thread(new ImageLadeThread(resources, imageId, breiteZeichnen, hoeheZeichnen, this)).start();
			return true;
		}
	}

	// -------------------------------------------------------------------------
	// Get-Methoden
	// -------------------------------------------------------------------------

	/**
	 * Liefert ein Bild, falls es geladen wurde. Unter dieser ID wird nach einem geladenen Bild gesucht, ist
	 * kein Bild verfuegbar, so wird {@code null} zurueck gegeben. Wird das Bild gerade recycled, wird immer null zurueck
	 * gegeben.
	 * 
	 * @param imageId ID des Bildes, welches zurueck gegeben werden soll.
	 * @return Das Bild, welches unter dieser ID geladen wurde.
	 */
	public Bitmap getImage(final int imageId) {
		synchronized (this) {
			if (recycling) {
				return null;
			}
			// Null while the load for this ID is still running.
			return geladeneImages.get(imageId, null);
		}
	}

	// -------------------------------------------------------------------------
	// Methoden
	// -------------------------------------------------------------------------

	/**
	 * Gibt alle Bilder frei und setzt recycling auf {@code true}. Nun wird kein Bild mehr geladen.
	 */
	public void recycle() {
		synchronized (this) {
			recycling = true;

			while (geladeneImages.size() > 0) {
				// Always taking index 0 avoids the index shifts caused by removing while
				// iterating.
				final int imageId = geladeneImages.keyAt(0);
				geladeneImages.get(imageId).recycle();
				geladeneImages.remove(imageId);
			}
			return;
		}
	}

	void insertGeladenesImage(final int imageId, final Bitmap image) {
		if (image == null) {
			// A missing image is dropped. The ID stays requested but never becomes available.
			return;
		}

		synchronized (this) {
			if (recycling) {
				// An image that arrives after recycle is freed at once, so no bitmap outlives the
				// holder.
				image.recycle();
			} else {
				geladeneImages.put(imageId, image);
			}
		}
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		counter--;
	}
}
