/*
 * Accepts an element only when it is not a group node in the Grouping and its PreviousValue flag
 * is false.
 */
package app.layout.force;

import app.layout.grouping.Grouping;
import app.lookup.Node;
import app.lookup.PreviousValue;
import app.util.DataAdapter;

class NotGroupedFilter extends DataAdapter {
	private final Grouping grouping;
	private final PreviousValue previous;

	NotGroupedFilter(Grouping grouping, PreviousValue previous) {
		this.grouping = grouping;
		this.previous = previous;
	}

	/**
	 * The key must be a Node. For group nodes, the previous flag is never read.
	 */
	public boolean getBool(Object node) { return !grouping.isGroupNode((Node)node) && !previous.getBool(node); }
}
