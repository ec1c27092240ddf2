/*
 * Shows a screen for picking and launching one of the unlocked missions, with a three-slot
 * medallion window that scrolls over the list of missions. Two parallel lists are built from the
 * "missions" preferences in the same order: mission ids in missionArray and formatted descriptions
 * in missionTextArray. Because of this, one index serves both lists, and the lists must always be
 * rebuilt together. The last chosen mission is kept in the "lastSelectedMission" preferences, and
 * the current ship comes from "currentShip". On resume both are re-read, the lists are rebuilt and
 * the medallions are refreshed. Touches scroll the window, select a medallion (saving the choice
 * and showing its text), or launch the selected mission by starting an Intent, which for the first
 * mission of each act goes through a splash screen first.
 */
package evrotra.apps.p7ghoul.evrotra;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The MissionsActivity class displays a scrolling set of mission 
 * medallions and buttons with text to select which mission to 
 * launch into. Only missions that are unlocked in the "missions" 
 * SharedPreferences appear in the medallion list. A ship medallion 
 * indicates which player ship the user has selected for their
 * next mission. Touching "launch" will launch the selected mission.
 */
public class MissionsActivity extends BasicMenuActivity {

	/**
	 * Ordered newest first, from the bonus and credits missions down to act1_mission1, with
	 * "tutorial" always last. Index i here names the mission whose description is
	 * missionTextArray.get(i).
	 */
	private ArrayList<String> missionArray;             //ArrayList of unlocked missions
	/**
	 * Kept as a field so loadPlayerShip can swap its spritesheet when the stored ship changes.
	 */
	private MenuEntity shipMedallion;                   //Currently selected ship icon
	/**
	 * The three medallion fields show missionArray entries at missionArrayPos, +1 and +2, and are
	 * re-skinned by updateMissionMedallions.
	 */
	private MenuEntity missionMedallion_1;              //First visible mission
	private MenuEntity missionMedallion_2;              //Second visible mission
	private MenuEntity missionMedallion_3;              //Third visible mission
	/**
	 * Stored, but the touch handler finds the launch button by checking whether its entity type
	 * contains "launch".
	 */
	private MenuEntity launchButton;                    //Launch selected mission
	/**
	 * This is the id the launch branch compares against. populateMissionArray resets it to
	 * lastSelectedMission, and each medallion touch sets both fields to the same value.
	 */
	private String currentSelectedMission;              //The mission that will be launched
	/**
	 * Mirrors the "lastSelectedMission" key in the preferences file of the same name, and defaults
	 * to "tutorial" when the key is absent.
	 */
	private String lastSelectedMission;                 //The last mission that the player touched
	/**
	 * Filled by loadPlayerShip; it is appended to "ui_hangar_ship_medallion_" to form the ship
	 * medallion's spritesheet name.
	 */
	private String playerShipType = "";                 //ShipType of current ship
	/**
	 * The index of the window's top entry. The scroll handlers keep it between 0 and size - 3 when
	 * there are at least three missions, and at 0 otherwise. For example, with 5 missions it
	 * ranges over 0..2, and at 2 the medallions show entries 2, 3 and 4.
	 */
	private int missionArrayPos = 0;                    //Position of mission that appears in the first medallion
	
	//Keep an array of all text that will be displayed
	private TextView missionTextView;                    //Textview
	/**
	 * Kept index-aligned with missionArray, so the medallion handlers can pass missionArrayPos
	 * (+0, +1, +2) straight into it.
	 */
	private ArrayList<Spanned> missionTextArray;         //Text of all unlocked missions
	
	//Character bitmaps
	private static int WILLIAM_BITMAP = R.drawable.character_william;
	/**
	 * These drawable resource ids are sent as the character1Bitmap and character2Bitmap extras of
	 * the splash-screen Intents.
	 */
	private static int NAVIGATOR_BITMAP = R.drawable.character_navigator;
	private static int LEO_BITMAP = R.drawable.character_leo;
	private static int PRINCESS_BITMAP = R.drawable.character_princess;
	private static int TOLSTOY_BITMAP = R.drawable.character_tolstoy;
	private static int KING_BITMAP = R.drawable.character_king;
	private static int ADHARA_BITMAP = R.drawable.character_adhara;
	
	/**
     * checkForTouchedEntity() returns the first MenuEntity on 
     * layer 6, 5 or 4 that is touched at the (x,y) position, 
     * or null if none is touched.
     * @param Float x
     *    The x-position of the touch.
     * @param Float y
     *    The y-position of the touch.
     */
    private MenuEntity checkForTouchedEntity(float x, float y) {
    	//Iterate through all entities, returning the first touched entity on layer 6, 5 or 4.
		for(MenuEntity E: entityList) {
			// The three layer tests amount to "layer is 4, 5 or 6 and the point hits it". Entities
			// on other layers never match, and when entities overlap, the one added to entityList
			// first wins.
			if (E.getLayer() == 6 && E.getIsTouched(x, y)
					|| E.getLayer() == 5 && E.getIsTouched(x, y)
					|| E.getLayer() == 4 && E.getIsTouched(x, y)) {
				// Only the first hit is returned, so each pointer acts on at most one entity.
				return E;
			}
		}
		// A null result means the touch handler does nothing for this pointer.
		return null;
    }
	
    /**
     * initializeBackgroundEntities() adds all background 
     * MenuEntity objects that will appear on this activity 
     * to the entityList.
     */
    private void initializeBackgroundEntities() {
        // Added before any button, so it comes first in entityList and is drawn under everything
        // added later.
        entityList.add(new MenuEntity("bg_backdrop", menuSurfaceView, new Point(0, 0), menuContext));
    }
    
    /**
     * initializeButtonEntities() adds all button MenuEntity 
     * objects that will appear on this activity to the 
     * entityList.
     */
    private void initializeButtonEntities() {
        // The scroll buttons are not kept in fields. The touch handler identifies them by
        // comparing getEntityType() with these same strings, so renaming one here means renaming
        // it there too.
        entityList.add(new MenuEntity("ui_activity_missions_mission_scroll_up_button", menuSurfaceView, new Point(0, 0), menuContext));
        entityList.add(new MenuEntity("ui_activity_missions_mission_scroll_down_button", menuSurfaceView, new Point(0, 0), menuContext));
        entityList.add(new MenuEntity("ui_activity_missions_hangar_button", menuSurfaceView, new Point(0, 0), menuContext));
        // Created and then added in two steps so that the field and the list entry refer to the
        // same object.
        launchButton = new MenuEntity("ui_activity_missions_launch_button", menuSurfaceView, new Point(0, 0), menuContext);
        entityList.add(launchButton);
        // Its sprite stays the default until loadPlayerShip runs, and initializeEntities calls it
        // right after this method.
        shipMedallion = new MenuEntity("ui_activity_missions_ship_medallion", menuSurfaceView, new Point(0, 0), menuContext);
        entityList.add(shipMedallion);
        // The three mission medallions must exist before updateMissionMedallions runs, because it
        // dereferences them without null checks.
        missionMedallion_1 = new MenuEntity("ui_activity_missions_mission_medallion_1", menuSurfaceView, new Point(0, 0), menuContext);
        entityList.add(missionMedallion_1);
        missionMedallion_2 = new MenuEntity("ui_activity_missions_mission_medallion_2", menuSurfaceView, new Point(0, 0), menuContext);
        entityList.add(missionMedallion_2);
        missionMedallion_3 = new MenuEntity("ui_activity_missions_mission_medallion_3", menuSurfaceView, new Point(0, 0), menuContext);
        entityList.add(missionMedallion_3);
    }
    
    /**
     * initializeIconEntities() adds all icon MenuEntity 
     * objects that will appear on this activity to the 
     * entityList.
     */
    private void initializeIconEntities() {
    	//No icons for this screen.
    }
    
    /**	
    * initializeEntities() adds all MenuEntity objects that  
    * will appear on this activity to the entityList.
    */
   @Override
   public void initializeEntities() {
       // Set before any entity is created.
       activityName = "activity_missions";
       initializeBackgroundEntities();
       initializeButtonEntities();
       initializeIconEntities();
       // Runs after initializeButtonEntities, so shipMedallion is non-null here and receives the
       // stored ship's sprite.
       loadPlayerShip();
       // Relies on missionArray having been filled by populateMissionArray in onCreate. Otherwise
       // no size branch matches and the medallions are left unchanged.
       updateMissionMedallions();
   }
   
  /**
  * initializeTextViews() adds TextViews to this activity.
  */
  private void initializeTextViews(RelativeLayout layout) {   	  	
  	//Mission description text
      missionTextView = new TextView(menuContext);
      // Centring matters because onGlobalLayout later places the view by its measured width around
      // a fixed x.
      missionTextView.setGravity(Gravity.CENTER);  
      missionTextView.setTextSize(18);
      // Index 0 always exists because the tutorial text is always appended, so this shows the
      // first listed mission until onResume repopulates the text with the last selected one.
      missionTextView.setText(missionTextArray.get(0));
      // Added after menuSurfaceView, so in the RelativeLayout the text is drawn on top of the
      // surface.
      layout.addView(missionTextView);
  }
   
   /**
    * loadPlayerShip() loads the currently selected ship texture 
    * in SharedPreferences named "currentShip".
    */
   private void loadPlayerShip() {
   	//String for storing entity's spritesheet value when loaded
       SharedPreferences settings = getSharedPreferences("currentShip", MODE_PRIVATE);
       // Falls back to "pr_frigate" when no ship was saved. In that case the medallion sheet
       // becomes "ui_hangar_ship_medallion_pr_frigate".
       playerShipType = settings.getString("currentShip", "pr_frigate");
       // The null check lets onResume call this method whether or not the button entities have
       // been created yet. The ship type is still read, and initializeEntities applies it later.
       if (shipMedallion != null) {
       	shipMedallion.setSpritesheet("ui_hangar_ship_medallion_" + playerShipType);
       }
   }

   /**
    * populateMissionArray() fills the ArrayList<String> missionArray 
    * with all missions that are unlocked in SharedPreferences, 
    * followed by the tutorial.
    */
   private void populateMissionArray() {
       	//Clear the mission array
       	missionArray.clear();
       	//Load from SharedPreferences 
       	SharedPreferences settings = getSharedPreferences("missions", MODE_PRIVATE);
       	//Loop through checking if mission is unlocked, adding to scrollview if true
       	if (settings.getBoolean("bonus_mission_1", false)) {
       		// Each preference key doubles as the mission id stored in the list, which is the same
       		// string the launch branch matches and the medallion uses as its spritesheet id.
       		missionArray.add("bonus_mission_1");
       	}
       	// The checks run from the newest content down to act 1, mission 1, so the most recently
       	// unlocked missions appear at the top of the window.
       	if (settings.getBoolean("credits_mission", false)) {
       		missionArray.add("credits_mission");
       	}
       	if (settings.getBoolean("act4_mission7", false)) {
       		missionArray.add("act4_mission7");
       	}
       	if (settings.getBoolean("act4_mission6", false)) {
       		missionArray.add("act4_mission6");
       	}
      	if (settings.getBoolean("act4_mission5", false)) {
           	missionArray.add("act4_mission5");
      	}
      	if (settings.getBoolean("act4_mission4", false)) {
           	missionArray.add("act4_mission4");
      	}
      	if (settings.getBoolean("act4_mission3", false)) {
           	missionArray.add("act4_mission3");
      	}
      	if (settings.getBoolean("act4_mission2", false)) {
           	missionArray.add("act4_mission2");
      	}
      	if (settings.getBoolean("act4_mission1", false)) {
           	missionArray.add("act4_mission1");
      	}
      	if (settings.getBoolean("act3_mission6", false)) {
           	missionArray.add("act3_mission6");
      	}
      	if (settings.getBoolean("act3_mission5", false)) {
           	missionArray.add("act3_mission5");
      	}
      	if (settings.getBoolean("act3_mission4", false)) {
           	missionArray.add("act3_mission4");
      	}
      	if (settings.getBoolean("act3_mission3", false)) {
           	missionArray.add("act3_mission3");
      	}
      	if (settings.getBoolean("act3_mission2", false)) {
           	missionArray.add("act3_mission2");
      	}
      	if (settings.getBoolean("act3_mission1", false)) {
           	missionArray.add("act3_mission1");
      	}
      	if (settings.getBoolean("act2_mission12", false)) {
           	missionArray.add("act2_mission12");
      	}
      	if (settings.getBoolean("act2_mission11", false)) {
           	missionArray.add("act2_mission11");
      	}
      	if (settings.getBoolean("act2_mission10", false)) {
           	missionArray.add("act2_mission10");
      	}
      	if (settings.getBoolean("act2_mission9", false)) {
           	missionArray.add("act2_mission9");
      	}
      	if (settings.getBoolean("act2_mission8", false)) {
           	missionArray.add("act2_mission8");
      	}
      	if (settings.getBoolean("act2_mission7", false)) {
           	missionArray.add("act2_mission7");
      	}
      	if (settings.getBoolean("act2_mission6", false)) {
           	missionArray.add("act2_mission6");
      	}
      	if (settings.getBoolean("act2_mission5", false)) {
           	missionArray.add("act2_mission5");
      	}
      	if (settings.getBoolean("act2_mission4", false)) {
           	missionArray.add("act2_mission4");
      	}
      	if (settings.getBoolean("act2_mission3", false)) {
           	missionArray.add("act2_mission3");
      	}
      	if (settings.getBoolean("act2_mission2", false)) {
           	missionArray.add("act2_mission2");
      	}
      	if (settings.getBoolean("act2_mission1", false)) {
           	missionArray.add("act2_mission1");
      	}
      	if (settings.getBoolean("act1_mission7", false)) {
           	missionArray.add("act1_mission7");
      	}
      	if (settings.getBoolean("act1_mission6", false)) {
           	missionArray.add("act1_mission6");
      	}
      	if (settings.getBoolean("act1_mission5", false)) {
           	missionArray.add("act1_mission5");
      	}
      	if (settings.getBoolean("act1_mission4", false)) {
           	missionArray.add("act1_mission4");
      	}
      	if (settings.getBoolean("act1_mission3", false)) {
           	missionArray.add("act1_mission3");
      	}
      	if (settings.getBoolean("act1_mission2", false)) {
           	missionArray.add("act1_mission2");
      	}
      	if (settings.getBoolean("act1_mission1", false)) {
           	missionArray.add("act1_mission1");
      	}
      	// Added unconditionally, so the list always has at least one entry, and
      	// updateMissionMedallions and the first medallion handler can index 0 safely.
      	missionArray.add("tutorial");
      	// Restores the saved choice as the launch target after every rebuild, so pressing launch
      	// without touching a medallion starts the last chosen mission.
      	currentSelectedMission = lastSelectedMission;

   }
   
   /**
    * populateMissionTextArray() fills the ArrayList<Spanned> missionTextArray 
    * with the names of all unlocked missions and shows the text 
    * of the last selected mission.
    */
   private void populateMissionTextArray() {
       	//Clear the mission text array
       	missionTextArray.clear();
       	//Load from SharedPreferences 
       	SharedPreferences settings = getSharedPreferences("missions", MODE_PRIVATE);
       	
       	//Loop through checking if mission is unlocked, adding to textview if true
       	if (settings.getBoolean("bonus_mission_1", false)) {
       		// Every flag check below repeats populateMissionArray's checks in the same order. A
       		// mission added to one method must be added to the other at the same position, or the
       		// descriptions shown on selection will belong to the wrong mission.
       		missionTextArray.add(Html.fromHtml("<u>Bonus Mission</u>: " + "" + "<br><br>" + "Minefield"));
       	}
       	if (settings.getBoolean("credits_mission", false)) {
       		missionTextArray.add(Html.fromHtml("<u>Credits</u>: " + "" + "<br><br>" + "Thank You For Playing!"));
       	}
       	if (settings.getBoolean("act4_mission7", false)) {
       		missionTextArray.add(Html.fromHtml("<u>Act 4 Mission 7</u>: " + "" + "<br><br>" + "The Cloud Eater"));
       	}
       	
      	// The act 4 entries list mission 7 down to mission 1, matching the order of the ids.
      	if (settings.getBoolean("act4_mission6", false)) {
      		missionTextArray.add(Html.fromHtml("<u>Act 4 Mission 6</u>: " + "" + "<br><br>" + "The Fifth Wave"));
      	}
       	
      	if (settings.getBoolean("act4_mission5", false)) {
      		missionTextArray.add(Html.fromHtml("<u>Act 4 Mission 5</u>: " + "" + "<br><br>" + "The Fourth Wave"));
      	}
       	
      	if (settings.getBoolean("act4_mission4", false)) {
      		missionTextArray.add(Html.fromHtml("<u>Act 4 Mission 4</u>: " + "" + "<br><br>" + "The Third Wave"));
      	}
       	
      	if (settings.getBoolean("act4_mission3", false)) {
      		missionTextArray.add(Html.fromHtml("<u>Act 4 Mission 3</u>: " + "" + "<br><br>" + "The Second Wave"));
      	}
       	
      	if (settings.getBoolean("act4_mission2", false)) {
      		missionTextArray.add(Html.fromHtml("<u>Act 4 Mission 2</u>: " + "" + "<br><br>" + "The First Wave"));
      	}
       	
      	if (settings.getBoolean("act4_mission1", false)) {
      		missionTextArray.add(Html.fromHtml("<u>Act 4 Mission 1</u>: " + "" + "<br><br>" + "The Vermeer"));
      	}
       	
      	if (settings.getBoolean("act3_mission6", false)) {
      		missionTextArray.add(Html.fromHtml("<u>Act 3 Mission 6</u>: " + "" + "<br><br>" + "Hidden Convoy"));
      	}
       	
      	if (settings.getBoolean("act3_mission5", false)) {
      		missionTextArray.add(Html.fromHtml("<u>Act 3 Mission 5</u>: " + "" + "<br><br>" + "No Where To Run"));
      	}
       	
      	if (settings.getBoolean("act3_mission4", false)) {
      		missionTextArray.add(Html.fromHtml("<u>Act 3 Mission 4</u>: " + "" + "<br><br>" + "The Sevone Fortress"));
      	}
       	
      	if (settings.getBoolean("act3_mission3", false)) {
      		missionTextArray.add(Html.fromHtml("<u>Act 3 Mission 3</u>: " + "" + "<br><br>" + "Changing Tides"));
      	}
       	
      	if (settings.getBoolean("act3_mission2", false)) {
      		missionTextArray.add(Html.fromHtml("<u>Act 3 Mission 2</u>: " + "" + "<br><br>" + "Calligulan"));
      	}
       	
      	if (settings.getBoolean("act3_mission1", false)) {
      		missionTextArray.add(Html.fromHtml("<u>Act 3 Mission 1</u>: " + "" + "<br><br>" + "Steps of Calligulan"));
      	}
       	
      	// The act 2 entries run from mission 12 down to mission 1, like their counterparts in
      	// populateMissionArray.
      	if (settings.getBoolean("act2_mission12", false)) {
      		missionTextArray.add(Html.fromHtml("<u>Act 2 Mission 12</u>: " + "" + "<br><br>" + "Short on Fuel"));
      	}
       	
      	if (settings.getBoolean("act2_mission11", false)) {
      		missionTextArray.add(Html.fromHtml("<u>Act 2 Mission 11</u>: " + "" + "<br><br>" + "Mercy"));
      	}
       	
      	if (settings.getBoolean("act2_mission10", false)) {
      		missionTextArray.add(Html.fromHtml("<u>Act 2 Mission 10</u>: " + "" + "<br><br>" + "Reinforce The Flank"));
      	}
       	
      	if (settings.getBoolean("act2_mission9", false)) {
      		missionTextArray.add(Html.fromHtml("<u>Act 2 Mission 9</u>: " + "" + "<br><br>" + "Biting Back"));
      	}
       	
      	if (settings.getBoolean("act2_mission8", false)) {
      		missionTextArray.add(Html.fromHtml("<u>Act 2 Mission 8</u>: " + "" + "<br><br>" + "Refugees"));
      	}
       	
      	if (settings.getBoolean("act2_mission7", false)) {
      		missionTextArray.add(Html.fromHtml("<u>Act 2 Mission 7</u>: " + "" + "<br><br>" + "Evacuation"));
      	}
       	
      	if (settings.getBoolean("act2_mission6", false)) {
      		missionTextArray.add(Html.fromHtml("<u>Act 2 Mission 6</u>: " + "" + "<br><br>" + "Nova Pulse"));
      	}
       	
      	if (settings.getBoolean("act2_mission5", false)) {
      		missionTextArray.add(Html.fromHtml("<u>Act 2 Mission 5</u>: " + "" + "<br><br>" + "The Mold Silo"));
      	}
       	
      	if (settings.getBoolean("act2_mission4", false)) {
      		missionTextArray.add(Html.fromHtml("<u>Act 2 Mission 4</u>: " + "" + "<br><br>" + "The Blockade"));
      	}
       	
      	if (settings.getBoolean("act2_mission3", false)) {
      		missionTextArray.add(Html.fromHtml("<u>Act 2 Mission 3</u>: " + "" + "<br><br>" + "Crimson Giant"));
      	}
       	
      	if (settings.getBoolean("act2_mission2", false)) {
      		missionTextArray.add(Html.fromHtml("<u>Act 2 Mission 2</u>: " + "" + "<br><br>" + "Returning The Favour"));
      	}
       	
      	if (settings.getBoolean("act2_mission1", false)) {
      		missionTextArray.add(Html.fromHtml("<u>Act 2 Mission 1</u>: " + "" + "<br><br>" + "The Dark Patrol"));
      	}
       	
      	// The act 1 block comes last before the tutorial, as it does in the id list.
      	if (settings.getBoolean("act1_mission7", false)) {
      		missionTextArray.add(Html.fromHtml("<u>Act 1 Mission 7</u>: " + "" + "<br><br>" + "Targets of Opportunity"));
      	}
       	
      	if (settings.getBoolean("act1_mission6", false)) {
      		missionTextArray.add(Html.fromHtml("<u>Act 1 Mission 6</u>: " + "" + "<br><br>" + "Preemptive Strike"));
      	}
       	
      	if (settings.getBoolean("act1_mission5", false)) {
      		missionTextArray.add(Html.fromHtml("<u>Act 1 Mission 5</u>: " + "" + "<br><br>" + "Powderkeg"));
      	}
       	
      	if (settings.getBoolean("act1_mission4", false)) {
      		missionTextArray.add(Html.fromHtml("<u>Act 1 Mission 4</u>: " + "" + "<br><br>" + "The Graveyard"));
      	}
       	
      	if (settings.getBoolean("act1_mission3", false)) {
      		missionTextArray.add(Html.fromHtml("<u>Act 1 Mission 3</u>: " + "" + "<br><br>" + "Ancient Ruins"));
      	}
       	
      	if (settings.getBoolean("act1_mission2", false)) {
      		missionTextArray.add(Html.fromHtml("<u>Act 1 Mission 2</u>: " + "" + "<br><br>" + "Gateway"));
      	}
       	
      	if (settings.getBoolean("act1_mission1", false)) {
      		missionTextArray.add(Html.fromHtml("<u>Act 1 Mission 1</u>: " + "" + "<br><br>" + "The Search"));
      	}
      	
      	// The tutorial text is always last, so its index equals missionArray's last index.
      	missionTextArray.add(Html.fromHtml("<u>Tutorial</u>: " + "" + "<br><br>" + "Learn the basics."));
      	
      	// The view is null during onCreate, which populates the lists before the TextView exists,
      	// so the text is set only on later rebuilds such as in onResume.
      	if (missionTextView != null) {
      		// Finds the saved mission's position in missionArray and uses it in the text list.
      		// This only works because populateMissionArray has just rebuilt missionArray in the
      		// same order.
      		missionTextView.setText(missionTextArray.get(missionArray.indexOf(lastSelectedMission)));
      	}
   }
    
    /**
     * updateMissionMedallions() populates the three mission 
     * medallion entities with the proper spritesheets.
     */
    private void updateMissionMedallions() {
    	// Three or more missions fill all slots starting at missionArrayPos. The scroll-down limit
    	// keeps missionArrayPos + 2 within range.
    	if (missionArray.size() >= 3) {
    		missionMedallion_1.setMedallionSpritesheet(missionArray.get(missionArrayPos));
    		missionMedallion_2.setMedallionSpritesheet(missionArray.get(missionArrayPos + 1));
    		missionMedallion_3.setMedallionSpritesheet(missionArray.get(missionArrayPos + 2));
    	}
    	else if (missionArray.size() == 2) {
    		// With exactly two missions, scrolling down is never allowed (0 + 3 is not less than
    		// 2), so missionArrayPos is 0 here and the third slot shows the empty medallion.
    		missionMedallion_1.setMedallionSpritesheet(missionArray.get(missionArrayPos));
    		missionMedallion_2.setMedallionSpritesheet(missionArray.get(missionArrayPos + 1));
    		missionMedallion_3.setMedallionSpritesheet("empty_medallion");
    	}
    	else if (missionArray.size() == 1) {
    		// A single entry can only be the tutorial, so only the first slot is filled. No branch
    		// handles an empty list because the tutorial is always present.
    		missionMedallion_1.setMedallionSpritesheet(missionArray.get(missionArrayPos));
    		missionMedallion_2.setMedallionSpritesheet("empty_medallion");
    		missionMedallion_3.setMedallionSpritesheet("empty_medallion");
    	}
    }
    
    /**
     * Builds the view hierarchy by hand: the menu surface with the description TextView layered
     * over it.
     */
    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        
        // Assigned before the surface view and the text view are constructed, since both receive
        // menuContext.
        menuContext = this;
        menuSurfaceView = new MenuSurfaceView(menuContext);
        
        // Both lists must exist before the populate methods run, because those methods start by
        // calling clear().
        missionArray = new ArrayList<String>();
        missionTextArray = new ArrayList<Spanned>();
        
        RelativeLayout layout = new RelativeLayout(this);
        layout.addView(menuSurfaceView);
        
        //Get the most recently selected mission from SharedPreferences
        SharedPreferences settings = getSharedPreferences("lastSelectedMission", MODE_PRIVATE);
        // Read before populating, because populateMissionArray copies this value into
        // currentSelectedMission.
        lastSelectedMission = settings.getString("lastSelectedMission", "tutorial");
        
        // The id list is built first; populateMissionTextArray depends on it for the indexOf
        // lookup.
        populateMissionArray();
        populateMissionTextArray();
        
        // Called after the text list is filled, since initializeTextViews reads entry 0.
        initializeTextViews(layout);
        
        setContentView(layout);
        // The annotation marks this declaration; the deprecated removeGlobalOnLayoutListener call
        // below is used to detach the listener.
        @SuppressWarnings("deprecation")
        ViewTreeObserver vto = menuSurfaceView.getViewTreeObserver();
        // The text is positioned only after layout, because the scale factors and the measured
        // size are needed first.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // Ensure you call it only once :
                menuSurfaceView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
               	// Measuring here gives getMeasuredWidth a value to centre with, before the view
               	// would otherwise be measured.
               	missionTextView.measure(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
               	// Centres the text horizontally on x = 580 scaled. For example, with XscaleFactor
               	// 1.5 and a measured width of 300, x = 870 - 150 = 720.
               	missionTextView.setX(580*XscaleFactor - missionTextView.getMeasuredWidth() / 2);
               	// Places the text's bottom edge on y = 400 scaled, by subtracting the view's
               	// current height from that line.
               	missionTextView.setY(400*YscaleFactor - missionTextView.getHeight());
            }

        });
    }

    /**
     * Refreshes the screen from preferences each time it returns to the foreground, so a ship or
     * mission unlocked elsewhere shows up here.
     */
    @Override
    public void onResume() {
        // Re-read before the lists are rebuilt, because populateMissionArray and
        // populateMissionTextArray both consume lastSelectedMission.
        SharedPreferences lastSelected_settings = getSharedPreferences("lastSelectedMission", MODE_PRIVATE);
        lastSelectedMission = lastSelected_settings.getString("lastSelectedMission", "tutorial");
        // Updates the ship medallion if it exists; otherwise it only refreshes playerShipType.
        loadPlayerShip();
        // The null checks skip the rebuild for any list that has not been created yet.
        if (missionArray != null) {
        	populateMissionArray();
        }
        if (missionTextArray != null) {
        	populateMissionTextArray();
        }
        // missionMedallion_1 stands in for all three medallions, since initializeButtonEntities
        // creates them together.
        if (missionMedallion_1 != null) {
        	updateMissionMedallions();
        }
        // Starts the menu thread last, so that it finds the lists and medallions complete.
        super.onResume();
    }
    
    /** 
	 * onTouchEvent handles touches on the scroll buttons, the 
	 * mission medallions and the launch button.
	 */
    @Override
	public boolean onTouchEvent(MotionEvent event) {
    	// The superclass result is ignored; this method returns false on every path.
    	super.onTouchEvent(event);
    	//Save the number of pointers on screen
    	int pointerCount = event.getPointerCount();
    	//This loop iterates through evey (x,y) position of each pointer finger
    	for (int i = 0; i < pointerCount; i++) {
    		//Check if the current (x,y) position of pointer i is touching an entity
    		MenuEntity activeEntity = checkForTouchedEntity(event.getX(i), event.getY(i));
    		//if an entity is touched
    		if (activeEntity != null) {
    			// Each branch below also requires getActionMasked() to be ACTION_DOWN, which
    			// reports only the first finger touching down. A later finger produces
    			// ACTION_POINTER_DOWN and triggers nothing, though every pointer's position is
    			// still tested.
    			String entityType = activeEntity.getEntityType();
        		// Scrolling up stops at 0, so the window's top entry is never before the first
        		// mission.
        		if (entityType.equals("ui_activity_missions_mission_scroll_up_button") && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
        			if (missionArrayPos > 0) {
        	    		missionArrayPos--;
            			// The medallions are redrawn only when the position actually changes.
            			updateMissionMedallions();
        			}
        		}
        		else if (entityType.equals("ui_activity_missions_mission_scroll_down_button") && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
        			// Scrolling down moves only while another entry exists below the window. For
        			// example, with size 4: from 0, 0 + 3 < 4 allows the move to 1; from 1, 1 + 3
        			// = 4 stops it.
        			if ((missionArrayPos + 3) < missionArray.size()) {
            			missionArrayPos++;
            			updateMissionMedallions();
        			}
        		}
        		else if (entityType.equals("ui_activity_missions_mission_medallion_1") && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
        			// No size check is needed here because missionArray always holds at least the
        			// tutorial.
        			currentSelectedMission = missionArray.get(missionArrayPos);
        			lastSelectedMission = missionArray.get(missionArrayPos);
        			//Save this to sharedPreferences
        	        SharedPreferences settings = getSharedPreferences("lastSelectedMission", MODE_PRIVATE);
        	        //Clear SharedPreferences
        	        @SuppressLint("CommitPrefEdits") SharedPreferences.Editor mEditor = settings.edit();
        	        // Clearing first leaves this preferences file holding just the one key written
        	        // next.
        	        mEditor.clear();
        	        //Save mission string name
        	        mEditor.putString("lastSelectedMission", lastSelectedMission);
        	        // commit() writes synchronously, so the choice is saved before the next touch
        	        // or lifecycle change; the SuppressLint covers the lint check on this editor.
        	        mEditor.commit();
        	        // missionArrayPos indexes the text list directly, because the two lists share
        	        // their order.
        	        missionTextView.setText(missionTextArray.get(missionArrayPos));
        		}
        		else if (entityType.equals("ui_activity_missions_mission_medallion_2") && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
        			// Returns false when the second slot shows the empty medallion, so nothing is
        			// selected or saved.
        			if (missionArray.size() < 2) {
        				return false;
        			}
        			currentSelectedMission = missionArray.get(missionArrayPos + 1);
        			lastSelectedMission = missionArray.get(missionArrayPos + 1);
        			//Save this to sharedPreferences
        	        SharedPreferences settings = getSharedPreferences("lastSelectedMission", MODE_PRIVATE);
        	        //Clear SharedPreferences
        	        @SuppressLint("CommitPrefEdits") SharedPreferences.Editor mEditor = settings.edit();
        	        mEditor.clear();
        	        //Save mission string name
        	        mEditor.putString("lastSelectedMission", lastSelectedMission);
        	        mEditor.commit();
        	        // Shows the description for the second slot, at offset +1 from the window's
        	        // top.
        	        missionTextView.setText(missionTextArray.get(missionArrayPos + 1));
        		}
        		else if (entityType.equals("ui_activity_missions_mission_medallion_3") && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
        			// The third slot is empty when fewer than three missions exist, and touching
        			// it returns without effect.
        			if (missionArray.size() < 3) {
        				return false;
        			}
        			currentSelectedMission = missionArray.get(missionArrayPos + 2);
        			lastSelectedMission = missionArray.get(missionArrayPos + 2);
        			//Save this to sharedPreferences
        	        SharedPreferences settings = getSharedPreferences("lastSelectedMission", MODE_PRIVATE);
        	        //Clear SharedPreferences
        	        @SuppressLint("CommitPrefEdits") SharedPreferences.Editor mEditor = settings.edit();
        	        mEditor.clear();
        	        //Save mission string name
        	        mEditor.putString("lastSelectedMission", lastSelectedMission);
        	        mEditor.commit();
        	        // Shows the description for the third slot, at offset +2 from the window's
        	        // top.
        	        missionTextView.setText(missionTextArray.get(missionArrayPos + 2));
        		}
        		else if (entityType.contains("launch") && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
        			//Start an intent based on player's currentSelectedMission
        			if (currentSelectedMission.equals("tutorial")) {
                		// The tutorial starts its own Intent action and passes its map under the
                		// "mapName" key, like the other direct launches.
                		Intent intent = new Intent("evrotra.apps.p7ghoul.evrotra.TUTORIALGAMEACTIVITY");
                		intent.putExtra("mapName", "map_tutorial");
                		startActivity(intent);
        			}
        			
        			// Each if below is checked separately, but the ids are distinct, so at most
        			// one Intent starts. An id that matches none starts nothing.
        			if (currentSelectedMission.equals("act1_mission1")) {
        				//Create an Intent to launch splashscreen 
            			Intent intent = new Intent("evrotra.apps.p7ghoul.evrotra.SPLASHSCREENACTIVITY");
                		// Splash launches pass the map as "mapNameString" and the mission's own
                		// action as "intentString", rather than the "mapName" key used by direct
                		// launches.
                		intent.putExtra("mapNameString", "map_act1_mission1");
                		intent.putExtra("intentString", "evrotra.apps.p7ghoul.evrotra.ACT1MISSION1ACTIVITY");
                		// Screens wider than 800 get the large backdrop; any width up to 800,
                		// including exactly 800, gets the small one.
                		if (screenWidth > 800) {
                			intent.putExtra("splashBitmap", R.drawable.bg_backdrop_ancient_ruins_large);
                		}
                		else {
                			intent.putExtra("splashBitmap", R.drawable.bg_backdrop_ancient_ruins_small);
                		}
                		intent.putExtra("character1Bitmap", WILLIAM_BITMAP);
                		intent.putExtra("character2Bitmap", NAVIGATOR_BITMAP);
                		// The title is sent as an HTML string, while the body text comes from a
                		// string resource.
                		intent.putExtra("splashTitleText", "<b><u>Act 1: Graveyard</u></b>");
                		intent.putExtra("splashText", getString(R.string.act1_mission1_splash_text));
                		//Launch Splash Screen
                		startActivity(intent);
        			}
        			// Missions after the first in an act skip the splash screen and start their
        			// mission activity directly.
        			if (currentSelectedMission.equals("act1_mission2")) {
                		Intent intent = new Intent("evrotra.apps.p7ghoul.evrotra.ACT1MISSION2ACTIVITY");
                		intent.putExtra("mapName", "map_act1_mission2");
                		startActivity(intent);
        			}

        			if (currentSelectedMission.equals("act1_mission3")) {
                		Intent intent = new Intent("evrotra.apps.p7ghoul.evrotra.ACT1MISSION3ACTIVITY");
                		intent.putExtra("mapName", "map_act1_mission3");
                		startActivity(intent);
        			}

        			if (currentSelectedMission.equals("act1_mission4")) {
                		Intent intent = new Intent("evrotra.apps.p7ghoul.evrotra.ACT1MISSION4ACTIVITY");
                		intent.putExtra("mapName", "map_act1_mission4");
                		startActivity(intent);
        			}

        			if (currentSelectedMission.equals("act1_mission5")) {
                		Intent intent = new Intent("evrotra.apps.p7ghoul.evrotra.ACT1MISSION5ACTIVITY");
                		intent.putExtra("mapName", "map_act1_mission5");
                		startActivity(intent);
        			}

        			if (currentSelectedMission.equals("act1_mission6")) {
                		Intent intent = new Intent("evrotra.apps.p7ghoul.evrotra.ACT1MISSION6ACTIVITY");
                		intent.putExtra("mapName", "map_act1_mission6");
                		startActivity(intent);
        			}

        			if (currentSelectedMission.equals("act1_mission7")) {
                		Intent intent = new Intent("evrotra.apps.p7ghoul.evrotra.ACT1MISSION7ACTIVITY");
                		intent.putExtra("mapName", "map_act1_mission7");
                		startActivity(intent);
        			}
        			
        			// The first mission of act 2 uses the same splash pattern as act 1, with its
        			// own pair of characters, title and text resource.
        			if (currentSelectedMission.equals("act2_mission1")) {
        				//Create an Intent to launch splashscreen 
            			Intent intent = new Intent("evrotra.apps.p7ghoul.evrotra.SPLASHSCREENACTIVITY");
                		intent.putExtra("mapNameString", "map_act2_mission1");
                		intent.putExtra("intentString", "evrotra.apps.p7ghoul.evrotra.ACT2MISSION1ACTIVITY");
                		if (screenWidth > 800) {
                			intent.putExtra("splashBitmap", R.drawable.bg_backdrop_ancient_ruins_large);
                		}
                		else {
                			intent.putExtra("splashBitmap", R.drawable.bg_backdrop_ancient_ruins_small);
                		}
                		// Only the characters, title and text differ from the act 1 splash; the
                		// backdrop resources are the same.
                		intent.putExtra("character1Bitmap", LEO_BITMAP);
                		intent.putExtra("character2Bitmap", PRINCESS_BITMAP);
                		intent.putExtra("splashTitleText", "<b><u>Act 2: Unexpected Complications</u></b>");
                		intent.putExtra("splashText", getString(R.string.act2_mission1_splash_text));
                		//Launch Splash Screen
                		startActivity(intent);
        			}
        			// Act 2 missions 2 to 12 each start their own activity directly with their map
        			// name.
        			if (currentSelectedMission.equals("act2_mission2")) {
                		Intent intent = new Intent("evrotra.apps.p7ghoul.evrotra.ACT2MISSION2ACTIVITY");
                		intent.putExtra("mapName", "map_act2_mission2");
                		startActivity(intent);
        			}

        			if (currentSelectedMission.equals("act2_mission3")) {
                		Intent intent = new Intent("evrotra.apps.p7ghoul.evrotra.ACT2MISSION3ACTIVITY");
                		intent.putExtra("mapName", "map_act2_mission3");
                		startActivity(intent);
        			}

        			if (currentSelectedMission.equals("act2_mission4")) {
                		Intent intent = new Intent("evrotra.apps.p7ghoul.evrotra.ACT2MISSION4ACTIVITY");
                		intent.putExtra("mapName", "map_act2_mission4");
                		startActivity(intent);
        			}

        			if (currentSelectedMission.equals("act2_mission5")) {
                		Intent intent = new Intent("evrotra.apps.p7ghoul.evrotra.ACT2MISSION5ACTIVITY");
                		intent.putExtra("mapName", "map_act2_mission5");
                		startActivity(intent);
        			}

        			if (currentSelectedMission.equals("act2_mission6")) {
                		Intent intent = new Intent("evrotra.apps.p7ghoul.evrotra.ACT2MISSION6ACTIVITY");
                		intent.putExtra("mapName", "map_act2_mission6");
                		startActivity(intent);
        			}

        			if (currentSelectedMission.equals("act2_mission7")) {
                		Intent intent = new Intent("evrotra.apps.p7ghoul.evrotra.ACT2MISSION7ACTIVITY");
                		intent.putExtra("mapName", "map_act2_mission7");
                		startActivity(intent);
        			}
        			
        			if (currentSelectedMission.equals("act2_mission8")) {
                		Intent intent = new Intent("evrotra.apps.p7ghoul.evrotra.ACT2MISSION8ACTIVITY");
                		intent.putExtra("mapName", "map_act2_mission8");
                		startActivity(intent);
        			}

        			if (currentSelectedMission.equals("act2_mission9")) {
                		Intent intent = new Intent("evrotra.apps.p7ghoul.evrotra.ACT2MISSION9ACTIVITY");
                		intent.putExtra("mapName", "map_act2_mission9");
                		startActivity(intent);
        			}

        			if (currentSelectedMission.equals("act2_mission10")) {
                		Intent intent = new Intent("evrotra.apps.p7ghoul.evrotra.ACT2MISSION10ACTIVITY");
                		intent.putExtra("mapName", "map_act2_mission10");
                		startActivity(intent);
        			}

        			if (currentSelectedMission.equals("act2_mission11")) {
                		Intent intent = new Intent("evrotra.apps.p7ghoul.evrotra.ACT2MISSION11ACTIVITY");
                		intent.putExtra("mapName", "map_act2_mission11");
                		startActivity(intent);
        			}

        			if (currentSelectedMission.equals("act2_mission12")) {
                		Intent intent = new Intent("evrotra.apps.p7ghoul.evrotra.ACT2MISSION12ACTIVITY");
                		intent.putExtra("mapName", "map_act2_mission12");
                		startActivity(intent);
        			}
        			
        			// The opening of act 3 goes through the splash screen, with character1 set to
        			// the same William bitmap as act 1.
        			if (currentSelectedMission.equals("act3_mission1")) {
        				//Create an Intent to launch splashscreen 
            			Intent intent = new Intent("evrotra.apps.p7ghoul.evrotra.SPLASHSCREENACTIVITY");
                		intent.putExtra("mapNameString", "map_act3_mission1");
                		intent.putExtra("intentString", "evrotra.apps.p7ghoul.evrotra.ACT3MISSION1ACTIVITY");
                		if (screenWidth > 800) {
                			intent.putExtra("splashBitmap", R.drawable.bg_backdrop_ancient_ruins_large);
                		}
                		else {
                			intent.putExtra("splashBitmap", R.drawable.bg_backdrop_ancient_ruins_small);
                		}
                		intent.putExtra("character1Bitmap", WILLIAM_BITMAP);
                		intent.putExtra("character2Bitmap", TOLSTOY_BITMAP);
                		intent.putExtra("splashTitleText", "<b><u>Act 3: A Taste of Things to Come</u></b>");
                		intent.putExtra("splashText", getString(R.string.act3_mission1_splash_text));
                		//Launch Splash Screen
                		startActivity(intent);
        			}
        			// Act 3 missions 2 to 6 are launched directly.
        			if (currentSelectedMission.equals("act3_mission2")) {
                		Intent intent = new Intent("evrotra.apps.p7ghoul.evrotra.ACT3MISSION2ACTIVITY");
                		intent.putExtra("mapName", "map_act3_mission2");
                		startActivity(intent);
        			}

        			if (currentSelectedMission.equals("act3_mission3")) {
                		Intent intent = new Intent("evrotra.apps.p7ghoul.evrotra.ACT3MISSION3ACTIVITY");
                		intent.putExtra("mapName", "map_act3_mission3");
                		startActivity(intent);
        			}

        			if (currentSelectedMission.equals("act3_mission4")) {
                		Intent intent = new Intent("evrotra.apps.p7ghoul.evrotra.ACT3MISSION4ACTIVITY");
                		intent.putExtra("mapName", "map_act3_mission4");
                		startActivity(intent);
        			}

        			if (currentSelectedMission.equals("act3_mission5")) {
                		Intent intent = new Intent("evrotra.apps.p7ghoul.evrotra.ACT3MISSION5ACTIVITY");
                		intent.putExtra("mapName", "map_act3_mission5");
                		startActivity(intent);
        			}

        			if (currentSelectedMission.equals("act3_mission6")) {
                		Intent intent = new Intent("evrotra.apps.p7ghoul.evrotra.ACT3MISSION6ACTIVITY");
                		intent.putExtra("mapName", "map_act3_mission6");
                		startActivity(intent);
        			}
        			
        			// The opening of act 4 uses the splash screen with the King and Adhara
        			// character bitmaps.
        			if (currentSelectedMission.equals("act4_mission1")) {
        				//Create an Intent to launch splashscreen 
            			Intent intent = new Intent("evrotra.apps.p7ghoul.evrotra.SPLASHSCREENACTIVITY");
                		intent.putExtra("mapNameString", "map_act4_mission1");
                		intent.putExtra("intentString", "evrotra.apps.p7ghoul.evrotra.ACT4MISSION1ACTIVITY");
                		if (screenWidth > 800) {
                			intent.putExtra("splashBitmap", R.drawable.bg_backdrop_ancient_ruins_large);
                		}
                		else {
                			intent.putExtra("splashBitmap", R.drawable.bg_backdrop_ancient_ruins_small);
                		}
                		intent.putExtra("character1Bitmap", KING_BITMAP);
                		intent.putExtra("character2Bitmap", ADHARA_BITMAP);
                		intent.putExtra("splashTitleText", "<b><u>Act 4: The Last Stand</u></b>");
                		intent.putExtra("splashText", getString(R.string.act4_mission1_splash_text));
                		//Launch Splash Screen
                		startActivity(intent);
        			}
        			// Act 4 missions 2 to 7 are launched directly.
        			if (currentSelectedMission.equals("act4_mission2")) {
                		Intent intent = new Intent("evrotra.apps.p7ghoul.evrotra.ACT4MISSION2ACTIVITY");
                		intent.putExtra("mapName", "map_act4_mission2");
                		startActivity(intent);
        			}

        			if (currentSelectedMission.equals("act4_mission3")) {
                		Intent intent = new Intent("evrotra.apps.p7ghoul.evrotra.ACT4MISSION3ACTIVITY");
                		intent.putExtra("mapName", "map_act4_mission3");
                		startActivity(intent);
        			}

        			if (currentSelectedMission.equals("act4_mission4")) {
                		Intent intent = new Intent("evrotra.apps.p7ghoul.evrotra.ACT4MISSION4ACTIVITY");
                		intent.putExtra("mapName", "map_act4_mission4");
                		startActivity(intent);
        			}

        			if (currentSelectedMission.equals("act4_mission5")) {
                		Intent intent = new Intent("evrotra.apps.p7ghoul.evrotra.ACT4MISSION5ACTIVITY");
                		intent.putExtra("mapName", "map_act4_mission5");
                		startActivity(intent);
        			}

        			if (currentSelectedMission.equals("act4_mission6")) {
                		Intent intent = new Intent("evrotra.apps.p7ghoul.evrotra.ACT4MISSION6ACTIVITY");
                		intent.putExtra("mapName", "map_act4_mission6");
                		startActivity(intent);
        			}

        			if (currentSelectedMission.equals("act4_mission7")) {
                		Intent intent = new Intent("evrotra.apps.p7ghoul.evrotra.ACT4MISSION7ACTIVITY");
                		intent.putExtra("mapName", "map_act4_mission7");
                		startActivity(intent);
        			}
        			
        			// The credits mission's map name is "map_credits" and not derived from its id,
        			// so it does not follow the "map_" + id pattern.
        			if (currentSelectedMission.equals("credits_mission")) {
                		Intent intent = new Intent("evrotra.apps.p7ghoul.evrotra.CREDITSMISSIONACTIVITY");
                		intent.putExtra("mapName", "map_credits");
                		startActivity(intent);
        			}
        			
        			// The bonus mission likewise maps "bonus_mission_1" to "map_bonus_1" and its
        			// own action string.
        			if (currentSelectedMission.equals("bonus_mission_1")) {
                		Intent intent = new Intent("evrotra.apps.p7ghoul.evrotra.BONUS1");
                		intent.putExtra("mapName", "map_bonus_1");
                		startActivity(intent);
        			}
        		}
    		}
    	}
		// Reached after every pointer has been checked; the touch is never reported as consumed.
		return false;
	}
}
