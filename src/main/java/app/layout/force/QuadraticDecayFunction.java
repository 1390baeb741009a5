/*
 * Squares positive inputs and returns 0 for zero or negative ones, so 0.5 gives 0.25 and 3 gives
 * 9; the value is not capped.
 */
package app.layout.force;

import app.table.ChainNode;

class QuadraticDecayFunction implements DecayFunction {
	public double evaluate(double input) {
		
		if (this.isSaturated(input))
			return 0;
		
		return input * input;
	}

	public boolean isSaturated(double input) {
		return input <= 0;
	}

	public String describe() {
		return "Quad";
	}
	
	private static final long key = ChainNode.intern(7722406340771291546L, 5777233912899920906L, null).step(61208934986028L);

}
