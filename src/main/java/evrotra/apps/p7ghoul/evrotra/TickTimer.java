/*
 * Measures game ticks elapsed since a resettable mark and since a start fixed in the constructor,
 * scaled by tickSize into time units.
 */
package evrotra.apps.p7ghoul.evrotra;

public class TickTimer {
	private int storedTicks = 0;
	private int lifeTimeStartTicks = 0;
	private int tickSize = 1;

	public TickTimer(int storedTicks, int tickSize) {
		this.storedTicks = storedTicks;
		this.lifeTimeStartTicks = storedTicks;
		this.tickSize = tickSize;
	}

	/**
	 * For example, a mark of 100, a tickSize of 25 and a current count of 140 give 40 ticks, which
	 * returns 1000.
	 */
	public long getElapsed(int currentTicks) {
		return (currentTicks - storedTicks) * tickSize;
	}

	public long getElapsedTicks(int currentTicks) {
		return currentTicks - storedTicks;
	}

	public long getLifeElapsed(int currentTicks) {
		return (currentTicks - lifeTimeStartTicks) * tickSize;
	}

	public void storeTime(int currentTicks) {
		storedTicks = currentTicks;
	}
}
