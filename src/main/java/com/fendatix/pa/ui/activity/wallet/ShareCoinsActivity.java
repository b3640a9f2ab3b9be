/*
 * Shows the user's total share coins and a per-city breakdown, and routes taps to the per-city or
 * exchange pages. createCoinsIntent packs the total and a list of ShareCoinsBean. During init,
 * loadCoinData reads them back, writes the total, formats each known city's coin amount into its
 * row, and records that city's host in hostByCity. onClick later looks the host up by a short city
 * key and passes it to CertainCityShareCoinsActivity. Any options item opens the using-rule page
 * for share coins.
 */
package com.fendatix.pa.ui.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.fendatix.common.base.BasePresenter;
import com.fendatix.pa.R;
import com.fendatix.pa.bean.ShareCoinsBean;
import com.fendatix.pa.rxapp.App;
import com.fendatix.pa.rxapp.DkBaseActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Description: 纷享币页，按城市显示纷享币
 */
public class ShareCoinsActivity extends DkBaseActivity implements View.OnClickListener {

    @Bind(R.id.id_txt_share_coins)
    TextView mTxtShareCoins;
    @Bind(R.id.id_share_coins_item_one)
    LinearLayout rlOne;
    @Bind(R.id.id_share_coins_item_two)
    LinearLayout rlTwo;
    @Bind(R.id.id_share_coins_item_three)
    LinearLayout rlThree;
    @Bind(R.id.id_share_coins_item_four)
    LinearLayout rlFour;
    @Bind(R.id.id_share_coins_item_five)
    LinearLayout rlFive;

    private String allCoins;
    private ArrayList<ShareCoinsBean> coinBeans;
    /**
     * Keys are the short codes used in onClick (hz, bj, cz, nb, qd). A city missing from the list
     * leaves no entry, so get returns null for that row.
     */
    private Map<String, String> hostByCity = new HashMap<>();

    public static Intent createIntent() {
        return new Intent(App.getInstance(), ShareCoinsActivity.class);
    }

    public static Intent createCoinsIntent(String allCoins, ArrayList<ShareCoinsBean> coinBeans) {
        Intent intent = createIntent();
        // The extra keys here must match the ones loadCoinData reads back; the list is nested
        // inside a Bundle stored under "bd".
        intent.putExtra("AllCoins", allCoins);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("ShareCoinsBeans", coinBeans);
        intent.putExtra("bd", bundle);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_coins;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initToolbar("纷享币").setNavigationOnClickListener(v -> onBackClicked(v));
        // Data is filled in once per init, straight from the launching intent.
        loadCoinData();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * 点击事件回调
     */
    @Override
    @OnClick({R.id.id_btn_purchase_share_coins, R.id.id_share_coins_item_one,
            R.id.id_share_coins_item_two, R.id.id_share_coins_item_three,
            R.id.id_share_coins_item_four, R.id.id_share_coins_item_five})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_btn_purchase_share_coins://兑换
                startActivity(ExchangeShareCoinsActivity.newIntent());
                // Finishing after the start means leaving the exchange page does not return here.
                finish();
                break;
            case R.id.id_share_coins_item_one://杭州
                startActivity(CertainCityShareCoinsActivity.newIntentWithHost(hostByCity.get("hz")));
                break;
            case R.id.id_share_coins_item_two://北京
                startActivity(CertainCityShareCoinsActivity.newIntentWithHost(hostByCity.get("bj")));
                break;
            case R.id.id_share_coins_item_three://常州
                startActivity(CertainCityShareCoinsActivity.newIntentWithHost(hostByCity.get("cz")));
                break;
            case R.id.id_share_coins_item_four://宁波
                startActivity(CertainCityShareCoinsActivity.newIntentWithHost(hostByCity.get("nb")));
                break;
            case R.id.id_share_coins_item_five://青岛
                startActivity(CertainCityShareCoinsActivity.newIntentWithHost(hostByCity.get("qd")));
                break;
        }
    }

    final void onBackClicked(View v) {
        finish();
    }

    /**
     * 加载数据
     */
    public void loadCoinData() {
        allCoins = getIntent().getStringExtra("AllCoins");
        // This requires the "bd" bundle added by createCoinsIntent. An intent made by createIntent
        // alone carries no such bundle.
        coinBeans = getIntent().getBundleExtra("bd").getParcelableArrayList("ShareCoinsBeans");
        if (!TextUtils.isEmpty(allCoins)) mTxtShareCoins.setText(allCoins);
        if (coinBeans != null && coinBeans.size() > 0) {
            // The map is cleared only when the list has entries, so an empty or absent list leaves
            // earlier hosts in place.
            hostByCity.clear();
            for (ShareCoinsBean coinBean : coinBeans) {
                // A null entry or null name is skipped, and the scan goes on with the next entry.
                if (coinBean == null || coinBean.getName() == null) continue;
                // Names are matched exactly. A duplicate city overwrites both the row text and the
                // host, and unmatched names are ignored.
                if (coinBean.getName().equals("杭州")) {
                    setCoinText(rlOne, coinBean.getCoin());
                    // Concatenating with an empty string turns the host into a String; a null host
                    // becomes the text "null".
                    hostByCity.put("hz", coinBean.getHost() + "");
                } else if (coinBean.getName().equals("北京")) {
                    setCoinText(rlTwo, coinBean.getCoin());
                    hostByCity.put("bj", coinBean.getHost() + "");
                } else if (coinBean.getName().equals("常州")) {
                    setCoinText(rlThree, coinBean.getCoin());
                    hostByCity.put("cz", coinBean.getHost() + "");
                } else if (coinBean.getName().equals("宁波")) {
                    setCoinText(rlFour, coinBean.getCoin());
                    hostByCity.put("nb", coinBean.getHost() + "");
                } else if (coinBean.getName().equals("青岛")) {
                    setCoinText(rlFive, coinBean.getCoin());
                    hostByCity.put("qd", coinBean.getHost() + "");
                }
            }
        }
    }

    private void setCoinText(LinearLayout layout, String coinNum) {
        try {
            // For example, "12.5" shows as "12.50元" and "3" shows as "3.00元". A null or
            // non-numeric value makes Double.valueOf throw, and the catch shows the raw value
            // instead, such as "abc元".
            DecimalFormat df = new DecimalFormat("#0.00");
            // The row's second child must be a TextView, or the cast fails in both branches.
            TextView textView = (TextView) layout.getChildAt(1);
            textView.setText(df.format(Double.valueOf(coinNum)) + "元");
        } catch (Exception e) {
            e.printStackTrace();
            TextView textView = (TextView) layout.getChildAt(1);
            textView.setText(coinNum + "元");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_help, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The selected item is not checked, so every menu item opens the share-coins help.
        startActivity(UsingRuleActivity.createTypedIntent(UsingRuleActivity.TYPE_SHARE_COINS));
        return true;
    }
}
