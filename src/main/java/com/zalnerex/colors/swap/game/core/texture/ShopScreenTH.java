/*
 * Holds the shop screen's images in two maps keyed by shared IDs. The constructor only records
 * each image's path, format and rectangle. initTextureRegion or load turns every entry into a
 * mipmapped Texture wrapped in a TextureRegion, and getTR returns null until that has happened.
 * load frees earlier textures first, and dispose frees them without emptying the map.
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

public class ShopScreenTH {
    /**
     * Regions keyed by ID, filled in insertion order by initSingleImageTexture.
     */
    public LinkedHashMap<Integer, com.badlogic.gdx.graphics.g2d.TextureRegion> textureRegionList = new LinkedHashMap<Integer, com.badlogic.gdx.graphics.g2d.TextureRegion>();
    public LinkedHashMap<Integer, TextureInfo> textureInfoList = new LinkedHashMap<Integer, TextureInfo>();
    /**
     * Format for every entry except ID_WHITE, which stays RGB565.
     */
    private Pixmap.Format format;
    public ShopScreenTH(Pixmap.Format format){
        this.format = format;
        initTextureInfo();
    }

    /**
     * IDs 1 to 10 cover the shop's own images; they only have meaning as keys into this holder's
     * maps.
     */
    public static final int ID_WHITE = 1;
    public static final int ID_BACK_NORMAL = 2;
    public static final int ID_BACK_PRESSED = 3;
    public static final int ID_BTN_CLOSE = 4;
    public static final int ID_DIALOG_BG = 5;
    public static final int ID_LOCKED_BALL = 6;
    public static final int ID_LOCKED_BALL_PRESSED = 7;
    public static final int ID_NAV_BG = 8;
    public static final int ID_SELECTED_BALL = 9;
    public static final int ID_UNLOCKED_BALL = 10;

    /**
     * ID_WHITE_STAR and ID_BACKGROUND_1 sit at 39 and 40, leaving a gap after 10; IDs need to be
     * unique within this map but need not be contiguous.
     */
    public static final int ID_WHITE_STAR = 39;

    public static final int ID_BACKGROUND_1 = 40;

    /**
     * Each rectangle starts at (0,0), so a region covers the top-left width by height pixels of
     * its file.
     */
    public void initTextureInfo(){
        textureInfoList.put(ID_WHITE, new TextureInfo(0.0f,0.0f,32.0f,32.0f).filePath("imgs/white.jpg").setFormat(Pixmap.Format.RGB565));
        textureInfoList.put(ID_BACK_NORMAL, new TextureInfo(0.0f,0.0f,100.0f,100.0f).filePath("imgs/shopscreen/back_normal.png").setFormat(format));
        textureInfoList.put(ID_BACK_PRESSED, new TextureInfo(0.0f,0.0f,100.0f,100.0f).filePath("imgs/shopscreen/back_pressed.png").setFormat(format));
        textureInfoList.put(ID_BTN_CLOSE, new TextureInfo(0.0f,0.0f,91.0f,91.0f).filePath("imgs/shopscreen/btn_close.png").setFormat(format));
        textureInfoList.put(ID_DIALOG_BG, new TextureInfo(0.0f,0.0f,615.0f,214.0f).filePath("imgs/shopscreen/dialog_bg.png").setFormat(format));
        textureInfoList.put(ID_LOCKED_BALL, new TextureInfo(0.0f,0.0f,210.0f,120.0f).filePath("imgs/shopscreen/locked_ball.png").setFormat(format));
        textureInfoList.put(ID_LOCKED_BALL_PRESSED, new TextureInfo(0.0f,0.0f,210.0f,120.0f).filePath("imgs/shopscreen/locked_ball_pressed.png").setFormat(format));
        // The nav background is a thin 160x10 strip.
        textureInfoList.put(ID_NAV_BG, new TextureInfo(0.0f,0.0f,160.0f,10.0f).filePath("imgs/shopscreen/nav_bg.png").setFormat(format));
        // The selected-ball frame is 218x128, 8 pixels larger in each direction than the 210x120
        // locked and unlocked images.
        textureInfoList.put(ID_SELECTED_BALL, new TextureInfo(0.0f,0.0f,218.0f,128.0f).filePath("imgs/shopscreen/selected_ball.png").setFormat(format));
        textureInfoList.put(ID_UNLOCKED_BALL, new TextureInfo(0.0f,0.0f,210.0f,120.0f).filePath("imgs/shopscreen/unlocked_ball.png").setFormat(format));

        // The white star region is 255 wide by 256 high, not square.
        textureInfoList.put(ID_WHITE_STAR, new TextureInfo(0.0f,0.0f,255.0f,256.0f).filePath("imgs/gamescreen/white_star.png").setFormat(format));
        // The background reads the menu screen's file, but this holder builds a separate Texture
        // from it on load.
        textureInfoList.put(ID_BACKGROUND_1, new TextureInfo(0.0f,0.0f,750.0f,1334.0f).filePath("imgs/menuscreen/background_1.png").setFormat(format));

    }

    public void initTextureRegion(){
        initSingleImageTexture();
    }

    private void initSingleImageTexture(){
        Set<Integer> keys = textureInfoList.keySet();
        Iterator<Integer> id = keys.iterator();
        // Builds one Texture per entry in insertion order, with mipmaps on and minification taken
        // from TextureHandler.MIN_FILTER at this moment.
        while (id.hasNext()){
            Integer value = id.next();
            TextureInfo textureInfo = textureInfoList.get(value);
            if(textureInfo == null){
                Gdx.app.error("Texture Info null", "nullllllllll " + value);
            }
            // An entry with a null filePath is skipped and has no region.
            if(textureInfo.filePath != null){
                Texture _texture = new Texture(Gdx.files.internal(textureInfo.filePath),textureInfo.format, true);
                _texture.setFilter(TextureHandler.MIN_FILTER, Texture.TextureFilter.Linear);
                // The casts truncate the float rectangle, e.g. 615.0f by 214.0f gives the 615x214
                // dialog region.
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
     * Frees previous textures before rebuilding; put then replaces each region by ID.
     */
    public void load(){
        this.dispose();
        this.initTextureRegion();
    }

    /**
     * Disposes the Texture behind each stored region; the entries remain until the next load
     * overwrites them.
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
