/*
 * Draws a coloured bar along the bottom edge of the radio group, under the checked RadioButton,
 * and can slide it between neighbouring buttons. Layout rebuilds the list of buttons. Both layout
 * and check changes move the bar to the checked button through onScroll, which sets the left and
 * right edges that dispatchDraw paints. A caller driving a swipe uses the public onScroll with the
 * fraction offset/max to place the bar between one button and the next.
 */
package com.velmeria.amj.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.velmeria.amj.utils.PhoneUtils;

import java.util.ArrayList;
import java.util.List;

public class RadioGroupUnderLine extends RadioGroup {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * RadioButton children in child order, rebuilt on every layout; onScroll indexes into this
     * list, so other child views are skipped.
     */
    private final List<RadioButton> mListRB = new ArrayList<>();
    /**
     * Horizontal edges of the bar in this view's coordinates; both zero gives an empty bar.
     */
    private float left, right;
    /**
     * Non-null only while a redraw posted from the private onScroll path may be pending; the
     * runnable checks it so that a cancelled pass does not redraw.
     */
    private Handler handler;
    private final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (handler != null) {
                invalidate();
            }
        }
    };

    private int padding;
    private int high;
    private int color = 0xFF24A5FF;

    public RadioGroupUnderLine(Context context) {
        super(context);
        high = PhoneUtils.dp2px(3.0F);
        padding = PhoneUtils.dp2px(5.0F);
        super.setOnCheckedChangeListener(listener);
    }

    public RadioGroupUnderLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnCheckedChangeListener(listener);

        // Reads unnamespaced attributes as resource references; -1 means the attribute is absent
        // or not a resource, so the 3dp, 5dp and default colour values are used instead.
        high = attrs.getAttributeResourceValue(null, "high", -1);
        if (high == -1) {
            high = PhoneUtils.dp2px(3.0F);
        } else {
            high = context.getResources().getDimensionPixelSize(high);
        }

        padding = attrs.getAttributeResourceValue(null, "padding", -1);
        if (padding == -1) {
            padding = PhoneUtils.dp2px(5.0F);
        } else {
            padding = context.getResources().getDimensionPixelSize(padding);
        }

        color = attrs.getAttributeResourceValue(null, "color", -1);
        if (color == -1) {
            color = 0xFF24A5FF;
        } else {
            color = context.getResources().getColor(color);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Rebuilt on each layout so the indices used by onScroll follow the current children.
        mListRB.clear();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RadioButton) {
                mListRB.add((RadioButton) getChildAt(i));
            }
        }
        int id = getCheckedRadioButtonId();
        for (int i = 0; i < mListRB.size(); i++) {
            if (mListRB.get(i).getId() == id) {
                onScroll(i, 1, 0, false);
                return;
            }
        }
        // No button matches the checked id, for instance -1 when nothing is checked, so the bar
        // collapses to zero width.
        onScroll(-1, 1, 0, false);
    }

    /**
     * Places the bar offset/max of the way from button toItem to toItem+1 and redraws at once; max
     * must be nonzero, and an index outside the list collapses the bar.
     */
    public final void onScroll(int toItem, int max, int offset) {
        onScroll(toItem, max, offset, true);
    }

    private void onScroll(int toItem, int max, int offset, boolean checked) {
        if (toItem < 0 || toItem >= mListRB.size()) {
            this.left = 0;
            this.right = 0;
        } else {
            RadioButton rb = mListRB.get(toItem);
            // Insets each side so the bar spans the text width plus padding on each side, clamped
            // at zero; a 100px button with 40px text and padding 5 gives (100-40)/2-5 = 25, so the
            // bar runs from left+25 to right-25 and is 50px wide.
            int padding = (rb.getMeasuredWidth() - (int) rb.getPaint().measureText(rb.getText().toString())) / 2 - this.padding;
            padding = padding < 0 ? 0 : padding;
            // The last button has no neighbour, so the bar sits under it and offset is ignored.
            if (toItem == mListRB.size() - 1) {
                this.left = rb.getLeft() + padding;
                this.right = rb.getRight() - padding;
            } else {
                RadioButton nextRb = mListRB.get(toItem + 1);
                int padding2 = (nextRb.getMeasuredWidth() - (int) nextRb.getPaint().measureText(nextRb.getText().toString())) / 2 - this.padding;
                padding2 = padding2 < 0 ? 0 : padding2;
                float left1 = rb.getLeft() + padding;
                float right1 = rb.getRight() - padding;
                float left2 = nextRb.getLeft() + padding2;
                float right2 = nextRb.getRight() - padding2;
                // The interpolation is done in float: with left1 10, left2 110, offset 1 and max
                // 4, the result is 10 + 100*1/4 = 35.
                this.left = left1 + ((left2 - left1) * offset / max);
                this.right = right1 + ((right2 - right1) * offset / max);
            }
        }
        // Direct calls cancel any posted redraw and invalidate now; layout and check changes
        // instead post the redraw through a Handler bound to the current thread's looper.
        if (checked) {
            if (handler != null) {
                handler.removeCallbacks(scrollRunnable);
                handler = null;
            }
            invalidate();
        } else {
            if (handler == null) {
                handler = new Handler();
            }
            handler.postDelayed(scrollRunnable, 0);
        }
    }

    /**
     * Listener set by callers; it is kept separate so the internal listener installed in the
     * constructors stays in place.
     */
    private RadioGroup.OnCheckedChangeListener checkedListener;

    private final RadioGroup.OnCheckedChangeListener listener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // The caller's listener runs first, and then the bar moves to whichever button is
            // checked now.
            if (checkedListener != null) {
                checkedListener.onCheckedChanged(group, checkedId);
            }
            int id = group.getCheckedRadioButtonId();
            for (int i = 0; i < mListRB.size(); i++) {
                if (mListRB.get(i).getId() == id) {
                    onScroll(i, 1, 0, false);
                    return;
                }
            }
            onScroll(-1, 1, 0, false);
        }
    };

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        mPaint.setColor(color);
        // Drawn after the children so the bar lies over them, covering the bottom high pixels of
        // this view.
        canvas.drawRect(left, getHeight() - high, right, getHeight(), mPaint);
    }

    /**
     * Only stores the values and requests no redraw, so colour and height show on the next draw
     * and padding applies on the next onScroll.
     */
    protected final void setLineEnable(int color, int high, int padding) {
        this.high = high;
        this.color = color;
        this.padding = padding;
    }

    @Override
    public void setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener listener) {
        this.checkedListener = listener;
    }
}
