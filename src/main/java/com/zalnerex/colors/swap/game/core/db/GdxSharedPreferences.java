/*
 * Stores the game's settings and progress in a libGDX Preferences store through one shared
 * instance, which getInstance creates on first use. Getters return fixed defaults when a key is
 * absent, and every setter flushes at once so a write is on disk before it returns. Ball lock
 * flags are keyed by the bare ball id, and achievement data is written and read under keys that
 * the caller supplies.
 */
package com.zalnerex.colors.swap.game.core.db;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class GdxSharedPreferences {

    private Preferences preferences;
    private static GdxSharedPreferences instance;
    private static String name = "color_switch_up";


    /**
     * Synchronized so that two threads calling at the same time cannot each build an instance; the
     * preferences store is opened only on the first call.
     */
    public static synchronized GdxSharedPreferences getInstance() {
        if (instance == null)
            instance = new GdxSharedPreferences();
        return instance;
    }

    private GdxSharedPreferences() {
        preferences = Gdx.app.getPreferences(name);
    }

    public void destroy() {
        // Only drops the shared reference, so the next getInstance builds a fresh object that
        // opens the store again.
        instance = null;
    }

    public boolean isSoundEnabled() {
        return preferences.getBoolean("sound", true);
    }

    public void setMusic(boolean b) {
        preferences.putBoolean("music", b);
        preferences.flush();
    }

    public boolean isMusicEnabled() {
        return preferences.getBoolean("music", true);
    }


    public void setSound(boolean b) {
        preferences.putBoolean("sound", b);
        preferences.flush();
    }


    public void setNoOfGames(int i) {
        preferences.putInteger("noOfGames", i);
        preferences.flush();
    }

    public int getNoOfGames() {
        return preferences.getInteger("noOfGames", 0);
    }


    public void setBestScore(int i) {
        preferences.putInteger("bestScore", i);
        preferences.flush();
    }

    public int getBestScore() {
        return preferences.getInteger("bestScore", 0);
    }


    public void setTotalStars(int i) {
        preferences.putInteger("stars", i);
        preferences.flush();
    }

    public int getTotalStars() {
        return preferences.getInteger("stars", 0);
    }


    public void setSelectedBallNo(int id) {
        preferences.putInteger("selected_ball_no", id);
        preferences.flush();
    }

    public int getSelectedBallNo() {
        // A missing key means ball 1 is selected.
        return preferences.getInteger("selected_ball_no", 1);
    }

    /*ball*/
    public boolean isBallLocked(int id) {
        // The key is the id alone, e.g. id 7 reads key "7"; any ball never unlocked reports true,
        // so every ball starts out locked.
        return preferences.getBoolean("" + id, true);
    }

    /*ball*/
    public void unLockBall(int id) {
        preferences.putBoolean("" + id, false);
        preferences.flush();
    }

    public void setBgColor(boolean setBlueBg) {
        preferences.putBoolean("bg", setBlueBg);
        preferences.flush();
    }

    public boolean showBlueBg() {
        // A missing key means the blue background is shown.
        return preferences.getBoolean("bg", true);
    }

    public void setAchievementData(String sharedPreferenceKey, String value) {
        preferences.putString(sharedPreferenceKey, value);
        preferences.flush();
    }

    public String getAchievementData(String sharedPreferenceKey) {
        // Returns null when the key was never written.
        return preferences.getString(sharedPreferenceKey, null);
    }
}
