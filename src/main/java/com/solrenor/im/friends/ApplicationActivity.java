/*
 * Shows the pending friend applications and a list of recommended anchors, and lets the user
 * accept an application or scan a QR code. The application list reaches the adapter from three
 * places: the app-wide application LiveData, the sticky ApplyFriendEvent, and onApplyHandleEvent,
 * which rewrites it after an accept. EventBus registration lasts from onResume to onPause, and
 * each resume also asks ChatDataSource for a fresh list. Scanning goes from startQrCode to
 * CaptureActivity, then onActivityResult and barcodeReceived, which either parses a JSON
 * ScanResult for handlerContent or hands a link to ChatDataSource or the web view.
 */
package com.solrenor.im.friends;

import app.core.ChatDataSource;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.solrenor.im.IMApp;
import com.solrenor.im.R;
import com.solrenor.im.conversion.AddFriendActivity;
import com.solrenor.im.detail.MemberDetailActivity;
import com.solrenor.lib.activity.WebActivity;
import com.solrenor.lib.data.ScanResult;
import com.solrenor.lib.data.UserData;
import com.solrenor.lib.entity.FriendApply;
import com.solrenor.lib.event.ApplyFriendEvent;
import com.solrenor.lib.event.ApplyHandleEvent;
import com.solrenor.lib.event.ScanEvent;
import com.solrenor.lib.http.api.been.UserInfo;
import com.solrenor.lib.utils.TimeUtil;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.zxing.activity.CaptureActivity;
import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.util.FunctionKt;
import com.velvera.base.vm.DefaultViewModel;

import util.ToastUtils2;
import util.UrlUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public final class ApplicationActivity extends BaseStatefulActivity<DefaultViewModel> {

    public static final Companion Companion = new Companion();
    /**
     * Lazy, so the view is looked up on first use; that first use comes after setContentView in
     * onCreate, otherwise findViewById would find nothing.
     */
    private final Lazy recyclerView = LazyKt.lazy(() -> (RecyclerView) findViewById(R.id.recyclerView));
    private final Lazy adapter = LazyKt.lazy(() -> new ApplicationAdapter());
    private final Lazy anchorAdapter = LazyKt.lazy(() -> new ApplicationAnchorAdapter());
    /**
     * Only this code is matched in onActivityResult; the two permission codes are just tags on the
     * permission prompts.
     */
    private final int REQ_QR_CODE = 11002;
    private final int REQ_PERM_CAMERA = 11003;
    private final int REQ_PERM_EXTERNAL_STORAGE = 11004;
    /**
     * Extra key under which the scanner's result string is read back in onActivityResult.
     */
    private final String INTENT_EXTRA_KEY_QR_SCAN = "qr_scan_result";

    private final void accept(FriendApply friendApply) {
        // Accepting is handle type 1 in the call to handleFriendApply.
        handleApply(1, friendApply);
    }

    // Links carrying key=freelan with a known type are handled in the app, other links open in the web view.
    private final void barcodeReceived(String s) {
        // A null or empty scan result ends in the scan_result_empty toast at the bottom.
        if (s != null && s.length() != 0) {
            // Text that is not an http or https link is treated as a JSON ScanResult.
            if (!s.startsWith("https://") && !s.startsWith("http://")) {
                ScanResult result;
                try {
                    result = new Gson().fromJson(s, ScanResult.class);
                } catch (JsonParseException e) {
                    result = null;
                }
                // Both a JSON parse failure and a null parse result end here with the unsupported
                // toast.
                if (result == null) {
                    ToastUtils2.showToast(R.string.qrcode_unsupported);
                    return;
                }
                handlerContent(result);
            } else {
                // A link is handled in the app only when its key parameter is exactly freelan.
                if ("freelan".equals(UrlUtil.getParam(s, "key"))) {
                    String type = UrlUtil.getParam(s, "type");
                    // A freelan link with a missing or non-numeric type is treated as an
                    // unknown type.
                    int parseInt;
                    try {
                        parseInt = Integer.parseInt(type);
                    } catch (NumberFormatException e) {
                        parseInt = 0;
                    }
                    // Only types 1, 2, 3 and 5 go to resolveQrCode; a freelan link with type 4
                    // falls through and opens in the web view.
                    if (parseInt == 1 || parseInt == 2 || parseInt == 3 || parseInt == 5) {
                        ChatDataSource.getInstance().resolveQrCode(s);
                        return;
                    }
                }
                WebActivity.start(this, s, true);
            }
            return;
        }
        ToastUtils2.showToast(R.string.scan_result_empty);
    }

    private final ApplicationAdapter getAdapter() {
        return (ApplicationAdapter) this.adapter.getValue();
    }

    private final ApplicationAnchorAdapter getAnchorAdapter() {
        return (ApplicationAnchorAdapter) this.anchorAdapter.getValue();
    }

    private final RecyclerView getRecyclerView() {
        return (RecyclerView) this.recyclerView.getValue();
    }

	/**
	 * The value passed in is forwarded unchanged to handleFriendApply together with the applicant's
	 * uid.
	 */
	private void handleApply(final int v, FriendApply item) {
		ChatDataSource.getInstance().handleFriendApply(item.getUid(), v);
	}

    private void handlerContent(ScanResult s) {
        // ScanResults whose key is not freelan are ignored without any toast.
        if ("freelan".equals(s.getKey())) {
            if (s.getType() == 1) {
                // Type 1 opens the member page by uid and phone number, with fid 0; type 6 below
                // opens it by fid alone.
                MemberDetailActivity.Companion.start(this, (long) s.getUid(), 0L, s.getPhonenum());
            } else if (s.getType() == 6) {
                MemberDetailActivity.Companion.start(this, 0L, s.getFid(), "");
            } else if (s.getType() == 3) {
                // The current time divided by 1000 must not exceed getExpiretm(): with expiretm
                // 1000, a quotient of 1000 still opens the join screen, and 1001 shows the expired
                // toast.
                if (TimeUtil.getCurrentTime() / 1000 > s.getExpiretm()) {
                    ToastUtils2.showToast(R.string.qrcode_expired);
                } else {
                    GroupJoinConfirmActivity.Companion.start(this, Long.valueOf((long) s.getGroupkey()), s.getExpiretm(), s.getVerify(), s.getUid(), s.getType());
                }
            } else if (s.getType() == 5) { // PC login authorization
                AuthScanLoginActivity.Companion.start(this, s.getPcflow(), s.getExpiretm(), s.getPckey());
            } else {
                // Only types 1, 3, 5 and 6 are handled; a JSON code of type 2 lands here even
                // though a type 2 link is resolved.
                ToastUtils2.showToast(R.string.qrcode_unsupported);
            }
        }
    }

    private static void onQrCodeMenuClick(ApplicationActivity applicationActivity, View view) {
        applicationActivity.startQrCode();
    }

    private static void onApplyItemChildClick(ApplicationActivity applicationActivity, View view, int position) {
        List<FriendApply> data = applicationActivity.getAdapter().getData();
        if (data != null) {
            // The position is range-checked, so a click on a stale or out-of-range row does
            // nothing.
            FriendApply apply = position >= 0 && position < data.size() ? data.get(position) : null;
            // Only the accept button on a row acts; clicks on other child views are ignored.
            if (apply != null && view.getId() == R.id.btnAccept) {
                applicationActivity.accept(apply);
            }
        }
    }

    private static void onApplicationChanged(ApplicationActivity applicationActivity, List list) {
        // Each LiveData update replaces the whole list shown in the adapter.
        applicationActivity.getAdapter().setData(list);
    }

    private static void onSearchFriendsClick(View view) {
        AddFriendActivity.Companion.start(view.getContext());
    }

    private static void onRecommAnchorChanged(ApplicationActivity applicationActivity, List list) {
        applicationActivity.getAnchorAdapter().setData(list);
        // The recommended section is hidden while the list is empty and shown as soon as it has
        // items; onDataChanged runs after setData so the adapter works on the new list.
        if (list.isEmpty() == true) {
            FunctionKt.gone((LinearLayout) applicationActivity.findViewById(R.id.layout_recomm));
        } else {
            FunctionKt.visible((LinearLayout) applicationActivity.findViewById(R.id.layout_recomm));
        }
        applicationActivity.getAnchorAdapter().onDataChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Bundle bundle;
        super.onActivityResult(requestCode, resultCode, intent);
        // -1 is Activity.RESULT_OK, so a cancelled scan is dropped.
        if (requestCode == this.REQ_QR_CODE && resultCode == -1) {
            if (intent != null) {
                bundle = intent.getExtras();
            } else {
                bundle = null;
            }
            String string = bundle.getString(this.INTENT_EXTRA_KEY_QR_SCAN);
            barcodeReceived(string);
        }
    }

    /**
     * Sticky, so registering in onResume at once delivers the most recent ApplyFriendEvent posted
     * before this screen existed.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public final void onApplyFriendListEvent(ApplyFriendEvent applyFriendEvent) {
        getAdapter().setData(applyFriendEvent.applyList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onApplyHandleEvent(ApplyHandleEvent applyHandleEvent) {
        // Ends the loading state for the handled application.
        hideLoading();
        // Builds a new list with every item copied over in order, and only items whose uid matches
        // the event get the new apply state.
        ArrayList arrayList = new ArrayList();
        List<FriendApply> data = getAdapter().getData();
        if (data != null) {
            Iterator<FriendApply> it = data.iterator();
            while (it.hasNext()) {
                FriendApply next = it.next();
                if (next.getUid() == applyHandleEvent.uid) {
                    next.setApplyState(applyHandleEvent.handleType);
                }
                arrayList.add(next);
            }
        }
        getAdapter().setData(arrayList);
        IMApp app = IMApp.INSTANCE;
        // Each handled application lowers the unread count by one, never below zero.
        if (app.getApplicationUnreadCount() > 0) {
            app.setApplicationUnreadCount(app.getApplicationUnreadCount() - 1);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView((int) R.layout.activity_application);
        getTitleBar().addIconMenu(R.drawable.ic_qrcode_icon, R.dimen.dp_10, R.dimen.title_menu_margin, view -> onQrCodeMenuClick(this, view));
        getAdapter().setOnItemChildClickListener((view, position) -> onApplyItemChildClick(this, view, position));
        getRecyclerView().setAdapter(getAdapter());
        IMApp.INSTANCE.getApplication().observe(this, list -> onApplicationChanged(this, list));
        ((LinearLayout) findViewById(R.id.searchfriends)).setOnClickListener(view -> onSearchFriendsClick(view));
        TextView textView = (TextView) findViewById(R.id.fim_id);
        StringBuilder sb2 = new StringBuilder();
        sb2.append(getString(R.string.my_fim_id));
        // Full-width colon between the label and the id.
        sb2.append('\uff1a');
        UserInfo user = UserData.INSTANCE.getUser();
        // When getUser() returns null, append receives null and the label ends in the text "null".
        sb2.append(user != null ? Integer.valueOf(user.getFid()) : null);
        textView.setText(sb2.toString());
        // Hidden at start; onRecommAnchorChanged shows it once a non-empty list arrives.
        FunctionKt.gone((LinearLayout) findViewById(R.id.layout_recomm));
        ((RecyclerView) findViewById(R.id.recycler)).setAdapter(getAnchorAdapter());
        // Bound to this activity's lifecycle, so updates stop when the activity is destroyed.
        IMApp.INSTANCE.getRecommAnchor().observe(this, list -> onRecommAnchorChanged(this, list));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here means ApplyHandleEvent and ScanEvent are only received while the
        // screen is in the foreground.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onQRCodeEvent(ScanEvent scanEvent) {
        // Result 0 means a parsed ScanResult to act on; any other value only shows an error toast.
        if (scanEvent.result == 0) {
            handlerContent(scanEvent.scanResult);
            return;
        }
        ToastUtils2.showErrorToast(R.string.scan_failed);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers before requesting the list, so the reply can be received here.
        EventBus.getDefault().register(this);
        ChatDataSource.getInstance().requestFriendApplyList();
    }

    private final void startQrCode() {
        // 0 is PERMISSION_GRANTED; one tap requests at most one missing permission, camera first,
        // and the scanner opens only when both are already granted.
        if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") != 0) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA"}, this.REQ_PERM_CAMERA);
        } else if (ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") != 0) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, this.REQ_PERM_EXTERNAL_STORAGE);
        } else {
            startActivityForResult(new Intent(this, CaptureActivity.class), this.REQ_QR_CODE);
        }
    }

    public static void start(Context context) {
        Companion.start(context);
    }

    public static final class Companion {
        private Companion() {
        }

        public final void start(Context context) {
            // A null context is ignored, and nothing is started.
            if (context != null) {
                context.startActivity(new Intent(context, ApplicationActivity.class));
            }
        }
    }
}
