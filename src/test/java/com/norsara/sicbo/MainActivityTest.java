/*
 * Drives MainActivity by tapping views found by tag or text, against preferences that Robolectric
 * starts empty for each test, so every balance begins at the default 100. The payout tests call
 * the static payout directly with fixed dice. The others read the balance both from the money text
 * and from key "m".
 */
package com.norsara.sicbo;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.norsara.sicbo.Slot1.SlotActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    private SharedPreferences log;
    private MainActivity main;

    @Before
    public void start() {
        log = RuntimeEnvironment.getApplication().getSharedPreferences("log", Context.MODE_PRIVATE);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps the view with this tag: a chip by its value, a bet spot by its bet. */
    private BetButton tap(String tag) {
        // Chip tags and bet tags share one view tree, and findViewWithTag returns the first match,
        // so each tag must be unique on screen.
        BetButton button = main.getWindow().getDecorView().findViewWithTag(tag);
        button.performClick();
        return button;
    }

    private void tapButton(String text) {
        ArrayList<View> buttons = new ArrayList<>();
        main.getWindow().getDecorView().findViewsWithText(buttons, text, View.FIND_VIEWS_WITH_TEXT);
        buttons.get(0).performClick();
    }

    private String money() {
        return ((TextView) main.findViewById(R.id.main_moneyOut)).getText().toString();
    }

    @Test
    public void betsTheSelectedChipAndOpensGetMoneyWhenItIsOverTheBalance() {
        // 5 on small leaves 95. Then 25 twice on big leaves 45 and shows 50 on that spot.
        tap("5");
        BetButton small = tap("small");
        tap("25");
        tap("big");
        BetButton big = tap("big");
        assertEquals("5", small.getText().toString());
        assertEquals("50", big.getText().toString());
        assertEquals("Money: $ 45", money());
        assertEquals(45, log.getInt("m", -1));

        // 1000 is over the 45 left, so the tap on small stakes nothing and opens GetMoney instead.
        tap("1000");
        tap("small");
        assertEquals("5", small.getText().toString());
        assertEquals(45, log.getInt("m", -1));
        assertEquals(GetMoney.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void clearGivesTheBetsBack() {
        tap("25");
        BetButton single = tap("single3");
        // Two stakes of 25 take the balance to 50, and clear hands both back.
        tap("total10");
        tapButton("Clear");
        assertEquals("", single.getText().toString());
        assertEquals("Money: $ 100", money());
    }

    @Test
    public void rollSettlesTheBetsOnTheDiceItShows() {
        // No chip is tapped, so the first chip chosen in onCreate stakes each spot. The 100 - 6
        // below shows that it is worth 1.
        for (int number = 1; number <= 6; number++) tap("single" + number);
        tapButton("Roll");

        Intent shown = shadowOf(main).getNextStartedActivity();
        assertEquals(DiceRoll_v2.class.getName(), shown.getComponent().getClassName());
        int d1 = shown.getIntExtra("d1", 0), d2 = shown.getIntExtra("d2", 0), d3 = shown.getIntExtra("d3", 0);
        for (int die : new int[]{d1, d2, d3}) assertTrue(die >= 1 && die <= 6);
        MainActivity.DiceResult newest = main.rollHistory.getFirst();
        // Folding the dice into one three-digit number compares all three in order.
        assertEquals(d1 * 100 + d2 * 10 + d3, newest.dieOne * 100 + newest.dieTwo * 10 + newest.dieThree);

        // Each number showing pays 1 a die and gives its stake back: 3 plus the distinct numbers.
        int distinct = 1 + (d2 != d1 ? 1 : 0) + (d3 != d1 && d3 != d2 ? 1 : 0);
        assertEquals("Money: $ " + (100 - 6 + 3 + distinct), money());
        assertEquals(100 - 6 + 3 + distinct, log.getInt("m", -1));
        assertEquals(3 + distinct, log.getInt("big_win", 0));
        BetButton winner = main.getWindow().getDecorView().findViewWithTag("single" + d1);
        // This is a total spot that holds no bet and cannot win this roll: total4, unless the dice
        // sum to 4, then total5.
        BetButton loser = main.getWindow().getDecorView().findViewWithTag("total" + (d1 + d2 + d3 == 4 ? 5 : 4));
        assertEquals("", winner.getText().toString());
        // roll highlights winning spots and unhighlights the rest, so their centres draw in
        // different colours.
        assertNotEquals(centreColour(loser), centreColour(winner));
    }

    @Test
    public void spotsMeasureAsTheSquaresTheyDraw() {
        BetButton spot = main.getWindow().getDecorView().findViewWithTag("small");
        assertTrue(spot.getWidth() > 0);
        // Measured width and height both equal the laid-out width, so the spot is square. The
        // equality also rules out state bits such as too-small.
        assertEquals(spot.getWidth(), spot.getMeasuredWidthAndState());
        assertEquals(spot.getWidth(), spot.getMeasuredHeightAndState());
    }

    private static int centreColour(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    /**
     * payout is static and package-visible, so the table is checked without any activity.
     */
    private static int pays(String bet, int d1, int d2, int d3) {
        return MainActivity.payout(bet, new MainActivity.DiceResult(d1, d2, d3));
    }

    @Test
    public void payoutsFollowTheTable() {
        assertEquals(1, pays("small", 1, 2, 3));
        assertEquals(0, pays("big", 1, 2, 3));
        assertEquals(1, pays("big", 6, 5, 4));
        assertEquals(0, pays("small", 3, 3, 3));
        assertEquals(0, pays("big", 5, 5, 5));
        assertEquals(180, pays("triple5", 5, 5, 5));
        assertEquals(0, pays("triple5", 5, 5, 4));
        assertEquals(30, pays("anytriple", 2, 2, 2));
        assertEquals(0, pays("anytriple", 2, 2, 3));
        // Double needs at least two matching dice, so a triple also pays it. combo26 below splits
        // into faces 2 and 6.
        assertEquals(10, pays("double5", 5, 5, 5));
        assertEquals(10, pays("double2", 2, 6, 2));
        assertEquals(0, pays("double6", 2, 6, 2));
        assertEquals(3, pays("single5", 5, 5, 5));
        assertEquals(2, pays("single2", 2, 6, 2));
        assertEquals(1, pays("single6", 2, 6, 2));
        assertEquals(0, pays("single1", 2, 6, 2));
        assertEquals(5, pays("combo26", 2, 6, 2));
        assertEquals(0, pays("combo12", 2, 6, 2));
    }

    @Test
    public void totalsPayByHowRareTheyAre() {
        // One roll for each total from 4 to 17, each checked against its odds and against a
        // neighbouring total that must pay 0.
        int[][] dice = {{1, 1, 2}, {1, 1, 3}, {1, 1, 4}, {1, 2, 4}, {2, 2, 4}, {2, 3, 4}, {2, 3, 5}, {2, 4, 5},
                {3, 4, 5}, {3, 4, 6}, {3, 5, 6}, {4, 5, 6}, {4, 6, 6}, {5, 6, 6}};
        int[] odds = {60, 30, 17, 12, 8, 6, 6, 6, 6, 8, 12, 17, 30, 60};
        for (int total = 4; total <= 17; total++) {
            int[] roll = dice[total - 4];
            assertEquals("total " + total, odds[total - 4], pays("total" + total, roll[0], roll[1], roll[2]));
            assertEquals(0, pays("total" + (total == 4 ? 5 : 4), roll[0], roll[1], roll[2]));
        }
    }

    @Test
    public void spotsShowTheirBetAsMoney() {
        log.edit().putInt("m", 5000).commit();
        // 1000 then five 100s leave 1500 on big, which the spot shows as "2K".
        tap("1000");
        BetButton spot = tap("big");
        tap("100");
        for (int i = 0; i < 5; i++) tap("big");
        assertEquals("2K", spot.getText().toString());
    }

    @Test
    public void menuOpensHelpAndSlots() {
        // Each menu item is checked by the class of the next activity it starts.
        shadowOf(main).clickMenuItem(R.id.menu_help);
        assertEquals(HelpActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        shadowOf(main).clickMenuItem(R.id.menu_slots);
        assertEquals(SlotActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
