/*
 * Checks OSM way tags, the joining of a multipolygon's ways into one vertex chain, and which
 * relations ignore() rejects. Helpers build ways from nodes, and relations tagged
 * type=multipolygon. Node i sits at (i, 10i), so x identifies it.
 */
package cn.telvalix.vcc.basemap.osm;

import cn.telvalix.vcc.basemap.Node;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import static org.junit.jupiter.api.Assertions.*;

class OSMTest {

    static OSMWay way(int id, Node... nodes) {
        OSMWay way = new OSMWay(id);
        for (Node n : nodes) way.addNode(n);
        return way;
    }

    static OSMRelation multipolygon(OSMWay... ways) {
        OSMRelation relation = new OSMRelation(1);
        relation.setAttribute("type", "multipolygon");
        for (OSMWay w : ways) relation.addWay(w);
        return relation;
    }

    static Node[] nodes(int count) {
        Node[] nodes = new Node[count];
        for (int i = 0; i < count; i++) nodes[i] = new Node("n" + i, i, 10 * i);
        return nodes;
    }

    @Test
    void waysReadHighwayAndOneway() {
        OSMWay way = new OSMWay(7);
        // An untagged way has type FALSE.
        assertEquals(OSMWay.OSMHighway.FALSE, way.getHighwayType());
        way.setAttribute("highway", "primary");
        assertEquals(OSMWay.OSMHighway.ROADS, way.getHighwayType());
        way.setAttribute("oneway", "yes");
        assertTrue(way.isOneway());
        // Only the exact value "yes" counts as one-way; "1" does not.
        way.setAttribute("oneway", "1");
        assertFalse(way.isOneway());

        assertEquals(OSMWay.OSMHighway.LINKS, OSMWay.OSMHighway.getType("motorway_link"));
        // Matching is case sensitive, so "Primary" is not a highway type.
        assertEquals(OSMWay.OSMHighway.FALSE, OSMWay.OSMHighway.getType("Primary"));
    }

    @Test
    void sortedVerticesJoinWaysEndToEnd() {
        Node[] n = nodes(4);
        // W0 n0->n1, W1 n2->n3, W2 n2->n1 (walked backwards from n1)
        OSMRelation relation = multipolygon(way(0, n[0], n[1]), way(1, n[2], n[3]), way(2, n[2], n[1]));
        // The expected triples run n0, n1, n1, n2, n2, n3, all with z 0: W0 forward, then W2
        // reversed from n1, then W1 forward. Joined ends appear twice.
        assertArrayEquals(new float[]{0, 0, 0, 1, 10, 0, 1, 10, 0, 2, 20, 0, 2, 20, 0, 3, 30, 0}, relation.getSortedVertices());
    }

    @Test
    @Timeout(value = 5, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
    void sortedVerticesKeepEveryWayWhenTwoTouchTheLastNode() {
        Node[] n = nodes(5);
        // n2 starts both W1 and W2, so after W1 the chain has two candidates. All four ways' eight
        // vertices must still appear.
        OSMRelation relation = multipolygon(way(0, n[1], n[2]), way(1, n[2], n[3]), way(2, n[2], n[4]), way(3, n[4], n[1]));
        float[] vertices = relation.getSortedVertices();
        assertEquals(8 * 3, vertices.length);
        for (int i = 1; i <= 4; i++) {
            boolean found = false;
            for (int v = 0; v < vertices.length; v += 3) found |= vertices[v] == i;
            assertTrue(found, "node n" + i);
        }
    }

    @Test
    void ignoreKeepsOnlyMultipolygonsOfInterest() {
        Node[] n = nodes(2);
        OSMRelation relation = multipolygon(way(0, n[0], n[1]), way(1, n[1], n[0]));
        relation.setAttribute("admin_level", "8");
        relation.setAttribute("name", "ignored tag");
        assertEquals(8, relation.getAdminLevel());
        // admin_level 8 with no land-use tag is kept, and the unrelated name tag changes nothing.
        assertFalse(relation.ignore());

        relation.setAttribute("natural", "water");
        // natural=water is read as the land use, and the relation is then ignored.
        assertEquals("water", relation.getLanduse());
        assertTrue(relation.ignore());
        relation.setAttribute("landuse", "ExampleMark");
        relation.setAttribute("type", "route");
        // With landuse ExampleMark and type route the relation is kept, but retail below is
        // ignored.
        assertFalse(relation.ignore());
        relation.setAttribute("landuse", "retail");
        assertTrue(relation.ignore());

        OSMRelation building = multipolygon(way(0, n[0], n[1]), way(1, n[1], n[0]));
        building.setAttribute("building", "yes");
        // building=yes is ignored, while building=no is not.
        assertTrue(building.ignore());
        building.setAttribute("building", "no");
        assertFalse(building.ignore());

        // A multipolygon of a single way is ignored, but a bare relation with no tags is not.
        assertTrue(multipolygon(way(0, n[0], n[1])).ignore());
        assertFalse(new OSMRelation(175342).ignore());
        // admin_level is parsed as a number when set, so a non-numeric value throws.
        assertThrows(NumberFormatException.class, () -> relation.setAttribute("admin_level", "8a"));
    }
}
