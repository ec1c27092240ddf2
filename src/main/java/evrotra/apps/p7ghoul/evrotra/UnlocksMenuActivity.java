/*
 * Reads the player's saved statistics and shows an achievements screen: a header with counts and a
 * percentage, a grid of achievement cells, and a hidden popup that describes a cell when it is
 * tapped. onCreate measures the display and builds a screen-sized RelativeLayout. It then calls
 * the setup methods in the order header, grid, popup, and finally loads the statistics from
 * SharedPreferences. A tap on a grid cell passes the cell's position to setPopupMessage, which
 * fills the shared popupMessage field from the counters and check markers stored by getStatistics,
 * and then shows the popup.
 */
package evrotra.apps.p7ghoul.evrotra;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * All views are built in code with no XML layout, so every size, padding and placement is set in
 * the setup methods below.
 */
public class UnlocksMenuActivity extends Activity {
	// Layout
	private RelativeLayout layout;
	/**
	 * Built in setupGridView, whose click listener reads popupView only when a tap happens, so
	 * popupView may still be null while the grid is being built.
	 */
	private GridView gridview;
	private TextView header;
	/**
	 * Starts as GONE and becomes VISIBLE on the first grid tap.
	 */
	private PopupView popupView;
	/**
	 * Display size in pixels, taken in onCreate before any view exists, because both the root
	 * layout and PopupView are sized from it.
	 */
	private int screenWidth, screenHeight;
	/**
	 * Set to this activity in onCreate; setupGridView builds its GridView, adapter and preference
	 * lookup from it, so the assignment must come before that call.
	 */
	private Context context;
	
	// Display data
	private int totalAchievs = 0;
	/**
	 * Read from the "achievements" preferences in setupGridView and used only for the header text.
	 */
	private int completedAchievs = 0;
	/**
	 * Lifetime counters loaded by getStatistics and used as the progress numbers in the death and
	 * kill popups.
	 */
	private int totalPlayerDeaths, totalPlayerKills;
	/**
	 * Each holds either check or no_check, chosen by getStatistics from one saved kill flag, and
	 * is written before the matching ship name in popups 14 to 16.
	 */
	private String check_harrasser, check_guard, check_prospector, check_cruiser,
				   check_decree, check_hammer, check_phantom, check_minelayer,
				   check_seeker, check_scavenger, check_stinger, check_sv_cruiser;
	/**
	 * Marker characters placed before each listed ship: check when that kill flag is saved as
	 * true, no_check otherwise.
	 */
	private final String check = "\u043E", no_check = "\u0489";
	/**
	 * Shared between setPopupMessage, which writes it, and the code that copies it into popupView;
	 * it starts empty so the popup is created with no text.
	 */
	private String popupMessage = "";
	
	/**
	 * Saved from the window manager in onCreate; only its size is used here.
	 */
	public Display gameScreen;
	
	// Get and set variables for the statistics achievements
	private void getStatistics() {
		// Get persistent data
		totalPlayerDeaths = this.getSharedPreferences("playerDeaths", Activity.MODE_PRIVATE).getInt("playerDeaths", 0);
		// Each counter has its own preferences file with a key of the same name, and a missing
		// value reads as 0, so a new player sees 0 progress.
		totalPlayerKills = this.getSharedPreferences("totalPlayerKills", Activity.MODE_PRIVATE).getInt("totalPlayerKills", 0);
		
		// A missing flag reads as false and gives no_check, so a ship counts as killed only once
		// its flag has been written as true.
		if (getSharedPreferences("vermeer_killed", Activity.MODE_PRIVATE).getBoolean("vc_harrasser_killed", false))
			check_harrasser = check;
		else check_harrasser = no_check;
		if (getSharedPreferences("vermeer_killed", Activity.MODE_PRIVATE).getBoolean("vc_guard_killed", false))
			check_guard = check;
		else check_guard = no_check;
		if (getSharedPreferences("vermeer_killed", Activity.MODE_PRIVATE).getBoolean("vc_prospector_killed", false))
			check_prospector = check;
		else check_prospector = no_check;
		if (getSharedPreferences("vermeer_killed", Activity.MODE_PRIVATE).getBoolean("vc_cruiser_killed", false))
			check_cruiser = check;
		else check_cruiser = no_check;
		
		// The same pattern is used for the second group, whose four flags live in the
		// "royals_killed" file.
		if (getSharedPreferences("royals_killed", Activity.MODE_PRIVATE).getBoolean("rf_decree_killed", false))
			check_decree = check;
		else check_decree = no_check;
		if (getSharedPreferences("royals_killed", Activity.MODE_PRIVATE).getBoolean("rf_hammer_killed", false))
			check_hammer = check;
		else check_hammer = no_check;
		if (getSharedPreferences("royals_killed", Activity.MODE_PRIVATE).getBoolean("rf_phantom_killed", false))
			check_phantom = check;
		else check_phantom = no_check;
		if (getSharedPreferences("royals_killed", Activity.MODE_PRIVATE).getBoolean("rf_minelayer_killed", false))
			check_minelayer = check;
		else check_minelayer = no_check;
		
		// The third group reads from "savages_killed"; sv_cruiser_killed gets its own field,
		// check_sv_cruiser, so it does not collide with the Vermeer cruiser flag.
		if (getSharedPreferences("savages_killed", Activity.MODE_PRIVATE).getBoolean("sv_seeker_killed", false))
			check_seeker = check;
		else check_seeker = no_check;
		if (getSharedPreferences("savages_killed", Activity.MODE_PRIVATE).getBoolean("sv_scavenger_killed", false))
			check_scavenger = check;
		else check_scavenger = no_check;
		if (getSharedPreferences("savages_killed", Activity.MODE_PRIVATE).getBoolean("sv_stinger_killed", false))
			check_stinger = check;
		else check_stinger = no_check;
		if (getSharedPreferences("savages_killed", Activity.MODE_PRIVATE).getBoolean("sv_cruiser_killed", false))
			check_sv_cruiser = check;
		else check_sv_cruiser = no_check;
	}
	
	/**
	 * Chooses the description only from the tapped cell's grid position. The text stays correct
	 * only while the grid adapter lists its cells in this same order: 0 to 1 deaths, 2 to 5 acts,
	 * 6 to 9 kills, 10 to 13 fleet unlocks, 14 to 16 kill sets, 17 to 18 hull, 19 to 23 waves, 24
	 * to 108 per-ship wave tiers, and 109 to 127 unlocks.
	 */
	private void setPopupMessage(int position) {
		// Each string is a title, a blank line and then the requirement; the popup shows the text
		// exactly as built here.
		switch(position) {
		case 0: 
			popupMessage = "NOBLE SACRIFICE\n\nDied for the first time.";
			break;
		case 1:
			// The displayed progress is capped at the goal, so 14 deaths shows as "10/10" and
			// never goes past the target.
			popupMessage = "UNSUNG HEROES\n\nDied " + Math.min(totalPlayerDeaths, 10) + "/10 times.";
			break;
		case 2:
			popupMessage = "CAPTAIN\n\nFinished Act 1: Graveyard.";
			break;
		case 3:
			popupMessage = "SECOND CAPTAIN\n\nFinished Act 2: Unexpected Complications.";
			break;
		case 4:
			popupMessage = "FIRST CAPTAIN\n\nFinished Act 3: A Taste of Things to Come.";
			break;
		case 5:
			popupMessage = "LONE WOLF\n\nFinished Act 4: The Last Stand.";
			break;
		case 6:
			// Cases 6 to 8 cap the count at their own goal, so with 250 kills they show 10/10,
			// 100/100 and 150/1000.
			popupMessage = "FOLK HERO\n\nGet 10 kills.\n(" + Math.min(totalPlayerKills, 10) + "/10)";
			break;
		case 7:
			popupMessage = "WAYSTATION HERO\n\nGet 100 kills.\n(" + Math.min(totalPlayerKills, 100) + "/100)";
			break;
		case 8:
			popupMessage = "LEGENDARY\n\nGet 1000 kills.\n(" + Math.min(totalPlayerKills, 1000) + "/1000)";
			break;
		case 9:
			// This count is not capped, so 12000 kills shows "12000/9000".
			popupMessage = "TIMELESS LEGEND\n\nGet over 9000 kills.\n(" + totalPlayerKills + "/9000)";
			break;
		case 10:
			popupMessage = "WELL CONNECTED\n\nUnlock every Praught-Rickens ship.";
			break;
		case 11:
			popupMessage = "DUE REWARDS\n\nUnlock every Vermeer ship.";
			break;
		case 12: 
			popupMessage = "KINGS PARDON\n\nUnlock every Royal ship.";
			break;
		case 13:
			popupMessage = "ONE TRIBE\n\nUnlock every Savage ship.";
			break;
		case 14: 
			// Builds a checklist of four lines, each starting with the marker chosen in
			// getStatistics; the trailing spaces on each line pad the entries to similar widths.
			popupMessage = "IT'S JUST BUSINESS\n\nKill one of each Vermeer\n " +
					check_harrasser + " Vermeer Harasser     \n" + check_guard + " Vermeer Guardian    \n" 
					+ check_prospector + " Vermeer Surveyor\n" + check_cruiser + " Vermeer Cruiser       ";
			break;
		case 15:
			// Padded with runs of tabs instead of spaces, and a different number per line, so the
			// four lines come out at similar lengths.
			popupMessage = "BLUE BLOOD\n\nKill one of each Royal\n " +
					check_decree + " Royal Decree\t\t\t\t\t\t\t\t\n" + check_hammer + " Royal Majestic Hammer\n" 
					+ check_phantom + " Royal Phantom\t\t\t\t\t\t\n" + check_minelayer + " Royal Minelayer\t\t\t\t\t";
			break;
		case 16:
			popupMessage = "SHOW OF FORCE\n\nKill one of each Savage\n " +
					check_seeker + " Savage Seeker\t\t\t\t\n" + check_scavenger + " Savage Scavenger\t\n" 
					+ check_stinger + " Savage Stinger\t\t\t\n" + check_sv_cruiser + " Savage Cruiser\t\t\t";
			break;
		case 17: 
			// Cases 17 and 18 are fixed texts with no progress value.
			popupMessage = "LUCK HAD NOTHING TO DO WITH IT\n\nSurvive with 1 hull point remaining";
			break;
		case 18: 
			popupMessage = "LUCKY ESCAPE\n\nSurvive with 2 hull points remaining";
			break;
		case 19: 
			// Cases 19 to 23 cover the wave milestones 1, 5, 10, 15 and 20, without naming a ship.
			popupMessage = "FLIGHT OFFICER\n\nComplete Wave 1.";
			break;
		case 20:
			popupMessage = "HOT SHOT\n\nComplete Wave 5.";
			break;
		case 21: 
			popupMessage = "ACE\n\nComplete Wave 10.";
			break;
		case 22: 
			popupMessage = "COMMODORE\n\nComplete Wave 15.";
			break;
		case 23:
			popupMessage = "FLEET MARSHAL\n\nComplete Wave 20.";
			break;
		case 24:
			// From here to case 108 each ship has a block of five cases in the same wave order 1,
			// 5, 10, 15, 20. The block for a ship starts at 24 + 5 × its index, so the Procyon
			// block starts at 29 and the Ross block at 34.
			popupMessage = "JOURNEYMAN\n\nComplete Wave 1 with the Lacaille Class Frigate.";
			break;
		case 25:
			popupMessage = "SENIOR JOURNEYMAN\n\nComplete Wave 5 with the Lacaille Class Frigate.";
			break;
		case 26:
			popupMessage = "SPECIALIST\n\nComplete Wave 10 with the Lacaille Class Frigate.";
			break;
		case 27:
			popupMessage = "MASTER\n\nComplete Wave 15 with the Lacaille Class Frigate.";
			break;
		case 28:
			popupMessage = "GRAND MASTER\n\nComplete Wave 20 with the Lacaille Class Frigate.";
			break;
		case 29:
			popupMessage = "JOURNEYMAN\n\nComplete Wave 1 with the Procyon Class Picket.";
			break;
		case 30:
			popupMessage = "SENIOR JOURNEYMAN\n\nComplete Wave 5 with the Procyon Class Picket.";
			break;
		case 31:
			popupMessage = "SPECIALIST\n\nComplete Wave 10 with the Procyon Class Picket.";
			break;
		case 32:
			popupMessage = "MASTER\n\nComplete Wave 15 with the Procyon Class Picket.";
			break;
		case 33:
			popupMessage = "GRAND MASTER\n\nComplete Wave 20 with the Procyon Class Picket.";
			break;
		case 34:
			popupMessage = "JOURNEYMAN\n\nComplete Wave 1 with the Ross Class Picket.";
			break;
		case 35:
			popupMessage = "SENIOR JOURNEYMAN\n\nComplete Wave 5 with the Ross Class Picket.";
			break;
		case 36:
			popupMessage = "SPECIALIST\n\nComplete Wave 10 with the Ross Class Picket.";
			break;
		case 37:
			popupMessage = "MASTER\n\nComplete Wave 15 with the Ross Class Picket.";
			break;
		case 38:
			popupMessage = "GRAND MASTER\n\nComplete Wave 20 with the Ross Class Picket.";
			break;
		case 39:
			popupMessage = "JOURNEYMAN\n\nComplete Wave 1 with the Shoemaker Class Frigate.";
			break;
		case 40:
			popupMessage = "SENIOR JOURNEYMAN\n\nComplete Wave 5 with the Shoemaker Class Frigate.";
			break;
		case 41:
			popupMessage = "SPECIALIST\n\nComplete Wave 10 with the Shoemaker Class Frigate.";
			break;
		case 42:
			popupMessage = "MASTER\n\nComplete Wave 15 with the Shoemaker Class Frigate.";
			break;
		case 43:
			popupMessage = "GRAND MASTER\n\nComplete Wave 20 with the Shoemaker Class Frigate.";
			break;
		case 44:
			popupMessage = "JOURNEYMAN\n\nComplete Wave 1 with the Nova Class Frigate.";
			break;
		case 45:
			popupMessage = "SENIOR JOURNEYMAN\n\nComplete Wave 5 with the Nova Class Frigate.";
			break;
		case 46:
			popupMessage = "SPECIALIST\n\nComplete Wave 10 with the Nova Class Frigate.";
			break;
		case 47:
			popupMessage = "MASTER\n\nComplete Wave 15 with the Nova Class Frigate.";
			break;
		case 48:
			popupMessage = "GRAND MASTER\n\nComplete Wave 20 with the Nova Class Frigate.";
			break;
		case 49:
			popupMessage = "JOURNEYMAN\n\nComplete Wave 1 with the Yidilzi Class Frigate.";
			break;
		case 50:
			popupMessage = "SENIOR JOURNEYMAN\n\nComplete Wave 5 with the Yidilzi Class Frigate.";
			break;
		case 51:
			popupMessage = "SPECIALIST\n\nComplete Wave 10 with the Yidilzi Class Frigate.";
			break;
		case 52:
			popupMessage = "MASTER\n\nComplete Wave 15 with the Yidilzi Class Frigate.";
			break;
		case 53:
			popupMessage = "GRAND MASTER\n\nComplete Wave 20 with the Yidilzi Class Frigate.";
			break;
		case 54:
			popupMessage = "JOURNEYMAN\n\nComplete Wave 1 with the Harasser Class Picket.";
			break;
		case 55:
			popupMessage = "SENIOR JOURNEYMAN\n\nComplete Wave 5 with the Harasser Class Picket.";
			break;
		case 56:
			popupMessage = "SPECIALIST\n\nComplete Wave 10 with the Harasser Class Picket.";
			break;
		case 57:
			popupMessage = "MASTER\n\nComplete Wave 15 with the Harasser Class Picket.";
			break;
		case 58:
			popupMessage = "GRAND MASTER\n\nComplete Wave 20 with the Harasser Class Picket.";
			break;
		case 59:
			popupMessage = "JOURNEYMAN\n\nComplete Wave 1 with the Guardian Class Frigate.";
			break;
		case 60:
			popupMessage = "SENIOR JOURNEYMAN\n\nComplete Wave 5 with the Guardian Class Frigate.";
			break;
		case 61:
			popupMessage = "SPECIALIST\n\nComplete Wave 10 with the Guardian Class Frigate.";
			break;
		case 62:
			popupMessage = "MASTER\n\nComplete Wave 15 with the Guardian Class Frigate.";
			break;
		case 63:
			popupMessage = "GRAND MASTER\n\nComplete Wave 20 with the Guardian Class Frigate.";
			break;
		case 64:
			popupMessage = "JOURNEYMAN\n\nComplete Wave 1 with the Vermeer Cruiser.";
			break;
		case 65:
			popupMessage = "SENIOR JOURNEYMAN\n\nComplete Wave 5 with the Vermeer Cruiser.";
			break;
		case 66:
			popupMessage = "SPECIALIST\n\nComplete Wave 10 with the Vermeer Cruiser.";
			break;
		case 67:
			popupMessage = "MASTER\n\nComplete Wave 15 with the Vermeer Cruiser.";
			break;
		case 68:
			popupMessage = "GRAND MASTER\n\nComplete Wave 20 with the Vermeer Cruiser.";
			break;
		case 69:
			popupMessage = "JOURNEYMAN\n\nComplete Wave 1 with the Decree Class Picket.";
			break;
		case 70:
			popupMessage = "SENIOR JOURNEYMAN\n\nComplete Wave 5 with the Decree Class Picket.";
			break;
		case 71:
			popupMessage = "SPECIALIST\n\nComplete Wave 10 with the Decree Class Picket.";
			break;
		case 72:
			popupMessage = "MASTER\n\nComplete Wave 15 with the Decree Class Picket.";
			break;
		case 73:
			popupMessage = "GRAND MASTER\n\nComplete Wave 20 with the Decree Class Picket.";
			break;
		case 74:
			popupMessage = "JOURNEYMAN\n\nComplete Wave 1 with the Majestic Hammer.";
			break;
		case 75:
			popupMessage = "SENIOR JOURNEYMAN\n\nComplete Wave 5 with the Majestic Hammer.";
			break;
		case 76:
			popupMessage = "SPECIALIST\n\nComplete Wave 10 with the Majestic Hammer.";
			break;
		case 77:
			popupMessage = "MASTER\n\nComplete Wave 15 with the Majestic Hammer.";
			break;
		case 78:
			popupMessage = "GRAND MASTER\n\nComplete Wave 20 with the Majestic Hammer.";
			break;
		case 79:
			popupMessage = "JOURNEYMAN\n\nComplete Wave 1 with the Phantom Class Cruiser.";
			break;
		case 80:
			popupMessage = "SENIOR JOURNEYMAN\n\nComplete Wave 5 with the Phantom Class Cruiser.";
			break;
		case 81:
			popupMessage = "SPECIALIST\n\nComplete Wave 10 with the Phantom Class Cruiser.";
			break;
		case 82:
			popupMessage = "MASTER\n\nComplete Wave 15 with the Phantom Class Cruiser.";
			break;
		case 83:
			popupMessage = "GRAND MASTER\n\nComplete Wave 20 with the Phantom Class Cruiser.";
			break;
		case 84:
			popupMessage = "JOURNEYMAN\n\nComplete Wave 1 with the Savage Stinger.";
			break;
		case 85:
			popupMessage = "SENIOR JOURNEYMAN\n\nComplete Wave 5 with the Savage Stinger.";
			break;
		case 86:
			popupMessage = "SPECIALIST\n\nComplete Wave 10 with the Savage Stinger.";
			break;
		case 87:
			popupMessage = "MASTER\n\nComplete Wave 15 with the Savage Stinger.";
			break;
		case 88:
			popupMessage = "GRAND MASTER\n\nComplete Wave 20 with the Savage Stinger.";
			break;
		case 89:
			popupMessage = "JOURNEYMAN\n\nComplete Wave 1 with the Savage Seeker.";
			break;
		case 90:
			popupMessage = "SENIOR JOURNEYMAN\n\nComplete Wave 5 with the Savage Seeker.";
			break;
		case 91:
			popupMessage = "SPECIALIST\n\nComplete Wave 10 with the Savage Seeker.";
			break;
		case 92:
			popupMessage = "MASTER\n\nComplete Wave 15 with the Savage Seeker.";
			break;
		case 93:
			popupMessage = "GRAND MASTER\n\nComplete Wave 20 with the Savage Seeker.";
			break;
		case 94:
			popupMessage = "JOURNEYMAN\n\nComplete Wave 1 with the Savage Scavenger.";
			break;
		case 95:
			popupMessage = "SENIOR JOURNEYMAN\n\nComplete Wave 5 with the Savage Scavenger.";
			break;
		case 96:
			popupMessage = "SPECIALIST\n\nComplete Wave 10 with the Savage Scavenger.";
			break;
		case 97:
			popupMessage = "MASTER\n\nComplete Wave 15 with the Savage Scavenger.";
			break;
		case 98:
			popupMessage = "GRAND MASTER\n\nComplete Wave 20 with the Savage Scavenger.";
			break;
		case 99:
			popupMessage = "JOURNEYMAN\n\nComplete Wave 1 with the Confidence Class.";
			break;
		case 100:
			popupMessage = "SENIOR JOURNEYMAN\n\nComplete Wave 5 with the Confidence Class.";
			break;
		case 101:
			popupMessage = "SPECIALIST\n\nComplete Wave 10 with the Confidence Class.";
			break;
		case 102:
			popupMessage = "MASTER\n\nComplete Wave 15 with the Confidence Class.";
			break;
		case 103:
			popupMessage = "GRAND MASTER\n\nComplete Wave 20 with the Confidence Class.";
			break;
		case 104:
			popupMessage = "JOURNEYMAN\n\nComplete Wave 1 with the Selfish Sister.";
			break;
		case 105:
			popupMessage = "SENIOR JOURNEYMAN\n\nComplete Wave 5 with the Selfish Sister.";
			break;
		case 106:
			popupMessage = "SPECIALIST\n\nComplete Wave 10 with the Selfish Sister.";
			break;
		case 107:
			popupMessage = "MASTER\n\nComplete Wave 15 with the Selfish Sister.";
			break;
		case 108:
			popupMessage = "GRAND MASTER\n\nComplete Wave 20 with the Selfish Sister.";
			break;
		case 109:
			// Cases 109 to 127 describe how each ship or mode is unlocked; they are not in story
			// order, for example Procyon is at 125.
			popupMessage = "WANDERER\n\nComplete Wave 20 to unlock the Selfish Sister.";
			break;
		case 110:
			// The fourth ship's popup follows the same title-and-requirement layout as the other
			// unlock entries.
			popupMessage = "LACAILLE CLASS FRIGATE\n\nComplete the Tutorial to unlock the Lacaille Class Frigate.";
			break;
		case 111:
			popupMessage = "HARASSER CLASS PICKET\n\nComplete Wave 1 to unlock the Harasser Class Picket.";
			break;
		case 112:
			popupMessage = "GUARDIAN CLASS FRIGATE\n\nComplete Act 1 Mission 2 to unlock the Guardian Class Frigate.";
			break;
		case 113:
			popupMessage = "ROSS CLASS PICKET\n\nComplete Act 1 Mission 6 to unlock the Ross Class Picket.";
			break;
		case 114:
			popupMessage = "SEEKER CLASS RAIDER\n\nComplete Act 1 Mission 7 to unlock the Seeker Class Raider.";
			break;
		case 115:
			popupMessage = "NOVA CLASS FRIGATE\n\nComplete Act 2 Mission 1 to unlock the Nova Class Frigate.";
			break;
		case 116:
			popupMessage = "SHOEMAKER CLASS FRIGATE\n\nComplete Act 2 Mission 4 to unlock the Shoemaker Class Frigate.";
			break;
		case 117:
			popupMessage = "YIDILZI CLASS FRIGATE\n\nComplete Act 2 Mission 7 to unlock the Yidilzi Class Frigate.";
			break;
		case 118:
			popupMessage = "DECREE CLASS PICKET\n\nComplete Act 2 Mission 9 to unlock the Decree Class Picket.";
			break;
		case 119:
			popupMessage = "VERMEER CRUISER\n\nComplete Act 2 Mission 11 to unlock the Vermeer Cruiser.";
			break;
		case 120:
			popupMessage = "SCAVENGER\n\nComplete Act 3 Mission 2 to unlock the Scavenger.";
			break;
		case 121:
			popupMessage = "MAJESTIC HAMMER\n\nComplete Act 3 Mission 6 to unlock the Majestic Hammer.";
			break;
		case 122:
			popupMessage = "SAVAGE STINGER\n\nComplete Act 4 Mission 2 to unlock the Savage Stinger.";
			break;
		case 123:
			popupMessage = "PHANTOM CLASS CRUISER\n\nComplete Act 4 Mission 4 to unlock the Phantom Class Cruiser.";
			break;
		case 124:
			popupMessage = "SAVAGE CRUISER\n\nComplete Act 4 Mission 7 to unlock the Savage Cruiser.";
			break;
		case 125:
			popupMessage = "PROCYON CLASS PICKET\n\nComplete Act 1 Mission 4 to unlock the Procyon Class Picket.";
			break;
		case 126: 
			popupMessage = "CONFIDENCE CLASS\n\nComplete Wave 10 to unlock the Confidence Class.";
			break;
		case 127:
			popupMessage = "UNLOCK ENDLESS MODE\n\nComplete Wave 20 with any ship to unlock Endless Mode.";
			break;
		// Any position outside 0 to 127 leaves the popup empty, and it is still shown.
		default: 
			popupMessage = "";
			break;
		}
	}

	// Set up the gridview with adapter
	private void setupGridView() {
		// Created with the activity stored in context, so onCreate must assign context before this
		// call.
		gridview = new GridView(context);

		gridview.setGravity(Gravity.CENTER);
		// Padding and column width are raw pixels, not density-scaled, so the grid looks different
		// in size on screens of different density.
		gridview.setPadding(80, 80, 80, 40);
		gridview.setColumnWidth(109);
		// The column count is however many 109-pixel columns fit the width.
		gridview.setNumColumns(GridView.AUTO_FIT);

		// The drawable is drawn behind the pressed or selected cell.
		gridview.setSelector(R.drawable.achiev_selector);
		// The adapter supplies the cell views, and their order is what the positions in
		// setPopupMessage refer to.
		gridview.setAdapter(new AchievementAdapter(context));
		
		// Each tap rebuilds the message from the current field values and then shows the popup.
		// Because the statistics are loaded at the end of onCreate, they are already in place by
		// the time a tap can arrive.
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
			        int position, long id) {
				setPopupMessage(position);
				// popupView is read here at tap time, which is why it can be built after the grid.
				popupView.setText(popupMessage);
				popupView.setVisibility(View.VISIBLE);
			}
		});
		// Fills the header text here, so setupHeader must already have created header or this
		// method fails.
		SharedPreferences stats = context.getSharedPreferences("achievements", Activity.MODE_PRIVATE); 
		// Defaults to 1 when the key is missing, so the percentage below does not divide by zero
		// for a new player and shows 0/1 and 0%.
		totalAchievs = stats.getInt("totalAchievs", 1);
		completedAchievs = stats.getInt("completedAchievs", 0);
		// The percentage uses integer division and rounds down, so 37 of 128 gives 3700 / 128 =
		// 28%.
		header.setText("Achievements Unlocked: " + completedAchievs + "/" + totalAchievs + "\t\tProgress: " 
							+ (completedAchievs * 100 / totalAchievs) + "%");
	}
	
	/**
	 * Only creates and positions the header; its text is set later by setupGridView.
	 */
	private void setupHeader() {
		// The size 26 is in scaled pixels, the default unit of setTextSize(float).
		header = new TextView(this);
		header.setTextSize(26);
		header.setPadding(0, 25, 0, 25);
		// setPaintFlags replaces the whole flag set, so FAKE_BOLD_TEXT_FLAG ends up as the only
		// paint flag on this view.
		header.setPaintFlags(Paint.FAKE_BOLD_TEXT_FLAG);
		// The header wraps its text and is centered across the top of the RelativeLayout, since no
		// vertical rule is added.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, 
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		header.setLayoutParams(lp);
		
	}
		
	/**
	 * Builds the popup hidden and centered; grid taps then fill it and show it.
	 */
	private void setupPopupView() {
		// Takes the screen size measured in onCreate, so this must run after screenWidth and
		// screenHeight are set.
		popupView = new PopupView(this, screenWidth, screenHeight);
		popupView.setText(popupMessage);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, 
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		lp.addRule(RelativeLayout.CENTER_VERTICAL);
		popupView.setLayoutParams(lp);
		// GONE rather than INVISIBLE, so the popup takes no space in the layout until it is shown.
		popupView.setVisibility(View.GONE);
	}

	/**
	 * Suppresses the lint check for Display.getSize, which is only called on API levels where it
	 * exists.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On HONEYCOMB_MR2 and later the size comes from getSize into a Point; older versions fall
		// back to getWidth and getHeight.
		gameScreen = getWindowManager().getDefaultDisplay();
		// Get the screen resolution
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			// getSize writes the width and height into this Point, which is then copied into the
			// two fields.
			Point size = new Point();
			gameScreen.getSize(size);
			screenWidth = size.x;
			screenHeight = size.y;
		} else {
			// Path for older API levels, where getSize is not available.
			screenWidth = gameScreen.getWidth();
			screenHeight = gameScreen.getHeight();
		}						
		
		// Must be set before setupGridView, which builds its views and reads preferences from
		// context.
		context = this;
		
		// Set the screen-sized layout
		layout = new RelativeLayout(context);
		// The root layout is given the exact pixel size of the display rather than a match-parent
		// rule.
		RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(screenWidth, screenHeight);
		layout.setLayoutParams(rp);
		// The background drawable lies behind all three child views.
		layout.setBackgroundResource(R.drawable.bg_gridview);
		
		// Order matters: setupGridView writes the header text, so the header must exist first.
		setupHeader();
		// Setup adapter-based gridview for the grid items
		setupGridView();
		// The popup content for the achievements
		setupPopupView();
		
		// Attach the layout, grid, and popup view to the screen
		layout.addView(header);
		// The grid has no layout rules, so it is placed at the layout's top-left and shares the
		// top area with the header.
		layout.addView(gridview);
		// Added last, so it is drawn above the header and grid when it becomes visible.
		layout.addView(popupView);
		// Attaches the finished tree as the activity's whole content.
		setContentView(layout);
		// Loaded after the views are built but before any tap can reach the grid, so popups 1 and
		// 6 to 16 already see the saved counters and kill flags.
		getStatistics();
	}
}
