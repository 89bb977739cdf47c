/*
 * Turns an amount into short text. Below 1000 it shows the truncated integer, so 12.7 gives "12";
 * from 1000 it shows rounded thousands with K, and from 1000000 rounded millions with M, so 12000
 * gives "12K".
 */
package com.norsara.sicbo;

import java.util.Locale;

public class MoneyFormatter {
    public static String format(double amount){
        String output = "";
        output += (int)amount;
        if(amount>=1E6){
            output = String.format(Locale.US,"%.0f", (amount/1E6))+"M";
        }else if(amount>=1E3){
            output = String.format(Locale.US,"%.0f", (amount/1E3))+"K";
        }


        return output;
    }
}
