/*
 * The rows of a grid as a PositionMap: insets before and after are the top and bottom insets.
 */
package treelayout;

import app.layout.grid.GridLayout;
import app.layout.grid.RowBox;

class RowPositions extends PositionMap
{
  RowPositions(GridLayout grid)
  {
    super(grid);
  }

  Object getElement(int index)
  {
    return grid.getRow(index);
  }

  int size()
  {
    return grid.getLastRow().getIndex() + 1;
  }

  double getInsetBefore(Object cell)
  {
    return ((RowBox)cell).getTopInset();
  }

  void setInsetBefore(Object cell, double inset)
  {
    ((RowBox)cell).setTopInset(inset);
  }

  double getInsetAfter(Object cell)
  {
    return ((RowBox)cell).getBottomInset();
  }

  void setInsetAfter(Object cell, double inset)
  {
    ((RowBox)cell).setBottomInset(inset);
  }
}
