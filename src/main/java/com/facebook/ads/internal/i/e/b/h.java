/*
 * Shows a skip button whose text counts down to skipOffset and then becomes an active skip
 * control. a(adContext) registers a handler for k events on the context's event bus and attaches
 * the click listener. Each k event recomputes the remaining seconds from the video position and
 * updates the text. The skippable flag starts false, is set true by the handler and is read by
 * both the click listener and a().
 */
package com.facebook.ads.internal.i.e.b;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.R$string;
import com.facebook.ads.internal.f.p;
import com.facebook.ads.internal.i.e.a.k;

import java.util.concurrent.atomic.AtomicBoolean;

public class h extends m {

    @NonNull
    private final SkipButton skipButton;
    @NonNull
    private final AtomicBoolean skippable;
    /**
     * This handler is subscribed in a(adContext), and its a() returns the event class it receives.
     */
    @NonNull
    private final p<k> timeUpdateHandler =
            new p<k>() {
                @Override
                public Class<k> a() {
                    return k.class;
                }

                @Override
                public void a(k event) {
                    // Once skippable is true the handler no longer touches the text, so the button
                    // keeps the final skip string.
                    if (!h.this.skippable.get()) {
                        // Integer division drops the fraction. With skipOffset 5 and a position of
                        // 2500, this gives 5 - 2 = 3, and the countdown shows 3. At a position of
                        // 5000 the result is 0, so the button switches to the skip text.
                        int seconds = h.this.skipOffset - getVideoView().getCurrentPosition() / 1000;

                        if (seconds > 0) {
                            h.this.skipButton.setText(getResources().getString(R$string.com_facebook_skip_ad_in) + " " + seconds);
                        } else {
                            h.this.skipButton.setText(getResources().getString(R$string.com_facebook_skip_ad));
                            h.this.skippable.set(true);
                        }
                    }
                }
            };
    private final int skipOffset;

    /**
     * Until the first k event arrives, the countdown shows the full skipOffset.
     */
    public h(@NonNull Context context, @NonNull int skipOffset) {
        super(context);

        this.skipOffset = skipOffset;
        skippable = new AtomicBoolean(false);
        skipButton = new SkipButton(context);

        skipButton.setText(getResources().getString(R$string.com_facebook_skip_ad_in) + " " + skipOffset);
        addView(skipButton, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void a(final com.facebook.ads.internal.i.m adContext) {
        adContext.getEventBus().a(timeUpdateHandler);

        skipButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before the countdown ends are only logged. After it ends, a tap calls
                // adContext.f().
                if (!skippable.get()) {
                    Log.i("SkipPlugin", "User clicked skip before the ads is allowed to skip.");
                } else {
                    adContext.f();
                }
            }
        });
    }

    @NonNull
    public boolean a() {
        return skippable.get();
    }

    private static class SkipButton extends TextView {
        private final Paint borderPaint;
        private final Paint fillPaint;
        private final RectF bounds;

        public SkipButton(Context context) {
            super(context);

            final DisplayMetrics metrics = context.getResources().getDisplayMetrics();

            setBackgroundColor(Color.TRANSPARENT);
            setTextColor(Color.LTGRAY);
            setPadding((int) (metrics.density * 9), (int) (metrics.density * 5),
                    (int) (metrics.density * 9), (int) (metrics.density * 5));
            setTextSize(18);
            borderPaint = new Paint();
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setColor(0xff666666);
            borderPaint.setStrokeWidth(1);
            borderPaint.setAntiAlias(true);
            fillPaint = new Paint();
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setColor(0x8f000000);
            bounds = new RectF();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // With empty text nothing is drawn at all, not even the text itself.
            if (getText().length() == 0) {
                return;
            }

            final int width = getWidth();
            final int height = getHeight();
            bounds.set(0, 0, width, height);
            // Draws a translucent black fill over the full bounds, then a 1 px gray outline inset
            // by 2 px, then the text on top. The corner radius of 6 is in raw pixels and is not
            // scaled by density.
            canvas.drawRoundRect(bounds, 6, 6, fillPaint);
            bounds.set(2, 2, width - 2, height - 2);
            canvas.drawRoundRect(bounds, 6, 6, borderPaint);
            super.onDraw(canvas);
        }
    }
}
