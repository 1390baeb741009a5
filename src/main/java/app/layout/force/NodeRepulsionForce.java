/*
 * For one vertex, adds a repulsion from every other non-fixed vertex of the base graph; because it
 * walks all nodes, a full pass costs quadratic time. Pairs in which one vertex is a group
 * containing the other are skipped. The push depends on the gap between the two vertices'
 * radius-bounded surfaces, scaled by the state's scale.
 */
package app.layout.force;

import app.lookup.Node;
import app.lookup.NodeCursor;

final class NodeRepulsionForce implements Force 
{
	private int exponent  =  2;

	public int getExponent() {return exponent;}

	public void setExponent(int exponent) {this.exponent = exponent;}

	public Position apply(Vertex node, LayoutState state, Vector3 result) 
	{
		Node src = node.getNode();
		
		Position pos1 = node.getPosition();

		Graph graph = state.getGraph();

		double radius = node.getRadius();
				
		NodeCursor it = graph.getBaseGraph().nodes();
		
		// Every continue must advance the cursor first, or the loop never ends.
		while(it.ok())
		{
			Node otherNode = it.node();
			
			if (otherNode == src)
			{
				it.next();
				continue;
			}
			
			// Every base-graph node must have a Vertex; a null here would throw on isFixed.
			Vertex other = graph.getVertex(otherNode);

			if (other.isFixed())
			{
				it.next();
				continue;
			}
			
			boolean nested = false;
			
			// no repulsion between a group and the nodes inside it
			if (node.isGroup()) 
			{
				for (Vertex ancestor = other.getParent(); ancestor != null; ancestor = ancestor.getParent())
				{
					if (ancestor == node)
					{
						nested = true;
						break;
					}
				}
			}

			if (!nested && other.isGroup())
			{
				for (Vertex ancestor = node.getParent(); ancestor != null; ancestor = ancestor.getParent())
				{
					if (ancestor == other)
					{
						nested = true;
						break;
					}
				}
			}
			
			if (nested) 
			{
				it.next();
				continue;
			}
	
			Position pos2 = other.getPosition();

			double deltaX = pos1.getX() - pos2.getX();
			double deltaY = pos1.getY() - pos2.getY();
			double deltaZ = pos1.getZ() - pos2.getZ();

			double distance = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ);

			if(distance != 0)
			{
				double otherRadius = other.getRadius();

				// Gap between the surfaces, floored at MIN_DISTANCE so that overlapping vertices
				// get a large but finite push.
				double gap = distance - (radius + otherRadius);
				gap = Math.max(gap, Force.MIN_DISTANCE);

				double scale = state.getScale();

				double forceFactor = 1.0;

				switch (exponent) 
				{
					// Dividing by distance normalizes the delta, so the push has length (scale /
					// gap)^exponent and points away from the other vertex. Scale 10, radii 1 and
					// 1, and distance 7 give a gap of 5 and, for exponent 2, a factor of
					// 100/(25*7)≈0.571, which is a length of 4.
					default : forceFactor = MathUtil.power(scale / gap, exponent) / distance;
						break;
					case 1 : forceFactor = scale / (gap * distance);
						break;
					case 2 : forceFactor = scale * scale / (gap * gap * distance);
						break;
				} 

				deltaX *= forceFactor;
				deltaY *= forceFactor;
				deltaZ *= forceFactor;

				// Accumulates into result and keeps any value it held on entry. Coincident
				// vertices, where distance is 0, add nothing.
				result.add(deltaX, deltaY, deltaZ);
			} 

			it.next();
		} 
		
		return result;
	} 
}
