/*
 * Gathers the nodes assigned to one grid cell and grows a bounding box around their layouts, then
 * reports the size and center with the cell's column and row insets added.
 */
package app.layout.force;

import app.geom.NodeLayout;
import app.layout.LayoutGraph;
import app.layout.grid.ColumnBox;
import app.layout.grid.GridCell;
import app.layout.grid.RowBox;
import app.lookup.Node;
import app.lookup.NodeList;

/** Collects the nodes of one grid cell and tracks their bounding box. */
class ClusterBounds {
	private final GridCell layoutInfo;
	private final NodeList nodes;
	private final LayoutGraph graphData;

	//calc'd minmax bounds for nodes within
	private double minX = Double.MAX_VALUE;
	private double maxX = -Double.MAX_VALUE;
	private double minY = Double.MAX_VALUE;
	private double maxY = -Double.MAX_VALUE;

	ClusterBounds(GridCell layoutInfo, LayoutGraph graphData) {
		this.layoutInfo = layoutInfo;
		this.nodes = new NodeList();
		this.graphData = graphData;
	}

	public GridCell getLayoutInfo() {return layoutInfo;}

	public NodeList getNodes() {return nodes;}

	public void addNode(Node node) {
		//add node, and update bounds

		nodes.add(node);

		// Each node layout is read as a top-left corner plus a width and height. The box only ever
		// grows, and adding the same node twice duplicates it in the list without changing the
		// bounds.
		NodeLayout data = graphData.getNodeLayout(node);

		minX = Math.min(minX, data.getX());
		maxX = Math.max(maxX, data.getX() + data.getWidth());
		minY = Math.min(minY, data.getY());
		maxY = Math.max(maxY, data.getY() + data.getHeight());
	}

	public int getColumnIndex() {
		return layoutInfo.getColumn().getIndex();
	}

	public int getRowIndex() {
		return layoutInfo.getRow().getIndex();
	}

	public double getWidth() {
        // Insets are read from the live column and row on every call, so changing them changes the
        // reported size and center.
        ColumnBox column = layoutInfo.getColumn();

        //include the column insets
		return maxX - minX + column.getLeftInset() + column.getRightInset();
	}

	public double getHeight() {
        RowBox row = layoutInfo.getRow();

        //include the row insets
		return maxY - minY + row.getTopInset() + row.getBottomInset();
	}

	public double getX() {
		// Center of the inset-padded box: nodes spanning x 10 to 50 with insets 5 and 15 give
		// width 60 and center 10-5+30 = 35.
		return minX - layoutInfo.getColumn().getLeftInset() + getWidth()/2;
	}

	public double getY() {
		return minY - layoutInfo.getRow().getTopInset() + getHeight()/2;
	}
}
