/*
 * Pushes a vertex relative to the graph center, stretching x and y by reciprocal factors derived
 * from the graph's aspect ratio and a configurable exponent.
 */
package app.layout.force;

class ExponentForce implements Force {

	private double exponent ;

	ExponentForce(double exponent) {this.exponent = exponent;}
	ExponentForce() {this(0.2);}

	@Override
	public Position apply(Vertex node, LayoutState state, Vector3 result) {
		Position vpos = node.getPosition();		
		double ratio = computeRatio(state);
		// Degenerate ratios, such as those from a zero width or height or a negative quotient,
		// return result as passed in.
		if(Double.isNaN(ratio) || Double.isInfinite(ratio) || ratio < 1e-7) return result;
		
		vpos.subtract(state.getGraph().getCenter(), result);
		
		// Only the change is returned. With exponent 0.2 and a 200 by 100 graph the ratio is
		// sqrt(0.1)≈0.316, so offset (10,10) yields (-6.84, 21.6); z is zeroed.
		result.set(result.getX() * ratio - result.getX(), result.getY() / ratio - result.getY(), 0);
		
		return result ;
	}

	double computeRatio(LayoutState state) {
		double factor = state.getGraph().getWidth() / state.getGraph().getHeight() ; 
		return Math.sqrt(exponent / factor);
	}
	
	public void setExponent(double exp) {this.exponent = exp ;}
	public double getExponent() {return exponent ;}
}
