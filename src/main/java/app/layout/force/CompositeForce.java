/*
 * Sums the vectors of its registered Forces onto the caller's result, in registration
 * order, using one scratch vector per call.
 */
package app.layout.force;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A composite force represents a force that is the collection of one or many
 * forces.
 * 
 * The results of the registered forces are added up.
 * 
 * <h3>Implementation notes</h3>
 * This class implements Force. It acts as a facade for many other forces.
 * 
 */
public class CompositeForce implements Force {
	
	/**
	 * Raw list of Force. Duplicates are allowed, and each copy contributes separately.
	 */
	private List forces = new ArrayList();
	
	/**
	 * Creates a new composite force with no forces.
	 */
	public CompositeForce() {
	}
	
	/**
	 * Registers a force to the composite.
	 * @param frc a force to add to this composite.
	 */
	public void add(Force frc) {
		forces.add(frc);
	}
	
	/**
	 * Removes previously registered force.
	 */
	public void remove(Force frc) {
		int index = forces.indexOf(frc);
		if (index < 0) return;
		// Only the first occurrence is removed; components that are absent are ignored.
		forces.remove(index);
	}

	/** Clears this composite force */
	public void clear() {
		forces.clear();
	}
	
	public List getForces() {
		// Returns a read-only view that reflects later add, remove and clear calls.
		return Collections.unmodifiableList(forces);
	}
	
	public Position apply(Vertex node, LayoutState state, Vector3 result)  {
		Vector3 ftemp = new BasicVector();
		
		for (int i = 0; i < forces.size(); i++)
		{
			Force frc = (Force)forces.get(i);
			// Cleared before each component, so no earlier component's output leaks into the next.
			ftemp.clear();
					
			// Whatever vector the component returns is added. result itself is never cleared, so
			// the sum lands on top of its incoming value.
			result.addVector(frc.apply(node, state, ftemp));
		}
		
		return result;
	}
	
}
