/*
 * Contract for 2D shapes tested against Rectangle and Point2D objects.
 */
package cn.telvalix.vcc.spatialindex.object2d;

public interface IObject2D {

    boolean intersects(Rectangle object);

    boolean contains(Rectangle object);

    boolean contains(Point2D point);

    Rectangle getBound();
}
