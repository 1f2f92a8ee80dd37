/*
 * Holds the pause popup's images in two maps keyed by shared IDs, built the same way as the menu
 * holder. The constructor records paths, formats and rectangles only. load disposes old textures
 * and creates new ones, and getTR serves the built regions.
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

public class PausePopUpTH {
    /**
     * Regions keyed by ID, empty until initTextureRegion or load runs.
     */
    public LinkedHashMap<Integer, com.badlogic.gdx.graphics.g2d.TextureRegion> textureRegionList = new LinkedHashMap<Integer, com.badlogic.gdx.graphics.g2d.TextureRegion>();
    public LinkedHashMap<Integer, TextureInfo> textureInfoList = new LinkedHashMap<Integer, TextureInfo>();
    /**
     * Format given to every entry except ID_WHITE.
     */
    private Pixmap.Format format;
    public PausePopUpTH(Pixmap.Format format){
        this.format = format;
        initTextureInfo();
    }

    /**
     * The IDs are not sequential: play and sound reuse the menu holder's numbers 11, 12, 19 and
     * 20, while home takes 21 and 22. Only this holder's maps read them, so overlaps with other
     * holders don't collide.
     */
    public static final int ID_WHITE = 1;

    public static final int ID_HOME_NORMAL = 21;
    public static final int ID_HOME_PRESSED = 22;
    public static final int ID_PLAY_NORMAL = 11;
    public static final int ID_PLAY_PRESSED = 12;
    public static final int ID_SOUND_OFF = 19;
    public static final int ID_SOUND_ON = 20;

    /**
     * Insertion order here (white, home, play, sound) sets the load order, not the numeric ID
     * order.
     */
    public void initTextureInfo(){
        textureInfoList.put(ID_WHITE, new TextureInfo(0.0f,0.0f,32.0f,32.0f).filePath("imgs/white.jpg").setFormat(Pixmap.Format.RGB565));
        textureInfoList.put(ID_HOME_NORMAL, new TextureInfo(0.0f,0.0f,100.0f,100.0f).filePath("imgs/game_over_screen/home_normal.png").setFormat(format));
        textureInfoList.put(ID_HOME_PRESSED, new TextureInfo(0.0f,0.0f,100.0f,100.0f).filePath("imgs/game_over_screen/home_pressed.png").setFormat(format));
        // Play and sound read files from the menuscreen folder, but this holder creates its own
        // Texture objects from them, independent of MenuScreenTH's.
        textureInfoList.put(ID_PLAY_NORMAL, new TextureInfo(0.0f,0.0f,241.0f,241.0f).filePath("imgs/menuscreen/play_normal.png").setFormat(format));
        textureInfoList.put(ID_PLAY_PRESSED, new TextureInfo(0.0f,0.0f,241.0f,241.0f).filePath("imgs/menuscreen/play_pressed.png").setFormat(format));
        textureInfoList.put(ID_SOUND_OFF, new TextureInfo(0.0f,0.0f,100.0f,100.0f).filePath("imgs/menuscreen/sound_off.png").setFormat(format));
        textureInfoList.put(ID_SOUND_ON, new TextureInfo(0.0f,0.0f,100.0f,100.0f).filePath("imgs/menuscreen/sound_on.png").setFormat(format));
    }

    public void initTextureRegion(){
        initSingleImageTexture();
    }

    private void initSingleImageTexture(){
        Set<Integer> keys = textureInfoList.keySet();
        Iterator<Integer> id = keys.iterator();
        // One mipmapped Texture per entry, with minification taken from TextureHandler.MIN_FILTER
        // at this moment.
        while (id.hasNext()){
            Integer value = id.next();
            TextureInfo textureInfo = textureInfoList.get(value);
            if(textureInfo == null){
                Gdx.app.error("Texture Info null", "nullllllllll " + value);
            }
            // Entries without a file path are skipped and so have no region.
            if(textureInfo.filePath != null){
                Texture _texture = new Texture(Gdx.files.internal(textureInfo.filePath),textureInfo.format, true);
                _texture.setFilter(TextureHandler.MIN_FILTER, Texture.TextureFilter.Linear);
                // The casts truncate, e.g. 100.0f becomes 100, giving a 100x100 region at (0,0)
                // for each home and sound image.
                TextureRegion textureRegion = new TextureRegion(_texture, (int)textureInfo.x, (int)textureInfo.y, (int)textureInfo.width, (int)textureInfo.height);
                textureRegionList.put(value, textureRegion);
            }
        }
    }

    public TextureInfo getTI(int id){
        return textureInfoList.get(id);
    }

    public TextureRegion getTR(int id){
        return textureRegionList.get(id);
    }
    /**
     * Disposes the previous textures before rebuilding, and put replaces each region by ID.
     */
    public void load(){
        this.dispose();
        this.initTextureRegion();
    }

    /**
     * Frees each region's Texture while keeping the map entries until the next load overwrites
     * them.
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
