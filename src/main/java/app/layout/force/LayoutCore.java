/*
 * Base of a layouter that keeps the node -> Vertex map of its run, which mappingOf reads.
 */
package app.layout.force;

import app.lookup.EdgeLayoutMap;

abstract class LayoutCore {
	private final EdgeLayoutMap mapping = new EdgeLayoutMap();

	static EdgeLayoutMap mappingOf(LayoutCore core) {
		return core.mapping;
	}
}
