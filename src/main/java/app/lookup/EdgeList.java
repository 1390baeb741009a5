/*
 * A singly linked list of values: add appends, first returns the first cell (null when empty),
 * remove drops the cell at an index.
 */
package app.lookup;

public class EdgeList {
	private EdgeCell first;
	private EdgeCell last;
	private int size;

	public void add(Object value) {
		EdgeCell cell = new EdgeCell(value);
		if (last == null) {
			first = cell;
		} else {
			last.next = cell;
		}
		last = cell;
		size++;
	}

	public EdgeCell first() {
		return first;
	}

	public int size() {
		return size;
	}

	public void remove(int index) {
		EdgeCell before = null;
		EdgeCell cell = first;
		for (int i = 0; i < index; i++) {
			before = cell;
			cell = cell.next;
		}
		if (before == null) {
			first = cell.next;
		} else {
			before.next = cell.next;
		}
		if (cell == last) {
			last = before;
		}
		size--;
	}
}
