/*
 * Builds the game's obstacle layouts as BlockGroup objects, one public create method per layout,
 * each placed above a given Y so that layouts can be stacked. A layout sizes its blocks as
 * fractions of the screen width and centers them so that, in most layouts, the bottom sits
 * gapBetweenBlockGroups above requiredTopYPos. It then sets starting angles from groupNo and
 * either starts endless tweens on the handler's tweenManager or sets a path speed. Every create
 * method except createBlockGroupType4 also adds a color changer halfway into the gap below and one
 * or more stars, and records the group's top for the caller. Composite layouts build smaller ones,
 * stop their tweens with removeAnimation, then move, re-angle and restart the blocks and merge the
 * lists.
 */
package com.zalnerex.colors.swap.game.core.blocks;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Path;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.SnapshotArray;
import com.zalnerex.colors.swap.game.core.GdxGameHandler;
import com.zalnerex.colors.swap.game.core.helper.Helper;
import com.zalnerex.colors.swap.game.core.texture.GameScreenTH;
import com.zalnerex.colors.swap.game.core.texture.TextureInfo;
import com.zalnerex.colors.swap.game.ds.BlockGroupData;
import com.project.ui.editor.ds.MyActor;
import com.project.ui.editor.ds.MyActorTweenAccessor;

import java.util.LinkedHashMap;

public class BlockGroupManagerHelper {

	/**
	 * Source of the texture handler (gamescreenTH) for every size and region lookup, and of the
	 * tweenManager that all rotation and scale tweens here are started on; removeAnimation kills
	 * tweens on that same manager.
	 */
	private final GdxGameHandler handler;

	/**
	 * Keyed by block type; getNewBlock reads each entry's texId and data string. Only the
	 * reference is stored, so entries the caller adds later are seen, and a block type without an
	 * entry makes getNewBlock fail on a null BlockData.
	 */
	private final LinkedHashMap<Integer, BlockData> blockDataList;
	
	/**
	 * Static, so it is computed once, when the class is first initialized: Gdx.graphics must
	 * already be set up by then, and a later change of screen width does not update it. On a
	 * 1080-pixel-wide screen a star is 81 pixels wide.
	 */
	private static final float STAR_SIZE = 0.075f * Gdx.graphics.getWidth();
	
	/**
	 * Color changers are a quarter wider than stars, 101.25 pixels on a 1080-pixel screen.
	 */
	private static final float COLOR_CHANGER_SIZE = STAR_SIZE * 1.25f;
	
	/**
	 * Vertical space left between requiredTopYPos and the bottom of each new layout; every color
	 * changer is placed at half of this gap, so the changer sits between the previous group and
	 * the new one.
	 */
	private float gapBetweenBlockGroups = 0.0f;
	
	/**
	 * The gap is fixed for the life of this helper and read by every create method; the handler
	 * and map must be ready before any create method runs, since each one uses them at once.
	 */
	public BlockGroupManagerHelper(float gapBetweenBlockGroups, GdxGameHandler handler, LinkedHashMap<Integer, BlockData> blockDataList) {
		this.handler = handler;
		this.gapBetweenBlockGroups = gapBetweenBlockGroups;
		this.blockDataList = blockDataList;
	}

	//=========================================================================================BLOCK GROUP-1===========================================================================================
	public BlockGroup createTYPE_1_SINGLE_CIRCLE_PLANE_LARGE(float requiredTopYPos, int groupNo, BlockGroupData data) {
		// Single large plain ring at 0.85 of the screen width, 918 pixels on a 1080-pixel screen,
		// centered horizontally and turning one full circle every rotation_time_speed.
		float width;
		float xPos, yPos = 0f;

		width = 0.85f * Gdx.graphics.getWidth();
		// getWidth() returns an int, so / 2 is an integer division done before the result becomes
		// a float: a 1081-pixel screen gives 540, not 540.5. The same holds wherever this file
		// halves the screen width with / 2.
		xPos = Gdx.graphics.getWidth() / 2;
		// The block is first built at y 0 only to learn its height, which getNewBlock derives from
		// the texture's ratio; the real center is set once that height is known.
		Block block_1 = getNewBlock(Block.CIRCLE_PLANE, new Vector2(xPos, yPos), width);
                block_1.setUserObject("");
                
		// This center y puts the unrotated bottom edge exactly gap above requiredTopYPos. Example:
		// requiredTopYPos 1000, gap 300 and a height of 918 give a center of 1759, a bottom of
		// 1300 and a top of 2218.
		yPos = gapBetweenBlockGroups + requiredTopYPos + block_1.getHeight() / 2f;
		block_1.setCenterPos(xPos, yPos);

		// rotation_time_speed is the time for one full turn, so larger values turn more slowly.
		float duration = data.rotation_time_speed;
		// The target is read from getRotation, still the angle getNewBlock left, so the ring makes
		// a full positive turn per duration.
		applyRotationAnimation(block_1, duration, block_1.getRotation() + 360f);

		BlockGroup blockGroup = new BlockGroup();
		blockGroup.blocksList.add(block_1);
		// getTop is y plus height of the unrotated, unscaled box; callers can pass this as the
		// next requiredTopYPos, as createTYPE_31 and createTYPE_32 do with their rows.
		blockGroup.topYPositionOfGroup = block_1.getTop();

		//#Color changer
		Vector2 vec = new Vector2(Gdx.graphics.getWidth() / 2, gapBetweenBlockGroups / 2 + requiredTopYPos);
		// The color changer goes to (screen middle, requiredTopYPos + gap / 2), 1150 in the
		// example above, and carries groupNo as its user object.
		blockGroup.colorChanger = getBlock(13, 18, COLOR_CHANGER_SIZE, vec, groupNo);

		//#Add stars
		vec.set(block_1.getCenterPos());
		// getBlock copies vec's x and y into the Block constructor as floats, so reusing vec here
		// does not move the color changer. Passing -1 leaves the star without a user object.
		blockGroup.starsList.add(getBlock(12, 39, STAR_SIZE, vec, -1));

		return blockGroup;
	}
	
	/**
	 * Builds a plain textured block, used here for color changers and stars, straight from a
	 * texture id without a blockDataList lookup. Width is given, height comes from
	 * Helper.getHeight with the texture's width-to-height ratio, and the origin is centered so
	 * tweens rotate and scale it about its middle. groupNo -1 means no user object; any other
	 * value is stored as an Integer.
	 */
	private Block getBlock(int blockType, int texId, float width, Vector2 pos, int groupNo)
	{
		TextureInfo ti = handler.texHandler.gamescreenTH.getTI(texId);
		float height = Helper.getHeight(width, ti.width / ti.height);		
		TextureRegion tr = handler.texHandler.gamescreenTH.getTR(texId);
		Block block = new Block(pos.x, pos.y, width, height, blockType);
		block.setRegion(tr);
		block.setOrigin(Align.center);
		if(groupNo != -1)
		{
			block.setUserObject(groupNo);
		}
		return block;
	}

	//=========================================================================================BLOCK GROUP-2===========================================================================================
	public BlockGroup createTYPE_2_SINGLE_CIRCLE_PLANE_MEDIUM(float requiredTopYPos, int groupNo, BlockGroupData data) {

		// Same build as the large plain ring with 0.85 × 0.8 = 0.68 of the screen width, 734.4
		// pixels at 1080; only the width differs, so stacking, color changer and star follow the
		// same rules.
		float width;
		float xPos, yPos = 0f;

		width = 0.85f * Gdx.graphics.getWidth() * 0.8f;
		xPos = Gdx.graphics.getWidth() / 2;
		Block block_1 = getNewBlock(Block.CIRCLE_PLANE, new Vector2(xPos, yPos), width);

		// The narrower ring sits lower: with requiredTopYPos 1000, gap 300 and a height equal to
		// its 734.4 width, the center is 1667.2 and the recorded top 2034.4.
		yPos = gapBetweenBlockGroups + requiredTopYPos + block_1.getHeight() / 2f;
		block_1.setCenterPos(xPos, yPos);

		float duration = data.rotation_time_speed;
		applyRotationAnimation(block_1, duration, block_1.getRotation() + 360f);

		BlockGroup blockGroup = new BlockGroup();
		blockGroup.blocksList.add(block_1);
		blockGroup.topYPositionOfGroup = block_1.getTop();

		//#Color changer
		Vector2 vec = new Vector2(Gdx.graphics.getWidth() / 2, gapBetweenBlockGroups / 2 + requiredTopYPos);
		blockGroup.colorChanger = getBlock(13, 18, COLOR_CHANGER_SIZE, vec, groupNo);

		//#Add stars
		vec.set(block_1.getCenterPos());
		blockGroup.starsList.add(getBlock(12, 39, STAR_SIZE, vec, -1));

		return blockGroup;
	}

	//=========================================================================================BLOCK GROUP-3===========================================================================================
	public BlockGroup createTYPE_3_SINGLE_CIRCLE_PLANE_SMALL(float requiredTopYPos, int groupNo, BlockGroupData data) {

		// Smallest of the three plain single rings: 0.85 × 0.635 ≈ 0.54 of the screen width, about
		// 582.9 pixels at 1080.
		float width;
		float xPos, yPos = 0f;

		width = 0.85f * Gdx.graphics.getWidth() * 0.635f;
		xPos = Gdx.graphics.getWidth() / 2;
		Block block_1 = getNewBlock(Block.CIRCLE_PLANE, new Vector2(xPos, yPos), width);

		// With a height equal to its width, the center lands at 1000 + 300 + 291.45 = 1591.45 for
		// the example inputs, and the top at 1882.9.
		yPos = gapBetweenBlockGroups + requiredTopYPos + block_1.getHeight() / 2f;
		block_1.setCenterPos(xPos, yPos);

		float duration = data.rotation_time_speed;
		applyRotationAnimation(block_1, duration, block_1.getRotation() + 360f);

		BlockGroup blockGroup = new BlockGroup();
		blockGroup.blocksList.add(block_1);
		blockGroup.topYPositionOfGroup = block_1.getTop();

		//#Color changer
		Vector2 vec = new Vector2(Gdx.graphics.getWidth() / 2, gapBetweenBlockGroups / 2 + requiredTopYPos);
		blockGroup.colorChanger = getBlock(13, 18, COLOR_CHANGER_SIZE, vec, groupNo);

		//#Add stars
		vec.set(block_1.getCenterPos());
		// The star is placed on the ring's center, inside the ring rather than above it.
		blockGroup.starsList.add(getBlock(12, 39, STAR_SIZE, vec, -1));

		return blockGroup;
	}

	//=========================================================================================BLOCK GROUP-4===========================================================================================
	public BlockGroup createTYPE_4_SINGLE_CIRCLE_DOT_LARGE(float requiredTopYPos, int groupNo, BlockGroupData data) {
		// Dotted counterpart of the large plain ring: the same 0.85 width, but the CIRCLE_DOT
		// entry of blockDataList supplies its texture and child data.
		float width;
		float xPos, yPos = 0f;

		width = 0.85f * Gdx.graphics.getWidth();
		xPos = Gdx.graphics.getWidth() / 2;
		Block block_1 = getNewBlock(Block.CIRCLE_DOT, new Vector2(xPos, yPos), width);

		yPos = gapBetweenBlockGroups + requiredTopYPos + block_1.getHeight() / 2f;
		block_1.setCenterPos(xPos, yPos);

		float duration = data.rotation_time_speed;
		applyRotationAnimation(block_1, duration, block_1.getRotation() + 360f);

		BlockGroup blockGroup = new BlockGroup();
		blockGroup.blocksList.add(block_1);
		blockGroup.topYPositionOfGroup = block_1.getTop();

		//#Color changer
		Vector2 vec = new Vector2(Gdx.graphics.getWidth() / 2, gapBetweenBlockGroups / 2 + requiredTopYPos);
		blockGroup.colorChanger = getBlock(13, 18, COLOR_CHANGER_SIZE, vec, groupNo);

		//#Add stars
		vec.set(block_1.getCenterPos());
		blockGroup.starsList.add(getBlock(12, 39, STAR_SIZE, vec, -1));

		return blockGroup;
	}

	//=========================================================================================BLOCK GROUP-5===========================================================================================
	public BlockGroup createTYPE_5_SINGLE_CIRCLE_DOT_MEDIUM(float requiredTopYPos, int groupNo, BlockGroupData data) {

		// Dotted ring at 0.68 of the screen width; apart from the block type it is built exactly
		// like the medium plain ring.
		float width;
		float xPos, yPos = 0f;

		width = 0.85f * Gdx.graphics.getWidth() * 0.8f;
		xPos = Gdx.graphics.getWidth() / 2;
		Block block_1 = getNewBlock(Block.CIRCLE_DOT, new Vector2(xPos, yPos), width);

		yPos = gapBetweenBlockGroups + requiredTopYPos + block_1.getHeight() / 2f;
		block_1.setCenterPos(xPos, yPos);

		float duration = data.rotation_time_speed;
		applyRotationAnimation(block_1, duration, block_1.getRotation() + 360f);

		BlockGroup blockGroup = new BlockGroup();
		blockGroup.blocksList.add(block_1);
		blockGroup.topYPositionOfGroup = block_1.getTop();

		//#Color changer
		Vector2 vec = new Vector2(Gdx.graphics.getWidth() / 2, gapBetweenBlockGroups / 2 + requiredTopYPos);
		blockGroup.colorChanger = getBlock(13, 18, COLOR_CHANGER_SIZE, vec, groupNo);

		//#Add stars
		vec.set(block_1.getCenterPos());
		blockGroup.starsList.add(getBlock(12, 39, STAR_SIZE, vec, -1));

		return blockGroup;
	}

	//=========================================================================================BLOCK GROUP-6===========================================================================================
	public BlockGroup createTYPE_6_SINGLE_CIRCLE_DOT_SMALL(float requiredTopYPos, int groupNo, BlockGroupData data) {
		// Dotted ring at 0.85 × 0.635 of the screen width, the dotted match of the small plain
		// ring.
		float width;
		float xPos, yPos = 0f;

		width = 0.85f * Gdx.graphics.getWidth() * 0.635f;
		xPos = Gdx.graphics.getWidth() / 2;
		Block block_1 = getNewBlock(Block.CIRCLE_DOT, new Vector2(xPos, yPos), width);

		yPos = gapBetweenBlockGroups + requiredTopYPos + block_1.getHeight() / 2f;
		block_1.setCenterPos(xPos, yPos);

		float duration = data.rotation_time_speed;
		applyRotationAnimation(block_1, duration, block_1.getRotation() + 360f);

		BlockGroup blockGroup = new BlockGroup();
		blockGroup.blocksList.add(block_1);
		blockGroup.topYPositionOfGroup = block_1.getTop();

		//#Color changer
		Vector2 vec = new Vector2(Gdx.graphics.getWidth() / 2, gapBetweenBlockGroups / 2 + requiredTopYPos);
		blockGroup.colorChanger = getBlock(13, 18, COLOR_CHANGER_SIZE, vec, groupNo);

		//#Add stars
		vec.set(block_1.getCenterPos());
		blockGroup.starsList.add(getBlock(12, 39, STAR_SIZE, vec, -1));

		return blockGroup;
	}

	//=========================================================================================BLOCK GROUP-7===========================================================================================
	public BlockGroup createTYPE_7_SINGLE_SQUARE(float requiredTopYPos, int groupNo, BlockGroupData data) {
		// Square at 0.55 of the screen width, 594 pixels at 1080, turning in place about its
		// center.
		float width;
		float xPos, yPos = 0f;

		width = 0.55f * Gdx.graphics.getWidth();
		xPos = Gdx.graphics.getWidth() / 2;
		Block block_1 = getNewBlock(Block.SQUARE, new Vector2(xPos, yPos), width);

		// Unlike the rings, the center is lifted by half the larger side, so the unrotated box
		// never dips below gap above requiredTopYPos even if the texture is not square: a 594 by
		// 500 box is centered 297 above that line and its bottom sits 47 pixels above it.
		yPos = gapBetweenBlockGroups + requiredTopYPos + Math.max(block_1.getWidth(), block_1.getHeight()) / 2f;
		block_1.setCenterPos(xPos, yPos);

		float duration = data.rotation_time_speed;
		applyRotationAnimation(block_1, duration, block_1.getRotation() + 360f);

		BlockGroup blockGroup = new BlockGroup();
		blockGroup.blocksList.add(block_1);
		blockGroup.topYPositionOfGroup = block_1.getTop();

		//#Color changer
		Vector2 vec = new Vector2(Gdx.graphics.getWidth() / 2, gapBetweenBlockGroups / 2 + requiredTopYPos);
		blockGroup.colorChanger = getBlock(13, 18, COLOR_CHANGER_SIZE, vec, groupNo);

		//#Add stars
		vec.set(block_1.getCenterPos());
		blockGroup.starsList.add(getBlock(12, 39, STAR_SIZE, vec, -1));

		return blockGroup;
	}

	//=========================================================================================BLOCK GROUP-8===========================================================================================
	public BlockGroup createTYPE_8_SINGLE_DIAMOND(float requiredTopYPos, int groupNo, BlockGroupData data) {
		// Diamond at half the screen width, 540 pixels at 1080, lifted by half its larger side
		// like the square.
		float width;
		float xPos, yPos = 0f;

		width = 0.5f * Gdx.graphics.getWidth();
		xPos = Gdx.graphics.getWidth() / 2;
		Block block_1 = getNewBlock(Block.DIAMOND, new Vector2(xPos, yPos), width);

		yPos = gapBetweenBlockGroups + requiredTopYPos + Math.max(block_1.getWidth(), block_1.getHeight()) / 2f;
		block_1.setCenterPos(xPos, yPos);

		float duration = data.rotation_time_speed;
		applyRotationAnimation(block_1, duration, block_1.getRotation() + 360f);

		BlockGroup blockGroup = new BlockGroup();
		blockGroup.blocksList.add(block_1);
		blockGroup.topYPositionOfGroup = block_1.getTop();

		//#Color changer
		Vector2 vec = new Vector2(Gdx.graphics.getWidth() / 2, gapBetweenBlockGroups / 2 + requiredTopYPos);
		blockGroup.colorChanger = getBlock(13, 18, COLOR_CHANGER_SIZE, vec, groupNo);

		//#Add stars
		vec.set(block_1.getCenterPos());
		blockGroup.starsList.add(getBlock(12, 39, STAR_SIZE, vec, -1));

		return blockGroup;
	}

	//=========================================================================================BLOCK GROUP-9===========================================================================================
	public BlockGroup createTYPE_9_SINGLE_TRIANGLE(float requiredTopYPos, int groupNo, BlockGroupData data) {
		// Triangle at 0.65 of the screen width, 702 pixels at 1080, whose pivot is moved off the
		// center of its box.
		float width;
		float xPos, yPos = 0f;

		width = 0.65f * Gdx.graphics.getWidth();
		xPos = Gdx.graphics.getWidth() / 2;
		Block block_1 = getNewBlock(Block.TRIANGLE, new Vector2(xPos, yPos), width);

		yPos = gapBetweenBlockGroups + requiredTopYPos + Math.max(block_1.getWidth(), block_1.getHeight()) / 2f;
		block_1.setCenterPos(xPos, yPos);
		// getNewBlock centered the origin; this moves only its y to 0.33 of the height above the
		// block's bottom, so the triangle turns about that point. The origin is local, so setting
		// it after setCenterPos does not shift the box.
		block_1.setOriginY(block_1.getHeight() * 0.33f);

		float duration = data.rotation_time_speed;
		applyRotationAnimation(block_1, duration, block_1.getRotation() + 360f);

		BlockGroup blockGroup = new BlockGroup();
		blockGroup.blocksList.add(block_1);
		blockGroup.topYPositionOfGroup = block_1.getTop();

		//#Color changer
		Vector2 vec = new Vector2(Gdx.graphics.getWidth() / 2, gapBetweenBlockGroups / 2 + requiredTopYPos);
		blockGroup.colorChanger = getBlock(13, 18, COLOR_CHANGER_SIZE, vec, groupNo);

		//#Add stars
		vec.set(block_1.getCenterPos().x, block_1.getY() + block_1.getOriginY());
		// The star sits on the pivot: horizontally on the block's center and vertically at its
		// bottom plus originY, e.g. a bottom of 1300 and a height of 702 put it at 1300 + 231.66 =
		// 1531.66.
		blockGroup.starsList.add(getBlock(12, 39, STAR_SIZE, vec, -1));

		return blockGroup;
	}

	//=========================================================================================BLOCK GROUP-10===========================================================================================
	private Block getLineBlock(Vector2 pos, int blockType, float speed)
	{
		// The parent is as wide as the screen, and its height comes from ID_LINE's
		// width-to-height ratio. The passed pos is overwritten below with local coordinates, so
		// callers should not rely on it afterwards.
		Block mainBlock = new Block(pos.x, pos.y, Gdx.graphics.getWidth(), 0, blockType);
		// A line gets this speed instead of a rotation tween; createTYPE_31 flips its sign on the
		// middle line so that line runs the other way.
		mainBlock.setSpeed(speed);
		mainBlock.setSizeWithRespectToWidth(handler.texHandler.gamescreenTH.getTI(GameScreenTH.ID_LINE));
		
		// pos now holds the middle of the parent in the parent's own coordinates, since the two
		// copies below are added as children and scene2d reads child positions relative to their
		// parent.
		pos.x = mainBlock.getWidth() / 2f;
		pos.y = mainBlock.getHeight() / 2f;
		
		//Right
		TextureRegion lineTR = handler.texHandler.gamescreenTH.getTR(GameScreenTH.ID_LINE);
		// The same data string goes to both copies, so both build the same children; like
		// blockData.data in getNewBlock, it is passed to the Block constructor together with the
		// texture region list.
		String s = "0.121168844,0.49999988,0.03645,8@0.20112316,0.49999988,0.03645,8@0.041214533,0.56329703,0.03645,8@0.36864647,0.56329703,0.03645,9@0.29630688,0.49999988,0.03645,9@0.45240813,0.49999988,0.03645,9@0.70750046,0.56329703,0.03645,10@0.53997713,0.49999988,0.03645,10@0.6313535,0.49999988,0.03645,10@0.7988768,0.49999988,0.035724644,11@0.8826385,0.56329703,0.035724644,11@0.96640015,0.56329703,0.035724644,11";
		// Each copy is as large as the whole parent, one screen width wide and the line texture's
		// height high.
		Block blockRight = new Block(pos.x, pos.y, mainBlock.getWidth(), mainBlock.getHeight(), blockType, s, handler.texHandler.gamescreenTH.textureRegionList);
		blockRight.setRegion(lineTR);
		
		//Left
		pos.x = blockRight.getX() - (blockRight.getWidth() / 2f);
		Block blockLeft = new Block(pos.x, pos.y, mainBlock.getWidth(), mainBlock.getHeight(), blockType, s, handler.texHandler.gamescreenTH.textureRegionList);
		blockLeft.setRegion(lineTR);
		
		// scene2d draws children in the order they are added, so the right copy is drawn after the
		// left one.
		mainBlock.addActor(blockLeft);
		mainBlock.addActor(blockRight);
		
		// Only the children built from the data string are hidden; the two copies, which carry
		// lineTR, stay visible.
		setChildrenVisibilityFalse(blockLeft);
		setChildrenVisibilityFalse(blockRight);		
		
		return mainBlock;
	}
	
	public BlockGroup createTYPE_10_SINGLE_LINE(float requiredTopYPos, int groupNo, BlockGroupData data) {
		// Single horizontal line spanning the screen width, with no rotation tween and only the
		// line_speed that getLineBlock stores.
		float xPos, yPos = 0f;
		
		// getLineBlock overwrites the Vector2 it is given, but xPos itself is kept and reused for
		// setCenterPos below.
		xPos = Gdx.graphics.getWidth() / 2;
		Block block_1 = getLineBlock(new Vector2(xPos, yPos), Block.LINE, data.line_speed);
                
		// The height comes from the line texture's ratio via setSizeWithRespectToWidth, so the
		// line's bottom sits gap above requiredTopYPos like the rings.
		yPos = gapBetweenBlockGroups + requiredTopYPos + block_1.getHeight() / 2f;
		block_1.setCenterPos(xPos, yPos);

		BlockGroup blockGroup = new BlockGroup();
		blockGroup.blocksList.add(block_1);
		blockGroup.topYPositionOfGroup = block_1.getTop();

		//#Color changer
		Vector2 vec = new Vector2(Gdx.graphics.getWidth() / 2, gapBetweenBlockGroups / 2 + requiredTopYPos);
		blockGroup.colorChanger = getBlock(13, 18, COLOR_CHANGER_SIZE, vec, groupNo);

		//#Add stars
		vec.set(Gdx.graphics.getWidth() / 2, block_1.getTop() + STAR_SIZE * 0.75f);
		// The star floats above the line instead of on it: at its top plus 0.75 of a star width,
		// 60.75 pixels above the top at 1080.
		blockGroup.starsList.add(getBlock(12, 39, STAR_SIZE, vec, -1));

		return blockGroup;
	}

	//=========================================================================================BLOCK GROUP-11===========================================================================================
	public BlockGroup createTYPE_11_SINGLE_BEZIER_SQUARE(float requiredTopYPos, int groupNo, BlockGroupData data) {
		// Square at half the screen width whose motion comes from bezier_speed rather than a
		// rotation tween.
		float width;
		float xPos, yPos = 0f;

		width = 0.5f * Gdx.graphics.getWidth();
		xPos = Gdx.graphics.getWidth() / 2;
		Block block_1 = getNewBlock(Block.BEZIER_SQUARE, new Vector2(xPos, yPos), width);

		yPos = gapBetweenBlockGroups + requiredTopYPos + Math.max(block_1.getWidth(), block_1.getHeight()) / 2f;
		block_1.setCenterPos(xPos, yPos);
                // No applyRotationAnimation call follows, so this block does not spin; setSpeed is
                // its only motion setting here.
                block_1.setSpeed(data.bezier_speed);
                
		BlockGroup blockGroup = new BlockGroup();
		blockGroup.blocksList.add(block_1);
		blockGroup.topYPositionOfGroup = block_1.getTop();

		//#Color changer
		Vector2 vec = new Vector2(Gdx.graphics.getWidth() / 2, gapBetweenBlockGroups / 2 + requiredTopYPos);
		blockGroup.colorChanger = getBlock(13, 18, COLOR_CHANGER_SIZE, vec, groupNo);

		//#Add stars
		vec.set(block_1.getCenterPos());
		blockGroup.starsList.add(getBlock(12, 39, STAR_SIZE, vec, -1));

		return blockGroup;
	}

	//=========================================================================================BLOCK GROUP-12===========================================================================================
	public BlockGroup createTYPE_12_SINGLE_BEZIER_DIAMOND(float requiredTopYPos, int groupNo, BlockGroupData data) {
		// Diamond counterpart of the bezier square at 0.65 of the screen width, 702 at 1080, also
		// set only by bezier_speed.
		float width;
		float xPos, yPos = 0f;

		width = 0.65f * Gdx.graphics.getWidth();
		xPos = Gdx.graphics.getWidth() / 2;
		Block block_1 = getNewBlock(Block.BEZIER_DIAMOND, new Vector2(xPos, yPos), width);

		yPos = gapBetweenBlockGroups + requiredTopYPos + Math.max(block_1.getWidth(), block_1.getHeight()) / 2f;
		block_1.setCenterPos(xPos, yPos);
                block_1.setSpeed(data.bezier_speed);
                
		BlockGroup blockGroup = new BlockGroup();
		blockGroup.blocksList.add(block_1);
		blockGroup.topYPositionOfGroup = block_1.getTop();

		//#Color changer
		Vector2 vec = new Vector2(Gdx.graphics.getWidth() / 2, gapBetweenBlockGroups / 2 + requiredTopYPos);
		blockGroup.colorChanger = getBlock(13, 18, COLOR_CHANGER_SIZE, vec, groupNo);

		//#Add stars
		vec.set(block_1.getCenterPos());
		blockGroup.starsList.add(getBlock(12, 39, STAR_SIZE, vec, -1));

		return blockGroup;
	}	

	//=========================================================================================BLOCK GROUP-13===========================================================================================
	public BlockGroup createTYPE_13_SINGLE_CIRCLE_SHRINK(float requiredTopYPos, int groupNo, BlockGroupData data) {

		// Ring at 0.65 of the screen width that turns and at the same time pulses in size.
		float width;
		float xPos, yPos = 0f;

		width = 0.65f * Gdx.graphics.getWidth();
		xPos = Gdx.graphics.getWidth() / 2;
		Block block_1 = getNewBlock(Block.CIRCLE_SHRINK, new Vector2(xPos, yPos), width);

		yPos = gapBetweenBlockGroups + requiredTopYPos + Math.max(block_1.getWidth(), block_1.getHeight()) / 2f;
		block_1.setCenterPos(xPos, yPos);

		float duration = data.rotation_time_speed;
		applyRotationAnimation(block_1, duration, block_1.getRotation() + 360f);

		float scale = 0.6f;
		// A second tween on the same block, with type SCALE_XY and two target values. It goes to 0.6
		// over 3 s and back forever, alongside the rotation tween. removeAnimation would kill
		// both.
		Tween.to(block_1, MyActorTweenAccessor.SCALE_XY, 3f)
		.target(scale, scale)
		.repeatYoyo(Tween.INFINITY, 0f)
		.ease(Linear.INOUT)
		.start(handler.tweenManager);
		
		BlockGroup blockGroup = new BlockGroup();
		blockGroup.blocksList.add(block_1);
		// getTop ignores scale, so while the pulse shrinks the ring the recorded top keeps its
		// full-size value.
		blockGroup.topYPositionOfGroup = block_1.getTop();

		//#Color changer
		Vector2 vec = new Vector2(Gdx.graphics.getWidth() / 2, gapBetweenBlockGroups / 2 + requiredTopYPos);
		blockGroup.colorChanger = getBlock(13, 18, COLOR_CHANGER_SIZE, vec, groupNo);

		//#Add stars
		vec.set(block_1.getCenterPos());
		blockGroup.starsList.add(getBlock(12, 39, STAR_SIZE, vec, -1));

		return blockGroup;
	}	
	
	//=========================================================================================BLOCK GROUP-14===========================================================================================
	public BlockGroup createTYPE_14_SINGLE_BEZIER_OCTAGON(float requiredTopYPos, int groupNo, BlockGroupData data) {
		// Bezier octagon at 0.65 of the screen width that both follows bezier_speed and slowly
		// turns the other way.
		float width;
		float xPos, yPos = 0f;

		width = 0.65f * Gdx.graphics.getWidth();
		xPos = Gdx.graphics.getWidth() / 2;
		Block block_1 = getNewBlock(Block.BEZIER_OCTAGON, new Vector2(xPos, yPos), width);

		yPos = gapBetweenBlockGroups + requiredTopYPos + Math.max(block_1.getWidth(), block_1.getHeight()) / 2f;
		block_1.setCenterPos(xPos, yPos);
                block_1.setSpeed(data.bezier_speed);
		// Rotation is forced to 0 so the tween runs from 0 to -360. With rotation_time_speed 3 the
		// duration is 4 × 3 = 12 per turn, four times slower than the rings.
		block_1.setRotation(0);
		float duration = 4 * data.rotation_time_speed;
		applyRotationAnimation(block_1, duration, block_1.getRotation() - 360f);
		
		BlockGroup blockGroup = new BlockGroup();
		blockGroup.blocksList.add(block_1);
		blockGroup.topYPositionOfGroup = block_1.getTop();

		//#Color changer
		Vector2 vec = new Vector2(Gdx.graphics.getWidth() / 2, gapBetweenBlockGroups / 2 + requiredTopYPos);
		blockGroup.colorChanger = getBlock(13, 18, COLOR_CHANGER_SIZE, vec, groupNo);

		//#Add stars
		vec.set(block_1.getCenterPos());
		blockGroup.starsList.add(getBlock(12, 39, STAR_SIZE, vec, -1));

		return blockGroup;
	}	
	
	//=========================================================================================BLOCK GROUP-15===========================================================================================
	public BlockGroup createTYPE_15_SINGLE_CROSS(float requiredTopYPos, int groupNo, BlockGroupData data) {

		// Single cross at half the screen width, pushed left of the screen's middle.
		float width;
		float xPos, yPos = 0f;

		width = 0.5f * Gdx.graphics.getWidth();
		xPos = Gdx.graphics.getWidth() / 2;
		Block block_1 = getNewBlock(Block.CROSS, new Vector2(xPos, yPos), width);

		yPos = gapBetweenBlockGroups + requiredTopYPos + block_1.getHeight() / 2f;
		// Center x is moved left by 0.4 of the cross width: 540 - 0.4 × 540 = 324 at 1080. Only
		// yPos used the height, so the cross's bottom still sits gap above requiredTopYPos.
		xPos = (Gdx.graphics.getWidth() / 2) - block_1.getWidth() * 0.4f;
		block_1.setCenterPos(xPos, yPos);

		float duration = data.rotation_time_speed;
		// The cross turns in the negative direction, the opposite of the single rings.
		applyRotationAnimation(block_1, duration, block_1.getRotation() - 360f);

		BlockGroup blockGroup = new BlockGroup();
		blockGroup.blocksList.add(block_1);
		blockGroup.topYPositionOfGroup = block_1.getTop();

		//#Color changer
		Vector2 vec = new Vector2(Gdx.graphics.getWidth() / 2, gapBetweenBlockGroups / 2 + requiredTopYPos);
		blockGroup.colorChanger = getBlock(13, 18, COLOR_CHANGER_SIZE, vec, groupNo);

		//#Add stars
		vec.set((Gdx.graphics.getWidth() / 2), block_1.getCenterPos().y + STAR_SIZE * 2f);
		// The star is centered on the screen, not on the cross, and two star widths above the
		// cross center, 162 pixels at 1080.
		blockGroup.starsList.add(getBlock(12, 39, STAR_SIZE, vec, -1));

		return blockGroup;
	}	
	
	//=========================================================================================BLOCK GROUP-16===========================================================================================
	public BlockGroup createTYPE_16_SINGLE_BEZIER_EIGHT(float requiredTopYPos, int groupNo, BlockGroupData data) {
		// Bezier figure at 0.65 of the screen width, run at 70 percent of bezier_speed: a
		// bezier_speed of 200 gives 140.
		float width;
		float xPos, yPos = 0f;
		
		width = 0.65f * Gdx.graphics.getWidth();
		xPos = Gdx.graphics.getWidth() / 2;
		Block block_1 = getNewBlock(Block.BEZIER_EIGHT, new Vector2(xPos, yPos), width);
		
		yPos = gapBetweenBlockGroups + requiredTopYPos + Math.max(block_1.getWidth(), block_1.getHeight()) / 2f;
		block_1.setCenterPos(xPos, yPos);
		block_1.setSpeed(0.7f * data.bezier_speed);
		
		BlockGroup blockGroup = new BlockGroup();
		blockGroup.blocksList.add(block_1);
		blockGroup.topYPositionOfGroup = block_1.getTop();
		
		//#Color changer
		Vector2 vec = new Vector2(Gdx.graphics.getWidth() / 2, gapBetweenBlockGroups / 2 + requiredTopYPos);
		blockGroup.colorChanger = getBlock(13, 18, COLOR_CHANGER_SIZE, vec, groupNo);
		
		//#Add stars
		vec.set(block_1.getCenterPos());
		// The star is raised two star widths above the figure's center instead of sitting on it.
		vec.y += STAR_SIZE * 2f;
		blockGroup.starsList.add(getBlock(12, 39, STAR_SIZE, vec, -1));
		
		return blockGroup;
	}	
	
	//=========================================================================================BLOCK GROUP-17===========================================================================================
	public BlockGroup createTYPE_17_SINGLE_BEZIER_STAR(float requiredTopYPos, int groupNo, BlockGroupData data) {
		// The widest single shape, 0.9 of the screen width (972 pixels at 1080), run at full
		// bezier_speed with the star on its center.
		float width;
		float xPos, yPos = 0f;
		
		width = 0.9f * Gdx.graphics.getWidth();
		xPos = Gdx.graphics.getWidth() / 2;
		Block block_1 = getNewBlock(Block.BEZIER_STAR, new Vector2(xPos, yPos), width);
		
		yPos = gapBetweenBlockGroups + requiredTopYPos + Math.max(block_1.getWidth(), block_1.getHeight()) / 2f;
		block_1.setCenterPos(xPos, yPos);
		block_1.setSpeed(data.bezier_speed);
		
		BlockGroup blockGroup = new BlockGroup();
		blockGroup.blocksList.add(block_1);
		blockGroup.topYPositionOfGroup = block_1.getTop();
		
		//#Color changer
		Vector2 vec = new Vector2(Gdx.graphics.getWidth() / 2, gapBetweenBlockGroups / 2 + requiredTopYPos);
		blockGroup.colorChanger = getBlock(13, 18, COLOR_CHANGER_SIZE, vec, groupNo);
		
		//#Add stars
		vec.set(block_1.getCenterPos());
		blockGroup.starsList.add(getBlock(12, 39, STAR_SIZE, vec, -1));
		
		return blockGroup;
	}
	
	//=========================================================================================BLOCK GROUP-18===========================================================================================
	public BlockGroup createTYPE_18_COMBINATION_TWO_CROSS_SAME_SIZE(float requiredTopYPos, int groupNo, BlockGroupData data) {

		// Two crosses of equal width, 0.45 of the screen width (486 at 1080), placed side by side
		// and turning against each other.
		float width = 0.45f * Gdx.graphics.getWidth();
		float xPos = 0f, yPos = 0f;

		Block block_1;
		// The first cross is built at the screen's middle only to learn its size; setCenterPos
		// below moves it.
		block_1 = getNewBlock(Block.CROSS, new Vector2(xPos + Gdx.graphics.getWidth()/2, yPos), width);

		yPos = gapBetweenBlockGroups + requiredTopYPos + block_1.getHeight() / 2f;
		// The first cross's center is moved left by half its width: 540 - 243 = 297 at 1080.
		xPos = (Gdx.graphics.getWidth() / 2) - (block_1.getWidth() * 0.5f);
		block_1.setCenterPos(xPos, yPos);

		// The second cross is built straight at the first cross's getX plus its width plus half
		// the second width, with yPos as its y, and is never re-centered, so its place depends
		// only on these constructor values.
		Block block_2 = getNewBlock(Block.CROSS, new Vector2(block_1.getX() + block_1.getWidth() + (width/2f), yPos), width);

		// Start angles depend on groupNo 8 to 11; any other value leaves both crosses at
		// getNewBlock's angle. They must be set before applyRotationAnimation, which reads
		// getRotation for the target.
		setCrossRotationAccordingToTapBallColor(groupNo, block_1, true);		
		setCrossRotationAccordingToTapBallColor(groupNo, block_2, false);
		
		float duration = data.rotation_time_speed;
		// Opposite signs make the two crosses turn against each other at the same rate.
		applyRotationAnimation(block_1, duration, block_1.getRotation() - 360f);		
		applyRotationAnimation(block_2, duration, block_2.getRotation() + 360f);		

		BlockGroup blockGroup = new BlockGroup();
		blockGroup.blocksList.add(block_1);
		blockGroup.blocksList.add(block_2);
		blockGroup.topYPositionOfGroup = block_1.getTop();

		//#Color changer
		Vector2 vec = new Vector2(Gdx.graphics.getWidth() / 2, gapBetweenBlockGroups / 2 + requiredTopYPos);
		blockGroup.colorChanger = getBlock(13, 18, COLOR_CHANGER_SIZE, vec, groupNo);

		//#Add stars
		vec.set((Gdx.graphics.getWidth() / 2), block_1.getCenterPos().y + STAR_SIZE * 2f);
		blockGroup.starsList.add(getBlock(12, 39, STAR_SIZE, vec, -1));

		return blockGroup;
	}
	
	//=========================================================================================BLOCK GROUP-19===========================================================================================
	public BlockGroup createTYPE_19_COMBINATION_TWO_CROSS_LARGE_AND_SMALL(float requiredTopYPos, int groupNo, BlockGroupData data) {

		// Like the equal crosses, but the second cross is 0.7 of the first: 486 and 340.2 pixels
		// at 1080.
		float width;
		float xPos, yPos = 0f;

		width = 0.45f * Gdx.graphics.getWidth();
		xPos = Gdx.graphics.getWidth() / 2;
		Block block_1 = getNewBlock(Block.CROSS, new Vector2(xPos, yPos), width);

		yPos = gapBetweenBlockGroups + requiredTopYPos + block_1.getHeight() / 2f;
		xPos = (Gdx.graphics.getWidth() / 2) - (block_1.getWidth() * 0.5f);
		block_1.setCenterPos(xPos, yPos);

		// width is reused for the smaller cross, so the half-width term in the second cross's x
		// uses the smaller width, 170.1 at 1080.
		width = 0.7f * width;
		Block block_2;
		block_2 = getNewBlock(Block.CROSS, new Vector2(block_1.getX() + block_1.getWidth() + (width/2f), yPos), width);
		
		setCrossRotationAccordingToTapBallColor(groupNo, block_1, true);		
		setCrossRotationAccordingToTapBallColor(groupNo, block_2, false);
		
		float duration = data.rotation_time_speed;
		applyRotationAnimation(block_1, duration, block_1.getRotation() - 360f);
		applyRotationAnimation(block_2, duration, block_2.getRotation() + 360f);
		
		BlockGroup blockGroup = new BlockGroup();
		blockGroup.blocksList.add(block_1);
		blockGroup.blocksList.add(block_2);
		blockGroup.topYPositionOfGroup = block_1.getTop();

		//#Color changer
		Vector2 vec = new Vector2(Gdx.graphics.getWidth() / 2, gapBetweenBlockGroups / 2 + requiredTopYPos);
		blockGroup.colorChanger = getBlock(13, 18, COLOR_CHANGER_SIZE, vec, groupNo);

		//#Add stars
		vec.set((Gdx.graphics.getWidth() / 2), block_1.getCenterPos().y + STAR_SIZE * 2f);
		blockGroup.starsList.add(getBlock(12, 39, STAR_SIZE, vec, -1));

		return blockGroup;
	}	
	
	//=========================================================================================BLOCK GROUP-20===========================================================================================
	public BlockGroup createTYPE_20_COMBINATION_TWO_CIRCLE_PLANE_LARGE_AND_SMALL(float requiredTopYPos, int groupNo, BlockGroupData data) {

		// A large ring and a smaller one side by side near the screen's middle, turning against
		// each other.
		float width;
		float xPos, yPos = 0f;

		width = 0.45f * Gdx.graphics.getWidth();
		// The large ring's center is half its width left of the middle: 540 - 243 = 297 at 1080;
		// the same xPos is passed again to setCenterPos.
		xPos = (Gdx.graphics.getWidth() / 2) - (width / 2f);
		Block block_1 = getNewBlock(Block.CIRCLE_PLANE, new Vector2(xPos, yPos), width);

		yPos = gapBetweenBlockGroups + requiredTopYPos + block_1.getHeight() / 2f;
		block_1.setCenterPos(xPos, yPos);

		width = 0.635f * width;
		// The small ring is 0.635 of the large one, 308.61 at 1080, and is built at x 540 + 154.3;
		// it is not re-centered afterwards.
		xPos = (Gdx.graphics.getWidth() / 2) + (width / 2f);
		Block block_2;
		block_2 = getNewBlock(Block.CIRCLE_PLANE, new Vector2(xPos, yPos), width);
		
		// For each groupNo from 8 to 11 the true and false flags give angles 180 degrees apart,
		// e.g. 225 and 45 for groupNo 8.
		setCircleRotationSideWiseAccordingToTapBallColor(groupNo, block_1, true);
		setCircleRotationSideWiseAccordingToTapBallColor(groupNo, block_2, false);
		
		float duration = data.rotation_time_speed;
		applyRotationAnimation(block_1, duration, block_1.getRotation() + 360f );
		applyRotationAnimation(block_2, duration, block_2.getRotation() - 360f );
		
		BlockGroup blockGroup = new BlockGroup();
		blockGroup.blocksList.add(block_1);
		blockGroup.blocksList.add(block_2);
		blockGroup.topYPositionOfGroup = block_1.getTop();

		//#Color changer
		Vector2 vec = new Vector2(Gdx.graphics.getWidth() / 2, gapBetweenBlockGroups / 2 + requiredTopYPos);
		blockGroup.colorChanger = getBlock(13, 18, COLOR_CHANGER_SIZE, vec, groupNo);

		//#Add stars
		vec.set((Gdx.graphics.getWidth() / 2), block_1.getCenterPos().y + STAR_SIZE * 2f);
		blockGroup.starsList.add(getBlock(12, 39, STAR_SIZE, vec, -1));

		return blockGroup;
	}	
	
	//=========================================================================================BLOCK GROUP-21===========================================================================================
	public BlockGroup createTYPE_21_COMBINATION_BEZIER_SQUARE_AND_CIRCLE(float requiredTopYPos, int groupNo, BlockGroupData data) {

		// Bezier square at 0.65 of the screen width with a concentric ring of 0.75 of that, 526.5
		// at 1080. The ring turns; the square's path speed is set from the ring's turn time.
		float width;
		float xPos, yPos = 0f;

		width = 0.65f * Gdx.graphics.getWidth();
		xPos = Gdx.graphics.getWidth() / 2;
		Block block_1 = getNewBlock(Block.BEZIER_SQUARE, new Vector2(xPos, yPos), width);

		yPos = gapBetweenBlockGroups + requiredTopYPos + Math.max(block_1.getWidth(), block_1.getHeight()) / 2f;
		block_1.setCenterPos(xPos, yPos);

		width = 0.75f * width;
		Block block_2;
		block_2 = getNewBlock(Block.CIRCLE_PLANE, new Vector2(xPos, yPos), width);
		
		// The square's start angle depends on groupNo in 90-degree steps, from -180 for 8 to 90
		// for 11; other values leave getNewBlock's angle.
		switch (groupNo) {
		case 8:
			block_1.setRotation(-180f);
			break;
		case 9:
			block_1.setRotation(-90f);
			break;
		case 10:
			block_1.setRotation(0f);
			break;
		case 11:
			block_1.setRotation(90f);
			break;
		}
		setCircleRotationBottomAccordingToTapBallColor(groupNo, block_2);
		float duration = data.rotation_time_speed;
		applyRotationAnimation(block_2, duration, block_2.getRotation() + 360f);

		//Change Bezier speed according to duration
		Array<Path<Vector2>> listPath = ((BezierMyActor) block_1.getChildren().get(0)).bezierPaths;
		// The first child must be a BezierMyActor or the cast fails; the loop sums approxLength
		// with 100 samples over each of its paths.
		final int bezierPrecision = 100;
		float pathLength = 0;
		for(int i = 0; i < listPath.size; i++)
		{
			Path<Vector2> path = listPath.get(i);
			pathLength += path.approxLength(bezierPrecision);
		}
		// The speed is chosen so that speed × duration equals the total path length: a length of
		// 1200 and a duration of 4 give 300. A duration of 0 gives Infinity, or NaN if the length
		// is also 0.
		float bz_speed = pathLength / duration;
		block_1.setSpeed(bz_speed);
		
		BlockGroup blockGroup = new BlockGroup();
		blockGroup.blocksList.add(block_1);
		blockGroup.blocksList.add(block_2);
		blockGroup.topYPositionOfGroup = block_1.getTop();

		//#Color changer
		Vector2 vec = new Vector2(Gdx.graphics.getWidth() / 2, gapBetweenBlockGroups / 2 + requiredTopYPos);
		blockGroup.colorChanger = getBlock(13, 18, COLOR_CHANGER_SIZE, vec, groupNo);

		//#Add stars
		vec.set((Gdx.graphics.getWidth() / 2), block_1.getCenterPos().y);
		// The star sits on the square's center, inside both shapes.
		blockGroup.starsList.add(getBlock(12, 39, STAR_SIZE, vec, -1));

		return blockGroup;
	}	
	
	//=========================================================================================BLOCK GROUP-22===========================================================================================
	public BlockGroup createTYPE_22_COMBINATION_BEZIER_DIAMOND_AND_CIRCLE(float requiredTopYPos, int groupNo, BlockGroupData data) {
		
		// Bezier diamond at 0.9 of the screen width with a concentric ring of 0.47 of that, about
		// 456.8 pixels at 1080.
		float width;
		float xPos, yPos = 0f;
		
		width = 0.9f * Gdx.graphics.getWidth();
		xPos = Gdx.graphics.getWidth() / 2;
		Block block_1 = getNewBlock(Block.BEZIER_DIAMOND, new Vector2(xPos, yPos), width);
		
		yPos = gapBetweenBlockGroups + requiredTopYPos + Math.max(block_1.getWidth(), block_1.getHeight()) / 2f;
		block_1.setCenterPos(xPos, yPos);
		
		width = 0.47f * width;
		Block block_2;
		block_2 = getNewBlock(Block.CIRCLE_PLANE, new Vector2(xPos, yPos), width);
		
		// The diamond's angles are also 90 apart per groupNo, but from a different table than the
		// bezier square's: 90 for 8 through 0 for 11.
		switch (groupNo) {
		case 8:
			block_1.setRotation(90f);
			break;
		case 9:
			block_1.setRotation(180f);
			break;
		case 10:
			block_1.setRotation(-90f);
			break;
		case 11:
			block_1.setRotation(0f);
			break;
		}
		setCircleRotationBottomAccordingToTapBallColor(groupNo, block_2);
		// The ring is turned a further 45 degrees back from its bottom angle, e.g. 135 becomes 90
		// for groupNo 8, before the tween reads its rotation.
		block_2.setRotation(block_2.getRotation() - 45f);
		float duration = data.rotation_time_speed;
		applyRotationAnimation(block_2, duration, block_2.getRotation() + 360f);
		
		//Change Bezier speed according to duration
		Array<Path<Vector2>> listPath = ((BezierMyActor) block_1.getChildren().get(0)).bezierPaths;
		final int bezierPrecision = 100;
		float pathLength = 0;
		for(int i = 0; i < listPath.size; i++)
		{
			Path<Vector2> path = listPath.get(i);
			pathLength += path.approxLength(bezierPrecision);
		}
		// Same derivation as for the bezier square: speed × ring turn time equals the diamond's
		// total path length.
		float bz_speed = pathLength / duration;
		block_1.setSpeed(bz_speed);
		
		BlockGroup blockGroup = new BlockGroup();
		blockGroup.blocksList.add(block_1);
		blockGroup.blocksList.add(block_2);
		blockGroup.topYPositionOfGroup = block_1.getTop();
		
		//#Color changer
		Vector2 vec = new Vector2(Gdx.graphics.getWidth() / 2, gapBetweenBlockGroups / 2 + requiredTopYPos);
		blockGroup.colorChanger = getBlock(13, 18, COLOR_CHANGER_SIZE, vec, groupNo);
		
		//#Add stars
		vec.set((Gdx.graphics.getWidth() / 2), block_1.getCenterPos().y);
		blockGroup.starsList.add(getBlock(12, 39, STAR_SIZE, vec, -1));
		
		return blockGroup;
	}	
	
	//=========================================================================================BLOCK GROUP-23===========================================================================================
	public BlockGroup createTYPE_23_COMBINATION_CIRCLE_PLANE_AND_CROSS(float requiredTopYPos, int groupNo, BlockGroupData data) {

		// Large ring at 0.85 of the screen width with a cross of 0.35 of that inside, 321.3 at
		// 1080.
		float width;
		float xPos, yPos = 0f;

		width = 0.85f * Gdx.graphics.getWidth();
		xPos = Gdx.graphics.getWidth() / 2;
		Block block_1 = getNewBlock(Block.CIRCLE_PLANE, new Vector2(xPos, yPos), width);

		yPos = gapBetweenBlockGroups + requiredTopYPos + block_1.getHeight() / 2f;
		block_1.setCenterPos(xPos, yPos);

		width = 0.35f * width;
		Block block_2 = getNewBlock(Block.CROSS, new Vector2(xPos, yPos), width);
		// The cross is centered half its width left of the middle: 540 - 160.65 = 379.35 at 1080,
		// so the right edge of its unrotated box meets the screen's middle.
		xPos = (Gdx.graphics.getWidth() / 2) - (block_2.getWidth() * 0.5f);
		block_2.setCenterPos(xPos, yPos);

		setCircleRotationBottomAccordingToTapBallColor(groupNo, block_1);
		
		setCrossRotationAccordingToTapBallColor(groupNo, block_2, true);
		// The extra 45 degrees is added to the groupNo angle before the tween reads its target, so
		// for groupNo 8 the cross starts at -90 + 45 = -45.
		block_2.setRotation(block_2.getRotation() + 45);
		float duration = data.rotation_time_speed;
		applyRotationAnimation(block_1, duration, block_1.getRotation() + 360f);
		applyRotationAnimation(block_2, duration, block_2.getRotation() - 360f);
		
		BlockGroup blockGroup = new BlockGroup();
		blockGroup.blocksList.add(block_1);
		blockGroup.blocksList.add(block_2);
		blockGroup.topYPositionOfGroup = block_1.getTop();

		//#Color changer
		Vector2 vec = new Vector2(Gdx.graphics.getWidth() / 2, gapBetweenBlockGroups / 2 + requiredTopYPos);
		blockGroup.colorChanger = getBlock(13, 18, COLOR_CHANGER_SIZE, vec, groupNo);

		//#Add stars
		vec.set((Gdx.graphics.getWidth() / 2), block_1.getCenterPos().y + STAR_SIZE * 2f);
		blockGroup.starsList.add(getBlock(12, 39, STAR_SIZE, vec, -1));

		return blockGroup;
	}	
	
	//=========================================================================================BLOCK GROUP-24===========================================================================================
	public BlockGroup createTYPE_24_COMBINATION_CIRCLE_PLANE_AND_TWO_CROSS(float requiredTopYPos, int groupNo, BlockGroupData data) {

		// A large ring with two crosses of 0.35 of its width inside, the pair placed as in the
		// equal-cross layout.
		float width;
		float xPos, yPos = 0f;

		width = 0.85f * Gdx.graphics.getWidth();
		xPos = Gdx.graphics.getWidth() / 2;
		Block block_1 = getNewBlock(Block.CIRCLE_PLANE, new Vector2(xPos, yPos), width);

		yPos = gapBetweenBlockGroups + requiredTopYPos + block_1.getHeight() / 2f;
		block_1.setCenterPos(xPos, yPos);

		width = 0.35f * width;
		Block block_2 = getNewBlock(Block.CROSS, new Vector2(xPos, yPos), width);
		xPos = (Gdx.graphics.getWidth() / 2) - (block_2.getWidth() * 0.5f);
		block_2.setCenterPos(xPos, yPos);

		Block block_3 = getNewBlock(Block.CROSS, new Vector2(block_2.getX() + block_2.getWidth() + (width/2f), yPos), width);

		setCrossRotationAccordingToTapBallColor(groupNo, block_2, true);		
		setCrossRotationAccordingToTapBallColor(groupNo, block_3, false);
		
		setCircleRotationBottomAccordingToTapBallColor(groupNo, block_1);
		
		// The two crosses are turned 45 degrees in opposite directions from their groupNo angles;
		// for groupNo 9 they start at 45 and 135.
		block_2.setRotation(block_2.getRotation() + 45);
		block_3.setRotation(block_3.getRotation() - 45);
		float duration = data.rotation_time_speed;
		applyRotationAnimation(block_1, duration, block_1.getRotation() + 360f);
		applyRotationAnimation(block_2, duration, block_2.getRotation() - 360f );
		// The ring and second cross turn positively, the first cross negatively.
		applyRotationAnimation(block_3, duration, block_3.getRotation() + 360f );
		
		BlockGroup blockGroup = new BlockGroup();
		blockGroup.blocksList.add(block_1);
		blockGroup.blocksList.add(block_2);
		blockGroup.blocksList.add(block_3);
		blockGroup.topYPositionOfGroup = block_1.getTop();

		//#Color changer
		Vector2 vec = new Vector2(Gdx.graphics.getWidth() / 2, gapBetweenBlockGroups / 2 + requiredTopYPos);
		blockGroup.colorChanger = getBlock(13, 18, COLOR_CHANGER_SIZE, vec, groupNo);

		//#Add stars
		vec.set((Gdx.graphics.getWidth() / 2), block_1.getCenterPos().y + STAR_SIZE * 2f);
		blockGroup.starsList.add(getBlock(12, 39, STAR_SIZE, vec, -1));

		return blockGroup;
	}	
	
	//=========================================================================================BLOCK GROUP-25===========================================================================================
	public BlockGroup createTYPE_25_COMBINATION_TWO_CIRCLE_PLANE_NESTED(float requiredTopYPos, int groupNo, BlockGroupData data) {

		// Two concentric plain rings, the inner one 0.8 of the outer (918 and 734.4 at 1080),
		// turning in opposite directions.
		float width;
		float xPos, yPos = 0f;

		width = 0.85f * Gdx.graphics.getWidth();
		float width_2 = 0.8f * width;
		
		xPos = Gdx.graphics.getWidth() / 2;
		Block block_1 = getNewBlock(Block.CIRCLE_PLANE, new Vector2(xPos, yPos), width);

		yPos = gapBetweenBlockGroups + requiredTopYPos + block_1.getHeight() / 2f;
		block_1.setCenterPos(xPos, yPos);

		Block block_2;
		block_2 = getNewBlock(Block.CIRCLE_PLANE, new Vector2(xPos, yPos), width_2);
		// Both rings get the same groupNo start angle, so they start aligned and then turn apart.
		setCircleRotationBottomAccordingToTapBallColor(groupNo, block_1);		
		setCircleRotationBottomAccordingToTapBallColor(groupNo, block_2);
		
		float duration = data.rotation_time_speed;
		applyRotationAnimation(block_1, duration, block_1.getRotation() + 360f);
		applyRotationAnimation(block_2, duration, block_2.getRotation() - 360f);
		
		BlockGroup blockGroup = new BlockGroup();
		blockGroup.blocksList.add(block_1);
		blockGroup.blocksList.add(block_2);
		blockGroup.topYPositionOfGroup = block_1.getTop();

		//#Color changer
		Vector2 vec = new Vector2(Gdx.graphics.getWidth() / 2, gapBetweenBlockGroups / 2 + requiredTopYPos);
		blockGroup.colorChanger = getBlock(13, 18, COLOR_CHANGER_SIZE, vec, groupNo);

		//#Add stars
		vec.set((Gdx.graphics.getWidth() / 2), block_1.getCenterPos().y);
		blockGroup.starsList.add(getBlock(12, 39, STAR_SIZE, vec, -1));

		return blockGroup;
	}	
	
	//=========================================================================================BLOCK GROUP-26===========================================================================================
	public BlockGroup createTYPE_26_COMBINATION_THREE_CIRCLE_PLANE_NESTED(float requiredTopYPos, int groupNo, BlockGroupData data) {

		// Three concentric plain rings at 1, 0.8 and 0.635 of 0.85 of the screen width,
		// alternating direction from the outside in.
		float width;
		float xPos, yPos = 0f;

		width = 0.85f * Gdx.graphics.getWidth();
		float width_2 = 0.8f * width;
		float width_3 = 0.635f * width;
		
		xPos = Gdx.graphics.getWidth() / 2;
		Block block_1 = getNewBlock(Block.CIRCLE_PLANE, new Vector2(xPos, yPos), width);

		yPos = gapBetweenBlockGroups + requiredTopYPos + block_1.getHeight() / 2f;
		block_1.setCenterPos(xPos, yPos);

		// The inner rings are built with the outer ring's xPos and yPos and are not moved
		// afterwards.
		Block block_2 = getNewBlock(Block.CIRCLE_PLANE, new Vector2(xPos, yPos), width_2);
		Block block_3 = getNewBlock(Block.CIRCLE_PLANE, new Vector2(xPos, yPos), width_3);
		
		setCircleRotationBottomAccordingToTapBallColor(groupNo, block_1);		
		setCircleRotationBottomAccordingToTapBallColor(groupNo, block_2);		
		setCircleRotationBottomAccordingToTapBallColor(groupNo, block_3);		
		
		float duration = data.rotation_time_speed;
		applyRotationAnimation(block_1, duration, block_1.getRotation() + 360f);
		applyRotationAnimation(block_2, duration, block_2.getRotation() - 360f);
		applyRotationAnimation(block_3, duration, block_3.getRotation() + 360f );
		
		BlockGroup blockGroup = new BlockGroup();
		blockGroup.blocksList.add(block_1);
		blockGroup.blocksList.add(block_2);
		blockGroup.blocksList.add(block_3);
		blockGroup.topYPositionOfGroup = block_1.getTop();

		//#Color changer
		Vector2 vec = new Vector2(Gdx.graphics.getWidth() / 2, gapBetweenBlockGroups / 2 + requiredTopYPos);
		blockGroup.colorChanger = getBlock(13, 18, COLOR_CHANGER_SIZE, vec, groupNo);

		//#Add stars
		vec.set((Gdx.graphics.getWidth() / 2), block_1.getCenterPos().y);
		blockGroup.starsList.add(getBlock(12, 39, STAR_SIZE, vec, -1));

		return blockGroup;
	}	
	
	//=========================================================================================BLOCK GROUP-27===========================================================================================
	public BlockGroup createTYPE_27_COMBINATION_TWO_CIRCLE_DOTS_NESTED(float requiredTopYPos, int groupNo, BlockGroupData data) {

		// Dotted version of the two nested rings, with the same widths and opposite spins.
		float width;
		float xPos, yPos = 0f;

		width = 0.85f * Gdx.graphics.getWidth();
		float width_2 = 0.8f * width;
		
		xPos = Gdx.graphics.getWidth() / 2;
		Block block_1 = getNewBlock(Block.CIRCLE_DOT, new Vector2(xPos, yPos), width);

		yPos = gapBetweenBlockGroups + requiredTopYPos + block_1.getHeight() / 2f;
		block_1.setCenterPos(xPos, yPos);

		Block block_2;
		block_2 = getNewBlock(Block.CIRCLE_DOT, new Vector2(xPos, yPos), width_2);
		setCircleRotationBottomAccordingToTapBallColor(groupNo, block_1);		
		setCircleRotationBottomAccordingToTapBallColor(groupNo, block_2);
		
		float duration = data.rotation_time_speed;
		applyRotationAnimation(block_1, duration, block_1.getRotation() + 360f );
		applyRotationAnimation(block_2, duration, block_2.getRotation() - 360f );
		
		BlockGroup blockGroup = new BlockGroup();
		blockGroup.blocksList.add(block_1);
		blockGroup.blocksList.add(block_2);
		blockGroup.topYPositionOfGroup = block_1.getTop();

		//#Color changer
		Vector2 vec = new Vector2(Gdx.graphics.getWidth() / 2, gapBetweenBlockGroups / 2 + requiredTopYPos);
		blockGroup.colorChanger = getBlock(13, 18, COLOR_CHANGER_SIZE, vec, groupNo);

		//#Add stars
		vec.set((Gdx.graphics.getWidth() / 2), block_1.getCenterPos().y);
		blockGroup.starsList.add(getBlock(12, 39, STAR_SIZE, vec, -1));

		return blockGroup;
	}	
	
	//=========================================================================================BLOCK GROUP-28===========================================================================================
	public BlockGroup createTYPE_28_COMBINATION_THREE_CIRCLE_DOTS_NESTED(float requiredTopYPos, int groupNo, BlockGroupData data) {

		// Dotted version of the three nested rings, 918, 734.4 and 582.93 pixels at 1080.
		float width;
		float xPos, yPos = 0f;

		width = 0.85f * Gdx.graphics.getWidth();
		float width_2 = 0.8f * width;
		float width_3 = 0.635f * width;
		
		xPos = Gdx.graphics.getWidth() / 2;
		Block block_1 = getNewBlock(Block.CIRCLE_DOT, new Vector2(xPos, yPos), width);

		yPos = gapBetweenBlockGroups + requiredTopYPos + block_1.getHeight() / 2f;
		block_1.setCenterPos(xPos, yPos);

		Block block_2 = getNewBlock(Block.CIRCLE_DOT, new Vector2(xPos, yPos), width_2);
		Block block_3 = getNewBlock(Block.CIRCLE_DOT, new Vector2(xPos, yPos), width_3);
		
		setCircleRotationBottomAccordingToTapBallColor(groupNo, block_1);		
		setCircleRotationBottomAccordingToTapBallColor(groupNo, block_2);		
		setCircleRotationBottomAccordingToTapBallColor(groupNo, block_3);		
		
		float duration = data.rotation_time_speed;
		applyRotationAnimation(block_1, duration, block_1.getRotation() + 360f);
		applyRotationAnimation(block_2, duration, block_2.getRotation() - 360f);
		applyRotationAnimation(block_3, duration, block_3.getRotation() + 360f);
		
		BlockGroup blockGroup = new BlockGroup();
		blockGroup.blocksList.add(block_1);
		blockGroup.blocksList.add(block_2);
		blockGroup.blocksList.add(block_3);
		blockGroup.topYPositionOfGroup = block_1.getTop();

		//#Color changer
		Vector2 vec = new Vector2(Gdx.graphics.getWidth() / 2, gapBetweenBlockGroups / 2 + requiredTopYPos);
		blockGroup.colorChanger = getBlock(13, 18, COLOR_CHANGER_SIZE, vec, groupNo);

		//#Add stars
		vec.set((Gdx.graphics.getWidth() / 2), block_1.getCenterPos().y);
		blockGroup.starsList.add(getBlock(12, 39, STAR_SIZE, vec, -1));

		return blockGroup;
	}	
	
	//=========================================================================================BLOCK GROUP-29===========================================================================================
	public BlockGroup createTYPE_29_COMBINATION_TRIPLE_GROUP_OF_TWO_CIRCLE_PLANE_NESTED(float requiredTopYPos, int groupNo, BlockGroupData data) {

		// Builds three copies of the two-ring layout at the same place, then stacks the second and
		// third above the first; only their blocks are kept, and a new color changer and stars are
		// made for the whole stack.
		BlockGroup blockGroup_1 = createTYPE_25_COMBINATION_TWO_CIRCLE_PLANE_NESTED(requiredTopYPos, groupNo, data);
		BlockGroup blockGroup_2 = createTYPE_25_COMBINATION_TWO_CIRCLE_PLANE_NESTED(requiredTopYPos, groupNo, data);
		BlockGroup blockGroup_3 = createTYPE_25_COMBINATION_TWO_CIRCLE_PLANE_NESTED(requiredTopYPos, groupNo, data);
		
		// Only the middle pair's tweens are killed, before its rotation changes, so it can be
		// restarted from the new angle; the outer pairs keep the tweens made when they were built.
		removeAnimation(blockGroup_2.blocksList);
		
		float circleHeight = blockGroup_1.blocksList.get(0).getHeight();
		Vector2 pos = blockGroup_1.blocksList.get(0).getCenterPos();
		// Stacking one ring height apart makes the outer rings touch: with a first center of 1759
		// and a height of 918 the middle pair is centered at 2677 and the top pair at 3595.
		float offsetYPos = pos.y + circleHeight;
		for(Block b : blockGroup_2.blocksList)
		{
			// Both rings of a pair get the same center so they stay nested; setCenterPos changes
			// only position, so the running rotation tweens are not affected.
			b.setCenterPos(Gdx.graphics.getWidth() / 2, offsetYPos);
		}

		offsetYPos = blockGroup_2.blocksList.get(0).getCenterPos().y + circleHeight;
		for(Block b : blockGroup_3.blocksList)
		{
			b.setCenterPos(Gdx.graphics.getWidth() / 2, offsetYPos);
		}
		
		float duration = data.rotation_time_speed;
		// The middle pair is turned half a turn before new tweens are made, so it is out of phase
		// with the pairs above and below.
		for(Block b : blockGroup_2.blocksList)
		b.setRotation(b.getRotation() + 180f);
		
		Block b = blockGroup_2.blocksList.get(0);
		// Restarts the middle pair with the outer ring positive and the inner one negative, as in
		// the two-ring layout.
		applyRotationAnimation(b, duration, b.getRotation() + 360f);
		b = blockGroup_2.blocksList.get(1);
		applyRotationAnimation(b, duration, b.getRotation() - 360f);								
		
		BlockGroup blockGroup = new BlockGroup();
		blockGroup.blocksList.addAll(blockGroup_1.blocksList);
		blockGroup.blocksList.addAll(blockGroup_2.blocksList);
		blockGroup.blocksList.addAll(blockGroup_3.blocksList);
		// The top is the upper pair's center plus half a ring height: 3595 + 459 = 4054 in the
		// example.
		blockGroup.topYPositionOfGroup = offsetYPos + circleHeight / 2f;

		//#Color changer
		Vector2 vec = new Vector2(Gdx.graphics.getWidth() / 2, gapBetweenBlockGroups / 2 + requiredTopYPos);
		blockGroup.colorChanger = getBlock(13, 18, COLOR_CHANGER_SIZE, vec, groupNo);

		//#Add star 1
		vec.set(blockGroup_1.blocksList.get(0).getCenterPos());
		// Each star goes on its pair's center after the move, so it follows the stacked position.
		blockGroup.starsList.add(getBlock(12, 39, STAR_SIZE, vec, -1));

		//#Add star 2
		vec.set(blockGroup_2.blocksList.get(0).getCenterPos());
		blockGroup.starsList.add(getBlock(12, 39, STAR_SIZE, vec, -1));
		
		//#Add star 3
		vec.set(blockGroup_3.blocksList.get(0).getCenterPos());
		blockGroup.starsList.add(getBlock(12, 39, STAR_SIZE, vec, -1));
		
		return blockGroup;
	}	

	//=========================================================================================BLOCK GROUP-30===========================================================================================
	public BlockGroup createTYPE_30_COMBINATION_TRIPLE_GROUP_OF_THREE_CIRCLE_PLANE_NESTED(float requiredTopYPos, int groupNo, BlockGroupData data) {

		// Same stacking as the triple two-ring layout, with the three-ring layout at each level.
		BlockGroup blockGroup_1 = createTYPE_26_COMBINATION_THREE_CIRCLE_PLANE_NESTED(requiredTopYPos, groupNo, data);
		BlockGroup blockGroup_2 = createTYPE_26_COMBINATION_THREE_CIRCLE_PLANE_NESTED(requiredTopYPos, groupNo, data);
		BlockGroup blockGroup_3 = createTYPE_26_COMBINATION_THREE_CIRCLE_PLANE_NESTED(requiredTopYPos, groupNo, data);
		
		// As in the two-ring stack, only the middle level is stopped, turned 180 degrees and
		// restarted; the other levels keep the tweens their builder started.
		removeAnimation(blockGroup_2.blocksList);

		float circleHeight = blockGroup_1.blocksList.get(0).getHeight();
		Vector2 pos = blockGroup_1.blocksList.get(0).getCenterPos();
		float offsetYPos = pos.y + circleHeight;
		for(Block b : blockGroup_2.blocksList)
		{
			b.setCenterPos(Gdx.graphics.getWidth() / 2, offsetYPos);
		}
		
		offsetYPos = blockGroup_2.blocksList.get(0).getCenterPos().y + circleHeight;
		for(Block b : blockGroup_3.blocksList)
		{
			b.setCenterPos(Gdx.graphics.getWidth() / 2, offsetYPos);
		}

		float duration = data.rotation_time_speed;
		for(Block b : blockGroup_2.blocksList) {
			b.setRotation(b.getRotation() + 180f);
		}
		Block b = blockGroup_2.blocksList.get(0);
		applyRotationAnimation(b, duration, b.getRotation() + 360f);
		b = blockGroup_2.blocksList.get(1);
		applyRotationAnimation(b, duration, b.getRotation() - 360f);
		b = blockGroup_2.blocksList.get(2);
		// The restarted rings alternate +, -, + from the outside in, like the three-ring layout.
		applyRotationAnimation(b, duration, b.getRotation() + 360f);		
		
		BlockGroup blockGroup = new BlockGroup();
		blockGroup.blocksList.addAll(blockGroup_1.blocksList);
		blockGroup.blocksList.addAll(blockGroup_2.blocksList);
		blockGroup.blocksList.addAll(blockGroup_3.blocksList);
		// At 1080 the outer ring is 918 high, so the top is the upper level's center plus 459.
		blockGroup.topYPositionOfGroup = offsetYPos + circleHeight / 2f;
		
		//#Color changer
		Vector2 vec = new Vector2(Gdx.graphics.getWidth() / 2, gapBetweenBlockGroups / 2 + requiredTopYPos);
		blockGroup.colorChanger = getBlock(13, 18, COLOR_CHANGER_SIZE, vec, groupNo);

		//#Add star 1
		vec.set(blockGroup_1.blocksList.get(0).getCenterPos());
		blockGroup.starsList.add(getBlock(12, 39, STAR_SIZE, vec, -1));

		//#Add star 2
		vec.set(blockGroup_2.blocksList.get(0).getCenterPos());
		blockGroup.starsList.add(getBlock(12, 39, STAR_SIZE, vec, -1));
		
		//#Add star 3
		vec.set(blockGroup_3.blocksList.get(0).getCenterPos());
		blockGroup.starsList.add(getBlock(12, 39, STAR_SIZE, vec, -1));
		
		return blockGroup;
	}	
	
	//=========================================================================================BLOCK GROUP-31===========================================================================================
	public BlockGroup createTYPE_31_COMBINATION_TRIPLE_GROUP_OF_LINES(float requiredTopYPos, int groupNo, BlockGroupData data) {

		// Three lines stacked with a full gap between each: every line is built with the previous
		// line's top as requiredTopYPos.
		BlockGroup blockGroup_1 = createTYPE_10_SINGLE_LINE(requiredTopYPos, groupNo, data);
		BlockGroup blockGroup_2 = createTYPE_10_SINGLE_LINE(blockGroup_1.topYPositionOfGroup, groupNo, data);
		BlockGroup blockGroup_3 = createTYPE_10_SINGLE_LINE(blockGroup_2.topYPositionOfGroup, groupNo, data);
		
		Block b = blockGroup_2.blocksList.get(0);
		// The middle line's speed is negated so it moves opposite to the outer two; only the
		// parent block from getLineBlock gets the sign change.
		b.setSpeed(-b.getSpeed());
		
		BlockGroup blockGroup = new BlockGroup();
		blockGroup.blocksList.addAll(blockGroup_1.blocksList);
		blockGroup.blocksList.addAll(blockGroup_2.blocksList);
		blockGroup.blocksList.addAll(blockGroup_3.blocksList);
		blockGroup.topYPositionOfGroup = blockGroup_3.topYPositionOfGroup;

		//#Color changer
		Vector2 vec = new Vector2(Gdx.graphics.getWidth() / 2, gapBetweenBlockGroups / 2 + requiredTopYPos);
		// The color changer is placed below the lowest line only, from the original
		// requiredTopYPos.
		blockGroup.colorChanger = getBlock(13, 18, COLOR_CHANGER_SIZE, vec, groupNo);

		//#Add star 1
		vec.set(blockGroup_1.blocksList.get(0).getCenterPos());
		// Each star is raised one star width above its line's center, 81 pixels at 1080.
		vec.y += STAR_SIZE;
		blockGroup.starsList.add(getBlock(12, 39, STAR_SIZE, vec, -1));
		
		//#Add star 2
		vec.set(blockGroup_2.blocksList.get(0).getCenterPos());
		vec.y += STAR_SIZE;
		blockGroup.starsList.add(getBlock(12, 39, STAR_SIZE, vec, -1));

		//#Add star 3
		vec.set(blockGroup_3.blocksList.get(0).getCenterPos());
		vec.y += STAR_SIZE;
		blockGroup.starsList.add(getBlock(12, 39, STAR_SIZE, vec, -1));
		
		return blockGroup;
	}

	//=========================================================================================BLOCK GROUP-32===========================================================================================
	public BlockGroup createTYPE_32_COMBINATION_TRIPLE_GROUP_OF_TWO_CIRCLE_PLANE_SAME_SIZE(float requiredTopYPos, int groupNo, BlockGroupData data) {

		// Three rows of ring pairs stacked with a full gap each, then resized so both rings in a
		// row are equal.
		BlockGroup blockGroup_1 = createTYPE_20_COMBINATION_TWO_CIRCLE_PLANE_LARGE_AND_SMALL(requiredTopYPos, groupNo, data);
		BlockGroup blockGroup_2 = createTYPE_20_COMBINATION_TWO_CIRCLE_PLANE_LARGE_AND_SMALL(blockGroup_1.topYPositionOfGroup, groupNo, data);
		BlockGroup blockGroup_3 = createTYPE_20_COMBINATION_TWO_CIRCLE_PLANE_LARGE_AND_SMALL(blockGroup_2.topYPositionOfGroup, groupNo, data);
		
		// Resizing happens after the rows recorded their tops; only the right-hand ring changes,
		// so each recorded top, taken from the left ring, still holds.
		adjustTYPE32SizeAndPos(blockGroup_1);
		adjustTYPE32SizeAndPos(blockGroup_2);
		adjustTYPE32SizeAndPos(blockGroup_3);
		
		BlockGroup blockGroup = new BlockGroup();
		blockGroup.blocksList.addAll(blockGroup_1.blocksList);
		blockGroup.blocksList.addAll(blockGroup_2.blocksList);
		blockGroup.blocksList.addAll(blockGroup_3.blocksList);
		blockGroup.topYPositionOfGroup = blockGroup_3.topYPositionOfGroup;

		//#Color changer
		Vector2 vec = new Vector2(Gdx.graphics.getWidth() / 2, gapBetweenBlockGroups / 2 + requiredTopYPos);
		blockGroup.colorChanger = getBlock(13, 18, COLOR_CHANGER_SIZE, vec, groupNo);

		//#Add star 1
		vec.set((Gdx.graphics.getWidth() / 2), blockGroup_1.blocksList.get(0).getCenterPos().y + STAR_SIZE * 2f);
		// Stars sit at the screen's middle, two star widths above each row's center height.
		blockGroup.starsList.add(getBlock(12, 39, STAR_SIZE, vec, -1));
		
		//#Add star 2
		vec.set((Gdx.graphics.getWidth() / 2), blockGroup_2.blocksList.get(0).getCenterPos().y + STAR_SIZE * 2f);
		blockGroup.starsList.add(getBlock(12, 39, STAR_SIZE, vec, -1));

		//#Add star 3
		vec.set((Gdx.graphics.getWidth() / 2), blockGroup_3.blocksList.get(0).getCenterPos().y + STAR_SIZE * 2f);
		blockGroup.starsList.add(getBlock(12, 39, STAR_SIZE, vec, -1));
		
		return blockGroup;
	}

	//=========================================================================================BLOCK GROUP-33===========================================================================================
	public BlockGroup createTYPE_33_SINGLE_CIRCLE_PLANE_SMALL_PLUS(float requiredTopYPos, int groupNo, BlockGroupData data) {

		// Plain ring at 0.85 × 0.535 of the screen width, about 491.1 pixels at 1080.
		float width;
		float xPos, yPos = 0f;

		width = 0.85f * Gdx.graphics.getWidth() * 0.535f;
		xPos = Gdx.graphics.getWidth() / 2;
		Block block_1 = getNewBlock(Block.CIRCLE_PLANE, new Vector2(xPos, yPos), width);

		// With a height equal to its width and the example inputs, the center is 1000 + 300 +
		// 245.6 = 1545.6.
		yPos = gapBetweenBlockGroups + requiredTopYPos + block_1.getHeight() / 2f;
		block_1.setCenterPos(xPos, yPos);

		float duration = data.rotation_time_speed;
		applyRotationAnimation(block_1, duration, block_1.getRotation() + 360f);

		BlockGroup blockGroup = new BlockGroup();
		blockGroup.blocksList.add(block_1);
		blockGroup.topYPositionOfGroup = block_1.getTop();

		//#Color changer
		Vector2 vec = new Vector2(Gdx.graphics.getWidth() / 2, gapBetweenBlockGroups / 2 + requiredTopYPos);
		blockGroup.colorChanger = getBlock(13, 18, COLOR_CHANGER_SIZE, vec, groupNo);		

		//#Add stars
		vec.set(block_1.getCenterPos());
		blockGroup.starsList.add(getBlock(12, 39, STAR_SIZE, vec, -1));

		return blockGroup;
	}
	
	//=========================================================================================BLOCK GROUP-34===========================================================================================
	public BlockGroup createTYPE_34_SINGLE_CIRCLE_PLANE_SMALL_PLUS_PLUS(float requiredTopYPos, int groupNo, BlockGroupData data) {

		// Plain ring at 0.85 × 0.435 of the screen width, about 399.3 pixels at 1080; it is the
		// building block of the three-ring stack in createTYPE_38.
		float width;
		float xPos, yPos = 0f;

		width = 0.85f * Gdx.graphics.getWidth() * 0.435f;
		xPos = Gdx.graphics.getWidth() / 2;
		Block block_1 = getNewBlock(Block.CIRCLE_PLANE, new Vector2(xPos, yPos), width);

		yPos = gapBetweenBlockGroups + requiredTopYPos + block_1.getHeight() / 2f;
		block_1.setCenterPos(xPos, yPos);

		float duration = data.rotation_time_speed;
		applyRotationAnimation(block_1, duration, block_1.getRotation() + 360f);

		BlockGroup blockGroup = new BlockGroup();
		blockGroup.blocksList.add(block_1);
		blockGroup.topYPositionOfGroup = block_1.getTop();

		//#Color changer
		Vector2 vec = new Vector2(Gdx.graphics.getWidth() / 2, gapBetweenBlockGroups / 2 + requiredTopYPos);
		blockGroup.colorChanger = getBlock(13, 18, COLOR_CHANGER_SIZE, vec, groupNo);		

		//#Add stars
		vec.set(block_1.getCenterPos());
		blockGroup.starsList.add(getBlock(12, 39, STAR_SIZE, vec, -1));

		return blockGroup;
	}
	
	//=========================================================================================BLOCK GROUP-35===========================================================================================
	public BlockGroup createTYPE_35_COMBINATION_TWO_CIRCLE_DOTS_NESTED_LARGE_AND_SMALL(float requiredTopYPos, int groupNo, BlockGroupData data) {
		
		// Two nested dotted rings, the inner one 0.635 of the outer (918 and 582.93 at 1080),
		// turning against each other.
		float width;
		float xPos, yPos = 0f;
		
		width = 0.85f * Gdx.graphics.getWidth();
		float width_2 = 0.635f * width;
		
		xPos = Gdx.graphics.getWidth() / 2;
		Block block_1 = getNewBlock(Block.CIRCLE_DOT, new Vector2(xPos, yPos), width);
		
		yPos = gapBetweenBlockGroups + requiredTopYPos + block_1.getHeight() / 2f;
		block_1.setCenterPos(xPos, yPos);
		
		Block block_2;
		block_2 = getNewBlock(Block.CIRCLE_DOT, new Vector2(xPos, yPos), width_2);
		// Both rings start from the same groupNo angle before their opposite tweens begin.
		setCircleRotationBottomAccordingToTapBallColor(groupNo, block_1);		
		setCircleRotationBottomAccordingToTapBallColor(groupNo, block_2);
		
		float duration = data.rotation_time_speed;
		applyRotationAnimation(block_1, duration, block_1.getRotation() + 360f);
		applyRotationAnimation(block_2, duration, block_2.getRotation() - 360f);
		
		BlockGroup blockGroup = new BlockGroup();
		blockGroup.blocksList.add(block_1);
		blockGroup.blocksList.add(block_2);
		blockGroup.topYPositionOfGroup = block_1.getTop();
		
		//#Color changer
		Vector2 vec = new Vector2(Gdx.graphics.getWidth() / 2, gapBetweenBlockGroups / 2 + requiredTopYPos);
		blockGroup.colorChanger = getBlock(13, 18, COLOR_CHANGER_SIZE, vec, groupNo);
		
		//#Add stars large
		vec.set((Gdx.graphics.getWidth() / 2), block_1.getCenterPos().y);
		blockGroup.starsList.add(getBlock(12, 39, STAR_SIZE, vec, -1));	
		
		return blockGroup;
	}	
	
	//=========================================================================================BLOCK GROUP-36===========================================================================================
	public BlockGroup createTYPE_36_COMBINATION_CIRCLE_PLANE_WITH_FOUR_LINES(float requiredTopYPos, int groupNo, BlockGroupData data) {

		float width;
		float xPos, yPos = 0f;

		// A large ring with three short lines on its rim, chosen by groupNo from four that are
		// built.
		width = 0.85f * Gdx.graphics.getWidth();
		xPos = Gdx.graphics.getWidth() / 2;
		Block circlePlaneLarge = getNewBlock(Block.CIRCLE_PLANE, new Vector2(xPos, yPos), width);
                circlePlaneLarge.setUserObject("");
                
		yPos = gapBetweenBlockGroups + requiredTopYPos + circlePlaneLarge.getHeight() / 2f;
		// Set before the tween so the target is this angle plus 360.
		setCircleRotationBottomAccordingToTapBallColor(groupNo, circlePlaneLarge);
		circlePlaneLarge.setCenterPos(xPos, yPos);

		float duration = data.rotation_time_speed;
		applyRotationAnimation(circlePlaneLarge, duration, circlePlaneLarge.getRotation() + 360f);
		
		//=======================Circle Plane Large Sizes============
		float lineWidth = (width / 2) - STAR_SIZE * 1.5f;
		//=====Green Line===========
		Block greenLine = getNewBlock(Block.MISCELLANEOUS_LINE_1, new Vector2(xPos, yPos), lineWidth);
		//=====Dark Green Line===========
		Block darkGreenLine = getNewBlock(Block.MISCELLANEOUS_LINE_1, new Vector2(xPos, yPos), lineWidth);
		//=====Pink Line===========
		Block pinkLine = getNewBlock(Block.MISCELLANEOUS_LINE_1, new Vector2(xPos, yPos), lineWidth);
		//=====Blue Line===========
		Block blueLine = getNewBlock(Block.MISCELLANEOUS_LINE_1, new Vector2(xPos, yPos), lineWidth);
                    
                // setPositionOnBorderOfCircle reads the user object as a float, so every line
                // needs a Float here before it is called, including the one the switch below
                // leaves alone.
                greenLine.setUserObject(0f);
                darkGreenLine.setUserObject(0f);
                pinkLine.setUserObject(0f);
                blueLine.setUserObject(0f);
                
		// The green line keeps the texture that getNewBlock gave it for MISCELLANEOUS_LINE_1. The
		// other three get their own region, and their children are retagged with 9, 10 or 11.
		adjustTYPE36Lines(darkGreenLine, 9, handler.texHandler.gamescreenTH.getTR(GameScreenTH.ID_LINE_2));
		adjustTYPE36Lines(pinkLine, 10, handler.texHandler.gamescreenTH.getTR(GameScreenTH.ID_LINE_3));
		adjustTYPE36Lines(blueLine, 11, handler.texHandler.gamescreenTH.getTR(GameScreenTH.ID_LINE_4));
		//=======================Circle Plane Large Sizes(End)============

		Array<Block> lineList = new Array<Block>();

		// Lines move along the rim at 360 / duration degrees per unit of dt, one full circle in
		// the ring's turn time: a duration of 4 gives 90.
		float lineDuration = duration;
		// offset is added to a negative speed, so in each case the two other lines run slower than
		// the leading one: -90 + 45 = -45.
		float offset = 45;
		float rotationSpeed = 360f / lineDuration;
		
		// Each groupNo case gives three lines start angles of -90, 0 and 90, full speed to the -90
		// one, and lists those three; the fourth is still placed on the rim below but is not added
		// to the group. Any other groupNo lists no lines and leaves all four at angle 0.
		switch (groupNo) {
		case 8:
                        greenLine.setUserObject(-90f);
			darkGreenLine.setUserObject(0f);
			pinkLine.setUserObject(90f);
			//#Set rotation speeds
			greenLine.setSpeed(-rotationSpeed);
			darkGreenLine.setSpeed(-rotationSpeed + offset);
			pinkLine.setSpeed(-rotationSpeed + offset);
			//#add to list
			lineList.addAll(greenLine, darkGreenLine, pinkLine);		
			break;
		case 9:
			darkGreenLine.setUserObject(-90f);
			pinkLine.setUserObject(0f);
			blueLine.setUserObject(90f);
			//#Set rotation speeds
			darkGreenLine.setSpeed(-rotationSpeed);
			pinkLine.setSpeed(-rotationSpeed + offset);
			blueLine.setSpeed(-rotationSpeed + offset);
			//#add to list
			lineList.addAll(darkGreenLine, pinkLine, blueLine);		
			break;
		case 10:
			greenLine.setUserObject(90f);
			pinkLine.setUserObject(-90f);
			blueLine.setUserObject(0f);
			//#Set rotation speeds
			pinkLine.setSpeed(-rotationSpeed);
			blueLine.setSpeed(-rotationSpeed + offset);
			greenLine.setSpeed(-rotationSpeed + offset);
			//#add to list
			lineList.addAll(greenLine, pinkLine, blueLine);		
			break;
		case 11:
			greenLine.setUserObject(0f);
			darkGreenLine.setUserObject(90f);
			blueLine.setUserObject(-90f);
			//#Set rotation speeds
			blueLine.setSpeed(-rotationSpeed);
			greenLine.setSpeed(-rotationSpeed + offset);
			darkGreenLine.setSpeed(-rotationSpeed + offset);
			//#add to list
			lineList.addAll(greenLine, darkGreenLine, blueLine);		
			break;
		}
		
		// From here width is the ring's radius, 459 pixels at 1080.
		width = width / 2f;
		
		// A dt of 0 only places each line at its stored angle. Example: angle 90 around (540,
		// 1759) with radius 459 puts the rim point at (540, 2218) and, for a line of 459 - 121.5 =
		// 337.5, its center 168.75 lower at (540, 2049.25).
		setPositionOnBorderOfCircle(greenLine, 0f,new Vector2(xPos, yPos), width);
		setPositionOnBorderOfCircle(darkGreenLine, 0f, new Vector2(xPos, yPos), width);
		setPositionOnBorderOfCircle(pinkLine, 0f, new Vector2(xPos, yPos), width);
		setPositionOnBorderOfCircle(blueLine, 0f, new Vector2(xPos, yPos), width);
		
		
		BlockGroup blockGroup = new BlockGroup();
		blockGroup.blocksList.add(circlePlaneLarge);
		blockGroup.blocksList.addAll(lineList);
		blockGroup.topYPositionOfGroup = circlePlaneLarge.getTop();
		// Only this layout sets blockGroupType to MISCELLANEOUS_CIRCLE_WITH_FOUR_LINES. The others
		// leave the value BlockGroup starts with.
		blockGroup.blockGroupType = BlockGroup.MISCELLANEOUS_CIRCLE_WITH_FOUR_LINES;

		//#Color changer
		Vector2 vec = new Vector2(Gdx.graphics.getWidth() / 2, gapBetweenBlockGroups / 2 + requiredTopYPos);
		blockGroup.colorChanger = getBlock(13, 18, COLOR_CHANGER_SIZE, vec, groupNo);

		//#Add stars
		vec.set(circlePlaneLarge.getCenterPos());
		blockGroup.starsList.add(getBlock(12, 39, STAR_SIZE, vec, -1));

		return blockGroup;
	}

	//=========================================================================================BLOCK GROUP-37===========================================================================================
	public BlockGroup createTYPE_37_COMBINATION_TWO_CIRCLE_PLANE_MEDIUM_AND_MEDIUM(float requiredTopYPos, int groupNo, BlockGroupData data) {

		float width;
		float xPos, yPos = 0f;

		// Two rings of equal width, 0.4 of the screen width (432 at 1080), side by side: centers
		// at 540 - 216 = 324 and 540 + 216 = 756, so their boxes meet at the middle.
		width = 0.4f * Gdx.graphics.getWidth();
		xPos = (Gdx.graphics.getWidth() / 2) - (width / 2f);
		Block circlePlaneMedium_1 = getNewBlock(Block.CIRCLE_PLANE, new Vector2(xPos, yPos), width);

		yPos = gapBetweenBlockGroups + requiredTopYPos + circlePlaneMedium_1.getHeight() / 2f;
		circlePlaneMedium_1.setCenterPos(xPos, yPos);

		xPos = (Gdx.graphics.getWidth() / 2) + (width / 2f);
		Block circlePlaneSmall_2;
		circlePlaneSmall_2 = getNewBlock(Block.CIRCLE_PLANE, new Vector2(xPos, yPos), width);
		
		// Sideways start angles, 180 degrees apart between the two, then opposite spins.
		setCircleRotationSideWiseAccordingToTapBallColor(groupNo, circlePlaneMedium_1, true);
		setCircleRotationSideWiseAccordingToTapBallColor(groupNo, circlePlaneSmall_2, false);
		
		float duration = data.rotation_time_speed;
		applyRotationAnimation(circlePlaneMedium_1, duration, circlePlaneMedium_1.getRotation() + 360f );
		applyRotationAnimation(circlePlaneSmall_2, duration, circlePlaneSmall_2.getRotation() - 360f );
		
		BlockGroup blockGroup = new BlockGroup();
		blockGroup.blocksList.add(circlePlaneMedium_1);
		blockGroup.blocksList.add(circlePlaneSmall_2);
		blockGroup.topYPositionOfGroup = circlePlaneMedium_1.getTop();

		//#Color changer
		Vector2 vec = new Vector2(Gdx.graphics.getWidth() / 2, gapBetweenBlockGroups / 2 + requiredTopYPos);
		blockGroup.colorChanger = getBlock(13, 18, COLOR_CHANGER_SIZE, vec, groupNo);

		//#Add stars
		vec.set((Gdx.graphics.getWidth() / 2), circlePlaneMedium_1.getCenterPos().y  + STAR_SIZE * 2f);
		blockGroup.starsList.add(getBlock(12, 39, STAR_SIZE, vec, -1));

		return blockGroup;
	}	
	
	//=========================================================================================BLOCK GROUP-38===========================================================================================
	public BlockGroup createTYPE_38_COMBINATION_TRIPLE_GROUP_SINGLE_PLANE_CIRCLE_SMALL_PLUS_PLUS(float requiredTopYPos, int groupNo, BlockGroupData data) {

		// Three of the smallest plain rings stacked so they touch, each restarted after stacking.
		BlockGroup blockGroup_1 = createTYPE_34_SINGLE_CIRCLE_PLANE_SMALL_PLUS_PLUS(requiredTopYPos, groupNo, data);
		BlockGroup blockGroup_2 = createTYPE_34_SINGLE_CIRCLE_PLANE_SMALL_PLUS_PLUS(requiredTopYPos, groupNo, data);
		BlockGroup blockGroup_3 = createTYPE_34_SINGLE_CIRCLE_PLANE_SMALL_PLUS_PLUS(requiredTopYPos, groupNo, data);
		
		// All three levels are stopped here, unlike the two- and three-ring stacks, because each
		// gets a new start angle below.
		removeAnimation(blockGroup_1.blocksList);
		removeAnimation(blockGroup_2.blocksList);
		removeAnimation(blockGroup_3.blocksList);
		
		float circleHeight = blockGroup_1.blocksList.get(0).getHeight();
		Vector2 pos = blockGroup_1.blocksList.get(0).getCenterPos();
		
		// With a 399.33-pixel ring at 1080, the levels are 399.33 apart center to center.
		float offsetYPos = pos.y + circleHeight;
	
		blockGroup_2.blocksList.get(0).setCenterPos(pos.x, offsetYPos);
		pos = blockGroup_2.blocksList.get(0).getCenterPos();
		offsetYPos = pos.y + circleHeight;
		blockGroup_3.blocksList.get(0).setCenterPos(pos.x, offsetYPos);
		
		// For groupNo 8 to 11 these overwrite each ring's angle; for other values the rings keep
		// their earlier rotation.
		setCircleRotationBottomAccordingToTapBallColor(groupNo, blockGroup_1.blocksList.get(0));	
		setCircleRotationBottomAccordingToTapBallColor(groupNo, blockGroup_2.blocksList.get(0));	
		setCircleRotationBottomAccordingToTapBallColor(groupNo, blockGroup_3.blocksList.get(0));	
		
		// The middle ring is put half a turn out of phase and then turns the other way.
		blockGroup_2.blocksList.get(0).setRotation(blockGroup_2.blocksList.get(0).getRotation() + 180f);
		
		float duration = data.rotation_time_speed;
		Block b = blockGroup_1.blocksList.get(0);
		applyRotationAnimation(b, duration, b.getRotation() + 360f);
		b = blockGroup_2.blocksList.get(0);
		applyRotationAnimation(b, duration, b.getRotation() - 360f);
		b = blockGroup_3.blocksList.get(0);
		applyRotationAnimation(b, duration, b.getRotation() + 360f);		
		
		BlockGroup blockGroup = new BlockGroup();
		blockGroup.blocksList.addAll(blockGroup_1.blocksList);
		blockGroup.blocksList.addAll(blockGroup_2.blocksList);
		blockGroup.blocksList.addAll(blockGroup_3.blocksList);
		blockGroup.topYPositionOfGroup = offsetYPos + circleHeight / 2f;

		//#Color changer
		Vector2 vec = new Vector2(Gdx.graphics.getWidth() / 2, gapBetweenBlockGroups / 2 + requiredTopYPos);
		blockGroup.colorChanger = getBlock(13, 18, COLOR_CHANGER_SIZE, vec, groupNo);

		//#Add star 1
		vec.set(blockGroup_1.blocksList.get(0).getCenterPos());
		blockGroup.starsList.add(getBlock(12, 39, STAR_SIZE, vec, -1));

		//#Add star 2
		vec.set(blockGroup_2.blocksList.get(0).getCenterPos());
		blockGroup.starsList.add(getBlock(12, 39, STAR_SIZE, vec, -1));
		
		//#Add star 3
		vec.set(blockGroup_3.blocksList.get(0).getCenterPos());
		blockGroup.starsList.add(getBlock(12, 39, STAR_SIZE, vec, -1));
		
		return blockGroup;
	}	
	
	//=========================================================================================BLOCK GROUP-39===========================================================================================
	public BlockGroup createTYPE_39_COMBINATION_SIX_GROUP_SINGLE_PLANE_CIRCLE_LARGE_AND_SMALL(float requiredTopYPos, int groupNo, BlockGroupData data) {
		
		// smallGap lowers each row by three quarters of a gap, so rows sit only a quarter gap
		// apart: with a gap of 300, 75 pixels between one row's top and the next row's bottom.
		float smallGap = 0.75f;
		
		BlockGroup blockGroup_1 = createTYPE_20_COMBINATION_TWO_CIRCLE_PLANE_LARGE_AND_SMALL(requiredTopYPos, groupNo, data);
		BlockGroup blockGroup_2 = createTYPE_20_COMBINATION_TWO_CIRCLE_PLANE_LARGE_AND_SMALL(blockGroup_1.topYPositionOfGroup - (gapBetweenBlockGroups * smallGap), groupNo, data);
		BlockGroup blockGroup_3 = createTYPE_20_COMBINATION_TWO_CIRCLE_PLANE_LARGE_AND_SMALL(blockGroup_2.topYPositionOfGroup - (gapBetweenBlockGroups * smallGap), groupNo, data);
		BlockGroup blockGroup_4 = createTYPE_20_COMBINATION_TWO_CIRCLE_PLANE_LARGE_AND_SMALL(blockGroup_3.topYPositionOfGroup - (gapBetweenBlockGroups * smallGap), groupNo, data);
		BlockGroup blockGroup_5 = createTYPE_20_COMBINATION_TWO_CIRCLE_PLANE_LARGE_AND_SMALL(blockGroup_4.topYPositionOfGroup - (gapBetweenBlockGroups * smallGap), groupNo, data);
		BlockGroup blockGroup_6 = createTYPE_20_COMBINATION_TWO_CIRCLE_PLANE_LARGE_AND_SMALL(blockGroup_5.topYPositionOfGroup - (gapBetweenBlockGroups * smallGap), groupNo, data);
		
		// All six rows are stopped so adjustTYPE39 can reposition and restart them with their own
		// angles and directions.
		removeAnimation(blockGroup_1.blocksList);
		removeAnimation(blockGroup_2.blocksList);
		removeAnimation(blockGroup_3.blocksList);
		removeAnimation(blockGroup_4.blocksList);
		removeAnimation(blockGroup_5.blocksList);
		removeAnimation(blockGroup_6.blocksList);
		
		// The swap flags run true, true, false twice, and the sequence numbers 1 to 6 choose which
		// ring of a row gets which sideways angle.
		adjustTYPE39(blockGroup_1, true, groupNo, data, 1);
		adjustTYPE39(blockGroup_2, true, groupNo, data, 2);
		adjustTYPE39(blockGroup_3, false, groupNo, data, 3);
		adjustTYPE39(blockGroup_4, true, groupNo, data, 4);
		adjustTYPE39(blockGroup_5, true, groupNo, data, 5);
		adjustTYPE39(blockGroup_6, false, groupNo, data, 6);
		
		BlockGroup blockGroup = new BlockGroup();
		blockGroup.blocksList.addAll(blockGroup_1.blocksList);
		blockGroup.blocksList.addAll(blockGroup_2.blocksList);
		blockGroup.blocksList.addAll(blockGroup_3.blocksList);
		blockGroup.blocksList.addAll(blockGroup_4.blocksList);
		blockGroup.blocksList.addAll(blockGroup_5.blocksList);
		blockGroup.blocksList.addAll(blockGroup_6.blocksList);
		
		Block b = blockGroup_6.blocksList.get(0);
		// The top comes from the last row's first block, its large ring: center plus half its
		// height.
		blockGroup.topYPositionOfGroup = b.getCenterPos().y + b.getHeight() / 2f;

		//#Color changer
		Vector2 vec = new Vector2(Gdx.graphics.getWidth() / 2, gapBetweenBlockGroups / 2 + requiredTopYPos);
		blockGroup.colorChanger = getBlock(13, 18, COLOR_CHANGER_SIZE, vec, groupNo);

		//#Add star 1
		blockGroup.starsList.add(blockGroup_1.starsList.get(0));
		
		//#Add star 2
		blockGroup.starsList.add(blockGroup_2.starsList.get(0));
		
		//#Add star 3
		blockGroup.starsList.add(blockGroup_3.starsList.get(0));
		
		//#Add star 4
		blockGroup.starsList.add(blockGroup_4.starsList.get(0));
		
		//#Add star 5
		blockGroup.starsList.add(blockGroup_5.starsList.get(0));
		
		//#Add star 6
		blockGroup.starsList.add(blockGroup_6.starsList.get(0));
		
		return blockGroup;
	}	
	
	//=========================================================================================BLOCK GROUP-40===========================================================================================
	public BlockGroup createTYPE_40_SINGLE_CIRCLE_DOT_SMALL_PLUS(float requiredTopYPos, int groupNo, BlockGroupData data) {

		// Dotted ring at 0.85 × 0.535 of the screen width, about 491.1 pixels at 1080.
		float width;
		float xPos, yPos = 0f;

		width = 0.85f * Gdx.graphics.getWidth() * 0.535f;
		xPos = Gdx.graphics.getWidth() / 2;
		Block block_1 = getNewBlock(Block.CIRCLE_DOT, new Vector2(xPos, yPos), width);

		yPos = gapBetweenBlockGroups + requiredTopYPos + block_1.getHeight() / 2f;
		block_1.setCenterPos(xPos, yPos);

		float duration = data.rotation_time_speed;
		applyRotationAnimation(block_1, duration, block_1.getRotation() + 360f);

		BlockGroup blockGroup = new BlockGroup();
		blockGroup.blocksList.add(block_1);
		blockGroup.topYPositionOfGroup = block_1.getTop();

		//#Color changer
		Vector2 vec = new Vector2(Gdx.graphics.getWidth() / 2, gapBetweenBlockGroups / 2 + requiredTopYPos);
		blockGroup.colorChanger = getBlock(13, 18, COLOR_CHANGER_SIZE, vec, groupNo);		

		//#Add stars
		vec.set(block_1.getCenterPos());
		blockGroup.starsList.add(getBlock(12, 39, STAR_SIZE, vec, -1));

		return blockGroup;
	}
	
	//=========================================================================================BLOCK GROUP-41===========================================================================================
	public BlockGroup createTYPE_41_SINGLE_CIRCLE_DOT_SMALL_PLUS_PLUS(float requiredTopYPos, int groupNo, BlockGroupData data) {

		// Dotted ring at 0.85 × 0.435 of the screen width, about 399.3 pixels at 1080.
		float width;
		float xPos, yPos = 0f;

		width = 0.85f * Gdx.graphics.getWidth() * 0.435f;
		xPos = Gdx.graphics.getWidth() / 2;
		Block block_1 = getNewBlock(Block.CIRCLE_DOT, new Vector2(xPos, yPos), width);

		yPos = gapBetweenBlockGroups + requiredTopYPos + block_1.getHeight() / 2f;
		block_1.setCenterPos(xPos, yPos);

		float duration = data.rotation_time_speed;
		applyRotationAnimation(block_1, duration, block_1.getRotation() + 360f);

		BlockGroup blockGroup = new BlockGroup();
		blockGroup.blocksList.add(block_1);
		blockGroup.topYPositionOfGroup = block_1.getTop();

		//#Color changer
		Vector2 vec = new Vector2(Gdx.graphics.getWidth() / 2, gapBetweenBlockGroups / 2 + requiredTopYPos);
		blockGroup.colorChanger = getBlock(13, 18, COLOR_CHANGER_SIZE, vec, groupNo);		

		//#Add stars
		vec.set(block_1.getCenterPos());
		blockGroup.starsList.add(getBlock(12, 39, STAR_SIZE, vec, -1));

		return blockGroup;
	}
	
	//=========================================================================================BLOCK GROUP-42===========================================================================================
	public BlockGroup createTYPE_42_COMBINATION__TWO_GROUP_TWO_CROSS_LARGE_AND_SMALL(
			float requiredTopYPos, int groupNo, BlockGroupData data) {
		
		// Two rows of large and small crosses; as in the six-row layout the upper row is lowered
		// by three quarters of a gap, leaving a quarter gap between them.
		float smallGap = 0.75f;
		
		BlockGroup blockGroup_1 = createTYPE_19_COMBINATION_TWO_CROSS_LARGE_AND_SMALL(requiredTopYPos, groupNo, data);
		BlockGroup blockGroup_2 = createTYPE_19_COMBINATION_TWO_CROSS_LARGE_AND_SMALL(blockGroup_1.topYPositionOfGroup - (gapBetweenBlockGroups * smallGap), groupNo, data);
	
		
		BlockGroup blockGroup = new BlockGroup();
		blockGroup.blocksList.addAll(blockGroup_1.blocksList);
		blockGroup.blocksList.addAll(blockGroup_2.blocksList);
		
		// The group's top is the upper row's top, which already includes its lowered placement;
		// stars below are reused from both rows.
		blockGroup.topYPositionOfGroup = blockGroup_2.topYPositionOfGroup;
		
		//#Color changer
		Vector2 vec = new Vector2(Gdx.graphics.getWidth() / 2, gapBetweenBlockGroups / 2 + requiredTopYPos);
		blockGroup.colorChanger = getBlock(13, 18, COLOR_CHANGER_SIZE, vec, groupNo);
		
		//#Add star 1
		blockGroup.starsList.addAll(blockGroup_1.starsList);
		
		//#Add star 2
		blockGroup.starsList.addAll(blockGroup_2.starsList);
		
		return blockGroup;
	}	
	
	//=========================================================================================BLOCK GROUP-43===========================================================================================
	public BlockGroup createTYPE_43_SINGLE_MISCELLANEOUS_1_MEDIUM(float requiredTopYPos, int groupNo, BlockGroupData data) {

		float width;
		float xPos, yPos = 0f;
		
		// MISCELLANEOUS_1 shape at 0.68 of the screen width, 734.4 at 1080, turning positively
		// with the star on its center.
		width = 0.85f * Gdx.graphics.getWidth() * 0.8f;
		xPos = Gdx.graphics.getWidth() / 2;
		Block block_1 = getNewBlock(Block.MISCELLANEOUS_1, new Vector2(xPos, yPos), width);
		
		yPos = gapBetweenBlockGroups + requiredTopYPos + block_1.getHeight() / 2f;
		block_1.setCenterPos(xPos, yPos);
		
		float duration = data.rotation_time_speed;
		applyRotationAnimation(block_1, duration, block_1.getRotation() + 360f);
		
		BlockGroup blockGroup = new BlockGroup();
		blockGroup.blocksList.add(block_1);
		blockGroup.topYPositionOfGroup = block_1.getTop();
		
		//#Color changer
		Vector2 vec = new Vector2(Gdx.graphics.getWidth() / 2, gapBetweenBlockGroups / 2 + requiredTopYPos);
		blockGroup.colorChanger = getBlock(13, 18, COLOR_CHANGER_SIZE, vec, groupNo);		
		
		//#Add stars
		vec.set(block_1.getCenterPos());
		blockGroup.starsList.add(getBlock(12, 39, STAR_SIZE, vec, -1));
		
		return blockGroup;
	}
	
	//=========================================================================================BLOCK GROUP-44===========================================================================================
	public BlockGroup createTYPE_44_SINGLE_MISCELLANEOUS_1_SMALL(float requiredTopYPos, int groupNo, BlockGroupData data) {
		
		float width;
		float xPos, yPos = 0f;
		
		// MISCELLANEOUS_1 shape at 0.85 × 0.635 of the screen width, about 582.9 at 1080.
		width = 0.85f * Gdx.graphics.getWidth() * 0.635f;
		xPos = Gdx.graphics.getWidth() / 2;
		Block block_1 = getNewBlock(Block.MISCELLANEOUS_1, new Vector2(xPos, yPos), width);
		
		yPos = gapBetweenBlockGroups + requiredTopYPos + block_1.getHeight() / 2f;
		block_1.setCenterPos(xPos, yPos);
		
		float duration = data.rotation_time_speed;
		applyRotationAnimation(block_1, duration, block_1.getRotation() + 360f);
		
		BlockGroup blockGroup = new BlockGroup();
		blockGroup.blocksList.add(block_1);
		blockGroup.topYPositionOfGroup = block_1.getTop();
		
		//#Color changer
		Vector2 vec = new Vector2(Gdx.graphics.getWidth() / 2, gapBetweenBlockGroups / 2 + requiredTopYPos);
		blockGroup.colorChanger = getBlock(13, 18, COLOR_CHANGER_SIZE, vec, groupNo);		
		
		//#Add stars
		vec.set(block_1.getCenterPos());
		blockGroup.starsList.add(getBlock(12, 39, STAR_SIZE, vec, -1));
		
		return blockGroup;
	}	
	
	//=========================================================================================BLOCK GROUP-45===========================================================================================
	public BlockGroup createTYPE_45_SINGLE_MISCELLANEOUS_2_MEDIUM(float requiredTopYPos, int groupNo, BlockGroupData data) {
		
		float width;
		float xPos, yPos = 0f;
		
		// MISCELLANEOUS_2 shape at 0.68 of the screen width; its height, and so its center and
		// top, come from the texture ratio that getNewBlock reads for this type.
		width = 0.85f * Gdx.graphics.getWidth() * 0.8f;
		xPos = Gdx.graphics.getWidth() / 2;
		Block block_1 = getNewBlock(Block.MISCELLANEOUS_2, new Vector2(xPos, yPos), width);
		
		yPos = gapBetweenBlockGroups + requiredTopYPos + block_1.getHeight() / 2f;
		block_1.setCenterPos(xPos, yPos);
		
		float duration = data.rotation_time_speed;
		applyRotationAnimation(block_1, duration, block_1.getRotation() + 360f);
		
		BlockGroup blockGroup = new BlockGroup();
		blockGroup.blocksList.add(block_1);
		blockGroup.topYPositionOfGroup = block_1.getTop();
		
		//#Color changer
		Vector2 vec = new Vector2(Gdx.graphics.getWidth() / 2, gapBetweenBlockGroups / 2 + requiredTopYPos);
		blockGroup.colorChanger = getBlock(13, 18, COLOR_CHANGER_SIZE, vec, groupNo);		
		
		//#Add stars
		vec.set(block_1.getCenterPos());
		blockGroup.starsList.add(getBlock(12, 39, STAR_SIZE, vec, -1));
		
		return blockGroup;
	}	
	
	//=========================================================================================BLOCK GROUP-46===========================================================================================
	public BlockGroup createTYPE_46_SINGLE_MISCELLANEOUS_2_SMALL(float requiredTopYPos, int groupNo, BlockGroupData data) {
		
		float width;
		float xPos, yPos = 0f;
		
		// MISCELLANEOUS_2 shape at 0.85 × 0.635 of the screen width.
		width = 0.85f * Gdx.graphics.getWidth() * 0.635f;
		xPos = Gdx.graphics.getWidth() / 2;
		Block block_1 = getNewBlock(Block.MISCELLANEOUS_2, new Vector2(xPos, yPos), width);
		
		yPos = gapBetweenBlockGroups + requiredTopYPos + block_1.getHeight() / 2f;
		block_1.setCenterPos(xPos, yPos);
		
		float duration = data.rotation_time_speed;
		applyRotationAnimation(block_1, duration, block_1.getRotation() + 360f);
		
		BlockGroup blockGroup = new BlockGroup();
		blockGroup.blocksList.add(block_1);
		blockGroup.topYPositionOfGroup = block_1.getTop();
		
		//#Color changer
		Vector2 vec = new Vector2(Gdx.graphics.getWidth() / 2, gapBetweenBlockGroups / 2 + requiredTopYPos);
		blockGroup.colorChanger = getBlock(13, 18, COLOR_CHANGER_SIZE, vec, groupNo);		
		
		//#Add stars
		vec.set(block_1.getCenterPos());
		blockGroup.starsList.add(getBlock(12, 39, STAR_SIZE, vec, -1));
		
		return blockGroup;
	}	
	
	//=========================================================================================BLOCK GROUP-47===========================================================================================
	public BlockGroup createTYPE_47_SINGLE_MISCELLANEOUS_3_MEDIUM(float requiredTopYPos, int groupNo, BlockGroupData data) {
		
		float width;
		float xPos, yPos = 0f;
		
		// MISCELLANEOUS_3 shape at 0.68 of the screen width, built like the other single shapes.
		width = 0.85f * Gdx.graphics.getWidth() * 0.8f;
		xPos = Gdx.graphics.getWidth() / 2;
		Block block_1 = getNewBlock(Block.MISCELLANEOUS_3, new Vector2(xPos, yPos), width);
		
		yPos = gapBetweenBlockGroups + requiredTopYPos + block_1.getHeight() / 2f;
		block_1.setCenterPos(xPos, yPos);
		
		float duration = data.rotation_time_speed;
		applyRotationAnimation(block_1, duration, block_1.getRotation() + 360f);
		
		BlockGroup blockGroup = new BlockGroup();
		blockGroup.blocksList.add(block_1);
		blockGroup.topYPositionOfGroup = block_1.getTop();
		
		//#Color changer
		Vector2 vec = new Vector2(Gdx.graphics.getWidth() / 2, gapBetweenBlockGroups / 2 + requiredTopYPos);
		blockGroup.colorChanger = getBlock(13, 18, COLOR_CHANGER_SIZE, vec, groupNo);		
		
		//#Add stars
		vec.set(block_1.getCenterPos());
		blockGroup.starsList.add(getBlock(12, 39, STAR_SIZE, vec, -1));
		
		return blockGroup;
	}	
	
	//=========================================================================================BLOCK GROUP-48===========================================================================================
	public BlockGroup createTYPE_48_SINGLE_MISCELLANEOUS_3_SMALL(float requiredTopYPos, int groupNo, BlockGroupData data) {
		
		float width;
		float xPos, yPos = 0f;
		
		// MISCELLANEOUS_3 shape at 0.85 × 0.635 of the screen width.
		width = 0.85f * Gdx.graphics.getWidth() * 0.635f;
		xPos = Gdx.graphics.getWidth() / 2;
		Block block_1 = getNewBlock(Block.MISCELLANEOUS_3, new Vector2(xPos, yPos), width);
		
		yPos = gapBetweenBlockGroups + requiredTopYPos + block_1.getHeight() / 2f;
		block_1.setCenterPos(xPos, yPos);
		
		float duration = data.rotation_time_speed;
		applyRotationAnimation(block_1, duration, block_1.getRotation() + 360f);
		
		BlockGroup blockGroup = new BlockGroup();
		blockGroup.blocksList.add(block_1);
		blockGroup.topYPositionOfGroup = block_1.getTop();
		
		//#Color changer
		Vector2 vec = new Vector2(Gdx.graphics.getWidth() / 2, gapBetweenBlockGroups / 2 + requiredTopYPos);
		blockGroup.colorChanger = getBlock(13, 18, COLOR_CHANGER_SIZE, vec, groupNo);		
		
		//#Add stars
		vec.set(block_1.getCenterPos());
		blockGroup.starsList.add(getBlock(12, 39, STAR_SIZE, vec, -1));
		
		return blockGroup;
	}	
	
	//=========================================================================================BLOCK GROUP-49===========================================================================================
	public BlockGroup createTYPE_49_SINGLE_MISCELLANEOUS_4_MEDIUM(float requiredTopYPos, int groupNo, BlockGroupData data) {
		
		float width;
		float xPos, yPos = 0f;
		
		// MISCELLANEOUS_4 shape at 0.68 of the screen width.
		width = 0.85f * Gdx.graphics.getWidth() * 0.8f;
		xPos = Gdx.graphics.getWidth() / 2;
		Block block_1 = getNewBlock(Block.MISCELLANEOUS_4, new Vector2(xPos, yPos), width);
		
		yPos = gapBetweenBlockGroups + requiredTopYPos + block_1.getHeight() / 2f;
		block_1.setCenterPos(xPos, yPos);
		
		float duration = data.rotation_time_speed;
		applyRotationAnimation(block_1, duration, block_1.getRotation() + 360f);
		
		BlockGroup blockGroup = new BlockGroup();
		blockGroup.blocksList.add(block_1);
		blockGroup.topYPositionOfGroup = block_1.getTop();
		
		//#Color changer
		Vector2 vec = new Vector2(Gdx.graphics.getWidth() / 2, gapBetweenBlockGroups / 2 + requiredTopYPos);
		blockGroup.colorChanger = getBlock(13, 18, COLOR_CHANGER_SIZE, vec, groupNo);		
		
		//#Add stars
		vec.set(block_1.getCenterPos());
		blockGroup.starsList.add(getBlock(12, 39, STAR_SIZE, vec, -1));
		
		return blockGroup;
	}	
	
	//=========================================================================================BLOCK GROUP-50===========================================================================================
	public BlockGroup createTYPE_50_SINGLE_MISCELLANEOUS_4_SMALL(float requiredTopYPos, int groupNo, BlockGroupData data) {
		
		float width;
		float xPos, yPos = 0f;
		
		// MISCELLANEOUS_4 shape at 0.85 × 0.635 of the screen width.
		width = 0.85f * Gdx.graphics.getWidth() * 0.635f;
		xPos = Gdx.graphics.getWidth() / 2;
		Block block_1 = getNewBlock(Block.MISCELLANEOUS_4, new Vector2(xPos, yPos), width);
		
		yPos = gapBetweenBlockGroups + requiredTopYPos + block_1.getHeight() / 2f;
		block_1.setCenterPos(xPos, yPos);
		
		float duration = data.rotation_time_speed;
		applyRotationAnimation(block_1, duration, block_1.getRotation() + 360f);
		
		BlockGroup blockGroup = new BlockGroup();
		blockGroup.blocksList.add(block_1);
		blockGroup.topYPositionOfGroup = block_1.getTop();
		
		//#Color changer
		Vector2 vec = new Vector2(Gdx.graphics.getWidth() / 2, gapBetweenBlockGroups / 2 + requiredTopYPos);
		blockGroup.colorChanger = getBlock(13, 18, COLOR_CHANGER_SIZE, vec, groupNo);		
		
		//#Add stars
		vec.set(block_1.getCenterPos());
		blockGroup.starsList.add(getBlock(12, 39, STAR_SIZE, vec, -1));
		
		return blockGroup;
	}	
	
	//=========================================================================================BLOCK GROUP-51===========================================================================================
	public BlockGroup createTYPE_51_SINGLE_MISCELLANEOUS_5_MEDIUM(float requiredTopYPos, int groupNo, BlockGroupData data) {
		
		float width;
		float xPos, yPos = 0f;
		
		// MISCELLANEOUS_5 shape at 0.68 of the screen width.
		width = 0.85f * Gdx.graphics.getWidth() * 0.8f;
		xPos = Gdx.graphics.getWidth() / 2;
		Block block_1 = getNewBlock(Block.MISCELLANEOUS_5, new Vector2(xPos, yPos), width);
		
		yPos = gapBetweenBlockGroups + requiredTopYPos + block_1.getHeight() / 2f;
		block_1.setCenterPos(xPos, yPos);
		
		float duration = data.rotation_time_speed;
		applyRotationAnimation(block_1, duration, block_1.getRotation() + 360f);
		
		BlockGroup blockGroup = new BlockGroup();
		blockGroup.blocksList.add(block_1);
		blockGroup.topYPositionOfGroup = block_1.getTop();
		
		//#Color changer
		Vector2 vec = new Vector2(Gdx.graphics.getWidth() / 2, gapBetweenBlockGroups / 2 + requiredTopYPos);
		blockGroup.colorChanger = getBlock(13, 18, COLOR_CHANGER_SIZE, vec, groupNo);		
		
		//#Add stars
		vec.set(block_1.getCenterPos());
		blockGroup.starsList.add(getBlock(12, 39, STAR_SIZE, vec, -1));
		
		return blockGroup;
	}	
	
	//=========================================================================================BLOCK GROUP-52===========================================================================================
	public BlockGroup createTYPE_52_SINGLE_MISCELLANEOUS_5_SMALL(float requiredTopYPos, int groupNo, BlockGroupData data) {
		
		float width;
		float xPos, yPos = 0f;		

		// MISCELLANEOUS_5 shape at 0.85 × 0.635 of the screen width.
		width = 0.85f * Gdx.graphics.getWidth() * 0.635f;
		xPos = Gdx.graphics.getWidth() / 2;
		Block block_1 = getNewBlock(Block.MISCELLANEOUS_5, new Vector2(xPos, yPos), width);
		
		yPos = gapBetweenBlockGroups + requiredTopYPos + block_1.getHeight() / 2f;
		block_1.setCenterPos(xPos, yPos);
		
		float duration = data.rotation_time_speed;
		applyRotationAnimation(block_1, duration, block_1.getRotation() + 360f);
		
		BlockGroup blockGroup = new BlockGroup();
		blockGroup.blocksList.add(block_1);
		blockGroup.topYPositionOfGroup = block_1.getTop();
		
		//#Color changer
		Vector2 vec = new Vector2(Gdx.graphics.getWidth() / 2, gapBetweenBlockGroups / 2 + requiredTopYPos);
		blockGroup.colorChanger = getBlock(13, 18, COLOR_CHANGER_SIZE, vec, groupNo);		
		
		//#Add stars
		vec.set(block_1.getCenterPos());
		blockGroup.starsList.add(getBlock(12, 39, STAR_SIZE, vec, -1));
		
		return blockGroup;
	}	
	
	//=========================================================================================BLOCK GROUP-53===========================================================================================
	public BlockGroup createTYPE_53_COMBINATION_MISCELLANEOUS_5_MEDIUM_AND_SMALL(float requiredTopYPos, int groupNo, BlockGroupData data) {
		
		// Two nested MISCELLANEOUS_5 shapes, the inner one 0.7 of the outer (918 and 642.6 at
		// 1080), turning against each other from the same groupNo angle.
		float width;
		float xPos, yPos = 0f;
		
		width = 0.85f * Gdx.graphics.getWidth();
		float width_2 = width * 0.7f;
		
		xPos = Gdx.graphics.getWidth() / 2;
		Block block_1 = getNewBlock(Block.MISCELLANEOUS_5, new Vector2(xPos, yPos), width);

		yPos = gapBetweenBlockGroups + requiredTopYPos + block_1.getHeight() / 2f;
		block_1.setCenterPos(xPos, yPos);

		Block block_2 = getNewBlock(Block.MISCELLANEOUS_5, new Vector2(xPos, yPos), width_2);

		setCircleRotationBottomAccordingToTapBallColor(groupNo, block_1);
		setCircleRotationBottomAccordingToTapBallColor(groupNo, block_2);
				
		float duration = data.rotation_time_speed;
		applyRotationAnimation(block_1, duration, block_1.getRotation() + 360f);
		applyRotationAnimation(block_2, duration, block_2.getRotation() - 360f);		

		BlockGroup blockGroup = new BlockGroup();
		blockGroup.blocksList.add(block_1);
		blockGroup.blocksList.add(block_2);
		blockGroup.topYPositionOfGroup = block_1.getTop();

		//#Color changer
		Vector2 vec = new Vector2(Gdx.graphics.getWidth() / 2, gapBetweenBlockGroups / 2 + requiredTopYPos);
		blockGroup.colorChanger = getBlock(13, 18, COLOR_CHANGER_SIZE, vec, groupNo);		

		//#Add stars
		vec.set((Gdx.graphics.getWidth() / 2), block_1.getCenterPos().y);
		blockGroup.starsList.add(getBlock(12, 39, STAR_SIZE, vec, -1));

		return blockGroup;
	}	
	
	//======================================CUSTOM METHODS===================================================================================
	private void adjustTYPE39(BlockGroup blockGroup, boolean swapCirclePos, int groupNo, BlockGroupData data, int sequenceNo) {
		// Relies on the type-20 order: large ring at index 0, small ring at index 1.
		Block largeCircle = blockGroup.blocksList.get(0);
		Block smallCircle = blockGroup.blocksList.get(1);
		
		float duration = data.rotation_time_speed;
		
		//Swap the circle positions on x axis
		if(swapCirclePos)
		{
			// When swapping, the large ring goes half its width right of the middle and the small
			// ring half its width left, so their boxes meet at the middle: at 1080, 540 + 243 =
			// 783 and 540 - 154.3 = 385.7.
			float xPos_largeCircle = (Gdx.graphics.getWidth() / 2) + largeCircle.getWidth() / 2f;
			float xPos_smallCircle = (Gdx.graphics.getWidth() / 2) - smallCircle.getWidth() / 2f;
			float yPos = largeCircle.getCenterPos().y;
			largeCircle.setCenterPos(xPos_largeCircle, yPos);
			smallCircle.setCenterPos(xPos_smallCircle, yPos);
			
			float duration2 = duration;
			
			// Row parity picks which ring takes the true flag, so rows alternate which ring starts
			// with which sideways angle.
			if(sequenceNo % 2 == 0)//If its even number
			{
				setCircleRotationSideWiseAccordingToTapBallColor(groupNo, smallCircle, false);
				setCircleRotationSideWiseAccordingToTapBallColor(groupNo, largeCircle, true);
			}
			else //If its odd number
			{
				setCircleRotationSideWiseAccordingToTapBallColor(groupNo, smallCircle, true);
				setCircleRotationSideWiseAccordingToTapBallColor(groupNo, largeCircle, false);
			}			
			// Swapped rows turn the large ring negatively and the small one positively, the
			// reverse of unswapped rows.
			applyRotationAnimation(largeCircle, duration2, largeCircle.getRotation() - 360f);		
			
			applyRotationAnimation(smallCircle, duration2, smallCircle.getRotation() + 360f);			
		}
		//Keep the circle positions
		else
		{	
			// Unswapped rows keep the type-20 positions and only get new angles and tweens.
			if(sequenceNo % 2 == 0)
			{
				setCircleRotationSideWiseAccordingToTapBallColor(groupNo, largeCircle, false);
				setCircleRotationSideWiseAccordingToTapBallColor(groupNo, smallCircle, true);
			}
			else
			{
				setCircleRotationSideWiseAccordingToTapBallColor(groupNo, largeCircle, true);
				setCircleRotationSideWiseAccordingToTapBallColor(groupNo, smallCircle, false);
			}
			
			float duration2 = duration;
			applyRotationAnimation(largeCircle, duration2, largeCircle.getRotation() + 360f);			
			
			applyRotationAnimation(smallCircle, duration2, smallCircle.getRotation() - 360f);			
		}
	}
	

	/**
	 * Gives a line block a different texture: its own region is replaced, and each child is tagged
	 * with groupNoToSet as its user object and given the region block.getRegion returns for that
	 * number. Every child must be a MyActor, or the cast fails.
	 */
	private void adjustTYPE36Lines(Block block, int groupNoToSet, TextureRegion lineTR) {
		block.setRegion(lineTR);
		SnapshotArray<Actor> list = block.getChildren();
		
		for (Actor ac : list) {
			MyActor child = ((MyActor) ac);
                        child.setUserObject(groupNoToSet);
                        TextureRegion tr = block.getRegion(groupNoToSet, handler.texHandler.gamescreenTH.textureRegionList);
			child.setRegion(tr);
		}
	}
	
	/**
	 * Makes the right-hand ring as large as the left one and re-centers it half a width right of
	 * the middle at the large ring's center y; at 1080 both are 486 wide, centered at 297 and 783.
	 */
	private void adjustTYPE32SizeAndPos(BlockGroup blockGroup) {
		Block circleLarge = blockGroup.blocksList.get(0);		
		float width = circleLarge.getWidth();
		float height = circleLarge.getHeight();
		
		Block smallCircle = blockGroup.blocksList.get(1);
		smallCircle.setSize(width, height);
		
		
		Vector2 pos = smallCircle.getCenterPos();
		pos.x = (Gdx.graphics.getWidth() / 2) + (width / 2f);
		pos.y = circleLarge.getCenterPos().y;
		smallCircle.setCenterPos(pos.x, pos.y);
		// setSize does not move the origin, so it is recentered here; otherwise the enlarged ring
		// would turn about its old center point.
		smallCircle.setOrigin(Align.center);
		
	}

	/**
	 * Kills every tween on each listed block, rotation and scale alike; children of the blocks are
	 * separate targets and are not touched.
	 */
	private void removeAnimation(Array<Block> blocksList) {
		for(Block b : blocksList)
		{
			handler.tweenManager.killTarget(b);
		}		
	}
		
	//======================================================BLOCK_GROUP DELTA TYPES
	public BlockGroup createBlockGroupType4(float requiredTopYPos, int groupNo) {
		
		// Three concentric plain rings like the three-ring layout, but with a fixed turn time of
		// 4, groupNo-8 start angles whatever groupNo is passed, and no color changer or stars.
		BlockGroup blockGroup = null;
		
		float width;
		float xPos, yPos = 0f;
		
		width = 0.85f * Gdx.graphics.getWidth();
		xPos = Gdx.graphics.getWidth() / 2;
		Block circlePlaneLarge = getNewBlock(Block.CIRCLE_PLANE, new Vector2(xPos, yPos), width);
		
		yPos = gapBetweenBlockGroups + requiredTopYPos + circlePlaneLarge.getHeight() / 2f;
		circlePlaneLarge.setCenterPos(xPos, yPos);
		
		float width_2 = width * 0.80f;
		Block circlePlaneMedium = getNewBlock(Block.CIRCLE_PLANE, new Vector2(xPos, yPos), width_2);
		
		float width_3 = width * 0.635f;
		Block circlePlaneSmall = getNewBlock(Block.CIRCLE_PLANE, new Vector2(xPos, yPos), width_3);
		
		setCircleRotationBottomAccordingToTapBallColor(8, circlePlaneLarge);
		setCircleRotationBottomAccordingToTapBallColor(8, circlePlaneMedium);
		setCircleRotationBottomAccordingToTapBallColor(8, circlePlaneSmall);
		
		float duration = 4f;
		
		applyRotationAnimation(circlePlaneLarge, duration, circlePlaneLarge.getRotation() + 360f);
		applyRotationAnimation(circlePlaneMedium, duration, circlePlaneMedium.getRotation() - 360f);
		applyRotationAnimation(circlePlaneSmall, duration, circlePlaneSmall.getRotation() + 360f);
		
		blockGroup = new BlockGroup();
		blockGroup.blocksList.add(circlePlaneLarge);
		blockGroup.blocksList.add(circlePlaneMedium);
		blockGroup.blocksList.add(circlePlaneSmall);
		blockGroup.topYPositionOfGroup = circlePlaneLarge.getTop();				
	
		return blockGroup;
	}
	
	/**
	 * Builds a block of the given type from its blockDataList entry, with the shape data string
	 * and texture region list passed to the Block constructor. texId 0 means no texture: the block
	 * is square and its children stay visible. Otherwise height follows the texture ratio, the
	 * region is set and the children are hidden. The origin is centered in both cases.
	 */
	private Block getNewBlock(int blockType, Vector2 pos, float width)
	{
		// A type without an entry yields null here and the next line throws.
		BlockData blockData = blockDataList.get(blockType);
		int texId = blockData.texId;
		float height;
		TextureRegion tr = null;
		if(texId == 0)
		{
			height = width;
		}
		else
		{
			TextureInfo ti = handler.texHandler.gamescreenTH.getTI(texId);
			height = Helper.getHeight(width, ti.width / ti.height);
			tr = handler.texHandler.gamescreenTH.getTR(texId);
		}
		Block block = new Block(pos.x, pos.y, width, height, blockType, blockData.data, handler.texHandler.gamescreenTH.textureRegionList);
		
		if(tr != null)
		{
			block.setRegion(tr);
			setChildrenVisibilityFalse(block);
		}
		
		block.setOrigin(Align.center);
		return block;
	}	
	
	/**
	 * Hides only the direct children; a hidden actor is not drawn, so nothing below them is drawn
	 * either.
	 */
	private void setChildrenVisibilityFalse(Block block) {
		SnapshotArray<Actor> children = block.getChildren();
		for(Actor ac : children)
		{
			ac.setVisible(false);
		}	
	}

	//===================================CUSTOM HELPER METHODS========================================================
	private void setCircleRotationBottomAccordingToTapBallColor(int groupNo, Block block)
	{
		// groupNo 8 to 11 map to 135, 225, -45 and 45 degrees, a quarter turn apart; any other
		// value leaves the rotation unchanged.
		switch (groupNo) {
			
		case 8:
			block.setRotation(45 + 90);
			break;
		case 9:
			block.setRotation(45 + 180);
			break;
		case 10:
			block.setRotation(-45);
			break;
		case 11:
			block.setRotation(45);
			break;
		}		
	}
	
	private void setCircleRotationSideWiseAccordingToTapBallColor(int groupNo, Block block, boolean rightSide)
	{
		// Right and left angles per groupNo: 8 gives 225 and 45, 9 gives -45 and 135, 10 gives 45
		// and 225, 11 gives 135 and -45; other values change nothing.
		switch (groupNo)
		{
		
		case 8:
			block.setRotation(45 + (rightSide ? 180 : 0));
			break;
		case 9:
			block.setRotation(-45 + (rightSide ? 0 : 180));
			break;
		case 10:
			block.setRotation(45 + (rightSide ? 0 : 180));
			break;
		case 11:
			block.setRotation(-45 + (rightSide ? 180 : 0));
			break;
		}
	}
	
	private void setCrossRotationAccordingToTapBallColor(int groupNo, Block block, boolean rightSide)
	{

		// Right and left angles per groupNo: 8 gives -90 and 90, 9 gives 0 and 180, 10 gives 90
		// and -90, 11 gives 180 and 0; other values change nothing.
		switch (groupNo) {
		case 8:
			block.setRotation((rightSide ? -90 : 90));
			break;
		case 9:
			block.setRotation((rightSide ? 0 : 180));
			break;
		case 10:
			block.setRotation((rightSide ? 90 : -90));
			break;
		case 11:
			block.setRotation((rightSide ? 180 : 0));
			break;
		}
	}
		
	/**
	 * Places a line block on a circle's rim at the angle stored in its user object. The angle
	 * advances by speed × dt and is written back without wrapping, so repeated calls let it grow
	 * past 360. The user object must be a Float, or the cast fails.
	 */
	public void setPositionOnBorderOfCircle(Block block, float dt, Vector2 circlePos, float radius) {
		float speed = block.getSpeed();
		
		//Getting current rotation of block
		float blockCurrentRotation = (float) block.getUserObject();
		blockCurrentRotation += speed * dt;
		block.setUserObject(blockCurrentRotation);
		
		// Rotating by 180 plus the angle lines the block's long side up with the radius, pointing
		// inward.
		block.setRotation(180f + blockCurrentRotation);
		
		float angle = blockCurrentRotation;
		
		float z = (float) Math.cos(Math.toRadians(angle));
		float w =  (float) Math.sin(Math.toRadians(angle));
		
		// x1, y1 is the rim point at the current angle.
		float x1 = z * radius + circlePos.x;
		float y1 = w * radius + circlePos.y;
		
		//Taking block center
		blockCurrentRotation += 180F;		
		z = (float) Math.cos(Math.toRadians(blockCurrentRotation));
		w =  (float) Math.sin(Math.toRadians(blockCurrentRotation));
		
		// Moving half the block width from the rim toward the center puts the line's center there,
		// so the line runs inward from the rim. Angle 0 around (540, 1759) with radius 459 and
		// width 337.5 gives rim (999, 1759) and center (830.25, 1759).
		float x2 = (block.getWidth() / 2f) * z + x1;
		float y2 = (block.getWidth() / 2f) * w + y1;
		
		//Finally set center to given point
		block.setCenterPos(x2, y2);
	}

	//===================================ANIMATION METHODS====================================================
	private void applyRotationAnimation(Block block, float timeDuration, float degree) {
		// Tween type ROTATION with one target value: current rotation ± 360. It repeats forever with no
		// delay, restarting from its start value each lap, so the block makes one full turn every
		// timeDuration seconds. Any start angle must be set before this call, because the target
		// is read from getRotation.
		Tween.to(block, MyActorTweenAccessor.ROTATION, timeDuration)
		.target(degree)
		.repeat(Tween.INFINITY, 0f)
		.ease(Linear.INOUT)
		.start(handler.tweenManager);
	}	
}
