/*
 * Measures how close two point sets are using nearest-neighbour distances. compute fills two
 * static arrays with each point's distance to its nearest point in the other set, and minDist and
 * meanDist then reduce those arrays. Both public methods overwrite the shared arrays before
 * reading them, and both return 0 when either list is null or empty.
 */
package cn.telvalix.vcc.algorithm.distance;

import cn.telvalix.vcc.util.math.Vec2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DiscreteDistance{

    static float[] dist1;
    static float[] dist2;

    public static void main(String[] args){
        
        List<Vec2> pts1 = new ArrayList<Vec2>();
        List<Vec2> pts2 = new ArrayList<Vec2>();

        pts1.add(new Vec2(0,0));
        pts1.add(new Vec2(0.5f,0.5f));
        pts1.add(new Vec2(1,1));

        pts2.add(new Vec2(0,0));
        pts2.add(new Vec2(0.5f,-0.5f));
        pts2.add(new Vec2(1,-1));

        System.out.println(minDist(pts1, pts2));
    }

    public static float minDist(List<Vec2> pts1, List<Vec2> pts2){

        if(pts1 == null || pts1.size() == 0 || pts2 == null || pts2.size() == 0) return 0;

        compute(pts1, pts2);

        // The smallest entry in either array is the same closest pair, so both minima are equal.
        // For the sample in main, the shared origin gives 0.
        return Math.min(min(dist1), min(dist2));
    }

    public static float meanDist(List<Vec2> pts1, List<Vec2> pts2){
        if(pts1 == null || pts1.size() == 0 || pts2 == null || pts2.size() == 0) return 0;

        compute(pts1, pts2);
        float sum_dist = 0;
        for(int i=0; i<dist1.length; i++)
        sum_dist += dist1[i];
        for(int i=0; i<dist2.length; i++)
        sum_dist += dist2[i];

        // Each point of both sets is counted once, with its nearest distance to the other set.
        return sum_dist / (pts1.size() + pts2.size());
    }

    /**
     * One pass over all pairs updates both arrays together, so n and m points cost n times m
     * distance calls.
     */
    private static void compute(List<Vec2> pts1, List<Vec2> pts2){
        dist1 = new float[pts1.size()];
        Arrays.fill(dist1, Float.MAX_VALUE);
        dist2 = new float[pts2.size()];
        Arrays.fill(dist2, Float.MAX_VALUE);


        for(int i= 0; i<pts1.size(); i++)
        {
            for(int j =0; j< pts2.size(); j++){
                float dist_ij = pts1.get(i).distance(pts2.get(j));

                dist1[i] = Math.min(dist1[i], dist_ij);
                dist2[j] = Math.min(dist2[j], dist_ij);
            }
        }
    }



    private static float min(float... values){
        float min = Integer.MAX_VALUE;
        for(float value : values){
            min = value <= min ? value : min;
        }
        return min;
    }
}
