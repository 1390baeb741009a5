/*
 * Decides when a spring layout stops, and reports an estimated progress between 0 and 1.
 * isConverged tests the node count, elapsed time, step count, and the graph's rate and energy
 * against their thresholds. evaluate returns 1 once that holds; otherwise it blends three
 * threshold ratios with time and step progress into a value smoothed across calls. The smoothing
 * lives in the instance, so sharing one instance between runs mixes their histories; it restarts
 * whenever evaluate sees a step below 1.
 */
package app.layout.force;

/**
 * A basic stop detector for spring-like layouts. 
 * It stops the layout if the graph has fewer than 2 nodes, if the time or
 * iteration limit is reached, or if both the rate is below rateThreshold
 * and the energy is below energyThreshold.
 */
public class ConvergenceCriteria implements ConvergenceCriterion {
	protected double rateThreshold;
	protected double energyThreshold;
	protected int maxIterations = Integer.MAX_VALUE;
	protected long maxTime = 30000;

	public ConvergenceCriteria() {
		this(0.03, 0.02);
		maxTime = 30000;
	}
	
	public ConvergenceCriteria(double rateThres, double energyThres) {
		this.rateThreshold = rateThres;
		this.energyThreshold = energyThres;
	}

	public double getRateThreshold() {
		return rateThreshold;
	}

	public void setRateThreshold(double rateThreshold) {
		this.rateThreshold = rateThreshold;
	}

	public double getEnergyThreshold() {
		return energyThreshold;
	}

	public void setEnergyThreshold(double energyThreshold) {
		this.energyThreshold = energyThreshold;
	}

	public int getMaxIterations() {
		return maxIterations;
	}

	/**
	 * Zero means no iteration limit; any other value, including a negative one, is stored as
	 * given.
	 */
	public void setMaxIterations(int maxIteration) {
		if(maxIteration == 0)
		{
			this.maxIterations = Integer.MAX_VALUE;
			return;
		}
		this.maxIterations = maxIteration;
	}
	
	public long getMaxTime() {
		return maxTime;
	}
	
	/**
	 * Zero likewise lifts the time limit, by storing Long.MAX_VALUE.
	 */
	public void setMaxTime(long maxTime) {
		if(maxTime == 0)
		{
			this.maxTime = Long.MAX_VALUE;
			return;
		}
		this.maxTime = maxTime;
	}
	
	/**
	 * Exponential average of the progress estimate, carried from one evaluate call to the next.
	 */
	private double smoothedValue;
	
	@Override
	public double evaluate(LayoutState state) {
		if (isConverged(state)) {
			return 1;
		}
		
		if (state.getStep() < 1) {
			smoothedValue = 0;
		}
		
		Graph graph = state.getGraph();
		
		// Each criterion is 1 when its value is 0 and falls toward 0 as the value nears 1. With
		// thresholds 0.03 and 0.02, and rate and energy both 0.5, they come to about 0.515, 0 and
		// 0.510, giving a weighted 0.257 and a squared estimate of 0.066.
		double firstCriterion = (1 - graph.getRate()) / (1 - rateThreshold);
		double secondCriterion = (1 - (graph.getRate() + graph.getEnergy())) / (1 - (rateThreshold + energyThreshold));
		double thirdCriterion = (1 - graph.getEnergy()) / (1 - energyThreshold);
		
		double weightedVal = firstCriterion * 0.4 + secondCriterion * 0.5 + thirdCriterion * 0.1;
		
		double newSmoothedValue = weightedVal * weightedVal;
		
		// Step or time progress can only raise the estimate, and the unlimited sentinel values
		// skip it. With maxTime 30000 and 15000 elapsed, the estimate becomes at least 0.5, which
		// smoothing turns into 0.2 on the first step.
		if (maxIterations > 0 && maxIterations < Integer.MAX_VALUE) {
			newSmoothedValue = Math.max(newSmoothedValue, state.getStep() / (double)maxIterations);
		}
		
		if (maxTime > 0 && maxTime < Long.MAX_VALUE) {
			newSmoothedValue = Math.max(newSmoothedValue, state.getTime() / (double)maxTime);
		}
		
		smoothedValue = smoothedValue * 0.6 + newSmoothedValue * 0.4;
		
		// only the returned value is clamped, the smoothed value is kept as is
		double clamped = smoothedValue;
		if (clamped < 0) clamped = 0;
		// Values above 1 become just under 1, so a return of exactly 1 comes only from
		// isConverged.
		if (clamped > 1) clamped = 0.9999999;
		return clamped;
	}

	@Override
	public boolean isConverged(LayoutState state) {

		// Any single condition stops the layout. Time must exceed its limit, while the step count
		// only has to reach it.
		return state.getGraph().getBaseGraph().nodeCount() < 2
			|| state.getTime() > maxTime
			|| state.getStep() >= maxIterations
			|| (state.getGraph().getRate() < rateThreshold && state
			.getGraph().getEnergy() < energyThreshold);
	}
}
