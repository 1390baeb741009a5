/*
 * The state of a force run: its graph and core, its schedule, the step the run is at, the
 * iteration (the count of moves made, so that caches know when positions changed), the elapsed
 * time, the scale (the temperature the schedule sets), the total move of the last step (the
 * potential), and a random generator started from the run's seed. The energy is the graph's.
 */
package app.layout.force;

import app.util.Point;
import app.util.SeededRandom;

public class LayoutState {
	private Graph graph;
	private LayoutCore core;
	private Schedule schedule;
	private SeededRandom random;
	private long seed;
	private int step;
	private long iteration;
	private long time;
	private double scale;
	private double potential;

	/** For DelegatingState, which forwards every read to the state it wraps. */
	LayoutState() {
	}

	LayoutState(Graph graph, LayoutCore core, Schedule schedule, long seed) {
		this.graph = graph;
		this.core = core;
		this.seed = seed;
		setSchedule(schedule);
		reset();
	}

	LayoutCore getLayout() {return core;}

	public long getIteration() {return iteration;}

	public double getEnergy() {return graph.getEnergy();}

	void setTemperature(double temperature) {scale = temperature;}

	public Graph getGraph() {return graph;}

	void setSchedule(Schedule schedule) {this.schedule = schedule;}

	public int getStep() {return step;}

	void setStep(int step) {this.step = step;}

	public SeededRandom getRandom() {return random;}

	public long getTime() {return time;}

	void setTime(long time) {this.time = time;}

	Schedule getSchedule() {return schedule;}

	public double getScale() {return scale;}

	public double getPotential() {return potential;}

	/** Records the total move of a step and counts it as a new iteration. */
	void moved(double total) {
		potential = total;
		iteration++;
	}

	/** The center of the vertices' bounding box. */
	Point getCenter() {
		Position center = graph.getCenter();
		return new Point(center.getX(), center.getY());
	}

	/** The top left corner of the vertices' bounding box. */
	Point getPosition() {
		Point center = getCenter();
		return new Point(center.x - graph.getWidth() / 2, center.y - graph.getHeight() / 2);
	}

	/** Back to the start: step, iteration, time and potential 0, the start scale, the seed's draws. */
	void reset() {
		step = 0;
		iteration = 0;
		time = 0;
		potential = 0;
		scale = schedule.getStartScale();
		random = new SeededRandom(seed);
	}
}
