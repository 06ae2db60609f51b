/*
 * Holds two start choices for a game, who begins and whether the opponent is a KI; both stay false
 * until set.
 */
package de.raltetec.android.explode.spiel;

public class SpielauswahlAuswahl {

	private boolean spielerBeginnt;
	private boolean gegenspielerIstEineKI;

	public boolean isGegenspielerIstEineKI() {
		return gegenspielerIstEineKI;
	}

	public void setGegenspielerIstEineKI(boolean gegenspielerIstEineKI) {
		this.gegenspielerIstEineKI = gegenspielerIstEineKI;
	}

	public boolean isSpielerBeginnt() {
		return spielerBeginnt;
	}

	public void setSpielerBeginnt(boolean spielerBeginnt) {
		this.spielerBeginnt = spielerBeginnt;
	}

}
