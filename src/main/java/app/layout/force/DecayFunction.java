/*
 * A falloff of one input: evaluate gives the weight, isSaturated tells the inputs past which the
 * weight stays at its end value, describe names the function.
 */
package app.layout.force;

interface DecayFunction {

	double evaluate(double input);

	boolean isSaturated(double input);

	String describe();
}
