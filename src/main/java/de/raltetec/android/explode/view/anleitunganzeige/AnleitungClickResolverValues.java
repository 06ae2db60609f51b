/*
 * Results of AnleitungClickResolver.resolveClick, with NICHTS when no button was hit.
 */
package de.raltetec.android.explode.view.anleitunganzeige;

public enum AnleitungClickResolverValues
{
	VOR_BUTTON, ZURUECK_BUTTON, MENU_BUTTON, NICHTS;
}
