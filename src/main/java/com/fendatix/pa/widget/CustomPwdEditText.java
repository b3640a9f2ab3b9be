/*
 * Password field that shows a label-and-icon image on its left and, on its right, an eye icon that
 * toggles visibility, joined by a clear icon while the field is focused and holds text. initView
 * builds both sides from the XML compound drawables, then hooks text and focus changes to
 * refreshDrawables, which rebuilds the right slot through combineBitmaps. onTouchEvent checks a
 * released touch against that same right-edge layout. A tap on the clear area empties the text,
 * and a tap on the eye switches between plain and password input and swaps the eye image.
 */
package com.fendatix.pa.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.fendatix.common.utils.android.BitmapUtils;
import com.fendatix.common.utils.java.StringUtils;
import com.fendatix.pa.R;
import com.fendatix.pa.helper.TextBitmapUtils;

/**
 * 输入密码框,可以选择是否显示密码
 */
public class CustomPwdEditText extends EditText implements View.OnFocusChangeListener {
    //清除字眼图标
    private Drawable clearDrawable;
    //是否可见图标
    private Drawable visibleDrawable;
    //监听类
    private OnTouchListener touchListener;
    //锁
    private boolean touchListenerPending;
    /**
     * Pixel gap between the clear and eye icons; combineBitmaps inserts it and onTouchEvent
     * subtracts it when locating the clear icon, so both stay in step.
     */
    private int drawablePadding = 10;

    public CustomPwdEditText(Context context) {
        super(context);
        initView();
    }

    public CustomPwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CustomPwdEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Returning false leaves every event unconsumed, so it still reaches onTouchEvent, where icon
     * taps are handled.
     */
    private class NoOpTouchListener implements OnTouchListener {
        @Override
        public boolean onTouch(final View v, final MotionEvent event) {

            return false;
        }
    }

    /**
     * Places pimary at x 0 and overlay at pimary width plus the gap, both top-aligned; a 40x40 and
     * a 48x48 bitmap give a 98x48 result with overlay starting at x 50.
     */
    private Bitmap combineBitmaps(Bitmap pimary, Bitmap overlay) {
        int margin = drawablePadding;
        int w = pimary.getWidth() + margin + overlay.getWidth();
        int h = Math.max(pimary.getHeight(), overlay.getHeight());

        Log.i("TAG", "" + w + h);
        //create a bitmap for the result
        Bitmap outBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        //draw the bitmap into Bitmap
        Canvas canvas = new Canvas(outBitmap);
        //draw the pimary bitmap
        canvas.drawBitmap(pimary, 0, 0, paint);
        //draw the overlay bitmap
        canvas.drawBitmap(overlay, pimary.getWidth() + margin, 0, paint);
        return outBitmap;
    }

    /**
     * 初始化函数
     */
    private void initView() {
        //锁监听器
        touchListenerPending = true;
        // touchListenerPending was just set, so this one call reaches View.setOnTouchListener;
        // later calls only store their listener in touchListener.
        setOnTouchListener(new NoOpTouchListener());
        //焦点改变监听器
        setOnFocusChangeListener(this);
        //获取组件的所有的DrawableL 0-->左, 1-->上, 2-->右, 3-->下
        Drawable[] drawables = getCompoundDrawables();
        // The label comes from the content description and the icon from the XML left drawable,
        // which is then replaced by the combined image.
        applyLeftDrawable((String) getContentDescription(), BitmapUtils.drawableToBitmap(drawables[0]));
        // refreshDrawables and the toggle cast this icon to BitmapDrawable to merge it with the
        // clear icon.
        setVisibleDrawable(drawables[2]);
        //监听文字改变事件
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Runs after every edit, including the clear tap's setText, so the clear icon appears
            // with the first character and goes once the text is empty.
            @Override
            public void afterTextChanged(Editable s) {
                //重绘所有的图标
                refreshDrawables();
            }
        });

    }

    /**
     * A null icon is still stored but leaves the displayed drawables unchanged; otherwise only the
     * right slot is replaced.
     */
    private void setVisibleDrawable(Drawable resIdVisible) {
        this.visibleDrawable = resIdVisible;
        if (visibleDrawable != null) {
            Drawable[] drawables = getCompoundDrawables();
            setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], resIdVisible, drawables[3]);
        }
    }

    /**
     * Renders name and bitmap into one image with the field's current text color and size; skipped
     * only when the name is empty and the bitmap is null.
     */
    private void applyLeftDrawable(String name, Bitmap bitmap) {
        if (!StringUtils.isEmpty(name) || bitmap != null) {
            Drawable[] drawables = getCompoundDrawables();
            setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(getContext().getResources(), TextBitmapUtils.drawTextWithIcon(getContext(), name, getCurrentTextColor(), getTextSize(), bitmap)), drawables[1], drawables[2], drawables[3]);
        }
    }


    /**
     * 重新绘制所有的图标
     */
    private void refreshDrawables() {

        Drawable[] drawables = getCompoundDrawables();
        // The clear icon shows only with focus and text together; otherwise the right slot holds
        // the eye icon alone.
        if (getText().toString().length() > 0 && isFocused()) {
            if (clearDrawable == null) {
                // Loaded on first need; while it is null, onTouchEvent skips the clear hit test.
                clearDrawable = getResources().getDrawable(R.mipmap.icon_clean);
            }

            Bitmap bitmap = ((BitmapDrawable) visibleDrawable).getBitmap();

            //获取到清除图标跟可切换的图标合并后的图
            Bitmap bitmap1 = combineBitmaps(((BitmapDrawable) clearDrawable).getBitmap(), bitmap);
            setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], new BitmapDrawable(getResources(), bitmap1), drawables[3]);
        } else {
            setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], visibleDrawable, drawables[3]);

        }
    }


    /**
     * 设置按钮是否可见
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        refreshDrawables();
    }

    /**
     * 设置 CleardDrawable
     */
    public void setCleardrawable(Drawable rId) {
        // Goes to setVisibleDrawable, so it replaces the eye icon.
        setVisibleDrawable(rId);
    }

    public void setEditName(String name) {
        applyLeftDrawable(name, BitmapUtils.drawableToBitmap(getCompoundDrawables()[0]));
    }

    /**
     * 设置 nameDrawable
     */
    public void setLeftdrawable(Drawable rId) {
        // Keeps the content description as the label and swaps only the icon.
        applyLeftDrawable((String) getContentDescription(), BitmapUtils.drawableToBitmap(rId));
    }

    public void setLeftdrawableBitmap(Bitmap rId) {
        applyLeftDrawable((String) getContentDescription(), rId);
    }


    public void setLeftdrawableResId(int rId) {
        applyLeftDrawable((String) getContentDescription(), BitmapFactory.decodeResource(getResources(), rId));
    }


    @Override
    public void setOnTouchListener(OnTouchListener onTouchListener) {
        // True only for the call made in initView, so only the no-op listener is registered with
        // the View.
        if (touchListenerPending) {
            super.setOnTouchListener(onTouchListener);
            touchListenerPending = false;
        } else {
            this.touchListener = onTouchListener;
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.i("TAG", "点击的x" + event.getX() + "点击的y" + event.getY());
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float eventX = event.getX();
            float eventY = event.getY();
            if (clearDrawable != null) {
                // The right slot is laid out as clear, gap, eye against the right padding; with
                // width 600, padding 20, eye 48 and clear 40, clearRight is 522 and clearLeft is
                // 482.
                int clearLeft = getWidth() - visibleDrawable.getIntrinsicWidth() - drawablePadding - clearDrawable.getIntrinsicWidth() - getPaddingRight();
                int clearRight = getWidth() - visibleDrawable.getIntrinsicWidth() - drawablePadding - getPaddingRight();
                // The icons are centred vertically, so height 100 and icon 40 give top 30 and
                // bottom 70.
                int top = (getHeight() - clearDrawable.getIntrinsicHeight()) / 2;
                int bottom = (getHeight() - clearDrawable.getIntrinsicHeight()) / 2 + clearDrawable.getIntrinsicHeight();
                Log.i("TAG", "clearLeft" + clearLeft + "clearRight" + clearRight + "top" + top + "bottom" + bottom);
                // Uses the same focus-and-text condition as refreshDrawables, so a tap where the
                // clear icon is not drawn does nothing.
                if (getText().toString().length() > 0 && isFocused() && eventX >= clearLeft && eventX <= clearRight && eventY >= top && eventY <= bottom) {
                    Log.i("TAG", "点击了clear");
                    setText("");
                }
            }

            // With the numbers above, the eye spans x 532 to 580.
            int visibleLeft = getWidth() - visibleDrawable.getIntrinsicWidth() - getPaddingRight();
            int visibleRight = getWidth() - getPaddingRight();
            int top = (getHeight() - visibleDrawable.getIntrinsicHeight()) / 2;
            int bottom = (getHeight() - visibleDrawable.getIntrinsicHeight()) / 2 + visibleDrawable.getIntrinsicHeight();
            Log.i("TAG", "visibleLeft" + visibleLeft + "visibleRight" + visibleRight + "top" + top + "bottom" + bottom);
            if (eventX >= visibleLeft && eventX <= visibleRight && eventY >= top && eventY <= bottom) {
                Log.i("TAG", "点击了visible");

                // Only an exact TYPE_CLASS_TEXT counts as visible; any other type, such as a
                // password type set in XML, switches to plain text with the open eye.
                if (getInputType() == InputType.TYPE_CLASS_TEXT) {
                    //设置隐藏所有的输入框
                    setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    visibleDrawable = getResources().getDrawable(R.mipmap.icon_eye_close);
                    // Merges in the clear icon whenever text exists and the icon has been loaded;
                    // unlike refreshDrawables, it does not check focus.
                    if (getText().toString().length() > 0 && clearDrawable != null) {
                        Bitmap bitmap = combineBitmaps(((BitmapDrawable) clearDrawable).getBitmap(), ((BitmapDrawable) visibleDrawable).getBitmap());
                        Drawable[] drawables = getCompoundDrawables();
                        setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], new BitmapDrawable(getResources(), bitmap), drawables[3]);
                    } else {
                        Drawable[] drawables = getCompoundDrawables();
                        setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], visibleDrawable, drawables[3]);
                    }
                } else {
                    //设置显示所有的输入框
                    setInputType(InputType.TYPE_CLASS_TEXT);
                    visibleDrawable = getResources().getDrawable(R.mipmap.icon_eye_open);
                    if (getText().toString().length() > 0 && clearDrawable != null) {
                        Bitmap bitmap = combineBitmaps(((BitmapDrawable) clearDrawable).getBitmap(), ((BitmapDrawable) visibleDrawable).getBitmap());
                        Drawable[] drawables = getCompoundDrawables();
                        setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], new BitmapDrawable(getResources(), bitmap), drawables[3]);
                    } else {
                        Drawable[] drawables = getCompoundDrawables();
                        setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], visibleDrawable, drawables[3]);
                    }
                }
                // 保持光标在密码后面
                setSelection(getText().length());
            }
        }

        // The event is always passed on, so focus and cursor handling still run after an icon tap.
        return super.onTouchEvent(event);
    }

}
