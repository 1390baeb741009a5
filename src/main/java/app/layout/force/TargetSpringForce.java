/*
 * Pulls a vertex toward a target point in the plane with a spring that has a dead zone. No force
 * acts until the scaled distance exceeds damping minus stiffness; beyond that, the force grows
 * linearly with the excess. The y axis is measured in a frame scaled by damping / mass and mapped
 * back at the end, which makes the zone elliptical.
 */
package app.layout.force;

/**
 * The SpringForce force pulls nodes towards a specific target. This is
 * implemented as a damped spring.
 */
public class TargetSpringForce implements Force {
	
	private double stiffness = 0.0;
	private double damping = 0.0;
	private double mass = 0.0;
	/**
	 * Held by reference, so later changes to this Position object move the target.
	 */
	private Position target = new BasicVector();
	
	public TargetSpringForce() {
	}
	
	public TargetSpringForce(Position target, double stiffness, double damping, double mass) {
		this.stiffness = stiffness;
		this.damping = damping;
		this.mass = mass;
		this.target = target;
	}
	
	public double getStiffness() {
		return this.stiffness;
	}
	
	public void setStiffness(double stiffness) {
		this.stiffness = stiffness;
	}
	
	public double getDamping() {
		return this.damping;
	}
	
	public void setDamping(double damping) {
		this.damping = damping;
	}	
	
	public double getMass() {
		return this.mass;
	}
	
	public void setMass(double mass) {
		this.mass = mass;
	}
	
	public Position getTarget() {
		return this.target;
	}
	
	public void setTarget(Position value) {
		this.target = value;
	}

	public Position apply(Vertex node, LayoutState state, Vector3 result) {
		Position position = node.getPosition();
		
		// mass / damping
		double massPerDamping = mass / damping;
		
		// displacement to the target, y scaled by mass / damping
		double displacementX, displacementY;
		displacementX = target.getX() - position.getX();
		// Dividing by mass / damping multiplies the y difference by damping / mass.
		displacementY = (target.getY() - position.getY()) / massPerDamping;
		
		double displacementNorm = Math.sqrt(displacementX * displacementX + displacementY * displacementY);

		double deadZone = damping - stiffness;
		
		// In these two branches, result is returned as passed in.
		if (stiffness <= 0 || deadZone <= 0) {
			// no force
		} else if (displacementNorm < deadZone) {
			// no force inside the dead zone
		} else {
			double force = (displacementNorm - deadZone) / stiffness;
			
			double vx, vy;
			
			vx = displacementX / displacementNorm * force;
			// Example: with mass 2, damping 4, stiffness 1 and target (10,5) seen from the origin,
			// the scaled y is 10, the norm 14.14, the dead zone 3 and the force 11.14, so the
			// result is (7.88, 3.94).
			vy = displacementY / displacementNorm * force * massPerDamping;
			
			result.setX(vx);
			result.setY(vy);
			
			result.setZ(0); // 2d only
		}

		return result;
	}
}
