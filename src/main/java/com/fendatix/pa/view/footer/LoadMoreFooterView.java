/*
 * A list footer that shows the loading, error or end child view chosen by a Status value, or none
 * in GONE. The constructor inflates the layout, finds the three children, routes error-view clicks
 * through ErrorClickListener and starts in GONE. A tap on the error view reaches the registered
 * OnRetryListener, if one is set.
 */
package com.fendatix.pa.view.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.fendatix.pa.R;

public class LoadMoreFooterView extends FrameLayout {

  private OnRetryListener retryListener;

  /**
   * Set to GONE by the constructor before any caller can read it.
   */
  private Status status;
  private View loadingView;
  private View errorView;
  private View theEndView;

  public LoadMoreFooterView(Context context) {
    this(context, null);
  }

  public LoadMoreFooterView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public LoadMoreFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // attachToRoot true adds the inflated children directly into this FrameLayout, so the
    // findViewById calls below find them.
    LayoutInflater.from(context).inflate(R.layout.view_load_more_footer_view, this, true);
    loadingView = findViewById(R.id.loadingView);
    errorView = findViewById(R.id.errorView);
    theEndView = findViewById(R.id.theEndView);

    errorView.setOnClickListener(ErrorClickListener.create(this));

    // Called last because updateStatusViews needs all three child views already looked up.
    setStatus(Status.GONE);
  }

  /**
   * Does nothing when no retry listener is set, so an error-view tap before setOnRetryListener is
   * ignored.
   */
  final void onErrorClick(View view) {
    if (retryListener != null) {
      retryListener.onRetry(this);
    }
  }

  /**
   * Sets all three visibilities every time so the previous state's view never stays shown; for
   * example, ERROR to LOADING hides errorView and shows loadingView.
   */
  private void updateStatusViews() {
    switch (status) {
      case GONE:
        loadingView.setVisibility(GONE);
        errorView.setVisibility(GONE);
        theEndView.setVisibility(GONE);
        break;
      case LOADING:
        loadingView.setVisibility(VISIBLE);
        errorView.setVisibility(GONE);
        theEndView.setVisibility(GONE);
        break;
      case ERROR:
        loadingView.setVisibility(GONE);
        errorView.setVisibility(VISIBLE);
        theEndView.setVisibility(GONE);
        break;
      case THE_END:
        loadingView.setVisibility(GONE);
        errorView.setVisibility(GONE);
        theEndView.setVisibility(VISIBLE);
        break;
    }
  }

  /**
   * True only for GONE or ERROR, letting callers skip a load that is already running or past the
   * end.
   */
  public boolean canRetry() {
    return status == Status.GONE || status == Status.ERROR;
  }

  public Status getStatus() {
    return status;
  }

  public void setOnRetryListener(OnRetryListener listener) {
    retryListener = listener;
  }

  public void setStatus(Status status) {
    this.status = status;
    updateStatusViews();
  }

  public interface OnRetryListener {
    void onRetry(LoadMoreFooterView view);
  }

  public enum Status {
    GONE, LOADING, ERROR, THE_END
  }
}
