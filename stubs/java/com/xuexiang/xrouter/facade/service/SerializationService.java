/* Stand-in for XRouter's SerializationService: turns an object into a JSON string. */
package com.xuexiang.xrouter.facade.service;

import com.xuexiang.xrouter.facade.template.IProvider;

public interface SerializationService extends IProvider {
    String O000O0O00OO0OOO0O0O(Object instance);
}
