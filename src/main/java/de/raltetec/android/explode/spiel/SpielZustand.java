/*
 * Turn-phase states with ids 1 to 3; getFuerId maps back and returns null for any other id,
 * including 0.
 */
package de.raltetec.android.explode.spiel;

public enum SpielZustand {
	AM_ZUG(1), BERECHNE_ERGEBNIS(2), SPIEL_BEENDET(3);

	private final int id;

	private SpielZustand(final int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public static SpielZustand getFuerId(final int id) {
		switch (id) {
		case 1:
			return AM_ZUG;
		case 2:
			return BERECHNE_ERGEBNIS;
		case 3:
			return SPIEL_BEENDET;
		default:
			return null;
		}
	}
}
