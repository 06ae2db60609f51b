package de.raltetec.android.engine.sound;

/**
 * Entscheider um zu prüfen, ob ein Sound gemutet wurde bzw. nicht abgespielt werden soll.
 */
public interface SoundEntscheider {

  /**
   * @param resValueOfSound
   *          Der resourceValue für den der Entscheider entscheiden soll, ob der Sound gemutet wird
   *          oder nicht.
   * @return {@code true} Wenn der übergebene Sound gemutet werden soll ansonsten {@code false}.
   */
  boolean isMuted(int resValueOfSound);
}
