/*
 * Drives a row of selectable ranking-type labels. The constructor selects the first label, and
 * each tap makes that row's label the selection. Every selection change redraws all rows and
 * reports the label to an optional listener. Rows are highlighted by comparing their text with the
 * selected label. The class also holds the label constants and four lazily built lists, for
 * football and basketball teams and players, which callers can pass in as data.
 */
package com.velvera.live.league.stat;

import android.graphics.Color;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.core.AppGlobals;

import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;

/**
 * 排行类型
 */
public final class StatTypeAdapter extends BaseAdapter<BaseAdapter.BaseViewHolder> {
    /**
     * Kept as passed, not copied, so later changes the caller makes to this list show up here; row
     * positions are indexes into it.
     */
    private final List<String> data;
    /**
     * Rows are matched to this by equal text, so duplicate labels in data are highlighted
     * together.
     */
    private String selection;
    private OnTypeChangedListener onTypeChangedListener;

    public StatTypeAdapter(@NonNull List<String> data) {
        this(data, null);
    }

    public StatTypeAdapter(@NonNull List<String> data, OnTypeChangedListener onTypeChangedListener) {
        super();
        this.data = data;
        this.onTypeChangedListener = onTypeChangedListener;
        // Holds a placeholder until setSelection below runs. Data must not be empty, because
        // CollectionsKt.first throws NoSuchElementException on an empty list.
        this.selection = "";
        // The initial selection comes from CollectionsKt.first applied to the list, and setSelection fires the
        // listener, but at this point only a listener passed to this constructor can receive it;
        // one set later misses the initial type.
        String currentType = CollectionsKt.first(data);
        setSelection(currentType);
        // Tapping the row that is already selected still redraws the rows and calls the listener
        // again. For example, with data [A, B, C], tapping position 2 selects C.
        setOnItemClickListener((view, position) -> setSelection(data.get(position)));
    }

    /**
     * Redraws every row, so both the old and the new highlighted row are rebound; the listener
     * runs after that request and is skipped while it is null.
     */
    private void setSelection(String selection) {
        this.selection = selection;
        notifyDataSetChanged();
        if (onTypeChangedListener != null) {
            onTypeChangedListener.onTypeChanged(selection);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return FunctionKt.newBaseViewHolder(parent, R.layout.item_ranking_type, this);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.setOnClickListener();
        holder.getTextView(R.id.tvName).setText(data.get(position));
        // The selected row gets the theme background and white text, and every other row is reset
        // to transparent with dark text. The reset is needed because recycled views keep the
        // colours of the row they last showed.
        if (Objects.equals(selection, data.get(position))) {
            holder.itemView.setBackgroundColor(FunctionKt.getColor(R.color.theme_color));
            holder.getTextView(R.id.tvName).setTextColor(Color.WHITE);
        } else {
            holder.itemView.setBackgroundColor(FunctionKt.getColor(android.R.color.transparent));
            holder.getTextView(R.id.tvName).setTextColor(FunctionKt.getColor(R.color._0D0D0D));
        }
    }

    public OnTypeChangedListener getOnTypeChangedListener() {
        return onTypeChangedListener;
    }

    public void setOnTypeChangedListener(OnTypeChangedListener onTypeChangedListener) {
        this.onTypeChangedListener = onTypeChangedListener;
    }

    public interface OnTypeChangedListener {
        void onTypeChanged(String type);
    }

    public static final String QDB = "抢断榜";
    public static final String LBB = "篮板榜";
    public static final String GMB = "盖帽榜";
    public static final String ZGB = "助攻榜";
    public static final String DFB = "得分榜";
    public static final String FGB1 = "犯规榜";
    public static final String TLL = "投篮命中率";
    public static final String SFL = "三分命中率";
    public static final String DQ = "点球";
    public static final String QD = "抢断";
    public static final String LJ = "拦截";
    public static final String SQ = "失球";
    public static final String GR = "过人";
    public static final String JW = "解围";
    public static final String GJCQ = "关键传球";
    public static final String SM = "射门";
    public static final String YELLOW = "黄牌";
    public static final String RED = "红牌";
    public static final String GXZ = "贡献值";
    public static final String FGB = "封盖榜";
    public static final String SWB = "失误榜";
    public static final String SS = "射手";

    public static final Companion Companion = new Companion();

    /**
     * Resolved once through AppGlobals during class initialisation, so these labels keep the text
     * they had at that moment.
     */
    private static final String JQ = AppGlobals.getString(R.string.goal);

    private static final String ZG = AppGlobals.getString(R.string.assist);

    private static final String PJ = AppGlobals.getString(R.string.extinguishing);

    /**
     * Each list getter returns the same cached ArrayList on every call, so a change made through
     * one caller is seen by every other caller and by any adapter holding that list.
     */
    public static final class Companion {
        public final String getJQ()
        {
            return JQ;
        }

        public final String getPJ() {
            return PJ;
        }

        public final String getZG()
        {
            return ZG;
        }

        public final ArrayList<String> getFOOTBALL_TEAM()
        {
            return (ArrayList)FOOTBALL_TEAM$delegate.getValue();
        }

        public final ArrayList<String> getFOOTBALL_PLAYER()
        {
            return (ArrayList)FOOTBALL_PLAYER$delegate.getValue();
        }

        public final ArrayList<String> getBASKETBALL_TEAM()
        {
            return (ArrayList)BASKETBALL_TEAM$delegate.getValue();
        }

        public final ArrayList<String> getBASKETBALL_PLAYER()
        {
            return (ArrayList)BASKETBALL_PLAYER$delegate.getValue();
        }

        private Companion() {
        }
    }

    // Ranking type lists, built lazily on first access
    private static final Lazy<ArrayList<String>> FOOTBALL_TEAM$delegate = LazyKt.lazy(() -> CollectionsKt.arrayListOf(new String[]{
            JQ, SQ, DQ, SM, GJCQ, LJ, JW, YELLOW, RED}));
    /**
     * Each lambda reads the label fields only on first access, after class initialisation has set
     * them; this player list mixes fixed labels with the resource-backed ZG and PJ.
     */
    private static final Lazy<ArrayList<String>> FOOTBALL_PLAYER$delegate = LazyKt.lazy(() -> CollectionsKt.arrayListOf(new String[]{
            SS, ZG, GJCQ, QD, PJ, GR}));
    /**
     * Both basketball lists use only fixed string labels, none resolved from resources.
     */
    private static final Lazy<ArrayList<String>> BASKETBALL_TEAM$delegate = LazyKt.lazy(() -> CollectionsKt.arrayListOf(new String[]{
            DFB, ZGB, GMB, LBB, QDB, TLL, SFL}));
    private static final Lazy<ArrayList<String>> BASKETBALL_PLAYER$delegate = LazyKt.lazy(() -> CollectionsKt.arrayListOf(new String[]{
            DFB, LBB, ZGB, FGB, QDB, SWB, FGB1, GXZ}));
}
