/*
 * Loads the level file into a map from level number to its block groups, then hands them out one
 * per call, stepping through levels 1 to 16 and wrapping back to 1. Each whitespace-separated
 * token has the form type@speed@level. Speed 2 selects the slower rotation, bezier and line
 * speeds, and any other value selects the faster ones. The speeds are read from the screen width
 * when the class loads.
 */
package com.zalnerex.colors.swap.game.core.manager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.zalnerex.colors.swap.game.ds.BlockGroupData;
import com.zalnerex.colors.swap.game.ds.LevelInfo;

import java.io.BufferedReader;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Scanner;

public class GameDifficultyManager {

    public static final float ROTATION_TIME_SPEED_2 = 4f;
    public static final float ROTATION_TIME_SPEED_3 = 3f;

    /**
     * Scales with the screen width, e.g. 1080 px gives 432, and BEZIER_SPEED_3 gives 540.
     */
    public static final float BEZIER_SPEED_2 = Gdx.graphics.getWidth()*0.4f;
    public static final float BEZIER_SPEED_3 = BEZIER_SPEED_2*1.25f;

    public static final float LINE_SPEED_2 = Gdx.graphics.getWidth()*0.35f;
    public static final float LINE_SPEED_3 = LINE_SPEED_2*1.25f;

    private final int TOTAL_LEVELS = 16;
    private String filePath;

    int levelNo;

    public GameDifficultyManager() {
        levelNo = 1;
        dataMap = new LinkedHashMap<Integer, LevelInfo>();
        filePath = "levels/level.txt";
        initData();
    }

    public void resetValues() {
        levelNo = 1;
    }

    /**
     * A LinkedHashMap keeps levels in the order they first appear in the file.
     */
    LinkedHashMap<Integer, LevelInfo> dataMap;

    private void initData() {
        FileHandle file = Gdx.files.internal(filePath);
        BufferedReader reader = new BufferedReader(file.reader());
        Scanner in = new Scanner(reader);
        while (in.hasNext()) {
            String[] values = in.next().split("@");
            int blockGroupType = Integer.parseInt(values[0]);
            int speed = Integer.parseInt(values[1]);
            int level = Integer.parseInt(values[2]);
            LevelInfo levelInfo = dataMap.get(level);
            // The first token for a level creates its LevelInfo, and later tokens for that level
            // append to the same list.
            if (levelInfo == null) {
                levelInfo = new LevelInfo();
                dataMap.put(level, levelInfo);
            }
            if (speed == 2)
                levelInfo.blockGroupDataList.add(new BlockGroupData(blockGroupType, ROTATION_TIME_SPEED_2, BEZIER_SPEED_2, LINE_SPEED_2));
            else
                levelInfo.blockGroupDataList.add(new BlockGroupData(blockGroupType, ROTATION_TIME_SPEED_3, BEZIER_SPEED_3, LINE_SPEED_3));
        }
        in.close();
        /*shuffling elements of each level*/
        for (int i = 1; i <= TOTAL_LEVELS; i++) {
            Collections.shuffle(dataMap.get(i).blockGroupDataList);
        }
    }

    public BlockGroupData getBlockGroupData() {
        BlockGroupData data = dataMap.get(levelNo).getData();
        levelNo++;
        // E.g. after level 16 is served, levelNo goes to 17 and is reset to 1, so the next call
        // starts over at level 1.
        if (levelNo > TOTAL_LEVELS)
            levelNo = 1;
        return data;
    }
}
