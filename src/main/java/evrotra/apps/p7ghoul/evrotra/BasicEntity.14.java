package evrotra.apps.p7ghoul.evrotra;

import android.graphics.Bitmap;
import android.graphics.Point;

/**
 * Scenery entity whose setVariables_ methods fill in every field for one named sprite and stamp
 * its blocking footprint into the shared GridMap. map, mapGridLocation and xyGridLocation must be
 * non-null before any of them runs, since each writes through all three.
 */
public class BasicEntity {
	
	// Spritesheet
	private Bitmap spritesheet;
	
	// Physical properties of this entity
	private int layer, width, height, xCenter, yCenter;
	
	/*
	 *  Grid placement and map access
	 *  	map gives this object access to the grid squares of its environment
	 *  	mapGridLocation is the entity's top-left position on the map grid
	 *  	xyGridLocation holds the entity's center position
	 */
	private GridMap map;
	private GridPoint mapGridLocation;
	/**
	 * The setup methods store the sprite's own half width and half height here. These are offsets
	 * inside the bitmap, not a map position.
	 */
	private Point xyGridLocation;
	
	// Movement
	private float turnSpeed, velocity, maxSpeed, acceleration;
	/**
	 * Stays false for all scenery set up here, because blocking is recorded per square on the map
	 * instead. Collision checks against these entities have to read the grid, not this flag.
	 */
	private boolean blocksMovement;
	
	// Properties
	private boolean isTouchable, hasLifespan, explodesOnImpact;
	
	// Visual effects
	private boolean emitsTrail;
		
	/**
	 * Blocking footprint by row of the sprite's grid cells. Row 0 blocks columns 2 and up, row 1
	 * columns 1 to 2, and rows 2 and 3 columns 0 to 2, while any lower rows stay open. Squares are
	 * only ever set to blocking here, never cleared, so overlapping entities add to each other's
	 * marks.
	 */
	private void setVariables_bg_pg_wall_city_tilted() {
		this.isTouchable = false;
		this.hasLifespan = false;
		this.explodesOnImpact = false;
		this.spritesheet = loadBitmap("bg_pg_wall_city_tilted");
		this.layer = 0;
		this.blocksMovement = false;
		this.emitsTrail = false;
		// The size is read after the bitmap is loaded, and the grid loop below depends on it.
		this.width = this.spritesheet.getWidth();
		this.height = this.spritesheet.getHeight();
		// Integer division drops the odd pixel, so a 97 px wide sprite gets xCenter 48.
		this.xCenter = this.width / 2;
		this.yCenter = this.height / 2;
		this.turnSpeed = 0;
		this.velocity = 0;
		this.maxSpeed = 0;
		this.acceleration = 0;
		
		this.xyGridLocation.x = xCenter;
		this.xyGridLocation.y = yCenter;
		
		// Let's determine which squares this wall actually occupies
		int x = this.width / map.getGridSize();
		// Both counts truncate, so a partial last column or row is never marked. A 200 px wide
		// sprite on a 64 px grid covers columns 0 to 2 only. A grid size of 0 would throw
		// ArithmeticException here.
		int y = this.height / map.getGridSize();
		for (int i = 0; i < x; ++i) {
			for (int j = 0; j < y; ++j) {
				// Squares past the map's right or bottom edge are skipped, so a wall placed near
				// those edges is cut off there.
				if ((this.mapGridLocation.getX() + i < map.getMapSize().getX()) &&
					(this.mapGridLocation.getY() + j < map.getMapSize().getY())) {
					
					if (j == 0) {
						if (i >= 2) {
							map.getGridSquare(this.mapGridLocation.getX() + i, this.mapGridLocation.getY() + j).setBlocksMovement(true);
						}
					} else if (j == 1) {
						if ((i == 1) || (i == 2)) {
							map.getGridSquare(this.mapGridLocation.getX() + i, this.mapGridLocation.getY() + j).setBlocksMovement(true);
						}
					} else if ((j == 2) || (j == 3)) {
						if (i <= 2) {
							map.getGridSquare(this.mapGridLocation.getX() + i, this.mapGridLocation.getY() + j).setBlocksMovement(true);	
						}
					}
					
				}
			}
		}
	}
	
	/**
	 * Every row except the top one blocks, across the full width.
	 */
	private void setVariables_bg_pg_wall_garden() {
		this.isTouchable = false;
		this.hasLifespan = false;
		this.explodesOnImpact = false;
		this.spritesheet = loadBitmap("bg_pg_wall_garden");
		this.layer = 0;
		this.blocksMovement = false;
		this.emitsTrail = false;
		this.width = this.spritesheet.getWidth();
		this.height = this.spritesheet.getHeight();
		this.xCenter = this.width / 2;
		this.yCenter = this.height / 2;
		this.turnSpeed = 0;
		this.velocity = 0;
		this.maxSpeed = 0;
		this.acceleration = 0;
		
		this.xyGridLocation.x = xCenter;
		this.xyGridLocation.y = yCenter;
		
		// Let's determine which squares this wall actually occupies
		int x = this.width / map.getGridSize();
		int y = this.height / map.getGridSize();
		for (int i = 0; i < x; ++i) {
			for (int j = 0; j < y; ++j) {
				if ((this.mapGridLocation.getX() + i < map.getMapSize().getX()) &&
					(this.mapGridLocation.getY() + j < map.getMapSize().getY())) {
					if (j >= 1) {
						map.getGridSquare(this.mapGridLocation.getX() + i, this.mapGridLocation.getY() + j).setBlocksMovement(true);
					}
				}
			}
		}
	}
	
	/**
	 * Rows 1 to 3 block fully, and row 0 blocks from column 1 on. Row 4 blocks only columns 0 and
	 * 1, and rows below that stay open.
	 */
	private void setVariables_bg_pg_wall_garden_tilted() {
		this.isTouchable = false;
		this.hasLifespan = false;
		this.explodesOnImpact = false;
		this.spritesheet = loadBitmap("bg_pg_wall_garden_tilted");
		this.layer = 0;
		this.blocksMovement = false;
		this.emitsTrail = false;
		this.width = this.spritesheet.getWidth();
		this.height = this.spritesheet.getHeight();
		this.xCenter = this.width / 2;
		this.yCenter = this.height / 2;
		this.turnSpeed = 0;
		this.velocity = 0;
		this.maxSpeed = 0;
		this.acceleration = 0;
		
		this.xyGridLocation.x = xCenter;
		this.xyGridLocation.y = yCenter;
		
		// Let's determine which squares this wall actually occupies
		int x = this.width / map.getGridSize();
		int y = this.height / map.getGridSize();
		for (int i = 0; i < x; ++i) {
			for (int j = 0; j < y; ++j) {
				if ((this.mapGridLocation.getX() + i < map.getMapSize().getX()) &&
					(this.mapGridLocation.getY() + j < map.getMapSize().getY())) {
					
					if ((j >= 1) && (j <= 3)) {
						map.getGridSquare(this.mapGridLocation.getX() + i, this.mapGridLocation.getY() + j).setBlocksMovement(true);
					}
					
					if (j == 0) {
						if (i >= 1) {
							map.getGridSquare(this.mapGridLocation.getX() + i, this.mapGridLocation.getY() + j).setBlocksMovement(true);
						}
					}
					
					if (j == 4) {
						if (i <= 1) {
							map.getGridSquare(this.mapGridLocation.getX() + i, this.mapGridLocation.getY() + j).setBlocksMovement(true);
						}
					}
					
				}
			}
		}
	}
	
	/**
	 * Row 0 blocks only column 1, and row 1 blocks columns 0 to 2. Every row from 2 down blocks
	 * across the full width.
	 */
	private void setVariables_bg_pg_wall_gov() {
		this.isTouchable = false;
		this.hasLifespan = false;
		this.explodesOnImpact = false;
		this.spritesheet = loadBitmap("bg_pg_wall_gov");
		this.layer = 0;
		this.blocksMovement = false;
		this.emitsTrail = false;
		this.width = this.spritesheet.getWidth();
		this.height = this.spritesheet.getHeight();
		this.xCenter = this.width / 2;
		this.yCenter = this.height / 2;
		this.turnSpeed = 0;
		this.velocity = 0;
		this.maxSpeed = 0;
		this.acceleration = 0;
		
		this.xyGridLocation.x = xCenter;
		this.xyGridLocation.y = yCenter;
		
		// Let's determine which squares this wall actually occupies
		int x = this.width / map.getGridSize();
		int y = this.height / map.getGridSize();
		for (int i = 0; i < x; ++i) {
			for (int j = 0; j < y; ++j) {
				if ((this.mapGridLocation.getX() + i < map.getMapSize().getX()) &&
					(this.mapGridLocation.getY() + j < map.getMapSize().getY())) {
					
					if (j == 0) {
						if (i == 1) {
							map.getGridSquare(this.mapGridLocation.getX() + i, this.mapGridLocation.getY() + j).setBlocksMovement(true);
						}
					} else if (j == 1) {
						if (i <= 2) {
							map.getGridSquare(this.mapGridLocation.getX() + i, this.mapGridLocation.getY() + j).setBlocksMovement(true);
						}
					} else if (j >= 2) {
						map.getGridSquare(this.mapGridLocation.getX() + i, this.mapGridLocation.getY() + j).setBlocksMovement(true);
					}
					
				}
			}
		}
	}
	
	/**
	 * Row 0 blocks only column 1, and rows 1 and 2 block fully. Every later row blocks only
	 * columns 0 and 1.
	 */
	private void setVariables_bg_pg_wall_gov_tilted() {
		this.isTouchable = false;
		this.hasLifespan = false;
		this.explodesOnImpact = false;
		this.spritesheet = loadBitmap("bg_pg_wall_gov_tilted");
		this.layer = 0;
		this.blocksMovement = false;
		this.emitsTrail = false;
		this.width = this.spritesheet.getWidth();
		this.height = this.spritesheet.getHeight();
		this.xCenter = this.width / 2;
		this.yCenter = this.height / 2;
		this.turnSpeed = 0;
		this.velocity = 0;
		this.maxSpeed = 0;
		this.acceleration = 0;
		this.xyGridLocation.x = xCenter;
		this.xyGridLocation.y = yCenter;
		
		// Let's determine which squares this wall actually occupies
		int x = this.width / map.getGridSize();
		int y = this.height / map.getGridSize();
		for (int i = 0; i < x; ++i) {
			for (int j = 0; j < y; ++j) {
				if ((this.mapGridLocation.getX() + i < map.getMapSize().getX()) &&
					(this.mapGridLocation.getY() + j < map.getMapSize().getY())) {
					
					if (j == 0) {
						if (i == 1) {
							map.getGridSquare(this.mapGridLocation.getX() + i, this.mapGridLocation.getY() + j).setBlocksMovement(true);
						}
					} else if ((j == 1) || (j == 2)) {
						map.getGridSquare(this.mapGridLocation.getX() + i, this.mapGridLocation.getY() + j).setBlocksMovement(true);
					} else {
						if (i <= 1) {
							map.getGridSquare(this.mapGridLocation.getX() + i, this.mapGridLocation.getY() + j).setBlocksMovement(true);
						}
					}
					
				}
			}
		}
	}
	
	/**
	 * Every row except the top one blocks, across the full width.
	 */
	private void setVariables_bg_pg_wall_small() {
		this.isTouchable = false;
		this.hasLifespan = false;
		this.explodesOnImpact = false;
		this.spritesheet = loadBitmap("bg_pg_wall_small");
		this.layer = 0;
		this.blocksMovement = false;
		this.emitsTrail = false;
		this.width = this.spritesheet.getWidth();
		this.height = this.spritesheet.getHeight();
		this.xCenter = this.width / 2;
		this.yCenter = this.height / 2;
		this.turnSpeed = 0;
		this.velocity = 0;
		this.maxSpeed = 0;
		this.acceleration = 0;
		this.xyGridLocation.x = xCenter;
		this.xyGridLocation.y = yCenter;
		
		// Let's determine which squares this wall actually occupies
		int x = this.width / map.getGridSize();
		int y = this.height / map.getGridSize();
		for (int i = 0; i < x; ++i) {
			for (int j = 0; j < y; ++j) {
				if ((this.mapGridLocation.getX() + i < map.getMapSize().getX()) &&
					(this.mapGridLocation.getY() + j < map.getMapSize().getY())) {
					
					if (j >= 1) {
						map.getGridSquare(this.mapGridLocation.getX() + i, this.mapGridLocation.getY() + j).setBlocksMovement(true);
					}
					
				}
			}
		}
	}
	
	/**
	 * The whole truncated grid rectangle blocks.
	 */
	private void setVariables_bg_pg_wall_small_tilted() {
		this.isTouchable = false;
		this.hasLifespan = false;
		this.explodesOnImpact = false;
		this.spritesheet = loadBitmap("bg_pg_wall_small_tilted");
		this.layer = 0;
		this.blocksMovement = false;
		this.emitsTrail = false;
		this.width = this.spritesheet.getWidth();
		this.height = this.spritesheet.getHeight();
		this.xCenter = this.width / 2;
		this.yCenter = this.height / 2;
		this.turnSpeed = 0;
		this.velocity = 0;
		this.maxSpeed = 0;
		this.acceleration = 0;
		
		this.xyGridLocation.x = xCenter;
		this.xyGridLocation.y = yCenter;
		
		// Let's determine which squares this wall actually occupies
		int x = this.width / map.getGridSize();
		int y = this.height / map.getGridSize();
		for (int i = 0; i < x; ++i) {
			for (int j = 0; j < y; ++j) {
				if ((this.mapGridLocation.getX() + i < map.getMapSize().getX()) &&
					(this.mapGridLocation.getY() + j < map.getMapSize().getY())) {
					
					map.getGridSquare(this.mapGridLocation.getX() + i, this.mapGridLocation.getY() + j).setBlocksMovement(true);
					
				}
			}
		}
	}
	
	/**
	 * Every row except the top one blocks, across the full width.
	 */
	private void setVariables_bg_pg_wall_temple() {
		this.isTouchable = false;
		this.hasLifespan = false;
		this.explodesOnImpact = false;
		this.spritesheet = loadBitmap("bg_pg_wall_temple");
		this.layer = 0;
		this.blocksMovement = false;
		this.emitsTrail = false;
		this.width = this.spritesheet.getWidth();
		this.height = this.spritesheet.getHeight();
		this.xCenter = this.width / 2;
		this.yCenter = this.height / 2;
		this.turnSpeed = 0;
		this.velocity = 0;
		this.maxSpeed = 0;
		this.acceleration = 0;
		
		this.xyGridLocation.x = xCenter;
		this.xyGridLocation.y = yCenter;
		
		// Let's determine which squares this wall actually occupies
		int x = this.width / map.getGridSize();
		int y = this.height / map.getGridSize();
		for (int i = 0; i < x; ++i) {
			for (int j = 0; j < y; ++j) {
				if ((this.mapGridLocation.getX() + i < map.getMapSize().getX()) &&
					(this.mapGridLocation.getY() + j < map.getMapSize().getY())) {
					if (j >= 1) {
						map.getGridSquare(this.mapGridLocation.getX() + i, this.mapGridLocation.getY() + j).setBlocksMovement(true);
					}
				}
			}
		}
	}
	
	/**
	 * Rows 0 and 1 block columns 0 to 2, and rows 2 and below block fully.
	 */
	private void setVariables_bg_pg_wall_temple_tilted() {
		this.isTouchable = false;
		this.hasLifespan = false;
		this.explodesOnImpact = false;
		this.spritesheet = loadBitmap("bg_pg_wall_temple_tilted");
		this.layer = 0;
		this.blocksMovement = false;
		this.emitsTrail = false;
		this.width = this.spritesheet.getWidth();
        this.height = this.spritesheet.getHeight();
        this.xCenter = this.width / 2;
        this.yCenter = this.height / 2;
        this.turnSpeed = 0;
        this.velocity = 0;
        this.maxSpeed = 0;
        this.acceleration = 0;
        
        this.xyGridLocation.x = xCenter;
        this.xyGridLocation.y = yCenter;
        
        // Let's determine which squares this wall actually occupies
        int x = this.width / map.getGridSize();
        int y = this.height / map.getGridSize();
        for (int i = 0; i < x; ++i) {
			for (int j = 0; j < y; ++j) {
				if ((this.mapGridLocation.getX() + i < map.getMapSize().getX()) &&
					(this.mapGridLocation.getY() + j < map.getMapSize().getY())) {
					if (j <= 1) {
						if (i <= 2) {
							map.getGridSquare(this.mapGridLocation.getX() + i, this.mapGridLocation.getY() + j).setBlocksMovement(true);
						}
					} else {
						 map.getGridSquare(this.mapGridLocation.getX() + i, this.mapGridLocation.getY() + j).setBlocksMovement(true);
					}
				}
			}
        }
	}
	
	/**
	 * Unlike the walls, asteroids mark a fixed shape with no bounds check and without using the
	 * bitmap size. mapGridLocation must leave at least 2 columns and 2 rows inside the map for
	 * this shape.
	 */
	private void setVariables_bg_sn_ast_1() {
		this.isTouchable = false;
		this.hasLifespan = false;
		this.explodesOnImpact = false;
		this.spritesheet = loadBitmap("bg_sn_ast_1");
		this.layer = 0;
		this.blocksMovement = false;
		this.emitsTrail = false;
		this.width = this.spritesheet.getWidth();
		this.height = this.spritesheet.getHeight();
		this.xCenter = this.width / 2;
		this.yCenter = this.height / 2;
		this.turnSpeed = 0;
		this.velocity = 0;
		this.maxSpeed = 0;
		this.acceleration = 0;
		
		this.xyGridLocation.x = xCenter;
		this.xyGridLocation.y = yCenter;
		
		// Mark the squares this asteroid occupies (column, row offsets from its top-left square)
		map.getGridSquare(this.mapGridLocation.getX() + 1, this.mapGridLocation.getY() + 0).setBlocksMovement(true);
		map.getGridSquare(this.mapGridLocation.getX() + 0, this.mapGridLocation.getY() + 1).setBlocksMovement(true);
		map.getGridSquare(this.mapGridLocation.getX() + 1, this.mapGridLocation.getY() + 1).setBlocksMovement(true);
	}
	
	/**
	 * This shape reaches 4 columns and 4 rows from mapGridLocation, so that much map space must
	 * follow it.
	 */
	private void setVariables_bg_sn_ast_2() {
		this.isTouchable = false;
		this.hasLifespan = false;
		this.explodesOnImpact = false;
		this.spritesheet = loadBitmap("bg_sn_ast_2");
		this.layer = 0;
		this.blocksMovement = false;
		this.emitsTrail = false;
		this.width = this.spritesheet.getWidth();
		this.height = this.spritesheet.getHeight();
		this.xCenter = this.width / 2;
		this.yCenter = this.height / 2;
		this.turnSpeed = 0;
		this.velocity = 0;
		this.maxSpeed = 0;
		this.acceleration = 0;
		
		this.xyGridLocation.x = xCenter;
		this.xyGridLocation.y = yCenter;
		
		// Mark the squares this asteroid occupies (column, row offsets from its top-left square)
		map.getGridSquare(this.mapGridLocation.getX() + 1, this.mapGridLocation.getY() + 0).setBlocksMovement(true);
		map.getGridSquare(this.mapGridLocation.getX() + 2, this.mapGridLocation.getY() + 0).setBlocksMovement(true);
		map.getGridSquare(this.mapGridLocation.getX() + 3, this.mapGridLocation.getY() + 0).setBlocksMovement(true);
		map.getGridSquare(this.mapGridLocation.getX() + 0, this.mapGridLocation.getY() + 1).setBlocksMovement(true);
		map.getGridSquare(this.mapGridLocation.getX() + 1, this.mapGridLocation.getY() + 1).setBlocksMovement(true);
		map.getGridSquare(this.mapGridLocation.getX() + 2, this.mapGridLocation.getY() + 1).setBlocksMovement(true);
		map.getGridSquare(this.mapGridLocation.getX() + 2, this.mapGridLocation.getY() + 2).setBlocksMovement(true);
		map.getGridSquare(this.mapGridLocation.getX() + 3, this.mapGridLocation.getY() + 2).setBlocksMovement(true);
		map.getGridSquare(this.mapGridLocation.getX() + 2, this.mapGridLocation.getY() + 3).setBlocksMovement(true);
		map.getGridSquare(this.mapGridLocation.getX() + 3, this.mapGridLocation.getY() + 3).setBlocksMovement(true);
	}
	
	/**
	 * This shape reaches 4 columns and 4 rows from mapGridLocation, so that much map space must
	 * follow it.
	 */
	private void setVariables_bg_sn_ast_3() {
		this.isTouchable = false;
		this.hasLifespan = false;
		this.explodesOnImpact = false;
		this.spritesheet = loadBitmap("bg_sn_ast_3");
		this.layer = 0;
		this.blocksMovement = false;
		this.emitsTrail = false;
		this.width = this.spritesheet.getWidth();
		this.height = this.spritesheet.getHeight();
		this.xCenter = this.width / 2;
		this.yCenter = this.height / 2;
		this.turnSpeed = 0;
		this.velocity = 0;
		this.maxSpeed = 0;
		this.acceleration = 0;
		
		this.xyGridLocation.x = xCenter;
		this.xyGridLocation.y = yCenter;
		
		// Mark the squares this asteroid occupies (column, row offsets from its top-left square)
		map.getGridSquare(this.mapGridLocation.getX() + 1, this.mapGridLocation.getY() + 0).setBlocksMovement(true);
		map.getGridSquare(this.mapGridLocation.getX() + 2, this.mapGridLocation.getY() + 0).setBlocksMovement(true);
		map.getGridSquare(this.mapGridLocation.getX() + 0, this.mapGridLocation.getY() + 1).setBlocksMovement(true);
		map.getGridSquare(this.mapGridLocation.getX() + 1, this.mapGridLocation.getY() + 1).setBlocksMovement(true);
		map.getGridSquare(this.mapGridLocation.getX() + 2, this.mapGridLocation.getY() + 1).setBlocksMovement(true);
		map.getGridSquare(this.mapGridLocation.getX() + 3, this.mapGridLocation.getY() + 1).setBlocksMovement(true);
		map.getGridSquare(this.mapGridLocation.getX() + 0, this.mapGridLocation.getY() + 2).setBlocksMovement(true);
		map.getGridSquare(this.mapGridLocation.getX() + 1, this.mapGridLocation.getY() + 2).setBlocksMovement(true);
		map.getGridSquare(this.mapGridLocation.getX() + 2, this.mapGridLocation.getY() + 2).setBlocksMovement(true);
		map.getGridSquare(this.mapGridLocation.getX() + 1, this.mapGridLocation.getY() + 3).setBlocksMovement(true);
		
	}
	
	/**
	 * This shape reaches 4 columns and 3 rows from mapGridLocation, so that much map space must
	 * follow it.
	 */
	private void setVariables_bg_sn_ast_4() {
		this.isTouchable = false;
		this.hasLifespan = false;
		this.explodesOnImpact = false;
		this.spritesheet = loadBitmap("bg_sn_ast_4");
		this.layer = 0;
		this.blocksMovement = false;
		this.emitsTrail = false;
		this.width = this.spritesheet.getWidth();
		this.height = this.spritesheet.getHeight();
		this.xCenter = this.width / 2;
		this.yCenter = this.height / 2;
		this.turnSpeed = 0;
		this.velocity = 0;
		this.maxSpeed = 0;
		this.acceleration = 0;
		
		this.xyGridLocation.x = xCenter;
		this.xyGridLocation.y = yCenter;
		
		// Mark the squares this asteroid occupies (column, row offsets from its top-left square)
		map.getGridSquare(this.mapGridLocation.getX() + 0, this.mapGridLocation.getY() + 0).setBlocksMovement(true);
		map.getGridSquare(this.mapGridLocation.getX() + 1, this.mapGridLocation.getY() + 0).setBlocksMovement(true);
		map.getGridSquare(this.mapGridLocation.getX() + 2, this.mapGridLocation.getY() + 0).setBlocksMovement(true);
		map.getGridSquare(this.mapGridLocation.getX() + 0, this.mapGridLocation.getY() + 1).setBlocksMovement(true);
		map.getGridSquare(this.mapGridLocation.getX() + 1, this.mapGridLocation.getY() + 1).setBlocksMovement(true);
		map.getGridSquare(this.mapGridLocation.getX() + 2, this.mapGridLocation.getY() + 1).setBlocksMovement(true);
		map.getGridSquare(this.mapGridLocation.getX() + 3, this.mapGridLocation.getY() + 1).setBlocksMovement(true);
		map.getGridSquare(this.mapGridLocation.getX() + 2, this.mapGridLocation.getY() + 2).setBlocksMovement(true);
	}
	
	/**
	 * This shape reaches 3 columns and 4 rows from mapGridLocation, so that much map space must
	 * follow it.
	 */
	private void setVariables_bg_sn_ast_5() {
		this.isTouchable = false;
		this.hasLifespan = false;
		this.explodesOnImpact = false;
		this.spritesheet = loadBitmap("bg_sn_ast_5");
		this.layer = 0;
		this.blocksMovement = false;
		this.emitsTrail = false;
		this.width = this.spritesheet.getWidth();
		this.height = this.spritesheet.getHeight();
		this.xCenter = this.width / 2;
		this.yCenter = this.height / 2;
		this.turnSpeed = 0;
		this.velocity = 0;
		this.maxSpeed = 0;
		this.acceleration = 0;
		
		this.xyGridLocation.x = xCenter;
		this.xyGridLocation.y = yCenter;
		
		// Mark the squares this asteroid occupies (column, row offsets from its top-left square)
		map.getGridSquare(this.mapGridLocation.getX() + 1, this.mapGridLocation.getY() + 0).setBlocksMovement(true);
		map.getGridSquare(this.mapGridLocation.getX() + 2, this.mapGridLocation.getY() + 0).setBlocksMovement(true);
		map.getGridSquare(this.mapGridLocation.getX() + 1, this.mapGridLocation.getY() + 1).setBlocksMovement(true);
		map.getGridSquare(this.mapGridLocation.getX() + 2, this.mapGridLocation.getY() + 1).setBlocksMovement(true);
		map.getGridSquare(this.mapGridLocation.getX() + 0, this.mapGridLocation.getY() + 2).setBlocksMovement(true);
		map.getGridSquare(this.mapGridLocation.getX() + 1, this.mapGridLocation.getY() + 2).setBlocksMovement(true);
		map.getGridSquare(this.mapGridLocation.getX() + 2, this.mapGridLocation.getY() + 2).setBlocksMovement(true);
		map.getGridSquare(this.mapGridLocation.getX() + 0, this.mapGridLocation.getY() + 3).setBlocksMovement(true);
		map.getGridSquare(this.mapGridLocation.getX() + 1, this.mapGridLocation.getY() + 3).setBlocksMovement(true);
	}
}
