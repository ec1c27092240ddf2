package evrotra.apps.p7ghoul.evrotra;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.SurfaceView;
import android.view.View;

public class GameCore extends Activity implements View.OnTouchListener, Runnable { 
	Context gameContext;
	public GridMap map;
	public Bitmap mapBorder;
	int mapBuffer;
	public BasicEntity player;
	int screenWidth;
	public GridPoint MAP_SIZE;
	private int maxPlayerMines;
	
	public class GameSurface extends SurfaceView implements Runnable {   

		// Draws the overview map scaled to fit a 420 pixel area centred on the screen.
		private void drawMap(Canvas canvas) {
			int mapWidth = MAP_SIZE.getX();
			int mapHeight = MAP_SIZE.getY();
			// Side of one overview cell in pixels. The visible span is the map minus mapBuffer on
			// each edge plus 3 cells of margin. For example, a width of 30 with mapBuffer 5 gives
			// 420 / 23 = 18. A span of 0 divides by zero, and a span over 420 makes cells 0 pixels
			// wide.
			int cellWidth = 420 / (mapWidth - mapBuffer*2 + 3);
			int cellHeight = 420 / (mapHeight - mapBuffer*2 + 3);
			Paint playerPaint = new Paint();
			playerPaint.setColor(Color.GREEN);
			Paint backgroundPaint = new Paint();
			backgroundPaint.setColor(0x99000000);
			Paint blockPaint = new Paint();
			blockPaint.setColor(0xFFCCFFFF);
			Paint bigShipPaint = new Paint();
			bigShipPaint.setColor(0xFFC300C5);
			Paint enemyPaint = new Paint();
			enemyPaint.setColor(Color.RED);
			Paint allyPaint = new Paint();
			allyPaint.setColor(Color.BLUE);
			Paint objectivePaint = new Paint();
			objectivePaint.setColor(0xFFFFEC00);

			int cell;
			// Using the smaller size keeps cells square and the grid inside 420 pixels on both
			// axes.
			if (cellWidth <= cellHeight) {
				cell = cellWidth;
			} else {
				cell = cellHeight;
				// This runs only when height limits the cell size. It fills the border's footprint
				// at the same spot where the border bitmap is drawn at the end.
				canvas.drawRect(new Rect(screenWidth/2 - mapBorder.getWidth()/2,
						-mapBorder.getHeight() + (mapHeight - mapBuffer*2 + 3)*cell + 2,
						screenWidth/2 + mapBorder.getWidth()/2,
						(mapHeight - mapBuffer*2 + 3)*cell + 2), blockPaint);
			}
			// This centres the grid horizontally. Column mapBuffer-1 lands one cell to the left of
			// this value.
			int left = screenWidth/2 - (mapWidth - mapBuffer*2 + 2)*cell/2 + cell/2;
			canvas.drawRect(new Rect(left, cell, (mapWidth - mapBuffer*2 + 2)*cell + left,
					(mapHeight - mapBuffer*2 + 2)*cell + cell), backgroundPaint);

			// This covers columns mapBuffer-1 through mapWidth-mapBuffer+1, which is the same
			// count of cells used for the cell size (23 in the example above).
			for (int gx = mapBuffer - 1; gx < mapWidth - mapBuffer + 2; gx++) {
				for (int gy = mapBuffer - 1; gy < mapHeight - mapBuffer + 2; gy++) {
					Rect squareRect = new Rect((gx - mapBuffer)*cell + left, (gy - mapBuffer)*cell + cell,
							(gx + 1 - mapBuffer)*cell + left, (gy + 1 - mapBuffer)*cell + cell);
					if (map.checkSquareForBigShip(new GridPoint(gx, gy))) {
						canvas.drawRect(squareRect, bigShipPaint);
					}
					// The block fill is skipped on squares holding a big ship, enemy or ally, so
					// those markers are not hidden by it.
					if (map.checkSquareForBlock(new GridPoint(gx, gy))
							&& !map.getGridSquare(gx, gy).checkForContainsBigShip()
							&& !map.getGridSquare(gx, gy).containsEnemy()
							&& !map.getGridSquare(gx, gy).containsAlly()) {
						canvas.drawRect(squareRect, blockPaint);
					} else if (map.checkSquareForBlocksShips(new GridPoint(gx, gy))
							&& !map.getGridSquare(gx, gy).checkForContainsBigShip()
							&& !map.getGridSquare(gx, gy).containsEnemy()
							&& !map.getGridSquare(gx, gy).containsAlly()) {
						canvas.drawRect(squareRect, blockPaint);
					} else if (map.getGridSquare(gx, gy).containsObjective()) {
						canvas.drawRect(squareRect, objectivePaint);
					}

					int centerX = (gx - mapBuffer)*cell + left + cell/2;
					int centerY = (gy - mapBuffer)*cell + cell + cell/2;
					// Only one circle is drawn per square: the player takes precedence over an
					// enemy, and an enemy over an ally.
					if (player.getMapGridLocation().getX() == gx && player.getMapGridLocation().getY() == gy) {
						canvas.drawCircle(centerX, centerY, cell/2, playerPaint);
					} else if (map.getGridSquare(gx, gy).containsEnemy()) {
						canvas.drawCircle(centerX, centerY, cell/2, enemyPaint);
					} else if (map.getGridSquare(gx, gy).containsAlly()) {
						canvas.drawCircle(centerX, centerY, cell/2, allyPaint);
					}
				}
			}
			// The border is drawn last so that it sits over the grid. Its bottom edge matches the
			// bottom of the filled rectangle drawn earlier.
			canvas.drawBitmap(mapBorder, screenWidth/2 - mapBorder.getWidth()/2,
					-mapBorder.getHeight() + (mapHeight - mapBuffer*2 + 3)*cell + 2, new Paint());
		}

		private void drawMultilineText(String text, int x, int y, Paint paint, Canvas canvas) {
			int offset = 0;
			String[] lines = text.split("\n");
			Rect bounds = new Rect();
			// "Ig" spans both ascender and descender height. With a bounds height of 20, lines are
			// spaced 24 pixels apart.
			paint.getTextBounds("Ig", 0, 2, bounds);
			int lineHeight = (int) (bounds.height() * 1.2);
			for (String line : lines) {
				canvas.drawText(line, x, y + offset, paint);
				offset += lineHeight;
			}
		}

		private void dropMine() {
			// A new mine is allowed only while fewer than maxPlayerMines are deployed. With a cap
			// of 0, none can be dropped.
			if (player.deployedMines.size() < maxPlayerMines) {
				player.actionDropMine();
			}
		}

        private void fireBomb(Point p, double rotation) {
			float dx = player.getHeading().getX();
			float dy = player.getHeading().getY();

			Point playerLoc = player.getXYpoint();

			// rotate the launch offset into the player's frame
			p.set((int) (p.x*dx - p.y*dy) + playerLoc.x, (int) (p.y*dx + p.x*dy) + playerLoc.y);
			BasicEntity b = new BasicEntity("bomb_player", map, player.getMapGridLocation(), p, gameContext);
			// This rotates the player's heading by rotation radians. A rotation of 0 leaves it
			// unchanged.
			float hx = (float) (dx * Math.cos(rotation) - dy * Math.sin(rotation));
			float hy = (float) (dx * Math.sin(rotation) + dy * Math.cos(rotation));
			b.setHeading(new Heading(hx, hy));
			dx = player.getVelocityHeading().getX();
			dy = player.getVelocityHeading().getY();
			float vel = b.getVelocity();
			b.setVelocity(vel);
			// The player's motion is multiplied by 0, so the bomb does not inherit it. The vector
			// has length vel and is not a unit heading.
			b.setVelocityHeading(new Heading((0f*dx+vel*hx), (0f*dy+vel*hy)));
			
			map.addEntityToGrid(b);
			// A copy of p is passed, so the flash never shares the Point used by the projectile.
			playerMuzzleFlash(new Point(p), new Heading(hx, hy), rotation);
		}
		
		private void fireClusterMissile(Point p, double rotation) {
			float dx = player.getHeading().getX();
			float dy = player.getHeading().getY();

			Point playerLoc = player.getXYpoint();

			p.set((int) (p.x*dx - p.y*dy) + playerLoc.x, (int) (p.y*dx + p.x*dy) + playerLoc.y);
			float hx = (float) (dx * Math.cos(rotation) - dy * Math.sin(rotation));
			float hy = (float) (dx * Math.sin(rotation) + dy * Math.cos(rotation));
			for (int i=0; i<3; i++) {
				BasicEntity b = new BasicEntity("cluster_missile_player", map, player.getMapGridLocation(), p, gameContext);
				b.setHeading(new Heading(hx, hy));
				player.getVelocityHeading().getX();
				player.getVelocityHeading().getY();
				player.getVelocity();
				b.getVelocity();
				// Cluster speed is fixed at 1 whatever the player's speed.
				b.setVelocity(1f);

				// missiles fan out in steps of PI/8 around the firing direction
				double spread = rotation - Math.PI/8 + i*Math.PI/8;
				float vx = (float) (dx * Math.cos(spread) - dy * Math.sin(spread));
				float vy = (float) (dx * Math.sin(spread) + dy * Math.cos(spread));

				b.setVelocityHeading(new Heading(vx, vy));
				// Each missile's frame is updated before it is added to the grid.
				b.updateFrame();
				
				// Missiles take on the player's alliances. The homing and ion missiles get theirs
				// only after being added to the grid.
				if (player.getAlliedWithSV()) { b.setAlliedWithSV(); }
				if (player.getAlliedWithVC()) { b.setAlliedWithVC(); }
				if (player.getAlliedWithRF()) { b.setAlliedWithRF(); }
				if (player.getAlliedWithPR()) { b.setAlliedWithPR(); }
				
				map.addEntityToGrid(b);
				
			}
			playerMuzzleFlash(new Point(p), new Heading(hx, hy), rotation);
		}
		
		private void fireHomingMissile(Point p, double rotation) {
			float dx = player.getHeading().getX();
			float dy = player.getHeading().getY();

			Point playerLoc = player.getXYpoint();

			p.set((int) (p.x*dx - p.y*dy) + playerLoc.x, (int) (p.y*dx + p.x*dy) + playerLoc.y);
			BasicEntity b = new BasicEntity("homing_missile_player", map, player.getMapGridLocation(), p, gameContext);
			float hx = (float) (dx * Math.cos(rotation) - dy * Math.sin(rotation));
			float hy = (float) (dx * Math.sin(rotation) + dy * Math.cos(rotation));
			b.setHeading(new Heading(hx, hy));
			dx = player.getVelocityHeading().getX();
			dy = player.getVelocityHeading().getY();
			float pvel = player.getVelocity();
			float vel = b.getVelocity();
			// The speed is the length of the missile's own velocity plus the player's velocity.
			// The direction, however, stays (hx,hy), so the player's drift changes only how fast
			// the missile goes.
			b.setVelocity((float) Math.sqrt((hx*vel+dx*pvel)*(hx*vel+dx*pvel)+(hy*vel+dy*pvel)*(hy*vel+dy*pvel)));
			b.setVelocityHeading(new Heading(hx, hy));

			map.addEntityToGrid(b);
			
			if (player.getAlliedWithSV()) { b.setAlliedWithSV(); }
			if (player.getAlliedWithVC()) { b.setAlliedWithVC(); }
			if (player.getAlliedWithRF()) { b.setAlliedWithRF(); }
			if (player.getAlliedWithPR()) { b.setAlliedWithPR(); }

			playerMuzzleFlash(new Point(p), new Heading(hx, hy), rotation);
		}
		
		private void fireIonMissile(Point p, double rotation) {
			float dx = player.getHeading().getX();
			float dy = player.getHeading().getY();

			Point playerLoc = player.getXYpoint();

			p.set((int) (p.x*dx - p.y*dy) + playerLoc.x, (int) (p.y*dx + p.x*dy) + playerLoc.y);
			BasicEntity b = new BasicEntity("ion_missile_player", map, player.getMapGridLocation(), p, gameContext);
			float hx = (float) (dx * Math.cos(rotation) - dy * Math.sin(rotation));
			float hy = (float) (dx * Math.sin(rotation) + dy * Math.cos(rotation));
			b.setHeading(new Heading(hx, hy));
			dx = player.getVelocityHeading().getX();
			dy = player.getVelocityHeading().getY();
			float pvel = player.getVelocity();
			float vel = b.getVelocity();
			b.setVelocity((float) Math.sqrt((hx*vel+dx*pvel)*(hx*vel+dx*pvel)+(hy*vel+dy*pvel)*(hy*vel+dy*pvel)));
			b.setVelocityHeading(new Heading(hx, hy));

			map.addEntityToGrid(b);
			
			if (player.getAlliedWithSV()) { b.setAlliedWithSV(); }
			if (player.getAlliedWithVC()) { b.setAlliedWithVC(); }
			if (player.getAlliedWithRF()) { b.setAlliedWithRF(); }
			if (player.getAlliedWithPR()) { b.setAlliedWithPR(); }
			
			playerMuzzleFlash(new Point(p), new Heading(hx, hy), rotation);
		}
		
		private void fireBuckshot(Point p, double rotation) {
			DiceRoller dr = new DiceRoller(1,3);
			float dx = player.getHeading().getX();
			float dy = player.getHeading().getY();

			Point playerLoc = player.getXYpoint();

			p.set((int) (p.x*dx - p.y*dy) + playerLoc.x, (int) (p.y*dx + p.x*dy) + playerLoc.y);

			for (int i=0; i<3; i++) {
				// each pellet gets its own spread angle plus a small random jitter
				double spread = rotation + Math.toRadians(i*7-10+dr.rollTotal());
				BasicEntity b = new BasicEntity("buckshot_player", map, player.getMapGridLocation(), p, gameContext);
				float hx = (float) (dx * Math.cos(spread) - dy * Math.sin(spread));
				float hy = (float) (dx * Math.sin(spread) + dy * Math.cos(spread));
				b.setHeading(new Heading(hx, hy));
				float vdx = player.getVelocityHeading().getX();
				float vdy = player.getVelocityHeading().getY();
				float pvel = player.getVelocity();
				float vel = b.getVelocity();

				b.setVelocity((float) Math.sqrt((hx*vel+vdx*pvel)*(hx*vel+vdx*pvel)+(hy*vel+vdy*pvel)*(hy*vel+vdy*pvel)));
				// This is the unnormalised sum of the two velocities, so its length equals the
				// speed set just above.
				b.setVelocityHeading(new Heading((hx*vel+vdx*pvel),(hy*vel+vdy*pvel)));
				
				map.addEntityToGrid(b);
				
				// Only the middle pellet triggers the muzzle flash, so there is one flash per
				// shot.
				if (i==1) {
					playerMuzzleFlash(new Point(p), new Heading(hx, hy), rotation);
				}
			}
			
		}
		
		private void fireCannon(Point p, double rotation) {
			float dx = player.getHeading().getX();
			float dy = player.getHeading().getY();

			Point playerLoc = player.getXYpoint();

			p.set((int) (p.x*dx - p.y*dy) + playerLoc.x, (int) (p.y*dx + p.x*dy) + playerLoc.y);
			BasicEntity b = new BasicEntity("cannon_shot_player", map, player.getMapGridLocation(), p, gameContext);
			float hx = (float) (dx * Math.cos(rotation) - dy * Math.sin(rotation));
			float hy = (float) (dx * Math.sin(rotation) + dy * Math.cos(rotation));
			b.setHeading(new Heading(hx, hy));
			dx = player.getVelocityHeading().getX();
			dy = player.getVelocityHeading().getY();
			float pvel = player.getVelocity();
			float vel = b.getVelocity();
			// projectile velocity is its own speed plus the player's current velocity
			b.setVelocity((float) Math.sqrt((hx*vel+dx*pvel)*(hx*vel+dx*pvel)+(hy*vel+dy*pvel)*(hy*vel+dy*pvel)));
			b.setVelocityHeading(new Heading((hx*vel+dx*pvel),(hy*vel+dy*pvel)));
			
			map.addEntityToGrid(b);
			playerMuzzleFlash(new Point(p), new Heading(hx, hy), rotation);
		}

	}
}
