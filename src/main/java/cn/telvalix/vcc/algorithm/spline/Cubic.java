package cn.telvalix.vcc.algorithm.spline;

/**
 * One cubic segment: eval(t) = [t^3, t^2, t, 1] · basis · G for t in 0..1.
 */
public class Cubic {
	public static final double[][] BEZIER = {
		{-1, 3, -3, 1},
		{3, -6, 3, 0},
		{-3, 3, 0, 0},
		{1, 0, 0, 0}};
	public static final double[][] BSPLINE = {
		{-1 / 6.0, 3 / 6.0, -3 / 6.0, 1 / 6.0},
		{3 / 6.0, -6 / 6.0, 3 / 6.0, 0},
		{-3 / 6.0, 0, 3 / 6.0, 0},
		{1 / 6.0, 4 / 6.0, 1 / 6.0, 0}};
	public static final double[][] CATMULL_ROM = {
		{-0.5, 1.5, -1.5, 0.5},
		{1, -2.5, 2, -0.5},
		{-0.5, 0, 0.5, 0},
		{0, 1, 0, 0}};
	// G holds the two end values, then the two end tangents.
	public static final double[][] HERMITE = {
		{2, -2, 1, 1},
		{-3, 3, -2, -1},
		{0, 0, 1, 0},
		{1, 0, 0, 0}};

	private final double[] coeffs = new double[4];

	/**
	 * G holds four control values of one coordinate and basis must be 4 by 4. Folding basis·G into
	 * coeffs here leaves eval a plain cubic.
	 */
	public Cubic(double[][] basis, double[] G){
		for (int i = 0;i < 4;i++){
			for (int j = 0;j < 4;j++){
				coeffs[i] += basis[i][j]*G[j];
			}
		}
	}

	public double eval(double t){
		// This is Horner's rule. For BEZIER with G = {0, 2, 8, 4}, eval(0.5) = 0.375·2 + 0.375·8 +
		// 0.125·4 = 4.25.
		return ((coeffs[0]*t + coeffs[1])*t + coeffs[2])*t + coeffs[3];
	}
}
