package evrotra.apps.p7ghoul.evrotra;
import android.app.Activity;
import android.view.SurfaceView;
import android.view.View;
import java.util.ArrayList;

/**
 * The heart of the game.
 */
public class GameCore extends Activity implements View.OnTouchListener, Runnable {


    /**
     * This is the value passed to every hard point timer's getElapsed when checking cooldowns.
     */
    public int gameCounter;        // Game tick counter. Essentially this thing is what tells
                                   // when an action should occur

    public boolean hardpoint1_readyToFire;         // Checks to see if the hard points have fired and
    public boolean hardpoint2_readyToFire;         // are back in a 'ready-to-fire' status.
    public boolean hardpoint3_readyToFire;
    public boolean hardpoint4_readyToFire;

    /**
     * One flag for all four hard points, not one per slot.
     */
    private boolean changedHardpointSprites;        // Used if the attract mode (cinematic) is active
    private boolean cinematicModeEnabled;           // Set when attract mode is activated

    /**
     * Each timer is read as getElapsed(gameCounter) and compared against the cooldown at the same
     * index in playerHardpointsCooldowns.
     */
    public TickTimer hardpoint1_cooldown;          // Timers for hard points
    public TickTimer hardpoint2_cooldown;
    public TickTimer hardpoint3_cooldown;
    public TickTimer hardpoint4_cooldown;

    public String playershipType;                  // The string that sets starship type
    public BasicEntity player;                     // The player's basic entity object

    /**
     * Index 0 to 3 is hard point 1 to 4 in both this list and playerHardpointsCooldowns, so the
     * two lists must stay in the same order. Each ship reads as many entries as it has hard
     * points, and get() throws IndexOutOfBoundsException on a shorter list.
     */
    public ArrayList<String> playerHardpoints;              // Weapon names of the hard points
    /**
     * Read with get(i) and compared against the matching timer, so it needs at least one entry per
     * hard point of the current ship.
     */
    public ArrayList<Integer> playerHardpointsCooldowns;    // Same as above, but with cooldowns in ticks

    public BasicEntity hardpointButton1;                    // The hard point UI buttons that show when a
    public BasicEntity hardpointButton2;                    // weapon is ready to fire, on cooldown, or
    public BasicEntity hardpointButton3;                    // not equipped.
    public BasicEntity hardpointButton4;


    /**
     * The surface thread.
     */
    public class GameSurface extends SurfaceView implements Runnable {


        // *************************************************************************************** //
        //  H A R D P O I N T   O N - B U S Y - I C O N
        // *************************************************************************************** //
        // Determines if activating a hard point causes what icon to show based on ready-to-fire,
        // cool down, or not equipped status. Different ships can have different number of hard points
        // so the calls here are isolated based on ship class. Larger ships have up to 4 hard points
        // whereas smaller ships have less.
        private void Reset_HardpointCooldowns_SV_Cruiser() {

            // Each Reset_HardpointCooldowns method tests its own type string and otherwise does
            // nothing, so all of them can be called every tick and only the one matching
            // playershipType acts. A null playershipType throws NullPointerException here.
            if (playershipType.equals("sv_cruiser")) {

                if (hardpoint1_readyToFire == false && cinematicModeEnabled == false) {
                    // The comparison is strict, so a cooldown of 30 ticks needs getElapsed to
                    // report 31 before the slot is ready again. The Integer from the list is
                    // unboxed here, so a null entry throws NullPointerException.
                    if (hardpoint1_cooldown.getElapsed(gameCounter) > playerHardpointsCooldowns.get(0)) {
                        hardpoint1_readyToFire = true;
                        // The ready sprite name is the port prefix plus the weapon name in the
                        // same slot.
                        hardpointButton1.setSpritesheet("ui_ship_hardpoint_fore_" + playerHardpoints.get(0));
                    }
                } else if (cinematicModeEnabled == true && changedHardpointSprites == false) {
                    // changedHardpointSprites is one flag shared by all slots and nothing in these
                    // methods clears it, so once it is true this branch is skipped for every slot
                    // on every later tick.
                    changedHardpointSprites = true;
                    hardpoint1_readyToFire = true;
                    hardpointButton1.setSpritesheet("ui_ship_hardpoint_fore_" + playerHardpoints.get(0));
                }

                if (hardpoint2_readyToFire == false && cinematicModeEnabled == false) {
                    if (hardpoint2_cooldown.getElapsed(gameCounter) > playerHardpointsCooldowns.get(1)) {
                        hardpoint2_readyToFire = true;
                        hardpointButton2.setSpritesheet("ui_ship_hardpoint_fore_" + playerHardpoints.get(1));
                    }
                } else if (cinematicModeEnabled == true && changedHardpointSprites == false) {
                    changedHardpointSprites = true;
                    hardpoint2_readyToFire = true;
                    hardpointButton2.setSpritesheet("ui_ship_hardpoint_fore_" + playerHardpoints.get(1));
                }

                if (hardpoint3_readyToFire == false && cinematicModeEnabled == false) {
                    if (hardpoint3_cooldown.getElapsed(gameCounter) > playerHardpointsCooldowns.get(2)) {
                        hardpoint3_readyToFire = true;
                        hardpointButton3.setSpritesheet("ui_ship_hardpoint_fore_" + playerHardpoints.get(2));
                    }
                } else if (cinematicModeEnabled == true && changedHardpointSprites == false) {
                    changedHardpointSprites = true;
                    hardpoint3_readyToFire = true;
                    hardpointButton3.setSpritesheet("ui_ship_hardpoint_fore_" + playerHardpoints.get(2));
                }

                // Slot 4 reads index 3, so sv_cruiser needs four entries in both lists.
                if (hardpoint4_readyToFire == false && cinematicModeEnabled == false) {
                    if (hardpoint4_cooldown.getElapsed(gameCounter) > playerHardpointsCooldowns.get(3)) {
                        hardpoint4_readyToFire = true;
                        hardpointButton4.setSpritesheet("ui_ship_hardpoint_fore_" + playerHardpoints.get(3));
                    }
                } else if (cinematicModeEnabled == true && changedHardpointSprites == false) {
                    changedHardpointSprites = true;
                    hardpoint4_readyToFire = true;
                    hardpointButton4.setSpritesheet("ui_ship_hardpoint_fore_" + playerHardpoints.get(3));
                }
            }
        }

        // Since the scavenger only has 2 hard points, the correct UI will show up here
        private void Reset_HardpointCooldowns_SV_Scavenger() {

            // Only indices 0 and 1 are read, so two entries per list are enough for this ship.
            if (playershipType.equals("sv_scavenger")) {

                if (hardpoint1_readyToFire == false && cinematicModeEnabled == false) {
                    if (hardpoint1_cooldown.getElapsed(gameCounter) > playerHardpointsCooldowns.get(0)) {
                        hardpoint1_readyToFire = true;
                        hardpointButton1.setSpritesheet("ui_ship_hardpoint_fore_" + playerHardpoints.get(0));
                    }
                } else if (cinematicModeEnabled == true && changedHardpointSprites == false) {
                    changedHardpointSprites = true;
                    hardpoint1_readyToFire = true;
                    hardpointButton1.setSpritesheet("ui_ship_hardpoint_fore_" + playerHardpoints.get(0));
                }

                if (hardpoint2_readyToFire == false && cinematicModeEnabled == false) {
                    if (hardpoint2_cooldown.getElapsed(gameCounter) > playerHardpointsCooldowns.get(1)) {
                        hardpoint2_readyToFire = true;
                        hardpointButton2.setSpritesheet("ui_ship_hardpoint_fore_" + playerHardpoints.get(1));
                    }
                } else if (cinematicModeEnabled == true && changedHardpointSprites == false) {
                    changedHardpointSprites = true;
                    hardpoint2_readyToFire = true;
                    hardpointButton2.setSpritesheet("ui_ship_hardpoint_fore_" + playerHardpoints.get(1));
                }
            }
        }

        // The seeker only has one hard point
        private void Reset_HardpointCooldowns_SV_Seeker() {

            // Only index 0 is read, so one entry per list is enough for this ship.
            if (playershipType.equals("sv_seeker")) {

                if (hardpoint1_readyToFire == false && cinematicModeEnabled == false) {
                    if (hardpoint1_cooldown.getElapsed(gameCounter) > playerHardpointsCooldowns.get(0)) {
                        hardpoint1_readyToFire = true;
                        hardpointButton1.setSpritesheet("ui_ship_hardpoint_fore_" + playerHardpoints.get(0));
                    }
                } else if (cinematicModeEnabled == true && changedHardpointSprites == false) {
                    changedHardpointSprites = true;
                    hardpoint1_readyToFire = true;
                    hardpointButton1.setSpritesheet("ui_ship_hardpoint_fore_" + playerHardpoints.get(0));
                }
            }
        }

        // The hard points are registered from the upper left and upper right ports on the ship.
        private void Reset_HardpointCooldowns_SV_Stinger() {

            if (playershipType.equals("sv_stinger")) {

                if (hardpoint1_readyToFire == false && cinematicModeEnabled == false) {
                    if (hardpoint1_cooldown.getElapsed(gameCounter) > playerHardpointsCooldowns.get(0)) {
                        hardpoint1_readyToFire = true;
                        // This ship uses the ul and ur prefixes for slots 1 and 2 instead of fore,
                        // so its sprite names differ from the fore ships even with the same
                        // weapons.
                        hardpointButton1.setSpritesheet("ui_ship_hardpoint_ul_" + playerHardpoints.get(0));
                    }
                } else if (cinematicModeEnabled == true && changedHardpointSprites == false) {
                    changedHardpointSprites = true;
                    hardpoint1_readyToFire = true;
                    hardpointButton1.setSpritesheet("ui_ship_hardpoint_ul_" + playerHardpoints.get(0));
                }

                if (hardpoint2_readyToFire == false && cinematicModeEnabled == false) {
                    if (hardpoint2_cooldown.getElapsed(gameCounter) > playerHardpointsCooldowns.get(1)) {
                        hardpoint2_readyToFire = true;
                        hardpointButton2.setSpritesheet("ui_ship_hardpoint_ur_" + playerHardpoints.get(1));
                    }
                } else if (cinematicModeEnabled == true && changedHardpointSprites == false) {
                    changedHardpointSprites = true;
                    hardpoint2_readyToFire = true;
                    hardpointButton2.setSpritesheet("ui_ship_hardpoint_ur_" + playerHardpoints.get(1));
                }

            }
        }

        // Ship with hard points on the upper left and upper right ports
        private void Reset_HardpointCooldowns_Selfish_Sister() {

            // Same ul and ur prefixes as sv_stinger; only indices 0 and 1 are read.
            if (playershipType.equals("selfish_sister")) {

                if (hardpoint1_readyToFire == false && cinematicModeEnabled == false) {
                    if (hardpoint1_cooldown.getElapsed(gameCounter) > playerHardpointsCooldowns.get(0)) {
                        hardpoint1_readyToFire = true;
                        hardpointButton1.setSpritesheet("ui_ship_hardpoint_ul_" + playerHardpoints.get(0));
                    }
                } else if (cinematicModeEnabled == true && changedHardpointSprites == false) {
                    changedHardpointSprites = true;
                    hardpoint1_readyToFire = true;
                    hardpointButton1.setSpritesheet("ui_ship_hardpoint_ul_" + playerHardpoints.get(0));
                }

                if (hardpoint2_readyToFire == false && cinematicModeEnabled == false) {
                    if (hardpoint2_cooldown.getElapsed(gameCounter) > playerHardpointsCooldowns.get(1)) {
                        hardpoint2_readyToFire = true;
                        hardpointButton2.setSpritesheet("ui_ship_hardpoint_ur_" + playerHardpoints.get(1));
                    }
                } else if (cinematicModeEnabled == true && changedHardpointSprites == false) {
                    changedHardpointSprites = true;
                    hardpoint2_readyToFire = true;
                    hardpointButton2.setSpritesheet("ui_ship_hardpoint_ur_" + playerHardpoints.get(1));
                }
            }
        }

        // Guard ship with two fore hard points.
        private void Reset_HardpointCooldowns_VC_Guard() {

            // Both slots use the fore prefix; only indices 0 and 1 are read.
            if (playershipType.equals("vc_guard")) {

                if (hardpoint1_readyToFire == false && cinematicModeEnabled == false) {
                    if (hardpoint1_cooldown.getElapsed(gameCounter) > playerHardpointsCooldowns.get(0)) {
                        hardpoint1_readyToFire = true;
                        hardpointButton1.setSpritesheet("ui_ship_hardpoint_fore_" + playerHardpoints.get(0));
                    }
                } else if (cinematicModeEnabled == true && changedHardpointSprites == false) {
                    changedHardpointSprites = true;
                    hardpoint1_readyToFire = true;
                    hardpointButton1.setSpritesheet("ui_ship_hardpoint_fore_" + playerHardpoints.get(0));
                }

                if (hardpoint2_readyToFire == false && cinematicModeEnabled == false) {
                    if (hardpoint2_cooldown.getElapsed(gameCounter) > playerHardpointsCooldowns.get(1)) {
                        hardpoint2_readyToFire = true;
                        hardpointButton2.setSpritesheet("ui_ship_hardpoint_fore_" + playerHardpoints.get(1));
                    }
                } else if (cinematicModeEnabled == true && changedHardpointSprites == false) {
                    changedHardpointSprites = true;
                    hardpoint2_readyToFire = true;
                    hardpointButton2.setSpritesheet("ui_ship_hardpoint_fore_" + playerHardpoints.get(1));
                }
            }
        }

        // Harrasser ship. Only one hard point.
        private void Reset_HardpointCooldowns_VC_Harrasser() {

            // Only index 0 is read, so one entry per list is enough for this ship.
            if (playershipType.equals("vc_harrasser")) {

                if (hardpoint1_readyToFire == false && cinematicModeEnabled == false) {
                    if (hardpoint1_cooldown.getElapsed(gameCounter) > playerHardpointsCooldowns.get(0)) {
                        hardpoint1_readyToFire = true;
                        hardpointButton1.setSpritesheet("ui_ship_hardpoint_fore_" + playerHardpoints.get(0));
                    }
                } else if (cinematicModeEnabled == true && changedHardpointSprites == false) {
                    changedHardpointSprites = true;
                    hardpoint1_readyToFire = true;
                    hardpointButton1.setSpritesheet("ui_ship_hardpoint_fore_" + playerHardpoints.get(0));
                }
            }
        }

        // Cruiser. The hard points are placed on the left, right, lower right and lower left
        // sides of the ship.
        private void Reset_HardpointCooldowns_VC_Cruiser() {

            // Four slots, reading indices 0 to 3, so both lists need four entries.
            if (playershipType.equals("vc_cruiser")) {

                if (hardpoint1_readyToFire == false && cinematicModeEnabled == false) {
                    if (hardpoint1_cooldown.getElapsed(gameCounter) > playerHardpointsCooldowns.get(0)) {
                        hardpoint1_readyToFire = true;
                        // Slots 1 to 4 map to the left, right, dr and dl prefixes in that order.
                        hardpointButton1.setSpritesheet("ui_ship_hardpoint_left_" + playerHardpoints.get(0));
                    }
                } else if (cinematicModeEnabled == true && changedHardpointSprites == false) {
                    changedHardpointSprites = true;
                    hardpoint1_readyToFire = true;
                    hardpointButton1.setSpritesheet("ui_ship_hardpoint_left_" + playerHardpoints.get(0));
                }

                if (hardpoint2_readyToFire == false && cinematicModeEnabled == false) {
                    if (hardpoint2_cooldown.getElapsed(gameCounter) > playerHardpointsCooldowns.get(1)) {
                        hardpoint2_readyToFire = true;
                        hardpointButton2.setSpritesheet("ui_ship_hardpoint_right_" + playerHardpoints.get(1));
                    }
                } else if (cinematicModeEnabled == true && changedHardpointSprites == false) {
                    changedHardpointSprites = true;
                    hardpoint2_readyToFire = true;
                    hardpointButton2.setSpritesheet("ui_ship_hardpoint_right_" + playerHardpoints.get(1));
                }

                if (hardpoint3_readyToFire == false && cinematicModeEnabled == false) {
                    if (hardpoint3_cooldown.getElapsed(gameCounter) > playerHardpointsCooldowns.get(2)) {
                        hardpoint3_readyToFire = true;
                        hardpointButton3.setSpritesheet("ui_ship_hardpoint_dr_" + playerHardpoints.get(2));
                    }
                } else if (cinematicModeEnabled == true && changedHardpointSprites == false) {
                    changedHardpointSprites = true;
                    hardpoint3_readyToFire = true;
                    hardpointButton3.setSpritesheet("ui_ship_hardpoint_dr_" + playerHardpoints.get(2));
                }

                if (hardpoint4_readyToFire == false && cinematicModeEnabled == false) {
                    if (hardpoint4_cooldown.getElapsed(gameCounter) > playerHardpointsCooldowns.get(3)) {
                        hardpoint4_readyToFire = true;
                        hardpointButton4.setSpritesheet("ui_ship_hardpoint_dl_" + playerHardpoints.get(3));
                    }
                } else if (cinematicModeEnabled == true && changedHardpointSprites == false) {
                    changedHardpointSprites = true;
                    hardpoint4_readyToFire = true;
                    hardpointButton4.setSpritesheet("ui_ship_hardpoint_dl_" + playerHardpoints.get(3));
                }
            }
        }


        // *************************************************************************************** //
        //  T H R U S T E R   S T U F F
        // *************************************************************************************** //

        // Thrusters are calculated using angles to more easily mimic the yaw axis of the ship
        private void activateThruster(double angle, float power, int steps) {

            // Get the current heading x and y values and rotate them by the given angle.
            float x = player.getHeading().getX();
            float y = player.getHeading().getY();

            // Standard 2D rotation of the heading by angle, in radians as Math.cos and Math.sin
            // expect. Both lines must use the original x and y, which is why the result goes into
            // new variables instead of overwriting x first. For heading (1, 0) and angle PI/2 the
            // result is about (0, 1); for angle PI it is about (-1, 0). The length of the heading
            // is unchanged.
            float x2 = (float) (x * Math.cos(angle) - y * Math.sin(angle));
            float y2 = (float) (x * Math.sin(angle) + y * Math.cos(angle));

            Heading h = new Heading(x2, y2);
            // The player's heading is only read here; the rotated heading goes to the thruster
            // with power and steps passed through unchanged.
            player.activateThruster(h, power, steps);
        }




    }

}
