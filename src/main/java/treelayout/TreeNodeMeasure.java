/*
 * An item of a row tree: its insets are top and bottom around the child rows and left and right
 * as header depth.
 */
package treelayout;

import app.geom.NodeBounds;

import java.util.List;

public class TreeNodeMeasure extends TreeItem
{
  /** labelBounds may be null for an item without a label. */
  public TreeNodeMeasure(double offset, double minSize, NodeBounds insets, NodeBounds labelBounds)
  {
    super(offset, minSize, insets, labelBounds);
  }

  /** The live list of child rows. */
  public List getLeftNodes()
  {
    return children;
  }
}
