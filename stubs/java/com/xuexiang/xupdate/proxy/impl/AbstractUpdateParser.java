/* Stand-in for XUpdate's AbstractUpdateParser: turns the update answer text into an UpdateEntity. */
package com.xuexiang.xupdate.proxy.impl;

import com.xuexiang.xupdate.entity.UpdateEntity;

public abstract class AbstractUpdateParser {

    public abstract UpdateEntity O000O0O00OO0OOO0O0O(String json) throws Exception;
}
