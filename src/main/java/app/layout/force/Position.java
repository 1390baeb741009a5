/*
 * A point or vector in space as the forces read it.
 */
package app.layout.force;

public interface Position {

	double getX();

	double getY();

	double getZ();

	boolean isZero();

	/** Writes this position minus the other one into result. */
	void subtract(Position other, Vector3 result);
}
