/* Stand-in part of the media picker: a headless fragment that starts the system picker or camera and turns its answer into LocalMedia. */
package com.luck.picture.lib.basic;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PickerFragment extends Fragment {
    static final String TAG = "picture_selector_picker";
    private static final int REQUEST = 0x5e1;

    PictureSelectionModel model;
    OnResultCallbackListener<LocalMedia> listener;
    private Uri cameraOutput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (model == null) {
            // Recreated without its caller: nobody waits for an answer.
            deliver(new ArrayList<>());
            return;
        }
        try {
            startActivityForResult(buildIntent(), REQUEST);
        } catch (ActivityNotFoundException e) {
            deliver(new ArrayList<>());
        }
    }

    private Intent buildIntent() {
        int type = model.mimeType;
        if (!model.camera) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                    .setType(SelectMimeType.toMime(type))
                    .addCategory(Intent.CATEGORY_OPENABLE);
            if (model.maxSelectNum > 1) {
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            }
            return intent;
        }
        if (type == SelectMimeType.TYPE_VIDEO) {
            return new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        }
        if (type == SelectMimeType.TYPE_AUDIO) {
            return new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            // A full-size photo goes to a new MediaStore entry; without one the camera returns a thumbnail.
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            cameraOutput = requireContext().getContentResolver()
                    .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException e) {
            cameraOutput = null;
        }
        if (cameraOutput != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraOutput);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        return intent;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST || model == null) {
            return;
        }
        Context context = requireContext().getApplicationContext();
        List<Uri> uris = new ArrayList<>();
        Bitmap thumbnail = null;
        if (resultCode == Activity.RESULT_OK) {
            if (data != null && data.getClipData() != null) {
                for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                    uris.add(data.getClipData().getItemAt(i).getUri());
                }
            } else if (data != null && data.getData() != null) {
                uris.add(data.getData());
            } else if (cameraOutput != null) {
                uris.add(cameraOutput);
            } else if (data != null && data.getParcelableExtra("data") instanceof Bitmap) {
                thumbnail = data.getParcelableExtra("data");
            }
        } else if (cameraOutput != null) {
            try {
                context.getContentResolver().delete(cameraOutput, null, null);
            } catch (RuntimeException ignored) {
            }
        }
        final Bitmap photo = thumbnail;
        new Thread(() -> {
            ArrayList<LocalMedia> result = new ArrayList<>();
            for (Uri uri : uris) {
                LocalMedia media = uri == null ? null : read(context, uri);
                // Files over the size or duration limit are dropped here only after the user has
                // picked them, and so are any beyond maxSelectNum, since the system picker does
                // not cap its count; PictureSelector's own album stops the user from choosing such
                // files in the first place.
                if (media != null && model.accepts(media) && result.size() < model.maxSelectNum) {
                    result.add(media);
                }
            }
            if (photo != null) {
                LocalMedia media = save(context, photo);
                if (media != null) {
                    result.add(media);
                }
            }
            deliver(result);
        }, "picture-selector").start();
    }

    /** Removes this fragment and answers the caller on the main thread (an empty list is a cancel). */
    private void deliver(ArrayList<LocalMedia> result) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!isAdded()) {
                return;
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (listener == null) {
                return;
            }
            if (result.isEmpty()) {
                listener.onCancel();
            } else {
                listener.onResult(result);
            }
        });
    }

    private LocalMedia read(Context context, Uri uri) {
        ContentResolver resolver = context.getContentResolver();
        try {
            File file;
            String name = null;
            if ("file".equals(uri.getScheme())) {
                file = new File(uri.getPath());
                name = file.getName();
            } else {
                try (Cursor c = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                    if (c != null && c.moveToFirst() && !c.isNull(0)) {
                        name = c.getString(0);
                    }
                } catch (RuntimeException ignored) {
                }
                if (name == null) {
                    name = String.valueOf(uri.getLastPathSegment());
                }
                name = name.replaceAll("[/\\\\:]", "_");
                // No file path behind a content Uri: copy it into the cache.
                file = new File(cacheDir(context), System.currentTimeMillis() + "_" + name);
                try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
                    if (in == null) {
                        return null;
                    }
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
            }
            if (!file.isFile()) {
                return null;
            }
            String mime = null;
            try {
                mime = resolver.getType(uri);
            } catch (RuntimeException ignored) {
            }
            if (mime == null) {
                int dot = name.lastIndexOf('.');
                mime = dot < 0 ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase());
            }
            if (mime == null) {
                mime = SelectMimeType.toMime(model.mimeType);
            }
            long duration = mime.startsWith("video/") || mime.startsWith("audio/") ? durationOf(file) : 0;
            String path = "file".equals(uri.getScheme()) ? file.getAbsolutePath() : uri.toString();
            // realPath here is the file itself only for a file Uri; for a content Uri it is the
            // copy in the app's cache, which nothing here deletes, unlike PictureSelector, where
            // realPath names the media file on the device.
            return new LocalMedia(path, file.getAbsolutePath(), name, mime, file.length(), duration);
        } catch (Exception e) {
            return null;
        }
    }

    private static LocalMedia save(Context context, Bitmap bitmap) {
        File file = new File(cacheDir(context), "IMG_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (Exception e) {
            return null;
        }
        return new LocalMedia(file.getAbsolutePath(), file.getAbsolutePath(), file.getName(), "image/jpeg", file.length(), 0);
    }

    private static File cacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "picture_selector");
        dir.mkdirs();
        return dir;
    }

    private static long durationOf(File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return ms == null ? 0 : Long.parseLong(ms);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
