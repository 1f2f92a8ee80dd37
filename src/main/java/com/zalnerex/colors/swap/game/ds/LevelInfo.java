package com.zalnerex.colors.swap.game.ds;

import java.util.ArrayList;
import java.util.List;

/**
 * The block groups of one level. getData hands them out in list order and starts again after
 * the last one.
 */
public class LevelInfo {
    public List<BlockGroupData> blockGroupDataList = new ArrayList<BlockGroupData>();
    private int index = 0;

    public BlockGroupData getData() {
        BlockGroupData data = blockGroupDataList.get(index);
        index = (index + 1) % blockGroupDataList.size();
        return data;
    }
}
