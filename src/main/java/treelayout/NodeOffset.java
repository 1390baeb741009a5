/*
 * The grid cell a tree item was placed in and the label extras before and after it.
 */
package treelayout;

class NodeOffset
{
  final Object node;
  final double before;
  final double after;

  NodeOffset(Object node, double before, double after)
  {
    this.node = node;
    this.before = before;
    this.after = after;
  }
}
