/*
 * A LinearLayout that draws a fading circle from the touch point and delays its click listener
 * until that circle has finished growing. onTouchEvent records the touch position and sets
 * touchState, radius, alpha and maxRadius. onDraw paints the circle only while the radius lies
 * strictly between 0 and maxRadius. On release, a RippleAnimator posted on the handler grows the
 * radius and calls the listener stored by setOnClickListener. The package-private fields are
 * shared with RippleAnimator, which reads and writes them directly.
 */
package com.elroren.smartstatusbar.Customs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.elroren.smartstatusbar.R;

public class RippleLinearLayout extends LinearLayout {

    /**
     * Created only outside edit mode, so in the layout preview it stays null.
     */
    Handler handler;

    /**
     * Divisor for the animation step: rippleStep = maxRadius / 100 * 10, so each tick adds a tenth
     * of maxRadius and the ripple finishes in about ten ticks.
     */
    private float rippleScale = 100f;
    float rippleStep = 1f;

    float rippleRadius = 0f;

    Paint ripplePaint = new Paint();

    float maxRadius = 0f;

    /**
     * 1 means pressed or animating, 2 means moving inside the view, 3 means the touch left the
     * view or was cancelled.
     */
    private int touchState;
    private float touchX = 0f, touchY = 0f;

    private int viewWidth = 0, viewHeight = 0;

    public RippleLinearLayout(Context context) {
        this(context, null);
    }

    public RippleLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initRipple();
    }

    private void initRipple() {
        if(!isInEditMode()) {
            handler = new Handler();

            ripplePaint.setStyle(Paint.Style.FILL);
            ripplePaint.setColor(this.getResources().getColor(R.color.colorSmartscreen));
            ripplePaint.setAntiAlias(true);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(rippleRadius > 0 && rippleRadius < maxRadius) {
            canvas.drawCircle(touchX,touchY,rippleRadius,ripplePaint);
            // While the state is 1, drawing requests another frame, so the circle is redrawn
            // continuously.
            if(touchState == 1) {
                invalidate();
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;  viewHeight = h;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        this.touchX = event.getX(); this.touchY = event.getY();

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                // Keeps the parent from taking over the gesture while the finger is down.
                getParent().requestDisallowInterceptTouchEvent(true);
                touchState = 1;

                // The farthest edge from the touch point, so the circle can reach every edge. For
                // example, a touch at (30, 20) in a 200x100 view gives max(170, 30, 20, 80) = 170.
                maxRadius = Math.max(Math.max(Math.max(viewWidth - touchX, touchX), touchY), viewHeight - touchY);
                ripplePaint.setAlpha(45);
                // While pressed, a quarter-size circle is shown at alpha 45.
                rippleRadius = maxRadius / 4f;

                invalidate();
                return true;

            case MotionEvent.ACTION_UP:
                // A touch that left the view (state 3) ends with no ripple and no click.
                if(touchState == 3) {
                    break;
                }

                Animation scaleAnim = AnimationUtils.loadAnimation(getContext(), R.anim.scale);
                this.startAnimation(scaleAnim);

                getParent().requestDisallowInterceptTouchEvent(false);
                touchState = 1;
                rippleRadius = 1f;

                // Recomputed from the release point; with maxRadius 170 the step becomes 17,
                // starting from a radius of 1.
                maxRadius = Math.max(Math.max(Math.max(viewWidth - touchX, touchX), touchY), viewHeight - touchY);
                rippleStep = maxRadius / rippleScale * 10f;

                // The click happens only through this animator, so a click fires only on a release
                // that was not preceded by leaving the view.
                handler.postDelayed(new RippleAnimator(this), 10);
                invalidate();

                break;

            case MotionEvent.ACTION_MOVE:

                // Moving outside the bounds clears the circle and sets state 3, so the following
                // ACTION_UP skips both the ripple and the click.
                if(touchX < 0 || touchX > viewWidth || touchY < 0 || touchY > viewHeight) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    touchState = 3;
                    rippleRadius = 0f;
                    invalidate();
                } else {
                    touchState = 2;
                    invalidate();
                    return true;
                }

                break;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                touchState = 3;
                rippleRadius = 0f;
                invalidate();
                break;
        }
        return false;
    }

    // The listener is stored and invoked once the ripple animation has finished
    View.OnClickListener clickListener = null;
    @Override
    public void setOnClickListener(OnClickListener l) {
        // The listener is not passed to the superclass, so View's own click handling never sees
        // it.
        clickListener = l;
    }
}
