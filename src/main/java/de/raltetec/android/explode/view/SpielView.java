package de.raltetec.android.explode.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import de.raltetec.android.engine.IView;
import de.raltetec.android.explode.spiel.Gesamtzustand;
import de.raltetec.android.explode.spiel.Spiel;
import de.raltetec.android.explode.view.anleitunganzeige.AnleitungAufteilung;
import de.raltetec.android.explode.view.anleitunganzeige.AnleitungAufteilungBerechner;
import de.raltetec.android.explode.view.anleitunganzeige.AnleitungClickResolver;
import de.raltetec.android.explode.view.anleitunganzeige.AnleitungClickResolverValues;
import de.raltetec.android.explode.view.anleitunganzeige.IAnleitungAufteilungBerechner;
import de.raltetec.android.explode.view.auswahlanzeige.AuswahlAufteilung;
import de.raltetec.android.explode.view.auswahlanzeige.AuswahlAufteilungBerechner;
import de.raltetec.android.explode.view.auswahlanzeige.AuswahlClickResolver;
import de.raltetec.android.explode.view.auswahlanzeige.AuswahlClickResolverValues;
import de.raltetec.android.explode.view.auswahlanzeige.IAuswahlAufteilungBerechner;
import de.raltetec.android.explode.view.creditsanzeige.CreditsAufteilung;
import de.raltetec.android.explode.view.creditsanzeige.CreditsAufteilungBerechner;
import de.raltetec.android.explode.view.creditsanzeige.CreditsClickResolver;
import de.raltetec.android.explode.view.creditsanzeige.CreditsClickResolverValues;
import de.raltetec.android.explode.view.creditsanzeige.ICreditsAufteilungBerechner;
import de.raltetec.android.explode.view.errungenschaftenanzeige.ErrungenschaftenAufteilung;
import de.raltetec.android.explode.view.errungenschaftenanzeige.ErrungenschaftenAufteilungBerechner;
import de.raltetec.android.explode.view.errungenschaftenanzeige.ErrungenschaftenClickResolver;
import de.raltetec.android.explode.view.errungenschaftenanzeige.ErrungenschaftenClickResolverValues;
import de.raltetec.android.explode.view.errungenschaftenanzeige.IErrungenschaftenAufteilungBerechner;
import de.raltetec.android.explode.view.optionenanzeige.IOptionenAufteilungBerechner;
import de.raltetec.android.explode.view.optionenanzeige.OptionenAufteilung;
import de.raltetec.android.explode.view.optionenanzeige.OptionenAufteilungBerechner;
import de.raltetec.android.explode.view.optionenanzeige.OptionenClickResolver;
import de.raltetec.android.explode.view.optionenanzeige.OptionenClickResolverValues;
import de.raltetec.android.explode.view.spielanzeige.ISpielAufteilungBerechner;
import de.raltetec.android.explode.view.spielanzeige.SpielAufteilung;
import de.raltetec.android.explode.view.spielanzeige.SpielAufteilungDefault2Berechner;
import de.raltetec.android.explode.view.spielanzeige.SpielClickResolver;
import de.raltetec.android.explode.view.spielanzeige.SpielClickResolverValues;

/**
 * Das SurfaceView für das Spiel
 */
public class SpielView extends SurfaceView implements SurfaceHolder.Callback, IView
{
	/**
	 * Die Bilder, die benutzt werden
	 */
	private final ExplodeImageHolder imageHolder = new ExplodeImageHolder();
	
	/**
	 * Der Zeichner
	 */
	private ISpielViewZeichner zeichner;
	
	/**
	 * Der BerechnerSpiel
	 */
	private ISpielAufteilungBerechner spielAufteilungBerechner;
	/**
	 * Stays null until the first surfaceChanged has run.
	 */
	public SpielAufteilung getSpielAufteilung() {
		return spielAufteilung;
	}
	/**
	 * Die Aufteilung für das Spiel
	 */
	private SpielAufteilung spielAufteilung;
	
	/**
	 * Der BerechnerAuswahl
	 */
	private IAuswahlAufteilungBerechner auswahlAufteilungBerechner;
	public AuswahlAufteilung getAuswahlAufteilung() {
		return auswahlAufteilung;
	}
	/**
	 * Die Aufteilung für die Auswahl
	 */
	private AuswahlAufteilung auswahlAufteilung;
	
	/**
	 * Der BerechnerErrungenschaften
	 */
	private IErrungenschaftenAufteilungBerechner errungenschaftenAufteilungBerechner;
	public ErrungenschaftenAufteilung getErrungenschaftenAufteilung() {
		return errungenschaftenAufteilung;
	}
	/**
	 * Die Aufteilung für die Errungenschaften
	 */
	private ErrungenschaftenAufteilung errungenschaftenAufteilung;
	
	/**
	 * Der BerechnerCredits
	 */
	private ICreditsAufteilungBerechner creditsAufteilungBerechner;
	public CreditsAufteilung getCreditsAufteilung() {
		return creditsAufteilung;
	}
	/**
	 * Die Aufteilung für die Credits
	 */
	private CreditsAufteilung creditsAufteilung;
	
	/**
	 * Der BerechnerAnleitung
	 */
	private IAnleitungAufteilungBerechner anleitungAufteilungBerechner;
	public AnleitungAufteilung getAnleitungAufteilung() {
		return anleitungAufteilung;
	}
	/**
	 * Die Aufteilung für die Anleitung
	 */
	private AnleitungAufteilung anleitungAufteilung;
	
	/**
	 * Der BerechnerOptionen
	 */
	private IOptionenAufteilungBerechner optionenAufteilungBerechner;
	public OptionenAufteilung getOptionenAufteilung() {
		return optionenAufteilung;
	}
	/**
	 * Die Aufteilung für die Optionen
	 */
	private OptionenAufteilung optionenAufteilung;
	
	/**
	 * Der SpielClickResolver
	 */
	private SpielClickResolver spielClickResolver;
	
	/**
	 * Der AuswahlClickResolver
	 */
	private AuswahlClickResolver auswahlClickResolver;
	
	/**
	 * Der ErrungenschaftenClickResolver
	 */
	private ErrungenschaftenClickResolver errungenschaftenClickResolver;
	
	/**
	 * Der CreditsClickResolver
	 */
	private CreditsClickResolver creditsClickResolver;
	
	/**
	 * Der AnleitungClickResolver
	 */
	private AnleitungClickResolver anleitungClickResolver;
	
	/**
	 * Der OptionenClickResolver
	 */
	private OptionenClickResolver optionenClickResolver;
	
	/**
	 * Der Spielfortschritt des Explodespiels
	 */
	private Spiel spiel;
	
	/**
	 * Konstruiert ein neues SpielView in einem Kontext mit Hilfe diverser
	 * Attribute.
	 * 
	 * @param context
	 * 		Der Kontext (die Activity), in der das surface erzeugt wird.
	 * @param attrs
	 * 		Diverse Attribute, die die Instanz der View kennzeichnen.
	 * @param defStyle defaultStyle
	 */
	public SpielView(final Context context, final AttributeSet attrs, final int defStyle)
	{
		super(context, attrs, defStyle);
		// Every constructor ends in initView, so the view is initialised the same way whether it
		// is inflated from XML or created in code.
		initView();
	}
	
	/**
	 * Standardkonstruktor der die Kontextabhängige Konstruktion auslöst.
	 * @param context
	 * 		Der Kontext (die Activity), in der das surface erzeugt wird.
	 */
	public SpielView(final Context context)
	{
		super(context);
		
		initView();
	}
	
	/**
	 * Standardkonstruktor der die Kontextabhängige Konstruktion auslöst.
	 * @param context
	 * 		Der Kontext (die Activity), in der das surface erzeugt wird.
	 * @param attrs
	 * 		Diverse Attribute, die die Instanz der View kennzeichnen.
	 */
	public SpielView(final Context context, final AttributeSet attrs)
	{
		super(context, attrs);
		
		initView();
	}
	
	/**
	 * Initialisiert die View
	 */
	private void initView()
	{
		// Every screen has its own layout calculator. Layouts are computed only in surfaceChanged,
		// once the surface size is known.
		spielAufteilungBerechner = new SpielAufteilungDefault2Berechner(this.getResources());
		auswahlAufteilungBerechner = new AuswahlAufteilungBerechner(this.getResources());
		errungenschaftenAufteilungBerechner = new ErrungenschaftenAufteilungBerechner(this.getResources());
		creditsAufteilungBerechner = new CreditsAufteilungBerechner(this.getResources());
		anleitungAufteilungBerechner = new AnleitungAufteilungBerechner(this.getResources());
		optionenAufteilungBerechner = new OptionenAufteilungBerechner(this.getResources());
		startClickSpielElement = null;
		startClickAuswahlElement = null;
		startClickErrungenschaftenElement = null;
		startClick = false;
		// Mouse positions start at -1, meaning "no finger down", and scroll offsets start at 0,
		// the same values an up event restores.
		myMouseX = -1f;
		myMouseY = -1f;
		myMouseAtDownX = -1f;
		myMouseAtDownY = -1f;
		myScrollX = 0f;
		myScrollY = 0f;
		deltaScrollX = 0f;
		deltaScrollY = 0f;
		// Without this callback, surfaceCreated, surfaceChanged and surfaceDestroyed never run,
		// and no drawer, layouts or resolvers are ever created.
		this.getHolder().addCallback(this);
		this.setFocusable(true);
		this.setClickable(true);
	}
	
	/**
	 * Merkt sich, ob gerade ein Klick-Vorgang (zwischen click-down und click-up) läuft.
	 */
	private boolean startClick;
	
	/**
	 * Das Element, auf dem der Klick anfing.
	 */
	private SpielClickResolverValues startClickSpielElement;
	
	/**
	 * Das Element, auf dem der Klick anfing.
	 */
	private AuswahlClickResolverValues startClickAuswahlElement;
	
	/**
	 * Das Element, auf dem der Klick anfing.
	 */
	private ErrungenschaftenClickResolverValues startClickErrungenschaftenElement;
	
	/**
	 * Die Mausposition
	 */
	public volatile float myMouseX, myMouseY;
	
	/**
	 * Die Mausposition, als die Maus gedrückt wurde 
	 */
	public volatile float myMouseAtDownX, myMouseAtDownY;
	
	/* (non-Javadoc)
	 * @see android.view.View#dispatchTouchEvent(android.view.MotionEvent)
	 */
	@Override
	public boolean dispatchTouchEvent(final MotionEvent event)
	{
		final int actionMasked = event.getActionMasked();
		final float eventX = event.getX();
		final float eventY = event.getY();
		final boolean mouseUpEvent = actionMasked == MotionEvent.ACTION_UP;
		final boolean mouseDownEvent = actionMasked == MotionEvent.ACTION_DOWN;
		final boolean mouseMoveEvent = actionMasked == MotionEvent.ACTION_MOVE;

		// Wenn es sich nicht um ein Click-Event handelt, direkt das übergeordnete dispatchTouchEvent aufrufen.
		if(!mouseUpEvent && !mouseDownEvent && !mouseMoveEvent)
		{
			// Only down, move and up are tracked. A cancel ends the running click without a release,
			// so the next down starts a new one; every other action leaves the click state as it is.
			if(actionMasked == MotionEvent.ACTION_CANCEL)
			{
				startClick = false;
			}
			return super.dispatchTouchEvent(event);
		}
		else if(mouseMoveEvent)
		{
			// Berechne deltaScroll...
			deltaScrollX = eventX - myMouseX;
			// The delta is taken against the previous event's position. After a down it is
			// measured from the down point. Example: down at x=100, moves to 112 and then 130 give
			// deltas of 12 and 18.
			deltaScrollY = eventY - myMouseY;
			// Setze Mausposition
			myMouseX = eventX;
			myMouseY = eventY;
			// Setze scroll
			myScrollX = myMouseX - myMouseAtDownX;
			// This is the total drag since the down event, not the per-event delta. Moving from
			// x=100 to x=130 gives myScrollX = 30.
			myScrollY = myMouseY - myMouseAtDownY;
		}
		else if(mouseDownEvent)
		{
			// A second down before the matching up is not treated as a new click. The start
			// element, the down position and the scroll offsets of the running click are kept.
			if(startClick)
			{
				// Ein Klick-Vorgang läuft bereits
				return super.onTouchEvent(event);
			}
			// Starte neuen Click-Vorgang
			startClick = true;
			startClickSpielElement = null;
			startClickAuswahlElement = null;
			startClickErrungenschaftenElement = null;
			// Speichere Mausposition
			myMouseX = eventX;
			myMouseY = eventY;
			// Speichere Position, an der gedrückt wurde
			myMouseAtDownX = eventX;
			myMouseAtDownY = eventY;
		}
		else if(mouseUpEvent)
		{
			// Setze Click-Vorgang zurück
			startClick = false;
			// Setze Mauspositionen zurück
			myMouseX = -1f;
			// -1 marks "no finger down", and zeichnen passes it on to the drawer. The release
			// coordinates are still resolved below from eventX and eventY.
			myMouseY = -1f;
			// Setze Mausposition der Maus, als sie gedrückt wurde zurück
			myMouseAtDownX = -1f;
			myMouseAtDownY = -1f;
			// Setze die Scrollposition zurück
			myScrollX = 0f;
			myScrollY = 0f;
		}

		// Es folgt eine sequenz von Elsifs, an Hand des aktuellen Spielzustands
		// Es wird das entsprechende Element ermittelt, auf dass geklickt wurde.
		// Anschließend wird falls notwendig das Element in der Spiellogik ausgewählt.

		if(spiel.getGesamtZustand() == Gesamtzustand.SPIEL)
		{
			if(spielClickResolver != null)
			{
				final SpielClickResolverValues element =
					spielClickResolver.resolveClick(eventX, eventY);
				// A click fires only on release, and only if the start element survived every
				// move. The start element is then cleared so it cannot fire a second time.
				if(mouseUpEvent)
				{
					// Wenn wir uns losgelassen wurde, prüfe ob der Anfang des Klicks dasselbe
					// Element getroffen hat, das auch losgelassen wurde.
					// Das machen wir, um zu prüfen ob das Loslassen beabsichtigt war.
					if(element == startClickSpielElement)
					{
						// The references are compared by identity, so a tap that starts and ends
						// outside every element also matches, and doSpielClick then receives null.
						// A finger that slid onto another element during the move cleared the
						// start element, so the release fires only if it also lands outside every
						// element.
						spiel.doSpielClick(element);
						startClickSpielElement = null;
					}
				}
				else if(mouseDownEvent)
				{
					// Beim Herunterklicken merken wir uns, auf was geklickt wurde.
					startClickSpielElement = element;
				}
				else if(mouseMoveEvent)
				{
					// Beim Bewegen wird geprüft, ob noch immer das selbe Element angeklickt wird
					if(startClickSpielElement != element)
					{
						startClickSpielElement = null;
					}
				}
			}
		}
		else if(spiel.getGesamtZustand() == Gesamtzustand.SPIEL_AUSWAHL)
		{
			if(auswahlClickResolver != null)
			{
				final AuswahlClickResolverValues element =
					auswahlClickResolver.resolveClick(eventX, eventY);
				if(mouseUpEvent)
				{
					// Wenn wir uns losgelassen wurde, prüfe ob der Anfang des Klicks dasselbe
					// Element getroffen hat, das auch losgelassen wurde.
					// Das machen wir, um zu prüfen ob das Loslassen beabsichtigt war.
					if(element == startClickAuswahlElement)
					{
						spiel.doAuswahlClick(element);
						startClickAuswahlElement = null;
					}
				}
				else if(mouseDownEvent)
				{
					// Beim Herunterklicken merken wir uns, auf was geklickt wurde.
					startClickAuswahlElement = element;
				}
				else if(mouseMoveEvent)
				{
					// Beim Bewegen wird geprüft, ob noch immer das selbe Element angeklickt wird
					if(startClickAuswahlElement != element)
					{
						startClickAuswahlElement = null;
					}
				}
			}
		}
		else if(spiel.getGesamtZustand() == Gesamtzustand.ENDE_STATISTIK)
		{
			// The end statistics screen uses the same layout and resolver as the game screen, so
			// clicks go to doSpielClick here as well.
			if(spielClickResolver != null)
			{
				final SpielClickResolverValues element =
					spielClickResolver.resolveClick(eventX, eventY);
				if(mouseUpEvent)
				{
					// Wenn wir uns losgelassen wurde, prüfe ob der Anfang des Klicks dasselbe
					// Element getroffen hat, das auch losgelassen wurde.
					// Das machen wir, um zu prüfen ob das Loslassen beabsichtigt war.
					if(element == startClickSpielElement)
					{
						spiel.doSpielClick(element);
						startClickSpielElement = null;
					}
				}
				else if(mouseDownEvent)
				{
					// Beim Herunterklicken merken wir uns, auf was geklickt wurde.
					startClickSpielElement = element;
				}
				else if(mouseMoveEvent)
				{
					// Beim Bewegen wird geprüft, ob noch immer das selbe Element angeklickt wird
					if(startClickSpielElement != element)
					{
						startClickSpielElement = null;
					}
				}
			}
		}
		else if(spiel.getGesamtZustand() == Gesamtzustand.ERRUNGENSCHAFTEN)
		{
			if(errungenschaftenClickResolver != null)
			{
				final ErrungenschaftenClickResolverValues element =
					errungenschaftenClickResolver.resolveClick(eventX, eventY);

				if(mouseUpEvent)
				{
					// Wenn wir uns losgelassen wurde, prüfe ob der Anfang des Klicks dasselbe
					// Element getroffen hat, das auch losgelassen wurde.
					// Das machen wir, um zu prüfen ob das Loslassen beabsichtigt war.
					if(element == startClickErrungenschaftenElement)
					{
						spiel.doErrungenschaftenClick(element);
						startClickErrungenschaftenElement = null;
					}
				}
				else if(mouseDownEvent)
				{
					// Beim Herunterklicken merken wir uns, auf was geklickt wurde.
					startClickErrungenschaftenElement = element;
				}
				else if(mouseMoveEvent)
				{
					// Beim Bewegen wird geprüft, ob noch immer das selbe Element angeklickt wird
					if(startClickErrungenschaftenElement != element)
					{
						startClickErrungenschaftenElement = null;
					}
					// Bewege das Gesamtkonstrukt
					gesamtScrollY += deltaScrollY;
					gesamtScrollY = Math.max(minGesamtScrollY, gesamtScrollY);
					gesamtScrollY = Math.min(maxGesamtScrollY, gesamtScrollY);
				}
				
				// Lass' die View wissen, ob etwas gedrückt wird
				if(mouseUpEvent)
				{
					// On release the pressed highlight is cleared. On down and move it follows
					// whatever element is under the finger, including null.
					spiel.doErrungenschaftenPressed(null);
				}
				else
				{
					spiel.doErrungenschaftenPressed(element);
				}
			}
		}
		else if(spiel.getGesamtZustand() == Gesamtzustand.CREDITS)
		{
			if(creditsClickResolver != null)
			{
				// Credits, instructions and options react only to the release position. No start
				// element is recorded, so dragging onto a button and lifting there still triggers
				// it.
				if(mouseUpEvent)
				{
					final CreditsClickResolverValues element =
						creditsClickResolver.resolveClick(eventX, eventY);
					// The first four credit buttons each open their address in an external viewer.
					// Every other result, including null, is passed to doCreditsClick.
					if(element == CreditsClickResolverValues.ENTWICKLER_BUTTON)
					{
						final Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse("http://spiel.example/explode"));
						this.getContext().startActivity(intent);
					}
					else if(element == CreditsClickResolverValues.GRAFIKER_BUTTON)
					{
						final Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse("http://spiel.example/explode/credits.html"));
						this.getContext().startActivity(intent);
					}
					else if(element == CreditsClickResolverValues.MUSIK_1_BUTTON)
					{
						final Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse("http://www.soundjay.com"));
						this.getContext().startActivity(intent);
					}
					else if(element == CreditsClickResolverValues.MUSIK_2_BUTTON)
					{
						final Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse("http://musik.example/"));
						this.getContext().startActivity(intent);
					}
					else
					{
						spiel.doCreditsClick(element);
					}
				}
			}
		}
		else if(spiel.getGesamtZustand() == Gesamtzustand.ANLEITUNG)
		{
			if(anleitungClickResolver != null)
			{
				if(mouseUpEvent)
				{
					final AnleitungClickResolverValues element =
						anleitungClickResolver.resolveClick(eventX, eventY);
					// Pages run from 0 to 4. The guards stop forward at 4 and back at 0, so the
					// modulo never wraps. Example: on page 4, VOR is ignored.
					if(element == AnleitungClickResolverValues.VOR_BUTTON && anleitungSeite < 4)
					{
						anleitungSeite = (anleitungSeite+1) % 5;
					}
					else if(element == AnleitungClickResolverValues.ZURUECK_BUTTON && anleitungSeite > 0)
					{
						anleitungSeite = (anleitungSeite-1) % 5;
					}
					else if(element == AnleitungClickResolverValues.MENU_BUTTON)
					{
						spiel.doAnleitungClick(element);
					}
				}
			}
		}
		else if(spiel.getGesamtZustand() == Gesamtzustand.OPTIONEN)
		{
			if(optionenClickResolver != null)
			{
				if(mouseUpEvent)
				{
					final OptionenClickResolverValues element =
						optionenClickResolver.resolveClick(eventX, eventY);
					// Only the sound and menu buttons are passed on. Any other result, including
					// null, is dropped.
					if(element == OptionenClickResolverValues.SOUND_BUTTON)
					{
						spiel.doOptionenClick(element);
					}
					else if(element == OptionenClickResolverValues.MENU_BUTTON)
					{
						spiel.doOptionenClick(element);
					}
				}
			}
		}

		// Touch handling always continues to the parent after the game logic has seen the event.
		return super.dispatchTouchEvent(event);
	}

	/**
	 * Der minimale Scroll-Wert des Gesamtkonstrukts.
	 */
	private final float minGesamtScrollY = 0f;
	
	/**
	 * Der maximale Scroll-Wert des Gesamtkonstrukts.
	 */
	private final float maxGesamtScrollY = 0f;
	
	/**
	 * Die Verschiebung der letzten Mausbewegung.
	 */
	public volatile float deltaScrollX, deltaScrollY;
	
	/**
	 * Die Verschiebung seit dem Herunterdrücken.
	 */
	public volatile float myScrollX, myScrollY;
	
	/**
	 * Die Y-Verschiebung des Gesamtkonstrukts.
	 */
	private volatile float gesamtScrollY;
	
	/* (non-Javadoc)
	 * @see de.raltetec.android.engine.IView#zeichnen()
	 */
	@Override
	public void zeichnen()
	{
		// Nur zeichnen, wenn ein Zeichner vorhanden ist.
		ISpielViewZeichner localZeichner = zeichner;
		// The drawer is read once into a local. This way the check and the call use the same
		// object even if surfaceDestroyed clears the field in between. Nothing is drawn while
		// there is no surface.
		if(localZeichner != null)
		{
			final SpielClickResolverValues element = startClickSpielElement;
			// -1 tells the drawer that no game element is currently held down.
			int clX = -1;
			int clY = -1;
			if(element != null)
			{
				clX = element.getX();
				clY = element.getY();
			}
			final SharedPreferences preferences =
				PreferenceManager.getDefaultSharedPreferences(this.getContext());
			// The preference is read on every frame, so a change takes effect on the next draw. It
			// defaults to false when the key has never been written.
			final boolean genSt = preferences.getBoolean("GenerischeSterneAnzeigen", false);
			localZeichner.zeichne(
				this,
				genSt,
				myMouseX,
				myMouseY,
				clX,
				clY,
				gesamtScrollY);
		}
	}

	/**
	 * Die aktuelle Anleitungsseite
	 */
	private volatile int anleitungSeite = 0;
	
	/* (non-Javadoc)
	 * @see android.view.SurfaceHolder.Callback#surfaceCreated(android.view.SurfaceHolder)
	 */
	@Override
	public void surfaceCreated(final SurfaceHolder holder)
	{
		// Erzeuge einen Zeichner
		zeichner = new SpielViewDefaultZeichner(spiel, this.getResources());
	}

	/* (non-Javadoc)
	 * @see android.view.SurfaceHolder.Callback#surfaceChanged(android.view.SurfaceHolder, int, int, int)
	 */
	@Override
	public void surfaceChanged(final SurfaceHolder holder, final int sfmt, final int width, final int height)
	{
		// The resolvers are cleared first so that touches arriving while the layouts are
		// recomputed are skipped by the null checks. The helper canvas is cleared so that the next
		// getHilfsCanvas wraps a bitmap sized to the new surface.
		hilfsCanvas = null;
		spielClickResolver = null;
		auswahlClickResolver = null;
		errungenschaftenClickResolver = null;
		creditsClickResolver = null;
		anleitungClickResolver = null;
		optionenClickResolver = null;
		// A square surface counts as portrait. Example: 480x800 and 480x480 both use Hochformat,
		// and 800x480 uses Querformat.
		if(width <= height)
		{
			spielAufteilung = spielAufteilungBerechner.berechneAnzeigeImHochformat(width, height);
			auswahlAufteilung = auswahlAufteilungBerechner.berechneAnzeigeImHochformat(width, height);
			errungenschaftenAufteilung = errungenschaftenAufteilungBerechner.berechneAnzeigeImHochformat(width, height);
			creditsAufteilung = creditsAufteilungBerechner.berechneAnzeigeImHochformat(width, height);
			anleitungAufteilung = anleitungAufteilungBerechner.berechneAnzeigeImHochformat(width, height);
			optionenAufteilung = optionenAufteilungBerechner.berechneAnzeigeImHochformat(width, height);
		}
		else
		{
			spielAufteilung = spielAufteilungBerechner.berechneAnzeigeImQuerformat(width, height);
			auswahlAufteilung = auswahlAufteilungBerechner.berechneAnzeigeImQuerformat(width, height);
			errungenschaftenAufteilung = errungenschaftenAufteilungBerechner.berechneAnzeigeImQuerformat(width, height);
			creditsAufteilung = creditsAufteilungBerechner.berechneAnzeigeImQuerformat(width, height);
			anleitungAufteilung = anleitungAufteilungBerechner.berechneAnzeigeImQuerformat(width, height);
			optionenAufteilung = optionenAufteilungBerechner.berechneAnzeigeImQuerformat(width, height);
		}
		// The resolvers are built from the layouts just computed, so hit tests always match the
		// current surface size.
		spielClickResolver = new SpielClickResolver(spielAufteilung);
		auswahlClickResolver = new AuswahlClickResolver(auswahlAufteilung);
		errungenschaftenClickResolver = new ErrungenschaftenClickResolver(errungenschaftenAufteilung);
		creditsClickResolver = new CreditsClickResolver(creditsAufteilung);
		anleitungClickResolver = new AnleitungClickResolver(anleitungAufteilung);
		optionenClickResolver = new OptionenClickResolver(optionenAufteilung);
		// The images are initialised with the same layouts, so they are prepared for the current
		// surface size.
		imageHolder.init(
			getResources(),
			spielAufteilung,
			auswahlAufteilung,
			errungenschaftenAufteilung,
			creditsAufteilung,
			anleitungAufteilung,
			optionenAufteilung);
	}

	/* (non-Javadoc)
	 * @see android.view.SurfaceHolder.Callback#surfaceDestroyed(android.view.SurfaceHolder)
	 */
	@Override
	public void surfaceDestroyed(final SurfaceHolder holder)
	{
		// Entferne Zeichner
		zeichner = null;
		// The drawer is removed before the images are released, so zeichnen stops drawing.
		imageHolder.exit();
	}

	/**
	 * @return the spiel
	 */
	public Spiel getSpiel()
	{
		return spiel;
	}

	/**
	 * @param spiel
	 * 		the spiel to set
	 */
	public void setSpiel(final Spiel spiel)
	{
		this.spiel = spiel;
		// A drawer that already exists gets the new game handed over. Otherwise surfaceCreated
		// creates one that reads the field.
		if(zeichner != null)
		{
			zeichner.setSpiel(spiel);
		}
	}

	/**
	 * @return the imageHolder
	 */
	public ExplodeImageHolder getImageHolder()
	{
		return imageHolder;
	}

	/**
	 * Die Hilfsbitmap
	 */
	private Bitmap hilfsBitmap;
	
	/**
	 * Der Canvas zur Hilfsbitmap
	 */
	private Canvas hilfsCanvas;

	/**
	 * @return the hilfsCanvas
	 */
	public Canvas getHilfsCanvas()
	{
		// The canvas is built lazily and reused until surfaceChanged clears it.
		if(hilfsCanvas == null)
		{
			final Bitmap bmp = getHilfsBitmap();
			hilfsCanvas = new Canvas(bmp);
		}
		return hilfsCanvas;
	}

	/**
	 * @return the hilfsBitmap
	 */
	public Bitmap getHilfsBitmap()
	{
		// The bitmap is rebuilt whenever the view size or the pixel format no longer match.
		// Example: turning a 480x800 view to 800x480 replaces it on the next call.
		if(hilfsBitmap == null
			|| hilfsBitmap.getWidth() != this.getWidth()
			|| hilfsBitmap.getHeight() != this.getHeight()
			|| !hilfsBitmap.getConfig().equals(Bitmap.Config.ARGB_8888))
		{
			final Bitmap alteBmp = hilfsBitmap;
			if(alteBmp != null)
			{
				// The old bitmap's pixel memory is freed right away instead of waiting for garbage
				// collection.
				alteBmp.recycle();
			}
			hilfsBitmap = Bitmap.createBitmap(this.getWidth(), this.getHeight(), Bitmap.Config.ARGB_8888);
		}

		return hilfsBitmap;
	}

	/**
	 * @return the anleitungSeite
	 */
	public int getAnleitungSeite()
	{
		return anleitungSeite;
	}
}
