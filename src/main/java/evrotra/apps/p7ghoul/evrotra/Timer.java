/*
 * A wall-clock millisecond stopwatch with a lap mark that storeTime resets and a lifetime start
 * fixed at construction.
 */
package evrotra.apps.p7ghoul.evrotra;

public class Timer {
	private long storedTime = System.currentTimeMillis();
	private long lifeTimeStart = System.currentTimeMillis();

	public long getElapsed() {
		return System.currentTimeMillis() - storedTime;
	}

	public long getLifeElapsed() {
		return System.currentTimeMillis() - lifeTimeStart;
	}

	public void storeTime() {
		storedTime = System.currentTimeMillis();
	}
}
