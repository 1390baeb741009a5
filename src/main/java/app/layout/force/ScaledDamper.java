/*
 * Applies a damping force to a particle along its velocity direction, sized by its damping, the
 * square root of its mass and a strength factor.
 */
package app.layout.force;

class ScaledDamper implements Damper {

	private double strength;

	ScaledDamper() {this(100.0);}

	ScaledDamper(double strength) {this.strength = strength;}

	public double getStrength() {return strength;}

	public void setStrength(double strength) {this.strength = strength;}
	
	public void apply(Particle node, LayoutState state, Vector3 result) {

		// Damping 1 would give a zero factor, and zero mass or zero velocity give no usable
		// magnitude or direction, so these cases return early.
		if(node.getMass() == 0) return;
		if(node.getDamping() == 1) return;
		double sqrtMass = Math.sqrt(node.getMass());
		if(sqrtMass == 0) return;
		Position vel = node.getVelocity();
		if(vel.isZero()) return;
		result.set(vel.getX(), vel.getY(), vel.getZ());
		result.normalize();
		// Mass 4, damping 0.5 and strength 100 give 0.5*2*100 = 100. The result vector is
		// overwritten and is left holding the applied force.
		result.scale((1 - node.getDamping()) * sqrtMass * strength);
		node.applyForce(result);
	}
}
