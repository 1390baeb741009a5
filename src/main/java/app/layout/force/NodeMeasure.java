/*
 * The strategy AdaptiveForce uses at high energy: the push is the scale over the distance, so it
 * grows without bound as two vertices close in.
 */
package app.layout.force;

class NodeMeasure extends PositionMap {

	NodeMeasure(AdaptiveForce owner, EmptyHolder unused) {
		super(owner);
	}

	double weight(double distance, double scale) {
		return scale / distance;
	}
}
