/*
 * Loads and displays the pricing of one car. createIntent puts a CarInfoBean under "CarInfo", and
 * init reads it, wires the back button and calls reload. loadData sends the car id as JSON through
 * the ProductListPresenter built by createProductPresenter. The result arrives in setData, which
 * hands it to onProductLoaded to store the CarProductBean and write each price into the bound
 * TextViews. closePage, reached through PriceFinishListener, finishes the screen.
 */
package com.fendatix.pa.ui.activity.carinfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.fendatix.common.base.BasePresenter;
import com.fendatix.common.base.lce.RxLceView;
import com.fendatix.pa.R;
import com.fendatix.pa.api.ApiRequest;
import com.fendatix.pa.bean.BaseResult;
import com.fendatix.pa.bean.CarInfoBean;
import com.fendatix.pa.bean.CarProductBean;
import com.fendatix.pa.helper.SpanUtils;
import com.fendatix.pa.presenter.product.ProductListPresenter;
import com.fendatix.pa.rxapp.App;
import com.fendatix.pa.rxapp.RxLceSimpleActivity;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class PriceActivity extends RxLceSimpleActivity implements RxLceView {
    @Bind(R.id.price_hour)
    TextView priceHour;
    @Bind(R.id.price_day)
    TextView priceDay;
    @Bind(R.id.price_night_all)
    TextView priceNightAll;
    @Bind(R.id.price_outtime)
    TextView priceOutTime;
    @Bind(R.id.price_lc)
    TextView priceLc;
    @Bind(R.id.price_nighttime)
    TextView priceNightTime;
    private CarInfoBean carInfo;
    private CarProductBean product;

    @Override
    protected BasePresenter createPresenter() {
        // The presenter comes from an overridable factory. loadData casts presenter to
        // ProductListPresenter, so an override must keep returning that type.
        return createProductPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // carInfo is assigned before reload() because loadData dereferences it. A missing extra
        // leaves it null, and loadData then throws.
        carInfo = getIntent().getParcelableExtra("CarInfo");
        initToolbar("价格")
                .setNavigationOnClickListener(PriceFinishListener.create(this));
        reload();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Gson turns the map into the request body: an id held as the number 12 yields
        // {"carId":12}.
        Map<Object, Object> data = new HashMap<>();
        data.put("carId", carInfo.getId());
        String reqJson = new Gson().toJson(data);
        ((ProductListPresenter) presenter).loadProducts(ApiRequest.listCarProducts(reqJson), pullToRefresh);
    }

    @Override
    public View createContentView() {
        // Because the parent is null, the root's XML layout parameters are not applied to the
        // returned view.
        return getLayoutInflater().inflate(R.layout.activity_price, null);
    }

    public void onProductLoaded(BaseResult<CarProductBean> result) {
        // A result with null data reaches showProduct and throws when the first getter is called.
        product = result.getData();
        showProduct(product);
    }

    @Override
    public void setData(Object data) {
        // This cast is unchecked, so data of another type fails with ClassCastException here or at
        // the assignment in onProductLoaded.
        onProductLoaded((BaseResult<CarProductBean>) data);
    }

    protected ProductListPresenter createProductPresenter() {
        return new ProductListPresenter();
    }

    private void showProduct(@NonNull CarProductBean carProduct) {
        // Each row calls setText first to replace earlier content, so a reload does not stack
        // units. The amount is turned into a string by concatenation, and the unit suffix is
        // appended after the span.
        priceDay.setText(SpanUtils.getColoredText("" + carProduct.getDayPrice(), 0xFFFF0000));
        priceDay.append("元/天");
        priceHour.setText(SpanUtils.getColoredText("" + carProduct.getHourPrice(), 0xFFFF0000));
        priceHour.append("元/小时");
        priceNightAll.setText(SpanUtils.getColoredText("" + carProduct.getNightRangePrice(), 0xFFFF0000));
        priceNightAll.append("元");
        priceOutTime.setText(SpanUtils.getColoredText("" + carProduct.getOverTime(), 0xFFFF0000));
        priceOutTime.append("元/小时");
        priceLc.setText(SpanUtils.getColoredText("" + carProduct.getMileageFee(), 0xFFFF0000));
        priceLc.append("元/公里");
        priceNightTime.setText("夜间包段：");
        // Hours are written without padding: offHour 22 and onHour 8 give "22:00~8:00", which is
        // followed by a fixed suffix.
        priceNightTime.append(SpanUtils.getColoredText(carProduct.getOffHour() + ":00~" + carProduct.getOnHour() + ":00", 0xFFFF0000));
        priceNightTime.append("(次日)");
    }

    void closePage(View view) {
        finish();
    }

    public static Intent createIntent(CarInfoBean carInfo) {
        Intent intent = new Intent(App.getInstance(), PriceActivity.class);
        intent.putExtra("CarInfo", carInfo);
        return intent;
    }
}
