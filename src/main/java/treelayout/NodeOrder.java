/*
 * Orders nodes by the center y of their items.
 */
package treelayout;

import app.lookup.Node;
import app.table.LayoutContext;
import app.table.LayoutItem;

import java.util.Comparator;

/**
 * Compares two nodes by the center y of their layout items, lowest first; ReverseNodeOrder reuses
 * compare and switches the axis by overriding center.
 */
class NodeOrder implements Comparator
{
  private final LayoutContext context;

  NodeOrder(TreeLayout tree, LayoutContext context)
  {
    this.context = context;
  }

  public int compare(Object a, Object b)
  {
    return Double.compare(center(TreeLayout.getNode(context, (Node)a)), center(TreeLayout.getNode(context, (Node)b)));
  }

  /**
   * For an item 10 high at y 35 this gives 40.
   */
  double center(LayoutItem item)
  {
    return item.getY() + item.getHeight() / 2;
  }
}
