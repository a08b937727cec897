/* Stand-in for XRouter's IProvider: a service the router creates once and initialises with the app context. */
package com.xuexiang.xrouter.facade.template;

import android.content.Context;

public interface IProvider {
    void O000O0O00OO0OO0OO0O(Context context);
}
