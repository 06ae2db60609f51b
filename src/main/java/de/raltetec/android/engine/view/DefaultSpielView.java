package de.raltetec.android.engine.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import de.raltetec.android.engine.IView;
import de.raltetec.android.engine.images.ExtendedImageHolder;
import de.raltetec.android.engine.spiel.IDefaultSpiel;

/**
 * Default implementation einer Spielansicht, welche {@link IDefaultSpiel}
 * verwendet und somit für viele Spielplattformen einheitlich ist. Geht die Liste
 * der Klickbaren Elemente durch und weist diese bei klicken auf diese hin.
 */
public abstract class DefaultSpielView extends SurfaceView implements
    SurfaceHolder.Callback, IView {

  /**
   * Must be set before touches, drawing or surface callbacks arrive; they use it without a null
   * check.
   */
  private IDefaultSpiel spiel;

  private final ExtendedImageHolder imageHolder;
  /**
   * Gibt an ob ein Finger gedrückt ist.
   */
  private volatile boolean isPressed;
  /**
   * Das erste UI-Element auf welchem der Finger gedrückt wurde. Wird genutzt um festzustellen
   * ob auf gleiches Element wie am Anfang hochgegangen wurde und somit Klicklistener informiert
   * werden.
   */
  private IUIElement erstesElement;

  /**
   * Element under the finger at the last down or move, so fingerLeave and fingerEnter fire only
   * when it changes.
   */
  private IUIElement letztesElement;

  private Canvas hilfsCanvas;
  private Bitmap hilfsBitmap;

  public DefaultSpielView(Context context, AttributeSet attributeSet,
      int defStyle, ExtendedImageHolder imageHolder) {
    super(context, attributeSet, defStyle);
    this.imageHolder = imageHolder;
    initView();
  }

  public DefaultSpielView(Context context, AttributeSet attributeSet,
      ExtendedImageHolder imageHolder) {
    super(context, attributeSet);
    this.imageHolder = imageHolder;
    initView();
  }

  public DefaultSpielView(Context context, ExtendedImageHolder imageHolder) {
    super(context);
    this.imageHolder = imageHolder;
    initView();
  }

  /**
   * Initialisiert die View.
   */
  private void initView() {
    getHolder().addCallback(this);
    setFocusable(true);
    setClickable(true);
  }

  @Override
  public void surfaceChanged(SurfaceHolder holder, int format, int width,
      int height) {
    // The next getHilfsCanvas call builds a new canvas for the changed size.
    hilfsCanvas = null;
    // In either orientation a click in progress does not survive a surface change.
    erstesElement = null;
    // Images are reloaded with the current resources on every surface change.
    if (imageHolder != null)
      imageHolder.init(getResources());
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {
    // The masked action ignores the pointer index; only the first pointer's coordinates are used.
    int action = event.getActionMasked();
    final float x = event.getX();
    final float y = event.getY();
    boolean up = action == MotionEvent.ACTION_UP;
    boolean down = action == MotionEvent.ACTION_DOWN;
    boolean move = action == MotionEvent.ACTION_MOVE;
    final IRepraesentation repraesentation = spiel.getRepraesentation();
    // Without a representation, or when the system cancels the gesture, the touch state is reset,
    // so a later gesture does not continue with stale elements.
    if (repraesentation == null || action == MotionEvent.ACTION_CANCEL) {
      isPressed = false;
      letztesElement = erstesElement = null;
      return super.dispatchTouchEvent(event);
    }
    if (!up && !down && !move)
      return super.dispatchTouchEvent(event);

    // Fallunterscheidung um TouchEvents von ClickListenern zu nutzen
    if (move) {
      IUIElement element = repraesentation.getClickbaresElement(x, y);
      // Once the finger leaves the first element during a move, the gesture can no longer become a
      // click, even if it returns.
      if (erstesElement != element)
        erstesElement = null;
      if (element != letztesElement) {
        if (letztesElement != null)
          letztesElement.fingerLeave();
        if (element != null)
          element.fingerEnter();
        letztesElement = element;
      }
    } else if (down) {
      // A further down while already pressed is ignored.
      if (!isPressed) {
        isPressed = true;
        erstesElement = repraesentation.getClickbaresElement(x, y);
        letztesElement = erstesElement;
        if (letztesElement != null)
          letztesElement.fingerDown();
      }
    } else if (up) {
      // The element fields keep their values until the next down.
      isPressed = false;
      IUIElement element = repraesentation.getClickbaresElement(x, y);
      if (letztesElement != null && letztesElement != element)
        letztesElement.fingerLeave();
      if (element != null) {
        element.fingerUp();
        // A click needs up on the element that got the down, without having left it in between.
        if (element == erstesElement)
          element.fingerClicked();
      }
    }
    // Every event also goes to the default SurfaceView handling.
    return super.dispatchTouchEvent(event);
  }

  @Override
  public void zeichnen() {
    IRepraesentation repraesentation = spiel.getRepraesentation();
    if (repraesentation == null)
      return;
    repraesentation.zeichne(this);
  }

  @Override
  public void surfaceCreated(SurfaceHolder holder) {
    spiel.erzeugeZeichner(getResources());
  }

  @Override
  public void surfaceDestroyed(SurfaceHolder holder) {
    // The surface is gone, so the game's drawing objects go first, then the images; surfaceCreated
    // builds the drawing objects again.
    spiel.zerstoereZeichner(getResources());
    if (imageHolder != null)
      imageHolder.exit();
  }

  public IDefaultSpiel getSpiel() {
    return spiel;
  }

  public void setSpiel(IDefaultSpiel spiel) {
    this.spiel = spiel;
  }

  public ExtendedImageHolder getImageHolder() {
    return imageHolder;
  }

  /**
   * Gibt ein großes Canvas zurück, was als Hilfe fürs Zeichnen eines Hintergrundes
   * (welches über den Bildschirm hinaus geht) benötigt wird oder benötigt werden kann.
   *
   * @return Gefordertes Canvas
   */
  public Canvas getHilfsCanvas() {
    if (hilfsCanvas == null)
      hilfsCanvas = new Canvas(getHilfsBitmap());
    return hilfsCanvas;
  }

  /**
   * Gibt eine Bitmap in Größe der View zurück; bei geänderter Größe oder Konfiguration wird sie neu erzeugt.
   *
   * @return Die Hilfsbitmap
   */
  public Bitmap getHilfsBitmap() {
    // Recreated when the view size changed or the config is not ARGB_8888. The old bitmap is
    // recycled, so no reference to it may be kept.
    if (hilfsBitmap == null || hilfsBitmap.getWidth() != getWidth()
        || hilfsBitmap.getHeight() != getHeight()
        || !hilfsBitmap.getConfig().equals(Bitmap.Config.ARGB_8888)) {
      if (hilfsBitmap != null)
        hilfsBitmap.recycle();
      // Bitmap.createBitmap throws if width or height is 0, e.g. before the view has been laid
      // out.
      hilfsBitmap = Bitmap.createBitmap(getWidth(), getHeight(),
          Bitmap.Config.ARGB_8888);
    }
    return hilfsBitmap;
  }
}
