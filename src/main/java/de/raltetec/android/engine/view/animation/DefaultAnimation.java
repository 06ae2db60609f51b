/*
 * Maps a frame counter to an image id from a fixed array, wrapping around when cyclic.
 */
package de.raltetec.android.engine.view.animation;

public class DefaultAnimation {

	private final int[] images;
	private boolean zyklisch;

	public DefaultAnimation(final int[] input) {
		super();
		this.images = input;
	}

	public void setZyklisch(boolean zyklisch) {
		this.zyklisch = zyklisch;
	}

	public boolean isZyklisch() {
		return zyklisch;
	}

	/**
	 * With three images, count 4 gives images[1] when cyclic and -1 otherwise; a negative count
	 * always gives -1.
	 */
	public int getAnzuzeigendesImage(final int count) {
		if (images == null || images.length == 0 || count < 0
				|| (count >= images.length && !zyklisch)) {
			return -1;
		}
		return images[count % images.length];
	}
}
