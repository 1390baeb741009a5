/*
 * A short run of the library's jobs as a caller uses them, printing what comes back.
 */
package example;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

import app.geom.NodeBounds;
import app.geom.NodeLayout;
import app.layout.LayoutGraph;
import app.layout.force.BasicVector;
import app.layout.force.ForceLayouter;
import app.layout.force.ProgressListener;
import app.layout.force.TargetSpringForce;
import app.layout.grid.GridLayout;
import app.lookup.Node;
import app.lookup.NodeCursor;
import app.table.BendHandler;
import app.table.DefaultBendHandler;
import app.table.LayoutContext;
import app.table.LayoutItem;
import app.table.Listener;
import app.table.ProfileRegistry;
import app.table.TableHost;
import app.util.DataAdapter;
import treelayout.TreeLayout;
import treelayout.TreeNodeBase;
import treelayout.TreeNodeLayout;
import treelayout.TreeNodeMeasure;

/**
 * Four runs go in a fixed order. Table profiles are loaded, applied and removed through the
 * registry from getInstance. A tree layout then runs unflipped and flipped, on a fresh layout
 * context each time. Last, a force layout runs on its own graph with a progress listener. Each run
 * prints a header before its results.
 */
public class Example
{
    public static void main(String[] args)
    {
        tableProfiles();
        treeLayout(false);
        treeLayout(true);
        forceLayout();
    }

    static void tableProfiles()
    {
        System.out.println("== table profiles");
        ProfileRegistry registry = ProfileRegistry.getInstance();
        Map parts = registry.createDefaultBindings();
        // Only the watched profile is loaded from this map with the extra Listener part; plain
        // gets a separate createDefaultBindings result.
        parts.put(Listener.class, new Listener()
        {
            public void onApplied(TableHost host)
            {
                System.out.println("listener: profile applied");
            }
        });
        registry.loadProfile("plain", registry.createDefaultBindings());
        registry.loadProfile("watched", parts);
        // A TreeSet sorts the names, so the printed order does not depend on the registry's own
        // collection; the print after removal skips that sorting.
        System.out.println("profiles: " + new TreeSet(registry.getProfileNames()));
        Object part = registry.getProfilePart("watched", BendHandler.class);
        // getSimpleName is read off the returned part, so a null part for this role would throw
        // NullPointerException here.
        System.out.println("bend handler of watched: " + part.getClass().getSimpleName());

        TableHost host = new TableHost();
        registry.applyProfile(host, "watched");
        // getProfile returns the host's field, which starts null and is set only through the
        // package-level setProfile, so an id printed here shows the apply went through.
        System.out.println("host holds: " + TableHost.getProfile(host).id);
        try
        {
            registry.applyProfile(host, "unknown");
        }
        catch (IllegalArgumentException e)
        {
            System.out.println("unknown id refused");
        }
        Map broken = new HashMap();
        // The broken map carries a part for just one of Profile's sixteen roles; a refusal prints
        // the exception message.
        broken.put(BendHandler.class, new DefaultBendHandler());
        try
        {
            registry.loadProfile("broken", broken);
        }
        catch (IllegalArgumentException e)
        {
            System.out.println("refused: " + e.getMessage());
        }
        registry.removeProfile("plain");
        System.out.println("profiles after removing plain: " + registry.getProfileNames());
    }

    static void treeLayout(boolean flipped)
    {
        System.out.println("== tree layout, flipped " + flipped);
        LayoutContext context = new LayoutContext();
        TreeNodeLayout top = new TreeNodeLayout(0, 0, 200, 120, new NodeBounds(10, 20, 5, 15));
        TreeNodeMeasure row1 = new TreeNodeMeasure(40, 30, new NodeBounds(0, 25, 0, 0), null);
        TreeNodeMeasure row2 = new TreeNodeMeasure(50, 30, new NodeBounds(0, 25, 0, 0), null);
        TreeNodeBase column1 = new TreeNodeBase(60, 40, new NodeBounds(20, 0, 0, 0), null);
        TreeNodeBase column2 = new TreeNodeBase(0, 0, new NodeBounds(10, 2, 0, 3), null);
        TreeNodeBase nested = new TreeNodeBase(65, 40, new NodeBounds(12, 0, 0, 0), null);
        column2.getRightNodes().add(nested);
        top.getLeftNodes().add(row1);
        top.getLeftNodes().add(row2);
        top.getRightNodes().add(column1);
        top.getRightNodes().add(column2);
        Node topNode = context.createNode(top);
        // Each helper item is 10 by 10, so the centers are child 1 (50, 40), child 2 (150, 50),
        // child 3 (80, 100) and the top-level root (305, 5).
        Node[] nodes = {topNode, item(context, 45, 35, topNode), item(context, 145, 45, topNode),
            item(context, 75, 95, topNode), item(context, 300, 0, null)};
        String[] names = {"top", "child 1", "child 2", "child 3", "root"};

        TreeLayout layout = new TreeLayout();
        layout.setFlipped(flipped);
        layout.layout(context);
        // get is passed null because only the published grid is wanted; instanceof turns a null
        // answer into false.
        System.out.println("grid saved: " + (context.getAttribute(GridLayout.SAVED_GRID_KEY).get(null) instanceof GridLayout));
        for (int i = 0; i < nodes.length; i++)
        {
            System.out.println(names[i] + ": " + context.getAttribute(GridLayout.EDGE_KEY).get(nodes[i]));
        }
        // The attribute reads above must come before cleanUp, whose effect the last print checks:
        // true means both attributes are null again.
        layout.cleanUp(context);
        System.out.println("offsets: rows " + row1.getSpan() + ", " + row2.getSpan() + "; columns " + column1.getSpan()
            + ", " + column2.getSpan() + " (nested " + nested.getSpan() + ")");
        System.out.println("attributes back: " + (context.getAttribute(GridLayout.EDGE_KEY) == null
            && context.getAttribute(GridLayout.SAVED_GRID_KEY) == null) + ", changed: " + top.isChanged());
    }

    /**
     * A 10 x 10 node with its top left corner at (x, y) under the given parent, null for the top
     * level.
     */
    private static Node item(LayoutContext context, double x, double y, Node parent)
    {
        LayoutItem item = new LayoutItem();
        item.setLocation(x, y);
        item.setSize(10, 10);
        Node node = context.createNode(item);
        context.setParent(node, parent);
        return node;
    }

    static void forceLayout()
    {
        System.out.println("== force layout");
        LayoutGraph graph = new LayoutGraph();
        final Node[] nodes = new Node[6];
        for (int i = 0; i < 4; i++)
        {
            // All four small nodes start at (185, 185) with size 30, centered on (200, 200), the
            // same center as the 100 by 100 node 4.
            nodes[i] = graph.createNode(new NodeLayout(185, 185, 30, 30));
        }
        nodes[4] = graph.createNode(new NodeLayout(150, 150, 100, 100));
        nodes[5] = graph.createNode(new NodeLayout(0, 0, 30, 30));
        // Only nodes 0 and 1 are put under node 4; nodes 2, 3 and 5 get no setParent call.
        graph.setParent(nodes[0], nodes[4]);
        graph.setParent(nodes[1], nodes[4]);
        // The fixed lookup answers getBool true only for node 5; its get is left to DataAdapter,
        // which throws UnsupportedOperationException.
        graph.setAttribute(ForceLayouter.FIXED_KEY, new DataAdapter()
        {
            public boolean getBool(Object node)
            {
                return node == nodes[5];
            }
        });
        final ForceLayouter layouter = new ForceLayouter();
        BasicVector target = new BasicVector();
        target.set(200, 200, 0);
        layouter.getForce().add(new TargetSpringForce(target, 1, 151, 151));
        // started and layouter are final so the anonymous listener can read them; onEnd subtracts
        // started to print the elapsed time.
        final long started = System.currentTimeMillis();
        layouter.addProgressListener(new ProgressListener()
        {
            public void onStart(LayoutGraph model)
            {
                printCenters("start, centers of nodes 1-4, group, fixed node:", model);
            }

            public void onEnd(LayoutGraph model)
            {
                System.out.println("end after " + (System.currentTimeMillis() - started) + " ms, time limit "
                    + layouter.getConvergenceCriteria().getMaxTime() + " ms");
                printCenters("centers:", model);
            }
        });
        layouter.doLayout(graph);
    }

    private static void printCenters(String title, LayoutGraph graph)
    {
        StringBuilder line = new StringBuilder(title);
        for (NodeCursor c = graph.nodes(); c.ok(); c.next())
        {
            NodeLayout layout = graph.getNodeLayout(c.node());
            // The center is x plus half the width; a node at (185, 185) of width and height 30
            // prints (200, 200), and %.0f rounds to whole units.
            line.append(String.format(" (%.0f, %.0f)", layout.getX() + layout.getWidth() / 2, layout.getY() + layout.getHeight() / 2));
        }
        System.out.println(line);
    }
}
