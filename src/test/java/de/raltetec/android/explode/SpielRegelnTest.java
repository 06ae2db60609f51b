/*
 * Checks the game rules on a Spiel loaded from prepared SharedPreferences rather than through the
 * screen. Each board is given as five text rows, written under the keys ladeDaten reads, and then
 * advanced by calling doSpielClick and doSpiellogik directly, with no game-loop thread. Every test
 * builds its Spiel through the same preferences file, which is cleared each time. The tests cover
 * bursting at centre, edge and corner, chain waves, the winner, AI achievements and that the AI
 * raises only one of its own fields.
 */
package de.raltetec.android.explode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import de.raltetec.android.explode.spiel.Errungenschaften;
import de.raltetec.android.explode.spiel.Gesamtzustand;
import de.raltetec.android.explode.spiel.Spiel;
import de.raltetec.android.explode.spiel.SpielZustand;
import de.raltetec.android.explode.view.spielanzeige.SpielClickResolverValues;

import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Die Regeln, auf denen die Jobs ruhen: Platzen, Kettenreaktion, Sieger, Errungenschaften, KI.
 * Das Spiel wird aus einem gespeicherten Stand geladen (ladeDaten) und Bild fuer Bild gerechnet.
 */
@RunWith(RobolectricTestRunner.class)
public class SpielRegelnTest {

	/** Laedt ein Spiel; zeilen[y] haelt fuenf Felder: "." leer, "R3" Rot mit 3, "B1" Blau mit 1. */
	private static Spiel spiel(final int kiSpieler, final int amZug, final int runde, final String... zeilen) {
		// One shared file named "regeln" is reused; clear removes keys from the previous board
		// before new ones are written.
		final SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("regeln", 0);
		final SharedPreferences.Editor editor = sp.edit().clear();
		editor.putBoolean("Gespeichertes Spiel?", true);
		editor.putInt("Wer ist am Zug?", amZug);
		editor.putBoolean("Ist Spieler 1 eine KI?", kiSpieler == 1);
		editor.putBoolean("Ist Spieler 2 eine KI?", kiSpieler == 2);
		// The game is placed straight into a running turn with frame counters at 0.
		editor.putInt("Zustand", SpielZustand.AM_ZUG.getId());
		editor.putInt("Gesamt-Zustand", Gesamtzustand.SPIEL.getId());
		editor.putInt("Aktuelles Frame", 0);
		editor.putInt("Start-Frame", 0);
		editor.putInt("Runde", runde);
		for (int y = 0; y < 5; y++) {
			// Each row is split on whitespace and must hold at least five tokens; the token's
			// position is the x index, the row's position the y index.
			final String[] felder = zeilen[y].trim().split("\\s+");
			for (int x = 0; x < 5; x++) {
				final String feld = felder[x];
				// "R3" gives owner 1 and value 3, "B1" gives owner 2 and value 1, and any token
				// not starting with R or B counts as an empty field with value 0.
				final int besitzer = feld.startsWith("R") ? 1 : feld.startsWith("B") ? 2 : 0;
				final int wert = besitzer == 0 ? 0 : Integer.parseInt(feld.substring(1));
				editor.putInt("FELDWERT_" + x + "_" + y, wert);
				// The old value is set equal to the current one, so loading starts with no pending
				// change.
				editor.putInt("FELDWERT_ALT_" + x + "_" + y, wert);
				editor.putInt("BESITZER_" + x + "_" + y, besitzer);
			}
		}
		editor.commit();
		final Spiel spiel = new Spiel();
		spiel.ladeDaten(sp);
		return spiel;
	}

	private static SpielClickResolverValues feld(final int x, final int y) {
		// Looks up the click constant whose coordinates match; if none matches it throws
		// IllegalArgumentException.
		for (final SpielClickResolverValues wert : SpielClickResolverValues.values()) {
			if (wert.getX() == x && wert.getY() == y) {
				return wert;
			}
		}
		throw new IllegalArgumentException();
	}

	/** Tippt x, y und rechnet, bis der Zug (samt allen Wellen) vorbei ist. */
	private static void zug(final Spiel spiel, final int x, final int y) {
		// A click followed by one logic step starts the move; rechneBisZugEnde then finishes any
		// chain.
		spiel.doSpielClick(feld(x, y));
		spiel.doSpiellogik();
		rechneBisZugEnde(spiel);
	}

	private static void rechneBisZugEnde(final Spiel spiel) {
		// At most 500 steps, so a chain that never leaves BERECHNE_ERGEBNIS ends the loop instead
		// of hanging.
		for (int i = 0; i < 500 && spiel.getZustand() == SpielZustand.BERECHNE_ERGEBNIS; i++) {
			spiel.doSpiellogik();
		}
	}

	@Test
	public void platzenInMitteAmRandUndInDerEcke() {
		final Spiel mitte = spiel(0, 1, 1, ". . . . .", ". . B2 . .", ". . R5 . .", ". . . . .", ". . . . B1");
		// Red's 5 becomes 6 and bursts: (2,2) keeps 1, and each of its four neighbours gains 1 and
		// turns red, so Blue's 2 at (2,1) becomes a red 3 and the three empty neighbours hold 1
		// each, 3 in total.
		zug(mitte, 2, 2);
		assertEquals(1, mitte.getFeldwerte()[2][2]);
		assertEquals(3, mitte.getFeldwerte()[2][1]);
		assertEquals(1, mitte.getBesitzer()[2][1]);
		assertEquals(3, mitte.getFeldwerte()[1][2] + mitte.getFeldwerte()[3][2] + mitte.getFeldwerte()[2][3]);
		assertEquals(1, mitte.getBesitzer()[2][3]);

		final Spiel rand = spiel(0, 1, 1, ". . . . .", ". . . . .", "R5 B1 . . .", ". . . . .", ". . . . B1");
		// On the edge only three neighbours exist: Blue's 1 at (1,2) becomes a red 2, and (0,1)
		// and (0,3) get 1 each.
		zug(rand, 0, 2);
		assertEquals(1, rand.getFeldwerte()[0][2]);
		assertEquals(2, rand.getFeldwerte()[1][2]);
		assertEquals(1, rand.getBesitzer()[1][2]);
		assertEquals(1, rand.getFeldwerte()[0][1]);
		assertEquals(1, rand.getFeldwerte()[0][3]);

		final Spiel ecke = spiel(0, 1, 1, "R5 . . . .", ". . . . .", ". . . . .", ". . . . .", ". . . . B1");
		// In the corner only two neighbours receive 1, and the turn then passes to Blue.
		zug(ecke, 0, 0);
		assertEquals(1, ecke.getFeldwerte()[0][0]);
		assertEquals(1, ecke.getFeldwerte()[1][0]);
		assertEquals(1, ecke.getFeldwerte()[0][1]);
		assertEquals(3, ecke.getFeldwerte()[0][0] + ecke.getFeldwerte()[1][0] + ecke.getFeldwerte()[0][1]);
		assertEquals(2, ecke.getAmZugBefindlicherSpieler());
	}

	@Test
	public void kettenreaktionLaeuftWelleUmWelleNachFeldfarbe() {
		// Three red 5s in a row let one tap set off a chain along the top row.
		final Spiel spiel = spiel(0, 1, 1, "R5 R5 R5 . .", ". . . . .", ". . . . .", ". . . . .", ". . . . B1");
		spiel.doSpielClick(feld(0, 0));
		spiel.doSpiellogik();
		// (0,0) platzt sofort; (1,0) steht auf 6 und wartet auf die Welle der anderen Farbe.
		assertEquals(1, spiel.getFeldwerte()[0][0]);
		assertEquals(6, spiel.getFeldwerte()[1][0]);
		while (spiel.getFeldwerte()[1][0] == 6) {
			spiel.doSpiellogik();
		}
		// Erste Welle: nur (1,0) platzt; (2,0) hat dieselbe Farbe wie (0,0) und wartet auf 6.
		assertEquals(1, spiel.getFeldwerte()[1][0]);
		assertEquals(6, spiel.getFeldwerte()[2][0]);
		assertEquals(2, spiel.getFeldwerte()[0][0]);
		assertEquals(SpielZustand.BERECHNE_ERGEBNIS, spiel.getZustand());
		final int frame = spiel.getAktFrame();
		while (spiel.getFeldwerte()[2][0] == 6) {
			spiel.doSpiellogik();
		}
		// Measured by the frame counter, the next wave comes 10 frames after the previous one.
		assertEquals(10, spiel.getAktFrame() - frame);
		assertEquals(1, spiel.getFeldwerte()[2][0]);
		// The chain reaches the empty (3,0), which gets 1.
		assertEquals(1, spiel.getFeldwerte()[3][0]);
		assertEquals(2, spiel.getFeldwerte()[1][0]);
		rechneBisZugEnde(spiel);
		assertEquals(SpielZustand.AM_ZUG, spiel.getZustand());
		assertEquals(2, spiel.getAmZugBefindlicherSpieler());
	}

	@Test
	public void siegerIstWerDemGegnerDasLetzteFeldNimmt() {
		final Spiel rotGewinnt = spiel(0, 1, 1, "R5 B1 . . .", ". . . . .", ". . . . .", ". . . . .", ". . . . .");
		// Red takes Blue's only field: the game ends and the current player stays the winner, 1.
		zug(rotGewinnt, 0, 0);
		assertEquals(Gesamtzustand.ENDE_STATISTIK, rotGewinnt.getGesamtZustand());
		assertEquals(SpielZustand.SPIEL_BEENDET, rotGewinnt.getZustand());
		assertEquals(1, rotGewinnt.getAmZugBefindlicherSpieler());

		// The mirrored case, with Blue moving and winning.
		final Spiel blauGewinnt = spiel(0, 2, 1, "R1 B5 . . .", ". . . . .", ". . . . .", ". . . . .", ". . . . .");
		zug(blauGewinnt, 1, 0);
		assertEquals(Gesamtzustand.ENDE_STATISTIK, blauGewinnt.getGesamtZustand());
		assertEquals(2, blauGewinnt.getAmZugBefindlicherSpieler());

		// An extra blue field at (4,4) survives, so the game goes on and Blue moves next.
		final Spiel weiter = spiel(0, 1, 1, "R5 B1 . . .", ". . . . .", ". . . . .", ". . . . .", ". . . . B1");
		zug(weiter, 0, 0);
		assertEquals(Gesamtzustand.SPIEL, weiter.getGesamtZustand());
		assertEquals(2, weiter.getAmZugBefindlicherSpieler());
	}

	@Test
	public void kettenreaktionenGegenDieKi() {
		final String[] reihe = { "R5 R5 R5 R5 R5", ". . . . .", ". . . . .", ". . . . .", ". . . . B1" };
		// Against an AI Blue, five bursts in one chain earn the 5-chain achievement but not the
		// 10-chain one.
		final Spiel fuenf = spiel(2, 1, 1, reihe);
		zug(fuenf, 0, 0);
		assertTrue(fuenf.getErrungenschaften().isKiSpielKettenreaktion5());
		assertFalse(fuenf.getErrungenschaften().isKiSpielKettenreaktion10());

		// Two full rows of red 5s make a chain of at least ten bursts.
		final Spiel zehn = spiel(2, 1, 1, "R5 R5 R5 R5 R5", "R5 R5 R5 R5 R5", ". . . . .", ". . . . .", ". . . . B1");
		zug(zehn, 0, 0);
		assertTrue(zehn.getErrungenschaften().isKiSpielKettenreaktion10());

		// The same chain with no AI player earns nothing.
		final Spiel ohneKi = spiel(0, 1, 1, reihe);
		zug(ohneKi, 0, 0);
		assertFalse(ohneKi.getErrungenschaften().isKiSpielKettenreaktion5());
	}

	@Test
	public void siegGegenDieKiUndSpielGegenMenschen() {
		// Alles besetzt, kein Fuenfer, Runde 5.
		final Errungenschaften sauber = ende(spiel(2, 1, 5, "R5 B1 R1 R1 R1", "R1 R1 R1 R1 R1", "R1 R1 R1 R1 R1", "R1 R1 R1 R1 R1", "R1 R1 R1 R1 R1"), 0, 0);
		// Every field is taken, no red 5 is left after the burst, and round 5 counts as under 30
		// moves.
		assertTrue(sauber.isKiBesiegtUndAlleFelderErobert());
		assertTrue(sauber.isKiOhneVerbleibendeFuenferBesiegt());
		assertTrue(sauber.isKiInWenigerAls30ZuegenBesiegt());
		assertFalse(sauber.isKiMitMindestens5VerbleibendenFuenfernBesiegt());
		assertFalse(sauber.isKiHatGewonnen());
		assertFalse(sauber.isPvpGespielt());

		// Fuenf Fuenfer bleiben, nicht alles besetzt, Runde 40.
		final Errungenschaften sprengbereit = ende(spiel(2, 1, 40, "R5 B1 . . .", ". . . . .", ". . . . R5", ". . . . R5", ". . R5 R5 R5"), 0, 0);
		// Five red 5s remain, fields stay empty and round 40 is past the 30-move limit.
		assertTrue(sprengbereit.isKiMitMindestens5VerbleibendenFuenfernBesiegt());
		assertFalse(sprengbereit.isKiOhneVerbleibendeFuenferBesiegt());
		assertFalse(sprengbereit.isKiBesiegtUndAlleFelderErobert());
		assertFalse(sprengbereit.isKiInWenigerAls30ZuegenBesiegt());

		// Die KI (Blau) hat nur ein Feld und nimmt damit das letzte rote.
		final Spiel kiZug = spiel(2, 2, 1, "R1 B5 . . .", ". . . . .", ". . . . .", ". . . . .", ". . . . .");
		// With the AI on the move, one logic step without a click makes the AI move.
		kiZug.doSpiellogik();
		rechneBisZugEnde(kiZug);
		assertTrue(kiZug.getErrungenschaften().isKiHatGewonnen());
		assertFalse(kiZug.getErrungenschaften().isKiOhneVerbleibendeFuenferBesiegt());

		// Two humans earn only the PvP achievement, none of the AI ones.
		final Errungenschaften pvp = ende(spiel(0, 1, 1, "R5 B1 . . .", ". . . . .", ". . . . .", ". . . . .", ". . . . ."), 0, 0);
		assertTrue(pvp.isPvpGespielt());
		assertFalse(pvp.isKiOhneVerbleibendeFuenferBesiegt());
		assertFalse(pvp.isKiInWenigerAls30ZuegenBesiegt());
	}

	/**
	 * Plays the move and requires that it ended the game before returning the achievements.
	 */
	private static Errungenschaften ende(final Spiel spiel, final int x, final int y) {
		zug(spiel, x, y);
		assertEquals(Gesamtzustand.ENDE_STATISTIK, spiel.getGesamtZustand());
		return spiel.getErrungenschaften();
	}

	@Test
	public void kiSpieltNurEigeneFelder() {
		// A fixed seed makes the 40 random boards the same on every run.
		final Random zufall = new Random(7);
		for (int runde = 0; runde < 40; runde++) {
			final String[] zeilen = new String[5];
			for (int y = 0; y < 5; y++) {
				final StringBuilder zeile = new StringBuilder();
				for (int x = 0; x < 5; x++) {
					final int art = zufall.nextInt(3);
					// Each field is empty, red or blue with a value from 1 to 4, so no field can
					// burst and a move changes exactly one value.
					zeile.append(art == 0 ? "." : (art == 1 ? "R" : "B") + (1 + zufall.nextInt(4))).append(' ');
				}
				zeilen[y] = zeile.toString();
			}
			// The first token is replaced with R1 so Red owns at least one field.
			zeilen[0] = "R1" + zeilen[0].substring(zeilen[0].indexOf(' '));
			// The last token is replaced with B1: the search for a space starts before the
			// trailing one and finds the gap in front of the fifth token.
			zeilen[4] = zeilen[4].substring(0, zeilen[4].lastIndexOf(' ', zeilen[4].length() - 2) + 1) + "B1";
			// The AI is player 1 or 2 at random and is also the one on the move.
			final int ki = 1 + zufall.nextInt(2);
			final Spiel spiel = spiel(ki, ki, 1, zeilen);
			final int[][] vorher = new int[5][];
			for (int x = 0; x < 5; x++) {
				vorher[x] = spiel.getFeldwerte()[x].clone();
			}
			spiel.doSpiellogik();
			int geaendert = 0;
			for (int x = 0; x < 5; x++) {
				for (int y = 0; y < 5; y++) {
					if (spiel.getFeldwerte()[x][y] != vorher[x][y]) {
						geaendert++;
						assertEquals(vorher[x][y] + 1, spiel.getFeldwerte()[x][y]);
						assertEquals(ki, spiel.getBesitzer()[x][y]);
					}
				}
			}
			// Exactly one field changed: it rose by 1 and belongs to the AI.
			assertEquals(1, geaendert);
		}
	}
}
