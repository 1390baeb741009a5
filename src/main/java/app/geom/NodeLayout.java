/*
 * The place and size of a node: x and y are its top left corner.
 */
package app.geom;

public class NodeLayout {
	private double x;
	private double y;
	private double width;
	private double height;

	public NodeLayout() {
	}

	public NodeLayout(double x, double y, double width, double height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public double getX() {return x;}

	public double getY() {return y;}

	public double getWidth() {return width;}

	public double getHeight() {return height;}

	public void setLocation(double x, double y) {
		this.x = x;
		this.y = y;
	}

	public void setSize(double width, double height) {
		this.width = width;
		this.height = height;
	}
}
