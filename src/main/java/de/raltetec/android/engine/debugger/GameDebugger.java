/*
 * Starts a background thread that, about once a second, logs the ImageHolder.counter value
 * followed by the native heap's free, total and allocated sizes in megabytes, each formatted with
 * exactly two decimals.
 */
package de.raltetec.android.engine.debugger;

import android.os.Debug;
import android.util.Log;

import de.raltetec.android.engine.images.ImageHolder;

import java.text.DecimalFormat;

/**
 * Kleiner Einfacher Debugger, der die Zahl der ImageHolder und den Speicher des nativen Heaps ausgibt.
 * 
 */
public class GameDebugger implements Runnable {

	/** Einziger Debugger-Thread **/
	private static Thread thread;
	private static DecimalFormat df = new DecimalFormat();

	/**
	 * Startet den Debugger, falls er noch nicht laeuft!
	 */
	public static void doRun() {
		if (thread == null) {
			df.setMaximumFractionDigits(2);
			df.setMinimumFractionDigits(2);
			thread = new Thread(new GameDebugger());
			thread.start();
		}
	}

	@Override
	public void run() {

		// Dividing a byte count by 2^20 gives megabytes, so 3145728 bytes are logged as 3.00.
		final double mbToBytes = 1048576d;
		StringBuffer sb = new StringBuffer();
		// The loop has no exit; an interrupted sleep only prints its stack trace and logging goes
		// on.
		while (true) {
			try {
				Thread.sleep(1000);
			} catch (final InterruptedException exc) {
				exc.printStackTrace();
			}

			Log.i("GAME-ENGINE", sb
					.append(ImageHolder.counter)
					.append("   ")
					.append("Free: ")
					.append(df.format(Debug.getNativeHeapFreeSize() / mbToBytes))
					.append(" MB   ")
					.append(", #: ")
					.append(df.format(Debug.getNativeHeapSize() / mbToBytes))
					.append(" MB   ")
					.append(", Allocated: ")
					.append(
							df.format(Debug.getNativeHeapAllocatedSize() / mbToBytes))
					.append(" MB   ")
					.toString());
			sb = new StringBuffer();
		}
	}

}
