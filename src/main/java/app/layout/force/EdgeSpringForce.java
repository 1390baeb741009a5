/*
 * Pulls a vertex toward its parent with a linear spring whose rest length is half the parent's
 * size, strengthened for parents whose radius exceeds their size.
 */
package app.layout.force;

/**
 * Force that brings a node towards its parent (like a spring would do)
 */
final class EdgeSpringForce implements Force {

	@Override
	public Position apply(Vertex node, LayoutState state, Vector3 result) {
		Vertex src = node.getParent();
		
		if (src == null || src.isFixed()) return result;
		
		Position p1 = node.getPosition();
		Position p2 = src.getPosition();
		
		double dx = p2.getX() - p1.getX();
		double dy = p2.getY() - p1.getY();
		double dz = p2.getZ() - p1.getZ();
		double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
		double contraction = distance - src.getSize() * 0.5;
		
		// Within half the parent's size plus MIN_DISTANCE no force acts. For a non-negative size,
		// this also keeps distance nonzero for the divisions below.
		if (contraction < MIN_DISTANCE) return result;
		
		double halfSize = src.getSize() * 0.5;
		
		if (halfSize == 0) halfSize = MIN_DISTANCE;
		
		double factor = 1.0;
		
		switch (1) {
			
		case 1:
			// The resulting vector's length is contraction divided by half the size. A parent of
			// size 10 at distance 15 gives a factor of 10/(5*15)≈0.133, which is a pull of length
			// 2.
			factor = contraction / (halfSize * distance);
			break;

		case 2:
			factor = (contraction * contraction) / (halfSize * halfSize * distance);
			break;
		
		default:
			factor = (MathUtil.power(contraction / halfSize, 1)) / distance;
			break;
		}
		
		if (src.getRadius() > src.getSize()) {
			// A radius of 40 with a size of 10 doubles the pull.
			factor *= Math.sqrt(src.getRadius() / (halfSize * 2));
		}
		
		result.set(dx * factor, dy * factor, dz * factor);
		return result;
	}
}
