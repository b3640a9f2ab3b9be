package com.fendatix.pa.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fendatix.common.adapter.SuperAdapter;
import com.fendatix.common.adapter.internal.SuperViewHolder;
import com.fendatix.common.base.BasePresenter;
import com.fendatix.pa.JobSupport;
import com.fendatix.pa.R;
import com.fendatix.pa.api.ApiRequest;
import com.fendatix.pa.bean.BaseResult;
import com.fendatix.pa.bean.PeccancyBean;
import com.fendatix.pa.bean.ReturnMoneyInfoBean;
import com.fendatix.pa.bean.WalletInfoBean;
import com.fendatix.pa.helper.CacheStore;
import com.fendatix.pa.presenter.payment.WalletPresenter;
import com.fendatix.pa.presenter.peccancy.PeccancyListPresenter;
import com.fendatix.pa.presenter.session.LoginPresenter;
import com.fendatix.pa.rxapp.DkBaseActivity;
import com.fendatix.pa.rxapp.RxLceSimpleActivity;
import com.fendatix.pa.rxapp.RxLceeListActivity;
import com.fendatix.pa.view.k.WalletInfoView;
import com.fendatix.pa.view.peccancy.PeccancyListView;
import com.fendatix.pa.view.settings.RefreshView;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.service.Member;

/**
 * A presenter's request going through Retrofit to the service at pa.server and its reply back to
 * the view, for each kind of screen base: plain, loading/content/error, paged list.
 */
@RunWith(RobolectricTestRunner.class)
public class PresenterChainTest {

    @Before public void startService() {
        JobSupport.service();
    }

    @Test public void loginStoresTheSessionTokenAndRefreshes() throws InterruptedException {
        JobSupport.member("13800000001");
        CacheStore.clearToken();
        LoginScreen screen = Robolectric.buildActivity(LoginScreen.class).setup().get();

        screen.login("13800000001", "wrong88");
        JobSupport.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.refreshed);

        screen.login("13800000001", JobSupport.PASSWORD);
        JobSupport.await(() -> screen.refreshed);
        assertTrue(screen.refreshed);
        assertFalse(CacheStore.getToken().isEmpty());
    }

    @Test public void walletShowsTheMembersAccount() throws InterruptedException {
        JobSupport.member("13800000002").charge = 88.5;
        JobSupport.loggedIn("13800000002");
        WalletScreen screen = Robolectric.buildActivity(WalletScreen.class).setup().get();

        JobSupport.await(() -> screen.wallet != null);
        assertEquals(88.5, Double.parseDouble(screen.wallet.getRemainCharge()), 0.001);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lceContentView).getVisibility());
    }

    @Test public void violationsComePageByPage() throws InterruptedException {
        Member member = JobSupport.member("13800000003");
        for (int i = 1; i <= 12; i++) {
            Member.Violation violation = new Member.Violation();
            violation.id = i;
            violation.orderId = "";
            violation.score = i;
            member.violations.add(violation);
        }
        JobSupport.loggedIn("13800000003");
        ViolationsScreen screen = Robolectric.buildActivity(ViolationsScreen.class).setup().get();

        JobSupport.await(() -> screen.rows().getItemCount() > 0);
        assertEquals(10, screen.rows().getItemCount());
        assertEquals("12", screen.rows().getItem(0).getScore());
        assertEquals(2, screen.pages);

        screen.onLoadMore(null);
        JobSupport.await(() -> screen.rows().getItemCount() > 10);
        assertEquals(12, screen.rows().getItemCount());
        assertEquals("1", screen.rows().getItem(11).getScore());
    }



    /** Waits for the request's thread, then lets the main looper deliver its reply. */

    public static class LoginScreen extends DkBaseActivity<RefreshView, LoginPresenter> implements RefreshView {
        boolean refreshed;

        @Override protected BasePresenter createPresenter() {
            return new LoginPresenter();
        }

        @Override protected int getLayoutId() {
            return R.layout.common_toolbar;
        }

        void login(String username, String password) {
            presenter.login(username, password);
        }

        @Override public void onRefreshed() {
            refreshed = true;
        }
    }

    public static class WalletScreen extends RxLceSimpleActivity<BaseResult<WalletInfoBean>, WalletInfoView, WalletPresenter>
            implements WalletInfoView {
        WalletInfoBean wallet;

        @Override protected BasePresenter createPresenter() {
            return new WalletPresenter();
        }

        @Override protected void init(Bundle savedInstanceState) {
            super.init(savedInstanceState);
            reload();
        }

        @Override public View createContentView() {
            return new TextView(this);
        }

        @Override public void loadData(boolean pullToRefresh) {
            presenter.loadWallet(ApiRequest.getMemberAccount(), pullToRefresh);
        }

        @Override public void setData(BaseResult<WalletInfoBean> data) {
        }

        @Override public void showWallet(WalletInfoBean walletInfoBean) {
            wallet = walletInfoBean;
        }

        @Override public void showReturnInfo(int position, BaseResult<ReturnMoneyInfoBean> info) {
        }
    }

    public static class ViolationsScreen extends RxLceeListActivity<PeccancyBean, PeccancyListView, PeccancyListPresenter>
            implements PeccancyListView {
        int pages;

        @Override protected BasePresenter createPresenter() {
            return new PeccancyListPresenter();
        }

        @Override protected int getLayoutId() {
            return R.layout.common_simple_lcee_with_appbar;
        }

        @Override protected void init(Bundle savedInstanceState) {
            super.init(savedInstanceState);
            reload();
        }

        SuperAdapter<PeccancyBean> rows() {
            return adapter;
        }

        @Override public SuperAdapter<PeccancyBean> createAdapter(List<PeccancyBean> data) {
            return new SuperAdapter<PeccancyBean>(this, data, R.layout.common_toolbar) {
                @Override public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, PeccancyBean item) {
                }
            };
        }

        @Override public void loadData(boolean pullToRefresh) {
            Map<String, Object> page = new HashMap<>();
            page.put("pageNo", currentPage);
            page.put("pageSize", 10);
            presenter.loadPeccancyList(pullToRefresh, ApiRequest.pageViolations(new Gson().toJson(page)));
        }

        @Override public void setPageIndex(int pageIndex) {
            pages = pageIndex;
            setTotalPages(pageIndex);
        }

        @Override public int getEmptyImage() {
            return -1;
        }

        @Override public String getEmptyMessage() {
            return null;
        }
    }
}
