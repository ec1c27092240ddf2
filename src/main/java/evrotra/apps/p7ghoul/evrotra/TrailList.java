/*
 * Keeps only the newest trail points: add drops the oldest first when the list is already over 15.
 */
package evrotra.apps.p7ghoul.evrotra;

import java.util.LinkedList;

public class TrailList extends LinkedList<TrailPoint> {

	@Override
	public boolean add(TrailPoint object) {
		if(this.size() > 15) {
			this.remove(0);
		}
		return super.add(object);
	}
}
