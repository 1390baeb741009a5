/*
 * The Listener role of a table profile: told when ProfileRegistry applies its profile to a host.
 */
package app.table;

public interface Listener
{
    void onApplied(TableHost host);
}
