/*
 * The rules the force layout rests on, each checked on a small graph.
 */
package app.layout.force;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.geom.NodeLayout;
import app.layout.LayoutGraph;
import app.lookup.Node;
import app.util.DataAdapter;

public class ForceRulesTest {
	/**
	 * One graph per test instance. JUnit 4 makes a new instance for each test method, so every
	 * test starts with an empty graph and node adds to it.
	 */
	private final LayoutGraph base = new LayoutGraph();

	/** A node of size 10 centered on (x, y). */
	private Node node(double x, double y) {
		return base.createNode(new NodeLayout(x - 5, y - 5, 10, 10));
	}

	/**
	 * Wraps the graph as it is now, with a new ForceLayouter. The criteria test makes a second
	 * state after adding a node, so that state sees two nodes. The scale passed is the 10 the
	 * expected values use.
	 */
	private LayoutState state(double scale) {
		ForceLayouter core = new ForceLayouter();
		return new LayoutState(new Graph(base, core), core, new Schedule(scale, core.getConvergenceCriteria()), 1);
	}

	/**
	 * Applies the force to a new zero vector, so the result holds that force alone.
	 */
	private static Position apply(Force force, Vertex vertex, LayoutState state) {
		return force.apply(vertex, state, new BasicVector());
	}

	private static Position vector(double x, double y) {
		Vector3 vector = new BasicVector();
		vector.set(x, y, 0);
		return vector;
	}

	@Test
	public void repulsionPushesAwayAndWeakensWithTheGap() {
		Node a = node(0, 0);
		node(30, 0);
		node(0, -60);
		LayoutState state = state(10);
		// a's neighbours lie at +x and -y, so being pushed away from them gives a negative x and a
		// positive y.
		Position near = apply(new NodeRepulsionForce(), state.getGraph().getVertex(a), state);
		// (scale / gap)^2 away from each, the gaps between the radii 7.07: (10 / 15.86)^2, (10 / 45.86)^2
		assertEquals(-0.3977, near.getX(), 1e-4);
		assertEquals(0.0476, near.getY(), 1e-4);
	}

	@Test
	public void onlyNodesNeitherFixedNorGroupsMove() {
		final Node fixed = node(0, 0);
		Node group = node(50, 50);
		Node free = node(12, 0);
		base.setParent(free, group);
		base.setAttribute(ForceLayouter.FIXED_KEY, new DataAdapter() {
			public boolean getBool(Object node) {
				return node == fixed;
			}
		});
		LayoutState state = state(10);
		CompositeForce force = new CompositeForce();
		// A constant (3, 4) push. One step moves the free node's center from (12, 0) to (15, 4),
		// while the fixed node and the group keep their places.
		force.add(new Force() {
			public Position apply(Vertex node, LayoutState state, Vector3 result) {
				result.set(3, 4, 0);
				return result;
			}
		});
		new ForceSimulation(force, state).step();
		Graph graph = state.getGraph();
		assertEquals(0, graph.getVertex(fixed).getPosition().getX(), 0);
		assertEquals(0, graph.getVertex(fixed).getPosition().getY(), 0);
		assertEquals(50, graph.getVertex(group).getPosition().getX(), 0);
		assertEquals(15, graph.getVertex(free).getPosition().getX(), 1e-9);
		assertEquals(4, graph.getVertex(free).getPosition().getY(), 1e-9);
	}

	@Test
	public void groupSpringPullsChildBackBeyondHalfTheGroupSize() {
		Node group = base.createNode(new NodeLayout(-20, -20, 40, 40));
		Node outside = node(0, 50);
		Node inside = node(0, 15);
		base.setParent(outside, group);
		base.setParent(inside, group);
		LayoutState state = state(10);
		// pull (50 - 20) / 20 = 1.5 towards the group's center
		Position pull = apply(new EdgeSpringForce(), state.getGraph().getVertex(outside), state);
		assertEquals(0, pull.getX(), 1e-9);
		assertEquals(-1.5, pull.getY(), 1e-9);
		// The inside child's center is 15 from the group's center, under the half size of 20, so
		// it feels no pull.
		assertTrue(apply(new EdgeSpringForce(), state.getGraph().getVertex(inside), state).isZero());
	}

	@Test
	public void exponentForceStretchesByTheDrawingsOwnBox() {
		Node top = base.createNode(new NodeLayout(0, 0, 200, 20));
		base.createNode(new NodeLayout(10, 40, 200, 20));
		base.createNode(new NodeLayout(20, 80, 200, 20));
		LayoutState state = state(10);
		// a 220 x 100 box centered on (110, 50): ratio sqrt(100 / 220), the top's offset (-10, -40)
		Position push = apply(new ExponentForce(1), state.getGraph().getVertex(top), state);
		assertEquals(3.258, push.getX(), 1e-3);
		assertEquals(-19.33, push.getY(), 1e-2);
	}

	@Test
	public void compositeSumsItsForcesOntoTheResultAndForgetsRemovedOnes() {
		Node node = node(0, 0);
		LayoutState state = state(10);
		Vertex vertex = state.getGraph().getVertex(node);
		TargetSpringForce right = new TargetSpringForce(vector(10, 0), 1, 2, 2);
		TargetSpringForce down = new TargetSpringForce(vector(0, 10), 1, 2, 2);
		CompositeForce composite = new CompositeForce();
		composite.add(right);
		composite.add(down);
		Vector3 result = new BasicVector();
		result.set(1, 1, 0);
		// The result starts at (1, 1) and each spring adds its pull. With a dead zone of 2 - 1 =
		// 1, each spring pulls 10 - 1 = 9 along its axis, giving 1 + 9 = 10 on each.
		composite.apply(vertex, state, result);
		assertEquals(10, result.getX(), 1e-9);
		assertEquals(10, result.getY(), 1e-9);
		composite.remove(right);
		// With only the downward spring left, a new zero result gets (0, 9).
		Position rest = apply(composite, vertex, state);
		assertEquals(0, rest.getX(), 1e-9);
		assertEquals(9, rest.getY(), 1e-9);
	}

	@Test
	public void targetSpringActsOnlyBeyondItsDeadZone() {
		Node node = node(0, 0);
		LayoutState state = state(10);
		Vertex vertex = state.getGraph().getVertex(node);
		// dead zone 4 - 1 = 3; y counts twice as much, since mass / damping is 1/2
		assertTrue(apply(new TargetSpringForce(vector(2.9, 0), 1, 4, 4), vertex, state).isZero());
		assertTrue(apply(new TargetSpringForce(vector(0, 1.4), 1, 4, 2), vertex, state).isZero());
		Position pull = apply(new TargetSpringForce(vector(0, 2), 1, 4, 2), vertex, state);
		assertEquals(0.5, pull.getY(), 1e-9);
		// 6 is 3 past the dead zone of 3, so the pull is -3, towards the target at x -6.
		assertEquals(-3, apply(new TargetSpringForce(vector(-6, 0), 1, 4, 4), vertex, state).getX(), 1e-9);
	}

	@Test
	public void criteriaStopOnFewNodesTimeStepsOrCalmAndTellProgress() {
		ConvergenceCriteria criteria = new ConvergenceCriteria();
		node(0, 0);
		LayoutState lone = state(10);
		// A single node counts as converged, and its progress reads as complete.
		assertTrue(criteria.isConverged(lone));
		assertEquals(1, criteria.evaluate(lone), 0);
		node(50, 0);
		LayoutState state = state(10);
		Graph graph = state.getGraph();
		double hot = criteria.evaluate(state);
		graph.update(0.5, 1);
		graph.update(0.5, 1);
		state.setStep(1);
		double warmer = criteria.evaluate(state);
		// Progress grows after the two updates and step 1, but stays below 1.
		assertTrue(0 < hot && hot < warmer && warmer < 1);
		// One update of 0.01 is not enough to converge; a second one is.
		graph.update(0.01, 1);
		assertFalse(criteria.isConverged(state));
		graph.update(0.01, 1);
		assertTrue(criteria.isConverged(state));

		LayoutState busy = state(10);
		// Reaching the time limit exactly is not enough; only going past it by 1 ends the layout.
		busy.setTime(criteria.getMaxTime());
		assertFalse(criteria.isConverged(busy));
		busy.setTime(criteria.getMaxTime() + 1);
		assertTrue(criteria.isConverged(busy));
		// Time is reset, so only the step count of 5, equal to the new limit, ends this layout.
		busy.setTime(0);
		criteria.setMaxIterations(5);
		busy.setStep(5);
		assertTrue(criteria.isConverged(busy));
	}

	@Test
	public void adaptiveForcePicksItsStrategyByEnergy() {
		Node a = node(0, 0);
		node(10, 0);
		LayoutState state = state(10);
		Vertex vertex = state.getGraph().getVertex(a);
		AdaptiveForce force = new AdaptiveForce();
		// a neighbour at the scale: far pushes scale / d = 1, mid (1 - 1/2)^2, near 1 - 1/2
		assertEquals(-1, apply(force, vertex, state).getX(), 1e-9);
		// The energy set by each update picks the strategy: the mid one after 0.6, the near one
		// after 0.2.
		state.getGraph().update(0.6, 1);
		assertEquals(-0.25, apply(force, vertex, state).getX(), 1e-9);
		state.getGraph().update(0.2, 1);
		assertEquals(-0.5, apply(force, vertex, state).getX(), 1e-9);
	}
}
