/*
 * Checks nearest-point and discrete Fréchet distances between point lists. It also captures
 * standard output to check what three demo main methods print.
 */
package cn.telvalix.vcc.algorithm.distance;

import cn.telvalix.vcc.util.ShapeUtil;
import cn.telvalix.vcc.util.math.Vec2;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class DistanceTest {

    @Test
    void nearestPointDistances() {
        List<Vec2> pts1 = List.of(new Vec2(0, 0), new Vec2(1, 0));
        List<Vec2> pts2 = List.of(new Vec2(3, 4), new Vec2(1, 2));
        // The closest pair is (1,0) and (1,2), 2 apart.
        assertEquals(2, DiscreteDistance.minDist(pts1, pts2), 1e-6);
        // nearest distances: 2.236 and 2 from pts1, 4.472 and 2 from pts2
        assertEquals((float) (3 * Math.sqrt(5) + 4) / 4, DiscreteDistance.meanDist(pts1, pts2), 1e-5);
        // An empty or null list gives 0 rather than an exception.
        assertEquals(0, DiscreteDistance.minDist(pts1, List.of()));
        assertEquals(0, DiscreteDistance.meanDist(null, pts2));
    }

    @Test
    void discreteFrechetDistance() {
        List<Vec2> pts1 = List.of(new Vec2(0, 0), new Vec2(1, 0), new Vec2(2, 0));
        List<Vec2> pts2 = List.of(new Vec2(0, 1), new Vec2(2, 1));
        // The middle point (1,0) must pair with (0,1) or (2,1), each sqrt(2) away, which sets the
        // result.
        assertEquals((float) Math.sqrt(2), DiscreteFrechetDistance.compute(pts1, pts2), 1e-6);
    }

    @Test
    void theThreeMainsPrintTheirResults() {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // Output goes to a buffer and is restored in finally, so a failing main still leaves
        // System.out in place.
        System.setOut(new PrintStream(buffer));
        try {
            DiscreteDistance.main(new String[0]);
            DiscreteFrechetDistance.main(new String[0]);
            ShapeUtil.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        // Each main must print exactly one line, in call order.
        assertEquals(List.of("0.0", "2.0", "(0.5, 0.5)"), buffer.toString().lines().toList());
    }
}
