/*
 * Paged list of PeccancyBean items; showTotalPages reports the page total.
 */
package com.fendatix.pa.view.peccancy;

import com.fendatix.common.base.lcee.RxLceeView;
import com.fendatix.pa.bean.PeccancyBean;

/**
 *  违章列表
 * <p><p/>
 */
public interface PeccancyListView extends RxLceeView<PeccancyBean>{

    void showTotalPages(int totalPages);
}
