/*
 * The hierarchy view of a layout context: which nodes are in it and which are the children of a
 * node, the top-level nodes being the children of null.
 */
package app.table.grouping;

import app.layout.LayoutGraph;
import app.lookup.Node;
import app.lookup.NodeCursor;
import app.table.LayoutContext;

public class Graph
{
    private final LayoutGraph graph;

    public Graph(LayoutGraph graph)
    {
        this.graph = graph;
    }

    public static Graph forContext(LayoutContext context)
    {
        return context.getGraph();
    }

    public NodeCursor childCursor(Node parent)
    {
        return graph.childCursor(parent);
    }

    public boolean containsNode(Node node)
    {
        return graph.getNodeLayout(node) != null;
    }
}
