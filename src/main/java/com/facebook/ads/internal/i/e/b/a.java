/*
 * Builds an AdChoices badge: a translucent black rounded box holding an icon and a label of zero
 * width, added as this view's child. The first tap widens the box over 300 ms to reveal the label,
 * and a collapse back to the original width is posted three seconds after that animation ends. A
 * tap while expanded passes the landing URL and referrer to com.facebook.ads.internal.util.i.a.
 * The inner view's expanded flag is the one piece of state linking the touch listener, the expand
 * animation and the delayed collapse.
 */
package com.facebook.ads.internal.i.e.b;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.R$mipmap;

public class a extends m {

    @NonNull
    private final AdChoicesView adChoicesView;

    /**
     * borderRadii must hold at least four dp values, for the top-left, top-right, bottom-right and
     * bottom-left corners. Each is multiplied by the screen density and used as both the x and the
     * y radius, so at density 2 the array {4, 4, 0, 0} rounds the top corners by 8 px.
     */
    public a(@NonNull Context context, @NonNull String landingUrl,
             @NonNull String referrer, @NonNull float[] borderRadii) {
        super(context);

        final DisplayMetrics metrics = context.getResources().getDisplayMetrics();

        adChoicesView = new AdChoicesView(context, "AdChoices", landingUrl, referrer);
        final GradientDrawable backgroundDrawable = new GradientDrawable();
        backgroundDrawable.setColor(Color.BLACK);
        // Alpha 178 out of 255 leaves the black background about 70 percent opaque.
        backgroundDrawable.setAlpha(178);
        backgroundDrawable.setCornerRadii(new float[]{
                borderRadii[0] * metrics.density,
                borderRadii[0] * metrics.density,
                borderRadii[1] * metrics.density,
                borderRadii[1] * metrics.density,
                borderRadii[2] * metrics.density,
                borderRadii[2] * metrics.density,
                borderRadii[3] * metrics.density,
                borderRadii[3] * metrics.density});
        // setBackground exists only from API 16, so older devices need setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            adChoicesView.setBackground(backgroundDrawable);
        } else {
            adChoicesView.setBackgroundDrawable(backgroundDrawable);
        }
        final RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        // The collapsed size is 20 by 18 dp, or 40 by 36 px at density 2. The expand animation
        // later changes this width through the same layout params object.
        layoutParams.width = Math.round(20 * metrics.density);
        layoutParams.height = Math.round(18 * metrics.density);
        addView(adChoicesView, layoutParams);
    }

    /**
     * The badge's width is animated in place, and the label only ever gets the width added beyond
     * the collapsed size.
     */
    private static class AdChoicesView extends RelativeLayout {
        private final String text;
        private final String landingUrl;
        private final String referrer;
        private final DisplayMetrics metrics;
        private ImageView icon;
        private TextView label;
        /**
         * Turns true when a tap starts the expansion and false when the delayed collapse runs. It
         * decides whether a tap expands the badge or opens the landing URL.
         */
        private boolean expanded = false;

        public AdChoicesView(Context context, String text, String landingUrl, String referrer) {
            super(context);
            this.text = text;
            this.landingUrl = landingUrl;
            this.referrer = referrer;
            metrics = context.getResources().getDisplayMetrics();
            setUpTouchListener();
            // addIcon must run before addLabel, which reads the icon field when it sets the
            // label's layout rule.
            addIcon();
            addLabel();
        }

        private void setUpTouchListener() {
            setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    boolean handled = false;

                    // Only ACTION_DOWN is consumed; every other action returns false. Because
                    // expanded is set as soon as expand() starts, a second tap during the 300 ms
                    // animation already opens the landing URL.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        if (expanded) {
                            // With a null or empty landing URL, a tap on the expanded badge does
                            // nothing but is still consumed.
                            if (!TextUtils.isEmpty(landingUrl)) {
                                com.facebook.ads.internal.util.i.a(getContext(),
                                        Uri.parse(landingUrl),
                                        referrer);
                            }
                        } else {
                            expand();
                        }
                        handled = true;

                    }
                    return handled;
                }
            });
        }

        private void addIcon() {
            icon = new ImageView(getContext());
            icon.setImageResource(R$mipmap.ic_ad_choices);
            addView(icon);
            // The icon is a fixed 16 dp square on the left, with a 4 dp left margin and 2 dp on
            // the other sides, so it fits the collapsed box.
            final LayoutParams iconParams = new android.widget.RelativeLayout.LayoutParams(
                    Math.round(16 * metrics.density), Math.round(16 * metrics.density));
            iconParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            iconParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            iconParams.setMargins(
                    Math.round(4 * metrics.density), Math.round(2 * metrics.density),
                    Math.round(2 * metrics.density), Math.round(2 * metrics.density));
            icon.setLayoutParams(iconParams);
        }

        private void addLabel() {
            label = new TextView(getContext());
            addView(label);
            final LayoutParams labelParams = new android.widget.RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A width of 0 hides the label in the collapsed badge; expand() grows it.
            labelParams.width = 0;
            labelParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, icon.getId());
            labelParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            label.setLayoutParams(labelParams);
            label.setSingleLine();
            label.setText(text);
            label.setTextSize(10);
            label.setTextColor(0xffbdc1c9);
        }

        private void expand() {
            final Paint p = new Paint();
            p.setTextSize(label.getTextSize());

            final float padding = 4 * metrics.density;
            final int startWidth = getWidth();
            // Example at density 2 with a 40 px start width: text measuring 50 px plus 8 px of
            // padding gives textWidth 58 and endWidth 98.
            final int textWidth = Math.round(p.measureText(text) + padding);
            final int endWidth = startWidth + textWidth;
            expanded = true;

            final Animation animation = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    // This interpolates the whole badge width linearly. At interpolatedTime 0.5 in
                    // the example above it gives 69 px, and 29 px of that goes to the label.
                    final int newWidth = (int) (startWidth + (endWidth - startWidth) * interpolatedTime);
                    getLayoutParams().width = newWidth;
                    requestLayout();

                    final int newLabelWidth = newWidth - startWidth;
                    label.getLayoutParams().width = newLabelWidth;
                    label.requestLayout();
                }

                @Override
                public boolean willChangeBounds() {
                    return true;
                }
            };
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The collapse is posted 3000 ms after the expansion ends, on a Handler bound
                    // to the thread that delivers onAnimationEnd.
                    new Handler().postDelayed(
                            new Runnable() {
                                @Override
                                public void run() {
                                    // Checking expanded again prevents a collapse when the flag
                                    // has already been cleared.
                                    if (expanded) {
                                        expanded = false;
                                        Animation collapse = new Animation() {
                                            @Override
                                            protected void applyTransformation(float interpolatedTime, Transformation t) {
                                                // This is the same interpolation run backwards, from
                                                // endWidth to startWidth, so the label's width
                                                // returns to 0 at the end.
                                                final int newWidth = (int) (endWidth + (startWidth - endWidth) * interpolatedTime);
                                                getLayoutParams().width = newWidth;
                                                requestLayout();

                                                final int newLabelWidth = newWidth - startWidth;
                                                label.getLayoutParams().width = newLabelWidth;
                                                label.requestLayout();
                                            }

                                            @Override
                                            public boolean willChangeBounds() {
                                                return true;
                                            }
                                        };
                                        collapse.setDuration(300);
                                        collapse.setFillAfter(true);
                                        startAnimation(collapse);
                                    }
                                }
                            },
                            3 * 1000);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            animation.setDuration(300);
            animation.setFillAfter(true);
            startAnimation(animation);
        }
    }
}
