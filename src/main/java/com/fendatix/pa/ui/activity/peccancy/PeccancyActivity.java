/*
 * Shows a paged list of traffic violations and opens a detail screen when a row is tapped. init
 * sets up the toolbar and row dividers, then calls reload, which runs loadData. loadData builds
 * the request from the inherited currentPage and a fixed page size and hands it to the presenter.
 * The presenter reports back through the PeccancyListView methods, such as showTotalPages. The
 * inner adapter turns each PeccancyBean into a row, and an empty result shows the image and
 * message supplied here.
 */
package com.fendatix.pa.ui.activity.peccancy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fendatix.common.adapter.SuperAdapter;
import com.fendatix.common.adapter.internal.SuperViewHolder;
import com.fendatix.common.base.BasePresenter;
import com.fendatix.common.utils.java.FloatUtils;
import com.fendatix.common.widget.loadmore.HorizontalDividerItemDecoration;
import com.fendatix.pa.R;
import com.fendatix.pa.api.ApiRequest;
import com.fendatix.pa.bean.PeccancyBean;
import com.fendatix.pa.helper.DateFormatUtils;
import com.fendatix.pa.presenter.peccancy.PeccancyListPresenter;
import com.fendatix.pa.rxapp.App;
import com.fendatix.pa.rxapp.RxLceeListActivity;
import com.fendatix.pa.view.peccancy.PeccancyListView;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Desc :我的违章
 */
public class PeccancyActivity extends RxLceeListActivity<PeccancyBean, PeccancyListView, PeccancyListPresenter>
        implements PeccancyListView
{

    /**
     * Rows requested per page, sent with every list request.
     */
    private int pageSize = 10;

    private void onBackClick(View view)
    {
        finish();
    }

    /**
     * Uses the application context, so the caller gets an Intent it can launch from any Activity.
     */
    public static Intent newIntent()
    {
        return new Intent(App.getInstance(), PeccancyActivity.class);
    }

    /**
     * Serializes the page number and size as JSON and lets ApiRequest.pageViolations wrap it into
     * the final parameter map. When currentPage is 3, it sends a JSON object with pageNo 3 and
     * pageSize 10.
     */
    private Map<String, Object> buildParams()
    {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", currentPage);
        map.put("pageSize", pageSize);
        return ApiRequest.pageViolations(new Gson().toJson(map));
    }

    @Override
    public SuperAdapter createAdapter(List items)
    {
        return new PeccancyAdapter(getViewContext(), items, R.layout.item_for_peccancy);
    }

    /**
     * Hands the page count reported by the presenter to the inherited paging state.
     */
    @Override
    public void showTotalPages(int totalPage)
    {
        setTotalPages(totalPage);
    }

    /**
     * Starts a load with ptr false, the path init takes for the first page.
     */
    @Override
    public void reload()
    {
        loadData(false);
    }

    /**
     * Binds one violation to each item_for_peccancy row. Its raw-typed callbacks cast the holder
     * and item back to SuperViewHolder and PeccancyBean before binding.
     */
    private class PeccancyAdapter extends SuperAdapter
    {

        public PeccancyAdapter(Context context, List<PeccancyBean> items, int layoutResId)
        {
            super(context, items, layoutResId);
        }

        @Override
        public void onBind(Object holder, int viewType, int layoutPosition, Object i)
        {
            bindItem((SuperViewHolder) holder, viewType, layoutPosition, (PeccancyBean) i);
        }

        public void bindItem(SuperViewHolder holder, int viewType, int layoutPosition, PeccancyBean item)
        {
            // A null item binds nothing.
            if(item != null)
            {
                holder.setText(R.id.id_my_pec_item_order_num, "订单号: " + item.getOrderNo());
                holder.setText(R.id.id_my_pec_item_car_info, item.getOrder().getCarNo() + "(" +
                        item.getOrder().getCarName() + ")");
                // Status 0 shows as unprocessed in red. Status 1 and status 2 both show as
                // processed, and status 3 as waiting for a query, both in the accent color.
                if(item.getStatus().equals("0"))
                {
                    holder.setText(R.id.id_my_pec_item_if_deal, "未处理");
                    holder.setTextColor(R.id.id_my_pec_item_if_deal, getResources().getColor(R.color.red));
                }
                else if(item.getStatus().equals("1") || item.getStatus().equals("2"))
                {
                    holder.setText(R.id.id_my_pec_item_if_deal, "已处理");
                    holder.setTextColor(R.id.id_my_pec_item_if_deal, getResources().getColor(R.color.colorAccent));
                }
                else if(item.getStatus().equals("3"))
                {
                    holder.setText(R.id.id_my_pec_item_if_deal, "等待查询");
                    holder.setTextColor(R.id.id_my_pec_item_if_deal, getResources().getColor(R.color.colorAccent));
                }

                // Type 0 means the user handles it, type 1 a negotiated commission and type 2 a
                // compulsory commission.
                if(item.getType().equals("0"))
                {
                    holder.setText(R.id.id_my_pec_item_deal_type, "自己处理");
                }
                else if(item.getType().equals("1"))
                {
                    holder.setText(R.id.id_my_pec_item_deal_type, "协商委托");
                }
                else if(item.getType().equals("2"))
                {
                    holder.setText(R.id.id_my_pec_item_deal_type, "强制委托");
                }

                // Builds the penalty line from the points deducted and the fine, with the amount
                // passed through FloatUtils.formatFloat.
                holder.setText(R.id.id_my_pec_item_fare, "扣 " + item
                        .getScore() + " 分,罚款" + FloatUtils.formatFloat(item
                        .getMoney()) + "元");
                holder.setText(R.id.id_my_pec_item_time, DateFormatUtils.formatChineseDateTime(
                        item.getHappenTime()));
            }
        }
    }


    @Override
    protected BasePresenter createPresenter()
    {
        return newPresenter();
    }

    /**
     * Kept apart from createPresenter so a subclass can supply a different PeccancyListPresenter
     * while the base class still receives it as a BasePresenter.
     */
    protected PeccancyListPresenter newPresenter()
    {
        return new PeccancyListPresenter();
    }

    /**
     * The empty state pairs this image with a message congratulating the user on having no
     * violations.
     */
    @Override
    public int getEmptyImage()
    {
        return R.mipmap.ic_no_violate;
    }

    @Override
    public String getEmptyMessage()
    {
        return "恭喜您，没有违章";
    }


    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_peccancy;
    }

    @Override
    protected void init(Bundle savedInstanceState)
    {
        super.init(savedInstanceState);
        initToolbar("我的违章").setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackClick(v);
            }
        });
        //添加RecyclerView分割线
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.gray).size(1).build());
        // Runs after the base init, so recyclerView already exists and the first page load can
        // start.
        reload();
    }

    /**
     * 加载数据
     */
    @Override
    public void loadData(boolean ptr)
    {
        // buildParams reads currentPage at call time, so the request uses whatever page the base
        // class has set by then.
        presenter.loadPeccancyList(ptr, buildParams());
    }

    @Override
    public void onItemClick(View view, int viewType, int position)
    {
        super.onItemClick(view, viewType, position);
        // getItem resolves the tapped PeccancyBean, and its id becomes the "id" extra that the
        // detail screen reads.
        startActivity(PeccancyDetailActivity.createIntent(adapter.getItem(position).getId()));
    }
}
