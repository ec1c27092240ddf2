package evrotra.apps.p7ghoul.evrotra;

/**
 * A unit direction vector. Every constructor and setter except the copying ones normalizes its
 * input, and a zero-length input falls back to (1, 0).
 */
public class Heading {

	private float x;
	private float y;

	public Heading() {
		this.x = 1;
		this.y = 0;
	}

	/**
	 * Normalizes the input, so (3, 4) is stored as (0.6, 0.8).
	 */
	public Heading(float x, float y) {
		float dist = (float) Math.sqrt(x * x + y * y);
		if(dist != 0) {
			this.x = x / dist;
			this.y = y / dist;
		}
		else {
			this.x = 1;
			this.y = 0;
		}
	}

	public Heading(Heading h) {
		this.x = h.getX();
		this.y = h.getY();
	}

	/**
	 * Rotates by the given degrees with the standard 2D rotation, so 90 turns (1, 0) into (0, 1).
	 * setHeading renormalizes the result, which absorbs float drift.
	 */
	public void addAngle(float degrees) {
		float angle = (float) (degrees * Math.PI / 180);
		setHeading(this.x * Math.cos(angle) - this.y * Math.sin(angle),
			this.y * Math.cos(angle) + this.x * Math.sin(angle));
	}
	
	/**
	 * Returns a rotated copy and leaves this heading unchanged.
	 */
	public Heading addAngleReturnHeading(float degrees) {
		Heading temp = new Heading(this);
		temp.addAngle(degrees);
		return temp;
	}

	/**
	 * Adds the normalized input to this heading and renormalizes, giving the direction halfway
	 * between them. (1, 0) plus (0, 1) gives (0.707, 0.707). Opposite headings sum to zero and
	 * fall back to (1, 0).
	 */
	public void addHeading(float x, float y) {
		float xIn, yIn;
		float dist = (float) Math.sqrt(x * x + y * y);
		if(dist != 0) {
			xIn = x / dist;
			yIn = y / dist;
		}
		else {
			xIn = 1;
			yIn = 0;
		}
		setHeading(this.x + xIn, this.y + yIn);
	}

	public void addHeading(Heading h) {
		addHeading(h.getX(), h.getY());
	}

	/**
	 * returns the angle difference between this heading and provided
	 * heading in degrees
	 *  if the other heading is ahead of the current heading returns
	 *  positive value. if the new heading is behind the current heading the
	 *  the angle is negative
	 *
	 * @param other provided heading
	 * @return angle dehgrees of this heading to provided heading
	 */
	public float angleBtwHeadings(Heading other) {
		// sign of the cross product tells on which side the other heading lies
		float cross = this.x * other.y - this.y * other.x;
		// denominator not needed on a unit circle
		float dot = this.x * other.x + this.y * other.y;
		float angle = (float) (180 * (float) Math.acos(Math.max(-1f, Math.min(1f, dot))) / Math.PI);
		// A zero cross product means the headings are parallel, so the angle is 0 or 180 and stays
		// positive.
		return cross != 0 ? angle * Math.signum(cross) : angle;
	}

		/**
		 * Unsigned angle in degrees, from 0 to 180. For unit headings denom is 1.
		 */
		public float angleBtwHeadingsAbsolute(Heading other) {
		float dot = this.x * other.x + this.y * other.y;    // dot product
		float mag1 = this.x * this.x + this.y * this.y;         // squared vector1 magnitude
		float mag2 = other.x * other.x + other.y * other.y,   // squared vector2 magnitude
			denom = mag1 * mag2;
		return (float) (180 * (float) Math.acos(Math.max(-1f, Math.min(1f, dot / denom))) / Math.PI);
	}

	/**
	 * Test whether two headings x and y values are equal
	 */
	public boolean areEqual(Heading other) {
		// Exact float comparison, so headings reached by different rotations may compare unequal.
		if(other.x == this.x && other.y == this.y) {
			return true;
		}

		return false;
	}

	/**
	 * Returns degrees in [0, 360], measured from +x towards +y. The angle is first found from
	 * absolute values and then placed by quadrant, so (-1, 0) gives 180 and (0, -1) gives 270.
	 */
	public float getAngle() {
		float angle = (float) Math.atan2(Math.abs(getY()), Math.abs(getX()));
		if(getX() >= 0 && getY() >= 0) {
			angle = (float) (angle * 180 / Math.PI);
		}
		else if(getX() <= 0 && getY() >= 0) {
			angle = (float) (180 - angle * 180 / Math.PI);
		}
		else if(getX() <= 0 && getY() <= 0) {
			angle = (float) (angle * 180 / Math.PI + 180);
		}
		else if(getX() >= 0 && getY() <= 0) {
			angle = (float) (360 - angle * 180 / Math.PI);
		}
		return angle;
	}

	public float getAngleRadians() {
		return (float) Math.toRadians(this.getAngle());
	}

	public Heading getOppositeHeading() {
		return new Heading(-this.x, -this.y);
	}

	public float getX() {
		return this.x;
	}

	public float getY() {
		return this.y;
	}

	/**
	 * When set heading is given two coordinates and
	 * will set that as a direction it points, the
	 * module will become 1 and the the direction
	 * will be the x and y coordinates divided by
	 * their length
	 */
	public void setHeading(double x, double y) {
		// Casts to float before normalizing, so this overload matches the float overload.
		float xIn = (float) x, yIn = (float) y;
		float dist = (float) Math.sqrt(xIn * xIn + yIn * yIn);
		if(dist != 0) {
			this.x = xIn / dist;
			this.y = yIn / dist;
		}
		else {
			this.x = 1;
			this.y = 0;
		}
	}

	public void setHeading(float x, float y) {
		float dist = (float) Math.sqrt(x * x + y * y);
		if(dist != 0) {
			this.x = x / dist;
			this.y = y / dist;
		}
		else {
			this.x = 1;
			this.y = 0;
		}
	}

	/**
	 * Copies without normalizing, because the source is already a unit vector.
	 */
	public void setHeading(Heading h) {
		this.x = h.getX();
		this.y = h.getY();
	}

	/**
	 * Each component lies in [-0.5, 0.5). An all-zero draw falls back to (1, 0).
	 */
	public void setRandomHeading() {
		float x = (float) Math.random() - 0.5f;
		float y = (float) Math.random() - 0.5f;

		setHeading(x, y);
	}
}
