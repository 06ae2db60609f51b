/*
 * Lists top-level screens with fixed int ids, so a state can be stored as an int and restored
 * through getFuerId.
 */
package de.raltetec.android.explode.spiel;

public enum Gesamtzustand {
	SPIEL(0), SPIEL_AUSWAHL(1), ENDE_STATISTIK(2), ERRUNGENSCHAFTEN(3), CREDITS(
			4), ANLEITUNG(5), OPTIONEN(6);

	private final int id;

	private Gesamtzustand(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	/**
	 * Any id outside 0 to 6 returns null, which callers must check.
	 */
	public static Gesamtzustand getFuerId(final int id) {
		switch (id) {
		case 0:
			return SPIEL;
		case 1:
			return SPIEL_AUSWAHL;
		case 2:
			return ENDE_STATISTIK;
		case 3:
			return ERRUNGENSCHAFTEN;
		case 4:
			return CREDITS;
		case 5:
			return ANLEITUNG;
		case 6:
			return OPTIONEN;
		default:
			return null;
		}
	}
}
