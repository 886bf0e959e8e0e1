/*
 * Checks the sampled cubic splines for each basis type, and the Sankey curves with their bounds.
 */
package cn.telvalix.vcc.algorithm.spline;

import cn.telvalix.vcc.algorithm.spline.CubicSpline.SplineType;
import cn.telvalix.vcc.util.math.Vec2;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class SplineTest {

    @Test
    void cubicSplinesOfEachType() {
        List<Vec2> ctrl = List.of(new Vec2(0, 0), new Vec2(1, 2), new Vec2(2, 8), new Vec2(3, 4));
        // slot 16 is t = 0.5 on the segment whose four control values are the four points
        SplineType[] types = {SplineType.BEZIER, SplineType.BSPLINE, SplineType.CATMULL_ROM, SplineType.HERMITE};
        // For Bézier at t = 0.5 the weights are 1/8, 3/8, 3/8 and 1/8: (0 + 6 + 24 + 4) / 8 =
        // 4.25. For Hermite, G is end values 0 and 2 and tangents 8 and 4: 0.5*0 + 0.5*2 + 0.125*8
        // - 0.125*4 = 1.5.
        float[] mid_y = {4.25f, 4.875f, 5.375f, 1.5f};
        for (int i = 0; i < types.length; i++) {
            Vec2[] spline = CubicSpline.getCubiSpline(types[i], ctrl);
            // Each spline has 32 samples, starting and ending at the outer control points.
            assertEquals(32, spline.length);
            assertEquals(new Vec2(0, 0), spline[0]);
            assertEquals(new Vec2(3, 4), spline[31]);
            assertEquals(mid_y[i], spline[16].y, 1e-5, types[i].name());
        }
        // Catmull-Rom passes through the control points
        assertEquals(new Vec2(1, 2), CubicSpline.getCubiSpline(SplineType.CATMULL_ROM, ctrl)[11]);
    }

    static void near(float x, float y, Vec2 v) {
        assertEquals(x, v.x, 1e-5);
        assertEquals(y, v.y, 1e-5);
    }

    @Test
    void sankeyLinesAndBounds() {
        // A curve from (0,0) to (10,4) with 11 samples. With horizontal true it passes the
        // midpoint (5,2) at sample 5.
        Vec2[] line = SankeyLine.getSankeyLine(new Vec2(0, 0), new Vec2(10, 4), 11, true);
        near(0, 0, line[0]);
        // Sample 2 has risen 0.32, 8% of the rise of 4, and sample 8 mirrors it at 4 - 0.32 =
        // 3.68.
        assertEquals(0.32f, line[2].y, 1e-6);
        near(5, 2, line[5]);
        assertEquals(3.68f, line[8].y, 1e-5);
        near(10, 4, line[10]);

        // With horizontal false the easing runs along y, so x takes the 0.32 step instead.
        Vec2[] vertical = SankeyLine.getSankeyLine(new Vec2(0, 0), new Vec2(4, 10), 11, false);
        near(2, 5, vertical[5]);
        assertEquals(0.32f, vertical[2].x, 1e-6);

        // Width 2 puts each bound 1 off the centre line: the lower at (5,1) midway and the upper
        // at (10,5) at the end.
        Vec2[][] bound = SankeyLine.getSankeyBound(new Vec2(0, 0), new Vec2(10, 4), 2, 11, true);
        near(5, 1, bound[0][5]);
        near(10, 5, bound[1][10]);
        // For vertical flows the offset is in x, so the first bound starts at (-1,0).
        near(-1, 0, SankeyLine.getSankeyBound(new Vec2(0, 0), new Vec2(4, 10), 2, 11, false)[0][0]);
    }
}
