/*
 * Insurance view whose loaded content is a list of InsureType, plus callbacks for a message and an
 * outlet list.
 */
package com.fendatix.pa.view.order;

import com.fendatix.common.base.lce.RxLceView;
import com.fendatix.pa.bean.InsureType;
import com.fendatix.pa.bean.OutletsBean;

import java.util.List;

public interface InsureView extends RxLceView<List<InsureType>> {

    void showMessage(String msg);

    void showOutlets(List<OutletsBean> data);
}
