/*
 * Draws a horizontal bar that compares a home value with a visit value, split at the view's
 * centre. The home share grows leftwards from the middle and the visit share grows rightwards,
 * each scaled so the two together span at most the full width. Setting either value stores it and
 * invalidates the view, and onDraw then reads both fields to repaint. One lazily created Paint is
 * shared by every rectangle and recoloured before each draw, and the three colours are resolved
 * from resources on first use.
 */
package com.velvera.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build.VERSION_CODES;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.RequiresApi;

import com.velvera.base.util.FunctionKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * 主客队数值占比条形图
 */
public final class LineChartView extends View {

  /**
   * Created on the first getPaint call; flag 1 is Paint.ANTI_ALIAS_FLAG. Every draw reuses this
   * one Paint, so each draw step sets its colour first.
   */
  private final Lazy paint$delegate;
  /**
   * Home count drawn to the left of centre; the setter stores it as given, with no clamping.
   */
  private int valueHome;
  private int valueVisit;
  /**
   * Colour ints are resolved through FunctionKt.getColor only when the getter is first called,
   * normally during the first onDraw, and the Lazy then caches them.
   */
  private final Lazy colorHome$delegate;
  private final Lazy colorVisit$delegate;
  private final Lazy colorEmpty$delegate;

  /**
   * Each constructor builds the same four Lazy delegates after the super call. The fields are
   * final, so every constructor must assign all of them.
   */
  public LineChartView(Context context) {
    super(context);
    paint$delegate = LazyKt.lazy(new Function0<Paint>() {
      public final Paint invoke() {
        return new Paint(1);
      }
    });
    colorHome$delegate = LazyKt.lazy(new Function0<Integer>() {
      public final Integer invoke() {
        return FunctionKt.getColor(com.velvera.base.R.color.colorHome);
      }
    });
    colorVisit$delegate = LazyKt.lazy(new Function0<Integer>() {
      public final Integer invoke() {
        return FunctionKt.getColor(com.velvera.base.R.color.colorAway);
      }
    });
    colorEmpty$delegate = LazyKt.lazy(new Function0<Integer>() {
      public final Integer invoke() {
        return FunctionKt.getColor(com.velvera.base.R.color.colorEmpty);
      }
    });
  }

  public LineChartView(Context context, AttributeSet attrs) {
    super(context, attrs);
    paint$delegate = LazyKt.lazy(new Function0<Paint>() {
      public final Paint invoke() {
        return new Paint(1);
      }
    });
    colorHome$delegate = LazyKt.lazy(new Function0<Integer>() {
      public final Integer invoke() {
        return FunctionKt.getColor(com.velvera.base.R.color.colorHome);
      }
    });
    colorVisit$delegate = LazyKt.lazy(new Function0<Integer>() {
      public final Integer invoke() {
        return FunctionKt.getColor(com.velvera.base.R.color.colorAway);
      }
    });
    colorEmpty$delegate = LazyKt.lazy(new Function0<Integer>() {
      public final Integer invoke() {
        return FunctionKt.getColor(com.velvera.base.R.color.colorEmpty);
      }
    });
  }

  public LineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    paint$delegate = LazyKt.lazy(new Function0<Paint>() {
      public final Paint invoke() {
        return new Paint(1);
      }
    });
    colorHome$delegate = LazyKt.lazy(new Function0<Integer>() {
      public final Integer invoke() {
        return FunctionKt.getColor(com.velvera.base.R.color.colorHome);
      }
    });
    colorVisit$delegate = LazyKt.lazy(new Function0<Integer>() {
      public final Integer invoke() {
        return FunctionKt.getColor(com.velvera.base.R.color.colorAway);
      }
    });
    colorEmpty$delegate = LazyKt.lazy(new Function0<Integer>() {
      public final Integer invoke() {
        return FunctionKt.getColor(com.velvera.base.R.color.colorEmpty);
      }
    });
  }

  /**
   * Calls the four-argument View constructor, which exists only from API 21, hence the RequiresApi
   * annotation.
   */
  @RequiresApi(api = VERSION_CODES.LOLLIPOP)
  public LineChartView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    paint$delegate = LazyKt.lazy(new Function0<Paint>() {
      public final Paint invoke() {
        return new Paint(1);
      }
    });
    colorHome$delegate = LazyKt.lazy(new Function0<Integer>() {
      public final Integer invoke() {
        return FunctionKt.getColor(com.velvera.base.R.color.colorHome);
      }
    });
    colorVisit$delegate = LazyKt.lazy(new Function0<Integer>() {
      public final Integer invoke() {
        return FunctionKt.getColor(com.velvera.base.R.color.colorAway);
      }
    });
    colorEmpty$delegate = LazyKt.lazy(new Function0<Integer>() {
      public final Integer invoke() {
        return FunctionKt.getColor(com.velvera.base.R.color.colorEmpty);
      }
    });
  }

  /**
   * Unwraps the Lazy; the cast matches the Paint that the delegate's initializer returns.
   */
  private final Paint getPaint() {
    Lazy delegate = this.paint$delegate;
    return (Paint) delegate.getValue();
  }

  /**
   * Unboxes the Integer produced by the delegate's initializer into a colour int; the other colour
   * getters work the same way.
   */
  private final int getColorHome() {
    Lazy delegate = this.colorHome$delegate;
    return ((Number) delegate.getValue()).intValue();
  }

  private final int getColorVisit() {
    Lazy delegate = this.colorVisit$delegate;
    return ((Number) delegate.getValue()).intValue();
  }

  private final int getColorEmpty() {
    Lazy delegate = this.colorEmpty$delegate;
    return ((Number) delegate.getValue()).intValue();
  }

  public final int getValueHome() {
    return this.valueHome;
  }

  /**
   * Stores the value and calls invalidate so the bar is redrawn with the new proportion;
   * setValueVisit works the same way.
   */
  public final void setValueHome(int value) {
    this.valueHome = value;
    this.invalidate();
  }

  public final int getValueVisit() {
    return this.valueVisit;
  }

  public final void setValueVisit(int value) {
    this.valueVisit = value;
    this.invalidate();
  }

  @Override
  public void onDraw(Canvas canvas) {
    // Throws if a null canvas is passed, per the Kotlin non-null parameter check.
    Intrinsics.checkNotNullParameter(canvas, "canvas");
    super.onDraw(canvas);
    // The whole view is filled with the empty colour first, so any width not claimed by either
    // side shows as background.
    this.getPaint().setColor(this.getColorEmpty());
    canvas.drawRect(0.0F, 0.0F, (float) this.getWidth(), (float) this.getHeight(), this.getPaint());
    // Summed in int. When the total is zero or negative, only the background and the centre
    // divider are drawn, which also avoids dividing by zero below.
    int total = this.valueHome + this.valueVisit;
    if (total > 0) {
      float hometemp = (float) this.valueHome;
      float visittemp = (float) this.valueVisit;
      // Each side gets half the width times its share of the total. Example: width 200, home 3,
      // visit 1 gives total 4, homewidth 3/2/4*200 = 75 and visitwidth 1/2/4*200 = 25. Home then
      // fills 25..100 and visit fills 100..125.
      float homewidth = hometemp / 2.0F / (float) total * (float) this.getWidth();
      this.getPaint().setColor(this.getColorHome());
      // The home rectangle ends exactly at the centre line and extends left by homewidth.
      canvas.drawRect((float) this.getWidth() / 2.0F - homewidth, 0.0F, (float) this.getWidth() / 2.0F, (float) this.getHeight(), this.getPaint());
      float visitwidth = visittemp / 2.0F / (float) total * (float) this.getWidth();
      this.getPaint().setColor(this.getColorVisit());
      // The visit rectangle starts at the centre line and extends right by visitwidth.
      canvas.drawRect((float) this.getWidth() / 2.0F, 0.0F, (float) this.getWidth() / 2.0F + visitwidth, (float) this.getHeight(), this.getPaint());
    }

    // Drawn last so that a 4-pixel strip in the empty colour, centre ±2, sits on top of both bars
    // and separates them.
    this.getPaint().setColor(this.getColorEmpty());
    canvas.drawRect((float) this.getWidth() / 2.0F - (float) 2, 0.0F, (float) this.getWidth() / 2.0F + (float) 2, (float) this.getHeight(), this.getPaint());
  }
}
