/*
 * Tells when a force run may stop, and how far along it is, from 0 to 1.
 */
package app.layout.force;

public interface ConvergenceCriterion {

	/** The progress of the run, 1 once it has converged. */
	double evaluate(LayoutState state);

	boolean isConverged(LayoutState state);
}
