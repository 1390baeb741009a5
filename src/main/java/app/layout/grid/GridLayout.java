/*
 * A grid of rows and columns, numbered from 0, whose cells are handed to the nodes placed in
 * them. The keys name the graph attributes under which a layout publishes its grid and the node
 * to cell map.
 */
package app.layout.grid;

import app.lookup.EdgeList;

public class GridLayout {
	public static final Object SAVED_GRID_KEY = "GridLayout.SAVED_GRID_KEY";
	public static final Object EDGE_KEY = "GridLayout.EDGE_KEY";

	private final RowBox[] rows;
	private final ColumnBox[] columns;

	public GridLayout(int rowCount, int columnCount) {
		rows = new RowBox[rowCount];
		for (int i = 0; i < rowCount; i++) {
			rows[i] = new RowBox(i);
		}
		columns = new ColumnBox[columnCount];
		for (int i = 0; i < columnCount; i++) {
			columns[i] = new ColumnBox(i);
		}
	}

	public RowBox getRow(int index) {return rows[index];}

	public ColumnBox getColumn(int index) {return columns[index];}

	public RowBox getLastRow() {return rows[rows.length - 1];}

	public ColumnBox getLastColumn() {return columns[columns.length - 1];}

	public GridCell connect(RowBox row, ColumnBox column) {
		return new GridCell(row, column, row, column);
	}

	public GridCell connectSpan(int firstRow, int firstColumn, int lastRow, int lastColumn) {
		return new GridCell(rows[firstRow], columns[firstColumn], rows[lastRow], columns[lastColumn]);
	}

	/** A new list of the rows in order, which the caller may change. */
	public EdgeList getRowEdges() {return edges(rows);}

	/** A new list of the columns in order, which the caller may change. */
	public EdgeList getColumnEdges() {return edges(columns);}

	private static EdgeList edges(GridBox[] boxes) {
		EdgeList list = new EdgeList();
		for (int i = 0; i < boxes.length; i++) {
			list.add(boxes[i]);
		}
		return list;
	}
}
