/*
 * Checks AbstractTree's coefficient rules through a plain subclass. A parent's coefficient is the
 * sum of its children's, and setting it rescales the children in proportion. Setting a leaf
 * carries the change up to its ancestors, and zero cases are covered too. It also checks that
 * squarify cuts along the longer side.
 */
package cn.telvalix.vcc.algorithm.tree;

import cn.telvalix.vcc.util.math.Vec4;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class TreeTest {

    /** The caller's part: a plain labelled tree. */
    static class Tree extends AbstractTree {
        Tree(AbstractTree parent, String label, float coeff) {
            super(parent, label, coeff);
        }
    }

    @Test
    void parentsSumTheirChildrenAndRescaleThem() {
        Tree root = new Tree(null, "root", 0);
        Tree a = new Tree(root, "a", 0);
        Tree b = new Tree(root, "b", 6);
        Tree a1 = new Tree(a, "a1", 1);
        Tree a2 = new Tree(a, "a2", 3);
        // a is 1 + 3, and root is a's 4 plus b's 6. a's ratio is 4 / 10, and the root's is 1.
        assertEquals(4, a.coefficient(), 1e-6);
        assertEquals(10, root.coefficient(), 1e-6);
        assertEquals(0.4f, a.ratio(), 1e-6);
        assertEquals(1, root.ratio());
        assertEquals(2, a2.level());

        // Setting 20 doubles every share: a goes 4 to 8, b 6 to 12, a1 to 2 and a2 to 6.
        root.coefficient(20);
        assertEquals(8, a.coefficient(), 1e-5);
        assertEquals(12, b.coefficient(), 1e-5);
        assertEquals(2, a1.coefficient(), 1e-5);
        assertEquals(6, a2.coefficient(), 1e-5);

        // a1 goes from 2 to 4, so a becomes 4 + 6 = 10 and root becomes 10 + 12 = 22.
        a1.coefficient(4);
        assertEquals(10, a.coefficient(), 1e-5);
        assertEquals(22, root.coefficient(), 1e-5);
    }

    @Test
    void rescalingWithZeroCoefficients() {
        Tree root = new Tree(null, "root", 0);
        Tree zero = new Tree(root, "zero", 0);
        Tree ten = new Tree(root, "ten", 10);
        root.coefficient(20);
        // a child at zero gets an equal split of the new value
        assertEquals(10, zero.coefficient(), 1e-6);
        assertEquals(20, ten.coefficient(), 1e-6);

        Tree empty = new Tree(null, "empty", 0);
        Tree child = new Tree(empty, "child", 0);
        // A parent whose sum is 0 gives its child ratio 0 rather than dividing by zero.
        assertEquals(0, child.ratio());
        // With no nonzero child to scale, the child stays at 0 and the parent keeps the 5 set on
        // it.
        empty.coefficient(5);
        assertEquals(0, child.coefficient());
        assertEquals(5, empty.coefficient());
    }

    static float[] xywh(Vec4 v) {
        return new float[]{v.x, v.y, v.z, v.w};
    }

    @Test
    void squarifyCutsAlongTheLongerSide() {
        // Width 4 is longer than height 2, so weights 1, 1 and 2 out of 4 cut the area into
        // columns 1, 1 and 2 wide.
        List<Vec4> wide = TreeMap.squarify(new float[]{1, 1, 2}, new Vec4(0, 0, 4, 2));
        assertEquals(3, wide.size());
        assertArrayEquals(new float[]{0, 0, 1, 2}, xywh(wide.get(0)));
        assertArrayEquals(new float[]{1, 0, 1, 2}, xywh(wide.get(1)));
        assertArrayEquals(new float[]{2, 0, 2, 2}, xywh(wide.get(2)));

        // Turned to 2 by 4, the same weights become rows 1, 1 and 2 high.
        List<Vec4> tall = TreeMap.squarify(new float[]{1, 1, 2}, new Vec4(0, 0, 2, 4));
        assertArrayEquals(new float[]{0, 0, 2, 1}, xywh(tall.get(0)));
        assertArrayEquals(new float[]{0, 1, 2, 1}, xywh(tall.get(1)));
        assertArrayEquals(new float[]{0, 2, 2, 2}, xywh(tall.get(2)));
    }
}
