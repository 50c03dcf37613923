/*
 * Splits RichTextHelper's full face list into pages, each page a RecyclerView in an eight-column
 * grid backed by a FaceAdapter for that slice of faces. The face list is read once in the
 * constructor, and every page passes its clicks to the same listener.
 */
package com.solrenor.lib.ui.face;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrenor.lib.data.Emoji;

import java.util.List;

import app.chat.RichTextHelper;

/**
 * Pages of the face panel (for a ViewPager2): each page is a grid of faces with a delete key.
 */
public class FacePagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Eight columns by three rows make 24 cells; the last is the delete key, which leaves 23 faces
     * per page.
     */
    private static final int COLUMNS = 8;
    private static final int ROWS = 3;
    /** Faces per page; the last cell is the delete key. */
    private static final int PAGE_SIZE = COLUMNS * ROWS - 1;

    private final FaceAdapter.OnFaceClickListener listener;
    private final List<Emoji> faces;

    public FacePagerAdapter(FaceAdapter.OnFaceClickListener listener) {
        this.listener = listener;
        this.faces = RichTextHelper.getEmojiList();
    }

    @Override
    public int getItemCount() {
        // Rounds up: e.g. 50 faces give (50 + 22) / 23 = 3 pages, the last holding 4; an empty
        // list gives no pages.
        return (faces.size() + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView page = new RecyclerView(parent.getContext());
        page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        page.setLayoutManager(new GridLayoutManager(parent.getContext(), COLUMNS));
        return new RecyclerView.ViewHolder(page) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Page 2 of 50 faces covers indexes 46 to 49; min keeps the last slice inside the list.
        int from = position * PAGE_SIZE;
        int to = Math.min(from + PAGE_SIZE, faces.size());
        ((RecyclerView) holder.itemView).setAdapter(new FaceAdapter(faces.subList(from, to), listener));
    }
}
