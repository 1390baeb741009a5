/*
 * A strategy of AdaptiveForce: pushes a vertex away from each neighbour that the owner's
 * SpatialIndex finds within twice the owner's recorded scale, by a weight of their distance that
 * each subclass gives. The distance is taken in the owner's norm: 1 the sum of the axes, 2 the
 * Euclidean one, any other the largest axis.
 */
package app.layout.force;

import java.util.List;

abstract class PositionMap {
	private final AdaptiveForce owner;

	PositionMap(AdaptiveForce owner) {
		this.owner = owner;
	}

	void compute(Vertex vertex, LayoutState state, Vector3 result) {
		double scale = AdaptiveForce.temperatureOf(owner);
		if (scale <= 0) return;
		Position p = vertex.getPosition();
		List near = AdaptiveForce.spatialIndexOf(owner).near(p, 2 * scale, state);
		for (int i = 0; i < near.size(); i++) {
			Position q = ((Vertex) near.get(i)).getPosition();
			double dx = p.getX() - q.getX();
			double dy = p.getY() - q.getY();
			double dz = p.getZ() - q.getZ();
			double distance = distance(dx, dy, dz);
			if (distance > 0 && distance < 2 * scale) {
				double factor = weight(distance, scale) / distance;
				result.add(dx * factor, dy * factor, dz * factor);
			}
		}
	}

	private double distance(double dx, double dy, double dz) {
		switch (AdaptiveForce.normTypeOf(owner)) {
		case 1:
			return Math.abs(dx) + Math.abs(dy) + Math.abs(dz);
		case 2:
			return Math.sqrt(dx * dx + dy * dy + dz * dz);
		default:
			return Math.max(Math.abs(dx), Math.max(Math.abs(dy), Math.abs(dz)));
		}
	}

	/** The length of the push away from a neighbour at the given distance. */
	abstract double weight(double distance, double scale);
}
