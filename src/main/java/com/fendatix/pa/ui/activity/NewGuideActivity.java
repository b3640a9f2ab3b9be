/*
 * Shows a three-page guide in a ViewPager with a ScrollIndicatorView tab strip, and moves on to
 * MapMainActivity when the button on the last page is pressed. init first stores false under
 * "isFirst". On later launches SplashActivity then brings the guide back only after a version code
 * rise. The anonymous adapter builds tab labels and pages with inflater and selectedColor, which
 * init fills before handing the adapter to the pager.
 */
package com.fendatix.pa.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendatix.common.base.BasePresenter;
import com.fendatix.pa.R;
import com.fendatix.pa.helper.SharedPrefsHelper;
import com.fendatix.pa.rxapp.App;
import com.fendatix.pa.rxapp.DkBaseActivity;
import com.shizhefei.view.indicator.ScrollIndicatorView;

public class NewGuideActivity extends DkBaseActivity {
    private com.shizhefei.view.indicator.IndicatorViewPager pageIndicator;
    int selectedColor;
    LayoutInflater inflater;


    public static Intent newIntent() {
        return new Intent(App.getInstance(), NewGuideActivity.class);
    }
    /**
     * getCount fixes the tabs and the pages at 3, so getViewForPage's switch covers every
     * position: tabs are numbered 1 to 3 and pages come from three fixed layouts.
     */
    private com.shizhefei.view.indicator.IndicatorViewPager.IndicatorPagerAdapter guidePagerAdapter = new com.shizhefei.view.indicator.IndicatorViewPager.IndicatorViewPagerAdapter() {

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public int getItemPosition(Object item) {
            return -1;
        }

        //点击时跳转到首页
        private void navigateToMain(View view) {
            toMain();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // A recycled tab view is reused; otherwise R.layout.tab_top is inflated. The cast
            // below needs that layout's root to be a TextView.
            if (convertView == null) {
                convertView = (View) inflater.inflate(R.layout.tab_top, container, false);
            }
            TextView textView = (TextView) convertView;
            // 5 dp of horizontal padding converted to pixels, for example 10 px on a display with
            // density 2.0.
            int padding = dpToPx(getApplicationContext(), 5);
            textView.setPadding(padding, 0, padding, 0);
            // position starts at 0, so the first tab shows "1".
            textView.setText(String.valueOf(position + 1));
            // Every tab starts in selectedColor. The OnTransitionTextListener set in init is given
            // both the normal and the selected colour for tab transitions.
            textView.setTextColor(selectedColor);
            return convertView;
        }


        @Override
        public View getViewForPage(int position, View convertView, ViewGroup container) {
            // convertView is overwritten for every position here, so each call inflates a fresh
            // layout.
            View view = convertView;
            switch (position) {
                case 0:
                    view = inflater.inflate(R.layout.view_guide_first, container, false);
                    break;
                case 1:
                    view = inflater.inflate(R.layout.view_guide_second, container, false);
                    break;
                case 2:
                    view = inflater.inflate(R.layout.view_guide_third, container, false);
                    // Only the third page carries the button that leaves the guide; it reaches
                    // toMain through navigateToMain.
                    view.findViewById(R.id.id_to_main).setOnClickListener(this::navigateToMain);
                    break;
            }
            return view;
        }
    };

    /**
     * dp装px
     */
    public int dpToPx(Context context, int dp) {
        // applyDimension multiplies dp by the display density, and the int cast truncates: 5 dp at
        // density 1.5 gives 7.5, returned as 7.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_guide;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Stored before the pages are built, so the guide counts as seen as soon as it opens, even
        // if the user leaves before the last page.
        SharedPrefsHelper.put(App.getInstance(), "isFirst", false);
        ViewPager viewPager = (ViewPager) findViewById(R.id.spring_viewPager);
        ScrollIndicatorView indicatorView = (ScrollIndicatorView) findViewById(R.id.spring_indicator);
        int normalColor = Color.parseColor("#f8f8f8");
        selectedColor = Color.parseColor("#2196f3");
        indicatorView.setOnTransitionListener(new com.shizhefei.view.indicator.transition.OnTransitionTextListener().setColor(normalColor, selectedColor)
        );
        indicatorView.setScrollBar(new com.shizhefei.view.indicator.slidebar.SpringBar(getApplicationContext(), Color.parseColor("#2196f3")));
        // Joins the indicator and the pager; the adapter set below supplies both the tabs and the
        // pages.
        pageIndicator = new com.shizhefei.view.indicator.IndicatorViewPager(indicatorView, viewPager);
        // The page callbacks above use inflater and selectedColor, so both are set before
        // guidePagerAdapter is passed on the next line.
        inflater = LayoutInflater.from(getApplicationContext());
        pageIndicator.setAdapter(guidePagerAdapter);
        // false moves to the first page without a scroll animation.
        pageIndicator.setCurrentItem(0, false);
    }


    //跳转到主页
    public void toMain() {
        // finish removes the guide, so going back from the map screen does not return to it.
        startActivity(MapMainActivity.getStartIntent());
        finish();
    }
}
