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
    private final a b;
    @NonNull
    private final AtomicBoolean d;
    @NonNull
    private final p<k> e =
            new p<k>() {
                @Override
                public Class<k> a() {
                    return k.class;
                }

                @Override
                public void a(k event) {
                    if (!h.this.d.get()) {
                        int seconds = h.this.c - getVideoView().getCurrentPosition() / 1000;

                        if (seconds > 0) {
                            h.this.b.setText(getResources().getString(R$string.com_facebook_skip_ad_in) + " " + seconds);
                        } else {
                            h.this.b.setText(getResources().getString(R$string.com_facebook_skip_ad));
                            h.this.d.set(true);
                        }
                    }
                }
            };
    private final int c;

    public h(@NonNull Context context, @NonNull int skipOffset) {
        super(context);

        this.c = skipOffset;
        d = new AtomicBoolean(false);
        b = new a(context);

        b.setText(getResources().getString(R$string.com_facebook_skip_ad_in) + " " + skipOffset);
        addView(b, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void a(final com.facebook.ads.internal.i.m adContext) {
        adContext.getEventBus().a(e);

        b.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!d.get()) {
                    Log.i("SkipPlugin", "User clicked skip before the ads is allowed to skip.");
                } else {
                    adContext.f();
                }
            }
        });
    }

    @NonNull
    public boolean a() {
        return d.get();
    }

    private static class a extends TextView {
        private final Paint a;
        private final Paint b;
        private final RectF c;

        public a(Context context) {
            super(context);

            final DisplayMetrics metrics = context.getResources().getDisplayMetrics();

            setBackgroundColor(Color.TRANSPARENT);
            setTextColor(Color.LTGRAY);
            setPadding((int) (metrics.density * 9), (int) (metrics.density * 5),
                    (int) (metrics.density * 9), (int) (metrics.density * 5));
            setTextSize(18);
            a = new Paint();
            a.setStyle(Paint.Style.STROKE);
            a.setColor(0xff666666);
            a.setStrokeWidth(1);
            a.setAntiAlias(true);
            b = new Paint();
            b.setStyle(Paint.Style.FILL);
            b.setColor(0x8f000000);
            c = new RectF();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (getText().length() == 0) {
                return;
            }

            final int width = getWidth();
            final int height = getHeight();
            c.set(0, 0, width, height);
            canvas.drawRoundRect(c, 6, 6, b);
            c.set(2, 2, width - 2, height - 2);
            canvas.drawRoundRect(c, 6, 6, a);
            super.onDraw(canvas);
        }
    }
}
