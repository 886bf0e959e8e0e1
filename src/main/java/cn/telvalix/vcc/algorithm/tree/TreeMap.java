/*
 * Splits a rectangle (x, y, width, height) into one rectangle per value, with area proportional to
 * the value and the input order kept. Each step cuts across the longer side: leading values go
 * into a strip until the strip plus the next value reaches half that side. The strip's cells stack
 * along the shorter side, and the remaining values recurse into the rest of the rectangle.
 */
package cn.telvalix.vcc.algorithm.tree;

import cn.telvalix.vcc.util.math.Vec4;

import java.util.ArrayList;
import java.util.List;

public class TreeMap {
	public static List<Vec4> squarify(float[] values,Vec4 square){
		List<Float> list = new ArrayList<>(values.length);
		for (int index = 0;index < values.length;index++){
			list.add(values[index]);
		}
		return squarify(list,square);
	}
	public static List<Vec4> squarify(List<Float> values,Vec4 square){
		float x = square.x,y = square.y,width = square.z,height = square.w;
		float divide_ratio = 0.5f;
		List<Vec4> result = new ArrayList<>();
		
		
		float sum = sum(values);
		// A single value takes the whole square. An empty list reaches values.get(0) below and
		// throws IndexOutOfBoundsException.
		if (values.size() == 1){
			result.add(square);
		} else {
			int break_index = 0;
			float break_sum = 0;
			// Example: values [1,1,2] in (0,0,4,2). The strip 1+1 is already 2 of 4, so the first
			// strip is (0,0,1,2). Then [1,2] in (1,0,3,2) gives (1,0,1,2), and [2] fills
			// (2,0,2,2).
			if (width >= height) {
				float break_width = 0;
				for (int i = 0;i < values.size()- 1;i++){
					break_sum += values.get(i);
					break_width = break_sum*width/sum;
					float next_width = values.get(i+1)*width/sum;
					// With positive values the test passes by the last pass at the latest, because
					// the strip plus the final value is the whole width.
					if (break_width + next_width >= width * divide_ratio){
						break_index = i;
						break;
					}
				}
				
				float cur_y = y;
				for (int i = 0;i <= break_index;i++){
					// Cells share the strip's height in proportion to their values within the
					// strip.
					float i_height = height*values.get(i)/break_sum;
					result.add(new Vec4(x,cur_y,break_width,i_height));
					cur_y += i_height;
				}

				// subList is a view, so the recursion sums and reads the same backing list without
				// copying it.
				List<Float> remaining_values = values.subList(break_index+1, values.size());
				result.addAll(TreeMap.squarify(remaining_values, new Vec4(x+break_width,y,width-break_width,height)));
			} else {
				float break_height = 0;
				for (int i = 0;i < values.size()- 1;i++){
					break_sum += values.get(i);
					break_height = break_sum*height/sum;
					float next_height = values.get(i+1)*height/sum;
					if (break_height + next_height >= height * divide_ratio){
						break_index = i;
						break;
					}
				}
				
				float cur_x = x;
				for (int i = 0;i <= break_index;i++){
					float i_width = width*values.get(i)/break_sum;
					result.add(new Vec4(cur_x,y,i_width,break_height));
					cur_x += i_width;
				}
				List<Float> remaining_values = values.subList(break_index+1, values.size());
				result.addAll(TreeMap.squarify(remaining_values, new Vec4(x,y+break_height,width,height-break_height)));
			}
		}
		return result;
	}
	private static float sum(List<Float> values){
		float sum = 0;
		for (Float v : values){
			sum += v;
		}
		return sum;
	}
}
