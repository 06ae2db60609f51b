package de.raltetec.android.explode.view.optionenanzeige;

/**
 * Result of OptionenClickResolver.resolveClick. NICHTS is returned when neither button contains
 * the touch.
 */
public enum OptionenClickResolverValues {
    /***
     * Klick auf sound einschalten button.
     */
    SOUND_BUTTON,
    /***
     * Zurueck zum Menu.
     */
    MENU_BUTTON,
    /***
     * Kein Element getroffen.
     */
    NICHTS
}
