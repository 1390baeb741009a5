/*
 * What a row and a column of a GridLayout share: the index, where it starts, its size, the least
 * size it may take and its fixed flag.
 */
package app.layout.grid;

public abstract class GridBox {
	private final int index;
	private double start;
	private double size;
	private double minSize;
	private boolean fixed;

	GridBox(int index) {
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
}
