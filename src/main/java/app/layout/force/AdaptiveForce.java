/*
 * Picks one of three PositionMap strategies on every call from the state's energy, records the
 * state's scale, and hands the vertex to the chosen strategy. Strategies receive this instance at
 * construction and read its private spatial index, norm type and recorded scale through the static
 * accessors below.
 */
package app.layout.force;

class AdaptiveForce implements Force {

	private SpatialIndex spatialIndex;
	/**
	 * Created during field initialization, before the constructor assigns spatialIndex; the
	 * strategies are given this instance, not the index itself.
	 */
	private PositionMap nearStrategy = new NearStrategy(this, null);
	private PositionMap midStrategy = new MidStrategy(this, null);
	private PositionMap farStrategy = new NodeMeasure(this, null);
	/**
	 * Null until the first apply, then rewritten on every call together with temperature.
	 */
	private PositionMap activeStrategy;
	private double nearThreshold = 0.5;
	private double farThreshold = 0.8;
	private double temperature;
	private int normType = 2;


	public AdaptiveForce() {
		this(new SpatialIndex());
	}

	public AdaptiveForce(SpatialIndex index) {
		this.spatialIndex = index;
	}

	public Position apply(Vertex node, LayoutState state, Vector3 result) {
		// Energy below nearThreshold selects the near strategy, energy below farThreshold the mid
		// one, and anything else the far one, so 0.6 with the defaults picks mid. If nearThreshold
		// is not below farThreshold, mid is never chosen.
		selectStrategy(state); // pick strategy based on energy
		// Set before compute, so temperatureOf returns this call's scale while the strategy runs.
		temperature = state.getScale(); // keep current temperature

		activeStrategy.compute(node, state, result); // delegate to strategy

		return result;
	}

	private void selectStrategy(LayoutState state) {
		if (state.getEnergy() < nearThreshold) {
			activeStrategy = nearStrategy;
		} else if (state.getEnergy() < farThreshold) {
			activeStrategy = midStrategy;
		} else {
			activeStrategy = farStrategy;
		}
	}

	public int getNormType() {return normType;}
	public void setNormType(int normType) {
		this.normType = normType;
	}
	public double getFarThreshold() {return farThreshold;}
	public void setFarThreshold(double farThreshold) {
		this.farThreshold = farThreshold;
	}
	public double getNearThreshold() {return nearThreshold;}
	public void setNearThreshold(double nearThreshold) {
		this.nearThreshold = nearThreshold;
	}
	
	static double temperatureOf(AdaptiveForce force) {
		return force.temperature;
	}
	
	static int normTypeOf(AdaptiveForce force) {
		return force.normType;
	}
	
	static SpatialIndex spatialIndexOf(AdaptiveForce force) {
		return force.spatialIndex;
	}
}
