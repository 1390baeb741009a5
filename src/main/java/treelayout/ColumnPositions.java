/*
 * The columns of a grid as a PositionMap: insets before and after are the left and right insets.
 */
package treelayout;

import app.layout.grid.GridLayout;
import app.layout.grid.ColumnBox;

class ColumnPositions extends PositionMap
{
  ColumnPositions(GridLayout grid)
  {
    super(grid);
  }

  Object getElement(int index)
  {
    return grid.getColumn(index);
  }

  int size()
  {
    return grid.getLastColumn().getIndex() + 1;
  }

  double getInsetBefore(Object cell)
  {
    return ((ColumnBox)cell).getLeftInset();
  }

  void setInsetBefore(Object cell, double inset)
  {
    ((ColumnBox)cell).setLeftInset(inset);
  }

  double getInsetAfter(Object cell)
  {
    return ((ColumnBox)cell).getRightInset();
  }

  void setInsetAfter(Object cell, double inset)
  {
    ((ColumnBox)cell).setRightInset(inset);
  }
}
