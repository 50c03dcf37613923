/*
 * Lets the user edit their nickname. The field is prefilled from the stored user info. The confirm
 * button is enabled only while the text passes a character check, and a clear button shows
 * whenever the field is not empty. The activity is its own TextWatcher, so every edit re-runs the
 * check. Confirm sends the text to ProfileViewModel.editNickName. A TRUE result shows a toast and
 * closes the screen, while any other value leaves it open.
 */
package com.velvera.live.main.mine.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;
import com.velvera.live.entity.User;
import com.velvera.live.entity.UserInfo;

public final class EditNicknameActivity extends BaseStatefulActivity<ProfileViewModel> implements TextWatcher {
    public static final Companion Companion = new Companion();

    public static void start(Context context) {
        Companion.start(context);
    }

    /**
     * Empty text fails at once. Otherwise each character is tested in turn, and the first one
     * outside the allowed set makes the whole name invalid.
     */
    private final boolean checkInput() {
        if (((EditText) findViewById(R.id.etName)).length() <= 0) {
            return false;
        }
        char[] chars = ((EditText) findViewById(R.id.etName)).getText().toString().toCharArray();
        // Allowed: Chinese characters, letters, digits, '-', '、', '【' and '】'
        for (char c : chars) {
            if (!FunctionKt.isChinese(c) && !Character.isLetterOrDigit(c) && c != '-' && c != 12289 && c != 12304 && c != 12305) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void afterTextChanged(Editable s) {
        ((TextView) findViewById(R.id.buttonConfirm)).setEnabled(checkInput());
        // The clear button depends only on length, so it shows even when the text is invalid and
        // confirm is disabled.
        if (((EditText) findViewById(R.id.etName)).length() > 0) {
            FunctionKt.visible((ImageView) findViewById(R.id.clearButton));
        } else {
            FunctionKt.gone((ImageView) findViewById(R.id.clearButton));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_nickname);
        ((EditText) findViewById(R.id.etName)).addTextChangedListener(this);
        ((ImageView) findViewById(R.id.clearButton)).setOnClickListener(it -> onClearClick(this, it));
        // The watcher is added before this setText, so the prefill triggers afterTextChanged and
        // sets the confirm and clear states. A null user info or username gives an empty field,
        // which disables confirm and hides the clear button.
        EditText editText = (EditText) findViewById(R.id.etName);
        UserInfo userInfo = User.INSTANCE.getUserInfo();
        editText.setText(userInfo != null ? userInfo.getUsername() : null);
        ((EditText) findViewById(R.id.etName)).setSelection(((EditText) findViewById(R.id.etName)).length());
        ((EditText) findViewById(R.id.etName)).requestFocus();
        ((TextView) findViewById(R.id.buttonConfirm)).setOnClickListener(it -> onConfirmClick(this, it));
        // The result arrives asynchronously through the view model's LiveData. This activity is
        // the lifecycle owner, so the observer stops once the activity is destroyed.
        this.viewModel.getEditNicknameSuccess().observe(this, success -> onEditNicknameResult(this, success));
    }

    private static final void onClearClick(EditNicknameActivity activity, View it) {
        ((EditText) activity.findViewById(R.id.etName)).setText("");
    }

    private static final void onConfirmClick(EditNicknameActivity activity, View it) {
        // The text is not checked again here, because confirm can only be clicked while checkInput
        // passed on the last edit.
        activity.viewModel.editNickName(((EditText) activity.findViewById(R.id.etName)).getText().toString());
    }

    private static final void onEditNicknameResult(EditNicknameActivity activity, Boolean success) {
        // FALSE and null are both ignored, so a failed request leaves the user on the screen to
        // try again.
        if (Boolean.TRUE.equals(success)) {
            ToastUtils.showShort(R.string.change_sucess);
            activity.finish();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public static final class Companion {
        private Companion() {
        }

        public final void start(Context context) {
            // A null context is ignored and no activity is started.
            if (context != null) {
                context.startActivity(new Intent(context, EditNicknameActivity.class));
            }
        }
    }
}
