/*
 * Lists every result the click resolver can return. Each result holds a column and row index. Grid
 * fields carry their position 0 to 4. Icons, the reset button and NICHTS carry -1, -1.
 */
package de.raltetec.android.explode.view.spielanzeige;

public enum SpielClickResolverValues {
	
	ICON_1(-1,-1),
	ICON_2(-1,-1),
	
	FELD_00(0,0),
	FELD_01(0,1),
	FELD_02(0,2),
	FELD_03(0,3),
	FELD_04(0,4),
	
	FELD_10(1,0),
	FELD_11(1,1),
	FELD_12(1,2),
	FELD_13(1,3),
	FELD_14(1,4),
	
	FELD_20(2,0),
	FELD_21(2,1),
	FELD_22(2,2),
	FELD_23(2,3),
	FELD_24(2,4),
	
	FELD_30(3,0),
	FELD_31(3,1),
	FELD_32(3,2),
	FELD_33(3,3),
	FELD_34(3,4),
	
	FELD_40(4,0),
	FELD_41(4,1),
	FELD_42(4,2),
	FELD_43(4,3),
	FELD_44(4,4),
	
	NICHTS(-1,-1),
	RESET_BUTTON(-1, -1);
	
	
	/**
	 * Column index, matching the first digit of a field constant.
	 */
	private final int x;
	private final int y;

	private SpielClickResolverValues(int x, int y) {
		this.x = x;
		this.y = y;	
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}
	
}
