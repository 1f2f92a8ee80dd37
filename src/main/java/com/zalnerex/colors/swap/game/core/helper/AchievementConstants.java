/*
 * Holds fixed integer ids, numbered 1 to 9, for point, game-count and character achievements.
 */
package com.zalnerex.colors.swap.game.core.helper;

public class AchievementConstants {

    public static final int ACHIEVEMENT_10_POINTS = 1;
    public static final int ACHIEVEMENT_20_POINTS = 2;
    public static final int ACHIEVEMENT_30_POINTS = 3;
    public static final int ACHIEVEMENT_40_POINTS = 4;
    public static final int ACHIEVEMENT_50_POINTS = 5;
    public static final int ACHIEVEMENT_100_GAMES = 6;
    public static final int ACHIEVEMENT_1000_GAMES = 7;
    public static final int ACHIEVEMENT_5000_GAMES = 8;
    public static final int ACHIEVEMENT_30_CHARACTERS = 9;
}
