/*
 * Declares a public class that has no fields or methods.
 */
package com.zenretro.fans.utils;

public class ActionUtils {
}
