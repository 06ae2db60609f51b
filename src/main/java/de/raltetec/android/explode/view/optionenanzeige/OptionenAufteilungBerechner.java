/*
 * Builds an OptionenAufteilung from dimension resources and the screen size. The feld size comes
 * straight from resources, and its corner is placed with integer arithmetic on the spare screen
 * space. Titel and button offsets from resources are then shifted by that corner, giving absolute
 * screen pixels. The portrait method delegates to the landscape one, so both orientations yield
 * the same layout.
 */
package de.raltetec.android.explode.view.optionenanzeige;

import android.content.res.Resources;

import de.raltetec.android.explode.R;

public class OptionenAufteilungBerechner implements IOptionenAufteilungBerechner {
    /**
     * Required non-null; the constructor throws NullPointerException before any layout call can
     * happen.
     */
    private final Resources resources;

    public OptionenAufteilungBerechner(final Resources resources) {
        if (resources == null) {
            throw new NullPointerException();
        }

        this.resources = resources;
    }

    @Override
    public OptionenAufteilung berechneAnzeigeImQuerformat(final int screenBreite, final int screenHoehe) {
        // getDimensionPixelSize yields whole device pixels and throws Resources.NotFoundException
        // for an unknown id.
        final int feldBreite = resources.getDimensionPixelSize(R.dimen.optionen_breite);
        final int feldHoehe = resources.getDimensionPixelSize(R.dimen.optionen_hoehe);
        // For example, a 1080x1920 screen with a 600x900 feld gives feldX 240 and feldY 340; a
        // screen smaller than the feld gives negative values.
        final int feldX = (screenBreite - feldBreite) / 2;
        final int feldY = (screenHoehe - feldHoehe) / 3;

        final int titelBreite = resources.getDimensionPixelSize(R.dimen.optionen_titel_w);
        final int titelHoehe = resources.getDimensionPixelSize(R.dimen.optionen_titel_h);
        // With a titel x offset of 20 and feldX 240 the titel lands at 260, so it stays fixed
        // relative to the feld.
        final int titelX = resources.getDimensionPixelSize(R.dimen.optionen_titel_x) + feldX;
        final int titelY = resources.getDimensionPixelSize(R.dimen.optionen_titel_y) + feldY;

        final int buttonBreite = resources.getDimensionPixelSize(R.dimen.button_breite);
        final int buttonHoehe = resources.getDimensionPixelSize(R.dimen.button_hoehe);
        final int zurueckButtonX = resources.getDimensionPixelSize(R.dimen.optionen_button_zurueck_x) + feldX;
        final int zurueckButtonY = resources.getDimensionPixelSize(R.dimen.optionen_button_zurueck_y) + feldY;
        final int soundButtonX = resources.getDimensionPixelSize(R.dimen.optionen_button_sound_x) + feldX;
        final int soundButtonY = resources.getDimensionPixelSize(R.dimen.optionen_button_sound_y) + feldY;

        final OptionenAufteilung aufteilung = new OptionenAufteilung();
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
        aufteilung.setZurueckButtonX(zurueckButtonX);
        aufteilung.setZurueckButtonY(zurueckButtonY);
        aufteilung.setSoundButtonX(soundButtonX);
        aufteilung.setSoundButtonY(soundButtonY);
        return aufteilung;
    }

    @Override
    public OptionenAufteilung berechneAnzeigeImHochformat(final int screenBreite, final int screenHoehe) {
        return berechneAnzeigeImQuerformat(screenBreite, screenHoehe);
    }
}
