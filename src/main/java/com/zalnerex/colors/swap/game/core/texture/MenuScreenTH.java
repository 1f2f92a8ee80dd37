/*
 * Holds the menu screen's images in two maps keyed by the same integer IDs. The constructor fills
 * textureInfoList with each image's asset path, pixel format and rectangle, and reads no files.
 * textureRegionList stays empty until initTextureRegion or load builds one GPU Texture per entry,
 * so getTR returns null for every ID until then. load disposes any textures already built and
 * rebuilds them all, replacing regions by ID. The minification filter is read from the static
 * TextureHandler.MIN_FILTER at the moment each texture is built.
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

public class MenuScreenTH {
    /**
     * Built regions keyed by ID; being a LinkedHashMap, dispose walks them in the order they were
     * first built.
     */
    public LinkedHashMap<Integer, com.badlogic.gdx.graphics.g2d.TextureRegion> textureRegionList = new LinkedHashMap<Integer, com.badlogic.gdx.graphics.g2d.TextureRegion>();
    /**
     * Description of each image keyed by ID; the insertion order in initTextureInfo is the order
     * in which textures are created.
     */
    public LinkedHashMap<Integer, TextureInfo> textureInfoList = new LinkedHashMap<Integer, TextureInfo>();
    /**
     * Pixel format given to every entry except ID_WHITE, which is pinned to RGB565.
     */
    private Pixmap.Format format;
    public MenuScreenTH(Pixmap.Format format){
        this.format = format;
        initTextureInfo();
    }

    /**
     * These IDs are keys into this holder's own maps only, so the same number can name a different
     * image in another holder.
     */
    public static final int ID_WHITE = 1;
    public static final int ID_ACHIEVEMENT_NORMAL = 2;
    public static final int ID_ACHIEVEMENT_PRESSED = 3;
    public static final int ID_BACKGROUND_1 = 4;
    public static final int ID_GAMEMODES_NORMAL = 5;
    public static final int ID_GAMEMODES_PRESSED = 6;
    public static final int ID_HELP_NORMAL = 7;
    public static final int ID_HELP_PRESSED = 8;
    public static final int ID_LEADERBOARD_NORMAL = 9;
    public static final int ID_LEADERBOARD_PRESSED = 10;
    public static final int ID_PLAY_NORMAL = 11;
    public static final int ID_PLAY_PRESSED = 12;
    public static final int ID_RATE_NORMAL = 13;
    public static final int ID_RATE_PRESSED = 14;
    public static final int ID_SHARE_NORMAL = 15;
    public static final int ID_SHARE_PRESSED = 16;
    public static final int ID_SHOP_NORMAL = 17;
    public static final int ID_SHOP_PRESSED = 18;
    public static final int ID_SOUND_OFF = 19;
    public static final int ID_SOUND_ON = 20;
    public static final int ID_SWITCH_BK_NORMAL = 21;
    public static final int ID_SWITCH_BK_PRESSED = 22;

    /**
     * ID_TITLE_LOGO reads from the game-over folder and ID_BLOCK_MISCELLANEOUS_5 from the
     * gamescreen folder, so this holder builds its own textures from those files.
     */
    public static final int ID_TITLE_LOGO = 23;

    public static final int ID_BLOCK_MISCELLANEOUS_5 = 24;

    /**
     * Every rectangle starts at (0,0) and spans the listed size, for example ID_BACKGROUND_1
     * becomes a 750x1334 region of background_1.png; putting the same ID twice would replace the
     * earlier entry.
     */
    public void initTextureInfo(){
        // The white image ignores the configured format and uses RGB565, which has no alpha
        // channel.
        textureInfoList.put(ID_WHITE, new TextureInfo(0.0f,0.0f,32.0f,32.0f).filePath("imgs/white.jpg").setFormat(Pixmap.Format.RGB565));
        textureInfoList.put(ID_ACHIEVEMENT_NORMAL, new TextureInfo(0.0f,0.0f,130.0f,130.0f).filePath("imgs/menuscreen/achievement_normal.png").setFormat(format));
        textureInfoList.put(ID_ACHIEVEMENT_PRESSED, new TextureInfo(0.0f,0.0f,130.0f,130.0f).filePath("imgs/menuscreen/achievement_pressed.png").setFormat(format));
        textureInfoList.put(ID_BACKGROUND_1, new TextureInfo(0.0f,0.0f,750.0f,1334.0f).filePath("imgs/menuscreen/background_1.png").setFormat(format));
        textureInfoList.put(ID_GAMEMODES_NORMAL, new TextureInfo(0.0f,0.0f,440.0f,92.0f).filePath("imgs/menuscreen/gamemodes_normal.png").setFormat(format));
        textureInfoList.put(ID_GAMEMODES_PRESSED, new TextureInfo(0.0f,0.0f,440.0f,92.0f).filePath("imgs/menuscreen/gamemodes_pressed.png").setFormat(format));
        textureInfoList.put(ID_HELP_NORMAL, new TextureInfo(0.0f,0.0f,100.0f,100.0f).filePath("imgs/menuscreen/help_normal.png").setFormat(format));
        textureInfoList.put(ID_HELP_PRESSED, new TextureInfo(0.0f,0.0f,100.0f,100.0f).filePath("imgs/menuscreen/help_pressed.png").setFormat(format));
        textureInfoList.put(ID_LEADERBOARD_NORMAL, new TextureInfo(0.0f,0.0f,130.0f,130.0f).filePath("imgs/menuscreen/leaderboard_normal.png").setFormat(format));
        textureInfoList.put(ID_LEADERBOARD_PRESSED, new TextureInfo(0.0f,0.0f,130.0f,130.0f).filePath("imgs/menuscreen/leaderboard_pressed.png").setFormat(format));
        textureInfoList.put(ID_PLAY_NORMAL, new TextureInfo(0.0f,0.0f,241.0f,241.0f).filePath("imgs/menuscreen/play_normal.png").setFormat(format));
        textureInfoList.put(ID_PLAY_PRESSED, new TextureInfo(0.0f,0.0f,241.0f,241.0f).filePath("imgs/menuscreen/play_pressed.png").setFormat(format));
        textureInfoList.put(ID_RATE_NORMAL, new TextureInfo(0.0f,0.0f,130.0f,130.0f).filePath("imgs/menuscreen/rate_normal.png").setFormat(format));
        textureInfoList.put(ID_RATE_PRESSED, new TextureInfo(0.0f,0.0f,130.0f,130.0f).filePath("imgs/menuscreen/rate_pressed.png").setFormat(format));
        textureInfoList.put(ID_SHARE_NORMAL, new TextureInfo(0.0f,0.0f,130.0f,130.0f).filePath("imgs/menuscreen/share_normal.png").setFormat(format));
        textureInfoList.put(ID_SHARE_PRESSED, new TextureInfo(0.0f,0.0f,130.0f,130.0f).filePath("imgs/menuscreen/share_pressed.png").setFormat(format));
        textureInfoList.put(ID_SHOP_NORMAL, new TextureInfo(0.0f,0.0f,130.0f,130.0f).filePath("imgs/menuscreen/shop_normal.png").setFormat(format));
        textureInfoList.put(ID_SHOP_PRESSED, new TextureInfo(0.0f,0.0f,130.0f,130.0f).filePath("imgs/menuscreen/shop_pressed.png").setFormat(format));
        textureInfoList.put(ID_SOUND_OFF, new TextureInfo(0.0f,0.0f,100.0f,100.0f).filePath("imgs/menuscreen/sound_off.png").setFormat(format));
        textureInfoList.put(ID_SOUND_ON, new TextureInfo(0.0f,0.0f,100.0f,100.0f).filePath("imgs/menuscreen/sound_on.png").setFormat(format));
        textureInfoList.put(ID_SWITCH_BK_NORMAL, new TextureInfo(0.0f,0.0f,100.0f,100.0f).filePath("imgs/menuscreen/switch_bk_normal.png").setFormat(format));
        textureInfoList.put(ID_SWITCH_BK_PRESSED, new TextureInfo(0.0f,0.0f,100.0f,100.0f).filePath("imgs/menuscreen/switch_bk_pressed.png").setFormat(format));
        textureInfoList.put(ID_TITLE_LOGO, new TextureInfo(0.0f,0.0f,428.0f,172.0f).filePath("imgs/game_over_screen/logo.png").setFormat(format));
        textureInfoList.put(ID_BLOCK_MISCELLANEOUS_5 , new TextureInfo(0.0f,0.0f,527.0f,527.0f).filePath("imgs/gamescreen/block_miscellaneous_5.png").setFormat(format));

    }

    public void initTextureRegion(){
        initSingleImageTexture();
    }

    private void initSingleImageTexture(){
        Set<Integer> keys = textureInfoList.keySet();
        Iterator<Integer> id = keys.iterator();
        // Creates one Texture per entry, walking the IDs in insertion order; if a file can't be
        // read the Texture constructor throws, ending the loop with the earlier textures already
        // built.
        while (id.hasNext()){
            Integer value = id.next();
            TextureInfo textureInfo = textureInfoList.get(value);
            if(textureInfo == null){
                Gdx.app.error("Texture Info null", "nullllllllll " + value);
            }
            // An entry whose filePath is null gets no region, so getTR returns null for its ID.
            if(textureInfo.filePath != null){
                // The true argument asks libGDX to generate mipmaps; the next line sets the
                // minification filter from the shared MIN_FILTER and magnification to Linear.
                Texture _texture = new Texture(Gdx.files.internal(textureInfo.filePath),textureInfo.format, true);
                _texture.setFilter(TextureHandler.MIN_FILTER, Texture.TextureFilter.Linear);
                // The int casts truncate the float fields, e.g. 241.0f becomes 241, so
                // ID_PLAY_NORMAL gets the 241x241 square at the texture's top-left corner.
                TextureRegion textureRegion = new TextureRegion(_texture, (int)textureInfo.x, (int)textureInfo.y, (int)textureInfo.width, (int)textureInfo.height);
                // put replaces any region stored earlier under this ID, so after a reload the map
                // holds one region per ID.
                textureRegionList.put(value, textureRegion);
            }
        }
    }

    public TextureInfo getTI(int id){
        return textureInfoList.get(id);
    }

    /**
     * Returns null before the first load and for any ID not listed in initTextureInfo.
     */
    public TextureRegion getTR(int id){
        return textureRegionList.get(id);
    }
    /**
     * Disposing first frees the textures of a previous load before the rebuild overwrites their
     * map entries, so repeated calls keep a single set of live textures.
     */
    public void load(){
        this.dispose();
        this.initTextureRegion();
    }

    /**
     * Frees the Texture behind each region but leaves the entries in textureRegionList, so regions
     * from getTR refer to disposed textures until load runs again.
     */
    public void dispose(){
        Set<Map.Entry<Integer, TextureRegion>> textureRegions =  textureRegionList.entrySet();
        Iterator<Map.Entry<Integer, TextureRegion>> iterator = textureRegions.iterator();
        while(iterator.hasNext()){
            Map.Entry<Integer, TextureRegion> entry = iterator.next();
            TextureRegion textureRegion = entry.getValue();
            Texture _texture = textureRegion.getTexture();
            if(_texture != null){
                _texture.dispose();
            }
        }
    }
}
