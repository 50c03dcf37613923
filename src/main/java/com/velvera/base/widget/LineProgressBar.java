/*
 * Draws a full-width bar split between a home value and a visit value. The home part fills from
 * the left edge and the visit part from the right edge, each in proportion to its share of the
 * sum, so together they cover the whole width. Each part is painted with its own two-colour linear
 * gradient, and a thin plain strip marks the boundary between them. The setters store a value and
 * invalidate, and onDraw recomputes both widths from both fields. A single lazily built Paint is
 * shared across all draws, so its shader is cleared or replaced before each rectangle.
 */
package com.velvera.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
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
 * 主客队渐变进度条
 */
public final class LineProgressBar extends View {

  /**
   * Paint with flag 1, Paint.ANTI_ALIAS_FLAG, reused by every draw. It keeps whatever shader was
   * last set on it, which is why onDraw resets the shader.
   */
  private final Lazy paint$delegate;
  private int valueHome;
  private int valueVisit;
  /**
   * Start and end colours of the home gradient, resolved from resources on first use and cached by
   * the Lazy.
   */
  private final Lazy colorHome$delegate;
  private final Lazy colorHome1$delegate;
  /**
   * Start and end colours of the visit gradient, resolved the same way.
   */
  private final Lazy colorVisit$delegate;
  private final Lazy colorVisit1$delegate;
  /**
   * Colour used for both the background and the divider, taken from the white colour resource.
   */
  private final Lazy colorEmpty$delegate;

  private final Paint getPaint() {
    Lazy delegate = this.paint$delegate;
    return (Paint) delegate.getValue();
  }

  /**
   * Each colour getter unboxes the Integer produced by its delegate; the first call runs
   * FunctionKt.getColor.
   */
  private final int getColorHome() {
    Lazy delegate = this.colorHome$delegate;
    return ((Number) delegate.getValue()).intValue();
  }

  private final int getColorHome1() {
    Lazy delegate = this.colorHome1$delegate;
    return ((Number) delegate.getValue()).intValue();
  }

  private final int getColorVisit() {
    Lazy delegate = this.colorVisit$delegate;
    return ((Number) delegate.getValue()).intValue();
  }

  private final int getColorVisit1() {
    Lazy delegate = this.colorVisit1$delegate;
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
   * Stores the value with no clamping and requests a redraw; setValueVisit behaves the same.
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
    // Clears the visit gradient that the previous onDraw left on the shared Paint. Without this
    // step, the background fill would be shaded by that gradient instead of the flat empty colour.
    this.getPaint().setShader(null);
    this.getPaint().setColor(this.getColorEmpty());
    canvas.drawRect(0.0F, 0.0F, (float) this.getWidth(), (float) this.getHeight(), this.getPaint());
    // Integer sum of both values; the widths below are fractions of this total.
    int total = this.valueHome + this.valueVisit;
    float hometemp = (float) this.valueHome;
    float visittemp = (float) this.valueVisit;
    // The home and visit widths are shares of the full width. Example: width 300, home 2, visit 1
    // gives total 3, homewidth 200 and visitwidth 100, so home covers 0..200 and visit covers
    // 200..300.
    float homewidth = hometemp / 1.0F / (float) total * (float) this.getWidth();
    float visitwidth = visittemp / 1.0F / (float) total * (float) this.getWidth();
    // The gradient bars are drawn only when the total is positive; otherwise the plain background
    // stays in view.
    if (total > 0) {
      // The gradient runs diagonally from the top-left corner to the bottom of the home width,
      // going from colorHome to colorHome1. CLAMP extends the end colours beyond that span.
      this.getPaint()
          .setShader(
              new LinearGradient(0.0F, 0.0F, homewidth, (float) this.getHeight(), this.getColorHome(), this.getColorHome1(),
                  Shader.TileMode.CLAMP));
      canvas.drawRect(0.0F, 0.0F, homewidth, (float) this.getHeight(), this.getPaint());
      // The visit gradient spans only the visit rectangle at the right edge, going from colorVisit
      // on its left side to colorVisit1 at the view's right edge.
      this.getPaint()
          .setShader(
              new LinearGradient((float) this.getWidth() - visitwidth, 0.0F, (float) this.getWidth(), (float) this.getHeight(),
                  this.getColorVisit(), this.getColorVisit1(), Shader.TileMode.CLAMP));
      canvas.drawRect((float) this.getWidth() - visitwidth, 0.0F, (float) this.getWidth(), (float) this.getHeight(), this.getPaint());
    }

    // the divider is drawn in the plain color, not with the last gradient
    this.getPaint().setShader(null);
    // The divider is 4 pixels wide and centred on homewidth, where the home part ends. In the
    // example above it covers 198..202.
    this.getPaint().setColor(this.getColorEmpty());
    canvas.drawRect(homewidth - (float) 2, 0.0F, homewidth + (float) 2, (float) this.getHeight(), this.getPaint());
  }

  /**
   * All four constructors build the same six Lazy delegates after super. The fields are final, so
   * each constructor must assign every one of them.
   */
  public LineProgressBar(Context context) {
    super(context);
    paint$delegate = LazyKt.lazy(new Function0<Paint>() {
      public final Paint invoke() {
        return new Paint(1);
      }
    });
    colorHome$delegate = LazyKt.lazy(new Function0<Integer>() {
      public final Integer invoke() {
        return FunctionKt.getColor(com.velvera.base.R.color._03BAFF);
      }
    });
    colorHome1$delegate = LazyKt.lazy(new Function0<Integer>() {
      public final Integer invoke() {
        return FunctionKt.getColor(com.velvera.base.R.color._2E6DFF);
      }
    });
    colorVisit$delegate = LazyKt.lazy(new Function0<Integer>() {
      public final Integer invoke() {
        return FunctionKt.getColor(com.velvera.base.R.color._F57070);
      }
    });
    colorVisit1$delegate = LazyKt.lazy(new Function0<Integer>() {
      public final Integer invoke() {
        return FunctionKt.getColor(com.velvera.base.R.color._DE0913);
      }
    });
    colorEmpty$delegate = LazyKt.lazy(new Function0<Integer>() {
      public final Integer invoke() {
        return FunctionKt.getColor(com.velvera.base.R.color.white);
      }
    });
  }

  public LineProgressBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    paint$delegate = LazyKt.lazy(new Function0<Paint>() {
      public final Paint invoke() {
        return new Paint(1);
      }
    });
    colorHome$delegate = LazyKt.lazy(new Function0<Integer>() {
      public final Integer invoke() {
        return FunctionKt.getColor(com.velvera.base.R.color._03BAFF);
      }
    });
    colorHome1$delegate = LazyKt.lazy(new Function0<Integer>() {
      public final Integer invoke() {
        return FunctionKt.getColor(com.velvera.base.R.color._2E6DFF);
      }
    });
    colorVisit$delegate = LazyKt.lazy(new Function0<Integer>() {
      public final Integer invoke() {
        return FunctionKt.getColor(com.velvera.base.R.color._F57070);
      }
    });
    colorVisit1$delegate = LazyKt.lazy(new Function0<Integer>() {
      public final Integer invoke() {
        return FunctionKt.getColor(com.velvera.base.R.color._DE0913);
      }
    });
    colorEmpty$delegate = LazyKt.lazy(new Function0<Integer>() {
      public final Integer invoke() {
        return FunctionKt.getColor(com.velvera.base.R.color.white);
      }
    });
  }

  public LineProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    paint$delegate = LazyKt.lazy(new Function0<Paint>() {
      public final Paint invoke() {
        return new Paint(1);
      }
    });
    colorHome$delegate = LazyKt.lazy(new Function0<Integer>() {
      public final Integer invoke() {
        return FunctionKt.getColor(com.velvera.base.R.color._03BAFF);
      }
    });
    colorHome1$delegate = LazyKt.lazy(new Function0<Integer>() {
      public final Integer invoke() {
        return FunctionKt.getColor(com.velvera.base.R.color._2E6DFF);
      }
    });
    colorVisit$delegate = LazyKt.lazy(new Function0<Integer>() {
      public final Integer invoke() {
        return FunctionKt.getColor(com.velvera.base.R.color._F57070);
      }
    });
    colorVisit1$delegate = LazyKt.lazy(new Function0<Integer>() {
      public final Integer invoke() {
        return FunctionKt.getColor(com.velvera.base.R.color._DE0913);
      }
    });
    colorEmpty$delegate = LazyKt.lazy(new Function0<Integer>() {
      public final Integer invoke() {
        return FunctionKt.getColor(com.velvera.base.R.color.white);
      }
    });
  }

  /**
   * Calls the four-argument View constructor, which is available only from API 21, hence the
   * RequiresApi annotation.
   */
  @RequiresApi(api = VERSION_CODES.LOLLIPOP)
  public LineProgressBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    paint$delegate = LazyKt.lazy(new Function0<Paint>() {
      public final Paint invoke() {
        return new Paint(1);
      }
    });
    colorHome$delegate = LazyKt.lazy(new Function0<Integer>() {
      public final Integer invoke() {
        return FunctionKt.getColor(com.velvera.base.R.color._03BAFF);
      }
    });
    colorHome1$delegate = LazyKt.lazy(new Function0<Integer>() {
      public final Integer invoke() {
        return FunctionKt.getColor(com.velvera.base.R.color._2E6DFF);
      }
    });
    colorVisit$delegate = LazyKt.lazy(new Function0<Integer>() {
      public final Integer invoke() {
        return FunctionKt.getColor(com.velvera.base.R.color._F57070);
      }
    });
    colorVisit1$delegate = LazyKt.lazy(new Function0<Integer>() {
      public final Integer invoke() {
        return FunctionKt.getColor(com.velvera.base.R.color._DE0913);
      }
    });
    colorEmpty$delegate = LazyKt.lazy(new Function0<Integer>() {
      public final Integer invoke() {
        return FunctionKt.getColor(com.velvera.base.R.color.white);
      }
    });
  }
}
