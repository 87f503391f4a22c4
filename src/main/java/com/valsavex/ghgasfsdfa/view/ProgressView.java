/*
 * Draws a solid bar from the left edge whose width is the set percentage of the view width, red
 * unless setColor changes it. Size is cached in onSizeChanged, and setProgress triggers a redraw.
 */
package com.valsavex.ghgasfsdfa.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ProgressView extends View {
    private Paint mPaint;
    private int progress;
    private int mWidth;
    private int mHeight;


    public ProgressView(Context context) {
        this(context,null );
    }

    public ProgressView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        mPaint = new Paint();
        mPaint.setDither(true); //防抖动
        mPaint.setAntiAlias(true); //抗锯齿
        mPaint.setStrokeWidth(10);
        mPaint.setColor(Color.RED);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Multiplying before dividing keeps integer precision: width 500 and progress 40 give
        // 500*40/100 = 200 pixels.
        canvas.drawRect(0,0, mWidth*progress/100, mHeight, mPaint);
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Both stay zero until the first layout, so nothing visible is drawn before then.
        mWidth = w;
        mHeight = h;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setColor(int color){
        // Does not invalidate, so the new colour appears at the next redraw.
        mPaint.setColor(color);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }
}
