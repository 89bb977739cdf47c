/*
 * Returns true when a freshly time-seeded random double falls below the given probability.
 */
package com.norsara.sicbo.Slot1;

import java.util.Random;

public class RandomChance {

    public static boolean chance(double probability) {
        Random rand = new Random(System.nanoTime());
        return rand.nextDouble() < probability;
    }

}
