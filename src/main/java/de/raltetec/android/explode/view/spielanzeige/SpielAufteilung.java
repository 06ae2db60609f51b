/*
 * Holds the full pixel layout of a screen: the screen size, a spielbrett rectangle, a game-over
 * rectangle, two icon points, five feld positions sharing one size, a menu button and three digit
 * positions. It has no logic; each field starts at 0, and SpielAufteilungDefault2Berechner sets
 * all thirty-six before returning it. Every position is in absolute screen pixels, computed as a
 * resource offset plus the spielbrett corner, except that corner itself. Values are plain ints, so
 * a later setter call changes only its own field and moves nothing that was derived from it.
 */
package de.raltetec.android.explode.view.spielanzeige;

public class SpielAufteilung {
    /**
     * Screen size exactly as given to the calculator, not read from resources.
     */
    private int screenBreite;
    private int screenHoehe;
    /**
     * Absolute top-left corner of the game-over rectangle; its size is taken from resources with
     * no scaling to the screen.
     */
    private int gameOverX;
    private int gameOverY;
    private int gameOverBreite;
    private int gameOverHoehe;
    /**
     * Board size straight from resources; if it exceeds the screen, the board corner turns
     * negative.
     */
    private int spielbrettBreite;
    private int spielbrettHoehe;
    /**
     * The board corner is the centring offset itself: the spare width halved and the spare height
     * divided by three.
     */
    private int spielbrettX;
    private int spielbrettY;
    /**
     * Absolute icon points; no icon size is stored here.
     */
    private int icon1x;
    private int icon1y;
    private int icon2x;
    private int icon2y;
    /**
     * One width and height shared by all five feld positions.
     */
    private int feldBreite;
    private int feldHoehe;
    /**
     * Absolute corners of the five felder, each being its own resource offset plus the board
     * corner.
     */
    private int feld1X;
    private int feld1Y;
    private int feld2X;
    private int feld2Y;
    private int feld3X;
    private int feld3Y;
    private int feld4X;
    private int feld4Y;
    private int feld5X;
    private int feld5Y;
    /**
     * Button size, read from the same resources the options layout uses.
     */
    private int buttonBreite;
    private int buttonHoehe;
    /**
     * Absolute corner of the menu button.
     */
    private int buttonMenuX;
    private int buttonMenuY;
    /**
     * The Einer, Zehner and Hunderter positions copy feld positions: x comes from feld4, feld3 and
     * feld2 respectively, and y comes from feld4 for all three, so they share one row.
     */
    private int xEiner;
    private int yEiner;
    private int xZehner;
    private int yZehner;
    private int xHunderter;
    private int yHunderter;

    public void setScreenHoehe(final int screenHoehe) {
        this.screenHoehe = screenHoehe;
    }

    public int getScreenHoehe() {
        return screenHoehe;
    }

    public int getScreenBreite() {
        return screenBreite;
    }

    public void setScreenBreite(int screenBreite) {
        this.screenBreite = screenBreite;
    }

    public int getSpielbrettBreite() {
        return spielbrettBreite;
    }

    public void setSpielbrettBreite(int spielbrettBreite) {
        this.spielbrettBreite = spielbrettBreite;
    }

    public int getSpielbrettHoehe() {
        return spielbrettHoehe;
    }

    public void setSpielbrettHoehe(int spielbrettHoehe) {
        this.spielbrettHoehe = spielbrettHoehe;
    }

    public int getSpielbrettX() {
        return spielbrettX;
    }

    public void setSpielbrettX(int spielbrettX) {
        this.spielbrettX = spielbrettX;
    }

    public int getSpielbrettY() {
        return spielbrettY;
    }

    public void setSpielbrettY(int spielbrettY) {
        this.spielbrettY = spielbrettY;
    }

    public int getFeldBreite() {
        return feldBreite;
    }

    public void setFeldBreite(int feldBreite) {
        this.feldBreite = feldBreite;
    }

    public int getFeldHoehe() {
        return feldHoehe;
    }

    public void setFeldHoehe(int feldHoehe) {
        this.feldHoehe = feldHoehe;
    }

    public int getFeld1X() {
        return feld1X;
    }

    public void setFeld1X(int feld1X) {
        this.feld1X = feld1X;
    }

    public int getFeld1Y() {
        return feld1Y;
    }

    public void setFeld1Y(int feld1Y) {
        this.feld1Y = feld1Y;
    }

    public int getFeld2X() {
        return feld2X;
    }

    public void setFeld2X(int feld2X) {
        this.feld2X = feld2X;
    }

    public int getFeld2Y() {
        return feld2Y;
    }

    public void setFeld2Y(int feld2Y) {
        this.feld2Y = feld2Y;
    }

    public int getFeld3X() {
        return feld3X;
    }

    public void setFeld3X(int feld3X) {
        this.feld3X = feld3X;
    }

    public int getFeld3Y() {
        return feld3Y;
    }

    public void setFeld3Y(int feld3Y) {
        this.feld3Y = feld3Y;
    }

    public int getFeld4X() {
        return feld4X;
    }

    public void setFeld4X(int feld4X) {
        this.feld4X = feld4X;
    }

    public int getFeld4Y() {
        return feld4Y;
    }

    public void setFeld4Y(int feld4Y) {
        this.feld4Y = feld4Y;
    }

    public int getFeld5X() {
        return feld5X;
    }

    public void setFeld5X(int feld5X) {
        this.feld5X = feld5X;
    }

    public int getFeld5Y() {
        return feld5Y;
    }

    public void setFeld5Y(int feld5Y) {
        this.feld5Y = feld5Y;
    }

    /**
     * Because xEiner and yEiner hold copies, a later setFeld4X or setFeld4Y leaves them where the
     * calculator put them.
     */
    public int getxEiner() {
        return xEiner;
    }

    public void setxEiner(int xEiner) {
        this.xEiner = xEiner;
    }

    public int getyEiner() {
        return yEiner;
    }

    public void setyEiner(int yEiner) {
        this.yEiner = yEiner;
    }

    public int getxZehner() {
        return xZehner;
    }

    public void setxZehner(int xZehner) {
        this.xZehner = xZehner;
    }

    public int getyZehner() {
        return yZehner;
    }

    public void setyZehner(int yZehner) {
        this.yZehner = yZehner;
    }

    public int getxHunderter() {
        return xHunderter;
    }

    public void setxHunderter(int xHunderter) {
        this.xHunderter = xHunderter;
    }

    public int getyHunderter() {
        return yHunderter;
    }

    public void setyHunderter(int yHunderter) {
        this.yHunderter = yHunderter;
    }

    /**
     * Icon coordinates are already shifted by the board corner, so callers draw them without
     * adding it again.
     */
    public int getIcon1x() {
        return icon1x;
    }

    public void setIcon1x(int icon1x) {
        this.icon1x = icon1x;
    }

    public int getIcon2x() {
        return icon2x;
    }

    public void setIcon2x(int icon2x) {
        this.icon2x = icon2x;
    }

    public int getIcon1y() {
        return icon1y;
    }

    public void setIcon1y(int icon1y) {
        this.icon1y = icon1y;
    }

    public int getIcon2y() {
        return icon2y;
    }

    public void setIcon2y(int icon2y) {
        this.icon2y = icon2y;
    }

    public int getButtonBreite() {
        return buttonBreite;
    }

    public void setButtonBreite(int buttonBreite) {
        this.buttonBreite = buttonBreite;
    }

    public int getButtonHoehe() {
        return buttonHoehe;
    }

    public void setButtonHoehe(int buttonHoehe) {
        this.buttonHoehe = buttonHoehe;
    }

    public int getButtonMenuX() {
        return buttonMenuX;
    }

    public void setButtonMenuX(int buttonMenuX) {
        this.buttonMenuX = buttonMenuX;
    }

    public int getButtonMenuY() {
        return buttonMenuY;
    }

    public void setButtonMenuY(int buttonMenuY) {
        this.buttonMenuY = buttonMenuY;
    }

    public int getGameOverBreite() {
        return gameOverBreite;
    }

    public void setGameOverBreite(int gameOverBreite) {
        this.gameOverBreite = gameOverBreite;
    }

    public int getGameOverHoehe() {
        return gameOverHoehe;
    }

    public void setGameOverHoehe(int gameOverHoehe) {
        this.gameOverHoehe = gameOverHoehe;
    }

    /**
     * Returns absolute values, so the game-over rectangle can be drawn without adding the board
     * offset.
     */
    public int getGameOverX() {
        return gameOverX;
    }

    public void setGameOverX(int gameOverX) {
        this.gameOverX = gameOverX;
    }

    public int getGameOverY() {
        return gameOverY;
    }

    public void setGameOverY(int gameOverY) {
        this.gameOverY = gameOverY;
    }
}
