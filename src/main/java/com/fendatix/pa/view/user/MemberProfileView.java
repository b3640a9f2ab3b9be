/*
 * Profile view whose loaded content stays wrapped in BaseResult, while showMember gets an
 * unwrapped MemberBean; save and head results arrive separately.
 */
package com.fendatix.pa.view.user;

import com.fendatix.common.base.lce.RxLceView;
import com.fendatix.pa.bean.BaseResult;
import com.fendatix.pa.bean.MemberBean;

/**
 *
 * 用户信息
 * <p><p/>
 */
public interface MemberProfileView extends RxLceView<BaseResult<MemberBean>> {

    void showMember(MemberBean memberBean);

    void showSaveResult(BaseResult result);

    void showHeadResult(BaseResult result);
}
