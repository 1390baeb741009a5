/*
 * Stand-in for the obfuscation runtime behind the ChainNode.intern(...).step(...) keys, which is
 * not part of this library. intern keeps the values it is given and step returns a long computed
 * from them; it decodes nothing, and the keys it gives are not read anywhere.
 */
package app.table;

public class ChainNode
{
    private final long first;
    private final long second;
    private final Object link;

    private ChainNode(long first, long second, Object link)
    {
        this.first = first;
        this.second = second;
        this.link = link;
    }

    public static ChainNode intern(long first, long second, Object link)
    {
        return new ChainNode(first, second, link);
    }

    public long step(long value)
    {
        return (first * 31 + second) ^ value;
    }
}
