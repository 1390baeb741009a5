/*
 * Measures one side of a top node along its axis: the before and after extents and the depth
 * extents of insets, the box the side is laid out in, and the items of its contour.
 */
package treelayout;

import app.geom.NodeBounds;
import app.lookup.Node;
import app.table.LayoutContext;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Collection;

abstract class NodeMeasure
{
  /** The top node's box; null while only measuring. */
  final Rectangle2D.Double box;
  final Contour contour;

  NodeMeasure(Rectangle2D.Double box, Contour contour)
  {
    this.box = box;
    this.contour = contour;
  }

  /** The contour's leaf items in order. */
  Collection getItems()
  {
    return contour.nodes;
  }

  /** The number of children of an item; 0 for a leaf. */
  int getDepth(Object item)
  {
    return ((TreeItem)item).getChildCount();
  }

  NodeBounds getBounds(Object item)
  {
    return ((TreeItem)item).getInsets();
  }

  NodeBounds getLabelBounds(Object item)
  {
    return ((TreeItem)item).getLabelBounds();
  }

  double getItemWidth(Object item)
  {
    return ((TreeItem)item).getMinSize();
  }

  double getItemSize(Object item)
  {
    return ((TreeItem)item).getSpan();
  }

  Collection getChildren(Object item)
  {
    return ((TreeItem)item).children;
  }

  Object getPosition(double x, double y)
  {
    return new Point2D.Double(x, y);
  }

  /** The extent before the content along the axis. */
  abstract double getWidth(NodeBounds bounds);

  /** The extent after the content along the axis. */
  abstract double getHeight(NodeBounds bounds);

  /** The header depth before the content across the axis. */
  abstract double getSize(NodeBounds bounds);

  /** The depth after the content across the axis. */
  abstract double getDepthSize(NodeBounds bounds);

  /** Where the box starts along the axis. */
  abstract double getThickness();

  /** Where the box ends along the axis. */
  abstract double getExtent();

  /** The node's center along the axis. */
  abstract double getGap(LayoutContext context, Node node);
}
