/*
 * Keeps the blocks, stars and single colour changer of one group together, so they can be updated,
 * shifted, attached and removed as a unit. colorChanger must be set before shifting, attaching or
 * destroying, since each of those uses it directly. Only blocksList is updated each frame and has
 * its tweens stopped. topYPositionOfGroup follows every vertical shift.
 */
package com.zalnerex.colors.swap.game.core.blocks;

import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.project.ui.editor.ds.MyGroup;

public class BlockGroup {
    public Array<Block> blocksList= new Array<Block>();
    public Array<Block> starsList = new Array<Block>();
    public Block colorChanger;
    public float topYPositionOfGroup=0;
    public int blockGroupType=0;

    public static final int MISCELLANEOUS_CIRCLE_WITH_FOUR_LINES = 1;

    public void update(float delta) {
        for(int i=0,n = blocksList.size;i<n;i++) {
            blocksList.get(i).update(delta);
        }
    }

    /**
     * Moves every member and the top marker by the same amount. Example: -50 moves everything, and
     * topYPositionOfGroup, 50 lower.
     */
    public void setNewYPositionToAllBlocks(float changeInYPos) {
        for(int i=0,n = blocksList.size;i<n;i++) {
            Block b = blocksList.get(i);
            Vector2 pos = b.getCenterPos();
            pos.y += changeInYPos;
            b.setCenterPos(pos.x, pos.y);
        }
        for(int i=0,n = starsList.size;i<n;i++) {
            Block b = starsList.get(i);
            Vector2 pos = b.getCenterPos();
            pos.y += changeInYPos;
            b.setCenterPos(pos.x, pos.y);
        }

        Vector2 pos = colorChanger.getCenterPos();
        pos.y += changeInYPos;
        colorChanger.setCenterPos(pos.x,pos.y);

        topYPositionOfGroup = topYPositionOfGroup + changeInYPos;
    }

    public void destroy(TweenManager tweenManager) {
        int n = blocksList.size;
        for(int i=0;i<n;i++) {
            Block block  = blocksList.get(i);
            // Stops any running tweens on the block before it leaves the stage, so none keep
            // driving a detached actor.
            tweenManager.killTarget(block);
            block.remove();
        }
        blocksList.clear();

        n = starsList.size;
        for(int i=0;i<n;i++) {
            starsList.get(i).remove();
        }

        colorChanger.remove();
    }

    /**
     * Returns this so creation and attachment can be chained.
     */
    public BlockGroup addTo(MyGroup rootLayout) {
        for(int i=0,n = blocksList.size;i<n;i++) {
            rootLayout.addActor(blocksList.get(i));
        }

        for(int i=0,n = starsList.size;i<n;i++) {
            rootLayout.addActor(starsList.get(i));
        }

        rootLayout.addActor(colorChanger);

        return this;
    }
}
