package de.raltetec.android.explode.view.errungenschaftenanzeige;

/**
 * Schnittstelle einer Klasse, die die Aufteilung der
 * Errungenschaftenanzeige auf dem Bildschirm berechnet.
 *
 */
public interface IErrungenschaftenAufteilungBerechner {

    /**
     * Erstellt eine Aufteilung im Querformat.
     * @param screenBreite	Breite des Screens
     * @param screenHoehe	Hoehe des Screens
     * @return	Aufteilung der Errungenschaftenanzeige auf dem Bildschirm
     */
    ErrungenschaftenAufteilung berechneAnzeigeImQuerformat(int screenBreite, int screenHoehe);

    /**
     * Erstellt eine Aufteilung im Hochformat.
     * @param screenBreite	Breite des Screens
     * @param screenHoehe	Hoehe des Screens
     * @return	Aufteilung der Errungenschaftenanzeige auf dem Bildschirm
     */
    ErrungenschaftenAufteilung berechneAnzeigeImHochformat(int screenBreite, int screenHoehe);
}
