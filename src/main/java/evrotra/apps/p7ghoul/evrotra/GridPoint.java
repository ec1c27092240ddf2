/*
 * Holds one grid cell position; both constructors set x and y once, and no method changes them
 * afterwards.
 */
package evrotra.apps.p7ghoul.evrotra;

/**
 * A cell of the GridMap, by column (x) and row (y).
 */
public class GridPoint {

	private int x;
	private int y;

	public GridPoint(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public GridPoint(GridPoint gp) {
		this.x = gp.getX();
		this.y = gp.getY();
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}
}
