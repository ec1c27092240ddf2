/*
 * Holds one line of conversation: a speaker name, the text, a shared background and a portrait
 * bitmap. The constructor turns a portrait key into a display name through a chain of comparisons.
 * It loads both bitmaps through loadBitmap, which checks the GridMap's bitmap cache first and
 * decodes a drawable resource only on a miss.
 */
package evrotra.apps.p7ghoul.evrotra;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import junit.framework.Assert;

public class Dialogue {

	private Bitmap dialogue_bg;
	private String character;
	private String dialogue;
	private Bitmap portrait;
	private GridMap map;
	private Context gameContext;
	
	/**
	 * Dialogue constructor.
	 * @param map
	 * @param gameContext
	 * @param character
	 * @param dialogue
	 */
	public Dialogue(GridMap map, Context gameContext, String character, String dialogue) {
		this.map = map;
		this.gameContext = gameContext;
		this.character = character;
		// character must be non-null because equals is called on it. Exact keys are tested first
		// and the achiev_ substring test comes last, so an unmatched key such as achiev_x gets the
		// achievement heading. Any other unknown key keeps the raw key as its name.
		if ( character.equals("portrait_default") ) {
			this.character = "Hamlet - The Man Hamlet";
		} else if ( character.equals("portrait_tutorial") ) {
			this.character = "Tutorial";
		} else if ( character.equals("portrait_william_praught") ) {
			this.character = "First Captain William Praught";
		} else if ( character.equals("portrait_william_praught_2") ) {
			this.character = "Captain William Praught";
		} else if ( character.equals("portrait_consigliere_tolstoy") ) {
			this.character = "Consigliere Tolstoy";
		} else if ( character.equals("portrait_liason_bin") ) {
			this.character = "Liason Bin";
		} else if ( character.equals("portrait_navigator") ) {
			this.character = "Navigator Amanda Zhang";
		} else if ( character.equals("portrait_sam_miko") ) {
			this.character = "Navigator Sam Miko";
		} else if ( character.equals("portrait_vermeer_captain") ) {
			this.character = "Vermeer Captain";
		} else if ( character.equals("portrait_vermeer_captain_holo") ) {
			this.character = "Captain Holo";
		} else if ( character.equals("portrait_leo_carina") ) {
			this.character = "Second Captain Leo Carina";
		} else if ( character.equals("portrait_leo_carina_2") ) {
			this.character = "First Captain Leo Carina";
		} else if ( character.equals("portrait_admiral_anders") ) {
			this.character = "Admiral Anders";
		} else if ( character.equals("portrait_summer_rickens") ) {
			this.character = "Lady Summer Praught-Rickens";
		} else if ( character.equals("portrait_first_messenger") ) {
			this.character = "Royal Messenger";
		} else if ( character.equals("portrait_second_messenger") ) {
			this.character = "Royal Messenger";
		} else if ( character.equals("portrait_savage_captain") ) {	
			this.character = "Savage Captain";
		} else if ( character.equals("portrait_elder_praught") ) {	
			this.character = "Elder Praught";
		} else if ( character.equals("portrait_adhara") ) {	
			this.character = "Savage Lord Adhara";
		} else if ( character.contains("achiev_") ) {	
			this.character = "ACHIEVEMENT UNLOCKED";
		}
		
		this.dialogue = dialogue;
		this.dialogue_bg = loadBitmap("dialogue_bg");
		// Uses the constructor argument rather than the display name in this.character, because
		// the key is the drawable resource name.
		this.portrait = loadBitmap(character);
	}
	
	/**
	 * Returns the character's name string.
	 * @return string character's name
	 */
	public String getCharacterName() {
		return character;
	}
	
	/**
	 * Returns the dialogue string.
	 * @return string dialogue
	 */
	public String getDialogue() {
		return dialogue;
	}
	
	/**
	 * Returns the dialogue background.
	 * @return Bitmap dialogue background
	 */
	public Bitmap getDialogueBG() {
		return dialogue_bg;
	}
	
	/**
	 * Returns the character's portrait.
	 * @return Bitmap character's portrait
	 */
	public Bitmap getPortrait() {
		return portrait;
	}
	
	/**
	 * Loads and returns the bitmap resources for the dialogue and portrait.
	 * @param name
	 * @return the loaded Bitmap
	 */
	public Bitmap loadBitmap(String name) {
		// A cache hit skips the context and resource lookups, so the assertions below run only on
		// a miss.
		String imageKey = String.valueOf(name);
		Bitmap imageBitmap = map.getBitmapFromMemCache(imageKey);
		
		if ( imageBitmap == null ) {
			Assert.assertNotNull(gameContext);
			Assert.assertNotNull(name);
			final int resId = gameContext.getResources().getIdentifier(name, "drawable", gameContext.getPackageName());

			imageBitmap = BitmapFactory.decodeResource(gameContext.getResources(), resId, null);
			// Caching under the resource name lets later Dialogues with the same portrait, and
			// every instance's dialogue_bg, be served from the cache.
			map.addBitmapToMemoryCache(imageKey, imageBitmap);
		}
		return imageBitmap;
	}
}
