/*
 * A cell of a GridLayout, from its first row and column to its last ones.
 */
package app.layout.grid;

public class GridCell {
	private final RowBox row;
	private final ColumnBox column;
	private final RowBox lastRow;
	private final ColumnBox lastColumn;

	GridCell(RowBox row, ColumnBox column, RowBox lastRow, ColumnBox lastColumn) {
		this.row = row;
		this.column = column;
		this.lastRow = lastRow;
		this.lastColumn = lastColumn;
	}

	public RowBox getRow() {return row;}

	public ColumnBox getColumn() {return column;}

	public String toString() {
		return "rows " + row.getIndex() + "-" + lastRow.getIndex() + ", columns " + column.getIndex() + "-" + lastColumn.getIndex();
	}
}
