/*
 * Cools the scale of a run: scale = start scale x LinearDecayFunction.evaluate(2 x progress), so
 * it falls from the start scale to 0 as the criterion's progress goes from 0 to 1.
 */
package app.layout.force;

class Schedule {
	private final double startScale;
	private final ConvergenceCriterion criterion;
	private final DecayFunction cooling = new LinearDecayFunction();

	Schedule(double startScale, ConvergenceCriterion criterion) {
		this.startScale = startScale;
		this.criterion = criterion;
	}

	double getStartScale() {return startScale;}

	/** Sets the state's scale from the criterion's progress, and returns that progress. */
	double advance(LayoutState state) {
		double progress = criterion.evaluate(state);
		state.setTemperature(startScale * cooling.evaluate(2 * progress));
		return progress;
	}
}
