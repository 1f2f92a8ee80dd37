/*
 * Plays background music from a list of track names and moves to the next track each time one
 * finishes. Whether it plays is set once from the stored sound setting and can be changed later
 * with setState.
 */
package com.zalnerex.colors.swap.game.core.manager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.zalnerex.colors.swap.game.core.db.GdxSharedPreferences;

import java.util.ArrayList;
import java.util.Collections;

public class MyMusicPlayer implements Music.OnCompletionListener {

    private Music music;
    private boolean isMusicEnabled = true;
    private ArrayList<String> filesList;
    private int currentFileIndex = 0;

    public MyMusicPlayer() {
        filesList = new ArrayList<String>();
        filesList.add("background_music.mp3");
        Collections.shuffle(filesList);
        isMusicEnabled = GdxSharedPreferences.getInstance().isSoundEnabled();
        createNewMusic();
    }

    private void createNewMusic() {
        // The index is taken modulo the list size, so the track order repeats once every track has
        // played.
        String fileName = filesList.get(currentFileIndex % filesList.size());
        currentFileIndex++;
        music = Gdx.audio.newMusic(Gdx.files.internal("sound/music/" + fileName));
        music.setOnCompletionListener(this);
    }

    public void play() {
        if (isMusicEnabled && music != null)
            music.play();
    }

    public void pause() {
        if (music != null)
            music.pause();
    }

    public void stop() {
        if (music != null)
            music.stop();
    }


    public void setState(boolean b) {
        // Only changes the flag, so music already playing keeps going until pause or stop is
        // called.
        isMusicEnabled = b;
    }

    public void dispose() {
        if (music != null)
            music.dispose();
    }

    @Override
    public void onCompletion(Music music) {
        // The finished track's listener is cleared and the track is disposed before the next one
        // is loaded and played.
        music.setOnCompletionListener(null);
        music.stop();
        music.dispose();
        createNewMusic();
        play();
    }

}
