package de.raltetec.android.engine.view;

/**
 * Interface welches die Grundlage für eine Repraesentation bildet
 * und mit {@link DefaultRepraesentation} eine Default-Version besitzt.
 */
public interface IRepraesentation {
  /**
   * Gibt den ersten Eintrag der prüft ob sich der Klick an den übergebenen Stellen
   * innerhalb der in den Elementen angegebenen Grenzen befinden.
   *
   * Es ist zu beachten, dass diese Methode nicht prüft ob das Element tatsächlich klickbar ist.
   *
   * @param x
   *          x-Wert
   * @param y
   *          y-Wert
   * @return UiElement welches die entsprechenden Werten wiederspiegelt, ansonsten {@code null}.
   */
  IUIElement getClickbaresElement(float x, float y);

  /**
   * Zeichnet alles was benötigt wird für diese Repräsentation. Dabei obliegt
   * den Implementationen die Bereinigung des Canvas sowie alle notwendigen Zeichenoperationen.
   *
   * @param spielView
   *          Das Objekt, welches zum Zeichnen benutzt wird. Beinhaltet eine Bitmap, einen
   *          Canvas zum nutzen sowie ein Verweis auf Methoden zur weiteren Nutzung.
   */
  public void zeichne(DefaultSpielView spielView);
}
