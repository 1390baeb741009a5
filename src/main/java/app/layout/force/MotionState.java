/*
 * Keeps the latest two vectors passed to update, the cosine of the angle between them, and the
 * cosine from the update before. Each update shifts current into previous, copies the new vector
 * in, then recomputes.
 */
package app.layout.force;

class MotionState {
	private Vector3 current = new BasicVector();
	private Vector3 previous = new BasicVector();
	private double cosine;
	private double previousCosine;
    
	public double getLastCosine() {
		return previousCosine;
	}

	public Position getPrevious() {
		return previous;
	}

	public void update(Position position) {
		// Components are copied instead of keeping references, so later changes to the caller's
		// Position do not alter the stored history.
		this.previous.setX(current.getX());
		this.previous.setY(current.getY());
		this.previous.setZ(current.getZ());
		
		current.setX(position.getX());
		current.setY(position.getY());
		current.setZ(position.getZ());
		
		computeCosine();
	}

	// cosine of the angle between the current and the previous vector
	private void computeCosine() {
		// Saved first, so getPreviousCosine and getLastCosine return the cosine from one update
		// earlier.
		previousCosine = this.cosine;
		
		double currentLength = current.length();
		double previousLength = previous.length();
		
		if (currentLength == 0 || previousLength == 0) {
			// A zero-length vector counts as cosine 0. Otherwise, previous (1,0,0) and current
			// (-3,0,0) give -1, a full reversal.
			cosine = 0;
		} else {
			cosine = (current.getX() * previous.getX() + current.getY() * previous.getY() + current.getZ() * previous.getZ()) 
				/ (currentLength * previousLength);
		}
	}

	public Position getCurrent() {
		return current;
	}

	public double getCosine() {
		return cosine;
	}

	public double getPreviousCosine() {
		return previousCosine;
	}

}
