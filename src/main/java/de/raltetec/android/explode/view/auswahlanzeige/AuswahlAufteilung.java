/*
 * Holds the pixel layout of the selection screen: the screen size, a panel rectangle, a title
 * rectangle, two button sizes and the top-left corners of the two player buttons and six further
 * buttons. AuswahlAufteilungBerechner fills every field through the setters, adding the panel
 * origin to each position so that all coordinates are absolute screen pixels. Nothing is
 * validated, and a field that is never set stays 0.
 */
package de.raltetec.android.explode.view.auswahlanzeige;

public class AuswahlAufteilung
{
	private int screenBreite;
	private int screenHoehe;
	/**
	 * Absolute corner of the first player button: the panel origin plus the auswahl_icon1 offsets.
	 */
	private int spieler1ButtonX;
	private int spieler1ButtonY;
	/**
	 * Derived rather than read from resources: the calculator sets it to twice buttonBreite, with
	 * the height equal to buttonHoehe. For example, a button width of 120 gives 240.
	 */
	private int breiterButtonBreite;
	private int breiterButtonHoehe;
	private int spieler2ButtonX;
	private int spieler2ButtonY;
	/**
	 * Like every other button position, this is absolute and already includes feldX and feldY.
	 */
	private int zurueckButtonX;
	private int zurueckButtonY;
	private int startenButtonX;
	private int startenButtonY;
	private int optionenButtonX;
	private int optionenButtonY;
	private int infoButtonX;
	private int infoButtonY;
	/**
	 * The shared button size read from the button_breite and button_hoehe resources.
	 */
	private int buttonBreite;
	private int buttonHoehe;
	private int anleitungButtonX;
	private int anleitungButtonY;
	private int errungenschaftenButtonX;
	private int errungenschaftenButtonY;
	/**
	 * The panel rectangle; feldX and feldY are the origin that every other position is measured
	 * from before being stored.
	 */
	private int feldBreite;
	private int feldHoehe;
	/**
	 * Can be negative when the screen is smaller than the panel, because the calculator does not
	 * clamp it.
	 */
	private int feldX;
	private int feldY;
	/**
	 * The title has its own width and height from resources, while titelX and titelY are shifted
	 * by the panel origin.
	 */
	private int titelX;
	private int titelY;
	private int titelBreite;
	private int titelHoehe;

	/**
	 * Plain accessors with no range checks, so any int, including negative or zero sizes, is
	 * stored as given.
	 */
	public int getScreenHoehe()
	{
		return screenHoehe;
	}

	public void setScreenHoehe(int screenHoehe)
	{
		this.screenHoehe = screenHoehe;
	}

	public int getScreenBreite()
	{
		return screenBreite;
	}

	public void setScreenBreite(int screenBreite)
	{
		this.screenBreite = screenBreite;
	}

	public int getSpieler1ButtonX()
	{
		return spieler1ButtonX;
	}

	public void setSpieler1ButtonX(int spieler1ButtonX)
	{
		this.spieler1ButtonX = spieler1ButtonX;
	}

	public int getSpieler1ButtonY()
	{
		return spieler1ButtonY;
	}

	public void setSpieler1ButtonY(int spieler1ButtonY)
	{
		this.spieler1ButtonY = spieler1ButtonY;
	}

	public int getBreiterButtonBreite()
	{
		return breiterButtonBreite;
	}

	public void setBreiterButtonBreite(int breiterButtonBreite)
	{
		this.breiterButtonBreite = breiterButtonBreite;
	}

	public int getBreiterButtonHoehe()
	{
		return breiterButtonHoehe;
	}

	public void setBreiterButtonHoehe(int breiterButtonHoehe)
	{
		this.breiterButtonHoehe = breiterButtonHoehe;
	}

	public int getSpieler2ButtonX()
	{
		return spieler2ButtonX;
	}

	public void setSpieler2ButtonX(int spieler2ButtonX)
	{
		this.spieler2ButtonX = spieler2ButtonX;
	}

	public int getSpieler2ButtonY()
	{
		return spieler2ButtonY;
	}

	public void setSpieler2ButtonY(int spieler2ButtonY)
	{
		this.spieler2ButtonY = spieler2ButtonY;
	}

	public int getZurueckButtonX()
	{
		return zurueckButtonX;
	}

	public void setZurueckButtonX(int zurueckButtonX)
	{
		this.zurueckButtonX = zurueckButtonX;
	}

	public int getZurueckButtonY()
	{
		return zurueckButtonY;
	}

	public void setZurueckButtonY(int zurueckButtonY)
	{
		this.zurueckButtonY = zurueckButtonY;
	}

	public int getStartenButtonX()
	{
		return startenButtonX;
	}

	public void setStartenButtonX(int startenButtonX)
	{
		this.startenButtonX = startenButtonX;
	}

	public int getStartenButtonY()
	{
		return startenButtonY;
	}

	public void setStartenButtonY(int startenButtonY)
	{
		this.startenButtonY = startenButtonY;
	}

	public int getOptionenButtonX()
	{
		return optionenButtonX;
	}

	public void setOptionenButtonX(int optionenButtonX)
	{
		this.optionenButtonX = optionenButtonX;
	}

	public int getOptionenButtonY()
	{
		return optionenButtonY;
	}

	public void setOptionenButtonY(int optionenButtonY)
	{
		this.optionenButtonY = optionenButtonY;
	}

	public int getInfoButtonX()
	{
		return infoButtonX;
	}

	public void setInfoButtonX(int infoButtonX)
	{
		this.infoButtonX = infoButtonX;
	}

	public int getInfoButtonY()
	{
		return infoButtonY;
	}

	public void setInfoButtonY(int infoButtonY)
	{
		this.infoButtonY = infoButtonY;
	}

	public int getButtonBreite()
	{
		return buttonBreite;
	}

	public void setButtonBreite(int buttonBreite)
	{
		this.buttonBreite = buttonBreite;
	}

	public int getButtonHoehe()
	{
		return buttonHoehe;
	}

	public void setButtonHoehe(int buttonHoehe)
	{
		this.buttonHoehe = buttonHoehe;
	}

	public int getAnleitungButtonX()
	{
		return anleitungButtonX;
	}

	public void setAnleitungButtonX(int anleitungButtonX)
	{
		this.anleitungButtonX = anleitungButtonX;
	}

	public int getAnleitungButtonY()
	{
		return anleitungButtonY;
	}

	public void setAnleitungButtonY(int anleitungButtonY)
	{
		this.anleitungButtonY = anleitungButtonY;
	}

	public int getErrungenschaftenButtonX()
	{
		return errungenschaftenButtonX;
	}

	public void setErrungenschaftenButtonX(int errungenschaftenButtonX)
	{
		this.errungenschaftenButtonX = errungenschaftenButtonX;
	}

	public int getErrungenschaftenButtonY()
	{
		return errungenschaftenButtonY;
	}

	public void setErrungenschaftenButtonY(int errungenschaftenButtonY)
	{
		this.errungenschaftenButtonY = errungenschaftenButtonY;
	}

	public int getFeldBreite()
	{
		return feldBreite;
	}

	public void setFeldBreite(int feldBreite)
	{
		this.feldBreite = feldBreite;
	}

	public int getFeldHoehe()
	{
		return feldHoehe;
	}

	public void setFeldHoehe(int feldHoehe)
	{
		this.feldHoehe = feldHoehe;
	}

	public int getFeldX()
	{
		return feldX;
	}

	public void setFeldX(int feldX)
	{
		this.feldX = feldX;
	}

	public int getFeldY()
	{
		return feldY;
	}

	public void setFeldY(int feldY)
	{
		this.feldY = feldY;
	}

	public int getTitelX()
	{
		return titelX;
	}

	public void setTitelX(int titelX)
	{
		this.titelX = titelX;
	}

	public int getTitelY()
	{
		return titelY;
	}

	public void setTitelY(int titelY)
	{
		this.titelY = titelY;
	}

	public int getTitelBreite()
	{
		return titelBreite;
	}

	public void setTitelBreite(int titelBreite)
	{
		this.titelBreite = titelBreite;
	}

	public int getTitelHoehe()
	{
		return titelHoehe;
	}

	public void setTitelHoehe(int titelHoehe)
	{
		this.titelHoehe = titelHoehe;
	}
}
