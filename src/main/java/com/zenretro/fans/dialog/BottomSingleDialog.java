/*
 * Shows a bottom popup that lists strings as tappable rows, plus a close control. show builds a
 * CustomView from the strings and stores it in a static field, so callers can reach it through
 * getCustomView and attach an item listener. It then passes the view to an XPopup builder with a
 * fixed chain of settings. In the view's hook, a SimpleDelegateAdapter fills the list with one row
 * per string. Tapping a row's text sends its position to the listener and then makes the same call
 * that the close control makes.
 */
package com.zenretro.fans.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.zenretro.fans.R;
import com.zenretro.fans.adapter.base.delegate.SimpleDelegateAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.adapter.simple.AdapterItem;
import com.xuexiang.xui.utils.WidgetUtils;

import java.util.ArrayList;
import java.util.List;

public class BottomSingleDialog {
    /**
     * Holds only the most recent view; each call to show replaces it, and it stays null until the
     * first call to show.
     */
    private static CustomView customView;

    /**
     * textList must not be null, because the constructor reads its size; rows appear in the order
     * of the list.
     */
    public static void show(Context context, List<String> textList) {
        customView = new CustomView(context, textList);
        new XPopup.Builder(context)
                .O000O0O00OO0OOOO0O0(5.0F)
                .O000O0O00OOO0OO0OO0(true)
                .O000O0O00OOO0O0O0OO(Boolean.TRUE)
                .O000O0O00OOO0O0OO0O(Boolean.TRUE)
                .O000O0O00OOO0O0OOO0(true)
                .O000O0O00OO0OO0OO0O(customView)
                .O000O0O0O0OO00OO0OO();
    }

    public static CustomView getCustomView() {
        return customView;
    }

    public static class CustomView extends BottomPopupView {
        private Context context;
        private List<AdapterItem> adapterItems = new ArrayList<>();
        private OnItemClickListener onItemClickListener;

        public CustomView(@NonNull Context context, List<String> textList) {
            super(context);
            this.context = context;
            // Each string becomes an AdapterItem whose second argument is null. An empty list
            // builds an empty adapter, so only the close control is left to tap.
            for (int i = 0; i < textList.size(); i++) {
                adapterItems.add(new AdapterItem(textList.get(i),null));
            }
        }

        @Override
        protected void O000O0O0O0O0OO0OOO0() {
            // The super call runs before the lookups and the adapter setup that follow.
            super.O000O0O0O0O0OO0OOO0();
            RecyclerView rvList = findViewById(R.id.rl_window);
            TextView mTvClose = findViewById(R.id.tv_close);

            SimpleDelegateAdapter adapter = new SimpleDelegateAdapter<AdapterItem>(
                    R.layout.adapter_dialog_single_item, new LinearLayoutHelper(), adapterItems) {
                @Override
                protected void bindItem(@NonNull RecyclerViewHolder holder, int position, AdapterItem item) {
                    holder.O000O0O00OO0OOO0OO0(R.id.tv_text, item.O000O0O00OO0O0OOOO0());
                    // Hides the separator on the last row only; with three items, position 2 hides
                    // it. A recycled row shows it again.
                    if (position + 1 == adapterItems.size()) {
                        holder.O000O0O00OO0OOOO0O0(R.id.tv_line, View.GONE);
                    } else {
                        holder.O000O0O00OO0OOOO0O0(R.id.tv_line, View.VISIBLE);
                    }
                    // The lambda captures the position the row had when bound, and onItemClick
                    // reports that value.
                    holder.O000O0O00OO0O0OOO0O(R.id.tv_text, view -> onItemClick(position, view));
                }

                private void onItemClick(int position, View v) {
                    // A listener must be set through setOnItemClickListener before any row is
                    // tapped, since this call is made with no check.
                    onItemClickListener.onItemClick(position);
                    // Runs after the listener returns, so the listener sees the tap before this
                    // shared call runs.
                    CustomView.this.O000O0O00OOOO0O0OO0();
                }
            };
            WidgetUtils.O000O0O00OO0OOO0OO0(rvList, 0);
            rvList.setAdapter(adapter);

            mTvClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomView.this.O000O0O00OOOO0O0OO0();
                }
            });
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.dialog_bottom_single;
        }

        /**
         * 设置item的单击事件
         */
        public void setOnItemClickListener(OnItemClickListener listener) {
            this.onItemClickListener = listener;
        }

        public interface OnItemClickListener {
            /**
             * @param position 所在的位置
             */
            void onItemClick(int position);
        }
    }
}
