/*
 * Immutable record of one image waiting to be loaded, holding its drawable ID and the width and
 * height it is to be scaled to, kept by ImageHolder while its load is pending.
 */
package de.raltetec.android.engine.images;

/**
 * Datenklasse fuer ein zu ladendes Image, interne Klasse des ImageHolder.
 * 
 */
class ImageDaten {

	private final int imageId;
	private final int breite;
	private final int hoehe;

	public ImageDaten(final int imageId, final int breite, final int hoehe) {
		super();
		this.imageId = imageId;
		this.breite = breite;
		this.hoehe = hoehe;
	}

	// -------------------------------------------------------------------------
	// Getter
	// -------------------------------------------------------------------------

	public int getImageId() {
		return imageId;
	}

	public int getBreite() {
		return breite;
	}

	public int getHoehe() {
		return hoehe;
	}

}
