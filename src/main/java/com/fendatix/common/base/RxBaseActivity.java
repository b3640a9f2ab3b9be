package com.fendatix.common.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fendatix.common.support.ConfigurationHelper;
import com.fendatix.common.support.EventBusHelper;
import com.fendatix.pa.R;

import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/**
 * Base activity. onCreate sets the content view from getLayoutId, binds the views, registers
 * with EventBus when the class has @Subscribe methods, attaches the presenter from
 * createPresenter and then calls init. onDestroy undoes all of it.
 */
public abstract class RxBaseActivity<V extends RxBaseView, P extends BasePresenter<V>>
        extends AppCompatActivity implements RxBaseView {

    /**
     * Null when createPresenter returns null.
     */
    protected P presenter;

    private MaterialDialog modalLoading;
    private boolean        eventBusRegistered;

    /**
     * The presenter for this view, or null for none. Its view type must be this class's V.
     */
    protected abstract BasePresenter createPresenter();

    protected abstract int getLayoutId();

    /**
     * Runs once the views are bound and the presenter is attached. Overrides call super.
     */
    protected void init(Bundle savedInstanceState) {
    }

    @SuppressWarnings("unchecked")
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ConfigurationHelper.isScreenPortrait()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // EventBus refuses a subscriber without @Subscribe methods.
        if (hasSubscribeMethods()) {
            EventBusHelper.register(this);
            eventBusRegistered = true;
        }
        presenter = (P) createPresenter();
        if (presenter != null) {
            presenter.attachView((V) this);
        }
        init(savedInstanceState);
    }

    @Override protected void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        closeModalLoading();
        if (eventBusRegistered) {
            EventBusHelper.unregister(this);
        }
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    private boolean hasSubscribeMethods() {
        for (Class<?> c = getClass(); c != RxBaseActivity.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Makes the layout's Toolbar (id toolbar) the action bar, with the given title and a back
     * arrow as navigation icon.
     */
    protected Toolbar initToolbar(CharSequence title) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        return toolbar;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T $(int id) {
        return (T) findViewById(id);
    }

    public void toastS(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void toastS(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    public void toastL(String text) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }

    /**
     * Shows the modal loading dialog with the text and colour from ConfigurationHelper. A dialog
     * already showing stays as it is.
     */
    @Override public void showModalLoading() {
        if (modalLoading == null) {
            modalLoading = new MaterialDialog.Builder(this)
                    .content(ConfigurationHelper.getModalLoadingText())
                    .progress(true, 0)
                    .widgetColorRes(ConfigurationHelper.getModalLoadingColor())
                    .canceledOnTouchOutside(false)
                    .build();
        }
        if (!modalLoading.isShowing()) {
            modalLoading.setContent(ConfigurationHelper.getModalLoadingText());
            modalLoading.show();
        }
    }

    @Override public void closeModalLoading() {
        if (modalLoading != null && modalLoading.isShowing()) {
            modalLoading.dismiss();
        }
    }

    @Override public RxBaseActivity getRxContext() {
        return this;
    }

    @Override public RxBaseActivity getViewContext() {
        return this;
    }
}
