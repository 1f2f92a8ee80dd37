/*
 * Builds a block from a packed string of circles, each becoming a child actor with a texture
 * picked by its group number, and moves those children according to blockType. For the five BEZIER
 * types, every child gets a closed loop through all child centres starting at itself, so the
 * children chase each other around one shared polygon at the speed given to setSpeed. For LINE,
 * the first two children are Blocks that scroll sideways and wrap at the screen edges. Any other
 * type stays still.
 */
package com.zalnerex.colors.swap.game.core.blocks;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.SnapshotArray;
import com.zalnerex.colors.swap.game.core.texture.GameScreenTH;
import com.project.ui.editor.ds.MyGroup;

import java.util.LinkedHashMap;

public class Block extends MyGroup{
    /**
     * Type codes stored in blockType. update acts only on the five BEZIER codes and LINE.
     */
    public static final int CIRCLE_PLANE = 1;
    public static final int DIAMOND = 2;
    public static final int CIRCLE_DOT = 3;
    public static final int SQUARE = 4;
    public static final int TRIANGLE = 5;
    public static final int CROSS = 6;
    public static final int BEZIER_SQUARE= 7;
    public static final int BEZIER_OCTAGON = 8;
    public static final int BEZIER_EIGHT = 9;
    public static final int BEZIER_DIAMOND = 10;
    public static final int LINE = 11;
    public static final int CIRCLE_SHRINK = 12;
    public static final int BEZIER_STAR = 13;
    public static final int MISCELLANEOUS_LINE_1 = 14;
    public static final int MISCELLANEOUS_1 = 15;
    public static final int MISCELLANEOUS_2 = 16;
    public static final int MISCELLANEOUS_3 = 17;
    public static final int MISCELLANEOUS_4 = 18;
    public static final int MISCELLANEOUS_5 = 19;

    /**
     * Horizontal movement per second for LINE, and the path speed handed to BEZIER children.
     */
    private float speed=0f;
    public int blockType;

    public Block(float x, float y, float width, float height,int blockType) {
        super(x, y, width, height);
        this.blockType = blockType;

        setTouchable(Touchable.disabled);
    }

    public Block(float x, float y, float width, float height,int blockType, String data,
                 LinkedHashMap<Integer, TextureRegion> textureRegionList) {
        super(x, y, width, height);
        this.blockType = blockType;

        addActors(data,textureRegionList);

        setTouchable(Touchable.disabled);
    }

    /**
     * Entries are split on "@" and hold "x,y,radius,groupNo". x and radius scale by block width, y
     * by height. Example: "0.5,0.5,0.1,8" on a 200 by 100 block gives position (100, 50), radius
     * 20, a 40 by 40 actor and the ID_DOT_1 region.
     */
    private void addActors(String data, LinkedHashMap<Integer, TextureRegion> textureRegionList) {
        String dataArr[] = data.split("@");
        for (int i = 0; i <dataArr.length ; i++) {
            String actorDataArr[] = dataArr[i].split(",");

            float x = Float.parseFloat(actorDataArr[0]) * getWidth();
            float y = Float.parseFloat(actorDataArr[1]) * getHeight();
            float radius = Float.parseFloat(actorDataArr[2]) * getWidth();
            int groupNo = Integer.parseInt(actorDataArr[3]);

            createActor(radius, new Vector2(x, y),groupNo,getRegion(groupNo, textureRegionList));
        }

        // Paths are built only after every child exists, since each loop passes through all of
        // them.
        switch (blockType) {
            case BEZIER_DIAMOND:
            case BEZIER_OCTAGON:
            case BEZIER_SQUARE:
            case BEZIER_EIGHT:
            case BEZIER_STAR:
                initBezierData();
                break;
        }
    }

    private void createActor(float radius,Vector2 pos,int groupNo, TextureRegion region) {
        BezierMyActor ac = new BezierMyActor(pos.x,pos.y,radius * 2,radius * 2);
        ac.setRegion(region);
        // The group number rides along as the actor's user object for code that reads children
        // later.
        ac.setUserObject(groupNo);
        addActor(ac);
    }

    /**
     * Every child must be a BezierMyActor, or the cast fails. Example with children A, B and C: B
     * gets points B, C, A, B, which make three segments ending back at its own centre. Each point
     * is a new Vector2, so later moves of the children leave the paths fixed.
     */
    private void initBezierData() {
        SnapshotArray<Actor> children = getChildren();
        int n  = children.size;

        for (int i = 0; i < n; i++) {
            BezierMyActor ac = (BezierMyActor)children.get(i);

            // Path visits every child starting from this one, wrapping around back to itself
            int j;
            for (j = i; j < n; j++) {
                ac.points.add(new Vector2(((BezierMyActor)children.get(j)).getCenterPos()));
            }

            for (j = 0; j < i; j++) {
                ac.points.add(new Vector2(((BezierMyActor)children.get(j)).getCenterPos()));
            }
            ac.points.add(new Vector2(ac.getCenterPos()));
            ac.initBezierPath();
        }
    }

    public void update(float delta) {
        SnapshotArray<Actor> children = getChildren();
        int n = children.size;

        switch (blockType) {
            case BEZIER_DIAMOND:
            case BEZIER_OCTAGON:
            case BEZIER_SQUARE:
            case BEZIER_EIGHT:
            case BEZIER_STAR:
                for (int i = 0; i < n; i++) {
                    BezierMyActor ac = (BezierMyActor)children.get(i);
                    ac.update(delta);
                }
                break;
            case LINE:
                updateLine(delta);
                break;
            default:
                //Nothing to do
                break;
        }

    }

    /**
     * Expects at least two children, both Blocks. Any others are not moved.
     */
    private void updateLine(float delta) {
        SnapshotArray<Actor> children = getChildren();
        Block left = (Block)children.get(0);
        Block right = (Block)children.get(1);

        checkBlockPos(left,delta);
        checkBlockPos(right,delta);
    }

    private void checkBlockPos(Block block, float delta) {
        float width = block.getWidth();
        Vector2 pos = block.getCenterPos();

        pos.x += speed * delta;
        // Wrapping starts only once the block is fully off screen. Example: width 100, screen
        // width 480, moving right with x at 575, the left edge is 525, past 480, so x becomes -50,
        // just off the left edge.
        if(speed > 0 && pos.x - width/2f > Gdx.graphics.getWidth()) {
            pos.x = -width/2f;
        }else if(speed < 0 && pos.x + width/2f < 0){
            pos.x = Gdx.graphics.getWidth() + width/2f;
        }

        block.setCenterPos(pos.x,pos.y);
    }

    /**
     * Only BezierMyActor children take the new value. LINE children are Blocks and move by this
     * block's own speed in checkBlockPos.
     */
    public void setSpeed(float speed) {
        this.speed = speed;

        SnapshotArray<Actor> children = getChildren();
        int n = children.size;
        for (int i = 0; i < n; i++) {
            Actor actor = children.get(i);
            if(actor instanceof BezierMyActor) {
                BezierMyActor ac = (BezierMyActor) actor;
                ac.speed = speed;
            }
        }
    }

    public float getSpeed() {
        return speed;
    }

    /**
     * Groups 8 to 11 map to keys ID_DOT_1 to ID_DOT_4; any other groupNo returns null.
     */
    public TextureRegion getRegion(int groupNo, LinkedHashMap<Integer, TextureRegion> regionMap) {
        TextureRegion region = null;
        switch (groupNo) {
            case 8:
                region = regionMap.get(GameScreenTH.ID_DOT_1);
                break;
            case 9:
                region = regionMap.get(GameScreenTH.ID_DOT_2);
                break;
            case 10:
                region = regionMap.get(GameScreenTH.ID_DOT_3);
                break;
            case 11:
                region = regionMap.get(GameScreenTH.ID_DOT_4);
                break;
        }
        return region;
    }
}
