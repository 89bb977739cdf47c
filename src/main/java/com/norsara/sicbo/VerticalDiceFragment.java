/*
 * A fragment that shows three dice in its layout. Their values are handed in through setValues
 * before the fragment's view exists, and onViewCreated copies them onto the three DiceViews.
 */
package com.norsara.sicbo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class VerticalDiceFragment extends Fragment {
    private DiceView dice1, dice2, dice3;
    private int value1, value2, value3;

    public VerticalDiceFragment() {
        // Required empty public constructor
    }

    public static VerticalDiceFragment newInstance(){
        return new VerticalDiceFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return  inflater.inflate(R.layout.fragment_vertical_dice, container, false);
    }

    /**
     * Only fields are set and nothing goes into arguments. A fragment that the framework recreates
     * through the empty constructor therefore shows zeros, which DiceView draws as face one.
     */
    public void setValues(int value1, int value2, int value3){
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
    }
    @Override
    public void onViewCreated(View view, final Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);
        dice1 = view.findViewById(R.id.diceViewVert1);
        dice2 = view.findViewById(R.id.diceViewVert2);
        dice3 = view.findViewById(R.id.diceViewVert3);
        dice1.setValue(value1);
        dice2.setValue(value2);
        dice3.setValue(value3);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
