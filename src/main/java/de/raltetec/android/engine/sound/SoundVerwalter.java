package de.raltetec.android.engine.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

/**
 * Verwaltungsklasse um Sounds und weitere Aktionen über eine SoundPool abwickeln zu können.
 */
public class SoundVerwalter implements SoundPool.OnLoadCompleteListener {
  /**
   * True exactly while soundPool holds a live pool; it is set and cleared only under the lock on
   * this.
   */
  private boolean initialisiert = false;
  /**
   * Die SoundPool, welche genutzt wird um Sounds abzuspielen, zu laden etc.
   */
  private SoundPool soundPool;
  private SoundEntscheider entscheider = null;
  /**
   * Die ressourcenIds der aktuell in der SoundPool geladenen Sounds. Der Inhalt dieser ArrayList
   * enthält die SoundIds des SoundPools für die sounds. Ein Abspielen des Sounds kann entsprechend
   * genutzt werden.
   */
  private SparseIntArray wirdGeladen = new SparseIntArray();

  /**
   * Maps a resource id to its SoundPool sound id once loading finished; lookups use -1 as the
   * value for absent.
   */
  private SparseIntArray istGeladen = new SparseIntArray();

  public SoundVerwalter() {
  }

  /**
   * Erzeugt einen neuen {@link SoundPool} mit einem maximalen von 5 Streams, {@link AudioManager#STREAM_MUSIC}
   * und 100% Qualität. Siehe {@link #init(int, int, int)} für weitere Informationen.
   */
  public void init() {
    init(5, AudioManager.STREAM_MUSIC, 100);
  }

  /**
   * Erzeugt einen neuen {@link SoundPool} mit den übergebenen Parametern, sofern noch keiner
   * erzeugt wurde.
   *
   * @param maxStreams
   *          Maximale Anzahl gleichzeitig abgespielter Streams.
   * @param streamType
   *          Siehe Javadoc von {@link AudioManager} für gültige Werte.
   * @param srcQuality
   *          Muss {@code >= 0} sein, wobei 0 die niedrigste, 100 die höchste jeweilige Qualität
   *          angibt.
   */
  public void init(int maxStreams, int streamType, int srcQuality) {
    // All state changes lock on this so that init, exit, lade, play and the load callback don't
    // interleave. A second call while initialised keeps the existing pool and ignores its
    // arguments.
    synchronized (this) {
      if (!initialisiert) {
        soundPool = new SoundPool(maxStreams, streamType, srcQuality);
        soundPool.setOnLoadCompleteListener(this);
        initialisiert = true;
      }
    }
  }

  /**
   * Gibt den SoundPool frei und setzt den Zustand zurück.
   */
  public void exit() {
    synchronized (this) {
      if (!initialisiert)
        return;
      // A released pool cannot be reused, and its sound ids mean nothing to a new pool, so both
      // maps are emptied with it.
      soundPool.release();
      soundPool = null;
      initialisiert = false;
      wirdGeladen.clear();
      istGeladen.clear();
    }
  }

  /**
   * Lädt ein Sound in den SoundPool und setzt diesen ggf. in die Liste der aktuell im SoundPool
   * geladenen Sounds. Nachdem das Laden durchgeführt wurde wird über den OnLoadCompleteListener
   * entsprechend ein Eintrag in {@link #wirdGeladen} bzw. sobald der Ladevorgang abgeschlossen ist
   * in {@link #istGeladen} eingetragen.
   *
   * @param context
   *          Der Kontext benötigt um Resources lesen zu können.
   * @param resId
   *          Die ressourceId des Sounds der geladen werden soll.
   */
  public void lade(Context context, int resId) {
    // Creates the pool on demand with the defaults; init takes the lock itself.
    init();
    synchronized (this) {
      if (!initialisiert || istGeladen.get(resId, -1) != -1)
        return;
      // Loading runs asynchronously; the returned sound id is only usable after onLoadComplete has
      // entered it in istGeladen.
      int soundId = soundPool.load(context, resId, 1);
      wirdGeladen.put(soundId, resId);
    }
  }

  /**
   * Entsprechenden Sound wenn er Geladen wurde über {@link #lade(Context, int)}. Sollte der Sound
   * bereits normal abgespielt werden, so wird dieser anschlißend an die Ausführung noch einmal
   * gestartet. Man beachte falls der Sound erst noch geladen wird (über {@link #lade(Context, int)} und somit seine
   * ResourceId noch nicht in der Liste der geladenen Sounds stehen, so wird der Sound nicht
   * gespielt. Gleiches gilt wenn beim Laden Probleme auftreten, diese werden jedoch nicht erkannt.
   */
  public void play(int soundId) {
    synchronized (this) {
      if (!initialisiert)
        return;
      // The key here is the resource id given to lade, not a SoundPool id.
      if (istGeladen.get(soundId, -1) > -1) {
        if (muted(soundId))
          return;
        // Full volume on both sides, priority 1, loop 0 plays once, rate 1.0 is normal speed.
        soundPool.play(istGeladen.get(soundId), 1.0f, 1.0f, 1, 0, 1.0f);
      }
    }
  }

  /**
   * Ermittlung ob ein Sound laut Entscheider gemutet werden soll.
   *
   * @param resValueOfSound
   *          Der resValue, welcher mit dem Entscheider geprüft werden soll.
   * @return {@code true} Wenn der resValue des Sounds das Abspielen des Sounds nicht benötigt.
   */
  private boolean muted(int resValueOfSound) {
    // Without an Entscheider nothing is muted.
    return entscheider == null ? false : entscheider.isMuted(resValueOfSound);
  }

  @Override
  public void onLoadComplete(SoundPool pool, int soundId, int status) {
    synchronized (this) {
      // Ignores callbacks from a pool already released, failed loads (status not 0) and loads
      // finishing after exit.
      if (soundPool != pool || status != 0 || !initialisiert)
        return;
      int resValue = wirdGeladen.get(soundId, -1);
      if (istGeladen.get(resValue, -1) != -1)
        return;
      istGeladen.put(resValue, soundId);
    }
  }

  /**
   * @param entscheider
   *          Der Entscheider, der festlegt ob ein Sound gemutet wird.
   */
  public void setEntscheider(SoundEntscheider entscheider) {
    this.entscheider = entscheider;
  }

  /**
   * @return Der derzeit aktive Entscheider.
   */
  public SoundEntscheider getEntscheider() {
    return entscheider;
  }
}
