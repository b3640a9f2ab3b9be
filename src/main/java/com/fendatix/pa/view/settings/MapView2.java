/*
 * Receives the raw Map-typed BaseResult of a password request.
 */
package com.fendatix.pa.view.settings;

import com.fendatix.common.base.RxBaseView;
import com.fendatix.pa.bean.BaseResult;

import java.util.Map;

public interface MapView2 extends RxBaseView{

    void showPasswordResult(BaseResult<Map> data);
}
