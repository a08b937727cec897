/*
 * Builds a string of the given length from random uppercase letters A to Z. A zero or negative
 * length gives an empty string.
 */
package com.zenretro.fans.utils;

public class DataString {
    public static String randomString(int length){
        //要生成的随机字符串
        StringBuffer goodString = new StringBuffer();
        //随机产生长度为length的字符串
        for(int i=1; i<=length; i++){
            goodString.append("ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt((int)(Math.random() * 26)));

        }
        //输出随机字符串

        return goodString.toString();
    }


}
