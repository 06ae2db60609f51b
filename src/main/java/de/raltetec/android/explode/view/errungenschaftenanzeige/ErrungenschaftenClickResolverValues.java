/*
 * Lists the results of resolving an achievements-screen touch: back button, one value per
 * achievement icon, or NICHTS.
 */
package de.raltetec.android.explode.view.errungenschaftenanzeige;

public enum ErrungenschaftenClickResolverValues {
    ZURUECK_BUTTON,

    E_ALLES_EROBERN,
    E_WENIGER_ALS_30_ZUEGE,
    E_KETTENREAKTION_10,
    E_KETTENREAKTION_5,
    E_KEINE_EXPLOSIONSFAEHIGEN_FELDER,
    E_PVP,
    E_VIELE_EXPLOSIONSFAEHIGE_FELDER,
    E_KI_GEWINNT,

    NICHTS;
}
