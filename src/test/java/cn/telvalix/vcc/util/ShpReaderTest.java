/*
 * Reads the polyline and polygon shapefiles under src/test/resources and checks their points and
 * DBF attribute values. Each reader appends to a list the caller supplies.
 */
package cn.telvalix.vcc.util;

import cn.telvalix.vcc.util.math.Vec2;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class ShpReaderTest {
    static final String FOLDER = "src/test/resources";

    @Test
    void readsPolyLinesAndTheirValues() {
        List<Vec2[]> lines = new ArrayList<>();
        ShpReader.readAsPolyLine(FOLDER, "lines", lines);
        assertEquals(2, lines.size());
        assertArrayEquals(new Vec2[]{new Vec2(0, 0), new Vec2(1, 1), new Vec2(2, 0)}, lines.get(0));
        assertArrayEquals(new Vec2[]{new Vec2(5, 5), new Vec2(6, 5)}, lines.get(1));

        List<float[]> values = new ArrayList<>();
        // The test expects one array for the one field found, WIDTH, holding 3.5 and 1.25 for the
        // two lines. The missing field adds nothing.
        ShpReader.readDBFValues(FOLDER, "lines", values, new String[]{"MISSING", "WIDTH"});
        assertEquals(1, values.size());
        assertArrayEquals(new float[]{3.5f, 1.25f}, values.get(0));
    }

    @Test
    void readsPolygonsPartByPart() {
        List<Vec2[][]> polygons = new ArrayList<>();
        ShpReader.readAsPolygon(FOLDER, "polygons", polygons);
        assertEquals(2, polygons.size());
        // The first polygon has two parts, each a closed ring whose last point repeats the first.
        assertEquals(2, polygons.get(0).length);
        assertEquals(new Vec2(4, 4), polygons.get(0)[0][2]);
        assertArrayEquals(new Vec2[]{new Vec2(1, 1), new Vec2(2, 1), new Vec2(2, 2), new Vec2(1, 2), new Vec2(1, 1)}, polygons.get(0)[1]);
        // The second polygon has one ring of four points, the last repeating the first.
        assertArrayEquals(new Vec2[]{new Vec2(10, 10), new Vec2(10, 11), new Vec2(11, 11), new Vec2(10, 10)}, polygons.get(1)[0]);

        List<float[]> values = new ArrayList<>();
        ShpReader.readDBFValues(FOLDER, "polygons", values, new String[]{"AREA"});
        // AREA gives 15 and 1 for the two polygons.
        assertArrayEquals(new float[]{15, 1}, values.get(0));
    }
}
