/*
 * Wraps a LayoutState and forwards every read and write to it, except the random generator. Each
 * wrapper owns a SeededRandom, seeded once at construction from the next int of the wrapped
 * state's generator. Building a wrapper therefore advances the wrapped generator by one draw, and
 * later random calls through the wrapper never touch it.
 */
package app.layout.force;

import app.util.Point;
import app.util.SeededRandom;

class DelegatingState extends LayoutState {

	private final LayoutState delegate;
	private SeededRandom random;

	
	DelegatingState(LayoutState src) {
		delegate = src;
		// Seeding happens only here, so two wrappers over the same state get different seeds, and
		// a wrapper's stream is fixed for its whole life.
		random = new SeededRandom(delegate.getRandom().nextInt());
	}
	
	LayoutCore getLayout() {
		return delegate.getLayout();
	}
	
	public long getIteration() {
		return delegate.getIteration();
	}

	public double getEnergy() {
		return delegate.getEnergy();
	}

	void setTemperature(double temperature) {
		delegate.setTemperature(temperature);
	}

	public Graph getGraph() {
		return delegate.getGraph();
	}

	void setSchedule(Schedule schedule) {
		delegate.setSchedule(schedule);
	}

	public int getStep() {
		return delegate.getStep();
	}

	void setStep(int step) {
		delegate.setStep(step);
	}

	public SeededRandom getRandom() {
		return random;
	}

	public long getTime() {
		return delegate.getTime();
	}

	Schedule getSchedule() {
		return delegate.getSchedule();
	}

	public double getScale() {
		return delegate.getScale();
	}

	public double getPotential() {
		return delegate.getPotential();
	}

	Point getCenter() {
		return delegate.getCenter();
	}

	Point getPosition() {
		return delegate.getPosition();
	}

	void reset() {
		delegate.reset();
	}	
}
