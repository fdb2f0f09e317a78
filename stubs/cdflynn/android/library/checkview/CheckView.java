// Stand-in for CheckView (cdflynn, not served by any registry here): a view that draws a check mark in the theme's
// accent colour while checked and nothing while unchecked (no animation).
package cdflynn.android.library.checkview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class CheckView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private boolean checked;

    public CheckView(Context context) {
        this(context, null);
    }

    public CheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        paint.setColor(a.getColor(0, Color.WHITE));
        a.recycle();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void check() {
        checked = true;
        invalidate();
    }

    public void uncheck() {
        checked = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!checked) return;
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(w, h);
        float left = getPaddingLeft() + (w - size) / 2;
        float top = getPaddingTop() + (h - size) / 2;
        paint.setStrokeWidth(size / 10);
        path.reset();
        path.moveTo(left + size * 0.2f, top + size * 0.52f);
        path.lineTo(left + size * 0.42f, top + size * 0.72f);
        path.lineTo(left + size * 0.8f, top + size * 0.3f);
        canvas.drawPath(path, paint);
    }
}
