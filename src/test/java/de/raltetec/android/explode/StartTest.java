/*
 * Starts the app in portrait 480 by 800 and landscape 800 by 480 and checks that each shows the
 * menu. A pixel 40 left of the title's centre and a quarter down must match the same relative
 * point of the title drawable, which shows the title is drawn at its layout position. The view
 * must also have the requested size.
 */
package de.raltetec.android.explode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import de.raltetec.android.explode.spiel.Gesamtzustand;
import de.raltetec.android.explode.view.auswahlanzeige.AuswahlAufteilung;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void gestarteteAppZeigtDieAuswahlMitTitelImHochUndQuerformat() {
		zeigtAuswahlMitTitel(480, 800);
		zeigtAuswahlMitTitel(800, 480);
	}

	private static void zeigtAuswahlMitTitel(final int breite, final int hoehe) {
		final Geraet geraet = Geraet.starte(breite, hoehe);
		assertEquals(Gesamtzustand.SPIEL_AUSWAHL, geraet.view.getSpiel().getGesamtZustand());

		final AuswahlAufteilung auswahl = geraet.view.getAuswahlAufteilung();
		final Bitmap titel = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(),
				R.drawable.titel_auswahl);
		final Bitmap bild = geraet.bildschirm();
		// Die Mitte des Titels zeigt die Farbe des Titelbildes.
		final int mitte = titel.getPixel(titel.getWidth() / 2 - 40, titel.getHeight() / 4);
		final int gezeigt = bild.getPixel(auswahl.getTitelX() + auswahl.getTitelBreite() / 2 - 40,
				auswahl.getTitelY() + auswahl.getTitelHoehe() / 4);
		// Comparing hex strings makes a failure show both colours in readable form.
		assertEquals(Integer.toHexString(mitte), Integer.toHexString(gezeigt));
		assertTrue(geraet.view.getWidth() == breite && geraet.view.getHeight() == hoehe);
		// Pausing ends each start before the next orientation begins.
		geraet.controller.pause();
	}
}
