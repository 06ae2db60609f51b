/*
 * Maps a touch point to the achievements screen element under it, using the layout passed at
 * construction. resolveClick tests the back button first and then the icons in a fixed order. Each
 * is a rectangle at its stored corner with the shared button size, and the first match is
 * returned, or NICHTS if none matches. The layout is held by reference and read on each call, so
 * later changes to that same object take effect immediately.
 */
package de.raltetec.android.explode.view.errungenschaftenanzeige;

public class ErrungenschaftenClickResolver {

    /**
     * Not checked for null; a null layout is accepted here and only fails with a
     * NullPointerException when resolveClick first reads it.
     */
    private final ErrungenschaftenAufteilung aufteilung;

    public ErrungenschaftenClickResolver(ErrungenschaftenAufteilung aufteilung) {
        this.aufteilung = aufteilung;
    }

    public ErrungenschaftenClickResolverValues resolveClick(float x, float y) {

        // Order decides overlaps: where rectangles intersect, the element tested earlier wins, so
        // the back button takes priority over every icon.
        if (isElement(this.aufteilung.getZurueckButtonX(), this.aufteilung.getZurueckButtonY(),
                this.aufteilung.getButtonBreite(), this.aufteilung.getButtonHoehe(),
                    x, y)) {
            return ErrungenschaftenClickResolverValues.ZURUECK_BUTTON;
        }
        // Icons use the button size as their hit box, e.g. icon at (120,76) with 64x64 buttons
        // contains touch (150,100) since 120 <= 150 < 184 and 76 <= 100 < 140.
        if (isElement(this.aufteilung.getIcon1X(), this.aufteilung.getIcon1Y(),
                this.aufteilung.getButtonBreite(), this.aufteilung.getButtonHoehe(),
                    x, y)) {
            return ErrungenschaftenClickResolverValues.E_ALLES_EROBERN;
        }
        if (isElement(this.aufteilung.getIcon2X(), this.aufteilung.getIcon2Y(),
                this.aufteilung.getButtonBreite(), this.aufteilung.getButtonHoehe(),
                    x, y)) {
            return ErrungenschaftenClickResolverValues.E_WENIGER_ALS_30_ZUEGE;
        }
        if (isElement(this.aufteilung.getIcon3X(), this.aufteilung.getIcon3Y(),
                this.aufteilung.getButtonBreite(), this.aufteilung.getButtonHoehe(),
                    x, y)) {
            return ErrungenschaftenClickResolverValues.E_KETTENREAKTION_10;
        }
        if (isElement(this.aufteilung.getIcon4X(), this.aufteilung.getIcon4Y(),
                this.aufteilung.getButtonBreite(), this.aufteilung.getButtonHoehe(),
                    x, y)) {
            return ErrungenschaftenClickResolverValues.E_KETTENREAKTION_5;
        }
        if (isElement(this.aufteilung.getIcon5X(), this.aufteilung.getIcon5Y(),
                this.aufteilung.getButtonBreite(), this.aufteilung.getButtonHoehe(),
                    x, y)) {
            return ErrungenschaftenClickResolverValues.E_KEINE_EXPLOSIONSFAEHIGEN_FELDER;
        }
        if (isElement(this.aufteilung.getIcon6X(), this.aufteilung.getIcon6Y(),
                this.aufteilung.getButtonBreite(), this.aufteilung.getButtonHoehe(),
                    x, y)) {
            return ErrungenschaftenClickResolverValues.E_PVP;
        }
        if (isElement(this.aufteilung.getIcon7X(), this.aufteilung.getIcon7Y(),
                this.aufteilung.getButtonBreite(), this.aufteilung.getButtonHoehe(),
                    x, y)) {
            return ErrungenschaftenClickResolverValues.E_VIELE_EXPLOSIONSFAEHIGE_FELDER;
        }
        if (isElement(this.aufteilung.getIcon8X(), this.aufteilung.getIcon8Y(),
                this.aufteilung.getButtonBreite(), this.aufteilung.getButtonHoehe(),
                    x, y)) {
            return ErrungenschaftenClickResolverValues.E_KI_GEWINNT;
        }

        // Reached for touches outside every tested rectangle, including the title and empty panel
        // space between icons.
        return ErrungenschaftenClickResolverValues.NICHTS;
    }

    /**
     * Prueft, ob eine Koordinate (*targetX|targetY) innerhalb eines
     * durch oben links(*elementX|elementY), seine Breite und seine Hoehe
     * definierbaren Elements liegt.
     * @param elementX	x-Koordinate des Elements
     * @param elementY	y-Koordinate des Elements
     * @param breite	Breite des Elements
     * @param hoehe		Hoehe des Elements
     * @param targetX	x-Koordinate des Targets
     * @param targetY	y-Koordinate des Targets
     * @return	TRUE, wenn das Target innerhalb des Feldes liegt, sonst FALSE
     */
    private boolean isElement(int elementX, int elementY, int breite, int hoehe,
            float targetX, float targetY) {

        // Half-open bounds include the left and top edges but exclude the right and bottom ones,
        // so two elements sharing an edge never both match; a zero or negative width or height
        // matches no point.
        if (targetX >= elementX &&
                targetX < elementX + breite &&
                    targetY >= elementY &&
                    targetY < elementY + hoehe) {
            return true;
        }
        return false;
    }
}
