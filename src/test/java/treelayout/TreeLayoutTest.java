/*
 * Tests of the tree layout: a pass over a top node with nested rows and columns, its children and
 * a root, and the rules it rests on (cells by center, label extras, end trimming, no tree).
 */
package treelayout;

import static org.junit.Assert.*;

import app.geom.NodeBounds;
import app.layout.grid.GridCell;
import app.layout.grid.GridLayout;
import app.layout.grid.RowBox;
import app.lookup.EdgeLayoutMap;
import app.lookup.Node;
import app.table.LayoutContext;
import app.table.LayoutItem;

import org.junit.Test;

public class TreeLayoutTest
{
  private final LayoutContext context = new LayoutContext();
  private final TreeLayout layout = new TreeLayout();
  private TreeNodeLayout top;
  private Node topNode;
  private TreeNodeMeasure r1, r2;
  private TreeNodeBase c1, c2, c3;

  /**
   * A 200 x 120 top at the origin: rows r1 (40) and r2 (50) with a 25 header; columns c1 (60) and
   * c2 holding c3 (65), headers 20 and 10 + 12. Rows then span [32, 72) and [70, 120) (row 0 is
   * the 32 before them), columns [45, 105) and [135, 200).
   */
  private void build(NodeBounds rowLabel, NodeBounds columnLabel)
  {
    top = new TreeNodeLayout(0, 0, 200, 120, new NodeBounds(10, 20, 5, 15));
    r1 = new TreeNodeMeasure(40, 30, new NodeBounds(2, 25, 1, 0), rowLabel);
    r2 = new TreeNodeMeasure(50, 30, new NodeBounds(0, 25, 0, 0), null);
    c1 = new TreeNodeBase(60, 40, new NodeBounds(20, 0, 0, 0), columnLabel);
    c2 = new TreeNodeBase(70, 0, new NodeBounds(10, 2, 0, 3), null);
    c3 = new TreeNodeBase(65, 40, new NodeBounds(12, 0, 0, 0), null);
    c2.getRightNodes().add(c3);
    top.getLeftNodes().add(r1);
    top.getLeftNodes().add(r2);
    top.getRightNodes().add(c1);
    top.getRightNodes().add(c2);
    topNode = context.createNode(top);
  }

  private Node node(double x, double y, double width, double height, Node parent)
  {
    LayoutItem item = new LayoutItem();
    item.setLocation(x, y);
    item.setSize(width, height);
    Node node = context.createNode(item);
    context.setParent(node, parent);
    return node;
  }

  private String cell(Node node)
  {
    return String.valueOf(context.getAttribute(GridLayout.EDGE_KEY).get(node));
  }

  private GridLayout grid()
  {
    return (GridLayout)context.getAttribute(GridLayout.SAVED_GRID_KEY).get(null);
  }

  @Test
  public void laysOutTopChildrenAndRootOnOneGridAndRestores()
  {
    build(null, null);
    Node a = node(45, 35, 10, 10, topNode);
    Node b = node(145, 45, 10, 10, topNode);
    Node c = node(75, 95, 10, 10, topNode);
    Node root = node(300, 0, 10, 10, null);
    EdgeLayoutMap earlier = new EdgeLayoutMap();
    context.setAttribute(GridLayout.EDGE_KEY, earlier);
    for(int flip = 0; flip < 2; flip++)
    {
      layout.setFlipped(flip == 1);
      layout.layout(context);
      assertFalse(top.isChanged());
      assertEquals("rows 0-3, columns 0-3", cell(topNode));
      assertEquals("rows 1-1, columns 1-1", cell(a));
      assertEquals("rows 1-1, columns 2-2", cell(b));
      assertEquals("rows 2-2, columns 1-1", cell(c));
      assertEquals(flip == 0 ? "rows 3-3, columns 1-1" : "rows 1-1, columns 3-3", cell(root));
      GridLayout grid = grid();
      assertSame(grid.getRow(1), ((GridCell)context.getAttribute(GridLayout.EDGE_KEY).get(a)).getRow());
      // a grid solver grows the item cells by 10 before the clean up
      for(int i = 1; i < 3; i++)
      {
        grid.getRow(i).setSize(grid.getRow(i).getSize() + 10);
        grid.getColumn(i).setSize(grid.getColumn(i).getSize() + 10);
      }
      layout.cleanUp(context);
      assertEquals(50 + 10 * flip, r1.getSpan(), 0);
      assertEquals(60 + 10 * flip, r2.getSpan(), 0);
      assertEquals(70 + 10 * flip, c1.getSpan(), 0);
      assertEquals(75 + 10 * flip, c3.getSpan(), 0);
      assertEquals(2 + c3.getSpan() + 3, c2.getSpan(), 0);
      assertSame(earlier, context.getAttribute(GridLayout.EDGE_KEY));
      assertNull(context.getAttribute(GridLayout.SAVED_GRID_KEY));
      assertTrue(top.isChanged());
    }
  }

  @Test
  public void childGoesToTheCellItsCenterFallsIn()
  {
    build(null, null);
    // corner in row 1 and column 1, center (105, 75) past both boundaries (72 and 105)
    Node d = node(60, 60, 90, 30, topNode);
    // center (25, 72): on the row boundary, and before column 1, which takes anything lower
    Node e = node(20, 67, 10, 10, topNode);
    layout.layout(context);
    assertEquals("rows 2-2, columns 2-2", cell(d));
    assertEquals("rows 2-2, columns 1-1", cell(e));
  }

  @Test
  public void labelExtrasWidenTheCellAndComeOffTheOffset()
  {
    build(new NodeBounds(3, 0, 4, 0), new NodeBounds(0, 6, 0, 9));
    layout.layout(context);
    RowBox row = grid().getRow(1);
    assertEquals(30 + 7, row.getMinSize(), 0);
    assertEquals(2 + 3, row.getTopInset(), 0);
    assertEquals(1 + 4, row.getBottomInset(), 0);
    assertEquals(40 + 15, grid().getColumn(1).getMinSize(), 0);
    assertEquals(6, grid().getColumn(1).getLeftInset(), 0);
    assertEquals(9, grid().getColumn(1).getRightInset(), 0);
    layout.cleanUp(context);
    assertEquals(40 - 7, r1.getSpan(), 0);
    assertEquals(60 - 15, c1.getSpan(), 0);
  }

  @Test
  public void endItemsOfTheTrunkTakeThePaddingBeyondTheLimits()
  {
    build(null, null);
    // left to right row 0 is 32 and the closing row 5; flipped column 0 is 45, the closing one 15
    top.setLeftLimits(27, 1);
    top.setRightLimits(40, 12);
    layout.layout(context);
    layout.cleanUp(context);
    assertEquals(40 + 5, r1.getSpan(), 0);
    assertEquals(50 + 4, r2.getSpan(), 0);
    assertEquals(60, c1.getSpan(), 0);
    layout.setFlipped(true);
    layout.layout(context);
    layout.cleanUp(context);
    assertEquals(40 + 5, r1.getSpan(), 0);
    assertEquals(60 + 5, c1.getSpan(), 0);
    assertEquals(65 + 3, c3.getSpan(), 0);
  }

  @Test
  public void contextWithoutTreeGetsNoGrid()
  {
    Node plain = node(0, 0, 10, 10, null);
    node(2, 2, 5, 5, plain);
    EdgeLayoutMap earlier = new EdgeLayoutMap();
    context.setAttribute(GridLayout.EDGE_KEY, earlier);
    layout.layout(context);
    assertNull(context.getAttribute(GridLayout.SAVED_GRID_KEY));
    assertSame(earlier, context.getAttribute(GridLayout.EDGE_KEY));
    layout.cleanUp(context);
    assertSame(earlier, context.getAttribute(GridLayout.EDGE_KEY));
  }
}
