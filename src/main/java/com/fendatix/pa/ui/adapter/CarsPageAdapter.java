/*
 * Pages car cards horizontally, each showing a car's image, model, plate, range or fuel, hourly
 * price and busy-hours timeline. instantiateItem reuses a page view from a pool when one exists,
 * otherwise inflates the item layout and stores a ButterKnife-bound ViewHolder in the view's tag;
 * destroyItem returns removed pages to that pool. On each card, the order button opens order entry
 * when a login token is cached and otherwise posts a login command event, while the price icon
 * opens the price screen for that car.
 */
package com.fendatix.pa.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fendatix.common.support.EventBusHelper;
import com.fendatix.common.utils.java.FloatUtils;
import com.fendatix.pa.R;
import com.fendatix.pa.bean.CarInfoBean;
import com.fendatix.pa.codec.BusyHoursCalculator;
import com.fendatix.pa.helper.CacheStore;
import com.fendatix.pa.helper.SpanUtils;
import com.fendatix.pa.rxapp.App;
import com.fendatix.pa.ui.activity.carinfo.PriceActivity;
import com.fendatix.pa.ui.activity.order.OrderCommitActivity;
import com.fendatix.pa.widget.HorizontalTimeLine;
import com.squareup.picasso.Picasso;

import java.util.LinkedList;
import java.util.List;

/**
 * 主页车辆列表，多个车辆滑动的适配器
 */
public class CarsPageAdapter extends PagerAdapter {

    /**
     * Null or empty makes getCount return 0; pager positions index straight into this list.
     */
    private List<CarInfoBean> carList = null;

    private Context context;

    public CarsPageAdapter(List<CarInfoBean> carList, Context context) {
        this.carList = carList;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        recycledViews = new LinkedList<View>();
    }

    /**
     * Swaps in the new list object itself and asks the pager to refresh.
     */
    public void setCars(List<CarInfoBean> carList) {
        this.carList = carList;
        notifyDataSetChanged();
    }

    /**
     * Pool of detached page views, each still carrying its ViewHolder tag; destroyItem fills it
     * and instantiateItem takes from the front.
     */
    private LinkedList<View> recycledViews = null;

    private LayoutInflater inflater = null;

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        recycledViews.add(view);
    }

    @Override
    public int getCount() {
        if (null != carList && carList.size() > 0) {
            return carList.size();
        }
        return 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = null;
        ViewHolder holder = null;
        // A fresh view gets its holder saved as the tag, which is how a pooled view later gets its
        // holder back without finding its views again.
        if (recycledViews.size() == 0) {
            /**
             * 通过ViewHolder来优化',holder通过view的setTag()与getTag()来实现关联
             */
            view = inflater.inflate(R.layout.item_for_map_car_info, null, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            view = recycledViews.removeFirst();
            holder = (ViewHolder) view.getTag();
        }
        // With a null or empty list, the page is returned neither bound nor added to the
        // container.
        if (null != carList && carList.size() > 0) {
            // Resetting to the placeholder first keeps a pooled view from showing the previous
            // car's image when this car has no URL or image loading is off.
            holder.carImg.setImageResource(R.mipmap.ic_car_temp);
            CarInfoBean car = carList.get(position);
            if (car.getModel().getImage() != null && !car.getModel().getImage().equals("") && CacheStore.isLoadImg()) {
                Picasso.with(context).load(car.getModel().getImage()).fit().centerCrop().into(holder.carImg);
            }
            holder.carModel.setText(car.getModel().getName());
            holder.carNum.setText(car.getCarNo());
            if (car.getModel().getType() == 1) {
                holder.carContinue.setText("续航" + car.getEndurance() + "Km");
            } else {
                holder.carContinue.setText("油量" + car.getOil() + "%");
            }
            // The hourly price is colored with R.color.line through a span, and the unit is
            // appended afterwards in the default color.
            holder.carPriceTime.setText(SpanUtils.colorText(String.format(App.getInstance().getString(R.string.string_common_float), FloatUtils.formatFloat(car.getHourPrice())), ContextCompat.getColor(App.getInstance(), R.color.line)));
            holder.carPriceTime.append("元/小时");
            holder.timeLine.setSelectedMap(BusyHoursCalculator.buildBusyHours(car, 0));
            // New listeners on each bind capture this car, so a reused view acts on its current
            // car rather than the one it showed before.
            holder.carOrder.setOnClickListener(new CarItemClickListener(car));
            holder.priceAsk.setOnClickListener(new CarItemClickListener(car));
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return view;
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by their own view, so reference identity is the match.
        return view == object;
    }


    public static class ViewHolder {
        @Bind(R.id.id_map_item_car_img)
        ImageView carImg;
        @Bind(R.id.id_map_item_car_model)
        TextView carModel;
        @Bind(R.id.id_map_item_car_num)
        TextView carNum;
        @Bind(R.id.id_map_item_car_continue)
        TextView carContinue;
        @Bind(R.id.id_map_item_car_price)
        TextView carPriceTime;
        @Bind(R.id.id_map_item_car_price_ask)
        ImageView priceAsk;
        @Bind(R.id.id_map_item_car_syn_info)
        TextView synInfo;
        @Bind(R.id.id_map_item_car_order)
        Button carOrder;
        @Bind(R.id.id_map_item_car_time_line)
        HorizontalTimeLine timeLine;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * One listener class serves both buttons and tells them apart by view id; ids outside the two
     * cases do nothing.
     */
    private class CarItemClickListener implements View.OnClickListener {

        CarInfoBean car;

        public CarItemClickListener(@NonNull CarInfoBean car) {
            this.car = car;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.id_map_item_car_order:
                    // Ordering needs a cached token; a null or empty one posts the
                    // COMMAND_GO_LOGIN event instead of opening the order screen.
                    if (!TextUtils.isEmpty(CacheStore.getToken())) {
                        context.startActivity(OrderCommitActivity.createIntent(car));
                    } else {
                        EventBusHelper.post("COMMAND_GO_LOGIN");
                    }
                    break;
                case R.id.id_map_item_car_price_ask:
                    context.startActivity(PriceActivity.createIntent(car));
                    break;
            }
        }
    }
}
