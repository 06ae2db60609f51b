package de.raltetec.android.engine.view;

/**
 * Abstrakte Grundlage eines UiElements: hält Position, Größe, Layer und ob das Element klickbar
 * ist. Elemente werden wie in {@link IUIElement} beschrieben nach ihrem Layer sortiert.
 */
public abstract class AbstractUiElement implements IUIElement {
  private int x;
  private int y;
  private int w;
  private int h;
  private int layer;
  private boolean clickable = true;

  @Override
  public int getX() {
    return x;
  }

  public void setX(int x) {
    this.x = x;
  }

  @Override
  public int getY() {
    return y;
  }

  public void setY(int y) {
    this.y = y;
  }

  @Override
  public int getW() {
    return w;
  }

  public void setW(int w) {
    this.w = w;
  }

  @Override
  public int getH() {
    return h;
  }

  public void setH(int h) {
    this.h = h;
  }

  @Override
  public int getLayer() {
    return layer;
  }

  public void setLayer(int layer) {
    this.layer = layer;
  }

  @Override
  public boolean isClickable() {
    return clickable;
  }

  public void setClickable(boolean clickable) {
    this.clickable = clickable;
  }

  @Override
  public int compareTo(IUIElement anderes) {
    // Gleiche Reihenfolge wie der UIElementLayerComparator: niedrigere Layer zuerst.
    return new UIElementLayerComparator().compare(this, anderes);
  }
}
