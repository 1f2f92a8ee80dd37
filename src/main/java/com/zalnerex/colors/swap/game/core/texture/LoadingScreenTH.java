/*
 * Holds the one texture the loading screen needs, a white 32 by 32 image under ID_WHITE. The
 * constructor records its path and format, and load releases any earlier texture before creating a
 * new mipmapped one and its region. getTR returns null until load has run.
 */
package com.zalnerex.colors.swap.game.core.texture;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class LoadingScreenTH {

    public LinkedHashMap<Integer, TextureRegion> textureRegionList;
    /**
     * Filled by the constructor with a single entry.
     */
    public LinkedHashMap<Integer, TextureInfo> textureInfoList;

    public static final int ID_WHITE = 1;

    private Pixmap.Format format;

    public LoadingScreenTH(Pixmap.Format format) {
        textureRegionList = new LinkedHashMap<Integer, TextureRegion>();
        textureInfoList = new LinkedHashMap<Integer, TextureInfo>();
        this.format = format;
        initTextureInfo();
    }

    public void initTextureInfo() {
        // Unlike the game and game-over holders, this white image uses the caller's format rather
        // than a fixed RGB565.
        textureInfoList.put(ID_WHITE, new TextureInfo(0, 0, 32, 32).filePath("imgs/white.jpg").setFormat(format));
    }

    public void initTextureRegion() {
        initSingleImageTexture();
    }

    /**
     * Creates the texture with mipmaps, TextureHandler's minification filter and Linear
     * magnification, then stores a 32 by 32 region starting at (0, 0).
     */
    private void initSingleImageTexture() {
        Set<Integer> set = textureInfoList.keySet();
        Iterator<Integer> iterator = set.iterator();
        while (iterator.hasNext()) {
            int id = (int)iterator.next();
            TextureInfo textureInfo = textureInfoList.get(id);

            if (textureInfo == null) {
                Gdx.app.error("Texture Info null", "nullllllllll " + id);
            }

            if (textureInfo.filePath != null) {
                Texture texture = new Texture(Gdx.files.internal(textureInfo.filePath), textureInfo.format, true);
                texture.setFilter(TextureHandler.MIN_FILTER, Texture.TextureFilter.Linear);
                TextureRegion textureRegion = new TextureRegion(texture, (int) textureInfo.x, (int) textureInfo.y, (int) textureInfo.width, (int) textureInfo.height);
                textureRegionList.put(id, textureRegion);
            }
        }
    }

    public TextureInfo getTI(int id) {
        return textureInfoList.get(id);
    }

    public TextureRegion getTR(int id) {
        return textureRegionList.get(id);
    }

    /**
     * dispose runs first so a repeated load releases the old texture before making a new one; on
     * the first call it has nothing to release.
     */
    public void load() {
        dispose();
        initTextureRegion();
    }

    /**
     * Releases the texture but keeps the map entry, so getTR still returns the old region until
     * the next load.
     */
    public void dispose() {
        Set<Map.Entry<Integer, TextureRegion>> set = textureRegionList.entrySet();
        Iterator<Map.Entry<Integer, TextureRegion>> iterator = set.iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, TextureRegion> entry = iterator.next();
            TextureRegion texturePartTmp = entry.getValue();
            Texture TEXTURE_TMP = texturePartTmp.getTexture();
            if (TEXTURE_TMP != null) {
                TEXTURE_TMP.dispose();
            }
        }
    }
}
