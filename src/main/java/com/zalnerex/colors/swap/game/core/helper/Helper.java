/*
 * Static helpers for the game screens: world-size and pixel-to-world conversions, choosing a
 * texture format, fitting text to a box, reading actor ids from input events, shuffling lists,
 * mapping group numbers to colours and applying the chosen background.
 */
package com.zalnerex.colors.swap.game.core.helper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.zalnerex.colors.swap.game.core.GdxGameHandler;
import com.project.ui.editor.ds.MyActor;
import com.project.ui.editor.ds.MyGroup;

import java.util.List;
import java.util.Random;

public class Helper {

    /**
     * The group ids 8 to 12 (12 is STAR) are the inputs getColor maps to colours.
     */
    public static final int GROUP_8 = 8;
    public static final int GROUP_9 = 9;
    public static final int GROUP_10 = 10;
    public static final int GROUP_11 = 11;
    public static final int STAR = 12;
    public static final int COLOR_CHANGER = 13;

    public static float getWorldHeight(float worldWidth, float screenWidth, float screenHeight) {
        // Keeps the screen's aspect ratio, e.g. world width 480 on a 1080x1920 screen gives
        // 480*1920/1080 = 853.33.
        float height = (worldWidth * screenHeight) / screenWidth;
        return height;
    }

    public static float getHeight(float width, float ratio) {
        float height = width / ratio;
        return height;
    }

    public static float getWidth(float height, float ratio) {
        float width = height * ratio;
        return width;
    }

    public static float convertPxToWorld(float boundaryWidthInPx, int screenWidthInPx, float worldWidth) {
        // Scales pixels by world units per pixel, e.g. 54 px on a 1080 px screen with world width
        // 480 gives 24.
        float world = (worldWidth * boundaryWidthInPx) / screenWidthInPx;
        return world;
    }

    public static Pixmap.Format getFormat(int memoryClass) {
        Pixmap.Format format = Pixmap.Format.RGBA8888;
        Pixmap.Format formatToUse;
        // A memory class of 0 or at least 20 gets full 32-bit RGBA8888; values from 1 to 19 get
        // the smaller RGBA4444.
        if (memoryClass == 0 || memoryClass >= 20) {
            formatToUse = Pixmap.Format.RGBA8888;
            Gdx.app.error("Texture Format ", "Format.RGBA8888");
        } else {
            formatToUse = Pixmap.Format.RGBA4444;
            Gdx.app.error("Texture Format ", "Format.RGBA4444");
        }

        return formatToUse;
    }

    /**
     * Returns {width, height, scale} for drawing text at the given font scale; the font's scale is
     * set back to 1 after each measurement.
     */
    public static float[] getDimension(String text, BitmapFont font, float requiredWidth, float requiredHeight) {
        GlyphLayout layout = new GlyphLayout();
        layout.setText(font, text);
        float width = layout.width;
        float heightInPixels = layout.height;

        // First fits the width, e.g. text 200 wide with requiredWidth 100 gives scale 0.5.
        float scale = requiredWidth / layout.width;
        font.getData().setScale(scale);
        layout.setText(font, text);
        font.getData().setScale(1f);
        // If the width-fitted text is still too tall, the scale is worked out again from the
        // unscaled height so the text fits the height instead.
        if (layout.height > requiredHeight) {
            scale = requiredHeight / heightInPixels;
            font.getData().setScale(scale);
            layout.setText(font, text);
            font.getData().setScale(1f);
        }
        float dimens[] = {layout.width, layout.height, scale};
        return dimens;
    }

    public static int getActorId(InputEvent event) {
        Actor ac = event.getListenerActor();
        int id = -1;
        // Gives -1 when the listener actor is neither a MyActor nor a MyGroup.
        if (ac instanceof MyActor)
            id = ((MyActor) ac).id;
        else if (ac instanceof MyGroup)
            id = ((MyGroup) ac).id;
        return id;
    }

    public static <E> void shuffleList(List<E> list) {
        int n = list.size();
        Random random = new Random();
        random.nextInt();
        // Fisher–Yates shuffle: each position i is swapped with a random index from i to n-1, so
        // every ordering is equally likely.
        for (int i = 0; i < n; i++) {
            int change = i + random.nextInt(n - i);
            swap(list, i, change);
        }
    }

    private static <E> void swap(List<E> a, int i, int change) {
        E helper = a.get(i);
        a.set(i, a.get(change));
        a.set(change, helper);
    }

    /**
     * Returns null for any group number other than 8 to 12.
     */
    public static Color getColor(int groupNo) {
        Color color = null;
        switch (groupNo) {
            case GROUP_8:
                color = Color.YELLOW;
                break;
            case GROUP_9:
                color = Color.PURPLE;
                break;
            case GROUP_10:
                color = Color.PINK;
                break;
            case GROUP_11:
                color = Color.CYAN;
                break;
            case 12:
                color = Color.ORANGE;
                break;
        }
        return color;
    }

    public static void setBG(MyActor ac, TextureRegion blueBg, TextureRegion whiteBg, GdxGameHandler handler) {
        // The stored background choice decides both the region and the tint: blue with white, or
        // white with dark grey.
        boolean blueBgEnabled = handler.gdxSharedPreferences.showBlueBg();
        if (blueBgEnabled) {
            ac.setRegion(blueBg);
            ac.setColor(Color.WHITE);
        } else {
            ac.setRegion(whiteBg);
            ac.setColor(Color.DARK_GRAY);
        }
    }
}
