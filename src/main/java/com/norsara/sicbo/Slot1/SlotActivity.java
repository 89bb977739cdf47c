/*
 * Runs a five-reel, four-row slot game whose balance lives under key "m" in the "log" preferences.
 * Spin charges one unit, refills the symbol grid, scores it, saves the new balance and passes tile
 * drawables to SlotOutput. The symbols grid is shared state: spinReels writes it and both
 * computeWin and buildTiles read it, so spinReels must run first. onCreate shows an initial random
 * grid without charging or paying.
 */
package com.norsara.sicbo.Slot1;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.norsara.sicbo.R;

public class SlotActivity extends AppCompatActivity {

    private SlotOutput slotOutput;
    private TextView moneyOutput, winOutput;

    public final int reelCount = 5, symbolCount = 4;
    /**
     * Indexed [row][reel]; each cell holds 100, 50, 20, 10, 5, or 0 for a blank.
     */
    private int symbols[][] = new int[symbolCount][reelCount];
    /**
     * Each payout table is indexed by the count of consecutive matching reels (1 to 5), so runs
     * shorter than three reels pay nothing.
     */
    public int payoutFor100[] = new int[]{0, 0, 0, 11, 34, 100};
    public int payoutFor50[] = new int[]{0, 0, 0, 7, 19, 50};
    public int payoutFor20[] = new int[]{0, 0, 0, 4, 9, 20};
    public int payoutFor10[] = new int[]{0, 0, 0, 2, 5, 10};
    public int payoutFor5[] = new int[]{0, 0, 0, 1, 3, 5};


    /**
     * Any value outside the five symbols, including the blank 0, draws as transparent.
     */
    private Drawable symbolDrawable(int symbol) {
        int res = 0;
        switch (symbol) {
            case 100:
                res = R.color.slotGold;
                break;
            case 50:
                res = R.color.slotSilver;
                break;
            case 20:
                res = R.color.slotBronze;
                break;
            case 10:
                res = R.color.slotPurple;
                break;
            case 5:
                res = R.color.slotGreen;
                break;
            default:
                return getDrawable(R.color.transparent);
        }
        return getDrawable(res);
    }

    private void spinReels() {
        for (int x = 0; x < reelCount; x++) {
            for (int y = 0; y < symbolCount; y++){
                // The checks are chained, so each later probability applies only after all earlier
                // ones fail; the effective chance of a 50 is about 0.913784 × 0.107402 ≈ 0.098.
                if (RandomChance.chance(0.086216)) {
                    symbols[y][x] = 100;
                } else if (RandomChance.chance(0.107402)) {
                    symbols[y][x] = 50;
                } else if (RandomChance.chance(0.133750)) {
                    symbols[y][x] = 20;
                } else if (RandomChance.chance(0.161124)) {
                    symbols[y][x] = 10;
                } else if (RandomChance.chance(0.191575)) {
                    symbols[y][x] = 5;
                } else {
                    symbols[y][x] = 0;
                }
            }
        }
    }

    // For each symbol on the first reel, counts consecutive reels containing it;
    // the reel count selects the payout and extra matches multiply it.
    private int computeWin() {
        int win = 0;
        for (int y = 0; y < symbolCount; y++) {
            // reels counts the first reel itself, and mult starts at 1 so a single copy per reel
            // pays the base amount.
            int pay, mult = 1, reels = 1;
            for (int x = 1; x < reelCount; x++) {
                int match = 0;
                for (int yy = 0; yy < symbolCount; yy++) {
                    // Each first-reel row is scored on its own, so a symbol appearing twice on
                    // reel one is paid twice.
                    if (symbols[yy][x] == symbols[y][0]) {
                        match++;
                    }
                }
                if (match > 0) {
                    reels++;
                    // For example, a 10 matched once, twice, then once on reels 2–4, and missing
                    // on reel 5, gives reels 4 and mult 2, paying payoutFor10[4] × 2 = 10.
                    mult += match-1;
                } else break;
            }
            // reels never exceeds reelCount, so the index stays within the six-entry tables.
            if (symbols[y][0] == 100) pay = payoutFor100[reels];
            else if (symbols[y][0] == 50) pay = payoutFor50[reels];
            else if (symbols[y][0] == 20) pay = payoutFor20[reels];
            else if (symbols[y][0] == 10) pay = payoutFor10[reels];
            else if (symbols[y][0] == 5) pay = payoutFor5[reels];
            else continue;
            win += pay * mult;
        }
        return win;
    }

    private Drawable[][] buildTiles() {
        Drawable tiles[][] = new Drawable[symbolCount][reelCount];
        for (int x = 0; x < reelCount; x++) {
            for (int y = 0; y < symbolCount; y++) {
                tiles[y][x] = symbolDrawable(symbols[y][x]);
            }
        }
        return tiles;
    }

    public void Spin(View view) {
        // A player with no stored balance starts at 100.
        SharedPreferences prefs = getSharedPreferences("log", MODE_PRIVATE);
        int money = prefs.getInt("m", 100);
        // With no money left nothing spins, but the money label is still refreshed.
        if (money > 0) {
            money--;
            spinReels();
            int win = computeWin();
            winOutput.setText("Win: $ " + win);
            money += win;
            SharedPreferences.Editor e = prefs.edit();
            e.putInt("m", money);
            // commit writes synchronously, so the balance is saved before the tiles are redrawn.
            e.commit();
            slotOutput.setTiles(buildTiles());
        }
        moneyOutput.setText("Money: $ " + money);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slot1);
        slotOutput = findViewById(R.id.slotOutput1);
        moneyOutput = findViewById(R.id.slot1_moneyOut);
        winOutput = findViewById(R.id.slot1_win);
        spinReels();
        slotOutput.setTiles(buildTiles());
        SharedPreferences prefs = getSharedPreferences("log", MODE_PRIVATE);
        moneyOutput.setText("Money: $ " + prefs.getInt("m", 100));
    }

}
