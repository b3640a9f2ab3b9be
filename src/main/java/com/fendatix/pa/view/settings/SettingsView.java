/*
 * Settings screen callbacks: Map-typed results for registration and SMS code requests, plus member
 * data and a plain message.
 */
package com.fendatix.pa.view.settings;

import com.fendatix.common.base.RxBaseView;
import com.fendatix.pa.bean.BaseResult;
import com.fendatix.pa.bean.MemberBean;

import java.util.Map;

public interface SettingsView extends RxBaseView {
    void showRegisterResult(BaseResult<Map> result);

    void showMember(MemberBean member);

    void showMessage(String msg);

    void showSmsCodeResult(BaseResult<Map> result);
}
