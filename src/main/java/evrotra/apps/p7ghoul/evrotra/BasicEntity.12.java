package evrotra.apps.p7ghoul.evrotra;

import android.graphics.Bitmap;
import android.graphics.Point;

// Setup routines for background entities. Each routine sets the sprite, size, position and
// speed fields for one background type, then marks the grid squares that block movement.
public class BasicEntity {

    /**
     * Width and height are read back from the loaded bitmap in every setup, so sprite size alone
     * decides the blocked footprint. Swapping an image for one of a different size changes which
     * squares block.
     */
    private Bitmap spritesheet;  // the actual bitmap
    private int xCenter, yCenter;
    private int width, height;

    /**
     * The backdrop setup centres itself on half of these, so they must hold the screen size before
     * it runs.
     */
    public int sWidth, sHeight;

    private float velocity;
    private float maxSpeed;
    private float turnSpeed;
    private float acceleration;

    /**
     * Every setup except the backdrop writes into this Point in place, so it must already exist.
     * The backdrop replaces it with a new Point.
     */
    private Point xyGridLocation;
    /**
     * This is the origin square of the footprint. In every loop below, i is added to its X and j
     * to its Y.
     */
    private GridPoint mapGridLocation;

    private GridMap map;

    /**
     * Unlike the other setups, the footprint here is a fixed 10 by 9 shape rather than one derived
     * from the sprite size.
     */
    private void setVariables_bg_ar_asteroidcity() {
        isTouchable = false;
        hasLifespan = false;
        explodesOnImpact = false;

        spritesheet = loadBitmap("bg_ar_asteroidcity");
        layer = 0;
        blocksMovement = false;
        emitsTrail = false;

        width = spritesheet.getWidth();
        height = spritesheet.getHeight();
        xCenter = width / 2;
        yCenter = height / 2;

        turnSpeed = 0f;
        velocity = 0f;
        maxSpeed = 0f;
        acceleration = 0f;

        xyGridLocation.x = xCenter;
        xyGridLocation.y = yCenter;

        // set blocks movement
        int gridCols = width / map.getGridSize();
        int gridRows = height / map.getGridSize();

        // Row by row the blocked columns are: row 0 only column 2, row 1 columns 2 to 8, row 2
        // columns 0 to 8, rows 3 to 5 all ten, row 6 columns 1 to 8, row 7 columns 2 to 7, row 8
        // columns 3 to 6.
        for (int i = 0; i < 10; i++) {
            for (int j = 0; j < 9; j++) {
                // Squares past the map's far X or Y edge are skipped, so the shape is clipped
                // there instead of indexing outside the map.
                if (mapGridLocation.getX() + i < map.getMapSize().getX() && mapGridLocation.getY() + j < map.getMapSize().getY()) {
                    if (j == 0 && i == 2)
                        map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY() + j).setBlocksMovement(true);
                    if (j == 1 && i >= 2 && i <= 8)
                        map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY() + j).setBlocksMovement(true);
                    if (j == 2 && i >= 0 && i <= 8)
                        map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY() + j).setBlocksMovement(true);
                    if ((j == 3 || j == 4 || j == 5) && i >= 0 && i <= 9)
                        map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY() + j).setBlocksMovement(true);
                    if (j == 6 && i >= 1 && i <= 8)
                        map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY() + j).setBlocksMovement(true);
                    if (j == 7 && i >= 2 && i <= 7)
                        map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY() + j).setBlocksMovement(true);
                    if (j == 8 && i >= 3 && i <= 6)
                        map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY() + j).setBlocksMovement(true);
                }
            }
        }
    }
    /**
     * Types 1 to 8 pick their own sprite. Any other value falls back to sprite 1 and still blocks
     * that sprite's whole footprint.
     */
    private void setVariables_bg_ar_grey_ast(int specificType) {
        isTouchable = false;
        hasLifespan = false;
        explodesOnImpact = false;
        if (specificType == 1) {
            spritesheet = loadBitmap("bg_ar_grey_ast_1");
        } else if (specificType == 2) {
            spritesheet = loadBitmap("bg_ar_grey_ast_2");
        } else if (specificType == 3) {
            spritesheet = loadBitmap("bg_ar_grey_ast_3");
        } else if (specificType == 4) {
            spritesheet = loadBitmap("bg_ar_grey_ast_4");
        } else if (specificType == 5) {
            spritesheet = loadBitmap("bg_ar_grey_ast_5");
        } else if (specificType == 6) {
            spritesheet = loadBitmap("bg_ar_grey_ast_6");
        } else if (specificType == 7) {
            spritesheet = loadBitmap("bg_ar_grey_ast_7");
        } else if (specificType == 8) {
            spritesheet = loadBitmap("bg_ar_grey_ast_8");
        } else {
            spritesheet = loadBitmap("bg_ar_grey_ast_1");
        }
        layer = 0;
        blocksMovement = false;
        emitsTrail = false;

        width = spritesheet.getWidth();
        height = spritesheet.getHeight();
        xCenter = width / 2;
        yCenter = height / 2;

        turnSpeed = 0f;
        velocity = 0f;
        maxSpeed = 0f;
        acceleration = 0f;

        xyGridLocation.x = xCenter;
        xyGridLocation.y = yCenter;

        // set blocks movement
        int gridCols = width / map.getGridSize();
        int gridRows = height / map.getGridSize();

        // Integer division drops any partial square. For example, a 250 px wide sprite on a 64 px
        // grid blocks 3 columns, not 4. A sprite smaller than one grid square blocks nothing.
        for (int i = 0; i < gridCols; i++) {
            for (int j = 0; j < gridRows; j++) {
                // There is no bounds check, so this relies on the whole footprint lying inside the
                // map.
                map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY() + j).setBlocksMovement(true);
            }
        }
    }
    /**
     * This blocks the top half at full width and, in the bottom half, only the right-hand columns.
     */
    private void setVariables_bg_ar_ldock() {
        isTouchable = false;
        hasLifespan = false;
        explodesOnImpact = false;

        spritesheet = loadBitmap("bg_ar_ldock");
        layer = 0;
        blocksMovement = false;
        emitsTrail = false;

        width = spritesheet.getWidth();
        height = spritesheet.getHeight();
        xCenter = width / 2;
        yCenter = height / 2;

        turnSpeed = 0f;
        velocity = 0f;
        maxSpeed = 0f;
        acceleration = 0f;

        xyGridLocation.x = xCenter;
        xyGridLocation.y = yCenter;

        // set blocks movement
        int gridCols = width / map.getGridSize();
        int gridRows = height / map.getGridSize();

        for (int i = 0; i < gridCols; i++) {
            // With an odd row count the middle row counts as bottom half. For example, 5 rows give
            // rows 0 and 1 here and rows 2 to 4 in the next loop.
            for (int j = 0; j < gridRows / 2; j++) {
                map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY() + j).setBlocksMovement(true);
            }
        }

        // With an odd column count the middle column is blocked in the bottom half. For example, 5
        // columns block columns 2 to 4.
        for (int i = gridCols / 2; i < gridCols; i++) {
            for (int j = gridRows / 2; j < gridRows; j++) {
                map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY() + j).setBlocksMovement(true);
            }
        }
    }
    /**
     * This mirrors the dock setup: the top half is fully blocked, and in the bottom half only the
     * left-hand columns are.
     */
    private void setVariables_bg_ar_moldfarm() {
        isTouchable = false;
        hasLifespan = false;
        explodesOnImpact = false;

        spritesheet = loadBitmap("bg_ar_moldfarm");
        layer = 0;
        blocksMovement = false;
        emitsTrail = false;

        width = spritesheet.getWidth();
        height = spritesheet.getHeight();
        xCenter = width / 2;
        yCenter = height / 2;

        turnSpeed = 0f;
        velocity = 0f;
        maxSpeed = 0f;
        acceleration = 0f;

        xyGridLocation.x = xCenter;
        xyGridLocation.y = yCenter;

        // set blocks movement
        int gridCols = width / map.getGridSize();
        int gridRows = height / map.getGridSize();

        for (int i = 0; i < gridCols; i++) {
            for (int j = 0; j < gridRows / 2; j++) {
                map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY() + j).setBlocksMovement(true);
            }
        }

        // With an odd column count the middle column stays open in the bottom half. For example, 5
        // columns block only columns 0 and 1.
        for (int i = 0; i < gridCols / 2; i++) {
            for (int j = gridRows / 2; j < gridRows; j++) {
                map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY() + j).setBlocksMovement(true);

            }
        }
    }
    private void setVariables_bg_ar_spherical_village() {
        isTouchable = false;
        hasLifespan = false;
        explodesOnImpact = false;

        spritesheet = loadBitmap("bg_ar_spherical_village");
        layer = 0;
        blocksMovement = false;
        emitsTrail = false;

        width = spritesheet.getWidth();
        height = spritesheet.getHeight();
        xCenter = width / 2;
        yCenter = height / 2;

        turnSpeed = 0f;
        velocity = 0f;
        maxSpeed = 0f;
        acceleration = 0f;

        xyGridLocation.x = xCenter;
        xyGridLocation.y = yCenter;

        // set blocks movement
        int gridCols = width / map.getGridSize();
        int gridRows = height / map.getGridSize();

        for (int i = 0; i < gridCols; i++) {
            for (int j = 0; j < gridRows; j++) {
                map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY() + j).setBlocksMovement(true);
            }
        }
    }
    private void setVariables_bg_ar_templetown() {
        isTouchable = false;
        hasLifespan = false;
        explodesOnImpact = false;

        spritesheet = loadBitmap("bg_ar_templetown");
        layer = 0;
        blocksMovement = false;
        emitsTrail = false;

        width = spritesheet.getWidth();
        height = spritesheet.getHeight();
        xCenter = width / 2;
        yCenter = height / 2;

        turnSpeed = 0f;
        velocity = 0f;
        maxSpeed = 0f;
        acceleration = 0f;

        xyGridLocation.x = xCenter;
        xyGridLocation.y = yCenter;

        // set blocks movement
        int gridCols = width / map.getGridSize();
        int gridRows = height / map.getGridSize();

        for (int i = 0; i < gridCols; i++) {
            for (int j = 0; j < gridRows; j++) {
                map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY() + j).setBlocksMovement(true);
            }
        }
    }
    private void setVariables_bg_ar_tower_fortress() {
        isTouchable = false;
        hasLifespan = false;
        explodesOnImpact = false;

        spritesheet = loadBitmap("bg_ar_tower_fortress");
        layer = 0;
        blocksMovement = false;
        emitsTrail = false;

        width = spritesheet.getWidth();
        height = spritesheet.getHeight();
        xCenter = width / 2;
        yCenter = height / 2;

        turnSpeed = 0f;
        velocity = 0f;
        maxSpeed = 0f;
        acceleration = 0f;

        xyGridLocation.x = xCenter;
        xyGridLocation.y = yCenter;

        // set blocks movement
        int gridCols = width / map.getGridSize();
        int gridRows = height / map.getGridSize();

        for (int i = 0; i < gridCols; i++) {
            for (int j = 0; j < gridRows; j++) {
                map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY() + j).setBlocksMovement(true);
            }
        }
    }
    /**
     * This differs from the other setups: it anchors at the screen centre instead of the sprite's
     * half size, and it marks no grid squares, so a backdrop never blocks movement.
     */
    private void setVariables_bg_backdrop(String backdropName) {
        isTouchable = false;
        hasLifespan = false;
        explodesOnImpact = false;

        // The resource name is built from the argument. For example, "nebula" loads
        // "bg_backdrop_nebula_large".
        spritesheet = loadBitmap("bg_backdrop_" + backdropName + "_large");
        layer = 0;
        blocksMovement = false;
        emitsTrail = false;

        width = spritesheet.getWidth();
        height = spritesheet.getHeight();
        xCenter = width / 2;
        yCenter = height / 2;

        turnSpeed = 0f;
        velocity = 0f;
        maxSpeed = 0f;
        acceleration = 0f;

        xyGridLocation = new Point(sWidth / 2, sHeight / 2);
    }
    /**
     * This marks exactly one square, the origin, and sets the player-specific flag instead of the
     * general blocking flag.
     */
    private void setVariables_bg_blocks_player() {
        isTouchable = false;
        hasLifespan = false;
        explodesOnImpact = false;

        spritesheet = loadBitmap("_null");
        layer = 0;
        blocksMovement = false;
        emitsTrail = false;

        width = spritesheet.getWidth();
        height = spritesheet.getHeight();
        xCenter = width / 2;
        yCenter = height / 2;

        turnSpeed = 0f;
        velocity = 0f;
        maxSpeed = 0f;
        acceleration = 0f;

        xyGridLocation.x = xCenter;
        xyGridLocation.y = yCenter;

        map.getGridSquare(mapGridLocation.getX() + 0, mapGridLocation.getY() + 0).setBlocksMovementPlayer(true);
    }
    /**
     * The sprite name has no underscore before the number. For example, type 3 loads
     * "bg_cloudeater3". There is no fallback, and a type outside 1 to 5 marks no squares.
     */
    private void setVariables_bg_cloudeater(int specificType) {
        isTouchable = false;
        hasLifespan = false;
        explodesOnImpact = false;

        spritesheet = loadBitmap("bg_cloudeater" + specificType);
        layer = 0;
        blocksMovement = false;
        emitsTrail = false;

        width = spritesheet.getWidth();
        height = spritesheet.getHeight();
        xCenter = width / 2;
        yCenter = height / 2;

        turnSpeed = 0f;
        velocity = 0f;
        maxSpeed = 0f;
        acceleration = 0f;

        xyGridLocation.x = xCenter;
        xyGridLocation.y = yCenter;

        // set blocks movement
        if (specificType == 1) {
            for (int i = 0; i <= 4; i++) {
                map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY() + 2).setBlocksMovement(true);
            }
            for (int i = 0; i <= 4; i++) {
                map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY() + 3).setBlocksMovement(true);
            }
        }
        // Types 2 and 3 block the same rows 1 to 4. They differ only in row 1, where type 2 blocks
        // columns 3 and 4 and type 3 blocks columns 0 to 4.
        if (specificType == 2) {
            for (int i = 3; i <= 4; i++) {
                map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY() + 1).setBlocksMovement(true);
            }
            for (int i = 0; i <= 4; i++) {
                map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY() + 2).setBlocksMovement(true);
            }
            for (int i = 0; i <= 4; i++) {
                map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY() + 3).setBlocksMovement(true);
            }
            for (int i = 0; i <= 4; i++) {
                map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY() + 4).setBlocksMovement(true);
            }
        }
        if (specificType == 3) {
            for (int i = 0; i <= 4; i++) {
                map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY() + 1).setBlocksMovement(true);
            }
            for (int i = 0; i <= 4; i++) {
                map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY() + 2).setBlocksMovement(true);
            }
            for (int i = 0; i <= 4; i++) {
                map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY() + 3).setBlocksMovement(true);
            }
            for (int i = 0; i <= 4; i++) {
                map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY() + 4).setBlocksMovement(true);
            }
        }
        if (specificType == 4) {
            for (int i = 0; i <= 2; i++) {
                map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY() + 1).setBlocksMovement(true);
            }
            for (int i = 0; i <= 4; i++) {
                map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY() + 2).setBlocksMovement(true);
            }
            for (int i = 0; i <= 4; i++) {
                map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY() + 3).setBlocksMovement(true);
            }
            for (int i = 0; i <= 3; i++) {
                map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY() + 4).setBlocksMovement(true);
            }
        }
        if (specificType == 5) {
            for (int i = 0; i <= 3; i++) {
                map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY() + 2).setBlocksMovement(true);
            }
            for (int i = 0; i <= 3; i++) {
                map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY() + 3).setBlocksMovement(true);
            }
        }
    }
    /**
     * Only a plus-shaped set of squares blocks; all four corners of the footprint stay passable.
     */
    private void setVariables_bg_gy_brock_sungod() {
        isTouchable = false;
        hasLifespan = false;
        explodesOnImpact = false;

        spritesheet = loadBitmap("bg_gy_brock_sungod");
        layer = 0;
        blocksMovement = false;
        emitsTrail = false;

        width = spritesheet.getWidth();
        height = spritesheet.getHeight();
        xCenter = width / 2;
        yCenter = height / 2;

        turnSpeed = 0f;
        velocity = 0f;
        maxSpeed = 0f;
        acceleration = 0f;

        xyGridLocation.x = xCenter;
        xyGridLocation.y = yCenter;

        // block a cross: row 2 and column 2
        int gridCols = width / map.getGridSize();
        int gridRows = height / map.getGridSize();

        // Row 2 is used even when the sprite is fewer than three squares tall, so a short sprite
        // still marks squares below its own footprint.
        for (int i = 0; i < gridCols; i++) {
            map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY() + 2).setBlocksMovement(true);
        }
        // Square (2, 2) is marked by both loops. Setting the flag twice is harmless because it is
        // only ever set true.
        for (int j = 0; j < gridRows; j++) {
            map.getGridSquare(mapGridLocation.getX() + 2, mapGridLocation.getY() + j).setBlocksMovement(true);
        }
    }
    private void setVariables_bg_gy_brockship(int specificType) {
        isTouchable = false;
        hasLifespan = false;
        explodesOnImpact = false;

        // Types 1 to 3 pick their own sprite. Any other value loads sprite 1.
        if (specificType == 1) {
            spritesheet = loadBitmap("bg_gy_brockship_1");
        } else if (specificType == 2) {
            spritesheet = loadBitmap("bg_gy_brockship_2");
        } else if (specificType == 3) {
            spritesheet = loadBitmap("bg_gy_brockship_3");
        }else{
            spritesheet = loadBitmap("bg_gy_brockship_1");
        }
        layer = 0;
        blocksMovement = false;
        emitsTrail = false;

        width = spritesheet.getWidth();
        height = spritesheet.getHeight();
        xCenter = width / 2;
        yCenter = height / 2;

        turnSpeed = 0f;
        velocity = 0f;
        maxSpeed = 0f;
        acceleration = 0f;

        xyGridLocation.x = xCenter;
        xyGridLocation.y = yCenter;

        // set blocks movement
        int gridCols = width / map.getGridSize();
        int gridRows = height / map.getGridSize();

        // Only type 2 leaves row 0 open. Fallback types also take the full-block branch, since
        // they are not 2.
        if (specificType != 2) {
            for (int i = 0; i < gridCols; i++) {
                for (int j = 0; j < gridRows; j++) {
                    map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY() + j).setBlocksMovement(true);
                }
            }
        } else {
            for (int i = 0; i < gridCols; i++) {
                for (int j = 1; j < gridRows; j++) {
                    map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY() + j).setBlocksMovement(true);
                }
            }
        }
    }
    /**
     * Types 1 to 7 pick their own sprite. Any other value falls back to sprite 1 and blocks its
     * full footprint.
     */
    private void setVariables_bg_gy_garbage(int specificType) {
        isTouchable = false;
        hasLifespan = false;
        explodesOnImpact = false;

        if (specificType == 1) {
            spritesheet = loadBitmap("bg_gy_garbage_1");
        } else if (specificType == 2) {
            spritesheet = loadBitmap("bg_gy_garbage_2");
        } else if (specificType == 3) {
            spritesheet = loadBitmap("bg_gy_garbage_3");
        } else if (specificType == 4) {
            spritesheet = loadBitmap("bg_gy_garbage_4");
        } else if (specificType == 5) {
            spritesheet = loadBitmap("bg_gy_garbage_5");
        } else if (specificType == 6) {
            spritesheet = loadBitmap("bg_gy_garbage_6");
        } else if (specificType == 7) {
            spritesheet = loadBitmap("bg_gy_garbage_7");
        } else {
            spritesheet = loadBitmap("bg_gy_garbage_1");
        }
        layer = 0;
        blocksMovement = false;
        emitsTrail = false;

        width = spritesheet.getWidth();
        height = spritesheet.getHeight();
        xCenter = width / 2;
        yCenter = height / 2;

        turnSpeed = 0f;
        velocity = 0f;
        maxSpeed = 0f;
        acceleration = 0f;

        xyGridLocation.x = xCenter;
        xyGridLocation.y = yCenter;

        // set blocks movement
        int gridCols = width / map.getGridSize();
        int gridRows = height / map.getGridSize();

        for (int i = 0; i < gridCols; i++) {
            for (int j = 0; j < gridRows; j++) {
                map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY() + j).setBlocksMovement(true);
            }
        }
    }
    private void setVariables_bg_gy_knifeship(int specificType) {
        isTouchable = false;
        hasLifespan = false;
        explodesOnImpact = false;

        // Any type other than 1 or 2 loads sprite 1, but it blocks nothing, because the blocking
        // below tests for exactly 1 or 2.
        if (specificType == 1) {
            spritesheet = loadBitmap("bg_gy_knifeship_1");
        } else if (specificType == 2) {
            spritesheet = loadBitmap("bg_gy_knifeship_2");
        } else {
            spritesheet = loadBitmap("bg_gy_knifeship_1");
        }
        layer = 0;
        blocksMovement = false;
        emitsTrail = false;

        width = spritesheet.getWidth();
        height = spritesheet.getHeight();
        xCenter = width / 2;
        yCenter = height / 2;

        turnSpeed = 0f;
        velocity = 0f;
        maxSpeed = 0f;
        acceleration = 0f;

        xyGridLocation.x = xCenter;
        xyGridLocation.y = yCenter;

        // set blocks movement
        int gridCols = width / map.getGridSize();
        int gridRows = height / map.getGridSize();

        // Only rows 0 and 1 are ever marked; further rows are looped over but ignored. A sprite
        // under two squares tall leaves row 1 open.
        if (specificType == 1) {
            for (int j = 0; j < gridRows; j++) {
                for (int i = 0; i < gridCols; i++) {
                    // For type 1, column 4 is blocked in both rows: row 0 takes columns 4 and up,
                    // row 1 takes columns 0 to 4.
                    if (j == 0 && i > 3) {
                        map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY() + j).setBlocksMovement(true);
                    }
                    if (j == 1 && i < 5) {
                        map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY() + j).setBlocksMovement(true);
                    }
                }
            }
        } else {
            if (specificType == 2) {
                for (int j = 0; j < gridRows; j++) {
                    for (int i = 0; i < gridCols; i++) {
                        // For type 2, the rows overlap at column 2: row 0 takes columns 2 and up,
                        // row 1 takes columns 0 to 2.
                        if (j == 0 && i > 1) {
                            map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY() + j).setBlocksMovement(true);
                        }
                        if (j == 1 && i < 3) {
                            map.getGridSquare(mapGridLocation.getX() + i, mapGridLocation.getY() + j).setBlocksMovement(true);
                        }
                    }
                }
            }
        }
    }

    private int layer;
    private boolean isTouchable;
    private boolean hasLifespan;
    private boolean explodesOnImpact;
    /**
     * Every setup shown leaves this false and marks grid squares instead, so collision is decided
     * per square rather than per entity.
     */
    private boolean blocksMovement;
    private boolean emitsTrail;
}
