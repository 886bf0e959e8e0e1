/*
 * Empty class with no fields or methods; it does nothing.
 */
package cn.telvalix.vcc.test;

public class SimplePointLineExample {}
