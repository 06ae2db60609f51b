/*
 * Computes the achievements screen layout from the screen size and pixel dimensions read from
 * Android resources. The panel (feld) is centred horizontally and placed a third of the free
 * height down. The title, back button and icon positions come from resources as offsets inside the
 * panel and are shifted by the panel corner into absolute coordinates. Each call reads every
 * dimension again and builds a new ErrungenschaftenAufteilung, so nothing is cached between calls.
 * The portrait method delegates to the landscape one, so both orientations yield the same layout.
 */
package de.raltetec.android.explode.view.errungenschaftenanzeige;

import android.content.res.Resources;

import de.raltetec.android.explode.R;

/**
 * Keeps only the Resources as state, so one instance can compute layouts for any number of screen
 * sizes.
 */
public class ErrungenschaftenAufteilungBerechner implements IErrungenschaftenAufteilungBerechner {

    /**
     * Resourcen.
     */
    private final Resources resources;

    /**
     * Legt die Resourcen fest.
     * @param resources Resourcen
     */
    public ErrungenschaftenAufteilungBerechner(Resources resources) {
        // Failing here surfaces a missing Resources at construction instead of at the first layout
        // calculation.
        if (resources == null) {
            throw new NullPointerException();
        }
        this.resources = resources;
    }

    /* (non-Javadoc)
     * @see de.raltetec.android.explode.view.errungenschaftenanzeige.IErrungenschaftenAufteilungBerechner
     * #berechneAnzeigeImQuerformat(int, int)
     */
    @Override
    public ErrungenschaftenAufteilung berechneAnzeigeImQuerformat(int screenBreite, int screenHoehe) {

        // getDimensionPixelSize converts each dimension to whole pixels for the current display
        // density, so the panel keeps its physical size across screens.
        int feldBreite = this.resources.getDimensionPixelSize(R.dimen.errungenschaften_w);
        int feldHoehe = this.resources.getDimensionPixelSize(R.dimen.errungenschaften_h);
        // Integer division centres the panel, e.g. screen 800 wide and panel 600 gives (800-600)/2
        // = 100; a panel wider than the screen gives a negative x and overhangs both edges.
        int feldX = (screenBreite - feldBreite) / 2;
        // Dividing by 3 puts a third of the free height above the panel and two thirds below, e.g.
        // (480-400)/3 = 26 with the remainder truncated.
        int feldY = (screenHoehe - feldHoehe) / 3;
        // Button width and height are plain sizes, not positions, so unlike the values below they
        // are not shifted by the panel corner.
        int buttonBreite = this.resources.getDimensionPixelSize(R.dimen.button_breite);
        int buttonHoehe = this.resources.getDimensionPixelSize(R.dimen.button_hoehe);
        // The resource value is an offset from the panel's top-left corner; with offset 20 and
        // feldX 100 the back button starts at x = 120.
        int zurueckButtonX = (this.resources.getDimensionPixelSize(R.dimen.errungenschaften_button_zurueck_x)) + feldX;
        int zurueckButtonY = (this.resources.getDimensionPixelSize(R.dimen.errungenschaften_button_zurueck_y)) + feldY;
        int titelBreite = this.resources.getDimensionPixelSize(R.dimen.errungenschaften_titel_w);
        int titelHoehe = this.resources.getDimensionPixelSize(R.dimen.errungenschaften_titel_h);
        int titelX = (this.resources.getDimensionPixelSize(R.dimen.errungenschaften_titel_x)) + feldX;
        int titelY = (this.resources.getDimensionPixelSize(R.dimen.errungenschaften_titel_y)) + feldY;
        // Icon offsets work the same way, e.g. an x offset of 40 with feldX 100 gives 140 and a y
        // offset of 50 with feldY 26 gives 76.
        int icon1X = (this.resources.getDimensionPixelSize(R.dimen.errungenschaften_icon_1_x)) + feldX;
        int icon1Y = (this.resources.getDimensionPixelSize(R.dimen.errungenschaften_icon_1_y)) + feldY;
        int icon2X = (this.resources.getDimensionPixelSize(R.dimen.errungenschaften_icon_2_x)) + feldX;
        int icon2Y = (this.resources.getDimensionPixelSize(R.dimen.errungenschaften_icon_2_y)) + feldY;
        int icon3X = (this.resources.getDimensionPixelSize(R.dimen.errungenschaften_icon_3_x)) + feldX;
        int icon3Y = (this.resources.getDimensionPixelSize(R.dimen.errungenschaften_icon_3_y)) + feldY;
        int icon4X = (this.resources.getDimensionPixelSize(R.dimen.errungenschaften_icon_4_x)) + feldX;
        int icon4Y = (this.resources.getDimensionPixelSize(R.dimen.errungenschaften_icon_4_y)) + feldY;
        int icon5X = (this.resources.getDimensionPixelSize(R.dimen.errungenschaften_icon_5_x)) + feldX;
        int icon5Y = (this.resources.getDimensionPixelSize(R.dimen.errungenschaften_icon_5_y)) + feldY;
        int icon6X = (this.resources.getDimensionPixelSize(R.dimen.errungenschaften_icon_6_x)) + feldX;
        int icon6Y = (this.resources.getDimensionPixelSize(R.dimen.errungenschaften_icon_6_y)) + feldY;
        int icon7X = (this.resources.getDimensionPixelSize(R.dimen.errungenschaften_icon_7_x)) + feldX;
        int icon7Y = (this.resources.getDimensionPixelSize(R.dimen.errungenschaften_icon_7_y)) + feldY;
        int icon8X = (this.resources.getDimensionPixelSize(R.dimen.errungenschaften_icon_8_x)) + feldX;
        int icon8Y = (this.resources.getDimensionPixelSize(R.dimen.errungenschaften_icon_8_y)) + feldY;
        int icon9X = (this.resources.getDimensionPixelSize(R.dimen.errungenschaften_icon_9_x)) + feldX;
        int icon9Y = (this.resources.getDimensionPixelSize(R.dimen.errungenschaften_icon_9_y)) + feldY;

        // All values are computed before the object is created; the setters have no order
        // dependency, since each stores one independent field.
        ErrungenschaftenAufteilung aufteilung = new ErrungenschaftenAufteilung();
        aufteilung.setScreenBreite(screenBreite);
        aufteilung.setScreenHoehe(screenHoehe);
        aufteilung.setFeldBreite(feldBreite);
        aufteilung.setFeldHoehe(feldHoehe);
        aufteilung.setFeldX(feldX);
        aufteilung.setFeldY(feldY);
        aufteilung.setTitelBreite(titelBreite);
        aufteilung.setTitelHoehe(titelHoehe);
        aufteilung.setTitelX(titelX);
        aufteilung.setTitelY(titelY);
        aufteilung.setButtonBreite(buttonBreite);
        aufteilung.setButtonHoehe(buttonHoehe);
        aufteilung.setZurueckButtonX(zurueckButtonX);
        aufteilung.setZurueckButtonY(zurueckButtonY);
        aufteilung.setIcon1X(icon1X);
        aufteilung.setIcon2X(icon2X);
        aufteilung.setIcon3X(icon3X);
        aufteilung.setIcon4X(icon4X);
        aufteilung.setIcon5X(icon5X);
        aufteilung.setIcon6X(icon6X);
        aufteilung.setIcon7X(icon7X);
        aufteilung.setIcon8X(icon8X);
        aufteilung.setIcon9X(icon9X);
        aufteilung.setIcon1Y(icon1Y);
        aufteilung.setIcon2Y(icon2Y);
        aufteilung.setIcon3Y(icon3Y);
        aufteilung.setIcon4Y(icon4Y);
        aufteilung.setIcon5Y(icon5Y);
        aufteilung.setIcon6Y(icon6Y);
        aufteilung.setIcon7Y(icon7Y);
        aufteilung.setIcon8Y(icon8Y);
        aufteilung.setIcon9Y(icon9Y);
        return aufteilung;
    }

    /* (non-Javadoc)
     * @see de.raltetec.android.explode.view.errungenschaftenanzeige.IErrungenschaftenAufteilungBerechner
     * #berechneAnzeigeImHochformat(int, int)
     */
    @Override
    public ErrungenschaftenAufteilung berechneAnzeigeImHochformat(int screenBreite, int screenHoehe) {
        // Delegating means portrait screens get the same centred panel and offsets, computed from
        // the portrait width and height.
        return this.berechneAnzeigeImQuerformat(screenBreite, screenHoehe);
    }
}
