/*
 * Keeps named profiles, each a bundle of table parts looked up by role class, and switches a
 * TableHost between them. A caller builds a role-to-part map (createDefaultBindings supplies the
 * two required parts) and passes it with an id to loadProfile, which copies each role's part into
 * a new Profile stored under that id. getProfilePart reads parts back by id and role, and
 * applyProfile installs a stored profile on a host. All methods share the profiles map, and the
 * profile built in the constructor is held apart from it.
 */
package app.table;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ProfileRegistry
{
    /**
     * Holds a bend handler and path calculator. It is never put in profiles, so applyProfile and
     * getProfilePart cannot reach it by any id.
     */
    private final Profile defaultProfile;
/**
 * Maps profile id to Profile. loadProfile overwrites an entry that has the same id.
 */
Map profiles;
/**
 * A read-only view over the keys of profiles, so it follows later loads and removals rather than
 * being a snapshot. It is bound once in the constructor, so assigning a new map to profiles would
 * leave it showing the old keys.
 */
Set profileNames;










    private static ProfileRegistry instance;

    /**
     * The one registry, made on the first call.
     */
    public static synchronized ProfileRegistry getInstance()
    {
        if (instance == null)
        {
            instance = new ProfileRegistry();
        }
        return instance;
    }

    private static final long initStamp = ChainNode.intern(3178390560283900479L,  -8684238460830562945L, null).step(147380474498584L);
    /**
     * The private constructor means instances come only from code inside this class. The default
     * profile receives exactly the two parts that loadProfile insists on.
     */
    private ProfileRegistry()
    {
        long stamp = initStamp ^ 0x7697829b04d7L;

        defaultProfile = new Profile("DEFAULT");

        defaultProfile.bendHandler = new DefaultBendHandler();
        defaultProfile.pathCalculator = new DefaultPathCalculator();
 
        profiles = new HashMap();
        profileNames = Collections.unmodifiableSet(profiles.keySet());
    }

    /**
     * Returns a new mutable map keyed by the same role classes loadProfile looks up. A caller can
     * add further roles and pass the map straight to loadProfile, and both required checks will
     * pass.
     */
    public Map createDefaultBindings()
    {
        long stamp = initStamp ^ 0x252cd296a514L;

        Map parts = new HashMap();
        parts.put(
            (app.table.TableHost.bendHandlerType != null ? app.table.TableHost.bendHandlerType : (app.table.TableHost.bendHandlerType = app.table.TableHost.loadClass("app.table.BendHandler"))),
            new DefaultBendHandler());
        parts.put(
            (app.table.TableHost.pathCalculatorType != null ? app.table.TableHost.pathCalculatorType : (app.table.TableHost.pathCalculatorType = app.table.TableHost.loadClass("app.table.PathCalculator"))),
            new DefaultPathCalculator());
        return parts;
    }

    /**
     * A role missing from parts leaves the matching Profile field null. A value of the wrong type
     * for its role fails its cast with ClassCastException before anything is stored.
     */
    public void loadProfile(String id, Map parts)
    {
        long stamp = initStamp ^ 0x54e996df733cL;

        Profile p = new Profile(id);

        // Each part is keyed by its role class, which is loaded lazily by name and cached on TableHost.
        p.rowSorter = (RowSorter) parts.get((app.table.TableHost.rowSorterType != null ? app.table.TableHost.rowSorterType : (app.table.TableHost.rowSorterType = app.table.TableHost.loadClass("app.table.RowSorter"))));
        p.selection = (SelectionModel) parts.get((app.table.TableHost.selectionType != null ? app.table.TableHost.selectionType : (app.table.TableHost.selectionType = app.table.TableHost.loadClass("app.table.SelectionModel"))));
        p.columns = (ColumnModel) parts.get((app.table.TableHost.columnType != null ? app.table.TableHost.columnType : (app.table.TableHost.columnType = app.table.TableHost.loadClass("app.table.ColumnModel"))));
        p.rowRenderer = (RowRenderer) parts.get((app.table.TableHost.rowRendererType != null ? app.table.TableHost.rowRendererType : (app.table.TableHost.rowRendererType = app.table.TableHost.loadClass("app.table.RowRenderer"))));
        p.cellEditor = (CellEditor) parts.get((app.table.TableHost.cellEditorType != null ? app.table.TableHost.cellEditorType : (app.table.TableHost.cellEditorType = app.table.TableHost.loadClass("app.table.CellEditor"))));
        p.pathCalculator = (PathCalculator) parts.get((app.table.TableHost.pathCalculatorType != null ? app.table.TableHost.pathCalculatorType : (app.table.TableHost.pathCalculatorType = app.table.TableHost.loadClass("app.table.PathCalculator"))));
        p.layout = (Layout) parts.get((app.table.TableHost.layoutType != null ? app.table.TableHost.layoutType : (app.table.TableHost.layoutType = app.table.TableHost.loadClass("app.table.Layout"))));
        p.painter = (Painter) parts.get((app.table.TableHost.painterType != null ? app.table.TableHost.painterType : (app.table.TableHost.painterType = app.table.TableHost.loadClass("app.table.Painter"))));
        p.hover = (Hover) parts.get((app.table.TableHost.hoverType != null ? app.table.TableHost.hoverType : (app.table.TableHost.hoverType = app.table.TableHost.loadClass("app.table.Hover"))));
        p.clipper = (Clipper) parts.get((app.table.TableHost.clipperType != null ? app.table.TableHost.clipperType : (app.table.TableHost.clipperType = app.table.TableHost.loadClass("app.table.Clipper"))));
        p.bendHandler = (BendHandler) parts.get((app.table.TableHost.bendHandlerType != null ? app.table.TableHost.bendHandlerType : (app.table.TableHost.bendHandlerType = app.table.TableHost.loadClass("app.table.BendHandler"))));
        p.decorator = (Decorator) parts.get((app.table.TableHost.decoratorType != null ? app.table.TableHost.decoratorType : (app.table.TableHost.decoratorType = app.table.TableHost.loadClass("app.table.Decorator"))));
        p.renderer = (Renderer) parts.get((app.table.TableHost.rendererType != null ? app.table.TableHost.rendererType : (app.table.TableHost.rendererType = app.table.TableHost.loadClass("app.table.Renderer"))));
        p.listener = (Listener) parts.get((app.table.TableHost.listenerType != null ? app.table.TableHost.listenerType : (app.table.TableHost.listenerType = app.table.TableHost.loadClass("app.table.Listener"))));
        p.sizer = (Sizer) parts.get((app.table.TableHost.sizerType != null ? app.table.TableHost.sizerType : (app.table.TableHost.sizerType = app.table.TableHost.loadClass("app.table.Sizer"))));
        p.router = (Router) parts.get((app.table.TableHost.routerType != null ? app.table.TableHost.routerType : (app.table.TableHost.routerType = app.table.TableHost.loadClass("app.table.Router"))));

        // Both checks run after every lookup, so a profile lacking either part is dropped and
        // profiles is left unchanged.
        if (p.pathCalculator == null)
        {
            throw new IllegalArgumentException("Need PathCalculator instance!");
        }

        if (p.bendHandler == null)
        {
            throw new IllegalArgumentException("Need BendHandler instance!");
        }

        // Reloading an id stores a new object, so a later applyProfile with that id sees a
        // difference and installs the replacement.
        profiles.put(id, p);
    }

    /**
     * Returns null for an unknown id, for a role whose part was stored as null, and for any class
     * other than the sixteen roles. Matching uses Class identity, so passing a subclass or
     * supertype of a role also yields null.
     */
    public Object getProfilePart(String id, Class role)
    {
        long stamp = initStamp ^ 0xfc4a863fd5cL;

        Profile profile = (Profile) profiles.get(id);
        if (profile == null)
        {
            return null;
        }

        if (role == (app.table.TableHost.rowSorterType != null ? app.table.TableHost.rowSorterType : (app.table.TableHost.rowSorterType = app.table.TableHost.loadClass("app.table.RowSorter")))) return profile.rowSorter;
        if (role == (app.table.TableHost.selectionType != null ? app.table.TableHost.selectionType : (app.table.TableHost.selectionType = app.table.TableHost.loadClass("app.table.SelectionModel")))) return profile.selection;
        if (role == (app.table.TableHost.columnType != null ? app.table.TableHost.columnType : (app.table.TableHost.columnType = app.table.TableHost.loadClass("app.table.ColumnModel")))) return profile.columns;
        if (role == (app.table.TableHost.rowRendererType != null ? app.table.TableHost.rowRendererType : (app.table.TableHost.rowRendererType = app.table.TableHost.loadClass("app.table.RowRenderer")))) return profile.rowRenderer;
        if (role == (app.table.TableHost.cellEditorType != null ? app.table.TableHost.cellEditorType : (app.table.TableHost.cellEditorType = app.table.TableHost.loadClass("app.table.CellEditor")))) return profile.cellEditor;
        if (role == (app.table.TableHost.pathCalculatorType != null ? app.table.TableHost.pathCalculatorType : (app.table.TableHost.pathCalculatorType = app.table.TableHost.loadClass("app.table.PathCalculator")))) return profile.pathCalculator;
        if (role == (app.table.TableHost.layoutType != null ? app.table.TableHost.layoutType : (app.table.TableHost.layoutType = app.table.TableHost.loadClass("app.table.Layout")))) return profile.layout;
        if (role == (app.table.TableHost.painterType != null ? app.table.TableHost.painterType : (app.table.TableHost.painterType = app.table.TableHost.loadClass("app.table.Painter")))) return profile.painter;
        if (role == (app.table.TableHost.hoverType != null ? app.table.TableHost.hoverType : (app.table.TableHost.hoverType = app.table.TableHost.loadClass("app.table.Hover")))) return profile.hover;
        if (role == (app.table.TableHost.clipperType != null ? app.table.TableHost.clipperType : (app.table.TableHost.clipperType = app.table.TableHost.loadClass("app.table.Clipper")))) return profile.clipper;
        if (role == (app.table.TableHost.bendHandlerType != null ? app.table.TableHost.bendHandlerType : (app.table.TableHost.bendHandlerType = app.table.TableHost.loadClass("app.table.BendHandler")))) return profile.bendHandler;
        if (role == (app.table.TableHost.decoratorType != null ? app.table.TableHost.decoratorType : (app.table.TableHost.decoratorType = app.table.TableHost.loadClass("app.table.Decorator")))) return profile.decorator;
        if (role == (app.table.TableHost.rendererType != null ? app.table.TableHost.rendererType : (app.table.TableHost.rendererType = app.table.TableHost.loadClass("app.table.Renderer")))) return profile.renderer;
        if (role == (app.table.TableHost.listenerType != null ? app.table.TableHost.listenerType : (app.table.TableHost.listenerType = app.table.TableHost.loadClass("app.table.Listener")))) return profile.listener;
        if (role == (app.table.TableHost.sizerType != null ? app.table.TableHost.sizerType : (app.table.TableHost.sizerType = app.table.TableHost.loadClass("app.table.Sizer")))) return profile.sizer;
        if (role == (app.table.TableHost.routerType != null ? app.table.TableHost.routerType : (app.table.TableHost.routerType = app.table.TableHost.loadClass("app.table.Router")))) return profile.router;

        return null;
    }

    /**
     * Package-private access to the constructor's profile, which no id lookup can return.
     */
    Profile getDefaultProfile()
    {
        return defaultProfile;
    }

    /**
     * An unknown id throws IllegalArgumentException. Applying the profile the host already holds
     * does nothing, so the listener and refresh run only on a real change.
     */
    public void applyProfile(TableHost host, String id)
    {
        Profile profile = (Profile) profiles.get(id);

        if (profile == null)
        {
            throw new IllegalArgumentException();
        }
        else if (TableHost.getProfile(host) != profile)
        {
            // The profile is set before the listener and refresh run, so onApplied and
            // host.refresh both see the new profile.
            TableHost.setProfile(host, profile);
            if (TableHost.getProfile(host).listener != null)
            {
                TableHost.getProfile(host).listener.onApplied(host);
            }
            host.refresh();
            // The flag is checked after refresh, when the host already holds the new profile, so
            // this exception does not undo the switch.
            if (LayoutItem.needsRefresh)
            {
                throw new IllegalArgumentException();
            }
        }
    }

    /**
     * Returns the same view object on every call. It cannot be modified through, but it changes as
     * profiles are loaded or removed.
     */
    public Set getProfileNames()
    {
        return profileNames;
    }

	/**
	 * Removing an unknown id does nothing. This only drops the map entry and does not touch any
	 * host.
	 */
	public void removeProfile(String id)
	{
		profiles.remove(id);
	}


}
