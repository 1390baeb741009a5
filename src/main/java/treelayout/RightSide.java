/*
 * Measures the columns of a top node along x: left and right insets are before and after, top and
 * bottom the header depth.
 */
package treelayout;

import app.geom.NodeBounds;
import app.lookup.Node;
import app.table.LayoutContext;
import app.table.LayoutItem;

import java.awt.geom.Rectangle2D;

class RightSide extends NodeMeasure
{
  RightSide(Rectangle2D.Double box, Contour contour)
  {
    super(box, contour);
  }

  double getWidth(NodeBounds bounds)
  {
    return bounds.left;
  }

  double getHeight(NodeBounds bounds)
  {
    return bounds.right;
  }

  double getSize(NodeBounds bounds)
  {
    return bounds.top;
  }

  double getDepthSize(NodeBounds bounds)
  {
    return bounds.bottom;
  }

  double getThickness()
  {
    return box.x;
  }

  double getExtent()
  {
    return box.x + box.width;
  }

  double getGap(LayoutContext context, Node node)
  {
    LayoutItem item = NodeLookup.find(context, node);
    return item.getX() + item.getWidth() / 2;
  }
}
