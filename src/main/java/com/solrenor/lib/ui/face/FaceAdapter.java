/*
 * Grid adapter for one page of the face panel: every face in the given list gets an image cell,
 * and one extra cell after them is the delete key. Clicks go to the OnFaceClickListener, with a
 * face cell passing its Emoji and the delete cell calling delete. Cells are built in code at a
 * fixed 44dp height and fill their grid column.
 */
package com.solrenor.lib.ui.face;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrenor.lib.data.Emoji;

import java.util.List;

import app.chat.RichTextHelper;

/**
 * One page of the face panel: its faces, then a delete key in the last cell.
 */
public class FaceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives the picked face or a delete press; the adapter checks for null before each call.
     */
    public interface OnFaceClickListener {
        void clickFace(Emoji face);

        void delete();
    }

    private static final int TYPE_FACE = 0;
    private static final int TYPE_DELETE = 1;

    private final List<Emoji> faces;
    private final OnFaceClickListener listener;

    public FaceAdapter(List<Emoji> faces, OnFaceClickListener listener) {
        this.faces = faces;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // One more than the number of faces, for the delete key, so an empty list still shows the
        // delete cell.
        return faces.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the final position is the delete key; e.g. with 23 faces, positions 0 to 22 are
        // faces and 23 deletes.
        return position < faces.size() ? TYPE_FACE : TYPE_DELETE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 44dp converted to pixels for the current screen, shared by both cell types.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, parent.getResources().getDisplayMetrics());
        if (viewType == TYPE_DELETE) {
            TextView delete = new TextView(parent.getContext());
            delete.setText("\u232B");
            delete.setTextColor(Color.parseColor("#666666"));
            delete.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            delete.setGravity(Gravity.CENTER);
            delete.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            // Set once at creation, since the delete cell is the same at every position.
            delete.setOnClickListener(v -> {
                if (listener != null) {
                    listener.delete();
                }
            });
            return new RecyclerView.ViewHolder(delete) {
            };
        }
        ImageView image = new ImageView(parent.getContext());
        // A sixth of the cell on each side, e.g. 14px of padding around an 88px cell at density 2.
        int padding = size / 6;
        image.setPadding(padding, padding, padding, padding);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        return new RecyclerView.ViewHolder(image) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The delete cell was fully set up in onCreateViewHolder, so there is nothing to bind for
        // it.
        if (getItemViewType(position) != TYPE_FACE) {
            return;
        }
        final Emoji face = faces.get(position);
        ImageView image = (ImageView) holder.itemView;
        // The bitmap comes from RichTextHelper by the face's filter; the click listener is reset
        // on every bind because a recycled cell gets a new face.
        image.setImageBitmap(RichTextHelper.getEmojiBitmap(face.getFilter()));
        image.setOnClickListener(v -> {
            if (listener != null) {
                listener.clickFace(face);
            }
        });
    }
}
