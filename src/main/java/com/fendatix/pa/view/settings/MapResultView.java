/*
 * Settings view receiving two raw Map-typed results, one for the SMS code request and one for
 * verification.
 */
package com.fendatix.pa.view.settings;

import com.fendatix.common.base.RxBaseView;
import com.fendatix.pa.bean.BaseResult;

import java.util.Map;

public interface MapResultView extends RxBaseView {

    void showSmsCodeResult(BaseResult<Map> result);

    void showVerifyResult(BaseResult<Map> result);
}
