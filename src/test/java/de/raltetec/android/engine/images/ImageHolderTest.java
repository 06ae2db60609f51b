/*
 * Checks that ImageHolder loads an image in the background at the requested size, refuses a second
 * add for the same id and any add after recycle, recycles late arrivals, and drops a resource that
 * is not an image without the load thread failing. Checks that Zeichenhilfe draws a bitmap,
 * refuses a null or recycled one without touching the canvas, and draws only the outline of a
 * rectangle.
 */
package de.raltetec.android.engine.images;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import de.raltetec.android.explode.Geraet;
import de.raltetec.android.explode.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 16: ImageHolder und Zeichenhilfe.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageHolderTest {

	@Test
	public void imageHolderLaedtInDerGewuenschtenGroesseUndRecycelt() {
		final ImageHolder holder = new ImageHolder(RuntimeEnvironment.getApplication().getResources());
		assertTrue(holder.addImage(R.drawable.menu, 33, 17));
		// The second add of the same id is refused, so the image keeps its first size of 33 by 17.
		assertFalse(holder.addImage(R.drawable.menu, 50, 50));
		assertTrue(Geraet.warteBis(() -> holder.getImage(R.drawable.menu) != null));
		final Bitmap bild = holder.getImage(R.drawable.menu);
		assertEquals(33, bild.getWidth());
		assertEquals(17, bild.getHeight());

		holder.recycle();
		assertTrue(bild.isRecycled());
		assertNull(holder.getImage(R.drawable.menu));
		// After recycle, new adds are refused.
		assertFalse(holder.addImage(R.drawable.www, 10, 10));
		// Ein Bild, das erst nach recycle ankommt, wird sofort freigegeben.
		final Bitmap spaet = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		holder.insertGeladenesImage(R.drawable.www, spaet);
		assertTrue(spaet.isRecycled());

		// Eine Ressource, die kein Bild ist, wird verworfen, statt den Lade-Thread abstuerzen zu lassen.
		final ImageHolder neu = new ImageHolder(RuntimeEnvironment.getApplication().getResources());
		// run is called on the test thread, so the result is known without waiting; a raw sound
		// resource cannot be decoded as an image.
		new ImageLadeThread(RuntimeEnvironment.getApplication().getResources(), R.raw.click, 10, 10, neu).run();
		assertNull(neu.getImage(R.raw.click));
	}

	@Test
	public void zeichenhilfeZeichnetBilderUndRahmenSicher() {
		final Bitmap ziel = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
		final Canvas canvas = new Canvas(ziel);
		final Bitmap rot = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		rot.eraseColor(Color.RED);
		// The 4 by 4 bitmap at 2,2 covers 2..5, so pixel 3,3 is red.
		assertTrue(Zeichenhilfe.drawBitmapOnCanvas(rot, 2, 2, canvas));
		assertEquals(Color.RED, ziel.getPixel(3, 3));

		assertFalse(Zeichenhilfe.drawBitmapOnCanvas(null, 0, 0, canvas));
		rot.recycle();
		// A recycled bitmap is refused, and its target area stays at 0.
		assertFalse(Zeichenhilfe.drawBitmapOnCanvas(rot, 10, 10, canvas));
		assertEquals(0, ziel.getPixel(11, 11));

		// Only an outline is drawn: the left-edge pixel 10,14 gets full blue and some alpha, while
		// the centre 14,14 stays 0.
		Zeichenhilfe.drawRectOnCanvas(10, 10, 18, 18, canvas, 255, 0, 0, 255);
		assertEquals(255, Color.blue(ziel.getPixel(10, 14)));
		assertTrue(Color.alpha(ziel.getPixel(10, 14)) > 0);
		assertEquals(0, ziel.getPixel(14, 14));
	}
}
