/*
 * Holds the pixel layout of the instructions screen: the screen size, one button size, the
 * top-left corners of the forward, back and menu buttons, the label origin and spacing, the speech
 * bubble rectangle and the icon position. AnleitungAufteilungBerechner fills every field through
 * the setters, and AnleitungClickResolver reads the button fields for hit testing. Nothing is
 * validated, and an unset field stays 0.
 */
package de.raltetec.android.explode.view.anleitunganzeige;

public class AnleitungAufteilung
{
	private int screenBreite;
	private int screenHoehe;
	/**
	 * One width and height shared by all three buttons; the click resolver applies this size to
	 * each of them.
	 */
	private int buttonBreite;
	private int buttonHoehe;
	/**
	 * Button corners are absolute screen pixels with the panel offset already added, so hit tests
	 * compare them directly with touch coordinates.
	 */
	private int vorButtonX;
	private int vorButtonY;
	private int zurueckButtonX;
	private int zurueckButtonY;
	private int menuButtonX;
	private int menuButtonY;
	private int labelX;
	private int labelY;
	/**
	 * A distance, not a position: it is stored as read from the resources, without the panel
	 * offset.
	 */
	private int labelAbstand;
	private int sprechblaseBreite;
	private int sprechblaseHoehe;
	/**
	 * Absolute like the button corners, while the bubble's width and height above are plain sizes.
	 */
	private int sprechblaseX;
	private int sprechblaseY;
	private int iconX;
	private int iconY;

	/**
	 * Plain accessors with no checks, so negative values are accepted, for example positions on a
	 * screen smaller than the panel.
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

	public int getVorButtonX()
	{
		return vorButtonX;
	}

	public void setVorButtonX(int vorButtonX)
	{
		this.vorButtonX = vorButtonX;
	}

	public int getVorButtonY()
	{
		return vorButtonY;
	}

	public void setVorButtonY(int vorButtonY)
	{
		this.vorButtonY = vorButtonY;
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

	public int getMenuButtonX()
	{
		return menuButtonX;
	}

	public void setMenuButtonX(int menuButtonX)
	{
		this.menuButtonX = menuButtonX;
	}

	public int getMenuButtonY()
	{
		return menuButtonY;
	}

	public void setMenuButtonY(int menuButtonY)
	{
		this.menuButtonY = menuButtonY;
	}

	public int getLabelX()
	{
		return labelX;
	}

	public void setLabelX(int labelX)
	{
		this.labelX = labelX;
	}

	public int getLabelY()
	{
		return labelY;
	}

	public void setLabelY(int labelY)
	{
		this.labelY = labelY;
	}

	public int getLabelAbstand()
	{
		return labelAbstand;
	}

	public void setLabelAbstand(int labelAbstand)
	{
		this.labelAbstand = labelAbstand;
	}

	public int getSprechblaseBreite()
	{
		return sprechblaseBreite;
	}

	public void setSprechblaseBreite(int sprechblaseBreite)
	{
		this.sprechblaseBreite = sprechblaseBreite;
	}

	public int getSprechblaseHoehe()
	{
		return sprechblaseHoehe;
	}

	public void setSprechblaseHoehe(int sprechblaseHoehe)
	{
		this.sprechblaseHoehe = sprechblaseHoehe;
	}

	public int getSprechblaseX()
	{
		return sprechblaseX;
	}

	public void setSprechblaseX(int sprechblaseX)
	{
		this.sprechblaseX = sprechblaseX;
	}

	public int getSprechblaseY()
	{
		return sprechblaseY;
	}

	public void setSprechblaseY(int sprechblaseY)
	{
		this.sprechblaseY = sprechblaseY;
	}

	public int getIconX()
	{
		return iconX;
	}

	public void setIconX(int iconX)
	{
		this.iconX = iconX;
	}

	public int getIconY()
	{
		return iconY;
	}

	public void setIconY(int iconY)
	{
		this.iconY = iconY;
	}
}
