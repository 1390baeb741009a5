/*
 * The force view of a LayoutGraph: a Particle for each node, kept in the core's node map and
 * looked up through a DefaultingMap; the bounding box of the vertices; the energy (the mean move
 * of the last step over the start scale, at most 1) and the rate (its change from the step
 * before).
 */
package app.layout.force;

import java.util.ArrayList;
import java.util.List;

import app.geom.NodeLayout;
import app.layout.LayoutGraph;
import app.layout.grouping.Grouping;
import app.lookup.EdgeLayoutMap;
import app.lookup.Node;
import app.lookup.NodeCursor;
import app.lookup.PreviousValue;

public class Graph implements NetworkModel {
	private final LayoutGraph base;
	private final DefaultingMap vertices;
	private final List particles = new ArrayList();
	private double energy = 1;
	private double rate;

	/** Fills the core's map anew; a node is fixed when the FIXED_KEY attribute's getBool says so. */
	Graph(LayoutGraph base, LayoutCore core) {
		this.base = base;
		vertices = new DefaultingMap(core);
		EdgeLayoutMap mapping = LayoutCore.mappingOf(core);
		mapping.clear();
		Grouping grouping = new Grouping(base);
		PreviousValue fixed = base.getAttribute(ForceLayouter.FIXED_KEY);
		for (NodeCursor c = base.nodes(); c.ok(); c.next()) {
			Node node = c.node();
			Particle particle = new Particle(node, base.getNodeLayout(node), grouping.isGroupNode(node), fixed != null && fixed.getBool(node));
			mapping.put(node, particle);
			particles.add(particle);
		}
		for (int i = 0; i < particles.size(); i++) {
			Particle particle = (Particle) particles.get(i);
			particle.setParent(getVertex(base.getParent(particle.getNode())));
		}
	}

	public LayoutGraph getBaseGraph() {return base;}

	public Vertex getVertex(Node node) {return (Vertex) vertices.get(node);}

	public Position getCenter() {
		double[] box = box();
		Vector3 center = new BasicVector();
		center.set((box[0] + box[2]) / 2, (box[1] + box[3]) / 2, 0);
		return center;
	}

	public double getWidth() {
		double[] box = box();
		return box[2] - box[0];
	}

	public double getHeight() {
		double[] box = box();
		return box[3] - box[1];
	}

	public double getEnergy() {return energy;}

	public double getRate() {return rate;}

	List getParticles() {return particles;}

	/** The mean size of the vertices, at least 1: the scale a run starts from. */
	double getMeanSize() {
		double sum = 0;
		for (int i = 0; i < particles.size(); i++) {
			sum += ((Vertex) particles.get(i)).getSize();
		}
		return Math.max(1, sum / Math.max(1, particles.size()));
	}

	void update(double meanMove, double startScale) {
		double next = Math.min(1, meanMove / startScale);
		rate = Math.abs(next - energy);
		energy = next;
	}

	/** minX, minY, maxX, maxY of the vertices, each its node's layout size around its center. */
	private double[] box() {
		double[] box = {Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE};
		for (int i = 0; i < particles.size(); i++) {
			Vertex vertex = (Vertex) particles.get(i);
			NodeLayout layout = base.getNodeLayout(vertex.getNode());
			double halfWidth = layout.getWidth() / 2;
			double halfHeight = layout.getHeight() / 2;
			box[0] = Math.min(box[0], vertex.position.getX() - halfWidth);
			box[1] = Math.min(box[1], vertex.position.getY() - halfHeight);
			box[2] = Math.max(box[2], vertex.position.getX() + halfWidth);
			box[3] = Math.max(box[3], vertex.position.getY() + halfHeight);
		}
		return box;
	}
}
