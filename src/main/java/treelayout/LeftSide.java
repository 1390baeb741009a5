/*
 * Measures the rows of a top node along y: top and bottom insets are before and after, left and
 * right the header depth.
 */
package treelayout;

import app.geom.NodeBounds;
import app.lookup.Node;
import app.table.LayoutContext;
import app.table.LayoutItem;

import java.awt.geom.Rectangle2D;

class LeftSide extends NodeMeasure
{
  LeftSide(Rectangle2D.Double box, Contour contour)
  {
    super(box, contour);
  }

  double getWidth(NodeBounds bounds)
  {
    return bounds.top;
  }

  double getHeight(NodeBounds bounds)
  {
    return bounds.bottom;
  }

  double getSize(NodeBounds bounds)
  {
    return bounds.left;
  }

  double getDepthSize(NodeBounds bounds)
  {
    return bounds.right;
  }

  double getThickness()
  {
    return box.y;
  }

  double getExtent()
  {
    return box.y + box.height;
  }

  double getGap(LayoutContext context, Node node)
  {
    LayoutItem item = NodeLookup.find(context, node);
    return item.getY() + item.getHeight() / 2;
  }
}
