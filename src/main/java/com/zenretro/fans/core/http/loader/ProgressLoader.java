/*
 * Holds the current loader factory statically, starting with a MiniProgressLoaderFactory.
 */
package com.zenretro.fans.core.http.loader;

/**
 *
 * 网络请求加载器
 */
public final class ProgressLoader {

    /**
     * 当前的加载器工厂
     */
    private static IProgressLoaderFactory loaderFactory = new MiniProgressLoaderFactory();

    /**
     * Throws so that even a reflective call cannot create an instance.
     */
    private ProgressLoader() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

}
