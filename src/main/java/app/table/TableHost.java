/*
 * The component that shows a table with the parts of the profile applied to it. It also caches
 * the role classes that ProfileRegistry keys its parts by, each loaded by name on first use.
 */
package app.table;

import javax.swing.JComponent;

public class TableHost extends JComponent
{
    static Class rowSorterType;
    static Class selectionType;
    static Class columnType;
    static Class rowRendererType;
    static Class cellEditorType;
    static Class pathCalculatorType;
    static Class layoutType;
    static Class painterType;
    static Class hoverType;
    static Class clipperType;
    static Class bendHandlerType;
    static Class decoratorType;
    static Class rendererType;
    static Class listenerType;
    static Class sizerType;
    static Class routerType;

    private Profile profile;

    static Class loadClass(String name)
    {
        try
        {
            return Class.forName(name);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * The profile last applied to the host, null before the first.
     */
    public static Profile getProfile(TableHost host)
    {
        return host.profile;
    }

    static void setProfile(TableHost host, Profile profile)
    {
        host.profile = profile;
    }

    public void refresh()
    {
        revalidate();
        repaint();
    }
}
