package de.raltetec.android.engine.spiel;

/**
 * Klasse um eine Phase zu repräsentieren.
 */
public class Phase {
  /**
   * The only state of a phase; it starts with the constructor value and changes only through
   * setAktiv.
   */
  private boolean aktiv;

  /**
   * Erzeugt eine neue Phase, mit dem übergebenen Wert als Aktivitätswert.
   *
   * @param aktiv
   *          {@code true} wenn die Phase aktiv ist, ansonsten {@code false}.
   */
  public Phase(boolean aktiv) {
    this.aktiv = aktiv;
  }

  /**
   * Setzt den Aktivitätswert für die Phase auf den übergebenen Wert.
   *
   * @param aktiv
   *          Gibt an ob die Phase aktiv sein soll.
   */
  public void setAktiv(boolean aktiv) {
    this.aktiv = aktiv;
  }

  /**
   * @return {@code true} wenn die Phase aktiv ist, ansonsten {@code false}.
   */
  public boolean isAktiv() {
    return aktiv;
  }
}
