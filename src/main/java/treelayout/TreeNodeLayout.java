/*
 * The layout item of a top node: its row and column trees, its insets, the limits on the space
 * before and after its trunk cells, and the changed flag a layout pass clears and sets again.
 */
package treelayout;

import app.geom.NodeBounds;
import app.table.LayoutItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class TreeNodeLayout extends LayoutItem implements TreeNode
{
  /** Never set by this library; TreeLayout reads it to stop its loops early. */
  static boolean stop;

  private final List leftNodes = new ArrayList();
  private final List rightNodes = new ArrayList();
  private final NodeBounds bounds;
  private double leftMin = Double.MAX_VALUE;
  private double leftMax = Double.MAX_VALUE;
  private double rightMin = Double.MAX_VALUE;
  private double rightMax = Double.MAX_VALUE;
  private boolean changed = true;

  /** Starts changed and without limits. */
  public TreeNodeLayout(double x, double y, double width, double height, NodeBounds bounds)
  {
    setLocation(x, y);
    setSize(width, height);
    this.bounds = bounds;
  }

  /** The live list of row trees; add TreeNodeMeasure items to it. */
  public Collection getLeftNodes()
  {
    return leftNodes;
  }

  /** The live list of column trees; add TreeNodeBase items to it. */
  public Collection getRightNodes()
  {
    return rightNodes;
  }

  public NodeBounds getBounds()
  {
    return bounds;
  }

  public boolean isChanged()
  {
    return changed;
  }

  public void setChanged(boolean changed)
  {
    this.changed = changed;
  }

  /**
   * Left to right, the most space kept before (min) and after (max) the rows; cleanUp gives any
   * more to the first and last row.
   */
  public void setLeftLimits(double min, double max)
  {
    leftMin = min;
    leftMax = max;
  }

  /** As setLeftLimits, for the columns when flipped. */
  public void setRightLimits(double min, double max)
  {
    rightMin = min;
    rightMax = max;
  }

  public double getLeftMin()
  {
    return leftMin;
  }

  public double getLeftMax()
  {
    return leftMax;
  }

  public double getRightMin()
  {
    return rightMin;
  }

  public double getRightMax()
  {
    return rightMax;
  }
}
