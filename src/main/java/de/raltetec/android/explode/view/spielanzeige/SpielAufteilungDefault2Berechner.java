/*
 * Builds a SpielAufteilung from dimension resources and the screen size. It first reads the board
 * and button sizes and derives the board corner from the spare screen space. It then reads every
 * other size and offset, and adds the board corner to each offset while filling the holder. Both
 * interface methods return the same layout, since the landscape one delegates to the portrait one.
 * Nothing is cached: each call rereads all resources and returns a new SpielAufteilung.
 */
package de.raltetec.android.explode.view.spielanzeige;

import android.content.res.Resources;

import de.raltetec.android.explode.R;

public class SpielAufteilungDefault2Berechner implements ISpielAufteilungBerechner {
    /**
     * Required non-null; the constructor throws NullPointerException at once instead of failing on
     * the first layout call.
     */
    private final Resources resources;

    public SpielAufteilungDefault2Berechner(final Resources resources) {
        if (resources == null) {
            throw new NullPointerException();
        }

        this.resources = resources;
    }

    @Override
    public SpielAufteilung berechneAnzeigeImQuerformat(final int screenBreite, final int screenHoehe) {
        return berechneAnzeigeImHochformat(screenBreite, screenHoehe);//todo keine echte Implementierung.
    }

    @Override
    public SpielAufteilung berechneAnzeigeImHochformat(int screenBreite, int screenHoehe) {
        //bezugsgroessen
        final int spielbrettBreite = resources.getDimensionPixelSize(R.dimen.spiel_spielbrettBreite);
        // Each getDimensionPixelSize call converts a dimension to whole device pixels and throws
        // Resources.NotFoundException for an unknown id.
        final int spielbrettHoehe = resources.getDimensionPixelSize(R.dimen.spiel_spielbrettHoehe);
        final int buttonBreite = resources.getDimensionPixelSize(R.dimen.button_breite);
        final int buttonHoehe = resources.getDimensionPixelSize(R.dimen.button_hoehe);

        //ziehe breite und hoehe des spielbretts vom screen ab. die breite wird durch 2 geteilt (mittig), die hoehe durch 3 (eher oben).
        final int spielbrettAbsatz = (screenBreite - spielbrettBreite) / 2;
        final int spielbrettOben = (screenHoehe - spielbrettHoehe) / 3;

        //gameover
        final int gameOverBreite = resources.getDimensionPixelSize(R.dimen.spiel_gameOverBreite);
        final int gameOverHoehe = resources.getDimensionPixelSize(R.dimen.spiel_gameOverHoehe);

        //also platziere das game over mit dem relativen abstand zum spielbrett. x- und y-achse.
        final int gameOverX = resources.getDimensionPixelSize(R.dimen.spiel_gameOverX);
        final int gameOverY = resources.getDimensionPixelSize(R.dimen.spiel_gameOverY);

        //felder
        final int feldBreite = resources.getDimensionPixelSize(R.dimen.spiel_feldBreite);
        final int feldHoehe = resources.getDimensionPixelSize(R.dimen.spiel_feldHoehe);

        //absatz von links.
        final int feld1X = resources.getDimensionPixelSize(R.dimen.spiel_feld1X);
        // Like all offsets read below, these are relative to the board corner; with a feld1X
        // offset of 50 and spielbrettAbsatz 40, the stored feld1X is 90.
        final int feld2X = resources.getDimensionPixelSize(R.dimen.spiel_feld2X);
        final int feld3X = resources.getDimensionPixelSize(R.dimen.spiel_feld3X);
        final int feld4X = resources.getDimensionPixelSize(R.dimen.spiel_feld4X);
        final int feld5X = resources.getDimensionPixelSize(R.dimen.spiel_feld5X);

        //absatz von oben.
        final int feld1Y = resources.getDimensionPixelSize(R.dimen.spiel_feld1Y);
        final int feld2Y = resources.getDimensionPixelSize(R.dimen.spiel_feld2Y);
        final int feld3Y = resources.getDimensionPixelSize(R.dimen.spiel_feld3Y);
        final int feld4Y = resources.getDimensionPixelSize(R.dimen.spiel_feld4Y);
        final int feld5Y = resources.getDimensionPixelSize(R.dimen.spiel_feld5Y);

        //button
        final int buttonMenuX = resources.getDimensionPixelSize(R.dimen.spiel_buttonMenuX);
        final int buttonMenuY = resources.getDimensionPixelSize(R.dimen.spiel_buttonMenuY);

        // The icon points are offsets as well and receive the same shift.
        final int icon1X = resources.getDimensionPixelSize(R.dimen.spiel_icon1X);
        final int icon1Y = resources.getDimensionPixelSize(R.dimen.spiel_icon1Y);
        final int icon2X = resources.getDimensionPixelSize(R.dimen.spiel_icon2X);
        final int icon2Y = resources.getDimensionPixelSize(R.dimen.spiel_icon2Y);

        //und nun alles zusammenknallen.
        final SpielAufteilung spielAufteilung = new SpielAufteilung();
        spielAufteilung.setScreenBreite(screenBreite);
        spielAufteilung.setScreenHoehe(screenHoehe);

        //gameover
        spielAufteilung.setGameOverBreite(gameOverBreite);
        spielAufteilung.setGameOverHoehe(gameOverHoehe);
        // Adding the board corner turns each relative offset into absolute screen pixels, so the
        // whole group moves with the board on any screen size.
        spielAufteilung.setGameOverX(gameOverX + spielbrettAbsatz);
        spielAufteilung.setGameOverY(gameOverY + spielbrettOben);

        //spielbrett
        spielAufteilung.setSpielbrettBreite(spielbrettBreite);
        spielAufteilung.setSpielbrettHoehe(spielbrettHoehe);
        // The board corner is stored as computed, with no extra offset.
        spielAufteilung.setSpielbrettX(spielbrettAbsatz);
        spielAufteilung.setSpielbrettY(spielbrettOben);
        spielAufteilung.setIcon1x(icon1X + spielbrettAbsatz);
        spielAufteilung.setIcon1y(icon1Y + spielbrettOben);
        spielAufteilung.setIcon2x(icon2X + spielbrettAbsatz);
        spielAufteilung.setIcon2y(icon2Y + spielbrettOben);

        //felder
        spielAufteilung.setFeldBreite(feldBreite);
        spielAufteilung.setFeldHoehe(feldHoehe);
        spielAufteilung.setFeld1X(feld1X + spielbrettAbsatz);
        spielAufteilung.setFeld2X(feld2X + spielbrettAbsatz);
        spielAufteilung.setFeld3X(feld3X + spielbrettAbsatz);
        spielAufteilung.setFeld4X(feld4X + spielbrettAbsatz);
        spielAufteilung.setFeld5X(feld5X + spielbrettAbsatz);
        spielAufteilung.setFeld1Y(feld1Y + spielbrettOben);
        spielAufteilung.setFeld2Y(feld2Y + spielbrettOben);
        spielAufteilung.setFeld3Y(feld3Y + spielbrettOben);
        spielAufteilung.setFeld4Y(feld4Y + spielbrettOben);
        spielAufteilung.setFeld5Y(feld5Y + spielbrettOben);

        //und bei button noch das menu. den menu-button verteilen wir ueber die relative position.
        spielAufteilung.setButtonBreite(buttonBreite);
        spielAufteilung.setButtonHoehe(buttonHoehe);
        spielAufteilung.setButtonMenuX(buttonMenuX + spielbrettAbsatz);
        spielAufteilung.setButtonMenuY(buttonMenuY + spielbrettOben);

        // Ziffernanzeige
        spielAufteilung.setxEiner(feld4X + spielbrettAbsatz);
        spielAufteilung.setyEiner(feld4Y + spielbrettOben);
        spielAufteilung.setxZehner(feld3X + spielbrettAbsatz);
        spielAufteilung.setyZehner(feld4Y + spielbrettOben);
        spielAufteilung.setxHunderter(feld2X + spielbrettAbsatz);
        spielAufteilung.setyHunderter(feld4Y + spielbrettOben);

        return spielAufteilung;
    }
}
