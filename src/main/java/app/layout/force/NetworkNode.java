/*
 * A node of a NetworkModel that carries a flag, which NodeFlagFilter reads.
 */
package app.layout.force;

public interface NetworkNode {

	boolean isFlagged();
}
