/*
 * Seeds the balance, opens SlotActivity and taps its first view whose text contains "Spin". It
 * then checks the stored balance and the win and money texts.
 */
package com.norsara.sicbo.Slot1;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.norsara.sicbo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SlotActivityTest {
    private final SharedPreferences log = RuntimeEnvironment.getApplication().getSharedPreferences("log", Context.MODE_PRIVATE);

    private SlotActivity spin(int money) {
        // Written before the activity is built, so setup already sees this balance.
        log.edit().putInt("m", money).commit();
        SlotActivity slot = Robolectric.buildActivity(SlotActivity.class).setup().get();
        ArrayList<View> buttons = new ArrayList<>();
        slot.getWindow().getDecorView().findViewsWithText(buttons, "Spin", View.FIND_VIEWS_WITH_TEXT);
        buttons.get(0).performClick();
        return slot;
    }

    @Test
    public void spinCostsOneAndPaysTheWinItShows() {
        SlotActivity slot = spin(10);
        String shown = ((TextView) slot.findViewById(R.id.slot1_win)).getText().toString();
        // The win is read back from its text, so "Win: $ 5" from a balance of 10 expects 10 - 1 +
        // 5 = 14.
        int money = 10 - 1 + Integer.parseInt(shown.substring("Win: $ ".length()));
        assertEquals(money, log.getInt("m", -1));
        assertEquals("Money: $ " + money, ((TextView) slot.findViewById(R.id.slot1_moneyOut)).getText().toString());
    }

    @Test
    public void nothingIsSpunWithoutMoney() {
        // With 0 the stake of 1 cannot be paid, so the win text stays empty and the balance stays
        // 0.
        SlotActivity slot = spin(0);
        assertEquals("", ((TextView) slot.findViewById(R.id.slot1_win)).getText().toString());
        assertEquals(0, log.getInt("m", -1));
    }
}
