/*
 * Avatar image view that shows either one picture loaded by Glide with rounded corners, or, for
 * several urls, a grid bitmap it draws itself from up to nine tiles loaded one by one. A rounded
 * grey placeholder shows until a load ends, or whenever there is nothing to load. The generation
 * counter ties every asynchronous result to the call that started it, so a late result from an
 * older setIconUrl or setIconUrls call never replaces a newer picture. onDraw paints the anchor
 * badge over whatever image is set.
 */
package com.solrenor.lib.ui.gatherimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;

/**
 * Avatar view. One url shows that picture; several urls (a group's members) are gathered into a
 * grid of up to nine tiles. Corners are rounded by setRadius; showAnchor marks a live anchor with
 * a badge in the lower right corner.
 */
public class UserIconView extends AppCompatImageView {

    /**
     * setIconUrls keeps only the first nine urls, the most a 3 by 3 grid holds.
     */
    private static final int MAX_TILES = 9;
    /**
     * Space between tiles and around the grid, in dp.
     */
    private static final int GAP = 2;

    /**
     * In pixels; it is read only when a load starts or a placeholder is made, so changing it
     * affects the next load, not the image already shown.
     */
    private int radius;
    private boolean anchor;
    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint badgeStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Bumped on every new load, so tiles of an older load are dropped. */
    private int generation;

    public UserIconView(Context context) {
        this(context, null);
    }

    public UserIconView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserIconView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The 4dp default radius and the placeholder give the view a shape before any url arrives.
        setScaleType(ScaleType.CENTER_CROP);
        radius = dp(4);
        badgePaint.setColor(Color.parseColor("#FF4081"));
        badgeStroke.setColor(Color.WHITE);
        badgeStroke.setStyle(Paint.Style.STROKE);
        badgeStroke.setStrokeWidth(dp(1));
        setImageDrawable(placeholder());
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void showAnchor(boolean show) {
        anchor = show;
        // Redraws so onDraw adds or removes the badge without a new load.
        invalidate();
    }

    public void setIconUrl(@Nullable String url) {
        // Also invalidates any grid whose tiles are still loading.
        generation++;
        if (TextUtils.isEmpty(url)) {
            // Cancels a running Glide request into this view so it cannot overwrite the
            // placeholder later.
            Glide.with(this).clear(this);
            setImageDrawable(placeholder());
            return;
        }
        // max(radius, 1) keeps the radius passed to RoundedCorners positive, which Glide requires,
        // even after setRadius(0).
        Glide.with(this)
                .load(url)
                .transform(new CenterCrop(), new RoundedCorners(Math.max(radius, 1)))
                .placeholder(placeholder())
                .error(placeholder())
                .into(this);
    }

    /**
     * Accepts any objects and uses their toString as the url; a null entry stays null and becomes
     * a grey tile.
     */
    public void setIconUrls(@Nullable List<?> urls) {
        List<String> list = new ArrayList<>();
        if (urls != null) {
            for (Object url : urls) {
                if (list.size() == MAX_TILES) {
                    break;
                }
                list.add(url == null ? null : url.toString());
            }
        }
        // Zero or one url takes the single-image path, which also handles a null or empty url.
        if (list.size() <= 1) {
            setIconUrl(list.isEmpty() ? null : list.get(0));
            return;
        }
        // Stops a single-url request still loading into this view, which would otherwise replace
        // the grid when it completes.
        Glide.with(this).clear(this);
        // Remembers this call's generation; every callback passes it to showTiles, which ignores
        // it once a newer load has started.
        final int current = ++generation;
        final Bitmap[] tiles = new Bitmap[list.size()];
        // A one-element array lets the anonymous targets count down a shared value; every url,
        // whether loaded, failed or empty, lowers it once, and the grid is drawn when it reaches
        // 0.
        final int[] pending = {list.size()};
        // A third of 48dp, but at least 16px, e.g. 32px at density 2; tiles are decoded at this
        // size and then scaled into the grid.
        int tileSize = Math.max(dp(48) / 3, 16);
        setImageDrawable(placeholder());
        for (int i = 0; i < list.size(); i++) {
            final int index = i;
            String url = list.get(i);
            // An empty url counts as done at once and leaves its tile null.
            if (TextUtils.isEmpty(url)) {
                if (--pending[0] == 0) {
                    showTiles(current, tiles);
                }
                continue;
            }
            Glide.with(this).asBitmap().load(url).centerCrop().into(new CustomTarget<Bitmap>(tileSize, tileSize) {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    tiles[index] = resource;
                    if (--pending[0] == 0) {
                        showTiles(current, tiles);
                    }
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    // A failed tile also counts down, so one bad url cannot keep the grid from
                    // appearing.
                    if (--pending[0] == 0) {
                        showTiles(current, tiles);
                    }
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        }
    }

    /**
     * Lays the tiles out in rows of two (up to four tiles) or three, the last row centred, on a
     * light square.
     */
    private void showTiles(int current, Bitmap[] tiles) {
        // A newer setIconUrl or setIconUrls call has started since this grid's loads began, so
        // this result is thrown away.
        if (current != generation) {
            return;
        }
        // Uses the view width, or 48dp when the view is narrower or not yet laid out and reports
        // 0.
        int size = Math.max(getWidth(), dp(48));
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.parseColor("#E6E6E6"));
        int count = tiles.length;
        // E.g. 5 tiles on a 96px square with a 4px gap: 3 columns, 2 rows, tile = (96 - 16) / 3 =
        // 26, and top = (96 - 52 - 4) / 2 = 20, which centres the grid vertically.
        int columns = count <= 4 ? 2 : 3;
        int rows = (count + columns - 1) / columns;
        int gap = dp(GAP);
        int tile = (size - gap * (columns + 1)) / columns;
        int top = (size - rows * tile - (rows - 1) * gap) / 2;
        Paint tilePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        Paint emptyPaint = new Paint();
        emptyPaint.setColor(Color.parseColor("#BDBDBD"));
        for (int i = 0; i < count; i++) {
            int row = i / columns;
            // Only the last row may be short, and it is centred; in that 5-tile grid the 2 tiles
            // of row 1 start at (96 - 52 - 4) / 2 = 20 and step by tile + gap = 30.
            int inRow = row == rows - 1 ? count - row * columns : columns;
            int column = i % columns;
            int left = (size - inRow * tile - (inRow - 1) * gap) / 2 + column * (tile + gap);
            int y = top + row * (tile + gap);
            Rect dst = new Rect(left, y, left + tile, y + tile);
            if (tiles[i] != null) {
                // A null source rect draws the whole tile bitmap scaled into dst; missing tiles
                // become grey squares.
                canvas.drawBitmap(tiles[i], null, dst, tilePaint);
            } else {
                canvas.drawRect(dst, emptyPaint);
            }
        }
        // Replaces the placeholder that was set when the grid load started.
        setImageBitmap(result);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (anchor) {
            // The badge radius is an eighth of the shorter side, e.g. 6px on a 48px view, inset
            // 1dp from the lower right edges; it is drawn after super so it sits over the image,
            // then outlined in white.
            float r = Math.min(getWidth(), getHeight()) / 8f;
            float cx = getWidth() - r - dp(1);
            float cy = getHeight() - r - dp(1);
            canvas.drawCircle(cx, cy, r, badgePaint);
            canvas.drawCircle(cx, cy, r, badgeStroke);
        }
    }

    /**
     * Builds a new drawable each time, so each placeholder takes the radius current at that
     * moment.
     */
    private Drawable placeholder() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor("#CFD8DC"));
        drawable.setCornerRadius(radius);
        return drawable;
    }

    private int dp(int value) {
        // Converts dp to pixels, truncated to int.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
