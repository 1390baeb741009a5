/*
 * Maps a node through the owner layout's mapping, falling back to the node itself when there is no
 * entry; the mapping is read anew on each get.
 */
package app.layout.force;

import app.util.DataAdapter;

// get(x) returns the same x if not set
class DefaultingMap extends DataAdapter {
	
	private final LayoutCore owner;

	DefaultingMap(LayoutCore layout) {
		this.owner = layout;
	}

	public Object get(Object node) {
		Object mapped = LayoutCore.mappingOf(owner).get(node);
		return ((mapped == null) ? node : mapped);
	}
}
