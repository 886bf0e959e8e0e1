/*
 * Checks Edge length and direction. Equality and hash go by id and ordered end nodes but not by
 * the boolean flag, and each new Edge registers with both its nodes.
 */
package cn.telvalix.vcc.basemap;

import cn.telvalix.vcc.util.math.Vec2;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class EdgeTest {

    @Test
    void edgesMeasureCompareAndRegister() {
        Node a = new Node("a", 0, 0);
        Node b = new Node("b", 3, 4);
        Edge e = new Edge("e1", a, b, false);
        assertEquals(5, e.length(), 1e-6);
        assertEquals(new Vec2(3, 4), e.toVec(true));
        assertEquals(new Vec2(-3, -4), e.toVec(false));

        Edge same = new Edge("e1", a, b, true);
        assertEquals(e, same);
        assertEquals(e.hashCode(), same.hashCode());
        assertNotEquals(e, new Edge("e1", b, a, false));
        assertNotEquals(e, new Edge("e2", a, b, false));

        assertEquals(List.of(e, same), a.getConnectedEdges().subList(0, 2));
        // b collects all four edges built here, since each has b at one end.
        assertEquals(4, b.getConnectedEdges().size());
    }
}
