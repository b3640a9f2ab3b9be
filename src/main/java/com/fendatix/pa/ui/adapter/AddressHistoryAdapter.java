/*
 * Binds address-history entries into a list that uses two row layouts, chosen per item. The nested
 * view-type class looks at each entry's description: an empty or null one selects the name-only
 * layout, and anything else selects the layout with both name and address lines. The adapter then
 * fills the row views for the chosen type, so the view-type resolver and the binding switch must
 * agree on the same type codes.
 */
package com.fendatix.pa.ui.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.fendatix.common.adapter.IMulItemViewType;
import com.fendatix.common.adapter.SuperAdapter;
import com.fendatix.common.adapter.internal.SuperViewHolder;
import com.fendatix.pa.R;
import com.fendatix.pa.bean.AddressHistoryBean;

import java.util.List;

public class AddressHistoryAdapter extends SuperAdapter {

    private static final int TYPE_WITH_ADDRESS = 0;
    private static final int TYPE_NAME_ONLY = 1;
    private static final int TYPE_EXTRA = 2;

    public AddressHistoryAdapter(Context context, List items, IMulItemViewType mulItemViewType) {
        super(context, items, mulItemViewType);
    }

    @Override
    public void onBind(Object viewHolder, int viewType, int layoutPosition, Object item) {
        bindItem((SuperViewHolder) viewHolder, viewType, layoutPosition, (AddressHistoryBean) item);
    }

    public void bindItem(SuperViewHolder holder, int viewType, int pos, AddressHistoryBean item) {
        // Any view type outside these two cases leaves the row unbound.
        switch (viewType) {
            case TYPE_NAME_ONLY:
                holder.setText(R.id.poi_name, item.getAddress());
                break;
            case TYPE_WITH_ADDRESS:
                holder.setText(R.id.poi_name, item.getAddress());
                holder.setText(R.id.poi_address, item.getDescription());
                break;
        }
    }

    public static class AddressHistoryViewType implements IMulItemViewType {

        public int resolveItemType(int pos, AddressHistoryBean item) {
            // TextUtils.isEmpty is true for both null and "", so either one sends an entry to the
            // name-only type.
            return TextUtils.isEmpty(item.getDescription()) ? TYPE_NAME_ONLY : TYPE_WITH_ADDRESS;
        }

        @Override
        public int getItemViewType(int pos, Object o) {
            return resolveItemType(pos, (AddressHistoryBean) o);
        }

        @Override
        public int getLayoutId(int viewType) {
            // Type 0 and any unlisted type fall back to the first layout; only type 1 swaps in the
            // second.
            int id = R.layout.activity_cab_search_poi_list_item;
            switch (viewType) {
                case TYPE_NAME_ONLY:
                    id = R.layout.activity_cab_search_poi_list_item2;
                    break;
            }
            return id;
        }

        @Override
        public int getViewTypeCount() {
            // Matches the two codes resolveItemType can return, 0 and 1.
            return 2;
        }
    }

}
