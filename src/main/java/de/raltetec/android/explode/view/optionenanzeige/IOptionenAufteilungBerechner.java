/*
 * Declares two methods that each turn a screen width and height into an OptionenAufteilung, one
 * per orientation.
 */
package de.raltetec.android.explode.view.optionenanzeige;

public interface IOptionenAufteilungBerechner {
    OptionenAufteilung berechneAnzeigeImQuerformat(int screenBreite, int screenHoehe);

    OptionenAufteilung berechneAnzeigeImHochformat(int screenBreite, int screenHoehe);
}
