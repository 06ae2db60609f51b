/*
 * Computes the instructions layout from the screen width and height in pixels, with separate
 * portrait and landscape entry points.
 */
package de.raltetec.android.explode.view.anleitunganzeige;

public interface IAnleitungAufteilungBerechner
{
	public AnleitungAufteilung berechneAnzeigeImHochformat(int screenBreite, int screenHoehe);
	public AnleitungAufteilung berechneAnzeigeImQuerformat(int screenBreite, int screenHoehe);
}
