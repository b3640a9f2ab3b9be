/*
 * Lets a user extend an existing order's return time and submit the extension. Setup reads the
 * order id, order detail and order bean from the intent, resolves the host whose limits drive
 * duration rules, then requests the order detail. When the detail arrives the screen fills in car
 * and times, defaults the new finish to one hour past the current finish, and requests seven days
 * of booked and restricted spans for the car. Those spans feed both the day-by-day timeline and
 * the conflict check run before submitting. finishCalendar holds the chosen new finish; the radio
 * choices, the duration dialog and the submit path all read or replace it.
 */
package com.fendatix.pa.ui.activity.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fendatix.common.base.BasePresenter;
import com.fendatix.common.utils.java.DateTimeUtils;
import com.fendatix.pa.R;
import com.fendatix.pa.api.ApiRequest;
import com.fendatix.pa.bean.HostBean;
import com.fendatix.pa.bean.OrderBean;
import com.fendatix.pa.bean.OrderDetailBean;
import com.fendatix.pa.bean.OrderTimeLineBean;
import com.fendatix.pa.bean.RestrictedTimeLineBean;
import com.fendatix.pa.bean.TimeBarBean;
import com.fendatix.pa.order.TimeBarPresenter;
import com.fendatix.pa.rxapp.RxLceSwipeRefreshActivity;
import com.fendatix.pa.helper.CacheStore;
import com.fendatix.pa.codec.AppConstants;
import com.fendatix.pa.codec.RouteHelper;
import com.fendatix.pa.view.order.OrderDetailTimeView;
import com.fendatix.pa.widget.HorizontalTimeLine;
import com.fendatix.pa.widget.TimePicker;
import com.fendatix.pa.widget.TimePicker2;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 订单续订界面
 */
public class OrderContinueActivity
        extends RxLceSwipeRefreshActivity<OrderDetailBean, OrderDetailTimeView, TimeBarPresenter>
        implements View.OnClickListener, OrderDetailTimeView {
    /**
     * Written with each bound order's finish time; being static, it is shared by every instance of
     * this screen.
     */
    private static String           lastFinishTime;
    @Bind(R.id.coordinatorLayout)
    CoordinatorLayout rootLayout;
    @Bind(R.id.carId)
    TextView          tvcarId;
    @Bind(R.id.carType)
    TextView          tvcarType;
    @Bind(R.id.retOutlets)
    TextView          tvRetOutlets;
    @Bind(R.id.startTime)
    TextView          tvStartTime;
    @Bind(R.id.endTime)
    TextView          tvEndTime;
    @Bind(R.id.finishTime)
    TextView          tvFinishTime;
    @Bind(R.id.btn_continue)
    Button            btnContinue;
    @Bind(R.id.hour_radiogroup)
    RadioGroup        hourGroup;
    @Bind(R.id.timeline)
    HorizontalTimeLine timeLine;
    @Bind(R.id.btn_time_pre)
    Button             btnPre;
    @Bind(R.id.btn_time_next)
    Button             btnNext;
    @Bind(R.id.tv_time_order)
    TextView           tvOrderTime;
    TimePicker         timePicker;
    /**
     * Picker inside the duration dialog; replaced each time the dialog is built and read by
     * syncRadioWithPicker.
     */
    private TimePicker2 durationPicker;
    /**
     * 0 : 订单日期为当天 ,1:为第二天,依此类推
     */
    private       int           dayOffset        = 0;
    /**
     * End-time label inside the current duration dialog; shown in red with an error suffix when
     * the picked end is too early.
     */
    private       TextView      endTimeText;
    /**
     * selectedDurationMin is the committed duration in minutes; pendingDurationMin holds the
     * picker's candidate until the dialog is confirmed.
     */
    private       long          selectedDurationMin = 60;
    private       long          pendingDurationMin  = 60;
    /**
     * New finish that submitContinue sends; starts at the order finish plus 60 minutes and is
     * replaced by radio choices or by the dialog's confirm.
     */
    private       Calendar      finishCalendar;
    /**
     * Set to the same Calendar object as finishCalendar when the dialog opens, so setting either
     * one moves both.
     */
    private       Calendar      endCalendar;
    /**
     * Candidate end from the picker, applied to the calendars only when the dialog is confirmed.
     */
    private       Date          pendingDate;
    /**
     * Set when the picked end is shorter than host.getLimit3() minutes past the order finish.
     * While set, the dialog confirm is refused; opening the dialog and each picker change clear
     * it first.
     */
    private       boolean       timeError  = false;
    /**
     * Booked and restricted spans for the next seven days; null until the time-bar response
     * arrives, and submitting is refused while it is null.
     */
    private       TimeBarBean   timeBar;
    private       String        orderId;
    private       OrderDetailBean orderDetail;
    /**
     * Supplies duration limits: getLimit2 is passed to the picker's setDur, and getLimit3 is the
     * minimum number of minutes past the current finish.
     */
    private       HostBean        host;


    /**
     * 检查选中的时间段里是否存在订单预约或限行
     *
     * @param bar 小时单位的时间柱
     * @return 0 : 支持预定, 1 存在限行, 2 :存在订单预约
     */
    private int checkConflict(Date start, Date end, TimeBarBean bar) {
        // Restricted spans are checked before bookings, so a selection that hits both reports 1. A
        // span counts only when the selection's end falls strictly inside it or the selection
        // strictly encloses it; e.g. a selection from 10:00 to 14:00 against a span from 12:00 to
        // 13:00 returns 1 through the second test. Touching boundaries, such as the end equal to a
        // span's start, do not count.
        if (bar.getLimitTimeLine() != null && bar.getLimitTimeLine().size() > 0) {
            for (RestrictedTimeLineBean line : bar.getLimitTimeLine()) {
                Date l_start = new Date(line.getStart());
                Date l_end = new Date(line.getFinish());
                if ((end.after(l_start) && end.before(l_end))
                    | (start.before(l_start) && end.after(l_end))) {
                    return 1;
                }
            }
        }
        // Reached only when no restricted span matched; the same two tests are then applied to
        // booked orders.
        if (bar.getOrderTimeLine() != null && bar.getOrderTimeLine().size() > 0) {
            for (OrderTimeLineBean line : bar
                    .getOrderTimeLine()) {
                Date l_start = new Date(line.getStart());
                Date l_end = new Date(line.getFinish());
                if ((end.after(l_start) && end.before(l_end))
                    | (start.before(l_start) && end.after(l_end))) {
                    return 2;
                }
            }
        }
        // No span matched, or both lists were null or empty.
        return 0;
    }

    public static Intent newIntent(
            Context context, String orderId, OrderBean orderBean,
            OrderDetailBean orderDetailBean
    ) {
        // These extra keys must match the ones init reads back; the two beans travel as
        // Parcelables.
        Intent intent = new Intent(context, OrderContinueActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("OrderBean", orderBean);
        intent.putExtra("OrderDetailBean", orderDetailBean);
        return intent;
    }

    @SuppressLint("SimpleDateFormat")
    private void loadTimeBars(int carId) {
        // Requests the window from today's midnight to the same clock time seven days later,
        // covering the days the timeline can page through. carIds is sent as a string and the
        // dates as yyyy-MM-dd HH:mm:ss inside a JSON body.
        Map<String, Object> map = new HashMap<>();
        map.put("carIds", carId + "");
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        Date start = calendar.getTime();
        calendar.add(Calendar.DAY_OF_MONTH, 7);
        Date finish = calendar.getTime();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        map.put("start", format.format(start));
        map.put("finish", format.format(finish));
        String content = new Gson().toJson(map);
        presenter.loadTimeBar(ApiRequest.getTimeBar(content));
    }

    /**
     * 返回上一个界面按钮的事件处理
     *
     * @param v 当前视图
     */
    void onNavigationClick(View v) {
        finish();
    }

    /**
     * 重置时间错误错误标记
     *
     * @param group 时长选项的分组
     */
    void resetTimeError(RadioGroup group) {
        // Clears the error before re-validating, so a corrected pick can be confirmed. The check
        // runs on the UI thread because it changes dialog views.
        this.timeError = false;
        runOnUiThread(() -> syncRadioWithPicker(group));
    }

    /**
     * 处理单选按钮的点击事件
     *
     * @param group RadioGroup 所在的分组
     * @param i     选中的单选按钮 id
     */

    void onHourRadioChecked(OrderDetailBean od, RadioGroup group, int i) {
        // Each option counts from the order's current finish, not from the previous choice; e.g. a
        // finish of 18:00 with radio_40m gives 18:40. Any id outside the four cases leaves
        // finishCalendar and the label unchanged.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(AppConstants.toLong(od.getFinishTime()));
        switch (i) {
            case R.id.radio_20m:
                finishCalendar =
                        DateTimeUtils.addTime(calendar, 20,
                                                     DateTimeUtils.TIME_UNIT.MINS);
                tvFinishTime.setText(
                        DateTimeUtils.formatDate(finishCalendar.getTime(), "yyyy-MM-dd HH:mm"));
                break;
            case R.id.radio_40m:
                finishCalendar =
                        DateTimeUtils.addTime(calendar, 40,
                                                     DateTimeUtils.TIME_UNIT.MINS);
                tvFinishTime.setText(
                        DateTimeUtils.formatDate(finishCalendar.getTime(), "yyyy-MM-dd HH:mm"));
                break;
            case R.id.radio_1h:
                finishCalendar =
                        DateTimeUtils.addTime(calendar, 60,
                                                     DateTimeUtils.TIME_UNIT.MINS);
                tvFinishTime.setText(
                        DateTimeUtils.formatDate(finishCalendar.getTime(), "yyyy-MM-dd HH:mm"));
                break;
            case R.id.radio_2h:
                finishCalendar =
                        DateTimeUtils.addTime(calendar, 120,
                                                     DateTimeUtils.TIME_UNIT.MINS);
                tvFinishTime.setText(
                        DateTimeUtils.formatDate(finishCalendar.getTime(), "yyyy-MM-dd HH:mm"));
                break;
        }


    }

    /**
     * 时间选择器的onChange 事件回调
     */
    void syncRadioWithPicker(RadioGroup group) {
        // Resets the colour first so that an earlier error display does not persist.
        endTimeText.setTextColor(Color.BLACK);
        // The target end is rebuilt as text from the picker's date, hour and minute values and
        // then parsed by getDateTime.
        Date targetDate = DateTimeUtils.getDateTime(
                durationPicker.getmDate().value + " "
                + durationPicker.getmHour().value
                + ":"
                + durationPicker.getmMin().value);
        // Minutes from the order's current finish to the target, rounded down; e.g. a finish of
        // 18:00 and a target of 19:00 give 60.
        int diff = (int) Math.floor(
                DateTimeUtils.getDiff(
                        new Date(AppConstants.toLong(orderDetail.getFinishTime())), targetDate,
                        DateTimeUtils.TIME_UNIT.MINS
                )
        );
        // A too-short pick sets the error flag so confirm refuses, and leaves pendingDate and
        // pendingDurationMin as they were.
        if (diff < host.getLimit3()) //时间选择的小于最小时长
        {
            endTimeText.setText(
                    DateTimeUtils.formatDate(targetDate, "MM月dd日 HH:mm  '(时间选择错误)'"));
            endTimeText.setTextColor(Color.RED);
            timeError = true;
            ((RadioButton) group.getChildAt(5)).setChecked(true);

            return;
        }
        // Past 120 minutes only pendingDate moves; pendingDurationMin keeps its previous value.
        if (diff > 120) //分钟差大于 120 分钟(不在选项的时长范围内)
        {
            ((RadioButton) group.getChildAt(5)).setChecked(true);
            endTimeText.setText(DateTimeUtils.formatDate(targetDate, "MM月dd日 HH:mm"));
            pendingDate.setTime(targetDate.getTime());

            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(targetDate);
        // Exactly 20, 40, 60 or 120 checks children 0 to 3 in that order; any other in-range value
        // checks child 5.
        switch (diff) {
            case 20://20m
                ((RadioButton) group.getChildAt(0)).setChecked(true);
                break;
            case 40://40m
                ((RadioButton) group.getChildAt(1)).setChecked(true);
                break;
            case 60://1h
                ((RadioButton) group.getChildAt(2)).setChecked(true);
                break;

            case 120://2h
                ((RadioButton) group.getChildAt(3)).setChecked(true);
                break;

            default:
                ((RadioButton) group.getChildAt(5)).setChecked(true);
                break;
        }
        // Both durations change here, but pendingDate reaches the calendars only through the
        // dialog's confirm.
        selectedDurationMin = diff;
        pendingDurationMin = diff;
        endTimeText.setText(DateTimeUtils.formatDate(calendar.getTime(), "MM月dd日 HH:mm"));
        pendingDate = calendar.getTime();
    }

    /**
     * Positive action of the restriction warning; it submits even though the new period overlaps a
     * restricted span.
     */
    final void onConfirmContinue(MaterialDialog dialog, DialogAction which) {
        submitContinue();
    }

    /**
     * Fills the labels and sets the default new finish to one hour past the current finish. The
     * default radio is checked before the listener is attached, so that first check does not run
     * onHourRadioChecked.
     */
    private void bindOrderDetail(OrderDetailBean data) {
        tvcarId.setText(orderId);
        tvcarType.setText(data.getCarModel() + "\t|\t" + data.getCarNo());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        tvStartTime.setText(format.format(new Date(AppConstants.toLong(data.getStartTime()))));
        tvEndTime.setText(format.format(new Date(AppConstants.toLong(data.getFinishTime()))));
        lastFinishTime = data.getFinishTime();
        finishCalendar = Calendar.getInstance();
        finishCalendar.setTimeInMillis(AppConstants.toLong(data.getFinishTime()));
        finishCalendar = DateTimeUtils.addTime(finishCalendar, 60, DateTimeUtils.TIME_UNIT.MINS);
        ((RadioButton) hourGroup.getChildAt(2)).setChecked(true);
        tvRetOutlets.setText(data.getRetOutlets());
        tvFinishTime.setText(DateTimeUtils.formatDate(finishCalendar.getTime(), "yyyy-MM-dd HH:mm"));
        hourGroup.setOnCheckedChangeListener(
                (group, checkedId) -> onHourRadioChecked(data, group, checkedId));
    }

    /**
     * While timeError is set the dialog stays open, because autoDismiss is off. On success
     * endCalendar and finishCalendar both receive pendingDate; since they are the same object, the
     * second set repeats the first.
     */
    final void onDurationDialogConfirm(MaterialDialog dialog, DialogAction which) {
        if (timeError) {
            toastS("时间选择错误,请重新选择！");
        } else {
            selectedDurationMin = pendingDurationMin;
            endCalendar.setTime(pendingDate);
            tvFinishTime.setText(DateTimeUtils.formatDate(endCalendar.getTime(), "MM月dd日\nHH:mm"));
            finishCalendar.setTime(pendingDate);
            dialog.dismiss();
        }
    }

    /**
     * Cancel action; it must dismiss explicitly because the dialog is built with autoDismiss off.
     */
    static void onDismissDialog(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
    }

    /**
     * 显示时间控件
     */
    private void showDurationDialog() {
        // With autoDismiss(false) neither button closes the dialog, so each handler decides
        // whether to dismiss.
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .title("用车时长")
                .customView(R.layout.dialog_cartime_dur_layout, true)
                .positiveText("确定")
                .negativeText("取消")
                .onNegative(OrderContinueActivity::onDismissDialog)
                .onPositive(this::onDurationDialogConfirm)
                .autoDismiss(false)
                .build();

        endTimeText = (TextView) dialog.getCustomView().findViewById(R.id.unit_end_time);
        // Shares the finishCalendar object rather than copying it.
        endCalendar = finishCalendar;
        endTimeText.setText(DateTimeUtils.formatDate(endCalendar.getTime(), "MM月dd日 HH:mm"));
        pendingDate = endCalendar.getTime();
        timeError = false;
        RadioGroup group = (RadioGroup) dialog.getCustomView().findViewById(R.id.hour_radiogroup);
        durationPicker = (TimePicker2) dialog.getCustomView().findViewById(R.id.timepicker);
        durationPicker.setDur(host.getLimit2());
        // The picker's earliest selectable time is the order finish plus host.getLimit3() minutes,
        // and it opens on the current new finish.
        Calendar start = Calendar.getInstance();
        start.setTime(
                DateTimeUtils.addTime(
                        new Date(AppConstants.toLong(orderDetail.getFinishTime())),
                        host.getLimit3(),
                        DateTimeUtils.TIME_UNIT.MINS
                ));
        durationPicker.setSelectedTime(start, endCalendar);
        // Each picker change clears the error and re-validates through resetTimeError.
        durationPicker.setonDateChangeListener(() -> resetTimeError(group));
        // The dialog's radio group is hidden, so the checks below only set its state. 60, 120,
        // 240, 480 and 1440 minutes map to children 0 to 4; other durations check nothing here.
        group.setVisibility(View.GONE);

        if (selectedDurationMin == 60) {
            ((RadioButton) group.getChildAt(0)).setChecked(true);
        }
        if (selectedDurationMin == 2 * 60) {
            ((RadioButton) group.getChildAt(1)).setChecked(true);
        }
        if (selectedDurationMin == 4 * 60) {
            ((RadioButton) group.getChildAt(2)).setChecked(true);
        }
        if (selectedDurationMin == 8 * 60) {
            ((RadioButton) group.getChildAt(3)).setChecked(true);
        }
        if (selectedDurationMin == 24 * 60) {
            ((RadioButton) group.getChildAt(4)).setChecked(true);
        }
        dialog.show();
    }

    /**
     * 续订按钮的点击事件
     */
    private void onContinueClick() {
        // Current return and start times are parsed back from the labels. A parse failure leaves
        // that value, and any not yet parsed, at the present moment.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        Date endTime = new Date();
        Date startTime = new Date();

        try {
            endTime = format.parse(tvEndTime.getText().toString());
            startTime = format.parse(tvStartTime.getText().toString());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Checks run in order: the new finish must not be before the current return time, the time
        // bars must be loaded, then conflicts are tested. A restriction (1) asks for confirmation,
        // a booking (2) blocks, and 0 submits at once.
        if (finishCalendar.getTime().before(endTime)) {
            Snackbar.make(rootLayout, "续订时间不能早于还车时间！", Snackbar.LENGTH_SHORT).show();
        } else if (timeBar == null) {
            Snackbar.make(rootLayout, "车辆时间信息尚未加载，请稍后重试！", Snackbar.LENGTH_SHORT).show();
        } else {
            // The period checked runs from the order's start, not its current finish, to the new
            // finish.
            int ret = checkConflict(startTime, finishCalendar.getTime(), timeBar);
            if (ret == 1) {
                showConflictDialog();
            } else if (ret == 2) {
                Snackbar.make(rootLayout,
                        "不好意思！您选中的时间段车辆已被预定，请重新选择！！", Snackbar.LENGTH_SHORT).show();
            } else {
                submitContinue();
            }
        }
    }

    /**
     * Confirming submits through onConfirmContinue.
     */
    private void showConflictDialog() {
        new MaterialDialog.Builder(this)
                .title("提示")
                .content("该时间段内有车辆限行，确定提交订单吗？")
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(this::onConfirmContinue)
                .build().show();
    }

    /**
     * Sends orderId as an integer and the new finish formatted with seconds.
     */
    private void submitContinue() {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", AppConstants.toInt(orderId));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        map.put("finish", format.format(finishCalendar.getTime()));
        String content = new Gson().toJson(map);
        presenter.reorder(ApiRequest.reorder(content));
    }

    @Override
    public View createContentView() {
        return getLayoutInflater().inflate(R.layout.activity_bussiness_continue, null);
    }

    /**
     * Stores the detail before loadTimeBars, so the dialog and validation code read the fresh
     * copy.
     */
    public void onOrderDetailLoaded(OrderDetailBean data) {
        this.orderDetail = data;
        bindOrderDetail(data);
        loadTimeBars(AppConstants.toInt(data.getCarId()));
    }

    @Override
    public void showTimeBar(TimeBarBean bar) {
        // Stored before refreshTimeLine, which reads the field.
        this.timeBar = bar;
        refreshTimeLine();
    }

    @Override
    public void showReorderResult(boolean confirmResponse) {
        // On success RESULT_OK goes back to the caller and the screen closes; on failure the
        // screen stays open for another try.
        if (confirmResponse) {
            Snackbar.make(rootLayout, "订单续订成功！", Snackbar.LENGTH_SHORT).show();
            setResult(RESULT_OK);
            finish();
        } else {
            Snackbar.make(rootLayout, "订单续订失败！ ", Snackbar.LENGTH_SHORT).show();
        }
    }

    public void loadOrder(boolean pullToRefresh) {
        Map<String, Object> map = new HashMap<>();
        // new Long(orderId) throws NumberFormatException when orderId is null or not a number.
        map.put("orderId", new Long(orderId));
        String content = new Gson().toJson(map);
        presenter.loadOrderDetail(ApiRequest.getUserOrderDetail(content),
                                                              pullToRefresh);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected TimeBarPresenter newPresenter() {
        return new TimeBarPresenter();
    }

    /**
     * 将订单信息绑定倒日程条上
     */

    public void refreshTimeLine() {
        // With no bar loaded the timeline is cleared.
        if (timeBar != null) {
            Map<Float, Float> selectedMap = new HashMap<>();
            // The day shown is today plus dayOffset, running from midnight to the next midnight.
            Calendar dayStart = Calendar.getInstance();
            dayStart.add(Calendar.DATE, dayOffset);
            dayStart.set(Calendar.HOUR_OF_DAY, 0);
            dayStart.set(Calendar.MINUTE, 0);
            dayStart.set(Calendar.SECOND, 0);
            dayStart.set(Calendar.MILLISECOND, 0);

            tvOrderTime.setText(DateTimeUtils.formatDate(dayStart.getTime(), "yyyy年MM月dd日  E"));


            Date dayStartD = dayStart.getTime();
            dayStart.add(Calendar.DATE, 1);
            Date dayEndD = dayStart.getTime();

            // Spans are clipped to the day and converted to hours from midnight; e.g. 09:30 to
            // 11:00 gives key 9.5 and value 11.0. Spans outside the day clip to zero or negative
            // length and are skipped.
            if (timeBar.getLimitTimeLine() != null && timeBar.getLimitTimeLine().size() > 0) {
                for (RestrictedTimeLineBean line : timeBar
                        .getLimitTimeLine()) {
                    Date start = new Date(line.getStart());
                    Date end = new Date(line.getFinish());
                    if (start.before(dayStartD)) {
                        start = dayStartD;
                    }
                    if (end.after(dayEndD)) {
                        end = dayEndD;
                    }

                    long diff = DateTimeUtils
                            .getDiff(start, end, DateTimeUtils.TIME_UNIT.MINS);
                    if (diff > 0) {
                        float hS = DateTimeUtils
                                .getDiff(dayStartD, start, DateTimeUtils.TIME_UNIT.MINS) * 1.0f/60;
                        float hE = hS + diff * 1.0f/60;
                        // Keyed by start hour, so a later span that starts at the same hour
                        // replaces an earlier one.
                        selectedMap.put(hS, hE);
                    }
                }

            }
            // Bookings go into the same map as restrictions, so the timeline receives both as one
            // set of ranges.
            if (timeBar.getOrderTimeLine() != null && timeBar.getOrderTimeLine().size() > 0) {
                for (OrderTimeLineBean line : timeBar
                        .getOrderTimeLine()) {
                    Date start = new Date(line.getStart());
                    Date end = new Date(line.getFinish());
                    if (start.before(dayStartD)) {
                        start = dayStartD;
                    }
                    if (end.after(dayEndD)) {
                        end = dayEndD;
                    }

                    long diff = DateTimeUtils
                            .getDiff(start, end, DateTimeUtils.TIME_UNIT.MINS);
                    if (diff > 0) {
                        float hS = DateTimeUtils
                                .getDiff(dayStartD, start, DateTimeUtils.TIME_UNIT.MINS) * 1.0f/60;
                        float hE = hS + diff * 1.0f/60;
                        selectedMap.put(hS, hE);
                    }
                }

            }
            timeLine.setSelectedMap(selectedMap);
        } else {
            timeLine.setSelectedMap(null);
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initToolbar("订单续订").setNavigationOnClickListener(this::onNavigationClick);
        // Reads the same extra keys that newIntent writes.
        this.orderId = getIntent().getStringExtra("orderId");
        this.orderDetail = getIntent().getParcelableExtra("OrderDetailBean");
        OrderBean orderBean = getIntent().getParcelableExtra("OrderBean");
        // Without an OrderBean a default HostBean is used, so the duration limits come from its
        // defaults.
        if (orderBean != null) {
            this.host = RouteHelper.findHostById(orderBean.getHost(), CacheStore.getHosts());
        } else {
            this.host = new HostBean();
        }
        reload();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        loadOrder(pullToRefresh);
    }

    @OnClick({R.id.finishTime, R.id.btn_continue, R.id.btn_time_pre, R.id.btn_time_next})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.finishTime:
                showDurationDialog();
                break;
            case R.id.btn_continue:
                onContinueClick();
                break;
            case R.id.btn_time_pre:
                // dayOffset stays within 0 to 6, the seven days loaded. Each button disables
                // itself at its bound and re-enables the other.
                dayOffset--;
                refreshTimeLine();
                btnNext.setEnabled(true);
                if (dayOffset <= 0) {
                    btnPre.setEnabled(false);
                }
                break;
            case R.id.btn_time_next:
                dayOffset++;
                btnPre.setEnabled(true);
                refreshTimeLine();
                if (dayOffset >= 6) {
                    btnNext.setEnabled(false);
                }
                break;
        }
    }

    @Override
    public void setData(OrderDetailBean data) {
        // Entry point for loaded order detail; forwards it to onOrderDetailLoaded.
        onOrderDetailLoaded((OrderDetailBean) data);
    }
}
