/*
 * Shows the signed-in member's name, verification state, masked phone and avatar, or a login
 * prompt when no token is cached, and opens a screen for each profile row. On each resume,
 * refreshLoginState checks the cached token and asks the MemberPresenter to load the member. The
 * presenter answers through showMember, which caches the bean and has showMemberInfo render it
 * back from the cache. Clicks on the avatar, wallet, order and violation rows, and on the login
 * text, need a token.
 */
package com.fendatix.pa.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.fendatix.common.base.BasePresenter;
import com.fendatix.pa.R;
import com.fendatix.pa.api.ApiRequest;
import com.fendatix.pa.bean.MemberBean;
import com.fendatix.pa.helper.CacheStore;
import com.fendatix.pa.helper.ImageLoader;
import com.fendatix.pa.presenter.member.MemberPresenter;
import com.fendatix.pa.rxapp.RxBaseFragment;
import com.fendatix.pa.ui.activity.help.UsingHelpActivity;
import com.fendatix.pa.ui.activity.invitation.InviteFriendsActivity;
import com.fendatix.pa.ui.activity.login.LoginActivity;
import com.fendatix.pa.ui.activity.order.OrderListActivity;
import com.fendatix.pa.ui.activity.peccancy.PeccancyActivity;
import com.fendatix.pa.ui.activity.service.ServiceActivity;
import com.fendatix.pa.ui.activity.setting.SettingActivity;
import com.fendatix.pa.ui.activity.userinfo.UserInfoActivity;
import com.fendatix.pa.ui.activity.wallet.MyWalletActivity;
import com.fendatix.pa.view.member.MemberView;
import com.fendatix.pa.widget.CircleImageTransform;

public class MyInfoFragment extends RxBaseFragment implements View.OnClickListener, MemberView {
    @Bind(R.id.tv_login)
    TextView tvLogin;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_state)
    TextView tvState;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.ll_hasLogin)
    LinearLayout ll_hasLogin;
    @Bind(R.id.view_avatar)
    ImageView imgHead;

    public static MyInfoFragment newInstance() {
        MyInfoFragment fragment = new MyInfoFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * With a token, the login text is hidden, but ll_hasLogin keeps its current visibility until
     * showMemberInfo shows it. Without a token, the login text shows and the member block hides.
     */
    private void refreshLoginState() {
        if (!TextUtils.isEmpty(CacheStore.getToken())) {
            tvLogin.setVisibility(View.GONE);
            ((MemberPresenter) presenter).loadMember(ApiRequest.getMemberInfo());
        } else {
            tvLogin.setVisibility(View.VISIBLE);
            ll_hasLogin.setVisibility(View.GONE);
        }
    }


    /**
     * Reads the member from CacheStore rather than taking a parameter, so it must run after
     * saveMember. The name is always set. State, phone and avatar are set only when getMemberId()
     * is non-null, yet the block is made visible in either case.
     */
    private void showMemberInfo() {
        // 名字
        MemberBean memberBean = CacheStore.getMember();

        tvName.setText(memberBean.getName());
        // vDrive maps 0 to unverified, 1 to verified, 2 to pending and 3 to failed; any other
        // value leaves the previous state text in place.
        if (memberBean.getMemberId() != null) switch (memberBean.getMemberId().getVDrive()) {
            case 0:
                tvState.setText("未认证");
                break;
            case 1:
                tvState.setText("已认证");
                break;
            case 2:
                tvState.setText("等待认证");
                break;
            case 3:
                tvState.setText("认证失败");
                break;
        }

        if (memberBean.getMemberId() != null) {
            try {
                // Masks the middle digits: 12345678901 becomes 123, then ****, then 8901, taken
                // from indices 0 to 3 and 7 to 11. A number shorter than 11 characters makes
                // substring throw, and the catch shows the number unmasked.
                tvPhone.setText(memberBean.getMemberId()
                        .getMobile()
                        .substring(0, 3) +
                        "****" +
                        memberBean.getMemberId().getMobile().substring(7, 11));
            } catch (Exception e) {
                tvPhone.setText(memberBean.getMemberId().getMobile());
            }
            String headUrl = memberBean.getMemberId().getHeader();
            if (!TextUtils.isEmpty(headUrl))
                ImageLoader.load(headUrl, R.mipmap.avatar, R.mipmap.avatar, imgHead, new CircleImageTransform());
        }
        ll_hasLogin.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMember(MemberBean memberBean) {
        // Saves first because showMemberInfo reads the bean back from CacheStore.
        CacheStore.saveMember(memberBean);
        showMemberInfo();
    }

    protected MemberPresenter createMemberPresenter() {
        return new MemberPresenter();
    }

    @Override
    protected BasePresenter createPresenter() {
        return createMemberPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_myinfo;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }


    /**
     * onActivityResult's requestCode parameter shadows this field, so there the field is reached
     * as this.requestCode.
     */
    private final int requestCode = 123;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Refreshes only for RESULT_OK with request code 123; any other result leaves the screen
        // unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == this.requestCode) {
            refreshLoginState();
        }
    }

    /**
     * A single handler serves all nine views wired by the binder. Invite, help, service and
     * setting always open their screens. For example, tapping the wallet row with no token starts
     * LoginActivity instead of MyWalletActivity.
     */
    @Override
    @OnClick({R.id.tv_login, R.id.rl_mywallet, R.id.rl_myorder, R.id.rl_myillegal, R.id.view_avatar, R.id.rl_invate, R.id.rl_using_help, R.id.rl_service, R.id.rl_setting})
    public void onClick(View view) {
        // without a login token, these entries lead to the login screen
        if (!TextUtils.isEmpty(CacheStore.getToken()) || (view.getId() != R.id.view_avatar
                && view.getId() != R.id.rl_mywallet
                && view.getId() != R.id.rl_myorder
                && view.getId() != R.id.rl_myillegal
                && view.getId() != R.id.tv_login)) {
            Intent intent = null;
            switch (view.getId()) {
                case R.id.view_avatar:
                    intent = new Intent(getActivity(), UserInfoActivity.class);
                    break;
                case R.id.rl_mywallet:
                    intent = MyWalletActivity.newIntent("1");
                    break;
                case R.id.rl_myorder:
                    intent = OrderListActivity.createIntent();
                    break;
                case R.id.rl_myillegal:
                    intent = PeccancyActivity.newIntent();
                    break;
                case R.id.rl_invate:
                    intent = new Intent(getActivity(), InviteFriendsActivity.class);
                    break;
                case R.id.rl_using_help:
                    intent = UsingHelpActivity.createIntent(UsingHelpActivity.TYPE_HELP);
                    break;
                case R.id.rl_service:
                    intent = new Intent(getActivity(), ServiceActivity.class);
                    break;
                case R.id.rl_setting:
                    intent = new Intent(getActivity(), SettingActivity.class);
                    break;
            }
            startActivity(intent);
        } else
            startActivity(LoginActivity.newIntent());
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshLoginState();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // When logged out, the avatar is reset to the default image each time the fragment becomes
        // visible. The null check covers calls made before binding or after unbind clears imgHead.
        if (TextUtils.isEmpty(CacheStore.getToken()) && imgHead != null)
            imgHead.setImageResource(R.mipmap.avatar);
    }

}
