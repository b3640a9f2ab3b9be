/*
 * List view contract for share coin costs that also receives a total count.
 */
package com.fendatix.pa.view.payment;

import com.fendatix.common.base.lcee.RxLceeView;
import com.fendatix.pa.bean.ShareCoinsCostBean;

public interface ShareCoinsCostView extends RxLceeView<ShareCoinsCostBean> {
    void showCount(int count);
}
