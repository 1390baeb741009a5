/*
 * Runs the steps of a force layout. A step runs one LayoutTask per particle, which sums into the
 * particle the composite force, a small random push when it shares its place with another
 * particle, and the damper's brake; then each particle the movable filter allows moves, at most by
 * the scale. The mean move sets the graph's energy.
 */
package app.layout.force;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.layout.grouping.Grouping;
import app.lookup.PreviousValue;

class ForceSimulation {
	/** The damper pushes along a particle's last move by its strength, so a negative one brakes. */
	private static final double BRAKE = -1;
	private final CompositeForce force;
	private final Damper damper = new ScaledDamper(BRAKE);
	private final LayoutState state;
	private final PreviousValue movable;
	private final List tasks = new ArrayList();

	ForceSimulation(CompositeForce force, LayoutState state) {
		this.force = force;
		this.state = state;
		Graph graph = state.getGraph();
		movable = new NotGroupedFilter(new Grouping(graph.getBaseGraph()), new NodeFlagFilter(graph, LayoutCore.mappingOf(state.getLayout())));
		List particles = graph.getParticles();
		for (int i = 0; i < particles.size(); i++) {
			tasks.add(new LayoutTask(this, (Particle) particles.get(i), state));
		}
	}

	void step() {
		for (int i = 0; i < tasks.size(); i++) {
			((LayoutTask) tasks.get(i)).run();
		}
		double moved = 0;
		int count = 0;
		for (int i = 0; i < tasks.size(); i++) {
			Particle particle = ((LayoutTask) tasks.get(i)).getNode();
			boolean free = movable.getBool(particle.getNode());
			moved += particle.move(free ? state.getScale() : 0);
			if (free) count++;
		}
		state.moved(moved);
		state.getGraph().update(count == 0 ? 0 : moved / count, state.getSchedule().getStartScale());
	}

	/** The forces add nothing between coincident vertices, so these get a push from the task's random. */
	void applyForces(Particle particle, LayoutState state) {
		particle.applyForce(force.apply(particle, state, new BasicVector()));
		if (sharesPlace(particle)) {
			Random random = state.getRandom();
			double size = state.getScale() * Force.MIN_DISTANCE;
			Vector3 push = new BasicVector();
			push.set((random.nextDouble() - 0.5) * size, (random.nextDouble() - 0.5) * size, 0);
			particle.applyForce(push);
		}
		damper.apply(particle, state, new BasicVector());
	}

	private boolean sharesPlace(Vertex vertex) {
		List particles = state.getGraph().getParticles();
		for (int i = 0; i < particles.size(); i++) {
			Position other = ((Vertex) particles.get(i)).position;
			if (other != vertex.position && other.getX() == vertex.position.getX() && other.getY() == vertex.position.getY() && other.getZ() == vertex.position.getZ()) {
				return true;
			}
		}
		return false;
	}
}
