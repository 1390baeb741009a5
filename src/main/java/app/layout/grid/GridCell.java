/*
 * A cell of a GridLayout, from its first row and column to its last ones.
 */
package app.layout.grid;

import java.util.Objects;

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

	/** Whether the cell covers more than one row or column. */
	public boolean spans() {return row != lastRow || column != lastColumn;}

	/** Cells that cover the same rows and columns are equal. */
	public boolean equals(Object other) {
		if (!(other instanceof GridCell)) return false;
		GridCell cell = (GridCell) other;
		return row == cell.row && column == cell.column && lastRow == cell.lastRow && lastColumn == cell.lastColumn;
	}

	public int hashCode() {return Objects.hash(row, column, lastRow, lastColumn);}

	public String toString() {
		return "rows " + row.getIndex() + "-" + lastRow.getIndex() + ", columns " + column.getIndex() + "-" + lastColumn.getIndex();
	}
}
