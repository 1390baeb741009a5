/*
 * The top-level nodes of a layout context split into tops, whose item is a TreeNodeLayout, and
 * roots, all the others.
 */
package treelayout;

import app.lookup.Node;
import app.lookup.NodeCursor;
import app.table.LayoutContext;
import app.table.LayoutItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class TreeStructure
{
  private final List tops = new ArrayList();
  private final List roots = new ArrayList();
  private final Map nodes = new HashMap();

  /** Null when no top-level node is a top. */
  static TreeStructure build(LayoutContext context)
  {
    TreeStructure structure = new TreeStructure();
    for(NodeCursor cur = context.getGraph().childCursor(null); cur.ok(); cur.next())
    {
      LayoutItem item = NodeLookup.find(context, cur.node());
      if(item instanceof TreeNodeLayout)
      {
        structure.tops.add(item);
        structure.nodes.put(item, cur.node());
      } else
      {
        structure.roots.add(cur.node());
      }
    }
    return structure.tops.isEmpty() ? null : structure;
  }

  /** The tops, as TreeNodes, in node order. */
  Collection getNodes()
  {
    return tops;
  }

  /** The other top-level nodes. */
  Collection getRoots()
  {
    return roots;
  }

  Node getNode(TreeNode top)
  {
    return (Node)nodes.get(top);
  }
}
