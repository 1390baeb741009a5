/*
 * The layout of a table node: its bounds, a hit test, the point where a segment leaving it crosses
 * its border, and the drawing of its selection.
 */
package app.table;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import app.geom.NodeLayout;

public class LayoutItem extends NodeLayout
{
    /**
     * Never set by this library; ProfileRegistry.applyProfile reads it after a refresh.
     */
    static boolean needsRefresh;

    public LayoutItem() {}

    public LayoutItem(LayoutItem item)
    {
        super(item.getX(), item.getY(), item.getWidth(), item.getHeight());
    }

    public LayoutItem copyOf(LayoutItem obj)
    {
        return new LayoutItem(obj);
    }

    /**
     * True when (x, y) lies inside the bounds or on their border.
     */
    public boolean isHit(double x, double y)
    {
        return x >= getX() && x <= getX() + getWidth() && y >= getY() && y <= getY() + getHeight();
    }

    /**
     * When (x1, y1) is inside and (x2, y2) outside, p is set to where the segment between them
     * leaves the bounds and true is returned; otherwise p is left alone and false is returned.
     */
    public boolean containsPoint(double x1, double y1, double x2, double y2, Point2D p)
    {
        if (!isHit(x1, y1) || isHit(x2, y2))
        {
            return false;
        }
        double dx = x2 - x1;
        double dy = y2 - y1;
        double t = 1;
        if (dx != 0)
        {
            t = Math.min(t, ((dx > 0 ? getX() + getWidth() : getX()) - x1) / dx);
        }
        if (dy != 0)
        {
            t = Math.min(t, ((dy > 0 ? getY() + getHeight() : getY()) - y1) / dy);
        }
        p.setLocation(x1 + t * dx, y1 + t * dy);
        return true;
    }

    protected void paintSelection(Graphics2D g)
    {
        g.draw(new Rectangle2D.Double(getX(), getY(), getWidth(), getHeight()));
    }
}
