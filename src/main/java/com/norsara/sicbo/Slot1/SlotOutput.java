/*
 * Paints a grid of drawables handed in through setTiles, giving each tile its own rectangle scaled
 * to the view's size.
 */
package com.norsara.sicbo.Slot1;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class SlotOutput extends View {

    private Drawable tiles[][] = new Drawable[0][0];

    public SlotOutput(Context context) {
        super(context);
    }

    public SlotOutput(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlotOutput(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SlotOutput(Context context, AttributeSet attrs, int defStyle, int resId) {
        super(context, attrs, defStyle, resId);
    }

    public void setTiles(Drawable tiles[][]) {
        this.tiles = tiles;
        // invalidate schedules onDraw so the new tiles appear.
        this.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = this.getWidth(), height = this.getHeight();
        for (int x = 0; x < tiles[0].length; x++) {
            for (int y = 0; y < tiles.length; y++) {
                // Each cell size divides by the count plus one; a 600×500 view with 4 rows and 5
                // reels gives tw 120 and th 83.
                int tw = width/(tiles.length+1), th = height/(tiles[0].length+1);
                // Subtracting 1 from the right and bottom edges leaves a one-pixel gap between
                // neighbouring tiles.
                tiles[y][x].setBounds(x*tw, y*th, x*tw+tw-1, y*th+th-1);
                tiles[y][x].setVisible(true, true);
                tiles[y][x].draw(canvas);
            }
        }
    }

}
