/*
 * The cells of one axis of a grid, in order: each cell's value (its min size), the insets before
 * and after its content, and its mark (fixed flag).
 */
package treelayout;

import app.layout.grid.GridBox;
import app.layout.grid.GridLayout;

abstract class PositionMap
{
  final GridLayout grid;

  PositionMap(GridLayout grid)
  {
    this.grid = grid;
  }

  abstract Object getElement(int index);

  abstract int size();

  void setMark(Object cell, boolean mark)
  {
    ((GridBox)cell).setFixed(mark);
  }

  double getValue(Object cell)
  {
    return ((GridBox)cell).getMinSize();
  }

  void setValue(Object cell, double value)
  {
    ((GridBox)cell).setMinSize(value);
  }

  abstract double getInsetBefore(Object cell);

  abstract void setInsetBefore(Object cell, double inset);

  abstract double getInsetAfter(Object cell);

  abstract void setInsetAfter(Object cell, double inset);
}
