/*
 * What a row tree item and a column tree item share: the child items, the insets around the
 * children and the header depth, the label insets, the min size and the offset, the size it spans.
 */
package treelayout;

import app.geom.NodeBounds;

import java.util.ArrayList;
import java.util.List;

abstract class TreeItem
{
  final List children = new ArrayList();
  private final NodeBounds insets;
  private final NodeBounds labelBounds;
  private final double minSize;
  private double offset;

  TreeItem(double offset, double minSize, NodeBounds insets, NodeBounds labelBounds)
  {
    this.offset = offset;
    this.minSize = minSize;
    this.insets = insets;
    this.labelBounds = labelBounds;
  }

  public int getChildCount()
  {
    return children.size();
  }

  public NodeBounds getInsets()
  {
    return insets;
  }

  public NodeBounds getLabelBounds()
  {
    return labelBounds;
  }

  public double getMinSize()
  {
    return minSize;
  }

  public double getSpan()
  {
    return offset;
  }

  public void setOffset(double offset)
  {
    this.offset = offset;
  }
}
