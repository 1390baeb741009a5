/*
 * The strategy AdaptiveForce uses at low energy: the push falls linearly from 1 at distance 0 to
 * 0 at twice the scale.
 */
package app.layout.force;

class NearStrategy extends PositionMap {
	private final DecayFunction decay = new LinearDecayFunction();

	NearStrategy(AdaptiveForce owner, EmptyHolder unused) {
		super(owner);
	}

	double weight(double distance, double scale) {
		return decay.evaluate(distance / scale);
	}
}
