/*
 * Holds the pixel layout of the achievements screen as plain mutable int fields with getters and
 * setters, and does no computation of its own. ErrungenschaftenAufteilungBerechner fills a new
 * instance on each call, and ErrungenschaftenClickResolver reads it to map a touch to an element.
 * Positions are absolute screen pixels of an element's top-left corner, not offsets inside the
 * panel. A field that is never set stays 0. The back button and the icons have no sizes of their
 * own and share buttonBreite and buttonHoehe.
 */
package de.raltetec.android.explode.view.errungenschaftenanzeige;

/**
 * No setter checks its argument, so negative or off-screen values are stored exactly as given and
 * show up later as rectangles that no touch can reach.
 */
public class ErrungenschaftenAufteilung {

    /**
     * Breite des Screens.
     */
    private int screenBreite;

    /**
     * Hoehe des Screens.
     */
    private int screenHoehe;

    /**
     * Breite der Buttons.
     */
    private int buttonBreite;

    /**
     * Hoehe der Buttons.
     */
    private int buttonHoehe;

    /**
     * Horizontale Position, an der der ZurueckButton
     * anzuzeigen ist.
     */
    private int zurueckButtonX;

    /**
     * Vertikale Position, an der der ZurueckButton
     * anzuzeigen ist.
     */
    private int zurueckButtonY;

    /**
     * Absolute x of each icon's left edge, computed by the Berechner as a resource offset plus
     * feldX; icons have no own width and are hit-tested with buttonBreite.
     */
    private int icon1X;
    private int icon2X;
    private int icon3X;
    private int icon4X;
    private int icon5X;
    private int icon6X;
    private int icon7X;
    private int icon8X;
    private int icon9X;
    /**
     * Absolute y of each icon's top edge, computed as a resource offset plus feldY; icon height
     * for hit-testing is buttonHoehe.
     */
    private int icon1Y;
    private int icon2Y;
    private int icon3Y;
    private int icon4Y;
    private int icon5Y;
    private int icon6Y;
    private int icon7Y;
    private int icon8Y;
    private int icon9Y;

    /**
     * Horizontale Position des Feldes,
     * das die Errungenschaften anzeigt.
     */
    private int feldX;

    /**
     * Vertikale Position des Feldes,
     * das die Errungenschaften anzeigt.
     */
    private int feldY;

    /**
     * Breite des Feldes, das die Errungenschaften
     * anzeigt.
     */
    private int feldBreite;

    /**
     * Hoehe des Feldes, das die Errungenschaften
     * anzeigt.
     */
    private int feldHoehe;

    /**
     * Horizontale Position des Titels
     * ueber den Errungenschaften.
     */
    private int titelX;

    /**
     * Vertikale Position des Titels ueber
     * den Errungenschaften.
     */
    private int titelY;

    /**
     * Breite des Titels ueber den Errungenschaften.
     */
    private int titelBreite;

    /**
     * Hoehe des Titels ueber den Errungenschaften.
     */
    private int titelHoehe;

    /**
     * Screen size is stored here for callers only; nothing in this class or the click resolver
     * derives other values from it.
     */
    public int getScreenBreite() {
        return this.screenBreite;
    }
    public void setScreenBreite(int screenBreite) {
        this.screenBreite = screenBreite;
    }
    public int getScreenHoehe() {
        return this.screenHoehe;
    }
    public void setScreenHoehe(int screenHoehe) {
        this.screenHoehe = screenHoehe;
    }
    /**
     * This width also serves as the hit width of the back button and of every icon checked by the
     * click resolver, so changing it resizes all of those touch areas together.
     */
    public int getButtonBreite() {
        return this.buttonBreite;
    }
    public void setButtonBreite(int buttonBreite) {
        this.buttonBreite = buttonBreite;
    }
    public int getButtonHoehe() {
        return this.buttonHoehe;
    }
    public void setButtonHoehe(int buttonHoehe) {
        this.buttonHoehe = buttonHoehe;
    }
    public int getZurueckButtonX() {
        return this.zurueckButtonX;
    }
    public void setZurueckButtonX(int zurueckButtonX) {
        this.zurueckButtonX = zurueckButtonX;
    }
    public int getZurueckButtonY() {
        return this.zurueckButtonY;
    }
    public void setZurueckButtonY(int zurueckButtonY) {
        this.zurueckButtonY = zurueckButtonY;
    }
    /**
     * Icon getters and setters below pass values through unchanged; the click resolver reads them
     * on every call, so a later set moves that icon's touch area at once.
     */
    public int getIcon1X() {
        return this.icon1X;
    }
    public void setIcon1X(int icon1x) {
        this.icon1X = icon1x;
    }
    public int getIcon1Y() {
        return this.icon1Y;
    }
    public void setIcon1Y(int icon1y) {
        this.icon1Y = icon1y;
    }
    public int getIcon2X() {
        return this.icon2X;
    }
    public void setIcon2X(int icon2x) {
        this.icon2X = icon2x;
    }
    public int getIcon2Y() {
        return this.icon2Y;
    }
    public void setIcon2Y(int icon2y) {
        this.icon2Y = icon2y;
    }
    public int getIcon3X() {
        return this.icon3X;
    }
    public void setIcon3X(int icon3x) {
        this.icon3X = icon3x;
    }
    public int getIcon3Y() {
        return this.icon3Y;
    }
    public void setIcon3Y(int icon3y) {
        this.icon3Y = icon3y;
    }
    public int getIcon4X() {
        return this.icon4X;
    }
    public void setIcon4X(int icon4x) {
        this.icon4X = icon4x;
    }
    public int getIcon4Y() {
        return this.icon4Y;
    }
    public void setIcon4Y(int icon4y) {
        this.icon4Y = icon4y;
    }
    public int getIcon5X() {
        return this.icon5X;
    }
    public void setIcon5X(int icon5x) {
        this.icon5X = icon5x;
    }
    public int getIcon5Y() {
        return this.icon5Y;
    }
    public void setIcon5Y(int icon5y) {
        this.icon5Y = icon5y;
    }
    public int getIcon6X() {
        return this.icon6X;
    }
    public void setIcon6X(int icon6x) {
        this.icon6X = icon6x;
    }
    public int getIcon6Y() {
        return this.icon6Y;
    }
    public void setIcon6Y(int icon6y) {
        this.icon6Y = icon6y;
    }
    public int getIcon7X() {
        return this.icon7X;
    }
    public void setIcon7X(int icon7x) {
        this.icon7X = icon7x;
    }
    public int getIcon7Y() {
        return this.icon7Y;
    }
    public void setIcon7Y(int icon7y) {
        this.icon7Y = icon7y;
    }
    public int getIcon8X() {
        return this.icon8X;
    }
    public void setIcon8X(int icon8x) {
        this.icon8X = icon8x;
    }
    public int getIcon8Y() {
        return this.icon8Y;
    }
    public void setIcon8Y(int icon8y) {
        this.icon8Y = icon8y;
    }
    public int getIcon9X() {
        return this.icon9X;
    }
    public void setIcon9X(int icon9x) {
        this.icon9X = icon9x;
    }
    public int getIcon9Y() {
        return this.icon9Y;
    }
    public void setIcon9Y(int icon9y) {
        this.icon9Y = icon9y;
    }
    /**
     * The panel corner is the origin the Berechner adds to every title, button and icon offset, so
     * these values stay consistent only if all positions are recomputed together.
     */
    public int getFeldX() {
        return this.feldX;
    }
    public void setFeldX(int feldX) {
        this.feldX = feldX;
    }
    public int getFeldY() {
        return this.feldY;
    }
    public void setFeldY(int feldY) {
        this.feldY = feldY;
    }
    public int getFeldBreite() {
        return this.feldBreite;
    }
    public void setFeldBreite(int feldBreite) {
        this.feldBreite = feldBreite;
    }
    public int getFeldHoehe() {
        return this.feldHoehe;
    }
    public void setFeldHoehe(int feldHoehe) {
        this.feldHoehe = feldHoehe;
    }
    /**
     * Title position and size are stored for drawing; the click resolver never tests the title, so
     * a touch there resolves to NICHTS unless a button or icon overlaps it.
     */
    public int getTitelX() {
        return this.titelX;
    }
    public void setTitelX(int titelX) {
        this.titelX = titelX;
    }
    public int getTitelY() {
        return this.titelY;
    }
    public void setTitelY(int titelY) {
        this.titelY = titelY;
    }
    public int getTitelBreite() {
        return this.titelBreite;
    }
    public void setTitelBreite(int titelBreite) {
        this.titelBreite = titelBreite;
    }
    public int getTitelHoehe() {
        return this.titelHoehe;
    }
    public void setTitelHoehe(int titelHoehe) {
        this.titelHoehe = titelHoehe;
    }
}
