/*
 * Runs a Sic Bo table whose balance lives in the "log" preferences under "m", defaulting to 100,
 * and is rewritten and redisplayed on each change. Tapping a chip makes it the stake, and tapping
 * a spot takes that stake from the balance at once. So clear only refunds, and roll only adds
 * winnings. roll draws three dice and puts them at the head of rollHistory. It then settles every
 * spot through payout, keeps the largest single-roll win under "big_win", and starts DiceRoll_v2
 * with the dice as "d1" to "d3".
 */
package com.norsara.sicbo;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norsara.sicbo.Slot1.SlotActivity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

/**
 * The Sic Bo table: bets the selected chip on the tapped spot, clears, rolls and settles.
 */
public class MainActivity extends AppCompatActivity {
    private static MainActivity instance;

    /**
     * Every roll made, newest first.
     */
    public LinkedList<DiceResult> rollHistory = new LinkedList<>();

    /**
     * What each total pays, indexed by the total or by 21 minus it, whichever is smaller.
     */
    private static final int[] totalPayout = new int[]{0, 0, 0, 0, 60, 30, 17, 12, 8, 6, 6};

    private Random random = new Random();
    private TextView moneyOutput;
    private BetButton selectedChip;

    public static class DiceResult {
        public int dieOne, dieTwo, dieThree;

        public DiceResult(int dieOne, int dieTwo, int dieThree) {
            this.dieOne = dieOne;
            this.dieTwo = dieTwo;
            this.dieThree = dieThree;
        }
    }

    public static MainActivity getInstance() {
        return instance;
    }

    /**
     * Returns the screen density rounded to whole pixels per dp, so 2.625 becomes 3. It takes no
     * dp value, so the result is a factor to multiply by, not a converted length.
     */
    public int dpToPx() {
        return Math.round(getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_main);
        moneyOutput = findViewById(R.id.main_moneyOut);

        // Each chip carries its value as a string tag, and addBet loads that number into the chip,
        // the same call placeBet uses to stake a spot. A tag that is not a plain integer makes
        // parseInt throw here.
        ViewGroup chips = findViewById(R.id.chips);
        for (int i = 0; i < chips.getChildCount(); i++) {
            BetButton chip = (BetButton) chips.getChildAt(i);
            chip.addBet(Integer.parseInt((String) chip.getTag()));
        }
        // Starts with the first chip chosen, so placeBet never finds selectedChip null.
        selectChip(chips.getChildAt(0));
    }

    @Override
    protected void onResume() {
        // The slot machine shares the balance, so it is shown anew on every return.
        super.onResume();
        setMoney(getMoney());
    }

    private int getMoney() {
        return getSharedPreferences("log", MODE_PRIVATE).getInt("m", 100);
    }

    private void setMoney(int money) {
        getSharedPreferences("log", MODE_PRIVATE).edit().putInt("m", money).commit();
        moneyOutput.setText("Money: $ " + money);
    }

    /**
     * Walks the table two levels deep, rows then spots, and casts every child of every row, so the
     * table may only hold rows of BetButtons. The list is rebuilt on each call.
     */
    private List<BetButton> betSpots() {
        List<BetButton> spots = new ArrayList<>();
        ViewGroup table = findViewById(R.id.contentMain);
        for (int row = 0; row < table.getChildCount(); row++) {
            ViewGroup spotRow = (ViewGroup) table.getChildAt(row);
            for (int i = 0; i < spotRow.getChildCount(); i++) {
                spots.add((BetButton) spotRow.getChildAt(i));
            }
        }
        return spots;
    }

    public void selectChip(View v) {
        if (selectedChip != null) selectedChip.clearHighlight();
        selectedChip = (BetButton) v;
        selectedChip.highlight();
    }

    public void placeBet(View v) {
        int chip = selectedChip.getBetAmount();
        int money = getMoney();
        // A chip worth more than the balance stakes nothing and opens GetMoney instead. A chip
        // equal to the balance is allowed and leaves 0.
        if (chip > money) {
            startActivity(new Intent(this, GetMoney.class));
            return;
        }
        ((BetButton) v).addBet(chip);
        setMoney(money - chip);
    }

    public void clear(View v) {
        int money = getMoney();
        for (BetButton spot : betSpots()) {
            money += spot.clearBet();
        }
        setMoney(money);
    }

    public void roll(View v) {
        DiceResult dice = new DiceResult(random.nextInt(6) + 1, random.nextInt(6) + 1, random.nextInt(6) + 1);
        rollHistory.addFirst(dice);

        // A winning spot pays its odds and gets its stake back as well.
        int win = 0;
        for (BetButton spot : betSpots()) {
            // Every spot is emptied whether it wins or loses, so a losing stake is gone and a
            // winning one comes back only through win.
            int odds = payout((String) spot.getTag(), dice);
            int bet = spot.clearBet();
            if (odds > 0) {
                spot.highlight();
                // Example: 5 on single3 with dice 3, 3, 1 has odds 2, so 5 × 3 = 15 is added.
                win += bet * (odds + 1);
            } else spot.clearHighlight();
        }
        setMoney(getMoney() + win);
        SharedPreferences prefs = getSharedPreferences("log", MODE_PRIVATE);
        if (win > prefs.getInt("big_win", 0)) {
            prefs.edit().putInt("big_win", win).commit();
        }

        Intent intent = new Intent(this, DiceRoll_v2.class);
        intent.putExtra("d1", dice.dieOne);
        intent.putExtra("d2", dice.dieTwo);
        intent.putExtra("d3", dice.dieThree);
        startActivity(intent);
    }

    /**
     * Returns what the bet named by a spot's tag pays "to 1" on these dice, 0 when it loses.
     */
    static int payout(String bet, DiceResult dice) {
        // Slots 1 to 6 count how often each face shows, and slot 0 stays unused. With three dice,
        // a face counted 3 times means all three match, so checking dieOne is enough.
        int[] count = new int[7];
        count[dice.dieOne]++;
        count[dice.dieTwo]++;
        count[dice.dieThree]++;
        int total = dice.dieOne + dice.dieTwo + dice.dieThree;
        boolean triple = count[dice.dieOne] == 3;

        if (bet.equals("small")) return !triple && total <= 10 ? 1 : 0;
        if (bet.equals("big")) return !triple && total >= 11 ? 1 : 0;
        if (bet.equals("anytriple")) return triple ? 30 : 0;
        // The three tags above carry no digits, so they are handled before the digits are pulled
        // out of the tag. For example, "combo26" gives 26 and "total10" gives 10.
        int number = Integer.parseInt(bet.replaceAll("\\D", ""));
        if (bet.startsWith("triple")) return count[number] == 3 ? 180 : 0;
        if (bet.startsWith("double")) return count[number] >= 2 ? 10 : 0;
        if (bet.startsWith("single")) return count[number];
        // A combo tag packs two faces into two digits: 26 splits into 26 / 10 = 2 and 26 % 10 = 6,
        // and both faces must show.
        if (bet.startsWith("combo")) return count[number / 10] > 0 && count[number % 10] > 0 ? 5 : 0;
        // Any other tag is a total bet. The table is symmetric, so total 17 reads index 21 - 17 =
        // 4 and pays 60 like total 4, while totals 10 and 11 both read index 10 and pay 6.
        return total == number ? totalPayout[Math.min(total, 21 - total)] : 0;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_help:
                startActivity(new Intent(this, HelpActivity.class));
                return true;
            case R.id.menu_slots:
                startActivity(new Intent(this, SlotActivity.class));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
