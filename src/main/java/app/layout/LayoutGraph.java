/*
 * The graph being laid out: its nodes in the order they were created, the layout of each, the
 * parent of each node inside a group node, and attributes that hand data between layouts.
 */
package app.layout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.geom.NodeLayout;
import app.lookup.Node;
import app.lookup.NodeCursor;
import app.lookup.PreviousValue;

public class LayoutGraph {
	private final List nodes = new ArrayList();
	private final Map layouts = new HashMap();
	private final Map parents = new HashMap();
	private final Map attributes = new HashMap();

	public Node createNode(NodeLayout layout) {
		Node node = new Node();
		nodes.add(node);
		layouts.put(node, layout);
		return node;
	}

	public NodeCursor nodes() {
		return new NodeCursor(nodes);
	}

	public int nodeCount() {
		return nodes.size();
	}

	/** Null for a node that is not in this graph. */
	public NodeLayout getNodeLayout(Node node) {
		return (NodeLayout) layouts.get(node);
	}

	public void setParent(Node node, Node group) {
		parents.put(node, group);
	}

	/** Null for a top-level node. */
	public Node getParent(Node node) {
		return (Node) parents.get(node);
	}

	/** Walks the nodes whose parent is the given one; null walks the top-level nodes. */
	public NodeCursor childCursor(Node parent) {
		List children = new ArrayList();
		for (int i = 0; i < nodes.size(); i++) {
			if (parents.get(nodes.get(i)) == parent) {
				children.add(nodes.get(i));
			}
		}
		return new NodeCursor(children);
	}

	public PreviousValue getAttribute(Object key) {
		return (PreviousValue) attributes.get(key);
	}

	public void setAttribute(Object key, PreviousValue value) {
		attributes.put(key, value);
	}

	public void removeAttribute(Object key) {
		attributes.remove(key);
	}
}
