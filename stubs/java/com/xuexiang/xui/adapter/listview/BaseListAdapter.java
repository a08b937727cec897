/* Stand-in for XUI's BaseListAdapter: a ListView adapter that inflates a row layout and binds through a holder. */
package com.xuexiang.xui.adapter.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T, H> extends BaseAdapter {

    protected final Context mContext;
    protected final List<T> mData;

    public BaseListAdapter(Context context, List<T> data) {
        this.mContext = context;
        this.mData = data != null ? data : new ArrayList<>();
    }

    /** Row layout id. */
    protected abstract int O000O0O00OO0OOO0OO0();

    /** Builds the holder for a newly inflated row. */
    protected abstract H O000O0O00OO0OOOO0O0(View convertView);

    /** Binds one item to its holder. */
    protected abstract void O000O0O00OO0OOO0O0O(H holder, T item, int position);

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        H holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(O000O0O00OO0OOO0OO0(), parent, false);
            holder = O000O0O00OO0OOOO0O0(convertView);
            convertView.setTag(holder);
        } else {
            holder = (H) convertView.getTag();
        }
        O000O0O00OO0OOO0O0O(holder, getItem(position), position);
        return convertView;
    }
}
