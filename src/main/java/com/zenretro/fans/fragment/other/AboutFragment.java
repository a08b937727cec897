/*
 * Shows an about page: createBinding inflates the view binding, initView writes a version label,
 * and taps on agreement rows open a web page inside the app. AboutFragment_ViewBinding wires those
 * taps, and each URL comes from a static field of PrivacyDialog.
 */
package com.zenretro.fans.fragment.other;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import butterknife.OnClick;

import com.zenretro.fans.R;
import com.zenretro.fans.SccuApp;
import com.zenretro.fans.core.SupportFragment;
import com.zenretro.fans.core.webview.XPageWebViewFragment;
import com.zenretro.fans.databinding.FragmentAboutBinding;
import com.zenretro.fans.dialog.PrivacyDialog;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.request.CustomRequest;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xupdate.utils.UpdateUtils;

@Page(anim = CoreAnim.slide, name = "关于我们")
public class AboutFragment extends SupportFragment<FragmentAboutBinding> {
    private CustomRequest request;

    public AboutFragment() {
        this.request = XHttp.custom();
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void initView() {
        // The label is "v" followed by the string UpdateUtils returns for this fragment's context,
        // so a returned "2.1" would read "v2.1".
        this.binding.tvVersion.setText("v" + UpdateUtils.O000O0O0O00OOO0OO0O(this.getContext()));
    }

    @Override
    protected TitleBar initTitleBar() {
        return super.initTitleBar();
    }

    @Override
    @NonNull
    protected FragmentAboutBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Passing false inflates with the container's layout parameters without adding the view to
        // it.
        return FragmentAboutBinding.inflate(layoutInflater, viewGroup, false);
    }

    /**
     * Handles clicks for the four listed row ids. AboutFragment_ViewBinding attaches a listener to
     * each row that calls this method with the tapped view.
     */
    @SingleClick
    @OnClick({ R.id.ll_user_agreement, R.id.ll_priv_agreement, R.id.ll_sdk_agreement, R.id.ll_service_agreement })
    public void onViewClicked(View view) {
        SccuApp.getApiBaseUrl();
        // The tapped row's id picks which PrivacyDialog URL opens; an id with no case opens
        // nothing.
        switch (view.getId()) {
            case R.id.ll_user_agreement: {
                XPageWebViewFragment.openUrl(this, PrivacyDialog.userUrl);
                break;
            }
            case R.id.ll_sdk_agreement: {
                XPageWebViewFragment.openUrl(this, PrivacyDialog.sdkExplainUrl);
                break;
            }
            case R.id.ll_priv_agreement: {
                XPageWebViewFragment.openUrl(this, PrivacyDialog.privacyUrl);
                break;
            }
        }
    }
}
