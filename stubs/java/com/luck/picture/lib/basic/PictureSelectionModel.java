/* Stand-in for the media picker's option chain: filters and limits, then forResult opens the picker. */
package com.luck.picture.lib.basic;

import androidx.fragment.app.FragmentManager;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

public final class PictureSelectionModel {
    private final PictureSelector selector;
    final int mimeType;
    final boolean camera;
    int maxSelectNum = 1;
    long maxSizeKb;
    int maxDurationSeconds;

    PictureSelectionModel(PictureSelector selector, int mimeType, boolean camera) {
        this.selector = selector;
        this.mimeType = mimeType;
        this.camera = camera;
    }

    /** The library's own album screen drew thumbnails with this; the system picker draws its own. */
    public PictureSelectionModel setImageEngine(ImageEngine engine) {
        return this;
    }

    public PictureSelectionModel O000O0O00OO0OO0OOO0(ImageEngine engine) {
        return setImageEngine(engine);
    }

    /** A display option of the library's own album screen; the system picker has none such. */
    public PictureSelectionModel O000O0O00OO0OO0O0OO(boolean enabled) {
        return this;
    }

    /** A display option of the library's own album screen; the system picker has none such. */
    public PictureSelectionModel O000O0O00OO0O0OOOO0(boolean enabled) {
        return this;
    }

    /** Longest audio/video accepted, in seconds (0 = any). */
    public PictureSelectionModel O000O0O00OO0OO0OO0O(int seconds) {
        maxDurationSeconds = seconds;
        return this;
    }

    /** Largest file accepted, in KB (0 = any). */
    public PictureSelectionModel O000O0O00OO0OOO0OO0(long kb) {
        maxSizeKb = kb;
        return this;
    }

    /** How many files may be chosen. */
    public PictureSelectionModel O000O0O00OO0OOOO0O0(int count) {
        maxSelectNum = Math.max(1, count);
        return this;
    }

    /** Opens the picker; the listener hears onResult with the accepted files, or onCancel. */
    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        FragmentManager fm = selector.fragmentManager();
        if (fm == null || fm.isDestroyed()) {
            listener.onCancel();
            return;
        }
        PickerFragment picker = new PickerFragment();
        picker.model = this;
        picker.listener = listener;
        fm.beginTransaction().add(picker, PickerFragment.TAG).commitAllowingStateLoss();
    }

    public void O000O0O00OO0O0OOO0O(OnResultCallbackListener<LocalMedia> listener) {
        forResult(listener);
    }

    boolean accepts(LocalMedia media) {
        if (maxSizeKb > 0 && media.size > maxSizeKb * 1024) {
            return false;
        }
        return maxDurationSeconds <= 0 || media.duration <= maxDurationSeconds * 1000L;
    }
}
