/*
 * Turns a shape into a stroked zigzag. The outline is flattened into lines, and points are placed
 * every width2 units along each subpath, the first one half a spacing in. Each point is pushed
 * offset units to alternating sides, and the polyline is widened by a square-capped BasicStroke
 * that uses the owner's width and join.
 */
package unnamed;

import java.awt.BasicStroke;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.PathIterator;

class RibbonStroke implements Stroke {
	final RibbonBrush owner;

	RibbonStroke(RibbonBrush owner) {
		this.owner=owner;
	}

	private static final float unitWidth=1.0f;

	@Override
	public Shape createStrokedShape(Shape shape) {
		java.awt.geom.GeneralPath result=new java.awt.geom.GeneralPath();
		java.awt.geom.PathIterator pi=new java.awt.geom.FlatteningPathIterator(shape.getPathIterator(null),unitWidth);
		float c[]=new float[6];
		float x0=0;
		float y0=0;
		float x1=0;
		float y1=0;
		float x2=0;
		float y2=0;
		int segment;
		int rule=0;
		float r=0;
		int m=0;
		while (!pi.isDone()) {
			segment=pi.currentSegment(c);
			switch (segment) {
			// A close is treated as a line back to the subpath start, and it also closes the
			// zigzag path.
			case PathIterator.SEG_CLOSE:
				c[0]=x0;
				c[1]=y0;
			case PathIterator.SEG_LINETO:
				x2=c[0];
				y2=c[1];
				float dx=x2-x1;
				float dy=y2-y1;
				float d=(float)Math.sqrt((dx*dx)+(dy*dy));
				// r is the distance from (x1,y1) to the next point. Example: width2 is 4, so r
				// starts at 2, and a 10-long segment gets points at 2, 6 and 10. r then becomes
				// 14-10=4 for the next segment.
				if (d>=r) {
					float invd=1.0f/d;
					while (d>=r) {
						float x=x1+(r*dx*invd);
						float y=y1+(r*dy*invd);
						if ((m&0x01)==0) {
							// (dy,-dx)/d is the unit normal. On a segment heading along +x, even
							// points land at y-offset and odd points at y+offset. m is never
							// reset, so the parity carries across subpaths.
							result.lineTo(x+(owner.offset*dy*invd),y-(owner.offset*dx*invd));
						} else {
							result.lineTo(x-(owner.offset*dy*invd),y+(owner.offset*dx*invd));
						}
						r+=owner.width2;
						m++;
					}
				}
				r-=d;
				x1=x2;
				y1=y2;
				if (segment==PathIterator.SEG_CLOSE) {
					result.closePath();
				}
				break;
			case PathIterator.SEG_MOVETO:
				x1=c[0];
				x0=x1;
				y1=c[1];
				y0=y1;
				result.moveTo(x1,y1);
				r=owner.width2/2;
				break;
			}
			pi.next();
		}
		return new BasicStroke(owner.getWidth(),BasicStroke.CAP_SQUARE,owner.getJoin()).createStrokedShape(result);
	}
}
