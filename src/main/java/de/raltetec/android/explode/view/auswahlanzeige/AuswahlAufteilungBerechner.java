/*
 * Computes the selection screen layout from a screen size and dimension resources. A panel of
 * fixed resource size is centred horizontally and placed one third of the free vertical space
 * down. Every button and the title are then placed at the panel origin plus their resource
 * offsets. The wide button size is derived from the normal one, and portrait returns the same
 * layout as landscape.
 */
package de.raltetec.android.explode.view.auswahlanzeige;

import android.content.res.Resources;

import de.raltetec.android.explode.R;

public class AuswahlAufteilungBerechner implements IAuswahlAufteilungBerechner
{
	/**
	 * Dimensions are read again on every call instead of being cached.
	 */
	private final Resources resources;

	public AuswahlAufteilungBerechner(Resources resources)
	{
		// Fails at construction on null, not later inside a layout call.
		if(resources == null)
		{
			throw new NullPointerException();
		}
		this.resources = resources;
	}

	@Override
	public AuswahlAufteilung berechneAnzeigeImQuerformat(int screenBreite, int screenHoehe)
	{
		int feldBreite = resources.getDimensionPixelSize(R.dimen.auswahl_w);
		int feldHoehe = resources.getDimensionPixelSize(R.dimen.auswahl_h);
		// horizontal zentriert, vertikal ein Drittel des freien Platzes oberhalb
		int feldX = (screenBreite - feldBreite) / 2;
		// Example: a 1280x720 screen and an 800x480 panel give feldX = 240 and feldY = 80, leaving
		// 80 px above and 160 px below the panel. Integer division truncates, and a screen
		// narrower than the panel gives a negative feldX.
		int feldY = (screenHoehe - feldHoehe) / 3;

		// Each player button corner is the panel origin plus its own offset; feldX 240 and an
		// offset of 50 give x = 290.
		int spieler1ButtonX = feldX + resources.getDimensionPixelSize(R.dimen.auswahl_icon1_x);
		int spieler1ButtonY = feldY + resources.getDimensionPixelSize(R.dimen.auswahl_icon1_y);

		int spieler2ButtonX = feldX + resources.getDimensionPixelSize(R.dimen.auswahl_icon2_x);
		int spieler2ButtonY = feldY + resources.getDimensionPixelSize(R.dimen.auswahl_icon2_y);

		// One size from the common button dimensions, stored once; the positions below are corners
		// only.
		int buttonBreite = resources.getDimensionPixelSize(R.dimen.button_breite);
		int buttonHoehe = resources.getDimensionPixelSize(R.dimen.button_hoehe);

		int startenButtonX = feldX + resources.getDimensionPixelSize(R.dimen.auswahl_play_x);
		int startenButtonY = feldY + resources.getDimensionPixelSize(R.dimen.auswahl_play_y);

		int zurueckButtonX = feldX + resources.getDimensionPixelSize(R.dimen.auswahl_resume_x);
		int zurueckButtonY = feldY + resources.getDimensionPixelSize(R.dimen.auswahl_resume_y);

		int errungenschaftenButtonX = feldX + resources.getDimensionPixelSize(R.dimen.auswahl_achievments_x);
		int errungenschaftenButtonY = feldY + resources.getDimensionPixelSize(R.dimen.auswahl_achievments_y);

		int optionenButtonX = feldX + resources.getDimensionPixelSize(R.dimen.auswahl_optionen_x);
		int optionenButtonY = feldY + resources.getDimensionPixelSize(R.dimen.auswahl_optionen_y);

		int infoButtonX = feldX + resources.getDimensionPixelSize(R.dimen.auswahl_info_x);
		int infoButtonY = feldY + resources.getDimensionPixelSize(R.dimen.auswahl_info_y);

		int anleitungButtonX = feldX + resources.getDimensionPixelSize(R.dimen.auswahl_anleitung_x);
		int anleitungButtonY = feldY + resources.getDimensionPixelSize(R.dimen.auswahl_anleitung_y);

		// The title size is stored as read, and only its corner is shifted by the panel origin.
		int titelBreite = resources.getDimensionPixelSize(R.dimen.auswahl_titel_w);
		int titelHoehe = resources.getDimensionPixelSize(R.dimen.auswahl_titel_h);
		int titelX = feldX + resources.getDimensionPixelSize(R.dimen.auswahl_titel_x);
		int titelY = feldY + resources.getDimensionPixelSize(R.dimen.auswahl_titel_y);

		// A new object per call, so earlier layouts held by callers are not changed by a
		// recomputation.
		AuswahlAufteilung aufteilung = new AuswahlAufteilung();
		aufteilung.setScreenBreite(screenBreite);
		aufteilung.setScreenHoehe(screenHoehe);
		aufteilung.setFeldBreite(feldBreite);
		aufteilung.setFeldHoehe(feldHoehe);
		aufteilung.setFeldX(feldX);
		aufteilung.setFeldY(feldY);
		aufteilung.setTitelX(titelX);
		aufteilung.setTitelY(titelY);
		aufteilung.setTitelBreite(titelBreite);
		aufteilung.setTitelHoehe(titelHoehe);
		aufteilung.setButtonBreite(buttonBreite);
		aufteilung.setButtonHoehe(buttonHoehe);
		aufteilung.setOptionenButtonX(optionenButtonX);
		aufteilung.setOptionenButtonY(optionenButtonY);
		aufteilung.setAnleitungButtonX(anleitungButtonX);
		aufteilung.setAnleitungButtonY(anleitungButtonY);
		aufteilung.setInfoButtonX(infoButtonX);
		aufteilung.setInfoButtonY(infoButtonY);
		aufteilung.setErrungenschaftenButtonX(errungenschaftenButtonX);
		aufteilung.setErrungenschaftenButtonY(errungenschaftenButtonY);
		aufteilung.setStartenButtonX(startenButtonX);
		aufteilung.setStartenButtonY(startenButtonY);
		aufteilung.setZurueckButtonX(zurueckButtonX);
		aufteilung.setZurueckButtonY(zurueckButtonY);
		aufteilung.setSpieler1ButtonX(spieler1ButtonX);
		aufteilung.setSpieler1ButtonY(spieler1ButtonY);
		aufteilung.setSpieler2ButtonX(spieler2ButtonX);
		aufteilung.setSpieler2ButtonY(spieler2ButtonY);
		// Not looked up in resources: twice the normal width with the same height, so it always
		// scales with button_breite.
		aufteilung.setBreiterButtonBreite(buttonBreite * 2);
		aufteilung.setBreiterButtonHoehe(buttonHoehe);
		return aufteilung;
	}

	@Override
	public AuswahlAufteilung berechneAnzeigeImHochformat(int screenBreite, int screenHoehe)
	{
		// Portrait simply reuses the landscape computation, so both orientations share one layout
		// rule.
		return berechneAnzeigeImQuerformat(screenBreite, screenHoehe);
	}
}
