/*
 * Runs a two-player game on a 5x5 board, where a player raises one of their own cells and any cell
 * above 5 bursts into its four neighbours, capturing them. Input views only store their latest
 * click through the synchronized do...Click methods. Each call of doSpiellogik, one per frame,
 * dispatches on gesamtZustand, reads and clears the pending click, and advances a menu or the
 * match. A move takes the match from AM_ZUG to BERECHNE_ERGEBNIS, where cascades are resolved
 * every 10 frames on alternating board colours until the turn passes or the match ends and
 * achievements are granted. Board and flow state are saved to and restored from SharedPreferences.
 */
package de.raltetec.android.explode.spiel;

import android.content.SharedPreferences;
import android.util.Log;

import de.raltetec.android.engine.ISpiel;
import de.raltetec.android.engine.sound.SoundVerwalter;
import de.raltetec.android.engine.toast.ToastVerwalter;
import de.raltetec.android.explode.R;
import de.raltetec.android.explode.ki.ki1.KI;
import de.raltetec.android.explode.view.anleitunganzeige.AnleitungClickResolverValues;
import de.raltetec.android.explode.view.auswahlanzeige.AuswahlClickResolverValues;
import de.raltetec.android.explode.view.creditsanzeige.CreditsClickResolverValues;
import de.raltetec.android.explode.view.errungenschaftenanzeige.ErrungenschaftenClickResolverValues;
import de.raltetec.android.explode.view.optionenanzeige.OptionenClickResolverValues;
import de.raltetec.android.explode.view.spielanzeige.SpielClickResolverValues;

/**
 * The click setters and doSpiellogik are synchronized on this instance, so a click is never stored
 * halfway through one frame's logic.
 */
public class Spiel implements ISpiel {

	// ERRUNGENSCHAFTEN
	public static final int TOAST_ERRUNGENSCHAFT_KI_SPIEL_KETTENREAKTION_5 = 1;
	/**
	 * Achievement ids 1 to 8, passed to ToastVerwalter.zeigeToast through zeigeErrungenschaft.
	 * Every award first checks the matching Errungenschaften flag, so each toast appears only
	 * while that flag is still unset.
	 */
	public static final int TOAST_ERRUNGENSCHAFT_KI_SPIEL_KETTENREAKTION_10 = 2;
	public static final int TOAST_ERRUNGENSCHAFT_PVP_SPIEL_GESPIELT = 3;
	public static final int TOAST_ERRUNGENSCHAFT_KI_SPIEL_IN_WENIGER_ALS_30_ZUEGEN_GEWONNEN = 4;
	public static final int TOAST_ERRUNGENSCHAFT_KI_SPIEL_GEWONNEN_UND_ALLES_EROBERT = 5;
	public static final int TOAST_ERRUNGENSCHAFT_KI_SPIEL_GEWONNEN_OHNE_VERBLEIBENDE_FUENFER = 6;
	public static final int TOAST_ERRUNGENSCHAFT_KI_SPIEL_SPRENGBEREIT_GEWONNEN = 7;
	public static final int TOAST_ERRUNGENSCHAFT_KI_SPIEL_VERLOREN = 8;

	// Sound-Ausgaben
	
	private SoundVerwalter sounds;
	/**
	 * Both managers start as null and are set from outside. Until then, playSound and
	 * zeigeErrungenschaft skip their work without error.
	 */
	private ToastVerwalter toasts;

	/**
	 * Flipped by the options screen and saved under SAVE_OPTION_SOUND; playSound checks it before
	 * every sound.
	 */
	private boolean soundAktiv = true;

	// Zeitgeber

	/**
	 * Wird in jedem Spiel-Frame hochgezählt
	 */
	private volatile int aktFrame;

	/**
	 * Frame, an dem der aktuelle Berechnungsschritt begonnen hat
	 */
	private volatile int startFrame;
	/**
	 * Anzahl der Explosionen im aktuellen Zug
	 */
	private int kettenreaktion;

	/**
	 * The top-level screen that doSpiellogik dispatches on. zustand is the phase inside a match
	 * and only advances while gesamtZustand is SPIEL.
	 */
	private volatile Gesamtzustand gesamtZustand;
	private volatile SpielZustand zustand;

	/**
	 * Cell values indexed [x][y], and any cell above 5 explodes. feldwerteAlt holds the values
	 * from the start of the current animation step, refreshed by kopiereFeldwerte, so a view can
	 * draw the transition.
	 */
	private volatile int[][] feldwerte;
	private volatile int[][] feldwerteAlt;
	/**
	 * Owner of each cell: 0 for empty, or 1 or 2 for a player. A player who owns no cell here has
	 * lost.
	 */
	private volatile int[][] besitzer;

	/**
	 * Marks which seat the KI plays. A match started from the menu sets at most one of these flags
	 * and creates ki for that seat.
	 */
	private volatile boolean spieler1IstEineKI;
	private volatile boolean spieler2IstEineKI;
	private KI ki;

	/**
	 * Spieler 1 oder 2
	 */
	private volatile int amZugBefindlicherSpieler;
	/**
	 * wenn true: dann Explosionen auf schwarze felder checken
	 */
	private volatile boolean schwarzAufExplosionPruefen;
	/**
	 * wenn true: dann checken ob Explosionen auf Feldern auftreten
	 */
	private volatile boolean weiterAufExplosionenPruefen;

	/**
	 * Latest unprocessed click for each screen. Each is written by its do...Click method and
	 * read-then-cleared by the matching doLogik method, so a click is acted on at most once.
	 */
	private volatile SpielClickResolverValues letzterSpielClick;
	private volatile AuswahlClickResolverValues letzterAuswahlClick;
	/**
	 * The menu selection while it is being edited, before STARTEN. When null,
	 * getInterimSpielauswahlAuswahl rebuilds it from the current match. interimSpielauswahlIndex,
	 * from 0 to 2, is the position in the cycle of three setups.
	 */
	private SpielauswahlAuswahl interimSpielauswahlAuswahl;
	private int interimSpielauswahlIndex;

	private volatile ErrungenschaftenClickResolverValues letzterErrungenschaftenClick;
	private volatile ErrungenschaftenClickResolverValues ausgewaehlteErrungenschaft;

	private volatile CreditsClickResolverValues letzterCreditsClick;
	private volatile AnleitungClickResolverValues letzterAnleitungClick;
	private volatile OptionenClickResolverValues letzterOptionenClick;

	/**
	 * Starts at 1 and grows after each move of player 2; the under-30 achievement reads it.
	 */
	private int runde;
	private boolean spielerBeginnt;

	private volatile Errungenschaften errungenschaften;

	/**
	 * Keys shared by persistiereDaten and ladeDaten. If a key is renamed, values saved under the
	 * old name are ignored and the defaults are used instead.
	 */
	private static final String SAVE_BEGINNER = "Spieler (1) beginnt";
	private static final String SAVE_RUNDE = "Runde";
	private static final String SAVE_WEITER_AUF_EXPLOSIONEN_PRUEFEN = "Exp?";
	private static final String SAVE_SCHWARZ_AUF_EXPLOSION_PRUEFEN = "ExpSchwarz?";
	private static final String SAVE_AKT_FRAME = "Aktuelles Frame";
	private static final String SAVE_START_FRAME = "Start-Frame";
	private static final String SAVE_ZUSTAND = "Zustand";
	private static final String SAVE_GESAMT_ZUSTAND = "Gesamt-Zustand";
	private static final String SAVE_SPIELER_2_IST_EINE_KI = "Ist Spieler 2 eine KI?";
	private static final String SAVE_SPIELER_1_IST_EINE_KI = "Ist Spieler 1 eine KI?";
	private static final String SAVE_WER_IST_AM_ZUG = "Wer ist am Zug?";
	private static final String SAVE_GESPEICHERTES_SPIEL = "Gespeichertes Spiel?";
	private static final String SAVE_OPTION_SOUND = "Der Sound ist aktiv";

	/**
	 * Starts in the menu with a fresh board and no KI; the achievements hold no saved progress
	 * until ladeDaten loads it.
	 */
	public Spiel() {
		errungenschaften = new Errungenschaften();
		erzeugeDefaultStartzustand();
	}

	/**
	 * Only records the click, which takes effect on the next frame while gesamtZustand is
	 * SPIEL_AUSWAHL. A newer click arriving before that frame replaces this one.
	 */
	public synchronized void doAuswahlClick(
			AuswahlClickResolverValues letzterAuswahlClick) {
		this.letzterAuswahlClick = letzterAuswahlClick;
	}

	public synchronized void doErrungenschaftenClick(
			ErrungenschaftenClickResolverValues letzterErrungenschaftenClick) {
		this.letzterErrungenschaftenClick = letzterErrungenschaftenClick;
	}

	/**
	 * Stores the highlighted achievement for display. doLogikErrungenschaften clears it on
	 * ZURUECK_BUTTON or NICHTS.
	 */
	public synchronized void doErrungenschaftenPressed(
			ErrungenschaftenClickResolverValues ausgewaehlteErrungenschaft) {
		this.ausgewaehlteErrungenschaft = ausgewaehlteErrungenschaft;
	}

	public synchronized void doSpielClick(
			SpielClickResolverValues letzterSpielClick) {
		this.letzterSpielClick = letzterSpielClick;
	}

	public synchronized void doCreditsClick(
			CreditsClickResolverValues letzterCreditsClick) {
		this.letzterCreditsClick = letzterCreditsClick;
	}

	public synchronized void doAnleitungClick(
			AnleitungClickResolverValues letzterAnleitungClick) {
		this.letzterAnleitungClick = letzterAnleitungClick;

	}

	public synchronized void doOptionenClick(
			OptionenClickResolverValues letzterOptionenClick) {
		this.letzterOptionenClick = letzterOptionenClick;

	}

	/**
	 * Only the handler for the current screen runs. A click stored for another screen stays
	 * pending until that screen becomes active.
	 */
	@Override
	public synchronized void doSpiellogik() {
		if (gesamtZustand == Gesamtzustand.SPIEL_AUSWAHL) {
			doLogikAuswahl();
		} else if (gesamtZustand == Gesamtzustand.ENDE_STATISTIK) {
			doLogikEndeStatistik();
		} else if (gesamtZustand == Gesamtzustand.SPIEL) {
			doLogikLaufendesSpiel();
		} else if (gesamtZustand == Gesamtzustand.ERRUNGENSCHAFTEN) {
			doLogikErrungenschaften();
		} else if (gesamtZustand == Gesamtzustand.CREDITS) {
			doLogikCredits();
		} else if (gesamtZustand == Gesamtzustand.ANLEITUNG) {
			doLogikAnleitung();
		} else if (gesamtZustand == Gesamtzustand.OPTIONEN) {
			doLogikOptionen();
		}
	}

	/**
	 * The click is cleared before it is tested, so any value other than ZURUECK_BUTTON is simply
	 * discarded.
	 */
	private void doLogikCredits() {
		CreditsClickResolverValues buttonClick = letzterCreditsClick;
		letzterCreditsClick = null;

		if (buttonClick == CreditsClickResolverValues.ZURUECK_BUTTON) {
			gesamtZustand = Gesamtzustand.SPIEL_AUSWAHL;
		}
	}

	private void doLogikAnleitung() {
		AnleitungClickResolverValues buttonClick = letzterAnleitungClick;
		letzterAnleitungClick = null;
		if (buttonClick == AnleitungClickResolverValues.MENU_BUTTON) {
			gesamtZustand = Gesamtzustand.SPIEL_AUSWAHL;
		}
	}

	/**
	 * The click is cleared first, so each SOUND_BUTTON click flips soundAktiv exactly once.
	 */
	private void doLogikOptionen() {
		OptionenClickResolverValues buttonClick = letzterOptionenClick;
		letzterOptionenClick = null;

		if (buttonClick == OptionenClickResolverValues.MENU_BUTTON) {
			gesamtZustand = Gesamtzustand.SPIEL_AUSWAHL;
		} else if (buttonClick == OptionenClickResolverValues.SOUND_BUTTON) {
			// Sound togglen
			soundAktiv = !soundAktiv;
		}
	}

	/**
	 * NICHTS deselects the highlighted achievement, and ZURUECK_BUTTON also returns to the menu.
	 */
	private void doLogikErrungenschaften() {
		ErrungenschaftenClickResolverValues buttonClick = letzterErrungenschaftenClick;
		letzterErrungenschaftenClick = null;

		if (buttonClick == ErrungenschaftenClickResolverValues.ZURUECK_BUTTON) {
			ausgewaehlteErrungenschaft = null;
			gesamtZustand = Gesamtzustand.SPIEL_AUSWAHL;
		} else if (buttonClick == ErrungenschaftenClickResolverValues.NICHTS) {
			ausgewaehlteErrungenschaft = null;
		}
	}

	/**
	 * Any game-screen click, NICHTS included, leaves the statistics for the menu. The screen stays
	 * as long as letzterSpielClick is null.
	 */
	private void doLogikEndeStatistik() {
		if (letzterSpielClick == null) {
			return;
		}

		letzterSpielClick = null;

		gesamtZustand = Gesamtzustand.SPIEL_AUSWAHL;
	}

	private void doLogikAuswahl() {
		AuswahlClickResolverValues buttonClick = letzterAuswahlClick;
		letzterAuswahlClick = null;

		// Called for its side effect of building interimSpielauswahlAuswahl when it is null, so
		// the branches below can use it.
		getInterimSpielauswahlAuswahl();

		if (buttonClick == AuswahlClickResolverValues.ANLEITUNG_BUTTON) {
			// ANLEITUNG-Button
			setGesamtZustand(Gesamtzustand.ANLEITUNG);
		} else if (buttonClick == AuswahlClickResolverValues.INFO_BUTTON) {
			// INFO-Button
			setGesamtZustand(Gesamtzustand.CREDITS);
		} else if (buttonClick == AuswahlClickResolverValues.OPTIONEN_BUTTON) {
			// OPTIONEN-Button
			setGesamtZustand(Gesamtzustand.OPTIONEN);
		} else if (buttonClick == AuswahlClickResolverValues.ERRUNGENSCHAFTEN_BUTTON) {
			// ERRUNGENSCHAFTEN-Button
			setGesamtZustand(Gesamtzustand.ERRUNGENSCHAFTEN);
		} else if (buttonClick == AuswahlClickResolverValues.SPIELER_1_BUTTON) {
			// SPIELER 1 Button

			interimSpielauswahlIndex = (interimSpielauswahlIndex + 1) % 3;

			// The index cycles 0 -> 1 -> 2 -> 0. 0 is a match between two people, 1 is against the
			// KI with the human on seat 1 moving first, and 2 is against the KI with the KI moving
			// first.
			if (interimSpielauswahlIndex == 0) {
				interimSpielauswahlAuswahl.setSpielerBeginnt(true);
				interimSpielauswahlAuswahl.setGegenspielerIstEineKI(false);
			} else if (interimSpielauswahlIndex == 1) {
				interimSpielauswahlAuswahl.setSpielerBeginnt(true);
				interimSpielauswahlAuswahl.setGegenspielerIstEineKI(true);
			} else {
				interimSpielauswahlAuswahl.setSpielerBeginnt(false);
				interimSpielauswahlAuswahl.setGegenspielerIstEineKI(true);
			}
		} else if (buttonClick == AuswahlClickResolverValues.SPIELER_2_BUTTON) {
			// SPIELER 2 Button

			interimSpielauswahlIndex = (interimSpielauswahlIndex + 1) % 3;

			// Follows the same cycle as the SPIELER_1 button, so both buttons step through one
			// shared setting.
			if (interimSpielauswahlIndex == 0) {
				interimSpielauswahlAuswahl.setSpielerBeginnt(true);
				interimSpielauswahlAuswahl.setGegenspielerIstEineKI(false);
			} else if (interimSpielauswahlIndex == 1) {
				interimSpielauswahlAuswahl.setSpielerBeginnt(true);
				interimSpielauswahlAuswahl.setGegenspielerIstEineKI(true);
			} else {
				interimSpielauswahlAuswahl.setSpielerBeginnt(false);
				interimSpielauswahlAuswahl.setGegenspielerIstEineKI(true);
			}
		} else if (buttonClick == AuswahlClickResolverValues.STARTEN_BUTTON) {
			// STARTEN Button

			// Neues Spiel

			erzeugeDefaultStartzustand(interimSpielauswahlAuswahl);

			// Cleared so the next menu visit rebuilds the selection from the match just started.
			interimSpielauswahlAuswahl = null;

			// erzeugeDefaultStartzustand above left SPIEL_BEENDET and SPIEL_AUSWAHL; these two
			// setters override that to begin play.
			setZustand(SpielZustand.AM_ZUG);
			setGesamtZustand(Gesamtzustand.SPIEL);

		} else if (buttonClick == AuswahlClickResolverValues.ZURUECK_BUTTON) {
			// SPIEL_BEENDET is also the state after a reset or a finished match, so there is no
			// match to return to.
			if (getZustand() == SpielZustand.SPIEL_BEENDET) {
				// kein laufendes Spiel ist zum zurück gehen vorhanden
				return;
			}

			// Discards any menu edits, so the selection is rebuilt from the running match next
			// time.
			interimSpielauswahlAuswahl = null;

			gesamtZustand = Gesamtzustand.SPIEL;
		}
	}

	private void doLogikLaufendesSpiel() {
		// Tested before aktFrame++ and before the phase switch, so reset works in every phase,
		// even in the middle of a cascade. The match state is kept, so ZURUECK in the menu can
		// resume it.
		if (letzterSpielClick == SpielClickResolverValues.RESET_BUTTON) {
			letzterSpielClick = null;
			gesamtZustand = Gesamtzustand.SPIEL_AUSWAHL;
			return;
		}
		// aktFrame only advances while the match screen is active, so cascade timing pauses while
		// a menu is shown.
		aktFrame++;

		switch (zustand) {
		case AM_ZUG:
			doSpiellogikZustand1();
			// The KI is only asked for a move if the handling above left the match on the game
			// screen in AM_ZUG. A human move that started a cascade has already switched zustand
			// away.
			if (gesamtZustand == Gesamtzustand.SPIEL
					&& zustand == SpielZustand.AM_ZUG) {
				// wenn der zug beendet ist

				// dann starte KI, falls der Spieler am Zug eine KI ist
				if ((spieler1IstEineKI && amZugBefindlicherSpieler == 1)
						|| (spieler2IstEineKI && amZugBefindlicherSpieler == 2)) {
					doKISpiellogikZustand1();
				}
			}
			break;
		case BERECHNE_ERGEBNIS:
			doSpiellogikZustand2();
			break;
		case SPIEL_BEENDET:
			doSpiellogikZustand3();
			break;
		default:
			// Any phase not handled above resets the board and returns to the menu.
			erzeugeDefaultStartzustand();
		}
	}

	private void doSpiellogikZustand3() {
		// Auf Neustart warten
	}

	private void doKISpiellogikZustand1() {
		ki.teileNaechstenZugMit();
	}

	private void doSpiellogikZustand1() {
		SpielClickResolverValues buttonClick = letzterSpielClick;
		letzterSpielClick = null;

		// No pending click, so nothing happens this frame.
		if (buttonClick == null) {
			return;
		}

		// Icon-Klicks werden ignoriert
		if(buttonClick == SpielClickResolverValues.ICON_1){
			return;
		}
		if(buttonClick == SpielClickResolverValues.ICON_2){
			return;
		}
		
		if (buttonClick == SpielClickResolverValues.RESET_BUTTON) {
			gesamtZustand = Gesamtzustand.SPIEL_AUSWAHL;
			interimSpielauswahlAuswahl = null;
			getInterimSpielauswahlAuswahl();
			return;
		} else if (buttonClick == SpielClickResolverValues.NICHTS) {
			return;
		}

		// Clicks are rejected with the wrong sound while a KI seat is on turn, or when the turn
		// value is neither 1 nor 2.
		if ((amZugBefindlicherSpieler == 1 && spieler1IstEineKI)
				|| (amZugBefindlicherSpieler == 2 && spieler2IstEineKI)
				|| (amZugBefindlicherSpieler != 1 && amZugBefindlicherSpieler != 2)) {
			// KI darf nicht von Menschen kontrolliert werden
			playSound(R.raw.wrong);
			return;
		}

		int x = buttonClick.getX();
		int y = buttonClick.getY();
		// Click values with coordinates outside 0 to 4 are ignored without a sound.
		if (x < 0 || x > 4 || y < 0 || y > 4) {
			// Klick kein Spielfeld-Klick
			return;
		}

		// Only a cell owned by the player on turn may be chosen. Empty cells have owner 0, so they
		// are rejected too.
		if (besitzer[x][y] != amZugBefindlicherSpieler) {
			// Klick nicht auf eigener Spiel-Figur
			playSound(R.raw.wrong);
			return;
		}

		playSound(R.raw.click);

		doSpiellogikZustand1B(x, y);
	}

	/**
	 * Applies one move at (x, y) for the player on turn and starts cascade resolution. It does not
	 * check ownership or range, so callers must pass coordinates from 0 to 4.
	 */
	public void doSpiellogikZustand1B(int x, int y) {
		// The counter covers the whole move, so the 5- and 10-explosion achievements count every
		// burst in this turn's cascade.
		kettenreaktion = 0;
		// Zu akt-Frame die Kopie der Altwerte speichern,
		// damit die Animation später korrekt ist

		kopiereFeldwerte();

		// Example: a cell at 5 becomes 6 and explodes right away below. A cell at 3 becomes 4, and
		// the turn still runs through two timed steps before it passes.
		feldwerte[x][y]++;

		// The first timed step flips this flag, so it checks the colour opposite the clicked cell,
		// which is the colour of its neighbours.
		schwarzAufExplosionPruefen = istSchwarzesFeld(x, y);
		weiterAufExplosionenPruefen = true;

		// The next step runs once aktFrame reaches startFrame + 10.
		startFrame = aktFrame;
		zustand = SpielZustand.BERECHNE_ERGEBNIS;

		if(feldwerte[x][y] > 5){
			explodiere(x, y);
		}
		
		// Incremented after player 2's move, so runde counts pairs of moves.
		if (amZugBefindlicherSpieler == 2) {
			runde++;
		}
	}

	/**
	 * Runs only when exactly 10 frames have passed since startFrame, because the test is equality.
	 * Each step either resolves one colour of the checkerboard or, after a step with no explosion,
	 * ends the turn. Example: a click at frame 100 with no explosion leads to frame 110 checking
	 * the other colour and finding nothing, and frame 120 passing the turn.
	 */
	private void doSpiellogikZustand2() {
		if (aktFrame - startFrame == 10) {
			startFrame = aktFrame;

			// Snapshot taken before any change, so feldwerteAlt shows this step's starting values.
			kopiereFeldwerte();

			if (weiterAufExplosionenPruefen) {
				weiterAufExplosionenPruefen = false;
				schwarzAufExplosionPruefen = !schwarzAufExplosionPruefen;

				// With schwarz true, cells with even x + y are checked, otherwise odd ones. An
				// explosion only raises cells of the other colour, so cells of the checked colour
				// do not affect each other within one pass. A neighbour hit by two explosions
				// takes the owner of the later one in the y-then-x scan.
				int xStartWert = !schwarzAufExplosionPruefen ? 1 : 0;
				for (int y = 0; y < 5; y++) {
					for (int x = 0; x < 5; x++) {
						if (((x + y) % 2 != xStartWert)
								|| (feldwerte[x][y] <= 5)) {
							continue;
						}

						explodiere(x, y);
						// Nochmals checken, da weitere Dots platzen können
						// durch die Explosion.
						weiterAufExplosionenPruefen = true;
					}
				}

			} else {
				// Gebe einen der beiden Spieler den Zug
				// (AM_ZUG)
				// Schaue ob dies zu einem Spielende führt

				int gewinner = welcherSpielerHatGewonnen();

				// gewinner is 0 while both players still own cells. A winner ends the match after
				// the achievement checks below, which read the final board.
				if (gewinner != 0) {

					// Each check tests the stored flag first, so an achievement already earned is
					// neither recomputed nor shown again.
					if (!errungenschaften.isPvpGespielt()) {
						if (berechnePVPGespielt()) {
							// Bekomme Errungenschaft Spieler gegen anderen Spieler
							Log.i("SISTANCE",
									"Eine neue Errungenschaft wurde erreicht: Der Spieler hat gegen einen anderen Spieler gespielt.");
							zeigeErrungenschaft(TOAST_ERRUNGENSCHAFT_PVP_SPIEL_GESPIELT);
							errungenschaften.setPvpGespielt(true);
						}
					}

					if (!errungenschaften.isKiInWenigerAls30ZuegenBesiegt()) {
						if (berechneKIInWenigerAls30ZuegenBesiegt()) {
							Log.i("SISTANCE",
									"Eine neue Errungenschaft wurde erreicht: Der Spieler hat eine KI in weniger als 30 Runden besiegt.");
							zeigeErrungenschaft(TOAST_ERRUNGENSCHAFT_KI_SPIEL_IN_WENIGER_ALS_30_ZUEGEN_GEWONNEN);
							errungenschaften
									.setKiInWenigerAls30ZuegenBesiegt(true);
						}
					}

					// Counts occupied cells and cells holding exactly 5 over all 25 cells. Because
					// the whole board is summed, the index order does not matter.
					int feldbesetzungen = 0;
					int verbleibendeSpielsteine5 = 0;

					for (int y = 0; y < 5; y++) {
						for (int x = 0; x < 5; x++) {
							if (getFeldwerte()[y][x] == 5) {
								verbleibendeSpielsteine5++;
							}

							if (getFeldwerte()[y][x] > 0) {
								feldbesetzungen++;
							}
						}
					}

					if (!errungenschaften.isKiBesiegtUndAlleFelderErobert()) {
						// feldbesetzungen counts cells with a value above 0, so 25 means every
						// cell is occupied at the moment the KI loses.
						if (berechneKiBesiegtUndAlleFelderErobert(feldbesetzungen)) {
							Log.i("SISTANCE",
									"Eine neue Errungenschaft wurde erreicht: Der Spieler hat eine KI besiegt und dabei alle Felder erobert.");
							zeigeErrungenschaft(TOAST_ERRUNGENSCHAFT_KI_SPIEL_GEWONNEN_UND_ALLES_EROBERT);
							errungenschaften
									.setKiBesiegtUndAlleFelderErobert(true);
						}
					}

					// These three form an else-if chain, so at most one of them is awarded per
					// match end. The no-fives win is tried first, and the lost-to-KI check runs
					// only when neither KI-win branch fired.
					if (!errungenschaften.isKiOhneVerbleibendeFuenferBesiegt()
							&& berechneKiOhneVerbleibendeFuenferBesiegt(verbleibendeSpielsteine5)) {
						Log.i("SISTANCE",
								"Eine neue Errungenschaft wurde erreicht: Der Spieler hat eine KI ohne verbleibende 5er besiegt.");
						zeigeErrungenschaft(TOAST_ERRUNGENSCHAFT_KI_SPIEL_GEWONNEN_OHNE_VERBLEIBENDE_FUENFER);
						errungenschaften
								.setKiOhneVerbleibendeFuenferBesiegt(true);
					} else if (berechneKiMitMindestens5VerbleibendenFuenfernBesiegt(verbleibendeSpielsteine5)
							&& !errungenschaften.isKiMitMindestens5VerbleibendenFuenfernBesiegt()) {
						Log.i("SISTANCE",
								"Eine neue Errungenschaft wurde erreicht: Der Spieler hat eine KI mit mindestens 5 verbleibenden 5ern besiegt.");
						zeigeErrungenschaft(TOAST_ERRUNGENSCHAFT_KI_SPIEL_SPRENGBEREIT_GEWONNEN);
						errungenschaften
								.setKiMitMindestens5VerbleibendenFuenfernBesiegt(true);
					} else if (berechneKiHatGewonnen()
							&& !errungenschaften.isKiHatGewonnen()) {
						Log.i("SISTANCE",
								"Eine neue Errungenschaft wurde erreicht: Der Spieler hat gegen eine KI verloren.");
						zeigeErrungenschaft(TOAST_ERRUNGENSCHAFT_KI_SPIEL_VERLOREN);
						errungenschaften.setKiHatGewonnen(true);
					}

					// The match ends on the statistics screen. SPIEL_BEENDET also stops ZURUECK in
					// the menu from resuming it.
					zustand = SpielZustand.SPIEL_BEENDET;
					gesamtZustand = Gesamtzustand.ENDE_STATISTIK;
					// A tap made while the last cascade was animating does not leave the statistics.
					letzterSpielClick = null;
				} else {
					// 3 - player swaps 1 and 2. Clearing the click drops any tap made during the
					// cascade, so it is not applied as the next player's move.
					zustand = SpielZustand.AM_ZUG;
					amZugBefindlicherSpieler = 3 - amZugBefindlicherSpieler;
					letzterSpielClick = null;
				}
			}
		}
	}

	/**
	 * True for a match with no KI seat, whoever won.
	 */
	private boolean berechnePVPGespielt() {
		return !isSpieler1IstEineKI() && !isSpieler2IstEineKI();
	}

	/**
	 * Tests that the human beat the KI: either the KI is on seat 1 and player 2 won, or the KI is
	 * on seat 2 and player 1 won. The other KI-win checks below repeat this test.
	 */
	private boolean berechneKiBesiegtUndAlleFelderErobert(int felderMitSpielsteinen) {
		return (isSpieler1IstEineKI() && welcherSpielerHatGewonnen() == 2
		|| isSpieler2IstEineKI() && welcherSpielerHatGewonnen() == 1)
				&& felderMitSpielsteinen == 25;
	}

	/**
	 * True when the KI's own seat won.
	 */
	private boolean berechneKiHatGewonnen() {
		return (isSpieler1IstEineKI() && welcherSpielerHatGewonnen() == 1
				|| isSpieler2IstEineKI() && welcherSpielerHatGewonnen() == 2);
	}

	/**
	 * > 4 means five or more cells hold exactly 5 at the end.
	 */
	private boolean berechneKiMitMindestens5VerbleibendenFuenfernBesiegt(int felderMitSpielsteinen5) {
		return (isSpieler1IstEineKI() && welcherSpielerHatGewonnen() == 2
		|| isSpieler2IstEineKI() && welcherSpielerHatGewonnen() == 1)
				&& felderMitSpielsteinen5 > 4;
	}

	private boolean berechneKiOhneVerbleibendeFuenferBesiegt(int felderMitSpielsteinen5) {
		return (isSpieler1IstEineKI() && welcherSpielerHatGewonnen() == 2
		|| isSpieler2IstEineKI() && welcherSpielerHatGewonnen() == 1)
				&& felderMitSpielsteinen5 == 0;
	}

	/**
	 * runde starts at 1 and grows after each of player 2's moves, so runde < 30 means player 2
	 * made at most 28 moves. Example: after 28 moves runde is 29, which still qualifies.
	 */
	private boolean berechneKIInWenigerAls30ZuegenBesiegt() {
		return (isSpieler1IstEineKI() && welcherSpielerHatGewonnen() == 2
				|| isSpieler2IstEineKI() && welcherSpielerHatGewonnen() == 1)
				&& runde < 30;
	}

	/**
	 * Needs a KI in the match and the human on turn, that is, a KI on seat 1 while player 2 moves,
	 * or a KI on seat 2 while player 1 moves.
	 */
	private boolean berechneKettenreaktion10(int kettenreaktion) {
		return (isSpieler1IstEineKI() && amZugBefindlicherSpieler == 2
				|| isSpieler2IstEineKI() && amZugBefindlicherSpieler == 1)
				&& kettenreaktion >= 10;
	}

	private boolean berechneKettenreaktion5(int kettenreaktion) {
		return (isSpieler1IstEineKI() && amZugBefindlicherSpieler == 2
				|| isSpieler2IstEineKI() && amZugBefindlicherSpieler == 1)
				&& kettenreaktion >= 5;
	}

	/**
	 * Plays nothing until setSounds has been called, or while sound is switched off.
	 */
	private void playSound(int soundId) {
		if (sounds != null) {
			if (soundAktiv) {
				sounds.play(soundId);
			}
		}
	}

	private void zeigeErrungenschaft(int errungenschaftId) {
		if (toasts != null) {
			toasts.zeigeToast(errungenschaftId);
		}
	}

	/**
	 * Bursts one cell: it loses 5, and each neighbour on the board gains 1 and takes its owner.
	 * Example: (0,0) at 6 owned by player 1 becomes 1, while (1,0) and (0,1) gain 1 and become
	 * player 1's. On edges and corners, fewer than 5 points reach neighbours.
	 */
	private void explodiere(int x, int y) {
		// Counted before the achievement checks, so the 5th explosion of a move already qualifies.
		kettenreaktion++;

		if(!errungenschaften.isKiSpielKettenreaktion5()){
			if(berechneKettenreaktion5(kettenreaktion)){
				Log.i("SISTANCE", "Eine neue Errungenschaft wurde erreicht: Der Spieler hat mindestens 5 Sterne zugleich zur Explosion gebracht.");
				zeigeErrungenschaft(TOAST_ERRUNGENSCHAFT_KI_SPIEL_KETTENREAKTION_5);
				errungenschaften.setKiSpielKettenreaktion5(true);
			}
		}
		
		if(!errungenschaften.isKiSpielKettenreaktion10()){
			if(berechneKettenreaktion10(kettenreaktion)){
				Log.i("SISTANCE", "Eine neue Errungenschaft wurde erreicht: Der Spieler hat mindestens 10 Sterne zugleich zur Explosion gebracht.");
				zeigeErrungenschaft(TOAST_ERRUNGENSCHAFT_KI_SPIEL_KETTENREAKTION_10);
				errungenschaften.setKiSpielKettenreaktion10(true);
			}
		}
		
		// Read once, so every neighbour takes the exploding cell's owner.
		int besitzerCache = besitzer[x][y];

		// Explosion des eigentlichen
		// feldes

		feldwerte[x][y] -= 5;

		playSound(R.raw.explosion);

		if (x > 0) {
			feldwerte[x - 1][y]++;
			besitzer[x - 1][y] = besitzerCache;
		}
		if (x < 4) {
			feldwerte[x + 1][y]++;
			besitzer[x + 1][y] = besitzerCache;
		}

		if (y > 0) {
			feldwerte[x][y - 1]++;
			besitzer[x][y - 1] = besitzerCache;
		}
		if (y < 4) {
			feldwerte[x][y + 1]++;
			besitzer[x][y + 1] = besitzerCache;
		}
	}

	/**
	 * Loads a fixed mid-game board with player 1 on turn and no KI seats. Unlike
	 * erzeugeDefaultStartzustand, it leaves gesamtZustand, ki and the pending menu clicks
	 * unchanged.
	 */
	public synchronized void erzeugeDefaultStartzustand2() {
		spieler1IstEineKI = false;
		spieler2IstEineKI = false;

		runde = 357;

		zustand = SpielZustand.AM_ZUG;
		aktFrame = 0;
		startFrame = 0;
		spielerBeginnt = true;

		letzterSpielClick = null;

		feldwerte = new int[][] { { 1, 2, 3, 0, 0 }, { 2, 3, 1, 3, 0 },
				{ 0, 1, 5, 1, 1 }, { 0, 0, 1, 3, 2 }, { 0, 0, 0, 2, 1 }, };
		feldwerteAlt = new int[][] { { 1, 2, 3, 0, 0 }, { 2, 4, 1, 3, 0 },
				{ 0, 1, 5, 1, 1 }, { 0, 0, 1, 3, 2 }, { 0, 0, 0, 2, 1 }, };

		besitzer = new int[][] { { 1, 1, 1, 0, 0 }, { 1, 1, 1, 2, 0 },
				{ 0, 1, 2, 2, 2 }, { 0, 0, 2, 2, 2 }, { 0, 0, 0, 2, 2 }, };

		amZugBefindlicherSpieler = 1;
	}

	/**
	 * Resets the board, then applies the menu choice. Against a KI the human takes seat 1 when
	 * spielerBeginnt is true and seat 2 otherwise. Example: spielerBeginnt false gives
	 * spieler1IstEineKI true and KI(this, 1), and since seat 1 moves first, the KI opens.
	 */
	private void erzeugeDefaultStartzustand(SpielauswahlAuswahl spielauswahl) {
		erzeugeDefaultStartzustand();

		spielerBeginnt = spielauswahl.isSpielerBeginnt();
		if (spielauswahl.isGegenspielerIstEineKI()) {
			spieler1IstEineKI = !spielauswahl.isSpielerBeginnt();
			spieler2IstEineKI = spielauswahl.isSpielerBeginnt();

			ki = new KI(this, isSpieler1IstEineKI() ? 1 : 2);
		}
	}

	/**
	 * Each player starts with a 2x2 corner of cells at value 1: player 1 at x and y 0 to 1, player
	 * 2 at 3 to 4. Player 1 is on turn and runde is 1. The arrays are new instances, so references
	 * taken earlier from getFeldwerte no longer follow the board. SPIEL_BEENDET marks that no
	 * match runs until STARTEN.
	 */
	public synchronized void erzeugeDefaultStartzustand() {

		// features

		spieler1IstEineKI = false;
		spieler2IstEineKI = false;
		ki = null;

		// Control-Flow-Variablen

		zustand = SpielZustand.SPIEL_BEENDET;
		gesamtZustand = Gesamtzustand.SPIEL_AUSWAHL;

		aktFrame = 0;
		startFrame = 0;

		runde = 1;
		spielerBeginnt = true;

		// Globale Variablen

		letzterSpielClick = null;
		letzterAuswahlClick = null;
		letzterErrungenschaftenClick = null;

		// Spiellogik-Variablen

		feldwerte = new int[][] { { 1, 1, 0, 0, 0 }, { 1, 1, 0, 0, 0 },
				{ 0, 0, 0, 0, 0 }, { 0, 0, 0, 1, 1 }, { 0, 0, 0, 1, 1 }, };
		feldwerteAlt = new int[][] { { 1, 1, 0, 0, 0 }, { 1, 1, 0, 0, 0 },
				{ 0, 0, 0, 0, 0 }, { 0, 0, 0, 1, 1 }, { 0, 0, 0, 1, 1 }, };

		besitzer = new int[][] { { 1, 1, 0, 0, 0 }, { 1, 1, 0, 0, 0 },
				{ 0, 0, 0, 0, 0 }, { 0, 0, 0, 2, 2 }, { 0, 0, 0, 2, 2 }, };

		amZugBefindlicherSpieler = 1;
	}

	/**
	 * @return Liefert zurück, welcher Spieler die Partie gewonnen hat: 1 |
	 *         Spieler 1 hat gewonnen; 2 | Spieler 2 hat gewonnen; 0 |
	 *         Noch kein Gewinner
	 */
	private int welcherSpielerHatGewonnen() {
		// Counts cells per owner, with index 0 for empty cells; a player left with no cell loses.
		// besitzer values must stay from 0 to 2 to index this array.
		int[] anzahlSpieler = new int[3];

		for (int y = 0; y < 5; y++) {
			for (int x = 0; x < 5; x++) {
				anzahlSpieler[besitzer[x][y]]++;
			}
		}

		if (anzahlSpieler[1] == 0) {
			return 2;
		}

		if (anzahlSpieler[2] == 0) {
			return 1;
		}

		return 0;
	}

	/**
	 * (x + y*5) % 2 equals (x + y) % 2, because 5y and y have the same parity, so this is an
	 * ordinary checkerboard matching the parity test in doSpiellogikZustand2.
	 */
	public static boolean istSchwarzesFeld(int x, int y) {
		// x und y: 0 bis 4
		// 0 + 0: schwarz: true
		// 1 + 0: weiß: false
		// 0 + 1: weiß: false
		// 1 + 1: schwarz: true
		// 0 + 2: schwarz: true
		// 2 + 0: schwarz: true
		// 0 + 3: weiß: false
		// 3 + 0: weiß: false
		return (x + y * 5) % 2 == 0;
	}

	/**
	 * Copies into the existing feldwerteAlt element by element, so the two arrays stay separate
	 * objects.
	 */
	private void kopiereFeldwerte() {
		for (int y = 0; y < 5; y++) {
			for (int x = 0; x < 5; x++) {
				feldwerteAlt[x][y] = feldwerte[x][y];
			}
		}
	}

	// Getter & Setter

	public SpielZustand getZustand() {
		return zustand;
	}

	public void setZustand(SpielZustand zustand) {
		this.zustand = zustand;
	}

	/**
	 * Falls back to the menu when the field is null.
	 */
	public synchronized Gesamtzustand getGesamtZustand() {
		if (gesamtZustand == null) {
			gesamtZustand = Gesamtzustand.SPIEL_AUSWAHL;
		}
		return gesamtZustand;
	}

	public synchronized void setGesamtZustand(Gesamtzustand gesamtZustand) {
		this.gesamtZustand = gesamtZustand;
	}

	public int getAktFrame() {
		return aktFrame;
	}

	public int getStartFrame() {
		return startFrame;
	}

	public boolean isSchwarzAufExplosionPruefen() {
		return schwarzAufExplosionPruefen;
	}

	public boolean isWeiterAufExplosionenPruefen() {
		return weiterAufExplosionenPruefen;
	}

	public SpielClickResolverValues getLetzterClick() {
		return letzterSpielClick;
	}

	public AuswahlClickResolverValues getLetzterAuswahlClick() {
		return letzterAuswahlClick;
	}

	public ErrungenschaftenClickResolverValues getLetzterErrungenschaftenClick() {
		return letzterErrungenschaftenClick;
	}

	/**
	 * Returns the live array rather than a copy, so writing into it changes the board.
	 */
	public int[][] getFeldwerte() {
		return feldwerte;
	}

	public int[][] getFeldwerteAlt() {
		return feldwerteAlt;
	}

	public int[][] getBesitzer() {
		return besitzer;
	}

	public boolean isSpieler1IstEineKI() {
		return spieler1IstEineKI;
	}

	public boolean isSpieler2IstEineKI() {
		return spieler2IstEineKI;
	}

	public int getAmZugBefindlicherSpieler() {
		return amZugBefindlicherSpieler;
	}

	public void setSounds(SoundVerwalter sounds) {
		this.sounds = sounds;
	}

	public void setToasts(ToastVerwalter toasts) {
		this.toasts = toasts;
	}

	/**
	 * Writes every flow field plus value, old value and owner for each of the 25 cells, then
	 * commits synchronously before the achievements save their own data. gesamtZustand and zustand
	 * must be non-null, since their ids are read.
	 */
	public void persistiereDaten(SharedPreferences sp) {
		SharedPreferences.Editor editor = sp.edit();

		// ladeDaten checks for this marker before restoring anything else.
		editor.putBoolean(SAVE_GESPEICHERTES_SPIEL, true);

		editor.putInt(SAVE_WER_IST_AM_ZUG, this.amZugBefindlicherSpieler);
		editor.putBoolean(SAVE_SPIELER_1_IST_EINE_KI, this.spieler1IstEineKI);
		editor.putBoolean(SAVE_SPIELER_2_IST_EINE_KI, this.spieler2IstEineKI);
		editor.putInt(SAVE_GESAMT_ZUSTAND, this.gesamtZustand.getId());
		editor.putInt(SAVE_ZUSTAND, this.zustand.getId());
		editor.putInt(SAVE_AKT_FRAME, this.aktFrame);
		editor.putInt(SAVE_START_FRAME, this.startFrame);
		editor.putBoolean(SAVE_SCHWARZ_AUF_EXPLOSION_PRUEFEN,
				this.schwarzAufExplosionPruefen);
		editor.putBoolean(SAVE_WEITER_AUF_EXPLOSIONEN_PRUEFEN,
				this.weiterAufExplosionenPruefen);
		editor.putInt(SAVE_RUNDE, runde);
		editor.putBoolean(SAVE_BEGINNER, spielerBeginnt);
		editor.putBoolean(SAVE_OPTION_SOUND, soundAktiv);

		for (int x = 0; x < 5; x++) {
			for (int y = 0; y < 5; y++) {
				String save_feldwert = "FELDWERT_" + x + "_" + y;
				String save_feldwert_alt = "FELDWERT_ALT_" + x + "_" + y;
				String save_besitzer = "BESITZER_" + x + "_" + y;

				editor.putInt(save_feldwert, feldwerte[x][y]);
				editor.putInt(save_feldwert_alt, feldwerteAlt[x][y]);
				editor.putInt(save_besitzer, besitzer[x][y]);
			}
		}

		editor.commit();

		errungenschaften.persistiereDaten(sp);
	}

	public void ladeDaten(SharedPreferences sp) {

		// Achievements load even when no match was ever saved.
		errungenschaften.ladeDaten(sp);

		if (!sp.contains(SAVE_GESPEICHERTES_SPIEL)) {
			// Wenn kein Spiel erstellt wurde >>> Stoppe initialisierung!
			return;
		}

		this.amZugBefindlicherSpieler = sp
				.getInt(SAVE_WER_IST_AM_ZUG, 1);
		this.spieler1IstEineKI = sp.getBoolean(SAVE_SPIELER_1_IST_EINE_KI,
				false);
		this.spieler2IstEineKI = sp.getBoolean(SAVE_SPIELER_2_IST_EINE_KI,
				false);
		this.zustand = SpielZustand.getFuerId(sp.getInt(SAVE_ZUSTAND, 1));
		this.gesamtZustand = Gesamtzustand.getFuerId(sp.getInt(
				SAVE_GESAMT_ZUSTAND, 0));
		this.aktFrame = sp.getInt(SAVE_AKT_FRAME, 1);
		this.startFrame = sp.getInt(SAVE_START_FRAME, 1);
		this.schwarzAufExplosionPruefen = sp.getBoolean(
				SAVE_SCHWARZ_AUF_EXPLOSION_PRUEFEN, true);
		this.weiterAufExplosionenPruefen = sp.getBoolean(
				SAVE_WEITER_AUF_EXPLOSIONEN_PRUEFEN, true);
		this.runde = sp.getInt(SAVE_RUNDE, 1);
		this.spielerBeginnt = sp.getBoolean(SAVE_BEGINNER, true);
		this.soundAktiv = sp.getBoolean(SAVE_OPTION_SOUND, true);

		// Writes into the existing arrays, using the current cell value as the default for a
		// missing key.
		for (int x = 0; x < 5; x++) {
			for (int y = 0; y < 5; y++) {
				String save_feldwert = "FELDWERT_" + x + "_" + y;
				String save_feldwert_alt = "FELDWERT_ALT_" + x + "_" + y;
				String save_besitzer = "BESITZER_" + x + "_" + y;

				feldwerte[x][y] = sp
						.getInt(save_feldwert, feldwerte[x][y]);
				feldwerteAlt[x][y] = sp.getInt(save_feldwert_alt,
						feldwerteAlt[x][y]);
				besitzer[x][y] = sp.getInt(save_besitzer,
						besitzer[x][y]);
			}
		}

		// Recreates the KI on seat 1 if that flag is set, otherwise on seat 2. When neither flag
		// is set, ki is left as it was.
		if (spieler1IstEineKI || spieler2IstEineKI) {
			ki = new KI(this, !spieler1IstEineKI ? 2 : 1);
		}
	}

	public int getRunde() {
		return runde;
	}

	/**
	 * Builds the selection lazily from the running match: index 1 or 2 for a KI match, depending
	 * on spielerBeginnt, and index 0 for two people. The two-person case also forces
	 * spielerBeginnt to true, so the selection matches position 0 of the SPIELER button cycle.
	 */
	public SpielauswahlAuswahl getInterimSpielauswahlAuswahl() {
		if (interimSpielauswahlAuswahl == null) {
			if (spieler1IstEineKI || spieler2IstEineKI) {
				if (spielerBeginnt) {
					interimSpielauswahlIndex = 1;
				} else {
					interimSpielauswahlIndex = 2;
				}
			} else {
				spielerBeginnt = true;
				interimSpielauswahlIndex = 0;
			}
			interimSpielauswahlAuswahl = new SpielauswahlAuswahl();
			interimSpielauswahlAuswahl
					.setGegenspielerIstEineKI(spieler1IstEineKI
							|| spieler2IstEineKI);
			interimSpielauswahlAuswahl.setSpielerBeginnt(spielerBeginnt);
		}
		return interimSpielauswahlAuswahl;
	}

	public Errungenschaften getErrungenschaften() {
		return errungenschaften;
	}

	public boolean isSoundAktiv() {
		return soundAktiv;
	}

	public ErrungenschaftenClickResolverValues getAusgewaehlteErrungenschaft() {
		return ausgewaehlteErrungenschaft;
	}

}
