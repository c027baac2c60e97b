// Small stand-in for the Spotlight walkthrough library, which is not served here.
package com.takusemba.spotlight;

import android.animation.TimeInterpolator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import java.util.List;

/**
 * Lays a full-screen layer over the activity's decor view, painted in the background colour except
 * for the current target's shape around its anchor, with that target's overlay on top.
 */
public class Spotlight {

    private final Activity activity;
    private final List<Target> targets;
    private final long duration;
    private final TimeInterpolator interpolator;
    private final OnSpotlightListener listener;
    private final SpotlightLayer layer;
    private int current;

    private Spotlight(Activity activity, List<Target> targets, int backgroundColor, long duration,
            TimeInterpolator interpolator, OnSpotlightListener listener) {
        this.activity = activity;
        this.targets = targets;
        this.duration = duration;
        this.interpolator = interpolator;
        this.listener = listener;
        this.layer = new SpotlightLayer(activity, backgroundColor);
    }

    public void start() {
        current = 0;
        // Always attaches to the decor view, whereas the library also accepts a chosen container.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(layer, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layer.show(targets.get(current));
        layer.setAlpha(0f);
        layer.animate().alpha(1f).setDuration(duration).setInterpolator(interpolator).start();
        if (listener != null) {
            listener.onStarted();
        }
    }

    /**
     * Switches straight to the next target with no transition animation, unlike the library; past
     * the last target it finishes.
     */
    public void next() {
        current++;
        if (current < targets.size()) {
            layer.show(targets.get(current));
        } else {
            finish();
        }
    }

    /**
     * Removes the layer at once, without the fade-out the library plays.
     */
    public void finish() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.removeView(layer);
        if (listener != null) {
            listener.onEnded();
        }
    }

    public static class Builder {

        private final Activity activity;
        private List<Target> targets;
        private int backgroundColor;
        /**
         * Duration, interpolator and colour stay 0 or null unless set, while the library has
         * non-zero defaults.
         */
        private long duration;
        private TimeInterpolator interpolator;
        private OnSpotlightListener listener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTargets(List<Target> targets) {
            this.targets = targets;
            return this;
        }

        public Builder setBackgroundColorRes(int backgroundColorRes) {
            this.backgroundColor = ContextCompat.getColor(activity, backgroundColorRes);
            return this;
        }

        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public Builder setAnimation(TimeInterpolator interpolator) {
            this.interpolator = interpolator;
            return this;
        }

        public Builder setOnSpotlightListener(OnSpotlightListener listener) {
            this.listener = listener;
            return this;
        }

        public Spotlight build() {
            return new Spotlight(activity, targets, backgroundColor, duration, interpolator, listener);
        }
    }

    /** The full-screen layer; clickable so that touches do not reach the screen below. */
    private static class SpotlightLayer extends FrameLayout {

        private final int backgroundColor;
        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int[] anchorLocation = new int[2];
        private final int[] ownLocation = new int[2];
        private Target target;

        SpotlightLayer(Context context, int backgroundColor) {
            super(context);
            this.backgroundColor = backgroundColor;
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            setWillNotDraw(false);
            setClickable(true);
        }

        /**
         * Fires no per-target start or end callbacks, unlike the library's target listeners.
         */
        void show(Target target) {
            if (this.target != null) {
                removeView(this.target.getOverlay());
            }
            this.target = target;
            addView(target.getOverlay(), new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int save = canvas.saveLayer(0f, 0f, getWidth(), getHeight(), null);
            canvas.drawColor(backgroundColor);
            if (target != null) {
                View anchor = target.getAnchor();
                anchor.getLocationInWindow(anchorLocation);
                getLocationInWindow(ownLocation);
                float x = anchorLocation[0] - ownLocation[0] + anchor.getWidth() / 2f;
                float y = anchorLocation[1] - ownLocation[1] + anchor.getHeight() / 2f;
                target.getShape().draw(canvas, x, y, clearPaint);
            }
            canvas.restoreToCount(save);
        }
    }
}
