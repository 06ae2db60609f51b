/*
 * Maps a touch point on the selection screen to the button it hits. resolveClick tests one button
 * rectangle after another from the given AuswahlAufteilung. It uses one half-open hit test and
 * returns the first match, or NICHTS if no rectangle contains the point. Every button is tested
 * with the same shared button width and height; only the corner positions differ.
 */
package de.raltetec.android.explode.view.auswahlanzeige;

public class AuswahlClickResolver {
	
	/**
	 * Die Skalierung der Auswahl-Screens
	 */
	private final AuswahlAufteilung aufteilung;
	
	/**
	 * Erzeugt einen neuen AuswahlClickResolver mit der gegebenen Auswahl-Skalierung
	 * @param aufteilung
	 */
	public AuswahlClickResolver(AuswahlAufteilung aufteilung) {
		// The layout is read again on every click. A null layout is not rejected here; it causes a
		// NullPointerException at the first resolveClick.
		this.aufteilung = aufteilung;
	}
	
	/**
	 * Berechnet die Reaktion auf einen Klick.
	 * @param x
	 * @param y
	 * @return
	 */
	public AuswahlClickResolverValues resolveClick(float x, float y) {
		// Stays NICHTS when none of the rectangles below contains the point.
		AuswahlClickResolverValues retval = AuswahlClickResolverValues.NICHTS;
		
		// The buttons are checked in this fixed order, so if two rectangles overlap, the earlier
		// button in the chain wins and later ones are never tested.
		if(this.isElement(this.aufteilung.getSpieler1ButtonX(), this.aufteilung.getSpieler1ButtonY(),
				this.aufteilung.getButtonBreite(), this.aufteilung.getButtonHoehe(),
				x, y)) {
			retval = AuswahlClickResolverValues.SPIELER_1_BUTTON;
		} else if(this.isElement(this.aufteilung.getSpieler2ButtonX(), this.aufteilung.getSpieler2ButtonY(),
				this.aufteilung.getButtonBreite(), this.aufteilung.getButtonHoehe(),
				x, y)) {
			retval = AuswahlClickResolverValues.SPIELER_2_BUTTON;
		}  else if(this.isElement(this.aufteilung.getZurueckButtonX(), this.aufteilung.getZurueckButtonY(),
				this.aufteilung.getButtonBreite(), this.aufteilung.getButtonHoehe(),
				x, y)) {
			retval = AuswahlClickResolverValues.ZURUECK_BUTTON;
		} else if(this.isElement(this.aufteilung.getStartenButtonX(), this.aufteilung.getStartenButtonY(),
				this.aufteilung.getButtonBreite(), this.aufteilung.getButtonHoehe(),
				x, y)) {
			retval = AuswahlClickResolverValues.STARTEN_BUTTON;
		} else if(this.isElement(this.aufteilung.getInfoButtonX(), this.aufteilung.getInfoButtonY(),
				this.aufteilung.getButtonBreite(), this.aufteilung.getButtonHoehe(),
				x, y)) {
			retval = AuswahlClickResolverValues.INFO_BUTTON;
		} else if(this.isElement(this.aufteilung.getOptionenButtonX(), this.aufteilung.getOptionenButtonY(),
				this.aufteilung.getButtonBreite(), this.aufteilung.getButtonHoehe(),
				x, y)) {
			retval = AuswahlClickResolverValues.OPTIONEN_BUTTON;
		} else if(this.isElement(this.aufteilung.getAnleitungButtonX(), this.aufteilung.getAnleitungButtonY(),
				this.aufteilung.getButtonBreite(), this.aufteilung.getButtonHoehe(),
				x, y)) {
			retval = AuswahlClickResolverValues.ANLEITUNG_BUTTON;
		} else if(this.isElement(this.aufteilung.getErrungenschaftenButtonX(), this.aufteilung.getErrungenschaftenButtonY(),
				this.aufteilung.getButtonBreite(), this.aufteilung.getButtonHoehe(),
				x, y)) {
			retval = AuswahlClickResolverValues.ERRUNGENSCHAFTEN_BUTTON;
		}
		
		
		return retval;
	}
	
	private boolean isElement(int eleX, int eleY, int eleBreite, int eleHoehe,
			float x, float y) {
		// Left and top edges count as inside, right and bottom edges as outside. With eleX 100 and
		// eleBreite 50, x 100 and x 149.9 hit, while x 150 misses. A width or height of zero or
		// less never hits.
		return x >= eleX && x < eleX + eleBreite
				&& y >= eleY && y < eleY + eleHoehe;
	}

}
