/*
 * Maps a touch position to the game screen element under it, using the positions and sizes
 * supplied by a SpielAufteilung layout. resolveClick tests two icons first, then twenty-five
 * fields row by row, then the menu button, and returns the matching SpielClickResolverValues
 * constant. The first hit wins, so check order decides overlaps. Anything that misses every
 * element yields NICHTS. isElement performs each rectangle test.
 */
package de.raltetec.android.explode.view.spielanzeige;

public class SpielClickResolver {

	/**
	 * Layout that supplies every coordinate and size. Its getters are called again on each click,
	 * so this class keeps no copy of positions.
	 */
	private final SpielAufteilung aufteilung;
	
	public SpielClickResolver(SpielAufteilung aufteilung) {
		super();
		this.aufteilung = aufteilung;
	}
	
	/**
	 * Runs through a fixed sequence of rectangle tests and returns on the first hit. Click
	 * coordinates must be in the same coordinate system as the layout values.
	 */
	public SpielClickResolverValues resolveClick(float clickX, float clickY){
		// Both icons use the button width and height, not the field size.
		if(isElement(aufteilung.getIcon1x(), aufteilung.getIcon1y(), aufteilung.getButtonBreite(), aufteilung.getButtonHoehe(), clickX, clickY)){
			return SpielClickResolverValues.ICON_1;
		}
		if(isElement(aufteilung.getIcon2x(), aufteilung.getIcon2y(), aufteilung.getButtonBreite(), aufteilung.getButtonHoehe(), clickX, clickY)){
			return SpielClickResolverValues.ICON_2;
		}
		
		// First row of fields, all using getFeld1Y. getFeld1X to getFeld5X give column index 0 to
		// 4, so the second test in a row, getFeld2X with getFeld1Y, returns FELD_10 (x=1, y=0).
		if(isElement(aufteilung.getFeld1X(), aufteilung.getFeld1Y(), aufteilung.getFeldBreite(), aufteilung.getFeldHoehe(), clickX, clickY)){
			return SpielClickResolverValues.FELD_00;
		}
		if(isElement(aufteilung.getFeld2X(), aufteilung.getFeld1Y(), aufteilung.getFeldBreite(), aufteilung.getFeldHoehe(), clickX, clickY)){
			return SpielClickResolverValues.FELD_10;
		}
		if(isElement(aufteilung.getFeld3X(), aufteilung.getFeld1Y(), aufteilung.getFeldBreite(), aufteilung.getFeldHoehe(), clickX, clickY)){
			return SpielClickResolverValues.FELD_20;
		}
		if(isElement(aufteilung.getFeld4X(), aufteilung.getFeld1Y(), aufteilung.getFeldBreite(), aufteilung.getFeldHoehe(), clickX, clickY)){
			return SpielClickResolverValues.FELD_30;
		}
		if(isElement(aufteilung.getFeld5X(), aufteilung.getFeld1Y(), aufteilung.getFeldBreite(), aufteilung.getFeldHoehe(), clickX, clickY)){
			return SpielClickResolverValues.FELD_40;
		}
		
		// Each later block keeps the columns and moves to the next row getter. getFeldNY gives row
		// N-1, the second digit of the constant.
		if(isElement(aufteilung.getFeld1X(), aufteilung.getFeld2Y(), aufteilung.getFeldBreite(), aufteilung.getFeldHoehe(), clickX, clickY)){
			return SpielClickResolverValues.FELD_01;
		}
		if(isElement(aufteilung.getFeld2X(), aufteilung.getFeld2Y(), aufteilung.getFeldBreite(), aufteilung.getFeldHoehe(), clickX, clickY)){
			return SpielClickResolverValues.FELD_11;
		}
		if(isElement(aufteilung.getFeld3X(), aufteilung.getFeld2Y(), aufteilung.getFeldBreite(), aufteilung.getFeldHoehe(), clickX, clickY)){
			return SpielClickResolverValues.FELD_21;
		}
		if(isElement(aufteilung.getFeld4X(), aufteilung.getFeld2Y(), aufteilung.getFeldBreite(), aufteilung.getFeldHoehe(), clickX, clickY)){
			return SpielClickResolverValues.FELD_31;
		}
		if(isElement(aufteilung.getFeld5X(), aufteilung.getFeld2Y(), aufteilung.getFeldBreite(), aufteilung.getFeldHoehe(), clickX, clickY)){
			return SpielClickResolverValues.FELD_41;
		}
		
		if(isElement(aufteilung.getFeld1X(), aufteilung.getFeld3Y(), aufteilung.getFeldBreite(), aufteilung.getFeldHoehe(), clickX, clickY)){
			return SpielClickResolverValues.FELD_02;
		}
		if(isElement(aufteilung.getFeld2X(), aufteilung.getFeld3Y(), aufteilung.getFeldBreite(), aufteilung.getFeldHoehe(), clickX, clickY)){
			return SpielClickResolverValues.FELD_12;
		}
		if(isElement(aufteilung.getFeld3X(), aufteilung.getFeld3Y(), aufteilung.getFeldBreite(), aufteilung.getFeldHoehe(), clickX, clickY)){
			return SpielClickResolverValues.FELD_22;
		}
		if(isElement(aufteilung.getFeld4X(), aufteilung.getFeld3Y(), aufteilung.getFeldBreite(), aufteilung.getFeldHoehe(), clickX, clickY)){
			return SpielClickResolverValues.FELD_32;
		}
		if(isElement(aufteilung.getFeld5X(), aufteilung.getFeld3Y(), aufteilung.getFeldBreite(), aufteilung.getFeldHoehe(), clickX, clickY)){
			return SpielClickResolverValues.FELD_42;
		}

		if(isElement(aufteilung.getFeld1X(), aufteilung.getFeld4Y(), aufteilung.getFeldBreite(), aufteilung.getFeldHoehe(), clickX, clickY)){
			return SpielClickResolverValues.FELD_03;
		}
		if(isElement(aufteilung.getFeld2X(), aufteilung.getFeld4Y(), aufteilung.getFeldBreite(), aufteilung.getFeldHoehe(), clickX, clickY)){
			return SpielClickResolverValues.FELD_13;
		}
		if(isElement(aufteilung.getFeld3X(), aufteilung.getFeld4Y(), aufteilung.getFeldBreite(), aufteilung.getFeldHoehe(), clickX, clickY)){
			return SpielClickResolverValues.FELD_23;
		}
		if(isElement(aufteilung.getFeld4X(), aufteilung.getFeld4Y(), aufteilung.getFeldBreite(), aufteilung.getFeldHoehe(), clickX, clickY)){
			return SpielClickResolverValues.FELD_33;
		}
		if(isElement(aufteilung.getFeld5X(), aufteilung.getFeld4Y(), aufteilung.getFeldBreite(), aufteilung.getFeldHoehe(), clickX, clickY)){
			return SpielClickResolverValues.FELD_43;
		}

		if(isElement(aufteilung.getFeld1X(), aufteilung.getFeld5Y(), aufteilung.getFeldBreite(), aufteilung.getFeldHoehe(), clickX, clickY)){
			return SpielClickResolverValues.FELD_04;
		}
		if(isElement(aufteilung.getFeld2X(), aufteilung.getFeld5Y(), aufteilung.getFeldBreite(), aufteilung.getFeldHoehe(), clickX, clickY)){
			return SpielClickResolverValues.FELD_14;
		}
		if(isElement(aufteilung.getFeld3X(), aufteilung.getFeld5Y(), aufteilung.getFeldBreite(), aufteilung.getFeldHoehe(), clickX, clickY)){
			return SpielClickResolverValues.FELD_24;
		}
		if(isElement(aufteilung.getFeld4X(), aufteilung.getFeld5Y(), aufteilung.getFeldBreite(), aufteilung.getFeldHoehe(), clickX, clickY)){
			return SpielClickResolverValues.FELD_34;
		}
		if(isElement(aufteilung.getFeld5X(), aufteilung.getFeld5Y(), aufteilung.getFeldBreite(), aufteilung.getFeldHoehe(), clickX, clickY)){
			return SpielClickResolverValues.FELD_44;
		}
		
		// The menu rectangle returns RESET_BUTTON. Because it is tested after the fields, a field
		// wins wherever the two overlap.
		if(isElement(aufteilung.getButtonMenuX(), aufteilung.getButtonMenuY(), aufteilung.getButtonBreite(), aufteilung.getButtonHoehe(), clickX, clickY)){
			return SpielClickResolverValues.RESET_BUTTON;
		}
		// Reached for clicks outside every rectangle, including gaps between fields and points
		// past the far edges.
		return SpielClickResolverValues.NICHTS;
	}

	/**
	 * Hit test on an axis-aligned rectangle whose left and top edges are inclusive and right and
	 * bottom edges exclusive. Adjacent elements therefore never share a boundary point.
	 */
	private boolean isElement(int elementX, int elementY, int elementBreite,
			int elementHoehe, float clickX, float clickY) {

		// Example: elementX=100, elementBreite=50 accepts clickX 100 and 149.9 but rejects 150,
		// which belongs to a neighbour starting at 150.
		if(clickX >= elementX && clickX < (elementX + elementBreite)
				&& clickY >= elementY && clickY < (elementY + elementHoehe)){
			return true;
		}
		return false;
	}
	
}
