/* Stand-in for the media picker's entry point: lets a fragment or activity pick media through the system picker or camera. */
package com.luck.picture.lib.basic;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public final class PictureSelector {
    private final Fragment fragment;
    private final Context context;

    private PictureSelector(Fragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment, null);
    }

    public static PictureSelector O000O0O00OO0O0OOOO0(Fragment fragment) {
        return create(fragment);
    }

    /** From a context that is (or wraps) a FragmentActivity. */
    public static PictureSelector O000O0O00OO0O0OOO0O(Context context) {
        return new PictureSelector(null, context);
    }

    /** Picks from the device's files of a SelectMimeType group. */
    public PictureSelectionModel O000O0O00OO0OO0OOO0(int mimeType) {
        return new PictureSelectionModel(this, mimeType, false);
    }

    /** Takes a new photo (or video/audio) with the system camera/recorder. */
    public PictureSelectionModel O000O0O00OO0OO0OO0O(int mimeType) {
        return new PictureSelectionModel(this, mimeType, true);
    }

    /** Where the headless picker fragment goes; null when there is no live host. */
    FragmentManager fragmentManager() {
        if (fragment != null) {
            return fragment.isAdded() ? fragment.getChildFragmentManager() : null;
        }
        Context c = context;
        while (c instanceof ContextWrapper && !(c instanceof FragmentActivity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return c instanceof FragmentActivity ? ((FragmentActivity) c).getSupportFragmentManager() : null;
    }
}
