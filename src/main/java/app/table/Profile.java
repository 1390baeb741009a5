/*
 * A named bundle of table parts, one field for each of the sixteen roles; a role without a part
 * is null.
 */
package app.table;

public class Profile
{
    public final String id;
    public RowSorter rowSorter;
    public SelectionModel selection;
    public ColumnModel columns;
    public RowRenderer rowRenderer;
    public CellEditor cellEditor;
    public PathCalculator pathCalculator;
    public Layout layout;
    public Painter painter;
    public Hover hover;
    public Clipper clipper;
    public BendHandler bendHandler;
    public Decorator decorator;
    public Renderer renderer;
    public Listener listener;
    public Sizer sizer;
    public Router router;

    public Profile(String id)
    {
        this.id = id;
    }
}
