/*
 * Shows a BaseDialog that displays a stored group value and copies it to the clipboard when the
 * copy view is tapped. setQQ stores the value in Config under KEY_QQ_GROUP and falls back to a
 * default when the input is empty. getQQ reads the value back, or an empty string when nothing was
 * stored. The displayed text and the copy action both call getQQ at the moment they run.
 */
package com.velvera.base.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.velvera.base.R;
import com.velvera.base.util.App;
import com.blankj.utilcode.util.ClipboardUtils;
import com.velvera.base.util.Config;

public class FeedbackDialog extends BaseDialog implements View.OnClickListener {


    private static final String KEY_QQ_GROUP = "KEY_QQ_GROUP";


    /**
     * Does nothing unless the context is a FragmentActivity, because showing needs its support
     * fragment manager.
     */
    public static void show(Context context) {
        if (context instanceof FragmentActivity) {
            new FeedbackDialog().show(((FragmentActivity) context).getSupportFragmentManager(), FeedbackDialog.class.getSimpleName());
        }
    }

    public static void setQQ(String qq,String defaultQQ) {
        // A null or empty qq stores defaultQQ instead; e.g. setQQ("", "123") stores "123".
        Config.putString(KEY_QQ_GROUP, TextUtils.isEmpty(qq) ? defaultQQ : qq);
    }

    public static String getQQ() {
        return Config.getString(KEY_QQ_GROUP,"");
    }


    @Override
    public int getLayout() {
        return R.layout.dialog_feedback;
    }

    @Override
    public int getMargin() {
        // BaseDialog.getWidth subtracts this margin on both sides of the display width.
        return App.getApplicationContext().getResources().getDimensionPixelSize(R.dimen.dp60);
    }

    @Override
    public void onClick(View v) {
        // Copies the value, shows a short confirmation toast, then closes; clicks on any other id
        // are ignored.
        if (v.getId() == R.id.tv_copy) {
            ClipboardUtils.copyText(getQQ());
            ToastUtils.showShort(R.string.groupIdCopy);
            dismiss();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        view.findViewById(R.id.tv_copy).setOnClickListener(this);
        TextView tvQQ = view.findViewById(R.id.tv_qq);
        tvQQ.setText(getString(R.string.feedback_qq, getQQ()));
    }

}
