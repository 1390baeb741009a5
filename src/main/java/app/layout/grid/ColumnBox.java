/*
 * One column of a GridLayout: its index, where it starts, its size, the least size it may take
 * (also read as its minimum width), its fixed flag, the insets left and right of its content and
 * its weight.
 */
package app.layout.grid;

public class ColumnBox {
	private final int index;
	private double start;
	private double size;
	private double minSize;
	private boolean fixed;
	private double leftInset;
	private double rightInset;
	private double weight = 1;

	ColumnBox(int index) {
		this.index = index;
	}

	public int getIndex() {return index;}

	public double getStart() {return start;}

	public void setStart(double start) {this.start = start;}

	public double getSize() {return size;}

	public double getLength() {return size;}

	public double getComputedWidth() {return size;}

	public void setSize(double size) {this.size = size;}

	public double getMinSize() {return minSize;}

	public double getMinimumWidth() {return minSize;}

	public void setMinSize(double minSize) {this.minSize = minSize;}

	public void setMinimumWidth(double minSize) {this.minSize = minSize;}

	public void setFixed(boolean fixed) {this.fixed = fixed;}

	public double getLeftInset() {return leftInset;}

	public void setLeftInset(double inset) {this.leftInset = inset;}

	public double getRightInset() {return rightInset;}

	public void setRightInset(double inset) {this.rightInset = inset;}

	public double getWeight() {return weight;}
}
