package com.zenretro.fans;

public final class BuildConfig {
}
