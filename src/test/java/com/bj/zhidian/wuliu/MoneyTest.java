/*
 * Drives the driver's money screens under Robolectric against canned server replies, and checks
 * both what each screen shows and what it sends. The screens covered are the wallet, bank-card
 * binding, the settle and waybill lists, withdrawal and the performance figures. The @Before
 * method logs in a driver with all three settlement accounts and a known name and ID. Each test
 * then registers the replies its screen needs with answer before calling open. Each test asserts
 * on view text, on toasts and on the bodies of recorded requests fetched by path through requests.
 * Asynchronous loading is handled by waitFor, and tests call layOut before asserting that a view
 * is tappable.
 */
package com.bj.zhidian.wuliu;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bj.zhidian.wuliu.activity.JieSuanActiviry;
import com.bj.zhidian.wuliu.activity.JieSuanListActiviry;
import com.bj.zhidian.wuliu.activity.MyYejiActivity;
import com.bj.zhidian.wuliu.activity.SupportBankActivity;
import com.bj.zhidian.wuliu.activity.TiXianNewActivity;
import com.bj.zhidian.wuliu.activity.WalletActivity;
import com.bj.zhidian.wuliu.database.UserOpercation;
import com.bj.zhidian.wuliu.dialog.OrderExDialog;
import com.lee.pullrefresh.ui.PullToRefreshListView;
import com.squareup.picasso.PicassoProvider;
import com.torsanix.model.StringsUtils;
import com.torsanix.ui.ClearEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.util.Arrays;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Money: the wallet and its cards, binding a bank card, settling and withdrawing, and
 * the performance figures. Amounts are shown as the server sends them. HomeTest reaches the wallet
 * from the drawer's 我的钱包 row; these tests start from the intent that row sends.
 */
@RunWith(RobolectricTestRunner.class)
public class MoneyTest extends AppTestBase {

    /**
     * One bound 招商银行 card and a balance of 356.78. A non-empty userAccountInfo makes the wallet
     * show its account cards; the binding test answers an empty list instead and gets the bind
     * form. The wallet, settle and withdraw tests reuse this reply.
     */
    private static final String BANK = "{\"status\":1,\"result\":{\"imgUrl\":\"u1\",\"surplus\":\"356.78\",\"userAccountInfo\":"
            + "[{\"companyContent\":\"1\",\"backName\":\"招商银行\",\"backCode\":\"CMB\",\"bankCardNumber\":\"6225880012345678\"}]}}";

    /** A driver holding all three settlement accounts: 众包 (1), 同城 (2), 专线 (3). */
    @Before
    public void driverWithThreeAccounts() {
        // Every test in this class starts from this logged-in number.
        loggedIn("13800000001");
        // Auth types 1, 2 and 3 are the three accounts whose cards the wallet test expects as
        // wallet_item_0 to wallet_item_2.
        UserOpercation.getInstance().setCacheListWithKey("USER_AUTH_TYPE", Arrays.asList("1", "2", "3"));
        Robolectric.setupContentProvider(PicassoProvider.class); // the bank logos load through Picasso
        // The binding test relies on this profile: the name is shown, the ID-card field stays
        // hidden, and the ID is sent with the card number.
        answer("user/getInfo", "{\"status\":1,\"result\":{\"name\":\"张师傅\",\"idCard\":\"110101199001011234\"}}");
    }

    /**
     * Registers the three wallet replies and opens the wallet. It returns only once all cards
     * exist and the settle day has been requested and written into the 众包 card.
     */
    private WalletActivity openWallet() throws InterruptedException {
        answer("account/getBankInfo", BANK);
        answer("qishi/getAccountInfo", "{\"status\":1,\"result\":{\"settledPrice\":\"1200.50\",\"canToSettlePrice\":\"0.30\"}}");
        // The settle day 20 returns as the "day" extra when 众包 settling is tapped, and as the
        // second argument of getDate in the card's time text.
        answer("account/getSettleDay", "{\"status\":1,\"result\":20}");
        WalletActivity wallet = open(WalletActivity.class, new Intent());
        // Three conditions are checked because the cards, the settle-day request and the time text
        // each arrive on their own. Waiting for only one of them could let later assertions read
        // empty views.
        waitFor(() -> wallet.findViewById(R.id.wallet_item_2) != null && !requests("getSettleDay").isEmpty()
                && !text(wallet.findViewById(R.id.wallet_item_0), R.id.tc_tv_time).isEmpty());
        // A layout pass is done here so the cards have a size when assertTappable checks the
        // buttons.
        layOut(wallet.getWindow().getDecorView());
        return wallet;
    }

    /**
     * Reads the text of the view with this id under root; the cast fails if that id is not a
     * TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** One card per account with the figures as sent, and the settle day under the 众包 card. */
    @Test
    public void walletShowsEachAccountAsSentWithTheSettleDay() throws Exception {
        WalletActivity wallet = openWallet();
        assertEquals("我的钱包", text(wallet.getWindow().getDecorView(), R.id.title));
        View zb = wallet.findViewById(R.id.wallet_item_0);
        assertEquals("众包结算账户", text(zb, R.id.tc_tv_account));
        assertEquals("1200.50", text(zb, R.id.tc_tv_settled_price));
        assertEquals("0.30", text(zb, R.id.tc_tv_can_settle_price));
        assertEquals("同城结算账户", text(wallet.findViewById(R.id.wallet_item_1), R.id.tc_tv_account));
        assertEquals("专线结算账户", text(wallet.findViewById(R.id.wallet_item_2), R.id.tc_tv_account));
        // Each of the other two accounts asks its own module's account info exactly once: short
        // for 同城 and truck for 专线.
        assertEquals(1, requests("account/short/getAccountInfo").size());
        assertEquals(1, requests("account/truck/getAccountInfo").size());
        // The expected text is built by the same StringsUtils.getDate call with the settle day 20.
        // So this checks that the card uses that helper and that day, not a fixed date.
        assertEquals("结算日" + StringsUtils.getDate(1, 20), text(zb, R.id.tc_tv_time));
        // a month before January is December, as in getDate1
        assertEquals("12/10-12/15", StringsUtils.getDate(-Calendar.getInstance().get(Calendar.MONTH), 10));
    }

    /** A card's buttons go through that card's module: 众包 at once (role 1), the others after their status call. */
    @Test
    public void eachCardsButtonsReachTheirOwnModule() throws Exception {
        WalletActivity wallet = openWallet();
        View settle = wallet.findViewById(R.id.wallet_item_0).findViewById(R.id.tv_jiesuan);
        assertTappable(settle);
        tap(settle);
        Intent next = shadowOf(wallet).getNextStartedActivity();
        assertEquals(JieSuanActiviry.class.getName(), next.getComponent().getClassName());
        // 20 is the settle day from the account/getSettleDay reply, passed on unchanged.
        assertEquals(20, next.getIntExtra("day", 0));
        assertEquals(1, UserOpercation.getInstance().getCurrentAuthUserType());
        // The empty getStatus list shows that the 众包 card opened its screen without a status round
        // trip.
        assertTrue(requests("getStatus").isEmpty());

        // Registered only now, so the 同城 button's status call gets this reply after the tap.
        answer("shortDriver/getStatus", "{\"status\":1,\"result\":{\"driverStatus\":2,\"driverAuthType\":1}}");
        View waybills = wallet.findViewById(R.id.wallet_item_1).findViewById(R.id.tv_chayundan);
        assertTappable(waybills);
        tap(waybills);
        // The next activity starts only after the status reply, so the test polls with peek. It
        // takes the intent with get only once one exists.
        waitFor(() -> shadowOf(wallet).peekNextStartedActivity() != null);
        next = shadowOf(wallet).getNextStartedActivity();
        assertEquals(JieSuanListActiviry.class.getName(), next.getComponent().getClassName());
        // Type 3 is the waybill-query mode; checkingWaybillsFiltersByOrderType opens the list with
        // that type.
        assertEquals(3, next.getIntExtra("type", 0));
        // Role 8 is what the 同城 status reply leaves as the current auth type. The 专线 reply below
        // leaves role 5.
        assertEquals(8, UserOpercation.getInstance().getCurrentAuthUserType());

        answer("truck/getStatus", "{\"status\":1,\"result\":{\"driverStatus\":1}}");
        View change = wallet.findViewById(R.id.wallet_item_2).findViewById(R.id.tc_tv_change_bank_card);
        assertTappable(change);
        tap(change);
        waitFor(() -> shadowOf(wallet).peekNextStartedActivity() != null);
        next = shadowOf(wallet).getNextStartedActivity();
        assertEquals(WalletActivity.class.getName(), next.getComponent().getClassName());
        // Changing the card reopens WalletActivity itself, marked with fromType 1.
        assertEquals(1, next.getIntExtra("fromType", 0));
        assertEquals(5, UserOpercation.getInstance().getCurrentAuthUserType());
        // The key "getStatus" matches both shortDriver/getStatus and truck/getStatus, so 2 means
        // one status call for each of the two tapped cards.
        assertEquals(2, requests("getStatus").size());
    }

    /** No bound card → card number, then the bank picked from 支持银行, then the wallet. */
    @Test
    public void bindingACardPicksItsBankFromSupportedBanks() throws Exception {
        // An empty card list sends the wallet to its bind form instead of the account cards.
        answer("account/getBankInfo", "{\"status\":1,\"result\":{\"userAccountInfo\":[]}}");
        answer("bindingBankInfo", "{\"status\":1,\"result\":{\"bankName\":\"\",\"cardNum\":\"6222020012345678\"}}");
        answer("getHoldBank", "{\"status\":1,\"result\":[{\"bankName\":\"工商银行\"},{\"bankName\":\"建设银行\"}]}");
        answer("bindingSecondBankInfo", "{\"status\":1,\"message\":\"绑定成功\",\"result\":{}}");
        WalletActivity wallet = open(WalletActivity.class, new Intent());
        waitFor(() -> wallet.findViewById(R.id.tc_et_banknum) != null);
        layOut(wallet.getWindow().getDecorView());
        assertEquals("绑定银行卡", text(wallet.getWindow().getDecorView(), R.id.title));
        assertEquals("张师傅", text(wallet.getWindow().getDecorView(), R.id.tc_tv_name));
        // The ID-card input is hidden because user/getInfo already returned an ID. That ID is
        // still sent below.
        assertEquals(View.GONE, wallet.findViewById(R.id.tc_et_idcard).getVisibility()); // the ID is known

        View next = wallet.findViewById(R.id.tc_next);
        assertTappable(next);
        tap(next);
        // Tapping next with an empty card number only shows this toast, and the flow stays on step
        // one.
        assertEquals("请输入银行卡号", ShadowToast.getTextOfLatestToast());
        ((ClearEditText) wallet.findViewById(R.id.tc_et_banknum)).setText("6222020012345678");
        tap(next);
        waitFor(() -> wallet.findViewById(R.id.tv_support_bank) != null);
        // Read raw because the expected fields hold only ASCII digits. The body is checked for
        // both the known ID and the typed number.
        String sent = requests("bindingBankInfo").get(0).getBody().readUtf8();
        assertTrue(sent, sent.contains("ID=110101199001011234") && sent.contains("cardNum=6222020012345678"));

        // Both steps have a tc_next button, so lookups are scoped to the second step's container.
        // That container is the grandparent of tv_support_bank. Without this scoping, findViewById
        // could return the first step's button.
        View step2 = (View) wallet.findViewById(R.id.tv_support_bank).getParent().getParent();
        layOut(wallet.getWindow().getDecorView());
        assertEquals("6222020012345678", text(step2, R.id.tc_tv_banknum));
        View bind = step2.findViewById(R.id.tc_next);
        assertTappable(bind);
        tap(bind);
        // Without a chosen bank, binding stops at this toast and no bindingSecondBankInfo request
        // is checked yet.
        assertEquals("请选择银行类别", ShadowToast.getTextOfLatestToast());

        View support = wallet.findViewById(R.id.tv_support_bank);
        assertTappable(support);
        tap(support);
        Intent pick = shadowOf(wallet).getNextStartedActivity();
        assertEquals(SupportBankActivity.class.getName(), pick.getComponent().getClassName());
        // The picker is opened with the exact intent the wallet started, so it receives whatever
        // extras the wallet put in.
        SupportBankActivity banks = open(SupportBankActivity.class, pick);
        ListView list = ((PullToRefreshListView) banks.findViewById(R.id.list_view)).getRefreshableView();
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("选择银行", text(banks.getWindow().getDecorView(), R.id.title_middle));
        layOut(banks.getWindow().getDecorView());
        // Position header count + 1 is the second bank of the reply, 建设银行, after any
        // pull-to-refresh headers. The same position and id 1 are passed to performItemClick.
        View ccb = list.getChildAt(list.getHeaderViewsCount() + 1);
        assertEquals("建设银行", text(ccb, R.id.tv_support_bank_name));
        assertTappable(ccb);
        list.performItemClick(ccb, list.getHeaderViewsCount() + 1, 1);
        assertTrue(banks.isFinishing());
        // The picker finishes with result code 2 and the chosen bank in its result intent.
        assertEquals(2, shadowOf(banks).getResultCode());
        // The two activities were opened separately in the test, so the picker's result is handed
        // to the wallet by hand.
        shadowOf(wallet).receiveResult(pick, 2, shadowOf(banks).getResultIntent());
        assertEquals("建设银行", text(step2, R.id.tc_tv_bank_name));

        tap(bind);
        waitFor(() -> "我的钱包".equals(text(wallet.getWindow().getDecorView(), R.id.title)));
        // The body is URL-decoded so the Chinese bank name can be compared as plain text.
        String second = URLDecoder.decode(requests("bindingSecondBankInfo").get(0).getBody().readUtf8(), "UTF-8");
        assertTrue(second, second.contains("cardNum=6222020012345678") && second.contains("bankName=建设银行"));
        assertEquals("我的钱包", text(wallet.getWindow().getDecorView(), R.id.title));
        // The success toast is the message field of the bindingSecondBankInfo reply.
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
    }

    /** 结算 (type 4) shows the card and the period; settling first lists the period's exception orders. */
    @Test
    public void settlingFirstShowsTheExceptionOrders() throws Exception {
        // Role 1 is set directly, the same value that tapping the 众包 settle button leaves.
        // JieSuanActiviry is opened without the wallet.
        UserOpercation.getInstance().setCurrentAuthUserType(1);
        answer("account/getBankInfo", BANK);
        answer("qishi/getSettlementInfoList", "{\"status\":1,\"result\":[{\"globalOrderNum\":\"G100\",\"userPrice\":\"88.80\","
                + "\"settlementStatus\":1,\"type\":1,\"orderCreateTime\":1700000000000}]}");
        answer("getExceOrders", "{\"status\":1,\"result\":[\"G099 货损待处理\"]}");
        answer("qishi/confirmSettle", "{\"status\":1,\"result\":\"88.80\"}");
        JieSuanActiviry settle = open(JieSuanActiviry.class, new Intent().putExtra("day", 20));
        ListView list = ((PullToRefreshListView) settle.findViewById(R.id.list_view)).getRefreshableView();
        // Two adapter rows: the header carrying the bank card and period, plus the single
        // settlement order of the reply.
        waitFor(() -> list.getAdapter().getCount() == 2);
        layOut(settle.getWindow().getDecorView());
        TextView js = settle.findViewById(R.id.tv_js);
        assertEquals("确认结算", js.getText().toString());
        View header = list.getAdapter().getView(0, null, list);
        assertEquals("招商银行", text(header, R.id.tv_bank_name));
        assertEquals("本期待结算", text(header, R.id.tv_js_status));
        // Row 1 is the order, and its price is shown as sent with 元 appended.
        assertEquals("88.80元", text(list.getAdapter().getView(1, null, list), R.id.tv_price));

        assertTappable(js);
        tap(js);
        // Tapping 确认结算 first fetches getExceOrders and shows them in an OrderExDialog rather than
        // settling.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof OrderExDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        layOut(dialog.getWindow().getDecorView());
        ListView orders = ((PullToRefreshListView) dialog.findViewById(R.id.list_view)).getRefreshableView();
        assertEquals("G099 货损待处理", text(orders.getAdapter().getView(0, null, orders), R.id.tv_order_ex));
        assertEquals("放弃结算", text(dialog.getWindow().getDecorView(), R.id.btn_bottom_cancel));
        // No settle request has gone out while the dialog is open. Only 继续结算 proceeds and 放弃结算 is
        // the way out.
        assertTrue(requests("confirmSettle").isEmpty());
        TextView go = dialog.findViewById(R.id.btn_bottom_sure);
        assertEquals("继续结算", go.getText().toString());
        assertTappable(go);
        tap(go);
        waitFor(() -> !requests("confirmSettle").isEmpty() && ShadowToast.getTextOfLatestToast() != null);
        // The amount in the toast is the result of the confirmSettle reply, 88.80.
        assertEquals("总收益88.80元已结算，预计2小时内到账", ShadowToast.getTextOfLatestToast());
    }

    /** 查运单 (type 3) has no settle bar; the title's 筛选 asks again with the order type. */
    @Test
    public void checkingWaybillsFiltersByOrderType() throws Exception {
        // Role 8, as the 同城 card's 查运单 button leaves it, so the short module's settled list is
        // asked.
        UserOpercation.getInstance().setCurrentAuthUserType(8);
        answer("short/getSettledInfoList", "{\"status\":1,\"result\":[{\"globalOrderNum\":\"S7\",\"userPrice\":\"15\",\"type\":2}]}");
        JieSuanListActiviry waybills = open(JieSuanListActiviry.class, new Intent().putExtra("type", 3));
        waitFor(() -> requests("getSettledInfoList").size() == 1);
        layOut(waybills.getWindow().getDecorView());
        // The bottom settle bar is gone in type 3, the waybill-query mode.
        assertEquals(View.GONE, waybills.findViewById(R.id.ll_bottom).getVisibility());
        // The first load asks for page 1.
        assertTrue(requests("getSettledInfoList").get(0).getBody().readUtf8().contains("currentPage=1"));

        TextView filter = waybills.findViewById(R.id.title_right);
        assertEquals("筛选", filter.getText().toString());
        assertTappable(filter);
        tap(filter);
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 of the filter list is 奖励.
        assertEquals("奖励", choice.getListView().getAdapter().getItem(1));
        shadowOf(choice).clickOnItem(1);
        waitFor(() -> requests("getSettledInfoList").size() == 2);
        // Picking item 1 (奖励) sends a second query with oType=2.
        assertTrue(requests("getSettledInfoList").get(1).getBody().readUtf8().contains("oType=2"));
    }

    /** 提现 shows the card and the balance as sent, and settles that amount. */
    @Test
    public void withdrawSettlesTheBalance() throws Exception {
        answer("account/getBankInfo", BANK);
        // The balance comes from purse/getPurseInfo, not from the surplus in BANK, although both
        // are 356.78.
        answer("purse/getPurseInfo", "{\"status\":1,\"result\":{\"surplus\":\"356.78\"}}");
        answer("purse/confirmSettle", "{\"status\":1,\"message\":\"结算申请已提交\"}");
        TiXianNewActivity tixian = open(TiXianNewActivity.class, new Intent());
        TextView balance = tixian.findViewById(R.id.tv_yu_money);
        // Both the balance and the bank name arrive asynchronously, so the test waits for both
        // before reading them.
        waitFor(() -> "356.78".equals(balance.getText().toString()) && !text(tixian.getWindow().getDecorView(), R.id.tv_bank_name).isEmpty());
        layOut(tixian.getWindow().getDecorView());
        assertEquals("招商银行", text(tixian.getWindow().getDecorView(), R.id.tv_bank_name));
        // The amount field is prefilled with the whole balance.
        assertEquals("356.78", text(tixian.getWindow().getDecorView(), R.id.tc_et_money));

        View confirm = tixian.findViewById(R.id.tc_confirm);
        assertTappable(confirm);
        tap(confirm);
        waitFor(() -> !requests("purse/confirmSettle").isEmpty() && "结算申请已提交".equals(ShadowToast.getTextOfLatestToast()));
        // The whole body is compared, so the request carries only the amount.
        assertEquals("money=356.78", requests("purse/confirmSettle").get(0).getBody().readUtf8());
        assertEquals("结算申请已提交", ShadowToast.getTextOfLatestToast());
    }

    /** 我的业绩 shows the six figures as sent, each under its label. */
    @Test
    public void performanceShowsTheSixFigures() throws Exception {
        // Of the six figures, the test reads four. It also checks that the weight figure sits
        // under its label.
        answer("getMyAchievement", "{\"status\":1,\"result\":{\"monthDistance\":\"1520.5\",\"monthDrivingTime\":\"86\","
                + "\"monthWeight\":\"32.4\",\"monthFinalPrice\":\"18000.00\",\"totalDistance\":\"90210\",\"totalDrivingTime\":\"1200\"}}");
        MyYejiActivity yeji = open(MyYejiActivity.class, new Intent());
        ListView list = ((PullToRefreshListView) yeji.findViewById(R.id.pull_to_refresh)).getRefreshableView();
        // Waits until a data row exists past the list's header views.
        waitFor(() -> list.getAdapter().getCount() > list.getHeaderViewsCount());
        layOut(yeji.getWindow().getDecorView());
        // The first child after the headers is the figures row; it exists only after the layOut
        // above.
        View row = list.getChildAt(list.getHeaderViewsCount());
        assertTappable(row); // shown, with a size
        assertEquals("1520.5", text(row, R.id.tv_yue_licheng));
        assertEquals("18000.00", text(row, R.id.tv_yue_yunfei));
        assertEquals("1200", text(row, R.id.tv_zong_shichang));
        TextView figure = row.findViewById(R.id.tv_yue_fuzai);
        assertEquals("32.4", figure.getText().toString());
        // The label is taken as the first child of the figure's parent, so this checks the
        // layout's pairing of label and value.
        assertEquals("本月载重", ((TextView) ((android.view.ViewGroup) figure.getParent()).getChildAt(0)).getText().toString());
    }
}
