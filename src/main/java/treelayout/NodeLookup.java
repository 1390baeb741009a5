/*
 * Finds the layout item of a node in a layout context.
 */
package treelayout;

import app.lookup.Node;
import app.table.LayoutContext;
import app.table.LayoutItem;

class NodeLookup
{
  static LayoutItem find(LayoutContext context, Node node)
  {
    return context.getItem(node);
  }
}
