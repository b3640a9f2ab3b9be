/*
 * Collects one car booking (pickup time, return time or duration, return outlet, insurance option
 * and free hours to spend) and passes it to OrderCheckActivity. init reads the car from the
 * intent, rounds the start time up to the host's minute step and asks the presenter for free hours
 * and insurance types. The presenter's results come back through showMessage, setData and
 * showOutlets. The start and end dialogs share startCalendar, endCalendar, durationMinutes,
 * endDate and timeInvalid. On submit the chosen span is checked against the car's restricted spans
 * and existing orders before the next screen is opened.
 */
package com.fendatix.pa.ui.activity.order;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fendatix.common.base.BasePresenter;
import com.fendatix.common.utils.java.DateTimeUtils;
import com.fendatix.common.utils.java.IntegerUtils;
import com.fendatix.pa.R;
import com.fendatix.pa.api.ApiRequest;
import com.fendatix.pa.bean.CarInfoBean;
import com.fendatix.pa.bean.HostBean;
import com.fendatix.pa.bean.InsureType;
import com.fendatix.pa.bean.ItemDataObject;
import com.fendatix.pa.bean.OrderTimeLineBean;
import com.fendatix.pa.bean.OutletsBean;
import com.fendatix.pa.bean.RestrictedTimeLineBean;
import com.fendatix.pa.order.InsurePresenter;
import com.fendatix.pa.rxapp.App;
import com.fendatix.pa.rxapp.RxLceSimpleActivity;
import com.fendatix.pa.codec.AppConstants;
import com.fendatix.pa.helper.SpanUtils;
import com.fendatix.pa.helper.ToastUtils;
import com.fendatix.pa.view.order.InsureView;
import com.fendatix.pa.widget.TimePicker;
import com.fendatix.pa.widget.TimePicker2;
import com.fendatix.pa.widget.WheelView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 提交订单
 */
public class OrderCommitActivity extends RxLceSimpleActivity<List<InsureType>, InsureView, InsurePresenter> implements View.OnClickListener, InsureView {
    /**
     * Threshold checked in showMessage: when the free hours are below 1.0, the plus button is
     * disabled as soon as the value arrives.
     */
    private static final double MIN_USEN_TIME = 1.0;
    /**
     * Replaced each time showStartTimeDialog opens. onStartTimeConfirmed and checkBookingLimit
     * read it, so both work only after that dialog has been shown at least once.
     */
    TimePicker startTimePicker;
    @Bind(R.id.coordinatorLayout)
    CoordinatorLayout rootLayout;
    /**
     * 车型
     */
    @Bind(R.id.tv_cartype)
    TextView tvCarType;
    /**
     * 车牌号
     */
    @Bind(R.id.tv_carno)
    TextView tvCarNo;
    /**
     * 取车网点
     */
    @Bind(R.id.tv_outlet)
    TextView tvOutlet;
    /**
     * 开始时间日期
     */
    @Bind(R.id.tv_start_date)
    TextView startTimeTextView;
    /**
     * 开始时间星期
     */
    @Bind(R.id.tv_start_week)
    TextView startWeekTextView;
    /**
     * 结束时间日期
     */
    @Bind(R.id.tv_finish_date)
    TextView endTimeTextView;
    /**
     * 结束时间星期
     */
    @Bind(R.id.tv_finish_week)
    TextView endWeekTextView;
    /**
     * 还车网点
     */
    @Bind(R.id.tv_return_outlet)
    TextView tvReturnOutlet;
    /**
     * rdo_1 and rdo_2 correspond to radioIndex 0 and 1 and take their labels from entries 0 and 1
     * of insureTypes.
     */
    @Bind(R.id.rdo_1)
    RadioButton rdo_1;
    @Bind(R.id.rdo_2)
    RadioButton rdo_2;
    /**
     * 险种选择
     */
    @Bind(R.id.rdo_disclaimer_parent)
    RadioGroup rdoDisclaimer;
    /**
     * Free hours the user wants to spend. The TextWatcher keeps the value at or below freeHours
     * and allows at most two decimal places.
     */
    @Bind(R.id.et_usetime)
    EditText etUseTime;
    /**
     * The minus and plus buttons. updateMinButton and updatePlusButton always set their icon and
     * enabled state together.
     */
    @Bind(R.id.min_usetime)
    CheckBox mMinCheck;
    @Bind(R.id.more_usetime)
    CheckBox mMoreCheck;
    /**
     * 免费小时
     */
    @Bind(R.id.tv_freetime)
    TextView tvFreeTime;
    /**
     * 结束时间
     */
    private Date endDate;
    /**
     * 用车时长(单位 分钟)
     */
    private long durationMinutes = 120L;
    /**
     * Duration chosen in the end-time dialog but not yet confirmed. It is copied into
     * durationMinutes only when onEndTimeConfirmed accepts the span, so cancelling the dialog
     * leaves the committed duration unchanged.
     */
    private long pendingDurationMinutes = 120L;
    /**
     * Current time rounded up to the host's minute step. checkBookingLimit measures how far ahead
     * the picked start is from this value.
     */
    private Calendar nowCalendar;
    /**
     * 发车时间
     */
    private Calendar startCalendar;
    /**
     * 收车时间
     */
    private Calendar endCalendar;
    /**
     * 选择结束时间的日期
     */
    private TimePicker2 durationPicker;
    /**
     * 选择结束时间的TextView
     */
    private TextView endTimeDialogText;
    /**
     * Set when the picked start lies beyond the booking window, or when the dialog's end time is
     * not after the start. While it is true, submit shows a Snackbar instead of opening the next
     * screen.
     */
    private boolean timeInvalid = false;
    /**
     * 还车网点列表
     */
    private List<OutletsBean> outlets;
    /**
     * Supplies the host whose getLimit1, getLimit2 and getLimit4 values serve below as the minimum
     * duration, the minute step and the look-ahead window, all in minutes.
     */
    private CarInfoBean carInfo;
    private HostBean host;
    /**
     * 险种类型的选择
     */
    private int radioIndex = 0;
    /**
     * 免费时长
     */
    private double freeHours = 0.0;
    /**
     * Whole-hour part of the use-time text, kept up to date by afterTextChanged. The plus and
     * minus buttons step from this value, so text "2.5" gives 2, and pressing minus then writes
     * "1".
     */
    private int useHours = 0;
    /**
     * 还车网点id
     */
    private int returnOutletId = -1;
    /**
     * 还车网点名字
     */
    private String returnOutletName = "";
    /**
     * Null until setData delivers the types. submitOrder indexes into it whenever radioIndex is 0
     * or 1.
     */
    List<InsureType> insureTypes;

    /**
     * The extra key "CarInfo" has to match the key init reads with getParcelableExtra.
     */
    public static Intent createIntent(CarInfoBean carInfo) {
        Intent intent = new Intent(App.getInstance(), OrderCommitActivity.class);
        intent.putExtra("CarInfo", carInfo);
        return intent;
    }

    @Override
    public View createContentView() {
        return getLayoutInflater().inflate(R.layout.activity_order_commit, null);
    }

    /**
     * The presenter reports the free hours as a string. new Double throws NumberFormatException
     * for non-numeric text. This method can only disable the plus button, never re-enable it.
     */
    @Override
    public void showMessage(String message) {
        freeHours = new Double(message);
        tvFreeTime.setText("当前可用:\t");
        tvFreeTime.append(SpanUtils.colorize("" + freeHours, Color.BLUE));
        if (freeHours < OrderCommitActivity.MIN_USEN_TIME) {
            updatePlusButton(R.mipmap.icon_add_false, false);
        }
    }

    /**
     * Reads entries 0 and 1 without a size check, so a list with fewer than two types throws
     * IndexOutOfBoundsException.
     */
    public void onInsureTypesLoaded(List<InsureType> insureTypes) {
        this.insureTypes = insureTypes;
        rdo_1.setText(insureTypes.get(0).getCspName());
        rdo_2.setText(insureTypes.get(1).getCspName());
    }

    /**
     * Caching the list lets later taps on the return outlet open the dialog without a new request.
     */
    @Override
    public void showOutlets(List<OutletsBean> outlets) {
        this.outlets = outlets;
        showOutletDialog();
    }

    protected InsurePresenter createOrderPresenter() {
        return new InsurePresenter();
    }

    /**
     * Goes through createOrderPresenter so a subclass can supply a different InsurePresenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return createOrderPresenter();
    }

    public void setupUseTimeInput() {
        etUseTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The plus button is disabled once the value reaches freeHours or has the same
                // whole part. For example, with freeHours 3.5 and input 3.2 both floor to 3, so
                // plus is disabled. Minus is enabled for any positive value.
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    try {
                        double m = Double.parseDouble(s.toString());
                        if (m >= freeHours || (Math.floor(m) == Math.floor(freeHours))) {
                            updatePlusButton(R.mipmap.icon_add_false, false);
                        } else {
                            updatePlusButton(R.mipmap.icon_plus_right, true);
                        }
                        if (m > 0) {
                            updateMinButton(R.mipmap.icon_minus_right, true);
                        } else {
                            updateMinButton(R.mipmap.icon_minus_false, false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                // useHours is taken from the text before the dot. For ".5" that part is empty,
                // which gives 0.
                if (!TextUtils.isEmpty(etUseTime.getText().toString()) && etUseTime.getText().toString().contains(".")) {
                    String whole = etUseTime.getText().toString().substring(0, etUseTime.getText().toString().indexOf("."));
                    useHours = Integer.valueOf(TextUtils.isEmpty(whole) ? "0" : whole);
                } else {
                    useHours = Integer.valueOf(TextUtils.isEmpty(etUseTime.getText().toString()) ? "0" : etUseTime.getText().toString());
                }
                // Puts the cursor back at the end after the text is replaced by a button press or
                // a rollback.
                etUseTime.setSelection(etUseTime.getText().toString().length());

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Snapshot taken before each edit, so onTextChanged can restore it when the edit
                // is rejected.
                lastInputText = etUseTime.getText().toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An edit is rejected by writing lastInputText back when its value exceeds
                // freeHours or has more than two decimal places. For example, with freeHours 3,
                // typing "4" is reverted and a toast is shown. A lone "." is skipped because
                // parseDouble(".") throws. The setText call runs the watcher again on the restored
                // text.
                String kw = s.toString();
                if (!TextUtils.isEmpty(kw.trim()) && !kw.trim().equals(".") && Double.parseDouble(kw) > freeHours) {
                    etUseTime.setText(lastInputText);
                    Toast.makeText(OrderCommitActivity.this, "您输入的免费小时超过 " + freeHours + " 了", Toast.LENGTH_SHORT).show();
                }
                if (etUseTime.getText().toString().contains(".") &&
                        etUseTime.getText().toString().substring(etUseTime.getText().toString().indexOf(".") + 1).length() > 2) {
                    etUseTime.setText(lastInputText);
                    Toast.makeText(OrderCommitActivity.this, "免费小时小数位不能超过2位", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void updateMinButton(int iconId, boolean enabled) {
        mMinCheck.setBackgroundResource(iconId);
        mMinCheck.setEnabled(enabled);
    }

    private void updatePlusButton(int iconId, boolean enabled) {
        mMoreCheck.setBackgroundResource(iconId);
        mMoreCheck.setEnabled(enabled);
    }

    /**
     * carInfo and host have to be set before initViews, which reads them. freeHours shows 0.0
     * until the presenter's showMessage arrives.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        carInfo = getIntent().getParcelableExtra("CarInfo");
        host = carInfo.getHost();
        initToolbar("提交订单").setNavigationOnClickListener(this::onNavigateBack);
        etUseTime.setSelection(etUseTime.getText().toString().length());
        initViews();
        presenter.loadFreeHour(ApiRequest.canUseFreeHour());
        reload();
        setupUseTimeInput();
    }

    /**
     * Requests the insurance types; the result reaches setData, which fills the two radio labels.
     */
    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.loadInsureTypes(ApiRequest.getInsureType(), pullToRefresh);
    }

    private void onNavigateBack(View v) {
        finish();
    }

    /**
     * Called on every change in the duration picker. It clears the flag before recomputing, and
     * updateEndTimeFromPicker sets it again if the end is not after the start.
     */
    void resetTimeError(RadioGroup group) {
        timeInvalid = false;

        runOnUiThread(() -> updateEndTimeFromPicker(group));
    }

    /**
     * radioIndex is the index used into insureTypes. The value -1 (rdo_3) means no insurance, and
     * submitOrder then sends cspId 0. The price Snackbar appears only for cars whose model type is
     * 0.
     */
    void onRadioSelected(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rdo_1:
                radioIndex = 0;
                if (carInfo.getModel().getType() == 0)
                    Snackbar.make(rootLayout, "1.37元/小时", Snackbar.LENGTH_SHORT).show();
                break;
            case R.id.rdo_2:
                radioIndex = 1;
                if (carInfo.getModel().getType() == 0)
                    Snackbar.make(rootLayout, "0.17元/公里", Snackbar.LENGTH_SHORT).show();
                break;
            case R.id.rdo_3:
                radioIndex = -1;
                ToastUtils.cancel();
                break;
        }
    }

    /**
     * Each preset button sets the end to start plus a fixed number of minutes, records that as the
     * pending duration and endDate, and moves the picker to match. Nothing is committed until the
     * dialog is confirmed. An id outside the switch keeps the current endCalendar.
     */
    private class DurationClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            endTimeDialogText.setTextColor(Color.BLACK);
            Calendar calendar = endCalendar;
            switch (view.getId()) {
                case R.id.radio_half_h:
                    calendar = DateTimeUtils.addTime(startCalendar, 30L, DateTimeUtils.TIME_UNIT.MINS);
                    pendingDurationMinutes = 30L;
                    break;
                case R.id.radio_1h:
                    calendar = DateTimeUtils.addTime(startCalendar, 60L, DateTimeUtils.TIME_UNIT.MINS);
                    pendingDurationMinutes = 60L;
                    break;
                case R.id.radio_2h:
                    calendar = DateTimeUtils.addTime(startCalendar, 120L, DateTimeUtils.TIME_UNIT.MINS);
                    pendingDurationMinutes = 120L;
                    break;
                case R.id.radio_12h:
                    calendar = DateTimeUtils.addTime(startCalendar, 240L, DateTimeUtils.TIME_UNIT.MINS);
                    pendingDurationMinutes = 240L;
                    break;
                case R.id.radio_48h:
                    calendar = DateTimeUtils.addTime(startCalendar, 1440L, DateTimeUtils.TIME_UNIT.MINS);
                    pendingDurationMinutes = 1440L;
                    break;
            }
            durationPicker.setSelectedTime(startCalendar, calendar);
            endTimeDialogText.setText(DateTimeUtils.formatDate(calendar.getTime(), "MM月dd日 HH:mm"));

            endDate = calendar.getTime();
        }
    }

    /**
     * Rebuilds the start from the picker's date, hour and minute text. The end is then recomputed
     * from the committed duration: a 120-minute duration with a new 09:30 start gives 11:30.
     * startCalendar is updated in place, while endCalendar is replaced by a new instance.
     */
    private void onStartTimeConfirmed(MaterialDialog dialog, DialogAction action) {
        Date startTime = DateTimeUtils.getDateTime(startTimePicker.getmDate().text + " " + startTimePicker.getmHour().text + ":" + startTimePicker.getmMin().text);
        startCalendar.setTime(startTime);
        endCalendar = DateTimeUtils.addTime(startCalendar, durationMinutes, DateTimeUtils.TIME_UNIT.MINS);
        startTimeTextView.setText(DateTimeUtils.formatDate(startCalendar.getTime(), "MM月dd日\nHH:mm"));
        startWeekTextView.setText(DateTimeUtils.formatDate(startCalendar.getTime(), "E"));
        //保持用车时长不变
        endTimeTextView.setText(DateTimeUtils.formatDate(endCalendar.getTime(), "MM月dd日\nHH:mm"));
        endWeekTextView.setText(DateTimeUtils.formatDate(endCalendar.getTime(), "E"));
    }


    /**
     * A span shorter than host.getLimit1() minutes is rejected, and durationMinutes and
     * endCalendar stay unchanged. For example, with a limit of 60, a 30-minute pick shows the
     * toast and keeps the previous end time.
     */
    void onEndTimeConfirmed(MaterialDialog dialog, DialogAction action) {
        if ((int) Math.floor(DateTimeUtils.getDiff(startCalendar.getTime(), endDate, DateTimeUtils.TIME_UNIT.MINS)) < host.getLimit1()) {
            toastS("时间选择错误！请重新选择！");
            return;

        } else {
            durationMinutes = pendingDurationMinutes;
        }

        endCalendar.setTime(endDate);
        endTimeTextView.setText(DateTimeUtils.formatDate(endCalendar.getTime(), "MM月dd日\nHH:mm"));
        endWeekTextView.setText(DateTimeUtils.formatDate(endCalendar.getTime(), "E"));
    }

    /**
     * The wheel's value is the outlet id as a decimal string, written by showOutletDialog, so
     * parseInt recovers the id.
     */
    final void onOutletSelected(WheelView wheelView, MaterialDialog dialog, DialogAction action) {
        tvReturnOutlet.setText(wheelView.getSelectedText());
        returnOutletId = Integer.parseInt(wheelView.getSelectedValue());
        returnOutletName = wheelView.getSelectedText();
    }


    /**
     * Attached as the start picker's change listener; the check is posted onto the UI thread.
     */
    final void scheduleTimeCheck() {
        runOnUiThread(() -> checkBookingLimit());
    }

    /**
     * Returns 1 for overlap with a restricted span, 2 for overlap with another order and 0
     * otherwise. Restricted spans are checked first, so 1 takes precedence over 2. A span is
     * skipped only when the booking starts after it ends or ends before it starts, so touching
     * boundaries count as overlap. For example, a booking from 10:00 to 12:00 against an order
     * from 12:00 to 13:00 returns 2.
     */
    private int checkConflict(CarInfoBean carInfo) {
        Date startTime = startCalendar.getTime();
        Date endTime = endCalendar.getTime();
        if (carInfo.getRestrs() != null && carInfo.getRestrs().size() > 0)
            for (RestrictedTimeLineBean r : carInfo.getRestrs()) {
                Date _s = new Date(r.getStart());
                Date _f = new Date(r.getFinish());
                if (startTime.after(_f) | endTime.before(_s)) continue;
                return 1; //有限行时间段
            }
        if (carInfo.getOrders() != null && carInfo.getOrders().size() > 0)
            for (OrderTimeLineBean o : carInfo.getOrders()) {
                Date _s = new Date(o.getStart());
                Date _f = new Date(o.getFinish());
                if (startTime.after(_f) | endTime.before(_s)) continue;
                return 2; //其他订单
            }
        return 0; //无冲突
    }

    /**
     * Reached from the restriction dialog's confirm button; this path calls submitOrder without
     * checking timeInvalid.
     */
    final void onOrderSubmitConfirmed(MaterialDialog dialog, DialogAction action) {
        submitOrder();
    }


    private void initViews() {
        nowCalendar = Calendar.getInstance();

        // Rounds the minute up to a multiple of limit2. With a step of 15, 10:07 becomes 10:15. At
        // 10:50 the result is 60, which the lenient Calendar rolls over to 11:00.
        int mins = (int) Math.ceil(DateTimeUtils.getMinute(nowCalendar.getTime()) / (double) host.getLimit2()) * host.getLimit2();
        nowCalendar.set(Calendar.MINUTE, mins);
        nowCalendar.set(Calendar.SECOND, 0);
        nowCalendar.set(Calendar.MILLISECOND, 0);

        // A second Calendar instance, so that later in-place changes to startCalendar do not move
        // nowCalendar.
        startCalendar = Calendar.getInstance();
        int min = (int) Math.ceil(DateTimeUtils.getMinute(startCalendar.getTime()) / (double) host.getLimit2()) * host.getLimit2();
        startCalendar.set(Calendar.MINUTE, min);
        startCalendar.set(Calendar.SECOND, 0);
        startCalendar.set(Calendar.MILLISECOND, 0);

        // The initial end is start plus the default 120 minutes.
        endCalendar = DateTimeUtils.addTime(startCalendar, durationMinutes, DateTimeUtils.TIME_UNIT.MINS);

        tvOutlet.setText(carInfo.getOutlets().getName());
        tvReturnOutlet.setText(carInfo.getOutlets().getName());
        startTimeTextView.setText(DateTimeUtils.formatDate(startCalendar.getTime(), "MM月dd日\nHH:mm"));
        startWeekTextView.setText(DateTimeUtils.formatDate(startCalendar.getTime(), "E"));
        endTimeTextView.setText(DateTimeUtils.formatDate(endCalendar.getTime(), "MM月dd日\nHH:mm"));
        endWeekTextView.setText(DateTimeUtils.formatDate(endCalendar.getTime(), "E"));
        tvCarNo.setText(carInfo.getCarNo());
        tvCarType.setText(carInfo.getModel().getName());
        tvFreeTime.setText("当前可用:\t");
        tvFreeTime.append(SpanUtils.colorize("" + freeHours, Color.BLUE));

        // The listener is registered after the views are filled, so no selection change happens
        // before carInfo is available.
        rdoDisclaimer.setOnCheckedChangeListener(this::onRadioSelected);
    }

    /**
     * Sends the host id and the pickup outlet id as a JSON body. The result comes back through
     * showOutlets, which opens the dialog.
     */
    private void requestOutletList() {
        Map<String, Object> args = new HashMap<>();
        args.put("hostId", carInfo.getHost().getId());
        args.put("outletsId", IntegerUtils.getInteger(carInfo.getOutlets().getId(), -1));
        Map<String, Object> request = ApiRequest.getReturnParks(new Gson().toJson(args));
        presenter.loadOutlets(request);
    }

    /**
     * Builds one wheel item per outlet, with the name as text and the id as value, and preselects
     * the first item. Nothing is shown while outlets is null.
     */
    private void showOutletDialog() {
        MaterialDialog.Builder builder = null;
        MaterialDialog dialog = null;

        if (outlets != null) {

            builder = new MaterialDialog.Builder(this)
                    .title("还车网点")
                    .customView(R.layout.dialog_outlet_select2, true)
                    .positiveText("确定")
                    .negativeText("取消");
            dialog = builder.build();
            WheelView wheelView = (WheelView) dialog.getCustomView().findViewById(R.id.wheel_outlet);
            ArrayList<ItemDataObject> data = new ArrayList<ItemDataObject>();
            for (int i = 0; i < outlets.size(); i++) {
                ItemDataObject obj = new ItemDataObject();
                obj.itemText = outlets.get(i).getName();
                obj.itemValue = "" + outlets.get(i).getId();
                data.add(obj);
            }
            wheelView.setData(data);
            wheelView.setDefault(0);
            builder.onPositive((MaterialDialog d, DialogAction which) -> onOutletSelected(wheelView, d, which));
            dialog.show();
        }
    }


    /**
     * Empty or unparseable use-time text counts as 0 hours. When no return outlet was picked, the
     * pickup outlet's id and name are used. Start and end are passed as epoch milliseconds.
     */
    private void submitOrder() {
        double inputText = 0.0;
        try {
            inputText = Double.parseDouble(etUseTime.getText().toString());
        } catch (Exception e) {
            inputText = 0.0;
        }
        if (inputText > freeHours) {
            Snackbar.make(rootLayout, "免费小时超出了！", Snackbar.LENGTH_SHORT).show();
        } else {
            int cspId = 0;
            if (radioIndex != -1) {
                cspId = AppConstants.toInt(insureTypes.get(radioIndex).getCspId());
            }
            if (returnOutletId == -1) {
                returnOutletId = IntegerUtils.getInteger(carInfo.getOutlets().getId(), -1);
            }
            if (returnOutletName.equals("")) {
                returnOutletName = carInfo.getOutlets().getName();
            }
            startActivity(OrderCheckActivity.createIntent(this, carInfo.getCarNo(), carInfo.getHost().getId(), carInfo.getOutlets().getName(), returnOutletName, carInfo.getModel().getName(), startCalendar.getTimeInMillis(), endCalendar.getTimeInMillis(), carInfo.getId(), carInfo.getOutlets().getLongitude(), carInfo.getOutlets().getLatitude(), inputText, cspId, returnOutletId));
        }
    }

    /**
     * Used only for restriction overlaps (code 1). Overlaps with other orders never reach this
     * dialog.
     */
    private void showConflictDialog() {
        new MaterialDialog.Builder(this).title("提示").content("该时间段内有车辆限行，确定提交订单吗？").positiveText("确定").negativeText("取消").onPositive((MaterialDialog dialog, DialogAction which) -> onOrderSubmitConfirmed(dialog, which)).build().show();
    }

    /**
     * A new picker is created on each open, stepped by limit2 and preset to the current start.
     * Every change runs checkBookingLimit.
     */
    private void showStartTimeDialog() {
        MaterialDialog dialog = new MaterialDialog.Builder(this).title("取车时间").customView(R.layout.dialog_datetime_layout, true).positiveText("确定").negativeText("取消").onPositive((MaterialDialog d, DialogAction which) -> onStartTimeConfirmed(d, which)).build();
        startTimePicker = (com.fendatix.pa.widget.TimePicker) dialog.getCustomView().findViewById(R.id.timepicker);
        startTimePicker.setDur(host.getLimit2());
        startTimePicker.setSelectedTime(startCalendar);
        startTimePicker.setonDateChangeListener(() -> scheduleTimeCheck());
        dialog.show();
    }

    /**
     * Measures the minutes from the rounded current time to the picked start. If that exceeds
     * limit4, the picker is reset to now and the flag is set. For example, with limit4 at 120,
     * picking a start 3 hours ahead gives 180, which is over 120. The message shows limit / 60
     * with integer division, so 120 shows as 2.
     */
    final void checkBookingLimit() {
        Date startTime = DateTimeUtils.getDateTime(startTimePicker.getmDate().text + " " + startTimePicker.getmHour().text + ":" + startTimePicker.getmMin().text);
        int offset = (int) Math.floor(DateTimeUtils.getDiff(nowCalendar.getTime(), startTime, DateTimeUtils.TIME_UNIT.MINS));
        int limit = host.getLimit4();
        if (offset > limit) {
            ToastUtils.show(this, "只能预订距离当前时间" + limit / 60 + "小时内的订单，请重新选择日期");
            startTimePicker.setSelectedTime(nowCalendar);
            timeInvalid = true;
        } else {
            timeInvalid = false;
        }
    }

    /**
     * The dialog always opens at start + durationMinutes, and endDate and the pending duration
     * are reset to that value before any picker change.
     */
    private void showEndTimeDialog() {

        MaterialDialog dialog = new MaterialDialog.Builder(this).title("用车时长").customView(R.layout.dialog_cartime_dur_layout, true).positiveText("确定").negativeText("取消").onPositive((MaterialDialog d, DialogAction which) -> onEndTimeConfirmed(d, which)).build();


        endTimeDialogText = (TextView) dialog.getCustomView().findViewById(R.id.unit_end_time);
        // The dialog is always rebuilt from the committed duration, which discards any unconfirmed
        // choice from an earlier opening.
        endCalendar = DateTimeUtils.addTime(startCalendar, durationMinutes, DateTimeUtils.TIME_UNIT.MINS);
        endTimeDialogText.setText(DateTimeUtils.formatDate(endCalendar.getTime(), "MM月dd日 HH:mm"));
        endDate = endCalendar.getTime();
        pendingDurationMinutes = durationMinutes;

        RadioGroup hours = (RadioGroup) dialog.getCustomView().findViewById(R.id.hour_radiogroup);

        // The half-hour preset is made visible only for one specific host name.
        if (host.getName().equals("青岛")) {
            RadioButton button = (RadioButton) dialog.getCustomView().findViewById(R.id.radio_half_h);
            button.setVisibility(View.VISIBLE);
        }
        durationPicker = (TimePicker2) dialog.getCustomView().findViewById(R.id.timepicker);

        durationPicker.setDur(host.getLimit2());

        durationPicker.setSelectedTime(startCalendar, endCalendar);
        // The RadioGroup is passed along so that picker changes can move the check to the matching
        // preset.
        durationPicker.setonDateChangeListener(() -> resetTimeError(hours));
        ((RadioButton) hours.getChildAt(5)).setChecked(true);
        // Only children 0 to 4 get the preset listener. Child 5 is left as the custom choice,
        // which is checked by default.
        for (int i = 0; i < 5; i++) {
            ((RadioButton) hours.getChildAt(i)).setOnClickListener(new DurationClickListener());
        }

        // A committed duration of 30, 60, 120, 240 or 1440 minutes checks the matching preset
        // among children 0 to 4; any other duration leaves child 5 checked.
        if (durationMinutes == 30) {

            ((RadioButton) hours.getChildAt(0)).setChecked(true);
        }


        if (durationMinutes == 60) {

            ((RadioButton) hours.getChildAt(1)).setChecked(true);
        }


        if (durationMinutes == 120) {

            ((RadioButton) hours.getChildAt(2)).setChecked(true);
        }


        if (durationMinutes == 240) {

            ((RadioButton) hours.getChildAt(3)).setChecked(true);
        }


        if (durationMinutes == 1440) {
            ((RadioButton) hours.getChildAt(4)).setChecked(true);

        }

        dialog.show();
    }

    //将TimePicker2中的时间转换为结束时间：不大于0分钟时提示错误，大于两天以滚轮中的时间为主，两天以内同步选中对应的时长选项
    void updateEndTimeFromPicker(RadioGroup hours) {
        endTimeDialogText.setTextColor(Color.BLACK);

        Date endTmpDate = DateTimeUtils.getDateTime(durationPicker.getmDate().value + " " + durationPicker.getmHour().text + ":" + durationPicker.getmMin().text);

        // The difference is floored to whole minutes. An end at or before the start gives 0 or
        // less.
        int dif = (int) Math.floor(DateTimeUtils.getDiff(startCalendar.getTime(), endTmpDate, DateTimeUtils.TIME_UNIT.MINS));
        Log.i("TAG", dif + "---");
        if (dif <= 0) {
            Calendar c = endCalendar;
            Calendar startCalendar2 = startCalendar;
            int minutes = dif;
            c = DateTimeUtils.addTime(startCalendar2, minutes, DateTimeUtils.TIME_UNIT.MINS);
            endTimeDialogText.setText(DateTimeUtils.formatDate(c.getTime(), "MM月dd日 HH:mm  '(时间选择错误)'"));
            endTimeDialogText.setTextColor(Color.RED);
            timeInvalid = true;
            ((RadioButton) hours.getChildAt(5)).setChecked(true);
        } else if (dif > 48 * 60) {
            Calendar c = endCalendar;
            c = DateTimeUtils.addTime(startCalendar, dif, DateTimeUtils.TIME_UNIT.MINS);
            endTimeDialogText.setText(DateTimeUtils.formatDate(c.getTime(), "MM月dd日 HH:mm"));
            endDate = c.getTime();
        } else {
            Calendar c = endCalendar;
            c = DateTimeUtils.addTime(startCalendar, dif, DateTimeUtils.TIME_UNIT.MINS);
            // An exact preset length checks its button. For example, 120 minutes checks child 2.
            switch (dif) {
                case 30:
                    ((RadioButton) hours.getChildAt(0)).setChecked(true);
                    c = DateTimeUtils.addTime(startCalendar, 30, DateTimeUtils.TIME_UNIT.MINS);
                    break;
                case 60:
                    ((RadioButton) hours.getChildAt(1)).setChecked(true);
                    c = DateTimeUtils.addTime(startCalendar, 60, DateTimeUtils.TIME_UNIT.MINS);
                    break;
                case 120:
                    ((RadioButton) hours.getChildAt(2)).setChecked(true);
                    c = DateTimeUtils.addTime(startCalendar, 120, DateTimeUtils.TIME_UNIT.MINS);
                    break;
                case 240:
                    ((RadioButton) hours.getChildAt(3)).setChecked(true);
                    c = DateTimeUtils.addTime(startCalendar, 240, DateTimeUtils.TIME_UNIT.MINS);
                    break;
                case 1440:
                    ((RadioButton) hours.getChildAt(4)).setChecked(true);
                    c = DateTimeUtils.addTime(startCalendar, 1440, DateTimeUtils.TIME_UNIT.MINS);
                    break;
                default:
                    ((RadioButton) hours.getChildAt(5)).setChecked(true);
                    break;

            }
            // Within 48 hours the pending duration follows the picker. For example, 90 minutes
            // leaves child 5 checked and sets it to 90.
            pendingDurationMinutes = dif;
            endTimeDialogText.setText(DateTimeUtils.formatDate(c.getTime(), "MM月dd日 HH:mm"));
            endDate = c.getTime();
        }
    }

    /**
     * The generic list is passed on to onInsureTypesLoaded.
     */
    @Override
    public void setData(List<InsureType> data) {
        onInsureTypesLoaded((List<InsureType>) data);
    }

    @OnClick({R.id.btn_submit,
            R.id.ll_startTime,
            R.id.ll_finishTime,
            R.id.tv_return_outlet,
            R.id.min_usetime,
            R.id.more_usetime})
    @Override
    public void onClick(View v) {
        // Every click from the binder arrives here and is routed by view id.
        switch (v.getId()) {
            case R.id.ll_startTime:
                showStartTimeDialog();
                break;
            case R.id.ll_finishTime:
                showEndTimeDialog();
                break;
            case R.id.tv_return_outlet:
                if (outlets == null) requestOutletList();
                else showOutletDialog();
                break;
            case R.id.min_usetime:
                // Minus acts only when the current value is above 0. It steps useHours down with a
                // floor of 0, so "2.5" becomes "1".
                String str = etUseTime.getText().toString().equals("") || etUseTime.getText().toString() == null ? "0" : etUseTime.getText().toString();
                double time = Double.parseDouble(str);
                if (time > 0) {
                    useHours = Math.max(useHours - 1, 0);
                    etUseTime.setText(useHours + "");
                }

                break;
            case R.id.more_usetime:
                String str1 = etUseTime.getText().toString().equals("") || etUseTime.getText().toString() == null ? "0" : etUseTime.getText().toString();
                // Plus acts only while the value is below the whole part of freeHours. For
                // example, with freeHours 3.5 and a value of 2 it writes "3", and at 3 it stops.
                if (Double.parseDouble(str1) < Math.floor(freeHours)) {

                    useHours++;
                    etUseTime.setText(useHours + "");
                }
                break;
            case R.id.btn_submit:
                // A conflict code of 1 asks for confirmation and 2 blocks the submit. Only 0 goes
                // on to check timeInvalid.
                int confict = checkConflict(carInfo);
                switch (confict) {
                    case 1:
                        //限行冲突，弹窗提示
                        showConflictDialog();
                        break;
                    case 2:
                        //已被预订冲突，snackbar提示
                        Snackbar.make(rootLayout, "您选中的时间段车辆已被预定，请重新选择！", Snackbar.LENGTH_SHORT).show();
                        break;
                    case 0:
                    default:
                        if (timeInvalid == true) {
                            Snackbar.make(rootLayout, "只能预订距离当前时间两小时内的订单，请重新选择取车时间", Snackbar.LENGTH_SHORT).show();
                        } else {
                            submitOrder();
                        }
                        break;
                }
                break;
        }
    }

    /**
     * Holds the text from just before the current edit; onTextChanged restores it to undo a
     * rejected edit.
     */
    private String lastInputText;

}
