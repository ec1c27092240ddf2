package evrotra.apps.p7ghoul.evrotra;
import android.graphics.Bitmap;
import android.graphics.Point;

/**
 * A map entity described by its sprite, size, center, draw layer and motion values. Each
 * setVariables method fills these for one background tile and marks the map squares under it as
 * blocking. All of them read map and mapGridLocation and write into xyGridLocation without a null
 * check, so these must be set beforehand.
 */
public class BasicEntity
{
	private boolean isTouchable;
	private boolean explodesOnImpact;
	private Point xyGridLocation;
	private Bitmap spritesheet;
	private int width;
	private int height;
	private int xCenter;
	private int yCenter;
	private int layer;
	/**
	 * Background tiles leave this false; their blocking lives in the map squares they mark
	 * instead.
	 */
	private boolean blocksMovement;
	private boolean hasLifespan;
	private GridMap map;
	/**
	 * Footprint offsets are only ever added to this square, so it is the top-left corner of every
	 * blocking pattern.
	 */
	private GridPoint mapGridLocation;
	private boolean emitsTrail;
	private float turnSpeed;
	private float velocity;
	private float maxSpeed;
	private float acceleration;

	/*
	 * Background variable defaults
	 */
		private void setVariables_bg_gy_sungod()
		{
			/* basic defaults for all background tiles */
			isTouchable = false;
			hasLifespan = false;
			explodesOnImpact = false;
			// The sprite must load before width and height are read from it, and those in turn
			// feed the center and the footprint size.
			spritesheet = loadBitmap("bg_gy_sungod");
			layer = 0;
			blocksMovement = false;
			emitsTrail = false;
			width = spritesheet.getWidth();
			height = spritesheet.getHeight();
			xCenter = (width / 2);
			yCenter = (height / 2);
			// Zero speed, acceleration and turn rate keep background tiles stationary.
			turnSpeed = 0;
			velocity = 0;
			maxSpeed = 0;
			acceleration = 0;
			// The Point is written in place, not replaced, so it must already exist. The anchor
			// starts at the sprite center, so a 64x48 sprite gives 32,24.
			xyGridLocation.x = xCenter;
			xyGridLocation.y = yCenter;
			/*
			 * Every map square covered by the sprite blocks movement.
			 */
			int mapWidth = width / map.getGridSize();
			// Integer division drops partial squares, so a sprite edge that does not fill a whole
			// square never blocks. For example, a 100-pixel-wide sprite on a 32-pixel grid gives 3
			// columns and leaves the last 4 pixels open. A sprite narrower than one square blocks
			// nothing, and a grid size of zero throws ArithmeticException.
			int mapHeight = height / map.getGridSize();
			for (int x = 0; x < mapWidth; x++)
			{
				for (int y = 0; y < mapHeight; y++)
				{
					// Squares are only ever set to block, never cleared, so overlapping tiles keep
					// each other's blocking.
					map.getGridSquare(mapGridLocation.getX() + x, mapGridLocation.getY() + y).setBlocksMovement(true);
				}
			}
		}
		/**
		 * siloNum is appended to the bitmap name unchecked, so it must name an existing large silo
		 * sprite; there is no default as with forts and docks. The plus shape is fixed at 3x3
		 * whatever the sprite size, and with no map-size check all nine squares must lie inside
		 * the map.
		 */
		private void setVariables_bg_ms_large_silo(int siloNum)
		{
			/* basic defaults for all background tiles */
			isTouchable = false;
			hasLifespan = false;
			explodesOnImpact = false;
			spritesheet = loadBitmap("bg_ms_large_silo_" + siloNum);
			layer = 0;
			blocksMovement = false;
			emitsTrail = false;
			width = spritesheet.getWidth();
			height = spritesheet.getHeight();
			xCenter = (width / 2);
			yCenter = (height / 2);
			turnSpeed = 0;
			velocity = 0;
			maxSpeed = 0;
			acceleration = 0;
			xyGridLocation.x = xCenter;
			xyGridLocation.y = yCenter;
			/*
			 * Large silo - blocks a plus shape inside a 3x3 area.
			 *
			 *         |---|---|---|
			 * 0:      |   | 1 |   |
			 * 1:      | 1 | 1 | 1 |
			 * 2:      |   | 1 |   |
			 *         |---|---|---|
			 *          0   1   2    <--
			 */
			map.getGridSquare(mapGridLocation.getX() + 1, mapGridLocation.getY() + 0).setBlocksMovement(true);

			map.getGridSquare(mapGridLocation.getX() + 0, mapGridLocation.getY() + 1).setBlocksMovement(true);
			map.getGridSquare(mapGridLocation.getX() + 1, mapGridLocation.getY() + 1).setBlocksMovement(true);
			map.getGridSquare(mapGridLocation.getX() + 2, mapGridLocation.getY() + 1).setBlocksMovement(true);

			map.getGridSquare(mapGridLocation.getX() + 1, mapGridLocation.getY() + 2).setBlocksMovement(true);
		}
		/**
		 * The footprint reaches column 7 and row 4 whatever the sprite size, and column 0 and row
		 * 0 never block. No map-size check is made, so that 8x5 area must fit inside the map.
		 */
		private void setVariables_bg_ms_processing_plant()
		{
			/* basic defaults for all background tiles */
			isTouchable = false;
			hasLifespan = false;
			explodesOnImpact = false;
			spritesheet = loadBitmap("bg_ms_processing_plant");
			layer = 0;
			blocksMovement = false;
			emitsTrail = false;
			width = spritesheet.getWidth();
			height = spritesheet.getHeight();
			xCenter = (width / 2);
			yCenter = (height / 2);
			turnSpeed = 0;
			velocity = 0;
			maxSpeed = 0;
			acceleration = 0;
			// Unlike the plain center anchor, this tile shifts its anchor 20 pixels right and 40
			// down. The other offset tiles do the same with their own fixed numbers.
			xyGridLocation.x = (xCenter + 20);
			xyGridLocation.y = (yCenter + 40);
			/*
			 * Processing Plant - blocks columns 2 to 7 of rows 1 to 4,
			 * plus column 1 of rows 3 and 4.
			 */
			for (int x = 2; x <= 7; x++)
			{
				for (int y = 1; y <= 4; y++)
					map.getGridSquare(mapGridLocation.getX() + x, mapGridLocation.getY() + y).setBlocksMovement(true);
			}
			map.getGridSquare(mapGridLocation.getX() + 1, mapGridLocation.getY() + 3).setBlocksMovement(true);
			map.getGridSquare(mapGridLocation.getX() + 1, mapGridLocation.getY() + 4).setBlocksMovement(true);
		}
		/**
		 * Every small silo blocks exactly the one square at mapGridLocation, independent of its
		 * sprite size. The versions differ only in sprite and anchor offset.
		 */
		private void setVariables_bg_ms_small_silo_1()
		{
			/* basic defaults for all background tiles */
			isTouchable = false;
			hasLifespan = false;
			explodesOnImpact = false;
			spritesheet = loadBitmap("bg_ms_small_silo_1");
			layer = 0;
			blocksMovement = false;
			emitsTrail = false;
			width = spritesheet.getWidth();
			height = spritesheet.getHeight();
			xCenter = (width / 2);
			yCenter = (height / 2);
			turnSpeed = 0;
			velocity = 0;
			maxSpeed = 0;
			acceleration = 0;
			xyGridLocation.x = (xCenter - 20);
			xyGridLocation.y = (yCenter - 10);
			/*
			 * Small silo, version 1 - blocks a single square.
			 */
			map.getGridSquare(mapGridLocation.getX() + 0, mapGridLocation.getY() + 0).setBlocksMovement(true);
		}
		private void setVariables_bg_ms_small_silo_2()
		{
			/* basic defaults for all background tiles */
			isTouchable = false;
			hasLifespan = false;
			explodesOnImpact = false;
			spritesheet = loadBitmap("bg_ms_small_silo_2");
			layer = 0;
			blocksMovement = false;
			emitsTrail = false;
			width = spritesheet.getWidth();
			height = spritesheet.getHeight();
			xCenter = (width / 2);
			yCenter = (height / 2);
			turnSpeed = 0;
			velocity = 0;
			maxSpeed = 0;
			acceleration = 0;
			xyGridLocation.x = (xCenter - 10);
			xyGridLocation.y = yCenter;
			/*
			 * Small silo, version 2 - blocks a single square.
			 */
			map.getGridSquare(mapGridLocation.getX() + 0, mapGridLocation.getY() + 0).setBlocksMovement(true);
		}
		private void setVariables_bg_ms_small_silo_3()
		{
			/* basic defaults for all background tiles */
			isTouchable = false;
			hasLifespan = false;
			explodesOnImpact = false;
			spritesheet = loadBitmap("bg_ms_small_silo_3");
			layer = 0;
			blocksMovement = false;
			emitsTrail = false;
			width = spritesheet.getWidth();
			height = spritesheet.getHeight();
			xCenter = (width / 2);
			yCenter = (height / 2);
			turnSpeed = 0;
			velocity = 0;
			maxSpeed = 0;
			acceleration = 0;
			xyGridLocation.x = (xCenter - 20);
			xyGridLocation.y = (yCenter - 20);
			/*
			 * Small silo, version 3 - blocks a single square.
			 */
			map.getGridSquare(mapGridLocation.getX() + 0, mapGridLocation.getY() + 0).setBlocksMovement(true);
		}
		private void setVariables_bg_ms_small_silo_4()
		{
			/* basic defaults for all background tiles */
			isTouchable = false;
			hasLifespan = false;
			explodesOnImpact = false;
			spritesheet = loadBitmap("bg_ms_small_silo_4");
			layer = 0;
			blocksMovement = false;
			emitsTrail = false;
			width = spritesheet.getWidth();
			height = spritesheet.getHeight();
			xCenter = (width / 2);
			yCenter = (height / 2);
			turnSpeed = 0;
			velocity = 0;
			maxSpeed = 0;
			acceleration = 0;
			xyGridLocation.x = (xCenter - 20);
			xyGridLocation.y = (yCenter - 20);
			/*
			 * Small silo, version 4 - blocks a single square.
			 */
			map.getGridSquare(mapGridLocation.getX() + 0, mapGridLocation.getY() + 0).setBlocksMovement(true);
		}
		private void setVariables_bg_ms_small_silo_5()
		{
			/* basic defaults for all background tiles */
			isTouchable = false;
			hasLifespan = false;
			explodesOnImpact = false;
			spritesheet = loadBitmap("bg_ms_small_silo_5");
			layer = 0;
			blocksMovement = false;
			emitsTrail = false;
			width = spritesheet.getWidth();
			height = spritesheet.getHeight();
			xCenter = (width / 2);
			yCenter = (height / 2);
			turnSpeed = 0;
			velocity = 0;
			maxSpeed = 0;
			acceleration = 0;
			xyGridLocation.x = xCenter;
			xyGridLocation.y = (yCenter + 10);
			/*
			 * Small silo, version 5 - blocks a single square.
			 */
			map.getGridSquare(mapGridLocation.getX() + 0, mapGridLocation.getY() + 0).setBlocksMovement(true);
		}
		private void setVariables_bg_ms_small_silo_6()
		{
			/* basic defaults for all background tiles */
			isTouchable = false;
			hasLifespan = false;
			explodesOnImpact = false;
			spritesheet = loadBitmap("bg_ms_small_silo_6");
			layer = 0;
			blocksMovement = false;
			emitsTrail = false;
			width = spritesheet.getWidth();
			height = spritesheet.getHeight();
			xCenter = (width / 2);
			yCenter = (height / 2);
			turnSpeed = 0;
			velocity = 0;
			maxSpeed = 0;
			acceleration = 0;
			xyGridLocation.x = xCenter;
			xyGridLocation.y = (yCenter + 10);
			/*
			 * Small silo, version 6 - blocks a single square.
			 */
			map.getGridSquare(mapGridLocation.getX() + 0, mapGridLocation.getY() + 0).setBlocksMovement(true);
		}
		private void setVariables_bg_pg_forts(int number)
		{
			/* basic defaults for all background tiles */
			isTouchable = false;
			hasLifespan = false;
			explodesOnImpact = false;
			// Any number other than 1 to 4 falls back to fort 1's sprite, but it matches none of
			// the blocking branches below, so such a fort blocks no square at all.
			if (number == 1)
				spritesheet = loadBitmap("bg_pg_forts_1");
			else if (number == 2)
				spritesheet = loadBitmap("bg_pg_forts_2");
			else if (number == 3)
				spritesheet = loadBitmap("bg_pg_forts_3");
			else if (number == 4)
				spritesheet = loadBitmap("bg_pg_forts_4");
			else
				spritesheet = loadBitmap("bg_pg_forts_1");
			layer = 0;
			blocksMovement = false;
			emitsTrail = false;
			width = spritesheet.getWidth();
			height = spritesheet.getHeight();
			xCenter = (width / 2);
			yCenter = (height / 2);
			turnSpeed = 0;
			velocity = 0;
			maxSpeed = 0;
			acceleration = 0;
			xyGridLocation.x = xCenter;
			xyGridLocation.y = yCenter;
			int mapWidth = (width / map.getGridSize());
			int mapHeight = (height / map.getGridSize());
			if (number == 1)
			{
				/*
				 * Fort 1 - every covered square blocks.
				 */
				for (int x = 0; x < mapWidth; x++)
				{
					for (int y = 0; y < mapHeight; y++)
						map.getGridSquare(mapGridLocation.getX() + x, mapGridLocation.getY() + y).setBlocksMovement(true);
				}
			}
			else if (number == 2)
			{
				/*
				 * Fort 2 - every covered square blocks.
				 */
				for (int x = 0; x < mapWidth; x++)
				{
					for (int y = 0; y < mapHeight; y++)
						map.getGridSquare(mapGridLocation.getX() + x, mapGridLocation.getY() + y).setBlocksMovement(true);
				}
			}
			else if (number == 3)
			{
				/*
				 * Fort 3 - every covered square blocks.
				 */
				for (int x = 0; x < mapWidth; x++)
				{
					for (int y = 0; y < mapHeight; y++)
						map.getGridSquare(mapGridLocation.getX() + x, mapGridLocation.getY() + y).setBlocksMovement(true);
				}
			}
			else if (number == 4)
			{
				/*
				 * Fort 4 - only the second row blocks.
				 */
				for (int x = 0; x < mapWidth; x++)
				{
					for (int y = 0; y < mapHeight; y++)
					{
						// Only row 1 is blocked, so a sprite less than two squares tall leaves
						// this fort with no blocking square.
						if (y == 1)
							map.getGridSquare(mapGridLocation.getX() + x, mapGridLocation.getY() + y).setBlocksMovement(true);
					}
				}
			}
		}
		private void setVariables_bg_pg_circlecity()
		{
			/* basic defaults for all background tiles */
			isTouchable = false;
			hasLifespan = false;
			explodesOnImpact = false;
			spritesheet = loadBitmap("bg_pg_circlecity");
			layer = 0;
			blocksMovement = false;
			emitsTrail = false;
			width = spritesheet.getWidth();
			height = spritesheet.getHeight();
			xCenter = (width / 2);
			yCenter = (height / 2);
			turnSpeed = 0;
			velocity = 0;
			maxSpeed = 0;
			acceleration = 0;
			xyGridLocation.x = xCenter;
			xyGridLocation.y = yCenter;
			/*
			 * City
			 * 
			 *         |---|---|---|---|---|---|
			 *         |   |   | 1 | 1 |   |   |
			 *         |---|---|---|---|---|---|
			 *         |   | 1 | 1 | 1 | 1 |   |
			 *         |---|---|---|---|---|---|
			 *         | 1 | 1 | 1 | 1 | 1 | 1 |
			 *         |---|---|---|---|---|---|
			 *         | 1 | 1 | 1 | 1 | 1 | 1 |
			 *         |---|---|---|---|---|---|
			 *         |   | 1 | 1 | 1 | 1 |   |
			 *         |---|---|---|---|---|---|
			 *         |   |   | 1 | 1 |   |   |
			 *         |---|---|---|---|---|---|
			 *          0   1   2   3   4   5   <--
			 */
			for (int x = 0; x < 6; x++)
			{
				// The pattern is a fixed 6x6 block whatever the sprite size. Squares past the far
				// map edges are skipped, so a city placed near an edge is clipped. Only those
				// upper bounds are tested, so mapGridLocation must not be negative.
				for (int y = 0; y < 6; y++)
				{
			        /*
			         * NOTE: Prevent ArrayOutOfBoundsException
			         */
					if (((mapGridLocation.getX() + x) < map.getMapSize().getX()) && ((mapGridLocation.getY() + y) < map.getMapSize().getY()))
					{
						if (y == 0)
						{
							if ((x == 2) || (x == 3))
								map.getGridSquare(mapGridLocation.getX() + x, mapGridLocation.getY() + y).setBlocksMovement(true);
						}
						if (y == 1)
						{
							if ((x >= 1) && (x <= 4))
								map.getGridSquare(mapGridLocation.getX() + x, mapGridLocation.getY() + y).setBlocksMovement(true);
						}
						if (y == 2)
							map.getGridSquare(mapGridLocation.getX() + x, mapGridLocation.getY() + y).setBlocksMovement(true);
						if (y == 3)
							map.getGridSquare(mapGridLocation.getX() + x, mapGridLocation.getY() + y).setBlocksMovement(true);
						if (y == 4)
						{
							if ((x >= 1) && (x <= 4))
								map.getGridSquare(mapGridLocation.getX() + x, mapGridLocation.getY() + y).setBlocksMovement(true);
						}
						if (y == 5)
						{
							if ((x == 2) || (x == 3))
								map.getGridSquare(mapGridLocation.getX() + x, mapGridLocation.getY() + y).setBlocksMovement(true);
						}
					}
				}
			}
		}
		private void setVariables_bg_pg_sidewayscirclecity()
		{
			/* basic defaults for all background tiles */
			isTouchable = false;
			hasLifespan = false;
			explodesOnImpact = false;
			spritesheet = loadBitmap("bg_pg_sidewayscirclecity");
			layer = 0;
			blocksMovement = false;
			emitsTrail = false;
			width = spritesheet.getWidth();
			height = spritesheet.getHeight();
			xCenter = (width / 2);
			yCenter = (height / 2);
			turnSpeed = 0;
			velocity = 0;
			maxSpeed = 0;
			acceleration = 0;
			xyGridLocation.x = xCenter;
			xyGridLocation.y = yCenter;
			/*
			 * Sideways City
			 * 
			 *         |---|---|---|
			 *         |   |   | 1 |
			 *         |---|---|---|
			 *         |   | 1 | 1 |
			 *         |---|---|---|
			 *         | 1 | 1 | 1 |
			 *         |---|---|---|
			 *         | 1 | 1 | 1 |
			 *         |---|---|---|
			 *         |   | 1 | 1 |
			 *         |---|---|---|
			 *         |   | 1 |   |
			 *         |---|---|---|
			 *          0   1   2   <--
			 */
			int mapWidth = (width / map.getGridSize());
			int mapHeight = (height / map.getGridSize());
			// Here the loop runs over the sprite's covered squares, while the pattern only names
			// columns 0 to 2 and rows 0 to 5. Extra covered squares stay open, and a smaller
			// sprite cuts the pattern short.
			for (int x = 0; x < mapWidth; x++)
			{
				for (int y = 0; y < mapHeight; y++)
				{
			        // Same far-edge check as the circle city, so squares off the map are skipped
			        // rather than marked.
			        if (((mapGridLocation.getX() + x) < map.getMapSize().getX()) && ((mapGridLocation.getY() + y) < map.getMapSize().getY()))
			        {
						if (y == 0)
						{
							if (x == 2)
								map.getGridSquare(mapGridLocation.getX() + x, mapGridLocation.getY() + y).setBlocksMovement(true);
						}
						if (y == 1)
						{
							if ((x == 1) || (x == 2))
								map.getGridSquare(mapGridLocation.getX() + x, mapGridLocation.getY() + y).setBlocksMovement(true);
						}
						if ((y == 2) || (y == 3))
						{
							if ((x >= 0) && (x <= 2))
								map.getGridSquare(mapGridLocation.getX() + x, mapGridLocation.getY() + y).setBlocksMovement(true);
						}
						if (y == 4)
						{
							if ((x == 1) || (x == 2))
								map.getGridSquare(mapGridLocation.getX() + x, mapGridLocation.getY() + y).setBlocksMovement(true);
						}
						if (y == 5)
						{
							if (x == 1)
								map.getGridSquare(mapGridLocation.getX() + x, mapGridLocation.getY() + y).setBlocksMovement(true);
						}
			        }
				}
			}
		}
		private void setVariables_bg_pg_tiltedcirclecity()
		{
			/* basic defaults for all background tiles */
			isTouchable = false;
			hasLifespan = false;
			explodesOnImpact = false;
			spritesheet = loadBitmap("bg_pg_tiltedcirclecity");
			layer = 0;
			blocksMovement = false;
			emitsTrail = false;
			width = spritesheet.getWidth();
			height = spritesheet.getHeight();
			xCenter = (width / 2);
			yCenter = (height / 2);
			turnSpeed = 0;
			velocity = 0;
			maxSpeed = 0;
			acceleration = 0;
			xyGridLocation.x = xCenter;
			xyGridLocation.y = yCenter;
			/*
			 * City
			 * 
			 *         |---|---|---|---|---|---|
			 *         |   |   | 1 | 1 |   |   |
			 *         |---|---|---|---|---|---|
			 *         | 1 | 1 | 1 | 1 | 1 | 1 |
			 *         |---|---|---|---|---|---|
			 *         | 1 | 1 | 1 | 1 | 1 | 1 |
			 *         |---|---|---|---|---|---|
			 *         | 1 | 1 | 1 | 1 | 1 | 1 |
			 *         |---|---|---|---|---|---|
			 *         |   |   | 1 | 1 |   |   |
			 *         |---|---|---|---|---|---|
			 *          0   1   2   3   4   5   <--
			 */
			for (int x = 0; x < 6; x++)
			{
				// Five rows, not six: rows 1 to 3 are full, and rows 0 and 4 block only the middle
				// two columns.
				for (int y = 0; y < 5; y++)
				{
			        /*
			         * NOTE: Prevent ArrayOutOfBoundsException
			         */
					if (((mapGridLocation.getX() + x) < map.getMapSize().getX()) && ((mapGridLocation.getY() + y) < map.getMapSize().getY()))
					{
						if (y == 0)
						{
							if ((x == 2) || (x == 3))
								map.getGridSquare(mapGridLocation.getX() + x, mapGridLocation.getY() + y).setBlocksMovement(true);
						}
						if (y == 1)
							map.getGridSquare(mapGridLocation.getX() + x, mapGridLocation.getY() + y).setBlocksMovement(true);
						if (y == 2)
							map.getGridSquare(mapGridLocation.getX() + x, mapGridLocation.getY() + y).setBlocksMovement(true);
						if (y == 3)
							map.getGridSquare(mapGridLocation.getX() + x, mapGridLocation.getY() + y).setBlocksMovement(true);
						if (y == 4)
						{
							if ((x == 2) || (x == 3))
								map.getGridSquare(mapGridLocation.getX() + x, mapGridLocation.getY() + y).setBlocksMovement(true);
						}
					}
				}
			}
		}
		private void setVariables_bg_pg_wall_city()
		{
			/* basic defaults for all background tiles */
			isTouchable = false;
			hasLifespan = false;
			explodesOnImpact = false;
			spritesheet = loadBitmap("bg_pg_wall_city");
			layer = 0;
			blocksMovement = false;
			emitsTrail = false;
			width = spritesheet.getWidth();
			height = spritesheet.getHeight();
			xCenter = (width / 2);
			yCenter = (height / 2);
			turnSpeed = 0;
			velocity = 0;
			maxSpeed = 0;
			acceleration = 0;
			xyGridLocation.x = xCenter;
			xyGridLocation.y = yCenter;
			/*
			 * Wall Ruins City - the first two rows block only columns 1 and 2,
			 * every later row blocks completely.
			 */
			int mapWidth = (width / map.getGridSize());
			int mapHeight = (height / map.getGridSize());
			for (int x = 0; x < mapWidth; x++)
			{
				for (int y = 0; y < mapHeight; y++)
				{
			        if (((mapGridLocation.getX() + x) < map.getMapSize().getX()) && ((mapGridLocation.getY() + y) < map.getMapSize().getY()))
			        {
						// Only the top two rows are partial, so every row below them blocks fully
						// and the blocked area grows with the sprite's height.
						if (y <= 1)
						{
							if ((x == 1) || (x == 2))
								map.getGridSquare(mapGridLocation.getX() + x, mapGridLocation.getY() + y).setBlocksMovement(true);
						}
						else if (y >= 2)
							map.getGridSquare(mapGridLocation.getX() + x, mapGridLocation.getY() + y).setBlocksMovement(true);
			        }
				}
			}
		}
		private void setVariables_bg_pg_docks(int number)
		{
			/* basic defaults for all background tiles */
			isTouchable = false;
			hasLifespan = false;
			explodesOnImpact = false;
			// As with the forts, numbers other than 1 to 3 show docks 1's sprite yet block
			// nothing, because no branch below handles them.
			if (number == 1)
				spritesheet = loadBitmap("bg_pg_docks_1");
			else if (number == 2)
				spritesheet = loadBitmap("bg_pg_docks_2");
			else if (number == 3)
				spritesheet = loadBitmap("bg_pg_docks_3");
			else
				spritesheet = loadBitmap("bg_pg_docks_1");
			layer = 0;
			blocksMovement = false;
			emitsTrail = false;
			width = spritesheet.getWidth();
			height = spritesheet.getHeight();
			xCenter = (width / 2);
			yCenter = (height / 2);
			turnSpeed = 0;
			velocity = 0;
			maxSpeed = 0;
			acceleration = 0;
			xyGridLocation.x = xCenter;
			xyGridLocation.y = yCenter;
			int mapWidth = (width / map.getGridSize());
			int mapHeight = (height / map.getGridSize());
			if (number == 1)
			{
				/*
				 * Docks 1 - row 0 blocks columns 2 to 3, row 1 columns 0 to 3,
				 * row 2 columns 0 to 1.
				 */
				for (int x = 0; x < mapWidth; x++)
				{
					// Rows past 2 and columns past 3 never block, and the full pattern needs the
					// sprite to cover at least 4 columns and 3 rows. Unlike the city tiles, this
					// has no map-size check, so the footprint must lie inside the map.
					for (int y = 0; y < mapHeight; y++)
					{
						if (y == 0)
						{
							if ((x >= 2) && (x <= 3))
								map.getGridSquare(mapGridLocation.getX() + x, mapGridLocation.getY() + y).setBlocksMovement(true);
						}
						if (y == 1)
						{
							if ((x >= 0) && (x <= 3))
								map.getGridSquare(mapGridLocation.getX() + x, mapGridLocation.getY() + y).setBlocksMovement(true);
						}
						if (y == 2)
						{
							if ((x >= 0) && (x <= 1))
								map.getGridSquare(mapGridLocation.getX() + x, mapGridLocation.getY() + y).setBlocksMovement(true);
						}
					}
				}
			}
			else if (number == 2)
			{
				/*
				 * Docks 2 - row 0 blocks columns 1 to 3, row 1 columns 1 to 2,
				 * row 2 columns 0 to 1.
				 */
				for (int x = 0; x < mapWidth; x++)
				{
					for (int y = 0; y < mapHeight; y++)
					{
						if (y == 0)
						{
							if ((x >= 1) && (x <= 3))
								map.getGridSquare(mapGridLocation.getX() + x, mapGridLocation.getY() + y).setBlocksMovement(true);
						}
						if (y == 1)
						{
							if ((x >= 1) && (x <= 2))
								map.getGridSquare(mapGridLocation.getX() + x, mapGridLocation.getY() + y).setBlocksMovement(true);
						}
						if (y == 2)
						{
							if ((x >= 0) && (x <= 1))
								map.getGridSquare(mapGridLocation.getX() + x, mapGridLocation.getY() + y).setBlocksMovement(true);
						}
					}
				}
			}
			else if (number == 3)
			{
				/*
				 * Docks 3
				 * 
				 *         |---|---|
				 *         | 1 | 1 |
				 *         |---|---| 
				 *         |   | 1 |
				 *         |---|---|
				 *         | 1 | 1 |
				 *         |---|---|
				 *         | 1 | 1 |
				 *         |---|---|
				 *          0   1    <--
				 */
				for (int x = 0; x < mapWidth; x++)
				{
					for (int y = 0; y < mapHeight; y++)
					{
						if (y == 0)
							map.getGridSquare(mapGridLocation.getX() + x, mapGridLocation.getY() + y).setBlocksMovement(true);
						if ((y == 1) && (x == 1))
							map.getGridSquare(mapGridLocation.getX() + x, mapGridLocation.getY() + y).setBlocksMovement(true);
						if (y == 2)
							map.getGridSquare(mapGridLocation.getX() + x, mapGridLocation.getY() + y).setBlocksMovement(true);
						if (y == 3)
							map.getGridSquare(mapGridLocation.getX() + x, mapGridLocation.getY() + y).setBlocksMovement(true);
					}
				}
			}
		}
}
