package de.raltetec.android.engine.view;

import android.graphics.Canvas;

import de.raltetec.android.engine.images.ExtendedImageHolder;

/**
 * Interface welches die Grundlage für ein UiElement in der Repräsentation
 * bildet.
 *
 * Die Klasse ist als Comparable mit dem Layer ausgestattet, d.h. Elemente werden
 * anhand ihres Layers sortiert, sodass von 0 aufsteigend die Realisation
 * dieses Interfaces in einer Liste steht.
 */
public interface IUIElement extends Comparable<IUIElement> {
  /**
   * @return x-Position
   */
  public int getX();

  /**
   * @return Breite
   */
  public int getW();

  /**
   * @return y-Position
   */
  public int getY();

  /**
   * @return Höhe
   */
  public int getH();

  /**
   * @return Gibt an ob dieses Element klickbar ist.
   */
  public boolean isClickable();

  /**
   * @return Gibt den Layer des Elements zurück.
   */
  public int getLayer();

  /**
   * Führt das zeichnen dieses UiElements durch.
   *
   * @param canvas
   *         Das Objekt, welches zum Zeichnen benutzt wird.
   * @param imageHolder
   *          Der Halter der Bilder. Hiermit können die Bitmaps ermittelt werden.
   */
  public void zeichne(Canvas canvas, ExtendedImageHolder imageHolder);

  /**
   * Wenn dieses Element gedrückt wird. Implementationen obliegt es zu überprüfen
   * ob es sich dabei um einen einfachen Eintrag in die Liste oder eine möglicherweise belegte
   * Stelle handelt.
   */
  public void fingerDown();

  /**
   * Wenn dieser Eintrag losgelassen wird. Implementationen obliegt es zu überprüfen
   * ob es sich dabei um einen einfachen Eintrag in die Liste oder eine möglicherweise belegte
   * Stelle handelt.
   */
  public void fingerUp();

  /**
   * Wenn dieses Element aktiviert wird. Implementationen obliegt es
   * zu überprüfen ob es sich dabei um einen einfachen Eintrag in die Liste
   * oder eine möglicherweise belegte Stelle handelt.
   */
  public void fingerClicked();

  /**
   * Wenn der Finger gedrückt ist, aber mit dem Klick dieses Elementes zuerst in anderes Element gefahren ist(dieses somit auch
   * in 'pressed'-stand
   */
  public void fingerEnter();

  /**
   * Wenn der Finger gedrückt ist und nicht mehr über diesem Objekt steht.
   */
  public void fingerLeave();
}
