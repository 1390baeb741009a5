/*
 * A Vector3 held in three fields, starting at zero.
 */
package app.layout.force;

/**
 * A mutable three-dimensional vector that starts at zero; add, addVector, clear and scale all
 * write through set, while subtract writes into a separate result.
 */
public class BasicVector implements Vector3 {
	private double x;
	private double y;
	private double z;

	public double getX() {return x;}

	public double getY() {return y;}

	public double getZ() {return z;}

	public boolean isZero() {return x == 0 && y == 0 && z == 0;}

	public void subtract(Position other, Vector3 result) {
		// All three differences are computed before set runs, so result may be this vector itself.
		result.set(x - other.getX(), y - other.getY(), z - other.getZ());
	}

	public void clear() {set(0, 0, 0);}

	public void addVector(Position other) {add(other.getX(), other.getY(), other.getZ());}

	public void add(double dx, double dy, double dz) {set(x + dx, y + dy, z + dz);}

	public void set(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public void setX(double x) {this.x = x;}

	public void setY(double y) {this.y = y;}

	public void setZ(double z) {this.z = z;}

	public double length() {return Math.sqrt(x * x + y * y + z * z);}

	public void normalize() {
		double length = length();
		// A zero vector stays unchanged instead of dividing by zero; (3, 4, 0) has length 5 and
		// becomes (0.6, 0.8, 0).
		if (length > 0) scale(1 / length);
	}

	public void scale(double factor) {set(x * factor, y * factor, z * factor);}
}
