package cn.telvalix.vcc.util.math.tessellator;

import earcut4j.Earcut;

import java.util.List;

public class Triangulation {
    /**
     * Takes a simple polygon as x,y,z triples and returns its triangles as x,y,z triples, 9 floats
     * a triangle. The ear clipping works on x and y; z is carried over as given.
     */
    public static float[] triangulate(float[] xyz) {
        // Earcut takes doubles, so the floats are copied across one by one.
        double[] data = new double[xyz.length];
        for (int i = 0; i < xyz.length; i++) data[i] = xyz[i];
        // With no holes given, there is one outer ring. The stride of 3 makes every third value a
        // vertex start.
        List<Integer> indices = Earcut.earcut(data, null, 3);
        float[] tri_xyz = new float[indices.size() * 3];
        for (int i = 0; i < indices.size(); i++) {
            // Earcut returns vertex numbers, so times 3 gives the offset of the x,y,z triple.
            System.arraycopy(xyz, indices.get(i) * 3, tri_xyz, i * 3, 3);
        }
        return tri_xyz;
    }
}
