package evrotra.apps.p7ghoul.evrotra;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import java.util.Iterator;

public class GameCore extends Activity implements
View.OnTouchListener,
Runnable
{	
	/**
	 * This is static, so the hitbox overlay switch is shared by every instance.
	 */
	public static boolean showHitBoxes = false;
	/**
	 * firstPointOffset and firstGridToDraw must be set before trails are drawn.
	 */
	public Point firstPointOffset;
	public GridPoint firstGridToDraw;
	
	/**
	 * These multiply world coordinates into screen pixels, separately per axis.
	 */
	public float XscaleFactor;
	public float YscaleFactor;
	
	Bitmap rf_flare;
	Bitmap rf_flare_small;
	Bitmap sv_flare;
	Bitmap sv_flare_small;
	Bitmap pr_flare;
	Bitmap pr_flare_small;
	Bitmap vc_flare;
	Bitmap vc_flare_small;
	
	public class GameSurface extends SurfaceView
									implements Runnable {
		
		/**
		 * Draws each entry by its draw type: 0 is the sprite (plus optional hitboxes), 1 is trail1
		 * and 2 is trail2, each with its thruster flare.
		 */
		private void drawFromList(Iterator<drawEntity> objectsIt, Canvas c)
		{	
			// With a null canvas nothing is drawn and the iterator is left untouched.
			if (c != null)
			{
				// This consumes the iterator. Entries that are invisible or have a draw type other
				// than 0, 1 or 2 are skipped.
				while (objectsIt.hasNext())
				{
					drawEntity de = objectsIt.next();
					
					//draw enum 0 is images for objects
					if (de.getEntity().isVisible && de.getDrawType() == 0)
					{
						BasicEntity x = de.getEntity();
						// Fully opaque sprites draw with no Paint, and any other alpha uses a
						// Paint carrying it. Both branches build the same destination rect.
						if (x.getAlpha() == 255)
						{
							
							if (c == null)
							{
								Log.d("NULL POINTER","Canvas is null");
							}
							
							//scaled screen coords; ui indicators and click objects stay unscaled
							int fx1 = (int) (de.x1 * XscaleFactor);
							int fx2 = (int) (de.x2 * XscaleFactor);
							int fy1 = (int) (de.y1 * YscaleFactor);
							int fy2 = (int) (de.y2 * YscaleFactor);
								
							// UI indicators and click objects keep their raw coordinates, so their
							// drawEntity coordinates are already in screen pixels.
							if (de.getEntity().getEntityType().contains("ui_indicator")
								|| de.getEntity().getEntityType().contains("ui_click"))
							{
								fx1 = de.x1;
								fx2 = de.x2;
								fy1 = de.y1;
								fy2 = de.y2;
							}
							c.drawBitmap(x.getSpritesheet(), x.getFrameToDraw(),
									new Rect(fx1, fy1, fx2, fy2), null);
						}
						else
						{
							Paint alpha = new Paint();
							alpha.setAlpha(x.getAlpha());
							
							//scaled screen coords; ui indicators and click objects stay unscaled
							int fx1 = (int) (de.x1 * XscaleFactor);
							int fx2 = (int) (de.x2 * XscaleFactor);
							int fy1 = (int) (de.y1 * YscaleFactor);
							int fy2 = (int) (de.y2 * YscaleFactor);
								
							if (de.getEntity().getEntityType().contains("ui_indicator")
								|| de.getEntity().getEntityType().contains("ui_click"))
							{
								fx1 = de.x1;
								fx2 = de.x2;
								fy1 = de.y1;
								fy2 = de.y2;
							}
							c.drawBitmap(x.getSpritesheet(), x.getFrameToDraw(),
									new Rect(fx1, fy1, fx2, fy2), alpha);
						}
						
						// This is a debug overlay in translucent red, drawn only for draw type 0
						// entries.
						if (showHitBoxes)
						{
							//draw hitboxes
							//1st hitbox
							if (x.getHasHitBox1())
							{
								Point p = x.getHitBox1Offset();
								int w = x.getHitBox1Length();
								int h = x.getHitBox1Height();
								
								Paint rectProps = new Paint();
								rectProps.setARGB(60, 255, 0, 0);
								// Hitbox boxes use unscaled coordinates, and length/height are
								// half-extents. For example, x1 100, centre 16, offset x 4, length
								// 10 spans 110 to 130.
								int midX = de.x1 + x.getXCenter();
								int midY = de.y1 + x.getYCenter();
								
								c.drawRect(p.x + midX - w, p.y + midY - h, p.x + midX + w, p.y + midY + h, rectProps);
							}
							//2nd hitbox
							if (x.getHasHitBox2())
							{
								Point p = x.getHitBox2Offset();
								int w = x.getHitBox2Length();
								int h = x.getHitBox2Height();
								
								Paint rectProps = new Paint();
								rectProps.setARGB(60, 255, 0, 0);
								int midX = de.x1 + x.getXCenter();
								int midY = de.y1 + x.getYCenter();
								c.drawRect(p.x + midX - w, p.y + midY - h, p.x + midX + w, p.y + midY + h, rectProps);
							}
							//3rd hitbox
							if (x.getHasHitBox3())
							{
								Point p = x.getHitBox3Offset();
								int w = x.getHitBox3Length();
								int h = x.getHitBox3Height();
								
								Paint rectProps = new Paint();
								rectProps.setARGB(60, 255, 0, 0);
								int midX = de.x1 + x.getXCenter();
								int midY = de.y1 + x.getYCenter();
								c.drawRect(p.x + midX - w, p.y + midY - h, p.x + midX + w, p.y + midY + h, rectProps);
							}
						}
					}
					//draw enum 1 is trail1 for objects with trails on basic object class
					else if (de.getEntity().isVisible && de.getDrawType() == 1)
					{
						BasicEntity x = de.getEntity();
						Iterator<TrailPoint> it = x.getTrail1List().iterator();
						
						TrailPoint previous = null;
						if (it.hasNext())
						{
							previous = it.next();
						}
						
						// Each pass draws one segment from the previous point to the next, so a
						// trail with zero or one points draws nothing.
						while(it.hasNext())
						{	
							TrailPoint t1 = previous;
							t1.updateColor();
							
							// Trail points go from grid cell plus local position to screen: cells
							// are 80 units wide, drawing starts one cell before firstGridToDraw,
							// and the result is scaled. For example, gridX 5, first grid X 3,
							// point x 30, offset x 10 gives (5-3-1)*80+30-10 = 100, and at
							// XscaleFactor 1.5 that is 150.
							int x1 = (int) ( (((t1.getGridX()-firstGridToDraw.getX()-1)*80) + t1.getX()-firstPointOffset.x   ) * XscaleFactor);
							int y1 = (int) ( (((t1.getGridY()-firstGridToDraw.getY()-1)*80) + t1.getY()-firstPointOffset.y   ) * YscaleFactor);
							
							if (it.hasNext())
							{
								TrailPoint t2 = it.next();
								previous = t2;
								t2.updateColor();
								
								int x2 = (int) ( (((t2.getGridX()-firstGridToDraw.getX()-1)*80) + t2.getX()-firstPointOffset.x   ) * XscaleFactor);
								int y2 = (int) ( (((t2.getGridY()-firstGridToDraw.getY()-1)*80) + t2.getY()-firstPointOffset.y   ) * YscaleFactor);
								
								// Each segment takes its colour from its later point.
								c.drawLine(x1, y1, x2, y2, t2.getPaint());
							}
						}
						
						// Homing missiles draw their trail but never a flare.
						if (x.getThrustActive() && !x.getEntityType().contains("homing_missile"))
						{
							Point thrusterOffsetRotated = new Point();
							// Rotates the thruster offset by the heading used as (cos, sin). For
							// example, offset (10, 0) with heading (0, 1) becomes (0, 10).
							thrusterOffsetRotated.set(
									(int)( x.trail1Offset.x * x.getHeading().getX() - x.trail1Offset.y * x.getHeading().getY() ),
									(int)( x.trail1Offset.x * x.getHeading().getY() + x.trail1Offset.y * x.getHeading().getX() ));
							
							Point relativeToOutpost = x.getXYpoint();
							
							thrusterOffsetRotated.set(thrusterOffsetRotated.x + relativeToOutpost.x, thrusterOffsetRotated.y + relativeToOutpost.y);
							
							// Puts the flare 15 units behind the thruster along the heading, then
							// converts to screen with the same grid formula as the trail points.
							int x1 = (int) ((((x.getGridX()-firstGridToDraw.getX()-1)*80) - (firstPointOffset.x) +  thrusterOffsetRotated.x- 15*x.getHeading().getX()) * XscaleFactor);
							int y1 = (int) ((((x.getGridY()-firstGridToDraw.getY()-1)*80) - (firstPointOffset.y) +  thrusterOffsetRotated.y -15*x.getHeading().getY()) * YscaleFactor);
							
							// The pixel shift (20 small, 54 large) is applied after scaling, and
							// the bitmap is drawn at its own size. A faction other than these four
							// draws no flare.
							if (x.getHasSmallTrail())
							{
								if (x.getFaction().equals("pr"))
								{
									c.drawBitmap(pr_flare_small, x1-20, y1-20,new Paint());
								}
								if (x.getFaction().equals("vc"))
								{
									c.drawBitmap(vc_flare_small, x1-20, y1-20,new Paint());
								}
								if (x.getFaction().equals("rf"))
								{								
									c.drawBitmap(rf_flare_small,  x1-20, y1-20, new Paint());	
								}
								if (x.getFaction().equals("sv"))
								{								
									c.drawBitmap(sv_flare_small,  x1-20, y1-20, new Paint());	
								}
							}
							else
							{
								if (x.getFaction().equals("pr"))
								{
									c.drawBitmap(pr_flare, x1-54, y1-54, new Paint());
								}
								if (x.getFaction().equals("vc"))
								{
									c.drawBitmap(vc_flare, x1-54, y1-54,new Paint());
								}
								if (x.getFaction().equals("rf"))
								{								
									c.drawBitmap(rf_flare, x1-54, y1-54, new Paint());	
								}
								if (x.getFaction().equals("sv"))
								{								
									c.drawBitmap(sv_flare, x1-54, y1-54, new Paint());	
								}
							}
						}
					}
					//draw enum 2 is trail2 for objects with trails on basic object class
					else if (de.getEntity().isVisible && de.getDrawType() == 2)
					{
						BasicEntity x = de.getEntity();
						Iterator<TrailPoint> it = x.getTrail2List().iterator();
						TrailPoint previous = null;
						if (it.hasNext())
						{
							previous = it.next();
						}
						while(it.hasNext())
						{
							TrailPoint t1 = previous;
							t1.updateColor();
							
							int x1 = (int)(  (((t1.getGridX()-firstGridToDraw.getX()-1)*80)+ (t1.getX()-firstPointOffset.x)) * XscaleFactor);
							int y1 = (int)(  (((t1.getGridY()-firstGridToDraw.getY()-1)*80)+ (t1.getY()-firstPointOffset.y)) * YscaleFactor);
							
							if (it.hasNext())
							{
								TrailPoint t2 = it.next();
								previous = t2;
								t2.updateColor();
								
								int x2 = (int)(  (((t2.getGridX()-firstGridToDraw.getX()-1)*80)+ (t2.getX()-firstPointOffset.x)) * XscaleFactor);
								int y2 = (int)(  (((t2.getGridY()-firstGridToDraw.getY()-1)*80)+ (t2.getY()-firstPointOffset.y)) * YscaleFactor);
								c.drawLine(x1, y1, x2, y2, t2.getPaint());	
								
								
							}
						}
						
						if (x.getThrustActive() && !x.getEntityType().contains("homing_missile"))
						{
							Point thrusterOffsetRotated = new Point();
							thrusterOffsetRotated.set(
									(int)( x.trail2Offset.x * x.getHeading().getX() - x.trail2Offset.y * x.getHeading().getY() ),
									(int)( x.trail2Offset.x * x.getHeading().getY() + x.trail2Offset.y * x.getHeading().getX() ));
							
							
							Point relativeToOutpost = x.getXYpoint();
							
							thrusterOffsetRotated.set(thrusterOffsetRotated.x + relativeToOutpost.x, thrusterOffsetRotated.y + relativeToOutpost.y);
							
							int x1 = (int) ((((x.getGridX()-firstGridToDraw.getX()-1)*80) - (firstPointOffset.x) +  thrusterOffsetRotated.x- 15*x.getHeading().getX()) * XscaleFactor);
							int y1 = (int) ((((x.getGridY()-firstGridToDraw.getY()-1)*80) - (firstPointOffset.y) +  thrusterOffsetRotated.y -15*x.getHeading().getY()) * YscaleFactor);
							
							
							if (x.getHasSmallTrail())
							{
								if (x.getFaction().equals("pr"))
								{
									c.drawBitmap(pr_flare_small, x1-20, y1-20,new Paint());
								}
								if (x.getFaction().equals("vc"))
								{
									c.drawBitmap(vc_flare_small, x1-20, y1-20,new Paint());
								}
								if (x.getFaction().equals("rf"))
								{								
									c.drawBitmap(rf_flare_small,  x1-20, y1-20, new Paint());	
								}
								if (x.getFaction().equals("sv"))
								{								
									c.drawBitmap(sv_flare_small,  x1-20, y1-20, new Paint());	
								}
							}
							else
							{
								if (x.getFaction().equals("pr"))
								{
									c.drawBitmap(pr_flare, x1-54, y1-54, new Paint());
								}
								if (x.getFaction().equals("vc"))
								{
									c.drawBitmap(vc_flare, x1-54, y1-54,new Paint());
								}
								if (x.getFaction().equals("rf"))
								{								
									c.drawBitmap(rf_flare, x1-54, y1-54, new Paint());	
								}
								if (x.getFaction().equals("sv"))
								{								
									c.drawBitmap(sv_flare, x1-54, y1-54, new Paint());	
								}
							}
						}
					}
					
				}
			}
		}
		
	}
}
