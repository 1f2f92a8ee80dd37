/*
 * Loads and holds the game-over screen's images as libGDX textures, each keyed by one of the int
 * ID constants below. The constructor only records each image's path, rectangle and pixel format
 * in textureInfoList. A later call to load releases any textures from an earlier load, then
 * creates one mipmapped Texture per recorded image and stores a TextureRegion for it in
 * textureRegionList. Callers read descriptions with getTI and drawable regions with getTR, so load
 * must run before getTR returns anything.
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

public class GameOverScreenTH {

    /**
     * Filled only by load and keyed by the ID constants, so getTR returns null for every id until
     * the first load.
     */
    public LinkedHashMap<Integer, TextureRegion> textureRegionList;
    /**
     * Filled by the constructor; LinkedHashMap keeps insertion order, so textures are created in
     * the order initTextureInfo lists them.
     */
    public LinkedHashMap<Integer, TextureInfo> textureInfoList;

    /**
     * The IDs are plain map keys, so gaps such as 12 to 20 are fine, but two constants with the
     * same value would make the later put replace the earlier entry.
     */
    public static final int ID_WHITE = 1;
    public static final int ID_ACHIEVEMENT_NORMAL = 2;
    public static final int ID_ACHIEVEMENT_PRESSED = 3;
    public static final int ID_LEADERBOARD_NORMAL = 4;
    public static final int ID_LEADERBOARD_PRESSED = 5;
    public static final int ID_RATE_NORMAL = 6;
    public static final int ID_RATE_PRESSED = 7;
    public static final int ID_SHARE_NORMAL = 8;
    public static final int ID_SHARE_PRESSED = 9;
    public static final int ID_SHOP_NORMAL = 10;
    public static final int ID_SHOP_PRESSED = 11;
    public static final int ID_BACKGROUND_1 = 12;
    public static final int ID_BEST_SCORE_BG = 20;
    public static final int ID_HOME_NORMAL = 21;
    public static final int ID_HOME_PRESSED = 22;
    public static final int ID_LOGO = 23;
    public static final int ID_POINTS = 24;
    public static final int ID_RESTART_NORMAL = 25;
    public static final int ID_RESTART_PRESSED = 26;
    public static final int ID_WATCH_VIDEO_AD = 27;

    /**
     * The pixel format the caller chose, applied to every image except the white one.
     */
    private Pixmap.Format format;

    /**
     * Builds only the descriptions; no Texture exists until load is called.
     */
    public GameOverScreenTH(Pixmap.Format format) {
        textureRegionList = new LinkedHashMap<Integer, TextureRegion>();
        textureInfoList = new LinkedHashMap<Integer, TextureInfo>();
        this.format = format;
        initTextureInfo();
    }

    public void initTextureInfo() {
        // The white JPEG is pinned to RGB565, a 16-bit format without alpha, whatever format was
        // passed in. Every rectangle starts at (0, 0); a 130 by 130 button region, for example,
        // spans pixels 0 to 129 on both axes of its image.
        textureInfoList.put(ID_WHITE, new TextureInfo(0, 0, 32, 32).filePath("imgs/white.jpg").setFormat(Pixmap.Format.RGB565));
        textureInfoList.put(ID_ACHIEVEMENT_NORMAL, new TextureInfo(0, 0, 130, 130).filePath("imgs/menuscreen/achievement_normal.png").setFormat(format));
        textureInfoList.put(ID_ACHIEVEMENT_PRESSED, new TextureInfo(0, 0, 130, 130).filePath("imgs/menuscreen/achievement_pressed.png").setFormat(format));
        textureInfoList.put(ID_LEADERBOARD_NORMAL, new TextureInfo(0, 0, 130, 130).filePath("imgs/menuscreen/leaderboard_normal.png").setFormat(format));
        textureInfoList.put(ID_LEADERBOARD_PRESSED, new TextureInfo(0, 0, 130, 130).filePath("imgs/menuscreen/leaderboard_pressed.png").setFormat(format));
        textureInfoList.put(ID_RATE_NORMAL, new TextureInfo(0, 0, 130, 130).filePath("imgs/menuscreen/rate_normal.png").setFormat(format));
        textureInfoList.put(ID_RATE_PRESSED, new TextureInfo(0, 0, 130, 130).filePath("imgs/menuscreen/rate_pressed.png").setFormat(format));
        textureInfoList.put(ID_SHARE_NORMAL, new TextureInfo(0, 0, 130, 130).filePath("imgs/menuscreen/share_normal.png").setFormat(format));
        textureInfoList.put(ID_SHARE_PRESSED, new TextureInfo(0, 0, 130, 130).filePath("imgs/menuscreen/share_pressed.png").setFormat(format));
        textureInfoList.put(ID_SHOP_NORMAL, new TextureInfo(0, 0, 130, 130).filePath("imgs/menuscreen/shop_normal.png").setFormat(format));
        textureInfoList.put(ID_SHOP_PRESSED, new TextureInfo(0, 0, 130, 130).filePath("imgs/menuscreen/shop_pressed.png").setFormat(format));
        // This is the same file GameScreenTH uses, but each holder builds its own Texture from it,
        // so loading both keeps two separate copies.
        textureInfoList.put(ID_BACKGROUND_1, new TextureInfo(0, 0, 750, 1334).filePath("imgs/menuscreen/background_1.png").setFormat(format));
        textureInfoList.put(ID_BEST_SCORE_BG, new TextureInfo(0, 0, 92, 10).filePath("imgs/game_over_screen/best_score_bg.png").setFormat(format));
        textureInfoList.put(ID_HOME_NORMAL, new TextureInfo(0, 0, 100, 100).filePath("imgs/game_over_screen/home_normal.png").setFormat(format));
        textureInfoList.put(ID_HOME_PRESSED, new TextureInfo(0, 0, 100, 100).filePath("imgs/game_over_screen/home_pressed.png").setFormat(format));
        textureInfoList.put(ID_LOGO, new TextureInfo(0, 0, 428, 172).filePath("imgs/game_over_screen/logo.png").setFormat(format));
        textureInfoList.put(ID_POINTS, new TextureInfo(0, 0, 170, 61).filePath("imgs/game_over_screen/points.png").setFormat(format));
        textureInfoList.put(ID_RESTART_NORMAL, new TextureInfo(0, 0, 180, 180).filePath("imgs/game_over_screen/restart_normal.png").setFormat(format));
        textureInfoList.put(ID_RESTART_PRESSED, new TextureInfo(0, 0, 180, 180).filePath("imgs/game_over_screen/restart_pressed.png").setFormat(format));
        textureInfoList.put(ID_WATCH_VIDEO_AD, new TextureInfo(0, 0, 171, 131).filePath("imgs/game_over_screen/watch_video_ad.png").setFormat(format));
    }

    public void initTextureRegion() {
        initSingleImageTexture();
    }

    /**
     * Walks the ids in insertion order and builds each texture with mipmaps enabled, using
     * TextureHandler's minification filter and Linear magnification. The rectangle values are cast
     * to int because the TextureRegion constructor takes whole pixel bounds.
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

            // Entries without a path get no texture and no region, so getTR returns null for them.
            if (textureInfo.filePath != null) {
                Texture texture = new Texture(Gdx.files.internal(textureInfo.filePath), textureInfo.format, true);
                texture.setFilter(TextureHandler.MIN_FILTER, Texture.TextureFilter.Linear);
                TextureRegion textureRegion = new TextureRegion(texture, (int) textureInfo.x, (int) textureInfo.y, (int) textureInfo.width, (int) textureInfo.height);
                textureRegionList.put(id, textureRegion);
            }
        }
    }

    /**
     * Works right after construction, because the constructor has already filled the descriptions.
     */
    public TextureInfo getTI(int id) {
        return textureInfoList.get(id);
    }

    public TextureRegion getTR(int id) {
        return textureRegionList.get(id);
    }

    /**
     * Releases textures from an earlier load before creating their replacements; each put for the
     * same id then overwrites the old region. On the first call the region map is empty, so
     * dispose does nothing.
     */
    public void load() {
        dispose();
        initTextureRegion();
    }

    /**
     * Releases each region's GPU texture but leaves the entries in the map, so getTR keeps
     * returning regions over released textures until load runs again.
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
