package com.adx.service.activity;

import java.util.Random;

public class Utils {
    private static final Random RANDOM = new Random();

    /**
     * A whole number from min to max, both included.
     */
    public static int randomInRange(int min, int max) {
        // With 800 and 1500 the bound is 701, giving 800 to 1500; max below min makes nextInt
        // throw.
        return min + RANDOM.nextInt(max - min + 1);
    }
}
