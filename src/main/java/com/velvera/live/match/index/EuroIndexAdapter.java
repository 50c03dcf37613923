/*
 * Binds a list of Index rows into item_match_index_euro rows. Each row shows the company name,
 * then three odds columns and a ratio column; every column holds the getInit value on a first line
 * and the getRealTime value on a second line styled with R.dimen.sp12 and R.color._878787. Odds
 * cells read their values through getEuValue. The ratio cells come from getResult, which turns
 * three odds into a percentage only when matchType is 1.
 */
package com.velvera.live.match.index;

import android.view.ViewGroup;

import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.adapter.BaseAdapter.BaseViewHolder;
import com.velvera.base.util.FunctionKt;
import com.velvera.base.util.SpannableBuilder;
import com.velvera.live.R;
import com.velvera.live.entity.Index;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

/**
 * 欧指适配器
 */

public final class EuroIndexAdapter extends BaseAdapter<BaseViewHolder> {
    /**
     * Nullable and fixed at construction; only the value 1 makes getResult produce text, and any
     * other value or null leaves the ratio column as empty strings.
     */
    private final Integer matchType;
    private List<? extends Index> data;

    public EuroIndexAdapter(Integer matchType) {
        this.matchType = matchType;
    }

    public final Integer getMatchType() {
        return matchType;
    }

    public final List<Index> getData() {
        return (List<Index>) data;
    }

    /**
     * Keeps the given list reference as is and redraws every row; passing null makes getItemCount
     * report zero rows.
     */
    public final void setData(List<? extends Index> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return FunctionKt.newBaseViewHolder(parent, R.layout.item_match_index_euro, this);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Reads the field once so the null check and the lookup use one list; getOrNull yields
        // null for a position past the end, so such a row binds nothing instead of throwing.
        List<? extends Index> data = this.data;
        if (data != null) {
            Index index = CollectionsKt.getOrNull(data, position);
            if (index != null) {
                holder.getTextView(R.id.tvFrom).setText(index.getCompanyName());

                // Odds positions 0, 1 and 2 feed tvWin, tvDraw and tvFail; a missing init or
                // real-time Index makes getEuValue return null, which is passed straight to
                // appendText.
                holder.getTextView(R.id.tvWin)
                        .setText(
                                SpannableBuilder.newInstance()
                                        .appendText(getEuValue(index.getInit(), 0))
                                        .appendText("\n")
                                        .appendText(R.dimen.sp12, R.color._878787, getEuValue(index.getRealTime(), 0))
                                        .getResult()
                        );

                holder.getTextView(R.id.tvDraw)
                        .setText(
                                SpannableBuilder.newInstance()
                                        .appendText(getEuValue(index.getInit(), 1))
                                        .appendText("\n")
                                        .appendText(R.dimen.sp12, R.color._878787, getEuValue(index.getRealTime(), 1))
                                        .getResult()
                        );

                holder.getTextView(R.id.tvFail)
                        .setText(
                                SpannableBuilder.newInstance()
                                        .appendText(getEuValue(index.getInit(), 2))
                                        .appendText("\n")
                                        .appendText(R.dimen.sp12, R.color._878787, getEuValue(index.getRealTime(), 2))
                                        .getResult()
                        );

                // Both ratio lines are computed separately, one from the initial odds and one from
                // the real-time odds.
                holder.getTextView(R.id.tvRatio)
                        .setText(
                                SpannableBuilder.newInstance()
                                        .appendText(getResult(index.getInit()))
                                        .appendText("\n")
                                        .appendText(R.dimen.sp12, R.color._878787, getResult(index.getRealTime()))
                                        .getResult()
                        )
                ;
            }
        }
    }

    // Euro odds value at the given position, or null when the index or its odds are missing
    private static String getEuValue(Index index, int position) {
        List<String> eu = index != null ? index.getEu() : null;
        return eu != null ? FunctionKt.getValue(eu, 2, position) : null;
    }

    // Parsed odds rate at the given position, 1 when missing or not a number
    private static float parseRate(List<String> eu, int position) {
        String value = eu != null ? FunctionKt.getValue(eu, 2, position) : null;
        Float rate = value != null ? StringsKt.toFloatOrNull(value) : null;
        // The fallback of 1 keeps the formula finite when values are missing: with all three
        // missing the result is 1 / (1 + 1 + 1), shown as about 33.3%.
        return rate != null ? rate : 1f;
    }

    /**
     * Computes r0·r1·r2 / (r0·r1 + r1·r2 + r0·r2), the same as 1 / (1/r0 + 1/r1 + 1/r2), and
     * formats it with toFixed to one decimal plus "%". Example: odds 2.0, 3.0 and 4.0 give 24 / (6
     * + 12 + 8) = 24/26 ≈ 0.923, shown as about 92.3%. If two rates parse as 0, the division is
     * 0/0 and NaN reaches toFixed.
     */
    public final String getResult(Index index) {
        Integer matchType = this.matchType;
        if (matchType != null
                && matchType == 1
                && index != null
        ) {
            float rate0 = parseRate(index.getEu(), 0);
            float rate1 = parseRate(index.getEu(), 1);
            float rate2 = parseRate(index.getEu(), 2);

            float sum = rate0 * rate1 + rate1 * rate2 + rate0 * rate2;

            float result = rate0 * rate1 * rate2 / sum;

            return FunctionKt.toFixed(result * 100, 1) + "%";
        }

        return "";
    }
}
