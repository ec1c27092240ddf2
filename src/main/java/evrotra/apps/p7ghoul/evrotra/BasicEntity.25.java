package evrotra.apps.p7ghoul.evrotra;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;

import java.util.ArrayList;

/**
 * Everything this entity does on death is keyed off the entityType string, by exact match or by
 * substring. Renaming a type or adding a suffix changes which effects and grid clearing it gets.
 */
public class BasicEntity {
    private int height;
    private int width;

    // screen shake applied when this entity dies
    private int death_screenShakeDuration = 0;
    private int death_screenShakeMagnitude = 0;

    public boolean isVisible = true;

    // map and entity properties
    private GridMap map;
    private Context gameContext;
    private GridPoint mapGridLocation;
    private Point xyGridLocation;
    private String entityType;

    private TickTimer AILastChangedTimer;

    private boolean isShip;
    private boolean isTurret;
    private boolean isDead;

    private DiceRoller dice;

    ArrayList<BasicEntity> TurretList;

    BasicEntity spawner;

    /**
     * Runs death side effects in a fixed order: screen shake, spawner signal, explosions by type,
     * freeing the grid squares the entity occupied, saving first-kill flags, then actionKill or
     * the player-death path. map, entityType and mapGridLocation must be set, and dice must be set
     * for the random explosion branches. Grid offsets are not bounds-checked outside the
     * rf_commandship branch, so every footprint must lie inside the map.
     */
    public void actionDeath()
    {
        // check to see if we need to shake the screen on death
        if(death_screenShakeDuration > 0)
        {
            // A duration of 0, the default, means no shake whatever the magnitude.
            map.startScreenShake(death_screenShakeDuration, death_screenShakeMagnitude);
        }

        // check to see if sprite has a spawner
        if(spawner!=null)
        {
            // a sequential spawner spawns the next entity when this one dies
            if(spawner.getSpawnerType().equals("sequential"))
            {
                // Stamps the spawner's own AILastChangedTimer with the current game tick at the
                // moment it is signalled.
                spawner.sendSpawnSignal();
                spawner.AILastChangedTimer.storeTime(map.getGameTicks());
                // Clearing the spawner means a second call cannot signal the same spawner twice.
                // It also means a mine whose spawner is sequential never reaches mineDestroyed in
                // the mine branch below.
                spawner = null;
            }
        }

        // explosions for projectiles
        if(entityType.contains("cannon_shot_") && !entityType.contains("_explosion"))
        {
            // Only a total of 1 or 2 spawns an explosion; any other total falls to default and
            // spawns nothing.
            switch(dice.rollTotal(1,2))
            {
                case 1:
                    // explosion 1
                    BasicEntity explosion_1 = new BasicEntity("cannon_shot_explosion_1", map, mapGridLocation, xyGridLocation, gameContext);
                    map.addEntityToGrid(explosion_1);
                    break;
                case 2:
                    // explosion 2
                    BasicEntity explosion_2 = new BasicEntity("cannon_shot_explosion_2", map, mapGridLocation, xyGridLocation, gameContext);
                    map.addEntityToGrid(explosion_2);
                    break;
                default:
                    break;
            }
        }
        else if(entityType.contains("buckshot_"))
        {
            switch(dice.rollTotal(1,2))
            {
                case 1:
                    // explosion 1
                    BasicEntity explosion_1 = new BasicEntity("cannon_shot_explosion_1", map, mapGridLocation, xyGridLocation, gameContext);
                    map.addEntityToGrid(explosion_1);
                    break;
                case 2:
                    // explosion 2
                    BasicEntity explosion_2 = new BasicEntity("cannon_shot_explosion_2", map, mapGridLocation, xyGridLocation, gameContext);
                    map.addEntityToGrid(explosion_2);
                    break;
                default:
                    break;
            }
        }
        else if(entityType.contains("sniper_shot_"))
        {
            // medium explosion
            BasicEntity explosion_1 = new BasicEntity("medium_explosion_1", map, mapGridLocation, xyGridLocation, gameContext);
            map.addEntityToGrid(explosion_1);
        }
        else if(entityType.contains("bomb_"))
        {
            // medium explosion
            BasicEntity explosion_1 = new BasicEntity("medium_explosion_1", map, mapGridLocation, xyGridLocation, gameContext);
            map.addEntityToGrid(explosion_1);
        }
        else if(entityType.contains("ion_missile"))
        {
            // cannon shot explosion
            BasicEntity explosion_1 = new BasicEntity("cannon_shot_explosion_2", map, mapGridLocation, xyGridLocation, gameContext);
            map.addEntityToGrid(explosion_1);
        }
        else if(entityType.contains("homing_missile"))
        {
            // medium explosion
            BasicEntity explosion_1 = new BasicEntity("medium_explosion_1", map, mapGridLocation, xyGridLocation, gameContext);
            map.addEntityToGrid(explosion_1);
        }
        else if(entityType.contains("cluster_missile"))
        {
            // medium explosion
            BasicEntity explosion_1 = new BasicEntity("medium_explosion_1", map, mapGridLocation, xyGridLocation, gameContext);
            map.addEntityToGrid(explosion_1);
        }
        else if(entityType.equals("mine_rf") || entityType.equals("mine_pr"))
        {
            // Reached only when the spawner was not cleared by the sequential step above.
            if(spawner!=null)
                spawner.mineDestroyed(this);

            // medium explosion
            BasicEntity explosion_1 = new BasicEntity("medium_explosion_1", map, mapGridLocation, xyGridLocation, gameContext);
            map.addEntityToGrid(explosion_1);

            // cannon shot explosion
            BasicEntity explosion_2 = new BasicEntity("cannon_shot_explosion_1", map, mapGridLocation, xyGridLocation, gameContext);
            map.addEntityToGrid(explosion_2);
        }

        // Ships
        else if(isShip)
        {
            spawnExplosionsBasedOnSize();
        }
        // Turrets
        // clear associated structure's blockages
        else if(isTurret)
        {
            // path blockages for walls
            if(entityType.contains("_wall_"))
            {
                m:for(int m=0; m<=3; m++)
                {
                    map.getGridSquare(mapGridLocation.getX()+m, mapGridLocation.getY()+1).setBlocksMovementShips(false);
                }
                n:for(int n=0; n<=3; n++)
                {
                    map.getGridSquare(mapGridLocation.getX()+n, mapGridLocation.getY()).setBlocksMovementShips(false);
                }
                o:for(int o=0; o<=3; o++)
                {
                    map.getGridSquare(mapGridLocation.getX(), mapGridLocation.getY()+o).setBlocksMovementShips(false);
                }
                p:for(int p=0; p<=3; p++)
                {
                    map.getGridSquare(mapGridLocation.getX()+1, mapGridLocation.getY()+p).setBlocksMovementShips(false);
                }
            }

            // Each entity in TurretList runs its own full actionDeath, so its explosions, grid
            // clearing and actionKill all happen before this turret's. TurretList must be non-null
            // for any entity with isTurret set; an empty list just skips this step.
            for(BasicEntity blockedGridSquare : TurretList)
            {
                blockedGridSquare.actionDeath();
            }
            if(entityType.equals("vc_turret_cannon") || entityType.equals("vc_turret_buckshot"))
            {
                // These mounts free only the single origin square, as do the pr_ and rf_ turret
                // mounts below.
                map.getGridSquare(mapGridLocation.getX(), mapGridLocation.getY()).setBlocksMovementShips(false);
            }
            if(entityType.contains("pr_turret_"))
            {
                GridSquare turretMount = map.getGridSquare(mapGridLocation.getX(), mapGridLocation.getY());
                turretMount.setBlocksMovementShips(false);
            }
            if(entityType.contains("rf_turret_"))
            {
                GridSquare turretMount = map.getGridSquare(mapGridLocation.getX(), mapGridLocation.getY());
                turretMount.setBlocksMovementShips(false);
            }

            spawnExplosionsBasedOnSize();
        }

        // This runs for any type containing "turret", whether or not isTurret is set. It sits
        // outside the else-if chain above, so it also runs for turret types that took the isTurret
        // branch.
        if(entityType.contains("turret"))
        {
            spawnExplosionsBasedOnSize();
        }

        // remove geomorphs

        if(entityType.contains("cloud_eater_"))
        {
            // The suffix tests are separate ifs on substrings, so a type matching more than one
            // suffix clears every matching shape. All offsets are non-negative from
            // mapGridLocation.
            if(entityType.contains("_1"))
            {
                // Shape 1 is row y+2 across columns x to x+5, six squares.
                b:for(int b=0; b<=5; b++)
                {
                    map.getGridSquare(mapGridLocation.getX()+b, mapGridLocation.getY()+2).setBlocksMovementShips(false);
                    map.getGridSquare(mapGridLocation.getX()+b, mapGridLocation.getY()+2).setContainsBigShip(false);
                }
            }

            if(entityType.contains("_2"))
            {
                // Shape 2 is rows y+1 to y+3 across six columns, 18 squares.
                c:for(int c=0; c<=5; c++)
                {
                    map.getGridSquare(mapGridLocation.getX()+c, mapGridLocation.getY()+1).setBlocksMovementShips(false);
                    map.getGridSquare(mapGridLocation.getX()+c, mapGridLocation.getY()+1).setContainsBigShip(false);
                }

                a:for(int a=0; a<=5; a++)
                {
                    map.getGridSquare(mapGridLocation.getX()+a, mapGridLocation.getY()+2).setBlocksMovementShips(false);
                    map.getGridSquare(mapGridLocation.getX()+a, mapGridLocation.getY()+2).setContainsBigShip(false);
                }

                d:for(int d=0; d<=5; d++)
                {
                    map.getGridSquare(mapGridLocation.getX()+d, mapGridLocation.getY()+3).setBlocksMovementShips(false);
                    map.getGridSquare(mapGridLocation.getX()+d, mapGridLocation.getY()+3).setContainsBigShip(false);
                }
            }

            if(entityType.contains("_3"))
            {
                // Shape 3 is the same six-wide middle block plus two-square stubs at columns x+4
                // and x+5 on rows y and y+4, 22 squares in all.
                a:for(int a=4; a<=5; a++)
                {
                    map.getGridSquare(mapGridLocation.getX()+a, mapGridLocation.getY()+0).setBlocksMovementShips(false);
                    map.getGridSquare(mapGridLocation.getX()+a, mapGridLocation.getY()+0).setContainsBigShip(false);
                }
                b:for(int b=0; b<=5; b++)
                {
                    map.getGridSquare(mapGridLocation.getX()+b, mapGridLocation.getY()+1).setBlocksMovementShips(false);
                    map.getGridSquare(mapGridLocation.getX()+b, mapGridLocation.getY()+1).setContainsBigShip(false);
                }
                c:for(int c=0; c<=5; c++)
                {
                    map.getGridSquare(mapGridLocation.getX()+c, mapGridLocation.getY()+2).setBlocksMovementShips(false);
                    map.getGridSquare(mapGridLocation.getX()+c, mapGridLocation.getY()+2).setContainsBigShip(false);
                }
                e:for(int e=0; e<=5; e++)
                {
                    map.getGridSquare(mapGridLocation.getX()+e, mapGridLocation.getY()+3).setBlocksMovementShips(false);
                    map.getGridSquare(mapGridLocation.getX()+e, mapGridLocation.getY()+3).setContainsBigShip(false);
                }
                a:for(int d=4; d<=5; d++)
                {
                    map.getGridSquare(mapGridLocation.getX()+d, mapGridLocation.getY()+4).setBlocksMovementShips(false);
                    map.getGridSquare(mapGridLocation.getX()+d, mapGridLocation.getY()+4).setContainsBigShip(false);
                }
            }

            if(entityType.contains("_4"))
            {
                // Shape 4 is the same middle block plus three-square stubs at columns x to x+2 on
                // rows y and y+4, 24 squares in all.
                a:for(int a=0; a<=2; a++)
                {
                    map.getGridSquare(mapGridLocation.getX()+a, mapGridLocation.getY()+0).setBlocksMovementShips(false);
                    map.getGridSquare(mapGridLocation.getX()+a, mapGridLocation.getY()+0).setContainsBigShip(false);
                }
                b:for(int b=0; b<=5; b++)
                {
                    map.getGridSquare(mapGridLocation.getX()+b, mapGridLocation.getY()+1).setBlocksMovementShips(false);
                    map.getGridSquare(mapGridLocation.getX()+b, mapGridLocation.getY()+1).setContainsBigShip(false);
                }
                c:for(int c=0; c<=5; c++)
                {
                    map.getGridSquare(mapGridLocation.getX()+c, mapGridLocation.getY()+2).setBlocksMovementShips(false);
                    map.getGridSquare(mapGridLocation.getX()+c, mapGridLocation.getY()+2).setContainsBigShip(false);
                }
                d:for(int d=0; d<=5; d++)
                {
                    map.getGridSquare(mapGridLocation.getX()+d, mapGridLocation.getY()+3).setBlocksMovementShips(false);
                    map.getGridSquare(mapGridLocation.getX()+d, mapGridLocation.getY()+3).setContainsBigShip(false);
                }
                e:for(int e=0; e<=2; e++)
                {
                    map.getGridSquare(mapGridLocation.getX()+e, mapGridLocation.getY()+4).setBlocksMovementShips(false);
                    map.getGridSquare(mapGridLocation.getX()+e, mapGridLocation.getY()+4).setContainsBigShip(false);
                }
            }

            if(entityType.contains("_5"))
            {
                // Shape 5 is four squares on row y+2.
                a:for(int a=0; a<=3; a++)
                {
                    map.getGridSquare(mapGridLocation.getX()+a, mapGridLocation.getY()+2).setBlocksMovementShips(false);
                    map.getGridSquare(mapGridLocation.getX()+a, mapGridLocation.getY()+2).setContainsBigShip(false);
                }
            }
        }

        // The fuel station clears general blocking rather than only ship blocking, over a 3 by 3
        // block from x to x+2 and y to y+2.
        if(entityType.equals("bg_vc_fuel_station"))
        {
            la:for(int p=0; p<=2; p++)
            {
                lb:for(int o=0; o<=2; o++)
                {
                    map.getGridSquare(mapGridLocation.getX()+p, mapGridLocation.getY()+o).setBlocksMovement(false);
                    map.getGridSquare(mapGridLocation.getX()+p, mapGridLocation.getY()+o).setContainsBigShip(false);
                }
            }
            spawnExplosionsBasedOnSize();
        }

        if(entityType.equals("sv_commandship"))
        {

        }

        // clear the command ship's blockages
        if(entityType.equals("rf_commandship"))
        {
            // Integer division keeps the footprint to whole squares. A width of 288 with a grid
            // size of 32 gives 9 columns, and so does a width of 300. getGridSize must not return
            // 0.
            int localWidth = width / map.getGridSize();
            int localHeight = height / map.getGridSize();
            ll:for(int n=0; n<localWidth; n++)
            {
                lll:for(int o=0; o<localHeight; o++)
                {
                    // AI blocking is cleared on every footprint square, including squares that
                    // fail the bounds test below.
                    map.getGridSquare(mapGridLocation.getX()+n, mapGridLocation.getY()+o).setBlocksMovementAI(false);

                    // Ship blocking and the big-ship flag are cleared only where both coordinates
                    // are below map size minus buffer plus one. For example, a map width of 100
                    // with a buffer of 5 allows x up to 95.
                    if((mapGridLocation.getX() + n < (map.getMapSize().getX() - map.getMapBuffer() + 1)) && (mapGridLocation.getY() + o < (map.getMapSize().getY() - map.getMapBuffer() + 1)))
                    {
                        // Together the four tests clear the hull shape: column 0 rows 2-7, column
                        // 1 rows 1-8, columns 2-6 rows 3-6, and columns 7-8 in full. Columns 7 and
                        // 8 are only visited when localWidth is at least 9, and no row at or past
                        // localHeight is visited.
                        if(n==0 && (o>=2 && o<=7))
                        {
                            map.getGridSquare(mapGridLocation.getX()+n, mapGridLocation.getY()+o).setBlocksMovementShips(false);
                            map.getGridSquare(mapGridLocation.getX()+n, mapGridLocation.getY()+o).setContainsBigShip(false);
                        }
                        if(n==1 && (o>=1 && o<=8))
                        {
                            map.getGridSquare(mapGridLocation.getX()+n, mapGridLocation.getY()+o).setBlocksMovementShips(false);
                            map.getGridSquare(mapGridLocation.getX()+n, mapGridLocation.getY()+o).setContainsBigShip(false);
                        }
                        if((n>=2 && n<=6) && (o>=3 && o<=6))
                        {
                            map.getGridSquare(mapGridLocation.getX()+n, mapGridLocation.getY()+o).setBlocksMovementShips(false);
                            map.getGridSquare(mapGridLocation.getX()+n, mapGridLocation.getY()+o).setContainsBigShip(false);
                        }
                        if(n==7 || n==8)
                        {
                            map.getGridSquare(mapGridLocation.getX()+n, mapGridLocation.getY()+o).setBlocksMovementShips(false);
                            map.getGridSquare(mapGridLocation.getX()+n, mapGridLocation.getY()+o).setContainsBigShip(false);
                        }
                    }
                }
            }
        }

        // remove appropriate geo morphs
        if(entityType.contains("rf_nova_pulse_"))
        {
            if(entityType.contains("_4"))
            {
                // Rows y and y+3 lose only ship blocking. Rows y+1 and y+2 lose general blocking
                // and the big-ship flag. Column x+2 is handled separately below, for the two
                // middle rows only.
                a:for(int a=0; a<=1; a++)
                {
                    map.getGridSquare(mapGridLocation.getX()+a, mapGridLocation.getY()+0).setBlocksMovementShips(false);
                    map.getGridSquare(mapGridLocation.getX()+a, mapGridLocation.getY()+1).setBlocksMovement(false);
                    map.getGridSquare(mapGridLocation.getX()+a, mapGridLocation.getY()+1).setContainsBigShip(false);
                    map.getGridSquare(mapGridLocation.getX()+a, mapGridLocation.getY()+2).setBlocksMovement(false);
                    map.getGridSquare(mapGridLocation.getX()+a, mapGridLocation.getY()+2).setContainsBigShip(false);
                    map.getGridSquare(mapGridLocation.getX()+a, mapGridLocation.getY()+3).setBlocksMovementShips(false);
                }
                map.getGridSquare(mapGridLocation.getX()+2, mapGridLocation.getY()+1).setBlocksMovement(false);
                map.getGridSquare(mapGridLocation.getX()+2, mapGridLocation.getY()+1).setContainsBigShip(false);
                map.getGridSquare(mapGridLocation.getX()+2, mapGridLocation.getY()+2).setBlocksMovement(false);
                map.getGridSquare(mapGridLocation.getX()+2, mapGridLocation.getY()+2).setContainsBigShip(false);
            }
            else if(entityType.contains("_5"))
            {
                // Clears rows y+1 and y+2 across three columns, six squares.
                a:for(int a=0; a<=2; a++)
                {
                    map.getGridSquare(mapGridLocation.getX()+a, mapGridLocation.getY()+1).setBlocksMovement(false);
                    map.getGridSquare(mapGridLocation.getX()+a, mapGridLocation.getY()+1).setContainsBigShip(false);
                    map.getGridSquare(mapGridLocation.getX()+a, mapGridLocation.getY()+2).setBlocksMovement(false);
                    map.getGridSquare(mapGridLocation.getX()+a, mapGridLocation.getY()+2).setContainsBigShip(false);
                }
            }
            else if(entityType.contains("_6"))
            {
                // Clears only column x on rows y+1 and y+2.
                map.getGridSquare(mapGridLocation.getX()+0, mapGridLocation.getY()+1).setBlocksMovement(false);
                map.getGridSquare(mapGridLocation.getX()+0, mapGridLocation.getY()+1).setContainsBigShip(false);
                map.getGridSquare(mapGridLocation.getX()+0, mapGridLocation.getY()+2).setBlocksMovement(false);
                map.getGridSquare(mapGridLocation.getX()+0, mapGridLocation.getY()+2).setContainsBigShip(false);
            }
            else
            {
                // Clears three columns by four rows, with the same split as _4: the outer rows
                // lose only ship blocking.
                a:for(int a=0; a<=2; a++)
                {
                    map.getGridSquare(mapGridLocation.getX()+a, mapGridLocation.getY()+0).setBlocksMovementShips(false);
                    map.getGridSquare(mapGridLocation.getX()+a, mapGridLocation.getY()+1).setBlocksMovement(false);
                    map.getGridSquare(mapGridLocation.getX()+a, mapGridLocation.getY()+1).setContainsBigShip(false);
                    map.getGridSquare(mapGridLocation.getX()+a, mapGridLocation.getY()+2).setBlocksMovement(false);
                    map.getGridSquare(mapGridLocation.getX()+a, mapGridLocation.getY()+2).setContainsBigShip(false);
                    map.getGridSquare(mapGridLocation.getX()+a, mapGridLocation.getY()+3).setBlocksMovementShips(false);
                }
            }
        }

        // remove geo morphs
        if(entityType.contains("bg_sevone_left"))
        {
            // The suffix tests are independent substring ifs. Shape 1 clears columns x+1 to x+3 on
            // rows y+1 and y+2. Shape 2 does the same plus ship blocking on row y. Shape 3 narrows
            // to columns x+2 and x+3, and shape 4 to column x+2 alone.
            if(entityType.contains("_1"))
            {
                a:for(int a=0; a<=3; a++)
                {

                }
                b:for(int b=1; b<=3; b++)
                {
                    map.getGridSquare(mapGridLocation.getX()+b, mapGridLocation.getY()+1).setBlocksMovement(false);
                    map.getGridSquare(mapGridLocation.getX()+b, mapGridLocation.getY()+1).setContainsBigShip(false);
                }
                c:for(int c=1; c<=3; c++)
                {
                    map.getGridSquare(mapGridLocation.getX()+c, mapGridLocation.getY()+2).setBlocksMovement(false);
                    map.getGridSquare(mapGridLocation.getX()+c, mapGridLocation.getY()+2).setContainsBigShip(false);
                }
            }
            if(entityType.contains("_2"))
            {
                a:for(int a=1; a<=3; a++)
                {
                    map.getGridSquare(mapGridLocation.getX()+a, mapGridLocation.getY()+0).setBlocksMovementShips(false);
                }
                b:for(int b=1; b<=3; b++)
                {
                    map.getGridSquare(mapGridLocation.getX()+b, mapGridLocation.getY()+1).setBlocksMovement(false);
                    map.getGridSquare(mapGridLocation.getX()+b, mapGridLocation.getY()+1).setContainsBigShip(false);
                }
                c:for(int c=1; c<=3; c++)
                {
                    map.getGridSquare(mapGridLocation.getX()+c, mapGridLocation.getY()+2).setBlocksMovement(false);
                    map.getGridSquare(mapGridLocation.getX()+c, mapGridLocation.getY()+2).setContainsBigShip(false);
                }
            }
            if(entityType.contains("_3"))
            {
                a:for(int a=2; a<=3; a++)
                {
                    map.getGridSquare(mapGridLocation.getX()+a, mapGridLocation.getY()+0).setBlocksMovementShips(false);
                }
                b:for(int b=2; b<=3; b++)
                {
                    map.getGridSquare(mapGridLocation.getX()+b, mapGridLocation.getY()+1).setBlocksMovement(false);
                    map.getGridSquare(mapGridLocation.getX()+b, mapGridLocation.getY()+1).setContainsBigShip(false);
                }
                c:for(int c=2; c<=3; c++)
                {
                    map.getGridSquare(mapGridLocation.getX()+c, mapGridLocation.getY()+2).setBlocksMovement(false);
                    map.getGridSquare(mapGridLocation.getX()+c, mapGridLocation.getY()+2).setContainsBigShip(false);
                }
            }
            if(entityType.contains("_4"))
            {
                a:for(int a=2; a<=2; a++)
                {
                    map.getGridSquare(mapGridLocation.getX()+a, mapGridLocation.getY()+0).setBlocksMovementShips(false);
                }
                b:for(int b=2; b<=2; b++)
                {
                    map.getGridSquare(mapGridLocation.getX()+b, mapGridLocation.getY()+1).setBlocksMovement(false);
                    map.getGridSquare(mapGridLocation.getX()+b, mapGridLocation.getY()+1).setContainsBigShip(false);
                }
                c:for(int c=2; c<=2; c++)
                {
                    map.getGridSquare(mapGridLocation.getX()+c, mapGridLocation.getY()+2).setBlocksMovement(false);
                    map.getGridSquare(mapGridLocation.getX()+c, mapGridLocation.getY()+2).setContainsBigShip(false);
                }
            }
            if(entityType.contains("_5"))
            {
                a:for(int a=2; a<=2; a++)
                {

                }
                b:for(int b=2; b<=2; b++)
                {

                }
                c:for(int c=2; c<=2; c++)
                {

                }
            }
        }

        if(entityType.contains("bg_sevone_right"))
        {
            // The suffix tests are independent substring ifs. Shape 1 clears columns x to x+2 on
            // rows y+1 and y+2. Shapes 2 and 3 do the same plus ship blocking on row y. Shape 4
            // narrows to columns x+1 and x+2.
            if(entityType.contains("_1"))
            {
                a:for(int a=0; a<=2; a++)
                {

                }
                b:for(int b=0; b<=2; b++)
                {
                    map.getGridSquare(mapGridLocation.getX()+b, mapGridLocation.getY()+1).setBlocksMovement(false);
                    map.getGridSquare(mapGridLocation.getX()+b, mapGridLocation.getY()+1).setContainsBigShip(false);
                }
                c:for(int c=0; c<=2; c++)
                {
                    map.getGridSquare(mapGridLocation.getX()+c, mapGridLocation.getY()+2).setBlocksMovement(false);
                    map.getGridSquare(mapGridLocation.getX()+c, mapGridLocation.getY()+2).setContainsBigShip(false);
                }
            }
            if(entityType.contains("_2"))
            {
                a:for(int a=0; a<=2; a++)
                {
                    map.getGridSquare(mapGridLocation.getX()+a, mapGridLocation.getY()+0).setBlocksMovementShips(false);
                }
                b:for(int b=0; b<=2; b++)
                {
                    map.getGridSquare(mapGridLocation.getX()+b, mapGridLocation.getY()+1).setBlocksMovement(false);
                    map.getGridSquare(mapGridLocation.getX()+b, mapGridLocation.getY()+1).setContainsBigShip(false);
                }
                c:for(int c=0; c<=2; c++)
                {
                    map.getGridSquare(mapGridLocation.getX()+c, mapGridLocation.getY()+2).setBlocksMovement(false);
                    map.getGridSquare(mapGridLocation.getX()+c, mapGridLocation.getY()+2).setContainsBigShip(false);
                }
            }
            if(entityType.contains("_3"))
            {
                a:for(int a=0; a<=2; a++)
                {
                    map.getGridSquare(mapGridLocation.getX()+a, mapGridLocation.getY()+0).setBlocksMovementShips(false);
                }
                b:for(int b=0; b<=2; b++)
                {
                    map.getGridSquare(mapGridLocation.getX()+b, mapGridLocation.getY()+1).setBlocksMovement(false);
                    map.getGridSquare(mapGridLocation.getX()+b, mapGridLocation.getY()+1).setContainsBigShip(false);
                }
                c:for(int c=0; c<=2; c++)
                {
                    map.getGridSquare(mapGridLocation.getX()+c, mapGridLocation.getY()+2).setBlocksMovement(false);
                    map.getGridSquare(mapGridLocation.getX()+c, mapGridLocation.getY()+2).setContainsBigShip(false);
                }
            }
            if(entityType.contains("_4"))
            {
                a:for(int a=1; a<=2; a++)
                {
                    map.getGridSquare(mapGridLocation.getX()+a, mapGridLocation.getY()+0).setBlocksMovementShips(false);
                }
                b:for(int b=1; b<=2; b++)
                {
                    map.getGridSquare(mapGridLocation.getX()+b, mapGridLocation.getY()+1).setBlocksMovement(false);
                    map.getGridSquare(mapGridLocation.getX()+b, mapGridLocation.getY()+1).setContainsBigShip(false);
                }
                c:for(int c=1; c<=2; c++)
                {
                    map.getGridSquare(mapGridLocation.getX()+c, mapGridLocation.getY()+2).setBlocksMovement(false);
                    map.getGridSquare(mapGridLocation.getX()+c, mapGridLocation.getY()+2).setContainsBigShip(false);
                }
            }
            if(entityType.contains("_5"))
            {
                a:for(int a=2; a<=2; a++)
                {

                }
                b:for(int b=2; b<=2; b++)
                {

                }
                c:for(int c=2; c<=2; c++)
                {

                }
            }
        }

        if (entityType.equals("vc_harrasser")) {
            // Mode 0 is Context.MODE_PRIVATE, and the application context makes this the same
            // app-wide preference file each time. The flag is written only when it is not already
            // true, so repeat kills skip the write. commit() writes synchronously on the calling
            // thread, and its result is ignored. The flag persists across app restarts.
            SharedPreferences vermeer_killed = this.gameContext.getApplicationContext().getSharedPreferences("vermeer_killed", 0);
            if (vermeer_killed.getBoolean("vc_harrasser_killed", false) == false) {
                SharedPreferences.Editor editor = vermeer_killed.edit();
                editor.putBoolean("vc_harrasser_killed", true);
                editor.commit();
            }
        }

        if (entityType.equals("vc_guard")) {
            SharedPreferences vermeer_killed = this.gameContext.getApplicationContext().getSharedPreferences("vermeer_killed", 0);
            if (vermeer_killed.getBoolean("vc_guard_killed", false) == false) {
                SharedPreferences.Editor editor = vermeer_killed.edit();
                editor.putBoolean("vc_guard_killed", true);
                editor.commit();
            }
        }

        if (entityType.equals("vc_prospector")) {
            SharedPreferences vermeer_killed = this.gameContext.getApplicationContext().getSharedPreferences("vermeer_killed", 0);
            if (vermeer_killed.getBoolean("vc_prospector_killed", false) == false) {
                SharedPreferences.Editor editor = vermeer_killed.edit();
                editor.putBoolean("vc_prospector_killed", true);
                editor.commit();
            }
        }

        if (entityType.equals("vc_cruiser")) {
            SharedPreferences vermeer_killed = this.gameContext.getApplicationContext().getSharedPreferences("vermeer_killed", 0);
            if (vermeer_killed.getBoolean("vc_cruiser_killed", false) == false) {
                SharedPreferences.Editor editor = vermeer_killed.edit();
                editor.putBoolean("vc_cruiser_killed", true);
                editor.commit();
            }
        }

        if (entityType.equals("rf_decree")) {
            // Same first-kill pattern as above, stored in the "royals_killed" preference file.
            SharedPreferences royals_killed = this.gameContext.getApplicationContext().getSharedPreferences("royals_killed", 0);
            if (royals_killed.getBoolean("rf_decree_killed", false) == false) {
                SharedPreferences.Editor editor = royals_killed.edit();
                editor.putBoolean("rf_decree_killed", true);
                editor.commit();
            }
        }

        if (entityType.equals("rf_hammer")) {
            SharedPreferences royals_killed = this.gameContext.getApplicationContext().getSharedPreferences("royals_killed", 0);
            if (royals_killed.getBoolean("rf_hammer_killed", false) == false) {
                SharedPreferences.Editor editor = royals_killed.edit();
                editor.putBoolean("rf_hammer_killed", true);
                editor.commit();
            }
        }

        if (entityType.equals("rf_phantom")) {
            SharedPreferences royals_killed = this.gameContext.getApplicationContext().getSharedPreferences("royals_killed", 0);
            if (royals_killed.getBoolean("rf_phantom_killed", false) == false) {
                SharedPreferences.Editor editor = royals_killed.edit();
                editor.putBoolean("rf_phantom_killed", true);
                editor.commit();
            }
        }

        if (entityType.equals("rf_minelayer")) {
            SharedPreferences royals_killed = this.gameContext.getApplicationContext().getSharedPreferences("royals_killed", 0);
            if (royals_killed.getBoolean("rf_minelayer_killed", false) == false) {
                SharedPreferences.Editor editor = royals_killed.edit();
                editor.putBoolean("rf_minelayer_killed", true);
                editor.commit();
            }
        }

        if (entityType.equals("sv_seeker")) {
            // Same first-kill pattern as above, stored in the "savages_killed" preference file.
            SharedPreferences savages_killed = this.gameContext.getApplicationContext().getSharedPreferences("savages_killed", 0);
            if (savages_killed.getBoolean("sv_seeker_killed", false) == false) {
                SharedPreferences.Editor editor = savages_killed.edit();
                editor.putBoolean("sv_seeker_killed", true);
                editor.commit();
            }
        }

        if (entityType.equals("sv_scavenger")) {
            SharedPreferences savages_killed = this.gameContext.getApplicationContext().getSharedPreferences("savages_killed", 0);
            if (savages_killed.getBoolean("sv_scavenger_killed", false) == false) {
                SharedPreferences.Editor editor = savages_killed.edit();
                editor.putBoolean("sv_scavenger_killed", true);
                editor.commit();
            }
        }

        if (entityType.equals("sv_stinger")) {
            SharedPreferences savages_killed = this.gameContext.getApplicationContext().getSharedPreferences("savages_killed", 0);
            if (savages_killed.getBoolean("sv_stinger_killed", false) == false) {
                SharedPreferences.Editor editor = savages_killed.edit();
                editor.putBoolean("sv_stinger_killed", true);
                editor.commit();
            }
        }

        if (entityType.equals("sv_cruiser")) {
            SharedPreferences savages_killed = this.gameContext.getApplicationContext().getSharedPreferences("savages_killed", 0);
            if (savages_killed.getBoolean("sv_cruiser_killed", false) == false) {
                SharedPreferences.Editor editor = savages_killed.edit();
                editor.putBoolean("sv_cruiser_killed", true);
                editor.commit();
            }
        }

        // The player ship does not go through actionKill. It is reported dead to the map, hidden
        // and flagged dead instead. Every other entity reaches actionKill only after all effects
        // above have run.
        if(entityType.equals("playership"))
        {
            map.setPlayerIsAlive(false);
            isVisible = false;
            isDead = true;
        }
        else
        {
            actionKill();
        }
    }
}
