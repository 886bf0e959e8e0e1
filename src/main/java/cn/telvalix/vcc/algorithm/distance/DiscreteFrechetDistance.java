/*
 * Computes the discrete Fréchet distance between two point sequences by memoised recursion.
 * compute resets the static table mem to -1 and asks computeDFD for the last index pair, which
 * fills cells back toward (0, 0). Both lists must be non-empty, because the first call indexes
 * size - 1.
 */
package cn.telvalix.vcc.algorithm.distance;

import cn.telvalix.vcc.util.math.Vec2;

import java.util.ArrayList;
import java.util.List;

public class DiscreteFrechetDistance
{
    /**
     * mem[i][j] holds the result for the prefixes ending at pts1[i] and pts2[j]. A value of -1
     * marks a cell not yet computed.
     */
    static float[][] mem;

    public static void main(String[] args){
        List<Vec2> pts1 = new ArrayList<Vec2>();
        List<Vec2> pts2 = new ArrayList<Vec2>();

        pts1.add(new Vec2(0,0));
        pts1.add(new Vec2(0.5f,0.5f));
        pts1.add(new Vec2(1,1));

        pts2.add(new Vec2(0,0));
        pts2.add(new Vec2(0.5f,-0.5f));
        pts2.add(new Vec2(1,-1));

        System.out.println(compute(pts1, pts2));
    }

    public static float compute(List<Vec2> pts1, List<Vec2> pts2)
    {
        mem = new float[pts1.size()][pts2.size()];

        for(int i = 0; i < mem.length; i++){
            for(int j = 0; j < mem[i].length; j++){
                mem[i][j] = -1;
            }
        }
        return computeDFD(pts1, pts2, pts1.size() - 1, pts2.size() - 1);
    }

    private static float computeDFD(List<Vec2> pts1, List<Vec2> pts2, int i, int j) {
        // An inner cell takes the larger of its own point distance and the cheapest of its three
        // predecessors. For example, predecessors 2, 3 and 5 with own distance 4 give max(2, 4) =
        // 4. The recursion can nest up to n + m - 2 calls deep.
        if (mem[i][j] > -1)
            return mem[i][j];
        else if (i == 0 && j == 0)
            mem[i][j] = pts1.get(i).distance(pts2.get(j));
        else if (i > 0 && j == 0)
            mem[i][j] = max(computeDFD(pts1, pts2, i - 1, 0), pts1.get(i).distance(pts2.get(j)));
        else if (i == 0 && j > 0)
            mem[i][j] = max(computeDFD(pts1, pts2, 0, j - 1), pts1.get(i).distance(pts2.get(j)));
        else if (i > 0 && j > 0)
            mem[i][j] = max(min(computeDFD(pts1, pts2, i - 1, j),
                    computeDFD(pts1, pts2, i - 1, j - 1),
                    computeDFD(pts1, pts2, i, j - 1)),
                    pts1.get(i).distance(pts2.get(j)));
        else
            mem[i][j] = Integer.MAX_VALUE;

        return mem[i][j];
    }

    private static float max(float... values){
        float max = -Integer.MAX_VALUE;
        for(float value : values){
            max = value >= max ? value : max;
        }
        return max;
    }

    private static float min(float... values){
        float min = Integer.MAX_VALUE;
        for(float value : values){
            min = value <= min ? value : min;
        }
        return min;
    }
}
