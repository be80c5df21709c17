/*
 * Draws a countdown ring driven by a ValueAnimator: setDuration starts a linear 0 to 1 animation
 * whose updates store the fraction in progress and redraw, and onDraw turns that fraction into a
 * shrinking blue arc over a grey full circle plus the rounded-up seconds left. The finish listener
 * runs only when the animation ends without being cancelled, so restarting or detaching from the
 * window never reports a finish.
 */
package com.taltara.YKTCProject.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A ring that empties over a set time, with the seconds left in the middle.
 */
public class CountDownProgressBar extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private ValueAnimator animator;
    private long duration;
    private float progress;

    public CountDownProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(4 * density);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextSize(18 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Starts counting down millis at once; listener is called on the main thread at the end.
     */
    public void setDuration(long millis, final OnFinishListener listener) {
        // A running countdown is cancelled first, so its end is flagged as cancelled and the
        // previous listener is not called.
        if (animator != null) {
            animator.cancel();
        }
        duration = millis;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(millis);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // One flag per animator: ValueAnimator calls onAnimationEnd after onAnimationCancel as
            // well, so this flag is what tells a real finish apart.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && listener != null) {
                    listener.onFinish();
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The ring is inset by the stroke width so the stroke, half of which lies outside the
        // path, stays inside the largest centred square.
        float inset = ringPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        oval.set((getWidth() - size) / 2 + inset, (getHeight() - size) / 2 + inset,
                (getWidth() + size) / 2 - inset, (getHeight() + size) / 2 - inset);
        ringPaint.setColor(Color.parseColor("#DDDDDD"));
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        ringPaint.setColor(Color.parseColor("#1E88E5"));
        // Starts at 12 o'clock (-90 degrees) and sweeps 360 times (1 - progress) degrees
        // clockwise: at progress 0.25 it sweeps 270 degrees.
        canvas.drawArc(oval, -90, 360 * (1 - progress), false, ringPaint);
        // Rounded up so the label reads 1s until the very end: with 5000 ms and progress 0.9 the
        // remainder is 500 ms, and ceil(0.5) gives 1.
        long secondsLeft = (long) Math.ceil(duration * (1 - progress) / 1000f);
        float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(secondsLeft + "s", getWidth() / 2f, y, textPaint);
    }

    public interface OnFinishListener {
        void onFinish();
    }
}
