/*
 * Holds the game map as a two-dimensional array of GridSquare cells, along with per-faction target
 * lists, player ship loadout values and a bitmap cache weighed in kilobytes. The constructor
 * builds every cell, marks a band bufferSize cells deep on each side as blocking movement, and
 * tags the first blocked ring around the open area with border codes. Entities enter through
 * addEntityToGrid, which puts them in their cell and in each target list whose canBeShotBy flag is
 * set; removeEntityFromGrid and setPlayerIsAlive take them out again. getNearestTarget reads those
 * lists, while updateEntities and damageInGrid reach entities through the cells. Sound and screen
 * shake requests pass straight through to the GameCore.
 */
package evrotra.apps.p7ghoul.evrotra;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import java.util.LinkedList;

public class GridMap
{
    // Basic data
    private GameCore gameInstance;
    private Context gameContext;
    private String mapTileSet;
    private GridPoint mapSize;
    private int gridSize;
    /**
     * Depth in cells of the blocking band on each map side; the border, scan and update loops all
     * offset from it, and updateEntities starts at bufferSize - 2 and runs to size - bufferSize +
     * 2, so values under 3 push its loops outside the array.
     */
    private int bufferSize;
    /**
     * Counts calls to updateGameTicks since construction; nothing here resets it.
     */
    private int gameTicks;
    private GridSquare[][] gridArray;				// Map array of grid squares
    private int screenWidth;
    private int screenHeight;

    // Player data
    private BasicEntity playerShip;
    /**
     * The ship type, engine and hardpoint values are only stored and handed back through their
     * setters and getters; no other method here reads them.
     */
    private String playerShipType;
    private int playerShipEngine;
    private String playerHardpoint1;
    private int playerHardpoint1Rating;
    private String playerHardpoint2;
    private int playerHardpoint2Rating;
    private String playerHardpoint3;
    private int playerHardpoint3Rating;
    private String playerHardpoint4;
    private int playerHardpoint4Rating;
    private String playerHardpoint5;
    private int playerHardpoint5Rating;
    private String playerHardpoint6;
    private int playerHardpoint6Rating;
    private boolean playerIsAlive;

    // Entity target lists
    private LinkedList<BasicEntity> pr_TargetList;
    private LinkedList<BasicEntity> vc_TargetList;
    private LinkedList<BasicEntity> rf_TargetList;
    private LinkedList<BasicEntity> sv_TargetList;

    // Bitmap cache
    private LruCache<String, Bitmap> mMemoryCache;

    /**
     * Cells are created once here and never replaced, so mapsize fixes the array dimensions for
     * the life of the map.
     */
    public GridMap(GameCore gc, String tileSet, GridPoint mapsize, int buffersize, int gridsize, int screenwidth, int screenheight, Context gaContext)
    {
        // Link up game data
        gameInstance = gc;
        gameTicks = 0;
        mapTileSet = tileSet;
        screenHeight = screenheight;
        screenWidth = screenwidth;
        gameContext = gaContext;

        mapSize = mapsize;
        gridSize = gridsize;
        bufferSize = buffersize;
        playerShipType = "";
        playerIsAlive = true;

        // Create AI target arrays
        pr_TargetList = new LinkedList<BasicEntity>();
        vc_TargetList = new LinkedList<BasicEntity>();
        rf_TargetList = new LinkedList<BasicEntity>();
        sv_TargetList = new LinkedList<BasicEntity>();

        gridArray = new GridSquare[mapSize.getX()][mapSize.getY()];

        // Create the grid squares
        for(int j = 0; j < mapSize.getX(); j++)
        {
            for(int k = 0; k < mapSize.getY(); k++)
            {
                gridArray[j][k] = new GridSquare(new GridPoint(j,k));

                // Blocking covers indices below bufferSize and above size - bufferSize, so with
                // width 20 and bufferSize 3, columns 0-2 and 18-19 block while columns 3-17 stay
                // open.
                if(j < bufferSize || k < bufferSize || j > mapSize.getX() - bufferSize || k > mapSize.getY() - bufferSize)
                {
                    gridArray[j][k].setBlocksMovement(true);

                    // Add map borders
                    /* Map border values:

                        Corners:	0	-	top left
                                    2	-	top right
                                    6	-	bottom left
                                    8	-	bottom right

                        Edges:		1	-	top edge
                                    3	-	left edge
                                    5	-	right edge
                                    7	-	bottom edge
                     */
                    if(j == (bufferSize - 1) && k >= (bufferSize - 1) && k <= (mapSize.getY() - bufferSize + 1))
                    {
                        // Inside the left ring column, k picks the code: k = bufferSize - 1 is the
                        // top corner, k = height - bufferSize + 1 is the bottom corner, and any
                        // row between them gets the plain left edge; on a 20 by 20 map with
                        // bufferSize 3 the corners land at rows 2 and 18.
                        if(k == (bufferSize - 1))
                        {
                            // Left edge top corner
                            gridArray[j][k].setMapBorder(0);
                        }
                        else if(k == (mapSize.getY() - bufferSize + 1))
                        {
                            gridArray[j][k].setMapBorder(6);
                        }
                        else
                        {
                            gridArray[j][k].setMapBorder(3);
                        }
                    }
                    // Mirrors the left column at x = width - bufferSize + 1; with width 20 and
                    // bufferSize 3 that is column 18, the first blocked column on the right.
                    if(j == (mapSize.getX() - bufferSize + 1) && k >= (bufferSize - 1) && k <= (mapSize.getY() - bufferSize + 1))
                    {

                        if(k >= (bufferSize - 1) && k <= (mapSize.getY() - bufferSize + 1))
                        {
                            if(k == (bufferSize - 1))
                            {
                                // Right edge top corner
                                gridArray[j][k].setMapBorder(2);
                            }
                            else if(k == (mapSize.getY() - bufferSize + 1))
                            {
                                gridArray[j][k].setMapBorder(8);
                            }
                            else
                            {
                                gridArray[j][k].setMapBorder(5);
                            }
                        }
                    }
                    // Top and bottom edges use strict bounds on j, so they skip the corner cells
                    // already coded by the two column checks above.
                    if(k == (mapSize.getY() - bufferSize  + 1) && j > (bufferSize - 1) && j < (mapSize.getX() - bufferSize  + 1))
                    {
                        gridArray[j][k].setMapBorder(7);
                    }
                    if(k == (bufferSize - 1) && j > (bufferSize - 1) && j < (mapSize.getX() - bufferSize  + 1))
                    {
                        gridArray[j][k].setMapBorder(1);
                    }
                }
            }
        }

        // Get max available VM memory, exceeding this amount will throw an
        // OutOfMemory exception. Stored in kilobytes as LruCache takes an
        // int in its constructor.
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);

        // Use half of the available memory for this memory cache.
        final int cacheSize = maxMemory / 2;

        mMemoryCache = new LruCache<String, Bitmap>(cacheSize)
        {
            // Bitmaps whose row bytes times height fall under 1024 weigh 0 through integer
            // division; a 64 by 64 bitmap with 256 row bytes weighs 256 * 64 / 1024 = 16.
            @Override
            protected int sizeOf(String key, Bitmap bitmap)
            {
                // The cache size will be measured in kilobytes rather than
                // number of items.
                return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
            }
        };
    }

    // Bitmap caching management
    public void addBitmapToMemoryCache(String key, Bitmap bitmap)
    {
        // When the key is already present, the existing bitmap is kept and the new one is dropped;
        // the lookup also marks the existing entry as recently used.
        if(getBitmapFromMemCache(key) == null)
        {
            mMemoryCache.put(key, bitmap);
        }
    }

    // Entity management
    public void addEntityToGrid(BasicEntity en)
    {
        // Uses the entity's own stored location, so that location must already lie inside the map.
        // Missiles go into the cell but into no target list, so getNearestTarget never picks them.
        GridPoint currentPosition = en.getMapGridLocation();

        gridArray[currentPosition.getX()][currentPosition.getY()].addEntity(en);

        if(!en.getEntityType().contains("_missile"))
        {
            if(en.canBeShotBy_pr)
                pr_TargetList.add(en);
            if(en.canBeShotBy_vc)
                vc_TargetList.add(en);
            if(en.canBeShotBy_rf)
                rf_TargetList.add(en);
            if(en.canBeShotBy_sv)
                sv_TargetList.add(en);
        }
    }

    /**
     * Unlike the one-argument form, this places the entity at gp whatever its stored location is,
     * and adds it to the target lists even when its type contains _missile. Adding the same entity
     * twice puts two copies in each matching list.
     */
    public void addEntityToGrid(GridPoint gp, BasicEntity en)
    {
        gridArray[gp.getX()][gp.getY()].addEntity(en);

        if(en.canBeShotBy_pr)
            pr_TargetList.add(en);
        if(en.canBeShotBy_vc)
            vc_TargetList.add(en);
        if(en.canBeShotBy_rf)
            rf_TargetList.add(en);
        if(en.canBeShotBy_sv)
            sv_TargetList.add(en);
    }

    /**
     * Scans columns and rows from bufferSize - 1 through size - bufferSize and returns at the
     * first cell whose containsEnemy is true; with size 20 and bufferSize 3 that covers indices 2
     * to 17.
     */
    public boolean checkForEnemies()
    {
        for(int j = bufferSize - 1; j < (mapSize.getX() - bufferSize) + 1; j++)
        {
            for(int k = bufferSize - 1; k < (mapSize.getY() - bufferSize) + 1; k++)
            {
                if(getGridSquare(j,k).containsEnemy())
                {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * These checks index the array directly, so a point outside the map throws
     * ArrayIndexOutOfBoundsException.
     */
    public boolean checkSquareForBigShip(GridPoint gp)
    {
        return gridArray[gp.getX()][gp.getY()].checkForContainsBigShip();
    }

    public boolean checkSquareForBlock(GridPoint gp)
    {
        return gridArray[gp.getX()][gp.getY()].checkForBlock();
    }

    public boolean checkSquareForBlocksAI(GridPoint gp)
    {
        return gridArray[gp.getX()][gp.getY()].checkForBlocksAI();
    }

    public boolean checkSquareForBlocksPlayer(GridPoint gp)
    {
        return gridArray[gp.getX()][gp.getY()].checkForBlocksPlayer();
    }

    public boolean checkSquareForBlocksShips(GridPoint gp)
    {
        return gridArray[gp.getX()][gp.getY()].checkForBlocksShips();
    }

    public void clearBitmapCache()
    {
        mMemoryCache.evictAll();
    }

    /**
     * Only coordinates from 1 to size - 1 pass the range check; anything else does nothing. Each
     * entity in the cell is hit once, and because the list iterates over a snapshot, the loop
     * still finishes if a hit removes entities from the cell.
     */
    public void damageInGrid(int xPos, int yPos, int damageAmount, String damageType, boolean isShipsCannon)
    {
        if(xPos < mapSize.getX() && yPos < mapSize.getY() && xPos > 0 && yPos > 0)
        {
            for (BasicEntity ent : (gridArray[xPos][yPos].getEntityList()))
            {
                ent.actionHasBeenShot(damageType, damageAmount, isShipsCannon);
            }
        }
    }

    /**
     * Returns null when the key is absent or has been evicted; a hit moves the entry to most
     * recently used.
     */
    public Bitmap getBitmapFromMemCache(String key)
    {
        return mMemoryCache.get(key);
    }

    public Context getContext()
    {
        return gameContext;
    }

    public int getGameTicks()
    {
        return gameTicks;
    }

    /**
     * Same lookup as getGridSquare, with no range check.
     */
    public GridSquare getGridArray(int xPos, int yPos)
    {
        return gridArray[xPos][yPos];
    }

    public int getGridSize()
    {
        return gridSize;
    }

    public GridSquare getGridSquare(int xPos, int yPos)
    {
        return gridArray[xPos][yPos];
    }

    public int getMapBuffer()
    {
        return this.bufferSize;
    }

    public GridPoint getMapSize()
    {
        return mapSize;
    }

    /**
     * Faction codes pr, vc, rf and sv each select their own list; any other code, or an empty
     * list, yields null. Distances stay squared because only their order matters: from (5,5), a
     * target at (8,9) scores 9 + 16 = 25 and one at (6,5) scores 1, so (6,5) wins. Ties keep the
     * earlier list entry, since the swap needs a strict decrease.
     */
    public BasicEntity getNearestTarget(BasicEntity entity)
    {
        BasicEntity result = null;

        if (entity.faction.equals("pr"))
        {
            if(!pr_TargetList.isEmpty())
            {
                // Seeding with the first entry gives the loop a real distance to compare against;
                // that entry is measured again in the loop but cannot replace itself.
                BasicEntity closestTargetSoFar = pr_TargetList.getFirst();

                float targetDistanceFromCreatureSquared = (closestTargetSoFar.getGridX()-entity.getGridX())*(closestTargetSoFar.getGridX()-entity.getGridX()) + (closestTargetSoFar.getGridY()-entity.getGridY())*(closestTargetSoFar.getGridY()-entity.getGridY());

                for (BasicEntity alphaTarget : pr_TargetList)
                {
                    float oldDistance = targetDistanceFromCreatureSquared;
                    // Math.min keeps the running best, and comparing it with oldDistance
                    // afterwards shows whether this target lowered it.
                    targetDistanceFromCreatureSquared = Math.min(targetDistanceFromCreatureSquared, (alphaTarget.getGridX()-entity.getGridX())*(alphaTarget.getGridX()-entity.getGridX()) + (alphaTarget.getGridY()-entity.getGridY())*(alphaTarget.getGridY()-entity.getGridY()));
                    if(oldDistance > targetDistanceFromCreatureSquared)
                        closestTargetSoFar = alphaTarget;
                }

                result = closestTargetSoFar;
            }
        }
        // The four faction blocks are separate ifs, but faction can equal only one code, so at
        // most one block runs.
        if (entity.faction.equals("vc"))
        {
            if(!vc_TargetList.isEmpty())
            {
                BasicEntity closestTargetSoFar = vc_TargetList.getFirst();

                float targetDistanceFromCreatureSquared = (closestTargetSoFar.getGridX()-entity.getGridX())*(closestTargetSoFar.getGridX()-entity.getGridX()) + (closestTargetSoFar.getGridY()-entity.getGridY())*(closestTargetSoFar.getGridY()-entity.getGridY());

                for (BasicEntity alphaTarget : vc_TargetList)
                {
                    float oldDistance = targetDistanceFromCreatureSquared;
                    targetDistanceFromCreatureSquared = Math.min(targetDistanceFromCreatureSquared, (alphaTarget.getGridX()-entity.getGridX())*(alphaTarget.getGridX()-entity.getGridX()) + (alphaTarget.getGridY()-entity.getGridY())*(alphaTarget.getGridY()-entity.getGridY()));
                    if(oldDistance > targetDistanceFromCreatureSquared)
                        closestTargetSoFar = alphaTarget;
                }

                result = closestTargetSoFar;
            }
        }
        if (entity.faction.equals("rf"))
        {
            if(!rf_TargetList.isEmpty())
            {
                BasicEntity closestTargetSoFar = rf_TargetList.getFirst();

                float targetDistanceFromCreatureSquared = (closestTargetSoFar.getGridX()-entity.getGridX())*(closestTargetSoFar.getGridX()-entity.getGridX()) + (closestTargetSoFar.getGridY()-entity.getGridY())*(closestTargetSoFar.getGridY()-entity.getGridY());

                for (BasicEntity alphaTarget : rf_TargetList)
                {
                    float oldDistance = targetDistanceFromCreatureSquared;
                    targetDistanceFromCreatureSquared = Math.min(targetDistanceFromCreatureSquared, (alphaTarget.getGridX()-entity.getGridX())*(alphaTarget.getGridX()-entity.getGridX()) + (alphaTarget.getGridY()-entity.getGridY())*(alphaTarget.getGridY()-entity.getGridY()));
                    if(oldDistance > targetDistanceFromCreatureSquared)
                        closestTargetSoFar = alphaTarget;
                }

                result = closestTargetSoFar;
            }
        }
        if (entity.faction.equals("sv"))
        {
            if(!sv_TargetList.isEmpty())
            {
                BasicEntity closestTargetSoFar = sv_TargetList.getFirst();

                float targetDistanceFromCreatureSquared = (closestTargetSoFar.getGridX()-entity.getGridX())*(closestTargetSoFar.getGridX()-entity.getGridX()) + (closestTargetSoFar.getGridY()-entity.getGridY())*(closestTargetSoFar.getGridY()-entity.getGridY());

                for (BasicEntity alphaTarget : sv_TargetList)
                {
                    float oldDistance = targetDistanceFromCreatureSquared;
                    targetDistanceFromCreatureSquared = Math.min(targetDistanceFromCreatureSquared, (alphaTarget.getGridX()-entity.getGridX())*(alphaTarget.getGridX()-entity.getGridX()) + (alphaTarget.getGridY()-entity.getGridY())*(alphaTarget.getGridY()-entity.getGridY()));
                    if(oldDistance > targetDistanceFromCreatureSquared)
                        closestTargetSoFar = alphaTarget;
                }

                result = closestTargetSoFar;
            }
        }

        return result;
    }

    public BasicEntity getPlayerEntity()
    {
        return playerShip;
    }

    public boolean getPlayerIsAlive()
    {
        return playerIsAlive;
    }

    public int getPlayerShipEngine()
    {
        return playerShipEngine;
    }

    public String getPlayerShipHardpoint1()
    {
        return playerHardpoint1;
    }

    public int getPlayerShipHardpoint1Rating()
    {
        return playerHardpoint1Rating;
    }

    public String getPlayerShipHardpoint2()
    {
        return playerHardpoint2;
    }

    public int getPlayerShipHardpoint2Rating()
    {
        return playerHardpoint2Rating;
    }

    public String getPlayerShipHardpoint3()
    {
        return playerHardpoint3;
    }

    public int getPlayerShipHardpoint3Rating()
    {
        return playerHardpoint3Rating;
    }

    public String getPlayerShipHardpoint4()
    {
        return playerHardpoint4;
    }

    public int getPlayerShipHardpoint4Rating()
    {
        return playerHardpoint4Rating;
    }

    public String getPlayerShipHardpoint5()
    {
        return playerHardpoint5;
    }

    public int getPlayerShipHardpoint5Rating()
    {
        return playerHardpoint5Rating;
    }

    public String getPlayerShipHardpoint6()
    {
        return playerHardpoint6;
    }

    public int getPlayerShipHardpoint6Rating()
    {
        return playerHardpoint6Rating;
    }

    public String getPlayerShipType()
    {
        return this.playerShipType;
    }

    public int getScreenHeight()
    {
        return screenHeight;
    }

    public int getScreenWidth()
    {
        return screenWidth;
    }

    /**
     * Returns the live list rather than a copy, so a caller's changes alter what getNearestTarget
     * and playerTargetsRemaining see; an unknown code returns null.
     */
    public LinkedList<BasicEntity> getTargetList(String faction)
    {
        if (faction.equals("pr"))
            return pr_TargetList;
        else if (faction.equals("vc"))
            return vc_TargetList;
        else if (faction.equals("sv"))
            return sv_TargetList;
        else if (faction.equals("rf"))
            return rf_TargetList;
        else
            return null;
    }

    public String getTileSet()
    {
        return mapTileSet;
    }

    /**
     * The sound and shake methods forward unchanged to the GameCore given to the constructor.
     */
    public void playBuckshotSound()
    {
        gameInstance.playBuckshotSound();
    }

    public void playCannonSound()
    {
        gameInstance.playCannonSound();
    }

    public void playClusterMissileSound()
    {
        gameInstance.playClusterMissileSound();
    }

    public void playExplosionSound()
    {
        gameInstance.playExplosionSound();
    }

    public void playHomingMissileSound()
    {
        gameInstance.playHomingMissileSound();
    }

    public void playShotExplosionSound()
    {
        gameInstance.playShotExplosionSound();
    }

    public void playSniperSound()
    {
        gameInstance.playSniperSound();
    }

    /**
     * Counts entities currently shootable by the pr faction, which can include missiles placed
     * through the two-argument addEntityToGrid.
     */
    public int playerTargetsRemaining()
    {
        return pr_TargetList.size();
    }

    /**
     * Lists are chosen by the entity's canBeShotBy flags at removal time, not at adding time.
     * LinkedList.remove drops only the first match, so an entity that was added twice leaves one
     * copy behind.
     */
    public void removeEntityFromGrid(GridPoint gp, BasicEntity en)
    {
        gridArray[gp.getX()][gp.getY()].removeEntity(en);

        if(en.canBeShotBy_pr)
            pr_TargetList.remove(en);
        if(en.canBeShotBy_vc)
            vc_TargetList.remove(en);
        if(en.canBeShotBy_rf)
            rf_TargetList.remove(en);
        if(en.canBeShotBy_sv)
            sv_TargetList.remove(en);
    }

    public void setMapTileSet(String tileSet)
    {
        mapTileSet = tileSet;
    }

    /**
     * Only stores the reference; the entity is not placed on the grid or in any target list here.
     */
    public void setPlayerEntity(BasicEntity pe)
    {
        playerShip = pe;
    }

    /**
     * Passing false pulls the stored player entity out of all four target lists so that no faction
     * targets it. Passing true again does not put it back, and the entity stays in its grid cell
     * either way.
     */
    public void setPlayerIsAlive(boolean pa)
    {
        this.playerIsAlive = pa;

        if(!pa)
        {
            pr_TargetList.remove(playerShip);
            vc_TargetList.remove(playerShip);
            rf_TargetList.remove(playerShip);
            sv_TargetList.remove(playerShip);
        }
    }

    public void setPlayerShipEngine(int ps)
    {
        playerShipEngine = ps;
    }

    public void setPlayerShipHardpoint1(String ps)
    {
        playerHardpoint1 = ps;
    }

    public void setPlayerShipHardpoint1Rating(int ps)
    {
        playerHardpoint1Rating = ps;
    }

    public void setPlayerShipHardpoint2(String ps)
    {
        playerHardpoint2 = ps;
    }

    public void setPlayerShipHardpoint2Rating(int ps)
    {
        playerHardpoint2Rating = ps;
    }

    public void setPlayerShipHardpoint3(String ps)
    {
        playerHardpoint3 = ps;
    }

    public void setPlayerShipHardpoint3Rating(int ps)
    {
        playerHardpoint3Rating = ps;
    }

    public void setPlayerShipHardpoint4(String ps)
    {
        playerHardpoint4 = ps;
    }

    public void setPlayerShipHardpoint4Rating(int ps)
    {
        playerHardpoint4Rating = ps;
    }

    public void setPlayerShipHardpoint5(String ps)
    {
        playerHardpoint5 = ps;
    }

    public void setPlayerShipHardpoint5Rating(int ps)
    {
        playerHardpoint5Rating = ps;
    }

    public void setPlayerShipHardpoint6(String ps)
    {
        playerHardpoint6 = ps;
    }

    public void setPlayerShipHardpoint6Rating(int ps)
    {
        playerHardpoint6Rating = ps;
    }

    public void setPlayerShipType(String ps)
    {
        playerShipType = ps;
    }

    public void startScreenShake(int duration, int magnitude)
    {
        gameInstance.startScreenShake(duration, magnitude);
    }

    /**
     * Sweeps columns bufferSize - 2 through width - bufferSize + 2 and rows bufferSize - 2 through
     * height - bufferSize + 1; on a 20 by 20 map with bufferSize 3 that is columns 1-19 and rows
     * 1-18. Cell (0,0) lies outside that sweep, so it is updated separately afterward.
     */
    public void updateEntities(GridPoint gp)
    {
        // Update the entities inside the map area and its border
        for(int j = bufferSize - 2; j < (mapSize.getX() - bufferSize) + 3; j++)
        {
            for(int k = bufferSize - 2; k < (mapSize.getY() - bufferSize) + 2; k++)
            {
                gridArray[j][k].updateEntities();
            }
        }

        // Update the entities held in the corner square
        gridArray[0][0].updateEntities();
    }

    public void updateGameTicks()
    {
        gameTicks++;
    }
}
