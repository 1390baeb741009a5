/*
 * A short run of the library's jobs as a caller uses them, printing what comes back.
 */
package example;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

import app.geom.NodeBounds;
import app.layout.grid.GridLayout;
import app.lookup.Node;
import app.table.BendHandler;
import app.table.DefaultBendHandler;
import app.table.LayoutContext;
import app.table.LayoutItem;
import app.table.Listener;
import app.table.ProfileRegistry;
import app.table.TableHost;
import treelayout.TreeLayout;
import treelayout.TreeNodeBase;
import treelayout.TreeNodeLayout;
import treelayout.TreeNodeMeasure;

public class Example
{
    public static void main(String[] args)
    {
        tableProfiles();
        treeLayout(false);
        treeLayout(true);
    }

    static void tableProfiles()
    {
        System.out.println("== table profiles");
        ProfileRegistry registry = ProfileRegistry.getInstance();
        Map parts = registry.createDefaultBindings();
        parts.put(Listener.class, new Listener()
        {
            public void onApplied(TableHost host)
            {
                System.out.println("listener: profile applied");
            }
        });
        registry.loadProfile("plain", registry.createDefaultBindings());
        registry.loadProfile("watched", parts);
        System.out.println("profiles: " + new TreeSet(registry.getProfileNames()));
        Object part = registry.getProfilePart("watched", BendHandler.class);
        System.out.println("bend handler of watched: " + part.getClass().getSimpleName());

        TableHost host = new TableHost();
        registry.applyProfile(host, "watched");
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
        Node[] nodes = {topNode, item(context, 45, 35, topNode), item(context, 145, 45, topNode),
            item(context, 75, 95, topNode), item(context, 300, 0, null)};
        String[] names = {"top", "child 1", "child 2", "child 3", "root"};

        TreeLayout layout = new TreeLayout();
        layout.setFlipped(flipped);
        layout.layout(context);
        System.out.println("grid saved: " + (context.getAttribute(GridLayout.SAVED_GRID_KEY).get(null) instanceof GridLayout));
        for (int i = 0; i < nodes.length; i++)
        {
            System.out.println(names[i] + ": " + context.getAttribute(GridLayout.EDGE_KEY).get(nodes[i]));
        }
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
}
