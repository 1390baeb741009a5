/*
 * One cell of an EdgeList: its value and the cell after it, null for the last.
 */
package app.lookup;

public class EdgeCell {
	private final Object value;
	EdgeCell next;

	EdgeCell(Object value) {
		this.value = value;
	}

	public EdgeCell getNext() {
		return next;
	}

	public Object getValue() {
		return value;
	}
}
