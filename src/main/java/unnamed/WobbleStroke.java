/*
 * Draws a hand-drawn looking outline. The shape is first widened by a square-capped BasicStroke
 * with the owner's width and join, then flattened and resampled every step units from each subpath
 * start. Every endpoint and sample is shifted randomly by up to jitter in x and y, and since
 * Math.random is used, each call gives a different shape.
 */
package unnamed;

import java.awt.BasicStroke;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.PathIterator;

class WobbleStroke implements Stroke {
	private static final float unitWidth=1.0f;

	final WobbleBrush owner;

	WobbleStroke(WobbleBrush owner) {
		this.owner=owner;
	}

	/**
	 * Adds an offset in [-jitter, jitter). With jitter 1 the range is [-1, 1).
	 */
	private float jitter(float c) {
		return c+(((float)Math.random()*2)-1.0f)*owner.jitter;
	}

	@Override
	public Shape createStrokedShape(Shape shape) {
		java.awt.geom.GeneralPath newShape=new java.awt.geom.GeneralPath();
		shape=new BasicStroke(owner.getWidth(),BasicStroke.CAP_SQUARE,owner.getJoin()).createStrokedShape(shape);
		java.awt.geom.PathIterator pi=new java.awt.geom.FlatteningPathIterator(shape.getPathIterator(null),unitWidth);
		float c[]=new float[6];
		float x0=0;
		float y0=0;
		float x1=0;
		float y1=0;
		float x2=0;
		float y2=0;
		int rule=0;
		float r=0;
		while (!pi.isDone()) {
			int s=pi.currentSegment(c);
			switch (s) {
			// A close becomes a line to the subpath start, jittered afresh, and no closePath is
			// added.
			case PathIterator.SEG_CLOSE:
				c[0]=x0;
				c[1]=y0;

			case PathIterator.SEG_LINETO:
				x2=jitter(c[0]);
				y2=jitter(c[1]);
				float dx=x2-x1;
				float dy=y2-y1;
				float d=(float)Math.sqrt((dx*dx)+(dy*dy));

				if (d>=r) {
					float invd=1.0f/d;

					// Example: with step 1 and r=0, a 2.5-long segment gets samples at 0, 1 and 2,
					// leaving r=0.5 for the next segment.
					while (d>=r) {
						float x=x1+(r*dx*invd);
						float y=y1+(r*dy*invd);
						x=jitter(x);
						y=jitter(y);
						newShape.lineTo(x,y);
						r+=owner.step;
					}
				}
				r-=d;
				x1=x2;
				y1=y2;
				break;
			case PathIterator.SEG_MOVETO:
				x1=jitter(c[0]);
				x0=x1;
				y1=jitter(c[1]);
				y0=y1;
				newShape.moveTo(x1,y1);
				// Sampling restarts at each subpath start.
				r=0;
				break;
			}
			pi.next();
		}
		return newShape;
	}
}
