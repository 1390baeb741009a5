/*
 * A top node of a tree layout: its row trees, its column trees and the insets around its content.
 */
package treelayout;

import app.geom.NodeBounds;

import java.util.Collection;

public interface TreeNode
{
  /** The row trees, as TreeNodeMeasure items. */
  Collection getLeftNodes();

  /** The column trees, as TreeNodeBase items. */
  Collection getRightNodes();

  /** The space taken on each side of the rows and columns. */
  NodeBounds getBounds();
}
