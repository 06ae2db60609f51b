package de.raltetec.android.engine;

/**
 * Eine View, welche sich in der Spielschleife selbst zeichnen soll.
 * 
 */
public interface IView {

	/**
	 * Zeichnen des Inhalts des View's.
	 */
	public void zeichnen();
}
