/*
 * Results of the credits hit test; NICHTS means no area was hit.
 */
package de.raltetec.android.explode.view.creditsanzeige;

public enum CreditsClickResolverValues {
	GRAFIKER_BUTTON,
	ENTWICKLER_BUTTON,
	MUSIK_1_BUTTON,
	MUSIK_2_BUTTON,
	ZURUECK_BUTTON,
	
	NICHTS;
}
