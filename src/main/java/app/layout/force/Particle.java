/*
 * A vertex that moves: it sums the forces applied to it, then moves by their sum over its mass,
 * at most by a limit and by half when its MotionState sees it turn back. Its velocity is its last
 * move.
 */
package app.layout.force;

import app.geom.NodeLayout;
import app.lookup.Node;

class Particle extends Vertex {
	private final double mass = 1;
	private final double damping = 0.5;
	private final Vector3 velocity = new BasicVector();
	private final Vector3 force = new BasicVector();
	private final MotionState motion = new MotionState();

	Particle(Node node, NodeLayout layout, boolean group, boolean fixed) {
		super(node, layout, group, fixed);
	}

	public double getMass() {return mass;}

	public double getDamping() {return damping;}

	public Position getVelocity() {return velocity;}

	void applyForce(Position push) {
		force.addVector(push);
	}

	/** Moves by the summed force and clears it; a limit of 0 keeps the particle still. */
	double move(double limit) {
		velocity.set(force.getX() / mass, force.getY() / mass, force.getZ() / mass);
		force.clear();
		double length = velocity.length();
		if (length > limit) velocity.scale(limit / length);
		motion.update(velocity);
		if (motion.getCosine() < 0) velocity.scale(0.5);
		position.addVector(velocity);
		return velocity.length();
	}
}
