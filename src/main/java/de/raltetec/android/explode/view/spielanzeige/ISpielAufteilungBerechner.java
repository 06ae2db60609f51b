package de.raltetec.android.explode.view.spielanzeige;

/**
 * Computes absolute pixel positions for every element of the game screen from the current screen
 * size.
 */
public interface ISpielAufteilungBerechner {
    /***
     * Erstellt die Aufteilung fuer das Hochformat.
     * @return vollstaendige Aufteilung
     */
    SpielAufteilung berechneAnzeigeImHochformat(int screenBreite, int screenHoehe);

    /***
     * Erstellt die Aufteilung fuer das Querformat.
     * @return vollstaendige Aufteilung
     */
    SpielAufteilung berechneAnzeigeImQuerformat(int screenBreite, int screenHoehe);
}
