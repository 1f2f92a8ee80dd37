package com.project.framework.ds;

/**
 * Full size and centre offset of one box fixture, relative to its body.
 */
public class FixtureInfo {
    public float width, height, x, y;

    public FixtureInfo(float width, float height, float x, float y) {
        this.width = width;
        this.height = height;
        this.x = x;
        this.y = y;
    }
}
