/*
 * The strategy AdaptiveForce uses at middle energy: the push falls quadratically from 1 at
 * distance 0 to 0 at twice the scale.
 */
package app.layout.force;

class MidStrategy extends PositionMap {
	private final DecayFunction decay = new QuadraticDecayFunction();

	MidStrategy(AdaptiveForce owner, EmptyHolder unused) {
		super(owner);
	}

	double weight(double distance, double scale) {
		return decay.evaluate(1 - distance / (2 * scale));
	}
}
