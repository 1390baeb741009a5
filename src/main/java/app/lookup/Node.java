/*
 * A node of a graph. It carries no data of its own; nodes are told apart by identity, and their
 * layouts and attributes are kept by the graph.
 */
package app.lookup;

public class Node {
}
