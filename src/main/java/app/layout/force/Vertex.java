/*
 * A node as the forces see it: the center of its layout, its size (the larger side), its radius
 * (half the diagonal), its parent vertex, and whether it is a group node or fixed.
 */
package app.layout.force;

import app.geom.NodeLayout;
import app.lookup.Node;

public class Vertex implements NetworkNode {
	final BasicVector position = new BasicVector();
	private final Node node;
	private final double size;
	private final double radius;
	private final boolean group;
	private final boolean fixed;
	private Vertex parent;

	Vertex(Node node, NodeLayout layout, boolean group, boolean fixed) {
		this.node = node;
		this.group = group;
		this.fixed = fixed;
		position.set(layout.getX() + layout.getWidth() / 2, layout.getY() + layout.getHeight() / 2, 0);
		size = Math.max(layout.getWidth(), layout.getHeight());
		radius = Math.hypot(layout.getWidth(), layout.getHeight()) / 2;
	}

	public Node getNode() {return node;}

	/** The vertex of the group node holding this one, null at the top level. */
	public Vertex getParent() {return parent;}

	void setParent(Vertex parent) {this.parent = parent;}

	public boolean isGroup() {return group;}

	public boolean isFixed() {return fixed;}

	/** The fixed flag, as NodeFlagFilter reads it. */
	public boolean isFlagged() {return fixed;}

	public Position getPosition() {return position;}

	public double getSize() {return size;}

	public double getRadius() {return radius;}
}
