/*
 * Base of the data lookups: each subclass serves the one of get and getBool that it defines, and
 * the other throws UnsupportedOperationException.
 */
package app.util;

import app.lookup.PreviousValue;

public abstract class DataAdapter implements PreviousValue {

	public Object get(Object key) {
		throw new UnsupportedOperationException();
	}

	public boolean getBool(Object key) {
		throw new UnsupportedOperationException();
	}
}
