/*
 * Helpers for lists.
 */
package app.util;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ListUtils {

	/** Sorts the list in place; equal elements keep their order. */
	public static void sort(List list, Comparator order) {
		Collections.sort(list, order);
	}
}
