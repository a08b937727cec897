/* Stand-in for XPage's CoreSwitchBean: the page (class name) and arguments a new page activity opens. */
package com.xuexiang.xpage.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class CoreSwitchBean implements Parcelable {
    private final String pageName;
    private final Bundle bundle;

    public CoreSwitchBean(String pageName, Bundle bundle) {
        this.pageName = pageName;
        this.bundle = bundle;
    }

    public String getPageName() {
        return pageName;
    }

    public Bundle O000O0O00OO0OO0OO0O() {
        return bundle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the page name and the arguments go into the parcel. XPage's CoreSwitchBean also
        // carries page options, such as the animation.
        dest.writeString(pageName);
        dest.writeBundle(bundle);
    }

    public static final Creator<CoreSwitchBean> CREATOR = new Creator<CoreSwitchBean>() {
        @Override
        public CoreSwitchBean createFromParcel(Parcel in) {
            return new CoreSwitchBean(in.readString(), in.readBundle(CoreSwitchBean.class.getClassLoader()));
        }

        @Override
        public CoreSwitchBean[] newArray(int size) {
            return new CoreSwitchBean[size];
        }
    };
}
