/*
 * Holds the credits screen layout in pixels, as filled in by CreditsAufteilungBerechner. It stores
 * the screen size, the shared button size, the central field, position and size of each credits
 * area and the www area, and the back button position. CreditsClickResolver reads these values for
 * its hit tests. An unset width or height stays 0, and its half-open test never matches a
 * zero-size area.
 */
package de.raltetec.android.explode.view.creditsanzeige;

public class CreditsAufteilung {
	
	/**
	 * Gesamtbreite und Hoehe des Screens
	 */
	private int screenBreite;
	/**
	 * Screen size exactly as passed to the calculator, not taken from resources.
	 */
	private int screenHoehe;
	
	/**
	 * Breite und Hoehe der Buttons
	 */
	private int buttonBreite;
	/**
	 * Shared button size; the back button has no size of its own and is hit-tested with these two
	 * values.
	 */
	private int buttonHoehe;
	
	/**
	 * Groesse und Position der Platzhalterelemente
	 */
	private int feldX;
	/**
	 * Top-left corner of the field. The calculator centres it horizontally and puts it one third
	 * of the way down the free height, so both values can be negative when the screen is smaller
	 * than the field.
	 */
	private int feldY;
	private int feldBreite;
	private int feldHoehe;
	
	/**
	 * Developer area. X and Y already include the field offset, so they are screen coordinates,
	 * not positions relative to the field.
	 */
	private int entwicklerX;
	private int entwicklerY;
	private int entwicklerBreite;
	private int entwicklerHoehe;
	
	/**
	 * Graphics area, in screen coordinates like the developer area.
	 */
	private int grafikerX;
	private int grafikerY;
	private int grafikerBreite;
	private int grafikerHoehe;
	
	/**
	 * First music area, in screen coordinates including the field offset.
	 */
	private int musik1X;
	private int musik1Y;
	private int musik1Breite;
	private int musik1Hoehe;
	
	/**
	 * Second music area, placed in the same way as the first.
	 */
	private int musik2X;
	private int musik2Y;
	private int musik2Breite;
	private int musik2Hoehe;
	
	/**
	 * www area, also in screen coordinates including the field offset.
	 */
	private int wwwX;
	private int wwwY;
	private int wwwBreite;
	private int wwwHoehe;
	
	/**
	 * Back button corner only; its width and height come from buttonBreite and buttonHoehe.
	 */
	private int zurueckX;
	private int zurueckY;
	
	public int getScreenHoehe() {
		return this.screenHoehe;
	}
	
	public void setScreenHoehe(int screenHoehe) {
		this.screenHoehe = screenHoehe;
	}
	
	public int getScreenBreite() {
		return this.screenBreite;
	}
	
	public void setScreenBreite(int screenBreite) {
		this.screenBreite = screenBreite;
	}
	
	public int getButtonBreite() {
		return this.buttonBreite;
	}
	
	public void setButtonBreite(int buttonBreite) {
		this.buttonBreite = buttonBreite;
	}
	
	public int getButtonHoehe() {
		return this.buttonHoehe;
	}
	
	public void setButtonHoehe(int buttonHoehe) {
		this.buttonHoehe = buttonHoehe;
	}
	
	public int getFeldX() {
		return this.feldX;
	}
	
	public void setFeldX(int feldX) {
		this.feldX = feldX;
	}
	
	public int getFeldY() {
		return this.feldY;
	}
	
	public void setFeldY(int feldY) {
		this.feldY = feldY;
	}
	
	public int getFeldBreite() {
		return this.feldBreite;
	}
	
	public void setFeldBreite(int feldBreite) {
		this.feldBreite = feldBreite;
	}
	
	public int getFeldHoehe() {
		return this.feldHoehe;
	}
	
	public void setFeldHoehe(int feldHoehe) {
		this.feldHoehe = feldHoehe;
	}
	
	public int getEntwicklerX() {
		return this.entwicklerX;
	}
	
	public void setEntwicklerX(int entwicklerX) {
		this.entwicklerX = entwicklerX;
	}
	
	public int getEntwicklerY() {
		return this.entwicklerY;
	}
	
	public void setEntwicklerY(int entwicklerY) {
		this.entwicklerY = entwicklerY;
	}
	
	public int getEntwicklerBreite() {
		return this.entwicklerBreite;
	}
	
	public void setEntwicklerBreite(int entwicklerBreite) {
		this.entwicklerBreite = entwicklerBreite;
	}
	
	public int getEntwicklerHoehe() {
		return this.entwicklerHoehe;
	}
	
	public void setEntwicklerHoehe(int entwicklerHoehe) {
		this.entwicklerHoehe = entwicklerHoehe;
	}
	
	public int getGrafikerX() {
		return this.grafikerX;
	}
	
	public void setGrafikerX(int grafikerX) {
		this.grafikerX = grafikerX;
	}
	
	public int getGrafikerY() {
		return this.grafikerY;
	}
	
	public void setGrafikerY(int grafikerY) {
		this.grafikerY = grafikerY;
	}
	
	public int getGrafikerBreite() {
		return this.grafikerBreite;
	}
	
	public void setGrafikerBreite(int grafikerBreite) {
		this.grafikerBreite = grafikerBreite;
	}
	
	public int getGrafikerHoehe() {
		return this.grafikerHoehe;
	}
	
	public void setGrafikerHoehe(int grafikerHoehe) {
		this.grafikerHoehe = grafikerHoehe;
	}
	
	public int getMusik1X() {
		return this.musik1X;
	}
	
	public void setMusik1X(int musik1X) {
		this.musik1X = musik1X;
	}
	
	public int getMusik1Y() {
		return this.musik1Y;
	}
	
	public void setMusik1Y(int musik1Y) {
		this.musik1Y = musik1Y;
	}
	
	public int getMusik1Breite() {
		return this.musik1Breite;
	}
	
	public void setMusik1Breite(int musik1Breite) {
		this.musik1Breite = musik1Breite;
	}
	
	public int getMusik1Hoehe() {
		return this.musik1Hoehe;
	}
	
	public void setMusik1Hoehe(int musik1Hoehe) {
		this.musik1Hoehe = musik1Hoehe;
	}
	
	public int getMusik2X() {
		return this.musik2X;
	}
	
	public void setMusik2X(int musik2X) {
		this.musik2X = musik2X;
	}
	
	public int getMusik2Y() {
		return this.musik2Y;
	}
	
	public void setMusik2Y(int musik2Y) {
		this.musik2Y = musik2Y;
	}
	
	public int getMusik2Breite() {
		return this.musik2Breite;
	}
	
	public void setMusik2Breite(int musik2Breite) {
		this.musik2Breite = musik2Breite;
	}
	
	public int getMusik2Hoehe() {
		return this.musik2Hoehe;
	}
	
	public void setMusik2Hoehe(int musik2Hoehe) {
		this.musik2Hoehe = musik2Hoehe;
	}
	
	public int getZurueckX() {
		return this.zurueckX;
	}
	
	public void setZurueckX(int zurueckX) {
		this.zurueckX = zurueckX;
	}
	
	public int getZurueckY() {
		return this.zurueckY;
	}
	
	public void setZurueckY(int zurueckY) {
		this.zurueckY = zurueckY;
	}
	
	public int getWwwX() {
		return this.wwwX;
	}
	
	public void setWwwX(int wwwX) {
		this.wwwX = wwwX;
	}
	
	public int getWwwY() {
		return this.wwwY;
	}
	
	public void setWwwY(int wwwY) {
		this.wwwY = wwwY;
	}
	
	public int getWwwBreite() {
		return this.wwwBreite;
	}
	
	public void setWwwBreite(int wwwBreite) {
		this.wwwBreite = wwwBreite;
	}
	
	public int getWwwHoehe() {
		return this.wwwHoehe;
	}
	
	public void setWwwHoehe(int wwwHoehe) {
		this.wwwHoehe = wwwHoehe;
	}

}
