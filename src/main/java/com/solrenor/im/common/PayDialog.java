/*
 * Collects a six-digit payment password. A row of PayPassAdapter slots shows how many digits are
 * entered, and a PayNumAdapter keypad supplies them. Each keypad tap updates both the pass
 * adapter's count and the passwordList stack, which move together. The sixth digit joins the stack
 * into a string, hands it to Callback.onPositive and dismisses the dialog. Companion.show stores
 * redNum in the arguments, and RedNumSupplier reads it lazily for the amount text.
 */
package com.solrenor.im.common;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.solrenor.im.hongbao.PayForgetPwdActivity;
import com.velvera.base.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.res2.LayoutIds;
import app.res2.ViewIds;

public final class PayDialog extends BaseDialog {

    public static final Companion Companion = new Companion();

    //1-9、空白键(10)、0、删除(11)
    private final List<Integer> valueList = new ArrayList<>();
    private final Stack<Integer> passwordList = new Stack<>();
    private final Lazy passAdapter = LazyKt.lazy(PassAdapterSupplier.INSTANCE);
    private final Lazy numAdapter = LazyKt.lazy(NumAdapterSupplier.INSTANCE);

    /**
     * Companion.show always sets redNum. Without arguments this is null, and String.valueOf then
     * shows the text null.
     */
    private final Lazy redNum = LazyKt.lazy(new RedNumSupplier());

    private Callback callback;

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getLayout() {
        return LayoutIds.dialog_pay;
    }

    @Override
    public int getMargin() {
        return 0;
    }

    private final PayPassAdapter getPassAdapter() {
        return (PayPassAdapter) passAdapter.getValue();
    }

    private final PayNumAdapter getNumAdapter() {
        return (PayNumAdapter) numAdapter.getValue();
    }

    private final Integer getRedNum() {
        return (Integer) redNum.getValue();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(ViewIds.redNumText)).setText(String.valueOf(getRedNum()));
        for (int i = 1; i < 10; i++) {
            valueList.add(i);
        }
        valueList.add(10);
        valueList.add(0);
        valueList.add(11);
        RecyclerView passListView = (RecyclerView)view.findViewById(ViewIds.passList);
        passListView.setAdapter(getPassAdapter());
        RecyclerView numListView = (RecyclerView)view.findViewById(ViewIds.numList);
        numListView.setAdapter(getNumAdapter());
        // The adapter keeps this list object itself, so getValueList and the adapter's data are
        // the same list.
        getNumAdapter().setData(valueList);
        // Only taps on the digit text or the delete icon count, and the key value is looked up by
        // position in the adapter's current data.
        getNumAdapter().setOnItemChildClickListener((v, position) -> {
                if (v.getId() == ViewIds.digit || v.getId() == ViewIds.deleteIcon) {
                    List<Integer> data = getNumAdapter().getData();
                    Integer num = data != null ? CollectionsKt.getOrNull(data, position) : null;
                    if (num != null && num == 10) {
                        // 空白键不做处理
                    } else if (num != null && num == 11) {
                        // Delete lowers the count by one but not below zero, so 0 stays 0, and
                        // pops the last digit only if there is one.
                        int pass = getPassAdapter().getNum() - 1 < 0 ? 0 : getPassAdapter().getNum() - 1;
                        getPassAdapter().setNum(pass);
                        if (passwordList.size() > 0) {
                            passwordList.pop();
                        }
                    } else {
                        // A digit raises the count and pushes onto the stack. Both start at zero,
                        // so the count equals the stack size while fewer than six digits are
                        // entered.
                        getPassAdapter().setNum(getPassAdapter().getNum() + 1);
                        if (passwordList.size() <= 6) {
                            passwordList.push(num);
                        }
                        // Iterating the Stack walks it from bottom to top, so typing 1,2,3,4,5,6
                        // yields 123456. The callback gets the password before dismiss runs.
                        if (getPassAdapter().getNum() >= 6) {
                            getPassAdapter().setNum(6);
                            String password = "";
                            for (Integer i : passwordList) {
                                password += i;
                            }
                            if (callback != null) {
                                callback.onPositive(password);
                            }
                            dismiss();
                        }
                    }
                }
        });
        TextView forgetPwdText = (TextView)view.findViewById(ViewIds.forgetPwdText);
        forgetPwdText.setOnClickListener((v) -> {
            // Opens the reset screen without closing this dialog.
            PayForgetPwdActivity.Companion.start(v.getContext());
        });

        ImageView closeIcon = (ImageView)view.findViewById(ViewIds.closeIcon);
        closeIcon.setOnClickListener(v -> {
            dismiss();
        });
    }

    /**
     * Returns the live stack, not a copy.
     */
    public final Stack<Integer> getPasswordList() {
        return passwordList;
    }

    public final List<Integer> getValueList() {
        return valueList;
    }

    public interface Callback {

        public void onPositive(String pwd);

        public void onNegative();
    }

    private final class RedNumSupplier extends Lambda<Integer> implements Function0<Integer> {
        RedNumSupplier() {
            super(0);
        }

        public final Integer invoke() {
            Bundle arguments = PayDialog.this.getArguments();
            // getInt returns 0 when the key is missing from a non-null Bundle.
            return arguments != null ? Integer.valueOf(arguments.getInt("redNum")) : null;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public final void show(Context context, int redNum, Callback callback) {
            FragmentActivity it = context instanceof FragmentActivity ? (FragmentActivity) context : null;
            if (it != null) {
                PayDialog fragment = new PayDialog();
                fragment.callback = callback;
                // The empty Bundle is set first so getArguments returns it and redNum can be put
                // into it; the callback lives on the instance, not in the Bundle.
                fragment.setArguments(new Bundle());

                Bundle arguments = fragment.getArguments();
                if (arguments != null) {
                    arguments.putInt("redNum", redNum);
                }

                fragment.setArguments(arguments);
                // Nothing is shown when context isn't a FragmentActivity.
                fragment.show(it.getSupportFragmentManager(), String.valueOf(fragment.hashCode()));
            }
        }
    }
}
