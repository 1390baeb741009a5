/*
 * Walks a list of nodes: ok tells whether the cursor is on a node, node returns it and next moves
 * on to the following one.
 */
package app.lookup;

import java.util.List;

public class NodeCursor {
	private final List nodes;
	private int index;

	public NodeCursor(List nodes) {
		this.nodes = nodes;
	}

	public boolean ok() {
		return index < nodes.size();
	}

	public Node node() {
		return (Node) nodes.get(index);
	}

	public void next() {
		index++;
	}
}
