/*
 * Orders UI elements by ascending layer through a Comparator.
 */
package de.raltetec.android.engine.view;

import java.util.Comparator;

/**
 * Vergleich des Layers.
 */
public class UIElementLayerComparator implements Comparator<IUIElement> {

  @Override
  public int compare(IUIElement lhs, IUIElement rhs) {
    // Layers 2 and 5 give -3, so layer 2 sorts first.
    return lhs.getLayer() - rhs.getLayer();
  }

}
