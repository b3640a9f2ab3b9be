/*
 * Shows one of three server-provided HTML pages (help, user agreement or common problems) in a web
 * view, chosen by the "type" extra. init sets the toolbar title for that type, then tries the
 * ACache entry for it. A hit renders at once; a miss asks HelpPresenter for the content if the
 * network is connected. showHelp takes the result, picks the section that matches helpType, caches
 * it and renders it. The problems entry is removed on every init, so that page is never served
 * from cache.
 */
package com.fendatix.pa.ui.activity.help;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.Bind;

import com.fendatix.common.base.BasePresenter;
import com.fendatix.common.cache.ACache;
import com.fendatix.pa.R;
import com.fendatix.pa.api.ApiRequest;
import com.fendatix.pa.bean.BaseResult;
import com.fendatix.pa.bean.UsingHelpBean;
import com.fendatix.pa.helper.LoginUtil;
import com.fendatix.pa.presenter.help.HelpPresenter;
import com.fendatix.pa.rxapp.App;
import com.fendatix.pa.rxapp.DkBaseActivity;
import com.fendatix.pa.ui.activity.service.FeedbackActivity;
import com.fendatix.pa.view.help.UsingHelpView;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class UsingHelpActivity extends DkBaseActivity implements UsingHelpView {

  @Bind(R.id.webview)
  WebView webView;

  /**
   * Values of the "type" extra. Any other value gets no toolbar setup, reads no cache and is still
   * requested, and showHelp then ignores the result.
   */
  public static final int TYPE_AGREEMENT = 2;
  public static final int TYPE_HELP = 3;
  public static final int TYPE_PROBLEM = 4;

  private ACache cache;
  private String htmlContent;
  private int helpType;
  private Menu menu;

  public static Intent createIntent(int type) {
    Intent intent = new Intent(App.getInstance(), UsingHelpActivity.class);
    intent.putExtra("type", type);
    return intent;
  }

  private void onBackClick(View view) {
    finish();
  }

  // 供返回按钮监听器调用
  static void dispatchBackClick(UsingHelpActivity activity, View view) {
    activity.onBackClick(view);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_using_help;
  }

  @Override
  protected void init(Bundle savedInstanceState) {
    super.init(savedInstanceState);

    // A missing extra defaults to 1, which matches none of the three types.
    helpType = getIntent().getIntExtra("type", 1);

    Toolbar toolbar = null;
    if (helpType == TYPE_HELP) {
      toolbar = initToolbar("使用帮助");
    } else if (helpType == TYPE_AGREEMENT) {
      toolbar = initToolbar("用户协议");
    } else if (helpType == TYPE_PROBLEM) {
      toolbar = initToolbar("问题与反馈");
    }

    if (toolbar != null) {
      toolbar.setNavigationOnClickListener(UsingHelpBackClickListener.create(this));
    }

    cache = ACache.get(this);
    // 常见问题不使用缓存，每次都向后台请求
    cache.remove("problem");

    // Stays empty for an unknown type, which forces the request path. TextUtils.isEmpty treats
    // both null and empty as a miss.
    String asString = "";

    if (helpType == TYPE_HELP) {
      asString = cache.getAsString("help");
    } else if (helpType == TYPE_AGREEMENT) {
      asString = cache.getAsString("agreement");
    } else if (helpType == TYPE_PROBLEM) {
      asString = cache.getAsString("problem");
    }
    if (!TextUtils.isEmpty(asString)) {
      loadHtml(asString);
    } else {
      // With no network and no cached copy, the page stays blank and only a toast is shown; there
      // is no retry.
      if (LoginUtil.isNetworkConnected(UsingHelpActivity.this)) {
        ((HelpPresenter) presenter).loadHelp(buildRequestParams());
      } else {
        toastS("请检查网络连接，退出重试");
      }
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_faq, menu);
    // Only the problems page shows the first menu item. onOptionsItemSelected opens
    // FeedbackActivity for any item without checking its id.
    if (helpType == TYPE_PROBLEM) {
      menu.getItem(0).setVisible(true);
    }
    this.menu = menu;
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    startActivity(FeedbackActivity.createIntent());
    return true;
  }

  private void loadHtml(String htmlContent) {
    // Renders the string as UTF-8 HTML with null base and history URLs. JavaScript and a plain
    // WebChromeClient are set up after the load call.
    webView.loadDataWithBaseURL(null, htmlContent, "text/html", "utf-8", null);
    WebSettings settings = webView.getSettings();
    settings.setJavaScriptEnabled(true);

    webView.setWebChromeClient(new WebChromeClient());
  }

  /**
   * For the help page the map holds flag 0 and type 3. Gson turns it into a JSON string, and
   * ApiRequest.getAssistConfig builds the request parameter map from that string.
   */
  private Map<String, Object> buildRequestParams() {
    Map<String, Object> raw = new HashMap<>();
    raw.put("flag", 0);
    raw.put("type", helpType);
    return ApiRequest.getAssistConfig(new Gson().toJson(raw));
  }

  protected HelpPresenter newPresenter() {
    return new HelpPresenter();
  }

  @Override
  protected BasePresenter createPresenter() {
    return newPresenter();
  }

  @Override
  public void showHelp(BaseResult<UsingHelpBean> uploadVehicleBeanBaseResult) {
    // A null result or null data is ignored without notice. Each branch reads only the section for
    // its own type and caches it under the same key that init reads, with a lifetime argument of
    // 60*60*24*10 = 864000.
    if (uploadVehicleBeanBaseResult != null && uploadVehicleBeanBaseResult.getData() != null) {
      if (helpType == TYPE_HELP) {
        if (uploadVehicleBeanBaseResult.getData().getHelp() != null) {
          htmlContent = uploadVehicleBeanBaseResult.getData().getHelp().getContent();
          if (!TextUtils.isEmpty(htmlContent)) {
            cache.put("help", htmlContent, 60 * 60 * 24 * 10);
            loadHtml(htmlContent);
          }
        }
      } else if (helpType == TYPE_AGREEMENT) {
        if (uploadVehicleBeanBaseResult.getData().getLicenagmt() != null) {
          htmlContent = uploadVehicleBeanBaseResult.getData().getLicenagmt().getContent();
          if (!TextUtils.isEmpty(htmlContent)) {
            cache.put("agreement", htmlContent, 60 * 60 * 24 * 10);
            loadHtml(htmlContent);
          }
        }
      } else if (helpType == TYPE_PROBLEM) {
        if (uploadVehicleBeanBaseResult.getData().getProblem() != null) {
          htmlContent = uploadVehicleBeanBaseResult.getData().getProblem().getContent();
          if (!TextUtils.isEmpty(htmlContent)) {
            cache.put("problem", htmlContent, 60 * 60 * 24 * 10);
            loadHtml(htmlContent);
          } else {
            // Only the problems page reports empty content; empty help or agreement content leaves
            // the view blank without a message.
            toastL("常见问题内容为空");
          }
        }
      }
    }
  }
}
