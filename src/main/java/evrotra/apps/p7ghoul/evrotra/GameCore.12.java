package evrotra.apps.p7ghoul.evrotra;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.view.SurfaceView;
import android.view.View;
import java.util.LinkedList;

/**
 * Game activity that holds the map, the camera position, the UI entities and seven draw lists, one
 * per paint layer. The lists are rebuilt and then painted in numeric order.
 */
public class GameCore extends Activity implements View.OnTouchListener, Runnable {

    // Core variables
    Context gameContext;

    public GridMap map;

    /**
     * Camera position: the grid square the view is based on, plus a pixel offset subtracted from
     * every world position.
     */
    public GridPoint firstGridToDraw;
    public Point firstPointOffset;

    // Game settings and switches
    private boolean cinematicModeEnabled;

    public String creditsText = "";
    public String currentObjective;

    // Primary entities
    public BasicEntity player;
    public BasicEntity backdrop;
    public BasicEntity mapButton;
    public BasicEntity wireframe;
    public BasicEntity wireframe_bg;
    public BasicEntity thrustButton;
    public BasicEntity indicator;
    public BasicEntity hardpointButton1;
    public BasicEntity hardpointButton2;
    public BasicEntity hardpointButton3;
    public BasicEntity hardpointButton4;
    public BasicEntity hardpointButton5;
    public BasicEntity hardpointButton6;

    // DrawLists
    public LinkedList<drawEntity> drawList0;
    public LinkedList<drawEntity> drawList1;
    public LinkedList<drawEntity> drawList2;
    public LinkedList<drawEntity> drawList3;
    public LinkedList<drawEntity> drawList4;
    public LinkedList<drawEntity> drawList5;
    public LinkedList<drawEntity> drawList6;

    // Map level initialization
    public int player_start_x;
    public int player_start_y;

    int mapBuffer;

    public Bitmap mapBorder;

    boolean drawingColor;
    /**
     * Set after the lists are painted and emptied, so they must be rebuilt before the next draw.
     */
    public boolean newDrawListsNeeded;
    int color;

    /**
     * Surface that builds the draw lists from the map and paints them onto a canvas.
     */
    public class GameSurface extends SurfaceView implements Runnable {

        /**
         * Appends to the existing lists and never clears them, so it must run only after
         * drawEntities has emptied them. Otherwise every entry would be painted twice.
         */
        private void createDrawList() {

            //Backdrop
            drawList0.add(new drawEntity(backdrop,
                    0,
                    0,
                    backdrop.getWidth(),
                    backdrop.getHeight()
            ));

            // i and j are offset so that (i-10) equals x - firstGridToDraw.getX() - 1. With 80 px
            // squares, column first+1 lands at screen x 0 and column first+5 at 320, before the
            // pixel offset.
            int i = -17;

            // Covers columns first-26 to first+42, 69 in all. That is ten more on each side than
            // the border band, so entities anchored in off-screen squares are still listed.
            for (int x = (firstGridToDraw.getX()-16)-10; x < (firstGridToDraw.getX()+32+1)+10; x++) {
                int j = -10;
                // Covers rows first-19 to first+28, 48 in all.
                for (int y = (firstGridToDraw.getY()-9)-10; y < (firstGridToDraw.getY()+18+1)+10; y++) {
                    GridSquare g = map.getGridSquare(x, y);

                    //Draw things
                    for (BasicEntity b : g.getEntityArrayList()) {
                        // The entity's box spans its x ± getXCenter() and y ± getYCenter() inside
                        // its square, shifted by the square's screen offset.
                        int startOffset = (i-10) * 80;
                        int l = startOffset + b.getX() - b.getXCenter() - firstPointOffset.x;
                        int r = startOffset + b.getX() + b.getXCenter() - firstPointOffset.x;
                        int t = ((j-10)*80) + b.getY() - b.getYCenter() - firstPointOffset.y;
                        int bo = ((j-10)*80) + b.getY() + b.getYCenter() - firstPointOffset.y;

                        // Layer-0 entities follow the backdrop in drawList0, so they are painted
                        // over it.
                        if (b.getLayer() == 0)
                            drawList0.add(new drawEntity(b, l, t, r, bo));

                        // Trails are added to drawList1 before the entity's own layer-1 sprite, so
                        // the sprite is painted over its trails.
                        if (b.getEmitsTrail()) {
                            drawList1.add(new drawEntity(b, b.getTrail1List(), 1));
                        }

                        if (b.getEmitsTrail2()) {
                            drawList1.add(new drawEntity(b, b.getTrail2List(), 2));
                        }

                        if (b.getLayer() == 1)
                            drawList1.add(new drawEntity(b, l, t, r, bo));
                        if (b.getLayer() == 2)
                            drawList2.add(new drawEntity(b, l, t, r, bo));
                        if (b.getLayer() == 3)
                            drawList3.add(new drawEntity(b, l, t, r, bo));

                    }

                    // These are the bounds of the whole 80 px square, used only to place a border
                    // piece.
                    int startOffset = (i-10) * 80;
                    int l = startOffset - firstPointOffset.x;
                    int r = startOffset + 80 - firstPointOffset.x;
                    int t = ((j-10)*80) - firstPointOffset.y;
                    int b = ((j-10)*80) + 80 - firstPointOffset.y;

                    // Borders are drawn only in columns first-17 to first+17 and rows first-10 to
                    // first+11, both inclusive.
                    if (y >= (firstGridToDraw.getY()-1)-9 && y <= (firstGridToDraw.getY()+2)+9 &&
                            x >= (firstGridToDraw.getX()-1)-16 && x <= (firstGridToDraw.getX()+1)+16) {

                        int mapBorderType = g.getMapBorder();

                        // Border type 4 adds no border entity
                        if (mapBorderType != 4) {

                            // Border pieces are created fresh on every call and never added to the
                            // grid. Only the draw list holds them.
                            BasicEntity borderEntity = null;

                            switch(mapBorderType) {
                                case 0:
                                    //ULC
                                    borderEntity = new BasicEntity("map_border_ulc", map,
                                            new GridPoint (x, y), new Point(), gameContext);
                                    break;
                                case 1:
                                    //U
                                    borderEntity = new BasicEntity("map_border_u", map,
                                            new GridPoint (x, y), new Point(), gameContext);
                                    break;
                                case 2:
                                    //URC
                                    borderEntity = new BasicEntity("map_border_urc", map,
                                            new GridPoint (x, y), new Point(), gameContext);
                                    break;
                                case 3:
                                    //L
                                    borderEntity = new BasicEntity("map_border_l", map,
                                            new GridPoint (x, y), new Point(), gameContext);
                                    break;
                                case 5:
                                    //R
                                    borderEntity = new BasicEntity("map_border_r", map,
                                            new GridPoint (x, y), new Point(), gameContext);
                                    break;
                                case 6:
                                    //BLC
                                    borderEntity = new BasicEntity("map_border_blc", map,
                                            new GridPoint (x, y), new Point(), gameContext);
                                    break;
                                case 7:
                                    //B
                                    borderEntity = new BasicEntity("map_border_b", map,
                                            new GridPoint (x, y), new Point(), gameContext);
                                    break;
                                case 8:
                                    //BRC
                                    borderEntity = new BasicEntity("map_border_brc", map,
                                            new GridPoint (x, y), new Point(), gameContext);
                                    break;
                                default:
                                    break;
                            }

                            drawList1.add(new drawEntity(borderEntity, l, t, r, b));
                        }
                    }
                    j++;
                }
                i++;
            }

            //UI position 0
            for (BasicEntity b : map.getGridSquare(0, 0).getEntityArrayList()) {
                if (b.getLayer() == 4) {

                    int l = b.getX() - b.getXCenter();
                    int r = b.getX() + b.getXCenter();
                    int t = b.getY() - b.getYCenter();
                    int bo = b.getY() + b.getYCenter();

                    drawList4.add(new drawEntity(b, l, t, r, bo));
                }

                if (b.getLayer() == 5) {

                    int l = b.getX() - b.getXCenter();
                    int r = b.getX() + b.getXCenter();
                    int t = b.getY() - b.getYCenter();
                    int bo = b.getY() + b.getYCenter();

                    drawList5.add(new drawEntity(b, l, t, r, bo));
                }

                if (b.getLayer() == 6) {
                    int l = b.getX() - b.getXCenter();
                    int r = b.getX() + b.getXCenter();
                    int t = b.getY() - b.getYCenter();
                    int bo = b.getY() + b.getYCenter();

                    drawList6.add(new drawEntity(b, l, t, r, bo));
                }
            }
        }

        private void createUI() {

            //Backdrop
            backdrop = new BasicEntity("bg_backdrop", map, new GridPoint(0, 0), new Point(0, 0), gameContext);
            // The backdrop sits in square (0,1), not the UI square. It is listed directly at full
            // size by createDrawList.
            map.getGridSquare(0, 1).addEntity(backdrop);

            // The start square is shifted by mapBuffer on both axes.
            player = new BasicEntity("playership", map,
                    new GridPoint(
                            (player_start_x)+mapBuffer,
                            (player_start_y)+mapBuffer
                    ), new Point(1, 1), gameContext);

            map.addEntityToGrid(player);

            mapButton = new BasicEntity("ui_mapButton", map, new GridPoint(0, 0), new Point(0, 0), gameContext);
            map.getGridSquare(0, 0).addEntity(mapButton);

            wireframe_bg = new BasicEntity("ui_wireframe_bg", map, new GridPoint(0, 0), new Point(0, 0), gameContext);
            map.getGridSquare(0, 0).addEntity(wireframe_bg);

            wireframe = new BasicEntity("ui_wireframe", map, new GridPoint(0, 0), new Point(0, 0), gameContext);
            map.getGridSquare(0, 0).addEntity(wireframe);

            thrustButton = new BasicEntity("ui_thrustButton", map, new GridPoint(0, 0), new Point(0, 0), gameContext);
            map.getGridSquare(0, 0).addEntity(thrustButton);

            indicator = new BasicEntity("ui_indicator", map, new GridPoint(0, 0), new Point(-100, -100), gameContext);

            // Placed with addEntityToGrid like the player, not in the UI square.
            map.addEntityToGrid(indicator);

            hardpointButton1 = new BasicEntity("ui_hardpointButton_1", map, new GridPoint(0, 0), new Point(0, 0), gameContext);
            map.getGridSquare(0, 0).addEntity(hardpointButton1);

            hardpointButton2 = new BasicEntity("ui_hardpointButton_2", map, new GridPoint(0, 0), new Point(0, 0), gameContext);
            map.getGridSquare(0, 0).addEntity(hardpointButton2);

            hardpointButton3 = new BasicEntity("ui_hardpointButton_3", map, new GridPoint(0, 0), new Point(0, 0), gameContext);
            map.getGridSquare(0, 0).addEntity(hardpointButton3);

            hardpointButton4 = new BasicEntity("ui_hardpointButton_4", map, new GridPoint(0, 0), new Point(0, 0), gameContext);
            map.getGridSquare(0, 0).addEntity(hardpointButton4);

            hardpointButton5 = new BasicEntity("ui_hardpointButton_5", map, new GridPoint(0, 0), new Point(0, 0), gameContext);
            map.getGridSquare(0, 0).addEntity(hardpointButton5);

            hardpointButton6 = new BasicEntity("ui_hardpointButton_6", map, new GridPoint(0, 0), new Point(0, 0), gameContext);
            map.getGridSquare(0, 0).addEntity(hardpointButton6);

        }

        private void drawEntities(Canvas canvas) {

            // With a null canvas nothing is painted or cleared, and newDrawListsNeeded is left
            // unchanged.
            if (canvas != null) {

                drawFromList(drawList0.iterator(), canvas);
                drawList0.clear();

                drawFromList(drawList1.iterator(), canvas);
                drawList1.clear();

                drawFromList(drawList2.iterator(), canvas);
                drawList2.clear();

                drawFromList(drawList3.iterator(), canvas);
                drawList3.clear();

                // The colour fill covers layers 0 to 3 but stays beneath UI layers 4 to 6 and the
                // text splashes.
                if (drawingColor) {
                    canvas.drawColor(color);
                }

                drawFromList(drawList4.iterator(), canvas);
                drawList4.clear();

                drawFromList(drawList5.iterator(), canvas);
                drawList5.clear();

                // Health is hidden in cinematic mode. The other splashes always run.
                if (!cinematicModeEnabled) {
                    healthSplash(canvas, player.getCurrentHealth());
                }
                testSplash(canvas, "");

                updateDialogue(canvas);
                objectiveSplash(canvas, currentObjective);
                creditsSplash(canvas, creditsText);

                // Layer 6 is painted last, above every splash.
                drawFromList(drawList6.iterator(), canvas);
                drawList6.clear();

                newDrawListsNeeded = true;
            }

        }
    }
}
