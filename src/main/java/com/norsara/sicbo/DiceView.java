/*
 * A view that draws one die face, chosen from six shared drawables by its current value. The
 * drawables are static and are loaded by whichever instance first finds them missing, so every
 * DiceView uses the same objects. setValue stores the value and asks for a redraw, and onDraw
 * sizes the chosen face to the smaller side of the view.
 */
package com.norsara.sicbo;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

public class DiceView extends View {
    private static Drawable face1, face2, face3, face4, face5, face6;
    private int value=1;

    public DiceView(Context context) {
        super(context);
        loadFaces();
    }

    public DiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadFaces();
    }
    public DiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadFaces();
    }
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DiceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyle) {
        super(context, attrs, defStyleAttr, defStyle);
        loadFaces();
    }

    private void loadFaces(){
        if(face1==null) face1 = getContext().getDrawable(R.drawable.dice_1);
        if(face2==null) face2 = getContext().getDrawable(R.drawable.dice_2);
        if(face3==null) face3 = getContext().getDrawable(R.drawable.dice_3);
        if(face4==null) face4 = getContext().getDrawable(R.drawable.dice_4);
        if(face5==null) face5 = getContext().getDrawable(R.drawable.dice_5);
        if(face6==null) face6 = getContext().getDrawable(R.drawable.dice_6);
    }

    /**
     * Any value outside 1 to 6, for example 0, falls back to face one.
     */
    private Drawable getCurrentFace(){
        switch (value){
            case 1: return face1;
            case 2: return face2;
            case 3: return face3;
            case 4: return face4;
            case 5: return face5;
            case 6: return face6;
        }
        return face1;
    }

    public void setValue(int value){
        this.value = value;
        invalidate();
    }

    private int viewWidth, viewHeight, faceSize;
    private Drawable currentFace;


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        viewWidth = getWidth();
        viewHeight = getHeight();
        // The face is a square of the smaller side placed at the top left and inset one pixel on
        // each edge; a 120 by 100 view draws it from 1,1 to 99,99.
        faceSize = Math.min(viewWidth,viewHeight);
        currentFace = getCurrentFace();
        // Bounds are reset on every draw because the drawable is shared, and another DiceView of a
        // different size may have set them last.
        currentFace.setBounds(1,1,faceSize-1,faceSize-1);
        currentFace.draw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int smallest = Math.min(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(smallest, smallest);

    }
}
