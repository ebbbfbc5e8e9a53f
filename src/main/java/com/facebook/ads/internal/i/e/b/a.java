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
    private final a_2 b;

    public a(@NonNull Context context, @NonNull String landingUrl,
             @NonNull String referrer, @NonNull float[] borderRadii) {
        super(context);

        final DisplayMetrics metrics = context.getResources().getDisplayMetrics();

        b = new a_2(context, "AdChoices", landingUrl, referrer);
        final GradientDrawable backgroundDrawable = new GradientDrawable();
        backgroundDrawable.setColor(Color.BLACK);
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
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            b.setBackground(backgroundDrawable);
        } else {
            b.setBackgroundDrawable(backgroundDrawable);
        }
        final RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.width = Math.round(20 * metrics.density);
        layoutParams.height = Math.round(18 * metrics.density);
        addView(b, layoutParams);
    }

    private static class a_2 extends RelativeLayout {
        private final String a_4;
        private final String b;
        private final String c;
        private final DisplayMetrics d;
        private ImageView e;
        private TextView f;
        private boolean g = false;

        public a_2(Context context, String text, String landingUrl, String referrer) {
            super(context);
            this.a_4 = text;
            this.b = landingUrl;
            this.c = referrer;
            d = context.getResources().getDisplayMetrics();
            a();
            b();
            c();
        }

        private void a() {
            setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    boolean handled = false;

                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        if (g) {
                            if (!TextUtils.isEmpty(b)) {
                                com.facebook.ads.internal.util.i.a(getContext(),
                                        Uri.parse(b),
                                        c);
                            }
                        } else {
                            d();
                        }
                        handled = true;

                    }
                    return handled;
                }
            });
        }

        private void b() {
            e = new ImageView(getContext());
            e.setImageResource(R$mipmap.ic_ad_choices);
            addView(e);
            final LayoutParams iconParams = new android.widget.RelativeLayout.LayoutParams(
                    Math.round(16 * d.density), Math.round(16 * d.density));
            iconParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            iconParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            iconParams.setMargins(
                    Math.round(4 * d.density), Math.round(2 * d.density),
                    Math.round(2 * d.density), Math.round(2 * d.density));
            e.setLayoutParams(iconParams);
        }

        private void c() {
            f = new TextView(getContext());
            addView(f);
            final LayoutParams labelParams = new android.widget.RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            labelParams.width = 0;
            labelParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, e.getId());
            labelParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            f.setLayoutParams(labelParams);
            f.setSingleLine();
            f.setText(a_4);
            f.setTextSize(10);
            f.setTextColor(0xffbdc1c9);
        }

        private void d() {
            final Paint p = new Paint();
            p.setTextSize(f.getTextSize());

            final float padding = 4 * d.density;
            final int startWidth = getWidth();
            final int textWidth = Math.round(p.measureText(a_4) + padding);
            final int endWidth = startWidth + textWidth;
            g = true;

            final Animation animation = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    final int newWidth = (int) (startWidth + (endWidth - startWidth) * interpolatedTime);
                    getLayoutParams().width = newWidth;
                    requestLayout();

                    final int newLabelWidth = newWidth - startWidth;
                    f.getLayoutParams().width = newLabelWidth;
                    f.requestLayout();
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
                    new Handler().postDelayed(
                            new Runnable() {
                                @Override
                                public void run() {
                                    if (g) {
                                        g = false;
                                        Animation a = new Animation() {
                                            @Override
                                            protected void applyTransformation(float interpolatedTime, Transformation t) {
                                                final int newWidth = (int) (endWidth + (startWidth - endWidth) * interpolatedTime);
                                                getLayoutParams().width = newWidth;
                                                requestLayout();

                                                final int newLabelWidth = newWidth - startWidth;
                                                f.getLayoutParams().width = newLabelWidth;
                                                f.requestLayout();
                                            }

                                            @Override
                                            public boolean willChangeBounds() {
                                                return true;
                                            }
                                        };
                                        a.setDuration(300);
                                        a.setFillAfter(true);
                                        startAnimation(a);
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
