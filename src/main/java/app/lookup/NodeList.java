/*
 * A list of nodes, in the order they were added.
 */
package app.lookup;

import java.util.ArrayList;

public class NodeList extends ArrayList {
}
