/*
 * Measures and lays out a view tree at a fixed 1080 by 1920 pixels, then collects, depth-first,
 * the texts of the visible TextViews that carry a given id. The layout pass makes a RecyclerView
 * bind its rows as child views; without it, those rows would not exist to be read.
 */
package com.velvera.live.main.mine;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;

/** Lays a list out on a phone-sized screen and reads what its rows show. */
public final class MineScreens {
    private MineScreens() {
    }

    /** The texts of every TextView under {@code root} with id {@code id}, top to bottom. */
    public static List<String> texts(View root, int id) {
        // EXACTLY forces this size whatever the root's layout params ask for.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        List<String> out = new ArrayList<>();
        collect(root, id, out);
        return out;
    }

    private static void collect(View view, int id, List<String> out) {
        // Only VISIBLE counts; an INVISIBLE or GONE match is skipped, but its children are still
        // walked.
        if (view.getId() == id && view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), id, out);
        }
    }
}
