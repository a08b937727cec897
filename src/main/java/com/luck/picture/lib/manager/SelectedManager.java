/*
 * Keeps the media picker's shared state in static fields: the selected items, the extra media, the
 * cached media, the folder list and the current folder. Each setter clears a list and refills it
 * in place, so a list reference taken earlier from a getter still sees later updates. Only the
 * add, clear and get methods for the selected items are synchronized; the rest of the members use
 * no locking.
 */
package com.luck.picture.lib.manager;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;

import java.util.ArrayList;
import java.util.List;

public final class SelectedManager {
   
    private static final ArrayList<LocalMedia> selectedImages = new ArrayList<>();
    private static final ArrayList<LocalMedia> extraMedia = new ArrayList<>();
    private static final ArrayList<LocalMedia> cachedMedia = new ArrayList<>();
    private static final ArrayList<LocalMediaFolder> folders = new ArrayList<>();

    private static LocalMediaFolder currentFolder;

    /**
     * A null argument leaves the current folders as they are. Any other list replaces their
     * contents.
     */
    public static void setFolders(List<LocalMediaFolder> folders) {
        if (folders != null) {
            clearFolders();
            SelectedManager.folders.addAll(folders);
        }
    }

    /**
     * Works like setFolders: null is ignored, and a non-null list replaces the cached media.
     */
    public static void setCachedMedia(ArrayList<LocalMedia> cachedMedia) {
        if (cachedMedia != null) {
            clearCachedMedia();
            SelectedManager.cachedMedia.addAll(cachedMedia);
        }
    }

    public static synchronized void addSelectedImage(LocalMedia media) {
        selectedImages.add(media);
    }

    public static void setExtraMedia(ArrayList<LocalMedia> extraMedia) {
        clearExtraMedia();
        SelectedManager.extraMedia.addAll(extraMedia);
    }

    public static void clearFolders() {
        if (folders.size() > 0) {
            folders.clear();
        }
    }

    public static void clearCachedMedia() {
        if (cachedMedia.size() > 0) {
            cachedMedia.clear();
        }
    }

    public static void clearExtraMedia() {
        if (extraMedia.size() > 0) {
            extraMedia.clear();
        }
    }

    public static synchronized void clearSelectedImages() {
        if (selectedImages.size() > 0) {
            selectedImages.clear();
        }
    }

    /**
     * Returns the shared list itself, so any change the caller makes to it changes the state every
     * other caller sees.
     */
    public static ArrayList<LocalMediaFolder> getFolders() {
        return folders;
    }

    public static LocalMediaFolder getCurrentFolder() {
        return currentFolder;
    }

    public static ArrayList<LocalMedia> getCachedMedia() {
        return cachedMedia;
    }

    public static int getSelectedImageCount() {
        return selectedImages.size();
    }

    public static ArrayList<LocalMedia> getExtraMedia() {
        return extraMedia;
    }

    public static synchronized ArrayList<LocalMedia> getSelectedImages() {
        return selectedImages;
    }

    /**
     * Returns an empty string when nothing is selected. Otherwise it returns O000O0O00OOOO0O0O0O()
     * of the item that was added first.
     */
    public static String getFirstSelectedPath() {
        return selectedImages.size() > 0 ? selectedImages.get(0).O000O0O00OOOO0O0O0O() : "";
    }

    public static void setCurrentFolder(LocalMediaFolder currentFolder) {
        SelectedManager.currentFolder = currentFolder;
    }


}
