/*
 * Compound label that inflates a layout holding three text views into itself: a title, a score and
 * a bottom line. It keeps a reference to each one. The String setters write through those
 * references and skip any that is null, so a layout without one of the ids does not crash. The
 * setTv methods swap a reference, and after that the matching String setter writes to the new view
 * instead of the inflated one.
 */
package com.velvera.live.match.analysis;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvera.live.R;

public final class AnalysisLabel extends LinearLayout {

  private TextView tvBottom;

  private TextView tvScore;

  private TextView tvTitle;

  public AnalysisLabel(Context context) {
    super(context);

    // Inflating with this as the root attaches the layout's children to this LinearLayout. The
    // returned view is therefore this itself, and the lookups below search its children.
    View view = inflate(getContext(), R.layout.layout_analysis_label, this);
    TextView textView;
    textView = (TextView)view.findViewById(R.id.tvTitle);
    this.tvTitle = textView;

    textView = (TextView)view.findViewById(R.id.tvScore);
    this.tvScore = textView;

    textView = (TextView)view.findViewById(R.id.tvBottom);
    this.tvBottom = textView;
  }

  public AnalysisLabel(Context context, AttributeSet attrs) {
    super(context, attrs);

    // Same setup as the one-argument constructor, except that the XML attributes go to the
    // superclass first.
    View view = inflate(getContext(), R.layout.layout_analysis_label, this);
    TextView textView;
    textView = (TextView)view
      .findViewById(R.id.tvTitle);
    this.tvTitle = textView;

    textView = (TextView)view
      .findViewById(R.id.tvScore);
    this.tvScore = textView;

    textView = (TextView)view
      .findViewById(R.id.tvBottom);
    this.tvBottom = textView;
  }

  public final TextView getTvBottom() {
    return this.tvBottom;
  }

  public final TextView getTvScore() {
    return this.tvScore;
  }

  public final TextView getTvTitle() {
    return this.tvTitle;
  }

  public final void setBottom(String bottom) {
    TextView textView = this.tvBottom;
    if (textView != null) {
      textView.setText(bottom);
    }

  }

  public final void setScore(String score) {
    TextView textView = this.tvScore;
    if (textView != null) {
      textView.setText(score);
    }

  }

  public final void setTitle(String title) {
    TextView textView = this.tvTitle;
    if (textView != null) {
      textView.setText(title);
    }

  }

  public final void setTvBottom(TextView tvBottom) {
    this.tvBottom = tvBottom;
  }

  public final void setTvScore(TextView tvScore) {
    this.tvScore = tvScore;
  }

  public final void setTvTitle(TextView tvTitle) {
    this.tvTitle = tvTitle;
  }
}
