/*
 * A short run of the library's jobs as a caller uses them, printing what comes back.
 */
package example;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

import app.table.BendHandler;
import app.table.DefaultBendHandler;
import app.table.Listener;
import app.table.ProfileRegistry;
import app.table.TableHost;

public class Example
{
    public static void main(String[] args)
    {
        tableProfiles();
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
}
