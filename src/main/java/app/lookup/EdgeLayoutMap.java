/*
 * Maps nodes to the values a layout assigns them, such as the grid cell of each node.
 */
package app.lookup;

import java.util.HashMap;
import java.util.Map;

import app.util.DataAdapter;

public class EdgeLayoutMap extends DataAdapter {
	private final Map values = new HashMap();

	public Object get(Object node) {
		return values.get(node);
	}

	public void put(Object node, Object value) {
		values.put(node, value);
	}

	public void clear() {
		values.clear();
	}
}
