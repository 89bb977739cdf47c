/*
 * A help screen that shows the biggest recorded win and a column of past dice rolls. Each onResume
 * rebuilds all of it. One fragment transaction removes every fragment the manager holds and the
 * history container is emptied. Then one VerticalDiceFragment is added for each entry in
 * MainActivity's rollHistory, in iteration order, and everything is committed once.
 */
package com.norsara.sicbo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Iterator;

public class HelpActivity extends AppCompatActivity {
    private LinearLayout historyLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);

        // getSupportActionBar returns null when the theme has no action bar, and the caught
        // exception just leaves the up arrow off.
        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        } catch (NullPointerException e) {
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onResume() {
        super.onResume();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Removing the old fragments before adding new ones keeps each resume from stacking a
        // second copy of the history.
        for (Fragment oldFragment : getSupportFragmentManager().getFragments()) {
            fragmentTransaction.remove(oldFragment);
        }

        historyLayout = findViewById(R.id.diceRollHistory);
        historyLayout.removeAllViews();

        TextView biggestWinText = findViewById(R.id.biggestWin);
        // The win is read from the private "log" preferences under "big_win", and shows as 0 when
        // nothing has been stored.
        biggestWinText.setText(getResources().getString(R.string.dollar_sign)+" "+getSharedPreferences("log", MODE_PRIVATE).getInt("big_win", 0));

        Iterator<MainActivity.DiceResult> history = MainActivity.getInstance().rollHistory.iterator();
        MainActivity.DiceResult currentDiceResult;

        VerticalDiceFragment currentVerticalDiceFragment;

        while (history.hasNext()){
            currentDiceResult = history.next();
            currentVerticalDiceFragment = VerticalDiceFragment.newInstance();
            // The values must be set before the add, because the fragment applies them only when
            // its view is created after the commit.
            currentVerticalDiceFragment.setValues(currentDiceResult.dieOne, currentDiceResult.dieTwo, currentDiceResult.dieThree);
            fragmentTransaction.add(historyLayout.getId(), currentVerticalDiceFragment);
        }

        fragmentTransaction.commit();
    }
}
