/*
 * Insets around a node or a label: the space taken on its top, left, bottom and right sides.
 */
package app.geom;

public class NodeBounds {
	public double top;
	public double left;
	public double bottom;
	public double right;

	public NodeBounds(double top, double left, double bottom, double right) {
		this.top = top;
		this.left = left;
		this.bottom = bottom;
		this.right = right;
	}
}
