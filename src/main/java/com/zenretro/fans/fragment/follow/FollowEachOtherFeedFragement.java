/*
 * Registers a page with no transition animation whose content is the
 * FragmentFollowEachotherBinding layout; it sets up no views and supplies no title bar.
 */
package com.zenretro.fans.fragment.follow;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zenretro.fans.core.SupportFragment;
import com.zenretro.fans.databinding.FragmentFollowEachotherBinding;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;

/**
 * 互相关注
 */
@Page(anim = CoreAnim.none)
public class FollowEachOtherFeedFragement extends SupportFragment<FragmentFollowEachotherBinding> {
    @NonNull
    @Override
    protected FragmentFollowEachotherBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // Passing false keeps the inflated view detached; container only supplies layout
        // parameters, and attaching is left to the caller.
        return FragmentFollowEachotherBinding.inflate(inflater,container,false);
    }

    @Override
    protected void initViews() {
    }



    @Override
    protected TitleBar initTitleBar() {
        // Returning null means this page provides no TitleBar object.
        return null;
    }


}
