/*
 * A BetButton that always lays out as a square whose side is the smaller of the two offered sizes.
 */
package com.norsara.sicbo;

import android.content.Context;
import android.util.AttributeSet;

public class BetButton_Square extends BetButton {
    public BetButton_Square(Context context) {
        super(context);
    }

    public BetButton_Square(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BetButton_Square(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, an offer of 300 by 200 becomes an exact 200 by 200, and
        // setMeasuredDimension repeats that size after super has measured.
        int smallerSide = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        int squareSpec = MeasureSpec.makeMeasureSpec(smallerSide, MeasureSpec.EXACTLY);
        super.onMeasure(squareSpec, squareSpec);
        setMeasuredDimension(smallerSide, smallerSide);
    }
}
