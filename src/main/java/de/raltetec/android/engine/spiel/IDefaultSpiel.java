package de.raltetec.android.engine.spiel;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;

import de.raltetec.android.engine.ISpiel;
import de.raltetec.android.engine.sound.SoundVerwalter;
import de.raltetec.android.engine.toast.ToastVerwalter;
import de.raltetec.android.engine.view.IRepraesentation;

/**
 * Defaultschnittstelle für ein Spiel welches auf SoundVerwalter und ToastVerwalter
 * aufbaut. Zudem setzt dieses Spiel auf einer {@link IRepraesentation} auf.
 */
public interface IDefaultSpiel extends ISpiel {

  /**
   * @return Die derzeit aktuelle Repräsentation des Spiels.
   */
  public IRepraesentation getRepraesentation();

  /**
   * Setzt den toastVerwalter.
   *
   * @param toastVerwalter
   *          Gewünschter neuer ToastVerwalter.
   */
  public void setToasts(ToastVerwalter toastVerwalter);

  /**
   * Setzt den soundVerwalter.
   *
   * @param soundVerwalter
   *          Gewünschter neuer SoundVerwalter.
   */
  public void setSounds(SoundVerwalter soundVerwalter);

  /**
   * Befüllt das Spiel mit neuen Daten.
   *
   * @param sharedPreferences
   *          Einstellungen die einmalig aus den {@link SharedPreferences} gelesen werden.
   * @param extras
   *          Ggf. der Intent, um darüber mit dem Spiel zu interagieren.
   */
  public void erzeugeNeu(SharedPreferences sharedPreferences, Intent extras);

  /**
   * Lädt die Daten des Spiels aus den SharedPreferences.
   *
   * @param preferences
   *          Gewünschte SharedPreferences, aus denen geladen wird.
   */
  void ladeDaten(SharedPreferences preferences);

  /**
   * Persistiert die Daten des Spiels.
   *
   * @param preferences
   *          Die SharedPreferences, in welchen die Daten persistiert werden sollen.
   */
  void persistiereDaten(SharedPreferences preferences);

  /**
   * Erzeugt die nötigen, nativen Properties, welche auf den Zeichner verweisen / Verweise auf ein
   * native Surface besitzen.
   *
   * @param resources
   *          Die Resourcen die verwendet werden um die benötigten Daten zu laden.
   */
  public void erzeugeZeichner(final Resources resources);

  /**
   * Zerstört die nativen Properties des Zeichners. Hierdurch wird die Verbindung zu dem Surface
   * gekappt, welches durch beenden der DefaultSpielView verschwindet. Eine erneute
   * Erzeugung ist möglich.
   *
   * @param resources Die Resourcen.
   */
  public void zerstoereZeichner(Resources resources);

}
