package evrotra.apps.p7ghoul.evrotra;

import android.app.Activity;
import android.view.SurfaceView;
import android.view.View;
import java.util.ArrayList;

/**
 * Activity that also serves as touch listener and Runnable. It holds the player's hardpoint state,
 * which GameSurface's Reset_HardpointCooldowns_* methods read and update.
 */
public class GameCore extends Activity implements View.OnTouchListener, Runnable {

    /**
     * Buttons match slots by number: hardpointButtonN shows the sprite for playerHardpoints entry
     * N-1. Buttons beyond the current ship's slot count are left untouched, so rf_decree only ever
     * changes button 1.
     */
    public BasicEntity hardpointButton1, hardpointButton2, hardpointButton3, hardpointButton4, hardpointButton5, hardpointButton6;


    // The ship this player is flying.
    public String playershipType;

    /**
     * Index i names the weapon in slot i+1 and is appended to a sprite prefix, so each entry must
     * form a valid sprite name. The list needs at least as many entries as the current ship has
     * slots, or get() throws IndexOutOfBoundsException.
     */
    public ArrayList<String> playerHardpoints;
    /**
     * Parallel to playerHardpoints: index i is the cooldown for slot i+1. A null entry throws
     * NullPointerException when unboxed to int.
     */
    public ArrayList<Integer> playerHardpointsCooldowns;

    /**
     * The reset methods only ever set these to true, either once a cooldown has passed or in
     * cinematic mode. Nothing in GameSurface sets them back to false.
     */
    public boolean hardpoint1_readyToFire;
    public boolean hardpoint2_readyToFire;
    public boolean hardpoint3_readyToFire;
    public boolean hardpoint4_readyToFire;
    public boolean hardpoint5_readyToFire;
    public boolean hardpoint6_readyToFire;

    /**
     * A slot's timer is read only while that slot is not ready and cinematic mode is off.
     */
    public TickTimer hardpoint1_cooldown;
    public TickTimer hardpoint2_cooldown;
    public TickTimer hardpoint3_cooldown;
    public TickTimer hardpoint4_cooldown;
    public TickTimer hardpoint5_cooldown;
    public TickTimer hardpoint6_cooldown;

    /**
     * Passed to each hardpoint timer's getElapsed to measure cooldown progress.
     */
    public int gameCounter;

    /**
     * While true, every reset method skips the cooldown branch, so no timer or cooldown value is
     * read.
     */
    private boolean cinematicModeEnabled;
    /**
     * Latched true by the first cinematic-mode sprite swap. While it stays true, the cinematic
     * branches change nothing.
     */
    private boolean changedHardpointSprites;



    /*
    Hardpoint naming convention:
    ul = Upper Left
    ur = Upper Right
    */


    public class GameSurface extends SurfaceView implements Runnable
    {

        /**
         * Acts only when playershipType is "pr_ross"; a null playershipType throws
         * NullPointerException. Uses slots 1 to 3 (left, right, rear), so both hardpoint lists
         * need at least 3 entries.
         */
        private void Reset_HardpointCooldowns_PR_Ross()
        {
            // For any other ship type the method returns without changing state.
            if (playershipType.equals("pr_ross")) {

                // Check left hardpoint
                if (hardpoint1_readyToFire || cinematicModeEnabled) {

                    // Reached when the slot is ready or cinematic mode is on. With cinematic mode
                    // off, a ready slot does nothing here, so its sprite is set only once, on the
                    // not-ready to ready transition below.
                    if (cinematicModeEnabled && changedHardpointSprites == false) {
                        // Toggle hardpoint status
                        changedHardpointSprites = true;

                        // Set these true so we don't go through any other if statements
                        hardpoint1_readyToFire = true;
                        
                        // Set "enabled" hardpoint sprites
                        hardpointButton1.setSpritesheet("ui_ship_hardpoint_left_" + playerHardpoints.get(0));
                    }
                } else {
		    // Holds the value returned by getElapsed, not gameCounter itself.
		    int temp_gameCounter = hardpoint1_cooldown.getElapsed(gameCounter);
		    // Slot 1 reads index 0 of both lists; the index is always one less than the slot
		    // number.
		    int temp_playerHardpointCooldown = playerHardpointsCooldowns.get(0);

                    // Check to see if cooldown timer has expired
                    if (temp_gameCounter > temp_playerHardpointCooldown) {

                        // The test is strict: with a cooldown of 30, an elapsed value of 30 leaves
                        // the slot waiting and 31 makes it ready. The button then gets the enabled
                        // sprite, for example entry "x" gives "ui_ship_hardpoint_left_x".
                        hardpoint1_readyToFire = true;

                        // Set "enabled" hardpoint sprites
                        hardpointButton1.setSpritesheet("ui_ship_hardpoint_left_" + playerHardpoints.get(0));
                    }
                }

                // Second hardpoint

                // Check right hardpoint
                if (hardpoint2_readyToFire || cinematicModeEnabled) {

                    if (cinematicModeEnabled && changedHardpointSprites == false) {
                        // Toggle hardpoint status
                        changedHardpointSprites = true;

                        // Set these true so we don't go through any other if statements
                        hardpoint2_readyToFire = true;
                        
                        // Set "enabled" hardpoint sprites
                        hardpointButton2.setSpritesheet("ui_ship_hardpoint_right_" + playerHardpoints.get(1));
                    }
                } else {
		    // Slot 2 reads index 1 of both lists.
		    int temp_gameCounter = hardpoint2_cooldown.getElapsed(gameCounter);
		    int temp_playerHardpointCooldown = playerHardpointsCooldowns.get(1);

                    // Check to see if cooldown timer has expired
                    if (temp_gameCounter > temp_playerHardpointCooldown) {

                        // For pr_ross, slot 2 uses the "right" sprite position.
                        hardpoint2_readyToFire = true;

                        // Set "enabled" hardpoint sprites
                        hardpointButton2.setSpritesheet("ui_ship_hardpoint_right_" + playerHardpoints.get(1));
                    }
                }

                // Third hardpoint

                // Check rear hardpoint
                if (hardpoint3_readyToFire || cinematicModeEnabled) {

                    if (cinematicModeEnabled && changedHardpointSprites == false) {
                        // Toggle hardpoint status
                        changedHardpointSprites = true;

                        // Set these true so we don't go through any other if statements
                        hardpoint3_readyToFire = true;
                        
                        // Set "enabled" hardpoint sprites
                        hardpointButton3.setSpritesheet("ui_ship_hardpoint_rear_" + playerHardpoints.get(2));
                    }
                } else {
		    // Slot 3 reads index 2 of both lists.
		    int temp_gameCounter = hardpoint3_cooldown.getElapsed(gameCounter);
		    int temp_playerHardpointCooldown = playerHardpointsCooldowns.get(2);

                    // Check to see if cooldown timer has expired
                    if (temp_gameCounter > temp_playerHardpointCooldown) {

                        // For pr_ross, slot 3 uses the "rear" sprite position.
                        hardpoint3_readyToFire = true;

                        // Set "enabled" hardpoint sprites
                        hardpointButton3.setSpritesheet("ui_ship_hardpoint_rear_" + playerHardpoints.get(2));
                    }
                }
            }
        }


        /**
         * Acts only when playershipType is "pr_shoemaker". Uses slots 1 to 3 (left, fore, right),
         * so both lists need at least 3 entries.
         */
        private void Reset_HardpointCooldowns_PR_Shoemaker()
        {
            // For any other ship type the method returns without changing state.
            if (playershipType.equals("pr_shoemaker")) {

                // Check left hardpoint
                if (hardpoint1_readyToFire || cinematicModeEnabled) {

                    // A ready slot with cinematic mode off falls through here without re-setting
                    // its sprite.
                    if (cinematicModeEnabled && changedHardpointSprites == false) {
                        // Toggle hardpoint status
                        changedHardpointSprites = true;

                        // Set these true so we don't go through any other if statements
                        hardpoint1_readyToFire = true;
                        
                        // Set "enabled" hardpoint sprites
                        hardpointButton1.setSpritesheet("ui_ship_hardpoint_left_" + playerHardpoints.get(0));
                    }
                } else {
		    // Slot 1 reads index 0 of both lists.
		    int temp_gameCounter = hardpoint1_cooldown.getElapsed(gameCounter);
		    int temp_playerHardpointCooldown = playerHardpointsCooldowns.get(0);

                    // Check to see if cooldown timer has expired
                    if (temp_gameCounter > temp_playerHardpointCooldown) {

                        // Ready only once elapsed is strictly greater than the cooldown.
                        hardpoint1_readyToFire = true;

                        // Set "enabled" hardpoint sprites
                        hardpointButton1.setSpritesheet("ui_ship_hardpoint_left_" + playerHardpoints.get(0));
                    }
                }

                // Second hardpoint

                // Check fore hardpoint
                if (hardpoint2_readyToFire || cinematicModeEnabled) {

                    if (cinematicModeEnabled && changedHardpointSprites == false) {
                        // Toggle hardpoint status
                        changedHardpointSprites = true;

                        // Set these true so we don't go through any other if statements
                        hardpoint2_readyToFire = true;
                        
                        // Set "enabled" hardpoint sprites
                        hardpointButton2.setSpritesheet("ui_ship_hardpoint_fore_" + playerHardpoints.get(1));
                    }
                } else {
		    // Slot 2 reads index 1 of both lists.
		    int temp_gameCounter = hardpoint2_cooldown.getElapsed(gameCounter);
		    int temp_playerHardpointCooldown = playerHardpointsCooldowns.get(1);

                    // Check to see if cooldown timer has expired
                    if (temp_gameCounter > temp_playerHardpointCooldown) {

                        // For pr_shoemaker, slot 2 uses the "fore" position, not "right" as in
                        // pr_ross.
                        hardpoint2_readyToFire = true;

                        // Set "enabled" hardpoint sprites
                        hardpointButton2.setSpritesheet("ui_ship_hardpoint_fore_" + playerHardpoints.get(1));
                    }
                }

                // Third hardpoint

                // Check right hardpoint
                if (hardpoint3_readyToFire || cinematicModeEnabled) {

                    if (cinematicModeEnabled && changedHardpointSprites == false) {
                        // Toggle hardpoint status
                        changedHardpointSprites = true;

                        // Set these true so we don't go through any other if statements
                        hardpoint3_readyToFire = true;
                        
                        // Set "enabled" hardpoint sprites
                        hardpointButton3.setSpritesheet("ui_ship_hardpoint_right_" + playerHardpoints.get(2));
                    }
                } else {
		    // Slot 3 reads index 2 of both lists.
		    int temp_gameCounter = hardpoint3_cooldown.getElapsed(gameCounter);
		    int temp_playerHardpointCooldown = playerHardpointsCooldowns.get(2);

                    // Check to see if cooldown timer has expired
                    if (temp_gameCounter > temp_playerHardpointCooldown) {

                        // For pr_shoemaker, slot 3 uses the "right" position.
                        hardpoint3_readyToFire = true;

                        // Set "enabled" hardpoint sprites
                        hardpointButton3.setSpritesheet("ui_ship_hardpoint_right_" + playerHardpoints.get(2));
                    }
                }
            }
        }


        /**
         * Acts only when playershipType is "pr_yidilzi". Uses all six slots: left, right, right,
         * right, left, left. Both lists need at least 6 entries, and all six buttons and timers
         * must exist.
         */
        private void Reset_HardpointCooldowns_PR_Yidilzi()
        {
            // For any other ship type the method returns without changing state.
            if (playershipType.equals("pr_yidilzi")) {

                // Check left hardpoint
                if (hardpoint1_readyToFire || cinematicModeEnabled) {

                    // A ready slot with cinematic mode off falls through here without re-setting
                    // its sprite.
                    if (cinematicModeEnabled && changedHardpointSprites == false) {
                        // Toggle hardpoint status
                        changedHardpointSprites = true;

                        // Set these true so we don't go through any other if statements
                        hardpoint1_readyToFire = true;
                        
                        // Set "enabled" hardpoint sprites
                        hardpointButton1.setSpritesheet("ui_ship_hardpoint_left_" + playerHardpoints.get(0));
                    }
                } else {
		    // Slot 1 reads index 0 of both lists.
		    int temp_gameCounter = hardpoint1_cooldown.getElapsed(gameCounter);
		    int temp_playerHardpointCooldown = playerHardpointsCooldowns.get(0);

                    // Check to see if cooldown timer has expired
                    if (temp_gameCounter > temp_playerHardpointCooldown) {

                        hardpoint1_readyToFire = true;

                        // Set "enabled" hardpoint sprites
                        hardpointButton1.setSpritesheet("ui_ship_hardpoint_left_" + playerHardpoints.get(0));
                    }
                }

                // Second hardpoint

                // Check right hardpoint
                if (hardpoint2_readyToFire || cinematicModeEnabled) {

                    if (cinematicModeEnabled && changedHardpointSprites == false) {
                        // Toggle hardpoint status
                        changedHardpointSprites = true;

                        // Set these true so we don't go through any other if statements
                        hardpoint2_readyToFire = true;
                        
                        // Set "enabled" hardpoint sprites
                        hardpointButton2.setSpritesheet("ui_ship_hardpoint_right_" + playerHardpoints.get(1));
                    }
                } else {
		    // Slot 2 reads index 1 of both lists.
		    int temp_gameCounter = hardpoint2_cooldown.getElapsed(gameCounter);
		    int temp_playerHardpointCooldown = playerHardpointsCooldowns.get(1);

                    // Check to see if cooldown timer has expired
                    if (temp_gameCounter > temp_playerHardpointCooldown) {

                        hardpoint2_readyToFire = true;

                        // Set "enabled" hardpoint sprites
                        hardpointButton2.setSpritesheet("ui_ship_hardpoint_right_" + playerHardpoints.get(1));
                    }
                }

                // Third hardpoint

                // Check right hardpoint
                if (hardpoint3_readyToFire || cinematicModeEnabled) {

                    if (cinematicModeEnabled && changedHardpointSprites == false) {
                        // Toggle hardpoint status
                        changedHardpointSprites = true;

                        // Set these true so we don't go through any other if statements
                        hardpoint3_readyToFire = true;
                        
                        // Set "enabled" hardpoint sprites
                        hardpointButton3.setSpritesheet("ui_ship_hardpoint_right_" + playerHardpoints.get(2));
                    }
                } else {
		    // Slot 3 reads index 2 of both lists.
		    int temp_gameCounter = hardpoint3_cooldown.getElapsed(gameCounter);
		    int temp_playerHardpointCooldown = playerHardpointsCooldowns.get(2);

                    // Check to see if cooldown timer has expired
                    if (temp_gameCounter > temp_playerHardpointCooldown) {

                        // Slots 2, 3 and 4 share the "right" prefix, so their sprites differ only
                        // by their playerHardpoints entries.
                        hardpoint3_readyToFire = true;

                        // Set "enabled" hardpoint sprites
                        hardpointButton3.setSpritesheet("ui_ship_hardpoint_right_" + playerHardpoints.get(2));
                    }
                }

                // Fourth hardpoint

                // Check right hardpoint
                if (hardpoint4_readyToFire || cinematicModeEnabled) {

                    if (cinematicModeEnabled && changedHardpointSprites == false) {
                        // Toggle hardpoint status
                        changedHardpointSprites = true;

                        // Set these true so we don't go through any other if statements
                        hardpoint4_readyToFire = true;
                        
                        // Set "enabled" hardpoint sprites
                        hardpointButton4.setSpritesheet("ui_ship_hardpoint_right_" + playerHardpoints.get(3));
                    }
                } else {
		    // Slot 4 reads index 3 of both lists.
		    int temp_gameCounter = hardpoint4_cooldown.getElapsed(gameCounter);
		    int temp_playerHardpointCooldown = playerHardpointsCooldowns.get(3);

                    // Check to see if cooldown timer has expired
                    if (temp_gameCounter > temp_playerHardpointCooldown) {

                        hardpoint4_readyToFire = true;

                        // Set "enabled" hardpoint sprites
                        hardpointButton4.setSpritesheet("ui_ship_hardpoint_right_" + playerHardpoints.get(3));
                    }
                }

                // Fifth hardpoint

                // Check left hardpoint
                if (hardpoint5_readyToFire || cinematicModeEnabled) {

                    if (cinematicModeEnabled && changedHardpointSprites == false) {
                        // Toggle hardpoint status
                        changedHardpointSprites = true;

                        // Set these true so we don't go through any other if statements
                        hardpoint5_readyToFire = true;
                        
                        // Set "enabled" hardpoint sprites
                        hardpointButton5.setSpritesheet("ui_ship_hardpoint_left_" + playerHardpoints.get(4));
                    }
                } else {
		    // Slots 5 and 6 are read only by this method, so hardpoint5_cooldown and
		    // hardpoint6_cooldown matter only for pr_yidilzi.
		    int temp_gameCounter = hardpoint5_cooldown.getElapsed(gameCounter);
		    int temp_playerHardpointCooldown = playerHardpointsCooldowns.get(4);

                    // Check to see if cooldown timer has expired
                    if (temp_gameCounter > temp_playerHardpointCooldown) {

                        // Ready only once elapsed is strictly greater than the cooldown at index
                        // 4.
                        hardpoint5_readyToFire = true;

                        // Set "enabled" hardpoint sprites
                        hardpointButton5.setSpritesheet("ui_ship_hardpoint_left_" + playerHardpoints.get(4));
                    }
                }

                // Sixth hardpoint

                // Check left hardpoint
                if (hardpoint6_readyToFire || cinematicModeEnabled) {

                    if (cinematicModeEnabled && changedHardpointSprites == false) {
                        // Toggle hardpoint status
                        changedHardpointSprites = true;

                        // Set these true so we don't go through any other if statements
                        hardpoint6_readyToFire = true;
                        
                        // Set "enabled" hardpoint sprites
                        hardpointButton6.setSpritesheet("ui_ship_hardpoint_left_" + playerHardpoints.get(5));
                    }
                } else {
		    // Slot 6 reads index 5, the highest index any reset method uses.
		    int temp_gameCounter = hardpoint6_cooldown.getElapsed(gameCounter);
		    int temp_playerHardpointCooldown = playerHardpointsCooldowns.get(5);

                    // Check to see if cooldown timer has expired
                    if (temp_gameCounter > temp_playerHardpointCooldown) {

                        // Slots 5 and 6 share the "left" prefix with slot 1.
                        hardpoint6_readyToFire = true;

                        // Set "enabled" hardpoint sprites
                        hardpointButton6.setSpritesheet("ui_ship_hardpoint_left_" + playerHardpoints.get(5));
                    }
                }
            }
        }

        /**
         * Acts only when playershipType is "rf_decree". Uses slot 1 (fore) alone, so each list
         * needs just one entry, and buttons and timers 2 to 6 are never touched.
         */
        private void Reset_HardpointCooldowns_RF_Decree()
        {
            // For any other ship type the method returns without changing state.
            if (playershipType.equals("rf_decree")) {

                // Check fore hardpoint
                if (hardpoint1_readyToFire || cinematicModeEnabled) {

                    // A ready slot with cinematic mode off falls through here without re-setting
                    // its sprite.
                    if (cinematicModeEnabled && changedHardpointSprites == false) {
                        // Toggle hardpoint status
                        changedHardpointSprites = true;

                        // Set these true so we don't go through any other if statements
                        hardpoint1_readyToFire = true;
                        
                        // Set "enabled" hardpoint sprites
                        hardpointButton1.setSpritesheet("ui_ship_hardpoint_fore_" + playerHardpoints.get(0));
                    }
                } else {
		    // Slot 1 reads index 0 of both lists.
		    int temp_gameCounter = hardpoint1_cooldown.getElapsed(gameCounter);
		    int temp_playerHardpointCooldown = playerHardpointsCooldowns.get(0);

                    // Check to see if cooldown timer has expired
                    if (temp_gameCounter > temp_playerHardpointCooldown) {

                        // Ready only once elapsed is strictly greater than the cooldown.
                        hardpoint1_readyToFire = true;

                        // Set "enabled" hardpoint sprites
                        hardpointButton1.setSpritesheet("ui_ship_hardpoint_fore_" + playerHardpoints.get(0));
                    }
                }
            }
        }


        /**
         * Acts only when playershipType is "rf_hammer". Uses slots 1 to 4 (ul, ur, right, left,
         * per the naming convention above), so both lists need at least 4 entries.
         */
        private void Reset_HardpointCooldowns_RF_Hammer()
        {
            // For any other ship type the method returns without changing state.
            if (playershipType.equals("rf_hammer")) {

                // Check upper left hardpoint
                if (hardpoint1_readyToFire || cinematicModeEnabled) {

                    // A ready slot with cinematic mode off falls through here without re-setting
                    // its sprite.
                    if (cinematicModeEnabled && changedHardpointSprites == false) {
                        // Toggle hardpoint status
                        changedHardpointSprites = true;

                        // Set these true so we don't go through any other if statements
                        hardpoint1_readyToFire = true;
                        
                        // Set "enabled" hardpoint sprites
                        hardpointButton1.setSpritesheet("ui_ship_hardpoint_ul_" + playerHardpoints.get(0));
                    }
                } else {
		    // Slot 1 reads index 0 of both lists.
		    int temp_gameCounter = hardpoint1_cooldown.getElapsed(gameCounter);
		    int temp_playerHardpointCooldown = playerHardpointsCooldowns.get(0);

                    // Check to see if cooldown timer has expired
                    if (temp_gameCounter > temp_playerHardpointCooldown) {

                        // The "ul" prefix is used only by this ship's first slot.
                        hardpoint1_readyToFire = true;

                        // Set "enabled" hardpoint sprites
                        hardpointButton1.setSpritesheet("ui_ship_hardpoint_ul_" + playerHardpoints.get(0));
                    }
                }

                // Second hardpoint

                // Check upper right hardpoint
                if (hardpoint2_readyToFire || cinematicModeEnabled) {

                    if (cinematicModeEnabled && changedHardpointSprites == false) {
                        // Toggle hardpoint status
                        changedHardpointSprites = true;

                        // Set these true so we don't go through any other if statements
                        hardpoint2_readyToFire = true;
                        
                        // Set "enabled" hardpoint sprites
                        hardpointButton2.setSpritesheet("ui_ship_hardpoint_ur_" + playerHardpoints.get(1));
                    }
                } else {
		    // Slot 2 reads index 1 of both lists.
		    int temp_gameCounter = hardpoint2_cooldown.getElapsed(gameCounter);
		    int temp_playerHardpointCooldown = playerHardpointsCooldowns.get(1);

                    // Check to see if cooldown timer has expired
                    if (temp_gameCounter > temp_playerHardpointCooldown) {

                        // The "ur" prefix is used only by this ship's second slot.
                        hardpoint2_readyToFire = true;

                        // Set "enabled" hardpoint sprites
                        hardpointButton2.setSpritesheet("ui_ship_hardpoint_ur_" + playerHardpoints.get(1));
                    }
                }

                // Third hardpoint

                // Check right hardpoint
                if (hardpoint3_readyToFire || cinematicModeEnabled) {

                    if (cinematicModeEnabled && changedHardpointSprites == false) {
                        // Toggle hardpoint status
                        changedHardpointSprites = true;

                        // Set these true so we don't go through any other if statements
                        hardpoint3_readyToFire = true;
                        
                        // Set "enabled" hardpoint sprites
                        hardpointButton3.setSpritesheet("ui_ship_hardpoint_right_" + playerHardpoints.get(2));
                    }
                } else {
		    // Slot 3 reads index 2 of both lists.
		    int temp_gameCounter = hardpoint3_cooldown.getElapsed(gameCounter);
		    int temp_playerHardpointCooldown = playerHardpointsCooldowns.get(2);

                    // Check to see if cooldown timer has expired
                    if (temp_gameCounter > temp_playerHardpointCooldown) {

                        hardpoint3_readyToFire = true;

                        // Set "enabled" hardpoint sprites
                        hardpointButton3.setSpritesheet("ui_ship_hardpoint_right_" + playerHardpoints.get(2));
                    }
                }

                // Fourth hardpoint

                // Check left hardpoint
                if (hardpoint4_readyToFire || cinematicModeEnabled) {

                    if (cinematicModeEnabled && changedHardpointSprites == false) {
                        // Toggle hardpoint status
                        changedHardpointSprites = true;

                        // Set these true so we don't go through any other if statements
                        hardpoint4_readyToFire = true;
                        
                        // Set "enabled" hardpoint sprites
                        hardpointButton4.setSpritesheet("ui_ship_hardpoint_left_" + playerHardpoints.get(3));
                    }
                } else {
		    // Slot 4 reads index 3 of both lists.
		    int temp_gameCounter = hardpoint4_cooldown.getElapsed(gameCounter);
		    int temp_playerHardpointCooldown = playerHardpointsCooldowns.get(3);

                    // Check to see if cooldown timer has expired
                    if (temp_gameCounter > temp_playerHardpointCooldown) {

                        // For rf_hammer, slot 4 uses "left", so left and right sit in slots 4 and
                        // 3, the reverse of pr_ross.
                        hardpoint4_readyToFire = true;

                        // Set "enabled" hardpoint sprites
                        hardpointButton4.setSpritesheet("ui_ship_hardpoint_left_" + playerHardpoints.get(3));
                    }
                }
            }
        }


        /**
         * Acts only when playershipType is "rf_phantom". Uses slots 1 to 4, all with the "fore"
         * prefix, so both lists need at least 4 entries. The sprites differ only by their
         * playerHardpoints entries.
         */
        private void Reset_HardpointCooldowns_RF_Phantom()
        {
            // For any other ship type the method returns without changing state.
            if (playershipType.equals("rf_phantom")) {

                // Check fore hardpoint
                if (hardpoint1_readyToFire || cinematicModeEnabled) {

                    // A ready slot with cinematic mode off falls through here without re-setting
                    // its sprite.
                    if (cinematicModeEnabled && changedHardpointSprites == false) {
                        // Toggle hardpoint status
                        changedHardpointSprites = true;

                        // Set these true so we don't go through any other if statements
                        hardpoint1_readyToFire = true;
                        
                        // Set "enabled" hardpoint sprites
                        hardpointButton1.setSpritesheet("ui_ship_hardpoint_fore_" + playerHardpoints.get(0));
                    }
                } else {
		    // Slot 1 reads index 0 of both lists.
		    int temp_gameCounter = hardpoint1_cooldown.getElapsed(gameCounter);
		    int temp_playerHardpointCooldown = playerHardpointsCooldowns.get(0);

                    // Check to see if cooldown timer has expired
                    if (temp_gameCounter > temp_playerHardpointCooldown) {

                        // Ready only once elapsed is strictly greater than the cooldown.
                        hardpoint1_readyToFire = true;

                        // Set "enabled" hardpoint sprites
                        hardpointButton1.setSpritesheet("ui_ship_hardpoint_fore_" + playerHardpoints.get(0));
                    }
                }

                // Second hardpoint

                // Check fore hardpoint
                if (hardpoint2_readyToFire || cinematicModeEnabled) {

                    if (cinematicModeEnabled && changedHardpointSprites == false) {
                        // Toggle hardpoint status
                        changedHardpointSprites = true;

                        // Set these true so we don't go through any other if statements
                        hardpoint2_readyToFire = true;
                        
                        // Set "enabled" hardpoint sprites
                        hardpointButton2.setSpritesheet("ui_ship_hardpoint_fore_" + playerHardpoints.get(1));
                    }
                } else {
		    // Slot 2 reads index 1 of both lists.
		    int temp_gameCounter = hardpoint2_cooldown.getElapsed(gameCounter);
		    int temp_playerHardpointCooldown = playerHardpointsCooldowns.get(1);

                    // Check to see if cooldown timer has expired
                    if (temp_gameCounter > temp_playerHardpointCooldown) {

                        hardpoint2_readyToFire = true;

                        // Set "enabled" hardpoint sprites
                        hardpointButton2.setSpritesheet("ui_ship_hardpoint_fore_" + playerHardpoints.get(1));
                    }
                }

                // Third hardpoint

                // Check fore hardpoint
                if (hardpoint3_readyToFire || cinematicModeEnabled) {

                    if (cinematicModeEnabled && changedHardpointSprites == false) {
                        // Toggle hardpoint status
                        changedHardpointSprites = true;

                        // Set these true so we don't go through any other if statements
                        hardpoint3_readyToFire = true;
                        
                        // Set "enabled" hardpoint sprites
                        hardpointButton3.setSpritesheet("ui_ship_hardpoint_fore_" + playerHardpoints.get(2));
                    }
                } else {
		    // Slot 3 reads index 2 of both lists.
		    int temp_gameCounter = hardpoint3_cooldown.getElapsed(gameCounter);
		    int temp_playerHardpointCooldown = playerHardpointsCooldowns.get(2);

                    // Check to see if cooldown timer has expired
                    if (temp_gameCounter > temp_playerHardpointCooldown) {

                        hardpoint3_readyToFire = true;

                        // Set "enabled" hardpoint sprites
                        hardpointButton3.setSpritesheet("ui_ship_hardpoint_fore_" + playerHardpoints.get(2));
                    }
                }

                // Fourth hardpoint

                // Check fore hardpoint
                if (hardpoint4_readyToFire || cinematicModeEnabled) {

                    if (cinematicModeEnabled && changedHardpointSprites == false) {
                        // Toggle hardpoint status
                        changedHardpointSprites = true;

                        // Set these true so we don't go through any other if statements
                        hardpoint4_readyToFire = true;
                        
                        // Set "enabled" hardpoint sprites
                        hardpointButton4.setSpritesheet("ui_ship_hardpoint_fore_" + playerHardpoints.get(3));
                    }
                } else {
		    // Slot 4 reads index 3 of both lists.
		    int temp_gameCounter = hardpoint4_cooldown.getElapsed(gameCounter);
		    int temp_playerHardpointCooldown = playerHardpointsCooldowns.get(3);

                    // Check to see if cooldown timer has expired
                    if (temp_gameCounter > temp_playerHardpointCooldown) {

                        // Ready only once elapsed is strictly greater than the cooldown at index
                        // 3.
                        hardpoint4_readyToFire = true;

                        // Set "enabled" hardpoint sprites
                        hardpointButton4.setSpritesheet("ui_ship_hardpoint_fore_" + playerHardpoints.get(3));
                    }
                }
            }
        }
    }
}
