/*
 * Checks ShapeUtil's point-in-polygon and rectangle tests, point-to-segment distance, centre and
 * areas. It uses an L-shaped hexagon of area 3 whose notch is the unit square at x 1..2, y 1..2.
 */
package cn.telvalix.vcc.util;

import cn.telvalix.vcc.util.math.Vec2;
import cn.telvalix.vcc.util.math.Vec4;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class ShapeUtilTest {
    static final Vec2[] L_SHAPE = {new Vec2(0, 0), new Vec2(2, 0), new Vec2(2, 1), new Vec2(1, 1), new Vec2(1, 2), new Vec2(0, 2)};

    @Test
    void polygonGeometry() {
        List<Vec2> l_shape = List.of(L_SHAPE);
        assertTrue(ShapeUtil.inPolygon(l_shape, 0.5f, 1.5f));
        // (1.5,1.5) lies in the notch, so it is outside.
        assertFalse(ShapeUtil.inPolygon(L_SHAPE, 1.5f, 1.5f));
        assertTrue(ShapeUtil.inPolygon(l_shape, new Vec2(1.5f, 0.5f)));

        Vec4 rect = new Vec4(1, 1, 2, 3);
        // Vec4(1,1,2,3) spans x 1..3 and y 1..4. Its corner (3,4) counts as inside, and x 3.1 is
        // past the right edge.
        assertTrue(ShapeUtil.inRect(rect, new Vec2(3, 4)));
        assertFalse(ShapeUtil.inRect(rect, new Vec2(3.1f, 2)));

        Vec2 a = new Vec2(0, 0), b = new Vec2(1, 0);
        // (0.5,2) projects inside the segment, so the distance is its height 2. (2,1) lies past b,
        // so it is measured to b: sqrt(2).
        assertEquals(2, ShapeUtil.pointLineDist(new Vec2(0.5f, 2), a, b), 1e-6);
        assertEquals((float) Math.sqrt(2), ShapeUtil.pointLineDist(new Vec2(2, 1), a, b), 1e-6);
        assertEquals(1, ShapeUtil.pointLineDist(new Vec2(-1, 0), a, b), 1e-6);
        // A zero-length segment gives the distance to its single point.
        assertEquals(5, ShapeUtil.pointLineDist(new Vec2(3, 4), a, a), 1e-6);
        assertEquals(5, ShapeUtil.pointDistance(new Vec2(3, 4), a), 1e-6);

        assertEquals(new Vec2(1, 1), ShapeUtil.center(new Vec2(0, 0), new Vec2(2, 0), new Vec2(2, 2), new Vec2(0, 2)));
        // A triangle of two points gives -1, and so does this array of ten zero floats.
        assertEquals(-1, ShapeUtil.triangleArea(new Vec2[]{a, b}));
        assertEquals(-1, ShapeUtil.polygonArea(new float[10]));
    }

    @Test
    void areasAreNotDoubled() {
        assertEquals(0.5f, ShapeUtil.triangleArea(new Vec2[]{new Vec2(0, 0), new Vec2(1, 0), new Vec2(0, 1)}), 1e-6);
        assertEquals(1.0f, ShapeUtil.polygonArea(new Vec2[]{new Vec2(0, 0), new Vec2(1, 0), new Vec2(1, 1), new Vec2(0, 1)}), 1e-6);
        assertEquals(3.0f, ShapeUtil.polygonArea(L_SHAPE), 1e-6);
    }
}
