/*
 * What measuring one side of a top node gathers: its leaf items in order with their positions, its
 * widest and deepest extents, and the before and after offsets handed down while measuring.
 */
package treelayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class Contour
{
  List nodes = new ArrayList();
  Map positions = new HashMap();
  double width;
  double height;
  double offsetX;
  double offsetY;
}
