/*
 * Holds one board cell for the ki1 analysis. Owner, value and coordinates are fixed at
 * construction and have no setters. The threat flags, category and two counters start as false,
 * null and zero, and are set later by whatever code evaluates the board.
 */
package de.raltetec.android.explode.ki.ki1;

public class Feld {
	private int besitzer;
	private int wert;
	private int x;
	private int y;
	/**
	 * Three independent flags; nothing here keeps them mutually exclusive, so a cell can carry any
	 * combination.
	 */
	private boolean bedroht = false;
	private boolean bedingtBedroht = false;
	private boolean potenziellBedroht = false;
	/**
	 * Stays null until setKategorie is called, so readers must handle a missing category.
	 */
	private FeldKategorie kategorie = null;
	private int besiedelbareFelder = 0;
	private int eroberbareFelder = 0;

	public Feld(final int besitzer, final int wert, final int x, final int y) {
		super();
		this.besitzer = besitzer;
		this.wert = wert;
		this.x = x;
		this.y = y;
	}

	public boolean isBedingtBedroht() {
		return bedingtBedroht;
	}

	public boolean isBedroht() {
		return bedroht;
	}

	public boolean isPotenziellBedroht() {
		return potenziellBedroht;
	}

	public void setBedingtBedroht(final boolean bedingtBedroht) {
		this.bedingtBedroht = bedingtBedroht;
	}

	public void setBedroht(final boolean bedroht) {
		this.bedroht = bedroht;
	}

	public void setPotenziellBedroht(final boolean potenziellBedroht) {
		this.potenziellBedroht = potenziellBedroht;
	}

	public void setKategorie(final FeldKategorie kategorie) {
		this.kategorie = kategorie;
	}

	public FeldKategorie getKategorie() {
		return kategorie;
	}

	public int getBesiedelbareFelder() {
		return besiedelbareFelder;
	}

	public void setBesiedelbareFelder(final int besiedelbareFelder) {
		this.besiedelbareFelder = besiedelbareFelder;
	}

	public int getEroberbareFelder() {
		return eroberbareFelder;
	}

	public void setEroberbareFelder(final int eroberbareFelder) {
		this.eroberbareFelder = eroberbareFelder;
	}

	public int getBesitzer() {
		return besitzer;
	}

	public int getWert() {
		return wert;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

}
