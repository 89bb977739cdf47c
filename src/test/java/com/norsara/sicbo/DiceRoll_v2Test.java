/*
 * Runs DiceRoll_v2 under Robolectric with native graphics so that drawn pixels can be compared.
 * Each test starts the activity with dice passed as "d1" to "d3" and lets the roll run out in real
 * time. It then checks the face drawn in each die view and whether the vibrator was started. An
 * activity started with no dice must finish during setup.
 */
package com.norsara.sicbo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DiceRoll_v2Test {

    private DiceRoll_v2 roll(int d1, int d2, int d3) {
        Intent intent = new Intent().putExtra("d1", d1).putExtra("d2", d2).putExtra("d3", d3);
        return Robolectric.buildActivity(DiceRoll_v2.class, intent).setup().get();
    }

    private void settle() throws InterruptedException {
        // The last die settles 2.5 s in by the wall clock; the roll thread then posts the vibration.
        for (int i = 0; i < 70; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private int centreColour(View dice) {
        Bitmap bitmap = Bitmap.createBitmap(dice.getWidth(), dice.getHeight(), Bitmap.Config.ARGB_8888);
        dice.draw(new Canvas(bitmap));
        // Samples the centre of the view's top-left square, whose side is the smaller dimension,
        // so a 200 × 120 view is read at (60, 60).
        int size = Math.min(dice.getWidth(), dice.getHeight());
        return bitmap.getPixel(size / 2, size / 2);
    }

    private int faceColour(DiceRoll_v2 activity, int face) {
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), face);
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private boolean vibrating(DiceRoll_v2 activity) {
        return shadowOf((Vibrator) activity.getSystemService(DiceRoll_v2.VIBRATOR_SERVICE)).isVibrating();
    }

    @Test
    public void settlesOnTheGivenFacesAndVibratesOnlyOnATriple() throws InterruptedException {
        DiceRoll_v2 activity = roll(2, 5, 6);
        // A second activity rolling a pair runs at the same time. The checks therefore also show
        // that its faces do not reach the first activity and that a pair does not vibrate.
        roll(4, 4, 1);
        settle();
        assertEquals(faceColour(activity, R.drawable.dice_2), centreColour(activity.findViewById(R.id.dice_roll2_d1)));
        assertEquals(faceColour(activity, R.drawable.dice_5), centreColour(activity.findViewById(R.id.dice_roll2_d2)));
        assertEquals(faceColour(activity, R.drawable.dice_6), centreColour(activity.findViewById(R.id.dice_roll2_d3)));
        assertFalse(vibrating(activity));

        activity = roll(3, 3, 3);
        settle();
        assertTrue(vibrating(activity));
    }

    @Test
    public void finishesWithoutDice() {
        ActivityController<DiceRoll_v2> controller = Robolectric.buildActivity(DiceRoll_v2.class).setup();
        assertTrue(controller.get().isFinishing());
        controller.destroy();
    }
}
