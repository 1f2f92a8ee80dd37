/*
 * Loads four fixed sound effects into a map keyed by their asset paths. The effects play only
 * while playSound is true, and destroy disposes all of them.
 */
package com.zalnerex.colors.swap.game.core.manager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class GdxSoundManager {

    public static final String SOUND_CHANGE_COLOR = "sound/change_color.mp3";
    public static final String SOUND_CRASH = "sound/crash.mp3";
    public static final String SOUND_JUMP = "sound/jump.mp3";
    public static final String SOUND_TOUCH_STAR = "sound/touch_star.mp3";
    private HashMap<String, Sound> list;
    /**
     * Defaults to false, so nothing plays until a caller turns it on.
     */
    public boolean playSound;

    public GdxSoundManager() {
        list = new HashMap<String, Sound>();
        initSounds();
    }

    private void initSounds() {
        list.put(SOUND_CHANGE_COLOR, Gdx.audio.newSound(Gdx.files.internal(SOUND_CHANGE_COLOR)));
        list.put(SOUND_CRASH, Gdx.audio.newSound(Gdx.files.internal(SOUND_CRASH)));
        list.put(SOUND_JUMP, Gdx.audio.newSound(Gdx.files.internal(SOUND_JUMP)));
        list.put(SOUND_TOUCH_STAR, Gdx.audio.newSound(Gdx.files.internal(SOUND_TOUCH_STAR)));
    }

    public void play(String id) {
        if (playSound)
            list.get(id).play();
    }

    public void destroy() {
        Set<String> set = list.keySet();
        Iterator<String> it = set.iterator();
        while (it.hasNext()) {
            String id = it.next();
            list.get(id).dispose();
        }
        list.clear();
    }
}
