/*
 * RecyclerView adapter that shows a list of AnalysisBqcData as rows of seven cells: three home
 * values, a key and three away values, each turned into text with String.valueOf. The list is held
 * as given and replaced as a whole through setData. A null list means no rows.
 */
package com.velvera.live.match.analysis.basketball;

import android.view.ViewGroup;

import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.adapter.BaseAdapter.BaseViewHolder;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;
import com.velvera.live.entity.AnalysisBqcData;

import color.ColorResolver;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class AnalysisBqcAdapter extends BaseAdapter<BaseViewHolder> {

  private List<AnalysisBqcData> data;

  public final List<AnalysisBqcData> getData() {
    return this.data;
  }

  @Override
  public int getItemCount() {
    // A null list counts as zero rows rather than failing.
    List<AnalysisBqcData> count = this.data;
    return count != null ? count.size() : 0;
  }

  @Override
  public void onBindViewHolder(BaseViewHolder holder, int position) {
    List<AnalysisBqcData> dList = this.data;
    AnalysisBqcData data;
    // getOrNull returns null for a position outside the list, and then the row keeps whatever it
    // showed before. Even positions get white and odd ones _F9FAFC, so rows 0, 1 and 2 read white,
    // tinted, white.
    if (dList != null && (data = CollectionsKt.getOrNull(dList, position)) != null) {
      holder.getTextView(R.id.tvHome1).setText(String.valueOf(data.getHome1()));
      holder.getTextView(R.id.tvHome2).setText(String.valueOf(data.getHome2()));
      holder.getTextView(R.id.tvHome3).setText(String.valueOf(data.getHome3()));
      holder.getTextView(R.id.tvKey).setText(String.valueOf(data.getKey()));
      holder.getTextView(R.id.tvAway1).setText(String.valueOf(data.getAway1()));
      holder.getTextView(R.id.tvAway2).setText(String.valueOf(data.getAway2()));
      holder.getTextView(R.id.tvAway3).setText(String.valueOf(data.getAway3()));
      // Alternate row background colours
      holder.getView(R.id.container).setBackgroundColor(
        ColorResolver.getColor(position % 2 == 0 ? R.color.white : R.color._F9FAFC));
    }

  }

  @Override
  public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return FunctionKt.newBaseViewHolder(parent, R.layout.item_match_basketball_analysis_qbc, this);
  }

  /**
   * Stores the reference without copying it, then calls BaseAdapter's onDataChanged.
   */
  public final void setData(List<AnalysisBqcData> data) {
    this.data = data;
    this.onDataChanged();
  }
}
