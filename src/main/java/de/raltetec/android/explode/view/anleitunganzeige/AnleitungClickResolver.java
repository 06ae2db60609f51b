/*
 * Maps a touch point to one of the instructions screen's buttons, using the rectangles in an
 * AnleitungAufteilung. The buttons are checked in the order forward, back, menu, so the first
 * match wins if rectangles overlap. NICHTS is returned when no button contains the point.
 */
package de.raltetec.android.explode.view.anleitunganzeige;

public class AnleitungClickResolver
{
	private final AnleitungAufteilung aufteilung;

	public AnleitungClickResolver(AnleitungAufteilung aufteilung)
	{
		// There is no null check; a null layout throws a NullPointerException on the first
		// resolveClick.
		this.aufteilung = aufteilung;
	}

	public AnleitungClickResolverValues resolveClick(float x, float y)
	{
		if(isElement(aufteilung.getVorButtonX(), aufteilung.getVorButtonY(), aufteilung.getButtonBreite(),
				aufteilung.getButtonHoehe(), x, y))
		{
			return AnleitungClickResolverValues.VOR_BUTTON;
		}
		else if(isElement(aufteilung.getZurueckButtonX(), aufteilung.getZurueckButtonY(), aufteilung
				.getButtonBreite(), aufteilung.getButtonHoehe(), x, y))
		{
			return AnleitungClickResolverValues.ZURUECK_BUTTON;
		}
		else if(isElement(aufteilung.getMenuButtonX(), aufteilung.getMenuButtonY(), aufteilung
				.getButtonBreite(), aufteilung.getButtonHoehe(), x, y))
		{
			return AnleitungClickResolverValues.MENU_BUTTON;
		}
		else
		{
			return AnleitungClickResolverValues.NICHTS;
		}
	}

	private boolean isElement(int elementX, int elementY, int elementBreite, int elementHoehe, float x, float y)
	{
		// The rectangle is half-open: the left and top edges hit, the right and bottom edges miss.
		// Example: x 840 and width 100 cover 840 up to just under 940.
		return x >= elementX && x < (elementX + elementBreite) && y >= elementY && y < (elementY + elementHoehe);
	}
}
