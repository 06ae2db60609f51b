package de.raltetec.android.engine;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

/**
 * Job 13 ohne Robolectric, das System.currentTimeMillis der Schleife abfaengt: so uebersetzt die
 * JVM die leere Schleife wie auf dem Geraet.
 */
public class SpielThreadTest {

	@Test
	public void stoppeHaeltAuchEineSchleifeOhneArbeitAn() throws InterruptedException {
		final SpielThread thread = new SpielThread(() -> { }, () -> { });
		thread.setIntervall(10L);
		thread.starte();
		Thread.sleep(500);
		thread.stoppe();
		thread.join(1000);
		assertFalse(thread.isAlive());
	}
}
