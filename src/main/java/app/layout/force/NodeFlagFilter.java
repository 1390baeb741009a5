/*
 * Answers a per-node boolean by looking the key up in an EdgeLayoutMap and reading the flag of the
 * NetworkNode that the lookup yields.
 */
package app.layout.force;

import app.lookup.EdgeLayoutMap;
import app.util.DataAdapter;

class NodeFlagFilter extends DataAdapter {

    private final NetworkModel owner;
    private final EdgeLayoutMap nodeData;


    NodeFlagFilter(NetworkModel owner, EdgeLayoutMap nodeLayoutMap) {
        this.owner = owner;
        this.nodeData = nodeLayoutMap;
    }

    public boolean getBool(Object node) {	
        Object processed = nodeData.get(node);

        // A null or non-NetworkNode lookup result throws an exception rather than answering false.
        return ((NetworkNode) processed).isFlagged();
    }
}
