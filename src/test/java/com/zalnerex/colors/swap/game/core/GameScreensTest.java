/*
 * Walks each screen through GdxGameHandler's stage as a player would, using GameTestBase's
 * headless helpers: loading, menu, help, game, pause popup, game over and shop. Assertions read
 * what a player would see, such as label text, shown actor ids and texture regions, together with
 * the platform actions recorded as "action:data". Several tests call restart() to show that stored
 * preferences survive a new launch. Screens are compared by the id from
 * handler.getCurrentScreen().
 */
package com.zalnerex.colors.swap.game.core;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.project.ui.editor.ds.MyActor;
import com.zalnerex.colors.swap.game.core.texture.MenuScreenTH;
import com.zalnerex.colors.swap.game.core.texture.ShopScreenTH;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

/** Each screen's job, played through the stage from the start of the game. */
public class GameScreensTest extends GameTestBase {

    @Test
    public void loadingCountsToHundredAndOpensTheMenu() {
        List<String> shown = new ArrayList<>();
        // Each loading frame adds 20%, shown in label 9.
        for (int i = 0; i < 4; i++) {
            frames(1);
            shown.add(text(9));
        }
        assertEquals(asList("20%", "40%", "60%", "80%"), shown);
        // Two more frames, six in all, finish loading and open the menu; this is why the other
        // tests start with frames(6).
        frames(2);
        assertEquals(GdxGameHandler.MENU_SCREEN, handler.getCurrentScreen());
        assertTrue(find(MenuScreen.ID_PLAY).isVisible());
    }

    @Test
    public void aLowMemoryDeviceGetsLighterTextures() {
        // launch() hands memoryClass to the new handler, so the value takes effect on restart;
        // with 16 the textures use RGBA4444.
        memoryClass = 16;
        restart();
        Texture play = ((MyActor) find(MenuScreen.ID_PLAY)).getRegion().getTexture();
        assertEquals(Pixmap.Format.RGBA4444, play.getTextureData().getFormat());
    }

    @Test
    public void menuButtonsReachThePlatformAndBackSendsNine() {
        frames(6);
        actions.clear();
        for (int id : new int[] {MenuScreen.ID_RATE, MenuScreen.ID_SHARE, MenuScreen.ID_LEADERBOARD, MenuScreen.ID_ACHIEVEMENT})
            click(find(id));
        back();
        // Rate, share, leaderboard and achievement send actions 3, 2, 4 and 5 in click order, back
        // sends 9, and all carry null data.
        assertEquals(asList("3:null", "2:null", "4:null", "5:null", "9:null"), actions);
    }

    @Test
    public void soundAndBackgroundSwitchesAreStoredAndKeptAfterRestart() {
        frames(6);
        click(find(MenuScreen.ID_SOUND_ICON));
        click(find(MenuScreen.ID_SWITCH_BG));
        // The first pass checks the switched state just after the clicks, and the second pass
        // checks it after a restart, from preferences.
        for (int run = 0; run < 2; run++) {
            MenuScreenTH th = handler.texHandler.menuScreenTH;
            assertFalse(handler.gdxSharedPreferences.isSoundEnabled());
            assertFalse(handler.gdxSoundManager.playSound);
            assertSame(th.getTR(MenuScreenTH.ID_SOUND_OFF), ((MyActor) find(MenuScreen.ID_SOUND_ICON)).getRegion());
            assertSame(th.getTR(MenuScreenTH.ID_WHITE), ((MyActor) find(MenuScreen.ID_BG)).getRegion());
            restart();
        }
    }

    @Test
    public void helpOverlayClosesOnAClickOrBack() {
        frames(6);
        Actor play = find(MenuScreen.ID_PLAY);
        click(find(MenuScreen.ID_HELP));
        click(play); // lands on the overlay
        // The click landed on the help overlay, so no game was started.
        assertEquals(GdxGameHandler.MENU_SCREEN, handler.getCurrentScreen());
        click(find(MenuScreen.ID_HELP));
        back();
        // Back closes help as well, returning currentState to NORMAL_STATE, so play can then start
        // a game.
        assertEquals(MenuScreen.NORMAL_STATE, handler.menuScreen.currentState);
        click(play);
        assertEquals(GdxGameHandler.GAME_SCREEN, handler.getCurrentScreen());
    }

    @Test
    public void tapsMakeTheBallJump() {
        frames(6);
        GameScreen game = play();
        float startY = game.box2dTapBall.body.getPosition().y;
        tap(225, 400);
        // The tap gives the ball an upward velocity, and three frames later it sits higher.
        assertTrue(game.box2dTapBall.body.getLinearVelocity().y > 0);
        frames(3);
        assertTrue(game.box2dTapBall.body.getPosition().y > startY);
    }

    @Test
    public void pauseButtonOpensThePopupAndItsButtonsWork() {
        frames(6);
        GameScreen game = play();
        Actor pause = null;
        for (Actor actor : game.rootLayout.getChildren())
            if (actor instanceof MyActor && ((MyActor) actor).texId == 31) pause = actor;
        Vector2 at = pause.localToStageCoordinates(new Vector2(pause.getWidth() / 2, pause.getHeight() / 2));
        // Stage y counts up from the bottom, so 800 - y gives the touch coordinate.
        handler.stage.touchDown(Math.round(at.x), Math.round(800 - at.y), 0, 0);
        handler.stage.touchUp(225, 400, 0, 0); // dragged off: no popup, the game goes on
        tap(225, 400);
        // The tap still makes the ball jump, so no popup took the touch.
        assertTrue(game.box2dTapBall.body.getLinearVelocity().y > 0);
        click(pause);
        assertTrue(game.gamePaused);
        click(find(7)); // sound
        assertFalse(handler.gdxSharedPreferences.isSoundEnabled());
        click(find(9)); // play
        assertFalse(game.gamePaused);
        // After play, no actor with id 9 is shown, so the popup is gone.
        assertNull(find(9));
        back();
        // Back during play pauses the game instead of leaving the screen.
        assertEquals(GameScreen.GAME_PAUSE, game.currentGameState);
        click(pause);
        click(find(5)); // home
        assertEquals(GdxGameHandler.MENU_SCREEN, handler.getCurrentScreen());
    }

    @Test
    public void gameOverButtonsSendTheirActionsAndLeadOn() {
        frames(6);
        play();
        crash();
        assertEquals(GdxGameHandler.GAMEOVER_SCREEN, handler.getCurrentScreen());
        actions.clear();
        for (int id : new int[] {GameOverScreen.ID_RATE, GameOverScreen.ID_SHARE, GameOverScreen.ID_LEADERBOARD,
                GameOverScreen.ID_ACHIEVEMENT, GameOverScreen.ID_VIDEO_AD_BUTTON_CLICK})
            click(find(id));
        // The video ad button sends action 7.
        assertEquals(asList("3:null", "2:null", "4:null", "5:null", "7:null"), actions);
        click(find(GameOverScreen.ID_SHOP));
        assertEquals(GdxGameHandler.SHOP_SCREEN, handler.getCurrentScreen());
        MyActor shopBack = (MyActor) handler.shopScreen.uiLoader.actorList.get(ShopScreen.ID_BACK);
        click(shopBack);
        // After the click the shop's back button shows ID_BACK_NORMAL again, and the game-over
        // screen returns.
        assertSame(handler.texHandler.shopScreenTH.getTR(ShopScreenTH.ID_BACK_NORMAL), shopBack.getRegion());
        assertEquals(GdxGameHandler.GAMEOVER_SCREEN, handler.getCurrentScreen());
        click(find(GameOverScreen.ID_RESTART));
        assertEquals(GdxGameHandler.GAME_SCREEN, handler.getCurrentScreen());
        crash();
        back();
        // Back from game over leads to the menu.
        assertEquals(GdxGameHandler.MENU_SCREEN, handler.getCurrentScreen());
        play();
        crash();
        click(find(GameOverScreen.ID_HOME));
        assertEquals(GdxGameHandler.MENU_SCREEN, handler.getCurrentScreen());
    }

    /**
     * Shop balls share the layout id ID_BALL_CLICK and are told apart by their user object, the
     * ball number as a string; null when none is shown.
     */
    private MyActor shopBall(int ballNo) {
        for (Actor actor : findAll(ShopScreen.ID_BALL_CLICK, handler.stage.getRoot(), new ArrayList<>()))
            if (String.valueOf(ballNo).equals(actor.getUserObject())) return (MyActor) actor;
        return null;
    }

    @Test
    public void shopUnlocksAndSelectsBallsAndRefusesWithTooFewStars() {
        frames(6);
        click(find(MenuScreen.ID_SHOP));
        ShopScreenTH th = handler.texHandler.shopScreenTH;
        assertNotNull(shopBall(60));
        assertSame(th.getTR(ShopScreenTH.ID_SELECTED_BALL), shopBall(1).getRegion());
        // Label 9 counts unlocked balls out of 60; at the start only ball 1 is unlocked, and it is
        // selected.
        assertEquals("1/60", text(9));

        click(shopBall(2)); // costs 20, no stars yet
        assertSame(th.getTR(ShopScreenTH.ID_BTN_CLOSE), ((MyActor) find(5)).getRegion());
        assertTrue(handler.gdxSharedPreferences.isBallLocked(2));
        click(find(5));
        // Closing the popup changes actor 5's region away from the close button.
        assertNotSame(th.getTR(ShopScreenTH.ID_BTN_CLOSE), ((MyActor) find(5)).getRegion());

        handler.gdxSharedPreferences.setTotalStars(25);
        click(shopBall(2));
        assertFalse(handler.gdxSharedPreferences.isBallLocked(2));
        // With 25 stars, ball 2 unlocks and 25 - 20 = 5 stars remain in label 8.
        assertEquals("5", text(8));
        assertEquals("2/60", text(9));
        click(shopBall(2));
        assertEquals(2, handler.gdxSharedPreferences.getSelectedBallNo());
        // The second click selects ball 2, and ball 1 drops back to the unlocked region.
        assertSame(th.getTR(ShopScreenTH.ID_UNLOCKED_BALL), shopBall(1).getRegion());

        back();
        assertEquals(GdxGameHandler.MENU_SCREEN, handler.getCurrentScreen());
        play();
        FileTextureData ballImage = (FileTextureData) ball().getRegion().getTexture().getTextureData();
        // The game ball now uses ball_2.png.
        assertEquals("ball_2.png", ballImage.getFileHandle().name());

        restart();
        click(find(MenuScreen.ID_SHOP));
        // After a restart, the unlocked count, the stars and the selection are all read back from
        // preferences.
        assertEquals("2/60", text(9));
        assertEquals("5", text(8));
        assertSame(handler.texHandler.shopScreenTH.getTR(ShopScreenTH.ID_SELECTED_BALL), shopBall(2).getRegion());
    }

    @Test
    public void backFromTheShopClosesItsPopup() {
        frames(6);
        Actor play = find(MenuScreen.ID_PLAY);
        click(find(MenuScreen.ID_SHOP));
        click(shopBall(2)); // no stars: the popup opens
        // Back closes the popup and leaves the shop, so the menu's play button works again.
        back();
        click(play);
        assertEquals(GdxGameHandler.GAME_SCREEN, handler.getCurrentScreen());
    }

    @Test
    public void theThirtyBallsAchievementNeedsThirtyUnlockedBalls() {
        frames(6);
        // Balls 2 to 29 plus ball 1 make 29 unlocked: opening the shop then sends no "6:9", but
        // once ball 30 is unlocked, reopening it does.
        for (int ballNo = 2; ballNo <= 29; ballNo++) handler.gdxSharedPreferences.unLockBall(ballNo);
        click(find(MenuScreen.ID_SHOP));
        assertFalse(actions.contains("6:9"));
        back();
        handler.gdxSharedPreferences.unLockBall(30);
        click(find(MenuScreen.ID_SHOP));
        assertTrue(actions.contains("6:9"));
    }
}
