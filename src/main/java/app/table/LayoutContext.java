/*
 * A LayoutGraph whose node layouts are LayoutItems. It gives layouts the hierarchy view of its
 * nodes and the maps in which they assign values to nodes.
 */
package app.table;

import app.layout.LayoutGraph;
import app.lookup.EdgeLayoutMap;
import app.lookup.Node;
import app.table.grouping.Graph;

public class LayoutContext extends LayoutGraph
{
    private final Graph graph = new Graph(this);

    /**
     * The node's layout, which must be a LayoutItem.
     */
    public LayoutItem getItem(Node node)
    {
        return (LayoutItem) getNodeLayout(node);
    }

    public Graph getGraph()
    {
        return graph;
    }

    /**
     * A new empty map for one layout pass.
     */
    public EdgeLayoutMap getEdgeLayouts()
    {
        return new EdgeLayoutMap();
    }

    /**
     * Takes back a map from getEdgeLayouts once its pass is over, dropping its entries.
     */
    public void releaseEdgeLayouts(EdgeLayoutMap map)
    {
        map.clear();
    }
}
