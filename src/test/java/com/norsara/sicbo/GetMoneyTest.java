/*
 * Opens GetMoney with no extras and checks that its Return button finishes it.
 */
package com.norsara.sicbo;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GetMoneyTest {
    @Test
    public void returnClosesIt() {
        GetMoney activity = Robolectric.buildActivity(GetMoney.class).setup().get();
        ArrayList<View> buttons = new ArrayList<>();
        // Matches any view whose text contains "return" in any case. get(0) takes the first match
        // in tree order and throws if nothing matched.
        activity.getWindow().getDecorView().findViewsWithText(buttons, "Return", View.FIND_VIEWS_WITH_TEXT);
        buttons.get(0).performClick();
        assertTrue(activity.isFinishing());
    }
}
