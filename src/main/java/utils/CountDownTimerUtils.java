/*
 * Subclasses CountDownTimer so that the framework's ticks drive a TextView. Each tick disables the
 * view and writes the remaining whole seconds, and onFinish restores the text captured at
 * construction.
 */
package utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.util.Locale;

/**
 * Counts down on a "get code" button: while counting the button is disabled and shows the
 * seconds left; at the end it gets its own text back and is enabled again.
 */
public class CountDownTimerUtils extends CountDownTimer {

    private final TextView textView;
    private final CharSequence originalText;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.originalText = textView.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setEnabled(false);
        // Rounds up, so 59001 ms left shows "60s" and 1 ms shows "1s" rather than "0s".
        textView.setText(String.format(Locale.US, "%ds", (millisUntilFinished + 999) / 1000));
    }

    @Override
    public void onFinish() {
        textView.setText(originalText);
        textView.setEnabled(true);
    }

}
