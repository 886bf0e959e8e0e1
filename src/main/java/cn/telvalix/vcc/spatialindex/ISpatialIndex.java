/*
 * Contract for a spatial index of IObject3D items stored under integer ids; queries return
 * matching ids, and the index reports its BoundingBox.
 */
package cn.telvalix.vcc.spatialindex;

import cn.telvalix.vcc.spatialindex.object3d.IObject3D;

import java.util.ArrayList;

public interface ISpatialIndex extends IBoundingBoxProvider {

    void init();

    void add(IObject3D object, int id);

    boolean delete(IObject3D object, int id);

    ArrayList<Integer> getIntersectingObjects(IObject3D clipper);

    ArrayList<Integer> getContainingObjects(IObject3D object);

    ArrayList<Integer> getObjects();

    int size();
}
