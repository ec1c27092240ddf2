/*
 * Holds what a draw pass needs for one entity: either a rectangle given as left, top, right and
 * bottom, or a trail with a numeric draw type.
 */
package evrotra.apps.p7ghoul.evrotra;

public class drawEntity {
	public int x1, x2, y1, y2;
	private int type = 0;
	private BasicEntity entity;
	private TrailList trail;
	
	// Class to house basic draw information
	public drawEntity(BasicEntity e, int left, int top, int right, int bottom) {
		x1 = left;
		x2 = right;
		y1 = top;
		y2 = bottom;
		entity = e;
		trail = null;
	}
	public drawEntity(BasicEntity e, TrailList t, int typ) {
		type = typ;
		x1 = 0;
		x2 = 0;
		y1 = 0;
		y2 = 0;
		entity = e;
		trail = t;
	}
	public int getDrawType() {
		return type;
	}
	public BasicEntity getEntity() {
		return entity;
	}
}
