/*
 * Single-method interface for anything that can report its BoundingBox.
 */
package cn.telvalix.vcc.spatialindex;

import cn.telvalix.vcc.spatialindex.object3d.BoundingBox;

public interface IBoundingBoxProvider {
    BoundingBox getBoundingBox();
}
