package de.raltetec.android.engine.view;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Default implementation einer Repraesentation. Es werden die Methode {@link #getClickbaresElement(float, float)}
 * und die Methoden für das Hinzufügen und Entfernen der UI-Elemente implementiert.
 */
public abstract class DefaultRepraesentation implements IRepraesentation {

  /**
   * Kept sorted by the elements' natural order after each add, so hit tests follow that order.
   */
  private List<IUIElement> uiElemente = new ArrayList<IUIElement>();

  @Override
  public IUIElement getClickbaresElement(float x, float y) {
    // The first match in list order wins. Edges are inclusive: an element at x=10 with w=20 is hit
    // for x from 10 through 30.
    for (IUIElement uiElement : uiElemente) {
      if (uiElement != null) {
        if (x >= uiElement.getX() && x <= uiElement.getX() + uiElement.getW()
            && y >= uiElement.getY() && y <= uiElement.getY() + uiElement.getH()) {
          return uiElement;
        }
      }
    }
    return null;
  }

  /**
   * Fügt das übergebene Element zur gespeicherten Liste der Element welche
   * angezeigt werden können bzw. klickbar sind hinzu.
   *
   * @param newUiElement
   *          UIElement, welches der Liste der Elemente hinzugefügt werden soll.
   * @return {@code true} wenn das Element erfolgreich eingetragen wurde,
   *         ansonsten {@code false}.
   */
  public boolean addUiElement(IUIElement newUiElement) {
    // Logging only; the duplicate is rejected below.
    if (newUiElement != null && uiElemente.contains(newUiElement)) {
      Log.i("Sistance", "uiElemente.contains(element) = " + uiElemente.contains(newUiElement));
      Log.i("Sistance", "Einzufügendes Element: " + newUiElement.toString());
      Log.i("Sistance", "Beginn der Liste schon vorhandener Elemente.");
      for (IUIElement vorhandenesElement : uiElemente)
        Log.i("Sistance", "Vorhandenes Element: " + vorhandenesElement.toString());
      Log.i("Sistance", "Ende der Liste schon vorhandener Elemente.");
    }
    // null and elements already contained (by equals) are refused, so each element appears at most
    // once.
    if (newUiElement == null || uiElemente.contains(newUiElement))
      return false;
    boolean result = uiElemente.add(newUiElement);
    // Sorts by IUIElement.compareTo, not by UIElementLayerComparator.
    if (result)
      Collections.sort(uiElemente);
    return result;
  }

  /**
   * Entfernt das übergebene Element. Falls es nicht gefunden wird so passiert gar nichts.
   *
   * @param deleteUiElement
   *          Das Element, welches entfernt werden soll.
   * @return {@code true} Wenn das Element bekannt war und erfolgreich entfernt werden konnte.
   *         Ansonsten {@code false}.
   */
  public boolean removeUiElement(IUIElement deleteUiElement) {
    if (deleteUiElement == null || !uiElemente.contains(deleteUiElement))
      return false;
    // Removal keeps the remaining order, so no new sort is needed.
    return uiElemente.remove(deleteUiElement);
  }

  /**
   * Leert die innere Liste mit dem klickbaren Elementen.
   */
  public void clearUiElementliste() {
    uiElemente.clear();
  }

  public List<IUIElement> getUiElemente() {
    // Returns the live list; changes made through it bypass the duplicate check and the sorting.
    return uiElemente;
  }
}
