/*
 * The force layout as a caller runs it: overlapping nodes come apart, the fixed node stays, the
 * group's children stay near it, listeners hear start and end, and grid cells fit their nodes.
 */
package app.layout.force;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.geom.NodeLayout;
import app.layout.LayoutGraph;
import app.layout.grid.GridLayout;
import app.lookup.EdgeLayoutMap;
import app.lookup.Node;
import app.util.DataAdapter;

public class ForceLayouterTest {

	/**
	 * Distance between the centers of the two nodes' boxes. The four small nodes and nodes[4] all
	 * start centered on (200, 200), so every such distance starts at 0.
	 */
	static double distance(LayoutGraph graph, Node a, Node b) {
		NodeLayout p = graph.getNodeLayout(a);
		NodeLayout q = graph.getNodeLayout(b);
		return Math.hypot(p.getX() + p.getWidth() / 2 - q.getX() - q.getWidth() / 2, p.getY() + p.getHeight() / 2 - q.getY() - q.getHeight() / 2);
	}

	@Test
	public void laysOutUntilConverged() {
		LayoutGraph graph = new LayoutGraph();
		// Final so the anonymous FIXED_KEY adapter can read it. Only nodes[5] answers true there,
		// which is why its corner must stay at (0, 0).
		final Node[] nodes = new Node[6];
		for (int i = 0; i < 4; i++) {
			nodes[i] = graph.createNode(new NodeLayout(185, 185, 30, 30));
		}
		nodes[4] = graph.createNode(new NodeLayout(150, 150, 100, 100));
		nodes[5] = graph.createNode(new NodeLayout(0, 0, 30, 30));
		graph.setParent(nodes[0], nodes[4]);
		graph.setParent(nodes[1], nodes[4]);
		graph.setAttribute(ForceLayouter.FIXED_KEY, new DataAdapter() {
			public boolean getBool(Object node) {
				return node == nodes[5];
			}
		});
		GridLayout grid = new GridLayout(2, 2);
		EdgeLayoutMap cells = new EdgeLayoutMap();
		// nodes[2] and nodes[3] share row 0 and column 0. After the layout, that row's and
		// column's sizes must equal the height and width of the union of the two boxes, to within
		// 1e-9.
		cells.put(nodes[2], grid.connect(grid.getRow(0), grid.getColumn(0)));
		cells.put(nodes[3], grid.connect(grid.getRow(0), grid.getColumn(0)));
		cells.put(nodes[4], grid.connectSpan(0, 1, 1, 1));
		graph.setAttribute(GridLayout.EDGE_KEY, cells);
		// Collects the listener calls: onStart and onEnd must each be heard exactly once, in that
		// order, to give "start end".
		final StringBuilder heard = new StringBuilder();
		ForceLayouter layouter = new ForceLayouter();
		layouter.addProgressListener(new ProgressListener() {
			public void onStart(LayoutGraph model) {heard.append("start ");}

			public void onEnd(LayoutGraph model) {heard.append("end");}
		});
		long start = System.currentTimeMillis();
		layouter.doLayout(graph);

		assertEquals("start end", heard.toString());
		assertTrue(System.currentTimeMillis() - start < layouter.getConvergenceCriteria().getMaxTime());
		for (int i = 0; i < 4; i++) {
			for (int j = i + 1; j < 4; j++) {
				// Each pair of the four overlapping 30 x 30 nodes must end with centers more than
				// one node width apart.
				assertTrue(distance(graph, nodes[i], nodes[j]) > 30);
			}
		}
		assertEquals(0, graph.getNodeLayout(nodes[5]).getX(), 0);
		assertEquals(0, graph.getNodeLayout(nodes[5]).getY(), 0);
		// The children of nodes[4] must end within 100, its width, of its center.
		assertTrue(distance(graph, nodes[0], nodes[4]) < 100);
		assertTrue(distance(graph, nodes[1], nodes[4]) < 100);
		NodeLayout a = graph.getNodeLayout(nodes[2]);
		NodeLayout b = graph.getNodeLayout(nodes[3]);
		// For example, x at 10 and 35 gives max(40, 65) - 10 = 55 as the expected width of column
		// 0.
		assertEquals(Math.max(a.getX() + 30, b.getX() + 30) - Math.min(a.getX(), b.getX()), grid.getColumn(0).getSize(), 1e-9);
		assertEquals(Math.max(a.getY() + 30, b.getY() + 30) - Math.min(a.getY(), b.getY()), grid.getRow(0).getSize(), 1e-9);
		assertEquals(0, grid.getColumn(1).getSize(), 0);
	}
}
