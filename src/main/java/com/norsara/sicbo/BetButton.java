/*
 * A button that keeps a running bet total, shows it as short text and draws a colored chip behind
 * that text. Callers add to the total with addBet, read it with getBetAmount and take it back with
 * clearBet, which returns the stake and blanks the label. The chip drawable and its six tint
 * colors are static, so every instance shares one drawable, and each constructor reloads them from
 * its own context. onDraw sets the tint just before each draw, so the shared drawable shows the
 * right color for whichever button is drawing.
 */
package com.norsara.sicbo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

public class BetButton extends AppCompatButton {
    private static Drawable chipDrawable;
    private static int blueColor, purpleColor, blackColor, greenColor, redColor, whiteColor;

    private int betAmount = 0;

    public BetButton(Context context) {
        super(context);
        setupResources();
    }

    public BetButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupResources();
    }

    public BetButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupResources();
    }

    private void setupResources(){
        setBackgroundTintMode(PorterDuff.Mode.SRC_ATOP);
        chipDrawable = getContext().getDrawable(R.drawable.circle_1);
        blueColor = getContext().getResources().getColor(R.color.blue10000alpha);
        purpleColor = getContext().getResources().getColor(R.color.purple1000alpha);
        blackColor = getContext().getResources().getColor(R.color.black100alpha);
        greenColor = getContext().getResources().getColor(R.color.green25alpha);

        redColor = getContext().getResources().getColor(R.color.red5alpha);
        whiteColor = getContext().getResources().getColor(R.color.white1alpha);
    }

    public int getBetAmount(){
        return betAmount;
    }
    /**
     * The value is added as given and the label is rebuilt from the new total; for example 150
     * plus 1000 gives 1150, which MoneyFormatter shows as "1K".
     */
    public void addBet(int val){
        betAmount += val;
        setText(MoneyFormatter.format(betAmount));
    }

    public int clearBet(){
        int amount = betAmount;
        betAmount = 0;
        setText("");
        return amount;
    }

    /**
     * The highlight tint goes on the button background, not the chip, and stays until
     * clearHighlight removes the filter.
     */
    public void highlight(){
        getBackground().setColorFilter(getResources().getColor(R.color.highlight), PorterDuff.Mode.SRC_ATOP);
    }
    public void clearHighlight(){
        getBackground().setColorFilter(null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Chip tiers by total are 10000 and up blue, 1000 purple, 100 black, 25 green, 5 red and 1
        // white; purple and black chips get white text and the rest black. For example, a total of
        // 250 gets a black chip with white text.
        if(betAmount>0) {
            // The chip is a square whose side is 35 times MainActivity's dpToPx value, centered in
            // the button.
            int size = MainActivity.getInstance().dpToPx() * 35;
            int x = (getWidth() - size) / 2;
            int y = (getHeight() - size) / 2;

            if(chipDrawable!=null){
                setTextColor(Color.BLACK);
                if(betAmount>=10000) {
                    chipDrawable.setColorFilter(blueColor, PorterDuff.Mode.SRC_ATOP);
                }else if(betAmount>=1000){
                    chipDrawable.setColorFilter(purpleColor, PorterDuff.Mode.SRC_ATOP);
                    setTextColor(Color.WHITE);
                }else if(betAmount>=100){
                    chipDrawable.setColorFilter(blackColor, PorterDuff.Mode.SRC_ATOP);
                    setTextColor(Color.WHITE);
                }else if(betAmount>=25){
                    chipDrawable.setColorFilter(greenColor, PorterDuff.Mode.SRC_ATOP);
                }else if(betAmount>=5){
                    chipDrawable.setColorFilter(redColor, PorterDuff.Mode.SRC_ATOP);
                }else if(betAmount>=1){
                    chipDrawable.setColorFilter(whiteColor, PorterDuff.Mode.SRC_ATOP);
                }

                chipDrawable.setBounds(x, y, x + size, y + size);
                chipDrawable.draw(canvas);
            }
        }
        // The chip is drawn before super.onDraw so the button text lands on top of it.
        super.onDraw(canvas);
    }


}
