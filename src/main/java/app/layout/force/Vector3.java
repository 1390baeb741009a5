/*
 * A Position that can be changed in place: the vector the forces write their results into.
 */
package app.layout.force;

public interface Vector3 extends Position {

	void clear();

	void addVector(Position other);

	void add(double x, double y, double z);

	void set(double x, double y, double z);

	void setX(double x);

	void setY(double y);

	void setZ(double z);

	double length();

	/** Scales to length 1; a zero vector stays zero. */
	void normalize();

	void scale(double factor);
}
