/*
 * Draws a filled circle that compares a home value with a visit value. The circle is first painted
 * in the home colour, and a wedge for the visit share is drawn over it, starting at the top and
 * sweeping clockwise. When the sum of the two values is not positive, the whole circle shows the
 * empty colour instead. The setters store a value and invalidate, so onDraw recomputes the sweep
 * from both fields. One lazily created Paint is shared and recoloured before each shape, and the
 * colours are resolved from resources on first use.
 */
package com.velvera.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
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
 * 主客队数值饼图
 */
public final class PieChartView extends View {

  /**
   * Paint with flag 1, Paint.ANTI_ALIAS_FLAG, created on first access and reused for each shape.
   */
  private final Lazy paint$delegate;
  private int valueHome;
  private int valueVisit;
  /**
   * Colours are resolved through FunctionKt.getColor the first time their getter runs, and are
   * then cached.
   */
  private final Lazy colorHome$delegate;
  private final Lazy colorVisit$delegate;
  private final Lazy colorEmpty$delegate;

  private final Paint getPaint() {
    Lazy delegate = this.paint$delegate;
    return (Paint) delegate.getValue();
  }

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
   * Stores the value with no bounds check and requests a redraw; setValueVisit does the same.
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
    // The radius is half the smaller side, so the circle fits inside the view. For example, a
    // 200x120 view gives radius 60 centred at (100, 60).
    float size = (float) Math.min(this.getWidth(), this.getHeight()) / 2.0F;
    int total = this.valueHome + this.valueVisit;
    float centerX = (float) this.getWidth() / 2.0F;
    float centerY = (float) this.getHeight() / 2.0F;
    // Zero or negative totals take this branch, which also keeps the sweep calculation from
    // dividing by zero.
    if (total <= 0) {
      this.getPaint().setColor(this.getColorEmpty());
      canvas.drawCircle(centerX, centerY, size, this.getPaint());
    } else {
      // The full home-coloured disc is drawn first. The visit wedge is then painted over part of
      // it, so the remaining area shows the home share.
      this.getPaint().setColor(this.getColorHome());
      canvas.drawCircle(centerX, centerY, size, this.getPaint());
      this.getPaint().setColor(this.getColorVisit());
      // The wedge starts at -90 degrees, the top of the circle, and sweeps clockwise by the visit
      // share of 360 degrees. With useCenter set to true, the arc is closed through the centre
      // into a slice. Example: home 3, visit 1 gives 1*360/4 = 90 degrees, from the top round to
      // the right-hand side.
      canvas.drawArc(new RectF(centerX - size, centerY - size, centerX + size, centerY + size), -90.0F, (float) this.valueVisit * 360.0F / (float) total,
          true, this.getPaint());
    }

  }

  /**
   * Each constructor sets up the same four final Lazy delegates after super, so all four
   * constructors must assign them.
   */
  public PieChartView(Context context) {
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

  public PieChartView(Context context, AttributeSet attrs) {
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

  public PieChartView(Context context, AttributeSet attrs, int defStyleAttr) {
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
   * Uses the four-argument View constructor, which exists only from API 21.
   */
  @RequiresApi(api = VERSION_CODES.LOLLIPOP)
  public PieChartView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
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
}
