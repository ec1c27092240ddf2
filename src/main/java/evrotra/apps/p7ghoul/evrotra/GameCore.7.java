package evrotra.apps.p7ghoul.evrotra;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.view.View;

import java.io.IOException;
import java.util.LinkedList;

/**
 * Activity that builds a level from a map file. It holds the padded grid, the list of spawner
 * entities and the player's start cell. Each coded cell in the file becomes zero, one or several
 * BasicEntity objects placed on the GridMap.
 */
public class GameCore extends Activity implements View.OnTouchListener, Runnable{

    /**
     * Handed to every BasicEntity built in loadMap. loadMap reads this field and does not assign
     * it.
     */
    Context gameContext;
    public GridMap map;
    /**
     * Passed straight into the GridMap constructor, so both need their values before loadMap runs.
     */
    int screenWidth, screenHeight;
    /**
     * Holds only spawner entities, in the order the scan meets them; each one is also placed on
     * the grid. loadMap adds to this list but does not create it, so it must exist before the
     * first spawner code is read.
     */
    public LinkedList<BasicEntity> spawnerList;
    /**
     * Size handed to GridMap, with the buffer on both sides already added in loadMap.
     */
    public GridPoint MAP_SIZE;
    /**
     * Cells of padding on each side of the file's area. Every placed entity is moved right and
     * down by this many cells.
     */
    int mapBuffer;
    /**
     * Kept in file coordinates, without mapBuffer added, unlike every entity position. If the file
     * has more than one "ppp" cell, the last one in scan order wins (greatest y, then greatest x
     * in that row). With none, both fields keep whatever values they held before loadMap ran.
     */
    public int player_start_x, player_start_y;
    //screenWidth & Height will be sent to GridMap
    public void loadMap() {
        //Load Level!

        //Load map
        Intent i = getIntent();
        // loadMap reads the map named by the "mapName" extra of the Intent that started this
        // Activity. It builds the padded GridMap and then turns each cell code into entities.
        String mName = i.getStringExtra("mapName");
        // Built first so ml is always assigned. If the named load below throws IOException, the
        // trace is printed and this instance supplies the sizes, tileset and cells for the rest of
        // the method.
        MapLoader ml = new MapLoader();
        try {
            ml = new MapLoader(mName, this);
        } catch (IOException e) {
            e.printStackTrace();
        }
        //Determine size of map and create a grid
        MAP_SIZE = new GridPoint((ml.getWidth() - 1), ml.getHeight() - 1);
        // The same padding is used on all four sides. The placement below adds it to both x and y,
        // so changing it here moves every entity along with the grid.
        mapBuffer = 42;
        // Adds the padding twice per axis, once for each side. With mapBuffer 42, (49, 29) becomes
        // (49 + 84, 29 + 84) = (133, 113). MAP_SIZE therefore holds the largest index of the file
        // plus both paddings, not the padded cell count.
        MAP_SIZE = new GridPoint(MAP_SIZE.getX() + 2 * mapBuffer, MAP_SIZE.getY() + 2 * mapBuffer);
        // Must run after MAP_SIZE has its final value and before the loop, because every
        // BasicEntity below is given this map. this is passed twice, and 80 and the screen size
        // are passed as they are.
        map = new GridMap(this, ml.getTileset(), MAP_SIZE, mapBuffer, 80, screenWidth, screenHeight, this);
        //Now, splurt entities onto it
        for (int y = 0; y < ml.getHeight(); y++) {
            // The cell array is indexed [x][y], column first, so it must hold getWidth columns of
            // getHeight entries each.
            for (int x = 0; x < ml.getWidth(); x++) {
                // Each cell must be non-null, since equals is called on it. Codes are matched
                // exactly and case-sensitively, and the first matching branch wins. A cell that
                // matches no branch, such as an empty or unknown code, places nothing and raises
                // no error. A code added lower in the chain that repeats an earlier one would
                // never be reached.
                String check = ml.getMap()[x][y];

                //-----If it is the player starting position
                if (check.equals("ppp")) {
                    // Only the start cell is recorded here; no entity is placed for "ppp".
                    player_start_x = x;
                    player_start_y = y;
                }
                //-----If it is a leostar
                else if (check.equals("lll")) {
                    // Every entity goes at its file cell shifted by the buffer. With mapBuffer 42,
                    // file cell (3, 5) becomes grid cell (45, 47). Point(0, 0) is used for every
                    // entity except the mines.
                    BasicEntity temp = new BasicEntity("leo_carina", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp); //Add whatever it is to its position on the grid
                }
                //-----Procyon
                else if (check.equals("prp")) {
                    BasicEntity temp = new BasicEntity("pr_procyon", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp); //Add whatever it is to its position on the grid
                }

                //---Ross
                else if (check.equals("prr")) {
                    BasicEntity temp = new BasicEntity("pr_ross", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp); //Add whatever it is to its position on the grid
                }

                //---Shoemaker
                else if (check.equals("prs")) {
                    BasicEntity temp = new BasicEntity("pr_shoemaker", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp); //Add whatever it is to its position on the grid
                }

                //---Nova
                else if (check.equals("prn")) {
                    BasicEntity temp = new BasicEntity("pr_nova", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp); //Add whatever it is to its position on the grid
                }

                //---transport
                else if (check.equals("prt")) {
                    BasicEntity temp = new BasicEntity("pr_transport", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp); //Add whatever it is to its position on the grid
                }

                //------VC HARRASSER SHIP
                else if (check.equals("vch")) {
                    BasicEntity temp = new BasicEntity("vc_harrasser", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp); //Add whatever it is to its position on the grid
                }

                //-----VC PROSPECTOR SHIP
                else if (check.equals("vcp")) {
                    BasicEntity temp = new BasicEntity("vc_prospector", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp); //Add whatever it is to its position on the grid
                }

                //-----VC SHIP - GUARD
                else if (check.equals("vcg")) {
                    BasicEntity temp = new BasicEntity("vc_guard", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp); //Add whatever it is to its position on the grid
                }

                //-----VC SHIP - CRUISER
                else if (check.equals("vcc")) {
                    BasicEntity temp = new BasicEntity("vc_cruiser", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp); //Add whatever it is to its position on the grid
                }

                //------RF SHIP - BROADSIDE
                else if (check.equals("rfb")) {
                    BasicEntity temp = new BasicEntity("rf_broadside", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp); //Add whatever it is to its position on the grid
                }

                //-----RF SHIP - CRIMSONGIANT
                else if (check.equals("rfc")) {
                    BasicEntity temp = new BasicEntity("rf_crimsongiant", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp); //Add whatever it is to its position on the grid
                }
                //-----RF SHIP - COMMANDSHIP
                else if (check.equals("rfC")) {
                    // Upper-case C. This is a separate code from "rfc" above, which makes the
                    // crimsongiant; only the case of the last letter tells the two apart.
                    BasicEntity temp = new BasicEntity("rf_commandship", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp); //Add whatever it is to its position on the grid
                }

                //-----RF SHIP - DECREE
                else if (check.equals("rfd")) {
                    BasicEntity temp = new BasicEntity("rf_decree", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp); //Add whatever it is to its position on the grid
                }
                //-----RF SHIP - HAMMER
                else if (check.equals("rfh")) {
                    BasicEntity temp = new BasicEntity("rf_hammer", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp); //Add whatever it is to its position on the grid
                }
                //------RF SHIP PHANTOM
                else if (check.equals("rfp")) {
                    BasicEntity temp = new BasicEntity("rf_phantom", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp); //Add whatever it is to its position on the grid
                }
                //-----RF SHIP MINELAYER
                else if (check.equals("rfm")) {
                    BasicEntity temp = new BasicEntity("rf_minelayer", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp); //Add whatever it is to its position on the grid
                }
                //-----SV BATTLESHIP
                else if (check.equals("svb")) {
                    BasicEntity temp = new BasicEntity("sv_battleship", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp); //Add whatever it is to its position on the grid
                }
                //-----SV CRUISER
                else if (check.equals("svc")) {
                    BasicEntity temp = new BasicEntity("sv_cruiser", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp); //Add whatever it is to its position on the grid
                }

                //-----SV SCAVENGER
                else if (check.equals("svS")) {
                    // "svS" with a capital S is the scavenger; "svs" with a lower-case s, further
                    // down, is the seeker.
                    BasicEntity temp = new BasicEntity("sv_scavenger", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp); //Add whatever it is to its position on the grid
                }

                //-----SV STINGER
                else if (check.equals("svt")) {
                    BasicEntity temp = new BasicEntity("sv_stinger", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp); //Add whatever it is to its position on the grid
                }

                //-----SV SEEKER
                else if (check.equals("svs")) {
                    // Lower-case "svs". Do not confuse it with "svS" above; changing the case
                    // moves a cell to the other ship.
                    BasicEntity temp = new BasicEntity("sv_seeker", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp); //Add whatever it is to its position on the grid
                }

                //-----BG MINE 1 / RF faction
                else if (check.equals("rf1m")) {
                    // The mine codes all place "mine_rf" in the same grid cell and differ only in
                    // the Point each mine gets. "rf1m" makes one mine, "rf2m" two, "rf3m" three
                    // and "rf4m" four. This one is at (40, 40).
                    BasicEntity temp = new BasicEntity("mine_rf", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(40, 40), gameContext);
                    map.addEntityToGrid(temp); //Add whatever it is to its position on the grid
                }
//-----BG MINE 2 / RF faction
                else if (check.equals("rf2m")) {
                    // Two mines share this cell, at Points (20, 20) and (60, 60).
                    BasicEntity temp = new BasicEntity("mine_rf", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(20, 20), gameContext);
                    map.addEntityToGrid(temp); //Add whatever it is to its position on the grid
                    BasicEntity temp2 = new BasicEntity("mine_rf", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(60, 60), gameContext);
                    map.addEntityToGrid(temp2); //Add whatever it is to its position on the grid
                }
//-----BG MINE 3 / RF faction
                else if (check.equals("rf3m")) {
                    // Three mines share this cell, at Points (20, 10), (20, 70) and (70, 40).
                    BasicEntity temp = new BasicEntity("mine_rf", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(20, 10), gameContext);
                    map.addEntityToGrid(temp); //Add whatever it is to its position on the grid

                    BasicEntity temp2 = new BasicEntity("mine_rf", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(20, 70), gameContext);
                    map.addEntityToGrid(temp2); //Add whatever it is to its position on the grid

                    BasicEntity temp3 = new BasicEntity("mine_rf", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(70, 40), gameContext);
                    map.addEntityToGrid(temp3); //Add whatever it is to its position on the grid

                }

//-----BG MINE 4 / RF faction
                else if (check.equals("rf4m")) {
                    // Four mines share this cell, at Points (10, 10), (10, 70), (70, 10) and (70,
                    // 70).
                    BasicEntity temp = new BasicEntity("mine_rf", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(10, 10), gameContext);
                    map.addEntityToGrid(temp); //Add whatever it is to its position on the grid
                     // temp is reused here. The previous mine was already added to the grid, so
                     // reassigning temp does not remove it.
                     temp = new BasicEntity("mine_rf", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(10, 70), gameContext);
                    map.addEntityToGrid(temp); //Add whatever it is to its position on the grid
                     temp = new BasicEntity("mine_rf", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(70, 10), gameContext);
                    map.addEntityToGrid(temp); //Add whatever it is to its position on the grid
                    temp = new BasicEntity("mine_rf", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(70, 70), gameContext);
                    map.addEntityToGrid(temp); //Add whatever it is to its position on the grid

                }


//-----Ship Spawner - VC HARRASSER - TIMER
                else if (check.equals("svh1")) {
                    // Spawner codes end in 1 or 2. A 1 sets the spawner type to "timer" and a 2
                    // sets it to "sequential"; the ship kind is the same for both. Spawners are
                    // the only entities that go into spawnerList as well as onto the grid.
                    BasicEntity temp = new BasicEntity("ship_spawner_vc_harrasser", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    // The type is set before the entity is listed or placed, so it is already in
                    // place when either the list or the grid holds it.
                    temp.setSpawnerType("timer");
                    spawnerList.add(temp);
                    map.addEntityToGrid(temp);
                }

//-----Ship Spawner - VC Prospector - TIMER
                else if (check.equals("svp1")) {
                    // "svp1" and "svp2" are spawners, while plain "svp" further down is the VC
                    // processing plant background entity. Exact matching keeps the three codes
                    // apart.
                    BasicEntity temp = new BasicEntity("ship_spawner_vc_prospector", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    temp.setSpawnerType("timer");
                    spawnerList.add(temp);
                    map.addEntityToGrid(temp);
                }

//-----Ship Spawner - VC Guard - TIMER
                else if (check.equals("svg1")) {
                    BasicEntity temp = new BasicEntity("ship_spawner_vc_guard", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    temp.setSpawnerType("timer");
                    spawnerList.add(temp);
                    map.addEntityToGrid(temp);
                }

                //-----Ship Spawner - RF Decree - TIMER
                else if (check.equals("srd1")) {
                    BasicEntity temp = new BasicEntity("ship_spawner_rf_decree", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    temp.setSpawnerType("timer");
                    spawnerList.add(temp);
                    map.addEntityToGrid(temp);
                }

//-----Ship Spawner - RF Broadside - TIMER
                else if (check.equals("srb1")) {
                    BasicEntity temp = new BasicEntity("ship_spawner_rf_broadside", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    temp.setSpawnerType("timer");
                    spawnerList.add(temp);
                    map.addEntityToGrid(temp);
                }

//-----Ship Spawner - RF CrimsonGiant - TIMER
                else if (check.equals("src1")) {
                    BasicEntity temp = new BasicEntity("ship_spawner_rf_crimsongiant", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    temp.setSpawnerType("timer");
                    spawnerList.add(temp);
                    map.addEntityToGrid(temp);
                }

//-----Ship Spawner - RF Minelayer - TIMER
                else if (check.equals("srm1")) {
                    BasicEntity temp = new BasicEntity("ship_spawner_rf_minelayer", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    temp.setSpawnerType("timer");
                    spawnerList.add(temp);
                    map.addEntityToGrid(temp);
                }

//-----Ship Spawner - VC HARRASSER - SEQUENTIAL
                else if (check.equals("svh2")) {
                    // These are the same ship kinds as the timer group above, in the same order,
                    // but with "sequential" as the type.
                    BasicEntity temp = new BasicEntity("ship_spawner_vc_harrasser", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    temp.setSpawnerType("sequential");
                    spawnerList.add(temp);
                    map.addEntityToGrid(temp);
                }

//-----Ship Spawner - VC Prospector - SEQUENTIAL
                else if (check.equals("svp2")) {
                    BasicEntity temp = new BasicEntity("ship_spawner_vc_prospector", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    temp.setSpawnerType("sequential");
                    spawnerList.add(temp);
                    map.addEntityToGrid(temp);
                }

//-----Ship Spawner - VC Guard - SEQUENTIAL
                else if (check.equals("svg2")) {
                    BasicEntity temp = new BasicEntity("ship_spawner_vc_guard", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    temp.setSpawnerType("sequential");
                    spawnerList.add(temp);
                    map.addEntityToGrid(temp);
                }

                //-----Ship Spawner - RF Decree - SEQUENTIAL
                else if (check.equals("srd2")) {
                    BasicEntity temp = new BasicEntity("ship_spawner_rf_decree", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    temp.setSpawnerType("sequential");
                    spawnerList.add(temp);
                    map.addEntityToGrid(temp);
                }

//-----Ship Spawner - RF Broadside - SEQUENTIAL
                else if (check.equals("srb2")) {
                    BasicEntity temp = new BasicEntity("ship_spawner_rf_broadside", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    temp.setSpawnerType("sequential");
                    spawnerList.add(temp);
                    map.addEntityToGrid(temp);
                }

//-----Ship Spawner - RF CrimsonGiant - SEQUENTIAL
                else if (check.equals("src2")) {
                    BasicEntity temp = new BasicEntity("ship_spawner_rf_crimsongiant", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    temp.setSpawnerType("sequential");
                    spawnerList.add(temp);
                    map.addEntityToGrid(temp);
                }

//-----Ship Spawner - RF Minelayer - SEQUENTIAL
                else if (check.equals("srm2")) {
                    BasicEntity temp = new BasicEntity("ship_spawner_rf_minelayer", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    temp.setSpawnerType("sequential");
                    spawnerList.add(temp);
                    map.addEntityToGrid(temp);
                }

                //------Procyon Turret U
                else if (check.equals("prtu")) {
                    // Turrets come in four facings. The last letter of the code (u, d, l or r)
                    // picks the entity name with the matching _u, _d, _l or _r ending. "prtu" and
                    // the other turret codes do not collide with "prt" (transport), because equals
                    // compares whole strings.
                    BasicEntity temp = new BasicEntity("pr_turret_u", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }


//------Procyon Turret D
                else if (check.equals("prtd")) {
                    BasicEntity temp = new BasicEntity("pr_turret_d", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }


//------Procyon Turret L
                else if (check.equals("prtl")) {
                    BasicEntity temp = new BasicEntity("pr_turret_l", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

//------Procyon Turret R
                else if (check.equals("prtr")) {
                    BasicEntity temp = new BasicEntity("pr_turret_r", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

//------Cannon Turret U RF
                else if (check.equals("rtcu")) {
                    BasicEntity temp = new BasicEntity("rf_turret_cannon_u", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //------Cannon Turret D
                else if (check.equals("rtcd")) {
                    BasicEntity temp = new BasicEntity("rf_turret_cannon_d", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //------Cannon Turret L
                else if (check.equals("rtcl")) {
                    BasicEntity temp = new BasicEntity("rf_turret_cannon_l", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //------Cannon Turret R
                else if (check.equals("rtcr")) {
                    BasicEntity temp = new BasicEntity("rf_turret_cannon_r", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }
//------Buckshot Turret U RF
                else if (check.equals("rtbu")) {
                    BasicEntity temp = new BasicEntity("rf_turret_buckshot_u", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //------Buckshot Turret D
                else if (check.equals("rtbd")) {
                    BasicEntity temp = new BasicEntity("rf_turret_buckshot_d", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //------Buckshot Turret L
                else if (check.equals("rtbl")) {
                    BasicEntity temp = new BasicEntity("rf_turret_buckshot_l", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //------Buckshot Turret R
                else if (check.equals("rtbr")) {
                    BasicEntity temp = new BasicEntity("rf_turret_buckshot_r", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }
//------Cannon Turret U VC
                else if (check.equals("vtcu")) {
                    BasicEntity temp = new BasicEntity("vc_turret_cannon_u", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //------Cannon Turret D
                else if (check.equals("vtcd")) {
                    BasicEntity temp = new BasicEntity("vc_turret_cannon_d", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //------Cannon Turret L
                else if (check.equals("vtcl")) {
                    BasicEntity temp = new BasicEntity("vc_turret_cannon_l", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //------Cannon Turret R
                else if (check.equals("vtcr")) {
                    BasicEntity temp = new BasicEntity("vc_turret_cannon_r", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }
//------Buckshot Turret U
                else if (check.equals("vtbu")) {
                    BasicEntity temp = new BasicEntity("vc_turret_buckshot_u", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //------Buckshot Turret D
                else if (check.equals("vtbd")) {
                    BasicEntity temp = new BasicEntity("vc_turret_buckshot_d", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //------Buckshot Turret L
                else if (check.equals("vtbl")) {
                    BasicEntity temp = new BasicEntity("vc_turret_buckshot_l", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //------Buckshot Turret R
                else if (check.equals("vtbr")) {
                    BasicEntity temp = new BasicEntity("vc_turret_buckshot_r", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

  //------Wall Cannon Turret U VC
                else if (check.equals("vwcu")) {
                    BasicEntity temp = new BasicEntity("vc_turret_wall_cannon_u", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //------Wall Cannon Turret D
                else if (check.equals("vwcd")) {
                    BasicEntity temp = new BasicEntity("vc_turret_wall_cannon_d", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //------Wall Cannon Turret L
                else if (check.equals("vwcl")) {
                    BasicEntity temp = new BasicEntity("vc_turret_wall_cannon_l", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //------Wall Cannon Turret R
                else if (check.equals("vwcr")) {
                    BasicEntity temp = new BasicEntity("vc_turret_wall_cannon_r", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }
//------Wall Buckshot Turret U
                else if (check.equals("vwbu")) {
                    BasicEntity temp = new BasicEntity("vc_turret_wall_buckshot_u", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //------Wall Buckshot Turret D
                else if (check.equals("vwbd")) {
                    BasicEntity temp = new BasicEntity("vc_turret_wall_buckshot_d", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //------Wall Buckshot Turret L
                else if (check.equals("vwbl")) {
                    BasicEntity temp = new BasicEntity("vc_turret_wall_buckshot_l", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //------Wall Buckshot Turret R
                else if (check.equals("vwbr")) {
                    BasicEntity temp = new BasicEntity("vc_turret_wall_buckshot_r", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //------Fixed Turret U
                else if (check.equals("vtfu")) {
                    // The fixed turret branches are listed u, d, r, l rather than u, d, l, r. This
                    // order has no effect, since each code matches exactly one branch.
                    BasicEntity temp = new BasicEntity("vc_turret_fixed_u", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //------Fixed Turret D
                else if (check.equals("vtfd")) {
                    BasicEntity temp = new BasicEntity("vc_turret_fixed_d", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //------Fixed Turret R
                else if (check.equals("vtfr")) {
                    BasicEntity temp = new BasicEntity("vc_turret_fixed_r", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //------Fixed Turret L
                else if (check.equals("vtfl")) {
                    BasicEntity temp = new BasicEntity("vc_turret_fixed_l", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //------Doodad - CALLIGULAN
                else if (check.equals("cal")) {
                    BasicEntity temp = new BasicEntity("doodad_calligulan", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //---------Doodad - PRAUGHT WRECKED
                else if (check.equals("wp1")) {
                    // "wp1" to "wp11" map their number straight onto the name suffix. "wp1" does
                    // not catch "wp10" or "wp11", because the whole string must match.
                    BasicEntity temp = new BasicEntity("doodad_wrecked_praught_1", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }
//---------Doodad - PRAUGHT WRECKED
                else if (check.equals("wp2")) {
                    BasicEntity temp = new BasicEntity("doodad_wrecked_praught_2", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }
//---------Doodad - PRAUGHT WRECKED
                else if (check.equals("wp3")) {
                    BasicEntity temp = new BasicEntity("doodad_wrecked_praught_3", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //---------Doodad - PRAUGHT WRECKED
                else if (check.equals("wp4")) {
                    BasicEntity temp = new BasicEntity("doodad_wrecked_praught_4", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //---------Doodad - PRAUGHT WRECKED
                else if (check.equals("wp5")) {
                    BasicEntity temp = new BasicEntity("doodad_wrecked_praught_5", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //---------Doodad - PRAUGHT WRECKED
                else if (check.equals("wp6")) {
                    BasicEntity temp = new BasicEntity("doodad_wrecked_praught_6", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //---------Doodad - PRAUGHT WRECKED
                else if (check.equals("wp7")) {
                    BasicEntity temp = new BasicEntity("doodad_wrecked_praught_7", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //---------Doodad - PRAUGHT WRECKED
                else if (check.equals("wp8")) {
                    BasicEntity temp = new BasicEntity("doodad_wrecked_praught_8", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //---------Doodad - PRAUGHT WRECKED
                else if (check.equals("wp9")) {
                    BasicEntity temp = new BasicEntity("doodad_wrecked_praught_9", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //---------Doodad - PRAUGHT WRECKED
                else if (check.equals("wp10")) {
                    BasicEntity temp = new BasicEntity("doodad_wrecked_praught_10", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //---------Doodad - PRAUGHT WRECKED
                else if (check.equals("wp11")) {
                    BasicEntity temp = new BasicEntity("doodad_wrecked_praught_11", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //--------Block for the player
                else if (check.equals("pxx")) {
                    BasicEntity temp = new BasicEntity("bg_blocks_player", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-------Cloud Eater p1
                else if (check.equals("CE1")) {
                    // Upper-case "CE1" to "CE5" make cloud_eater_1 to _5. Lower-case "ce1" to
                    // "ce5", further down, make bg_cloudeater_1 to _5. Case alone separates the
                    // two groups.
                    BasicEntity temp = new BasicEntity("cloud_eater_1", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

//-------Cloud Eater p2
                else if (check.equals("CE2")) {
                    BasicEntity temp = new BasicEntity("cloud_eater_2", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

//-------Cloud Eater p3
                else if (check.equals("CE3")) {
                    BasicEntity temp = new BasicEntity("cloud_eater_3", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

//-------Cloud Eater p4
                else if (check.equals("CE4")) {
                    BasicEntity temp = new BasicEntity("cloud_eater_4", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

//-------Cloud Eater p5
                else if (check.equals("CE5")) {
                    BasicEntity temp = new BasicEntity("cloud_eater_5", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //--------------np1 np=nova pulse
                else if (check.equals("np1")) {
                    // np1 to np6 each place one separate rf_nova_pulse entity in their own cell.
                    BasicEntity temp = new BasicEntity("rf_nova_pulse_1", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }


                //--------------np2 np=nova pulse
                else if (check.equals("np2")) {
                    BasicEntity temp = new BasicEntity("rf_nova_pulse_2", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }
                //--------------np3 np=nova pulse
                else if (check.equals("np3")) {
                    BasicEntity temp = new BasicEntity("rf_nova_pulse_3", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }
                //--------------np4 np=nova pulse
                else if (check.equals("np4")) {
                    BasicEntity temp = new BasicEntity("rf_nova_pulse_4", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }
                //--------------np5 np=nova pulse
                else if (check.equals("np5")) {
                    BasicEntity temp = new BasicEntity("rf_nova_pulse_5", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }
                //--------------np6  np=nova pulse
                else if (check.equals("np6")) {
                    BasicEntity temp = new BasicEntity("rf_nova_pulse_6", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }
                //--------------vc fuel station
                else if (check.equals("vfs")) {
                    BasicEntity temp = new BasicEntity("bg_vc_fuel_station", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }
                //--------------Cloudeater Ship 1
                else if (check.equals("ce1")) {
                    // Lower-case code; see the upper-case "CE1" to "CE5" group above for the other
                    // entity family.
                    BasicEntity temp = new BasicEntity("bg_cloudeater_1", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //--------------Cloudeater Ship 2
                else if (check.equals("ce2")) {
                    BasicEntity temp = new BasicEntity("bg_cloudeater_2", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //--------------Cloudeater Ship 3
                else if (check.equals("ce3")) {
                    BasicEntity temp = new BasicEntity("bg_cloudeater_3", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //--------------Cloudeater Ship 4
                else if (check.equals("ce4")) {
                    BasicEntity temp = new BasicEntity("bg_cloudeater_4", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //--------------Cloudeater Ship 5
                else if (check.equals("ce5")) {
                    BasicEntity temp = new BasicEntity("bg_cloudeater_5", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //--------------MS Processing Plant
                else if (check.equals("spp")) {
                    BasicEntity temp = new BasicEntity("bg_ms_processing_plant", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-------------MS Large Silo 1
                else if (check.equals("ls1")) {
                    BasicEntity temp = new BasicEntity("bg_ms_large_silo_1", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-------------MS Large Silo 2
                else if (check.equals("ls2")) {
                    BasicEntity temp = new BasicEntity("bg_ms_large_silo_2", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-------------MS Large Silo 3
                else if (check.equals("ls3")) {
                    BasicEntity temp = new BasicEntity("bg_ms_large_silo_3", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-------------MS Large Silo 4
                else if (check.equals("ls4")) {
                    BasicEntity temp = new BasicEntity("bg_ms_large_silo_4", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-------------MS Small Silo 1
                else if (check.equals("ss1")) {
                    BasicEntity temp = new BasicEntity("bg_ms_small_silo_1", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-------------MS Small Silo 2
                else if (check.equals("ss2")) {
                    BasicEntity temp = new BasicEntity("bg_ms_small_silo_2", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-------------MS Small Silo 3
                else if (check.equals("ss3")) {
                    BasicEntity temp = new BasicEntity("bg_ms_small_silo_3", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-------------MS Small Silo 4
                else if (check.equals("ss4")) {
                    BasicEntity temp = new BasicEntity("bg_ms_small_silo_4", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-------------MS Small Silo 5
                else if (check.equals("ss5")) {
                    BasicEntity temp = new BasicEntity("bg_ms_small_silo_5", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-------------MS Small Silo 6
                else if (check.equals("ss6")) {
                    BasicEntity temp = new BasicEntity("bg_ms_small_silo_6", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-------------AR Grey Asteroid 1
                else if (check.equals("aa1")) {
                    BasicEntity temp = new BasicEntity("bg_ar_grey_ast_1", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-------------AR Grey Asteroid 2
                else if (check.equals("aa2")) {
                    BasicEntity temp = new BasicEntity("bg_ar_grey_ast_2", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-------------AR Grey Asteroid 3
                else if (check.equals("aa3")) {
                    BasicEntity temp = new BasicEntity("bg_ar_grey_ast_3", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-------------AR Grey Asteroid 4
                else if (check.equals("aa4")) {
                    BasicEntity temp = new BasicEntity("bg_ar_grey_ast_4", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-------------AR Grey Asteroid 5
                else if (check.equals("aa5")) {
                    BasicEntity temp = new BasicEntity("bg_ar_grey_ast_5", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-------------AR Grey Asteroid 6
                else if (check.equals("aa6")) {
                    BasicEntity temp = new BasicEntity("bg_ar_grey_ast_6", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-------------AR Grey Asteroid 7
                else if (check.equals("aa7")) {
                    BasicEntity temp = new BasicEntity("bg_ar_grey_ast_7", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-------------AR Grey Asteroid 8
                else if (check.equals("aa8")) {
                    BasicEntity temp = new BasicEntity("bg_ar_grey_ast_8", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //---------------AR ASTEROID CITY
                else if (check.equals("agc")) {
                    BasicEntity temp = new BasicEntity("bg_ar_asteroidcity", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //---------------AR Asteroid Spherical Village
                else if (check.equals("asv")) {
                    BasicEntity temp = new BasicEntity("bg_ar_spherical_village", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //---------------AR Asteroid Templetown
                else if (check.equals("att")) {
                    BasicEntity temp = new BasicEntity("bg_ar_templetown", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //---------------AR Asteroid Tower/Fortress
                else if (check.equals("atf")) {
                    BasicEntity temp = new BasicEntity("bg_ar_tower_fortress", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //---------------AR Asteroid MoldFarm
                else if (check.equals("amf")) {
                    BasicEntity temp = new BasicEntity("bg_ar_moldfarm", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }


                //---------------AR Asteroid ldock
                else if (check.equals("asd")) {
                    BasicEntity temp = new BasicEntity("bg_ar_ldock", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-----------------GY garbage
                else if (check.equals("gg1")) {
                    BasicEntity temp = new BasicEntity("bg_gy_garbage_1", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-----------------GY garbage 2
                else if (check.equals("gg2")) {
                    BasicEntity temp = new BasicEntity("bg_gy_garbage_2", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-----------------GY garbage 3
                else if (check.equals("gg3")) {
                    BasicEntity temp = new BasicEntity("bg_gy_garbage_3", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-----------------GY garbage 4
                else if (check.equals("gg4")) {
                    BasicEntity temp = new BasicEntity("bg_gy_garbage_4", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-----------------GY garbage 5
                else if (check.equals("gg5")) {
                    BasicEntity temp = new BasicEntity("bg_gy_garbage_5", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-----------------GY garbage 6
                else if (check.equals("gg6")) {
                    BasicEntity temp = new BasicEntity("bg_gy_garbage_6", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-----------------GY garbage 7
                else if (check.equals("gg7")) {
                    BasicEntity temp = new BasicEntity("bg_gy_garbage_7", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-----------------GY Knifeship 1
                else if (check.equals("gk1")) {
                    BasicEntity temp = new BasicEntity("bg_gy_knifeship_1", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-----------------GY Knifeship 2
                else if (check.equals("gk2")) {
                    BasicEntity temp = new BasicEntity("bg_gy_knifeship_2", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-----------------GY Brockship 1
                else if (check.equals("gb1")) {
                    BasicEntity temp = new BasicEntity("bg_gy_brockship_1", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-----------------GY Brockship 2
                else if (check.equals("gb2")) {
                    BasicEntity temp = new BasicEntity("bg_gy_brockship_2", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-----------------GY Brockship 3
                else if (check.equals("gb3")) {
                    BasicEntity temp = new BasicEntity("bg_gy_brockship_3", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-----------------GY Sungod
                else if (check.equals("gsg")) {
                    BasicEntity temp = new BasicEntity("bg_gy_sungod", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-----------------GY Brock Sungod
                else if (check.equals("gbs")) {
                    BasicEntity temp = new BasicEntity("bg_gy_brock_sungod", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }
                //--------------PG circlecity
                else if (check.equals("pcc")) {
                    BasicEntity temp = new BasicEntity("bg_pg_circlecity", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-----------------PG Tiltedcircle City
                else if (check.equals("ptc")) {
                    BasicEntity temp = new BasicEntity("bg_pg_tiltedcirclecity", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-----------------PG Sideways Circle City
                else if (check.equals("psc")) {
                    BasicEntity temp = new BasicEntity("bg_pg_sidewayscirclecity", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-----------------PG Docks 1
                else if (check.equals("pd1")) {
                    BasicEntity temp = new BasicEntity("bg_pg_docks_1", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-----------------PG Docks 2
                else if (check.equals("pd2")) {
                    BasicEntity temp = new BasicEntity("bg_pg_docks_2", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-----------------PG Docks 3
                else if (check.equals("pd3")) {
                    BasicEntity temp = new BasicEntity("bg_pg_docks_3", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-----------------PG Forts 1
                else if (check.equals("pf1")) {
                    BasicEntity temp = new BasicEntity("bg_pg_forts_1", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-----------------PG Forts 2
                else if (check.equals("pf2")) {
                    BasicEntity temp = new BasicEntity("bg_pg_forts_2", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-----------------PG Forts 3
                else if (check.equals("pf3")) {
                    BasicEntity temp = new BasicEntity("bg_pg_forts_3", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-----------------PG Forts 4
                else if (check.equals("pf4")) {
                    BasicEntity temp = new BasicEntity("bg_pg_forts_4", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-----------------PG Wall city
                else if (check.equals("pwc")) {
                    // In the pw codes a lower-case last letter gives the upright piece and an
                    // upper-case one gives the tilted piece: pwc/pwC, pwg/pwG, pwv/pwV, pws/pwS
                    // and pwt/pwT.
                    BasicEntity temp = new BasicEntity("bg_pg_wall_city", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

//-----------------PG Tilted Wall city
                else if (check.equals("pwC")) {
                    BasicEntity temp = new BasicEntity("bg_pg_wall_city_tilted", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-----------------PG Wall Garden
                else if (check.equals("pwg")) {
                    BasicEntity temp = new BasicEntity("bg_pg_wall_garden", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-----------------PG Wall Garden Tilted
                else if (check.equals("pwG")) {
                    BasicEntity temp = new BasicEntity("bg_pg_wall_garden_tilted", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-----------------------PG WALL GOV
                else if (check.equals("pwv")) {
                    BasicEntity temp = new BasicEntity("bg_pg_wall_gov", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

//-----------------------PG WALL GOV TILTED
                else if (check.equals("pwV")) {
                    BasicEntity temp = new BasicEntity("bg_pg_wall_gov_tilted", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-----------------------PG WALL SMALL
                else if (check.equals("pws")) {
                    BasicEntity temp = new BasicEntity("bg_pg_wall_small", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

//-----------------------PG WALL SMALL TILTED
                else if (check.equals("pwS")) {
                    BasicEntity temp = new BasicEntity("bg_pg_wall_small_tilted", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-----------------------PG WALL TEMPLE
                else if (check.equals("pwt")) {
                    BasicEntity temp = new BasicEntity("bg_pg_wall_temple", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

//-----------------------PG WALL TEMPLE TILTED
                else if (check.equals("pwT")) {
                    BasicEntity temp = new BasicEntity("bg_pg_wall_temple_tilted", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //----------------VC PROCESSING PLANT
                else if (check.equals("svp")) {
                    // "svp" alone makes this background entity. The spawner codes "svp1" and
                    // "svp2" above share its first three letters but never match here.
                    BasicEntity temp = new BasicEntity("bg_vc_processing_plant", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //----------------------VC PROCESSING PLANT PIECE 1
                else if (check.equals("sd1")) {
                    BasicEntity temp = new BasicEntity("bg_vc_processing_plant_piece_1", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //----------------------VC PROCESSING PLANT PIECE 2
                else if (check.equals("sd2")) {
                    BasicEntity temp = new BasicEntity("bg_vc_processing_plant_piece_2", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-------------SN ASTEROID 1
                else if (check.equals("sa1")) {
                    BasicEntity temp = new BasicEntity("bg_sn_ast_1", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-------------SN ASTEROID 2
                else if (check.equals("sa2")) {
                    BasicEntity temp = new BasicEntity("bg_sn_ast_2", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-------------SN ASTEROID 3
                else if (check.equals("sa3")) {
                    BasicEntity temp = new BasicEntity("bg_sn_ast_3", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }
                //-------------SN ASTEROID 4
                else if (check.equals("sa4")) {
                    BasicEntity temp = new BasicEntity("bg_sn_ast_4", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-------------SN ASTEROID 5
                else if (check.equals("sa5")) {
                    BasicEntity temp = new BasicEntity("bg_sn_ast_5", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-------------SN ASTEROID 6
                else if (check.equals("sa6")) {
                    BasicEntity temp = new BasicEntity("bg_sn_ast_6", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-------------SN ASTEROID 7
                else if (check.equals("sa7")) {
                    BasicEntity temp = new BasicEntity("bg_sn_ast_7", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-------------SN ASTEROID 8
                else if (check.equals("sa8")) {
                    BasicEntity temp = new BasicEntity("bg_sn_ast_8", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-------------SN ASTEROID 9
                else if (check.equals("sa9")) {
                    BasicEntity temp = new BasicEntity("bg_sn_ast_9", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-------------SN HOME 1
                else if (check.equals("sh1")) {
                    BasicEntity temp = new BasicEntity("bg_sn_home_1", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-------------SN HOME 2
                else if (check.equals("sh2")) {
                    BasicEntity temp = new BasicEntity("bg_sn_home_2", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-------------SN HOME 3
                else if (check.equals("sh3")) {
                    BasicEntity temp = new BasicEntity("bg_sn_home_3", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //-------------SN HOME 4
                else if (check.equals("sh4")) {
                    BasicEntity temp = new BasicEntity("bg_sn_home_4", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //---------------TOWER
                else if (check.equals("st1")) {
                    BasicEntity temp = new BasicEntity("bg_sn_tower", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //------RF Mine
                else if (check.equals("rmi")) {
                    // Places a single mine at Point(0, 0), unlike "rf1m", which puts its single
                    // mine at (40, 40).
                    BasicEntity temp = new BasicEntity("mine_rf", map, new GridPoint(x + (mapBuffer), y + (mapBuffer)), new Point(0, 0), gameContext);
                    map.addEntityToGrid(temp);
                }

                //****************************************************END CHECK**************************************************************
            }
        }
    }
}
