package com.zalnerex.colors.swap.game.ds;

/**
 * One block group of a level: its type and the speeds it moves at.
 */
public class BlockGroupData {
    public int blockType;
    public float rotation_time_speed;
    public float bezier_speed;
    public float line_speed;

    public BlockGroupData(int blockType, float rotation_time_speed, float bezier_speed, float line_speed) {
        this.blockType = blockType;
        this.rotation_time_speed = rotation_time_speed;
        this.bezier_speed = bezier_speed;
        this.line_speed = line_speed;
    }
}
