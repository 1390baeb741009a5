/*
 * Lays the nodes of a LayoutGraph out by forces: doLayout steps a ForceSimulation until the
 * ConvergenceCriteria say the run has converged, and tells its ProgressListeners of the start and
 * the end. A node whose FIXED_KEY flag is set keeps its place, as do group nodes.
 */
package app.layout.force;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.geom.NodeLayout;
import app.layout.LayoutGraph;
import app.layout.grid.ColumnBox;
import app.layout.grid.GridCell;
import app.layout.grid.GridLayout;
import app.layout.grid.RowBox;
import app.lookup.Node;
import app.lookup.NodeCursor;
import app.lookup.PreviousValue;

public class ForceLayouter extends LayoutCore {
	/** Key of the graph attribute whose getBool(node) marks the nodes that keep their place. */
	public static final Object FIXED_KEY = "ForceLayouter.FIXED_KEY";
	/** Every run draws from this seed, so the same graph is laid out the same way. */
	private static final long SEED = 42;

	private final CompositeForce force = new CompositeForce();
	private final ConvergenceCriteria criteria = new ConvergenceCriteria();
	private final List listeners = new ArrayList();
	private boolean cancelled;
	private boolean finished;
	private long elapsedTime;
	private long lastUpdate;
	private long referenceTime;
	private LayoutState state;
	private ForceSimulation simulation;

	public ForceLayouter() {
		force.add(new NodeRepulsionForce());
		force.add(new EdgeSpringForce());
		// Exponent 1 aims at a drawing about as wide as it is tall.
		force.add(new ExponentForce(1));
		force.add(new AdaptiveForce());
	}

	/** Moves the graph's nodes until the run converges; this returns when it has ended. */
	public void doLayout(LayoutGraph graph) {
		LayoutListener listener = new LayoutListener(this, graph);
		long start = System.currentTimeMillis();
		listener.reset();
		while (!finished && !cancelled) {
			listener.update(System.currentTimeMillis() - start);
		}
		listener.finish();
	}

	public void addProgressListener(ProgressListener listener) {
		listeners.add(listener);
	}

	/** The forces the run applies; a caller may add or remove its own. */
	public CompositeForce getForce() {return force;}

	public ConvergenceCriteria getConvergenceCriteria() {return criteria;}

	void setCancelled(boolean cancelled) {this.cancelled = cancelled;}

	void setFinished(boolean finished) {this.finished = finished;}

	void prepare(LayoutGraph graph) {
		for (int i = 0; i < listeners.size(); i++) {
			((ProgressListener) listeners.get(i)).onStart(graph);
		}
		Graph model = new Graph(graph, this);
		state = new LayoutState(model, this, new Schedule(model.getMeanSize(), criteria), SEED);
		simulation = new ForceSimulation(force, state);
	}

	int performStep(int step) {
		state.setStep(step);
		state.setTime(elapsedTime);
		simulation.step();
		// The criterion's progress is exactly 1 only once it has converged.
		setFinished(state.getSchedule().advance(state) == 1);
		return step + 1;
	}

	/** Lets go of the run's state and simulation; the node map stays for finishLayout. */
	void cleanUp() {
		state = null;
		simulation = null;
	}

	/**
	 * Writes each moved vertex's center back to its node's layout. When the graph carries the
	 * node -> cell map under GridLayout.EDGE_KEY, the nodes of each one-row, one-column cell are
	 * gathered together, and that row and column grow to hold them.
	 */
	void finishLayout(LayoutGraph graph) {
		PreviousValue vertices = new DefaultingMap(this);
		PreviousValue cells = graph.getAttribute(GridLayout.EDGE_KEY);
		Map clusters = new LinkedHashMap();
		for (NodeCursor c = graph.nodes(); c.ok(); c.next()) {
			Node node = c.node();
			NodeLayout layout = graph.getNodeLayout(node);
			Position center = ((Vertex) vertices.get(node)).getPosition();
			double halfWidth = layout.getWidth() / 2;
			double halfHeight = layout.getHeight() / 2;
			if (center.getX() != layout.getX() + halfWidth || center.getY() != layout.getY() + halfHeight) {
				layout.setLocation(center.getX() - halfWidth, center.getY() - halfHeight);
			}
			GridCell cell = cells == null ? null : (GridCell) cells.get(node);
			if (cell != null && !cell.spans()) {
				if (!clusters.containsKey(cell)) clusters.put(cell, new ClusterBounds(cell, graph));
				((ClusterBounds) clusters.get(cell)).addNode(node);
			}
		}
		for (Iterator i = clusters.values().iterator(); i.hasNext();) {
			ClusterBounds bounds = (ClusterBounds) i.next();
			ColumnBox column = bounds.getLayoutInfo().getColumn();
			RowBox row = bounds.getLayoutInfo().getRow();
			column.setSize(Math.max(column.getSize(), bounds.getWidth()));
			row.setSize(Math.max(row.getSize(), bounds.getHeight()));
		}
		for (int i = 0; i < listeners.size(); i++) {
			((ProgressListener) listeners.get(i)).onEnd(graph);
		}
	}

	static void setElapsedTime(ForceLayouter layouter, long time) {layouter.elapsedTime = time;}

	static long getElapsedTime(ForceLayouter layouter) {return layouter.elapsedTime;}

	static void setLastUpdate(ForceLayouter layouter, long time) {layouter.lastUpdate = time;}

	static void setReferenceTime(ForceLayouter layouter, long time) {layouter.referenceTime = time;}
}
