/*
 * Holds a packed block layout string together with its texture id.
 */
package com.zalnerex.colors.swap.game.core.blocks;

public class BlockData {
    public String data="";
    public int texId=0;

    public BlockData(String data,int texId) {
        this.data = data;
        this.texId = texId;
    }
}
