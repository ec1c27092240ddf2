/*
 * A trail sample holding a screen position, a grid point and a stroke paint, aged by the map's
 * game ticks at 25 units per tick. updateColor fades and narrows the stroke as its age nears
 * lifespan, and isDead reports once the age reaches lifespan.
 */
package evrotra.apps.p7ghoul.evrotra;

import android.graphics.Paint;
import android.graphics.Point;

public class TrailPoint {
	private TickTimer lifeTimer;
	private int lifespan;
	private Point xyloc;
	private GridPoint gp;
	private Paint paint;
	private GridMap map;
	private int width;

	public TrailPoint(GridMap map, GridPoint gp, Point xyloc, int lifespan, int color, int width) {
		this.map = map;
		// The lifetime starts at the map's tick count at construction, and lifespan is measured in
		// the same scaled units.
		this.lifeTimer = new TickTimer(this.map.getGameTicks(), 25);
		this.lifespan = lifespan;
		this.gp = gp;
		this.xyloc = xyloc;
		this.paint = new Paint();
		this.paint.setColor(color);
		this.width = width;
		this.paint.setStrokeWidth(this.width);
		this.paint.setStrokeCap(Paint.Cap.ROUND);
		this.paint.setStyle(Paint.Style.STROKE);
	}

	public int getGridX() {
		return gp.getX();
	}

	public int getGridY() {
		return gp.getY();
	}

	public Paint getPaint() {
		return this.paint;
	}

	public int getX() {
		return xyloc.x;
	}

	public int getY() {
		return xyloc.y;
	}

	public boolean isDead() {
		return this.lifespan <= this.lifeTimer.getLifeElapsed(map.getGameTicks());
	}

	/**
	 * Updates trail alpha and stroke width according to its age
	 */
	public void updateColor() {
		long temp = this.lifeTimer.getLifeElapsed(map.getGameTicks());
		// This uses integer arithmetic before the float conversion, so lifespan must be non-zero.
		// For lifespan 1000 and 30 ticks, the age is 750, which gives 75 percent, alpha 85 and 80
		// percent of the width. At 25 percent or less the paint keeps its initial alpha and width.
		float percent = temp * 100 / this.lifespan;
		if(percent > 100)
		{
			this.paint.setAlpha(0);
			this.paint.setStrokeWidth((int) (width * 0.4));
		}
		else if(percent > 80)
		{
			this.paint.setAlpha(34);
			this.paint.setStrokeWidth((int) (width * 0.6));
		}
		else if(percent > 50)
		{
			this.paint.setAlpha(85);
			this.paint.setStrokeWidth((int) (width * 0.8));
		}
		else if(percent > 25)
		{
			this.paint.setAlpha(136);
			this.paint.setStrokeWidth(width);
		}

	}
}
