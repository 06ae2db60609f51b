/*
 * Maps a touch point on the credits screen to the area it hits, using the rectangles stored in a
 * CreditsAufteilung. Areas are checked in the order developer, graphics, first music, second
 * music, back. The first area that contains the point wins; otherwise the result is NICHTS.
 */
package de.raltetec.android.explode.view.creditsanzeige;

public class CreditsClickResolver {
	
	private final CreditsAufteilung aufteilung;
	
	public CreditsClickResolver(CreditsAufteilung aufteilung) {
		this.aufteilung = aufteilung;
	}
	
	public CreditsClickResolverValues resolveClick(float x, float y) {
		CreditsClickResolverValues retval = CreditsClickResolverValues.NICHTS;
		
		// Each credits area is tested with its own width and height; only the back button below
		// uses the shared button size.
		if(this.isElement(this.aufteilung.getEntwicklerX(), this.aufteilung.getEntwicklerY(),
				this.aufteilung.getEntwicklerBreite(), this.aufteilung.getEntwicklerHoehe(),
				x, y)) {
			retval = CreditsClickResolverValues.ENTWICKLER_BUTTON;
		} else if(this.isElement(this.aufteilung.getGrafikerX(), this.aufteilung.getGrafikerY(),
				this.aufteilung.getGrafikerBreite(), this.aufteilung.getGrafikerHoehe(),
				x, y)) {
			retval = CreditsClickResolverValues.GRAFIKER_BUTTON;
		} else if(this.isElement(this.aufteilung.getMusik1X(), this.aufteilung.getMusik1Y(),
				this.aufteilung.getMusik1Breite(), this.aufteilung.getMusik1Hoehe(),
				x, y)) {
			retval = CreditsClickResolverValues.MUSIK_1_BUTTON;
		} else if(this.isElement(this.aufteilung.getMusik2X(), this.aufteilung.getMusik2Y(),
				this.aufteilung.getMusik2Breite(), this.aufteilung.getMusik2Hoehe(),
				x, y)) {
			retval = CreditsClickResolverValues.MUSIK_2_BUTTON;
		} else if(this.isElement(this.aufteilung.getZurueckX(), this.aufteilung.getZurueckY(),
				this.aufteilung.getButtonBreite(), this.aufteilung.getButtonHoehe(),
				x, y)) {
			retval = CreditsClickResolverValues.ZURUECK_BUTTON;
		}
		
		
		return retval;
	}
	
	private boolean isElement(int eleX, int eleY, int eleBreite, int eleHoehe,
			float x, float y) {
		// Half-open test: right and bottom edges lie outside, so two areas that only touch never
		// both match a point on their common edge.
		return x >= eleX && x < eleX + eleBreite
				&& y >= eleY && y < eleY + eleHoehe;
	}

}
