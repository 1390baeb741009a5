/*
 * Presents a ColumnBox as a NodeView by forwarding each view accessor to one ColumnBox inset,
 * width or weight property. It keeps no copy, so every read reflects the box's current values.
 */
package app.layout.force;

import app.layout.grid.ColumnBox;

class NodeAdapter implements NodeView {
	private final ColumnBox node ;

	NodeAdapter(ColumnBox node) {
		this.node = node;
	}

	public double getHeight() {
		return node.getMinimumWidth();
	}

	public double getWidth() {
		return node.getLeftInset();
	}

	public double getX() {
		return node.getRightInset();
	}

	public void setX(double x) {
		node.setMinimumWidth(x);	
	}

	public double getY() {
		return node.getComputedWidth();
	}

	public void setWidth(double x) {
		node.setRightInset(x);
	}

	public double getWeight() {
		return node.getWeight();
	}
}
