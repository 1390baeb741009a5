/*
 * A data lookup keyed by node or by any other object: get answers a value, getBool a flag.
 */
package app.lookup;

public interface PreviousValue {

	Object get(Object key);

	boolean getBool(Object key);
}
