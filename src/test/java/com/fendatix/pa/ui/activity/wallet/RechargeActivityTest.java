/*
 * Tests recharging the wallet and holds the payment helpers that the cash-coupon tests reuse.
 * ShadowPaidPayTask replaces Alipay's pay call with one that answers at once as paid; without it
 * the real pay task runs and the payment stays unpaid. A WeChat payment needs two steps in order:
 * notifyPaid posts the server notice for the payment's id, then weChatResult builds the intent
 * that the app's pay entry screen is started with.
 */
package com.fendatix.pa.ui.activity.wallet;

import static com.fendatix.pa.ui.activity.wallet.WalletTests.click;
import static com.fendatix.pa.ui.activity.wallet.WalletTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;

import com.alipay.sdk.app.PayTask;
import com.fendatix.pa.JobSupport;
import com.fendatix.pa.R;
import com.fendatix.pa.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import standin.service.Member;

/** Job 26: recharging the wallet through Alipay or WeChat, and the amount the screen accepts. */
@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {

    /** Alipay as if the member paid: the result repeats the order and adds success="true". */
    @Implements(PayTask.class)
    public static class ShadowPaidPayTask {
        @Implementation
        protected String pay(String orderInfo) {
            // The order string the app sent is echoed inside result, with success="true" appended.
            return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
        }
    }

    @Before public void startService() {
        JobSupport.service();
    }

    @Test
    @Config(shadows = ShadowPaidPayTask.class, instrumentedPackages = "com.alipay")
    public void paidThroughAlipayTheWalletBalanceRises() {
        Member member = JobSupport.member("13900000261");
        JobSupport.loggedIn("13900000261");
        // The recharge screen is reached from the wallet, so its intent is the one the wallet
        // starts for a result, and the wallet can still be checked afterwards.
        Activity wallet = Robolectric.buildActivity(MyWalletActivity.class, MyWalletActivity.newIntent("1")).setup().get();
        JobSupport.await(() -> text(wallet, R.id.tv_charge_money).equals("充值余额：0.0元"));
        click(wallet.findViewById(R.id.tv_recharge));
        JobSupport.await(() -> shadowOf(wallet).peekNextStartedActivityForResult() != null);
        Activity recharge = Robolectric.buildActivity(RechargeActivity.class,
                shadowOf(wallet).getNextStartedActivityForResult().intent).setup().get();

        ((EditText) recharge.findViewById(R.id.et_chargeMoney)).setText("50");
        click(recharge.findViewById(R.id.btn_charge));

        JobSupport.await(() -> "充值成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(recharge.isFinishing());
        assertEquals(50, member.charge, 0.001);
        assertTrue(member.payments.get(0).paid);
        // The wallet left open underneath must come to show the new balance, 0 + 50 = 50.0.
        JobSupport.await(() -> text(wallet, R.id.tv_charge_money).equals("充值余额：50.0元"));
    }

    @Test public void alipayLeftUnpaidKeepsTheBalance() {
        Member member = JobSupport.member("13900000262");
        member.charge = 10;
        JobSupport.loggedIn("13900000262");
        Activity recharge = Robolectric.buildActivity(RechargeActivity.class, RechargeActivity.createIntent()).setup().get();

        ((EditText) recharge.findViewById(R.id.et_chargeMoney)).setText("50");
        // Without the shadow the real PayTask does not report success, so the screen stays open
        // with a failure toast. The payment is still recorded with channel "alipay", unpaid, and
        // the balance stays at 10.
        click(recharge.findViewById(R.id.btn_charge));

        JobSupport.await(() -> "支付失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(recharge.isFinishing());
        assertEquals(10, member.charge, 0.001);
        assertEquals("alipay", member.payments.get(0).channel);
        assertFalse(member.payments.get(0).paid);
    }

    @Test public void weChatReportsThePaymentBackThroughItsEntryScreen() throws Exception {
        Member member = JobSupport.member("13900000263");
        JobSupport.loggedIn("13900000263");
        Activity recharge = Robolectric.buildActivity(RechargeActivity.class, RechargeActivity.createIntent()).setup().get();

        // Tapping the WeChat row ticks its box and clears the Alipay box, so only one method is
        // chosen at a time.
        click(recharge.findViewById(R.id.rl_wx));
        assertTrue(((CheckBox) recharge.findViewById(R.id.cbx_wx)).isChecked());
        assertFalse(((CheckBox) recharge.findViewById(R.id.cbx_zfb)).isChecked());
        ((EditText) recharge.findViewById(R.id.et_chargeMoney)).setText("30");
        click(recharge.findViewById(R.id.btn_charge));
        JobSupport.await(() -> "正在调起微信支付...".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("weixin", member.payments.get(0).channel);

        // WeChat tells the merchant's server, then hands the result back to the app.
        notifyPaid(member.payments.get(0).id);
        // The entry screen finishes once it has handled the result. The recharge screen then
        // closes with the balance at 30, credited by the server notice sent above.
        Activity entry = Robolectric.buildActivity(WXPayEntryActivity.class, weChatResult(0)).setup().get();

        assertTrue(entry.isFinishing());
        JobSupport.await(recharge::isFinishing);
        assertEquals(30, member.charge, 0.001);
    }

    @Test public void anAmountIsNeededAndMustBeAboveZero() {
        JobSupport.loggedIn("13900000264");
        Activity recharge = Robolectric.buildActivity(RechargeActivity.class, RechargeActivity.createIntent()).setup().get();

        // With an empty field the first check fires; "0" passes that check but fails the
        // above-zero check. Neither reaches the service, so no payment exists.
        click(recharge.findViewById(R.id.btn_charge));
        assertEquals("请输入要充值的金额", ShadowToast.getTextOfLatestToast());

        ((EditText) recharge.findViewById(R.id.et_chargeMoney)).setText("0");
        click(recharge.findViewById(R.id.btn_charge));
        assertEquals("请输入大于0的金额", ShadowToast.getTextOfLatestToast());
        assertTrue(JobSupport.service().member("13900000264").payments.isEmpty());
    }

    /** WeChat Pay's notice to the merchant's server that the order is paid. */
    static void notifyPaid(String tradeNo) throws Exception {
        // The notice goes to the running service's base URL; nothing is sent until the body is
        // written.
        HttpURLConnection connection = (HttpURLConnection) new URL(JobSupport.service().url() + "pay/wxnotify.do").openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "text/xml");
        try (OutputStream out = connection.getOutputStream()) {
            // out_trade_no carries the payment id the service gave the order, and result_code
            // SUCCESS reports it as paid. The stream is closed before the response code is read.
            out.write(("<xml><out_trade_no>" + tradeNo + "</out_trade_no><result_code>SUCCESS</result_code></xml>")
                    .getBytes(StandardCharsets.UTF_8));
        }
        // Any status other than 200 fails the calling test here rather than in a later assertion.
        assertEquals(200, connection.getResponseCode());
    }

    /** The intent WeChat starts the app's pay entry screen with, carrying a pay result. */
    static Intent weChatResult(int errCode) {
        // The tests pass 0 and expect the payment to be treated as successful.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://pay";
        args.bundle = bundle;
        // send builds an intent for the named class in this app and starts it on the application
        // context. Robolectric records that start instead of launching it, and the recorded intent
        // is returned for the caller to build the entry screen with.
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), args));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
