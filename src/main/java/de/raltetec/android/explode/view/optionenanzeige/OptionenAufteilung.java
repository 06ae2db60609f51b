/*
 * Holds the computed pixel layout of one screen: the screen size, the feld rectangle, the titel
 * rectangle and the corners of the zurueck and sound buttons, which share one size. It has no
 * logic; every field starts at 0 and OptionenAufteilungBerechner sets all sixteen before returning
 * it. OptionenClickResolver reads the button getters on each click, so a setter call on the same
 * instance affects its very next hit test.
 */
package de.raltetec.android.explode.view.optionenanzeige;

public class OptionenAufteilung {
    /**
     * Screen size, stored exactly as passed in.
     */
    private int screenBreite;
    private int screenHoehe;
    /**
     * Feld corner in screen pixels; every titel and button position here is already offset from
     * it.
     */
    private int feldX;
    private int feldY;
    private int feldBreite;
    private int feldHoehe;
    /**
     * Absolute titel corner, that is its resource offset plus feldX and feldY.
     */
    private int titelX;
    private int titelY;
    private int titelBreite;
    private int titelHoehe;
    /**
     * One width and height serve both buttons, so the resolver builds both hit boxes from them.
     */
    private int buttonBreite;
    private int buttonHoehe;
    /**
     * Absolute button corners, derived the same way as the titel corner.
     */
    private int zurueckButtonX;
    private int zurueckButtonY;
    private int soundButtonX;
    private int soundButtonY;

    public int getScreenHoehe() {
        return screenHoehe;
    }

    public void setScreenHoehe(final int screenHoehe) {
        this.screenHoehe = screenHoehe;
    }

    public int getScreenBreite() {
        return screenBreite;
    }

    public void setScreenBreite(final int screenBreite) {
        this.screenBreite = screenBreite;
    }

    public int getFeldX() {
        return feldX;
    }

    public void setFeldX(final int feldX) {
        this.feldX = feldX;
    }

    public int getFeldY() {
        return feldY;
    }

    public void setFeldY(final int feldY) {
        this.feldY = feldY;
    }

    public int getFeldBreite() {
        return feldBreite;
    }

    public void setFeldBreite(final int feldBreite) {
        this.feldBreite = feldBreite;
    }

    public int getFeldHoehe() {
        return feldHoehe;
    }

    public void setFeldHoehe(final int feldHoehe) {
        this.feldHoehe = feldHoehe;
    }

    public int getTitelX() {
        return titelX;
    }

    public void setTitelX(final int titelX) {
        this.titelX = titelX;
    }

    public int getTitelY() {
        return titelY;
    }

    public void setTitelY(final int titelY) {
        this.titelY = titelY;
    }

    public int getTitelBreite() {
        return titelBreite;
    }

    public void setTitelBreite(final int titelBreite) {
        this.titelBreite = titelBreite;
    }

    public int getTitelHoehe() {
        return titelHoehe;
    }

    public void setTitelHoehe(final int titelHoehe) {
        this.titelHoehe = titelHoehe;
    }

    public int getButtonBreite() {
        return buttonBreite;
    }

    public void setButtonBreite(final int buttonBreite) {
        this.buttonBreite = buttonBreite;
    }

    public int getButtonHoehe() {
        return buttonHoehe;
    }

    public void setButtonHoehe(final int buttonHoehe) {
        this.buttonHoehe = buttonHoehe;
    }

    public int getSoundButtonX() {
        return soundButtonX;
    }

    public void setSoundButtonX(final int soundButtonX) {
        this.soundButtonX = soundButtonX;
    }

    public int getSoundButtonY() {
        return soundButtonY;
    }

    public void setSoundButtonY(final int soundButtonY) {
        this.soundButtonY = soundButtonY;
    }

    public int getZurueckButtonX() {
        return zurueckButtonX;
    }

    public void setZurueckButtonX(final int zurueckButtonX) {
        this.zurueckButtonX = zurueckButtonX;
    }

    public int getZurueckButtonY() {
        return zurueckButtonY;
    }

    public void setZurueckButtonY(final int zurueckButtonY) {
        this.zurueckButtonY = zurueckButtonY;
    }
}
