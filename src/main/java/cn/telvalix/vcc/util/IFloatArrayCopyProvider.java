/*
 * Contract for objects that hand out their data as a float array.
 */
package cn.telvalix.vcc.util;

public interface IFloatArrayCopyProvider {
    public float[] toArray();
}
