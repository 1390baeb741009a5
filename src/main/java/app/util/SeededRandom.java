/*
 * A random generator started from a given seed, so that the same seed gives the same draws.
 */
package app.util;

import java.util.Random;

public class SeededRandom extends Random {

	public SeededRandom(long seed) {
		super(seed);
	}
}
