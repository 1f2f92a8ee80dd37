/*
 * Holds one shared integer setting, REVIEW_TIMES, set to 3.
 */
package com.zalnerex.colors.swap.game.core.helper;

public class Constants {
    public static final int REVIEW_TIMES = 3;
}
