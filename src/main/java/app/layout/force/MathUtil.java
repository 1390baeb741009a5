/*
 * Numeric helpers of the forces.
 */
package app.layout.force;

class MathUtil {

	/** x to the whole power n, by repeated squaring; a negative n gives the reciprocal. */
	static double power(double x, int n) {
		if (n < 0) return 1 / power(x, -n);
		double result = 1;
		for (; n > 0; n >>= 1, x *= x) {
			if ((n & 1) != 0) result *= x;
		}
		return result;
	}
}
