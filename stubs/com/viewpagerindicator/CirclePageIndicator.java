/*
 * Stand-in for the ViewPagerIndicator library (see PageIndicator): a dot per page, the open page's
 * filled, following the pager's page changes.
 */
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CirclePageIndicator extends View implements PageIndicator {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    @Override
    public void setViewPager(ViewPager view) {
        viewPager = view;
        view.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Redraws only when a page is selected, whereas the library's indicator also moves
                // the filled dot while the pager scrolls unless snapping is set.
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        int count = viewPager.getAdapter().getCount();
        float radius = getHeight() / 4f;
        float spacing = radius * 3;
        float start = (getWidth() - spacing * (count - 1)) / 2f;
        for (int i = 0; i < count; i++) {
            paint.setStyle(i == viewPager.getCurrentItem() ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(start + i * spacing, getHeight() / 2f, radius, paint);
        }
    }
}
