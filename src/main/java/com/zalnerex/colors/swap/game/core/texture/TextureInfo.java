package com.zalnerex.colors.swap.game.core.texture;

import com.badlogic.gdx.graphics.Pixmap;

/**
 * Where one image sits in its file (x, y, width, height in pixels), the file to load it from and
 * the pixel format of its texture.
 */
public class TextureInfo {
    public float x, y, width, height;
    public String filePath;
    public Pixmap.Format format;

    public TextureInfo(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public TextureInfo filePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public TextureInfo setFormat(Pixmap.Format format) {
        this.format = format;
        return this;
    }
}
