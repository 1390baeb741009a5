/*
 * One column of a GridLayout, with the insets left and right of its content and its weight. Its
 * minimum width is its least size and its computed width its size.
 */
package app.layout.grid;

public class ColumnBox extends GridBox {
	private double leftInset;
	private double rightInset;
	private double weight = 1;

	ColumnBox(int index) {
		super(index);
	}

	public double getComputedWidth() {return getSize();}

	public double getMinimumWidth() {return getMinSize();}

	public void setMinimumWidth(double minSize) {setMinSize(minSize);}

	public double getLeftInset() {return leftInset;}

	public void setLeftInset(double inset) {this.leftInset = inset;}

	public double getRightInset() {return rightInset;}

	public void setRightInset(double inset) {this.rightInset = inset;}

	public double getWeight() {return weight;}
}
