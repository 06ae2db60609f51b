/*
 * Chooses the next move for one player on a 5x5 board and passes it to the game as a pair of
 * coordinates. Each move first copies owners and values from the game into fresh Feld objects. It
 * then walks those fields from the highest value down and marks which neighbours are threatened.
 * Next it sorts every field into a category, keeping only the fields this player owns in
 * per-category lists. A fixed priority order picks the first non-empty list, and a
 * category-specific selector returns one field from it, choosing randomly among ties.
 */
package de.raltetec.android.explode.ki.ki1;

import de.raltetec.android.explode.ki.IKI;
import de.raltetec.android.explode.spiel.Spiel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class KI implements IKI {

	/**
	 * Shared by all instances: raised once per construction in initialisiere and lowered in
	 * finalize, so it counts instances that have not yet been finalized.
	 */
	public static int counter = 0;
	private final int du;
	/**
	 * Derived from du: owner 1 gives opponent 2, and any other owner gives opponent 1.
	 */
	private final int gegner;
	private final Spiel spiel;
	/**
	 * Indexed [x][y] with both coordinates in 0..4. It is replaced on every move by
	 * cleanFeldbewertungen, so the threat marks and categories belong to the current move only.
	 */
	private Feld kiFeld[][];
	/**
	 * Always at least 1, because the constructors clamp it. Level 1 skips the settler split, the
	 * eroberbare ranking in the conqueror selectors and the "neighbour already threatened" score
	 * in feldBedrohtNachbarn.
	 */
	private final int stufe;
	/**
	 * One list per category. The lists are created once and then cleared and refilled on each
	 * move, and they hold only fields owned by du.
	 */
	private Map<FeldKategorie, List<Feld>> kategorien;

	/**
	 * Erstellt eine neue KI auf Stufe 5
	 * 
	 * @param spiel
	 *            das Spielfeld
	 * @param besitzerKi
	 *            der Spieler, der an dieser Stelle spielt
	 */
	public KI(Spiel spiel, int besitzerKi) {
		this.spiel = spiel;
		this.du = besitzerKi;
		this.stufe = 5;
		this.gegner = besitzerKi == 1 ? 2 : 1;
		this.initialisiere();
	}

	/**
	 * Erstellt eine neue KI
	 * 
	 * @param spiel
	 *            das Spielfeld
	 * @param besitzerKi
	 *            der Spieler, der an dieser Stelle spielt
	 * @param stufe
	 *            die gewünschte Stufe
	 */
	public KI(Spiel spiel, int besitzerKi, int stufe) {

		// Levels below 1 are raised to 1, so 0 or -3 behave exactly like level 1.
		if (stufe < 1) {
			stufe = 1;
		}

		this.spiel = spiel;
		this.du = besitzerKi;
		this.stufe = stufe;
		this.gegner = besitzerKi == 1 ? 2 : 1;

		this.initialisiere();
	}

	/**
	 * Creates a list for each category that is later read or cleared, so kategorien.get never
	 * returns null for them. kategorisiereFeld only assigns categories from this set.
	 */
	private void initialisiere() {
		KI.counter++;
		this.kategorien = new HashMap<FeldKategorie, List<Feld>>();
		this.kategorien.put(FeldKategorie.UNBEDINGTER_EROBERER,
				new ArrayList<Feld>());
		this.kategorien.put(FeldKategorie.POTENZIELLER_EROBERER,
				new ArrayList<Feld>());
		this.kategorien.put(FeldKategorie.NACHRANGIG_POTENZIELLER_EROBERER,
				new ArrayList<Feld>());
		this.kategorien.put(FeldKategorie.POTENZIELL_BEDROHT,
				new ArrayList<Feld>());
		this.kategorien.put(FeldKategorie.EROBERER_1_BIS_4,
				new ArrayList<Feld>());
		this.kategorien.put(FeldKategorie.EROBERER_5, new ArrayList<Feld>());
		this.kategorien.put(FeldKategorie.SIEDLER_1_BIS_4,
				new ArrayList<Feld>());
		this.kategorien.put(FeldKategorie.SIEDLER_5_MIT_5ER_EROBERER,
				new ArrayList<Feld>());
		this.kategorien.put(FeldKategorie.SIEDLER_5_OHNE_5ER_EROBERER,
				new ArrayList<Feld>());
		this.kategorien.put(FeldKategorie.SUPPORT, new ArrayList<Feld>());
		this.kategorien.put(FeldKategorie.SPEZIALIST, new ArrayList<Feld>());
		this.kategorien.put(FeldKategorie.HINTERLAND, new ArrayList<Feld>());
		this.kategorien.put(FeldKategorie.BEDROHT, new ArrayList<Feld>());
		this.kategorien.put(FeldKategorie.BEDINGT_BEDROHT, new ArrayList<Feld>());
		this.kategorien.put(FeldKategorie.OPFER, new ArrayList<Feld>());
	}

	@Override
	public void teileNaechstenZugMit() {

		// Must run first: the steps that follow read kiFeld, and fresh Feld objects keep marks
		// from the previous move from leaking into this one.
		this.cleanFeldbewertungen();

		List<Feld>[] felderNachNominalwertSortiert = this
				.getFelderNachNominalwertSortiert();

		// Buckets run from value 5 down to the neutral bucket. Every field that could threaten a
		// field with a given value is therefore already processed before that field threatens
		// others, and bedroheNachbarfeld relies on this when it checks isBedroht.
		for (List<Feld> felderEinerStufe : felderNachNominalwertSortiert) {
			this.bedroheNachbarfelder(felderEinerStufe);
		}

		// Must follow the threat pass, because kategorisiereFeld reads isBedroht and
		// isBedingtBedroht.
		this.kategorisiereFelder();

		int[] bestenUnbedingtenEroberer;
		int[] bestenPotenziellenEroberer;
		int[] bestenPotenziellBedrohten;
		int[] bestenNachrangigPotenziellenEroberer;
		int[] bestenEroberer5;
		int[] bestenEroberer1bis4;
		int[] bestenSiedler5Ohne5erEroberer;
		int[] bestenSiedler1bis4;
		int[] bestenSupport;
		int[] bestenSpezialisten;
		int[] bestesHinterland;
		int[] bestenSiedler5Mit5erEroberer;
		int[] bestenBedrohten;
		int[] bestenBedingtBedrohten;
		int[] bestesOpfer;

		int anzahlUnbedingterEroberer = this.kategorien.get(
				FeldKategorie.UNBEDINGTER_EROBERER).size();
		int anzahlPotenziellerEroberer = this.kategorien.get(
				FeldKategorie.POTENZIELLER_EROBERER).size();
		int anzahlPotenziellBedroht = this.kategorien.get(
				FeldKategorie.POTENZIELL_BEDROHT).size();
		int anzahlSiedler1bis4 = this.kategorien.get(
				FeldKategorie.SIEDLER_1_BIS_4).size();
		int anzahlSiedler5Mit5er = this.kategorien.get(
				FeldKategorie.SIEDLER_5_MIT_5ER_EROBERER).size();
		int anzahlSiedler5Ohne5er = this.kategorien.get(
				FeldKategorie.SIEDLER_5_OHNE_5ER_EROBERER).size();
		int anzahlNachrangig = this.kategorien.get(
				FeldKategorie.NACHRANGIG_POTENZIELLER_EROBERER).size();
		int anzahlEroberer1bis4 = this.kategorien.get(
				FeldKategorie.EROBERER_1_BIS_4).size();
		int anzahlEroberer5 = this.kategorien.get(FeldKategorie.EROBERER_5)
				.size();
		int anzahlSupport = this.kategorien.get(FeldKategorie.SUPPORT).size();
		int anzahlSpezialisten = this.kategorien
				.get(FeldKategorie.SPEZIALIST).size();
		int anzahlHinterland = this.kategorien.get(FeldKategorie.HINTERLAND)
				.size();
		int anzahlBedroht = this.kategorien.get(FeldKategorie.BEDROHT).size();
		int anzahlBedingtBedroht = this.kategorien.get(
				FeldKategorie.BEDINGT_BEDROHT).size();
		int anzahlOpfer = this.kategorien.get(FeldKategorie.OPFER).size();

		// Checks the categories in a fixed priority order; the first list that is not empty
		// decides the move. The order differs from the declaration order in initialisiere: for
		// example, wert-5 settlers without a neighbouring 5er conqueror come before ordinary
		// settlers, and those with one come only after HINTERLAND.
		if (anzahlUnbedingterEroberer > 0) {

			bestenUnbedingtenEroberer = this.getBestenUnbedingtenEroberer();
			this.spiel
					.doSpiellogikZustand1B(bestenUnbedingtenEroberer[0],
							bestenUnbedingtenEroberer[1]);

		} else if (anzahlPotenziellerEroberer > 0) {

			bestenPotenziellenEroberer = this.getBestenPotenziellenEroberer();
			this.spiel.doSpiellogikZustand1B(bestenPotenziellenEroberer[0],
					bestenPotenziellenEroberer[1]);

		} else if (anzahlPotenziellBedroht > 0) {

			bestenPotenziellBedrohten = this.getBestenPotenziellBedrohten();
			this.spiel.doSpiellogikZustand1B(bestenPotenziellBedrohten[0],
					bestenPotenziellBedrohten[1]);

		} else if (anzahlNachrangig > 0) {

			bestenNachrangigPotenziellenEroberer = this
					.getBestenNachrangigPotenziellenEroberer();
			this.spiel.doSpiellogikZustand1B(
					bestenNachrangigPotenziellenEroberer[0],
					bestenNachrangigPotenziellenEroberer[1]);

		} else if (anzahlEroberer5 > 0) {

			bestenEroberer5 = this.getBestenEroberer5();
			this.spiel
					.doSpiellogikZustand1B(bestenEroberer5[0],
							bestenEroberer5[1]);

		} else if (anzahlSiedler5Ohne5er > 0) {

			bestenSiedler5Ohne5erEroberer = this
					.getBestenSiedler5Ohne5erEroberer();
			this.spiel.doSpiellogikZustand1B(
					bestenSiedler5Ohne5erEroberer[0],
					bestenSiedler5Ohne5erEroberer[1]);
		} else if (anzahlSiedler1bis4 > 0) {

			bestenSiedler1bis4 = this.getBestenSiedler1bis4();
			this.spiel.doSpiellogikZustand1B(bestenSiedler1bis4[0],
					bestenSiedler1bis4[1]);

		} else if (anzahlEroberer1bis4 > 0) {

			bestenEroberer1bis4 = this.getBestenEroberer1bis4();
			this.spiel.doSpiellogikZustand1B(bestenEroberer1bis4[0],
					bestenEroberer1bis4[1]);

		} else if (anzahlSupport > 0) {

			bestenSupport = this.getBestenSupport();
			this.spiel.doSpiellogikZustand1B(bestenSupport[0],
					bestenSupport[1]);

		} else if (anzahlSpezialisten > 0) {

			bestenSpezialisten = this.getBestenSpezialisten();
			this.spiel.doSpiellogikZustand1B(bestenSpezialisten[0],
					bestenSpezialisten[1]);

		} else if (anzahlHinterland > 0) {

			bestesHinterland = this.getBestesHinterland();
			this.spiel.doSpiellogikZustand1B(bestesHinterland[0],
					bestesHinterland[1]);

		} else if (anzahlSiedler5Mit5er > 0) {

			bestenSiedler5Mit5erEroberer = this
					.getBestenSiedler5Mit5erEroberer();
			this.spiel.doSpiellogikZustand1B(bestenSiedler5Mit5erEroberer[0],
					bestenSiedler5Mit5erEroberer[1]);

		} else if (anzahlBedroht > 0) {

			bestenBedrohten = this.getBestenBedrohten();
			this.spiel.doSpiellogikZustand1B(bestenBedrohten[0],
					bestenBedrohten[1]);

		} else if (anzahlBedingtBedroht > 0) {

			bestenBedingtBedrohten = this.getBestenBedingtBedrohten();
			this.spiel.doSpiellogikZustand1B(bestenBedingtBedrohten[0],
					bestenBedingtBedrohten[1]);

		} else if (anzahlOpfer > 0) {

			bestesOpfer = this.getBestesOpfer();
			this.spiel.doSpiellogikZustand1B(bestesOpfer[0], bestesOpfer[1]);

		} else {
			// Reached only when every category list is empty. It plays the first own field in
			// x-major order, that is (0,0), (0,1) and so on. If du owns no field at all, no move
			// is sent.
			for (int i = 0; i < 5; i++) {
				for (int j = 0; j < 5; j++) {
					if (this.kiFeld[i][j].getBesitzer() == this.du) {
						this.spiel.doSpiellogikZustand1B(i, j);
						return;
					}
				}
			}

		}
	}

	/**
	 * Collects the listed fields with the lowest wert, starting from 1000 so the first field
	 * always sets the minimum, and returns one of them at random. The caller only calls it when
	 * the list is non-empty.
	 */
	private int[] getBestesOpfer() {

		List<Feld> felder = this.kategorien.get(FeldKategorie.OPFER);
		List<Feld> besteFelder = new ArrayList<Feld>();
		int niedrigsterWert = 1000;
		for (int index = 0; index < felder.size(); index++) {
			Feld feld = felder.get(index);
			int wert = feld.getWert();
			if (niedrigsterWert > wert) {
				besteFelder.clear();
				niedrigsterWert = wert;
			}
			if (niedrigsterWert == wert) {
				besteFelder.add(feld);
			}
		}

		// Math.random() lies in [0,1), so floor(zufall * anzahl) is a valid index from 0 to
		// anzahl-1. With 3 tied fields and zufall 0.7, for example, floor(2.1) gives index 2.
		double zufall = Math.random();
		double anzahl = besteFelder.size();
		Feld feld = besteFelder.get((int) (Math.floor(zufall * anzahl)));

		return new int[] { feld.getX(), feld.getY() };
	}

	/**
	 * Same lowest-wert selection with a random tie-break as getBestesOpfer, applied to the BEDROHT
	 * list.
	 */
	private int[] getBestenBedrohten() {

		List<Feld> felder = this.kategorien.get(FeldKategorie.BEDROHT);
		List<Feld> besteFelder = new ArrayList<Feld>();
		int niedrigsterWert = 1000;
		for (int index = 0; index < felder.size(); index++) {
			Feld feld = felder.get(index);
			int wert = feld.getWert();
			if (niedrigsterWert > wert) {
				besteFelder.clear();
				niedrigsterWert = wert;
			}
			if (niedrigsterWert == wert) {
				besteFelder.add(feld);
			}
		}

		double zufall = Math.random();
		double anzahl = besteFelder.size();
		Feld feld = besteFelder.get((int) (Math.floor(zufall * anzahl)));

		return new int[] { feld.getX(), feld.getY() };
	}

	/**
	 * Lowest-wert selection with a random tie-break over the BEDINGT_BEDROHT list.
	 */
	private int[] getBestenBedingtBedrohten() {

		List<Feld> felder = this.kategorien.get(FeldKategorie.BEDINGT_BEDROHT);
		List<Feld> besteFelder = new ArrayList<Feld>();
		int niedrigsterWert = 1000;
		for (int index = 0; index < felder.size(); index++) {
			Feld feld = felder.get(index);
			int wert = feld.getWert();
			if (niedrigsterWert > wert) {
				besteFelder.clear();
				niedrigsterWert = wert;
			}
			if (niedrigsterWert == wert) {
				besteFelder.add(feld);
			}
		}

		double zufall = Math.random();
		double anzahl = besteFelder.size();
		Feld feld = besteFelder.get((int) (Math.floor(zufall * anzahl)));

		return new int[] { feld.getX(), feld.getY() };
	}

	/**
	 * Lowest-wert selection with a random tie-break over the HINTERLAND list.
	 */
	private int[] getBestesHinterland() {

		List<Feld> felder = this.kategorien.get(FeldKategorie.HINTERLAND);
		List<Feld> besteFelder = new ArrayList<Feld>();
		int niedrigsterWert = 1000;
		for (int index = 0; index < felder.size(); index++) {
			Feld feld = felder.get(index);
			int wert = feld.getWert();
			if (niedrigsterWert > wert) {
				besteFelder.clear();
				niedrigsterWert = wert;
			}
			if (niedrigsterWert == wert) {
				besteFelder.add(feld);
			}
		}

		double zufall = Math.random();
		double anzahl = besteFelder.size();
		Feld feld = besteFelder.get((int) (Math.floor(zufall * anzahl)));

		return new int[] { feld.getX(), feld.getY() };
	}

	/**
	 * Picks among the fields with the highest wert, starting from 0. A field is dropped only when
	 * a later field has a strictly higher wert, so ties collect in besteFelder before the random
	 * pick.
	 */
	private int[] getBestenSpezialisten() {
		List<Feld> felder = this.kategorien.get(FeldKategorie.SPEZIALIST);
		List<Feld> besteFelder = new ArrayList<Feld>();
		int hoechsterWert = 0;
		for (int index = 0; index < felder.size(); index++) {
			Feld feld = felder.get(index);
			int wert = feld.getWert();
			if (hoechsterWert < wert) {
				besteFelder.clear();
				hoechsterWert = wert;
			}
			if (hoechsterWert == wert) {
				besteFelder.add(feld);
			}
		}

		double zufall = Math.random();
		double anzahl = besteFelder.size();
		Feld feld = besteFelder.get((int) (Math.floor(zufall * anzahl)));

		return new int[] { feld.getX(), feld.getY() };
	}

	/**
	 * Highest-wert selection with a random tie-break over the SUPPORT list, identical in form to
	 * getBestenSpezialisten.
	 */
	private int[] getBestenSupport() {
		List<Feld> felder = this.kategorien.get(FeldKategorie.SUPPORT);
		List<Feld> besteFelder = new ArrayList<Feld>();
		int hoechsterWert = 0;
		for (int index = 0; index < felder.size(); index++) {
			Feld feld = felder.get(index);
			int wert = feld.getWert();
			if (hoechsterWert < wert) {
				besteFelder.clear();
				hoechsterWert = wert;
			}
			if (hoechsterWert == wert) {
				besteFelder.add(feld);
			}
		}

		double zufall = Math.random();
		double anzahl = besteFelder.size();
		Feld feld = besteFelder.get((int) (Math.floor(zufall * anzahl)));

		return new int[] { feld.getX(), feld.getY() };
	}

	/**
	 * Ranks first by besiedelbareFelder and then by wert, and picks randomly among what remains.
	 * Example: A(b=2,w=3) becomes best; B(b=2,w=4) ties on b and beats A on wert, so the list is
	 * cleared to [B]; C(b=1,w=5) is ignored. The result is B.
	 */
	private int[] getBestenSiedler1bis4() {

		List<Feld> felder = this.kategorien.get(FeldKategorie.SIEDLER_1_BIS_4);
		List<Feld> besteFelder = new ArrayList<Feld>();
		int hoechsteBesiedelbare = 0;
		int besteWert = 0;
		for (int index = 0; index < felder.size(); index++) {
			Feld feld = felder.get(index);
			int besiedelbareFelder = feld.getBesiedelbareFelder();
			// A new maximum resets besteWert to this field's own wert, so the equality branch
			// below adds it at once. A settler always has besiedelbareFelder of at least 1, so the
			// first field always passes.
			if (hoechsteBesiedelbare < besiedelbareFelder) {
				besteWert = feld.getWert();
				besteFelder.clear();
				hoechsteBesiedelbare = besiedelbareFelder;
			}
			if (hoechsteBesiedelbare == besiedelbareFelder) {
				if (besteWert < feld.getWert()) {
					besteWert = feld.getWert();
					besteFelder.clear();
				}
				if (besteWert == feld.getWert()) {
					besteFelder.add(feld);
				}
			}
		}

		double zufall = Math.random();
		double anzahl = besteFelder.size();
		Feld feld = besteFelder.get((int) (Math.floor(zufall * anzahl)));

		return new int[] { feld.getX(), feld.getY() };
	}

	/**
	 * Same two-step ranking (besiedelbareFelder, then wert) as getBestenSiedler1bis4, applied to
	 * wert-5 settlers that have an own EROBERER_5 neighbour.
	 */
	private int[] getBestenSiedler5Mit5erEroberer() {

		List<Feld> felder = this.kategorien
				.get(FeldKategorie.SIEDLER_5_MIT_5ER_EROBERER);
		List<Feld> besteFelder = new ArrayList<Feld>();
		int hoechsteBesiedelbare = 0;
		int besteWert = 0;
		for (int index = 0; index < felder.size(); index++) {
			Feld feld = felder.get(index);
			int besiedelbareFelder = feld.getBesiedelbareFelder();
			if (hoechsteBesiedelbare < besiedelbareFelder) {
				besteWert = feld.getWert();
				besteFelder.clear();
				hoechsteBesiedelbare = besiedelbareFelder;
			}
			if (hoechsteBesiedelbare == besiedelbareFelder) {
				if (besteWert < feld.getWert()) {
					besteWert = feld.getWert();
					besteFelder.clear();
				}
				if (besteWert == feld.getWert()) {
					besteFelder.add(feld);
				}
			}
		}

		double zufall = Math.random();
		double anzahl = besteFelder.size();
		Feld feld = besteFelder.get((int) (Math.floor(zufall * anzahl)));

		return new int[] { feld.getX(), feld.getY() };
	}

	/**
	 * Same two-step ranking as getBestenSiedler1bis4, applied to wert-5 settlers without an own
	 * EROBERER_5 neighbour.
	 */
	private int[] getBestenSiedler5Ohne5erEroberer() {

		List<Feld> felder = this.kategorien
				.get(FeldKategorie.SIEDLER_5_OHNE_5ER_EROBERER);
		List<Feld> besteFelder = new ArrayList<Feld>();
		int hoechsteBesiedelbare = 0;
		int besteWert = 0;
		for (int index = 0; index < felder.size(); index++) {
			Feld feld = felder.get(index);
			int besiedelbareFelder = feld.getBesiedelbareFelder();
			if (hoechsteBesiedelbare < besiedelbareFelder) {
				besteWert = feld.getWert();
				besteFelder.clear();
				hoechsteBesiedelbare = besiedelbareFelder;
			}
			if (hoechsteBesiedelbare == besiedelbareFelder) {
				if (besteWert < feld.getWert()) {
					besteWert = feld.getWert();
					besteFelder.clear();
				}
				if (besteWert == feld.getWert()) {
					besteFelder.add(feld);
				}
			}
		}

		double zufall = Math.random();
		double anzahl = besteFelder.size();
		Feld feld = besteFelder.get((int) (Math.floor(zufall * anzahl)));

		return new int[] { feld.getX(), feld.getY() };
	}

	/**
	 * From level 2 upwards it keeps the fields that border the most enemy-owned fields, as counted
	 * in kategorisiereFeld. At level 1 any field in the list may be chosen.
	 */
	private int[] getBestenEroberer1bis4() {

		List<Feld> felder = this.kategorien.get(FeldKategorie.EROBERER_1_BIS_4);

		if (this.stufe > 1) {

			List<Feld> besteFelder = new ArrayList<Feld>();
			int hoechsteEroberbare = 0;
			for (int index = 0; index < felder.size(); index++) {
				Feld feld = felder.get(index);
				int eroberbareFelder = feld.getEroberbareFelder();
				if (hoechsteEroberbare < eroberbareFelder) {
					besteFelder.clear();
					hoechsteEroberbare = eroberbareFelder;
				}
				if (hoechsteEroberbare == eroberbareFelder) {
					besteFelder.add(feld);
				}
			}

			double zufall = Math.random();
			double anzahl = besteFelder.size();
			Feld feld = besteFelder.get((int) (Math.floor(zufall * anzahl)));

			return new int[] { feld.getX(), feld.getY() };

		} else {
			// Level 1 draws uniformly from the whole list and ignores eroberbareFelder.
			double zufall = Math.random();
			double anzahl = felder.size();
			Feld feld = felder.get((int) (Math.floor(zufall * anzahl)));
			return new int[] { feld.getX(), feld.getY() };
		}
	}

	/**
	 * Same level-dependent choice as getBestenEroberer1bis4, applied to the EROBERER_5 list.
	 */
	private int[] getBestenEroberer5() {

		List<Feld> felder = this.kategorien.get(FeldKategorie.EROBERER_5);

		if (this.stufe > 1) {

			List<Feld> besteFelder = new ArrayList<Feld>();
			int hoechsteEroberbare = 0;
			for (int index = 0; index < felder.size(); index++) {
				Feld feld = felder.get(index);
				int eroberbareFelder = feld.getEroberbareFelder();
				if (hoechsteEroberbare < eroberbareFelder) {
					besteFelder.clear();
					hoechsteEroberbare = eroberbareFelder;
				}
				if (hoechsteEroberbare == eroberbareFelder) {
					besteFelder.add(feld);
				}
			}

			double zufall = Math.random();
			double anzahl = besteFelder.size();
			Feld feld = besteFelder.get((int) (Math.floor(zufall * anzahl)));

			return new int[] { feld.getX(), feld.getY() };
		} else {
			double zufall = Math.random();
			double anzahl = felder.size();
			Feld feld = felder.get((int) (Math.floor(zufall * anzahl)));
			return new int[] { feld.getX(), feld.getY() };

		}
	}

	/**
	 * Lowest-wert selection with a random tie-break over the POTENZIELL_BEDROHT list.
	 */
	private int[] getBestenPotenziellBedrohten() {

		List<Feld> felder = this.kategorien
				.get(FeldKategorie.POTENZIELL_BEDROHT);
		List<Feld> besteFelder = new ArrayList<Feld>();
		int niedrigsterWert = 1000;
		for (int index = 0; index < felder.size(); index++) {
			Feld feld = felder.get(index);
			int wert = feld.getWert();
			if (niedrigsterWert > wert) {
				besteFelder.clear();
				niedrigsterWert = wert;
			}
			if (niedrigsterWert == wert) {
				besteFelder.add(feld);
			}
		}

		double zufall = Math.random();
		double anzahl = besteFelder.size();
		Feld feld = besteFelder.get((int) (Math.floor(zufall * anzahl)));

		return new int[] { feld.getX(), feld.getY() };
	}

	/**
	 * Highest-wert selection with a random tie-break over the POTENZIELLER_EROBERER list.
	 */
	private int[] getBestenPotenziellenEroberer() {

		List<Feld> felder = this.kategorien
				.get(FeldKategorie.POTENZIELLER_EROBERER);
		List<Feld> besteFelder = new ArrayList<Feld>();
		int hoechsterWert = 0;
		for (int index = 0; index < felder.size(); index++) {
			Feld feld = felder.get(index);
			int wert = feld.getWert();
			if (hoechsterWert < wert) {
				besteFelder.clear();
				hoechsterWert = wert;
			}
			if (hoechsterWert == wert) {
				besteFelder.add(feld);
			}
		}

		double zufall = Math.random();
		double anzahl = besteFelder.size();
		Feld feld = besteFelder.get((int) (Math.floor(zufall * anzahl)));

		return new int[] { feld.getX(), feld.getY() };
	}

	/**
	 * Highest-wert selection with a random tie-break over the NACHRANGIG_POTENZIELLER_EROBERER
	 * list.
	 */
	private int[] getBestenNachrangigPotenziellenEroberer() {

		List<Feld> felder = this.kategorien
				.get(FeldKategorie.NACHRANGIG_POTENZIELLER_EROBERER);
		List<Feld> besteFelder = new ArrayList<Feld>();
		int hoechsterWert = 0;
		for (int index = 0; index < felder.size(); index++) {
			Feld feld = felder.get(index);
			int wert = feld.getWert();
			if (hoechsterWert < wert) {
				besteFelder.clear();
				hoechsterWert = wert;
			}
			if (hoechsterWert == wert) {
				besteFelder.add(feld);
			}
		}

		double zufall = Math.random();
		double anzahl = besteFelder.size();
		Feld feld = besteFelder.get((int) (Math.floor(zufall * anzahl)));

		return new int[] { feld.getX(), feld.getY() };
	}

	/**
	 * Same level-dependent choice as getBestenEroberer1bis4: most eroberbareFelder from level 2
	 * upwards, otherwise uniform over the UNBEDINGTER_EROBERER list.
	 */
	private int[] getBestenUnbedingtenEroberer() {

		List<Feld> felder = this.kategorien
				.get(FeldKategorie.UNBEDINGTER_EROBERER);

		if (this.stufe > 1) {

			List<Feld> besteFelder = new ArrayList<Feld>();
			int hoechsteEroberbare = 0;
			for (int index = 0; index < felder.size(); index++) {
				Feld feld = felder.get(index);
				int eroberbareFelder = feld.getEroberbareFelder();
				if (hoechsteEroberbare < eroberbareFelder) {
					besteFelder.clear();
					hoechsteEroberbare = eroberbareFelder;
				}
				if (hoechsteEroberbare == eroberbareFelder) {
					besteFelder.add(feld);
				}
			}

			double zufall = Math.random();
			double anzahl = besteFelder.size();
			Feld feld = besteFelder.get((int) (Math.floor(zufall * anzahl)));

			return new int[] { feld.getX(), feld.getY() };
		} else {
			double zufall = Math.random();
			double anzahl = felder.size();
			Feld feld = felder.get((int) (Math.floor(zufall * anzahl)));
			return new int[] { feld.getX(), feld.getY() };
		}
	}

	/**
	 * Refills the category lists for the current board. All 25 fields, including neutral and enemy
	 * fields, receive a category, but only fields owned by du enter a list. Visiting order does
	 * not matter here, because kategorisiereFeld reads only owners, values and threat marks, never
	 * other categories.
	 */
	private void kategorisiereFelder() {

		// kategorie-listen leeren
		this.kategorien.get(FeldKategorie.UNBEDINGTER_EROBERER).clear();
		this.kategorien.get(FeldKategorie.POTENZIELLER_EROBERER).clear();
		this.kategorien.get(FeldKategorie.NACHRANGIG_POTENZIELLER_EROBERER)
				.clear();
		this.kategorien.get(FeldKategorie.POTENZIELL_BEDROHT).clear();
		this.kategorien.get(FeldKategorie.EROBERER_1_BIS_4).clear();
		this.kategorien.get(FeldKategorie.EROBERER_5).clear();
		this.kategorien.get(FeldKategorie.SIEDLER_1_BIS_4).clear();
		this.kategorien.get(FeldKategorie.SIEDLER_5_MIT_5ER_EROBERER).clear();
		this.kategorien.get(FeldKategorie.SIEDLER_5_OHNE_5ER_EROBERER).clear();
		this.kategorien.get(FeldKategorie.SUPPORT).clear();
		this.kategorien.get(FeldKategorie.SPEZIALIST).clear();
		this.kategorien.get(FeldKategorie.HINTERLAND).clear();
		this.kategorien.get(FeldKategorie.BEDROHT).clear();
		this.kategorien.get(FeldKategorie.BEDINGT_BEDROHT).clear();
		this.kategorien.get(FeldKategorie.OPFER).clear();
		Feld feldAktuell;
		for (int y = 0; y < 5; y++) {
			for (int x = 0; x < 5; x++) {
				feldAktuell = this.kiFeld[x][y];
				this.kategorisiereFeld(feldAktuell);

				// felder in jeweilige kategorie eintragen, wenn sie uns
				// gehoeren
				if (feldAktuell.getKategorie() != null
						&& feldAktuell.getBesitzer() == this.du) {
					// kategorisiereFeld sets a category on every branch, so the null check never
					// filters out a field that was categorized in this pass.
					this.kategorien.get(feldAktuell.getKategorie()).add(
							feldAktuell);
				}
			}
		}
		// The split needs the categories of all neighbours, so it can run only after the whole
		// loop has finished.
		if (this.stufe > 1) {
			this.teileSiedlerAuf();
		}
	}

	/**
	 * Moves wert-5 fields out of SIEDLER_1_BIS_4 into one of the two wert-5 settler lists. The
	 * choice depends on whether any orthogonal neighbour is an own wert-5 field in category
	 * EROBERER_5.
	 */
	private void teileSiedlerAuf() {

		if (this.stufe < 2) { // Stufe 1 wird hier nicht behandelt
			return;
		}

		Iterator<Feld> iterator = this.kategorien.get(
				FeldKategorie.SIEDLER_1_BIS_4).iterator();
		Feld feld;
		Feld feldAktuell;
		boolean felderMitErobererGefunden;

		while (iterator.hasNext()) {
			feld = iterator.next();
			if (feld.getWert() == 5) {

				// Removal goes through the iterator because the list is being traversed; the field
				// is added to a different list below, so the traversal is not disturbed.
				iterator.remove();
				// Standard
				felderMitErobererGefunden = false;

				// nachbarfelder auf eigene 5er-Eroberer pruefen
				if (feld.getX() > 0) {
					feldAktuell = this.kiFeld[feld.getX() - 1][feld.getY()];
					if (feldAktuell != null
							&& feldAktuell.getBesitzer() == this.du
							&& feldAktuell.getWert() == 5
							&& feldAktuell.getKategorie().equals(
									FeldKategorie.EROBERER_5)) {
						felderMitErobererGefunden = true;
					}
				}
				if (feld.getX() < 4) {
					feldAktuell = this.kiFeld[feld.getX() + 1][feld.getY()];
					if (feldAktuell != null
							&& feldAktuell.getBesitzer() == this.du
							&& feldAktuell.getWert() == 5
							&& feldAktuell.getKategorie().equals(
									FeldKategorie.EROBERER_5)) {
						felderMitErobererGefunden = true;
					}
				}
				if (feld.getY() > 0) {
					feldAktuell = this.kiFeld[feld.getX()][feld.getY() - 1];
					if (feldAktuell != null
							&& feldAktuell.getBesitzer() == this.du
							&& feldAktuell.getWert() == 5
							&& feldAktuell.getKategorie().equals(
									FeldKategorie.EROBERER_5)) {
						felderMitErobererGefunden = true;
					}
				}
				if (feld.getY() < 4) {
					feldAktuell = this.kiFeld[feld.getX()][feld.getY() + 1];
					if (feldAktuell != null
							&& feldAktuell.getBesitzer() == this.du
							&& feldAktuell.getWert() == 5
							&& feldAktuell.getKategorie().equals(
									FeldKategorie.EROBERER_5)) {
						felderMitErobererGefunden = true;
					}
				}
				if (felderMitErobererGefunden) {
					this.kategorien.get(
							FeldKategorie.SIEDLER_5_MIT_5ER_EROBERER).add(feld);
				} else {
					this.kategorien.get(
							FeldKategorie.SIEDLER_5_OHNE_5ER_EROBERER).add(
							feld);
				}
			}
		}
	}

	/**
	 * Sets the field's category from its four orthogonal neighbours; edge fields have fewer.
	 * Neighbours with another non-zero owner count as eroberbar, and neighbours with owner 0 count
	 * as besiedelbar. Any foreign neighbour ends hinterland status, and any enemy neighbour ends
	 * settler status.
	 */
	private void kategorisiereFeld(Feld feldAktuell) {

		Feld linkes;
		Feld rechtes;
		Feld oberes;
		Feld unteres;
		int aktuellerX = feldAktuell.getX();
		int aktuellerY = feldAktuell.getY();
		int besitzerAktuell = feldAktuell.getBesitzer();
		boolean istSiedler = true;
		boolean istHinterland = true;

		int eroberbareFelder = 0;
		int besiedelbareFelder = 0;

		// nachbarfelder initialisieren
		if (aktuellerX > 0) {
			linkes = this.kiFeld[aktuellerX - 1][aktuellerY];
		} else {
			linkes = null;
		}
		if (aktuellerX < 4) {
			rechtes = this.kiFeld[aktuellerX + 1][aktuellerY];
		} else {
			rechtes = null;
		}
		if (aktuellerY > 0) {
			oberes = this.kiFeld[aktuellerX][aktuellerY - 1];
		} else {
			oberes = null;
		}
		if (aktuellerY < 4) {
			unteres = this.kiFeld[aktuellerX][aktuellerY + 1];
		} else {
			unteres = null;
		}
		// A neighbour with the same owner changes nothing. For a neutral field, neighbours with
		// owner 0 count as the same owner.
		if (linkes != null && linkes.getBesitzer() != besitzerAktuell) {
			if (linkes.getBesitzer() != 0) {
				istHinterland = false;
				istSiedler = false;
				eroberbareFelder++;

			} else {
				besiedelbareFelder++;
				istHinterland = false;
			}
		}
		if (rechtes != null && rechtes.getBesitzer() != besitzerAktuell) {
			if (rechtes.getBesitzer() != 0) {
				istHinterland = false;
				istSiedler = false;
				eroberbareFelder++;

			} else {
				besiedelbareFelder++;
				istHinterland = false;
			}
		}
		if (oberes != null
				&& this.kiFeld[aktuellerX][aktuellerY - 1].getBesitzer() != besitzerAktuell) {
			if (oberes.getBesitzer() != 0) {
				istHinterland = false;
				istSiedler = false;
				eroberbareFelder++;

			} else {
				besiedelbareFelder++;
				istHinterland = false;
			}
		}
		if (unteres != null && unteres.getBesitzer() != besitzerAktuell) {
			if (unteres.getBesitzer() != 0) {
				istHinterland = false;
				istSiedler = false;
				eroberbareFelder++;

			} else {
				besiedelbareFelder++;
				istHinterland = false;
			}
		}

		// Order of checks: no foreign neighbour gives HINTERLAND, and only empty foreign
		// neighbours give a settler. Only fields with at least one enemy neighbour reach the
		// threat checks and the scoring below.
		if (istHinterland) {

			feldAktuell.setKategorie(FeldKategorie.HINTERLAND);

		} else if (istSiedler) {

			feldAktuell.setKategorie(FeldKategorie.SIEDLER_1_BIS_4);
			feldAktuell.setBesiedelbareFelder(besiedelbareFelder);

		} else if (feldAktuell.isBedroht()) {

			// A threatened field becomes BEDINGT_BEDROHT if an own higher neighbour also marked
			// it, and OPFER otherwise. Neither category is scored further.
			if (feldAktuell.isBedingtBedroht()) {

				feldAktuell.setKategorie(FeldKategorie.BEDINGT_BEDROHT);

			} else {

				feldAktuell.setKategorie(FeldKategorie.OPFER);

			}

		} else {

			// Stored only here, so only unthreatened fields with enemy neighbours carry a count
			// for the conqueror selectors.
			feldAktuell.setEroberbareFelder(eroberbareFelder);

			int bedrohlichsterNachbarwert;
			int bewertungLinkerNachbar = 0;
			int bewertungRechterNachbar = 0;
			int bewertungOberesFeld = 0;
			int bewertungUnteresFeld = 0;

			bewertungLinkerNachbar = this.feldBedrohtNachbarn(feldAktuell,
					linkes);
			bewertungRechterNachbar = this.feldBedrohtNachbarn(feldAktuell,
					rechtes);
			bewertungOberesFeld = this.feldBedrohtNachbarn(feldAktuell, oberes);
			bewertungUnteresFeld = this.feldBedrohtNachbarn(feldAktuell,
					unteres);
			bedrohlichsterNachbarwert = bewertungLinkerNachbar;
			bedrohlichsterNachbarwert = Math.max(bedrohlichsterNachbarwert,
					bewertungRechterNachbar);
			bedrohlichsterNachbarwert = Math.max(bedrohlichsterNachbarwert,
					bewertungOberesFeld);
			bedrohlichsterNachbarwert = Math.max(bedrohlichsterNachbarwert,
					bewertungUnteresFeld);

			// The highest neighbour score decides the category. Example: an own 3 with enemy
			// neighbours of 2 and 4 (the 4 not threatened) scores 10 and 20; the maximum 20 gives
			// POTENZIELLER_EROBERER. At least one enemy neighbour exists on this branch, so the
			// maximum is never 0.
			switch (bedrohlichsterNachbarwert) {
			case 5:
				feldAktuell
						.setKategorie(FeldKategorie.NACHRANGIG_POTENZIELLER_EROBERER);
				break;
			case 10:
				if (feldAktuell.getWert() == 5) {
					feldAktuell.setKategorie(FeldKategorie.EROBERER_5);
				} else {
					feldAktuell
							.setKategorie(FeldKategorie.EROBERER_1_BIS_4);
				}
				break;
			case 20:
				feldAktuell
						.setKategorie(FeldKategorie.POTENZIELLER_EROBERER);
				break;
			// Only 30 reaches this branch, meaning a wert-5 field next to an enemy field of value
			// 5 or more.
			default:
				feldAktuell
						.setKategorie(FeldKategorie.UNBEDINGTER_EROBERER);
				break;
			}
		}
	}

	/**
	 * Scores one neighbour as seen from feldAktuell: 0 for a missing neighbour or the same owner,
	 * 10 if feldAktuell has the higher value, 30 if feldAktuell is a 5 but not higher, and 5 if
	 * the neighbour is already threatened (level 2 and up). Every other case scores 20. The tests
	 * are checked in that order.
	 */
	private int feldBedrohtNachbarn(Feld feldAktuell, Feld nachbar) {

		if (nachbar != null && feldAktuell != null) {

			// nachbarfeld gehoert uns
			if (nachbar.getBesitzer() == feldAktuell.getBesitzer()) {
				return 0;
				// feld ist bedrohlicher als nachbar
			} else if (feldAktuell.getWert() > nachbar.getWert()) {
				return 10;
				// gleichstand, aber keine dominanz
			} else if (feldAktuell.getWert() == 5) {
				// Reached only when the neighbour's value is at least as high as feldAktuell's, so
				// a 5 here faces a neighbour of value 5 or more.
				return 30;
				// nachbar ist bereits bedroht
			} else if (stufe > 1 && nachbar.isBedroht() == true) {
				return 5;
				// feld ist von nachbar nicht klar bedroht
			}

			return 20;
		} else {
			return 0;
		}
	}

	/**
	 * Processes one value bucket, in list order, for every field in it.
	 */
	private void bedroheNachbarfelder(List<Feld> felderEinerStufe) {

		for (Feld feld : felderEinerStufe) {
			this.bedroheNachbarfelder(feld);
		}
	}

	/**
	 * Applies bedroheNachbarfeld to each orthogonal neighbour inside the 5x5 board. The bounds
	 * checks keep edge fields from indexing outside kiFeld.
	 */
	private void bedroheNachbarfelder(Feld aktuellesFeld) {

		int x = aktuellesFeld.getX();
		int y = aktuellesFeld.getY();

		if (x > 0) {
			this.bedroheNachbarfeld(aktuellesFeld, this.kiFeld[x - 1][y]);
		}
		if (x < 4) {
			this.bedroheNachbarfeld(aktuellesFeld, this.kiFeld[x + 1][y]);
		}
		if (y > 0) {
			this.bedroheNachbarfeld(aktuellesFeld, this.kiFeld[x][y - 1]);
		}
		if (y < 4) {
			this.bedroheNachbarfeld(aktuellesFeld, this.kiFeld[x][y + 1]);

		}
	}

	/**
	 * Marks the neighbour from the viewpoint of aktuellesFeld, which acts only if it is not itself
	 * threatened. A higher value threatens a foreign neighbour and conditionally threatens an own
	 * one. An equal value against a foreign, unthreatened neighbour makes it potentially
	 * threatened.
	 */
	private void bedroheNachbarfeld(Feld aktuellesFeld,
			Feld gepruefterNachbar) {

		boolean unterschiedlicheBesitzer = aktuellesFeld.getBesitzer() != gepruefterNachbar
				.getBesitzer();

		int wertAktuellesFeld = aktuellesFeld.getWert();
		int wertGepruefterNachbar = gepruefterNachbar.getWert();

		// wertvergleich, bedrohung eintragen
		if (wertAktuellesFeld > wertGepruefterNachbar) {
			if (unterschiedlicheBesitzer && !aktuellesFeld.isBedroht()) {
				// A definite threat replaces an earlier "potentially threatened" mark. The
				// equal-value branch below will not set that mark again once isBedroht is true.
				gepruefterNachbar.setBedroht(true);
				gepruefterNachbar.setPotenziellBedroht(false);
			} else if (!unterschiedlicheBesitzer && !aktuellesFeld.isBedroht()) {
				gepruefterNachbar.setBedingtBedroht(true);
			}
		} else if (wertAktuellesFeld == wertGepruefterNachbar
				&& unterschiedlicheBesitzer && !aktuellesFeld.isBedroht()
				&& !gepruefterNachbar.isBedroht()) {
			gepruefterNachbar.setPotenziellBedroht(true);
		}
	}

	/**
	 * Returns 11 buckets in processing order. Own fields go to index 10-2*wert and enemy fields to
	 * 11-2*wert, so for wert 5 own is 0 and enemy is 1, and for wert 1 own is 8 and enemy is 9.
	 * Every other owner goes to bucket 10. Owned values must stay within 1..5 for the index to
	 * land in 0..9.
	 */
	private List<Feld>[] getFelderNachNominalwertSortiert() {

		// index 10: neutrale felder
		@SuppressWarnings("unchecked")
		List<Feld>[] liste = new List[11];
		for (int i = 0; i < 11; i++) {
			liste[i] = new ArrayList<Feld>();
		}
		Feld feld;
		int besitzer;
		int nominalwert;

		for (int x = 0; x < 5; x++) {
			for (int y = 0; y < 5; y++) {
				feld = this.kiFeld[x][y];
				besitzer = feld.getBesitzer();
				nominalwert = feld.getWert();

				if (besitzer == this.du) {
					// At equal value, own fields come one bucket earlier than enemy fields.
					liste[10 - 2 * nominalwert].add(feld);
				} else if (besitzer == this.gegner) {
					liste[11 - 2 * nominalwert].add(feld);
				} else {
					// Every field whose owner is neither du nor gegner lands here and is processed
					// last.
					liste[10].add(feld);
				}
			}
			System.out.println();
		}

		return liste;
	}

	/**
	 * Rebuilds all 25 Feld objects from the game's current owner and value arrays, using the same
	 * [x][y] layout as the game.
	 */
	private void cleanFeldbewertungen() {
		this.kiFeld = new Feld[5][5];
		for (int x = 0; x < 5; x++) {
			for (int y = 0; y < 5; y++) {
				this.kiFeld[x][y] = new Feld(this.spiel.getBesitzer()[x][y],
						this.spiel.getFeldwerte()[x][y], x, y);
			}
		}
	}

	@Override
	public void teileZugMit(int x, int y) {
	}

	/**
	 * Lowers the shared counter when the garbage collector finalizes this instance.
	 */
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		KI.counter--;
	}
}
