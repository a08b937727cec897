/*
 * Click handler that puts orderNo on the system clipboard through the context's ClipboardManager
 * and then shows a toast. Both fields must be set before the first click.
 */
package com.zenretro.fans.dialog;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.zenretro.fans.utils.XToastUtils;

/**
 * 复制订单号监听器
 */
class CopyOrderNoListener implements View.OnClickListener {
    String orderNo;
    Context context;
    @Override
    public void onClick(View v) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        cm.setText(orderNo);
        XToastUtils.showToast("订单号已复制到剪切板，去联系客服确认");

    }
}
