/*
 * List view contract for deposit return records that also receives a count, the result of
 * submitting a return, return details, refund info and messages to show as a toast.
 */
package com.fendatix.pa.view.payment;

import com.fendatix.common.base.lcee.RxLceeView;
import com.fendatix.pa.bean.BaseResult;
import com.fendatix.pa.bean.ReturnMoneyInfoBean;
import com.fendatix.pa.bean.ReturnMoneyListBean;

public interface ReturnMoneyListView extends RxLceeView<ReturnMoneyListBean> {
    void showCount(int count);

    /**
     * 显示押金退款提交的结果信息
     */
    void showReturnResult(BaseResult resultBaseResult);

    /**
     * 显示押金退款的信息
     */
    void showReturnDetail(ReturnMoneyInfoBean baseResult);

    /**
     * 显示押金退款的信息
     */
    void showRefund(ReturnMoneyInfoBean info);

    /**
     * 显示Toast
     */
    void showMessage(String message);
}
