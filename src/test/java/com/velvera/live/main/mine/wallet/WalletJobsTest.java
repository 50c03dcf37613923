/*
 * Each test logs in a fresh account, goes from the Mine tab into the wallet or the profile, drives
 * one flow, and checks both the screen and the server's own records. wallet() is the shared entry
 * for the wallet tests: it creates the LiveApi, which tearDown closes, and waits for the task
 * list. The verification test logs in by itself instead. The helpers read the balance straight
 * from the server, find a task row's button by the row's text, read toasts shown in either form,
 * and fill forms by position under their submit button.
 */
package com.velvera.live.main.mine.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.velvera.live.LiveApi;
import com.velvera.live.R;
import com.velvera.live.api.GlobalViewModel;
import com.velvera.live.main.HomeActivity;
import com.velvera.live.main.mine.FromMine;
import com.velvera.live.main.mine.MineScreens;
import com.velvera.live.main.mine.wallet.bill.BillActivity;
import com.velvera.live.main.mine.wallet.withdraw.WithdrawActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import androidx.appcompat.app.AlertDialog;
import com.velvera.live.Flow;
import com.velvera.live.main.mine.MineActivity;
import com.velvera.live.main.mine.profile.ProfileActivity;
import com.velvera.live.main.mine.verify.VerifyActivity;

/** W1, W2, W8, W6 and W7: the wallet and the profile reached from the Mine tab, against the live API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {
    private LiveApi api;

    @After
    public void tearDown() {
        api.close();
    }

    /**
     * This also assigns the api field that tearDown closes; the wait for the share task row
     * ensures the task list has loaded before callers look up its buttons.
     */
    private ActivityController<WalletActivity> wallet() throws Exception {
        api = new LiveApi();
        api.login("13800000007");
        HomeActivity home = FromMine.mineTab();
        ActivityController<WalletActivity> wallet = FromMine.tap(home, home.findViewById(R.id.wallet), WalletActivity.class);
        RecyclerView list = wallet.get().findViewById(R.id.recycler_view);
        LiveApi.idleUntil(() -> MineScreens.texts(list, R.id.tvName).contains("Share the app"));
        return wallet;
    }

    private int balance() throws Exception {
        // Reads the balance from the server, not from the screen, so the two can be compared.
        return api.get("/app/encryptionShowCustomer?&").getAsJsonObject("data").get("balance").getAsInt();
    }

    private static View taskButton(RecyclerView list, String task) {
        // Called only to lay the list out, so getChildCount counts the bound rows.
        MineScreens.texts(list, R.id.tvName);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Returns the button of the matching row, so each task gets its own button, not the
            // first button in the list.
            if (FromMine.withText(row, task) != null) return row.findViewById(R.id.button);
        }
        // The failure names the task that no drawn row showed.
        throw new AssertionError("no task " + task);
    }

    @Test
    public void sharingCompletesTheShareTaskItsRewardIsClaimedAndBilled() throws Exception {
        ActivityController<WalletActivity> wallet = wallet();
        RecyclerView list = wallet.get().findViewById(R.id.recycler_view);
        int before = balance();
        // Waits until the shared view model holds a share config, before the share tap relies on
        // it.
        LiveApi.idleUntil(() -> GlobalViewModel.INSTANCE.getShareConfig().getValue() != null);

        taskButton(list, "Share the app").performClick(); // W8: the share sheet covers the wallet
        // Pausing and stopping plays the wallet being covered; the end-task request is awaited
        // while it is stopped.
        wallet.pause().stop();
        LiveApi.idleUntil(() -> api.last("/app/encryptionTaskEnd") != null);
        // Task 4 is the one the share completes.
        assertEquals("4", Uri.parse(api.last("/app/encryptionTaskEnd")).getQueryParameter("task_id"));
        // Bringing the wallet back lets it refresh, after which the share row's button must read
        // the reward string.
        wallet.restart().start().resume();
        LiveApi.idleUntil(() -> wallet.get().getString(R.string.reward).contentEquals(
                ((android.widget.TextView) taskButton(list, "Share the app")).getText()));

        taskButton(list, "Share the app").performClick(); // W1: claim
        LiveApi.idleUntil(() -> api.last("/app/encryptionReceiveTask") != null);
        // For example, with a balance of 100 before the claim, this waits for "120" among the coin
        // texts; the server balance and the first coin text must then both be 120.
        LiveApi.idleUntil(() -> MineScreens.texts(list, R.id.tvMyBallCoin).contains(String.valueOf(before + 20)));
        assertEquals(before + 20, balance());
        assertEquals(String.valueOf(before + 20), MineScreens.texts(list, R.id.tvMyBallCoin).get(0));

        // The bill entry is found by its shown string, as it is not looked up by id.
        BillActivity bills = FromMine.tap(wallet.get(), FromMine.withText(wallet.get().getWindow().getDecorView(),
                wallet.get().getString(R.string.bill)), BillActivity.class).get(); // W2
        RecyclerView billList = bills.findViewById(R.id.recycler_view);
        LiveApi.idleUntil(() -> MineScreens.texts(billList, R.id.tvTitle).contains("Task: Share the app"));
        // The reward appears in the bill with two decimals, so 20 shows as "20.00".
        assertTrue(MineScreens.texts(billList, R.id.tvAmount).contains("20.00"));
    }

    /** The text of the last toast (ToastUtils shows it in a view of its own). */
    private static String toast() {
        // Prefers the message TextView inside the toast's own view; it falls back to the shadow's
        // text for a plain toast, and returns that as well when no toast was shown.
        android.widget.Toast shown = ShadowToast.getLatestToast();
        View message = shown == null || shown.getView() == null ? null : shown.getView().findViewById(android.R.id.message);
        return message instanceof android.widget.TextView ? ((android.widget.TextView) message).getText().toString()
                : ShadowToast.getTextOfLatestToast();
    }

    /** Types into the form's fields (the EditTexts after the first row, in order) and taps the button with this text. */
    private static void submit(android.app.Activity form, String button, String... values) {
        View submit = FromMine.withText(form.getWindow().getDecorView(), button);
        // The submit button must share a LinearLayout with the fields; child 0 is the first row,
        // so value i goes into child i + 1, and three values fill children 1, 2 and 3.
        LinearLayout fields = (LinearLayout) submit.getParent();
        for (int i = 0; i < values.length; i++) ((EditText) fields.getChildAt(i + 1)).setText(values[i]);
        submit.performClick();
    }

    @Test
    public void aWithdrawalToACardIsSentAndTheServersAnswerShown() throws Exception {
        ActivityController<WalletActivity> wallet = wallet();
        RecyclerView list = wallet.get().findViewById(R.id.recycler_view);
        // The withdraw button sits inside the list, which wallet() has already laid out, so it can
        // be found there.
        WithdrawActivity withdraw = FromMine.tap(wallet.get(), list.findViewById(R.id.buttonWithdraw), WithdrawActivity.class).get();
        // The three values fill the card number, the bank and the account name, in that order.
        submit(withdraw, "提交", "6222000011112222", "City Bank", "Pat Doe"); // W6
        // Waits for the server's refusal to arrive as a toast before the request is read.
        LiveApi.idleUntil(() -> "Withdrawal is not available".equals(toast()));

        // Checks that the card number and the account name went out as id_card and account_name.
        Uri sent = Uri.parse(api.last("/app/encryptionCustomerWithdrawal"));
        assertEquals("6222000011112222", sent.getQueryParameter("id_card"));
        assertEquals("Pat Doe", sent.getQueryParameter("account_name"));
        assertEquals("Withdrawal is not available", toast()); // the stand-in never pays
    }

    @Test
    public void theRealNameIsVerifiedWithAnSmsCodeFromTheProfile() throws Exception {
        api = new LiveApi();
        String phone = "13800000008";
        api.login(phone);
        HomeActivity home = FromMine.mineTab();
        MineActivity mine = FromMine.tap(home, home.findViewById(R.id.sign), MineActivity.class).get();
        ProfileActivity profile = FromMine.tap(mine, mine.findViewById(R.id.buttonLogin), ProfileActivity.class).get();
        // Waits until the shared view model holds the user info, before the verify tap.
        LiveApi.idleUntil(() -> GlobalViewModel.INSTANCE.getUserInfo().getValue() != null);
        profile.findViewById(R.id.buttonVerify).performClick(); // W7
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Flow.idle();
        VerifyActivity verify = Flow.next(VerifyActivity.class);
        FromMine.withText(verify.getWindow().getDecorView(), "获取验证码").performClick();
        // Waits for the second send-code request, so the code from this tap exists on the server
        // before lastCode reads it.
        LiveApi.idleUntil(() -> api.requested("/app/encryptionSendCode").size() == 2);
        // The name, the id number and the server's latest code for this phone fill the three
        // fields in order.
        submit(verify, "提交", "Pat Doe", "110101199001011234", api.server.lastCode(phone));
        // The screen finishes after a successful submit, which is the signal to check the result.
        LiveApi.idleUntil(() -> verify.isFinishing());

        assertEquals("认证成功", toast());
        // A real_status of 1 from the server shows that the verification was stored, not only
        // reported in the toast.
        assertEquals(1, api.get("/app/encryptionShowCustomer?&").getAsJsonObject("data").get("real_status").getAsInt());
    }
}
