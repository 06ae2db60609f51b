package de.raltetec.android.engine;

/**
 * Spielschleife-Thread. Ruft die Spiellogik auf und sorgt fuer ein Zeichnen des Inhalts.
 * 
 */
public class SpielThread extends Thread {

	/**
	 * Raised in the constructor and lowered in finalize, so it counts loop threads not yet
	 * garbage-collected.
	 */
	public static int counter = 0;

	/** View, auf die gemalt werden soll. **/
	private final IView view;
	/** Spiel das regelmaessig berechnet werden soll. **/
	private final ISpiel spiel;

	/** Gibt an, ob der Thread ueberhaupt laufen darf. **/
	private volatile boolean running;
	/** Pausenzeit zwischen zwei Spielaufrufen **/
	private long intervall = 20L;

	private int wartezeit = 0;

	/**
	 * Konstruktor.
	 * 
	 * @param view     View auf die gemalt werden soll.
	 * @param spiel    Spiel das regelmaessig berechnet werden soll.
	 */
	public SpielThread(final IView view, final ISpiel spiel) {
		super("Spielschleife");
		counter++;
		this.view = view;
		this.spiel = spiel;

		// Both collaborators are required, and a missing one throws before the thread can be
		// started.
		if (view == null || spiel == null) {
			throw new NullPointerException();
		}
	}

	/**
	 * Startet die Spielschleife.
	 */
	public void starte() {
		if (running) {
			// A second starte is rejected because a Thread can only be started once.
			throw new RuntimeException();
		}
		running = true;
		start();
	}

	/**
	 * Stoppt die Spielschleife.
	 */
	public void stoppe() {
		running = false;
	}

	@Override
	public void run() {
		// The interval is read once, so setIntervall has no effect on a loop that is already
		// running.
		long intervall = this.intervall;
		long bezugszeit = System.currentTimeMillis();

		while (running) {
			final long jetzigeZeit = System.currentTimeMillis();

			// Waehrend der Pause die Spiellogik aussetzen und nur zeichnen
			int wartezeit = this.wartezeit;
			if (wartezeit > 0) {
				this.wartezeit = 0;
				// Moving the reference time into the future keeps the difference below intervall.
				// For example, wartezeit 500 with intervall 30 resumes the logic about 530 ms
				// later. Only this one draw happens during the pause.
				bezugszeit = jetzigeZeit + wartezeit;
				if (!running) {
					break;
				}

				// Jetzt den Scheiss zeichnen!
				view.zeichnen();
			}

			// Ist ueberhaupt ein neues Bild noetig?
			if (jetzigeZeit - bezugszeit < intervall) {
				// The loop spins without sleeping until a full interval has passed.
				continue;
			}

			// Zeit vorschieben, damit sie passt
			while (jetzigeZeit - bezugszeit >= intervall) {
				// Whole intervals are skipped, so a late frame triggers one logic step and no
				// catch-up. For example, 75 ms late with intervall 30 advances the time by 60 ms.
				bezugszeit += intervall;
			}

			// Spiel berechnen
			if (spiel != null) {
				if (!running) {
					break;
				}

				// Berechnen, Zeichnen, repeat!
				spiel.doSpiellogik();
			}
			// running is rechecked between logic and drawing, so stoppe takes effect without a
			// further draw.
			if (!running) {
				break;
			}
			view.zeichnen();
		}
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		counter--;
	}

	/**
	 * Traegt ein, wie lange gewartet werden soll, bevor das Spiel weitergerechnet wird.
	 * 
	 * @param wartezeit Zeit in Millisekunden, welche gewartet werden soll, bevor weitergerechnet wird.
	 */
	public void setWartezeit(final int wartezeit) {
		this.wartezeit = wartezeit;
	}

	public void setIntervall(long intervall) {
		this.intervall = intervall;
	}

}
