/*
 * Runs the hangar screen, where the player picks one of the unlocked ships and fits an unlocked
 * item to each of its hardpoints, with every choice kept in SharedPreferences. onCreate builds the
 * view tree and fills the ship list and four equipment lists (side, fore, rear, angled) from
 * preference files. initializeEntities creates the menu entities; its hardpoint buttons take their
 * sprite names from fields set by loadShips, so loadShips must run first. onTouchEvent routes each
 * tap by entity type, and the update methods read shared selection fields to refresh sprites,
 * highlights and medallions.
 */
package evrotra.apps.p7ghoul.evrotra;

import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import static android.view.MotionEvent.ACTION_DOWN;

/**
 * Relies on state it does not declare: entityList, menuSurfaceView, menuContext, activityName,
 * sWidth, sHeight, screenWidth and screenHeight are used without a declaration here, so they come
 * from BasicMenuActivity. Every MenuEntity built below goes into entityList, the list that
 * checkForTouchedEntity scans. The update methods take no parameters and read the selection fields
 * instead, so a field must be set before the update that reads it runs.
 */
public class HangarActivity extends BasicMenuActivity {
    /**
     * Root view of the screen. onCreate adds the menu surface view first and the popup second, so
     * the popup is the later child of this RelativeLayout. Its layout rules centre it on both
     * axes.
     */
    private RelativeLayout layout;
    //reference to the popup layout object which will hold popup info data
    private PopupView popupView;
    //pop-up info text, populated later
    private String popupMessage = "";
    //selection state
    private ArrayList<String> shipArray;
    /**
     * Index in shipArray of the ship shown in the first ship medallion; medallion k shows
     * shipArray[shipArrayPos + k - 1]. The scroll buttons keep it between 0 and shipArray.size() -
     * 3, so all three medallions stay inside the list while it holds three or more ships. Example:
     * with five ships and shipArrayPos 2, the medallions show indices 2, 3 and 4.
     */
    private int shipArrayPos = 0;
    /**
     * Key of the selected ship. It picks the wireframe sprite, the branch taken in
     * updateHardpoints, the info text, and the SharedPreferences file that equipment choices are
     * written to. It can also be the placeholder default when that entry of shipArray is tapped.
     * In that case every hardpoint is hidden and the key is not saved as the current ship.
     */
    private String currentSelectedShip = "default";
    private boolean currentSelectedShipIsLocked = false;
    /**
     * Item key whose stats the info popup shows while a hardpoint is selected. A hardpoint tap
     * sets it from the fitted item, and an equipment medallion tap sets it from the chosen item.
     * An empty string leaves the popup text empty.
     */
    private String currentEquipmentSelection = "";
    /**
     * Ship medallion slot, 1 to 3, that carries the selected highlight. Scrolling changes it by
     * one in the opposite direction to shipArrayPos, so the highlight follows the selected ship.
     * Any value outside 1 to 3 means that ship has scrolled out of view, and no slot is
     * highlighted. It starts at 1 because populateShipArray puts the current ship at index 0.
     */
    private int shipSelectedPos = 1;
    /**
     * Number N of the selected hardpoint on its ship, set by the hardpoint tap handler. A
     * medallion tap writes the chosen item under the key hardpointN in the ship's preference file,
     * which is the same key the load methods read back.
     */
    private int currentHardpointNumber = 0;
    /**
     * Equipment medallion slot, 1 to 3, that holds the item fitted to the selected hardpoint. A
     * hardpoint tap sets it to arrayDiff() + 1, the equipment scroll buttons shift it, a medallion
     * tap sets it to the tapped slot, and choosing a ship resets it to 0.
     * updateEquipmentSelectedIcons highlights nothing for values outside 1 to 3.
     */
    private int equipmentSelectedPos = 0;
    private int prevEquipmentSelectedPos = 0;
    /**
     * Unlocked items that may be fitted to side-facing hardpoints, padded with default
     * placeholders so it holds at least four entries. The fore, rear and angled lists below work
     * the same way for their facings. The hardpoint's facing category alone decides which list is
     * used.
     */
    private ArrayList<String> sideEquipmentArray;
    /**
     * Index in sideEquipmentArray of the item fitted to, or last scrolled to for, the selected
     * side hardpoint. It is not clamped to the last window: the first medallion shows index
     * min(pos, size - 3), and arrayDiff() measures how far pos lies past that. Example: for the
     * list [cannon_1, cannon_2, cannon_3, default] with pos 2, the medallions show indices 1 to 3.
     */
    private int sideEquipmentArrayPos = 0;
    private ArrayList<String> foreEquipmentArray;
    /**
     * Same role as sideEquipmentArrayPos, for foreEquipmentArray, used while
     * currentHardpointFacing is fore.
     */
    private int foreEquipmentArrayPos = 0;
    private ArrayList<String> rearEquipmentArray;
    /**
     * Same role as sideEquipmentArrayPos, for rearEquipmentArray, used while
     * currentHardpointFacing is rear.
     */
    private int rearEquipmentArrayPos = 0;
    private ArrayList<String> angledEquipmentArray;
    /**
     * Same role as sideEquipmentArrayPos, for angledEquipmentArray, used while
     * currentHardpointFacing is angled.
     */
    private int angledEquipmentArrayPos = 0;
    /**
     * Hardpoint button the player last tapped, or null when none is selected. updateHardpoints
     * compares it by reference with each button of the selected ship to set the facing fields.
     * Null hides the equipment medallions and makes the info popup describe the ship instead of an
     * item. resetHardpointSpritesheets also clears it as a side effect.
     */
    private MenuEntity currentlySelectedHardpoint = null;
    /**
     * Facing category of the selected hardpoint: side, fore, rear or angled, each naming one of
     * the four equipment lists. The starting value left matches none of them. So until a hardpoint
     * is tapped, arrayDiff() returns 0, the equipment scroll buttons do nothing, and
     * updateEquipmentMedallions fills no medallion.
     */
    private String currentHardpointFacing = "left";
    /**
     * Exact facing of the selected hardpoint (left, right, fore, rear, ul, ur, dl or dr), used
     * only to build sprite names such as ui_ship_hardpoint_ul_cannon_2_grey. It must match the
     * facing word each button was created with in initializeHardpointEntities, or the rebuilt name
     * will differ from the button's own.
     */
    private String currentExplicitHardpointFacing = "left";


    //equipment fitted to each ship hardpoint, loaded from preferences
    private String pr_procyon_hardpoint1;
    /**
     * Each hardpoint field holds the item stored under "hardpointN" in that ship's preference
     * file, or cannon_1 when nothing is stored. These fields build the button sprite names
     * and are searched with indexOf to find the fitted item's list position.
     */
    private String pr_procyon_hardpoint2;
    /**
     * Each ship has as many hardpoint fields as it has buttons and keys read by its load method.
     * Adding a hardpoint needs a field, a button, a load line, a position, a visibility line, a
     * facing branch in updateHardpoints and a branch in the hardpoint tap handler.
     */
    private String pr_ross_hardpoint1;
    private String pr_ross_hardpoint2;
    private String pr_ross_hardpoint3;
    private String pr_shoemaker_hardpoint1;
    private String pr_shoemaker_hardpoint2;
    private String pr_shoemaker_hardpoint3;
    private String pr_frigate_hardpoint1;
    private String pr_frigate_hardpoint2;
    private String pr_frigate_hardpoint3;
    private String pr_frigate_hardpoint4;
    private String pr_nova_hardpoint1;
    private String pr_nova_hardpoint2;
    private String pr_nova_hardpoint3;
    private String pr_nova_hardpoint4;
    private String pr_nova_hardpoint5;
    private String pr_nova_hardpoint6;
    private String pr_yidilzi_hardpoint1;
    private String pr_yidilzi_hardpoint2;
    private String pr_yidilzi_hardpoint3;
    private String pr_yidilzi_hardpoint4;
    private String pr_yidilzi_hardpoint5;
    private String pr_yidilzi_hardpoint6;
    private String rf_decree_hardpoint1;
    private String rf_phantom_hardpoint1;
    private String rf_phantom_hardpoint2;
    private String rf_phantom_hardpoint3;
    private String rf_phantom_hardpoint4;
    private String rf_hammer_hardpoint1;
    private String rf_hammer_hardpoint2;
    private String rf_hammer_hardpoint3;
    private String rf_hammer_hardpoint4;
    private String sv_stinger_hardpoint1;
    private String sv_stinger_hardpoint2;
    private String sv_cruiser_hardpoint1;
    private String sv_cruiser_hardpoint2;
    private String sv_cruiser_hardpoint3;
    private String sv_cruiser_hardpoint4;
    private String sv_seeker_hardpoint1;
    private String sv_scavenger_hardpoint1;
    private String sv_scavenger_hardpoint2;
    private String vc_harrasser_hardpoint1;
    private String vc_guard_hardpoint1;
    private String vc_guard_hardpoint2;
    private String vc_cruiser_hardpoint1;
    private String vc_cruiser_hardpoint2;
    private String vc_cruiser_hardpoint3;
    private String vc_cruiser_hardpoint4;
    private String confidence_hardpoint1;
    private String confidence_hardpoint2;
    private String confidence_hardpoint3;
    private String confidence_hardpoint4;
    private String selfish_sister_hardpoint1;
    private String selfish_sister_hardpoint2;

    //menu entities/buttons
    private MenuEntity infoButton;
    /**
     * Ship outline drawn with the hardpoints. Unlike the two other background entities, it is kept
     * in a field so that updateSelectedWireframe can swap its sheet to match currentSelectedShip.
     */
    private MenuEntity wireframe;
    /**
     * Three ship slots showing a three-entry window of shipArray that starts at shipArrayPos.
     * Tapping slot k selects shipArray[shipArrayPos + k - 1].
     */
    private MenuEntity shipMedallion_1;
    private MenuEntity shipMedallion_2;
    private MenuEntity shipMedallion_3;
    /**
     * Highlight boxes behind the ship slots; at most one is shown, chosen by shipSelectedPos.
     */
    private MenuEntity shipSelectedIcon_1;
    private MenuEntity shipSelectedIcon_2;
    private MenuEntity shipSelectedIcon_3;
    /**
     * Three equipment slots showing a window of the list for the selected hardpoint's facing. They
     * are shown and touchable only while a hardpoint is selected.
     */
    private MenuEntity equipmentMedallion_1;
    private MenuEntity equipmentMedallion_2;
    private MenuEntity equipmentMedallion_3;
    /**
     * Highlight boxes behind the equipment slots; at most one is shown, chosen by
     * equipmentSelectedPos.
     */
    private MenuEntity equipmentSelectedIcon_1;
    private MenuEntity equipmentSelectedIcon_2;
    private MenuEntity equipmentSelectedIcon_3;
    /**
     * One button for every hardpoint of every ship. All of them are created and added to
     * entityList at once, and only the selected ship's set is made visible and touchable. Each
     * button's sprite name carries its facing and fitted item, and the tap handler tells the
     * buttons apart by reference, not by name.
     */
    private MenuEntity button_pr_procyon_hardpoint1;
    private MenuEntity button_pr_procyon_hardpoint2;
    private MenuEntity button_pr_ross_hardpoint1;
    private MenuEntity button_pr_ross_hardpoint2;
    private MenuEntity button_pr_ross_hardpoint3;
    private MenuEntity button_pr_shoemaker_hardpoint1;
    private MenuEntity button_pr_shoemaker_hardpoint2;
    private MenuEntity button_pr_shoemaker_hardpoint3;
    private MenuEntity button_pr_frigate_hardpoint1;
    private MenuEntity button_pr_frigate_hardpoint2;
    private MenuEntity button_pr_frigate_hardpoint3;
    private MenuEntity button_pr_frigate_hardpoint4;
    private MenuEntity button_pr_nova_hardpoint1;
    private MenuEntity button_pr_nova_hardpoint2;
    private MenuEntity button_pr_nova_hardpoint3;
    private MenuEntity button_pr_nova_hardpoint4;
    private MenuEntity button_pr_nova_hardpoint5;
    private MenuEntity button_pr_nova_hardpoint6;
    private MenuEntity button_pr_yidilzi_hardpoint1;
    private MenuEntity button_pr_yidilzi_hardpoint2;
    private MenuEntity button_pr_yidilzi_hardpoint3;
    private MenuEntity button_pr_yidilzi_hardpoint4;
    private MenuEntity button_pr_yidilzi_hardpoint5;
    private MenuEntity button_pr_yidilzi_hardpoint6;
    private MenuEntity button_rf_decree_hardpoint1;
    private MenuEntity button_rf_phantom_hardpoint1;
    private MenuEntity button_rf_phantom_hardpoint2;
    private MenuEntity button_rf_phantom_hardpoint3;
    private MenuEntity button_rf_phantom_hardpoint4;
    private MenuEntity button_rf_hammer_hardpoint1;
    private MenuEntity button_rf_hammer_hardpoint2;
    private MenuEntity button_rf_hammer_hardpoint3;
    private MenuEntity button_rf_hammer_hardpoint4;
    private MenuEntity button_sv_stinger_hardpoint1;
    private MenuEntity button_sv_stinger_hardpoint2;
    private MenuEntity button_sv_cruiser_hardpoint1;
    private MenuEntity button_sv_cruiser_hardpoint2;
    private MenuEntity button_sv_cruiser_hardpoint3;
    private MenuEntity button_sv_cruiser_hardpoint4;
    private MenuEntity button_sv_seeker_hardpoint1;
    private MenuEntity button_sv_scavenger_hardpoint1;
    private MenuEntity button_sv_scavenger_hardpoint2;
    private MenuEntity button_vc_harrasser_hardpoint1;
    private MenuEntity button_vc_guard_hardpoint1;
    private MenuEntity button_vc_guard_hardpoint2;
    private MenuEntity button_vc_cruiser_hardpoint1;
    private MenuEntity button_vc_cruiser_hardpoint2;
    private MenuEntity button_vc_cruiser_hardpoint3;
    private MenuEntity button_vc_cruiser_hardpoint4;
    private MenuEntity button_confidence_hardpoint1;
    private MenuEntity button_confidence_hardpoint2;
    private MenuEntity button_confidence_hardpoint3;
    private MenuEntity button_confidence_hardpoint4;
    private MenuEntity button_selfish_sister_hardpoint1;
    private MenuEntity button_selfish_sister_hardpoint2;

    //Populates the <i>shipArray</i> with unlocked ships, the current ship first.
    private void populateShipArray() {
        // Reads one unlock flag per ship from the ships preference file (mode 0 is MODE_PRIVATE);
        // a missing key counts as locked. The order of these checks is the order ships appear in
        // the medallions. The one exception is the current ship, which is moved to the front
        // below.
        SharedPreferences shipPrefs = getSharedPreferences("ships", 0);
        if (shipPrefs.getBoolean("pr_procyon", false)) {
            shipArray.add("pr_procyon");
        }
        if (shipPrefs.getBoolean("pr_ross", false)) {
            shipArray.add("pr_ross");
        }
        if (shipPrefs.getBoolean("pr_shoemaker", false)) {
            shipArray.add("pr_shoemaker");
        }
        if (shipPrefs.getBoolean("pr_frigate", false)) {
            shipArray.add("pr_frigate");
        }
        if (shipPrefs.getBoolean("pr_nova", false)) {
            shipArray.add("pr_nova");
        }
        if (shipPrefs.getBoolean("pr_yidilzi", false)) {
            shipArray.add("pr_yidilzi");
        }
        if (shipPrefs.getBoolean("vc_harrasser", false)) {
            shipArray.add("vc_harrasser");
        }
        if (shipPrefs.getBoolean("vc_guard", false)) {
            shipArray.add("vc_guard");
        }
        if (shipPrefs.getBoolean("vc_cruiser", false)) {
            shipArray.add("vc_cruiser");
        }
        if (shipPrefs.getBoolean("sv_stinger", false)) {
            shipArray.add("sv_stinger");
        }
        if (shipPrefs.getBoolean("sv_seeker", false)) {
            shipArray.add("sv_seeker");
        }
        if (shipPrefs.getBoolean("sv_scavenger", false)) {
            shipArray.add("sv_scavenger");
        }
        if (shipPrefs.getBoolean("sv_cruiser", false)) {
            shipArray.add("sv_cruiser");
        }
        if (shipPrefs.getBoolean("rf_decree", false)) {
            shipArray.add("rf_decree");
        }
        if (shipPrefs.getBoolean("rf_hammer", false)) {
            shipArray.add("rf_hammer");
        }
        if (shipPrefs.getBoolean("rf_phantom", false)) {
            shipArray.add("rf_phantom");
        }
        if (shipPrefs.getBoolean("confidence", false)) {
            shipArray.add("confidence");
        }
        if (shipPrefs.getBoolean("selfish_sister", false)) {
            shipArray.add("selfish_sister");
        }
        SharedPreferences currentShipPrefs = getSharedPreferences("currentShip", 0);
        String currentShip = currentShipPrefs.getString("currentShip", "notFound");
        // The stored current ship must be one of the unlocked ships just added. For any other
        // value, including the notFound default, indexOf returns -1 and get(-1) throws
        // IndexOutOfBoundsException.
        int position = shipArray.indexOf(currentShip);
        currentSelectedShip = shipArray.get(position);
        // Moves the current ship to index 0 so that it shows in the first medallion, matching the
        // starting shipSelectedPos of 1. Example: [pr_procyon, pr_ross, vc_guard] with vc_guard
        // stored gives position 2, and the remove and add turn the list into [vc_guard,
        // pr_procyon, pr_ross].
        shipArray.remove(currentSelectedShip);
        shipArray.add(0, currentSelectedShip);
    }

    //Populates the various <i>EquipmentArrays</i> with appropriate equipment.
    private void populateSideEquipmentArray() {
        // Reads unlock flags from the hardpoints preference file. cannon_1 defaults to true, so it
        // is listed unless the file stores false for it. Every other item is listed only when
        // stored as true. The fixed order of these checks is the order the medallions scroll
        // through.
        SharedPreferences hardpointsPrefs = getSharedPreferences("hardpoints", 0);
        if (hardpointsPrefs.getBoolean("cannon_1", true)) {
            sideEquipmentArray.add("cannon_1");
        }
        if (hardpointsPrefs.getBoolean("cannon_2", false)) {
            sideEquipmentArray.add("cannon_2");
        }
        if (hardpointsPrefs.getBoolean("cannon_3", false)) {
            sideEquipmentArray.add("cannon_3");
        }
        if (hardpointsPrefs.getBoolean("buckshot_1", false)) {
            sideEquipmentArray.add("buckshot_1");
        }
        if (hardpointsPrefs.getBoolean("buckshot_2", false)) {
            sideEquipmentArray.add("buckshot_2");
        }
        if (hardpointsPrefs.getBoolean("buckshot_3", false)) {
            sideEquipmentArray.add("buckshot_3");
        }
        if (hardpointsPrefs.getBoolean("sniper", false)) {
            sideEquipmentArray.add("sniper");
        }
        if (hardpointsPrefs.getBoolean("ion_missile", false)) {
            sideEquipmentArray.add("ion_missile");
        }
        if (hardpointsPrefs.getBoolean("homing_missile", false)) {
            sideEquipmentArray.add("homing_missile");
        }
        if (hardpointsPrefs.getBoolean("cluster_missile", false)) {
            sideEquipmentArray.add("cluster_missile");
        }
        if (hardpointsPrefs.getBoolean("side_thruster", false)) {
            sideEquipmentArray.add("side_thruster");
        }
        if (hardpointsPrefs.getBoolean("mine", false)) {
            sideEquipmentArray.add("mine");
        }
        if (hardpointsPrefs.getBoolean("bomb", false)) {
            sideEquipmentArray.add("bomb");
        }
        // Appends one default placeholder unless ten or more items are listed, then pads with more
        // placeholders up to four entries. Example: only cannon_1 unlocked gives [cannon_1,
        // default, default, default]; all thirteen items unlocked gives the items and no
        // placeholder. A size of at least four keeps size - 3 positive wherever a window start is
        // computed, and a tap on a placeholder medallion is ignored.
        if (sideEquipmentArray.size() < 10) {
            sideEquipmentArray.add("default");
        }
        while (sideEquipmentArray.size() < 4) {
            sideEquipmentArray.add("default");
        }
    }
    /**
     * Builds the list for fore-facing hardpoints from the same hardpoints file, with the same
     * items, order and padding as the side list. Keeping the lists separate gives each facing its
     * own scroll position.
     */
    private void populateForeEquipmentArray() {
        SharedPreferences hardpointsPrefs = getSharedPreferences("hardpoints", 0);
        if (hardpointsPrefs.getBoolean("cannon_1", true)) {
            foreEquipmentArray.add("cannon_1");
        }
        if (hardpointsPrefs.getBoolean("cannon_2", false)) {
            foreEquipmentArray.add("cannon_2");
        }
        if (hardpointsPrefs.getBoolean("cannon_3", false)) {
            foreEquipmentArray.add("cannon_3");
        }
        if (hardpointsPrefs.getBoolean("buckshot_1", false)) {
            foreEquipmentArray.add("buckshot_1");
        }
        if (hardpointsPrefs.getBoolean("buckshot_2", false)) {
            foreEquipmentArray.add("buckshot_2");
        }
        if (hardpointsPrefs.getBoolean("buckshot_3", false)) {
            foreEquipmentArray.add("buckshot_3");
        }
        if (hardpointsPrefs.getBoolean("sniper", false)) {
            foreEquipmentArray.add("sniper");
        }
        if (hardpointsPrefs.getBoolean("ion_missile", false)) {
            foreEquipmentArray.add("ion_missile");
        }
        if (hardpointsPrefs.getBoolean("homing_missile", false)) {
            foreEquipmentArray.add("homing_missile");
        }
        if (hardpointsPrefs.getBoolean("cluster_missile", false)) {
            foreEquipmentArray.add("cluster_missile");
        }
        if (hardpointsPrefs.getBoolean("side_thruster", false)) {
            foreEquipmentArray.add("side_thruster");
        }
        if (hardpointsPrefs.getBoolean("mine", false)) {
            foreEquipmentArray.add("mine");
        }
        if (hardpointsPrefs.getBoolean("bomb", false)) {
            foreEquipmentArray.add("bomb");
        }
        if (foreEquipmentArray.size() < 10) {
            foreEquipmentArray.add("default");
        }
        while (foreEquipmentArray.size() < 4) {
            foreEquipmentArray.add("default");
        }
    }
    /**
     * Builds the list for rear-facing hardpoints. It checks the same flags as the side list except
     * side_thruster, so it holds at most twelve items.
     */
    private void populateRearEquipmentArray() {
        SharedPreferences hardpointsPrefs = getSharedPreferences("hardpoints", 0);
        if (hardpointsPrefs.getBoolean("cannon_1", true)) {
            rearEquipmentArray.add("cannon_1");
        }
        if (hardpointsPrefs.getBoolean("cannon_2", false)) {
            rearEquipmentArray.add("cannon_2");
        }
        if (hardpointsPrefs.getBoolean("cannon_3", false)) {
            rearEquipmentArray.add("cannon_3");
        }
        if (hardpointsPrefs.getBoolean("buckshot_1", false)) {
            rearEquipmentArray.add("buckshot_1");
        }
        if (hardpointsPrefs.getBoolean("buckshot_2", false)) {
            rearEquipmentArray.add("buckshot_2");
        }
        if (hardpointsPrefs.getBoolean("buckshot_3", false)) {
            rearEquipmentArray.add("buckshot_3");
        }
        if (hardpointsPrefs.getBoolean("sniper", false)) {
            rearEquipmentArray.add("sniper");
        }
        if (hardpointsPrefs.getBoolean("ion_missile", false)) {
            rearEquipmentArray.add("ion_missile");
        }
        if (hardpointsPrefs.getBoolean("homing_missile", false)) {
            rearEquipmentArray.add("homing_missile");
        }
        if (hardpointsPrefs.getBoolean("cluster_missile", false)) {
            rearEquipmentArray.add("cluster_missile");
        }
        if (hardpointsPrefs.getBoolean("mine", false)) {
            rearEquipmentArray.add("mine");
        }
        if (hardpointsPrefs.getBoolean("bomb", false)) {
            rearEquipmentArray.add("bomb");
        }
        // The placeholder is appended while fewer than nine items are listed; padding then brings
        // the list to at least four entries. Example: cannon_1 and mine unlocked give [cannon_1,
        // mine, default, default].
        if (rearEquipmentArray.size() < 9) {
            rearEquipmentArray.add("default");
        }
        while (rearEquipmentArray.size() < 4) {
            rearEquipmentArray.add("default");
        }
    }
    /**
     * Builds the list for angled hardpoints (the ul, ur, dl and dr facings) with the same items,
     * order and padding as the side list.
     */
    private void populateAngledEquipmentArray() {
        SharedPreferences hardpointsPrefs = getSharedPreferences("hardpoints", 0);
        if (hardpointsPrefs.getBoolean("cannon_1", true)) {
            angledEquipmentArray.add("cannon_1");
        }
        if (hardpointsPrefs.getBoolean("cannon_2", false)) {
            angledEquipmentArray.add("cannon_2");
        }
        if (hardpointsPrefs.getBoolean("cannon_3", false)) {
            angledEquipmentArray.add("cannon_3");
        }
        if (hardpointsPrefs.getBoolean("buckshot_1", false)) {
            angledEquipmentArray.add("buckshot_1");
        }
        if (hardpointsPrefs.getBoolean("buckshot_2", false)) {
            angledEquipmentArray.add("buckshot_2");
        }
        if (hardpointsPrefs.getBoolean("buckshot_3", false)) {
            angledEquipmentArray.add("buckshot_3");
        }
        if (hardpointsPrefs.getBoolean("sniper", false)) {
            angledEquipmentArray.add("sniper");
        }
        if (hardpointsPrefs.getBoolean("ion_missile", false)) {
            angledEquipmentArray.add("ion_missile");
        }
        if (hardpointsPrefs.getBoolean("homing_missile", false)) {
            angledEquipmentArray.add("homing_missile");
        }
        if (hardpointsPrefs.getBoolean("cluster_missile", false)) {
            angledEquipmentArray.add("cluster_missile");
        }
        if (hardpointsPrefs.getBoolean("side_thruster", false)) {
            angledEquipmentArray.add("side_thruster");
        }
        if (hardpointsPrefs.getBoolean("mine", false)) {
            angledEquipmentArray.add("mine");
        }
        if (hardpointsPrefs.getBoolean("bomb", false)) {
            angledEquipmentArray.add("bomb");
        }
        if (angledEquipmentArray.size() < 10) {
            angledEquipmentArray.add("default");
        }
        while (angledEquipmentArray.size() < 4) {
            angledEquipmentArray.add("default");
        }
    }

    //Responsible for setting the values of all hardpoint variables.
    private void loadSV_Seeker() {
        // Each load method reads a ship's fitted equipment from a preference file named after the
        // ship, with cannon_1 for a missing key. A locked ship is removed from shipArray
        // and a "default" placeholder is appended, so the list keeps its length while the ships
        // after it move up one place.
        SharedPreferences ships = getSharedPreferences("sv_seeker", 0);
        sv_seeker_hardpoint1 = ships.getString("hardpoint1", "cannon_1");
        if (ships.getBoolean("isLocked", false)) {
            shipArray.remove("sv_seeker");
            shipArray.add("default");
        }
    }
    private void loadSV_Scavenger() {
        SharedPreferences ships = getSharedPreferences("sv_scavenger", 0);
        sv_scavenger_hardpoint1 = ships.getString("hardpoint1", "cannon_1");
        sv_scavenger_hardpoint2 = ships.getString("hardpoint2", "cannon_1");
        if (ships.getBoolean("isLocked", false)) {
            shipArray.remove("sv_scavenger");
            shipArray.add("default");
        }
    }
    private void loadSV_Cruiser() {
        SharedPreferences ships = getSharedPreferences("sv_cruiser", 0);
        sv_cruiser_hardpoint1 = ships.getString("hardpoint1", "cannon_1");
        sv_cruiser_hardpoint2 = ships.getString("hardpoint2", "cannon_1");
        sv_cruiser_hardpoint3 = ships.getString("hardpoint3", "cannon_1");
        sv_cruiser_hardpoint4 = ships.getString("hardpoint4", "cannon_1");
        if (ships.getBoolean("isLocked", false)) {
            shipArray.remove("sv_cruiser");
            shipArray.add("default");
        }
    }
    private void loadSV_Stinger() {
        SharedPreferences ships = getSharedPreferences("sv_stinger", 0);
        sv_stinger_hardpoint1 = ships.getString("hardpoint1", "cannon_1");
        sv_stinger_hardpoint2 = ships.getString("hardpoint2", "cannon_1");
        if (ships.getBoolean("isLocked", false)) {
            shipArray.remove("sv_stinger");
            shipArray.add("default");
        }
    }
    private void loadRF_Phantom() {
        SharedPreferences ships = getSharedPreferences("rf_phantom", 0);
        rf_phantom_hardpoint1 = ships.getString("hardpoint1", "cannon_1");
        rf_phantom_hardpoint2 = ships.getString("hardpoint2", "cannon_1");
        rf_phantom_hardpoint3 = ships.getString("hardpoint3", "cannon_1");
        rf_phantom_hardpoint4 = ships.getString("hardpoint4", "cannon_1");
        if (ships.getBoolean("isLocked", false)) {
            shipArray.remove("rf_phantom");
            shipArray.add("default");
        }
    }
    private void loadRF_Hammer() {
        SharedPreferences ships = getSharedPreferences("rf_hammer", 0);
        rf_hammer_hardpoint1 = ships.getString("hardpoint1", "cannon_1");
        rf_hammer_hardpoint2 = ships.getString("hardpoint2", "cannon_1");
        rf_hammer_hardpoint3 = ships.getString("hardpoint3", "cannon_1");
        rf_hammer_hardpoint4 = ships.getString("hardpoint4", "cannon_1");
        if (ships.getBoolean("isLocked", false)) {
            shipArray.remove("rf_hammer");
            shipArray.add("default");
        }
    }
    private void loadRF_Decree() {
        SharedPreferences ships = getSharedPreferences("rf_decree", 0);
        rf_decree_hardpoint1 = ships.getString("hardpoint1", "cannon_1");
        if (ships.getBoolean("isLocked", false)) {
            shipArray.remove("rf_decree");
            shipArray.add("default");
        }
    }
    private void loadVC_Harrasser() {
        SharedPreferences ships = getSharedPreferences("vc_harrasser", 0);
        vc_harrasser_hardpoint1 = ships.getString("hardpoint1", "cannon_1");
        if (ships.getBoolean("isLocked", false)) {
            shipArray.remove("vc_harrasser");
            shipArray.add("default");
        }
    }
    private void loadVC_Cruiser() {
        SharedPreferences ships = getSharedPreferences("vc_cruiser", 0);
        vc_cruiser_hardpoint1 = ships.getString("hardpoint1", "cannon_1");
        vc_cruiser_hardpoint2 = ships.getString("hardpoint2", "cannon_1");
        vc_cruiser_hardpoint3 = ships.getString("hardpoint3", "cannon_1");
        vc_cruiser_hardpoint4 = ships.getString("hardpoint4", "cannon_1");
        if (ships.getBoolean("isLocked", false)) {
            shipArray.remove("vc_cruiser");
            shipArray.add("default");
        }
    }
    private void loadVC_Guard() {
        SharedPreferences ships = getSharedPreferences("vc_guard", 0);
        vc_guard_hardpoint1 = ships.getString("hardpoint1", "cannon_1");
        vc_guard_hardpoint2 = ships.getString("hardpoint2", "cannon_1");
        if (ships.getBoolean("isLocked", false)) {
            shipArray.remove("vc_guard");
            shipArray.add("default");
        }
    }
    private void loadPR_Procyon() {
        SharedPreferences ships = getSharedPreferences("pr_procyon", 0);
        pr_procyon_hardpoint1 = ships.getString("hardpoint1", "cannon_1");
        pr_procyon_hardpoint2 = ships.getString("hardpoint2", "cannon_1");
        if (ships.getBoolean("isLocked", false)) {
            shipArray.remove("pr_procyon");
            shipArray.add("default");
        }
    }
    private void loadPR_Ross() {
        SharedPreferences ships = getSharedPreferences("pr_ross", 0);
        pr_ross_hardpoint1 = ships.getString("hardpoint1", "cannon_1");
        pr_ross_hardpoint2 = ships.getString("hardpoint2", "cannon_1");
        pr_ross_hardpoint3 = ships.getString("hardpoint3", "cannon_1");
        if (ships.getBoolean("isLocked", false)) {
            shipArray.remove("pr_ross");
            shipArray.add("default");
        }
    }
    private void loadPR_Shoemaker() {
        SharedPreferences ships = getSharedPreferences("pr_shoemaker", 0);
        pr_shoemaker_hardpoint1 = ships.getString("hardpoint1", "cannon_1");
        pr_shoemaker_hardpoint2 = ships.getString("hardpoint2", "cannon_1");
        pr_shoemaker_hardpoint3 = ships.getString("hardpoint3", "cannon_1");
        if (ships.getBoolean("isLocked", false)) {
            shipArray.remove("pr_shoemaker");
            shipArray.add("default");
        }
    }
    private void loadPR_Frigate() {
        SharedPreferences ships = getSharedPreferences("pr_frigate", 0);
        pr_frigate_hardpoint1 = ships.getString("hardpoint1", "cannon_1");
        pr_frigate_hardpoint2 = ships.getString("hardpoint2", "cannon_1");
        pr_frigate_hardpoint3 = ships.getString("hardpoint3", "cannon_1");
        pr_frigate_hardpoint4 = ships.getString("hardpoint4", "cannon_1");
        if (ships.getBoolean("isLocked", false)) {
            shipArray.remove("pr_frigate");
            shipArray.add("default");
        }
    }
    /**
     * Nova reads six keys, one for each of its six buttons. The key numbers match the
     * currentHardpointNumber values 1 to 6 set in the tap handler, where its buttons mix angled
     * and side facings.
     */
    private void loadPR_Nova() {
        SharedPreferences ships = getSharedPreferences("pr_nova", 0);
        pr_nova_hardpoint1 = ships.getString("hardpoint1", "cannon_1");
        pr_nova_hardpoint2 = ships.getString("hardpoint2", "cannon_1");
        pr_nova_hardpoint3 = ships.getString("hardpoint3", "cannon_1");
        pr_nova_hardpoint4 = ships.getString("hardpoint4", "cannon_1");
        pr_nova_hardpoint5 = ships.getString("hardpoint5", "cannon_1");
        pr_nova_hardpoint6 = ships.getString("hardpoint6", "cannon_1");
        if (ships.getBoolean("isLocked", false)) {
            shipArray.remove("pr_nova");
            shipArray.add("default");
        }
    }
    private void loadPR_Yidilzi() {
        SharedPreferences ships = getSharedPreferences("pr_yidilzi", 0);
        pr_yidilzi_hardpoint1 = ships.getString("hardpoint1", "cannon_1");
        pr_yidilzi_hardpoint2 = ships.getString("hardpoint2", "cannon_1");
        pr_yidilzi_hardpoint3 = ships.getString("hardpoint3", "cannon_1");
        pr_yidilzi_hardpoint4 = ships.getString("hardpoint4", "cannon_1");
        pr_yidilzi_hardpoint5 = ships.getString("hardpoint5", "cannon_1");
        pr_yidilzi_hardpoint6 = ships.getString("hardpoint6", "cannon_1");
        if (ships.getBoolean("isLocked", false)) {
            shipArray.remove("pr_yidilzi");
            shipArray.add("default");
        }
    }
    private void load_Confidence() {
        SharedPreferences ships = getSharedPreferences("confidence", 0);
        confidence_hardpoint1 = ships.getString("hardpoint1", "cannon_1");
        confidence_hardpoint2 = ships.getString("hardpoint2", "cannon_1");
        confidence_hardpoint3 = ships.getString("hardpoint3", "cannon_1");
        confidence_hardpoint4 = ships.getString("hardpoint4", "cannon_1");
        if (ships.getBoolean("isLocked", false)) {
            shipArray.remove("confidence");
            shipArray.add("default");
        }
    }
    private void load_Selfish_Sister() {
        SharedPreferences ships = getSharedPreferences("selfish_sister", 0);
        selfish_sister_hardpoint1 = ships.getString("hardpoint1", "cannon_1");
        selfish_sister_hardpoint2 =ships.getString("hardpoint2", "cannon_1");
        if (ships.getBoolean("isLocked", false)) {
            shipArray.remove("selfish_sister");
            shipArray.add("default");
        }
    }
    /**
     * Re-reads every ship's preference file. onCreate runs it after populateShipArray, because the
     * locked-ship removal works on the filled list. The equipment medallion handler runs it after
     * each commit, so the edited hardpoint field holds the new item the next time that hardpoint
     * is tapped. Each call appends another default to shipArray for every ship whose isLocked flag
     * is set.
     */
    private void loadShips() {
        loadPR_Procyon();
        loadPR_Ross();
        loadPR_Shoemaker();
        loadPR_Frigate();
        loadPR_Nova();
        loadPR_Yidilzi();
        loadRF_Decree();
        loadRF_Hammer();
        loadRF_Phantom();
        loadSV_Stinger();
        loadSV_Seeker();
        loadSV_Scavenger();
        loadSV_Cruiser();
        loadVC_Harrasser();
        loadVC_Guard();
        loadVC_Cruiser();
        load_Confidence();
        load_Selfish_Sister();
    }

    //info text shown in the popup
    private String pr_procyon_info = "PROCYON CLASS PICKET\n\n" +
            "Size: Small\n" +
            "Hull Points: 7\n" +
            "Shields: 3\n" +
            "Speed: 400\n" +
            "Turn Speed: 90";
    /**
     * Popup texts for the ships, picked by setPopupViewText when currentSelectedShip equals the
     * matching key. The stats are display text only; nothing in this class parses them.
     */
    private String pr_ross_info = "ROSS CLASS PICKET\n\n" +
            "Size: Medium\n" +
            "Hull Points: 11\n" +
            "Shields: 2\n" +
            "Speed: 350\n" +
            "Turn Speed: 85";

    private String pr_shoemaker_info = "SHOEMAKER CLASS FRIGATE\n\n" +
            "Size: Medium\n" +
            "Hull Points: 13\n" +
            "Shields: 2\n" +
            "Speed: 350\n" +
            "Turn Speed: 80";
    private String pr_frigate_info = "LACAILLE CLASS FRIGATE\n\n" +
            "Size: Medium\n" +
            "Hull Points: 15\n" +
            "Shields: 2\n" +
            "Speed: 310\n" +
            "Turn Speed: 75";
    private String pr_nova_info = "NOVA CLASS FRIGATE\n\n" +
            "Size: Medium\n" +
            "Hull Points: 19\n" +
            "Shields: 2\n" +
            "Speed: 300\n" +
            "Turn Speed: 75";
    private String pr_yidilzi_info = "YIDILZI CLASS FRIGATE\n\n" +
            "Size: Large\n" +
            "Hull Points: 21\n" +
            "Shields: 2\n" +
            "Speed: 250\n" +
            "Turn Speed: 55";
    private String rf_phantom_info = "PHANTOM CLASS CRUISER\n\n" +
            "Size: Large\n" +
            "Hull Points: 19\n" +
            "Shields: 3\n" +
            "Speed: 220\n" +
            "Turn Speed: 65";
    private String rf_hammer_info = "THE MAJESTIC HAMMER\n\n" +
            "Size: Medium\n" +
            "Hull Points: 16\n" +
            "Shields: 2\n" +
            "Speed: 290\n" +
            "Turn Speed: 65";
    private String rf_decree_info = "DECREE CLASS PICKET\n\n" +
            "Size: Small\n" +
            "Hull Points: 7\n" +
            "Shields: 5\n" +
            "Speed: 420\n" +
            "Turn Speed: 90";
    private String vc_harrasser_info = "HARASSER CLASS PICKET\n\n" +
            "Size: Small\n" +
            "Hull Points: 5\n" +
            "Shields: 3\n" +
            "Speed: 420\n" +
            "Turn Speed: 110";
    private String vc_guard_info = "GUARDIAN CLASS FRIGATE\n\n" +
            "Size: Medium\n" +
            "Hull Points: 17\n" +
            "Shields: 2\n" +
            "Speed: 300\n" +
            "Turn Speed: 75";
    private String vc_cruiser_info = "VERMEER CRUISER\n\n" +
            "Size: Large\n" +
            "Hull Points: 25\n" +
            "Shields: 3\n" +
            "Speed: 240\n" +
            "Turn Speed: 60";
    private String sv_cruiser_info = "SAVAGE CRUISER\n\n" +
            "Size: Very Large\n" +
            "Hull Points: 25\n" +
            "Shields: 2\n" +
            "Speed: 180\n" +
            "Turn Speed: 60";
    private String sv_scavenger_info = "SCAVENGER\n\n" +
            "Size: Medium\n" +
            "Hull Points: 21\n" +
            "Shields: 3\n" +
            "Speed: 280\n" +
            "Turn Speed: 75";
    private String sv_stinger_info = "SAVAGE STINGER\n\n" +
            "Size: Small\n" +
            "Hull Points: 9\n" +
            "Shields: 2\n" +
            "Speed: 420\n" +
            "Turn Speed: 90";
    private String sv_seeker_info = "SEEKER CLASS RAIDER\n\n" +
            "Size: Medium\n" +
            "Hull Points: 9\n" +
            "Shields: 5\n" +
            "Speed: 400\n" +
            "Turn Speed: 90";
    private String confidence_info = "CONFIDENCE CLASS\n\n" +
            "Size: Medium\n" +
            "Hull Points: 15\n" +
            "Shields: 2\n" +
            "Speed: 340\n" +
            "Turn Speed: 80";

    private String selfish_sister_info = "THE SELFISH SISTER\n\n" +
            "Size: Small\n" +
            "Hull Points: 7\n" +
            "Shields: 5\n" +
            "Speed: 450\n" +
            "Turn Speed: 65";
    //missiles
    private String ion_missile_info = "ION TORPEDO \n\n" +
            " Cooldown: 4.0s \n" +
            " Shots Per Volley: 1\n" +
            "Damage Per Shot: 4\n\n" +
            " Disables targets engines for a short period.";
    /**
     * Item texts are picked by setPopupViewText from currentEquipmentSelection, which holds keys
     * such as homing_missile. An item key with no text here, such as default, leaves the popup
     * empty.
     */
    private String homing_missile_info = "HOMING TORPEDO \n\n" +
            " Cooldown: 4.0s \n" +
            " Shots Per Volley: 1\n" +
            "Damage Per Shot: 6\n\n" +
            " Homes in on nearest target after a short arming period.";
    private String cluster_missile_info = "CLUSTER MISSILE \n\n" +
            " Cooldown: 3.5s \n" +
            " Shots Per Volley: 3\n" +
            "Damage Per Shot: 3\n\n" +
            " After a short delay, splits into three missiles.";
    //cannons
    private String cannon_1_info = "CANNON I \n\n" +
            " Range: Medium\n" +
            " Cooldown: 1.1s \n" +
            " Shots Per Volley: 1\n" +
            "Damage Per Shot: 2";
    private String cannon_2_info = "CANNON II \n\n" +
            " Range: Medium\n" +
            " Cooldown: 2.75s \n" +
            " Shots Per Volley: 2\n" +
            "Damage Per Shot: 2";
    private String cannon_3_info = "CANNON III \n\n" +
            " Range: Medium\n" +
            " Cooldown: 4.4s \n" +
            " Shots Per Volley: 3\n" +
            "Damage Per Shot: 2";
    //buckshot
    private String buckshot_1_info = "BUCKSHOT I \n\n" +
            " Range: Short\n" +
            " Cooldown: 1.8s \n" +
            " Shots Per Volley: 3\n" +
            "Damage Per Shot: 1";
    private String buckshot_2_info = "BUCKSHOT II \n\n" +
            " Range: Short\n" +
            " Cooldown: 3.69s \n" +
            " Shots Per Volley: 6\n" +
            "Damage Per Shot: 1";
    private String buckshot_3_info = "BUCKSHOT III \n\n" +
            " Range: Short\n" +
            " Cooldown: 5.58s \n" +
            " Shots Per Volley: 9\n" +
            "Damage Per Shot: 1";
    //sniper
    private String sniper_info = "SNIPE SHOT \n\n" +
            " Range: Long\n" +
            " Cooldown: 3.8s \n" +
            " Shots Per Volley: 1\n" +
            "Damage Per Shot: 5";
    //miscellaneous weapons
    private String mine_info = "MINELAYER \n\n" +
            " Cooldown: 3.5s \n" +
            " Shots Per Volley: 1\n" +
            "Damage Per Shot: 8\n\n" +
            " Up to 3 active mines for each MINELAYER equipped.";
    private String bomb_info = "BOMB \n\n" +
            " Range: Short\n" +
            " Cooldown: 10.0s \n" +
            " Shots Per Volley: 1\n" +
            "Damage Per Shot: 15";
    /**
     * side_thruster has a text here but is missing from the rear list, so it can be shown only for
     * a side, fore or angled hardpoint.
     */
    private String side_thruster_info = "MANEUVERING THRUSTER \n\n" +
            "Purely defensive, used for rapidly changing direction of motion.";

    //detects which object has been "touched" during onTouchEvent procs.
    private MenuEntity checkForTouchedEntity(float touchX, float touchY) {
        // Scans entityList in insertion order and returns the first entity on layer 4, 5 or 6
        // whose getIsTouched accepts the point; entities on other layers are never returned. The
        // three branches run the same test, so list order, not layer number, decides which of two
        // overlapping entities wins.
        for (MenuEntity entity: entityList) {
            if (entity.getLayer() == 6) {
                if (entity.getIsTouched(touchX, touchY)) {
                    return entity;
                }
            } else if (entity.getLayer() == 5) {
                if (entity.getIsTouched(touchX, touchY)) {
                    return entity;
                }
            } else if (entity.getLayer() == 4) {
                if (entity.getIsTouched(touchX, touchY)) {
                    return entity;
                }
            }
        }
        // Null when no entity on those layers contains the point; onTouchEvent then skips that
        // pointer.
        return null;
    }

    //handles difference in array positions by equipment selection category
    private int arrayDiff() {
        // Returns how far the current facing's list position lies past the last full window start,
        // that is pos - min(pos, size - 3), which is never negative for pos >= 0. Example: a side
        // list of four with sideEquipmentArrayPos 3 gives 3 - min(3, 1) = 2, so the fitted item
        // sits in medallion slot 3. With pos 0 the result is 0 and the item sits in slot 1.
        int innerResult = 0;
        int middleResult = 0;
        int finalResult = 0;
        if (currentHardpointFacing.equals("side")) {
            innerResult = sideEquipmentArrayPos - Math.min(sideEquipmentArrayPos, (sideEquipmentArray.size() - 3));
        }
        if (currentHardpointFacing.equals("fore")) {
            middleResult = foreEquipmentArrayPos - Math.min(foreEquipmentArrayPos, (foreEquipmentArray.size() - 3));
            finalResult = middleResult;
        } else {
            finalResult = innerResult;
        }
        if (currentHardpointFacing.equals("rear")) {
            middleResult = rearEquipmentArrayPos - Math.min(rearEquipmentArrayPos, (rearEquipmentArray.size() - 3));
            finalResult = middleResult;
        }
        if (currentHardpointFacing.equals("angled")) {
            middleResult = angledEquipmentArrayPos - Math.min(angledEquipmentArrayPos,(angledEquipmentArray.size() - 3));
            finalResult = middleResult;
        }
        return finalResult;
    }

    //Hardpoint sprites need to be updated either after a new one is selected, or a new ship is selected.
    //Current solution is to reset them all to normal spritesheet, then apply the grey spritesheet to
    //the newly selected hardpoint from the currentlySelectedHardpoint variable.
    private void resetHardpointSpritesheets() {
        // Clears the selection as a side effect. Callers that need to keep the selected hardpoint,
        // like the equipment medallion handler, must save the reference first and restore it
        // afterwards.
        currentlySelectedHardpoint = null;
        // resetSpritesheet is called on every hardpoint button, visible or not, so no greyed
        // sprite remains after a change of ship or hardpoint.
        button_pr_procyon_hardpoint1.resetSpritesheet();
        button_pr_procyon_hardpoint2.resetSpritesheet();
        button_pr_ross_hardpoint1.resetSpritesheet();
        button_pr_ross_hardpoint2.resetSpritesheet();
        button_pr_ross_hardpoint3.resetSpritesheet();
        button_pr_shoemaker_hardpoint1.resetSpritesheet();
        button_pr_shoemaker_hardpoint2.resetSpritesheet();
        button_pr_shoemaker_hardpoint3.resetSpritesheet();
        button_pr_frigate_hardpoint1.resetSpritesheet();
        button_pr_frigate_hardpoint2.resetSpritesheet();
        button_pr_frigate_hardpoint3.resetSpritesheet();
        button_pr_frigate_hardpoint4.resetSpritesheet();
        button_pr_nova_hardpoint1.resetSpritesheet();
        button_pr_nova_hardpoint2.resetSpritesheet();
        button_pr_nova_hardpoint3.resetSpritesheet();
        button_pr_nova_hardpoint4.resetSpritesheet();
        button_pr_nova_hardpoint5.resetSpritesheet();
        button_pr_nova_hardpoint6.resetSpritesheet();
        button_pr_yidilzi_hardpoint1.resetSpritesheet();
        button_pr_yidilzi_hardpoint2.resetSpritesheet();
        button_pr_yidilzi_hardpoint3.resetSpritesheet();
        button_pr_yidilzi_hardpoint4.resetSpritesheet();
        button_pr_yidilzi_hardpoint5.resetSpritesheet();
        button_pr_yidilzi_hardpoint6.resetSpritesheet();
        button_rf_phantom_hardpoint1.resetSpritesheet();
        button_rf_phantom_hardpoint2.resetSpritesheet();
        button_rf_phantom_hardpoint3.resetSpritesheet();
        button_rf_phantom_hardpoint4.resetSpritesheet();
        button_rf_hammer_hardpoint1.resetSpritesheet();
        button_rf_hammer_hardpoint2.resetSpritesheet();
        button_rf_hammer_hardpoint3.resetSpritesheet();
        button_rf_hammer_hardpoint4.resetSpritesheet();
        button_rf_decree_hardpoint1.resetSpritesheet();
        button_vc_harrasser_hardpoint1.resetSpritesheet();
        button_vc_guard_hardpoint1.resetSpritesheet();
        button_vc_guard_hardpoint2.resetSpritesheet();
        button_vc_cruiser_hardpoint1.resetSpritesheet();
        button_vc_cruiser_hardpoint2.resetSpritesheet();
        button_vc_cruiser_hardpoint3.resetSpritesheet();
        button_vc_cruiser_hardpoint4.resetSpritesheet();
        button_sv_cruiser_hardpoint1.resetSpritesheet();
        button_sv_cruiser_hardpoint2.resetSpritesheet();
        button_sv_cruiser_hardpoint3.resetSpritesheet();
        button_sv_cruiser_hardpoint4.resetSpritesheet();
        button_sv_scavenger_hardpoint1.resetSpritesheet();
        button_sv_scavenger_hardpoint2.resetSpritesheet();
        button_sv_stinger_hardpoint1.resetSpritesheet();
        button_sv_stinger_hardpoint2.resetSpritesheet();
        button_sv_seeker_hardpoint1.resetSpritesheet();
        button_confidence_hardpoint1.resetSpritesheet();
        button_confidence_hardpoint2.resetSpritesheet();
        button_confidence_hardpoint3.resetSpritesheet();
        button_confidence_hardpoint4.resetSpritesheet();
        button_selfish_sister_hardpoint1.resetSpritesheet();
        button_selfish_sister_hardpoint2.resetSpritesheet();
    }

    //sets the text to be drawn to the popup overlay for hangar menu
    private void setPopupViewText() {
        // Starts empty so that a ship or item with no matching text gives an empty popup rather
        // than the previous message.
        popupMessage = "";
        // With no hardpoint selected, the popup describes currentSelectedShip; a default
        // placeholder ship matches no branch and leaves the text empty.
        if (currentlySelectedHardpoint == null) {
            if (currentSelectedShip.equals("pr_procyon")) {
                popupMessage = pr_procyon_info;
            }
            if (currentSelectedShip.equals("pr_ross")) {
                popupMessage = pr_ross_info;
            }
            if (currentSelectedShip.equals("pr_shoemaker")) {
                popupMessage = pr_shoemaker_info;
            }
            if (currentSelectedShip.equals("pr_frigate")) {
                popupMessage = pr_frigate_info;
            }
            if (currentSelectedShip.equals("pr_nova")) {
                popupMessage = pr_nova_info;
            }
            if (currentSelectedShip.equals("pr_yidilzi")) {
                popupMessage = pr_yidilzi_info;
            }
            if (currentSelectedShip.equals("rf_phantom")) {
                popupMessage = rf_phantom_info;
            }
            if (currentSelectedShip.equals("rf_hammer")) {
                popupMessage = rf_hammer_info;
            }
            if (currentSelectedShip.equals("rf_decree")) {
                popupMessage = rf_decree_info;
            }
            if (currentSelectedShip.equals("vc_harrasser")) {
                popupMessage = vc_harrasser_info;
            }
            if (currentSelectedShip.equals("vc_guard")) {
                popupMessage = vc_guard_info;
            }
            if (currentSelectedShip.equals("vc_cruiser")) {
                popupMessage = vc_cruiser_info;
            }
            if (currentSelectedShip.equals("sv_cruiser")) {
                popupMessage = sv_cruiser_info;
            }
            if (currentSelectedShip.equals("sv_scavenger")) {
                popupMessage = sv_scavenger_info;
            }
            if (currentSelectedShip.equals("sv_stinger")) {
                popupMessage = sv_stinger_info;
            }
            if (currentSelectedShip.equals("sv_seeker")) {
                popupMessage = sv_seeker_info;
            }
            if (currentSelectedShip.equals("confidence")) {
                popupMessage = confidence_info;
            }
            if (currentSelectedShip.equals("selfish_sister")) {
                popupMessage = selfish_sister_info;
            }
        } else if (!currentEquipmentSelection.equals("")) {
            if (currentEquipmentSelection.equals("cannon_1")) {
                popupMessage = cannon_1_info;
            }
            if (currentEquipmentSelection.equals("cannon_2")) {
                popupMessage = cannon_2_info;
            }
            if (currentEquipmentSelection.equals("cannon_3")) {
                popupMessage = cannon_3_info;
            }
            if (currentEquipmentSelection.equals("buckshot_1")) {
                popupMessage = buckshot_1_info;
            }
            if (currentEquipmentSelection.equals("buckshot_2")) {
                popupMessage = buckshot_2_info;
            }
            if (currentEquipmentSelection.equals("buckshot_3")) {
                popupMessage = buckshot_3_info;
            }
            if (currentEquipmentSelection.equals("sniper")) {
                popupMessage = sniper_info;
            }
            if (currentEquipmentSelection.equals("ion_missile")) {
                popupMessage = ion_missile_info;
            }
            if (currentEquipmentSelection.equals("homing_missile")) {
                popupMessage = homing_missile_info;
            }
            if (currentEquipmentSelection.equals("cluster_missile")) {
                popupMessage = cluster_missile_info;
            }
            if (currentEquipmentSelection.equals("mine")) {
                popupMessage = mine_info;
            }
            if (currentEquipmentSelection.equals("bomb")) {
                popupMessage = bomb_info;
            }
            if (currentEquipmentSelection.equals("side_thruster")) {
                popupMessage = side_thruster_info;
            }
        }
        // setText is called even for an empty message; the info button handler makes the popup
        // visible right after this returns.
        popupView.setText(popupMessage);
    }

    //closes the hangar; equipment choices are already saved when they are made.
    private void saveChangesAndReturnToMain() {
        // finish() closes this activity only; nothing is written here.
        finish();
    }

    //methods to set equipment medallions around the hardpoints invisible, then visible after a hardpoint is selected.
    private void setAllEquipmentMedallionsInvisible() {
        // Each medallion is hidden with alpha 0 and separately marked untouchable, and the visible
        // method reverses both, so visibility and touchability change together.
        equipmentMedallion_1.setAlpha(0);
        equipmentMedallion_2.setAlpha(0);
        equipmentMedallion_3.setAlpha(0);
        equipmentMedallion_1.setIsTouchable(false);
        equipmentMedallion_2.setIsTouchable(false);
        equipmentMedallion_3.setIsTouchable(false);
    }
    private void setAllEquipmentMedallionsVisible() {
        // This is the only place in this class that makes the equipment medallions touchable, so
        // equipment taps are possible only after updateEquipmentMedallions sees a selected
        // hardpoint.
        equipmentMedallion_1.setAlpha(255);
        equipmentMedallion_2.setAlpha(255);
        equipmentMedallion_3.setAlpha(255);
        equipmentMedallion_1.setIsTouchable(true);
        equipmentMedallion_2.setIsTouchable(true);
        equipmentMedallion_3.setIsTouchable(true);
    }
    //shows the medallions only while a hardpoint is selected, then fills them from the list for its facing.
    private void updateEquipmentMedallions() {
        // Visibility depends only on whether a hardpoint is selected. The sprites below are filled
        // either way, so hidden medallions still follow the last facing's list.
        if (currentlySelectedHardpoint == null) {
            setAllEquipmentMedallionsInvisible();
        } else {
            setAllEquipmentMedallionsVisible();
        }
        // Branches follow the facing category; a facing outside the four leaves all three sprites
        // as they were.
        if (currentHardpointFacing.equals("side")) {
            // The window start is min(pos, size - 3), so the gets at start, start + 1 and start +
            // 2 stay inside the list even when pos is one of the last two indices. Example: the
            // side list [cannon_1, cannon_2, cannon_3, default] with pos 3 gives start 1 and shows
            // cannon_2, cannon_3 and default. pos must not be negative.
            int rawArrayPos = Math.min(sideEquipmentArrayPos, (sideEquipmentArray.size() - 3));
            equipmentMedallion_1.setEquipmentMedallionSpritesheet(sideEquipmentArray.get(rawArrayPos));
            equipmentMedallion_2.setEquipmentMedallionSpritesheet(sideEquipmentArray.get(rawArrayPos+1));
            equipmentMedallion_3.setEquipmentMedallionSpritesheet(sideEquipmentArray.get(rawArrayPos+2));
        } else if (currentHardpointFacing.equals("fore")) {
            int rawArrayPos = Math.min(foreEquipmentArrayPos, (foreEquipmentArray.size() - 3));
            equipmentMedallion_1.setEquipmentMedallionSpritesheet(foreEquipmentArray.get(rawArrayPos));
            equipmentMedallion_2.setEquipmentMedallionSpritesheet(foreEquipmentArray.get(rawArrayPos+1));
            equipmentMedallion_3.setEquipmentMedallionSpritesheet(foreEquipmentArray.get(rawArrayPos+2));
        } else if (currentHardpointFacing.equals("rear")) {
            int rawArrayPos = Math.min(rearEquipmentArrayPos, (rearEquipmentArray.size() - 3));
            equipmentMedallion_1.setEquipmentMedallionSpritesheet(rearEquipmentArray.get(rawArrayPos));
            equipmentMedallion_2.setEquipmentMedallionSpritesheet(rearEquipmentArray.get(rawArrayPos+1));
            equipmentMedallion_3.setEquipmentMedallionSpritesheet(rearEquipmentArray.get(rawArrayPos+2));
        } else if (currentHardpointFacing.equals("angled")) {
            int rawArrayPos = Math.min(angledEquipmentArrayPos, (angledEquipmentArray.size() - 3));
            equipmentMedallion_1.setEquipmentMedallionSpritesheet(angledEquipmentArray.get(rawArrayPos));
            equipmentMedallion_2.setEquipmentMedallionSpritesheet(angledEquipmentArray.get(rawArrayPos+1));
            equipmentMedallion_3.setEquipmentMedallionSpritesheet(angledEquipmentArray.get(rawArrayPos+2));
        }
    }

    //methods to set the dark tinted box
    //behind selected equipment medallions to visible after a selection is made.
    private void updateEquipmentSelectedIcons() {
        // Only slots 1 to 3 can be highlighted. Zero, negative values and values above 3 turn all
        // three off, which happens when no item is selected or the fitted item has scrolled out of
        // the window.
        if (equipmentSelectedPos == 1) {
            equipmentSelectedIcon_1.setAlpha(255);
            equipmentSelectedIcon_2.setAlpha(0);
            equipmentSelectedIcon_3.setAlpha(0);
        } else if (equipmentSelectedPos == 2) {
            equipmentSelectedIcon_1.setAlpha(0);
            equipmentSelectedIcon_2.setAlpha(255);
            equipmentSelectedIcon_3.setAlpha(0);
        } else if (equipmentSelectedPos == 3) {
            equipmentSelectedIcon_1.setAlpha(0);
            equipmentSelectedIcon_2.setAlpha(0);
            equipmentSelectedIcon_3.setAlpha(255);
        } else {
            equipmentSelectedIcon_1.setAlpha(0);
            equipmentSelectedIcon_2.setAlpha(0);
            equipmentSelectedIcon_3.setAlpha(0);
        }
    }

    //highlights the selected ship medallion
    private void updateShipSelectedIcons() {
        // Example: scrolling down once from shipArrayPos 0, with the selected ship in slot 1,
        // drops shipSelectedPos to 0 and hides every highlight until the ship scrolls back into
        // view.
        if (shipSelectedPos == 1) {
            shipSelectedIcon_1.setAlpha(255);
            shipSelectedIcon_2.setAlpha(0);
            shipSelectedIcon_3.setAlpha(0);
        } else if (shipSelectedPos == 2) {
            shipSelectedIcon_1.setAlpha(0);
            shipSelectedIcon_2.setAlpha(255);
            shipSelectedIcon_3.setAlpha(0);
        } else if (shipSelectedPos == 3) {
            shipSelectedIcon_1.setAlpha(0);
            shipSelectedIcon_2.setAlpha(0);
            shipSelectedIcon_3.setAlpha(255);
        } else {
            shipSelectedIcon_1.setAlpha(0);
            shipSelectedIcon_2.setAlpha(0);
            shipSelectedIcon_3.setAlpha(0);
        }
    }

    //initializers for different entity categories
    private void initializeBackgroundEntities() {
        // Entities are added in a fixed order: backdrop, main wireframe, ship wireframe, then
        // buttons, icons and hardpoints. checkForTouchedEntity scans in this same order, so an
        // earlier entity on layers 4 to 6 takes a tap over a later one at the same point.
        entityList.add(new MenuEntity("bg_backdrop", menuSurfaceView, new Point(0,0), menuContext));
        entityList.add(new MenuEntity("ui_hangar_main_wireframe", menuSurfaceView, new Point(0,0), menuContext));
        // Kept in a field, unlike the two entities above, so that updateSelectedWireframe can swap
        // its sheet to the selected ship.
        wireframe = new MenuEntity("ui_hangar_ship_wireframe", menuSurfaceView, new Point(0,0), menuContext);
        entityList.add(wireframe);
    }

    private void initializeButtonEntities() {
        // These six buttons are not kept in fields. onTouchEvent recognises them by their entity
        // type strings, so these names must stay identical to the ones compared there.
        entityList.add(new MenuEntity("ui_hangar_info_button", menuSurfaceView, new Point(0,0), menuContext));
        entityList.add(new MenuEntity("ui_hangar_save_button", menuSurfaceView, new Point(0,0), menuContext));
        entityList.add(new MenuEntity("ui_hangar_ship_scroll_up_button", menuSurfaceView, new Point(0,0), menuContext));
        entityList.add(new MenuEntity("ui_hangar_ship_scroll_down_button", menuSurfaceView, new Point(0,0), menuContext));
        entityList.add(new MenuEntity("ui_hangar_equipment_scroll_up_button", menuSurfaceView, new Point(0,0), menuContext));
        entityList.add(new MenuEntity("ui_hangar_equipment_scroll_down_button", menuSurfaceView, new Point(0,0), menuContext));

        // Ship medallion names end in their slot number, and the tap handler compares the full
        // name for each slot.
        shipMedallion_1 = new MenuEntity("ui_hangar_ship_medallion_1", menuSurfaceView, new Point(0, 0), menuContext);
        entityList.add(shipMedallion_1);
        shipMedallion_2 = new MenuEntity("ui_hangar_ship_medallion_2", menuSurfaceView, new Point(0, 0), menuContext);
        entityList.add(shipMedallion_2);
        shipMedallion_3 = new MenuEntity("ui_hangar_ship_medallion_3", menuSurfaceView, new Point(0, 0), menuContext);
        entityList.add(shipMedallion_3);

        // Equipment medallion names must end in a single digit from 1 to 3, because the tap
        // handler parses the last character of the name as the slot number.
        equipmentMedallion_1 = new MenuEntity("ui_hangar_equipment_medallion_1", menuSurfaceView, new Point(0, 0), menuContext);
        entityList.add(equipmentMedallion_1);
        equipmentMedallion_2 = new MenuEntity("ui_hangar_equipment_medallion_2", menuSurfaceView, new Point(0, 0), menuContext);
        entityList.add(equipmentMedallion_2);
        equipmentMedallion_3 = new MenuEntity("ui_hangar_equipment_medallion_3", menuSurfaceView, new Point(0, 0), menuContext);
        entityList.add(equipmentMedallion_3);
    }

    private void initializeIconEntities() {
        // Highlight icons are kept in fields so that updateShipSelectedIcons and
        // updateEquipmentSelectedIcons can change their alpha.
        shipSelectedIcon_1 = new MenuEntity("ui_hangar_ship_selected_icon_1", menuSurfaceView, new Point(0, 0), menuContext);
        entityList.add(shipSelectedIcon_1);
        shipSelectedIcon_2 = new MenuEntity("ui_hangar_ship_selected_icon_2", menuSurfaceView, new Point(0, 0), menuContext);
        entityList.add(shipSelectedIcon_2);
        shipSelectedIcon_3 = new MenuEntity("ui_hangar_ship_selected_icon_3", menuSurfaceView, new Point(0, 0), menuContext);
        entityList.add(shipSelectedIcon_3);

        equipmentSelectedIcon_1 = new MenuEntity("ui_hangar_equipment_selected_icon_1", menuSurfaceView, new Point(0, 0), menuContext);
        entityList.add(equipmentSelectedIcon_1);
        equipmentSelectedIcon_2 = new MenuEntity("ui_hangar_equipment_selected_icon_2", menuSurfaceView, new Point(0, 0), menuContext);
        entityList.add(equipmentSelectedIcon_2);
        equipmentSelectedIcon_3 = new MenuEntity("ui_hangar_equipment_selected_icon_3", menuSurfaceView, new Point(0, 0), menuContext);
        entityList.add(equipmentSelectedIcon_3);
    }

    private void initializeHardpointEntities() {
        // Each sprite name is ui_ship_hardpoint_, then the facing word, an underscore and the
        // fitted item read by loadShips, so loadShips must have run before this method. Example:
        // pr_procyon_hardpoint1 holding cannon_2 gives ui_ship_hardpoint_left_cannon_2. The facing
        // word must match the explicit facing that updateHardpoints assigns to the same button,
        // because the grey sprite name is rebuilt from that value.
        button_pr_procyon_hardpoint1 = new MenuEntity("ui_ship_hardpoint_left_" + pr_procyon_hardpoint1, menuSurfaceView, new Point(0,0), menuContext);
        button_pr_procyon_hardpoint2 = new MenuEntity("ui_ship_hardpoint_right_" + pr_procyon_hardpoint2, menuSurfaceView, new Point(0,0), menuContext);

        button_pr_ross_hardpoint1 = new MenuEntity("ui_ship_hardpoint_left_" + pr_ross_hardpoint1, menuSurfaceView, new Point(0,0), menuContext);
        button_pr_ross_hardpoint2 = new MenuEntity("ui_ship_hardpoint_right_" + pr_ross_hardpoint2, menuSurfaceView, new Point(0,0), menuContext);
        button_pr_ross_hardpoint3 = new MenuEntity("ui_ship_hardpoint_rear_" + pr_ross_hardpoint3, menuSurfaceView, new Point(0,0), menuContext);

        button_pr_shoemaker_hardpoint1 = new MenuEntity("ui_ship_hardpoint_left_" + pr_shoemaker_hardpoint1, menuSurfaceView, new Point(0,0), menuContext);
        button_pr_shoemaker_hardpoint2 = new MenuEntity("ui_ship_hardpoint_fore_" + pr_shoemaker_hardpoint2, menuSurfaceView, new Point(0,0), menuContext);
        button_pr_shoemaker_hardpoint3 = new MenuEntity("ui_ship_hardpoint_right_" + pr_shoemaker_hardpoint3, menuSurfaceView, new Point(0,0), menuContext);

        button_pr_frigate_hardpoint1 = new MenuEntity("ui_ship_hardpoint_left_" + pr_frigate_hardpoint1, menuSurfaceView, new Point(0,0), menuContext);
        button_pr_frigate_hardpoint2 = new MenuEntity("ui_ship_hardpoint_right_" + pr_frigate_hardpoint2, menuSurfaceView, new Point(0,0), menuContext);
        button_pr_frigate_hardpoint3 = new MenuEntity("ui_ship_hardpoint_right_" + pr_frigate_hardpoint3, menuSurfaceView, new Point(0,0), menuContext);
        button_pr_frigate_hardpoint4 = new MenuEntity("ui_ship_hardpoint_left_" + pr_frigate_hardpoint4, menuSurfaceView, new Point(0,0), menuContext);

        button_pr_nova_hardpoint1 = new MenuEntity("ui_ship_hardpoint_ul_" + pr_nova_hardpoint1, menuSurfaceView, new Point(0,0), menuContext);
        button_pr_nova_hardpoint2 = new MenuEntity("ui_ship_hardpoint_ur_" + pr_nova_hardpoint2, menuSurfaceView, new Point(0,0), menuContext);
        button_pr_nova_hardpoint3 = new MenuEntity("ui_ship_hardpoint_right_" + pr_nova_hardpoint3, menuSurfaceView, new Point(0,0), menuContext);
        button_pr_nova_hardpoint4 = new MenuEntity("ui_ship_hardpoint_dr_" + pr_nova_hardpoint4, menuSurfaceView, new Point(0,0), menuContext);
        button_pr_nova_hardpoint5 = new MenuEntity("ui_ship_hardpoint_dl_" + pr_nova_hardpoint5, menuSurfaceView, new Point(0,0), menuContext);
        button_pr_nova_hardpoint6 = new MenuEntity("ui_ship_hardpoint_left_" + pr_nova_hardpoint6, menuSurfaceView, new Point(0,0), menuContext);

        button_pr_yidilzi_hardpoint1 = new MenuEntity("ui_ship_hardpoint_left_" + pr_yidilzi_hardpoint1, menuSurfaceView, new Point(0,0), menuContext);
        button_pr_yidilzi_hardpoint2 = new MenuEntity("ui_ship_hardpoint_right_" + pr_yidilzi_hardpoint2, menuSurfaceView, new Point(0,0), menuContext);
        button_pr_yidilzi_hardpoint3 = new MenuEntity("ui_ship_hardpoint_right_" + pr_yidilzi_hardpoint3, menuSurfaceView, new Point(0,0), menuContext);
        button_pr_yidilzi_hardpoint4 = new MenuEntity("ui_ship_hardpoint_right_" + pr_yidilzi_hardpoint4, menuSurfaceView, new Point(0,0), menuContext);
        button_pr_yidilzi_hardpoint5 = new MenuEntity("ui_ship_hardpoint_left_" + pr_yidilzi_hardpoint5, menuSurfaceView, new Point(0,0), menuContext);
        button_pr_yidilzi_hardpoint6 = new MenuEntity("ui_ship_hardpoint_left_" + pr_yidilzi_hardpoint6, menuSurfaceView, new Point(0,0), menuContext);

        button_rf_phantom_hardpoint1 = new MenuEntity("ui_ship_hardpoint_fore_" + rf_phantom_hardpoint1, menuSurfaceView, new Point(0,0), menuContext);
        button_rf_phantom_hardpoint2 = new MenuEntity("ui_ship_hardpoint_fore_" + rf_phantom_hardpoint2, menuSurfaceView, new Point(0,0), menuContext);
        button_rf_phantom_hardpoint3 = new MenuEntity("ui_ship_hardpoint_fore_" + rf_phantom_hardpoint3, menuSurfaceView, new Point(0,0), menuContext);
        button_rf_phantom_hardpoint4 = new MenuEntity("ui_ship_hardpoint_fore_" + rf_phantom_hardpoint4, menuSurfaceView, new Point(0,0), menuContext);

        button_rf_hammer_hardpoint1 = new MenuEntity("ui_ship_hardpoint_ul_" + rf_hammer_hardpoint1, menuSurfaceView, new Point(0,0), menuContext);
        button_rf_hammer_hardpoint2 = new MenuEntity("ui_ship_hardpoint_ur_" + rf_hammer_hardpoint2, menuSurfaceView, new Point(0,0), menuContext);
        button_rf_hammer_hardpoint3 = new MenuEntity("ui_ship_hardpoint_right_" + rf_hammer_hardpoint3, menuSurfaceView, new Point(0,0), menuContext);
        button_rf_hammer_hardpoint4 = new MenuEntity("ui_ship_hardpoint_left_" + rf_hammer_hardpoint4, menuSurfaceView, new Point(0,0), menuContext);

        button_rf_decree_hardpoint1 = new MenuEntity("ui_ship_hardpoint_fore_" + rf_decree_hardpoint1, menuSurfaceView, new Point(0,0), menuContext);

        button_vc_harrasser_hardpoint1 = new MenuEntity("ui_ship_hardpoint_fore_" + vc_harrasser_hardpoint1, menuSurfaceView, new Point(0,0), menuContext);

        button_vc_guard_hardpoint1 = new MenuEntity("ui_ship_hardpoint_fore_" + vc_guard_hardpoint1, menuSurfaceView, new Point(0,0), menuContext);
        button_vc_guard_hardpoint2 = new MenuEntity("ui_ship_hardpoint_fore_" + vc_guard_hardpoint2, menuSurfaceView, new Point(0,0), menuContext);

        button_vc_cruiser_hardpoint1 = new MenuEntity("ui_ship_hardpoint_left_" + vc_cruiser_hardpoint1, menuSurfaceView, new Point(0,0), menuContext);
        button_vc_cruiser_hardpoint2 = new MenuEntity("ui_ship_hardpoint_right_" + vc_cruiser_hardpoint2, menuSurfaceView, new Point(0,0), menuContext);
        button_vc_cruiser_hardpoint3 = new MenuEntity("ui_ship_hardpoint_dr_" + vc_cruiser_hardpoint3, menuSurfaceView, new Point(0,0), menuContext);
        button_vc_cruiser_hardpoint4 = new MenuEntity("ui_ship_hardpoint_dl_" + vc_cruiser_hardpoint4, menuSurfaceView, new Point(0,0), menuContext);

        button_sv_seeker_hardpoint1 = new MenuEntity("ui_ship_hardpoint_fore_" + sv_seeker_hardpoint1, menuSurfaceView, new Point(0,0), menuContext);

        button_sv_stinger_hardpoint1 = new MenuEntity("ui_ship_hardpoint_ul_" + sv_stinger_hardpoint1, menuSurfaceView, new Point(0,0), menuContext);
        button_sv_stinger_hardpoint2 = new MenuEntity("ui_ship_hardpoint_ur_" + sv_stinger_hardpoint2, menuSurfaceView, new Point(0,0), menuContext);

        button_sv_scavenger_hardpoint1 = new MenuEntity("ui_ship_hardpoint_fore_" + sv_scavenger_hardpoint1, menuSurfaceView, new Point(0,0), menuContext);
        button_sv_scavenger_hardpoint2 = new MenuEntity("ui_ship_hardpoint_fore_" + sv_scavenger_hardpoint2, menuSurfaceView, new Point(0,0), menuContext);

        button_sv_cruiser_hardpoint1 = new MenuEntity("ui_ship_hardpoint_fore_" + sv_cruiser_hardpoint1, menuSurfaceView, new Point(0,0), menuContext);
        button_sv_cruiser_hardpoint2 = new MenuEntity("ui_ship_hardpoint_fore_" + sv_cruiser_hardpoint2, menuSurfaceView, new Point(0,0), menuContext);
        button_sv_cruiser_hardpoint3 = new MenuEntity("ui_ship_hardpoint_fore_" + sv_cruiser_hardpoint3, menuSurfaceView, new Point(0,0), menuContext);
        button_sv_cruiser_hardpoint4 = new MenuEntity("ui_ship_hardpoint_fore_" + sv_cruiser_hardpoint4, menuSurfaceView, new Point(0,0), menuContext);

        button_confidence_hardpoint1 = new MenuEntity("ui_ship_hardpoint_left_" + confidence_hardpoint1, menuSurfaceView, new Point(0,0), menuContext);
        button_confidence_hardpoint2 = new MenuEntity("ui_ship_hardpoint_right_" + confidence_hardpoint2, menuSurfaceView, new Point(0,0), menuContext);
        button_confidence_hardpoint3 = new MenuEntity("ui_ship_hardpoint_dr_" + confidence_hardpoint3, menuSurfaceView, new Point(0,0), menuContext);
        button_confidence_hardpoint4 = new MenuEntity("ui_ship_hardpoint_dl_" + confidence_hardpoint4, menuSurfaceView, new Point(0,0), menuContext);

        button_selfish_sister_hardpoint1 = new MenuEntity("ui_ship_hardpoint_ul_" + selfish_sister_hardpoint1, menuSurfaceView, new Point(0,0), menuContext);
        button_selfish_sister_hardpoint2 = new MenuEntity("ui_ship_hardpoint_ur_" + selfish_sister_hardpoint2, menuSurfaceView, new Point(0,0), menuContext);

        //Position each hardpoint relative to the screen centre
        button_pr_procyon_hardpoint1.setPosition(((sWidth/2) - 50 - 130), ((sHeight/2) + 29));
        // Positions are offsets from the screen centre, shifted 130 left. Example: with sWidth
        // 1080 and sHeight 1920, this pair lands at x = 540 - 50 - 130 = 360 and x = 540 + 50 -
        // 130 = 460, both at y = 960 + 29 = 989.
        button_pr_procyon_hardpoint2.setPosition(((sWidth/2) + 50 - 130), ((sHeight/2) + 29));

        button_pr_ross_hardpoint1.setPosition(((sWidth/2) - 50 - 130), ((sHeight/2) - 26));
        button_pr_ross_hardpoint2.setPosition(((sWidth/2) + 50 - 130), ((sHeight/2) - 26));
        button_pr_ross_hardpoint3.setPosition(((sWidth/2) + 1 - 130), ((sHeight/2) + 78));

        button_pr_shoemaker_hardpoint1.setPosition(((sWidth/2) - 51 - 130), ((sHeight/2) - 70));
        button_pr_shoemaker_hardpoint2.setPosition(((sWidth/2) - 130), ((sHeight/2) - 173));
        button_pr_shoemaker_hardpoint3.setPosition(((sWidth/2) + 51 - 130), ((sHeight/2) - 70));

        button_pr_frigate_hardpoint1.setPosition(((sWidth/2) - 52 - 131), ((sHeight/2) - 53));
        button_pr_frigate_hardpoint2.setPosition(((sWidth/2) + 54 - 131), ((sHeight/2) - 53));
        button_pr_frigate_hardpoint3.setPosition(((sWidth/2) + 54 - 131), ((sHeight/2) + 70));
        button_pr_frigate_hardpoint4.setPosition(((sWidth/2) - 52 - 131), ((sHeight/2) + 70));

        button_pr_nova_hardpoint1.setPosition(((sWidth/2) - 51 - 131), ((sHeight/2) - 128));
        button_pr_nova_hardpoint2.setPosition(((sWidth/2) + 52 - 131), ((sHeight/2) - 128));
        button_pr_nova_hardpoint3.setPosition(((sWidth/2) + 52 - 131), ((sHeight/2) - 26));
        button_pr_nova_hardpoint4.setPosition(((sWidth/2) + 52 - 131), ((sHeight/2) + 76));
        button_pr_nova_hardpoint5.setPosition(((sWidth/2) - 49 - 131), ((sHeight/2) + 76));
        button_pr_nova_hardpoint6.setPosition(((sWidth/2) - 50 - 131), ((sHeight/2) - 26));

        button_pr_yidilzi_hardpoint1.setPosition(((sWidth/2) - 50 - 131), ((sHeight/2) - 128));
        button_pr_yidilzi_hardpoint2.setPosition(((sWidth/2) + 51 - 131), ((sHeight/2) - 128));
        button_pr_yidilzi_hardpoint3.setPosition(((sWidth/2) + 51 - 131), ((sHeight/2) - 26));
        button_pr_yidilzi_hardpoint4.setPosition(((sWidth/2) + 51 - 131), ((sHeight/2) + 75));
        button_pr_yidilzi_hardpoint5.setPosition(((sWidth/2) - 50 - 131), ((sHeight/2) + 75));
        button_pr_yidilzi_hardpoint6.setPosition(((sWidth/2) - 50 - 131), ((sHeight/2) - 26));

        // Here the offsets are written as a ship centre (131 left and 77 up) plus ±50 across and
        // ±51 down. This places the four fore-facing buttons at the corners of a 100 by 102
        // rectangle around that point.
        button_rf_phantom_hardpoint1.setPosition((sWidth/2) - 131 - 50, (sHeight/2) - 77 - 51);
        button_rf_phantom_hardpoint2.setPosition((sWidth/2) - 131 + 50, (sHeight/2) - 77 - 51);
        button_rf_phantom_hardpoint3.setPosition((sWidth/2) - 131 + 50, (sHeight/2) - 77 + 51);
        button_rf_phantom_hardpoint4.setPosition((sWidth/2) - 131 - 50, (sHeight/2) - 77 + 51);

        button_rf_hammer_hardpoint1.setPosition((sWidth/2) - 131 - 51, (sHeight/2) - 127 - 45);
        button_rf_hammer_hardpoint2.setPosition((sWidth/2) - 131 + 51, (sHeight/2) - 127 - 45);
        button_rf_hammer_hardpoint3.setPosition((sWidth/2) - 131 + 51, (sHeight/2) - 127 + 51);
        button_rf_hammer_hardpoint4.setPosition((sWidth/2) - 131 - 51, (sHeight/2) - 127 + 51);

        // Single-hardpoint ships place their one button 130 or 131 left of the horizontal centre,
        // with no mirrored partner.
        button_rf_decree_hardpoint1.setPosition((sWidth/2) - 130, (sHeight/2) - 141);

        button_vc_harrasser_hardpoint1.setPosition((sWidth/2) - 131, (sHeight/2) - 135);

        button_vc_guard_hardpoint1.setPosition(((sWidth/2) - 52 - 130), ((sHeight/2) - 93));
        button_vc_guard_hardpoint2.setPosition(((sWidth/2) + 52 - 130), ((sHeight/2) - 93));

        button_vc_cruiser_hardpoint1.setPosition((sWidth/2) - 130 - 51, (sHeight/2) - 95 - 45);
        button_vc_cruiser_hardpoint2.setPosition((sWidth/2) - 130 + 51, (sHeight/2) - 95 - 45);
        button_vc_cruiser_hardpoint3.setPosition((sWidth/2) - 130 + 51, (sHeight/2) - 95 + 51);
        button_vc_cruiser_hardpoint4.setPosition((sWidth/2) - 130 - 51, (sHeight/2) - 95 + 51);

        button_sv_seeker_hardpoint1.setPosition((sWidth/2) - 131, (sHeight/2) - 141);

        button_sv_stinger_hardpoint1.setPosition(((sWidth/2) - 51 - 130), ((sHeight/2) - 126));
        button_sv_stinger_hardpoint2.setPosition(((sWidth/2) + 50 - 130), ((sHeight/2) - 126));

        button_sv_scavenger_hardpoint1.setPosition(((sWidth/2) - 50 - 130), ((sHeight/2) - 26));
        button_sv_scavenger_hardpoint2.setPosition(((sWidth/2) + 50 - 130), ((sHeight/2) - 26));

        button_sv_cruiser_hardpoint1.setPosition(((sWidth/2) - 52 - 131), ((sHeight/2) - 99));
        button_sv_cruiser_hardpoint2.setPosition(((sWidth/2) + 53 - 131), ((sHeight/2) - 99));
        button_sv_cruiser_hardpoint3.setPosition(((sWidth/2) + 53 - 131), ((sHeight/2) + 3));
        button_sv_cruiser_hardpoint4.setPosition(((sWidth/2) - 52 - 131), ((sHeight/2) + 3));

        button_confidence_hardpoint1.setPosition((sWidth/2) - 130 - 51, (sHeight/2) - 80 - 45);
        button_confidence_hardpoint2.setPosition((sWidth/2) - 130 + 51, (sHeight/2) - 80 - 45);
        // The lower confidence pair sits at centre - 80 + 145, so it is 190 below the upper pair,
        // unlike the 96 used by the vc_cruiser buttons built the same way.
        button_confidence_hardpoint3.setPosition((sWidth/2) - 130 + 51, (sHeight/2) - 80 + 145);
        button_confidence_hardpoint4.setPosition((sWidth/2) - 130 - 51, (sHeight/2) - 80 + 145);

        button_selfish_sister_hardpoint1.setPosition((sWidth/2) - 130 - 51, (sHeight/2) - 80 - 45);
        button_selfish_sister_hardpoint2.setPosition((sWidth/2) - 130 + 51, (sHeight/2) - 80 - 45);

        // Adding happens after positioning. The add order fixes the scan order in
        // checkForTouchedEntity for any buttons that overlap.
        entityList.add(button_pr_procyon_hardpoint1);
        entityList.add(button_pr_procyon_hardpoint2);

        entityList.add(button_pr_ross_hardpoint1);
        entityList.add(button_pr_ross_hardpoint2);
        entityList.add(button_pr_ross_hardpoint3);

        entityList.add(button_pr_shoemaker_hardpoint1);
        entityList.add(button_pr_shoemaker_hardpoint2);
        entityList.add(button_pr_shoemaker_hardpoint3);

        entityList.add(button_pr_frigate_hardpoint1);
        entityList.add(button_pr_frigate_hardpoint2);
        entityList.add(button_pr_frigate_hardpoint3);
        entityList.add(button_pr_frigate_hardpoint4);

        entityList.add(button_pr_nova_hardpoint1);
        entityList.add(button_pr_nova_hardpoint2);
        entityList.add(button_pr_nova_hardpoint3);
        entityList.add(button_pr_nova_hardpoint4);
        entityList.add(button_pr_nova_hardpoint5);
        entityList.add(button_pr_nova_hardpoint6);

        entityList.add(button_pr_yidilzi_hardpoint1);
        entityList.add(button_pr_yidilzi_hardpoint2);
        entityList.add(button_pr_yidilzi_hardpoint3);
        entityList.add(button_pr_yidilzi_hardpoint4);
        entityList.add(button_pr_yidilzi_hardpoint5);
        entityList.add(button_pr_yidilzi_hardpoint6);

        entityList.add(button_rf_phantom_hardpoint1);
        entityList.add(button_rf_phantom_hardpoint2);
        entityList.add(button_rf_phantom_hardpoint3);
        entityList.add(button_rf_phantom_hardpoint4);

        entityList.add(button_rf_hammer_hardpoint1);
        entityList.add(button_rf_hammer_hardpoint2);
        entityList.add(button_rf_hammer_hardpoint3);
        entityList.add(button_rf_hammer_hardpoint4);

        entityList.add(button_rf_decree_hardpoint1);

        entityList.add(button_vc_harrasser_hardpoint1);

        entityList.add(button_vc_guard_hardpoint1);
        entityList.add(button_vc_guard_hardpoint2);

        entityList.add(button_vc_cruiser_hardpoint1);
        entityList.add(button_vc_cruiser_hardpoint2);
        entityList.add(button_vc_cruiser_hardpoint3);
        entityList.add(button_vc_cruiser_hardpoint4);

        entityList.add(button_sv_seeker_hardpoint1);

        entityList.add(button_sv_stinger_hardpoint1);
        entityList.add(button_sv_stinger_hardpoint2);

        entityList.add(button_sv_scavenger_hardpoint1);
        entityList.add(button_sv_scavenger_hardpoint2);

        entityList.add(button_sv_cruiser_hardpoint1);
        entityList.add(button_sv_cruiser_hardpoint2);
        entityList.add(button_sv_cruiser_hardpoint3);
        entityList.add(button_sv_cruiser_hardpoint4);

        entityList.add(button_confidence_hardpoint1);
        entityList.add(button_confidence_hardpoint2);
        entityList.add(button_confidence_hardpoint3);
        entityList.add(button_confidence_hardpoint4);

        entityList.add(button_selfish_sister_hardpoint1);
        entityList.add(button_selfish_sister_hardpoint2);

    }

    //Hides every hardpoint; the selected ship's hardpoints are shown again afterwards.
    private void setAllHardpointsInvisible() {
        //hardpoints
        button_pr_procyon_hardpoint1.setAlpha(0);
        // Every hardpoint button is hidden here with alpha 0 and made untouchable below. After a
        // ship change, only the buttons re-enabled by that ship's own visible method are shown and
        // touchable.
        button_pr_procyon_hardpoint2.setAlpha(0);
        button_pr_ross_hardpoint1.setAlpha(0);
        button_pr_ross_hardpoint2.setAlpha(0);
        button_pr_ross_hardpoint3.setAlpha(0);
        button_pr_shoemaker_hardpoint1.setAlpha(0);
        button_pr_shoemaker_hardpoint2.setAlpha(0);
        button_pr_shoemaker_hardpoint3.setAlpha(0);
        button_pr_frigate_hardpoint1.setAlpha(0);
        button_pr_frigate_hardpoint2.setAlpha(0);
        button_pr_frigate_hardpoint3.setAlpha(0);
        button_pr_frigate_hardpoint4.setAlpha(0);
        button_pr_nova_hardpoint1.setAlpha(0);
        button_pr_nova_hardpoint2.setAlpha(0);
        button_pr_nova_hardpoint3.setAlpha(0);
        button_pr_nova_hardpoint4.setAlpha(0);
        button_pr_nova_hardpoint5.setAlpha(0);
        button_pr_nova_hardpoint6.setAlpha(0);
        button_pr_yidilzi_hardpoint1.setAlpha(0);
        button_pr_yidilzi_hardpoint2.setAlpha(0);
        button_pr_yidilzi_hardpoint3.setAlpha(0);
        button_pr_yidilzi_hardpoint4.setAlpha(0);
        button_pr_yidilzi_hardpoint5.setAlpha(0);
        button_pr_yidilzi_hardpoint6.setAlpha(0);
        button_rf_phantom_hardpoint1.setAlpha(0);
        button_rf_phantom_hardpoint2.setAlpha(0);
        button_rf_phantom_hardpoint3.setAlpha(0);
        button_rf_phantom_hardpoint4.setAlpha(0);
        button_rf_hammer_hardpoint1.setAlpha(0);
        button_rf_hammer_hardpoint2.setAlpha(0);
        button_rf_hammer_hardpoint3.setAlpha(0);
        button_rf_hammer_hardpoint4.setAlpha(0);
        button_rf_decree_hardpoint1.setAlpha(0);
        button_vc_harrasser_hardpoint1.setAlpha(0);
        button_vc_guard_hardpoint1.setAlpha(0);
        button_vc_guard_hardpoint2.setAlpha(0);
        button_vc_cruiser_hardpoint1.setAlpha(0);
        button_vc_cruiser_hardpoint2.setAlpha(0);
        button_vc_cruiser_hardpoint3.setAlpha(0);
        button_vc_cruiser_hardpoint4.setAlpha(0);
        button_sv_cruiser_hardpoint1.setAlpha(0);
        button_sv_cruiser_hardpoint2.setAlpha(0);
        button_sv_cruiser_hardpoint3.setAlpha(0);
        button_sv_cruiser_hardpoint4.setAlpha(0);
        button_sv_scavenger_hardpoint1.setAlpha(0);
        button_sv_scavenger_hardpoint2.setAlpha(0);
        button_sv_stinger_hardpoint1.setAlpha(0);
        button_sv_stinger_hardpoint2.setAlpha(0);
        button_sv_seeker_hardpoint1.setAlpha(0);
        button_confidence_hardpoint1.setAlpha(0);
        button_confidence_hardpoint2.setAlpha(0);
        button_confidence_hardpoint3.setAlpha(0);
        button_confidence_hardpoint4.setAlpha(0);
        button_selfish_sister_hardpoint1.setAlpha(0);
        button_selfish_sister_hardpoint2.setAlpha(0);
        //these individual hardpoints as buttons are all privately declared
        button_pr_procyon_hardpoint1.setIsTouchable(false);
        button_pr_procyon_hardpoint2.setIsTouchable(false);
        button_pr_ross_hardpoint1.setIsTouchable(false);
        button_pr_ross_hardpoint2.setIsTouchable(false);
        button_pr_ross_hardpoint3.setIsTouchable(false);
        button_pr_shoemaker_hardpoint1.setIsTouchable(false);
        button_pr_shoemaker_hardpoint2.setIsTouchable(false);
        button_pr_shoemaker_hardpoint3.setIsTouchable(false);
        button_pr_frigate_hardpoint1.setIsTouchable(false);
        button_pr_frigate_hardpoint2.setIsTouchable(false);
        button_pr_frigate_hardpoint3.setIsTouchable(false);
        button_pr_frigate_hardpoint4.setIsTouchable(false);
        button_pr_nova_hardpoint1.setIsTouchable(false);
        button_pr_nova_hardpoint2.setIsTouchable(false);
        button_pr_nova_hardpoint3.setIsTouchable(false);
        button_pr_nova_hardpoint4.setIsTouchable(false);
        button_pr_nova_hardpoint5.setIsTouchable(false);
        button_pr_nova_hardpoint6.setIsTouchable(false);
        button_pr_yidilzi_hardpoint1.setIsTouchable(false);
        button_pr_yidilzi_hardpoint2.setIsTouchable(false);
        button_pr_yidilzi_hardpoint3.setIsTouchable(false);
        button_pr_yidilzi_hardpoint4.setIsTouchable(false);
        button_pr_yidilzi_hardpoint5.setIsTouchable(false);
        button_pr_yidilzi_hardpoint6.setIsTouchable(false);
        button_rf_phantom_hardpoint1.setIsTouchable(false);
        button_rf_phantom_hardpoint2.setIsTouchable(false);
        button_rf_phantom_hardpoint3.setIsTouchable(false);
        button_rf_phantom_hardpoint4.setIsTouchable(false);
        button_rf_hammer_hardpoint1.setIsTouchable(false);
        button_rf_hammer_hardpoint2.setIsTouchable(false);
        button_rf_hammer_hardpoint3.setIsTouchable(false);
        button_rf_hammer_hardpoint4.setIsTouchable(false);
        button_rf_decree_hardpoint1.setIsTouchable(false);
        button_vc_harrasser_hardpoint1.setIsTouchable(false);
        button_vc_guard_hardpoint1.setIsTouchable(false);
        button_vc_guard_hardpoint2.setIsTouchable(false);
        button_vc_cruiser_hardpoint1.setIsTouchable(false);
        button_vc_cruiser_hardpoint2.setIsTouchable(false);
        button_vc_cruiser_hardpoint3.setIsTouchable(false);
        button_vc_cruiser_hardpoint4.setIsTouchable(false);
        button_sv_cruiser_hardpoint1.setIsTouchable(false);
        button_sv_cruiser_hardpoint2.setIsTouchable(false);
        button_sv_cruiser_hardpoint3.setIsTouchable(false);
        button_sv_cruiser_hardpoint4.setIsTouchable(false);
        button_sv_scavenger_hardpoint1.setIsTouchable(false);
        button_sv_scavenger_hardpoint2.setIsTouchable(false);
        button_sv_stinger_hardpoint1.setIsTouchable(false);
        button_sv_stinger_hardpoint2.setIsTouchable(false);
        button_sv_seeker_hardpoint1.setIsTouchable(false);
        button_confidence_hardpoint1.setIsTouchable(false);
        button_confidence_hardpoint2.setIsTouchable(false);
        button_confidence_hardpoint3.setIsTouchable(false);
        button_confidence_hardpoint4.setIsTouchable(false);
        button_selfish_sister_hardpoint1.setIsTouchable(false);
        button_selfish_sister_hardpoint2.setIsTouchable(false);
    }

    //Methods to set ship hardpoints visible after a ship is selected from the side medallions.
    private void setPR_ProcyonHardpointsVisible() {
        // Each visible method sets alpha 255 and touchability on exactly one ship's buttons. It
        // relies on setAllHardpointsInvisible having run first to switch off the previous ship's
        // set.
        button_pr_procyon_hardpoint1.setAlpha(255);
        button_pr_procyon_hardpoint2.setAlpha(255);
        button_pr_procyon_hardpoint1.setIsTouchable(true);
        button_pr_procyon_hardpoint2.setIsTouchable(true);
    }
    private void setPR_RossHardpointsVisible() {
        button_pr_ross_hardpoint1.setAlpha(255);
        button_pr_ross_hardpoint2.setAlpha(255);
        button_pr_ross_hardpoint3.setAlpha(255);
        button_pr_ross_hardpoint1.setIsTouchable(true);
        button_pr_ross_hardpoint2.setIsTouchable(true);
        button_pr_ross_hardpoint3.setIsTouchable(true);
    }
    private void setPR_ShoemakerHardpointsVisible() {
        button_pr_shoemaker_hardpoint1.setAlpha(255);
        button_pr_shoemaker_hardpoint2.setAlpha(255);
        button_pr_shoemaker_hardpoint3.setAlpha(255);
        button_pr_shoemaker_hardpoint1.setIsTouchable(true);
        button_pr_shoemaker_hardpoint2.setIsTouchable(true);
        button_pr_shoemaker_hardpoint3.setIsTouchable(true);
    }
    private void setPR_FrigateHardpointsVisible() {
        button_pr_frigate_hardpoint1.setAlpha(255);
        button_pr_frigate_hardpoint2.setAlpha(255);
        button_pr_frigate_hardpoint3.setAlpha(255);
        button_pr_frigate_hardpoint4.setAlpha(255);
        button_pr_frigate_hardpoint1.setIsTouchable(true);
        button_pr_frigate_hardpoint2.setIsTouchable(true);
        button_pr_frigate_hardpoint3.setIsTouchable(true);
        button_pr_frigate_hardpoint4.setIsTouchable(true);
    }
    private void setPR_NovaHardpointsVisible() {
        button_pr_nova_hardpoint1.setAlpha(255);
        button_pr_nova_hardpoint2.setAlpha(255);
        button_pr_nova_hardpoint3.setAlpha(255);
        button_pr_nova_hardpoint4.setAlpha(255);
        button_pr_nova_hardpoint5.setAlpha(255);
        button_pr_nova_hardpoint6.setAlpha(255);
        button_pr_nova_hardpoint1.setIsTouchable(true);
        button_pr_nova_hardpoint2.setIsTouchable(true);
        button_pr_nova_hardpoint3.setIsTouchable(true);
        button_pr_nova_hardpoint4.setIsTouchable(true);
        button_pr_nova_hardpoint5.setIsTouchable(true);
        button_pr_nova_hardpoint6.setIsTouchable(true);
    }
    private void setPR_YidilziHardpointsVisible() {
        button_pr_yidilzi_hardpoint1.setAlpha(255);
        button_pr_yidilzi_hardpoint2.setAlpha(255);
        button_pr_yidilzi_hardpoint3.setAlpha(255);
        button_pr_yidilzi_hardpoint4.setAlpha(255);
        button_pr_yidilzi_hardpoint5.setAlpha(255);
        button_pr_yidilzi_hardpoint6.setAlpha(255);
        button_pr_yidilzi_hardpoint1.setIsTouchable(true);
        button_pr_yidilzi_hardpoint2.setIsTouchable(true);
        button_pr_yidilzi_hardpoint3.setIsTouchable(true);
        button_pr_yidilzi_hardpoint4.setIsTouchable(true);
        button_pr_yidilzi_hardpoint5.setIsTouchable(true);
        button_pr_yidilzi_hardpoint6.setIsTouchable(true);
    }
    private void setSV_SeekerHardpointsVisible() {
        button_sv_seeker_hardpoint1.setAlpha(255);
        button_sv_seeker_hardpoint1.setIsTouchable(true);
    }
    private void setSV_ScavengerHardpointsVisible() {
        button_sv_scavenger_hardpoint1.setAlpha(255);
        button_sv_scavenger_hardpoint2.setAlpha(255);
        button_sv_scavenger_hardpoint1.setIsTouchable(true);
        button_sv_scavenger_hardpoint2.setIsTouchable(true);
    }
    private void setSV_StingerHardpointsVisible() {
        button_sv_stinger_hardpoint1.setAlpha(255);
        button_sv_stinger_hardpoint2.setAlpha(255);
        button_sv_stinger_hardpoint1.setIsTouchable(true);
        button_sv_stinger_hardpoint2.setIsTouchable(true);
    }
    private void setSV_CruiserHardpointsVisible() {
        button_sv_cruiser_hardpoint1.setAlpha(255);
        button_sv_cruiser_hardpoint2.setAlpha(255);
        button_sv_cruiser_hardpoint3.setAlpha(255);
        button_sv_cruiser_hardpoint4.setAlpha(255);
        button_sv_cruiser_hardpoint1.setIsTouchable(true);
        button_sv_cruiser_hardpoint2.setIsTouchable(true);
        button_sv_cruiser_hardpoint3.setIsTouchable(true);
        button_sv_cruiser_hardpoint4.setIsTouchable(true);
    }
    private void setRF_PhantomHardpointsVisible() {
        button_rf_phantom_hardpoint1.setAlpha(255);
        button_rf_phantom_hardpoint2.setAlpha(255);
        button_rf_phantom_hardpoint3.setAlpha(255);
        button_rf_phantom_hardpoint4.setAlpha(255);
        button_rf_phantom_hardpoint1.setIsTouchable(true);
        button_rf_phantom_hardpoint2.setIsTouchable(true);
        button_rf_phantom_hardpoint3.setIsTouchable(true);
        button_rf_phantom_hardpoint4.setIsTouchable(true);
    }
    private void setRF_HammerHardpointsVisible() {
        button_rf_hammer_hardpoint1.setAlpha(255);
        button_rf_hammer_hardpoint2.setAlpha(255);
        button_rf_hammer_hardpoint3.setAlpha(255);
        button_rf_hammer_hardpoint4.setAlpha(255);
        button_rf_hammer_hardpoint1.setIsTouchable(true);
        button_rf_hammer_hardpoint2.setIsTouchable(true);
        button_rf_hammer_hardpoint3.setIsTouchable(true);
        button_rf_hammer_hardpoint4.setIsTouchable(true);
    }
    private void setRF_DecreeHardpointsVisible() {
        button_rf_decree_hardpoint1.setAlpha(255);
        button_rf_decree_hardpoint1.setIsTouchable(true);
    }
    private void setVC_HarrasserHardpointsVisible() {
        button_vc_harrasser_hardpoint1.setAlpha(255);
        button_vc_harrasser_hardpoint1.setIsTouchable(true);
    }
    private void setVC_GuardHardpointsVisible() {
        button_vc_guard_hardpoint1.setAlpha(255);
        button_vc_guard_hardpoint2.setAlpha(255);
        button_vc_guard_hardpoint1.setIsTouchable(true);
        button_vc_guard_hardpoint2.setIsTouchable(true);
    }
    private void setVC_CruiserHardpointsVisible() {
        button_vc_cruiser_hardpoint1.setAlpha(255);
        button_vc_cruiser_hardpoint2.setAlpha(255);
        button_vc_cruiser_hardpoint3.setAlpha(255);
        button_vc_cruiser_hardpoint4.setAlpha(255);
        button_vc_cruiser_hardpoint1.setIsTouchable(true);
        button_vc_cruiser_hardpoint2.setIsTouchable(true);
        button_vc_cruiser_hardpoint3.setIsTouchable(true);
        button_vc_cruiser_hardpoint4.setIsTouchable(true);
    }
    private void set_ConfidenceHardpointsVisible() {
        button_confidence_hardpoint1.setAlpha(255);
        button_confidence_hardpoint2.setAlpha(255);
        button_confidence_hardpoint3.setAlpha(255);
        button_confidence_hardpoint4.setAlpha(255);
        button_confidence_hardpoint1.setIsTouchable(true);
        button_confidence_hardpoint2.setIsTouchable(true);
        button_confidence_hardpoint3.setIsTouchable(true);
        button_confidence_hardpoint4.setIsTouchable(true);
    }
    private void set_SelfishSisterHardpointsVisible() {
        button_selfish_sister_hardpoint1.setAlpha(255);
        button_selfish_sister_hardpoint2.setAlpha(255);
        button_selfish_sister_hardpoint1.setIsTouchable(true);
        button_selfish_sister_hardpoint2.setIsTouchable(true);
    }

    //combined methods for wireframe and ship hardpoints.
    //These methods are responsible for "turning on" the relevant
    //hardpoints and wireframes after a ship is selected.
    private void updateSelectedWireframe() {
        // setWireframeSpritesheet receives the raw ship key, including the placeholder default;
        // how a key maps to an image is decided inside MenuEntity.
        wireframe.setWireframeSpritesheet(currentSelectedShip);
    }
    private void updateHardpoints() {
        //this sets the hardpoints only for the currently selected ship.
        if (currentSelectedShip.equals("pr_procyon")) {
            // Matches the selected button by reference. The checks are separate ifs, not else-ifs,
            // but only one can match because each button is a distinct object. If the selection is
            // null or belongs to another ship, both facing fields keep their previous values.
            if (currentlySelectedHardpoint == button_pr_procyon_hardpoint1) {
                currentHardpointFacing = "side";
                currentExplicitHardpointFacing = "left";
            } if (currentlySelectedHardpoint == button_pr_procyon_hardpoint2) {
                currentHardpointFacing = "side";
                currentExplicitHardpointFacing = "right";
            }
            // Hiding all buttons before showing this ship's set must happen in this order;
            // otherwise the previous ship's buttons would stay visible and touchable.
            setAllHardpointsInvisible();
            setPR_ProcyonHardpointsVisible();
        } else if (currentSelectedShip.equals("pr_ross")) {
            if (currentlySelectedHardpoint == button_pr_ross_hardpoint1) {
                currentHardpointFacing = "side";
                currentExplicitHardpointFacing = "left";
            } if (currentlySelectedHardpoint == button_pr_ross_hardpoint2) {
                currentHardpointFacing = "side";
                currentExplicitHardpointFacing = "right";
            } if (currentlySelectedHardpoint == button_pr_ross_hardpoint3) {
                // This is the only rear facing, so the third ross button is the only one that
                // routes through rearEquipmentArray.
                currentHardpointFacing = "rear";
                currentExplicitHardpointFacing = "rear";
            }
            setAllHardpointsInvisible();
            setPR_RossHardpointsVisible();
        } else if (currentSelectedShip.equals("pr_shoemaker")) {
            if (currentlySelectedHardpoint == button_pr_shoemaker_hardpoint1) {
                currentHardpointFacing = "side";
                currentExplicitHardpointFacing = "left";
            } if (currentlySelectedHardpoint == button_pr_shoemaker_hardpoint2) {
                currentHardpointFacing = "fore";
                currentExplicitHardpointFacing = "fore";
            } if (currentlySelectedHardpoint == button_pr_shoemaker_hardpoint3) {
                currentHardpointFacing = "side";
                currentExplicitHardpointFacing = "right";
            }
            setAllHardpointsInvisible();
            setPR_ShoemakerHardpointsVisible();
        } else if (currentSelectedShip.equals("pr_frigate")) {
            if (currentlySelectedHardpoint == button_pr_frigate_hardpoint1) {
                currentHardpointFacing = "side";
                currentExplicitHardpointFacing = "left";
            } if (currentlySelectedHardpoint == button_pr_frigate_hardpoint2) {
                currentHardpointFacing = "side";
                currentExplicitHardpointFacing = "right";
            } if (currentlySelectedHardpoint == button_pr_frigate_hardpoint3) {
                // All four frigate buttons stay in the side category; only the explicit facing
                // differs, matching the left and right sprite names they were created with.
                currentHardpointFacing = "side";
                currentExplicitHardpointFacing = "right";
            } if (currentlySelectedHardpoint == button_pr_frigate_hardpoint4) {
                currentHardpointFacing = "side";
                currentExplicitHardpointFacing = "left";
            }
            setAllHardpointsInvisible();
            setPR_FrigateHardpointsVisible();
        } else if (currentSelectedShip.equals("pr_nova")) {
            if (currentlySelectedHardpoint == button_pr_nova_hardpoint1) {
                // The ul, ur, dl and dr buttons share the angled list, while their explicit facing
                // keeps the sprite direction.
                currentHardpointFacing = "angled";
                currentExplicitHardpointFacing = "ul";
            } if (currentlySelectedHardpoint == button_pr_nova_hardpoint2) {
                currentHardpointFacing = "angled";
                currentExplicitHardpointFacing = "ur";
            } if (currentlySelectedHardpoint == button_pr_nova_hardpoint3) {
                currentHardpointFacing = "side";
                currentExplicitHardpointFacing = "right";
            } if (currentlySelectedHardpoint == button_pr_nova_hardpoint4) {
                currentHardpointFacing = "angled";
                currentExplicitHardpointFacing = "dr";
            } if (currentlySelectedHardpoint == button_pr_nova_hardpoint5) {
                currentHardpointFacing = "angled";
                currentExplicitHardpointFacing = "dl";
            } if (currentlySelectedHardpoint == button_pr_nova_hardpoint6) {
                currentHardpointFacing = "side";
                currentExplicitHardpointFacing = "left";
            }
            setAllHardpointsInvisible();
            setPR_NovaHardpointsVisible();
        } else if (currentSelectedShip.equals("pr_yidilzi")) {
            if (currentlySelectedHardpoint == button_pr_yidilzi_hardpoint1) {
                currentHardpointFacing = "side";
                currentExplicitHardpointFacing = "left";
            } if (currentlySelectedHardpoint == button_pr_yidilzi_hardpoint2) {
                currentHardpointFacing = "side";
                currentExplicitHardpointFacing = "right";
            } if (currentlySelectedHardpoint == button_pr_yidilzi_hardpoint3) {
                currentHardpointFacing = "side";
                currentExplicitHardpointFacing = "right";
            } if (currentlySelectedHardpoint == button_pr_yidilzi_hardpoint4) {
                currentHardpointFacing = "side";
                currentExplicitHardpointFacing = "right";
            } if (currentlySelectedHardpoint == button_pr_yidilzi_hardpoint5) {
                currentHardpointFacing = "side";
                currentExplicitHardpointFacing = "left";
            } if (currentlySelectedHardpoint == button_pr_yidilzi_hardpoint6) {
                currentHardpointFacing = "side";
                currentExplicitHardpointFacing = "left";
            }
            setAllHardpointsInvisible();
            setPR_YidilziHardpointsVisible();
        } else if (currentSelectedShip.equals("rf_phantom")) {
            if (currentlySelectedHardpoint == button_rf_phantom_hardpoint1) {
                // All four phantom buttons face fore, so they share foreEquipmentArray and its
                // single scroll position.
                currentHardpointFacing = "fore";
                currentExplicitHardpointFacing = "fore";
            } if (currentlySelectedHardpoint == button_rf_phantom_hardpoint2) {
                currentHardpointFacing = "fore";
                currentExplicitHardpointFacing = "fore";
            } if (currentlySelectedHardpoint == button_rf_phantom_hardpoint3) {
                currentHardpointFacing = "fore";
                currentExplicitHardpointFacing = "fore";
            } if (currentlySelectedHardpoint == button_rf_phantom_hardpoint4) {
                currentHardpointFacing = "fore";
                currentExplicitHardpointFacing = "fore";
            }
            setAllHardpointsInvisible();
            setRF_PhantomHardpointsVisible();
        } else if (currentSelectedShip.equals("rf_hammer")) {
            if (currentlySelectedHardpoint == button_rf_hammer_hardpoint1) {
                currentHardpointFacing = "angled";
                currentExplicitHardpointFacing = "ul";
            } if (currentlySelectedHardpoint == button_rf_hammer_hardpoint2) {
                currentHardpointFacing = "angled";
                currentExplicitHardpointFacing = "ur";
            } if (currentlySelectedHardpoint == button_rf_hammer_hardpoint3) {
                currentHardpointFacing = "side";
                currentExplicitHardpointFacing = "right";
            } if (currentlySelectedHardpoint == button_rf_hammer_hardpoint4) {
                currentHardpointFacing = "side";
                currentExplicitHardpointFacing = "left";
            }
            setAllHardpointsInvisible();
            setRF_HammerHardpointsVisible();
        } else if (currentSelectedShip.equals("sv_cruiser")) {
            if (currentlySelectedHardpoint == button_sv_cruiser_hardpoint1) {
                currentHardpointFacing = "fore";
                currentExplicitHardpointFacing = "fore";
            } if (currentlySelectedHardpoint == button_sv_cruiser_hardpoint2) {
                currentHardpointFacing = "fore";
                currentExplicitHardpointFacing = "fore";
            } if (currentlySelectedHardpoint == button_sv_cruiser_hardpoint3) {
                currentHardpointFacing = "fore";
                currentExplicitHardpointFacing = "fore";
            } if (currentlySelectedHardpoint == button_sv_cruiser_hardpoint4) {
                currentHardpointFacing = "fore";
                currentExplicitHardpointFacing = "fore";
            }
            setAllHardpointsInvisible();
            setSV_CruiserHardpointsVisible();
        } else if (currentSelectedShip.equals("sv_scavenger")) {
            if (currentlySelectedHardpoint == button_sv_scavenger_hardpoint1) {
                currentHardpointFacing = "fore";
                currentExplicitHardpointFacing = "fore";
            } if (currentlySelectedHardpoint == button_sv_scavenger_hardpoint2) {
                currentHardpointFacing = "fore";
                currentExplicitHardpointFacing = "fore";
            }
            setAllHardpointsInvisible();
            setSV_ScavengerHardpointsVisible();
        } else if (currentSelectedShip.equals("sv_stinger")) {
            if (currentlySelectedHardpoint == button_sv_stinger_hardpoint1) {
                currentHardpointFacing = "angled";
                currentExplicitHardpointFacing = "ul";
            } if (currentlySelectedHardpoint == button_sv_stinger_hardpoint2) {
                currentHardpointFacing = "angled";
                currentExplicitHardpointFacing = "ur";
            }
            setAllHardpointsInvisible();
            setSV_StingerHardpointsVisible();
        } else if (currentSelectedShip.equals("sv_seeker")) {
            if (currentlySelectedHardpoint == button_sv_seeker_hardpoint1) {
                currentHardpointFacing = "fore";
                currentExplicitHardpointFacing = "fore";
            }
            setAllHardpointsInvisible();
            setSV_SeekerHardpointsVisible();
        } else if (currentSelectedShip.equals("rf_decree")) {
            if (currentlySelectedHardpoint == button_rf_decree_hardpoint1) {
                currentHardpointFacing = "fore";
                currentExplicitHardpointFacing = "fore";
            }
            setAllHardpointsInvisible();
            setRF_DecreeHardpointsVisible();
        } else if (currentSelectedShip.equals("vc_harrasser")) {
            if (currentlySelectedHardpoint == button_vc_harrasser_hardpoint1) {
                currentHardpointFacing = "fore";
                currentExplicitHardpointFacing = "fore";
            }
            setAllHardpointsInvisible();
            setVC_HarrasserHardpointsVisible();
        } else if (currentSelectedShip.equals("vc_guard")) {
            if (currentlySelectedHardpoint == button_vc_guard_hardpoint1) {
                currentHardpointFacing = "fore";
                currentExplicitHardpointFacing = "fore";
            } if (currentlySelectedHardpoint == button_vc_guard_hardpoint2) {
                currentHardpointFacing = "fore";
                currentExplicitHardpointFacing = "fore";
            }
            setAllHardpointsInvisible();
            setVC_GuardHardpointsVisible();
        } else if (currentSelectedShip.equals("vc_cruiser")) {
            if (currentlySelectedHardpoint == button_vc_cruiser_hardpoint1) {
                currentHardpointFacing = "side";
                currentExplicitHardpointFacing = "left";
            } if (currentlySelectedHardpoint == button_vc_cruiser_hardpoint2) {
                currentHardpointFacing = "side";
                currentExplicitHardpointFacing = "right";
            } if (currentlySelectedHardpoint == button_vc_cruiser_hardpoint3) {
                currentHardpointFacing = "angled";
                currentExplicitHardpointFacing = "dr";
            } if (currentlySelectedHardpoint == button_vc_cruiser_hardpoint4) {
                currentHardpointFacing = "angled";
                currentExplicitHardpointFacing = "dl";
            }
            setAllHardpointsInvisible();
            setVC_CruiserHardpointsVisible();
        } else if (currentSelectedShip.equals("confidence")) {
            if (currentlySelectedHardpoint == button_confidence_hardpoint1) {
                currentHardpointFacing = "side";
                currentExplicitHardpointFacing = "left";
            } if (currentlySelectedHardpoint == button_confidence_hardpoint2) {
                currentHardpointFacing = "side";
                currentExplicitHardpointFacing = "right";
            } if (currentlySelectedHardpoint == button_confidence_hardpoint3) {
                currentHardpointFacing = "angled";
                currentExplicitHardpointFacing = "dr";
            } if (currentlySelectedHardpoint == button_confidence_hardpoint4) {
                currentHardpointFacing = "angled";
                currentExplicitHardpointFacing = "dl";
            }
            setAllHardpointsInvisible();
            set_ConfidenceHardpointsVisible();
        } else if (currentSelectedShip.equals("selfish_sister")) {
            if (currentlySelectedHardpoint == button_selfish_sister_hardpoint1) {
                currentHardpointFacing = "angled";
                currentExplicitHardpointFacing = "ul";
            } if (currentlySelectedHardpoint == button_selfish_sister_hardpoint2) {
                currentHardpointFacing = "angled";
                currentExplicitHardpointFacing = "ur";
            }
            setAllHardpointsInvisible();
            set_SelfishSisterHardpointsVisible();
        } else {
            // Reached for the default placeholder or any key without a branch: every hardpoint is
            // hidden and the facing fields are left unchanged.
            setAllHardpointsInvisible();
        }
    }

    //methods to update ship medallions after a scroll event has occurred.
    private void updateShipMedallions() {
        // Fills as many slots as the list allows, using the same window start for all three. With
        // three or more ships, the scroll bounds keep shipArrayPos + 2 inside the list. With one
        // or two ships, shipArrayPos stays 0 because both scroll buttons need more than two ships,
        // and unused slots keep whatever sprite they already had.
        if (shipArray.size() > 2) {
            shipMedallion_1.setMedallionSpritesheet(shipArray.get(shipArrayPos));
            shipMedallion_2.setMedallionSpritesheet(shipArray.get(shipArrayPos+1));
            shipMedallion_3.setMedallionSpritesheet(shipArray.get(shipArrayPos+2));
        } else if (shipArray.size() > 1) {
            shipMedallion_1.setMedallionSpritesheet(shipArray.get(shipArrayPos));
            shipMedallion_2.setMedallionSpritesheet(shipArray.get(shipArrayPos+1));
        } else if (shipArray.size() > 0) {
            shipMedallion_1.setMedallionSpritesheet(shipArray.get(shipArrayPos));
        }
    }

    //creates all menu entities, adds them to entityList and brings their state up to date.
    @Override
    public void initializeEntities() {
        // Sets the inherited activityName field before any entity is built.
        activityName = "activity_hangar";
        initializeBackgroundEntities();
        initializeButtonEntities();
        initializeIconEntities();
        initializeHardpointEntities();
        // The updates run after every entity exists, in this order: ship medallions and wireframe,
        // highlights, hardpoints, equipment slots. While the selection is still its initial null,
        // only the ship's buttons are shown and the equipment slots stay hidden.
        updateShipMedallions();
        updateSelectedWireframe();
        updateShipSelectedIcons();
        updateEquipmentSelectedIcons();
        updateHardpoints();
        updateEquipmentMedallions();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // menuContext and menuSurfaceView are set right after the base onCreate; every MenuEntity
        // built later takes both in its constructor.
        super.onCreate(savedInstanceState);
        menuContext = this;
        menuSurfaceView = new MenuSurfaceView(menuContext);
        layout = new RelativeLayout(this);
        layout.addView(menuSurfaceView);
        // The popup is sized from the inherited screenWidth and screenHeight, cast to int, and
        // starts with the empty message.
        popupView = new PopupView(this, (int)screenWidth, (int)screenHeight);
        popupView.setText(popupMessage);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        popupView.setLayoutParams(layoutParams);
        // View.GONE keeps the popup hidden and out of layout until the info button sets it to
        // VISIBLE.
        popupView.setVisibility(View.GONE);
        layout.addView(popupView);
        setContentView(layout);
        // The lists must exist before the populate calls, which only append to them.
        shipArray = new ArrayList<>();
        sideEquipmentArray = new ArrayList<>();
        foreEquipmentArray = new ArrayList<>();
        rearEquipmentArray = new ArrayList<>();
        angledEquipmentArray = new ArrayList<>();
        // Order matters. populateShipArray fills shipArray and moves the current ship to the
        // front. loadShips then sets every hardpoint field and swaps locked ships for default
        // placeholders. Only then are the equipment lists built. The hardpoint buttons built later
        // need the fields set here.
        populateShipArray();
        loadShips();
        populateSideEquipmentArray();
        populateForeEquipmentArray();
        populateRearEquipmentArray();
        populateAngledEquipmentArray();
    }


    //main controller method. Determine what moves were made and respond to them accordingly.
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //first check if popup view is active, if so, return.
        if (popupView.getVisibility() == View.VISIBLE) {
            // While the popup is showing, every touch returns false before the base handler runs,
            // so no button reacts. Hiding the popup again is left to PopupView.
            return false;
        }
        // The base handler runs for every event that reaches this point; its return value is
        // ignored.
        super.onTouchEvent(event);
        int numTouches = event.getPointerCount();
        // Each pointer is hit-tested separately, but every branch also needs ACTION_DOWN, which
        // Android reports only for the first finger of a gesture. Later fingers arrive as
        // ACTION_POINTER_DOWN and do nothing. An early return false inside the loop skips any
        // remaining pointers.
        for (int t = 0; t < numTouches; t++) {
            float pointerX = event.getX(t);
            float pointerY = event.getY(t);
            //find out which entity, if any, was touched by the current finger.
            MenuEntity touchedEntity = checkForTouchedEntity(pointerX, pointerY);
            //ensure touched point is within a button
            if (touchedEntity != null) {
                //determine what action to take based on which button got hit.
                String touchedName = touchedEntity.getEntityType();
                // Refreshes the text before showing it, so the popup describes the ship or item
                // selected at the moment of the tap.
                if (touchedName.equals("ui_hangar_info_button")) {
                    if (event.getActionMasked() == ACTION_DOWN) {
                        setPopupViewText();
                        popupView.setVisibility(View.VISIBLE);
                    }
                } else if (touchedName.equals("ui_hangar_ship_scroll_up_button")) {
                    // Ship scrolling needs more than two ships. Moving the window up by one raises
                    // shipSelectedPos by one, so the highlight follows the same ship. Example:
                    // five ships with shipArrayPos 2 and shipSelectedPos 0 become 1 and 1, so the
                    // selected ship at index 1 is highlighted in slot 1.
                    if (event.getActionMasked() == ACTION_DOWN && shipArray.size() > 2) {
                        if (shipArrayPos > 0) {
                            shipArrayPos -= 1;
                            shipSelectedPos += 1;
                            updateShipMedallions();
                            updateShipSelectedIcons();
                        }
                    }
                } else if (touchedName.equals("ui_hangar_ship_scroll_down_button")) {
                    if (event.getActionMasked() == ACTION_DOWN && shipArray.size() > 2) {
                        // Stops once the window's last slot reaches the end of the list, keeping
                        // shipArrayPos at most size - 3. Example: five ships allow shipArrayPos 0,
                        // 1 and 2.
                        if ((shipArrayPos + 3) < shipArray.size()) {
                            shipArrayPos += 1;
                            shipSelectedPos -= 1;
                            updateShipMedallions();
                            updateShipSelectedIcons();
                        }
                    }
                } else if (touchedName.equals("ui_hangar_equipment_scroll_up_button")) {
                    if (event.getActionMasked() == ACTION_DOWN) {
                        // Only the list for the current facing category scrolls. With no hardpoint
                        // tapped yet, the facing is still left and nothing happens.
                        if (currentHardpointFacing.equals("side")) {
                            if (sideEquipmentArrayPos > 0) {
                                // When pos lies past the last window start, stepping it back by
                                // one would not move the window, so pos jumps back by arrayDiff()
                                // + 1 instead. arrayDiff() is evaluated again on the next line,
                                // after pos has changed. Example: [cannon_1, cannon_2, cannon_3,
                                // default] with pos 2 and slot 2 becomes pos 0 and, since the new
                                // diff is 0, slot 3. cannon_3 stays highlighted in the new window.
                                if (arrayDiff() > 0) {
                                    sideEquipmentArrayPos -= (arrayDiff() + 1);
                                    prevEquipmentSelectedPos = equipmentSelectedPos;
                                    equipmentSelectedPos += (arrayDiff() + 1);
                                } else {
                                    sideEquipmentArrayPos -= 1;
                                    prevEquipmentSelectedPos = equipmentSelectedPos;
                                    equipmentSelectedPos += 1;
                                }
                                updateEquipmentMedallions();
                                updateEquipmentSelectedIcons();
                            }
                        } else if (currentHardpointFacing.equals("fore")) {
                            if (foreEquipmentArrayPos > 0) {
                                // The highlighted slot rises by one as the window moves up by one,
                                // so the highlight stays on the same item.
                                foreEquipmentArrayPos -= 1;
                                prevEquipmentSelectedPos = equipmentSelectedPos;
                                equipmentSelectedPos += 1;
                                updateEquipmentMedallions();
                                updateEquipmentSelectedIcons();
                            }
                        } else if (currentHardpointFacing.equals("rear")) {
                            if (rearEquipmentArrayPos > 0) {
                                rearEquipmentArrayPos -= 1;
                                prevEquipmentSelectedPos = equipmentSelectedPos;
                                equipmentSelectedPos += 1;
                                updateEquipmentMedallions();
                                updateEquipmentSelectedIcons();
                            }
                        } else if (currentHardpointFacing.equals("angled")) {
                            if (angledEquipmentArrayPos > 0) {
                                angledEquipmentArrayPos -= 1;
                                prevEquipmentSelectedPos = equipmentSelectedPos;
                                equipmentSelectedPos += 1;
                                updateEquipmentMedallions();
                                updateEquipmentSelectedIcons();
                            }
                        }
                    }
                } else if (touchedName.equals("ui_hangar_equipment_scroll_down_button")) {
                    if (event.getActionMasked() == ACTION_DOWN) {
                        if (currentHardpointFacing.equals("side")) {
                            // Scrolling down is bounded by pos + 3 < size, so this button never
                            // takes pos past size - 3. Example: with four entries, pos can only go
                            // from 0 to 1, and slot 3 becomes slot 2.
                            if ((sideEquipmentArrayPos + 3) < sideEquipmentArray.size()) {
                                sideEquipmentArrayPos += 1;
                                prevEquipmentSelectedPos = equipmentSelectedPos;
                                equipmentSelectedPos -= 1;
                                updateEquipmentMedallions();
                                updateEquipmentSelectedIcons();
                            }
                        } else if (currentHardpointFacing.equals("fore")) {
                            if ((foreEquipmentArrayPos + 3) < foreEquipmentArray.size()) {
                                foreEquipmentArrayPos += 1;
                                prevEquipmentSelectedPos = equipmentSelectedPos;
                                equipmentSelectedPos -= 1;
                                updateEquipmentMedallions();
                                updateEquipmentSelectedIcons();
                            }
                        } else if (currentHardpointFacing.equals("rear")) {
                            if ((rearEquipmentArrayPos + 3) < rearEquipmentArray.size()) {
                                rearEquipmentArrayPos += 1;
                                prevEquipmentSelectedPos = equipmentSelectedPos;
                                equipmentSelectedPos -= 1;
                                updateEquipmentMedallions();
                                updateEquipmentSelectedIcons();
                            }
                        } else if (currentHardpointFacing.equals("angled")) {
                            if ((angledEquipmentArrayPos + 3) < angledEquipmentArray.size()) {
                                angledEquipmentArrayPos += 1;
                                prevEquipmentSelectedPos = equipmentSelectedPos;
                                equipmentSelectedPos -= 1;
                                updateEquipmentMedallions();
                                updateEquipmentSelectedIcons();
                            }
                        }
                    }
                } else if (touchedName.equals("ui_hangar_save_button")) {
                    if (event.getActionMasked() == ACTION_DOWN) {
                        saveChangesAndReturnToMain();
                    }
                } else if (touchedName.startsWith("ui_hangar_equipment_medallion_")) {
                    //a hardpoint is currently selected, so selecting an equipment medallion is now possible
                    if (event.getActionMasked() == ACTION_DOWN) {
                        // The slot number is the last character of the name, so this depends on
                        // single-digit medallion names; Integer.parseInt throws
                        // NumberFormatException for anything else.
                        int equipmentButtonIndex = Integer.parseInt(touchedName.substring(touchedName.length() - 1));
                        String chosenEquipment = "";
                        if (currentHardpointFacing.equals("side")) {
                            // Computes the window start the same way as updateEquipmentMedallions,
                            // so the tapped slot maps to the item it shows.
                            int rawArrayPos = Math.min(sideEquipmentArrayPos, (sideEquipmentArray.size() - 3));
                            if (sideEquipmentArray.size() == 2 && equipmentButtonIndex > 2) {
                                if (rawArrayPos < 0) {
                                    rawArrayPos += 1;
                                }
                                return false;
                            } else if (sideEquipmentArray.size() == 1 && equipmentButtonIndex > 1) {
                                if (rawArrayPos < 0) {
                                    rawArrayPos += 2;
                                }
                                return false;
                            } else {
                                // A negative start can come only from a negative pos, because
                                // every list holds at least four entries; it is raised to 0 before
                                // indexing.
                                if (rawArrayPos < 0) {
                                    rawArrayPos = 0;
                                }
                                // Example: [cannon_1, cannon_2, cannon_3, default] with pos 2
                                // gives start 1. Slot 1 picks cannon_2, and slot 3 picks default,
                                // which returns false before anything is written.
                                chosenEquipment = sideEquipmentArray.get((rawArrayPos + equipmentButtonIndex - 1));
                                if (chosenEquipment.equals("default")) {
                                    return false;
                                }
                                // The choice is stored in the selected ship's own preference file
                                // under hardpointN and committed synchronously. loadShips then
                                // re-reads every file, so the matching hardpoint field holds the
                                // new item.
                                SharedPreferences currentShipPrefs = getSharedPreferences(currentSelectedShip, 0);
                                SharedPreferences.Editor editor = currentShipPrefs.edit();
                                editor.putString("hardpoint" + currentHardpointNumber, chosenEquipment);
                                editor.commit();
                                loadShips();
                            }
                        } else if (currentHardpointFacing.equals("fore")) {
                            // The fore, rear and angled branches raise a negative start by one
                            // instead of setting it to 0, then do the same lookup, placeholder
                            // check and write as the side branch.
                            int rawArrayPos = Math.min(foreEquipmentArrayPos, (foreEquipmentArray.size() - 3));
                            if (rawArrayPos < 0) {
                                rawArrayPos += 1;
                            }
                            if (foreEquipmentArray.size() == 2 && equipmentButtonIndex > 2) {
                                return false;
                            } else if (foreEquipmentArray.size() == 1 && equipmentButtonIndex > 1) {
                                return false;
                            } else {
                                chosenEquipment = foreEquipmentArray.get((rawArrayPos + equipmentButtonIndex - 1));
                            }
                            if (chosenEquipment.equals("default")) {
                                return false;
                            }
                            SharedPreferences currentShipPrefs = getSharedPreferences(currentSelectedShip, 0);
                            SharedPreferences.Editor editor = currentShipPrefs.edit();
                            editor.putString("hardpoint" + currentHardpointNumber, chosenEquipment);
                            editor.commit();
                            loadShips();
                        } else if (currentHardpointFacing.equals("rear")) {
                            int rawArrayPos = Math.min(rearEquipmentArrayPos, (rearEquipmentArray.size() - 3));
                            if (rawArrayPos < 0 ) {
                                rawArrayPos += 1;
                            }
                            if (rearEquipmentArray.size() == 2 && equipmentButtonIndex > 2) {
                                return false;
                            } else if (rearEquipmentArray.size() == 1 && equipmentButtonIndex > 1){
                                return false;
                            } else {
                                chosenEquipment = rearEquipmentArray.get((rawArrayPos + equipmentButtonIndex - 1));
                                if (chosenEquipment.equals("default")) {
                                    return false;
                                }
                                SharedPreferences currentShipPrefs = getSharedPreferences(currentSelectedShip, 0);
                                SharedPreferences.Editor editor = currentShipPrefs.edit();
                                editor.putString("hardpoint" + currentHardpointNumber, chosenEquipment);
                                editor.commit();
                                loadShips();
                            }
                        } else if (currentHardpointFacing.equals("angled")) {
                            int rawArrayPos = Math.min(angledEquipmentArrayPos, (angledEquipmentArray.size() - 3));
                            if (rawArrayPos < 0) {
                                rawArrayPos += 1;
                            }
                            if (angledEquipmentArray.size() == 2 && equipmentButtonIndex > 2) {
                                return false;
                            } else if (angledEquipmentArray.size() == 1 && equipmentButtonIndex > 1){
                                return false;
                            } else {
                                chosenEquipment = angledEquipmentArray.get((rawArrayPos + equipmentButtonIndex - 1));
                                if (chosenEquipment.equals("default")) {
                                    return false;
                                }
                                SharedPreferences currentShipPrefs = getSharedPreferences(currentSelectedShip, 0);
                                SharedPreferences.Editor editor = currentShipPrefs.edit();
                                editor.putString("hardpoint" + currentHardpointNumber, chosenEquipment);
                                editor.commit();
                                loadShips();
                            }
                        }
                        // The tapped slot becomes the highlighted slot. Placeholder taps have
                        // already returned, so this runs only after a stored choice or when no
                        // facing branch matched.
                        equipmentSelectedPos = equipmentButtonIndex;
                        // Empty means no facing branch ran, so the sprites are left alone.
                        if (chosenEquipment.equals("") || chosenEquipment.equals("default")) {

                        } else {
                            currentEquipmentSelection = chosenEquipment;
                            // resetHardpointSpritesheets clears currentlySelectedHardpoint, so the
                            // reference is held and restored around the call; without this, the
                            // sprite calls below would dereference null.
                            MenuEntity holdingReference = currentlySelectedHardpoint;
                            resetHardpointSpritesheets();
                            currentlySelectedHardpoint = holdingReference;
                            // Both names come from the explicit facing and the chosen item. The
                            // grey sheet gets the full ui_ship_hardpoint_<facing>_<item>_grey
                            // name, while the primary sheet gets just <facing>_<item>. Example: ul
                            // and cannon_2 give ui_ship_hardpoint_ul_cannon_2_grey and
                            // ul_cannon_2.
                            currentlySelectedHardpoint.setSpritesheet("ui_ship_hardpoint_" + currentExplicitHardpointFacing + "_" + chosenEquipment + "_grey");
                            currentlySelectedHardpoint.setHardpointPrimarySpritesheet(currentExplicitHardpointFacing + "_" + chosenEquipment);
                            updateEquipmentSelectedIcons();
                            // updateHardpoints runs with the selection restored, so the facing
                            // fields stay on this hardpoint and the medallions remain visible.
                            updateHardpoints();
                            updateEquipmentMedallions();
                        }

                    }
                } else if (touchedName.equals("ui_hangar_ship_medallion_1")) {
                    if (event.getActionMasked() == ACTION_DOWN) {
                        // Choosing a ship clears the equipment highlight and, through
                        // resetHardpointSpritesheets, the selected hardpoint, so the equipment
                        // slots end up hidden.
                        currentSelectedShip = shipArray.get(shipArrayPos);
                        shipSelectedPos = 1;
                        prevEquipmentSelectedPos = 0;
                        equipmentSelectedPos = 0;
                        updateSelectedWireframe();
                        updateShipSelectedIcons();
                        updateEquipmentSelectedIcons();
                        // updateHardpoints runs before the selection is cleared. A hardpoint from
                        // another ship matches none of this ship's buttons, so the facing fields
                        // are unchanged and only the new ship's buttons are shown.
                        updateHardpoints();
                        resetHardpointSpritesheets();
                        updateEquipmentMedallions();
                        SharedPreferences currentShipSharePrefs = getSharedPreferences("currentShip", 0);
                        // A default placeholder can be selected but is never stored as the current
                        // ship, so populateShipArray can find the stored ship in shipArray on the
                        // next visit.
                        if (!currentSelectedShip.equals("default")) {
                            SharedPreferences.Editor editor = currentShipSharePrefs.edit();
                            editor.putString("currentShip", currentSelectedShip);
                            editor.commit();
                        }
                    }
                } else if (touchedName.equals("ui_hangar_ship_medallion_2")) {
                    if (event.getActionMasked() == ACTION_DOWN) {
                        // Slot 2 needs at least two ships; otherwise the tap does nothing.
                        if (shipArray.size() > 1) {
                            currentSelectedShip = shipArray.get(shipArrayPos+1);
                            shipSelectedPos = 2;
                            equipmentSelectedPos = 0;
                            updateSelectedWireframe();
                            updateShipSelectedIcons();
                            updateEquipmentSelectedIcons();
                            updateHardpoints();
                            resetHardpointSpritesheets();
                            updateEquipmentMedallions();
                            SharedPreferences currentShipSharePrefs = getSharedPreferences("currentShip", 0);
                            if (!currentSelectedShip.equals("default")) {
                                SharedPreferences.Editor editor = currentShipSharePrefs.edit();
                                editor.putString("currentShip", currentSelectedShip);
                                editor.commit();
                            }
                        }
                    }
                } else if (touchedName.equals("ui_hangar_ship_medallion_3")) {
                    if (event.getActionMasked() == ACTION_DOWN) {
                        // Slot 3 needs at least three ships. Example: shipArrayPos 1 and slot 3
                        // select shipArray[3].
                        if (shipArray.size() > 2) {
                            currentSelectedShip = shipArray.get(shipArrayPos + 2);
                            shipSelectedPos = 3;
                            prevEquipmentSelectedPos = 0;
                            equipmentSelectedPos = 0;
                            updateSelectedWireframe();
                            updateShipSelectedIcons();
                            updateEquipmentSelectedIcons();
                            updateHardpoints();
                            resetHardpointSpritesheets();
                            updateEquipmentMedallions();
                            SharedPreferences currentShipSharePrefs = getSharedPreferences("currentShip", 0);
                            if (!currentSelectedShip.equals("default")) {
                                SharedPreferences.Editor editor = currentShipSharePrefs.edit();
                                editor.putString("currentShip", currentSelectedShip);
                                editor.commit();
                            }
                        }
                    }
                } else if (touchedName.startsWith("ui_ship_hardpoint")) {
                    if (event.getActionMasked() == ACTION_DOWN) {
                        // Clearing every sprite first removes the grey mark from the previously
                        // selected hardpoint before the new one is greyed.
                        resetHardpointSpritesheets();
                        //select the touched hardpoint, find its fitted equipment in the list for its facing,
                        //then grey out its sprite and refresh the medallions
                        currentlySelectedHardpoint = touchedEntity;
                        // This first updateHardpoints call sets both facing fields for the touched
                        // button; arrayDiff() and the list lookup below depend on them.
                        updateHardpoints();
                        // Each branch records the hardpoint number and moves the scroll position
                        // of the facing's list to the fitted item, found with indexOf. The list
                        // used here must match the facing that updateHardpoints gives the same
                        // button. The fitted item must also be in that list; otherwise indexOf
                        // returns -1 and the get below throws.
                        if (touchedEntity.equals(button_pr_procyon_hardpoint1)) {
                            currentHardpointNumber = 1;
                            sideEquipmentArrayPos = sideEquipmentArray.indexOf(pr_procyon_hardpoint1);
                        } else if (touchedEntity.equals(button_pr_procyon_hardpoint2)) {
                            currentHardpointNumber = 2;
                            sideEquipmentArrayPos = sideEquipmentArray.indexOf(pr_procyon_hardpoint2);
                        } else if (touchedEntity.equals(button_pr_ross_hardpoint1)) {
                            currentHardpointNumber = 1;
                            sideEquipmentArrayPos = sideEquipmentArray.indexOf(pr_ross_hardpoint1);
                        } else if (touchedEntity.equals(button_pr_ross_hardpoint2)) {
                            currentHardpointNumber = 2;
                            sideEquipmentArrayPos = sideEquipmentArray.indexOf(pr_ross_hardpoint2);
                        } else if (touchedEntity.equals(button_pr_ross_hardpoint3)) {
                            currentHardpointNumber = 3;
                            // The only rear lookup: the third pr_ross hardpoint uses
                            // rearEquipmentArray, which has no side_thruster.
                            rearEquipmentArrayPos = rearEquipmentArray.indexOf(pr_ross_hardpoint3);
                        } else if (touchedEntity.equals(button_pr_shoemaker_hardpoint1)) {
                            currentHardpointNumber = 1;
                            sideEquipmentArrayPos = sideEquipmentArray.indexOf(pr_shoemaker_hardpoint1);
                        } else if (touchedEntity.equals(button_pr_shoemaker_hardpoint2)) {
                            currentHardpointNumber = 2;
                            foreEquipmentArrayPos = foreEquipmentArray.indexOf(pr_shoemaker_hardpoint2);
                        } else if (touchedEntity.equals(button_pr_shoemaker_hardpoint3)) {
                            currentHardpointNumber = 3;
                            sideEquipmentArrayPos = sideEquipmentArray.indexOf(pr_shoemaker_hardpoint3);
                        } else if (touchedEntity.equals(button_pr_frigate_hardpoint1)) {
                            currentHardpointNumber = 1;
                            sideEquipmentArrayPos = sideEquipmentArray.indexOf(pr_frigate_hardpoint1);
                        } else if (touchedEntity.equals(button_pr_frigate_hardpoint2)) {
                            currentHardpointNumber = 2;
                            sideEquipmentArrayPos = sideEquipmentArray.indexOf(pr_frigate_hardpoint2);
                        } else if (touchedEntity.equals(button_pr_frigate_hardpoint3)) {
                            currentHardpointNumber = 3;
                            sideEquipmentArrayPos = sideEquipmentArray.indexOf(pr_frigate_hardpoint3);
                        } else if (touchedEntity.equals(button_pr_frigate_hardpoint4)) {
                            currentHardpointNumber = 4;
                            sideEquipmentArrayPos = sideEquipmentArray.indexOf(pr_frigate_hardpoint4);
                        } else if (touchedEntity.equals(button_pr_nova_hardpoint1)) {
                            currentHardpointNumber = 1;
                            angledEquipmentArrayPos = angledEquipmentArray.indexOf(pr_nova_hardpoint1);
                        } else if (touchedEntity.equals(button_pr_nova_hardpoint2)) {
                            currentHardpointNumber = 2;
                            angledEquipmentArrayPos = angledEquipmentArray.indexOf(pr_nova_hardpoint2);
                        } else if (touchedEntity.equals(button_pr_nova_hardpoint3)) {
                            currentHardpointNumber = 3;
                            sideEquipmentArrayPos = sideEquipmentArray.indexOf(pr_nova_hardpoint3);
                        } else if (touchedEntity.equals(button_pr_nova_hardpoint4)) {
                            currentHardpointNumber = 4;
                            angledEquipmentArrayPos = angledEquipmentArray.indexOf(pr_nova_hardpoint4);
                        } else if (touchedEntity.equals(button_pr_nova_hardpoint5)) {
                            currentHardpointNumber = 5;
                            angledEquipmentArrayPos = angledEquipmentArray.indexOf(pr_nova_hardpoint5);
                        } else if (touchedEntity.equals(button_pr_nova_hardpoint6)) {
                            currentHardpointNumber = 6;
                            sideEquipmentArrayPos = sideEquipmentArray.indexOf(pr_nova_hardpoint6);
                        } else if (touchedEntity.equals(button_pr_yidilzi_hardpoint1)) {
                            currentHardpointNumber = 1;
                            sideEquipmentArrayPos = sideEquipmentArray.indexOf(pr_yidilzi_hardpoint1);
                        } else if (touchedEntity.equals(button_pr_yidilzi_hardpoint2)) {
                            currentHardpointNumber = 2;
                            sideEquipmentArrayPos = sideEquipmentArray.indexOf(pr_yidilzi_hardpoint2);
                        } else if (touchedEntity.equals(button_pr_yidilzi_hardpoint3)) {
                            currentHardpointNumber = 3;
                            sideEquipmentArrayPos = sideEquipmentArray.indexOf(pr_yidilzi_hardpoint3);
                        } else if (touchedEntity.equals(button_pr_yidilzi_hardpoint4)) {
                            currentHardpointNumber = 4;
                            sideEquipmentArrayPos = sideEquipmentArray.indexOf(pr_yidilzi_hardpoint4);
                        } else if (touchedEntity.equals(button_pr_yidilzi_hardpoint5)) {
                            currentHardpointNumber = 5;
                            sideEquipmentArrayPos = sideEquipmentArray.indexOf(pr_yidilzi_hardpoint5);
                        } else if (touchedEntity.equals(button_pr_yidilzi_hardpoint6)) {
                            currentHardpointNumber = 6;
                            sideEquipmentArrayPos = sideEquipmentArray.indexOf(pr_yidilzi_hardpoint6);
                        } else if (touchedEntity.equals(button_rf_phantom_hardpoint1)) {
                            currentHardpointNumber = 1;
                            foreEquipmentArrayPos = foreEquipmentArray.indexOf(rf_phantom_hardpoint1);
                        } else if (touchedEntity.equals(button_rf_phantom_hardpoint2)) {
                            currentHardpointNumber = 2;
                            foreEquipmentArrayPos = foreEquipmentArray.indexOf(rf_phantom_hardpoint2);
                        } else if (touchedEntity.equals(button_rf_phantom_hardpoint3)) {
                            currentHardpointNumber = 3;
                            foreEquipmentArrayPos = foreEquipmentArray.indexOf(rf_phantom_hardpoint3);
                        } else if (touchedEntity.equals(button_rf_phantom_hardpoint4)) {
                            currentHardpointNumber = 4;
                            foreEquipmentArrayPos = foreEquipmentArray.indexOf(rf_phantom_hardpoint4);
                        } else if (touchedEntity.equals(button_rf_hammer_hardpoint1)) {
                            currentHardpointNumber = 1;
                            angledEquipmentArrayPos = angledEquipmentArray.indexOf(rf_hammer_hardpoint1);
                        } else if (touchedEntity.equals(button_rf_hammer_hardpoint2)) {
                            currentHardpointNumber = 2;
                            angledEquipmentArrayPos = angledEquipmentArray.indexOf(rf_hammer_hardpoint2);
                        } else if (touchedEntity.equals(button_rf_hammer_hardpoint3)) {
                            currentHardpointNumber = 3;
                            sideEquipmentArrayPos = sideEquipmentArray.indexOf(rf_hammer_hardpoint3);
                        } else if (touchedEntity.equals(button_rf_hammer_hardpoint4)) {
                            currentHardpointNumber = 4;
                            sideEquipmentArrayPos = sideEquipmentArray.indexOf(rf_hammer_hardpoint4);
                        } else if (touchedEntity.equals(button_rf_decree_hardpoint1)) {
                            currentHardpointNumber = 1;
                            foreEquipmentArrayPos = foreEquipmentArray.indexOf(rf_decree_hardpoint1);
                        } else if (touchedEntity.equals(button_vc_harrasser_hardpoint1)) {
                            currentHardpointNumber = 1;
                            foreEquipmentArrayPos = foreEquipmentArray.indexOf(vc_harrasser_hardpoint1);
                        } else if (touchedEntity.equals(button_vc_guard_hardpoint1)) {
                            currentHardpointNumber = 1;
                            foreEquipmentArrayPos = foreEquipmentArray.indexOf(vc_guard_hardpoint1);
                        } else if (touchedEntity.equals(button_vc_guard_hardpoint2)) {
                            currentHardpointNumber = 2;
                            foreEquipmentArrayPos = foreEquipmentArray.indexOf(vc_guard_hardpoint2);
                        } else if (touchedEntity.equals(button_vc_cruiser_hardpoint1)) {
                            currentHardpointNumber = 1;
                            sideEquipmentArrayPos = sideEquipmentArray.indexOf(vc_cruiser_hardpoint1);
                        } else if (touchedEntity.equals(button_vc_cruiser_hardpoint2)) {
                            currentHardpointNumber = 2;
                            sideEquipmentArrayPos = sideEquipmentArray.indexOf(vc_cruiser_hardpoint2);
                        } else if (touchedEntity.equals(button_vc_cruiser_hardpoint3)) {
                            currentHardpointNumber = 3;
                            angledEquipmentArrayPos = angledEquipmentArray.indexOf(vc_cruiser_hardpoint3);
                        } else if (touchedEntity.equals(button_vc_cruiser_hardpoint4)) {
                            currentHardpointNumber = 4;
                            angledEquipmentArrayPos = angledEquipmentArray.indexOf(vc_cruiser_hardpoint4);
                        } else if (touchedEntity.equals(button_sv_scavenger_hardpoint1)) {
                            currentHardpointNumber = 1;
                            foreEquipmentArrayPos = foreEquipmentArray.indexOf(sv_scavenger_hardpoint1);
                        } else if (touchedEntity.equals(button_sv_scavenger_hardpoint2)) {
                            currentHardpointNumber = 2;
                            foreEquipmentArrayPos = foreEquipmentArray.indexOf(sv_scavenger_hardpoint2);
                        } else if (touchedEntity.equals(button_sv_stinger_hardpoint1)) {
                            currentHardpointNumber = 1;
                            angledEquipmentArrayPos = angledEquipmentArray.indexOf(sv_stinger_hardpoint1);
                        } else if (touchedEntity.equals(button_sv_stinger_hardpoint2)) {
                            currentHardpointNumber = 2;
                            angledEquipmentArrayPos = angledEquipmentArray.indexOf(sv_stinger_hardpoint2);
                        } else if (touchedEntity.equals(button_sv_seeker_hardpoint1)) {
                            currentHardpointNumber = 1;
                            foreEquipmentArrayPos = foreEquipmentArray.indexOf(sv_seeker_hardpoint1);
                        } else if (touchedEntity.equals(button_sv_cruiser_hardpoint1)) {
                            currentHardpointNumber = 1;
                            foreEquipmentArrayPos = foreEquipmentArray.indexOf(sv_cruiser_hardpoint1);
                        } else if (touchedEntity.equals(button_sv_cruiser_hardpoint2)) {
                            currentHardpointNumber = 2;
                            foreEquipmentArrayPos = foreEquipmentArray.indexOf(sv_cruiser_hardpoint2);
                        } else if (touchedEntity.equals(button_sv_cruiser_hardpoint3)) {
                            currentHardpointNumber = 3;
                            foreEquipmentArrayPos = foreEquipmentArray.indexOf(sv_cruiser_hardpoint3);
                        } else if (touchedEntity.equals(button_sv_cruiser_hardpoint4)) {
                            currentHardpointNumber = 4;
                            foreEquipmentArrayPos = foreEquipmentArray.indexOf(sv_cruiser_hardpoint4);
                        } else if (touchedEntity.equals(button_confidence_hardpoint1)) {
                            currentHardpointNumber = 1;
                            sideEquipmentArrayPos = sideEquipmentArray.indexOf(confidence_hardpoint1);
                        } else if (touchedEntity.equals(button_confidence_hardpoint2)) {
                            currentHardpointNumber = 2;
                            sideEquipmentArrayPos = sideEquipmentArray.indexOf(confidence_hardpoint2);
                        } else if (touchedEntity.equals(button_confidence_hardpoint3)) {
                            currentHardpointNumber = 3;
                            angledEquipmentArrayPos = angledEquipmentArray.indexOf(confidence_hardpoint3);
                        } else if (touchedEntity.equals(button_confidence_hardpoint4)) {
                            currentHardpointNumber = 4;
                            angledEquipmentArrayPos = angledEquipmentArray.indexOf(confidence_hardpoint4);
                        } else if (touchedEntity.equals(button_selfish_sister_hardpoint1)) {
                            currentHardpointNumber = 1;
                            angledEquipmentArrayPos = angledEquipmentArray.indexOf(selfish_sister_hardpoint1);
                        } else if (touchedEntity.equals(button_selfish_sister_hardpoint2)) {
                            currentHardpointNumber = 2;
                            angledEquipmentArrayPos = angledEquipmentArray.indexOf(selfish_sister_hardpoint2);
                        }
                        prevEquipmentSelectedPos = equipmentSelectedPos;
                        // The fitted item's slot is its offset from the window start plus one.
                        // Example: [cannon_1, cannon_2, cannon_3, default] with cannon_3 fitted
                        // gives pos 2, window start 1, arrayDiff() 1 and slot 2, which is where
                        // cannon_3 is shown.
                        equipmentSelectedPos = arrayDiff() + 1;
                        String hardpointSpecificEquipment = "";
                        if (currentHardpointFacing.equals("side")) {
                            // Reads back the entry at the new position, which is the fitted item
                            // indexOf just found.
                            hardpointSpecificEquipment = sideEquipmentArray.get(sideEquipmentArrayPos);
                        } else if (currentHardpointFacing.equals("fore")) {
                            hardpointSpecificEquipment = foreEquipmentArray.get(foreEquipmentArrayPos);
                        } else if (currentHardpointFacing.equals("rear")) {
                            hardpointSpecificEquipment = rearEquipmentArray.get(rearEquipmentArrayPos);
                        } else if (currentHardpointFacing.equals("angled")) {
                            hardpointSpecificEquipment = angledEquipmentArray.get(angledEquipmentArrayPos);
                        }
                        currentEquipmentSelection = hardpointSpecificEquipment;
                        // Greys the touched button using the pattern it was built with, plus
                        // _grey. Example: explicit facing left and cannon_1 give
                        // ui_ship_hardpoint_left_cannon_1_grey.
                        touchedEntity.setSpritesheet("ui_ship_hardpoint_" + currentExplicitHardpointFacing + "_" + hardpointSpecificEquipment + "_grey");
                        //update selected wireframe image
                        updateSelectedWireframe();
                        updateShipSelectedIcons();
                        // This second updateHardpoints call reapplies visibility with the
                        // selection set. updateEquipmentMedallions then shows the slots, because
                        // the selection is no longer null.
                        updateHardpoints();
                        updateEquipmentMedallions();
                        updateEquipmentSelectedIcons();
                    }
                }
            }
        }
        // Always returns false, including after a handled tap.
        return false;
    }
}
