/*
 * Maps a touch point to one of three OptionenClickResolverValues by testing it against the two
 * button rectangles of the OptionenAufteilung held since construction.
 */
package de.raltetec.android.explode.view.optionenanzeige;

public class OptionenClickResolver {
    private final OptionenAufteilung aufteilung;

    public OptionenClickResolver(final OptionenAufteilung aufteilung) {
        this.aufteilung = aufteilung;
    }

    public OptionenClickResolverValues resolveClick(final float x, final float y) {
        // The sound button is tested first, so a point inside both rectangles reports
        // SOUND_BUTTON.
        if (isElement(aufteilung.getSoundButtonX(), aufteilung.getSoundButtonY(),
                aufteilung.getButtonBreite(), aufteilung.getButtonHoehe(), x, y)) {
            return OptionenClickResolverValues.SOUND_BUTTON;
        } else if (isElement(aufteilung.getZurueckButtonX(), aufteilung.getZurueckButtonY(),
                aufteilung.getButtonBreite(), aufteilung.getButtonHoehe(), x, y)) {
            return OptionenClickResolverValues.MENU_BUTTON;
        }
        return OptionenClickResolverValues.NICHTS;
    }

    /**
     * Half-open test: the left and top edges count and the right and bottom edges do not. For
     * example, x 100 with width 200 hits from 100 up to 299.9 but not at 300.
     */
    private boolean isElement(final int x, final int y, final int w, final int h, final float touchX, final float touchY) {
        return (touchX >= x && touchX < x + w &&
                touchY >= y && touchY < y + h);
    }
}
