/*
 * Orders top nodes by the x of their node's item, or by its y when laid out flipped.
 */
package treelayout;

import app.table.LayoutContext;
import app.table.LayoutItem;

import java.util.Comparator;

class SiblingComparator implements Comparator
{
  private final boolean leftToRight;
  private final TreeStructure structure;
  private final LayoutContext context;

  SiblingComparator(boolean leftToRight, TreeStructure structure, LayoutContext context)
  {
    this.leftToRight = leftToRight;
    this.structure = structure;
    this.context = context;
  }

  public int compare(Object a, Object b)
  {
    return Double.compare(place((TreeNode)a), place((TreeNode)b));
  }

  private double place(TreeNode top)
  {
    LayoutItem item = NodeLookup.find(context, structure.getNode(top));
    return leftToRight ? item.getX() : item.getY();
  }
}
