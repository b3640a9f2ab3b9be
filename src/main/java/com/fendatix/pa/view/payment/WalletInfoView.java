/*
 * Wallet screen contract typed on a wrapped WalletInfoBean that also receives refreshed wallet
 * data and, for a given list position, the wrapped result of a withdrawal.
 */
package com.fendatix.pa.view.payment;

import com.fendatix.common.base.lce.RxLceView;
import com.fendatix.pa.bean.BaseResult;
import com.fendatix.pa.bean.ReturnMoneyInfoBean;
import com.fendatix.pa.bean.WalletInfoBean;

public interface WalletInfoView extends RxLceView<BaseResult<WalletInfoBean>> {
    /**
     * 刷新我的钱包页面
     */
    void showWallet(WalletInfoBean walletInfoBean);

    /**
     * 显示提取结果
     */
    void showReturnInfo(int position, BaseResult<ReturnMoneyInfoBean> info);
}
