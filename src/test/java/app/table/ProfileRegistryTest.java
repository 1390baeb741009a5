/*
 * Tests of the table profiles: loading, reading back, applying and removing profiles through the
 * registry, and the hit test of layout items.
 */
package app.table;

import static org.junit.Assert.*;

import java.awt.geom.Point2D;
import java.util.Map;

import org.junit.Test;

public class ProfileRegistryTest
{
    /**
     * The registry is one shared instance, so profiles loaded by one test stay for the others.
     * Each test therefore loads under its own id.
     */
    private final ProfileRegistry registry = ProfileRegistry.getInstance();
    /**
     * Counts onApplied calls of the listener from partsWithListener. Each test gets a new
     * instance, so the count starts at 0.
     */
    private int applied;

    private Map partsWithListener()
    {
        // Default bindings plus a Listener keyed by its class. applyProfile calls its onApplied,
        // as the counts below show.
        Map parts = registry.createDefaultBindings();
        parts.put(Listener.class, new Listener()
        {
            public void onApplied(TableHost host)
            {
                applied++;
            }
        });
        return parts;
    }

    @Test
    public void loadsReadsAppliesAndRemovesProfiles()
    {
        assertSame(registry, ProfileRegistry.getInstance());
        Map parts = partsWithListener();
        registry.loadProfile("job.a", parts);
        registry.loadProfile("job.b", registry.createDefaultBindings());
        // Parts come back as the very objects in the loaded map, and the defaults hold a
        // DefaultPathCalculator.
        assertSame(parts.get(BendHandler.class), registry.getProfilePart("job.a", BendHandler.class));
        assertTrue(registry.getProfilePart("job.b", PathCalculator.class) instanceof DefaultPathCalculator);

        TableHost host = new TableHost();
        registry.applyProfile(host, "job.a");
        assertEquals(1, applied);
        // The host records the id of the profile applied to it.
        assertEquals("job.a", TableHost.getProfile(host).id);

        assertTrue(registry.getProfileNames().contains("job.b"));
        registry.removeProfile("job.b");
        assertFalse(registry.getProfileNames().contains("job.b"));
        // After removal, the id is gone from the names and its parts read as null.
        assertNull(registry.getProfilePart("job.b", PathCalculator.class));
    }

    @Test
    public void refusesAProfileMissingARequiredPart()
    {
        Class[] required = {PathCalculator.class, BendHandler.class};
        for (int i = 0; i < required.length; i++)
        {
            Map parts = registry.createDefaultBindings();
            // Only one required role is dropped per round, so the message names just that one, for
            // example "Need PathCalculator instance!".
            parts.remove(required[i]);
            try
            {
                registry.loadProfile("missing", parts);
                fail();
            }
            catch (IllegalArgumentException e)
            {
                assertEquals("Need " + required[i].getSimpleName() + " instance!", e.getMessage());
            }
        }
        assertFalse(registry.getProfileNames().contains("missing"));
    }

    @Test
    public void reapplyingTheSameProfileDoesNothingAndUnknownIdsAreRefused()
    {
        registry.loadProfile("again", partsWithListener());
        TableHost host = new TableHost();
        registry.applyProfile(host, "again");
        // A second apply of the same id to the same host does not call the listener again.
        registry.applyProfile(host, "again");
        assertEquals(1, applied);
        try
        {
            registry.applyProfile(host, "unknown");
            fail();
        }
        catch (IllegalArgumentException e)
        {
            // The failed apply leaves the host on its earlier profile.
            assertEquals("again", TableHost.getProfile(host).id);
        }
    }

    @Test
    public void unknownRoleOrIdGivesNull()
    {
        registry.loadProfile("roles", registry.createDefaultBindings());
        assertNull(registry.getProfilePart("roles", String.class));
        assertNull(registry.getProfilePart("roles", Router.class));
        // A role with no binding and an unknown id both give null, where applyProfile throws
        // instead.
        assertNull(registry.getProfilePart("no.such.id", BendHandler.class));
    }

    @Test
    public void hitTestGivesTheExitPointOrSnapsToThePoint()
    {
        LayoutItem item = new LayoutItem();
        item.setLocation(0, 0);
        item.setSize(10, 20);
        Point2D p = new Point2D.Double();
        // From (5, 10) inside the 10 x 20 box to (25, 10) outside, p becomes the crossing of the
        // right edge, (10, 10). Towards (5, -30) it becomes the crossing of the top edge, (5, 0).
        assertTrue(item.containsPoint(5, 10, 25, 10, p));
        assertEquals(new Point2D.Double(10, 10), p);
        assertTrue(item.containsPoint(5, 10, 5, -30, p));
        assertEquals(new Point2D.Double(5, 0), p);
        // A segment starting outside, or lying wholly inside, gives false.
        assertFalse(item.containsPoint(-5, 10, 25, 10, p));
        assertFalse(item.containsPoint(5, 10, 6, 11, p));

        PointShape shape = new PointShape(item);
        // PointShape over the same item puts p at the item's location (0, 0) instead of at the
        // edge crossing. A segment outside the item gives false.
        assertTrue(shape.containsPoint(5, 10, 25, 10, p));
        assertEquals(new Point2D.Double(0, 0), p);
        assertFalse(shape.containsPoint(50, 10, 60, 10, p));
    }
}
