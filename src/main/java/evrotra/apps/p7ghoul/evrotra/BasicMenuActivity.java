/*
 * Runs a full-screen menu drawn on a SurfaceView. A background thread repeatedly updates and draws
 * a shared list of MenuEntity sprites. On the UI thread, touch events hit-test that same list and
 * then launch other screens, open web pages or toggle the stored audio setting. onCreate builds
 * the surface view, onResume starts the render thread, and onPause stops and joins it; on its
 * first pass the thread fills the list through initializeEntities. Entity positions and sizes live
 * in a fixed 1280x720 design space: drawing multiplies them by the screen scale factors and touch
 * handling divides by them, while bitmaps are decoded once per resource name into an LRU cache
 * held by the surface view.
 */
package evrotra.apps.p7ghoul.evrotra;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.util.LruCache;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import junit.framework.Assert;

/**
 * Holds the state that the inner surface view, its render thread and every entity share: the
 * entity list, the design size, the scale factors and the click cooldown.
 */
public class BasicMenuActivity extends Activity implements
		View.OnTouchListener {
	/**
	 * Created in onCreate and set as the content view; onResume and onPause forward to it, so it
	 * must exist before either of them runs.
	 */
	MenuSurfaceView menuSurfaceView;
	/**
	 * Minimum gap between accepted click effects, compared with the elapsed time of
	 * ui_click_timer; it stays 0 until the first accepted ACTION_DOWN sets it to 25.
	 */
	int ui_click_cooldown = 0;
	/**
	 * Real screen size in pixels and the screen-to-design ratios, all set once in the
	 * MenuSurfaceView constructor; for a 1920x1080 screen both scale factors are 1.5.
	 */
	public float screenWidth, screenHeight, dpiScale, XscaleFactor,
			YscaleFactor;
	/**
	 * Fixed design size of 1280x720 in which all entity positions are written. Every setVariables
	 * method reads it, so entities can only be built after the surface view constructor has run.
	 */
	public int sWidth, sHeight;
	public Display gameScreen;
	/**
	 * Surface holder that the render thread uses to lock, draw on and post the canvas.
	 */
	SurfaceHolder holder;
	/**
	 * Context through which entities decode drawables; it is the activity itself and must be set
	 * before the surface view is constructed, because that constructor reads resources through it.
	 */
	Context menuContext;
	public String activityName                       = "";  //set in initializeEntities(), picks the background for bg_backdrop
	/**
	 * ui_click_off_cooldown is true when a new tap may spawn a click effect. An accepted tap sets
	 * it to false, and updateEntities sets it back once the timer passes ui_click_cooldown; the
	 * timer itself is created on the render thread's first pass.
	 */
	public Timer ui_click_timer;
	public boolean ui_click_off_cooldown;
	/**
	 * Render thread; a new one is created on every onResume, and the field is cleared after
	 * onPause has joined it.
	 */
	public Thread menuThread                         = null;
	/**
	 * menuRunning ends the render loop when it is false. initializing makes the first loop pass
	 * rebuild the entity list and is never set true again, so the list survives pause and resume.
	 */
	boolean menuRunning = true, initializing         = true;
	/**
	 * The touch thread adds to this list and expired entities remove themselves on the render
	 * thread while that thread iterates. The copy-on-write list lets each loop walk a snapshot, so
	 * a change made during a pass takes effect on the next pass.
	 */
	CopyOnWriteArrayList<MenuEntity> entityList      = new CopyOnWriteArrayList<MenuEntity>();

	// -----------------------------------------------------------------------------------------------------------------------------------------------------------------------//

	public class MenuEntity {
		private DiceRoller dice                         = new DiceRoller();
		/**
		 * width and height are the size of one drawn frame, and xCenter and yCenter are half of
		 * those sizes, not a screen position. lifespan counts updateEntity calls and only applies
		 * when hasLifespan is set.
		 */
		private int width, height, xCenter, yCenter, layer, lifespan, 
				updateCounter;
		/**
		 * Centre of the sprite in 1280x720 design coordinates; drawing and hit-testing extend
		 * xCenter and yCenter on each side of it.
		 */
		private Point xyLocation;
		/**
		 * Source rectangle inside spritesheet: the whole bitmap for still sprites, or one grid
		 * cell for animated ones.
		 */
		private Rect frame;
		private MenuSurfaceView surfaceView;
		/**
		 * primary_sheet is set only for hardpoints and is what resetSpritesheet copies from;
		 * spritesheet itself may be the bitmap object shared through the cache.
		 */
		private Bitmap spritesheet, primary_sheet       = null;
		private String primarySheetString               ="";
		private String entityType;
		private boolean isTouchable, isAnimated         = false, hasLifespan;
		private Context menuContext;
		/**
		 * Passed to the Paint on every draw; 255 is opaque and 0 is invisible.
		 */
		private int alpha                               = 255;
		private int screenWidth, screenHeight;

		/**
		 * The point passed in is kept as the position unless the chosen setVariables method
		 * replaces it, which is how ui_click and ui_indicator entities are placed.
		 */
		public MenuEntity(String entityType, MenuSurfaceView surfaceView,
				Point xypoint, Context thisContext) {
			// surfaceView must be non-null, because the screen size is read from it before any
			// setVariables method runs.
			this.surfaceView = surfaceView;
			screenHeight = surfaceView.getScreenHeight();
			screenWidth = surfaceView.getScreenWidth();
			menuContext = thisContext;
			this.entityType = entityType;
			updateCounter = 0;
			xyLocation = xypoint;
			hasLifespan = false;
			lifespan = 0;
			/* !menu entities */
			// misc ui
			if (this.entityType.equals("ui_mapButton")) {setVariables_ui_mapButton();}
			// Each test is a separate if rather than else-if, so every type string is compared
			// against the whole list. A string that matches none of them leaves spritesheet null
			// and width and height at 0.
			if (this.entityType.equals("ui_indicator")) {setVariables_ui_indicator();}
			if (this.entityType.equals("ui_click")) {setVariables_ui_click();} 
			//mainmenu buttons and images
			if (this.entityType.equals("ui_activity_mainmenu_missions_button")) {
				setVariables_ui_button("ui_activity_mainmenu_missions_button");
			} 
			if (this.entityType.equals("ui_activity_mainmenu_wavemode_button")) {
				setVariables_ui_button("ui_activity_mainmenu_wavemode_button");
			} 
			if (this.entityType.equals("ui_activity_mainmenu_hangar_button")) {
				setVariables_ui_button("ui_activity_mainmenu_hangar_button");
			} 
			if (this.entityType.equals("ui_activity_mainmenu_unlocks_button")) {
				setVariables_ui_button("ui_activity_mainmenu_unlocks_button");
			} 
			if (this.entityType.equals("ui_activity_mainmenu_audio_button")) {
				setVariables_ui_button("ui_activity_mainmenu_audio_button");
			} 
			if (this.entityType.equals("ui_activity_mainmenu_twitter_button")) {
				setVariables_ui_button("ui_activity_mainmenu_twitter_button");
			} 
			if (this.entityType.equals("ui_activity_mainmenu_facebook_button")) {
				setVariables_ui_button("ui_activity_mainmenu_facebook_button");
			} 
			if (this.entityType.equals("ui_activity_mainmenu_evrotra_button")) {
				setVariables_ui_button("ui_activity_mainmenu_evrotra_button");
			} 
			// missions activity buttons, medallions, and images
			if (this.entityType.equals("ui_activity_missions_hangar_button")) {
				setVariables_ui_button("ui_activity_missions_hangar_button");
			} 
			if (this.entityType.equals("ui_activity_missions_launch_button")) {
				setVariables_ui_button("ui_activity_missions_launch_button");
			} 			
			// Medallions and selected icons have their own setters because they are laid out in
			// numbered rows chosen by the position argument.
			if (this.entityType.equals("ui_activity_missions_ship_medallion")) {
				setVariables_ui_activity_missions_ship_medallion();
			}
			if (this.entityType.equals("ui_activity_missions_mission_medallion_1")) {
				setVariables_ui_activity_missions_mission_medallion(1);
			} 
			if (this.entityType.equals("ui_activity_missions_mission_medallion_2")) {
				setVariables_ui_activity_missions_mission_medallion(2);
			} 
			if (this.entityType.equals("ui_activity_missions_mission_medallion_3")) {
				setVariables_ui_activity_missions_mission_medallion(3);
			} 
			if (this.entityType.equals("ui_activity_missions_mission_scroll_up_button")) {
				setVariables_ui_button("ui_activity_missions_mission_scroll_up_button");
			} 
			if (this.entityType.equals("ui_activity_missions_mission_scroll_down_button")) {
				setVariables_ui_button("ui_activity_missions_mission_scroll_down_button");
			} 
			// wavemode buttons, medallions, and images
			if (this.entityType.equals("ui_activity_wavemode_hangar_button")) {
				setVariables_ui_button("ui_activity_wavemode_hangar_button");
			} 
			if (this.entityType.equals("ui_activity_wavemode_launch_button")) {
				setVariables_ui_button("ui_activity_wavemode_launch_button");
			} 
			if (this.entityType.equals("ui_activity_wavemode_ship_medallion")) {
				setVariables_ui_activity_wavemode_ship_medallion();
			}
			if (this.entityType.equals("ui_activity_wavemode_wave_medallion_1")) {
				setVariables_ui_activity_wavemode_wave_medallion(1);
			} 
			if (this.entityType.equals("ui_activity_wavemode_wave_medallion_2")) {
				setVariables_ui_activity_wavemode_wave_medallion(2);
			} 
			if (this.entityType.equals("ui_activity_wavemode_wave_medallion_3")) {
				setVariables_ui_activity_wavemode_wave_medallion(3);
			} 
			if (this.entityType.equals("ui_activity_wavemode_mission_scroll_up_button")) {
				setVariables_ui_button("ui_activity_wavemode_mission_scroll_up_button");
			} 
			if (this.entityType.equals("ui_activity_wavemode_mission_scroll_down_button")) {
				setVariables_ui_button("ui_activity_wavemode_mission_scroll_down_button");
			} 
			// hangar activity buttons, medallions, and images
			if (this.entityType.equals("ui_hangar_info_button")) {
				setVariables_ui_button("ui_hangar_info_button");
			} 
			if (this.entityType.equals("ui_hangar_save_button")) {
				setVariables_ui_button("ui_hangar_save_button");
			} 
			if (this.entityType.equals("ui_hangar_ship_scroll_up_button")) {
				setVariables_ui_button("ui_hangar_ship_scroll_up_button");
			} 
			if (this.entityType.equals("ui_hangar_ship_scroll_down_button")) {
				setVariables_ui_button("ui_hangar_ship_scroll_down_button");
			} 
			if (this.entityType.equals("ui_hangar_equipment_scroll_up_button")) {
				setVariables_ui_button("ui_hangar_equipment_scroll_up_button");
			} 
			if (this.entityType.equals("ui_hangar_equipment_scroll_down_button")) {
				setVariables_ui_button("ui_hangar_equipment_scroll_down_button");
			}
			if (this.entityType.equals("ui_hangar_main_wireframe")) {
				setVariables_ui_hangar_main_wireframe();
			}
			if (this.entityType.equals("ui_hangar_ship_wireframe")) {
				setVariables_ui_hangar_ship_wireframe();
			}
			if (this.entityType.equals("ui_hangar_ship_selected_icon_1")) {
				setVariables_ui_hangar_ship_selected_icon(1);
			}
			if (this.entityType.equals("ui_hangar_ship_selected_icon_2")) {
				setVariables_ui_hangar_ship_selected_icon(2);
			}
			if (this.entityType.equals("ui_hangar_ship_selected_icon_3")) {
				setVariables_ui_hangar_ship_selected_icon(3);
			}
			if (this.entityType.equals("ui_hangar_equipment_selected_icon_1")) {
				setVariables_ui_hangar_equipment_selected_icon(1);
			}
			if (this.entityType.equals("ui_hangar_equipment_selected_icon_2")) {
				setVariables_ui_hangar_equipment_selected_icon(2);
			}
			if (this.entityType.equals("ui_hangar_equipment_selected_icon_3")) {
				setVariables_ui_hangar_equipment_selected_icon(3);
			}
			if (this.entityType.equals("ui_hangar_ship_medallion_1")) {
				setVariables_ui_hangar_ship_medallion(1);
			}
			if (this.entityType.equals("ui_hangar_ship_medallion_2")) {
				setVariables_ui_hangar_ship_medallion(2);
			}
			if (this.entityType.equals("ui_hangar_ship_medallion_3")) {
				setVariables_ui_hangar_ship_medallion(3);
			}
			if (this.entityType.equals("ui_hangar_equipment_medallion_1")) {
				setVariables_ui_hangar_equipment_medallion(1);
			}
			if (this.entityType.equals("ui_hangar_equipment_medallion_2")) {
				setVariables_ui_hangar_equipment_medallion(2);
			}
			if (this.entityType.equals("ui_hangar_equipment_medallion_3")) {
				setVariables_ui_hangar_equipment_medallion(3);
			}
			// hangar hardpoints
			if (this.entityType.equals("ui_ship_hardpoint_left_side_thruster")) {
				// Each hardpoint type is split into a weapon name and a side, which the setter
				// joins back into a resource name; for example, ui_ship_hardpoint_left_cannon_1
				// becomes the pair ("cannon_1", "left").
				setVariables_ui_ship_hardpoint("side_thruster","left");
			}
			if (this.entityType.equals("ui_ship_hardpoint_right_side_thruster")) {
				setVariables_ui_ship_hardpoint("side_thruster","right");
			}
			if (this.entityType.equals("ui_ship_hardpoint_ur_side_thruster")) {
				setVariables_ui_ship_hardpoint("side_thruster","ur");
			}
			if (this.entityType.equals("ui_ship_hardpoint_ul_side_thruster")) {
				setVariables_ui_ship_hardpoint("side_thruster","ul");
			}
			if (this.entityType.equals("ui_ship_hardpoint_dr_side_thruster")) {
				setVariables_ui_ship_hardpoint("side_thruster","dr");
			}
			if (this.entityType.equals("ui_ship_hardpoint_dl_side_thruster")) {
				setVariables_ui_ship_hardpoint("side_thruster","dl");
			}
			if (this.entityType.equals("ui_ship_hardpoint_fore_side_thruster")) {
				setVariables_ui_ship_hardpoint("side_thruster","fore");
			}
			if (this.entityType.equals("ui_ship_hardpoint_left_ion_missile")) {
				setVariables_ui_ship_hardpoint("ion_missile","left");
			}
			if (this.entityType.equals("ui_ship_hardpoint_right_ion_missile")) {
				setVariables_ui_ship_hardpoint("ion_missile","right");
			}
			if (this.entityType.equals("ui_ship_hardpoint_ur_ion_missile")) {
				setVariables_ui_ship_hardpoint("ion_missile","ur");
			}
			if (this.entityType.equals("ui_ship_hardpoint_ul_ion_missile")) {
				setVariables_ui_ship_hardpoint("ion_missile","ul");
			}
			if (this.entityType.equals("ui_ship_hardpoint_dr_ion_missile")) {
				setVariables_ui_ship_hardpoint("ion_missile","dr");
			}
			if (this.entityType.equals("ui_ship_hardpoint_dl_ion_missile")) {
				setVariables_ui_ship_hardpoint("ion_missile","dl");
			}
			if (this.entityType.equals("ui_ship_hardpoint_fore_ion_missile")) {
				setVariables_ui_ship_hardpoint("ion_missile","fore");
			}
			if (this.entityType.equals("ui_ship_hardpoint_rear_ion_missile")) {
				setVariables_ui_ship_hardpoint("ion_missile","rear");
			}
			if (this.entityType.equals("ui_ship_hardpoint_left_homing_missile")) {
				setVariables_ui_ship_hardpoint("homing_missile","left");
			}
			if (this.entityType.equals("ui_ship_hardpoint_right_homing_missile")) {
				setVariables_ui_ship_hardpoint("homing_missile","right");
			}
			if (this.entityType.equals("ui_ship_hardpoint_ur_homing_missile")) {
				setVariables_ui_ship_hardpoint("homing_missile","ur");
			}
			if (this.entityType.equals("ui_ship_hardpoint_ul_homing_missile")) {
				setVariables_ui_ship_hardpoint("homing_missile","ul");
			}
			if (this.entityType.equals("ui_ship_hardpoint_dr_homing_missile")) {
				setVariables_ui_ship_hardpoint("homing_missile","dr");
			}
			if (this.entityType.equals("ui_ship_hardpoint_dl_homing_missile")) {
				setVariables_ui_ship_hardpoint("homing_missile","dl");
			}
			if (this.entityType.equals("ui_ship_hardpoint_fore_homing_missile")) {
				setVariables_ui_ship_hardpoint("homing_missile","fore");
			}
			if (this.entityType.equals("ui_ship_hardpoint_rear_homing_missile")) {
				setVariables_ui_ship_hardpoint("homing_missile","rear");
			}
			if (this.entityType.equals("ui_ship_hardpoint_left_cluster_missile")) {
				setVariables_ui_ship_hardpoint("cluster_missile","left");
			}
			if (this.entityType.equals("ui_ship_hardpoint_right_cluster_missile")) {
				setVariables_ui_ship_hardpoint("cluster_missile","right");
			}
			if (this.entityType.equals("ui_ship_hardpoint_ur_cluster_missile")) {
				setVariables_ui_ship_hardpoint("cluster_missile","ur");
			}
			if (this.entityType.equals("ui_ship_hardpoint_ul_cluster_missile")) {
				setVariables_ui_ship_hardpoint("cluster_missile","ul");
			}
			if (this.entityType.equals("ui_ship_hardpoint_dr_cluster_missile")) {
				setVariables_ui_ship_hardpoint("cluster_missile","dr");
			}
			if (this.entityType.equals("ui_ship_hardpoint_dl_cluster_missile")) {
				setVariables_ui_ship_hardpoint("cluster_missile","dl");
			}
			if (this.entityType.equals("ui_ship_hardpoint_fore_cluster_missile")) {
				setVariables_ui_ship_hardpoint("cluster_missile","fore");
			}
			if (this.entityType.equals("ui_ship_hardpoint_rear_cluster_missile")) {
				setVariables_ui_ship_hardpoint("cluster_missile","rear");
			}
			if (this.entityType.equals("ui_ship_hardpoint_left_cannon_1")) {
				setVariables_ui_ship_hardpoint("cannon_1","left");
			}
			if (this.entityType.equals("ui_ship_hardpoint_left_cannon_2")) {
				setVariables_ui_ship_hardpoint("cannon_2","left");
			}
			if (this.entityType.equals("ui_ship_hardpoint_left_cannon_3")) {
				setVariables_ui_ship_hardpoint("cannon_3","left");
			}
			if (this.entityType.equals("ui_ship_hardpoint_right_cannon_1")) {
				setVariables_ui_ship_hardpoint("cannon_1","right");
			}
			if (this.entityType.equals("ui_ship_hardpoint_right_cannon_2")) {
				setVariables_ui_ship_hardpoint("cannon_2","right");
			}
			if (this.entityType.equals("ui_ship_hardpoint_right_cannon_3")) {
				setVariables_ui_ship_hardpoint("cannon_3","right");
			}
			if (this.entityType.equals("ui_ship_hardpoint_fore_cannon_1")) {
				setVariables_ui_ship_hardpoint("cannon_1","fore");
			}
			if (this.entityType.equals("ui_ship_hardpoint_fore_cannon_2")) {
				setVariables_ui_ship_hardpoint("cannon_2","fore");
			}
			if (this.entityType.equals("ui_ship_hardpoint_fore_cannon_3")) {
				setVariables_ui_ship_hardpoint("cannon_3","fore");
			}
			if (this.entityType.equals("ui_ship_hardpoint_rear_cannon_1")) {
				setVariables_ui_ship_hardpoint("cannon_1","rear");
			}
			if (this.entityType.equals("ui_ship_hardpoint_rear_cannon_2")) {
				setVariables_ui_ship_hardpoint("cannon_2","rear");
			}
			if (this.entityType.equals("ui_ship_hardpoint_rear_cannon_3")) {
				setVariables_ui_ship_hardpoint("cannon_3","rear");
			}
			if (this.entityType.equals("ui_ship_hardpoint_ul_cannon_1")) {
				setVariables_ui_ship_hardpoint("cannon_1","ul");
			}
			if (this.entityType.equals("ui_ship_hardpoint_ul_cannon_2")) {
				setVariables_ui_ship_hardpoint("cannon_2","ul");
			}
			if (this.entityType.equals("ui_ship_hardpoint_ul_cannon_3")) {
				setVariables_ui_ship_hardpoint("cannon_3","ul");
			}
			if (this.entityType.equals("ui_ship_hardpoint_ur_cannon_1")) {
				setVariables_ui_ship_hardpoint("cannon_1","ur");
			}
			if (this.entityType.equals("ui_ship_hardpoint_ur_cannon_2")) {
				setVariables_ui_ship_hardpoint("cannon_2","ur");
			}
			if (this.entityType.equals("ui_ship_hardpoint_ur_cannon_3")) {
				setVariables_ui_ship_hardpoint("cannon_3","ur");
			}
			if (this.entityType.equals("ui_ship_hardpoint_dl_cannon_1")) {
				setVariables_ui_ship_hardpoint("cannon_1","dl");
			}
			if (this.entityType.equals("ui_ship_hardpoint_dl_cannon_2")) {
				setVariables_ui_ship_hardpoint("cannon_2","dl");
			}
			if (this.entityType.equals("ui_ship_hardpoint_dl_cannon_3")) {
				setVariables_ui_ship_hardpoint("cannon_3","dl");
			}
			if (this.entityType.equals("ui_ship_hardpoint_dr_cannon_1")) {
				setVariables_ui_ship_hardpoint("cannon_1","dr");
			}
			if (this.entityType.equals("ui_ship_hardpoint_dr_cannon_2")) {
				setVariables_ui_ship_hardpoint("cannon_2","dr");
			}
			if (this.entityType.equals("ui_ship_hardpoint_dr_cannon_3")) {
				setVariables_ui_ship_hardpoint("cannon_3","dr");
			}
			if (this.entityType.equals("ui_ship_hardpoint_left_buckshot_1")) {
				setVariables_ui_ship_hardpoint("buckshot_1","left");
			}
			if (this.entityType.equals("ui_ship_hardpoint_left_buckshot_2")) {
				setVariables_ui_ship_hardpoint("buckshot_2","left");
			}
			if (this.entityType.equals("ui_ship_hardpoint_left_buckshot_3")) {
				setVariables_ui_ship_hardpoint("buckshot_3","left");
			}
			if (this.entityType.equals("ui_ship_hardpoint_right_buckshot_1")) {
				setVariables_ui_ship_hardpoint("buckshot_1","right");
			}
			if (this.entityType.equals("ui_ship_hardpoint_right_buckshot_2")) {
				setVariables_ui_ship_hardpoint("buckshot_2","right");
			}
			if (this.entityType.equals("ui_ship_hardpoint_right_buckshot_3")) {
				setVariables_ui_ship_hardpoint("buckshot_3","right");
			}
			if (this.entityType.equals("ui_ship_hardpoint_fore_buckshot_1")) {
				setVariables_ui_ship_hardpoint("buckshot_1","fore");
			}
			if (this.entityType.equals("ui_ship_hardpoint_fore_buckshot_2")) {
				setVariables_ui_ship_hardpoint("buckshot_2","fore");
			}
			if (this.entityType.equals("ui_ship_hardpoint_fore_buckshot_3")) {
				setVariables_ui_ship_hardpoint("buckshot_3","fore");
			}
			if (this.entityType.equals("ui_ship_hardpoint_rear_buckshot_1")) {
				setVariables_ui_ship_hardpoint("buckshot_1","rear");
			}
			if (this.entityType.equals("ui_ship_hardpoint_rear_buckshot_2")) {
				setVariables_ui_ship_hardpoint("buckshot_2","rear");
			}
			if (this.entityType.equals("ui_ship_hardpoint_rear_buckshot_3")) {
				setVariables_ui_ship_hardpoint("buckshot_3","rear");
			}
			if (this.entityType.equals("ui_ship_hardpoint_ul_buckshot_1")) {
				setVariables_ui_ship_hardpoint("buckshot_1","ul");
			}
			if (this.entityType.equals("ui_ship_hardpoint_ul_buckshot_2")) {
				setVariables_ui_ship_hardpoint("buckshot_2","ul");
			}
			if (this.entityType.equals("ui_ship_hardpoint_ul_buckshot_3")) {
				setVariables_ui_ship_hardpoint("buckshot_3","ul");
			}
			if (this.entityType.equals("ui_ship_hardpoint_ur_buckshot_1")) {
				setVariables_ui_ship_hardpoint("buckshot_1","ur");
			}
			if (this.entityType.equals("ui_ship_hardpoint_ur_buckshot_2")) {
				setVariables_ui_ship_hardpoint("buckshot_2","ur");
			}
			if (this.entityType.equals("ui_ship_hardpoint_ur_buckshot_3")) {
				setVariables_ui_ship_hardpoint("buckshot_3","ur");
			}
			if (this.entityType.equals("ui_ship_hardpoint_dl_buckshot_1")) {
				setVariables_ui_ship_hardpoint("buckshot_1","dl");
			}
			if (this.entityType.equals("ui_ship_hardpoint_dl_buckshot_2")) {
				setVariables_ui_ship_hardpoint("buckshot_2","dl");
			}
			if (this.entityType.equals("ui_ship_hardpoint_dl_buckshot_3")) {
				setVariables_ui_ship_hardpoint("buckshot_3","dl");
			}
			if (this.entityType.equals("ui_ship_hardpoint_dr_buckshot_1")) {
				setVariables_ui_ship_hardpoint("buckshot_1","dr");
			}
			if (this.entityType.equals("ui_ship_hardpoint_dr_buckshot_2")) {
				setVariables_ui_ship_hardpoint("buckshot_2","dr");
			}
			if (this.entityType.equals("ui_ship_hardpoint_dr_buckshot_3")) {
				setVariables_ui_ship_hardpoint("buckshot_3","dr");
			}
			if (this.entityType.equals("ui_ship_hardpoint_left_mine")) {
				setVariables_ui_ship_hardpoint("mine","left");
			}
			if (this.entityType.equals("ui_ship_hardpoint_right_mine")) {
				setVariables_ui_ship_hardpoint("mine","right");
			}
			if (this.entityType.equals("ui_ship_hardpoint_fore_mine")) {
				setVariables_ui_ship_hardpoint("mine","fore");
			}
			if (this.entityType.equals("ui_ship_hardpoint_rear_mine")) {
				setVariables_ui_ship_hardpoint("mine","rear");
			}
			if (this.entityType.equals("ui_ship_hardpoint_ul_mine")) {
				setVariables_ui_ship_hardpoint("mine","ul");
			}
			if (this.entityType.equals("ui_ship_hardpoint_ur_mine")) {
				setVariables_ui_ship_hardpoint("mine","ur");
			}
			if (this.entityType.equals("ui_ship_hardpoint_dl_mine")) {
				setVariables_ui_ship_hardpoint("mine","dl");
			}
			if (this.entityType.equals("ui_ship_hardpoint_dr_mine")) {
				setVariables_ui_ship_hardpoint("mine","dr");
			}
			if (this.entityType.equals("ui_ship_hardpoint_left_bomb")) {
				setVariables_ui_ship_hardpoint("bomb","left");
			}
			if (this.entityType.equals("ui_ship_hardpoint_right_bomb")) {
				setVariables_ui_ship_hardpoint("bomb","right");
			}
			if (this.entityType.equals("ui_ship_hardpoint_fore_bomb")) {
				setVariables_ui_ship_hardpoint("bomb","fore");
			}
			if (this.entityType.equals("ui_ship_hardpoint_rear_bomb")) {
				setVariables_ui_ship_hardpoint("bomb","rear");
			}
			if (this.entityType.equals("ui_ship_hardpoint_ul_bomb")) {
				setVariables_ui_ship_hardpoint("bomb","ul");
			}
			if (this.entityType.equals("ui_ship_hardpoint_ur_bomb")) {
				setVariables_ui_ship_hardpoint("bomb","ur");
			}
			if (this.entityType.equals("ui_ship_hardpoint_dl_bomb")) {
				setVariables_ui_ship_hardpoint("bomb","dl");
			}
			if (this.entityType.equals("ui_ship_hardpoint_dr_bomb")) {
				setVariables_ui_ship_hardpoint("bomb","dr");
			}
			if (this.entityType.equals("ui_ship_hardpoint_left_sniper")) {
				setVariables_ui_ship_hardpoint("sniper","left");
			}
			if (this.entityType.equals("ui_ship_hardpoint_right_sniper")) {
				setVariables_ui_ship_hardpoint("sniper","right");
			}
			if (this.entityType.equals("ui_ship_hardpoint_fore_sniper")) {
				setVariables_ui_ship_hardpoint("sniper","fore");
			}
			if (this.entityType.equals("ui_ship_hardpoint_rear_sniper")) {
				setVariables_ui_ship_hardpoint("sniper","rear");
			}
			if (this.entityType.equals("ui_ship_hardpoint_ul_sniper")) {
				setVariables_ui_ship_hardpoint("sniper","ul");
			}
			if (this.entityType.equals("ui_ship_hardpoint_ur_sniper")) {
				setVariables_ui_ship_hardpoint("sniper","ur");
			}
			if (this.entityType.equals("ui_ship_hardpoint_dl_sniper")) {
				setVariables_ui_ship_hardpoint("sniper","dl");
			}
			if (this.entityType.equals("ui_ship_hardpoint_dr_sniper")) {
				setVariables_ui_ship_hardpoint("sniper","dr");
			}
			// The background bitmap depends on activityName, so that field must already be set
			// when this type is constructed.
			if (this.entityType.equals("bg_backdrop")) {setVariables_bg();}

			// set frame size
			frame = new Rect(0, 0, width, height);
		}

		
		/**
		 * The three selected icons share the ship medallion rows (y offsets -117, +3 and +123 from
		 * the design centre) but sit 120 further right. A position other than 1 to 3 keeps the
		 * point passed to the constructor.
		 */
		private void setVariables_ui_hangar_ship_selected_icon(int position) {
			isTouchable = true;
			spritesheet = loadBitmap("ui_hangar_ship_selected_icon");
			layer = 5;
			width = spritesheet.getWidth();
			height = spritesheet.getHeight();
			xCenter = width / 2;
			yCenter = height / 2;
			if (position == 1) {
				xyLocation = new Point(sWidth / 2 - 390, sHeight / 2 - 117);
			}
			else if (position == 2) {
				xyLocation = new Point(sWidth / 2 - 390, sHeight / 2 + 3);
			}
			else if (position == 3) {
				xyLocation = new Point(sWidth / 2 - 390, sHeight / 2 + 123);
			}
		}
		
		/**
		 * Equipment medallions stack at x +173 and y offsets -54, +60 and +173 from the design
		 * centre; a position outside 1 to 3 keeps the constructor's point.
		 */
		private void setVariables_ui_hangar_equipment_medallion(int position) {
			isTouchable = true;
			spritesheet = loadBitmap("ui_ship_equipment_medallion_default");
			layer = 5;
			width = spritesheet.getWidth();
			height = spritesheet.getHeight();
			xCenter = width / 2;
			yCenter = height / 2;
			if (position == 1) {
				xyLocation = new Point(sWidth / 2 + 173, sHeight / 2 - 54);
			}
			else if (position == 2) {
				xyLocation = new Point(sWidth / 2 + 173, sHeight / 2 + 60);
			}
			else if (position == 3) {
				xyLocation = new Point(sWidth / 2 + 173, sHeight / 2 + 173);
			}
		}
		/**
		 * Sits 78 design pixels left of the equipment medallions, at nearly the same heights.
		 */
		private void setVariables_ui_hangar_equipment_selected_icon(int position) {
			isTouchable = true;
			spritesheet = loadBitmap("ui_hangar_equipment_selected_icon");
			layer = 5;
			width = spritesheet.getWidth();
			height = spritesheet.getHeight();
			xCenter = width / 2;
			yCenter = height / 2;
			if (position == 1) {
				xyLocation = new Point(sWidth / 2 + 95, sHeight / 2 - 50);
			}
			else if (position == 2) {
				xyLocation = new Point(sWidth / 2 + 95, sHeight / 2 + 60);
			}
			else if (position == 3) {
				xyLocation = new Point(sWidth / 2 + 95, sHeight / 2 + 170);
			}
		}

		/**
		 * Placed on layer 0, so checkForTouchedEntity never returns it; it is centred on the
		 * design centre at (640, 360).
		 */
		private void setVariables_ui_hangar_main_wireframe() {
			isTouchable = false;
			spritesheet = loadBitmap("_null");
			layer = 0;
			width = spritesheet.getWidth();
			height = spritesheet.getHeight();
			xCenter = width / 2;
			yCenter = height / 2;
			xyLocation = new Point(sWidth / 2, sHeight / 2);
		}
		
		/**
		 * Ship medallion column at x offset -510 from the design centre, with rows 120 design
		 * pixels apart.
		 */
		private void setVariables_ui_hangar_ship_medallion(int position) {
			isTouchable = true;
			spritesheet = loadBitmap("ui_hangar_ship_medallion_default");
			layer = 5;
			width = spritesheet.getWidth();
			height = spritesheet.getHeight();
			xCenter = width / 2;
			yCenter = height / 2;
			if (position == 1) {
				xyLocation = new Point(sWidth / 2 - 510, sHeight / 2 - 117);
			}
			else if (position == 2) {
				xyLocation = new Point(sWidth / 2 - 510, sHeight / 2 + 3);
			}
			else if (position == 3) {
				xyLocation = new Point(sWidth / 2 - 510, sHeight / 2 + 123);
			}
		}

		/**
		 * Starts with the frigate wireframe; setWireframeSpritesheet swaps the bitmap by suffix
		 * and resets the size and frame.
		 */
		private void setVariables_ui_hangar_ship_wireframe() {
			isTouchable = false;
			spritesheet = loadBitmap("ui_hangar_ship_wireframe_pr_frigate");
			xyLocation = new Point(sWidth / 2 - 130, sHeight / 2 - 5);
			layer = 0;
			width = spritesheet.getWidth();
			height = spritesheet.getHeight();
			xCenter = width / 2;
			yCenter = height / 2;
		}
		
		/**
		 * The click sheet is treated as a grid three cells wide and two high, so width and height
		 * are one cell. With a lifespan of 35 the effect is removed after 35 updates, about 1.4 s
		 * at the loop's 25 redraws per second.
		 */
		private void setVariables_ui_click() {
			alpha = 255;
			isTouchable = false;
			isAnimated = true;
			hasLifespan = true;
			lifespan = 35;
			spritesheet = loadBitmap("ui_click");
			layer = 5;
			width = spritesheet.getWidth() / 3;
			height = spritesheet.getHeight() / 2;
			xCenter = width / 2;
			yCenter = height / 2;
		}

		/**
		 * Only animated entities with a lifespan change frame; all others keep the rectangle set
		 * when their bitmap was loaded.
		 */
		private void updateFrame() {
			if (isAnimated == true && hasLifespan == true) {
				// Number of cells across, computed by integer division of the sheet width by the
				// cell width; this is 3 for the click sheet.
				float textureWidth = spritesheet.getWidth() / width;
				// Seconds per cell when the lifespan is spread over textureWidth squared cells at
				// 25 updates per second: 35 / (25 * 9) is about 0.156.
				float frameDuration = lifespan
						/ (25.0F * (textureWidth * textureWidth));
				float playTimeNow = updateCounter / 25.0F;
				// At updateCounter 20, playTimeNow is 0.8 s. The column is (int)(0.8 / 0.156) = 5,
				// and 5 % 3 = 2; the row is (int)(0.8 / 0.467) = 1. The frame is therefore the
				// cell starting at (2 * width, height).
				int row = (int) (playTimeNow / (textureWidth * frameDuration))
						% (int) textureWidth;
				int column = (int) (playTimeNow / frameDuration)
						% (int) textureWidth;
				frame = new Rect((width * column), (height * row), width
						* (column + 1), height * (row + 1));
			}
		}

		/**
		 * Only ui_indicator fades: each update lowers alpha by 20 and clamps it at 0, so from 255
		 * it is gone after 13 updates (255 - 12 * 20 = 15, then 0). It starts at 0, so it is only
		 * visible after setAlpha raises it.
		 */
		private void updateAlpha() {
			if (entityType.equals("ui_indicator")) {
				if (alpha > 0) {
					alpha = alpha - 20;
					if (alpha < 0) {
						alpha = 0;
					}
				}
			}
		}

		/**
		 * Expiry path used by updateEntity. Because the render loop iterates a snapshot, the
		 * removed entity is still drawn on the current pass and is gone from the next one.
		 */
		private void actionDeath() {
			actionKill();
		}

		private void actionKill() {
			entityList.remove(this);
		}

		/**
		 * Loads the bitmap named by the button type and places it by name; a name not in the chain
		 * keeps the constructor's point. The main-menu buttons on the left are offset 80 across
		 * from the top-left corner and 140, 220, 300 and 380 down, in the order missions, hangar,
		 * wavemode, unlocks.
		 */
		private void setVariables_ui_button(String whichButton) {
			isTouchable = true;
			spritesheet = loadBitmap(whichButton);
			layer = 5;
			width = spritesheet.getWidth();
			height = spritesheet.getHeight();
			xCenter = width / 2;
			yCenter = height / 2;
			if (whichButton.equals("ui_activity_mainmenu_missions_button")) {
				xyLocation = new Point(0 + xCenter + 80, 0 + yCenter + 140);
			}
			else if (whichButton.equals("ui_activity_mainmenu_wavemode_button")) {
				xyLocation = new Point(0 + xCenter + 80, 0 + yCenter + 300);
			}
			else if (whichButton.equals("ui_activity_mainmenu_hangar_button")) {
				xyLocation = new Point(0 + xCenter + 80, 0 + yCenter + 220);
			}
			else if (whichButton.equals("ui_activity_mainmenu_unlocks_button")) {
				xyLocation = new Point(0 + xCenter + 80, 0 + yCenter + 380);
			}
			else if (whichButton.equals("ui_activity_mainmenu_audio_button")) {
				// Buttons in the right column sit xCenter in from the design right edge, minus a
				// 15-pixel margin multiplied by XscaleFactor. The stored audioOn flag, which
				// defaults to on, selects the off sprite so the button shows the saved state.
				xyLocation = new Point(0 + sWidth - xCenter - (int)(15*XscaleFactor), 0 + yCenter + (int)(15*YscaleFactor));
				SharedPreferences audio = getSharedPreferences("audio", 0);
				boolean audioOn = audio.getBoolean("audioOn", true);
				if (!audioOn){
					setSpritesheet("ui_activity_mainmenu_audio_button_off");
				}
			}
			else if (whichButton.equals("ui_activity_mainmenu_twitter_button")) {
				// Centres at yCenter times 4, 7 and 10 space the right column 1.5 button heights
				// apart. With 60-pixel buttons (yCenter 30), the centres fall at 30, 120, 210 and
				// 300, each plus the scaled margin.
				xyLocation = new Point(0 + sWidth - xCenter - (int)(15*XscaleFactor), 0 + yCenter*4 + (int)(15*YscaleFactor));
			}
			else if (whichButton.equals("ui_activity_mainmenu_facebook_button")) {
				xyLocation = new Point(0 + sWidth - xCenter - (int)(15*XscaleFactor), 0 + yCenter*7 + (int)(15*YscaleFactor));
			}
			else if (whichButton.equals("ui_activity_mainmenu_evrotra_button")) {
				xyLocation = new Point(0 + sWidth - xCenter - (int)(15*XscaleFactor), 0 + yCenter*10 + (int)(15*YscaleFactor));
			}
			else if (whichButton.equals("ui_activity_missions_mission_scroll_up_button")) {
				// The remaining buttons are offset from the design centre (640, 360); for example,
				// the missions scroll-up button lands at (160, 70).
				xyLocation = new Point(0 + sWidth/2 - 480, 0 + sHeight/2 - 290);
			}
			else if (whichButton.equals("ui_activity_missions_mission_scroll_down_button")) {
				xyLocation = new Point(0 + sWidth/2 - 480, 0 + sHeight/2 + 290);
			}
			else if (whichButton.equals("ui_hangar_ship_scroll_up_button")) {
				xyLocation = new Point(0 + sWidth/2 - 500, 0 + sHeight/2 - 290);
			}
			else if (whichButton.equals("ui_hangar_ship_scroll_down_button")) {
				xyLocation = new Point(0 + sWidth/2 - 500, 0 + sHeight/2 + 290);
			}
			else if (whichButton.equals("ui_hangar_equipment_scroll_up_button")) {
				xyLocation = new Point(0 + sWidth/2 + 180, 0 + sHeight/2 - 200);
			}
			else if (whichButton.equals("ui_hangar_equipment_scroll_down_button")) {
				xyLocation = new Point(0 + sWidth/2 + 180, 0 + sHeight/2 + 320);
			}
			else if (whichButton.equals("ui_hangar_save_button")) {
				xyLocation = new Point(0 + sWidth/2 + 430, 0 + sHeight/2 + 290);
			}
			else if (whichButton.equals("ui_hangar_info_button")) {
				xyLocation = new Point(0 + sWidth/2 + 440, 0 + sHeight/2 + 50);
			}
			else if (whichButton.equals("ui_activity_missions_hangar_button")) {
				xyLocation = new Point(0 + sWidth/2 + 420, 0 + sHeight/2 + 40);
			}
			else if (whichButton.equals("ui_activity_missions_launch_button")) {
				xyLocation = new Point(0 + sWidth/2 + 420, 0 + sHeight/2 + 240);
			}
			else if (whichButton.equals("ui_activity_wavemode_mission_scroll_up_button")) {
				xyLocation = new Point(0 + sWidth/2 - 440, 0 + sHeight/2 - 290);
			}
			else if (whichButton.equals("ui_activity_wavemode_mission_scroll_down_button")) {
				xyLocation = new Point(0 + sWidth/2 - 440, 0 + sHeight/2 + 290);
			}
			else if (whichButton.equals("ui_activity_wavemode_hangar_button")) {
				xyLocation = new Point(0 + sWidth/2 + 420, 0 + sHeight/2 + 40);
			}
			else if (whichButton.equals("ui_activity_wavemode_launch_button")) {
				xyLocation = new Point(0 + sWidth/2 + 420, 0 + sHeight/2 + 240);
			}
		}
		
		/**
		 * Wave medallion column at x offset -435, using the same rows as the ship medallions; the
		 * generic medallion bitmap stays until setMedallionSpritesheet replaces it.
		 */
		private void setVariables_ui_activity_wavemode_wave_medallion(int position) {
			isTouchable = true;
			spritesheet = loadBitmap("ui_hangar_ship_medallion_default");
			layer = 5;
			width = spritesheet.getWidth();
			height = spritesheet.getHeight();
			xCenter = width / 2;
			yCenter = height / 2;
			if (position == 1) {
				xyLocation = new Point(sWidth / 2 - 435, sHeight / 2 - 117);
			}
			else if (position == 2) {
				xyLocation = new Point(sWidth / 2 - 435, sHeight / 2 + 3);
			}
			else if (position == 3) {
				xyLocation = new Point(sWidth / 2 - 435, sHeight / 2 + 123);
			}
		}

		/**
		 * Touching this medallion opens the hangar screen in onTouchEvent, because its type is in
		 * the whole-box hit-test group.
		 */
		private void setVariables_ui_activity_wavemode_ship_medallion() {
			isTouchable = true;
			spritesheet = loadBitmap("ui_hangar_ship_medallion_default");
			layer = 5;
			width = spritesheet.getWidth();
			height = spritesheet.getHeight();
			xCenter = width / 2;
			yCenter = height / 2;
			xyLocation = new Point(sWidth / 2 + 417, sHeight / 2 - 225);
		}
		
		/**
		 * Mission medallion column at x offset -475, using the same three rows 120 design pixels
		 * apart.
		 */
		private void setVariables_ui_activity_missions_mission_medallion(int position) {
			isTouchable = true;
			spritesheet = loadBitmap("ui_hangar_ship_medallion_default");
			layer = 5;
			width = spritesheet.getWidth();
			height = spritesheet.getHeight();
			xCenter = width / 2;
			yCenter = height / 2;
			if (position == 1) {
				xyLocation = new Point(sWidth / 2 - 475, sHeight / 2 - 117);
			}
			else if (position == 2) {
				xyLocation = new Point(sWidth / 2 - 475, sHeight / 2 + 3);
			}
			else if (position == 3) {
				xyLocation = new Point(sWidth / 2 - 475, sHeight / 2 + 123);
			}
		}

		/**
		 * Sits five design pixels right of the wavemode ship medallion, at the same height.
		 */
		private void setVariables_ui_activity_missions_ship_medallion() {
			isTouchable = true;
			spritesheet = loadBitmap("ui_hangar_ship_medallion_default");
			layer = 5;
			width = spritesheet.getWidth();
			height = spritesheet.getHeight();
			xCenter = width / 2;
			yCenter = height / 2;
			xyLocation = new Point(sWidth / 2 + 422, sHeight / 2 - 225);
		}
		
		/**
		 * Positioned from the design width sWidth. The centre is one width in from the right edge
		 * and one height down from the top.
		 */
		private void setVariables_ui_mapButton() {
			isTouchable = true;
			spritesheet = loadBitmap("ui_map_button");
			layer = 5;
			width = spritesheet.getWidth();
			height = spritesheet.getHeight();
			xCenter = width / 2;
			yCenter = height / 2;
			// With a 64x64 bitmap the centre lands at (1216, 64).
			xyLocation = new Point(sWidth - width, height);
		}

		/**
		 * Starts fully transparent on layer 4 and keeps the constructor's point; updateAlpha fades
		 * it whenever its alpha has been raised.
		 */
		private void setVariables_ui_indicator() {
			alpha = 0;
			isTouchable = false;
			spritesheet = loadBitmap("indicator");
			layer = 4;
			width = spritesheet.getWidth();
			height = spritesheet.getHeight();
			xCenter = width / 2;
			yCenter = height / 2;
		}

		/**
		 * Hangar, missions and wavemode use a _medium bitmap centred on the design centre. Any
		 * other activityName, including activity_mainmenu, uses bg_ plus the name, with its
		 * top-left corner at the design origin.
		 */
		private void setVariables_bg() {
			isTouchable = false;
			layer = 0;
			if (activityName.equals("activity_hangar")){
				spritesheet = loadBitmap("bg_"+activityName+"_medium");
				xyLocation = new Point(sWidth/2, sHeight/2);
			}
			else if (activityName.equals("activity_missions")){
				spritesheet = loadBitmap("bg_"+activityName+"_medium");
				xyLocation = new Point(sWidth/2, sHeight/2);
			}
			else if (activityName.equals("activity_wavemode")){
				spritesheet = loadBitmap("bg_"+activityName+"_medium");
				xyLocation = new Point(sWidth/2, sHeight/2);
			}
			else if (activityName.equals("activity_mainmenu")){
				spritesheet = loadBitmap("bg_"+activityName);
				width = spritesheet.getWidth();
				height = spritesheet.getHeight();
				xCenter = width / 2;
				yCenter = height / 2;
				xyLocation = new Point(0 +xCenter + 0, 0 +yCenter +0);
			}
			else {
				spritesheet = loadBitmap("bg_"+activityName);
				width = spritesheet.getWidth();
				height = spritesheet.getHeight();
				xCenter = width / 2;
				yCenter = height / 2;
				xyLocation = new Point(0 +xCenter + 0, 0 +yCenter +0);
			}
			// These size lines set width, height and centre offsets for the three centred
			// branches, which do not set them themselves.
			width = spritesheet.getWidth();
			height = spritesheet.getHeight();
			xCenter = width / 2;
			yCenter = height / 2;
		}
		/**
		 * Resource name is "ui_ship_hardpoint_<side>_<hardpoint>", for example
		 * ui_ship_hardpoint_left_cannon_1. It is centred on the design centre.
		 */
		private void setVariables_ui_ship_hardpoint(String whichHardpoint, String whichSide) {
			// primary_sheet is a mutable copy of the loaded bitmap, kept apart from the cached
			// one, so resetSpritesheet can produce a fresh copy of it later. primarySheetString
			// records its resource name for getHardpointPrimarySpritesheet.
			isTouchable = true;
			layer = 5;
			spritesheet = loadBitmap("ui_ship_hardpoint_"+whichSide+"_"+whichHardpoint);
			primarySheetString = "ui_ship_hardpoint_"+whichSide+"_"+whichHardpoint;
			primary_sheet = spritesheet.copy(spritesheet.getConfig(), true);
			width = spritesheet.getWidth();
			height = spritesheet.getHeight();
			xCenter = width / 2;
			yCenter = height / 2;
			xyLocation = new Point(sWidth/2, sHeight/2);
		}
		
		/**
		 * Stores the caller's Point object rather than a copy, so a later setX or setY also
		 * changes that Point.
		 */
		public void moveXYLocation(Point xypoint){
			xyLocation = xypoint;
		}

		/**
		 * Decodes each resource name once. A cache miss looks the name up among the app's
		 * drawables, decodes it and stores it in the surface view's cache; later calls return that
		 * same Bitmap object, so every entity using the name shares it. The Asserts stop a cache
		 * miss that has no context or name.
		 */
		public Bitmap loadBitmap(String resourceName) {
			// create the bitmap using the surface view's cache
			String keyString = String.valueOf(resourceName);
			Bitmap b = surfaceView.getBitmapFromMemCache(keyString);
			if (b == null) {
				Assert.assertNotNull(menuContext);
				Assert.assertNotNull(resourceName);
				int id = menuContext.getResources().getIdentifier(resourceName,
						"drawable", menuContext.getPackageName());
				b = BitmapFactory.decodeResource(menuContext.getResources(),id, null);
				// add the newly decoded bitmap to the cache after it's been
				// loaded
				surfaceView.addBitmapToMemoryCache(keyString, b);
			}
			return b;
		}

		/**
		 * Called once per redraw by updateEntities. The counter is raised before the lifespan
		 * check, so with lifespan 35 the entity is removed on the 35th call, and the remaining
		 * steps still run on that call.
		 */
		public void updateEntity() {
			updateCounter++;
			if ((updateCounter >= lifespan) && (hasLifespan == true)) {
				actionDeath();
			}
			updateFrame();
			updateAlpha();
			updateAI();
		}

		private void updateAI() {
		}

		public int getAlpha() {
			return alpha;
		}

		public String getEntityType() {
			return entityType;
		}

		public boolean getIsTouchable() {
			return isTouchable;
		}

		/**
		 * Expects design coordinates. Both branches test the same open box of half-size around the
		 * centre: a sprite at x 640 with xCenter 50 is hit for 590 < x < 690, with the edges
		 * excluded. An entity that is not touchable never reports a hit.
		 */
		public boolean getIsTouched(float localTouchX, float localTouchY) {
			boolean toReturn = false;
			if (getIsTouchable()) {

				if (entityType.contains("_mainmenu_")
						|| entityType.contains("_hangar_button")
						|| entityType.contains("wavemode_ship_medallion")
						|| entityType.contains("missions_ship_medallion")) {
					if ((localTouchX < getX() + (xCenter))
							&& (localTouchX > getX() - (xCenter))
							&& (localTouchY < getY() + (yCenter))
							&& (localTouchY > getY() - (yCenter))) {
						toReturn = true;
					}
				}
				else {
					// For all other types, the touch is also compared with the unscaled design
					// bounds.
					if ((localTouchX < (getX() + xCenter))
							&& (localTouchX > (getX() - xCenter))
							&& (localTouchY < (getY() + yCenter))
							&& (localTouchY > (getY() - yCenter))) {
						toReturn = true;
					}
				}
			}

			return toReturn;

		}
		
		public void setAlpha(int input) {
			alpha = input;
		}

		public void setIsTouchable(boolean input) {
			isTouchable = input;
		}

		public Rect getFrameToDraw() {
			return frame;
		}

		public int getHeight() {
			return height;
		}

		public int getLayer() {
			return layer;
		}

		public int getWidth() {
			return width;
		}

		public int getX() {
			return xyLocation.x;
		}

		public int getXCenter() {
			return xCenter;
		}

		public Point getXYpoint() {
			return xyLocation;
		}
		
		public int getY() {
			return xyLocation.y;
		}

		public int getYCenter() {
			return yCenter;
		}

		/**
		 * Writes into the shared Point object, so the caller that supplied it through the
		 * constructor or moveXYLocation sees the change.
		 */
		public void setX(int x) {
			xyLocation.x = x;
		}

		public void setY(int y) {
			xyLocation.y = y;
		}
		/**
		 * Float coordinates are truncated toward zero, so 12.9 becomes 12.
		 */
		public void setPosition(float x, float y) {
			setPosition((int)x, (int)y);
		}
		
		public void setPosition(int x, int y) {
			setX(x);
			setY(y);
		}
		public Bitmap getSpritesheet() {
			return spritesheet;
		}
		
		public String getHardpointPrimarySpritesheet() {
			return primarySheetString;
		}

		/**
		 * Swaps in a cached bitmap and resizes the entity and its frame to match it; animated
		 * entities have their frame recomputed by updateFrame on the next update.
		 */
		public void setSpritesheet(String resourceName) {
			spritesheet = loadBitmap(resourceName);
			width = spritesheet.getWidth();
			height = spritesheet.getHeight();
			xCenter = width / 2;
			yCenter = height / 2;
			frame = new Rect(0, 0, width, height);
		}
		
		/**
		 * Changes only primary_sheet, its name and the size; the drawn spritesheet stays as it was
		 * until resetSpritesheet copies the new primary. Here primary_sheet is the cached bitmap
		 * itself, not a copy.
		 */
		public void setHardpointPrimarySpritesheet(String resourceName) {
			primarySheetString = "ui_ship_hardpoint_"+resourceName;
			primary_sheet = loadBitmap("ui_ship_hardpoint_" + resourceName);
			width = primary_sheet.getWidth();
			height = primary_sheet.getHeight();
			xCenter = width / 2;
			yCenter = height / 2;
			frame = new Rect(0, 0, width, height);
		}
		public void setWireframeSpritesheet(String whichWireframe) {
			spritesheet = loadBitmap("ui_hangar_ship_wireframe_"+whichWireframe);
			width = spritesheet.getWidth();
			height = spritesheet.getHeight();
			xCenter = width / 2;
			yCenter = height / 2;
			frame = new Rect(0, 0, width, height);
		}
		/**
		 * The prefix comes from the first of _hangar, _mission and _wavemode found in entityType,
		 * checked in that order. If none matches, the bitmap stays the same and only the size and
		 * frame are recomputed.
		 */
		public void setMedallionSpritesheet(String medallionPortrait) {
			if (entityType.contains("_hangar")){
			spritesheet = loadBitmap("ui_hangar_ship_medallion_"+medallionPortrait);
			}
			else if (entityType.contains("_mission")){
				spritesheet = loadBitmap("ui_mission_medallion_"+medallionPortrait);
			}
			else if (entityType.contains("_wavemode")){
				spritesheet = loadBitmap("ui_wavemode_medallion_"+medallionPortrait);
			}
			width = spritesheet.getWidth();
			height = spritesheet.getHeight();
			xCenter = width / 2;
			yCenter = height / 2;
			frame = new Rect(0, 0, width, height);
		}
		public void setEquipmentMedallionSpritesheet(String medallionPortrait) {
			spritesheet = loadBitmap("ui_ship_equipment_medallion_"+medallionPortrait);
			width = spritesheet.getWidth();
			height = spritesheet.getHeight();
			xCenter = width / 2;
			yCenter = height / 2;
			frame = new Rect(0, 0, width, height);
		}
		/**
		 * Draws from a fresh mutable copy of primary_sheet; width, height and frame keep the
		 * values set when primary_sheet was last loaded. An entity without a primary sheet is left
		 * unchanged.
		 */
		public void resetSpritesheet() {
			if (primary_sheet != null) {
				spritesheet = primary_sheet.copy(primary_sheet.getConfig(), true);
			}
		}

		
	}

	// -----------------------------------------------------------------------------------------------------------------------------------------------------------------------//
	public class MenuSurfaceView extends SurfaceView implements Runnable,
			View.OnTouchListener {
		/**
		 * Bitmap cache keyed by resource name and measured in kilobytes; every entity reaches it
		 * through loadBitmap.
		 */
		private LruCache<String, Bitmap> mMemoryCache;
		/**
		 * Paces the render loop; storeTime marks the time of the last redraw.
		 */
		private Timer menuTimer;

		@SuppressLint("NewApi")
		public MenuSurfaceView(Context context) {
			super(context);

			dpiScale = menuContext.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT;
			// Reads the real display size, using getSize from API 13 onward and the older getWidth
			// and getHeight before that.
			gameScreen = getWindowManager().getDefaultDisplay();
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB_MR2) {
				Point size = new Point();

				gameScreen.getSize(size);
				screenWidth = size.x;
				screenHeight = size.y;
			} else {
				screenWidth = gameScreen.getWidth();
				screenHeight = gameScreen.getHeight();
			}
			sWidth = 1280;
			sHeight = 720;
			// A float screen size divided by the int design size gives a float ratio. A 1280x800
			// screen gives XscaleFactor 1.0 and YscaleFactor about 1.11, so sprites stretch
			// unevenly when the aspect ratios differ.
			YscaleFactor = screenHeight / sHeight;
			XscaleFactor = screenWidth / sWidth;

			// maxMemory is in bytes, so this is the heap limit in kilobytes; with a 64 MB limit
			// the cache holds 16384 KB.
			final int memClass = (int) (Runtime.getRuntime().maxMemory() / 1024);

			// Use 1/4th of the available memory for this memory cache.
			final int cacheSize = memClass / 4;

			mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
				// Once the summed sizes pass the limit, LruCache evicts the least recently used
				// entries. A 256x256 ARGB_8888 bitmap has 1024 bytes per row, so it costs 1024 *
				// 256 / 1024 = 256 KB of the budget.
				@Override
				protected int sizeOf(String key, Bitmap bitmap) {
					// The cache size will be measured in kilobytes rather than
					// number of items.
					return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
				}
			};
			menuTimer = new Timer();
			
			holder = getHolder();
		}

		/**
		 * Called from the activity's onResume; each call sets the run flag and starts a new render
		 * thread over the same view and entity list.
		 */
		protected void onResume() {
			menuRunning = true;
			menuThread = new Thread(this);
			menuThread.start();

		}

		/**
		 * Clears the run flag and waits for the render thread to finish its current pass, so
		 * drawing has stopped before the activity continues pausing. An interrupt during the wait
		 * is printed and the wait is not repeated.
		 */
		protected void onPause() {
			menuRunning = false;
			while (true) {
				try {
					menuThread.join();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				break;
			}
			menuThread = null;
		}

		/**
		 * Keeps the first bitmap stored under a key; a later put for the same key is ignored.
		 */
		public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
			if (getBitmapFromMemCache(key) == null) {
				mMemoryCache.put(key, bitmap);
			}
		}

		public Bitmap getBitmapFromMemCache(String key) {
			return mMemoryCache.get(key);
		}

		/**
		 * Loops until menuRunning is false. Between redraws the loop keeps polling the timer
		 * without sleeping, and it redraws only once more than 40 ms have passed since the last
		 * stored time.
		 */
		@Override
		public void run() {
			Canvas canvas = null;
			while (menuRunning) {
				
				// Initialization runs on this thread, so the entity constructors and their bitmap
				// decoding happen here rather than on the UI thread.
				if (initializing) {
					entityList.clear();
					initializeEntities();

					ui_click_timer = new Timer();
					ui_click_off_cooldown = true;

					initializing = false;
				}

				// redraw at most once every 40 ms to limit frame rate
				if (menuTimer.getElapsed() > 40L) {
					menuTimer.storeTime();
					// first lock the canvas, this gives us the surface canvas
					boolean surfaceValid = holder.getSurface().isValid();
					if (surfaceValid == true) {
						canvas = holder.lockCanvas();
						// Fills the canvas with opaque black first, because lockCanvas does not
						// guarantee the previous contents.
						canvas.drawARGB(255, 0, 0, 0);
						updateEntities(canvas);
						// finished drawing, post the canvas to the surface
						holder.unlockCanvasAndPost(canvas);
					}

				}
			}
		}

		/**
		 * Walks the list in order and returns the first entity on layer 4, 5 or 6 that reports a
		 * hit. Among overlapping sprites on those layers, the one added earlier wins whatever its
		 * layer; layer 0 entities are never returned, and null means nothing was hit.
		 */
		private MenuEntity checkForTouchedEntity(float localTouchX, float localTouchY) {

			MenuEntity foundTouchedEntity = null;
			for (MenuEntity e : entityList) {
				if ((e.getLayer() == 6) && (e.getIsTouched(localTouchX, localTouchY))) {
					foundTouchedEntity = e;
					break;
				}
				if ((e.getLayer() == 5) && (e.getIsTouched(localTouchX, localTouchY))) {
					foundTouchedEntity = e;
					break;
				}
				if ((e.getLayer() == 4) && (e.getIsTouched(localTouchX, localTouchY))) {
					foundTouchedEntity = e;
					break;
				}
			}

			return foundTouchedEntity;
		}

		/**
		 * Re-arms the click cooldown, then runs each entity's update and draws its current frame
		 * scaled from design pixels to screen pixels.
		 */
		private void updateEntities(Canvas canvas) {
			if (!ui_click_off_cooldown) {
				if (ui_click_timer.getElapsed() > ui_click_cooldown) {
					ui_click_off_cooldown = true;
				}
			}

			for (MenuEntity e : entityList) {
				e.updateEntity();

				// A fresh Paint for each entity carries that entity's alpha.
				Paint paint = new Paint();
				paint.setAlpha(e.getAlpha());

				// At scale 1.5, a centre x of 640 with xCenter 50 and width 100 gives destLeft
				// (640 - 50) * 1.5 = 885 and destRight (640 - 50 + 100) * 1.5 = 1035.
				int destLeft = (int) ((e.getX() - e.getXCenter() ) * XscaleFactor);
				int destRight = (int) ((e.getX() - e.getXCenter() + e.getWidth() ) * XscaleFactor);
				int destTop = (int) ((e.getY() - e.getYCenter()) * YscaleFactor);
				int destBottom = (int) ((e.getY() - e.getYCenter() + e.getHeight()) * YscaleFactor);
				if (e.getSpritesheet() == null){
					Log.d("NULL POINTER EXCEPTION",e.getEntityType());
				}
				canvas.drawBitmap(e.getSpritesheet(), e.getFrameToDraw(),
						new Rect(destLeft, destTop, destRight, destBottom),
						paint);
			}
		}

		/**
		 * Always returns false, which tells the caller that the event was not consumed.
		 */
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			return false;
		}

		public int getScreenHeight() {
			return (int) screenHeight;
		}

		public int getScreenWidth() {
			return (int) screenWidth;
		}

		/**
		 * Runs on the UI thread. While the firstTimeRun flag is missing or true, every touch is
		 * ignored and true is returned; otherwise each pointer is handled and false is returned.
		 */
		@Override
		public boolean onTouchEvent(MotionEvent event) {
			//check if firsttimeuser, if so skip this
			boolean skip;
			SharedPreferences firstTime = getSharedPreferences("firstTimeRun", 0);
			firstTime.edit();
			boolean firstTimeBoolean = firstTime.getBoolean("firstTimeBoolean", true);
			
			if (firstTimeBoolean) {
				skip = true;
			}
			else {
				skip = false;
			}
			if (!skip) {
				int numPointers = event.getPointerCount();
				for (int i = 0; i < numPointers; i++) {

					// Screen pixels are divided by the scale factors to get design coordinates,
					// the inverse of the drawing step: a raw x of 960 at scale 1.5 becomes 640.
					float touchX = event.getX(i) / XscaleFactor;
					float touchY = event.getY(i) / YscaleFactor;
					int localTouchX = (int) touchX;
					int localTouchY = (int) touchY;

					// A click effect is built for every pointer of every event, but it is only
					// added to the list on ACTION_DOWN while off cooldown. The cooldown then
					// blocks further effects until the render thread sees more than 25 elapsed on
					// ui_click_timer.
					MenuEntity touchClick = new MenuEntity("ui_click", this, new Point(localTouchX, localTouchY), getContext());

					if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
						if (ui_click_off_cooldown) {
							ui_click_timer.storeTime();
							ui_click_off_cooldown = false;
							ui_click_cooldown = 25;
							entityList.add(touchClick);
							
							
						}
					}
					// Hit-testing runs for every event, but each branch below acts only on
					// ACTION_DOWN, so moving over or lifting off a button does nothing.
					MenuEntity check = checkForTouchedEntity(touchX, touchY);
					if ((check != null)) {
						String entityType = check.getEntityType();
						if (entityType.equals("ui_activity_mainmenu_missions_button")) {
							if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
								// Screens are started through implicit intent action strings,
								// which must resolve to an activity or startActivity throws.
								Intent daIntent = new Intent("evrotra.apps.p7ghoul.evrotra.MISSIONSACTIVITY");
								startActivity(daIntent);
							}
						}
						else if (entityType.equals("ui_activity_mainmenu_wavemode_button")) {
							if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
								Intent daIntent = new Intent("evrotra.apps.p7ghoul.evrotra.WAVEMODEACTIVITY");
								startActivity(daIntent);
							}
						}
						else if (entityType.equals("ui_activity_mainmenu_hangar_button")) {
							if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
								Intent daIntent = new Intent("evrotra.apps.p7ghoul.evrotra.HANGARACTIVITY");
								startActivity(daIntent);
							}
						}
						else if (entityType.equals("ui_activity_mainmenu_unlocks_button")) {
							if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
								Intent daIntent = new Intent("evrotra.apps.p7ghoul.evrotra.UNLOCKSMENUACTIVITY");
								startActivity(daIntent);
							}
						}
						else if (entityType.equals("ui_activity_missions_hangar_button")) {
							// Both hangar buttons and both ship medallions open the same hangar
							// screen.
							if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
								Intent daIntent = new Intent("evrotra.apps.p7ghoul.evrotra.HANGARACTIVITY");
								startActivity(daIntent);
							}
						}
						else if (entityType.equals("ui_activity_missions_ship_medallion")) {
							if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
								Intent daIntent = new Intent("evrotra.apps.p7ghoul.evrotra.HANGARACTIVITY");
								startActivity(daIntent);
							}
						}
						else if (entityType.equals("ui_activity_wavemode_ship_medallion")) {
							if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
								Intent daIntent = new Intent("evrotra.apps.p7ghoul.evrotra.HANGARACTIVITY");
								startActivity(daIntent);
							}
						}
						else if (entityType.equals("ui_activity_wavemode_hangar_button")) {
							if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
								Intent daIntent = new Intent("evrotra.apps.p7ghoul.evrotra.HANGARACTIVITY");
								startActivity(daIntent);
							}
						}
						else if (entityType.equals("ui_activity_mainmenu_audio_button")){
							if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
								// Flips the stored audioOn flag, which defaults to on, and swaps
								// the button sprite to match; commit writes the change
								// synchronously before returning.
								SharedPreferences audio = getSharedPreferences("audio", 0);
								SharedPreferences.Editor audioedit = audio.edit();
								boolean audioOn = audio.getBoolean("audioOn", true);
								if (audioOn){
									check.setSpritesheet("ui_activity_mainmenu_audio_button_off");
									audioedit.putBoolean("audioOn", false);
								}
								else {
									check.setSpritesheet("ui_activity_mainmenu_audio_button");
									audioedit.putBoolean("audioOn", true);
								}
								audioedit.commit();
							}
						}
						else if (entityType.equals("ui_activity_mainmenu_twitter_button")){
							if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
								// The app link is tried first; if no app handles it, startActivity
								// throws and the catch opens the profile page in a browser
								// instead.
								try {
									//try to load in twitter application
							        Intent intent = new Intent(Intent.ACTION_VIEW, 
							                Uri.parse("twitter://user?user_id=0000000000"));
							        startActivity(intent);
								}
								catch (Exception e) {
									//failure to load, open the page in a browser
							        startActivity(new Intent(Intent.ACTION_VIEW, 
							                Uri.parse("https://twitter.com/ExampleStudio")));
								}
							}
						}
						else if (entityType.equals("ui_activity_mainmenu_facebook_button")){
							if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
								Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri
										.parse("https://www.facebook.com/examplegamepage"));
								startActivity(browserIntent);
							}
						}
						else if (entityType.equals("ui_activity_mainmenu_evrotra_button")){
							if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
								Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri
										.parse("https://blog.example/"));
								startActivity(browserIntent);
							}
						}
					}
				}
			}
			// The return value is true only while touches are being skipped.
			return skip;
		}

		

	}

	// -----------------------------------------------------------------------------------------------------------------------------------------------------------------------//

	public void initializeEntities() {
		// Called from the render thread's first pass right after the list is cleared. activityName
		// is set first so that any bg_backdrop entity created after it loads the hangar
		// background; the map button's setter replaces the point passed here.
		activityName = "activity_hangar";
		entityList.add(new MenuEntity("ui_mapButton", menuSurfaceView, new Point(0,0), menuContext));
	}

	/**
	 * Calls super first, then starts a new render thread.
	 */
	protected void onResume() {
		super.onResume();
		menuSurfaceView.onResume();
	}

	/**
	 * Blocks until the render thread has exited.
	 */
	protected void onPause() {
		super.onPause();
		menuSurfaceView.onPause();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be assigned before the surface view is built, because its constructor reads display
		// metrics through this context.
		menuContext = this;

		menuSurfaceView = new MenuSurfaceView(menuContext);

		setContentView(menuSurfaceView);

	}

	/**
	 * Always returns false, which leaves the event unconsumed by this listener.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

}
