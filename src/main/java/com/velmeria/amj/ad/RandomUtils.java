/*
 * Yes/no draws with fixed or given odds, plus small random numbers. Every method except
 * returnCustomProbability draws from one Random, which is created on first use by whichever method
 * runs first. The fixed-odds methods pick an int from 0 to 99 and compare it with a threshold.
 */
package com.velmeria.amj.ad;

import java.util.Random;

/**
 * <p>随机相关工具类</p>
 */

public class RandomUtils {

    /**
     * Shared generator. Each method checks it for null and creates it before drawing, so callers
     * need no setup.
     */
    private static Random mInstanceRandom;

    public static boolean return30() {
        if (null == mInstanceRandom) mInstanceRandom = new Random();
        int number = mInstanceRandom.nextInt(100);
        return number < 30;
    }

    public static boolean return40() {
        if (null == mInstanceRandom) mInstanceRandom = new Random();
        int number = mInstanceRandom.nextInt(100);
        return number < 40;
    }

    public static boolean return50() {
        if (null == mInstanceRandom) mInstanceRandom = new Random();
        int number = mInstanceRandom.nextInt(100);
        // Even values are 50 of the 100 values from 0 to 99, so this passes half the time without
        // a threshold.
        return number % 2 == 0;
    }

    public static boolean return60() {
        if (null == mInstanceRandom) mInstanceRandom = new Random();
        int number = mInstanceRandom.nextInt(100);
        return number < 60;
    }

    public static boolean return70() {
        if (null == mInstanceRandom) mInstanceRandom = new Random();
        int number = mInstanceRandom.nextInt(100);
        return number < 70;
    }

    public static boolean return80() {
        if (null == mInstanceRandom) mInstanceRandom = new Random();
        int number = mInstanceRandom.nextInt(100);
        return number < 80;
    }

    public static boolean return90() {
        if (null == mInstanceRandom) mInstanceRandom = new Random();
        int number = mInstanceRandom.nextInt(100);
        return number < 90;
    }

    public static boolean return100() {
        if (null == mInstanceRandom) mInstanceRandom = new Random();
        int number = mInstanceRandom.nextInt(100);
        // Every value from nextInt(100) is below 100, so this always returns true.
        return number < 100;
    }

    public static boolean returnADRandom() {
        if (null == mInstanceRandom) mInstanceRandom = new Random();
        int number = mInstanceRandom.nextInt(1000);
        // Draws 0 to 999. The 235 values 0 through 234 pass, so the chance is 23.5%.
        return number <= 234;
    }

    public static boolean returnCustomProbability(int probability) {
        if (probability <= 0) return false;
        if (probability >= 100) return true;
        Random random = new Random();
        int number = random.nextInt(100);
        // probability of the 100 values pass, so 30 gives 30%. This method uses a new Random on
        // each call, not the shared one.
        return number < probability;
    }

    /**
     * 返回 0 到 bound-1 之间的值
     */
    public static int returnNumber(int bound) {
        // A bound of 0 returns 0 without drawing. A negative bound reaches nextInt, which throws
        // IllegalArgumentException.
        if (0 == bound) return 0;
        if (null == mInstanceRandom) {
            mInstanceRandom = new Random();
        }
        return mInstanceRandom.nextInt(bound);
    }
    /**
     * 返回 0.0-0.9之间的值
     */
    public static float returnNumber4Float() {
        if (null == mInstanceRandom) mInstanceRandom = new Random();
        int random = mInstanceRandom.nextInt(10);
        // The ten values 0 to 9 divided by 10 give 0.0 to 0.9 in steps of 0.1, so 1.0 never comes
        // back.
        return random/10f;
    }
}
