package de.raltetec.android.explode.view.creditsanzeige;

/**
 * Computes the credits screen layout in pixels from the screen size, with separate results for
 * landscape and portrait.
 */
public interface ICreditsAufteilungBerechner {
	
	/**
	 * Berechnet die Darstellung der Credits im Querformat (bzw Fullwide).
	 * @param breite
	 * @param hoehe
	 * @return
	 */
	CreditsAufteilung berechneAnzeigeImQuerformat(int breite, int hoehe);
	
	/**
	 * Berechnet die Darstellung der Credits im Hochformat (bzw Fullhigh).
	 * @param breite
	 * @param hoehe
	 * @return
	 */
	CreditsAufteilung berechneAnzeigeImHochformat(int breite, int hoehe);

}
