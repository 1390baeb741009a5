/*
 * A Runnable that applies the owner simulation's forces to one particle, through a DelegatingState
 * with its own random generator.
 */
package app.layout.force;

class LayoutTask implements Runnable {
	private final ForceSimulation owner;
	private Particle node;
	private LayoutState state;

	LayoutTask(ForceSimulation owner, Particle node, LayoutState state) {
		this.owner = owner;
		this.node = node;
		// Wrapping here draws one seed from the shared state's generator at construction time, not
		// when the task runs.
		this.state = new DelegatingState(state);		
	}

	public Particle getNode() {
		return node;
	}

	public void run() {
		owner.applyForces(node, state);
	}
}
