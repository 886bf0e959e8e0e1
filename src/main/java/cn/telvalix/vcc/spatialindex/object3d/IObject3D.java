/*
 * Contract for 3D objects that report a BoundingBox and test intersection or containment against
 * one.
 */
package cn.telvalix.vcc.spatialindex.object3d;

import cn.telvalix.vcc.spatialindex.IBoundingBoxProvider;

public interface IObject3D extends IBoundingBoxProvider {

    boolean intersects(BoundingBox object);

    boolean contains(BoundingBox object);

}
