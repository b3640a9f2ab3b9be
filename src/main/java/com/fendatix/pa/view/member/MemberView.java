/*
 * Single callback handing the loaded MemberBean, already unwrapped, to the screen.
 */
package com.fendatix.pa.view.member;

import com.fendatix.common.base.RxBaseView;
import com.fendatix.pa.bean.MemberBean;

/**
 *
 * 用户信息
 * <p><p/>
 */
public interface MemberView extends RxBaseView {

    void showMember(MemberBean member);
}
