/*
 * Router-reachable activity that opens the page named by its "pageName" extra and finishes with a
 * not-found toast when that cannot be done.
 */
package com.zenretro.fans.core;

import android.os.Bundle;

import com.zenretro.fans.utils.XToastUtils;
import com.xuexiang.xrouter.annotation.AutoWired;
import com.xuexiang.xrouter.annotation.Router;
import com.xuexiang.xrouter.launcher.XRouter;
import com.xuexiang.xutil.common.StringUtils;

@Router
public class XPageTransferActivity extends SupportActivity {

    @AutoWired
    String pageName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to run before pageName is read, because it is what fills pageName from the
        // intent.
        XRouter.O000O0O00OO0OO0OO0O().O000O0O00OO0OOO0O0O(this);
        if (!StringUtils.O000O0O00OO0O0OOOO0(pageName)) {
            // All intent extras are forwarded as the page's arguments; a null result means no page
            // was opened, so the activity shows the toast and closes instead of staying blank.
            if (this.O000O0O0O0O0OOO0O0O(pageName, getIntent().getExtras()) == null) {
                XToastUtils.showLongToast("页面未找到！");
                this.finish();
            }
        } else {
            XToastUtils.showLongToast("页面未找到！");
            this.finish();
        }
    }
}
