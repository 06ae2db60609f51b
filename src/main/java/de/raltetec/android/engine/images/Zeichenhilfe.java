package de.raltetec.android.engine.images;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;

/**
 * Hilfe-Methoden, um spezielle Dinge auf Canvases platzieren zu koennen. Hier sind nur statische Methoden, da kein
 * Objekt erzeugt wird.
 * 
 */
public final class Zeichenhilfe {

	// -------------------------------------------------------------------------
	// Methoden
	// -------------------------------------------------------------------------

	/**
	 * Versucht, das uebergebene Bitmap auf Canvas zu zeichnen. Wenn {@code bitmap} fehlt oder recycled ist, so wird
	 * dies aufgefangen, nicht gezeichnet und {@code false} zurueckgegeben.
	 * 
	 * @param bitmap Zeichnendes Bitmap.
	 * @param x X-Wert, wo das Bild gezeichnet werden soll (0 = links).
	 * @param y Y-Wert, wo das Bild gezeichnet werden soll (0 = oben).
	 * @param canvas Canvas, auf welches die Objekte gezeichnet werden sollen.
	 * @return {@code true}, wenn alles gut ging, mit {@code false} wenn das bild recycled wurde.
	 */
	public static boolean drawBitmapOnCanvas(final Bitmap bitmap, final float x, final float y, final Canvas canvas) {
		// The pre-check cannot rule out another thread recycling the bitmap before the draw, so
		// the exception is handled as well.
		if (bitmap == null || bitmap.isRecycled()) {
			return false;
		}
		try {
			// A null paint draws with default settings.
			canvas.drawBitmap(bitmap, x, y, null);
			return true;
		} catch (final RuntimeException exc) {

			// Cycling abfangen!
			for (final StackTraceElement entry : exc.getStackTrace()) {
				// Only exceptions recognised as coming from a recycled bitmap, by stack frame or
				// by message, return false.
				if (entry.getMethodName().equals("throwIfRecycled") && entry.getClassName().equals("Canvas")) {
					Log.e("SISTANCE", "Recycling-Sicherung schlug an.");
					return false;
				}
			}
			if (exc.getMessage().contains("recycled bitmap")) {
				Log.e("SISTANCE", "Recycling-Sicherung schlug an.");
				return false;
			}
			// Sonstige Exception weitergeben
			throw exc;
		}
	}

	/**
	 * Zeichnet einen Rahmen(!) im uebergebenen Canvas mit der angebenen Farbe. Jeder Farbkanal liegt zwischen
	 * {@code 0} und {@code 255}.
	 * 
	 * @param x X-Wert der linken Kante (0 = links).
	 * @param y Y-Wert der oberen Kante (0 = oben).
	 * @param w X-Wert der rechten Kante.
	 * @param h Y-Wert der unteren Kante.
	 * @param canvas Canvas, auf welches die Farben gezeichnet werden sollen.
	 * @param a Alphakanal des Farbwertes.
	 * @param r Rotkanals des Farbwertes.
	 * @param g Gruenkanals des Farbwertes.
	 * @param b Blaukanals des Farbwertes.
	 */
	public static void drawRectOnCanvas(final float x, final float y, final float w, final float h, final Canvas canvas, final int a, final int r, final int g, final int b) {

		// A new Paint is created on every call.
		final Paint paint = new Paint();
		// STROKE draws only the outline.
		paint.setStyle(Paint.Style.STROKE);
		paint.setARGB(a, r, g, b);

		// w and h are the right and bottom edges, not sizes. For example, x 10 and w 50 give a
		// frame 40 wide.
		canvas.drawRect(x, y, w, h, paint);
	}

	/**
	 * Konstuktor. Privat, da es keinen Sinn macht, ein Objekt dieser Klasse zu erzeugen.
	 */
	private Zeichenhilfe() {
		super();
	}
}
