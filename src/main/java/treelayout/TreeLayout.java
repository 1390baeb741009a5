/*
 * Lays a forest of tree nodes out on one shared grid: each top node from the TreeStructure gets
 * its own band of cells along one axis and shares the trunk cells along the other. A pass runs
 * layout, which calls collectModifiedNodes and then layoutNodes, and is closed later by cleanUp,
 * which calls finishLayout and then unmarkChangedNodes. The fields leftContours, rightContours,
 * nodeOffsets, grid and edgeLayouts carry state between those calls. placeNodes measures each
 * top's left and right subtrees into Contours, sizes the grid, places cells with placeSiblings and
 * placeChildren, and publishes a grid snapshot and the edge layout map as context attributes.
 * restoreLayout trims the end offsets to each node's min and max, writes offsets back into the
 * subtrees and puts the earlier attributes back.
 */
package treelayout;

import app.geom.NodeBounds;
import app.layout.grid.ColumnBox;
import app.layout.grid.GridCell;
import app.layout.grid.GridLayout;
import app.layout.grid.RowBox;
import app.lookup.EdgeCell;
import app.lookup.EdgeLayoutMap;
import app.lookup.EdgeList;
import app.lookup.Node;
import app.lookup.NodeCursor;
import app.lookup.PreviousValue;
import app.table.LayoutContext;
import app.table.LayoutItem;
import app.table.grouping.Graph;
import app.util.LayoutUtils;
import app.util.ListUtils;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Holds the layout options and the state of one pass; each placeNodes call replaces the pass
 * fields, so running a second layout before cleanUp drops the first pass's contours, grid and
 * saved attribute values.
 */
public class TreeLayout
{
  /**
   * Defaults are a horizontal layout with 30 units of node spacing; flipped and sortSiblings start
   * false.
   */
  public TreeLayout()
  {
    horizontal = true;
    nodeSpacing = 30;
  }

  public boolean isSortSiblings()
  {
    return sortSiblings;
  }

  /**
   * When set, placeNodes sorts the top nodes with SiblingComparator before measuring, which
   * changes the order of the bands and so each top's offset.
   */
  public void setSortSiblings(boolean sort)
  {
    sortSiblings = sort;
  }

  public double getNodeSpacing()
  {
    return nodeSpacing;
  }

  /**
   * Becomes the minimum size of each gap cell between bands and of the last cell, which is
   * reserved when roots exist.
   */
  public void setNodeSpacing(double spacing)
  {
    nodeSpacing = spacing;
  }

  public boolean isFlipped()
  {
    return flipped;
  }

  /**
   * Flipping swaps the roles of rows and columns: placeNodes and restoreLayout both take
   * leftToRight as !flipped.
   */
  public void setFlipped(boolean flipped)
  {
    this.flipped = flipped;
  }

  public boolean isHorizontal()
  {
    return horizontal;
  }

  /**
   * Decides whether placeSiblings and placeChildren size an item cell from dim.getItemWidth (true)
   * or dim.getItemSize (false) before taking the max with the item's bounds.
   */
  public void setHorizontal(boolean horizontal)
  {
    this.horizontal = horizontal;
  }

  /**
   * The changed flags cleared by collectModifiedNodes stay cleared until cleanUp calls
   * unmarkChangedNodes, which sets them to true again.
   */
  public void layout(LayoutContext context)
  {
    collectModifiedNodes(context);
    layoutNodes(context);
  }

  /**
   * Only direct children of the graph root (childCursor(null)) are checked; deeper nodes are never
   * looked at.
   */
  public void collectModifiedNodes(LayoutContext context)
  {
    boolean stop = TreeNodeLayout.stop;
    // A fresh set on each call; a set from an earlier pass that was never unmarked is dropped
    // here.
    modifiedNodes = new HashSet();
    Graph graph = context.getGraph();
    NodeCursor cur = graph.childCursor(null);
    while(cur.ok())
    {
      Node node = cur.node();
      if(graph.containsNode(node))
      {
        LayoutItem item = findNode(context, node);
        if(item instanceof TreeNodeLayout)
        {
          TreeNodeLayout nodeLayout = (TreeNodeLayout)item;
          if(nodeLayout.isChanged())
          {
            // Only nodes that were changed are recorded, so unmarkChangedNodes re-flags exactly
            // the nodes this pass cleared.
            nodeLayout.setChanged(false);
            modifiedNodes.add(nodeLayout);
          }
        }
      }
      cur.next();
      if(stop)
        break;
    }
  }

  public void layoutNodes(LayoutContext context)
  {
    // build may return null; then no grid is made and finishLayout later does nothing.
    treeStructure = TreeStructure.build(context);
    if(treeStructure != null)
      placeNodes(context);
  }

  /**
   * Runs in three phases: measure every top's two contours and size the grid, place each top's
   * trunk cells and band cells and connect its edges, then stretch the gap cells between bands and
   * add the root connector.
   */
  private void placeNodes(LayoutContext context)
  {
    boolean stop = TreeNodeLayout.stop;
    edgeLayouts = context.getEdgeLayouts();
    nodeOffsets = new HashMap();
    leftContours = new HashMap();
    rightContours = new HashMap();
    // Maps each top node to the index of the first cell of its band.
    HashMap bandPositions = new HashMap();
    boolean leftToRight = !isFlipped();
    int nodeCount = 0;
    int trunkRows = 0;
    int trunkColumns = 0;
    int offset = 0;
    double leftEnd = 0.0D;
    double rightEnd = 0.0D;
    // Sorting a copy leaves the order kept by treeStructure untouched.
    ArrayList tops = new ArrayList(treeStructure.getNodes());
    if(sortSiblings)
      Collections.sort(tops, new SiblingComparator(leftToRight, treeStructure, context));
    for(Iterator it = tops.iterator(); it.hasNext();)
    {
      TreeNode top = (TreeNode)it.next();
      Contour leftContour = new Contour();
      NodeMeasure leftSide = new LeftSide(null, leftContour);
      // measureNodes fills each Contour with its leaf items and its widest and deepest extents.
      measureNodes(top.getLeftNodes(), leftSide, leftContour);
      leftContours.put(top, leftContour);
      Contour rightContour = new Contour();
      NodeMeasure rightSide = new RightSide(null, rightContour);
      measureNodes(top.getRightNodes(), rightSide, rightContour);
      rightContours.put(top, rightContour);
      nodeCount++;
      if(stop)
        break;
      Contour contour;
      NodeMeasure measure;
      chooseSide:
      {
        // Left to right, bands run along the right contour, so trunkRows sums the right contour
        // sizes while trunkColumns is the largest left contour, which all tops share; the flipped
        // case swaps both roles.
        if(leftToRight)
        {
          if(trunkColumns < leftContour.nodes.size())
            trunkColumns = leftContour.nodes.size();
          trunkRows += rightContour.nodes.size();
          contour = rightContour;
          measure = leftSide;
          if(!stop)
            break chooseSide;
        }
        if(trunkRows < rightContour.nodes.size())
          trunkRows = rightContour.nodes.size();
        trunkColumns += leftContour.nodes.size();
        contour = leftContour;
        measure = rightSide;
      }
      // every top node gets a band of cells for its contour plus three spacing cells
      bandPositions.put(top, new Integer(offset));
      // Example: right contours of 2 and 4 leaves give offsets 0 and 5; the first band uses cells
      // 0 to 3 (two end cells plus two leaves) and cell 4 is its gap.
      offset += contour.nodes.size() + 3;
      NodeBounds topBounds = top.getBounds();
      // leftEnd and rightEnd keep the largest before and after extent over all tops; they become
      // the minimum sizes of the two fixed outer cells.
      if(leftEnd < contour.width + measure.getWidth(topBounds))
        leftEnd = contour.width + measure.getWidth(topBounds);
      if(!(rightEnd < contour.height + measure.getHeight(topBounds)))
        continue;
      rightEnd = contour.height + measure.getHeight(topBounds);
      if(stop)
        break;
    }

    if(leftToRight)
    {
      // With the example above, trunkRows is 6 and nodeCount is 2, so the band axis gets 6 + 6 - 1
      // = 11 cells because no gap follows the last band; the other axis gets the shared cells plus
      // the fixed strips 0 and trunkColumns + 1.
      grid = new GridLayout(trunkColumns + 2, trunkRows + 3 * nodeCount - 1);
      RowBox leftStart = grid.getRow(0);
      leftStart.setMinSize(leftEnd);
      leftStart.setFixed(true);
      RowBox rightStart = grid.getRow(trunkColumns + 1);
      rightStart.setMinSize(rightEnd);
      rightStart.setFixed(true);
    } else
    {
      grid = new GridLayout(trunkColumns + 3 * nodeCount - 1, trunkRows + 2);
      ColumnBox leftStart = grid.getColumn(0);
      leftStart.setMinSize(leftEnd);
      leftStart.setFixed(true);
      ColumnBox rightStart = grid.getColumn(trunkRows + 1);
      rightStart.setMinSize(rightEnd);
      rightStart.setFixed(true);
    }
    // Placement walks a fresh copy ordered by LayerComparator; each band still gets its cells from
    // bandPositions, so this order does not move the bands.
    tops = new ArrayList(treeStructure.getNodes());
    ListUtils.sort(tops, new LayerComparator(this, leftToRight));
    for(Iterator it = tops.iterator(); it.hasNext();)
    {
      TreeNode top = (TreeNode)it.next();
      int position = ((Integer)bandPositions.get(top)).intValue();
      placeTop:
      while(true)
      {
        // The cell just before a band is its gap cell; the band at position 0 has none.
        if(position > 0)
        {
          if(leftToRight)
          {
            grid.getColumn(position - 1).setMinSize(getNodeSpacing());
            if(stop)
              grid.getRow(position - 1).setMinSize(getNodeSpacing());
          } else
          {
            grid.getRow(position - 1).setMinSize(getNodeSpacing());
          }
        }
        Node topNode = treeStructure.getNode(top);
        ArrayList leaves = new ArrayList();
        // The leaves of the top's graph subtree are the nodes that get their own edge cells
        // further down.
        collectLeaves(Graph.forContext(context), topNode, leaves);
        LayoutItem item = context.getItem(topNode);
        Rectangle2D.Double box = new Rectangle2D.Double(item.getX(), item.getY(), item.getWidth(), item.getHeight());
        Contour leftContour = (Contour)leftContours.get(top);
        Contour rightContour = (Contour)rightContours.get(top);
        // placeSiblings and placeChildren hand out nodes in list order and never step back, so the
        // list is sorted by NodeOrder for this pass and by ReverseNodeOrder for the column pass.
        ListUtils.sort(leaves, new NodeOrder(this, context));
        // rowCells collects each leaf's RowBox cell, and columnCells below collects its ColumnBox.
        HashMap rowCells = new HashMap();
        LeftSide leftSide = new LeftSide(box, leftContour);
        placeRows:
        {
          if(leftToRight)
          {
            // The shared trunk cells are placed from cell 0, starting after the top's bounds top
            // plus the width of the right contour.
            placeSiblings(leftSide, new RowPositions(grid), top.getBounds().top + rightContour.width, leaves, rowCells, context);
            if(!stop)
              break placeRows;
          }
          placeChildren(leftSide, new RowPositions(grid), top, position, leaves, rightContour, rowCells, context);
        }
        ListUtils.sort(leaves, new ReverseNodeOrder(this, context));
        HashMap columnCells = new HashMap();
        RightSide rightSide = new RightSide(box, rightContour);
        placeColumns:
        {
          if(leftToRight)
          {
            // The band is placed at this top's position, so its first and last cells take the
            // top's before and after sizes.
            placeChildren(rightSide, new ColumnPositions(grid), top, position, leaves, leftContour, columnCells, context);
            if(!stop)
              break placeColumns;
          }
          placeSiblings(rightSide, new ColumnPositions(grid), top.getBounds().left + leftContour.width, leaves, columnCells, context);
        }
        if(leftToRight)
        {
          // The top node's edge layout spans its whole band across every shared cell, from outer
          // strip 0 to trunkColumns + 1.
          edgeLayouts.put(topNode, grid.connectSpan(0, position, trunkColumns + 1, position + rightContour.nodes.size() + 1));
          if(stop)
            edgeLayouts.put(topNode, grid.connectSpan(position, 0, position + leftContour.nodes.size() + 1, trunkRows + 1));
        } else
        {
          edgeLayouts.put(topNode, grid.connectSpan(position, 0, position + leftContour.nodes.size() + 1, trunkRows + 1));
        }
        for(Iterator leafIt = leaves.iterator(); leafIt.hasNext();)
        {
          Node n = (Node)leafIt.next();
          // Each leaf's edge cell is the crossing of the row cell and column cell it was assigned
          // to.
          edgeLayouts.put(n, grid.connect((RowBox)rowCells.get(n), (ColumnBox)columnCells.get(n)));
          if(stop)
            continue placeTop;
        }
        break;
      }
    }

    // stretch the spacing cells between two neighbouring bands
    Iterator it = tops.iterator();
    int rootFlag;
    while(true)
    {
      if(it.hasNext())
      {
        int position = ((Integer)bandPositions.get(it.next())).intValue();
        rootFlag = position;
        if(stop)
          break;
        // Skips the band at position 0, which has no gap cell before it.
        if(position <= 1)
          continue;
        if(leftToRight)
        {
          ColumnBox previous = grid.getColumn(position - 2);
          double previousEnd = previous.getStart() + previous.getLength();
          double bandStart = grid.getColumn(position).getStart();
          ColumnBox gap = grid.getColumn(position - 1);
          gap.setStart(previousEnd);
          // Example: the cell two steps back starts at 100 with length 40 and the band starts at
          // 170, so the gap starts at 140 with size 30; an overlap gives size 0.
          gap.setSize(Math.max(0.0D, bandStart - previousEnd));
          if(!stop)
            continue;
        }
        RowBox previous = grid.getRow(position - 2);
        double previousEnd = previous.getStart() + previous.getLength();
        double bandStart = grid.getRow(position).getStart();
        RowBox gap = grid.getRow(position - 1);
        gap.setStart(previousEnd);
        gap.setSize(Math.max(0.0D, bandStart - previousEnd));
        if(!stop)
          continue;
      }
      // The loop keeps overwriting rootFlag with positions; the value set here decides the root
      // step, 0 only when roots exist.
      rootFlag = treeStructure.getRoots().isEmpty() ? 1 : 0;
      break;
    }

    if(rootFlag == 0)
    {
      if(leftToRight)
      {
        // With roots, the last cell is kept at least nodeSpacing wide and one connector cell in it
        // becomes the edge layout shared by every root.
        grid.getLastRow().setMinSize(getNodeSpacing());
        GridCell connector = grid.connect(grid.getLastRow(), grid.getColumn(1));
        Iterator roots = treeStructure.getRoots().iterator();
        while(roots.hasNext())
        {
          edgeLayouts.put(roots.next(), connector);
          if(stop)
            return;
        }
      } else
      {
        grid.getLastColumn().setMinSize(getNodeSpacing());
        GridCell connector = grid.connect(grid.getRow(1), grid.getLastColumn());
        Iterator roots = treeStructure.getRoots().iterator();
        while(roots.hasNext())
        {
          edgeLayouts.put(roots.next(), connector);
          if(stop)
            return;
        }
      }
    }
    // The earlier attribute values are kept so restoreLayout can put them back after removing this
    // pass's values.
    savedGrid = context.getAttribute(GridLayout.SAVED_GRID_KEY);
    context.setAttribute(GridLayout.SAVED_GRID_KEY, LayoutUtils.snapshot(grid));
    savedEdgeLayouts = context.getAttribute(GridLayout.EDGE_KEY);
    context.setAttribute(GridLayout.EDGE_KEY, edgeLayouts);
  }

  /**
   * Places one side's contour on the shared trunk axis: outer cell 0 at its min size, one cell per
   * contour item, then a trailing outer cell, laid from dim.getThickness() towards
   * dim.getExtent(). Values and insets only ever grow here, because every top reuses the same
   * shared cells. The sorted nodes are handed to the cell whose span holds their gap coordinate.
   */
  private void placeSiblings(NodeMeasure dim, PositionMap positions, double start, List nodes, Map nodePositions, LayoutContext context)
  {
    boolean stop = TreeNodeLayout.stop;
    double end = dim.getThickness();
    Object firstCell = positions.getElement(0);
    if(firstCell instanceof ColumnBox)
    {
      ColumnBox span = (ColumnBox)firstCell;
      span.setSize(span.getMinSize());
      span.setStart(end);
      if(stop)
      {
        RowBox row = (RowBox)firstCell;
        row.setSize(row.getMinSize());
        row.setStart(end);
      }
    } else
    {
      RowBox row = (RowBox)firstCell;
      row.setSize(row.getMinSize());
      row.setStart(end);
    }
    int nodeIndex = 0;
    int index = 1;
    // start is added only to the first item's advance; pending is zeroed after that.
    double pending = start;
    Iterator items = dim.getItems().iterator();
    Object lastCell = items;
    boolean lastIsColumn;
    nextItem:
    while(true)
    {
      placed:
      {
        if(items.hasNext())
        {
          Object item = items.next();
          Object cell = positions.getElement(index);
          positions.setMark(cell, true);
          NodeBounds bounds = dim.getBounds(item);
          // Bounds extents are clamped at 0, so a negative width or height never shrinks the cell.
          double before = Math.max(dim.getWidth(bounds), 0.0D);
          double after = Math.max(dim.getHeight(bounds), 0.0D);
          boolean useWidth = isHorizontal();
          if(stop)
          {
            lastIsColumn = useWidth;
            break nextItem;
          }
          double size = Math.max(useWidth ? dim.getItemWidth(item) : dim.getItemSize(item), before + after);
          boolean adjusted;
          trim:
          {
            // the last item does not need the space already taken by the following cells
            if(!items.hasNext())
            {
              // limit leaves out the trailing outer cell; with 5 cells, a last item at index 3
              // subtracts nothing and one at index 2 subtracts cell 3's value.
              int limit = positions.size() - 1;
              for(int i = index + 1; i < limit; i++)
              {
                size -= positions.getValue(positions.getElement(i));
                if(stop)
                {
                  adjusted = true;
                  break trim;
                }
              }
            }
            adjusted = false;
          }
          measure:
          while(true)
          {
            if(!adjusted)
            {
              // The first item gives up whatever outer cell 0 already covers beyond start.
              if(index == 1)
                size -= positions.getValue(positions.getElement(0)) - start;
              adjusted = true;
            }
            double fullBefore = before;
            double fullAfter = after;
            NodeBounds labelBounds = dim.getLabelBounds(item);
            labelled:
            {
              if(labelBounds != null)
              {
                double width = dim.getWidth(labelBounds);
                double height = dim.getHeight(labelBounds);
                fullBefore += width;
                fullAfter += height;
                // A label widens the before and after insets and the cell value by its width and
                // height; nodeOffsets records the cell and these extras for restoreLayout.
                size += width + height;
                nodeOffsets.put(item, new NodeOffset(cell, width, height));
                if(!stop)
                  break labelled;
              }
              nodeOffsets.put(item, new NodeOffset(cell, 0.0D, 0.0D));
            }
            // Max rather than assign: another top may already have needed a larger value in this
            // shared cell.
            if(positions.getInsetBefore(cell) < fullBefore)
              positions.setInsetBefore(cell, fullBefore);
            if(positions.getInsetAfter(cell) < fullAfter)
              positions.setInsetAfter(cell, fullAfter);
            if(positions.getValue(cell) < size)
              positions.setValue(cell, size);
            double cellStart = end;
            if(items.hasNext())
            {
              // Example: end 10, pending 5, item size 20 and no label make end 35, and the cell
              // placed below starts at 35 - 20 = 15 with size 20.
              end += pending + fullBefore - before + dim.getItemSize(item) + fullAfter - after;
              pending = 0.0D;
              if(stop)
                end = dim.getExtent();
            } else
            {
              // The last item is pushed out to the extent, so its cell ends at dim.getExtent()
              // less any label after-extra.
              end = dim.getExtent();
            }
            placedCell:
            {
              if(cell instanceof ColumnBox)
              {
                ColumnBox column = (ColumnBox)cell;
                double itemSize = dim.getItemSize(item);
                column.setSize(itemSize);
                // The cell ends fullAfter - after short of end, leaving room for the label's extra
                // after it.
                column.setStart(end - itemSize - fullAfter + after);
                if(!stop)
                  break placedCell;
              }
              RowBox row = (RowBox)cell;
              double itemSize = dim.getItemSize(item);
              row.setSize(itemSize);
              row.setStart(end - itemSize - fullAfter + after);
            }
            int count = nodes.size();
            while(nodeIndex < count)
            {
              Node node = (Node)nodes.get(nodeIndex);
              double coordinate = dim.getGap(context, node);
              if(stop)
              {
                adjusted = false;
                continue measure;
              }
              // A node belongs to this cell when its gap coordinate is at least cellStart (the
              // first cell takes anything lower) and below end (the last cell takes anything
              // higher); the first node that fails waits for the next cell.
              if(index != 1 && !(cellStart <= coordinate) || items.hasNext() && !(coordinate < end))
                break;
              nodePositions.put(node, cell);
              nodeIndex++;
              if(stop)
                break;
            }
            index++;
            if(stop)
              break placed;
            continue nextItem;
          }
        }
      }
      // The cell after the last item is the trailing outer cell, set to its min size starting at
      // end.
      lastCell = positions.getElement(index);
      lastIsColumn = lastCell instanceof ColumnBox;
      break;
    }
    if(lastIsColumn)
    {
      ColumnBox column = (ColumnBox)lastCell;
      column.setSize(column.getMinSize());
      column.setStart(end);
      if(!stop)
        return;
    }
    RowBox row = (RowBox)lastCell;
    row.setSize(row.getMinSize());
    row.setStart(end);
  }

  /**
   * Places one top's band: cell rowPosition takes the top's before size, then one cell per contour
   * item, then a closing cell taking the after size. Unlike placeSiblings, values and insets are
   * assigned outright because each band belongs to a single top. Nodes are handed to cells by the
   * same gap-coordinate rule.
   */
  private void placeChildren(NodeMeasure dim, PositionMap positions, TreeNode top, int rowPosition, List children, Contour otherContour, Map nodePositions, LayoutContext context)
  {
    boolean stop = TreeNodeLayout.stop;
    // Example: a bounds width of 12 and an otherContour.width of 8 give a first cell of 20 at the
    // thickness, and the first item's end also includes these 20.
    double pending = dim.getWidth(top.getBounds()) + otherContour.width;
    double end = dim.getThickness();
    Object firstCell = positions.getElement(rowPosition);
    positions.setValue(firstCell, pending);
    positions.setMark(firstCell, true);
    if(firstCell instanceof ColumnBox)
    {
      ColumnBox column = (ColumnBox)firstCell;
      column.setSize(pending);
      column.setStart(end);
      if(stop)
      {
        RowBox row = (RowBox)firstCell;
        row.setSize(pending);
        row.setStart(end);
      }
    } else
    {
      RowBox row = (RowBox)firstCell;
      row.setSize(pending);
      row.setStart(end);
    }
    int nodeIndex = 0;
    int index = rowPosition + 1;
    Iterator items = dim.getItems().iterator();
    Object lastCell;
    nextItem:
    while(true)
    {
      placed:
      {
        if(items.hasNext())
        {
          Object item = items.next();
          Object cell = positions.getElement(index);
          positions.setMark(cell, true);
          NodeBounds bounds = dim.getBounds(item);
          double before = Math.max(dim.getWidth(bounds), 0.0D);
          double after = Math.max(dim.getHeight(bounds), 0.0D);
          if(stop)
          {
            lastCell = this;
            break nextItem;
          }
          double size = Math.max(isHorizontal() ? dim.getItemWidth(item) : dim.getItemSize(item), before + after);
          double fullBefore = before;
          double fullAfter = after;
          NodeBounds labelBounds = dim.getLabelBounds(item);
          labelled:
          {
            if(labelBounds != null)
            {
              double width = dim.getWidth(labelBounds);
              double height = dim.getHeight(labelBounds);
              fullBefore += width;
              fullAfter += height;
              size += width + height;
              nodeOffsets.put(item, new NodeOffset(cell, width, height));
              if(!stop)
                break labelled;
            }
            nodeOffsets.put(item, new NodeOffset(cell, 0.0D, 0.0D));
          }
          positions.setInsetBefore(cell, fullBefore);
          positions.setInsetAfter(cell, fullAfter);
          positions.setValue(cell, size);
          double cellStart = end;
          if(items.hasNext())
          {
            end += pending + fullBefore - before + dim.getItemSize(item) + fullAfter - after;
            pending = 0.0D;
            if(stop)
              end = dim.getExtent();
          } else
          {
            end = dim.getExtent();
          }
          placedCell:
          {
            if(cell instanceof ColumnBox)
            {
              ColumnBox column = (ColumnBox)cell;
              double itemSize = dim.getItemSize(item);
              column.setSize(itemSize);
              column.setStart(end - itemSize - fullAfter + after);
              if(!stop)
                break placedCell;
            }
            RowBox row = (RowBox)cell;
            double itemSize = dim.getItemSize(item);
            row.setSize(itemSize);
            row.setStart(end - itemSize - fullAfter + after);
          }
          int count = children.size();
          while(nodeIndex < count)
          {
            Node node = (Node)children.get(nodeIndex);
            double coordinate = dim.getGap(context, node);
            if(stop)
              break;
            // A node stays in this cell while its coordinate is in [cellStart, end); the band's
            // first item takes anything lower and its last item anything higher.
            if((index == rowPosition + 1 || cellStart <= coordinate) && (!items.hasNext() || coordinate < end))
            {
              nodePositions.put(node, cell);
              nodeIndex++;
              if(!stop)
                continue;
            }
            break;
          }
          index++;
          if(stop)
            break placed;
          continue nextItem;
        }
      }
      lastCell = positions.getElement(index);
      break;
    }
    // The closing cell mirrors the first one, using the bounds height plus the other contour's
    // height.
    double afterSize = dim.getHeight(top.getBounds()) + otherContour.height;
    positions.setValue(lastCell, afterSize);
    positions.setMark(lastCell, true);
    if(lastCell instanceof ColumnBox)
    {
      ColumnBox column = (ColumnBox)lastCell;
      column.setSize(afterSize);
      column.setStart(end);
      if(!stop)
        return;
    }
    RowBox row = (RowBox)lastCell;
    row.setSize(afterSize);
    row.setStart(end);
  }

  /**
   * Depth first: a child that is in the graph and has children of its own is descended into, and
   * every other child, including one not contained in the graph, is added, so nodes ends up
   * holding the leaves in depth-first order.
   */
  private static void collectLeaves(Graph graph, Node node, Collection nodes)
  {
    boolean stop = TreeNodeLayout.stop;
    NodeCursor cur = graph.childCursor(node);
    while(cur.ok())
    {
      Node child = cur.node();
      if(graph.containsNode(child) && graph.childCursor(child).ok())
      {
        collectLeaves(graph, child, nodes);
        if(stop)
          nodes.add(child);
      } else
      {
        nodes.add(child);
      }
      cur.next();
      if(stop)
        break;
    }
  }

  /**
   * measureSubtree overwrites contour.width and height for each root, so the maxima over all roots
   * are kept here and written back at the end; no roots gives 0 for both, while contour.nodes
   * keeps accumulating across roots.
   */
  private void measureNodes(Collection roots, NodeMeasure dim, Contour contour)
  {
    boolean stop = TreeNodeLayout.stop;
    double maxWidth = 0.0D;
    double maxHeight = 0.0D;
    for(Iterator it = roots.iterator(); it.hasNext();)
    {
      Object root = it.next();
      measureSubtree(root, dim, contour);
      if(stop)
        return;
      if(maxWidth < contour.width)
        maxWidth = contour.width;
      if(maxHeight < contour.height)
      {
        maxHeight = contour.height;
        if(stop)
          break;
      }
    }

    contour.width = maxWidth;
    contour.height = maxHeight;
  }

  /**
   * Depth 0 items are the contour's leaves: each is appended to contour.nodes with a position
   * taken from the current offsets. A deeper item passes its before offset plus its bounds width
   * to its first child and its after offset plus its bounds height to its last child, and 0 to the
   * rest. Example: width 4, height 6, offsets 0 and 0, children A, B, C give A (4, 0), B (0, 0), C
   * (0, 6); a single child gets (4, 6).
   */
  private void measureSubtree(Object parent, NodeMeasure dim, Contour contour)
  {
    boolean stop = TreeNodeLayout.stop;
    NodeBounds bounds = dim.getBounds(parent);
    if(dim.getDepth(parent) == 0)
    {
      contour.nodes.add(parent);
      contour.positions.put(parent, dim.getPosition(contour.offsetX, contour.offsetY));
      contour.width = dim.getSize(bounds);
      contour.height = dim.getDepthSize(bounds);
      if(!stop)
        return;
    }
    double maxWidth = 0.0D;
    double maxHeight = 0.0D;
    double offX = contour.offsetX;
    double offY = contour.offsetY;
    boolean first = true;
    Iterator it = dim.getChildren(parent).iterator();
    while(true)
    {
      if(it.hasNext())
      {
        Object child = it.next();
        if(stop)
          break;
        if(first)
        {
          contour.offsetX = dim.getWidth(bounds) + offX;
          first = false;
          if(stop)
            contour.offsetX = 0.0D;
        } else
        {
          contour.offsetX = 0.0D;
        }
        if(it.hasNext())
        {
          contour.offsetY = 0.0D;
          if(stop)
            contour.offsetY = dim.getHeight(bounds) + offY;
        } else
        {
          contour.offsetY = dim.getHeight(bounds) + offY;
        }
        measureSubtree(child, dim, contour);
        if(maxWidth < contour.width)
          maxWidth = contour.width;
        if(!(maxHeight < contour.height))
          continue;
        maxHeight = contour.height;
        if(!stop)
          continue;
      }
      // Offsets are restored so that this parent's siblings see the values they were called with.
      contour.offsetX = offX;
      contour.offsetY = offY;
      // Width is the item's own size plus its widest child and height is its depth size plus its
      // deepest child, so a deeper item with no children gets only its own sizes.
      contour.width = dim.getSize(bounds) + maxWidth;
      break;
    }
    contour.height = dim.getDepthSize(bounds) + maxHeight;
  }

  /**
   * finishLayout has to run while treeStructure is still set; unmarkChangedNodes then restores the
   * flags cleared by collectModifiedNodes.
   */
  public void cleanUp(LayoutContext context)
  {
    finishLayout(context);
    unmarkChangedNodes(context);
  }

  public void unmarkChangedNodes(LayoutContext context)
  {
    boolean stop = TreeNodeLayout.stop;
    // Without an earlier collectModifiedNodes the set is null and nothing is re-flagged.
    if(modifiedNodes != null)
    {
      for(Iterator it = modifiedNodes.iterator(); it.hasNext();)
      {
        TreeNodeLayout nodeLayout = (TreeNodeLayout)it.next();
        nodeLayout.setChanged(true);
        if(stop)
          return;
      }

    }
    modifiedNodes = null;
  }

  public void finishLayout(LayoutContext context)
  {
    // treeStructure is cleared after the restore, so a second call does nothing.
    if(treeStructure != null)
    {
      restoreLayout(context);
      treeStructure = null;
    }
  }

  private void restoreLayout(LayoutContext context)
  {
    boolean stop = TreeNodeLayout.stop;
    boolean leftToRight = !isFlipped();
    // leftPadding is the size the fixed outer cell 0 ended up with after the grid was solved.
    double leftPadding = leftToRight ? grid.getRow(0).getSize() : grid.getColumn(0).getSize();
    EdgeList cells = leftToRight ? grid.getRowEdges() : grid.getColumnEdges();
    if(!treeStructure.getRoots().isEmpty())
    {
      cells.remove(cells.size() - 1);
    }
    Iterator tops = treeStructure.getNodes().iterator();
    nextNode:
    while(tops.hasNext())
    {
      TreeNode top = (TreeNode)tops.next();
      Node node = treeStructure.getNode(top);
      sameNode:
      while(true)
      {
        sides:
        {
          if(leftToRight)
          {
            List leaves = ((Contour)leftContours.get(top)).nodes;
            int leafCount = leaves.size();
            TreeNodeLayout layout = getNodeLayout(context, node);
            double extent = layout.getLeftMin();
            // If the node's minimum is below the padding, the first leaf's before offset shrinks
            // by the difference: a padding of 40 and a leftMin of 25 take 15 off.
            if(extent < leftPadding)
            {
              TreeNodeMeasure first = (TreeNodeMeasure)leaves.get(0);
              NodeOffset offset = (NodeOffset)nodeOffsets.get(first);
              nodeOffsets.put(first, new NodeOffset(offset.node, offset.before - leftPadding + extent, offset.after));
            }
            // skip the cells of this band, the rest lies behind it
            EdgeCell cursor = cells.first();
            for(int i = 0; i < leafCount + 1; i++)
            {
              cursor = cursor.getNext();
              if(stop)
                continue nextNode;
            }
            // rest adds up the sizes of all cells past the skipped ones; if leftMax is smaller,
            // the last leaf's after offset shrinks by rest - leftMax, so a rest of 90 and a
            // leftMax of 70 take 20 off.
            double rest = 0.0D;
            while(cursor != null)
            {
              rest += ((RowBox)cursor.getValue()).getSize();
              cursor = cursor.getNext();
              if(stop)
                continue nextNode;
            }
            extent = layout.getLeftMax();
            if(!(extent < rest))
              break sides;
            TreeNodeMeasure last = (TreeNodeMeasure)leaves.get(leafCount - 1);
            NodeOffset offset = (NodeOffset)nodeOffsets.get(last);
            nodeOffsets.put(last, new NodeOffset(offset.node, offset.before, offset.after - rest + extent));
            // Left to right, only the left contour is trimmed; the flipped case trims only the
            // right one.
            if(!stop)
              break sides;
          }
          List leaves = ((Contour)rightContours.get(top)).nodes;
          int leafCount = leaves.size();
          TreeNodeLayout layout = getNodeLayout(context, node);
          double extent = layout.getRightMin();
          if(extent < leftPadding)
          {
            TreeNodeBase first = (TreeNodeBase)leaves.get(0);
            NodeOffset offset = (NodeOffset)nodeOffsets.get(first);
            nodeOffsets.put(first, new NodeOffset(offset.node, offset.before - leftPadding + extent, offset.after));
          }
          EdgeCell cursor = cells.first();
          for(int i = 0; i < leafCount + 1; i++)
          {
            cursor = cursor.getNext();
            if(stop)
              continue nextNode;
          }
          double rest = 0.0D;
          while(cursor != null)
          {
            rest += ((ColumnBox)cursor.getValue()).getSize();
            cursor = cursor.getNext();
            if(stop)
              continue nextNode;
          }
          extent = layout.getRightMax();
          if(extent < rest)
          {
            TreeNodeBase last = (TreeNodeBase)leaves.get(leafCount - 1);
            NodeOffset offset = (NodeOffset)nodeOffsets.get(last);
            nodeOffsets.put(last, new NodeOffset(offset.node, offset.before, offset.after - rest + extent));
          }
        }
        // Whichever direction was used, the subtrees on both sides then get their final offsets
        // from the cell sizes.
        Iterator i = top.getLeftNodes().iterator();
        while(true)
        {
          if(i.hasNext())
          {
            adjustLeftSubtree((TreeNodeMeasure)i.next());
            if(stop)
              break;
            continue;
          }
          i = top.getRightNodes().iterator();
          break;
        }
        while(i.hasNext())
        {
          adjustRightSubtree((TreeNodeBase)i.next());
          if(stop)
            continue sameNode;
        }
        break;
      }
    }

    // The contour maps are dropped; nodeOffsets and grid stay until the next placeNodes replaces
    // them.
    rightContours = null;
    leftContours = null;
    // Attributes set by placeNodes are removed, and the earlier values are put back only if there
    // were any.
    context.removeAttribute(GridLayout.SAVED_GRID_KEY);
    if(savedGrid != null)
    {
      context.setAttribute(GridLayout.SAVED_GRID_KEY, savedGrid);
      savedGrid = null;
    }
    context.removeAttribute(GridLayout.EDGE_KEY);
    // The edge layout map is handed back to the context before the field is cleared.
    context.releaseEdgeLayouts(edgeLayouts);
    edgeLayouts = null;
    if(savedEdgeLayouts != null)
    {
      context.setAttribute(GridLayout.EDGE_KEY, savedEdgeLayouts);
      savedEdgeLayouts = null;
    }
  }

  /**
   * A leaf's offset is its cell size minus its before and after extents: a cell of 50 with before
   * 8 and after 12 gives 30. An inner node's offset is its top and bottom insets plus the sum of
   * its children's spans, taken after each child is adjusted, so the children have to be done
   * first.
   */
  private void adjustLeftSubtree(TreeNodeMeasure node)
  {
    boolean stop = TreeNodeLayout.stop;
    if(node.getChildCount() == 0)
    {
      NodeOffset offset = (NodeOffset)nodeOffsets.get(node);
      node.setOffset(((RowBox)offset.node).getSize() - offset.before - offset.after);
      if(!stop)
        return;
    }
    double length = 0.0D;
    for(Iterator it = node.getLeftNodes().iterator(); it.hasNext();)
    {
      TreeNodeMeasure child = (TreeNodeMeasure)it.next();
      adjustLeftSubtree(child);
      length += child.getSpan();
      if(stop)
        return;
    }

    node.setOffset(node.getInsets().top + length + node.getInsets().bottom);
  }

  /**
   * Mirrors adjustLeftSubtree on the other axis, using the ColumnBox cell and the left and right
   * insets.
   */
  private void adjustRightSubtree(TreeNodeBase node)
  {
    boolean stop = TreeNodeLayout.stop;
    if(node.getChildCount() == 0)
    {
      NodeOffset offset = (NodeOffset)nodeOffsets.get(node);
      node.setOffset(((ColumnBox)offset.node).getSize() - offset.before - offset.after);
      if(!stop)
        return;
    }
    double length = 0.0D;
    for(Iterator it = node.getRightNodes().iterator(); it.hasNext();)
    {
      TreeNodeBase child = (TreeNodeBase)it.next();
      adjustRightSubtree(child);
      length += child.getSpan();
      if(stop)
        return;
    }

    node.setOffset(node.getInsets().left + length + node.getInsets().right);
  }

  /**
   * The cast throws ClassCastException for a node whose item is not a TreeNodeLayout.
   */
  private static TreeNodeLayout getNodeLayout(LayoutContext context, Node node)
  {
    return (TreeNodeLayout)findNode(context, node);
  }

  private static LayoutItem findNode(LayoutContext context, Node node)
  {
    return NodeLookup.find(context, node);
  }

  /**
   * Gives package code the per-pass contour maps; they are null before the first placeNodes and
   * after restoreLayout.
   */
  static Map getLeftContours(TreeLayout tree)
  {
    return tree.leftContours;
  }

  static Map getRightContours(TreeLayout tree)
  {
    return tree.rightContours;
  }

  static LayoutItem getNode(LayoutContext context, Node node)
  {
    return findNode(context, node);
  }

  private boolean sortSiblings;
  private double nodeSpacing;
  private boolean horizontal;
  private boolean flipped;
  private Map leftContours;
  private Map rightContours;
  /**
   * Maps each contour item to its NodeOffset, which holds the cell it got and the label extras
   * before and after it; restoreLayout trims the first and last entries.
   */
  private Map nodeOffsets;
  private GridLayout grid;
  private EdgeLayoutMap edgeLayouts;
  private TreeStructure treeStructure;
  /**
   * Values of the saved-grid and edge attributes found before this pass, put back by
   * restoreLayout.
   */
  private PreviousValue savedGrid;
  private PreviousValue savedEdgeLayouts;
  /**
   * Layouts whose changed flag this pass cleared; null once unmarkChangedNodes has run.
   */
  private HashSet modifiedNodes;
}
