package de.raltetec.android.explode.view;

import android.graphics.Canvas;

import de.raltetec.android.explode.spiel.Spiel;

/**
 * Schnittstelle für alle Klassen, die etwas auf die SpielView zeichnen wollen.
 * 
 */
public interface ISpielViewZeichner 
{
	/**
	 * Overload without a Canvas. The one below receives the Canvas to draw on.
	 */
	public void zeichne(SpielView view, boolean generischeSterne);
	/**
	 * Zeichnet etwas auf die SpielView.
	 * @param view Die SpielView
	 * @param canvas Das Canvas, worauf gezeichnet wird
	 */
	public void zeichne(SpielView view, Canvas canvas, boolean generischeSterne);
	public void zeichne(SpielView view, boolean generischeSterne, float touchX, float touchY, int hitX, int hitY, float gesamtScrollY);
	public void setSpiel(final Spiel spiel);
}
