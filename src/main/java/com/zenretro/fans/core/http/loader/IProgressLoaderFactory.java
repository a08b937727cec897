package com.zenretro.fans.core.http.loader;

/**
 * 网络请求加载器工厂
 */
public interface IProgressLoaderFactory {

}
