/*
 * Declares two callbacks, each given the LayoutGraph: one for a start and one for an end.
 */
package app.layout.force;

import app.layout.LayoutGraph;

public interface ProgressListener {

	public void onStart(LayoutGraph model);

	public void onEnd(LayoutGraph model);
}
