/*
 * Holds an OSM way: its ordered nodes plus the highway group and oneway flag taken from tags.
 * setAttribute maps a highway value to an OSMHighway group by lookup, falling back to FALSE, and
 * drops every tag other than highway and oneway.
 */
package cn.telvalix.vcc.basemap.osm;

import cn.telvalix.vcc.basemap.Node;

import java.util.ArrayList;
import java.util.List;

public class OSMWay {
    private int id;
    List<Node> nodes;

    public enum OSMHighway {
        /**
         * Matching is exact and case-sensitive against these strings, a space standing for the
         * underscore of map data; the first group holding a value wins.
         */
        ROADS(new String[]{"motorway", "trunk", "primary", "secondary", "tertiary", "unclassified", "residential", "service"}),
        LINKS(new String[]{"motorway_link", "trunk_link", "primary_link", "secondary_link", "motorway_junction"}),
        SPECIAL(new String[]{"living street", "pedestrian", "bicycle road", "track", "bus guideway", "raceway", "road", "construction", "escape"}),
        PATHS(new String[]{"footway", "cycleway", "foot+bicycle", "bridleway", "steps", "escalator", "path"}),
        SIDEWALKS(new String[]{"sidewalk", "cycleway lane", "cycleway tracks", "bus and cyclists", "lanes:psv", "busway"}),
        LANES(new String[]{"number of lanes", "direction instructions", "signposts"}),
        FALSE(null);

        public final String[] types; // 如果要改成private的，需要创建各自的getter和保存各自的数组

        OSMHighway(String[] types) {
            this.types = types;
        }

        /**
         * Walks the groups in declaration order; FALSE has no strings and is skipped, so it comes
         * back only when nothing matches, e.g. motorway_link gives LINKS and Motorway gives FALSE.
         */
        public static OSMHighway getType(String type) {
            for (OSMHighway oh : values()) {
                if (oh.types != null)
                    if (contains(oh.types, type)) return oh;
            }
            return FALSE;
        }

        private static boolean contains(String[] types, String highway) {
            for (String type : types) {
                if (type.replace(' ', '_').equals(highway)) return true;
            }
            return false;
        }
    }


    /**
     * These defaults stay until setAttribute sees the tag, so a way without a highway tag reports
     * FALSE and one without oneway reports false.
     */
    private OSMHighway highway_type = OSMHighway.FALSE;
    private boolean oneway = false;

    public OSMWay(int id) {
        this.id = id;
        nodes = new ArrayList<Node>();
    }

    public void addNode(Node node) {
        nodes.add(node);
    }

    public void setAttribute(String attribute, String value) {
        switch (attribute) {
            case "highway":
                this.highway_type = OSMHighway.getType(value);
                break;
            case "oneway":
                // Only the exact value yes sets true; -1, true or 1 all give false, and a later
                // oneway tag overwrites an earlier one.
                this.oneway = value.equals("yes") ? true : false;
                break;

            default:
                break;
        }
    }

    public int getId() {
        return id;
    }

    public List<Node> getNodes() {
        return nodes;
    }

    public OSMHighway getHighwayType() {
        return highway_type;
    }

    public boolean isOneway() {
        return oneway;
    }

    @Override
    public String toString() {
        // Each id is followed by a space, e.g. "way id: 7, nodes: 1 2 3 " with a trailing space.
        String node_ids = "";
        for (Node node : nodes) {
            node_ids += node.getId() + " ";
        }
        return "way id: " + id + ", nodes: " + node_ids;
    }
}
