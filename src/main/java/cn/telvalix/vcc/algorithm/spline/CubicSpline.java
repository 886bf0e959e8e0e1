/*
 * Samples a piecewise cubic curve along a list of control points, one segment per consecutive
 * pair. Each segment uses a four-point window (previous, current, next, the one after), and the x
 * and y coordinates get separate Cubic objects in the chosen basis. Each Cubic is evaluated at 10
 * evenly spaced parameter values. Copies of the first and last control points cap both ends of the
 * result.
 */
package cn.telvalix.vcc.algorithm.spline;

import cn.telvalix.vcc.util.math.Vec2;

import java.util.List;

public class CubicSpline {
	public static enum SplineType{
		BEZIER,
		BSPLINE,
		CATMULL_ROM,
		HERMITE,
	}
	public static Vec2[] getCubiSpline(SplineType type,List<Vec2> ctrlPtsList){
		Vec2[] ctrlPts = new Vec2[ctrlPtsList.size()];
		for (int i = 0;i < ctrlPtsList.size();i++){
			ctrlPts[i] = ctrlPtsList.get(i);
		}
		return getCubiSpline(type,ctrlPts);
	}
	public static Vec2[] getCubiSpline(SplineType type,Vec2[] ctrlPts){
		double[] GX = new double[4];
		double[] GY = new double[4];
		
		int segment_size = 10;
		// For 3 control points this is 2*10+2 = 22 slots: segment i fills slots i*10+1 to i*10+10
		// (1..20), leaving 0 and 21 for the end copies. One point gives 2 slots, and zero points
		// give a negative size, which throws NegativeArraySizeException.
		Vec2[] spline_pts = new Vec2[(ctrlPts.length - 1)*segment_size+2];
		for (int i = 0;i < ctrlPts.length - 1;i++){
			Vec2[] ps = new Vec2[4];
			// At the ends the missing neighbour is the end point repeated, so two control points
			// give the window (p0, p0, p1, p1).
			if (i == 0) ps[0] = ctrlPts[0];
			else ps[0] = ctrlPts[i-1];
			ps[1] = ctrlPts[i];
			ps[2] = ctrlPts[i+1];
			if (i+2 == ctrlPts.length) ps[3] = ctrlPts[ctrlPts.length-1];
			else ps[3]= ctrlPts[i+2];
			
			GX[0] = ps[0].x;GX[1] = ps[1].x;GX[2] = ps[2].x;GX[3] = ps[3].x;
			GY[0] = ps[0].y;GY[1] = ps[1].y;GY[2] = ps[2].y;GY[3] = ps[3].y;
			
			// If type is null, both stay null and eval throws NullPointerException.
			Cubic xSpline = null;
			Cubic ySpline = null;
			
			if (type == SplineType.BEZIER){
				xSpline = new Cubic(Cubic.BEZIER,GX);
				ySpline = new Cubic(Cubic.BEZIER,GY);
			} else if (type == SplineType.BSPLINE){
				xSpline = new Cubic(Cubic.BSPLINE,GX);
				ySpline = new Cubic(Cubic.BSPLINE,GY);
			} else if (type == SplineType.CATMULL_ROM){
				xSpline = new Cubic(Cubic.CATMULL_ROM,GX);
				ySpline = new Cubic(Cubic.CATMULL_ROM,GY);
			} else if (type == SplineType.HERMITE) {
				xSpline = new Cubic(Cubic.HERMITE,GX);
				ySpline = new Cubic(Cubic.HERMITE,GY);
			}
			
			for (int j = 0;j < segment_size;j++){
				// t runs from 0 to 0.9; t = 1 is never sampled, and the next segment's t = 0 or
				// the final end copy takes its place.
				float t = j*1.0f/segment_size;
				spline_pts[i*segment_size+j+1] = new Vec2((float) xSpline.eval(t),(float) ySpline.eval(t));
			}
		}
		Vec2 first_pt = ctrlPts[0];
		spline_pts[0] = new Vec2(first_pt.x,first_pt.y);
		Vec2 last_pt = ctrlPts[ctrlPts.length - 1];
		spline_pts[spline_pts.length - 1] = new Vec2(last_pt.x,last_pt.y);
		
		return spline_pts;
	}
}
