/*
 * Plays the running SpielActivity through Robolectric the way a player would. Tests tap screen
 * points computed from the layout object of the screen being shown, then poll with Geraet.warteBis
 * until the game loop reaches an expected overall state, board value, sound or drawn image. A new
 * Geraet at 480 by 800 is started before every test and stopped after it, so tests share no
 * device. When a scenario needs a board that play would be slow to reach, helpers write the Spiel
 * arrays directly while holding the Spiel's lock. Assertions cover game state, played sounds,
 * toasts, started intents, stored preferences and pixels of the rendered screen.
 */
package de.raltetec.android.explode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.widget.TextView;
import android.widget.Toast;

import de.raltetec.android.explode.activity.SpielActivity;
import de.raltetec.android.explode.spiel.Gesamtzustand;
import de.raltetec.android.explode.spiel.Spiel;
import de.raltetec.android.explode.spiel.SpielZustand;
import de.raltetec.android.explode.view.SpielView;
import de.raltetec.android.explode.view.anleitunganzeige.AnleitungAufteilung;
import de.raltetec.android.explode.view.auswahlanzeige.AuswahlAufteilung;
import de.raltetec.android.explode.view.creditsanzeige.CreditsAufteilung;
import de.raltetec.android.explode.view.errungenschaftenanzeige.ErrungenschaftenAufteilung;
import de.raltetec.android.explode.view.optionenanzeige.OptionenAufteilung;
import de.raltetec.android.explode.view.spielanzeige.SpielAufteilung;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Die Jobs 2 bis 12 der App, gespielt wie ein Spieler: SpielActivity gestartet, Tipps an die
 * Stellen, die die Aufteilung des gezeigten Bildschirms angibt, die Spielschleife laeuft.
 */
@RunWith(RobolectricTestRunner.class)
public class SpielJobsTest {

	/**
	 * Replaced for every test by starte, so no test sees state left by another.
	 */
	private Geraet geraet;

	@Before
	public void starte() {
		geraet = Geraet.starte(480, 800);
	}

	@After
	public void halteAn() {
		geraet.halteAn();
	}

	/**
	 * These accessors fetch from the view on each call instead of keeping a reference.
	 */
	private Spiel spiel() {
		return geraet.view.getSpiel();
	}

	private AuswahlAufteilung auswahl() {
		return geraet.view.getAuswahlAufteilung();
	}

	private SpielAufteilung brett() {
		return geraet.view.getSpielAufteilung();
	}

	/**
	 * Taps the centre of a rectangle given by its top-left corner, using integer division; for
	 * example x 100 with width 81 taps x 140.
	 */
	private void tippeInMitte(final int x, final int y, final int breite, final int hoehe) {
		geraet.tippe(x + breite / 2, y + hoehe / 2);
	}

	/**
	 * Uses the menu screen's button size for every screen's buttons, including those on the
	 * credits, manual, options and achievements screens.
	 */
	private void tippeKnopf(final int x, final int y) {
		tippeInMitte(x, y, auswahl().getButtonBreite(), auswahl().getButtonHoehe());
	}

	/**
	 * x and y are column and row indices from 0 to 4, mapped to the pixel corners of the five
	 * columns and rows; any other index throws ArrayIndexOutOfBoundsException.
	 */
	private void tippeFeld(final int x, final int y) {
		final int[] feldX = { brett().getFeld1X(), brett().getFeld2X(), brett().getFeld3X(), brett().getFeld4X(), brett().getFeld5X() };
		final int[] feldY = { brett().getFeld1Y(), brett().getFeld2Y(), brett().getFeld3Y(), brett().getFeld4Y(), brett().getFeld5Y() };
		tippeInMitte(feldX[x], feldY[y], brett().getFeldBreite(), brett().getFeldHoehe());
	}

	private void warteAuf(final Gesamtzustand zustand) {
		// warteBis returns whether the condition came true in time, and the message names the
		// state that never arrived.
		assertTrue("erwartet " + zustand, Geraet.warteBis(() -> spiel().getGesamtZustand() == zustand));
	}

	private void neuesSpiel() {
		// After starting, the test waits until the loop has switched to SPIEL, so taps on the
		// board that follow are not taken as menu taps.
		tippeKnopf(auswahl().getStartenButtonX(), auswahl().getStartenButtonY());
		warteAuf(Gesamtzustand.SPIEL);
	}

	private void warteAufZug(final int spieler) {
		// Holds until the move, including any chain reaction, has finished and the given player is
		// expected to tap.
		assertTrue(Geraet.warteBis(() -> spiel().getZustand() == SpielZustand.AM_ZUG
				&& spiel().getAmZugBefindlicherSpieler() == spieler));
	}

	/** Rot (0,0) auf 5, Blau nur noch auf (1,0): der naechste Zug von Rot beendet das Spiel. */
	private void letzterZugFuerRot() {
		// Holds the Spiel's monitor while the board is rewritten, so code synchronizing on the
		// same object never sees it half cleared.
		synchronized (spiel()) {
			for (int x = 0; x < 5; x++) {
				for (int y = 0; y < 5; y++) {
					// Clears owner and value of all 25 fields.
					spiel().getBesitzer()[x][y] = 0;
					spiel().getFeldwerte()[x][y] = 0;
				}
			}
			// Red's 5 at (0,0) reaches 6 on the next tap and bursts onto (1,0), taking Blue's last
			// field.
			spiel().getBesitzer()[0][0] = 1;
			spiel().getFeldwerte()[0][0] = 5;
			spiel().getBesitzer()[1][0] = 2;
			spiel().getFeldwerte()[1][0] = 1;
		}
	}

	private SharedPreferences preferences() {
		return PreferenceManager.getDefaultSharedPreferences(geraet.activity);
	}

	@Test
	public void spielerKnoepfeWechselnDieBesetzung() {
		final int x1 = auswahl().getSpieler1ButtonX(), y1 = auswahl().getSpieler1ButtonY();
		final int x2 = auswahl().getSpieler2ButtonX(), y2 = auswahl().getSpieler2ButtonY();
		// At the start both players are human: red icon at the player 1 button, blue icon at the
		// player 2 button.
		assertTrue(geraet.zeigt(R.drawable.auswahl_icon1rot, x1, y1) && geraet.zeigt(R.drawable.auswahl_icon2blau, x2, y2));

		// The first tap on player 1's button turns player 2 into the AI while player 1 stays
		// human.
		tippeKnopf(x1, y1);
		assertTrue(Geraet.warteBis(() -> geraet.zeigt(R.drawable.auswahl_ki_blau_icon, x2, y2)));
		assertTrue(geraet.zeigt(R.drawable.auswahl_icon1rot, x1, y1));

		// The tap on player 2's button then makes player 1 the AI and gives player 2 back to a
		// human.
		tippeKnopf(x2, y2);
		assertTrue(Geraet.warteBis(() -> geraet.zeigt(R.drawable.auswahl_ki_rot_icon, x1, y1)));
		assertTrue(geraet.zeigt(R.drawable.auswahl_icon2blau, x2, y2));

		// A further tap on player 1's button restores the two human icons.
		tippeKnopf(x1, y1);
		assertTrue(Geraet.warteBis(() -> geraet.zeigt(R.drawable.auswahl_icon1rot, x1, y1)));
		assertTrue(geraet.zeigt(R.drawable.auswahl_icon2blau, x2, y2));
	}

	@Test
	public void startZeigtBrettMitSternenUndHervorhebungBeiSpieler1() {
		neuesSpiel();
		assertEquals(1, spiel().getAmZugBefindlicherSpieler());
		// The board starts with Red in the corner (0,0) and Blue in the opposite corner (4,4).
		assertEquals(1, spiel().getBesitzer()[0][0]);
		assertEquals(2, spiel().getBesitzer()[4][4]);
		assertTrue(geraet.zeigt(R.drawable.spiel_icon1normal, brett().getIcon1x(), brett().getIcon1y()));

		// Der Rand um das Symbol von Spieler 1 pulsiert, der um Spieler 2 bleibt Hintergrund.
		final int hintergrund = geraet.bildschirm().getPixel(2, 2);
		// An offset of 3 pixels from the icon's top-left corner lands on its frame, which is
		// compared with the background colour read at (2,2).
		assertTrue(Geraet.warteBis(() -> geraet.bildschirm().getPixel(brett().getIcon1x() + 3, brett().getIcon1y() + 3) != hintergrund));
		assertEquals(hintergrund, geraet.bildschirm().getPixel(brett().getIcon2x() + 3, brett().getIcon2y() + 3));
	}

	@Test
	public void zugErhoehtEigenesFeldUndFalscheTippsGebenDenFehlerton() {
		neuesSpiel();
		// Red taps its own starting field, which goes from 1 to 2 without bursting.
		tippeFeld(0, 0);
		assertTrue(Geraet.warteBis(() -> spiel().getFeldwerte()[0][0] == 2));
		warteAufZug(2);

		// Clearing the record makes the wait below react only to the sound of the next tap.
		shadowOf(geraet.soundPool()).clearPlayed();
		// A deep copy is needed because the live arrays change in place.
		final int[][] vorher = kopie(spiel().getFeldwerte());
		// Blue taps Red's field, which counts as a wrong tap.
		tippeFeld(0, 0);
		assertTrue(Geraet.warteBis(() -> shadowOf(geraet.soundPool()).wasResourcePlayed(R.raw.wrong)));
		shadowOf(geraet.soundPool()).clearPlayed();
		// An empty field is also rejected with the error sound.
		tippeFeld(2, 2);
		assertTrue(Geraet.warteBis(() -> shadowOf(geraet.soundPool()).wasResourcePlayed(R.raw.wrong)));
		// Neither wrong tap changed a value or passed the turn.
		assertArrayEquals(vorher, spiel().getFeldwerte());
		assertEquals(2, spiel().getAmZugBefindlicherSpieler());

		// Ein eigenes Feld ueber 5 platzt und erobert seine Nachbarn.
		synchronized (spiel()) {
			// Written under the lock so the loop sees the 5 before the tap raises it to 6.
			spiel().getFeldwerte()[4][4] = 5;
		}
		// The tap raises Blue's corner to 6; the burst plays the explosion sound and, once the
		// chain is done, the turn returns to Red with the values asserted below.
		tippeFeld(4, 4);
		assertTrue(Geraet.warteBis(() -> shadowOf(geraet.soundPool()).wasResourcePlayed(R.raw.explosion)));
		warteAufZug(1);
		assertEquals(1, spiel().getFeldwerte()[4][4]);
		assertEquals(2, spiel().getFeldwerte()[3][4]);
		assertEquals(2, spiel().getFeldwerte()[4][3]);
	}

	@Test
	public void kiZiehtVonSelbst() {
		// Two taps on player 1's button leave player 1 as the AI, which the check below confirms.
		tippeKnopf(auswahl().getSpieler1ButtonX(), auswahl().getSpieler1ButtonY());
		tippeKnopf(auswahl().getSpieler1ButtonX(), auswahl().getSpieler1ButtonY());
		neuesSpiel();
		assertTrue(spiel().isSpieler1IstEineKI());
		warteAufZug(2);
		// summe adds the values of all fields owned by a player; this pins Red's total after the
		// AI's single move.
		assertEquals(5, summe(spiel().getFeldwerte(), spiel().getBesitzer(), 1));

		// Blue's human move; the AI has to answer without any tap.
		tippeFeld(4, 4);
		// Nach dem Zug von Blau zieht die KI wieder von selbst.
		assertTrue(Geraet.warteBis(() -> summe(spiel().getFeldwerte(), spiel().getBesitzer(), 1) == 6
				&& spiel().getZustand() == SpielZustand.AM_ZUG && spiel().getAmZugBefindlicherSpieler() == 2));
		// Blue's total also rose by one, so the AI's answer took none of Blue's values.
		assertEquals(5, summe(spiel().getFeldwerte(), spiel().getBesitzer(), 2));
	}

	@Test
	public void spielendeZeigtGewinnerUndRundenUndFuehrtZumMenue() {
		neuesSpiel();
		// Rigged after SPIEL is reached so the next red tap ends the game.
		letzterZugFuerRot();
		tippeFeld(0, 0);
		// Ein Tipp, waehrend die letzte Kette noch laeuft, verlaesst die Statistik nicht gleich wieder.
		assertTrue(Geraet.warteBis(() -> spiel().getZustand() == SpielZustand.BERECHNE_ERGEBNIS));
		// This tap arrives while the final chain is still computing and must not skip the
		// statistics screen.
		tippeFeld(2, 2);
		warteAuf(Gesamtzustand.ENDE_STATISTIK);
		// The red winner image appears at the game-over position.
		assertTrue(Geraet.warteBis(() -> geraet.zeigt(R.drawable.spiel_roter_spieler_gewinnt_icon, brett().getGameOverX(), brett().getGameOverY())));
		// The round counter shows 01: ones digit 1, tens digit 0.
		assertTrue(geraet.zeigt(R.drawable.spiel_ziffer_1, brett().getxEiner(), brett().getyEiner()));
		assertTrue(geraet.zeigt(R.drawable.spiel_ziffer_0, brett().getxZehner(), brett().getyZehner()));

		// A tap on the statistics screen returns to the menu.
		tippeFeld(2, 2);
		warteAuf(Gesamtzustand.SPIEL_AUSWAHL);
		// After a finished game the menu offers no resume button.
		assertFalse(geraet.zeigt(R.drawable.auswahl_resume, auswahl().getZurueckButtonX(), auswahl().getZurueckButtonY()));
	}

	@Test
	public void menueUndWeiter() {
		neuesSpiel();
		tippeFeld(0, 0);
		warteAufZug(2);
		// The board's menu button has its own size, taken from the board layout.
		tippeInMitte(brett().getButtonMenuX(), brett().getButtonMenuY(), brett().getButtonBreite(), brett().getButtonHoehe());
		warteAuf(Gesamtzustand.SPIEL_AUSWAHL);
		// With a game in progress the menu shows the resume button.
		assertTrue(geraet.zeigt(R.drawable.auswahl_resume, auswahl().getZurueckButtonX(), auswahl().getZurueckButtonY()));

		tippeKnopf(auswahl().getZurueckButtonX(), auswahl().getZurueckButtonY());
		warteAuf(Gesamtzustand.SPIEL);
		// Resuming keeps Red's move and Blue's turn.
		assertEquals(2, spiel().getFeldwerte()[0][0]);
		assertEquals(2, spiel().getAmZugBefindlicherSpieler());
	}

	@Test
	public void errungenschaftImSpielZeigtToastEinmalWirdGespeichertUndMarkiert() {
		// The toast count is global, so the test compares against the count taken before it
		// starts.
		final int vorher = ShadowToast.shownToastCount();
		neuesSpiel();
		letzterZugFuerRot();
		tippeFeld(0, 0);
		warteAuf(Gesamtzustand.ENDE_STATISTIK);
		// A finished game between two humans earns the PvP achievement.
		assertTrue(spiel().getErrungenschaften().isPvpGespielt());
		assertEquals(vorher + 1, ShadowToast.shownToastCount());
		final Toast toast = ShadowToast.getLatestToast();
		// The text is read from the toast_text view inside the toast's custom layout.
		assertEquals(geraet.activity.getString(R.string.achievment_pvp),
				((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString());

		// Ein zweites Spiel gegen einen Menschen zeigt den Toast nicht noch einmal.
		tippeFeld(2, 2);
		warteAuf(Gesamtzustand.SPIEL_AUSWAHL);
		neuesSpiel();
		letzterZugFuerRot();
		tippeFeld(0, 0);
		warteAuf(Gesamtzustand.ENDE_STATISTIK);
		// The count is unchanged: the achievement's toast appears only the first time.
		assertEquals(vorher + 1, ShadowToast.shownToastCount());
		tippeFeld(2, 2);
		warteAuf(Gesamtzustand.SPIEL_AUSWAHL);

		// Pausing the activity stores the achievement under the key "PVP gespielt" in the default
		// preferences.
		geraet.controller.pause();
		assertTrue(preferences().getBoolean("PVP gespielt", false));
		geraet.controller.resume();
		geraet.meldeSoundsGeladen();

		tippeKnopf(auswahl().getErrungenschaftenButtonX(), auswahl().getErrungenschaftenButtonY());
		warteAuf(Gesamtzustand.ERRUNGENSCHAFTEN);
		final ErrungenschaftenAufteilung erfolge = geraet.view.getErrungenschaftenAufteilung();
		// Erreicht (PvP, Symbol 6) ist gruen gerahmt, nicht erreicht (Symbol 1) nicht.
		final int erreicht = geraet.bildschirm().getPixel(erfolge.getIcon6X() + 4, erfolge.getIcon6Y() + 30);
		// Icon 1 is read at the same offset as icon 6 for comparison.
		final int offen = geraet.bildschirm().getPixel(erfolge.getIcon1X() + 4, erfolge.getIcon1Y() + 30);
		// Green above 200 with red below 100 is taken as the green frame of a reached achievement.
		assertTrue(Color.green(erreicht) > 200 && Color.red(erreicht) < 100);
		assertFalse(Color.green(offen) > 200 && Color.red(offen) < 100);

		// Gedrueckt halten zeigt das Textband, Loslassen nimmt es weg.
		final int bandVorher = geraet.bildschirm().getPixel(2, 2);
		// Raw down and up events, 500 ms apart, simulate holding the icon, which tippe cannot do.
		final long zeit = SystemClock.uptimeMillis();
		geraet.view.dispatchTouchEvent(MotionEvent.obtain(zeit, zeit, MotionEvent.ACTION_DOWN,
				erfolge.getIcon6X() + 20, erfolge.getIcon6Y() + 20, 0));
		// While the icon is held, pixel (2,2) takes the band's colour.
		assertTrue(Geraet.warteBis(() -> geraet.bildschirm().getPixel(2, 2) == Color.rgb(60, 60, 0)));
		geraet.view.dispatchTouchEvent(MotionEvent.obtain(zeit, zeit + 500, MotionEvent.ACTION_UP,
				erfolge.getIcon6X() + 20, erfolge.getIcon6Y() + 20, 0));
		// After release the pixel returns to what it showed before.
		assertTrue(Geraet.warteBis(() -> geraet.bildschirm().getPixel(2, 2) == bandVorher));

		tippeKnopf(erfolge.getZurueckButtonX(), erfolge.getZurueckButtonY());
		warteAuf(Gesamtzustand.SPIEL_AUSWAHL);
	}

	@Test
	public void infoKnoepfeOeffnenIhreAdressen() {
		tippeKnopf(auswahl().getInfoButtonX(), auswahl().getInfoButtonY());
		warteAuf(Gesamtzustand.CREDITS);
		final CreditsAufteilung credits = geraet.view.getCreditsAufteilung();
		// Four buttons, in the same order as their expected addresses.
		final int[][] knoepfe = { { credits.getEntwicklerX(), credits.getEntwicklerY() }, { credits.getGrafikerX(), credits.getGrafikerY() },
				{ credits.getMusik1X(), credits.getMusik1Y() }, { credits.getMusik2X(), credits.getMusik2Y() } };
		final String[] adressen = { "http://spiel.example/explode", "http://spiel.example/explode/credits.html",
				"http://www.soundjay.com", "http://musik.example/" };
		for (int i = 0; i < 4; i++) {
			tippeKnopf(knoepfe[i][0], knoepfe[i][1]);
			// The next recorded started intent is taken; a tap that starts nothing leaves it null
			// and the test fails.
			final Intent intent = shadowOf(geraet.activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertEquals(adressen[i], intent.getDataString());
		}
		tippeKnopf(credits.getZurueckX(), credits.getZurueckY());
		warteAuf(Gesamtzustand.SPIEL_AUSWAHL);
	}

	@Test
	public void anleitungBlaettertVorZurueckUndZumMenue() {
		tippeKnopf(auswahl().getAnleitungButtonX(), auswahl().getAnleitungButtonY());
		warteAuf(Gesamtzustand.ANLEITUNG);
		final AnleitungAufteilung anleitung = geraet.view.getAnleitungAufteilung();
		// The first page offers forward but not back.
		assertTrue(geraet.zeigt(R.drawable.anleitung_vor, anleitung.getVorButtonX(), anleitung.getVorButtonY()));
		assertFalse(geraet.zeigt(R.drawable.anleitung_zurueck, anleitung.getZurueckButtonX(), anleitung.getZurueckButtonY()));
		// Five forward taps, one more than there are pages after the first; the page number stops
		// at 4.
		for (int i = 0; i < 5; i++) {
			tippeKnopf(anleitung.getVorButtonX(), anleitung.getVorButtonY());
		}
		assertEquals(4, geraet.view.getAnleitungSeite());
		// The last page shows no forward button.
		assertFalse(geraet.zeigt(R.drawable.anleitung_vor, anleitung.getVorButtonX(), anleitung.getVorButtonY()));
		tippeKnopf(anleitung.getZurueckButtonX(), anleitung.getZurueckButtonY());
		assertEquals(3, geraet.view.getAnleitungSeite());
		tippeKnopf(anleitung.getMenuButtonX(), anleitung.getMenuButtonY());
		warteAuf(Gesamtzustand.SPIEL_AUSWAHL);
	}

	@Test
	public void soundOptionSchaltetTonAbUndWirdGespeichert() {
		neuesSpiel();
		shadowOf(geraet.soundPool()).clearPlayed();
		tippeFeld(0, 0);
		warteAufZug(2);
		// With sound on, a tap on a field still plays no click sound.
		assertFalse(shadowOf(geraet.soundPool()).wasResourcePlayed(R.raw.click));
		tippeInMitte(brett().getButtonMenuX(), brett().getButtonMenuY(), brett().getButtonBreite(), brett().getButtonHoehe());
		warteAuf(Gesamtzustand.SPIEL_AUSWAHL);

		tippeKnopf(auswahl().getOptionenButtonX(), auswahl().getOptionenButtonY());
		warteAuf(Gesamtzustand.OPTIONEN);
		final OptionenAufteilung optionen = geraet.view.getOptionenAufteilung();
		// One tap on the sound button turns sound off.
		tippeKnopf(optionen.getSoundButtonX(), optionen.getSoundButtonY());
		assertTrue(Geraet.warteBis(() -> !spiel().isSoundAktiv()));
		// Durchgestrichen: die rote Linie liegt auf dem Sound-Knopf.
		assertTrue(Geraet.warteBis(() -> Color.red(geraet.bildschirm().getPixel(optionen.getSoundButtonX() + 60, optionen.getSoundButtonY() + 30)) > 200));
		tippeKnopf(optionen.getZurueckButtonX(), optionen.getZurueckButtonY());
		warteAuf(Gesamtzustand.SPIEL_AUSWAHL);
		tippeKnopf(auswahl().getZurueckButtonX(), auswahl().getZurueckButtonY());
		warteAuf(Gesamtzustand.SPIEL);

		shadowOf(geraet.soundPool()).clearPlayed();
		// Blue taps an empty field, a wrong tap that would normally play the error sound.
		tippeFeld(2, 2);
		synchronized (spiel()) {
			spiel().getFeldwerte()[4][4] = 5;
		}
		// Blue's 5 becomes 6 and bursts, which would normally play the explosion sound.
		tippeFeld(4, 4);
		warteAufZug(1);
		assertFalse(shadowOf(geraet.soundPool()).wasResourcePlayed(R.raw.wrong));
		assertFalse(shadowOf(geraet.soundPool()).wasResourcePlayed(R.raw.explosion));

		geraet.controller.pause();
		// The switched-off sound is stored as false under "Der Sound ist aktiv" when the activity
		// pauses.
		assertFalse(preferences().getBoolean("Der Sound ist aktiv", true));
	}

	@Test
	public void pauseSpeichertWeiterLaedtUndNeuesSpielUeberspringtDasLaden() {
		neuesSpiel();
		tippeFeld(0, 0);
		warteAufZug(2);
		// Pause followed by resume keeps the running game, its board and its turn.
		geraet.controller.pause();
		geraet.controller.resume();
		assertEquals(Gesamtzustand.SPIEL, spiel().getGesamtZustand());
		assertEquals(2, spiel().getFeldwerte()[0][0]);
		assertEquals(2, spiel().getAmZugBefindlicherSpieler());
		geraet.controller.pause();

		// Neu erzeugt (etwa nach dem Ende des Prozesses) bekommt sie den Start-Intent wieder und
		// laedt trotzdem den Stand.
		final ActivityController<SpielActivity> wieder = Robolectric.buildActivity(SpielActivity.class,
				new Intent(geraet.activity, SpielActivity.class).putExtra("Neues Spiel starten", true)).setup(new Bundle());
		// A new activity given both the start extra and a saved-instance bundle still loads the
		// stored board instead of starting fresh.
		assertEquals(2, ((SpielView) wieder.get().findViewById(R.id.spiel_view)).getSpiel().getFeldwerte()[0][0]);
		wieder.pause();

		// A plain start with the extra opens the menu with a fresh board.
		final Geraet neu = Geraet.starte(480, 800, "Neues Spiel starten");
		assertEquals(Gesamtzustand.SPIEL_AUSWAHL, neu.view.getSpiel().getGesamtZustand());
		assertEquals(1, neu.view.getSpiel().getFeldwerte()[0][0]);
		neu.controller.pause();
		neu.controller.resume();
		assertEquals(Gesamtzustand.SPIEL_AUSWAHL, neu.view.getSpiel().getGesamtZustand());
		// The extra is gone from the intent, so the pause and resume above did not reset the game
		// again.
		assertFalse(neu.activity.getIntent().hasExtra("Neues Spiel starten"));
	}

	/**
	 * Clones each of the five rows so later changes to the live board do not reach the copy.
	 */
	private static int[][] kopie(final int[][] werte) {
		final int[][] kopie = new int[5][];
		for (int x = 0; x < 5; x++) {
			kopie[x] = werte[x].clone();
		}
		return kopie;
	}

	/**
	 * Adds the values of only the fields owned by spieler; empty fields and the opponent's fields
	 * add 0.
	 */
	private static int summe(final int[][] werte, final int[][] besitzer, final int spieler) {
		int summe = 0;
		for (int x = 0; x < 5; x++) {
			for (int y = 0; y < 5; y++) {
				summe += besitzer[x][y] == spieler ? werte[x][y] : 0;
			}
		}
		return summe;
	}
}
