/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.zenretro.fans.utils.image;

public class ImageLoaderUtils {
}
