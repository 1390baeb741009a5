/*
 * A layout item whose hit test snaps the reported point to the item's own position, and which
 * draws no selection.
 */
package app.table;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;

final class PointShape extends LayoutItem
{
    PointShape() {}

    PointShape(LayoutItem item)
    {
        super(item);
    }

    @Override
    public LayoutItem copyOf(LayoutItem obj)
    {
        return new PointShape(obj);
    }

    /**
     * On a hit at (x1, y1), p is overwritten with the item's x and y; otherwise the superclass
     * decides.
     */
    @Override
    public boolean containsPoint(double x1, double y1, double x2, double y2, Point2D p)
    {
        if (isHit(x1, y1))
        {
            p.setLocation(getX(), getY());
            return true;
        }

        return super.containsPoint(x1, y1, x2, y2, p);
    }

    @Override
    protected void paintSelection(Graphics2D g) {}
}
