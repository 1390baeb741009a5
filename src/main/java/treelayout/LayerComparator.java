/*
 * Orders top nodes by how many leaves their contour on the shared side has (the left contour, or
 * the right one when laid out flipped), fewest first.
 */
package treelayout;

import java.util.Comparator;
import java.util.Map;

class LayerComparator implements Comparator
{
  private final TreeLayout tree;
  private final boolean leftToRight;

  LayerComparator(TreeLayout tree, boolean leftToRight)
  {
    this.tree = tree;
    this.leftToRight = leftToRight;
  }

  public int compare(Object a, Object b)
  {
    Map contours = leftToRight ? TreeLayout.getLeftContours(tree) : TreeLayout.getRightContours(tree);
    return ((Contour)contours.get(a)).nodes.size() - ((Contour)contours.get(b)).nodes.size();
  }
}
