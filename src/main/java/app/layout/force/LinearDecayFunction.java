/*
 * Linear falloff that reaches 0 at input 2 and stays at 0 beyond that.
 */
package app.layout.force;

import app.table.ChainNode;

class LinearDecayFunction implements DecayFunction {
	
	/**
	 * Computes a linear decay from 1 to 0 between 0 and the limit, and 0 beyond.
	 */
	public double evaluate(double input) {
		
		if (this.isSaturated(input))
			return 0;
		
		// Input 1 gives 0.5. Inputs below 0 are not clamped and give values above 1.
		return 1 - input / 2;
	}

	public boolean isSaturated(double input) {
		return input >= 2;
	}

	public String describe() {
		return "Linear Dec 0.5";
	}
	
	private static final long key = ChainNode.intern(-3470585793415177975L, 4454487292789484287L, null).step(66461444154047L);

}
