/*
 * Results of resolveClick on the selection screen; NICHTS means no button was hit.
 */
package de.raltetec.android.explode.view.auswahlanzeige;

public enum AuswahlClickResolverValues {
	SPIELER_1_BUTTON,
	SPIELER_2_BUTTON,
	ZURUECK_BUTTON,
	STARTEN_BUTTON,
	INFO_BUTTON,
	ANLEITUNG_BUTTON,
	ERRUNGENSCHAFTEN_BUTTON,
	OPTIONEN_BUTTON,
	
	NICHTS;
}
