/*
 * A uniform grid of a graph's vertices in the plane, built anew whenever the state's graph or
 * iteration changes, with cells as wide as the distance asked for at that build; near lists the
 * vertices of the cells that lie within a distance of a point.
 */
package app.layout.force;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.lookup.NodeCursor;

class SpatialIndex {
	private final Map cells = new HashMap();
	private Graph graph;
	private long iteration;
	private double cellSize;

	List near(Position point, double distance, LayoutState state) {
		if (state.getGraph() != graph || state.getIteration() != iteration) {
			build(state.getGraph(), distance);
			iteration = state.getIteration();
		}
		List found = new ArrayList();
		long reach = (long) Math.ceil(distance / cellSize);
		long column = cell(point.getX());
		long row = cell(point.getY());
		for (long i = column - reach; i <= column + reach; i++) {
			for (long j = row - reach; j <= row + reach; j++) {
				List cell = (List) cells.get(List.of(i, j));
				if (cell != null) found.addAll(cell);
			}
		}
		return found;
	}

	private void build(Graph graph, double size) {
		this.graph = graph;
		cellSize = size;
		cells.clear();
		for (NodeCursor c = graph.getBaseGraph().nodes(); c.ok(); c.next()) {
			Vertex vertex = graph.getVertex(c.node());
			Object key = List.of(cell(vertex.position.getX()), cell(vertex.position.getY()));
			List cell = (List) cells.get(key);
			if (cell == null) cells.put(key, cell = new ArrayList());
			cell.add(vertex);
		}
	}

	private long cell(double coordinate) {
		return (long) Math.floor(coordinate / cellSize);
	}
}
