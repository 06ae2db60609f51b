package de.raltetec.android.explode.view.auswahlanzeige;

/**
 * Computes the selection screen layout in pixels from the screen size, with separate results for
 * landscape and portrait.
 */
public interface IAuswahlAufteilungBerechner {
	
	/**
	 * Berechnet die Darstellung der Auswahl im Querformat (bzw Fullwide).
	 * @param breite
	 * @param hoehe
	 * @return
	 */
	AuswahlAufteilung berechneAnzeigeImQuerformat(int breite, int hoehe);
	
	/**
	 * Berechnet die Darstellung der Auswahl im Hochformat (bzw Fullhigh).
	 * @param breite
	 * @param hoehe
	 * @return
	 */
	AuswahlAufteilung berechneAnzeigeImHochformat(int breite, int hoehe);

}
