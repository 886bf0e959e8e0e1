/*
 * Collects an OSM relation's member ways, nodes and tag-derived fields set through setAttribute.
 * ignore() decides from those fields whether the relation is skipped, and getSortedVertices()
 * chains the member ways end to end into one flat x,y,0 vertex array. Tags should be set before
 * ignore() is asked, since the fields start at their defaults: admin level -1, empty type, empty
 * landuse, not a building.
 */
package cn.telvalix.vcc.basemap.osm;

import cn.telvalix.vcc.basemap.Node;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;

public class OSMRelation {
    private int id;
    List<OSMWay> way_list;
    List<Node> node_list;

    private int admin_level = -1;
    private String type = "";
    private String landuse = "";
    private boolean isBuilding = false;
    /**
     * Values compared exactly against landuse in ignore(); a match marks the relation as skipped.
     */
    private String[] landuseIgnoreList = {"forest", "water", "scrub", "farmland", "farmyard", "grass", "beach", "wood", "reservoir", "wetland", "residential", "cemetery", "grassland", "wood", "sand", "industrial","commercial", "mud", "construction", "riverbank","park"};

    public OSMRelation(int id) {
        this.id = id;
        way_list = new ArrayList<>();
        node_list = new ArrayList<>();
    }

    public void addWay(OSMWay way) {
        way_list.add(way);
    }

    public void addNode(Node node) {
        node_list.add(node);
    }

    /**
     * The keys waterway, natural, mark, leisure and landuse all write the same landuse field, so
     * whichever comes last wins; unknown keys are dropped. admin_level goes through
     * Integer.parseInt, which throws NumberFormatException on non-numeric text.
     */
    public void setAttribute(String attribute, String v) {
        switch (attribute) {
            case "admin_level":
                admin_level = Integer.parseInt(v);
                break;

            case "type":
                this.type = v;
                break;

            case "landuse":
            case "waterway":
            case "natural":
            case "mark":
            case "leisure":
                this.landuse = v;
                break;

            // Only the exact value yes sets the flag; any other value such as house clears it,
            // even after an earlier yes.
            case "building":
                if (v.equals("yes")) this.isBuilding = true;
                else this.isBuilding = false;
                break;

            default:
                break;
        }
    }

    // OSM Relation里包含的Way顺序是乱的，几何图形也是残缺不全的，下面代码调整Way顺序并补全残缺的部分
    public float[] getSortedVertices() {
        // Starts with the first way's nodes in stored order, then each outer pass appends one more
        // way, so the loop runs size - 1 times and every way is used once. A shared join node is
        // appended again by the next way, so it appears twice in the result. way_list must not be
        // empty, since get(0) throws on an empty list.
        float[] all_vertices = null;

        String last_node_id = null;
        boolean[] way_sorted = new boolean[way_list.size()];

        // add the first way first node and set the last node
        for (Node node : way_list.get(0).getNodes()) {
            all_vertices = ArrayUtils.addAll(all_vertices, new float[]{node.getX(), node.getY(), 0.0f});

            last_node_id = node.getId();
        }
        way_sorted[0] = true;

        // iterate way_list, find ways for sorting
        int cur_index = 0;
        for (int way_sorted_count = 1; way_sorted_count < way_list.size(); way_sorted_count++) {
            OSMWay next_way = null;

            // The first unsorted way by index that touches the last node is taken; the others
            // stay unsorted for later passes.
            for (int index = 0; index < way_list.size(); index++)
                if (!way_sorted[index]) {
                    OSMWay way = way_list.get(index);
                    if (way.getNodes().get(0).getId().equals(last_node_id)
                            || way.getNodes().get(way.getNodes().size() - 1).getId().equals(last_node_id)) {
                        next_way = way;
                        cur_index = index;
                        way_sorted[index] = true;
                        break;
                    }
                }

            // 假如下一个Way找不到，补上下一个Way
            if (next_way == null) {
                // Scans forward cyclically from the index of the last way taken; it always stops,
                // because at this point fewer ways are marked sorted than the list holds.
                do {
                    cur_index = (cur_index + 1) % way_list.size();
                } while (way_sorted[cur_index]);
                next_way = way_list.get(cur_index); // force to add the next (may not be correct)
                way_sorted[cur_index] = true;
            }

            // add the next way nodes
            List<Node> next_way_nodes = next_way.getNodes();
            // A way whose last node matches is walked backwards; e.g. last node n5 and a way n9,
            // n7, n5 add n5, n7, n9, and n9 becomes the new last node.
            if (next_way_nodes.get(next_way_nodes.size() - 1).getId().equals(last_node_id)) {
                for (int node_index = next_way_nodes.size() - 1; node_index >= 0; node_index--) {
                    Node node = next_way_nodes.get(node_index);

                    all_vertices = ArrayUtils.addAll(all_vertices, new float[]{node.getX(), node.getY(), 0.0f});

                    last_node_id = node.getId();
                }
            } else {
                for (Node node : next_way.getNodes()) {
                    all_vertices = ArrayUtils.addAll(all_vertices, new float[]{node.getX(), node.getY(), 0.0f});

                    last_node_id = node.getId();
                }
            }
        }

        return all_vertices;
    }

    public int getAdminLevel() {
        return admin_level;
    }

    public int getId() {
        return id;
    }

    public List<OSMWay> getWays() {
        return way_list;
    }

    /**
     * Checks run in this order: a fixed id and the ExampleMark landuse keep the relation before
     * any other rule, then non-multipolygon types, buildings, relations with at most one way and
     * listed landuse values are skipped.
     */
    public boolean ignore() {
        if (this.id == 175342) {
            return false;
        }
        if (this.landuse.equals("ExampleMark")) {
            return false;
        }
        if (!this.type.equals("multipolygon")) {// 只处理multipolygon
            return true;
        }
        if (this.isBuilding) return true;
        if (way_list.size() <= 1) return true;

        for (String ignore_id : landuseIgnoreList) {// 一些面状landuse会被忽略
            if (ignore_id.equals(this.landuse)) {
                return true;
            }
        }
        return false;
    }

    public List<Node> getNodes() {
        return node_list;
    }

    public boolean isBuilding() {
        return isBuilding;
    }

    public String getType() {
        return type;
    }

    public String getLanduse() {
        return landuse;
    }
}
