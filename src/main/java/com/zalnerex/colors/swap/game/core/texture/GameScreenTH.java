/*
 * Loads and holds the images for the main game screen, including shapes, dots, lines, the pause
 * button, the background and the logo, each keyed by an int ID constant. The constructor only
 * fills textureInfoList with each image's path, rectangle and format. load then releases textures
 * from any earlier load and builds one mipmapped Texture plus a full TextureRegion per entry into
 * textureRegionList. getTI works at once; getTR returns regions only after load. Alongside the
 * per-image textures, dispose also releases the public GAMESCREEN_TEXTURE field when it is set.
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

public class GameScreenTH {

    /**
     * Empty until load; after that it holds one region per described id, keyed the same way as
     * textureInfoList.
     */
    public LinkedHashMap<Integer, TextureRegion> textureRegionList;
    /**
     * Insertion-ordered, so the load order follows initTextureInfo and not the numeric IDs:
     * ID_HAND (42) is created before ID_BACKGROUND_1 (40) and ID_LOGO (41).
     */
    public LinkedHashMap<Integer, TextureInfo> textureInfoList;

    /**
     * IDs 2 to 11 are not used here; the numbering jumps from 1 to 12. Each value must stay
     * unique, because a repeated key would overwrite an earlier put.
     */
    public static final int ID_WHITE = 1;
    public static final int ID_BLOCK_MISCELLANEOUS_1 = 12;
    public static final int ID_BLOCK_MISCELLANEOUS_2 = 13;
    public static final int ID_BLOCK_MISCELLANEOUS_3 = 14;
    public static final int ID_BLOCK_MISCELLANEOUS_4 = 15;
    public static final int ID_BLOCK_MISCELLANEOUS_5 = 16;
    public static final int ID_CIRCLE_LARGE = 17;
    public static final int ID_COLOR_CHANGER = 18;
    public static final int ID_CROSS_LARGE = 19;
    public static final int ID_DIAMOND_LARGE = 20;
    public static final int ID_DOT_1 = 21;
    public static final int ID_DOT_2 = 22;
    public static final int ID_DOT_3 = 23;
    public static final int ID_DOT_4 = 24;
    public static final int ID_DOT_CIRCLE_LARGE = 25;
    public static final int ID_LINE = 26;
    public static final int ID_LINE_1 = 27;
    public static final int ID_LINE_2 = 28;
    public static final int ID_LINE_3 = 29;
    public static final int ID_LINE_4 = 30;
    public static final int ID_PAUSE_NORMAL = 31;
    public static final int ID_PAUSE_PRESSED = 32;
    public static final int ID_POINTS_BG = 33;
    public static final int ID_SAMPLE_BEZIER_DIAMOND = 34;
    public static final int ID_SAMPLE_BEZIER_STAR = 35;
    public static final int ID_SQUARE_LARGE = 36;
    public static final int ID_TRIANGLE_LARGE = 37;
    public static final int ID_WHITE_CIRCLE = 38;
    public static final int ID_WHITE_STAR = 39;
    public static final int ID_BACKGROUND_1 = 40;
    public static final int ID_LOGO = 41;
    public static final int ID_HAND = 42;

    /**
     * The format from the constructor, used for every entry except the white JPEG.
     */
    private Pixmap.Format format;

    public GameScreenTH(Pixmap.Format format) {
        textureRegionList = new LinkedHashMap<Integer, TextureRegion>();
        textureInfoList = new LinkedHashMap<Integer, TextureInfo>();
        this.format = format;
        initTextureInfo();
    }

    public void initTextureInfo() {
        // The white image always uses RGB565, a 16-bit format without alpha, while the rest use
        // the caller's format. Rectangles start at (0, 0) with the listed size; for example,
        // diamond_large spans 312 by 415 pixels.
        textureInfoList.put(ID_WHITE, new TextureInfo(0, 0, 32, 32).filePath("imgs/white.jpg").setFormat(Pixmap.Format.RGB565));
        textureInfoList.put(ID_BLOCK_MISCELLANEOUS_1, new TextureInfo(0, 0, 442, 442).filePath("imgs/gamescreen/block_miscellaneous_1.png").setFormat(format));
        textureInfoList.put(ID_BLOCK_MISCELLANEOUS_2, new TextureInfo(0, 0, 481, 481).filePath("imgs/gamescreen/block_miscellaneous_2.png").setFormat(format));
        textureInfoList.put(ID_BLOCK_MISCELLANEOUS_3, new TextureInfo(0, 0, 484, 484).filePath("imgs/gamescreen/block_miscellaneous_3.png").setFormat(format));
        textureInfoList.put(ID_BLOCK_MISCELLANEOUS_4, new TextureInfo(0, 0, 353, 353).filePath("imgs/gamescreen/block_miscellaneous_4.png").setFormat(format));
        textureInfoList.put(ID_BLOCK_MISCELLANEOUS_5, new TextureInfo(0, 0, 527, 527).filePath("imgs/gamescreen/block_miscellaneous_5.png").setFormat(format));
        textureInfoList.put(ID_CIRCLE_LARGE, new TextureInfo(0, 0, 560, 560).filePath("imgs/gamescreen/circle_large.png").setFormat(format));
        textureInfoList.put(ID_COLOR_CHANGER, new TextureInfo(0, 0, 256, 256).filePath("imgs/gamescreen/color_changer.png").setFormat(format));
        textureInfoList.put(ID_CROSS_LARGE, new TextureInfo(0, 0, 404, 404).filePath("imgs/gamescreen/cross_large.png").setFormat(format));
        // Width and height differ here, so the region is 312 wide and 415 tall, not square.
        textureInfoList.put(ID_DIAMOND_LARGE, new TextureInfo(0, 0, 312, 415).filePath("imgs/gamescreen/diamond_large.png").setFormat(format));
        textureInfoList.put(ID_DOT_1, new TextureInfo(0, 0, 30, 30).filePath("imgs/gamescreen/dot_1.png").setFormat(format));
        textureInfoList.put(ID_DOT_2, new TextureInfo(0, 0, 30, 30).filePath("imgs/gamescreen/dot_2.png").setFormat(format));
        textureInfoList.put(ID_DOT_3, new TextureInfo(0, 0, 30, 30).filePath("imgs/gamescreen/dot_3.png").setFormat(format));
        textureInfoList.put(ID_DOT_4, new TextureInfo(0, 0, 30, 30).filePath("imgs/gamescreen/dot_4.png").setFormat(format));
        textureInfoList.put(ID_DOT_CIRCLE_LARGE, new TextureInfo(0, 0, 560, 560).filePath("imgs/gamescreen/dot_circle_large.png").setFormat(format));
        textureInfoList.put(ID_LINE, new TextureInfo(0, 0, 399, 24).filePath("imgs/gamescreen/line.png").setFormat(format));
        textureInfoList.put(ID_LINE_1, new TextureInfo(0, 0, 140, 20).filePath("imgs/gamescreen/line_1.png").setFormat(format));
        textureInfoList.put(ID_LINE_2, new TextureInfo(0, 0, 140, 20).filePath("imgs/gamescreen/line_2.png").setFormat(format));
        textureInfoList.put(ID_LINE_3, new TextureInfo(0, 0, 140, 20).filePath("imgs/gamescreen/line_3.png").setFormat(format));
        textureInfoList.put(ID_LINE_4, new TextureInfo(0, 0, 140, 20).filePath("imgs/gamescreen/line_4.png").setFormat(format));
        textureInfoList.put(ID_PAUSE_NORMAL, new TextureInfo(0, 0, 100, 100).filePath("imgs/gamescreen/pause_normal.png").setFormat(format));
        textureInfoList.put(ID_PAUSE_PRESSED, new TextureInfo(0, 0, 100, 100).filePath("imgs/gamescreen/pause_pressed.png").setFormat(format));
        textureInfoList.put(ID_POINTS_BG, new TextureInfo(0, 0, 100, 100).filePath("imgs/gamescreen/points_bg.png").setFormat(format));
        textureInfoList.put(ID_SAMPLE_BEZIER_DIAMOND, new TextureInfo(0, 0, 282, 283).filePath("imgs/gamescreen/sample_bezier_diamond.png").setFormat(format));
        textureInfoList.put(ID_SAMPLE_BEZIER_STAR, new TextureInfo(0, 0, 282, 283).filePath("imgs/gamescreen/sample_bezier_star.png").setFormat(format));
        textureInfoList.put(ID_SQUARE_LARGE, new TextureInfo(0, 0, 366, 366).filePath("imgs/gamescreen/square_large.png").setFormat(format));
        textureInfoList.put(ID_TRIANGLE_LARGE, new TextureInfo(0, 0, 395, 346).filePath("imgs/gamescreen/triangle_large.png").setFormat(format));
        textureInfoList.put(ID_WHITE_CIRCLE, new TextureInfo(0, 0, 128, 128).filePath("imgs/gamescreen/white_circle.png").setFormat(format));
        textureInfoList.put(ID_WHITE_STAR, new TextureInfo(0, 0, 255, 256).filePath("imgs/gamescreen/white_star.png").setFormat(format));
        textureInfoList.put(ID_HAND, new TextureInfo(0, 0, 96, 135).filePath("imgs/gamescreen/hand.png").setFormat(format));
        // The background and logo come from the menu and game-over folders. Loading this holder
        // creates its own Texture for each, separate from any copy another holder has loaded.
        textureInfoList.put(ID_BACKGROUND_1, new TextureInfo(0, 0, 750, 1334).filePath("imgs/menuscreen/background_1.png").setFormat(format));
        textureInfoList.put(ID_LOGO, new TextureInfo(0, 0, 428, 172).filePath("imgs/game_over_screen/logo.png").setFormat(format));
    }

    public void initTextureRegion() {
        initSingleImageTexture();
    }

    /**
     * Builds each texture with mipmaps, TextureHandler's minification filter and Linear
     * magnification. It then wraps the texture in a region whose bounds are cast to int, as
     * TextureRegion takes whole pixels.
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

            // Entries with no path are skipped and get no region, so getTR returns null for those
            // ids.
            if (textureInfo.filePath != null) {
                Texture texture = new Texture(Gdx.files.internal(textureInfo.filePath), textureInfo.format, true);
                texture.setFilter(TextureHandler.MIN_FILTER, Texture.TextureFilter.Linear);
                TextureRegion textureRegion = new TextureRegion(texture, (int) textureInfo.x, (int) textureInfo.y, (int) textureInfo.width, (int) textureInfo.height);
                textureRegionList.put(id, textureRegion);
            }
        }
    }

    /**
     * Released and reset to null by dispose when it is set; the per-id region textures are
     * released separately in the same call.
     */
    public Texture GAMESCREEN_TEXTURE;
    public TextureInfo getTI(int id) {
        return textureInfoList.get(id);
    }

    public TextureRegion getTR(int id) {
        return textureRegionList.get(id);
    }

    /**
     * Calls dispose first so textures from a previous load are released before new ones are
     * created; each new put replaces the old region for that id. On the first call nothing is
     * loaded yet, so dispose only finds empty state.
     */
    public void load() {
        dispose();
        initTextureRegion();
    }

    public void dispose() {
        // Setting the field to null after disposing it means a second dispose skips it instead of
        // releasing it again.
        if (GAMESCREEN_TEXTURE != null) {
            GAMESCREEN_TEXTURE.dispose();
            GAMESCREEN_TEXTURE = null;
        }

        // Map entries are kept after their textures are released, so getTR returns regions over
        // released textures until load rebuilds them.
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
