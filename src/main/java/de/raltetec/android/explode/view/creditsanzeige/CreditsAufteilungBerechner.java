/*
 * Builds a CreditsAufteilung for a given screen size from dimension resources. Each call looks up
 * the field and button sizes and centres the field horizontally. It then places every credits area
 * and the back button by adding its resource offset to the field corner, and returns a new layout
 * object. Portrait and landscape produce the same layout because the portrait method delegates to
 * the landscape one.
 */
package de.raltetec.android.explode.view.creditsanzeige;

import android.content.res.Resources;

import de.raltetec.android.explode.R;

public class CreditsAufteilungBerechner implements ICreditsAufteilungBerechner {
	
	private final Resources resources;
	
	public CreditsAufteilungBerechner(Resources resources) {
		// Fails at construction rather than at the first layout call.
		if(resources == null)
			throw new NullPointerException();
		this.resources = resources;
	}

	@Override
	public CreditsAufteilung berechneAnzeigeImQuerformat(int breite, int hoehe) {
		// getDimensionPixelSize turns each dimension resource into whole pixels for the current
		// display.
		int feldBreite = this.resources.getDimensionPixelSize(R.dimen.credits_breite);
		int feldHoehe = this.resources.getDimensionPixelSize(R.dimen.credits_hoehe);
		
		int buttonBreite = this.resources.getDimensionPixelSize(R.dimen.button_breite);
		int buttonHoehe = this.resources.getDimensionPixelSize(R.dimen.button_hoehe);
		
		// Integer division truncates. For breite 800 and feldBreite 600, feldX is 100. For hoehe
		// 480 and feldHoehe 300, feldY is 180 / 3 = 60, leaving twice as much space below the
		// field as above. A screen narrower than the field gives a negative offset, e.g. (500 -
		// 600) / 2 = -50.
		int feldX = (breite - feldBreite) / 2;
		int feldY = (hoehe - feldHoehe) / 3;
		
		int entwicklerBreite = this.resources.getDimensionPixelSize(R.dimen.credits_dev_w);
		int entwicklerHoehe = this.resources.getDimensionPixelSize(R.dimen.credits_dev_h);
		// The resource offsets are relative to the field corner. Adding feldX and feldY turns them
		// into screen coordinates, so an offset of 20 with feldX 100 gives 120.
		int entwicklerX = this.resources.getDimensionPixelSize(R.dimen.credits_dev_x) + feldX;
		int entwicklerY = this.resources.getDimensionPixelSize(R.dimen.credits_dev_y) + feldY;
		
		int grafikerBreite = this.resources.getDimensionPixelSize(R.dimen.credits_gra_w);
		int grafikerHoehe = this.resources.getDimensionPixelSize(R.dimen.credits_gra_h);
		int grafikerX = this.resources.getDimensionPixelSize(R.dimen.credits_gra_x) + feldX;
		int grafikerY = this.resources.getDimensionPixelSize(R.dimen.credits_gra_y) + feldY;
		
		int musik1Breite = this.resources.getDimensionPixelSize(R.dimen.credits_mus1_w);
		int musik1Hoehe = this.resources.getDimensionPixelSize(R.dimen.credits_mus1_h);
		int musik1X = this.resources.getDimensionPixelSize(R.dimen.credits_mus1_x) + feldX;
		int musik1Y = this.resources.getDimensionPixelSize(R.dimen.credits_mus1_y) + feldY;
		
		int musik2Breite = this.resources.getDimensionPixelSize(R.dimen.credits_mus2_w);
		int musik2Hoehe = this.resources.getDimensionPixelSize(R.dimen.credits_mus2_h);
		int musik2X = this.resources.getDimensionPixelSize(R.dimen.credits_mus2_x) + feldX;
		int musik2Y = this.resources.getDimensionPixelSize(R.dimen.credits_mus2_y) + feldY;
		
		int wwwBreite = this.resources.getDimensionPixelSize(R.dimen.credits_www_w);
		int wwwHoehe = this.resources.getDimensionPixelSize(R.dimen.credits_www_h);
		int wwwX = this.resources.getDimensionPixelSize(R.dimen.credits_www_x) + feldX;
		int wwwY = this.resources.getDimensionPixelSize(R.dimen.credits_www_y) + feldY;
		
		// The back button only gets a position here; its size is the shared button size set
		// further down.
		int zurueckX = this.resources.getDimensionPixelSize(R.dimen.credits_button_zurueck_x) + feldX;
		int zurueckY = this.resources.getDimensionPixelSize(R.dimen.credits_button_zurueck_y) + feldY;
		
		// A new object is built on each call, so layouts returned earlier are not changed.
		CreditsAufteilung retval = new CreditsAufteilung();
		
		retval.setScreenBreite(breite);
		retval.setScreenHoehe(hoehe);
		
		retval.setFeldBreite(feldBreite);
		retval.setFeldHoehe(feldHoehe);
		
		retval.setFeldX(feldX);
		retval.setFeldY(feldY);
		
		retval.setWwwX(wwwX);
		retval.setWwwY(wwwY);
		retval.setWwwBreite(wwwBreite);
		retval.setWwwHoehe(wwwHoehe);
		
		retval.setEntwicklerX(entwicklerX);
		retval.setEntwicklerY(entwicklerY);
		retval.setEntwicklerBreite(entwicklerBreite);
		retval.setEntwicklerHoehe(entwicklerHoehe);
		
		retval.setGrafikerX(grafikerX);
		retval.setGrafikerY(grafikerY);
		retval.setGrafikerBreite(grafikerBreite);
		retval.setGrafikerHoehe(grafikerHoehe);
		
		retval.setMusik1X(musik1X);
		retval.setMusik1Y(musik1Y);
		retval.setMusik1Breite(musik1Breite);
		retval.setMusik1Hoehe(musik1Hoehe);
		
		retval.setMusik2X(musik2X);
		retval.setMusik2Y(musik2Y);
		retval.setMusik2Breite(musik2Breite);
		retval.setMusik2Hoehe(musik2Hoehe);
		
		retval.setZurueckX(zurueckX);
		retval.setZurueckY(zurueckY);
		
		retval.setButtonBreite(buttonBreite);
		retval.setButtonHoehe(buttonHoehe);
		
		return retval;
	}

	@Override
	public CreditsAufteilung berechneAnzeigeImHochformat(int breite, int hoehe) {
		// Portrait reuses the landscape computation unchanged; only the passed breite and hoehe
		// differ.
		return this.berechneAnzeigeImQuerformat(breite, hoehe);
	}

}
