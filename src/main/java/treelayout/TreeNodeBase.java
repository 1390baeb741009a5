/*
 * An item of a column tree: its insets are left and right around the child columns and top and
 * bottom as header depth.
 */
package treelayout;

import app.geom.NodeBounds;

import java.util.List;

public class TreeNodeBase extends TreeItem
{
  /** labelBounds may be null for an item without a label. */
  public TreeNodeBase(double offset, double minSize, NodeBounds insets, NodeBounds labelBounds)
  {
    super(offset, minSize, insets, labelBounds);
  }

  /** The live list of child columns. */
  public List getRightNodes()
  {
    return children;
  }
}
