/*
 * One row of a GridLayout: its index, where it starts, its size, the least size it may take, its
 * fixed flag and the insets above and below its content.
 */
package app.layout.grid;

public class RowBox {
	private final int index;
	private double start;
	private double size;
	private double minSize;
	private boolean fixed;
	private double topInset;
	private double bottomInset;

	RowBox(int index) {
		this.index = index;
	}

	public int getIndex() {return index;}

	public double getStart() {return start;}

	public void setStart(double start) {this.start = start;}

	public double getSize() {return size;}

	public double getLength() {return size;}

	public void setSize(double size) {this.size = size;}

	public double getMinSize() {return minSize;}

	public void setMinSize(double minSize) {this.minSize = minSize;}

	public void setFixed(boolean fixed) {this.fixed = fixed;}

	public double getTopInset() {return topInset;}

	public void setTopInset(double inset) {this.topInset = inset;}

	public double getBottomInset() {return bottomInset;}

	public void setBottomInset(double inset) {this.bottomInset = inset;}
}
