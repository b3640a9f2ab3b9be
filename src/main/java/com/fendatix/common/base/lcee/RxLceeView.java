package com.fendatix.common.base.lcee;

import com.fendatix.common.base.lce.RxLceView;

import java.util.List;

/**
 * A list view with loading, content, empty and error states; its data is a list of M.
 */
public interface RxLceeView<M> extends RxLceView<List<M>> {
}
