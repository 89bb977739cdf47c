/*
 * Seeds the record win and makes two rolls on a MainActivity. It then checks that HelpActivity
 * shows the record, one column per roll in the history and only VerticalDiceFragment fragments,
 * and that it closes on Up.
 */
package com.norsara.sicbo;

import android.content.Context;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {
    @Test
    public void showsTheBiggestWinAndOneDiceColumnPerRoll() {
        RuntimeEnvironment.getApplication().getSharedPreferences("log", Context.MODE_PRIVATE).edit().putInt("big_win", 250).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // roll ignores its view, so null will do. With nothing staked each roll wins 0, and the
        // seeded 250 stays the record.
        main.roll(null);
        main.roll(null);

        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        // Runs what setup posted to the main thread before the views and fragments are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("$ 250", ((TextView) help.findViewById(R.id.biggestWin)).getText().toString());
        assertEquals(2, ((LinearLayout) help.findViewById(R.id.diceRollHistory)).getChildCount());
        for (Fragment fragment : help.getSupportFragmentManager().getFragments()) {
            assertTrue(fragment instanceof VerticalDiceFragment);
        }

        shadowOf(help).clickMenuItem(android.R.id.home);
        assertTrue(help.isFinishing());
    }
}
