package evrotra.apps.p7ghoul.evrotra;

import android.graphics.Bitmap;
import android.graphics.Rect;

public class BasicEntity {
    // The display rectangle
    private int width;
    private int height;

    // The below is just for convenience
    private int xCenter;
    private int yCenter;

    // Last angle the sprite was rotated to
    private float previousAngle = 0;

    private Bitmap spritesheet;
    private Rect frame;
    public String faction;
    private boolean hasHeading;
    private Heading heading;
    private Heading velocityHeading;
    private int lifespan;
    private int lifetimeTicks = 0;

    // Animation-specific variables
    private boolean isAnimated;
    private boolean hasLifespan;
    private int updateCounter;
    private boolean frameOn; //Only used by some animations

    private String entityType;

    // The map
    private GridMap map;

    /**
     * The method picks the sprite for this tick. Heading-based sprites are rotated first, and then
     * any animation frame is chosen from updateCounter.
     */
    public void updateFrame() {
        // UI STUFF
        if (entityType.equals("ui_mapButton") && !isAnimated) {
            spritesheet = loadBitmap("ui_map_button");
        }

        // Now for the frame updating
        if (hasHeading) {
            // First, getting information about the entire entity
            Heading angle = new Heading(heading);
            String specEntityType = entityType;

            if (entityType.equals("playership")) {
                // Checking what the player ship type is
                specEntityType = map.getPlayerShipType();
            }
            else if (entityType.contains("cannon_shot_")) {
                angle = new Heading(velocityHeading);

                specEntityType = "cannon_shot";
            }
            else if (entityType.contains("ion_missile_")) {
                angle = new Heading(velocityHeading);

                specEntityType = "ion_torpedo";
            }
            else if (entityType.contains("homing_missile_")) {
                // Homing missiles face the velocity, not any explicit facing
                angle = new Heading(velocityHeading);

                specEntityType = "homing_missile";
            }
            else if (entityType.contains("cluster_missile_")) {
                // Cluster missiles face the velocity, not any explicit facing
                angle = new Heading(velocityHeading);

                specEntityType = "cluster_missile";
            }
            else if (entityType.contains("sniper_shot_")) {
                // Sniper shots face the velocity, not any explicit facing
                angle = new Heading(velocityHeading);

                specEntityType = "sniper_shot";
            }
            else if (entityType.contains("vc_harrasser_")) {
                specEntityType = "vc_harrasser";
            }
            else if (entityType.contains("vc_turret_fixed_")) {
                specEntityType = "vc_turret_fixed";
            }
            else if (entityType.contains("rf_turret_barrel_")) {
                specEntityType = "rf_turret_barrel";
            }
            else if (entityType.contains("rf_turret_single_barrel_")) {
                specEntityType = "rf_turret_single_barrel";
            }
            else if (entityType.contains("sv_turret_barrel_")) {
                specEntityType = "sv_turret_barrel";
            }
            else if (entityType.contains("cl_turret_single_")) {
                specEntityType = "cl_turret_single";
            }
            else if (entityType.contains("cl_turret_double_")) {
                specEntityType = "cl_turret_double";
            }
            // (And muzzle flash gets special carveouts)
            else if (entityType.contains("muzzle_flash")) {
                // Muzzle flash frames count down as the flash ages: frame 2 up to tick 1, frame 1
                // at tick 2, then frame 0.
                if (lifetimeTicks <= 1) {
                    specEntityType = "muzzle_flash_2";
                }
                else if (lifetimeTicks <= 2) {
                    specEntityType = "muzzle_flash_1";
                }
                else {
                    specEntityType = "muzzle_flash_0";
                }
            }
            // Den ships skip the rest of the frame update
            else if (entityType.equals("sv_denship")) {
                // This also skips the animation section below, even when the den ship is animated.
                return;
            }

            // ENTITY ANGLING BEGINS HERE
            float currFacing = angle.getAngle();
            // The sheet is only reloaded and rotated when the facing moves by more than 1, not on
            // every tick.
            if (Math.abs(currFacing - previousAngle) > 1) {
                previousAngle = currFacing;

                // Rotation always starts from a freshly loaded frame 0, so repeated rotations
                // never stack on an already rotated sheet.
                Bitmap tempSpritesheet = loadBitmap(specEntityType + "_frame_0");
                spritesheet = rotateBitmap(tempSpritesheet, (int) currFacing);
            }

            // This uses the width and height left from the previous call, since they are only
            // refreshed from the new sheet below.
            frame = new Rect(0, 0, width, height);

            // Lastly, BitMap info transferral over
            width = spritesheet.getWidth();
            height = spritesheet.getHeight();
            xCenter = (width / 2);
            yCenter = (height / 2);
        }

        // The first part of the function could be described as initialization
        // This second part is for animations that will change like every tick
        if (isAnimated) {
            if (hasLifespan) {
                // The lifespan is measured in units of 25 ticks, not in spritesheet frames
                // So, we have to get the ratio of the spritesheet width to one frame
                float ratio = spritesheet.getWidth() / width;
                // This is a measure of how many spritesheet intervals are in one section
                float scaledRatio = ratio * ratio;
                // The sheet is taken as a ratio x ratio grid, and each frame shows for limiter*25
                // ticks. For example, a 400px sheet with 100px frames and a lifespan of 800 gives
                // ratio 4, scaledRatio 16 and limiter 2, so each of the 16 frames lasts 50 ticks
                // and the whole grid lasts 800 ticks.
                float limiter = lifespan / ( 25 * scaledRatio );

                float progress = updateCounter / 25f;
                // The row advances once per full row of columns, which is every ratio*limiter
                // intervals of 25 ticks.
                int row = (int) (progress / (ratio * limiter));
                // Wrapping the indices around to stay inside the spritesheet
                int column = (int) (progress / (limiter)) % (int) ratio;
                column = column % (int) ratio;
                row = row % (int) ratio;
                frame = new Rect(width * column, height * row, width * (column + 1), height * (row + 1));
            }

            // Simpler two-frame and three-frame animations are all handled here

            if (entityType.equals("mine_rf") || entityType.equals("mine_pr")) {
                // The frame toggles every 15 ticks, so a full on/off cycle is 30 ticks, and
                // frameOn true means frame 0 is showing.
                if (updateCounter % 15 == 0) {
                    if (frameOn) {
                        frameOn = false;
                        spritesheet = loadBitmap(faction + "_mine_frame_1");
                    }
                    else {
                        frameOn = true;
                        spritesheet = loadBitmap(faction + "_mine_frame_0");
                    }
                }
            }

            // UI STUFF
            if (entityType.equals("ui_mapButton")) {
                if (updateCounter % 15 == 0) {
                    if (frameOn) {
                        frameOn = false;
                        spritesheet = loadBitmap("ui_map_button_frame_1");
                    }
                    else {
                        frameOn = true;
                        spritesheet = loadBitmap("ui_map_button_frame_0");
                    }
                }
            }

            // BOMBS
            if (entityType.contains("bomb_")) {
                if (updateCounter % 15 == 0) {
                    if (frameOn) {
                        frameOn = false;
                        spritesheet = loadBitmap("bomb_frame_1");
                    }
                    else {
                        frameOn = true;
                        spritesheet = loadBitmap("bomb_frame_0");
                    }
                }
            }

            // PULSES
            // Tier 1
            if (entityType.contains("rf_nova_pulse_1")) {
                // The pulse runs on a 9-tick cycle with 3 ticks per frame. On other ticks the
                // current sheet is kept.
                if (updateCounter % 9 == 0) {
                    spritesheet = loadBitmap("rf_nova_pulse_1_1");
                }
                else if (updateCounter % 9 == 3) {
                    spritesheet = loadBitmap("rf_nova_pulse_1_2");
                }
                else if (updateCounter % 9 == 6) {
                    spritesheet = loadBitmap("rf_nova_pulse_1_3");
                }
            }

            // Tier 2
            if (entityType.contains("rf_nova_pulse_2")) {
                if (updateCounter % 9 == 0) {
                    spritesheet = loadBitmap("rf_nova_pulse_2_1");
                }
                else if (updateCounter % 9 == 3) {
                    spritesheet = loadBitmap("rf_nova_pulse_2_2");
                }
                else if (updateCounter % 9 == 6) {
                    spritesheet = loadBitmap("rf_nova_pulse_2_3");
                }
            }

            // Tier 3
            if (entityType.contains("rf_nova_pulse_3")) {
                if (updateCounter % 9 == 0) {
                    spritesheet = loadBitmap("rf_nova_pulse_3_1");
                }
                else if (updateCounter % 9 == 3) {
                    spritesheet = loadBitmap("rf_nova_pulse_3_2");
                }
                else if (updateCounter % 9 == 6) {
                    spritesheet = loadBitmap("rf_nova_pulse_3_3");
                }
            }
        }
    }
}
