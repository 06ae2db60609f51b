package de.raltetec.android.explode;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Der Start der App von der Kommandozeile (siehe README): startet sie wie der Launcher auf einem
 * Bildschirm der Groesse -Dstart.display=BxH, tippt -Dstart.taps="x,y x,y ..." und schreibt nach
 * dem Start und nach jedem Tipp den Bildschirm als PNG nach target/bildschirm. Nach jedem Tipp
 * wartet er -Dstart.pause=ms; ein Tipp, der kommt, bevor ein Zug fertig ist, geht verloren.
 */
@RunWith(RobolectricTestRunner.class)
public class Starte {

	@Test
	public void starteApp() throws IOException {
		final String[] groesse = System.getProperty("start.display", "480x800").trim().split("x");
		final Geraet geraet = Geraet.starte(Integer.parseInt(groesse[0]), Integer.parseInt(groesse[1]));
		final File ordner = new File("target/bildschirm");
		ordner.mkdirs();
		int nummer = 0;
		schreibe(geraet, new File(ordner, "bild-" + nummer + ".png"));
		final String taps = System.getProperty("start.taps", "").trim();
		final long pause = Long.parseLong(System.getProperty("start.pause", "1000").trim());
		for (final String tap : taps.isEmpty() ? new String[0] : taps.split("\\s+")) {
			final String[] xy = tap.split(",");
			geraet.tippe(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
			// Ein Zug ohne Kette braucht zwei Schritte von je 10 Bildern der Spielschleife.
			Geraet.schlafe(pause);
			nummer++;
			schreibe(geraet, new File(ordner, "bild-" + nummer + ".png"));
		}
	}

	private static void schreibe(final Geraet geraet, final File datei) throws IOException {
		final Bitmap bild = geraet.bildschirm();
		try (FileOutputStream aus = new FileOutputStream(datei)) {
			bild.compress(Bitmap.CompressFormat.PNG, 100, aus);
		}
		System.out.println(datei.getAbsolutePath());
	}
}
