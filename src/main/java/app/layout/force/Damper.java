/*
 * Contract for a damping step applied to a particle, given the layout state and a vector to work
 * in.
 */
package app.layout.force;

interface Damper {
	
	void apply(Particle node, LayoutState state, Vector3 result);
}
