/*
 * Shows one violation's details, fetched by the id passed in through createIntent, and lets the
 * user call customer service about it. init stores the id and calls reload. loadData passes the
 * request parameters to the presenter. The result arrives through setData, and bindDetail writes
 * it into the bound views. The field bindings and the button click come from the generated
 * ButterKnife binder.
 */
package com.fendatix.pa.ui.activity.peccancy;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.fendatix.common.base.BasePresenter;
import com.fendatix.pa.R;
import com.fendatix.pa.bean.BaseResult;
import com.fendatix.pa.bean.PeccancyDetailBean;
import com.fendatix.pa.helper.DateFormatUtils;
import com.fendatix.pa.helper.PhoneCallHelper;
import com.fendatix.pa.api.ApiRequest;
import com.fendatix.pa.presenter.peccancy.PeccancyDetailPresenter;
import com.fendatix.pa.rxapp.App;
import com.fendatix.pa.rxapp.RxLceSwipeRefreshActivity;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * @Desc 违章详情
 */
public class PeccancyDetailActivity extends RxLceSwipeRefreshActivity
        implements View.OnClickListener
{

    /**
     * Package-private so the generated binder can assign them. They stay null until binding runs.
     */
    @Bind(R.id.id_pec_detail_time)
    TextView mTime;
    @Bind(R.id.id_pec_detail_fare)
    TextView mFare;
    @Bind(R.id.id_pec_detail_car_no)
    TextView mCarNo;
    @Bind(R.id.id_pec_detail_get_time)
    TextView mGetTime;
    @Bind(R.id.id_pec_detail_return_time)
    TextView mReturnTime;
    @Bind(R.id.id_pec_detail_peccancy_detail)
    TextView mPeccancyDetail;
    @Bind(R.id.id_pec_detail_peccancy_notice)
    TextView mNotice;
    @Bind(R.id.id_pec_detail_peccancy_btn)
    Button mBtn;

    /**
     * Read from the "id" extra in init, and must be set before buildParams runs.
     */
    private String violationId;

    /**
     * The "id" extra key must match the one init reads back.
     */
    public static Intent createIntent(String id)
    {
        Intent intent = new Intent(App.getInstance(), PeccancyDetailActivity.class);
        intent.putExtra("id", id);
        return intent;
    }

    private void onBackClick(View view)
    {
        finish();
    }

    /**
     * Sends the id under the key violatid, serialized to JSON and wrapped by
     * ApiRequest.getViolationDetail. A missing extra sends a null id.
     */
    private Map<String, Object> buildParams()
    {
        Map<String, Object> map = new HashMap<>();
        map.put("violatid", violationId);
        return ApiRequest.getViolationDetail(new Gson().toJson(map));
    }

    @Override
    public View createContentView()
    {
        return getLayoutInflater().inflate(R.layout.content_peccancy_single_detail, null);
    }

    /**
     * Each of the three times falls back to an unknown-time label when empty, and otherwise uses
     * the Chinese date-time format.
     */
    public void bindDetail(BaseResult<PeccancyDetailBean> data)
    {
        if(TextUtils.isEmpty(data.getData().getHappenTime()))
        {
            mTime.setText("未知时间");
        }
        else
        {
            mTime.setText(DateFormatUtils.formatChineseDateTime(data.getData().getHappenTime()));
        }
        if(TextUtils.isEmpty(data.getData().getTakeTime()))
        {
            mGetTime.setText("未知时间");
        }
        else
        {
            mGetTime.setText(DateFormatUtils.formatChineseDateTime(data.getData().getTakeTime()));
        }
        if(TextUtils.isEmpty(data.getData().getRetTime()))
        {
            mReturnTime.setText("未知时间");
        }
        else
        {
            mReturnTime.setText(DateFormatUtils.formatChineseDateTime(data.getData().getRetTime()));
            // The deadline notice is written only when a return time exists.
            // DateFormatUtils.shiftDate derives the deadline from the formatted return time.
            mNotice.setText("请在" + DateFormatUtils.shiftDate(DateFormatUtils.formatChineseDateTime(data.getData().getRetTime
                    ()), 0, 1, 0) + "前完成违章信息处理，以免影响您的后续租车。");
        }
        // Unlike the list row, the fine here is concatenated without FloatUtils formatting.
        mFare.setText("扣" + data.getData().getScore() + "分，罚款" + data.getData().getMoney() + "元");
        mCarNo.setText(data.getData().getCarNo());
        mPeccancyDetail.setText(data.getData().getDecipt());

        // Statuses 1 and 2, the ones the list shows as processed, hide the call button. Every
        // other status shows it.
        if(data.getData().getStatus().equals("1") || data.getData().getStatus().equals("2"))
        {
            mBtn.setVisibility(View.GONE);
        }
        else
        {
            mBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected BasePresenter createPresenter()
    {
        return newPresenter();
    }

    protected PeccancyDetailPresenter newPresenter()
    {
        return new PeccancyDetailPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState)
    {
        super.init(savedInstanceState);
        initToolbar("违章详情").setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackClick(v);
            }
        });
        // Must run before reload, because the first load builds its parameters from this id.
        violationId = getIntent().getStringExtra("id");
        reload();
    }

    /**
     * 加载数据
     */
    @Override
    public void loadData(boolean ptr)
    {
        ((PeccancyDetailPresenter) presenter).loadPeccancyDetail(buildParams(), ptr);
    }

    /**
     * The cast assumes the presenter delivers a BaseResult<PeccancyDetailBean>. Anything else
     * fails with a ClassCastException.
     */
    @Override
    public void setData(Object data)
    {
        bindDetail((BaseResult<PeccancyDetailBean>) data);
    }

    @OnClick({R.id.id_pec_detail_peccancy_btn})
    @Override
    public void onClick(View v)
    {
        // Only the service-call button is routed here. It asks for confirmation before calling the
        // app's service phone number.
        switch(v.getId())
        {
            case R.id.id_pec_detail_peccancy_btn:
                PhoneCallHelper.showCallConfirm(this, App.getInstance
                        ().getServicePhone());
                break;
        }
    }
}
