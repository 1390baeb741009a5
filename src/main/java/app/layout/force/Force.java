/*
 * Contract for a single force term acting on one vertex, with MIN_DISTANCE as the distance floor
 * shared by the implementations.
 */
package app.layout.force;

public interface Force {
	
	public final static double MIN_DISTANCE = 1e-3;

	public Position apply(Vertex node, LayoutState state, Vector3 result);
}
