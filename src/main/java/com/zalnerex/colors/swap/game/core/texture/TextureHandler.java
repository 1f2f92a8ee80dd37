/*
 * Creates one texture holder per screen, all sharing the same pixel format, and disposes all six
 * together.
 */
package com.zalnerex.colors.swap.game.core.texture;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;

public class TextureHandler {
    /**
     * Static and shared: each holder reads it when it builds its textures, so a later change
     * affects only textures built afterwards.
     */
    public static Texture.TextureFilter MIN_FILTER = Texture.TextureFilter.MipMapLinearNearest;
    public LoadingScreenTH loadingScreenTH;
    public MenuScreenTH menuScreenTH;
    public GameScreenTH gamescreenTH;
    public PausePopUpTH pausePopUpTH;
    public ShopScreenTH shopScreenTH;
    public GameOverScreenTH gameOverScreenTH;
    public TextureHandler(Pixmap.Format formatToUse){
        Pixmap.Format format = formatToUse;
        // Set to Linear before any holder is constructed, so textures built after this use Linear
        // minification.
        MIN_FILTER = Texture.TextureFilter.Linear;
        loadingScreenTH = new LoadingScreenTH(format);
        menuScreenTH = new MenuScreenTH(format);
        gamescreenTH = new GameScreenTH(format);
        pausePopUpTH = new PausePopUpTH(format);
        shopScreenTH = new ShopScreenTH(format);
        gameOverScreenTH = new GameOverScreenTH(format);
    }


    public void dispose(){
        loadingScreenTH.dispose();
        gamescreenTH.dispose();
        menuScreenTH.dispose();
        pausePopUpTH.dispose();
        shopScreenTH.dispose();
        gameOverScreenTH.dispose();
    }
}
