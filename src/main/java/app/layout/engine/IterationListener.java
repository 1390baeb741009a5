/*
 * Callbacks of an iterative layout run: reset before the first step, update once per step with
 * the time elapsed since the start in milliseconds, and finish after the last step.
 */
package app.layout.engine;

public interface IterationListener {

	void reset();

	void update(long elapsed);

	void finish();
}
