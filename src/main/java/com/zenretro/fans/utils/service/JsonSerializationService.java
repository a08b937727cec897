/*
 * Supplies the router's SerializationService by handing each object to JsonUtil and returning the
 * string it yields; the Context override is empty, so no setup call is needed first.
 */
package com.zenretro.fans.utils.service;

import android.content.Context;

import com.xuexiang.xrouter.annotation.Router;
import com.xuexiang.xrouter.facade.service.SerializationService;
import com.xuexiang.xutil.net.JsonUtil;

@Router
public class JsonSerializationService implements SerializationService {
    @Override
    public void O000O0O00OO0OO0OO0O(Context context) {

    }

    @Override
    public String O000O0O00OO0OOO0O0O(Object instance) {
        return JsonUtil.O000O0O00OO0O0OOOO0(instance);
    }

}
