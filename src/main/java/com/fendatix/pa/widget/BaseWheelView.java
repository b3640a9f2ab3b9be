/*
 * Vertical picker wheel: each option becomes a TextView in one LinearLayout inside a
 * NestedScrollView, and offset EmptyOptionItem placeholders are added at both ends so the first
 * and last real options can reach the centre row. The viewport is sized to 2·offset+1 rows, so at
 * scroll position k·itemHeight the centre row holds padded index k+offset. When a touch lifts, the
 * scroll position is polled every 50 ms until it stops; the view then snaps to the nearest row
 * boundary, sets selectedIndex and tells the listener. Text styles follow every scroll change, and
 * a replacement background draws two divider lines around the centre row. Call setOffset before
 * setItems.
 */
package com.fendatix.pa.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendatix.pa.R;
import com.fendatix.pa.rxapp.App;

import java.util.ArrayList;
import java.util.List;

public class BaseWheelView extends NestedScrollView {
	public static final String TAG = BaseWheelView.class.getSimpleName();

	// additional offset (default 1)
	private static final    int   DEFAULT_OFFSET            = 1;
	private static final    float DEFAULT_TEXT_SIZE         = 18;
	private static final    float DEFAULT_SELECTED_TEXT_SIZE= 18;
	private static final    int   STATE_IDLE                = 0;
	private static final    int   STATE_SCROLLING           = 1;
	/**
	 * Holds one TextView per padded item, so a child index equals the padded item index.
	 */
	private LinearLayout                container;
	/**
	 * Owned copy of the caller's options with offset placeholders added at each end.
	 */
	private List<OptionItem> items;               // 数据列表
	private Context                     context;
	/**
	 * Row height in pixels, measured once from the first item view; it stays zero until setItems
	 * runs, and every division by it assumes it is non-zero.
	 */
	private int                         itemHeight          = 0;
	Paint                               dividerPaint;
	private int                         dividerColor;
	/**
	 * Y positions of the two divider lines, computed on first draw and then cached.
	 */
	int[]                               dividerBounds;
	/**
	 * Polling task that re-runs checkScrollStopped until the scroll position settles.
	 */
	Runnable                            scrollerTask;
	/**
	 * Scroll position seen at the previous poll; if the current one is equal, the scroll has
	 * stopped.
	 */
	int                                 lastScrollY;
	/**
	 * 1 after a scroll that increased the offset, 0 after any other, -1 before the first scroll.
	 */
	private int                         scrollDirection     = -1;
	private int                         normalColor;
	private int                         selectedColor;
	/**
	 * Index into the padded list, not the caller's list; subtract offset to get the caller's
	 * position.
	 */
	int                                 selectedIndex       = 1;
	/**
	 * Number of placeholder rows above and below the centre row.
	 */
	private int                         offset;
	/**
	 * Rows shown at once, 2·offset+1, set by rebuildItems.
	 */
	int                                 visibleCount;
	private float                       textSize;
	/**
	 * Width the divider lines span, taken from onSizeChanged or from the display.
	 */
	int                                 viewWidth;
	private float                       selectedTextSize;
	private OnWheelViewListener listener;
	/**
	 * Milliseconds between scroll-stop polls.
	 */
	int                                 scrollCheckDelay    = 50;

	/**
	 * Example with offset 1: the padded list [placeholder, a, b, c, placeholder] with
	 * selectedIndex 2 gives 1, the position of b in the caller's list.
	 */
	public int getSeletedIndex() {
		return selectedIndex - offset;
	}

	/**
	 * Indexes the padded list with selectedIndex, so it returns the option that getSeletedIndex
	 * points at.
	 */
	public OptionItem getSeletedItem() {
		return items.get(selectedIndex);
	}

	/**
	 * No attributes are read here, so offset, text sizes and colours keep their zero defaults
	 * until set in code.
	 */
	public BaseWheelView(Context context) {
		super(context);
		init(context);
	}

	public BaseWheelView(Context context, AttributeSet attrs){
		super(context, attrs);
		readAttributes(context, attrs);
		init(context);
	}

	public BaseWheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(context, attrs);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		setVerticalScrollBarEnabled(false);
		container = new LinearLayout(context);
		container.setOrientation(LinearLayout.VERTICAL);
		addView(container);

		// A single Runnable instance, so each poll re-posts the same task.
		scrollerTask = this::checkScrollStopped;
	}

	private void readAttributes(Context context, AttributeSet attrs) {
		// Attributes are read by position in the BaseWheelView styleable; the colour defaults are
		// resources looked up through App.getInstance().
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BaseWheelView);
		textSize = a.getDimension(1, DEFAULT_TEXT_SIZE);
		selectedTextSize = a.getDimension(2, DEFAULT_SELECTED_TEXT_SIZE);
		normalColor = a.getColor(0, ContextCompat.getColor(App.getInstance(),R.color.gray_500));
		selectedColor = a.getColor(3, ContextCompat.getColor(App.getInstance(),R.color.colorPrimary));
		dividerColor = a.getColor(5, ContextCompat.getColor(App.getInstance(),R.color.colorPrimary));
		offset = a.getInt(4, DEFAULT_OFFSET);
		a.recycle();
	}

	/**
	 * checks whether a scroll state is finished
	 */
	  final void checkScrollStopped() {
		// Compares the current position with the one from the previous poll; while they differ the
		// task re-posts itself after scrollCheckDelay, and once they match it snaps. Example with
		// itemHeight 100 and offset 1: a stop at 250 gives remainder 50, not above half, so it
		// snaps back to 200 and selects padded index 3; a stop at 260 snaps forward to 300 and
		// selects index 4.
		int our = getScrollY();
		if (lastScrollY - our == 0) {
			//stopped
			int remainder = lastScrollY % itemHeight;
			int divided = lastScrollY / itemHeight;
			// Already on a row boundary, so no scroll is needed, only the selection update.
			if (remainder==0) {
				int idx = offset + divided;
				if (selectedIndex != idx) {
					selectedIndex = idx;
					notifySelectionChanged();
				}
			} else {
				// More than half a row rounds forward to the next row; exactly half or less rounds
				// back.
				if(remainder > itemHeight / 2){
					post(() -> scrollToSelectionOffset(remainder, divided));
				}else {
                    post(() -> scrollToSelection(remainder, divided));
				}
			}
		} else {
			lastScrollY = getScrollY();
			postDelayed(scrollerTask, scrollCheckDelay);
		}
	}

	/**
	 * Called on touch release; records the position so the first poll can tell whether the fling
	 * is still moving.
	 */
	public void startScrollCheck(){
		lastScrollY = getScrollY();
		postDelayed(scrollerTask, scrollCheckDelay);
	}

	/**
	 * 通知选中项改变
	 */
	private void notifySelectionChanged(){
		if(listener!=null){
			// The listener receives the padded index, not the caller's position; with no listener
			// nothing happens.
			listener.onItemSelected(selectedIndex,items.get(selectedIndex));
		}
	}

	/**
	 * Highlights the row nearest the centre for a scroll position, rounding the same way the snap
	 * does. Example with itemHeight 100 and offset 1: scrollY 160 gives divided 1 and remainder
	 * 60, above half, so padded index 3 gets the selected style and every other row the normal
	 * one.
	 */
	private void updateTextStyles(int scrollY){
		// This value already covers a remainder of at most half a row; only a larger remainder
		// moves it one row down.
		int position = scrollY/itemHeight+offset;
		int remainder = scrollY%itemHeight;
		int divided = scrollY/itemHeight;
		if(remainder==0){
			position = divided+offset;
		}else{
			if(remainder>itemHeight/2){
				position = divided+offset+1;
			}
		}
		int children = container.getChildCount();
		for(int i=0;i<children;i++){
			TextView itemView = (TextView)container.getChildAt(i);
			// A missing child ends the whole pass, so the remaining rows keep their old style.
			if(itemView==null){
				return ;
			}
			if(position == i){
				itemView.setTextColor(selectedColor);
				itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, selectedTextSize);
			}else{
				itemView.setTextColor(normalColor);
				itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
			}
		}
	}

	/**
	 * Builds one single-line, centred, ellipsized row with 16 dp padding. The first row built
	 * fixes itemHeight and sizes both the container and this view to visibleCount rows, so
	 * visibleCount must already be set.
	 */
	private TextView createItemView(OptionItem item) {
		TextView itemView = new TextView(context);
		itemView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		itemView.setSingleLine(true);
		itemView.setEllipsize(TextUtils.TruncateAt.END);
		itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		itemView.setText(item.getText());
		itemView.setGravity(Gravity.CENTER);
		int padding = dpToPx(16);
		itemView.setPadding(padding, padding, padding, padding);

		// Measured only once, so later rows and later setItems calls reuse the first height.
		if (itemHeight == 0) {
			itemHeight = measureHeight(itemView);
			container.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, itemHeight * visibleCount));
			// This cast needs the view to sit in a LinearLayout and to already have layout params
			// when items are first set.
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) getLayoutParams();
			this.setLayoutParams(new LinearLayout.LayoutParams(lp.width, itemHeight * visibleCount));
		}
		return itemView;
	}

	/**
	 * 重新构建列表视图
	 */
	private void rebuildItems() {
		// Set before the rows are created because createItemView sizes the viewport from it.
		visibleCount = offset * 2 + 1;
		container.removeAllViews();
		for (OptionItem item : items) {
			container.addView(createItemView(item));
		}
		// Styles the rows as if at scroll position zero, which highlights padded index offset, the
		// first real option.
		updateTextStyles(0);
	}

	/**
	 * Scrolling to where·itemHeight puts padded index where+offset in the centre, so where is a
	 * position in the caller's list; scrollToPosition does the same.
	 */
	final void scrollToItem(int where){
		smoothScrollTo(0, itemHeight * where);
	}
	final void scrollToPosition(int where){
		smoothScrollTo(0, itemHeight*where);
	}
	/**
	 * Rounds forward: y is the remainder, so this scrolls to the row boundary below the stop point
	 * and selects the row after divided, notifying only on a change.
	 */
	final void scrollToSelectionOffset(int y,int divided){
		smoothScrollTo(0,lastScrollY-y + itemHeight);
		int idx = offset+divided+1;
		if (selectedIndex != idx) {
			selectedIndex = idx;
			notifySelectionChanged();
		}
	}

	/**
	 * Rounds back to the boundary at or above the stop point and selects padded index
	 * divided+offset, notifying only on a change.
	 */
	private void scrollToSelection(int y,int divided){
		smoothScrollTo(0, lastScrollY-y);
		int idx = offset+divided;
		if (selectedIndex != idx) {
			selectedIndex = idx;
			notifySelectionChanged();
		}
	}

	/**
	 * Re-sends the current selection to the listener even if it has not changed.
	 */
	public void refreshSelection(){
		notifySelectionChanged();
	}
	/**
	 * Restyles rows on every scroll step so the highlight follows the finger, then records the
	 * scroll direction.
	 */
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		updateTextStyles(t);
		if(t > oldt){
			scrollDirection = 1;
		}else{
			scrollDirection = 0;
		}
	}
	/**
	 * Records the new width and reinstalls the divider background; the override below ignores the
	 * null argument and always installs the divider drawable.
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		viewWidth = w;
		setBackgroundDrawable(null);
	}

	/**
	 * Only the release starts polling; the scroll view still handles every event itself.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			startScrollCheck();
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * Divides the fling speed by three so a flick travels fewer rows; for example 3000 px/s
	 * becomes 1000.
	 */
	@Override
	public void fling(int velocityY) {
		super.fling(velocityY /3);
	}

	/**
	 * Ignores the given drawable and installs one that draws two horizontal lines across viewWidth
	 * at the top and bottom edges of the centre row. The width falls back to the display width
	 * when the context is an Activity, and the paint is created once with dividerColor and a 1 dp
	 * stroke.
	 */
	@Override
	public void setBackgroundDrawable(Drawable background) {
		if (viewWidth == 0) {
			if(context instanceof Activity){
				viewWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
			}
		}
		if (dividerPaint == null) {
			dividerPaint = new Paint();
			dividerPaint.setColor(dividerColor);
			dividerPaint.setStrokeWidth(dpToPx(1));
		}

		Drawable newBackground = new Drawable() {
			@Override
			public void setAlpha(int alpha) {
			}
			@Override
			public void setColorFilter(ColorFilter cf) {
			}
			@Override
			public int getOpacity() {
				return 0;
			}

			@Override
			public void draw(Canvas canvas) {
				canvas.drawLine(0, getDividerBounds()[0], viewWidth, getDividerBounds()[0], dividerPaint);
				canvas.drawLine(0, getDividerBounds()[1], viewWidth, getDividerBounds()[1], dividerPaint);
			}
		};
		super.setBackgroundDrawable(newBackground);
	}



	/** Unit conversion */
	private int dpToPx(float dpValue) {
		// Rounds to the nearest pixel: at density 3, 16 dp gives 48.5, which truncates to 48.
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

    /**
     * Measures with unrestricted width and a large at-most height so the TextView reports its
     * natural single-line height, padding included.
     */
    private int measureHeight(View itemView) {
        itemView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec((1 << 29) - 1, View.MeasureSpec.AT_MOST));
        return itemView.getMeasuredHeight();
    }


	/**
	 * 获取分隔线上下边界
	 */
	private int[] getDividerBounds() {
		// Computed once: with itemHeight 100 and offset 1 the lines sit at 100 and 200, bounding
		// the centre row. The cache keeps these values even if itemHeight or offset change later.
		if (dividerBounds == null) {
			dividerBounds = new int[2];
			dividerBounds[0] = itemHeight * offset;
			dividerBounds[1] = itemHeight * (offset + 1);
		}
		return dividerBounds;
	}

	// get / getsetters
	public List<OptionItem> getItems() {
		// Returns the live padded list, placeholders included.
		return items;
	}

	public int getOffset() {
		return offset;
	}

	public OnWheelViewListener getOnWheelViewListener() {
		return listener;
	}



	/**
	 * Copies the options into the owned list, adds offset placeholders at each end, then rebuilds
	 * every row. Example with offset 2: [a, b] becomes [placeholder, placeholder, a, b,
	 * placeholder, placeholder]. The placeholder count uses offset at call time, so setOffset must
	 * come first.
	 */
	public void setItems(List<? extends OptionItem> items) {
		if (null == this.items) {
			this.items = new ArrayList<>();
		}
		this.items.clear();
		this.items.addAll(items);
		for (int i = 0; i < offset; i++) {
			this.items.add(0, EmptyOptionItem.create());
			this.items.add(EmptyOptionItem.create());
		}
		rebuildItems();
	}

	/**
	 * Takes effect only on the next setItems.
	 */
	public void setOffset(int offset) {
		this.offset = offset;
	}

	public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
		this.listener = onWheelViewListener;
	}

	/**
	 * Position is in the caller's list; the scroll runs later through post, and the listener is
	 * not notified.
	 */
	public void setSelection(int position) {
		selectedIndex = position+offset;
		post(() -> scrollToItem(position));
	}

	/**
	 * Finds the first option in the padded list whose value equals text and subtracts offset to
	 * get a caller position. With offset 1 and [placeholder, a, b, placeholder], b's value gives
	 * index 2, then position 1, then selectedIndex 2. No match, or a match at index 0, selects
	 * position 0; text must be non-null.
	 */
	public void setSelection(String text){

		int selectedPosition = 0;
		for(int i=0;i<items.size();i++){
			if(text.equals(items.get(i).getValue())){
				selectedPosition = i;
				break;
			}
		}
		if(selectedPosition >0){
			selectedPosition -= offset;
		}
		setSelection(selectedPosition);
	}
	/**
	 * Keeps the last matching padded index and uses it as the scroll position, and that index plus
	 * offset as selectedIndex; every item's getValue must be non-null.
	 */
	public void setSelectionText(String text) {
		int selectedPosition = 0;
		for(int i=0;i<items.size();i++){
			if(items.get(i).getValue().equals(text)){
				selectedPosition = i;
			}
		}
		selectedIndex = selectedPosition+offset;
		final int position = selectedPosition;
		post(() -> scrollToPosition(position));
	}

	/**
	 * Base class with an empty default, so callers override only onItemSelected; id is the padded
	 * index.
	 */
	public static class OnWheelViewListener {
		public void onItemSelected(int id, OptionItem data) {}
	}

}
