/*
 * Empty class with no fields or methods, so its instances carry no data.
 */
package com.zenretro.fans.adapter.entity;

public class PayEquity {
}
