/* Stand-in for XUI's RecyclerViewHolder: a ViewHolder with cached view lookups and text/image/click helpers. */
package com.xuexiang.xui.adapter.recyclerview;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xui.widget.imageview.ImageLoader;

public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public RecyclerViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }

    public <T extends View> T O000O0O00OO0OO0OOO0(int id) {
        return findViewById(id);
    }

    /** The TextView with this id. */
    public TextView O000O0O00OO0OO0OO0O(int id) {
        return findViewById(id);
    }

    public RecyclerViewHolder text(int id, CharSequence text) {
        TextView view = findViewById(id);
        if (view != null) {
            view.setText(text);
        }
        return this;
    }

    public RecyclerViewHolder O000O0O00OO0OOO0OO0(int id, CharSequence text) {
        return text(id, text);
    }

    /** Loads an image (url, file, uri or resource) into the ImageView with this id. */
    public RecyclerViewHolder image(int id, Object model) {
        ImageView view = findViewById(id);
        if (view != null) {
            ImageLoader.get().loadImage(view, model);
        }
        return this;
    }

    public RecyclerViewHolder O000O0O00OO0OOO0O0O(int id, Object model) {
        return image(id, model);
    }

    public RecyclerViewHolder click(int id, View.OnClickListener listener) {
        View view = findViewById(id);
        if (view != null) {
            view.setOnClickListener(listener);
        }
        return this;
    }

    public RecyclerViewHolder O000O0O00OO0O0OOO0O(int id, View.OnClickListener listener) {
        return click(id, listener);
    }

    /** Sets the visibility (View.VISIBLE/INVISIBLE/GONE) of the view with this id. */
    public RecyclerViewHolder O000O0O00OO0OOOO0O0(int id, int visibility) {
        View view = findViewById(id);
        if (view != null) {
            view.setVisibility(visibility);
        }
        return this;
    }
}
