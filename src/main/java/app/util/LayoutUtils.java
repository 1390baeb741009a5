/*
 * Helpers for handing layout results to a graph's attributes.
 */
package app.util;

import app.layout.grid.GridLayout;

public class LayoutUtils {

	/** Returns a lookup whose get answers the grid for any key. */
	public static DataAdapter snapshot(final GridLayout grid) {
		return new DataAdapter() {
			public Object get(Object key) {
				return grid;
			}
		};
	}
}
