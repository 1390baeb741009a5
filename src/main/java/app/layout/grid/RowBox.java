/*
 * One row of a GridLayout, with the insets above and below its content.
 */
package app.layout.grid;

public class RowBox extends GridBox {
	private double topInset;
	private double bottomInset;

	RowBox(int index) {
		super(index);
	}

	public double getTopInset() {return topInset;}

	public void setTopInset(double inset) {this.topInset = inset;}

	public double getBottomInset() {return bottomInset;}

	public void setBottomInset(double inset) {this.bottomInset = inset;}
}
