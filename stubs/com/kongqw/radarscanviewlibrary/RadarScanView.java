// Stand-in for RadarScanView (com.kongqw.radarscanviewlibrary): a plain view showing radar rings until the scan stops.
package com.kongqw.radarscanviewlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class RadarScanView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean scanning = true;

    public RadarScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2f);
        paint.setColor(Color.rgb(0x32, 0xCF, 0x9C));
    }

    public void stopScan() {
        scanning = false;
        invalidate();
    }

    /**
     * Draws a still picture of three rings and one fixed radius, where the library's view animates
     * a turning sweep.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (!scanning) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = Math.min(cx, cy) - 2f;
        for (int i = 1; i <= 3; i++) {
            canvas.drawCircle(cx, cy, r * i / 3f, paint);
        }
        canvas.drawLine(cx, cy, cx + r, cy, paint);
    }
}
