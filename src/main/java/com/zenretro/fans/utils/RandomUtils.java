/*
 * Picks random ints in half-open ranges, creating a new java.util.Random on each call.
 */
package com.zenretro.fans.utils;

import java.util.Random;

/**
 * 随机数工具类
 */
public final class RandomUtils {
    private RandomUtils() {
        // 这个类不能被实例化
        throw new Error("Do not need instantiate!");
    }

    /**
     * @return 返回[0,max)之间的随机整数
     */
    public static int randomInt(int max) {
        return randomInRange(0, max);
    }

    /**
     * @return 返回[min,max)之间的随机整数
     */
    public static int randomInRange(int min, int max) {
        // An inverted range returns 0 instead of throwing, and randomInRange(5, 5) returns 5. A
        // very wide range can overflow max - min, which makes nextInt throw.
        if (min > max) {
            return 0;
        }
        if (min == max) {
            return min;
        }
        return min + new Random().nextInt(max - min);
    }

}
