/*
 * Lists PoiItem search results with two row layouts: items with a snippet use the layout with an
 * address line, items with an empty snippet use a name-only layout. PoiItemViewType picks the view
 * type per item and maps it to a layout, then bindPoiItem fills only the views that layout has.
 */
package com.fendatix.pa.ui.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.services.core.PoiItem;
import com.fendatix.common.adapter.IMulItemViewType;
import com.fendatix.common.adapter.SuperAdapter;
import com.fendatix.common.adapter.internal.SuperViewHolder;
import com.fendatix.pa.R;

import java.util.List;

public class PoiAdapter extends SuperAdapter {

	/**
	 * View type ids shared by PoiItemViewType's choice, getLayoutId's switch and bindPoiItem's
	 * switch.
	 */
	private static final int TYPE_WITH_ADDRESS = 0;
	private static final int TYPE_NAME_ONLY = 1;

	private static final int TYPE_OTHER = 2;

	//传入数据源
	public PoiAdapter(Context context, List datas, IMulItemViewType mIMulItemViewType) {
		super(context, datas, mIMulItemViewType);
	}

	public void bindPoiItem(SuperViewHolder holder, int viewType, int layoutPosition, PoiItem pi) {
		// A view type other than the two known ones sets no text.
		switch (viewType) {
		case TYPE_WITH_ADDRESS:
			holder.setText(R.id.poi_name, pi.getTitle());
			holder.setText(R.id.poi_address, pi.getSnippet());
			break;
		case TYPE_NAME_ONLY:
			holder.setText(R.id.poi_name, pi.getTitle());
			break;
		}
	}

	public static class PoiItemViewType implements IMulItemViewType<PoiItem>{

		@Override public int getViewTypeCount() {
			return 2;
		}

		public int resolveViewType(int position, PoiItem data) {
			// Null and empty snippets both count as missing, since TextUtils.isEmpty treats them
			// alike.
			if (TextUtils.isEmpty(data.getSnippet())) {
				return TYPE_NAME_ONLY;
			} else {
				return TYPE_WITH_ADDRESS;
			}
		}

		@Override public int getItemViewType(int position, PoiItem data) {
			return resolveViewType(position,data);
		}

		@Override public int getLayoutId(int viewType) {
			// Starts with the address layout, so an unknown view type still gets a valid layout.
			int resId = R.layout.activity_cab_search_poi_list_item;
			switch (viewType) {
			case TYPE_WITH_ADDRESS:
				resId = R.layout.activity_cab_search_poi_list_item;
				break;
			case TYPE_NAME_ONLY:
				resId =  R.layout.activity_cab_search_poi_list_item2;
				break;
			default:
				break;
			}
			return resId;
		}
	}

	@Override public void onBind(Object holder, int viewType, int position, Object data) {
		bindPoiItem((SuperViewHolder) holder, viewType, position, (PoiItem)data);
	}
}
