/*
 * Declares no members of its own; ProgressLoader uses it as its default factory.
 */
package com.zenretro.fans.core.http.loader;

public class MiniProgressLoaderFactory implements IProgressLoaderFactory {
}
