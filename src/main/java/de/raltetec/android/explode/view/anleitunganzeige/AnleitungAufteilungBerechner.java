/*
 * Computes the instructions layout from a screen size in pixels and dimension resources. A panel
 * of fixed resource size is centred horizontally and placed one third of the free vertical space
 * down. Each element's resource offset is then shifted by that panel origin, and everything is
 * written into a new AnleitungAufteilung. Portrait and landscape produce the same result.
 */
package de.raltetec.android.explode.view.anleitunganzeige;

import android.content.res.Resources;

import de.raltetec.android.explode.R;

public class AnleitungAufteilungBerechner implements IAnleitungAufteilungBerechner
{
	/**
	 * Read on every call, so each result reflects the resources held when it is computed.
	 */
	private final Resources resources;

	public AnleitungAufteilungBerechner(Resources resources)
	{
		// Rejects null at construction, so a missing Resources object fails here and not on the
		// first layout call.
		if(resources == null)
		{
			throw new NullPointerException();
		}
		this.resources = resources;
	}

	@Override
	public AnleitungAufteilung berechneAnzeigeImQuerformat(int screenBreite, int screenHoehe)
	{
		int anleitungBreite = resources.getDimensionPixelSize(R.dimen.anleitung_breite);
		int anleitungHoehe = resources.getDimensionPixelSize(R.dimen.anleitung_hoehe);

		// horizontal zentriert, vertikal ein Drittel des freien Platzes oberhalb
		int offsetX = (screenBreite - anleitungBreite) / 2;
		// Example: a 1280x720 screen and an 800x480 panel give offsetX (1280-800)/2 = 240 and
		// offsetY (720-480)/3 = 80, which leaves 80 px above and 160 px below the panel. Integer
		// division truncates, and a screen smaller than the panel makes the offsets negative.
		int offsetY = (screenHoehe - anleitungHoehe) / 3;

		// Buttons use the shared button dimensions, not panel-specific ones, and these sizes are
		// not shifted.
		int buttonBreite = resources.getDimensionPixelSize(R.dimen.button_breite);
		int buttonHoehe = resources.getDimensionPixelSize(R.dimen.button_hoehe);
		// Every position is the panel origin plus a resource offset; with offsetX 240 and an
		// offset of 600, the forward button starts at x = 840.
		int vorButtonX = offsetX + resources.getDimensionPixelSize(R.dimen.anleitung_button_vor_x);
		int vorButtonY = offsetY + resources.getDimensionPixelSize(R.dimen.anleitung_button_vor_y);
		int zurueckButtonX = offsetX + resources.getDimensionPixelSize(R.dimen.anleitung_button_zurueck_x);
		int zurueckButtonY = offsetY + resources.getDimensionPixelSize(R.dimen.anleitung_button_zurueck_y);
		int menuButtonX = offsetX + resources.getDimensionPixelSize(R.dimen.anleitung_button_menu_x);
		int menuButtonY = offsetY + resources.getDimensionPixelSize(R.dimen.anleitung_button_menu_y);

		// The text spacing is a distance, so it gets no offset, unlike textX and textY.
		int textAbstand = resources.getDimensionPixelSize(R.dimen.anleitung_text_abstand);
		int textX = offsetX + resources.getDimensionPixelSize(R.dimen.anleitung_text_x);
		int textY = offsetY + resources.getDimensionPixelSize(R.dimen.anleitung_text_y);

		int sprechblaseBreite = resources.getDimensionPixelSize(R.dimen.anleitung_sprechblase_breite);
		int sprechblaseHoehe = resources.getDimensionPixelSize(R.dimen.anleitung_sprechblase_hoehe);
		int sprechblaseX = offsetX + resources.getDimensionPixelSize(R.dimen.anleitung_sprechblase_x);
		int sprechblaseY = offsetY + resources.getDimensionPixelSize(R.dimen.anleitung_sprechblase_y);
		int iconX = offsetX + resources.getDimensionPixelSize(R.dimen.anleitung_icon_x);
		int iconY = offsetY + resources.getDimensionPixelSize(R.dimen.anleitung_icon_y);

		// A fresh object per call, so earlier results held by callers stay unchanged.
		AnleitungAufteilung aufteilung = new AnleitungAufteilung();
		aufteilung.setScreenBreite(screenBreite);
		aufteilung.setScreenHoehe(screenHoehe);
		aufteilung.setButtonBreite(buttonBreite);
		aufteilung.setButtonHoehe(buttonHoehe);
		aufteilung.setVorButtonX(vorButtonX);
		aufteilung.setVorButtonY(vorButtonY);
		aufteilung.setZurueckButtonX(zurueckButtonX);
		aufteilung.setZurueckButtonY(zurueckButtonY);
		aufteilung.setMenuButtonX(menuButtonX);
		aufteilung.setMenuButtonY(menuButtonY);
		aufteilung.setIconX(iconX);
		aufteilung.setIconY(iconY);
		aufteilung.setLabelX(textX);
		aufteilung.setLabelY(textY);
		aufteilung.setLabelAbstand(textAbstand);
		aufteilung.setSprechblaseBreite(sprechblaseBreite);
		aufteilung.setSprechblaseHoehe(sprechblaseHoehe);
		aufteilung.setSprechblaseX(sprechblaseX);
		aufteilung.setSprechblaseY(sprechblaseY);
		return aufteilung;
	}

	@Override
	public AnleitungAufteilung berechneAnzeigeImHochformat(int screenBreite, int screenHoehe)
	{
		// Portrait delegates to the landscape computation and so yields an identical layout.
		return berechneAnzeigeImQuerformat(screenBreite, screenHoehe);
	}
}
