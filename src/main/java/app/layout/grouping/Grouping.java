/*
 * Tells the group nodes of a graph: a node is a group node when other nodes have it as parent.
 */
package app.layout.grouping;

import app.layout.LayoutGraph;
import app.lookup.Node;

public class Grouping {
	private final LayoutGraph graph;

	public Grouping(LayoutGraph graph) {
		this.graph = graph;
	}

	public boolean isGroupNode(Node node) {
		return graph.childCursor(node).ok();
	}
}
