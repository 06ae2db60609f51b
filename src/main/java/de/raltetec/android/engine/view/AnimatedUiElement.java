package de.raltetec.android.engine.view;

import android.graphics.Canvas;

import de.raltetec.android.engine.images.ExtendedImageHolder;
import de.raltetec.android.engine.images.Zeichenhilfe;
import de.raltetec.android.engine.view.animation.DefaultAnimation;

/**
 * Abstrakter Eintrag in das Spielfenster, welcher durch das Object {@link #imageId}
 * beschrieben ist und sich anhand der Eigenschaften der übergebenen Animation ändert.
 */
public abstract class AnimatedUiElement extends AbstractUiElement {
  private DefaultAnimation animation;
  /**
   * Counts draws since the animation was set; each zeichne call advances it by one.
   */
  private int tick;
  /**
   * ImageId des default Bitmaps zum Zeichnen des Elements.
   */
  private int imageId = -1;

  public AnimatedUiElement() {
  }

  /**
   * Diese Methode setzt nicht den Tick hoch! Das wird durch die Zeichenmethode durchgeführt.
   */
  public void setTick(int tick) {
    this.tick = tick;
  }

  /**
   * Gibt den derzeitigen Tick der Animation zurück. Darauf basierend wird das Bild ermittelt, welches
   * derzeit augenblicklich zur Darstellung kommen muss.
   *
   * @return Der derzeitige Tick
   */
  public int getTick() {
    return tick;
  }

  /**
   * Erhöht den derzeitigen Tick um 1, ohne Überprüfungen auf Überlauf etc. durchzuführen.
   */
  public void increaseTick() {
    tick++;
  }

  /**
   * Setzt die derzeitige Animation. Wenn die übergebene Animation {@code null} ist, so soll {@link #imageId} angezeigt werden.
   *
   * @param neuAnimation Gewünschte Animation.
   */
  public void setAktiveAnimation(DefaultAnimation neuAnimation) {
    this.animation = neuAnimation;
    // A new animation always starts at tick 0, i.e. with its first image.
    tick = 0;
  }

  public void setImageId(int imageId) {
    this.imageId = imageId;
  }

  public int getImageId() {
    return imageId;
  }

  @Override
  public void zeichne(Canvas canvas, ExtendedImageHolder imageHolder) {
    int imageRes = imageId;
    if (animation != null) {
      int aniRes = animation.getAnzuzeigendesImage(tick);
      // A value of -1 means the animation has no image for this tick, so imageId is used.
      if (aniRes > -1)
        imageRes = aniRes;
    }
    // With no image at all, the element's bounds are filled with the colour values 100, 100, 100,
    // 255.
    if (imageRes > -1)
      Zeichenhilfe.drawBitmapOnCanvas(imageHolder.getBitmap(imageRes), getX(), getY(), canvas);
    else
      Zeichenhilfe.drawRectOnCanvas(getX(), getY(), getX() + getW(), getY() + getH(), canvas, 100, 100, 100, 255);
    // The tick advances after drawing, so the first frame uses tick 0.
    increaseTick();
  }
}
