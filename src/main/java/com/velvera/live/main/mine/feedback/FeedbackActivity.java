/*
 * Runs a feedback form: the user picks one of eight category buttons, types a message and a phone
 * number, may attach one image, and submits through FeedbackViewModel. The activity is the
 * TextWatcher of both fields and enables the submit button only while both hold text. Choosing a
 * photo starts a system picker, and its result is uploaded through ChatDataSource. The returned
 * URL is kept in fileUrl, shown in a preview and sent as the image list on submit. The selected
 * category title and the uploaded URL are the state shared between these listeners.
 */
package com.velvera.live.main.mine.feedback;

import app.core.ChatDataSource;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;

import com.solrenor.im.view.CommButton;
import com.solrenor.im.view.FeedButton;
import com.solrenor.lib.http.api.been.UpLoadBean;
import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;

import util.ImageLoaderUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.Observer;

/**
 * 问题反馈
 */
public final class FeedbackActivity extends BaseStatefulActivity<FeedbackViewModel> implements TextWatcher {
    public static final Companion Companion = new Companion(null);

    public static void start(Context context) {
        Companion.start(context);
    }
    /**
     * Request code matched in onActivityResult to recognise the picker's result.
     */
    private final int REQUEST_CODE_PHOTO = 1014;
    private final List<FeedButton> titleList = new ArrayList();
    /**
     * Stays empty until a category button is clicked, so submitting without a choice sends an
     * empty title.
     */
    private String feedTitle = "";
    /**
     * Holds the last uploaded image URL; empty or null means no image is attached.
     */
    private String fileUrl = "";

    /**
     * Enablement ignores the category and the image. For example, message "hi" with an empty phone
     * disables submit, and typing any phone character enables it.
     */
    private final void checkButton() {
        String content = ((EditText)this.findViewById(R.id.etContent)).getText().toString();
        String phone = ((EditText)this.findViewById(R.id.editPhone)).getText().toString();
        ((CommButton) this.findViewById(R.id.btnSubmit)).setEnable(content.length() > 0 && phone.length() > 0);
    }

    /**
     * Radio-style selection: the clicked button is checked and every other button in titleList is
     * unchecked, and its title becomes the one submitted.
     */
    private final void select(FeedButton v) {
        this.feedTitle = v.getTitle();
        Iterator iterator = this.titleList.iterator();

        while(iterator.hasNext()) {
            FeedButton child = (FeedButton)iterator.next();
            child.setChecked(Intrinsics.areEqual(v, child));
        }

    }


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_mine_feedback);
        // All eight buttons must be in titleList before the listener loop below, since that loop
        // and select only cover what the list holds.
        List list = this.titleList;
        FeedButton v = (FeedButton)this.findViewById(R.id.feedButton1);
        list.add(v);
        list = this.titleList;
        v = (FeedButton)this.findViewById(R.id.feedButton2);
        list.add(v);
        list = this.titleList;
        v = (FeedButton)this.findViewById(R.id.feedButton3);
        list.add(v);
        list = this.titleList;
        v = (FeedButton)this.findViewById(R.id.feedButton4);
        list.add(v);
        list = this.titleList;
        v = (FeedButton)this.findViewById(R.id.feedButton5);
        list.add(v);
        list = this.titleList;
        v = (FeedButton)this.findViewById(R.id.feedButton6);
        list.add(v);
        list = this.titleList;
        v = (FeedButton)this.findViewById(R.id.feedButton7);
        list.add(v);
        list = this.titleList;
        v = (FeedButton)this.findViewById(R.id.feedButton8);
        list.add(v);
        final FeedbackActivity activity = this;
        Iterator iterator = list.iterator();

        while(iterator.hasNext()) {
            final FeedButton b = (FeedButton)iterator.next();
            // Each lambda captures its own button b, so a click selects that specific button.
            b.setOnClickListener((view)->{
                activity.select(b);
            });
        }

        ((EditText)(this.findViewById(R.id.etContent))).addTextChangedListener((TextWatcher)this);
        ((EditText)(this.findViewById(R.id.editPhone))).addTextChangedListener((TextWatcher)this);
        (this.findViewById(R.id.btnSubmit)).setOnClickListener((view)->{
            // Both fields are read at click time, not when the button was enabled.
            String content = ((EditText)activity.findViewById(R.id.etContent)).getText().toString();
            String phone = ((EditText)activity.findViewById(R.id.editPhone)).getText().toString();
            List urlList = new ArrayList();
            // TextUtils.isEmpty treats both null and "" as empty. So an absent or null upload
            // sends an empty image list, while a successful one sends a single URL.
            if(!TextUtils.isEmpty(activity.fileUrl)){
                urlList.add(activity.fileUrl);
            }
            activity.viewModel.feedback(content, phone, activity.feedTitle, urlList);

        });
        (this.findViewById(R.id.selectPhoto)).setOnClickListener((view)->{
            activity.selectPhoto();
        });
    }



    private void selectPhoto() {
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.setType("image/*");
        intent.addCategory("android.intent.category.OPENABLE");
        startActivityForResult(intent, REQUEST_CODE_PHOTO);

    }

    private void uploadFeedbackImage(Uri path) {
        // A null Observable means no upload starts and fileUrl is left as it was.
        Observable<UpLoadBean> o = ChatDataSource.getInstance().uploadFile(path);
        if(o!=null){
            o.subscribe(new Observer<UpLoadBean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // Upload errors are only printed; fileUrl keeps its previous value.
                    String s = "=========>" + (e != null ? e.toString() : null);
                    System.out.println(s);
                }

                @Override
                public void onNext(UpLoadBean upLoadBean) {
                    String s = "=========>" + (upLoadBean != null ? upLoadBean.getFileurl() : null);
                    System.out.println(s);
                    // A null bean sets fileUrl to null, which submit treats as no attachment.
                    fileUrl = upLoadBean==null?null:upLoadBean.getFileurl();
                    ImageLoaderUtils.load((ImageView) findViewById(R.id.imgFeedBack),fileUrl);
                    FunctionKt.visible((ImageView) findViewById(R.id.imgFeedBack));
                }
            });
        }
    }
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String s = "=============>"+requestCode+"======>"+requestCode;
        System.out.println(s);
        // Only the request code, a non-null result Intent and a non-null Uri are checked before
        // uploading; resultCode is not consulted.
        if (requestCode == REQUEST_CODE_PHOTO&&data!=null) {
            Uri path=data.getData();
            if(path!=null){
                uploadFeedbackImage(path);

            }
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Runs for edits in either text field, since the activity is registered as the watcher of
     * both.
     */
    public void afterTextChanged(Editable it) {
        this.checkButton();
    }

    public final String getFeedTitle() {
        return this.feedTitle;
    }

    public final String getFileUrl() {
        return fileUrl;
    }

    public final void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public final List<FeedButton> getTitleList() {
        return this.titleList;
    }

    public final void setFeedTitle(String feedTitle) {
        this.feedTitle = feedTitle;
    }


    public static final class Companion {
        public final void start(Context context) {
            // A null context is ignored and nothing is started.
            if (context != null) {
                Intent intent = new Intent(context,FeedbackActivity.class);
                context.startActivity(intent);
            }

        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
