/*
 * Orders nodes by the center x of their items.
 */
package treelayout;

import app.table.LayoutContext;
import app.table.LayoutItem;

class ReverseNodeOrder extends NodeOrder
{
  ReverseNodeOrder(TreeLayout tree, LayoutContext context)
  {
    super(tree, context);
  }

  double center(LayoutItem item)
  {
    return item.getX() + item.getWidth() / 2;
  }
}
