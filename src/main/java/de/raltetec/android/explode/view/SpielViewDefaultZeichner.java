/*
 * Draws each screen of the game onto a SpielView and picks the screen from the Spiel's
 * Gesamtzustand: the running board, the end statistics over the board, the game selection,
 * achievements, credits, instructions or options. A frame is first composed on the view's helper
 * canvas and then copied in one step onto the locked canvas of the view's SurfaceHolder. Bitmaps
 * come from the view's ExplodeImageHolder and positions from one layout object per screen. A
 * bitmap that is null or recycled is skipped rather than drawn. The Spiel reference can be swapped
 * through setSpiel, and every drawing call reads the current one.
 */
package de.raltetec.android.explode.view;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;
import android.view.SurfaceHolder;

import de.raltetec.android.engine.images.Zeichenhilfe;
import de.raltetec.android.explode.R;
import de.raltetec.android.explode.spiel.Gesamtzustand;
import de.raltetec.android.explode.spiel.Spiel;
import de.raltetec.android.explode.spiel.SpielZustand;
import de.raltetec.android.explode.view.anleitunganzeige.AnleitungAufteilung;
import de.raltetec.android.explode.view.auswahlanzeige.AuswahlAufteilung;
import de.raltetec.android.explode.view.creditsanzeige.CreditsAufteilung;
import de.raltetec.android.explode.view.errungenschaftenanzeige.ErrungenschaftenAufteilung;
import de.raltetec.android.explode.view.errungenschaftenanzeige.ErrungenschaftenClickResolverValues;
import de.raltetec.android.explode.view.optionenanzeige.OptionenAufteilung;
import de.raltetec.android.explode.view.spielanzeige.SpielAufteilung;

/**
 * Holds no per-frame state apart from the reused Paint objects and the Spiel reference. All layout
 * and bitmap data is fetched from the SpielView on each call, so one instance can draw any view
 * that supplies these getters.
 */
public class SpielViewDefaultZeichner implements ISpielViewZeichner{
	/**
	 * Used for colour parsing only indirectly. Text and dimension lookups in the drawing methods
	 * go through view.getResources(), while this instance is passed to
	 * GenerischerSternZeichner.zeichneStern for each star.
	 */
	private final Resources resources;
	/**
	 * Reused for the pulsing highlight behind player 1's icon. Its alpha is set again on every
	 * frame before use, so the value left from an earlier frame never leaks into a new one.
	 */
	private final Paint paintSpieler1 = new Paint();
	/**
	 * Same role as paintSpieler1, but for player 2's icon, with its own colour channels set each
	 * frame.
	 */
	private final Paint paintSpieler2 = new Paint();
	
	/**
	 * White paint for the achievement message text. Its text size is set from a dimension resource
	 * each time a message is shown.
	 */
	private final Paint paintText = new Paint();
	/**
	 * Opaque paint for the banner drawn behind an achievement message, so the text stays readable
	 * over the icons below.
	 */
	private final Paint paintTextBG = new Paint();
	/**
	 * Black paint for the instruction lines. Its text size is reset from
	 * R.dimen.anleitung_fontSize on every frame of the instruction screen.
	 */
	private final Paint paintAnleitungText = new Paint();
	/**
	 * ARGB colour from Color.parseColor in the constructor. It fills fields whose owner is player
	 * 1 and is passed through the paint to the star drawer.
	 */
	private final int erobererRot;
	/**
	 * Fill colour for fields whose owner is anything other than 1, in practice player 2. It is
	 * parsed once in the constructor.
	 */
	private final int erobererBlau;
	/**
	 * Fill colour of the rectangle laid over the board on the end statistics screen, parsed once
	 * in the constructor.
	 */
	private final int  endeScreenHG;
	/**
	 * Volatile, so a Spiel set by setSpiel on another thread is seen by the thread that draws.
	 * Each method still reads the field several times, so a swap in the middle of a frame can mix
	 * two games in one frame.
	 */
	private volatile Spiel spiel;
	
	/**
	 * Instruction text as string resource ids, indexed [seite][zeile]. There are 5 pages of 9
	 * lines each. zeichneAnleitung reads row view.getAnleitungSeite(), which is why its next and
	 * back buttons limit the page to the range 0 to 4.
	 */
	private final int[][] anleitungstexte = new int[][]
			{
					{R.string.anleitung_1_0,R.string.anleitung_1_1,R.string.anleitung_1_2,R.string.anleitung_1_3,R.string.anleitung_1_4,R.string.anleitung_1_5,R.string.anleitung_1_6,R.string.anleitung_1_7,R.string.anleitung_1_8},
					{R.string.anleitung_2_0,R.string.anleitung_2_1,R.string.anleitung_2_2,R.string.anleitung_2_3,R.string.anleitung_2_4,R.string.anleitung_2_5,R.string.anleitung_2_6,R.string.anleitung_2_7,R.string.anleitung_2_8},
					{R.string.anleitung_3_0,R.string.anleitung_3_1,R.string.anleitung_3_2,R.string.anleitung_3_3,R.string.anleitung_3_4,R.string.anleitung_3_5,R.string.anleitung_3_6,R.string.anleitung_3_7,R.string.anleitung_3_8},
					{R.string.anleitung_4_0,R.string.anleitung_4_1,R.string.anleitung_4_2,R.string.anleitung_4_3,R.string.anleitung_4_4,R.string.anleitung_4_5,R.string.anleitung_4_6,R.string.anleitung_4_7,R.string.anleitung_4_8},
					{R.string.anleitung_5_0,R.string.anleitung_5_1,R.string.anleitung_5_2,R.string.anleitung_5_3,R.string.anleitung_5_4,R.string.anleitung_5_5,R.string.anleitung_5_6,R.string.anleitung_5_7,R.string.anleitung_5_8}
			};

	/**
	 * The paints are set up before the null check, but a null Spiel or null Resources still throws
	 * a NullPointerException, so no instance ever holds a null spiel from construction. setSpiel
	 * does not repeat this check.
	 */
	public SpielViewDefaultZeichner(final Spiel spiel,final Resources resources) {
		
		paintAnleitungText.setARGB(255, 0, 0, 0);
		paintText.setARGB(255, 255, 255, 255);
		paintTextBG.setARGB(255, 60, 60, 0);
		
		if(resources==null || spiel==null){
			throw new NullPointerException();
		}
		this.resources = resources;
		this.spiel = spiel;
		
		// The three colours are parsed once here and not on each frame, since they never change.
		erobererRot = Color.parseColor("#64FF1010");
		erobererBlau = Color.parseColor("#646464FF");
		endeScreenHG = Color.parseColor("#64101010");
	}



	/**
	 * Interface entry point with no touch information. It delegates to the full overload, which
	 * also copies the frame to the screen.
	 */
	@Override
	public void zeichne(final SpielView view, final boolean generischeSterne) {
		// Touch and hit of -1 mean no touched field, and gesamtScrollY 0 means no offset.
		zeichne(view, generischeSterne, -1f, -1f, -1, -1, 0.0f);
	}

	/**
	 * Renders into the view's helper canvas first and only then locks the surface. This keeps the
	 * surface lock held just for one bitmap copy instead of for the whole composition of the
	 * frame.
	 */
	@Override
	public void zeichne(final SpielView view, final boolean generischeSterne,
			final float touchX, final float touchY, final int hitX,
			final int hitY, final float gesamtScrollY) {
		// Delegates to the canvas overload with the view's own helper canvas. After this call
		// view.getHilfsBitmap() holds the finished frame.
		zeichne(view, view.getHilfsCanvas(), generischeSterne, touchX, touchY, hitX,
				hitY, gesamtScrollY);
		
		// Show on screen:
		SurfaceHolder holder = view.getHolder();
		// Locking on the holder keeps two threads that use this drawer from interleaving
		// lockCanvas and unlockCanvasAndPost on the same surface.
		synchronized (holder) {
			Canvas scrCanvas;
			try {
				// If the lock throws, the exception is logged and the frame is dropped. The helper
				// bitmap still holds the frame, so the next call shows a current image.
				scrCanvas = holder.lockCanvas();
			} catch (Exception e) {
				Log.e("Sistance", "OMG! Lock canvas crashed. " + e.getMessage());
				return;
			}
			// lockCanvas can return null, for example while the surface is not ready. In that case
			// nothing is copied and nothing has to be unlocked.
			if (scrCanvas != null) {
				try {
					Zeichenhilfe.drawBitmapOnCanvas(view.getHilfsBitmap(), 0,
							0, scrCanvas);
				} finally {
					// In a finally block, so a canvas that was locked is always posted and
					// released, even if the copy throws. Without it the surface would stay locked
					// and later lockCanvas calls would fail.
					holder.unlockCanvasAndPost(scrCanvas);
				}
			}
		}
	}

	/**
	 * Draws one full frame into the given canvas, without touching the surface. The canvas is
	 * cleared to black first, so areas that no bitmap covers, or a state with no branch below,
	 * show black rather than the previous frame. touchX and touchY are accepted but not read here.
	 */
	public void zeichne(final SpielView view, final Canvas canvas,
			final boolean generischeSterne, final float touchX, final float touchY,
			final int hitX, final int hitY,  final float gesamtScrollY) {
		canvas.drawColor(Color.BLACK);
		// The Gesamtzustand is read again for each comparison. A state that matches no branch
		// leaves only the black fill.
		if(spiel.getGesamtZustand() == Gesamtzustand.SPIEL){
			zeichneLaufendesSpiel(canvas, view,  generischeSterne, hitX, hitY);
		}
		else if(spiel.getGesamtZustand() == Gesamtzustand.ENDE_STATISTIK){
			// The end screen shows the board under the statistics. hitX and hitY of -1 suppress
			// the click animation, because no field index is -1.
			zeichneLaufendesSpiel(canvas, view,  generischeSterne, -1, -1);
			zeichneAbschlussStatistik(canvas,view);
		}
		else if(spiel.getGesamtZustand() == Gesamtzustand.SPIEL_AUSWAHL){
			zeichneSpielauswahl(canvas,view);
		}
		else if(spiel.getGesamtZustand() == Gesamtzustand.ERRUNGENSCHAFTEN){
			zeichneErrungenschaften(canvas,view, gesamtScrollY);
		}
		else if(spiel.getGesamtZustand() == Gesamtzustand.CREDITS){
			zeichneCredits(canvas,view);
		}
		else if(spiel.getGesamtZustand() == Gesamtzustand.ANLEITUNG){
			zeichneAnleitung(canvas,view);
		}
		else if(spiel.getGesamtZustand() == Gesamtzustand.OPTIONEN){
			zeichneOptionen(canvas,view);
		}
	}
	

	/** Malt das Spiel. Dazu gehoeren:
	 * - Hintergrund
	 * - Spielbrett
	 * - Anzeige
	 * - SpielerButtons & Spieler-KI-icons
	 * - Menu-Button (inkl. Button_bg)
	 *  */
	private void zeichneLaufendesSpiel(final Canvas canvas,
			final SpielView view,
			final boolean generischeSterne, final int hitX, final int hitY) {
		// Both objects are needed for every coordinate below. If either is still null, for example
		// before the layout is ready, the frame keeps only the black fill.
		final SpielAufteilung spielAufteilung = view.getSpielAufteilung();
		final ExplodeImageHolder imageHolder = view.getImageHolder();
		if (imageHolder == null || spielAufteilung == null) {
			return;
		}
		Bitmap bmp = imageHolder.getBitmap(R.drawable.hintergrund);
		if (bmp != null && !bmp.isRecycled()) {
			Zeichenhilfe.drawBitmapOnCanvas(bmp,0, 0, canvas);

			// Draws a rectangle over exactly the background bitmap's width and height, using the
			// colour arguments passed to Zeichenhilfe.
			Zeichenhilfe.drawRectOnCanvas(0, 0, bmp.getWidth(),
					bmp.getHeight(), canvas, 100, 255, 0, 0);
		}

		bmp = imageHolder.getBitmap(R.drawable.spiel_spielfeld);
		if (bmp != null && !bmp.isRecycled()) {
			Zeichenhilfe.drawBitmapOnCanvas(bmp,spielAufteilung.getSpielbrettX(),
					spielAufteilung.getSpielbrettY(), canvas);
		}

		// Chooses one of four image slots for each player's icon. While the game runs, the player
		// on move gets slot 1 and the other slot 0. Once the game is over, the player on move gets
		// slot 2 and the other slot 3. For example, when player 1 is on move in a finished game,
		// icon1 uses index 2 and icon2 uses index 3. KI or human only selects which array is used.
		int icon1;
		int icon2;
		if(spiel.getZustand() != SpielZustand.SPIEL_BEENDET){
			// Any value other than 1 counts as player 2 being on move here, including unexpected
			// values.
			if(spiel.getAmZugBefindlicherSpieler()!=1){
				icon1 = spiel.isSpieler1IstEineKI() ? ExplodeImageHolder.KI1_ICONS[0]
						: ExplodeImageHolder.SPIELER1_ICONS[0];
				icon2 = spiel.isSpieler2IstEineKI() ? ExplodeImageHolder.KI2_ICONS[1]
						: ExplodeImageHolder.SPIELER2_ICONS[1];
			}else{
				icon1 = spiel.isSpieler1IstEineKI() ? ExplodeImageHolder.KI1_ICONS[1]
						: ExplodeImageHolder.SPIELER1_ICONS[1];
				icon2 = spiel.isSpieler2IstEineKI() ? ExplodeImageHolder.KI2_ICONS[0]
						: ExplodeImageHolder.SPIELER2_ICONS[0];
				
			}
		}else{
			if(spiel.getAmZugBefindlicherSpieler()!=1){
				icon1 = spiel.isSpieler1IstEineKI() ? ExplodeImageHolder.KI1_ICONS[3]
						: ExplodeImageHolder.SPIELER1_ICONS[3];
				icon2 = spiel.isSpieler2IstEineKI() ? ExplodeImageHolder.KI2_ICONS[2]
						: ExplodeImageHolder.SPIELER2_ICONS[2];
			}else{
				icon1 = spiel.isSpieler1IstEineKI() ? ExplodeImageHolder.KI1_ICONS[2]
						: ExplodeImageHolder.SPIELER1_ICONS[2];
				icon2 = spiel.isSpieler2IstEineKI() ? ExplodeImageHolder.KI2_ICONS[3]
						: ExplodeImageHolder.SPIELER2_ICONS[3];
				
			}
		}



		bmp = imageHolder.getBitmap(icon1);
		if (bmp != null && !bmp.isRecycled()) {
			
			// Pulses a red rectangle behind the icon of the player on move. modFrame folds
			// aktFrame%50 into a triangle from 0 to 25 and back. At frame 37: 37%50 gives 37,
			// which folds to 50-37 = 13, so alpha = 200*13/25 = 104. Frame 25 gives the peak alpha
			// of 200, and frames 0 and 50 give 0. Integer division keeps alpha in the range 0 to
			// 200.
			if(spiel.getAmZugBefindlicherSpieler()==1){
				int maxMod = 25;
				int modFrame = (spiel.getAktFrame()%(maxMod*2)); 
 						
				if(modFrame>maxMod){
					modFrame = (maxMod*2)-modFrame;
				}
				int alpha = ((200*modFrame)/maxMod);
				paintSpieler1.setARGB(alpha,255,50,50);
				// The rectangle uses the button size at the icon origin and is drawn before the
				// icon, so the icon stays on top of the glow.
				canvas.drawRect(spielAufteilung.getIcon1x(), spielAufteilung.getIcon1y(), spielAufteilung.getIcon1x() + spielAufteilung.getButtonBreite(), spielAufteilung.getIcon1y() + spielAufteilung.getButtonHoehe(), paintSpieler1);
			}
			Zeichenhilfe.drawBitmapOnCanvas(bmp,spielAufteilung.getIcon1x(),
					spielAufteilung.getIcon1y(), canvas);
		}

		bmp = imageHolder.getBitmap(icon2);
		if (bmp != null && !bmp.isRecycled()) {
			
			// Same triangle pulse as for player 1, with a blue tone. It is drawn only when player
			// 2 is exactly the one on move.
			if(spiel.getAmZugBefindlicherSpieler()==2){
				int maxMod = 25;
				int modFrame = (spiel.getAktFrame()%(maxMod*2)); 
 						
				if(modFrame>maxMod){
					modFrame = (maxMod*2)-modFrame;
				}
				int alpha = ((200*modFrame)/maxMod);
				paintSpieler2.setARGB(alpha,100,100,255);
				canvas.drawRect(spielAufteilung.getIcon2x(), spielAufteilung.getIcon2y(), spielAufteilung.getIcon2x() + spielAufteilung.getButtonBreite(), spielAufteilung.getIcon2y() + spielAufteilung.getButtonHoehe(), paintSpieler2);
			}
			Zeichenhilfe.drawBitmapOnCanvas(bmp,spielAufteilung.getIcon2x(),
					spielAufteilung.getIcon2y(), canvas);
		}

		// Unlike other bitmaps, the menu bitmap is passed through without a check, because
		// zeichneStandardButton skips a null or recycled image itself.
		bmp = imageHolder.getBitmap(R.drawable.menu);
		zeichneStandardButton(imageHolder.getBitmap(R.drawable.button_bg), bmp,spielAufteilung.getButtonMenuX(),
				spielAufteilung.getButtonMenuY(), canvas);


		// The fields are drawn last so that stars, explosions and the click animation lie above
		// the board bitmap and the icons.
		zeichneAnzeige(canvas, view, spiel, generischeSterne, hitX, hitY);

	}
	/** Malt das Ende-des-Spiels. 
	 * - Abgedunkeltes Spielbrett mit Schriftzug wer gewonnen hat
	 * - Anzahl der verstrichenen Runden
	 *   */
	private void zeichneAbschlussStatistik(final Canvas canvas, final SpielView view)
	{
		// spielAufteilung is not null-checked here, unlike imageHolder. The caller has just drawn
		// zeichneLaufendesSpiel, which returns early when the layout is missing.
		final SpielAufteilung spielAufteilung = view.getSpielAufteilung();
		final ExplodeImageHolder imageHolder = view.getImageHolder();
		if (imageHolder == null) { return; }
		Bitmap bmp;
		
		//HG Rechteck mit transparenter Farbe:
		Paint p1 = new Paint();
		p1.setStyle(Paint.Style.FILL);
		p1.setColor(endeScreenHG);
		// The overlay covers only the board area, not the whole screen, so the icons and the menu
		// button around it keep their normal brightness.
		canvas.drawRect(
				spielAufteilung.getSpielbrettX(), spielAufteilung.getSpielbrettY(),
				spielAufteilung.getSpielbrettX()+spielAufteilung.getSpielbrettBreite(),
				spielAufteilung.getSpielbrettY()+spielAufteilung.getSpielbrettHoehe(),
				p1);
		
		
		// Icon fuer Gewinner:
		if (spiel.getAmZugBefindlicherSpieler() == 1) {
			// The winner is derived from who is on move: 1 means the red side's winner image and
			// anything else means the blue side's. A KI on the winning side switches to the KI
			// image. A human red winner gets the same image whether player 2 is a KI or not.
			if (spiel.isSpieler1IstEineKI()) {
				// Roter gewinnt, aber Bildaufschrift muss KI stehen haben:
				bmp = imageHolder
						.getBitmap(R.drawable.spiel_rote_ki_gewinnt_icon);
			} else {
				// Roter gewinnt und er kann einfach mit rot gewinnen.
				// Oder er spielt mit Menschlichem Spieler
				if (spiel.isSpieler2IstEineKI()) {
					// Roter Spieler hat gegen KI gewonnen
					bmp = imageHolder
							.getBitmap(R.drawable.spiel_roter_spieler_gewinnt_icon);
				} else {
					// 2 Spieler spielen, roter hat gewonnen
					bmp = imageHolder
							.getBitmap(R.drawable.spiel_roter_spieler_gewinnt_icon);
				}
			}
		} // Not getAmZugBefindlicherSpieler() == 1
		else {
			// Blauer gewinnt!
			if (spiel.isSpieler1IstEineKI()) {
				// KI spielt rot, also hat blau gewonnen:
				bmp = imageHolder
						.getBitmap(R.drawable.spiel_blauer_spieler_gewinnt_icon);
			} else
			{
				// Blauer Spieler hat gewonnen, egal ob KI oder real
				if (spiel.isSpieler2IstEineKI()) {
					// Blue wins and player 2 is a KI, so the image naming the KI is chosen.
					bmp = imageHolder
							.getBitmap(R.drawable.spiel_blaue_ki_gewinnt_icon);
				} else {
					// Blue wins and both sides are human, so the plain player image is used.
					bmp = imageHolder
							.getBitmap(R.drawable.spiel_blauer_spieler_gewinnt_icon);
				}
			}
		}

		// bmp is assigned on every branch above, so it is never left unset here, only possibly
		// null from the holder.
		if (bmp != null && !bmp.isRecycled()) {
			Zeichenhilfe.drawBitmapOnCanvas(
					bmp,
					spielAufteilung.getGameOverX(),
					spielAufteilung.getGameOverY(),
					canvas);
		}


		/** Nach der gewinner Graphik, malt das die Anzahl von Runden:
		 */
		int el = spiel.getRunde();
		// Each digit starts as index 10 of ZIFFERN_ICONS. When a split happens, the ones and tens
		// digits are overwritten with values from 0 to 9.
		int ell = 10;//Element Links
		// Ones digit. It keeps index 10 when the round count is outside the range handled below.
		int elr = 10;
		// Splits rounds 0 to 998 into three decimal digits. For runde 123: elr = 3, then el = 12,
		// ell = 2, then el = 1 as the hundreds digit. For runde 7: elr = 7, ell = 0 and hundreds =
		// 0. Negative values or values of 999 and above take the else branch, and all three digits
		// use index 10.
		if(el>-1 && el<999){
			elr = el%10;
			el = el/10;
			ell = el%10;
			el = el/10;
		}
		else{
			// Forces the hundreds digit to index 10 as well, matching the two preset digits.
			el = 10;
		}
		Bitmap rbmp;
		// Each digit is drawn at its own layout slot. A digit bitmap that is missing is skipped
		// without shifting the other digits.
		rbmp = imageHolder.getBitmap(ExplodeImageHolder.ZIFFERN_ICONS[elr]);
		if (rbmp != null && !rbmp.isRecycled()) {
			Zeichenhilfe.drawBitmapOnCanvas(rbmp,spielAufteilung.getxEiner(),
					spielAufteilung.getyEiner(), canvas);
		}
		
		rbmp = imageHolder.getBitmap(ExplodeImageHolder.ZIFFERN_ICONS[ell]);
		if (rbmp != null && !rbmp.isRecycled()) {
			Zeichenhilfe.drawBitmapOnCanvas(rbmp,spielAufteilung.getxZehner(),
					spielAufteilung.getyZehner(), canvas);
		}
		
		rbmp = imageHolder.getBitmap(ExplodeImageHolder.ZIFFERN_ICONS[el]);
		if (rbmp != null && !rbmp.isRecycled()) {
			Zeichenhilfe.drawBitmapOnCanvas(rbmp,spielAufteilung.getxHunderter(),
					spielAufteilung.getyHunderter(), canvas);
		}
		
	}

	/**
	 * Draws the 5 by 5 field grid. Column i takes its x from feldX[i] and row j takes its y from
	 * feldY[j]. For each occupied field it draws a star plus any explosion sprites, and it draws
	 * the click sprite on the field hitX, hitY. The generischeSterne parameter is not read here.
	 */
	private void zeichneAnzeige(final Canvas canvas,final SpielView view,final Spiel spiel,
			final boolean generischeSterne, final int hitX, final int hitY) {
		final SpielAufteilung spielAufteilung = view.getSpielAufteilung();
		
		// The five column origins and five row origins are collected once per frame, so the loop
		// can index them instead of calling ten separate getters per field.
		final int[] feldX = new int[] { spielAufteilung.getFeld1X(), spielAufteilung.getFeld2X(),
				spielAufteilung.getFeld3X(), spielAufteilung.getFeld4X(), spielAufteilung.getFeld5X() };
		final int[] feldY = new int[] { spielAufteilung.getFeld1Y(), spielAufteilung.getFeld2Y(),
			spielAufteilung.getFeld3Y(), spielAufteilung.getFeld4Y(), spielAufteilung.getFeld5Y() };

		// One paint is reused for all fields. Its colour is reset per field before the star is
		// drawn.
		Paint p1 = new Paint();
		p1.setStyle(Paint.Style.FILL);
		
		// Animationsframe relativ zum Startframe, 10 Frames pro Zyklus
		int frame = ((spiel.getAktFrame() - spiel.getStartFrame())%10);
		// frame lies in 0 to 9 when aktFrame is at least startFrame. For example, aktFrame 47 and
		// startFrame 30 give 17%10 = 7. It indexes the 10-entry animation arrays ANIM_EXP_* and
		// ANIM_CLICK.
		Bitmap bmp;
		
		for (int i = 0; i < 5; i++) {
			for (int j = 0; j < 5; j++) {
				final int x1 = feldX[i];
				final int y1 = feldY[j];
				final int x2 = spielAufteilung.getFeldBreite() + x1;
				final int y2 = spielAufteilung.getFeldHoehe() + y1;
				
				// Only fields with a value above 0 get a star, an owner colour and explosion
				// sprites. Empty fields can still show the click animation below.
				if (spiel.getFeldwerte()[i][j] > 0) {
					// Owner 1 maps to the red colour. Every other owner value maps to blue.
					int fillColor = (spiel.getBesitzer()[i][j] == 1) ? erobererRot
							: erobererBlau;
					
					p1.setColor(fillColor);
					// Old and new field values are both capped at 5 before they go to the star
					// drawer. A field holding 7 is therefore drawn like a field holding 5.
					GenerischerSternZeichner.zeichneStern(canvas,
							x1, y1, x2 - x1, y2 - y1, Math.min(5, spiel.getFeldwerteAlt()[i][j]),
							Math.min(5, spiel.getFeldwerte()[i][j]), frame, 9,
							p1, resources);
					
					// Wenn Feld explodiert -> Explosion anzeigen:
					if(spiel.getFeldwerteAlt()[i][j] > spiel.getFeldwerte()[i][j])
					{
						// A field whose old value exceeds its current value has just exploded, so
						// the middle explosion frame is drawn at its own origin.
						final int explImage = ExplodeImageHolder.ANIM_EXP_M[frame];
						bmp = view.getImageHolder().getBitmap(explImage);
						if (bmp != null && !bmp.isRecycled()) {
							Zeichenhilfe.drawBitmapOnCanvas(bmp,
									x1, y1, canvas);
						}
					}
					// Explosionen der Nachbarfelder: links, rechts, unten, oben.
					if(i>0)
					{
						// Checks the left neighbour for an explosion and draws the matching
						// directional sprite on this field. The i > 0 guard keeps the index inside
						// the array for the first column.
						if(spiel.getFeldwerteAlt()[i-1][j] > spiel.getFeldwerte()[i-1][j])
						{
							final int explImage = ExplodeImageHolder.ANIM_EXP_R[frame];
							bmp = view.getImageHolder().getBitmap(explImage);
							if (bmp != null && !bmp.isRecycled()) {
								Zeichenhilfe.drawBitmapOnCanvas(bmp,
										x1, y1, canvas);
							}
						}
					}
					if(i<4)
					{
						// Right neighbour check. The i < 4 guard stops at the last column.
						if(spiel.getFeldwerteAlt()[i+1][j] > spiel.getFeldwerte()[i+1][j])
						{
							final int explImage = ExplodeImageHolder.ANIM_EXP_L[frame];
							bmp = view.getImageHolder().getBitmap(explImage);
							if (bmp != null && !bmp.isRecycled()) {
								Zeichenhilfe.drawBitmapOnCanvas(bmp,
										x1, y1, canvas);
							}
						}
					}
					if(j>0)
					{
						// Checks the neighbour at row j-1. The j > 0 guard protects the first row.
						if(spiel.getFeldwerteAlt()[i][j-1] > spiel.getFeldwerte()[i][j-1])
						{
							final int explImage = ExplodeImageHolder.ANIM_EXP_U[frame];
							bmp = view.getImageHolder().getBitmap(explImage);
							if (bmp != null && !bmp.isRecycled()) {
								Zeichenhilfe.drawBitmapOnCanvas(bmp,
										x1, y1, canvas);
							}
						}
					}
					if(j<4)
					{
						// Checks the neighbour at row j+1. The j < 4 guard protects the last row.
						if(spiel.getFeldwerteAlt()[i][j+1] > spiel.getFeldwerte()[i][j+1])
						{
							final int explImage = ExplodeImageHolder.ANIM_EXP_O[frame];
							bmp = view.getImageHolder().getBitmap(explImage);
							if (bmp != null && !bmp.isRecycled()) {
								Zeichenhilfe.drawBitmapOnCanvas(bmp,
										x1, y1, canvas);
							}
						}
					}
				}//Ende 'Feldwert > 0'

				// Matches only when both indices equal the loop position. The -1 default from the
				// short overloads never matches, so no click animation is drawn.
				if (hitX == i && hitY == j) {
					// Klick-Animation zeichnen.
					final int clickAnimationFrame = ExplodeImageHolder.ANIM_CLICK[frame];
					bmp = view.getImageHolder().getBitmap(clickAnimationFrame);
					if (bmp != null && !bmp.isRecycled()) {
						Zeichenhilfe.drawBitmapOnCanvas(bmp, x1, y1, canvas);
					}
					
				}
			}// Ende for j < 5
		}// Ende for i < 5
	}

	/**
	 * All bitmaps are fetched up front. Each draw below skips a null or recycled bitmap, so one
	 * missing credit image does not stop the rest from being drawn.
	 */
	private void zeichneCredits(final Canvas canvas, final SpielView view) {
		final CreditsAufteilung creditsAufteilung = view.getCreditsAufteilung();
		final ExplodeImageHolder imageHolder = view.getImageHolder();
		if (imageHolder == null || creditsAufteilung == null) { return; }
		Bitmap www = imageHolder.getBitmap(R.drawable.www);
		Bitmap background = imageHolder.getBitmap(R.drawable.hintergrund);
		Bitmap button_bg = imageHolder.getBitmap(R.drawable.button_bg);
		Bitmap button_bg_l = imageHolder.getBitmap(R.drawable.button_breit_bg);

		Bitmap entwickler = imageHolder.getBitmap(R.drawable.credits_developer);
		Bitmap grafiker = imageHolder.getBitmap(R.drawable.credits_graphics);
		Bitmap musik1 = imageHolder.getBitmap(R.drawable.credits_fx_1);
		Bitmap musik2 = imageHolder.getBitmap(R.drawable.credits_fx_2);
		
		Bitmap menu = imageHolder.getBitmap(R.drawable.menu);
		
		if (background != null && !background.isRecycled()) {
			Zeichenhilfe.drawBitmapOnCanvas(background,0,0,canvas);
		}
		if (www != null && !www.isRecycled()) {
			Zeichenhilfe.drawBitmapOnCanvas(www,creditsAufteilung.getWwwX(),creditsAufteilung.getWwwY(),canvas);
		}
		
		// The four credit entries share the wide button background, while the back button uses the
		// normal-sized one.
		zeichneStandardButton(button_bg_l, entwickler,creditsAufteilung.getEntwicklerX(),creditsAufteilung.getEntwicklerY(), canvas);
		zeichneStandardButton(button_bg_l, grafiker, creditsAufteilung.getGrafikerX(),creditsAufteilung.getGrafikerY(), canvas);
		zeichneStandardButton(button_bg_l, musik1, creditsAufteilung.getMusik1X(),creditsAufteilung.getMusik1Y(), canvas);
		zeichneStandardButton(button_bg_l, musik2, creditsAufteilung.getMusik2X(),creditsAufteilung.getMusik2Y(), canvas);
		
		zeichneStandardButton(button_bg, menu, creditsAufteilung.getZurueckX(),creditsAufteilung.getZurueckY(), canvas);
		
	}
	
	/**
	 * The page index from the view selects a row of anleitungstexte. It must be between 0 and 4,
	 * because that array has exactly five rows.
	 */
	private void zeichneAnleitung(final Canvas canvas, final SpielView view) {
		final AnleitungAufteilung anleitungAufteilung = view.getAnleitungAufteilung();
		final ExplodeImageHolder imageHolder = view.getImageHolder();
		if (imageHolder == null || anleitungAufteilung == null) { return; }
		int anleitungSeite = view.getAnleitungSeite();
		Bitmap background = imageHolder.getBitmap(R.drawable.hintergrund);
		if (background != null && !background.isRecycled()) {
			Zeichenhilfe.drawBitmapOnCanvas(background,0, 0, canvas);
		}
		Bitmap weiter = imageHolder.getBitmap(R.drawable.anleitung_vor);
		Bitmap menu = imageHolder.getBitmap(R.drawable.menu);
		Bitmap button_bg = imageHolder.getBitmap(R.drawable.button_bg);
		Bitmap zurueck = imageHolder.getBitmap(R.drawable.anleitung_zurueck);
		
		
		// No next button on page 4, the last row of anleitungstexte, and no back button on page 0.
		// The navigation therefore cannot ask for a page outside the array.
		if(anleitungSeite<4){
			//Vor-Button
			zeichneStandardButton(button_bg, weiter, anleitungAufteilung.getVorButtonX(),anleitungAufteilung.getVorButtonY(), canvas);
		}
		if(anleitungSeite>0){
			//Zurueck button
			zeichneStandardButton(button_bg, zurueck, anleitungAufteilung.getZurueckButtonX(), anleitungAufteilung.getZurueckButtonY(), canvas);
		}
		

		zeichneStandardButton(button_bg, menu, anleitungAufteilung.getMenuButtonX(),anleitungAufteilung.getMenuButtonY(), canvas);
		Bitmap speechRechts = imageHolder.getBitmap(R.drawable.anleitung_sprechblase);
		if (speechRechts != null && !speechRechts.isRecycled()) {
			Zeichenhilfe.drawBitmapOnCanvas(speechRechts,anleitungAufteilung.getSprechblaseX(),
					anleitungAufteilung.getSprechblaseY(), canvas);
		}
		// The first slot of player 2's icon set is reused as the narrator icon next to the speech
		// bubble.
		Bitmap info_icon = imageHolder.getBitmap(ExplodeImageHolder.SPIELER2_ICONS[0]);
		if (info_icon != null && !info_icon.isRecycled()) {
			Zeichenhilfe.drawBitmapOnCanvas(info_icon, anleitungAufteilung.getIconX(),
					anleitungAufteilung.getIconY(), canvas);
		}
		// The font size comes from a dimension resource in pixels, so the text scales with screen
		// density. It is set before the loop, so all nine lines share one size.
		paintAnleitungText.setTextSize(view.getResources().getDimensionPixelSize(R.dimen.anleitung_fontSize));
		for(int i = 0;i < 9;i++)
		{
			canvas.drawText(view.getContext().getString(anleitungstexte[anleitungSeite][i]), 
					anleitungAufteilung.getLabelX(),
					anleitungAufteilung.getLabelY()+anleitungAufteilung.getLabelAbstand()*i,
					paintAnleitungText);
		}
		
	}
	
	/** Malt das optionen-Menu. Dazu gehoeren:
	 * - Hintergrund
	 * - Titel
	 * Buttons:
	 * - Sound_On_Off + BG
	 * - HG Menu + BG
	 *  */
	private void zeichneOptionen(final Canvas canvas, final SpielView view) {
		final OptionenAufteilung optionenAufteilung = view.getOptionenAufteilung();
		final ExplodeImageHolder imageHolder = view.getImageHolder();
		if (imageHolder == null || optionenAufteilung == null) { return; }
		Bitmap bmp = imageHolder.getBitmap(R.drawable.hintergrund);
		if (bmp != null && !bmp.isRecycled()) {
			Zeichenhilfe.drawBitmapOnCanvas(bmp,0, 0, canvas);
		}

		Bitmap titel = imageHolder.getBitmap(R.drawable.titel_optionen);
		Bitmap zurueck = imageHolder.getBitmap(R.drawable.menu);
		Bitmap button_bg = imageHolder.getBitmap(R.drawable.button_bg);
		Bitmap sound_icon = imageHolder.getBitmap(R.drawable.optionen_sound);
		Bitmap deaktiviert_icon = imageHolder.getBitmap(R.drawable.optionen_deaktiviert);
		
		// The title is passed with a null background, so zeichneStandardButton draws only the
		// title image.
		zeichneStandardButton(null, titel, optionenAufteilung.getTitelX(), optionenAufteilung.getTitelY(), canvas);
		if(spiel.isSoundAktiv()){
			zeichneStandardButton(button_bg, sound_icon,optionenAufteilung.getSoundButtonX(), optionenAufteilung.getSoundButtonY(), canvas);
		}
		else{
			//Muted spielen
			zeichneTripleButton(button_bg,sound_icon, deaktiviert_icon,optionenAufteilung.getSoundButtonX(), optionenAufteilung.getSoundButtonY(), canvas);
		}
		zeichneStandardButton(button_bg, zurueck, optionenAufteilung.getZurueckButtonX(), optionenAufteilung.getZurueckButtonY(), canvas);
				
	}
	

	/**
	 * Draws the main selection menu: title, the two player slots, the navigation buttons, and a
	 * resume button that appears only while the current game is not over.
	 */
	private void zeichneSpielauswahl(final Canvas canvas, final SpielView view) {
		final AuswahlAufteilung auswahlAufteilung = view.getAuswahlAufteilung();
		final ExplodeImageHolder imageHolder = view.getImageHolder();
		if (imageHolder == null || auswahlAufteilung == null) { return; }
		Bitmap bmp = imageHolder.getBitmap(R.drawable.hintergrund);
		if (bmp != null && !bmp.isRecycled()) {
			Zeichenhilfe.drawBitmapOnCanvas(bmp,0, 0, canvas);
		}

		Bitmap titel = imageHolder.getBitmap(R.drawable.titel_auswahl);
		
		zeichneStandardButton(null, titel, auswahlAufteilung.getTitelX(),
				auswahlAufteilung.getTitelY(), canvas);
		// Spieler-Button-Icons Zeichnen

		Bitmap spieler1icon = imageHolder.getBitmap(R.drawable.auswahl_icon1rot);
		Bitmap spieler2icon = imageHolder.getBitmap(R.drawable.auswahl_icon2blau);
		Bitmap spieler1iconKI = imageHolder.getBitmap(R.drawable.auswahl_ki_rot_icon);
		Bitmap spieler2iconKI = imageHolder.getBitmap(R.drawable.auswahl_ki_blau_icon);
		Bitmap button_bg = imageHolder.getBitmap(R.drawable.button_bg);
		Bitmap button_bg_l = imageHolder.getBitmap(R.drawable.button_breit_bg);

		// The interim choice, not the running game, decides which player slot shows a KI icon.
		// When player 2 is a KI, the KI icon goes to slot 1 if the player does not start and to
		// slot 2 if the player starts. When player 2 is not a KI, both slots keep the human icons.
		final boolean s1beginnt = spiel.getInterimSpielauswahlAuswahl().isSpielerBeginnt();
		final boolean s2IstKI = spiel.getInterimSpielauswahlAuswahl().isGegenspielerIstEineKI();
		if (!s1beginnt && s2IstKI) {
			spieler1icon = spieler1iconKI;
		}
		if (s1beginnt && s2IstKI) {
			spieler2icon = spieler2iconKI;
		}

		// Only the first player slot gets the wide background. The second slot's icon is drawn on
		// its own.
		if (button_bg_l != null && !button_bg_l.isRecycled()) {
			Zeichenhilfe.drawBitmapOnCanvas(button_bg_l,
					auswahlAufteilung.getSpieler1ButtonX(), auswahlAufteilung.getSpieler1ButtonY(),
					canvas);
		}
		if (spieler1icon != null && !spieler1icon.isRecycled()) {
			Zeichenhilfe.drawBitmapOnCanvas(spieler1icon,
					auswahlAufteilung.getSpieler1ButtonX(), auswahlAufteilung.getSpieler1ButtonY(),
					canvas);
		}
		
		if (spieler2icon != null && !spieler2icon.isRecycled()) {
			Zeichenhilfe.drawBitmapOnCanvas(spieler2icon,
					auswahlAufteilung.getSpieler2ButtonX(), auswahlAufteilung.getSpieler2ButtonY(),
					canvas);
		}
		
		zeichneStandardButton(button_bg,imageHolder.getBitmap(R.drawable.auswahl_info),auswahlAufteilung.getInfoButtonX(), auswahlAufteilung.getInfoButtonY(), canvas);
		zeichneStandardButton(button_bg,imageHolder.getBitmap(R.drawable.auswahl_anleitung),auswahlAufteilung.getAnleitungButtonX(), auswahlAufteilung.getAnleitungButtonY(), canvas);
		zeichneStandardButton(button_bg,imageHolder.getBitmap(R.drawable.auswahl_optionen),auswahlAufteilung.getOptionenButtonX(), auswahlAufteilung.getOptionenButtonY(), canvas);
		//Resume nur, wenn das Spiel nicht beendet ist:
		Bitmap weiter = imageHolder.getBitmap(R.drawable.auswahl_resume);
		// The resume button is hidden once the game has ended. There is then no game to return to,
		// and the start button alone is shown.
		if(spiel.getZustand() != SpielZustand.SPIEL_BEENDET)
		{
			zeichneStandardButton(button_bg, weiter, auswahlAufteilung.getZurueckButtonX(),auswahlAufteilung.getZurueckButtonY(), canvas);
		}
		zeichneStandardButton(button_bg,imageHolder.getBitmap(R.drawable.auswahl_play),auswahlAufteilung.getStartenButtonX(), auswahlAufteilung.getStartenButtonY(), canvas);
		zeichneStandardButton(button_bg,imageHolder.getBitmap(R.drawable.auswahl_errungenschaften_icon),auswahlAufteilung.getErrungenschaftenButtonX(), auswahlAufteilung.getErrungenschaftenButtonY(), canvas);
	}
	
	/**
	 * Draws the background first and the image on top, both at the same origin. Each layer is
	 * skipped if it is null or recycled, which lets callers pass null to draw an image without a
	 * background.
	 */
	private void zeichneStandardButton(final Bitmap background,
			final Bitmap buttonImage, final int x, final int y, final Canvas canvas) {
		if (background != null && !background.isRecycled()) {
			Zeichenhilfe.drawBitmapOnCanvas(background,x, y, canvas);
		}
		if (buttonImage != null && !buttonImage.isRecycled()) {
			Zeichenhilfe.drawBitmapOnCanvas(buttonImage,x, y, canvas);
		}
	}
	
	/**
	 * Like zeichneStandardButton, but with a third layer drawn last, so buttonZusatz covers the
	 * other two. It is used for the muted sound button.
	 */
	private void zeichneTripleButton(final Bitmap background,
			final Bitmap buttonImage, final Bitmap buttonZusatz, final int x, final int y, final Canvas canvas) {
		if (background != null && !background.isRecycled()) {
			Zeichenhilfe.drawBitmapOnCanvas(background,x, y, canvas);
		}
		if (buttonImage != null && !buttonImage.isRecycled()) {
			Zeichenhilfe.drawBitmapOnCanvas(buttonImage,x, y, canvas);
		}
		if (buttonZusatz != null && !buttonZusatz.isRecycled()) {
			Zeichenhilfe.drawBitmapOnCanvas(buttonZusatz,x, y, canvas);
		}
	}

	/**
	 * gesamtScrollY is the offset passed to zeichne. It is added to every icon's y.
	 */
	private void zeichneErrungenschaften(final Canvas canvas,final SpielView view, float gesamtScrollY)
	{
		// Draws eight achievement icons, each moved down by gesamtScrollY, and lays the reached
		// marker over every achievement the Errungenschaften flags report. The title and back
		// button are not moved by the scroll.
		final ErrungenschaftenAufteilung errungenschaftenAufteilung = view.getErrungenschaftenAufteilung();
		final ExplodeImageHolder imageHolder = view.getImageHolder();
		if (imageHolder == null || errungenschaftenAufteilung == null) { return; }
		Bitmap bmp = imageHolder.getBitmap(R.drawable.hintergrund);
		if (bmp != null && !bmp.isRecycled()) {
			Zeichenhilfe.drawBitmapOnCanvas(bmp,0, 0, canvas);
		}
		
		// The icon ids come from ExplodeImageHolder.ERRUNGENSCHAFTEN in slot order 0 to 7. Each
		// slot is paired below with one specific Errungenschaften flag.
		Bitmap titel = imageHolder.getBitmap(R.drawable.titel_errungenschaften);
		
		Bitmap icon1 = imageHolder.getBitmap(ExplodeImageHolder.ERRUNGENSCHAFTEN[0]);
		Bitmap icon2 = imageHolder.getBitmap(ExplodeImageHolder.ERRUNGENSCHAFTEN[1]);
		Bitmap icon3 = imageHolder.getBitmap(ExplodeImageHolder.ERRUNGENSCHAFTEN[2]);
		Bitmap icon4 = imageHolder.getBitmap(ExplodeImageHolder.ERRUNGENSCHAFTEN[3]);
		Bitmap icon5 = imageHolder.getBitmap(ExplodeImageHolder.ERRUNGENSCHAFTEN[4]);
		Bitmap icon6 = imageHolder.getBitmap(ExplodeImageHolder.ERRUNGENSCHAFTEN[5]);
		Bitmap icon7 = imageHolder.getBitmap(ExplodeImageHolder.ERRUNGENSCHAFTEN[6]);
		Bitmap icon8 = imageHolder.getBitmap(ExplodeImageHolder.ERRUNGENSCHAFTEN[7]);
		Bitmap eErreicht = imageHolder.getBitmap(R.drawable.errungenschaften_e_erreicht);
		
		zeichneStandardButton(null,titel,errungenschaftenAufteilung.getTitelX(),errungenschaftenAufteilung.getTitelY(),canvas);
		
		// The marker is drawn only when the icon itself was drawn. A missing icon bitmap therefore
		// also hides its reached marker.
		if(icon1 != null && !icon1.isRecycled()){
			Zeichenhilfe.drawBitmapOnCanvas(icon1, errungenschaftenAufteilung.getIcon1X(), errungenschaftenAufteilung.getIcon1Y()+gesamtScrollY,canvas);
			// Wenn Spieler ALLES_EROBERN erreicht hat -> Triumph
			if(eErreicht != null && !eErreicht.isRecycled() && null != spiel && null != spiel.getErrungenschaften() && spiel.getErrungenschaften().isKiBesiegtUndAlleFelderErobert()){
				Zeichenhilfe.drawBitmapOnCanvas(eErreicht, errungenschaftenAufteilung.getIcon1X(), errungenschaftenAufteilung.getIcon1Y()+gesamtScrollY,canvas);
			}
		}
		if(icon2 != null && !icon2.isRecycled()){
			Zeichenhilfe.drawBitmapOnCanvas(icon2, errungenschaftenAufteilung.getIcon2X(), errungenschaftenAufteilung.getIcon2Y()+gesamtScrollY,canvas);
			// Wenn Spieler WENIGER_ALS_30_ZUEGE erreicht hat -> icon2
			if(eErreicht != null && !eErreicht.isRecycled() && null != spiel && null != spiel.getErrungenschaften() && spiel.getErrungenschaften().isKiInWenigerAls30ZuegenBesiegt()){
				Zeichenhilfe.drawBitmapOnCanvas(eErreicht, errungenschaftenAufteilung.getIcon2X(), errungenschaftenAufteilung.getIcon2Y()+gesamtScrollY,canvas);
			}
		}
		if(icon3 != null && !icon3.isRecycled()){
			Zeichenhilfe.drawBitmapOnCanvas(icon3, errungenschaftenAufteilung.getIcon3X(), errungenschaftenAufteilung.getIcon3Y()+gesamtScrollY,canvas);
			// Wenn Spieler KI_SPIEL_KETTENREAKTION_10 erreicht hat -> icon3
			if(eErreicht != null && !eErreicht.isRecycled() && null != spiel && null != spiel.getErrungenschaften() && spiel.getErrungenschaften().isKiSpielKettenreaktion10()){
				Zeichenhilfe.drawBitmapOnCanvas(eErreicht, errungenschaftenAufteilung.getIcon3X(), errungenschaftenAufteilung.getIcon3Y()+gesamtScrollY,canvas);
			}
		}
		if(icon4 != null && !icon4.isRecycled()){
			Zeichenhilfe.drawBitmapOnCanvas(icon4, errungenschaftenAufteilung.getIcon4X(), errungenschaftenAufteilung.getIcon4Y()+gesamtScrollY,canvas);
			// Wenn Spieler KI_SPIEL_KETTENREAKTION_5 erreicht hat -> icon4
			if(eErreicht != null && !eErreicht.isRecycled() && null != spiel && null != spiel.getErrungenschaften() && spiel.getErrungenschaften().isKiSpielKettenreaktion5()){
				Zeichenhilfe.drawBitmapOnCanvas(eErreicht, errungenschaftenAufteilung.getIcon4X(), errungenschaftenAufteilung.getIcon4Y()+gesamtScrollY,canvas);
			}
		}
		if(icon5 != null && !icon5.isRecycled()){
			Zeichenhilfe.drawBitmapOnCanvas(icon5, errungenschaftenAufteilung.getIcon5X(), errungenschaftenAufteilung.getIcon5Y()+gesamtScrollY,canvas);
			// Wenn Spieler KI_PEACE_1 erreicht hat -> icon5
			if(eErreicht != null && !eErreicht.isRecycled() && null != spiel && null != spiel.getErrungenschaften() && spiel.getErrungenschaften().isKiOhneVerbleibendeFuenferBesiegt()){
				Zeichenhilfe.drawBitmapOnCanvas(eErreicht, errungenschaftenAufteilung.getIcon5X(), errungenschaftenAufteilung.getIcon5Y()+gesamtScrollY,canvas);
			}
		}
		if(icon6 != null && !icon6.isRecycled()){
			Zeichenhilfe.drawBitmapOnCanvas(icon6, errungenschaftenAufteilung.getIcon6X(), errungenschaftenAufteilung.getIcon6Y()+gesamtScrollY,canvas);
			// Wenn Spieler PVP erreicht hat -> icon6
			if(eErreicht != null && !eErreicht.isRecycled() && null != spiel && null != spiel.getErrungenschaften() && spiel.getErrungenschaften().isPvpGespielt()){
				Zeichenhilfe.drawBitmapOnCanvas(eErreicht, errungenschaftenAufteilung.getIcon6X(), errungenschaftenAufteilung.getIcon6Y()+gesamtScrollY,canvas);
			}
		}
		if(icon7 != null && !icon7.isRecycled()){
			Zeichenhilfe.drawBitmapOnCanvas(icon7, errungenschaftenAufteilung.getIcon7X(), errungenschaftenAufteilung.getIcon7Y()+gesamtScrollY,canvas);
			// Wenn Spieler KI_PEACE_2 erreicht hat -> icon7
			if(eErreicht != null && !eErreicht.isRecycled() && null != spiel && null != spiel.getErrungenschaften() && spiel.getErrungenschaften().isKiMitMindestens5VerbleibendenFuenfernBesiegt()){
				Zeichenhilfe.drawBitmapOnCanvas(eErreicht, errungenschaftenAufteilung.getIcon7X(), errungenschaftenAufteilung.getIcon7Y()+gesamtScrollY,canvas);
			}
		}
		if(icon8 != null && !icon8.isRecycled()){
			Zeichenhilfe.drawBitmapOnCanvas(icon8, errungenschaftenAufteilung.getIcon8X(), errungenschaftenAufteilung.getIcon8Y()+gesamtScrollY,canvas);
			// Wenn die KI gewonnen hat -> icon8
			if(eErreicht != null && !eErreicht.isRecycled() && null != spiel && null != spiel.getErrungenschaften() && spiel.getErrungenschaften().isKiHatGewonnen()){
				Zeichenhilfe.drawBitmapOnCanvas(eErreicht, errungenschaftenAufteilung.getIcon8X(), errungenschaftenAufteilung.getIcon8Y()+gesamtScrollY,canvas);
			}
		}

		Bitmap menu = imageHolder.getBitmap(R.drawable.menu);		
		zeichneStandardButton(imageHolder.getBitmap(R.drawable.button_bg),
				menu,errungenschaftenAufteilung.getZurueckButtonX(), errungenschaftenAufteilung.getZurueckButtonY(),
				canvas);
		
		// A selected achievement shows its description in a banner at the top of the screen. The
		// peace achievement is the only one with a second line. A value that matches none of the
		// branches leaves meldung null, and no banner is drawn.
		if(spiel.getAusgewaehlteErrungenschaft() != null)
		{
			String meldung = null;
			String meldung2 = null;
			ErrungenschaftenClickResolverValues ausgewaehlt = spiel.getAusgewaehlteErrungenschaft();
			if(ausgewaehlt == ErrungenschaftenClickResolverValues.E_ALLES_EROBERN){
				meldung = view.getContext().getString(R.string.achievment_ai_all_is_mine);
			}
			else if(ausgewaehlt == ErrungenschaftenClickResolverValues.E_WENIGER_ALS_30_ZUEGE){
				meldung = view.getContext().getString(R.string.achievment_ai_30);
			}
			else if(ausgewaehlt == ErrungenschaftenClickResolverValues.E_KETTENREAKTION_10){
				meldung = view.getContext().getString(R.string.achievment_chain_10);
			}
			else if(ausgewaehlt == ErrungenschaftenClickResolverValues.E_KETTENREAKTION_5){
				meldung = view.getContext().getString(R.string.achievment_chain_5);
			}
			else if(ausgewaehlt == ErrungenschaftenClickResolverValues.E_KEINE_EXPLOSIONSFAEHIGEN_FELDER){
				meldung = view.getContext().getString(R.string.achievment_ai_peace_1);
				meldung2 = view.getContext().getString(R.string.achievment_ai_peace_2);
			}
			else if(ausgewaehlt == ErrungenschaftenClickResolverValues.E_PVP){
				meldung = view.getContext().getString(R.string.achievment_pvp);
			}
			else if(ausgewaehlt == ErrungenschaftenClickResolverValues.E_VIELE_EXPLOSIONSFAEHIGE_FELDER){
				meldung = view.getContext().getString(R.string.achievment_ai_rumble);
			}
			else if(ausgewaehlt == ErrungenschaftenClickResolverValues.E_KI_GEWINNT){
				meldung = view.getContext().getString(R.string.achievment_ai_lost);
			}

			if(meldung != null)
			{
				// Banner height and baselines are derived from the text size. With textSize 30,
				// the banner spans y 0 to 150, line one sits at baseline 60 and line two at
				// baseline 120, both starting at x = 6.
				float textSize = view.getResources().getDimensionPixelSize(R.dimen.errungenschaften_fontSize);
				paintText.setTextSize(textSize);
				float zeilenabstand = textSize;
				// The banner is drawn after the icons and the back button, so it covers whatever
				// lies in the top strip of the screen.
				canvas.drawRect(0,0,errungenschaftenAufteilung.getScreenBreite(), 5*zeilenabstand, paintTextBG);
				canvas.drawText(meldung, 6, 2*zeilenabstand, paintText);
				if(meldung2 != null){
					canvas.drawText(meldung2, 6, 4*zeilenabstand, paintText);
				}
			}
		}
	}
	/**
	 * Interface overload that draws into a canvas supplied by the caller, with no touch, no hit
	 * field and no scroll. It does not copy the result to the surface.
	 */
	@Override
	public void zeichne(final SpielView view, final Canvas canvas, final boolean generischeSterne) {
		zeichne(view,canvas, generischeSterne, -1, -1, -1, -1, 0.0f);
	}
	/**
	 * Replaces the game that later frames draw. No null check is done here, unlike in the
	 * constructor.
	 */
	@Override
	public void setSpiel(final Spiel spiel) {
		this.spiel = spiel;
	}

}
