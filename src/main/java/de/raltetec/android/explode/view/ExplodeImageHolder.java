/*
 * Loads and scales the bitmaps that the game's screens draw, and hands them out by drawable id.
 * The public constants map screen roles to drawable resource ids. init builds one ImageHolder and
 * registers each id at a width and height taken from the layout object of the screen that shows
 * it. Screens then fetch bitmaps through getBitmap, and exit recycles the holder. init, exit and
 * getBitmap are synchronized on the instance, so a lookup cannot run while init is swapping in a
 * new holder.
 */
package de.raltetec.android.explode.view;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.Log;

import de.raltetec.android.engine.images.ImageHolder;
import de.raltetec.android.explode.R;
import de.raltetec.android.explode.view.anleitunganzeige.AnleitungAufteilung;
import de.raltetec.android.explode.view.auswahlanzeige.AuswahlAufteilung;
import de.raltetec.android.explode.view.creditsanzeige.CreditsAufteilung;
import de.raltetec.android.explode.view.errungenschaftenanzeige.ErrungenschaftenAufteilung;
import de.raltetec.android.explode.view.optionenanzeige.OptionenAufteilung;
import de.raltetec.android.explode.view.spielanzeige.SpielAufteilung;

public class ExplodeImageHolder {
    
	/**
	 * Scaled in init to the full screen size reported by the selection layout.
	 */
	public static final int HINTERGRUND = R.drawable.hintergrund;
	
	/**
	 * init scales all three titles to the options layout's title size, including the selection and
	 * achievements titles.
	 */
	public static final int TITEL_OPTIONEN = R.drawable.titel_optionen;
	public static final int TITEL_AUSWAHL = R.drawable.titel_auswahl;
	public static final int TITEL_ERRUNGENSCHAFTEN = R.drawable.titel_errungenschaften;
	
    
    /**
     * One icon per achievement, all scaled to the achievements layout's button size.
     */
    public static final int[] ERRUNGENSCHAFTEN = { R.drawable.errungenschaften_e_alles_meins,
    											   R.drawable.errungenschaften_e_k_30,
    											   R.drawable.errungenschaften_e_kette_10,
    											   R.drawable.errungenschaften_e_kette_5,
    											   R.drawable.errungenschaften_e_nicht_sprengbereit,
    											   R.drawable.errungenschaften_e_pvp,
    											   R.drawable.errungenschaften_e_sprengbereit,
    											   R.drawable.errungenschaften_e_verloren };
    
    public static final int INFO_ICON = R.drawable.auswahl_info;
    public static final int INFO_WWW = R.drawable.www;
    
    /**
     * Registered with the selection-screen buttons, so it shares their size rather than the
     * achievements button size.
     */
    public static final int ERRUNGENSCHAFT_ERREICHT = R.drawable.errungenschaften_e_erreicht;
    
    
    public static final int STARTEN_ICON = R.drawable.auswahl_play;
    public static final int ZURUECK_ICON = R.drawable.auswahl_resume;
    public static final int SPIELER1_ROT_ICON = R.drawable.auswahl_icon1rot;
    public static final int SPIELER2_BLAU_ICON = R.drawable.auswahl_icon2blau;
    public static final int KI_ROT_ICON = R.drawable.auswahl_ki_rot_icon;
    public static final int KI_BLAU_ICON = R.drawable.auswahl_ki_blau_icon;
    public static final int ERRUNGENSCHAFTEN_ICON = R.drawable.auswahl_errungenschaften_icon;
    public static final int OPTIONEN_ICON = R.drawable.auswahl_optionen;
    public static final int ANLEITUNG_ICON = R.drawable.auswahl_anleitung;
    
    public static final int CREDITS_GRAFIKER = R.drawable.credits_graphics;
    public static final int CREDITS_ENTWICKLER = R.drawable.credits_developer;
    public static final int CREDITS_FX_1 = R.drawable.credits_fx_1;
    public static final int CREDITS_FX_2 = R.drawable.credits_fx_2;
    
    public static final int ANLEITUNG_VOR = R.drawable.anleitung_vor;
    public static final int ANLEITUNG_ZURUECK = R.drawable.anleitung_zurueck;
    public static final int ANLEITUNG_SPRECHBLASE = R.drawable.anleitung_sprechblase;
    
    public static final int OPTION_SOUND = R.drawable.optionen_sound;
    public static final int OPTION_DEAKTIVIERT = R.drawable.optionen_deaktiviert;
    
    /**
     * The wide variant is sized separately from BUTTON_BG, using the selection layout's
     * wide-button dimensions.
     */
    public static final int BUTTON_BG = R.drawable.button_bg;
    public static final int BUTTON_BREIT_BG = R.drawable.button_breit_bg;
    
    /**
     * The PVP, PVE and EVP pairs reuse drawables: PVP1 and PVE1 are the same resource, and so are
     * PVP2 and EVP2.
     */
    public static final int GAMEOVER_PVP1_ICON = R.drawable.spiel_roter_spieler_gewinnt_icon;
    public static final int GAMEOVER_PVP2_ICON = R.drawable.spiel_blauer_spieler_gewinnt_icon;
    
    public static final int GAMEOVER_PVE1_ICON = R.drawable.spiel_roter_spieler_gewinnt_icon;
    public static final int GAMEOVER_PVE2_ICON = R.drawable.spiel_blaue_ki_gewinnt_icon;
    
    public static final int GAMEOVER_EVP1_ICON = R.drawable.spiel_rote_ki_gewinnt_icon;
    public static final int GAMEOVER_EVP2_ICON = R.drawable.spiel_blauer_spieler_gewinnt_icon;

    public static final int MENU_ICON = R.drawable.menu;

    /**
     * All four entries hold the same drawable, so any index from 0 to 3 yields the same bitmap;
     * the same holds for the three arrays below.
     */
    public static final int[] SPIELER1_ICONS = { R.drawable.spiel_icon1normal,
    						   					 R.drawable.spiel_icon1normal,
    						   					 R.drawable.spiel_icon1normal,
    						   					 R.drawable.spiel_icon1normal };
    
    public static final int[] SPIELER2_ICONS = { R.drawable.spiel_icon2normal,
    					  						 R.drawable.spiel_icon2normal,
    					  						 R.drawable.spiel_icon2normal,
    					  						 R.drawable.spiel_icon2normal };
	
    public static final int[] KI1_ICONS = { R.drawable.spiel_iconki1normal,
						 					R.drawable.spiel_iconki1normal,
						 					R.drawable.spiel_iconki1normal,
						 					R.drawable.spiel_iconki1normal };
    
    public static final int[] KI2_ICONS = { R.drawable.spiel_iconki2normal,
				 							R.drawable.spiel_iconki2normal,
				 							R.drawable.spiel_iconki2normal,
				 							R.drawable.spiel_iconki2normal };
    	

	public static final int SPIELFELD = R.drawable.spiel_spielfeld;
	
	/**
	 * Eleven entries: indices 0 to 9 hold the drawables named after those digits, and index 10
	 * holds one more glyph. All are scaled to the size of a single board field.
	 */
	public static final int[] ZIFFERN_ICONS = { R.drawable.spiel_ziffer_0,
												R.drawable.spiel_ziffer_1,
												R.drawable.spiel_ziffer_2,
												R.drawable.spiel_ziffer_3,
												R.drawable.spiel_ziffer_4,
												R.drawable.spiel_ziffer_5,
												R.drawable.spiel_ziffer_6,
												R.drawable.spiel_ziffer_7,
												R.drawable.spiel_ziffer_8,
												R.drawable.spiel_ziffer_9,
												R.drawable.spiel_ziffer__ };
	
	/**
	 * Ten copies of one frame, matching the ten frames of each explosion array. A caller that
	 * indexes both with the same frame counter therefore stays in bounds.
	 */
	public static final int[] ANIM_CLICK = { R.drawable.spiel_click1,
											 R.drawable.spiel_click1,
											 R.drawable.spiel_click1,
											 R.drawable.spiel_click1,
											 R.drawable.spiel_click1,
											 R.drawable.spiel_click1,
											 R.drawable.spiel_click1,
											 R.drawable.spiel_click1,
											 R.drawable.spiel_click1,
											 R.drawable.spiel_click1 };
	/**
	 * Frames 1 to 10 of one explosion animation, in playback order; the four arrays below follow
	 * the same layout. All five are scaled to one board field.
	 */
	public static final int[] ANIM_EXP_M = { R.drawable.exp_m_f1,
											 R.drawable.exp_m_f2,
											 R.drawable.exp_m_f3,
											 R.drawable.exp_m_f4,
											 R.drawable.exp_m_f5,
											 R.drawable.exp_m_f6,
											 R.drawable.exp_m_f7,
											 R.drawable.exp_m_f8,
											 R.drawable.exp_m_f9,
											 R.drawable.exp_m_f10 };
	public static final int[] ANIM_EXP_L = { R.drawable.exp_l_f1,
											 R.drawable.exp_l_f2,
											 R.drawable.exp_l_f3,
											 R.drawable.exp_l_f4,
											 R.drawable.exp_l_f5,
											 R.drawable.exp_l_f6,
											 R.drawable.exp_l_f7,
											 R.drawable.exp_l_f8,
											 R.drawable.exp_l_f9,
											 R.drawable.exp_l_f10 };
	public static final int[] ANIM_EXP_R = { R.drawable.exp_r_f1,
											 R.drawable.exp_r_f2,
											 R.drawable.exp_r_f3,
											 R.drawable.exp_r_f4,
											 R.drawable.exp_r_f5,
											 R.drawable.exp_r_f6,
											 R.drawable.exp_r_f7,
											 R.drawable.exp_r_f8,
											 R.drawable.exp_r_f9,
											 R.drawable.exp_r_f10 };
	public static final int[] ANIM_EXP_O = { R.drawable.exp_o_f1,
											 R.drawable.exp_o_f2,
											 R.drawable.exp_o_f3,
											 R.drawable.exp_o_f4,
											 R.drawable.exp_o_f5,
											 R.drawable.exp_o_f6,
											 R.drawable.exp_o_f7,
											 R.drawable.exp_o_f8,
											 R.drawable.exp_o_f9,
											 R.drawable.exp_o_f10 };
	public static final int[] ANIM_EXP_U = { R.drawable.exp_u_f1,
											 R.drawable.exp_u_f2,
											 R.drawable.exp_u_f3,
											 R.drawable.exp_u_f4,
											 R.drawable.exp_u_f5,
											 R.drawable.exp_u_f6,
											 R.drawable.exp_u_f7,
											 R.drawable.exp_u_f8,
											 R.drawable.exp_u_f9,
											 R.drawable.exp_u_f10 };
	

	/**
	 * Null until the first init; each later init replaces it with a fresh holder.
	 */
	private ImageHolder holder = null;
    
	/**
	 * Needs every layout object to have computed its sizes already, since each getter is read here
	 * to scale the bitmaps. Calling init again discards the previous set and rebuilds everything.
	 */
	public synchronized void init(Resources res, SpielAufteilung spiel, AuswahlAufteilung auswahl, ErrungenschaftenAufteilung err, 
			CreditsAufteilung credits, AnleitungAufteilung anleitung, OptionenAufteilung optionen)
    {
		// Recycles the old holder first, so the previous bitmaps are released before the full set
		// is decoded a second time.
		exit();
		
		holder = new ImageHolder(res);
		
		// Every selection-screen icon shares the normal button size, including the sound on/off
		// option images and the achievement-reached marker.
		int[] bilderAuswahl = { BUTTON_BG,
								ERRUNGENSCHAFTEN_ICON,
								OPTIONEN_ICON,
								OPTION_SOUND,
								OPTION_DEAKTIVIERT,
								SPIELER1_ROT_ICON,
								SPIELER2_BLAU_ICON,
								KI_ROT_ICON,
								KI_BLAU_ICON,
								STARTEN_ICON,
								ZURUECK_ICON,
								ANLEITUNG_ICON,
								INFO_ICON,
								ERRUNGENSCHAFT_ERREICHT };

		erzeugeBitmaps(res, bilderAuswahl, auswahl.getButtonBreite(), auswahl.getButtonHoehe());

		int[] bilderAuswahlBreit = { BUTTON_BREIT_BG, INFO_WWW };
		erzeugeBitmaps(res, bilderAuswahlBreit, auswahl.getBreiterButtonBreite(), auswahl.getBreiterButtonHoehe());

		// Each icon array holds one id four times, so the same id reaches addImage repeatedly,
		// always at the same size.
		erzeugeBitmaps(res, SPIELER1_ICONS, spiel.getButtonBreite(), spiel.getButtonHoehe());
		erzeugeBitmaps(res, SPIELER2_ICONS, spiel.getButtonBreite(), spiel.getButtonHoehe());
		erzeugeBitmaps(res, KI1_ICONS, spiel.getButtonBreite(), spiel.getButtonHoehe());
		erzeugeBitmaps(res, KI2_ICONS, spiel.getButtonBreite(), spiel.getButtonHoehe());
		
		int[] hintergruende = { HINTERGRUND };
		// The background fills the whole screen, so the selection layout's screen size is used for
		// it.
		erzeugeBitmaps(res, hintergruende, auswahl.getScreenBreite(), auswahl.getScreenHoehe());
		int[] bildSpielfeld = { SPIELFELD };
		erzeugeBitmaps(res, bildSpielfeld, spiel.getSpielbrettBreite(), spiel.getSpielbrettHoehe());
		int[] bildEntwickler = { CREDITS_ENTWICKLER };
		erzeugeBitmaps(res, bildEntwickler, credits.getEntwicklerBreite(), credits.getEntwicklerHoehe());
		int[] bildGrafiker = { CREDITS_GRAFIKER };
		erzeugeBitmaps(res, bildGrafiker, credits.getGrafikerBreite(), credits.getGrafikerHoehe());
		int[] bildFX1 = { CREDITS_FX_1 };
		erzeugeBitmaps(res, bildFX1, credits.getMusik1Breite(), credits.getMusik1Hoehe());
		int[] bildFX2 = { CREDITS_FX_2 };
		erzeugeBitmaps(res, bildFX2, credits.getMusik2Breite(), credits.getMusik2Hoehe());
		int[] bildAnleitungVor = { ANLEITUNG_VOR };
		erzeugeBitmaps(res, bildAnleitungVor, anleitung.getButtonBreite(), anleitung.getButtonHoehe());
		int[] bildAnleitungZurueck = { ANLEITUNG_ZURUECK };
		erzeugeBitmaps(res, bildAnleitungZurueck, anleitung.getButtonBreite(), anleitung.getButtonHoehe());
		int[] bildAnleitungSpA = { ANLEITUNG_SPRECHBLASE };
		erzeugeBitmaps(res, bildAnleitungSpA, anleitung.getSprechblaseBreite(), anleitung.getSprechblaseHoehe());
		// This list names two resources twice because the game-over constants share drawables.
		// Each of those resources is therefore added twice at the same size.
		int[] bildGameOver = { GAMEOVER_EVP1_ICON, GAMEOVER_EVP2_ICON, GAMEOVER_PVE1_ICON, GAMEOVER_PVE2_ICON, GAMEOVER_PVP1_ICON, GAMEOVER_PVP2_ICON };
		erzeugeBitmaps(res, bildGameOver, spiel.getGameOverBreite(), spiel.getGameOverHoehe());
		// Animation frames, click frames and digits are all drawn inside one board field, so they
		// share the field size.
		erzeugeBitmaps(res, ANIM_EXP_O, spiel.getFeldBreite(), spiel.getFeldHoehe());
		erzeugeBitmaps(res, ANIM_EXP_U, spiel.getFeldBreite(), spiel.getFeldHoehe());
		erzeugeBitmaps(res, ANIM_EXP_L, spiel.getFeldBreite(), spiel.getFeldHoehe());
		erzeugeBitmaps(res, ANIM_EXP_R, spiel.getFeldBreite(), spiel.getFeldHoehe());
		erzeugeBitmaps(res, ANIM_EXP_M, spiel.getFeldBreite(), spiel.getFeldHoehe());
		erzeugeBitmaps(res, ANIM_CLICK, spiel.getFeldBreite(), spiel.getFeldHoehe());
		erzeugeBitmaps(res, ZIFFERN_ICONS, spiel.getFeldBreite(), spiel.getFeldHoehe());
		int[] bildMenu = { MENU_ICON };
		erzeugeBitmaps(res, bildMenu, spiel.getButtonBreite(), spiel.getButtonHoehe());
		erzeugeBitmaps(res, ERRUNGENSCHAFTEN, err.getButtonBreite(), err.getButtonHoehe());
		int[] bildTitel = { TITEL_OPTIONEN, TITEL_AUSWAHL, TITEL_ERRUNGENSCHAFTEN };
		erzeugeBitmaps(res, bildTitel, optionen.getTitelBreite(), optionen.getTitelHoehe());
    }
	
	/**
	 * Adds each id in images to the holder at breite by hoehe. The holder must already exist, so
	 * this is only called from init after the new ImageHolder is created.
	 */
	private void erzeugeBitmaps(Resources res, int[] images, int breite,
			int hoehe) {
		for (int i : images) {
			holder.addImage(i, breite, hoehe);
		}
	}
	
	/**
	 * Recycles the holder's images but leaves the field set. getBitmap keeps querying the same
	 * holder until the next init replaces it.
	 */
	public synchronized void exit()
	{
		if (holder != null) 
		{
			holder.recycle();
		}
	}

	/**
	 * Returns null if init has not run yet; otherwise returns whatever the holder yields for id,
	 * which may be null for an id that was never registered.
	 */
	public synchronized Bitmap getBitmap(int id) 
	{
		if (holder != null) 
		{
			Bitmap b = holder.getImage(id);
			// A bitmap that reports isRecycled is still returned, not replaced; the only effect is
			// an error log naming the id.
			if (
					(b != null) && 
					(b.isRecycled())
			   )
			{
				Log.e("SISTANCE", "Das Bild mit der ID '" + id + "' wird abgerufen, obwohl es recycled ist.");
			}
			
			return b;
		}
		
		return null;
	}
}
