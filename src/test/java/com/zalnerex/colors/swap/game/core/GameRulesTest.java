/*
 * Plays whole games on GameTestBase's headless handler and checks the rules by their outcome. A
 * star scores, a dot of the ball's own colour lets the ball pass, and a colour changer recolours
 * the ball and leaves the stage. A dot of another colour ends the game and stores score, best and
 * stars. Further tests check that the crash shake settles back at the origin and that a square
 * block run backwards keeps its dots inside. They also check that each of sixteen levels builds
 * its block group, with speeds switching from SPEED_2 to SPEED_3 at level 9 and repeating every 16
 * levels.
 */
package com.zalnerex.colors.swap.game.core;

import static org.junit.Assert.*;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.zalnerex.colors.swap.game.core.blocks.Block;
import com.zalnerex.colors.swap.game.core.blocks.BlockGroupManager;
import com.zalnerex.colors.swap.game.core.manager.GameDifficultyManager;
import com.zalnerex.colors.swap.game.ds.BlockGroupData;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;

/** The rules a game rests on: scoring, colours, game over, the level data. */
public class GameRulesTest extends GameTestBase {

    @Test
    public void starsScoreOwnColourPassesChangerRecoloursOtherColourEndsTheGame() {
        // Six frames carry the loading screen through to the menu.
        frames(6);
        GameScreen game = play();
        moveBallTo(block(12));
        assertEquals("1", game.scoreTextActor.getText().toString());

        moveBallTo(dot(true));
        assertTrue(ball().isVisible());

        Block changer = block(13);
        moveBallTo(changer);
        assertEquals(changer.getUserObject(), ball().getUserObject());
        assertFalse(changer.hasParent());

        // The list is cleared so that only platform actions sent by the crash are checked.
        actions.clear();
        crash();
        assertFalse(ball().isVisible());
        assertEquals(GdxGameHandler.GAMEOVER_SCREEN, handler.getCurrentScreen());
        // Action 8 with data 1 is sent for this first score; after the equal second score it is
        // absent.
        assertTrue(actions.contains("8:1"));
        // Labels 7, 10 and 13 all read 1 here; in the second game label 10 stays at 1 while 13
        // reaches 2, matching the best score and total stars read below.
        assertEquals("1", text(7));
        assertEquals("1", text(10));
        assertEquals("1", text(13));

        // an equal score is no new best, but its stars add up
        click(find(GameOverScreen.ID_RESTART));
        actions.clear();
        moveBallTo(block(12));
        crash();
        assertFalse(actions.contains("8:1"));
        assertEquals("1", text(10));
        assertEquals("2", text(13));
        // restart() launches a new handler, so these values were read back from preferences.
        restart();
        assertEquals(1, handler.gdxSharedPreferences.getBestScore());
        assertEquals(2, handler.gdxSharedPreferences.getTotalStars());
    }

    @Test
    public void aCrashShakesTheLayoutAndLeavesItWhereItWas() {
        frames(6);
        GameScreen game = play();
        moveBallTo(dot(false));
        Set<String> places = new HashSet<>();
        for (int i = 0; i < 10; i++) {
            frames(1);
            places.add(game.rootLayout.getX() + "," + game.rootLayout.getY());
        }
        // Over ten frames rootLayout takes more than two positions, and after them it is back at
        // 0,0.
        assertTrue(places.size() > 2);
        assertEquals("0.0,0.0", game.rootLayout.getX() + "," + game.rootLayout.getY());
    }

    @Test
    public void aBezierBlockRunBackwardsKeepsItsDotsOnTheLoop() {
        frames(6);
        GameScreen game = play();
        // A negative bezier speed runs the square's path backwards; 150 steps of 1/30 s make five
        // seconds.
        BlockGroupData data = new BlockGroupData(BlockGroupManager.TYPE_11_SINGLE_BEZIER_SQUARE, GameDifficultyManager.ROTATION_TIME_SPEED_2,
                -GameDifficultyManager.BEZIER_SPEED_2, GameDifficultyManager.LINE_SPEED_2);
        Block square = game.blockGroupManager.getBlockGroup(data.blockType, game.rootLayout, 0, data).blocksList.get(0);
        for (int i = 0; i < 150; i++) square.update(1 / 30f);
        for (Actor dot : square.getChildren()) {
            // Each dot's centre must stay within the square's own width and height.
            assertTrue(dot.getX() + dot.getWidth() / 2 >= 0 && dot.getX() + dot.getWidth() / 2 <= square.getWidth());
            assertTrue(dot.getY() + dot.getHeight() / 2 >= 0 && dot.getY() + dot.getHeight() / 2 <= square.getHeight());
        }
    }

    @Test
    public void levelsOneToSixteenBuildTheirBlocksAndGetFasterThenStartAgain() {
        frames(6);
        GameScreen game = play();
        GameDifficultyManager levels = new GameDifficultyManager();
        // Four rounds of 16 levels show that the sequence starts again after level 16 with the
        // same speeds.
        for (int round = 0; round < 4; round++) {
            for (int level = 1; level <= 16; level++) {
                BlockGroupData data = levels.getBlockGroupData();
                float speed = level <= 8 ? GameDifficultyManager.ROTATION_TIME_SPEED_2 : GameDifficultyManager.ROTATION_TIME_SPEED_3;
                assertEquals(speed, data.rotation_time_speed, 0f);
                // A null group fails with its block type in the message.
                assertNotNull("type " + data.blockType,
                        game.blockGroupManager.getBlockGroup(data.blockType, game.rootLayout, 0, data));
            }
        }
    }
}
