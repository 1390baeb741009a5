/*
 * Bridges iteration callbacks to a ForceLayouter. reset clears its cancelled and finished flags
 * and prepares the graph; update records the timing and advances one step; finish cleans up before
 * finishing the layout.
 */
package app.layout.force;

import app.layout.LayoutGraph;
import app.layout.engine.IterationListener;

class LayoutListener implements IterationListener {
	private final ForceLayouter owner;
	private final LayoutGraph layoutTarget;
	private int step;

	public LayoutListener(ForceLayouter owner, LayoutGraph model) {
		this.owner = owner;
		this.layoutTarget = model;
	}

	public void reset() {
		owner.setCancelled(false);
		owner.setFinished(false);
		owner.prepare(this.layoutTarget);
		step = 0;
	}

	public void update(long tick) {
		ForceLayouter.setElapsedTime(owner, tick);
		ForceLayouter.setLastUpdate(owner, System.currentTimeMillis());
		// Reads the elapsed time just stored, so the reference time equals this tick.
		ForceLayouter.setReferenceTime(owner, ForceLayouter.getElapsedTime(owner));
		// The step counter lives here, and only reset sets it back to zero.
		step = owner.performStep(step);
	}

	public void finish() {
		owner.cleanUp();
		owner.finishLayout(this.layoutTarget);
	}
}
