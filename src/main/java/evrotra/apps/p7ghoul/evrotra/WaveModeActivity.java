/*
 * Wave-mode menu screen. It reads the player's current ship from preferences, builds two parallel
 * lists of unlocked waves and their display text from that ship's preference file, and shows a
 * three-medallion window onto that list, which the scroll buttons move. Tapping a medallion
 * selects its wave, saves it as the ship's last selected wave and shows its text; tapping launch
 * starts the activity for the selected wave with a map name extra. onCreate and onResume both load
 * the ship and its saved wave before refilling the lists, because the lists and the saved
 * selection depend on which ship is active.
 */
package evrotra.apps.p7ghoul.evrotra;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;

public class WaveModeActivity extends BasicMenuActivity {
	
	/**
	 * Maps chosen at random when the endless wave (wave_21) is launched; the launch code indexes
	 * this array with a dice roll minus one.
	 */
	private String[] endlessMaps = {"map_endless_1", "map_endless_2", "map_endless_3"};
	
	/**
	 * Unlocked wave ids, highest first and always ending with wave_1. Index i here and index i in
	 * waveTextArray describe the same wave, so both populate methods must test the same flags in
	 * the same order.
	 */
	private ArrayList<String> waveArray;
	/**
	 * Display text for the entry of waveArray at the same index, shown in waveTextView when a
	 * medallion is tapped.
	 */
	private ArrayList<Spanned> waveTextArray;
	
	/**
	 * Index in waveArray of the wave on the first medallion; the three medallions show indices
	 * pos, pos+1 and pos+2, so it stays between 0 and size-3, or at 0 when fewer than three waves
	 * exist.
	 */
	private int waveArrayPos = 0;
	
	/**
	 * Wave the launch button starts; it is copied from lastSelectedWave on each populate, set by a
	 * medallion tap, or reset to wave_1 when the saved wave is not in the list.
	 */
	private String currentSelectedWave = "wave_1";
	/**
	 * Stored under the key lastSelectedWave in the current ship's preference file, so each ship
	 * remembers its own choice.
	 */
	private String lastSelectedWave = "wave_1";	
	
	private TextView waveTextView; // Will print the name of the current selected wave
	
	private String playerShipType = ""; // Current Ship the player is using
	
	private MenuEntity waveMedallion_1; // Activity Specific menu objects
	private MenuEntity waveMedallion_2;
	private MenuEntity waveMedallion_3;
	private MenuEntity launchButton;
	private MenuEntity shipMedallion;
	
	/**
	 * Scans entityList in insertion order, so when entities overlap the one added first wins;
	 * getIsTouched is asked only of entities on those layers, and null means none of them was hit.
	 */
	private MenuEntity checkForTouchedEntity(float x, float y) {
		// Return the first touched entity that lies on layer 6, 5 or 4
		Iterator<MenuEntity> iterator = entityList.iterator();
		while(iterator.hasNext()) {
			MenuEntity m = iterator.next();
			if(m.getLayer() == 6 && m.getIsTouched(x, y)
					|| m.getLayer() == 5 && m.getIsTouched(x, y)
					|| m.getLayer() == 4 && m.getIsTouched(x, y)) {
				return m;
			}
		}
		return null;
	}
	private void initializeBackgroundEntities() {
		// GUI Backdrop
		entityList.add(new MenuEntity("bg_backdrop", menuSurfaceView, new Point(0, 0), menuContext));
	}
	/**
	 * Every entity starts at (0,0); the wave-specific ones are also kept in fields so later
	 * methods can swap their sprites, and the touch handler recognises each button by these type
	 * strings.
	 */
	private void initializeButtonEntities() {
		// Scroll Up
		entityList.add(new MenuEntity("ui_activity_wavemode_mission_scroll_up_button", menuSurfaceView, new Point(0, 0), menuContext));
		// Scroll Down
		entityList.add(new MenuEntity("ui_activity_wavemode_mission_scroll_down_button", menuSurfaceView, new Point(0, 0), menuContext));
		// Hangar Button
		entityList.add(new MenuEntity("ui_activity_wavemode_hangar_button", menuSurfaceView, new Point(0, 0), menuContext));
		// Launch Ship Button
		launchButton = new MenuEntity("ui_activity_wavemode_launch_button", menuSurfaceView, new Point(0, 0), menuContext);
		entityList.add(launchButton);
		// Ship Medallion - Updated by loadPlayerShip()
		shipMedallion = new MenuEntity("ui_activity_wavemode_ship_medallion", menuSurfaceView, new Point(0, 0), menuContext);
		entityList.add(shipMedallion);
		// Wave Medallions - Updated by updateWaveMedallions()
		waveMedallion_1 = new MenuEntity("ui_activity_wavemode_wave_medallion_1", menuSurfaceView, new Point(0, 0), menuContext);
		entityList.add(waveMedallion_1);
		waveMedallion_2 = new MenuEntity("ui_activity_wavemode_wave_medallion_2", menuSurfaceView, new Point(0, 0), menuContext);
		entityList.add(waveMedallion_2);
		waveMedallion_3 = new MenuEntity("ui_activity_wavemode_wave_medallion_3", menuSurfaceView, new Point(0, 0), menuContext);
		entityList.add(waveMedallion_3);
	}
	private void initializeIconEntities() {
		
	}
	/**
	 * The view is built before layout, so its width and height are still zero here; the global
	 * layout listener in onCreate moves it to its final place, and populateWaveTextArray replaces
	 * this opening text with the selected wave's text.
	 */
	private void initializeTextViews(RelativeLayout rl) {
		// Print the type of mission
		waveTextView = new TextView(menuContext);
		setTextViewPosition();
		waveTextView.setGravity(Gravity.CENTER);
		waveTextView.setTextSize(18);
		waveTextView.setText(Html.fromHtml("Defeat waves of enemy ships, see how far you can go!"));
		
		rl.addView(waveTextView);
	}
	/**
	 * Reads the ship name from the currentShip file, defaulting to pr_frigate; that name then
	 * selects the preference file holding the per-ship wave flags and last selection. The null
	 * check covers calls made before initializeButtonEntities has created the medallion.
	 */
	private void loadPlayerShip() {
		// Load the players current ship
		SharedPreferences shipPreferences = getSharedPreferences("currentShip", MODE_PRIVATE);
		playerShipType = shipPreferences.getString("currentShip", "pr_frigate");
		
		if(shipMedallion != null) {
			shipMedallion.setSpritesheet("ui_hangar_ship_medallion_" + playerShipType);
		}
	}
	/**
	 * Example: if the ship's file has wave_2 and wave_3 set and the endless achievement is not
	 * set, the list becomes [wave_3, wave_2, wave_1]. wave_21 is gated by the shared achievements
	 * file rather than by the ship's file.
	 */
	private void populateWaveArray() { 
		// Get all of the waves that the player has completed, add to list
		waveArray.clear();
		
		// Load the current ship
		SharedPreferences shipPreferences = getSharedPreferences(playerShipType, MODE_PRIVATE);
		SharedPreferences achievementPreferences = getSharedPreferences("achievements", MODE_PRIVATE);
		
		// Priority is set from highest to lowest
		if(achievementPreferences.getBoolean("achiev_127_endless_mode", false)) {
			waveArray.add("wave_21");
		}
		if(shipPreferences.getBoolean("wave_20", false)) {
			waveArray.add("wave_20");
		}
		if(shipPreferences.getBoolean("wave_19", false)) {
			waveArray.add("wave_19");
		}
		if(shipPreferences.getBoolean("wave_18", false)) {
			waveArray.add("wave_18");
		}
		if(shipPreferences.getBoolean("wave_17", false)) {
			waveArray.add("wave_17");
		}
		if(shipPreferences.getBoolean("wave_16", false)) {
			waveArray.add("wave_16");
		}
		if(shipPreferences.getBoolean("wave_15", false)) {
			waveArray.add("wave_15");
		}
		if(shipPreferences.getBoolean("wave_14", false)) {
			waveArray.add("wave_14");
		}
		if(shipPreferences.getBoolean("wave_13", false)) {
			waveArray.add("wave_13");
		}
		if(shipPreferences.getBoolean("wave_12", false)) {
			waveArray.add("wave_12");
		}
		if(shipPreferences.getBoolean("wave_11", false)) {
			waveArray.add("wave_11");
		}
		if(shipPreferences.getBoolean("wave_10", false)) {
			waveArray.add("wave_10");
		}
		if(shipPreferences.getBoolean("wave_9", false)) {
			waveArray.add("wave_9");
		}
		if(shipPreferences.getBoolean("wave_8", false)) {
			waveArray.add("wave_8");
		}
		if(shipPreferences.getBoolean("wave_7", false)) {
			waveArray.add("wave_7");
		}
		if(shipPreferences.getBoolean("wave_6", false)) {
			waveArray.add("wave_6");
		}
		if(shipPreferences.getBoolean("wave_5", false)) {
			waveArray.add("wave_5");
		}
		if(shipPreferences.getBoolean("wave_4", false)) {
			waveArray.add("wave_4");
		}
		if(shipPreferences.getBoolean("wave_3", false)) {
			waveArray.add("wave_3");
		}
		if(shipPreferences.getBoolean("wave_2", false)) {
			waveArray.add("wave_2");
		}
		// Wave #1 is always available
			waveArray.add("wave_1");
		
		// Restores the saved selection; populateWaveTextArray falls back to wave_1 if this wave is
		// not in the freshly built list.
		currentSelectedWave = lastSelectedWave;
	}
	
	/**
	 * Must run after populateWaveArray, since it looks up the selection's index in waveArray to
	 * pick the matching text.
	 */
	private void populateWaveTextArray() {
		waveTextArray.clear();
		// Get the highest wave number the player has reached
		SharedPreferences achievements = getSharedPreferences("achievements", MODE_PRIVATE);
		// Shown only in the endless entry; 0 when nothing has been stored yet.
		int maxWaveNumber = achievements.getInt("achiev_max_waves_reached", 0);
		
		// Load the current ship
		SharedPreferences prefs = getSharedPreferences(playerShipType, MODE_PRIVATE);
		if(achievements.getBoolean("achiev_127_endless_mode", false)) {
			waveTextArray.add(Html.fromHtml("<u>Endless</u><br>Highest Wave Reached: " + maxWaveNumber));
		}
		if(prefs.getBoolean("wave_20", false)) {
			waveTextArray.add(Html.fromHtml("<u>Wave 20</u>"));
		}
		if(prefs.getBoolean("wave_19", false)) {
			waveTextArray.add(Html.fromHtml("<u>Wave 19</u>"));
		}
		if(prefs.getBoolean("wave_18", false)) {
			waveTextArray.add(Html.fromHtml("<u>Wave 18</u>"));
		}
		if(prefs.getBoolean("wave_17", false)) {
			waveTextArray.add(Html.fromHtml("<u>Wave 17</u>"));
		}
		if(prefs.getBoolean("wave_16", false)) {
			waveTextArray.add(Html.fromHtml("<u>Wave 16</u>"));
		}
		if(prefs.getBoolean("wave_15", false)) {
			waveTextArray.add(Html.fromHtml("<u>Wave 15</u>"));
			
		}
		if(prefs.getBoolean("wave_14", false)) {
			waveTextArray.add(Html.fromHtml("<u>Wave 14</u>"));
		}
		if(prefs.getBoolean("wave_13", false)) {
			waveTextArray.add(Html.fromHtml("<u>Wave 13</u>"));
		}
		if(prefs.getBoolean("wave_12", false)) {
			waveTextArray.add(Html.fromHtml("<u>Wave 12</u>"));
		}
		if(prefs.getBoolean("wave_11", false)) {
			waveTextArray.add(Html.fromHtml("<u>Wave 11</u>"));
		}
		if(prefs.getBoolean("wave_10", false)) {
			waveTextArray.add(Html.fromHtml("<u>Wave 10</u>"));
		}
		if(prefs.getBoolean("wave_9", false)) {
			waveTextArray.add(Html.fromHtml("<u>Wave 9</u>"));
		}
		if(prefs.getBoolean("wave_8", false)) {
			waveTextArray.add(Html.fromHtml("<u>Wave 8</u>"));
		}
		if(prefs.getBoolean("wave_7", false)) {
			waveTextArray.add(Html.fromHtml("<u>Wave 7</u>"));
		}
		if(prefs.getBoolean("wave_6", false)) {
			waveTextArray.add(Html.fromHtml("<u>Wave 6</u>"));
		}
		if(prefs.getBoolean("wave_5", false)) {
			waveTextArray.add(Html.fromHtml("<u>Wave 5</u>"));
		}
		if(prefs.getBoolean("wave_4", false)) {
			waveTextArray.add(Html.fromHtml("<u>Wave 4</u>"));
		}
		if(prefs.getBoolean("wave_3", false)) {
			waveTextArray.add(Html.fromHtml("<u>Wave 3</u>"));
		}
		if(prefs.getBoolean("wave_2", false)) {
			waveTextArray.add(Html.fromHtml("<u>Wave 2</u>"));
		}
		// Add Wave 1
			waveTextArray.add(Html.fromHtml("<u>Wave 1</u>"));
				
		if(waveTextView != null) {
			// indexOf returns -1 when the saved wave is missing from the list, for example after
			// switching to a ship that has not unlocked it; get(-1) then throws, and the catch
			// shows the text for wave_1, which is always last in both lists.
			try {
				waveTextView.setText(waveTextArray.get(waveArray.indexOf(lastSelectedWave)));
				
			} catch(IndexOutOfBoundsException e) {
				currentSelectedWave = "wave_1";
				waveTextView.setText(waveTextArray.get(waveArray.indexOf(currentSelectedWave)));
			}
		}
	}
	/**
	 * Places the text left of centre by its own width plus 50 pixels and above centre by its
	 * height; for example a 1280x720 screen with an unmeasured 0x0 view gives (590, 360).
	 */
	private void setTextViewPosition() {
		waveTextView.setX((screenWidth / 2.0f) - (waveTextView.getWidth()) - 50.0f);
		waveTextView.setY((screenHeight / 2.0f) - (waveTextView.getHeight()));
	}
	/**
	 * Example: with five waves and waveArrayPos 2, the medallions show indices 2, 3 and 4. With
	 * fewer than three waves the unused medallions get empty_medallion. waveArray always holds
	 * wave_1, so there is no case for an empty list.
	 */
	private void updateWaveMedallions() {
		// Populate the medallions to the correct color and image based on the wave array
		if(waveArray.size() >= 3) {
			waveMedallion_1.setMedallionSpritesheet(waveArray.get(waveArrayPos));
			waveMedallion_2.setMedallionSpritesheet(waveArray.get(waveArrayPos + 1));
			waveMedallion_3.setMedallionSpritesheet(waveArray.get(waveArrayPos + 2));
		} else if(waveArray.size() == 2) {
			waveMedallion_1.setMedallionSpritesheet(waveArray.get(waveArrayPos));
			waveMedallion_2.setMedallionSpritesheet(waveArray.get(waveArrayPos + 1));
			waveMedallion_3.setMedallionSpritesheet("empty_medallion");			
		} else if(waveArray.size() == 1) {
			waveMedallion_1.setMedallionSpritesheet(waveArray.get(waveArrayPos));
			waveMedallion_2.setMedallionSpritesheet("empty_medallion");	
			waveMedallion_3.setMedallionSpritesheet("empty_medallion");	
		}
	}
	
	
	/**
	 * The ship is loaded after the button entities exist, so loadPlayerShip's null check passes
	 * and the ship medallion gets the current ship's sprite.
	 */
	@Override
	public void initializeEntities() {
		// Activity Name
		activityName = "activity_wavemode";
		
		// Load Background Entities
		initializeBackgroundEntities();
		
		// Load Button Entities
		initializeButtonEntities();
		
		// Load Icon Entities
		initializeIconEntities();
		
		// Load the current ship
		loadPlayerShip();
		
		// Display the correct wave medallions
		updateWaveMedallions();
	}
	
	/**
	 * The ship and its saved wave are read first because populateWaveArray copies lastSelectedWave
	 * and both populate methods open the ship's preference file by name. The lists must exist
	 * before populating, and the text view must be created first so populateWaveTextArray can give
	 * it the selected wave's text.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Load the current ship
		loadPlayerShip();
		
		// Get the last wave the player was on
		SharedPreferences prefs = getSharedPreferences(playerShipType, MODE_PRIVATE);
		lastSelectedWave = prefs.getString("lastSelectedWave", "wave_1");
		
		// Set before the surface view and text view are created, since both are built with it.
		menuContext = this;

		// Surface view that contains all of the visual entities on the screen
		menuSurfaceView = new MenuSurfaceView(menuContext);
		
		// Array to hold all of the players wave levels
		waveArray = new ArrayList <String>();
		waveTextArray = new ArrayList<Spanned>(); 
		
		// Establish the layout that the GUI will be based on
		RelativeLayout rl = new RelativeLayout(this);
		
		// Add the MenuSurfaceView to the GUI layout
		rl.addView(menuSurfaceView);
				
		// Print text on the currently selected wave
		initializeTextViews(rl);
		
		// Set the activity GUI as the current rl layout
		setContentView(rl);
		
		// Populate Arrays
		populateWaveArray();
		populateWaveTextArray();
		
		ViewTreeObserver vto = menuSurfaceView.getViewTreeObserver();
		// The listener is never removed, so on every layout pass it re-measures the text, centres
		// it horizontally on x=625 and puts its bottom edge at y=400, both scaled by the screen
		// factors; for example, with a factor of 1 and a width of 300 pixels, x becomes 475.
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
		    @Override
		    public void onGlobalLayout () {
		    	waveTextView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				waveTextView.setX( (625.0f * XscaleFactor) - (waveTextView.getMeasuredWidth() / 2));
				waveTextView.setY( (400.0f * YscaleFactor) - (waveTextView.getHeight()));
		    }
		});
	}
	
	/**
	 * Reloads the ship and its saved wave because either may have changed while another screen was
	 * open, then rebuilds the lists and medallions; the null checks skip any of these that do not
	 * exist yet.
	 */
	@Override
	public void onResume() {
		// Load the current ship
		loadPlayerShip();
		
		// Get the last wave the player was on
		SharedPreferences prefs = getSharedPreferences(playerShipType, MODE_PRIVATE);
		lastSelectedWave = prefs.getString("lastSelectedWave", "wave_1");

		if(waveArray != null) {
			populateWaveArray();
			// Clamps the window so the last three waves stay in view after the list shrinks: 10
			// waves with pos 8 gives 7, and with 2 waves min gives -1, which max raises to 0.
			waveArrayPos = Math.max(0, Math.min(waveArrayPos, waveArray.size() - 3));
		}
		if(waveTextArray != null) {
			populateWaveTextArray();
		}
		if(waveMedallion_1 != null) {
			updateWaveMedallions();
		}
		// Starts the menu thread last, so that it finds the lists and medallions complete.
		super.onResume();
	}

	/**
	 * Every pointer in the event is checked, and only ACTION_DOWN acts. Medallion taps use one
	 * index for both waveArray and waveTextArray, relying on the two lists being parallel. The
	 * method returns false on every path.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		
		String entityType;
		// Check for button selection
		int pointerCount = event.getPointerCount();
		for(int p = 0; p < pointerCount; p++) {
			MenuEntity touched = checkForTouchedEntity(event.getX(p), event.getY(p));
			if(touched != null) {
				// Confirm touch location is correct according to MotionEvent
				entityType = touched.getEntityType();
				if(entityType.equals("ui_activity_wavemode_mission_scroll_up_button") && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
					if(waveArrayPos > 0) {
						waveArrayPos--;
						updateWaveMedallions();
					}
				} else if(entityType.equals("ui_activity_wavemode_mission_scroll_down_button") && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
					// Stops once the third medallion shows the last wave, so waveArrayPos never
					// exceeds size-3.
					if(waveArrayPos + 3 < waveArray.size()) {
						waveArrayPos++;
						updateWaveMedallions();
					}
				} else if(entityType.equals("ui_activity_wavemode_wave_medallion_1") && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
					// currentSelectedWave drives the launch button and lastSelectedWave is what
					// gets saved; both take the tapped wave.
					currentSelectedWave = waveArray.get(waveArrayPos);
					lastSelectedWave = waveArray.get(waveArrayPos);
					// Save the last selected wave number
					SharedPreferences.Editor editor = getSharedPreferences(playerShipType, MODE_PRIVATE).edit();
					editor.putString("lastSelectedWave", lastSelectedWave);
					// commit writes synchronously, so the saved selection is stored before the
					// handler moves on.
					editor.commit();
					
					waveTextView.setText(waveTextArray.get(waveArrayPos));
				} else if(entityType.equals("ui_activity_wavemode_wave_medallion_2") && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
					// Without a second wave this medallion shows empty_medallion; returning here
					// avoids reading past the end of the list.
					if(waveArray.size() < 2) {
						return false;
					}
					currentSelectedWave = waveArray.get(waveArrayPos + 1);
					lastSelectedWave = waveArray.get(waveArrayPos + 1);
					// Save the last selected wave number
					SharedPreferences.Editor editor = getSharedPreferences(playerShipType, MODE_PRIVATE).edit();
					editor.putString("lastSelectedWave", lastSelectedWave);
					editor.commit();
					
					waveTextView.setText(waveTextArray.get(waveArrayPos + 1));
				} else if(entityType.equals("ui_activity_wavemode_wave_medallion_3") && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
					if(waveArray.size() < 3) {
						return false;
					}
					currentSelectedWave = waveArray.get(waveArrayPos + 2);
					lastSelectedWave = waveArray.get(waveArrayPos + 2);
					// Save the last selected wave number
					SharedPreferences.Editor editor = getSharedPreferences(playerShipType, MODE_PRIVATE).edit();
					editor.putString("lastSelectedWave", lastSelectedWave);
					editor.commit();
					
					waveTextView.setText(waveTextArray.get(waveArrayPos + 2));
				} else if(entityType.contains("launch") && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
					if(currentSelectedWave.equals("wave_1")) {
						Intent intent = new Intent("evrotra.apps.p7ghoul.evrotra.WAVE1");
						intent.putExtra("mapName", "map_wave_1");
						startActivity(intent);
					} else if(currentSelectedWave.equals("wave_2")) {
						Intent intent = new Intent("evrotra.apps.p7ghoul.evrotra.WAVE2");
						intent.putExtra("mapName", "map_wave_2");
						startActivity(intent);
					} else if(currentSelectedWave.equals("wave_3")) {
						Intent intent = new Intent("evrotra.apps.p7ghoul.evrotra.WAVE3");
						intent.putExtra("mapName", "map_wave_3");
						startActivity(intent);
					} else if(currentSelectedWave.equals("wave_4")) {
						Intent intent = new Intent("evrotra.apps.p7ghoul.evrotra.WAVE4");
						intent.putExtra("mapName", "map_wave_4");
						startActivity(intent);
					} else if(currentSelectedWave.equals("wave_5")) {
						Intent intent = new Intent("evrotra.apps.p7ghoul.evrotra.WAVE5");
						intent.putExtra("mapName", "map_wave_5");
						startActivity(intent);
					} else if(currentSelectedWave.equals("wave_6")) {
						Intent intent = new Intent("evrotra.apps.p7ghoul.evrotra.WAVE6");
						intent.putExtra("mapName", "map_wave_6");
						startActivity(intent);
					} else if(currentSelectedWave.equals("wave_7")) {
						Intent intent = new Intent("evrotra.apps.p7ghoul.evrotra.WAVE7");
						intent.putExtra("mapName", "map_wave_7");
						startActivity(intent);
					} else if(currentSelectedWave.equals("wave_8")) {
						Intent intent = new Intent("evrotra.apps.p7ghoul.evrotra.WAVE8");
						intent.putExtra("mapName", "map_wave_8");
						startActivity(intent);
					} else if(currentSelectedWave.equals("wave_9")) {
						Intent intent = new Intent("evrotra.apps.p7ghoul.evrotra.WAVE9");
						intent.putExtra("mapName", "map_wave_9");
						startActivity(intent);
					} else if(currentSelectedWave.equals("wave_10")) {
						Intent intent = new Intent("evrotra.apps.p7ghoul.evrotra.WAVE10");
						intent.putExtra("mapName", "map_wave_10");
						startActivity(intent);
					} else if(currentSelectedWave.equals("wave_11")) {
						Intent intent = new Intent("evrotra.apps.p7ghoul.evrotra.WAVE11");
						intent.putExtra("mapName", "map_wave_11");
						startActivity(intent);
					} else if(currentSelectedWave.equals("wave_12")) {
						Intent intent = new Intent("evrotra.apps.p7ghoul.evrotra.WAVE12");
						intent.putExtra("mapName", "map_wave_12");
						startActivity(intent);
					} else if(currentSelectedWave.equals("wave_13")) {
						Intent intent = new Intent("evrotra.apps.p7ghoul.evrotra.WAVE13");
						intent.putExtra("mapName", "map_wave_13");
						startActivity(intent);
					} else if(currentSelectedWave.equals("wave_14")) {
						Intent intent = new Intent("evrotra.apps.p7ghoul.evrotra.WAVE14");
						intent.putExtra("mapName", "map_wave_14");
						startActivity(intent);
					} else if(currentSelectedWave.equals("wave_15")) {
						Intent intent = new Intent("evrotra.apps.p7ghoul.evrotra.WAVE15");
						intent.putExtra("mapName", "map_wave_15");
						startActivity(intent);
					} else if(currentSelectedWave.equals("wave_16")) {
						Intent intent = new Intent("evrotra.apps.p7ghoul.evrotra.WAVE16");
						intent.putExtra("mapName", "map_wave_16");
						startActivity(intent);
					} else if(currentSelectedWave.equals("wave_17")) {
						Intent intent = new Intent("evrotra.apps.p7ghoul.evrotra.WAVE17");
						intent.putExtra("mapName", "map_wave_17");
						startActivity(intent);
					} else if(currentSelectedWave.equals("wave_18")) {
						Intent intent = new Intent("evrotra.apps.p7ghoul.evrotra.WAVE18");
						intent.putExtra("mapName", "map_wave_18");
						startActivity(intent);
					} else if(currentSelectedWave.equals("wave_19")) {
						Intent intent = new Intent("evrotra.apps.p7ghoul.evrotra.WAVE19");
						intent.putExtra("mapName", "map_wave_19");
						startActivity(intent);
					} else if(currentSelectedWave.equals("wave_20")) {
						Intent intent = new Intent("evrotra.apps.p7ghoul.evrotra.WAVE20");
						intent.putExtra("mapName", "map_wave_20");
						startActivity(intent);
					} else if(currentSelectedWave.equals("wave_21")) {
						Intent intent = new Intent("evrotra.apps.p7ghoul.evrotra.WAVE21");
						// A roll of 1 picks map_endless_1, and a roll equal to endlessMaps.length
						// picks the last map.
						intent.putExtra("mapName", endlessMaps[(new DiceRoller().rollTotal(1, endlessMaps.length))-1]);
						startActivity(intent);
					}
				}
			}
		}
		
		return false;
	}
}
