/*
 * Binds each map row to the adapter_item_simple_list_2 layout, taking text from the key_title and
 * key_sub_title keys. The two TextViews are looked up once per row view and kept in a ViewHolder
 * for reuse.
 */
package com.zenretro.fans.core;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zenretro.fans.R;
import com.xuexiang.xui.adapter.listview.BaseListAdapter;
import com.xuexiang.xutil.common.StringUtils;

import java.util.List;
import java.util.Map;

public class SimpleListAdapter extends BaseListAdapter<Map<String, String>, SimpleListAdapter.ViewHolder> {

    public SimpleListAdapter(Context context, List<Map<String, String>> data) {
        super(context, data);
    }

    @Override
    protected int O000O0O00OO0OOO0OO0() {
        return R.layout.adapter_item_simple_list_2;
    }

    @Override
    protected ViewHolder O000O0O00OO0OOOO0O0(View rootView) {
        // findViewById runs only when a row view is first created; later binds reuse the cached
        // views.
        ViewHolder holder = new ViewHolder();
        holder.titleView = rootView.findViewById(R.id.tv_title);
        holder.subTitleView = rootView.findViewById(R.id.tv_sub_title);
        return holder;
    }

    @Override
    protected void O000O0O00OO0OOO0O0O(ViewHolder holder, Map<String, String> item, int position) {
        // A missing key gives null, which TextView shows as empty text.
        holder.titleView.setText(item.get("key_title"));
        // The subtitle is shown only when StringUtils.O000O0O00OO0O0OOOO0 returns false for it,
        // and hidden with GONE otherwise, so it takes no space. VISIBLE is set explicitly because
        // a reused row may still be GONE from an earlier item.
        if (!StringUtils.O000O0O00OO0O0OOOO0(item.get("key_sub_title"))) {
            holder.subTitleView.setText(item.get("key_sub_title"));
            holder.subTitleView.setVisibility(View.VISIBLE);
        } else {
            holder.subTitleView.setVisibility(View.GONE);
        }
    }

    public static class ViewHolder {
        public TextView titleView;
        public TextView subTitleView;
    }
}
