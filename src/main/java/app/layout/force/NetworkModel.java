/*
 * A model built over a LayoutGraph that gives each of its nodes a NetworkNode.
 */
package app.layout.force;

import app.layout.LayoutGraph;
import app.lookup.Node;

public interface NetworkModel {

	LayoutGraph getBaseGraph();

	NetworkNode getVertex(Node node);
}
