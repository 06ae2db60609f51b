package de.raltetec.android.engine;

/**
 * Ein Spiel, welches sich in der Spielschleife selbst berechnen soll.
 * 
 */
public interface ISpiel {

	/**
	 * Interface fuer eine Spiellogik, die sich selbst aktualisieren kann!
	 * 
	 */
	public void doSpiellogik();
}
