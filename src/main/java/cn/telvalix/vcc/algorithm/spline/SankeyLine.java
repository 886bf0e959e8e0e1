/*
 * Builds an S-shaped flow line between two points from two parabolas that meet at the midpoint.
 * The first half of the samples lies on a parabola whose vertex is p1, the second half on one
 * whose vertex is p2. Samples are evenly spaced along the flow axis: x when horizontal, y
 * otherwise. getSankeyBound shifts both endpoints by half the width across that axis and returns
 * the two edge lines.
 */
package cn.telvalix.vcc.algorithm.spline;

import cn.telvalix.vcc.util.math.Vec2;

public class SankeyLine {
	public static Vec2[] getSankeyLine(Vec2 p1,Vec2 p2,int plSize,boolean horizontal){
		
		Vec2[] pl = new Vec2[plSize];
		
		if (horizontal){
			// plSize must be at least 2, and p1 and p2 must differ on the flow axis, or the float
			// divisions give infinite or NaN values.
			float delta = (p2.x - p1.x)/(plSize - 1);
			float theta = (p2.y - p1.y)/(p2.x - p1.x);
			// Setting b = -2*a*p1.x puts the vertex at p1. For p1 = (0,0) and p2 = (10,4): theta =
			// 0.4, a = 0.08, y = 0.08x², which gives y = 2 at the midpoint x = 5.
			float a = 2*theta/(p2.x - p1.x);
			float b = - 2*a*p1.x;
			float c = p1.y - a*p1.x*p1.x - b*p1.x;

			for (int i = 0;i < plSize/2;i++){				
				float x = p1.x + delta*i;
				float y = a*x*x + b*x + c;
	
				pl[i] = new Vec2(x,y);
			}
			
			// Same curve mirrored about p2: a = -0.08 gives y = 4 - 0.08(x-10)², also 2 at x = 5,
			// so the halves join at the midpoint.
			a = 2*theta/(p1.x - p2.x);
			b = - 2*a*p2.x;
			c = p2.y - a*p2.x*p2.x - b*p2.x;
	
			// The last sample, i = plSize-1, lands exactly on p2 along the flow axis.
			for (int i = plSize/2;i < plSize;i++){				
				float x = p1.x + delta*i;
				float y = a*x*x + b*x + c;
	
				pl[i] = new Vec2(x,y);
			}
		} else {
			float delta = (p2.y - p1.y)/(plSize - 1);
			float theta = (p2.x - p1.x)/(p2.y - p1.y);
			float a = 2*theta/(p2.y - p1.y);
			float b = - 2*a*p1.y;
			float c = p1.x - a*p1.y*p1.y - b*p1.y;

			for (int i = 0;i < plSize/2;i++){				
				float y = p1.y + delta*i;
				float x = a*y*y + b*y + c;
	
				pl[i] = new Vec2(x,y);
			}
			
			a = 2*theta/(p1.y - p2.y);
			b = - 2*a*p2.y;
			c = p2.x - a*p2.y*p2.y - b*p2.y;
	
			for (int i = plSize/2;i < plSize;i++){				
				float y = p1.y + delta*i;
				float x = a*y*y + b*y + c;
	
				pl[i] = new Vec2(x,y);
			}
		}
		return pl;
	}
	
	public static Vec2[][] getSankeyBound(Vec2 p1,Vec2 p2,float width,int size,boolean horizontal){
		Vec2 p1_min = null;
		Vec2 p1_max = null;
		Vec2 p2_min = null;
		Vec2 p2_max = null;
		
		if (horizontal){
			p1_min = new Vec2(p1.x,p1.y - width/2);
			p1_max = new Vec2(p1.x,p1.y + width/2);
			p2_min = new Vec2(p2.x,p2.y - width/2);
			p2_max = new Vec2(p2.x,p2.y + width/2);
		} else {
			p1_min = new Vec2(p1.x - width/2,p1.y);
			p1_max = new Vec2(p1.x + width/2,p1.y);
			p2_min = new Vec2(p2.x - width/2,p2.y);
			p2_max = new Vec2(p2.x + width/2,p2.y);
		}
		
		Vec2[] b1 = getSankeyLine(p1_min,p2_min,size,horizontal);
		Vec2[] b2 = getSankeyLine(p1_max,p2_max,size,horizontal);
		
		return new Vec2[][]{b1,b2};
	}
}
