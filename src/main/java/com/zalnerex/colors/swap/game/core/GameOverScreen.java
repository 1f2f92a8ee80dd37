/*
 * Runs the game-over panel: the constructor builds the layout from an XML file with UILoader, adds
 * it hidden to the shared stage, fits and centres the background group, and attaches one shared
 * listener to eight buttons. show() loads this screen's textures, binds them to the actors, starts
 * a looping pulse on actor 100, sets the background, reports achievements and sets the video ad
 * button's visibility. hide() hides the layout, stops the pulse and disposes the textures. Button
 * presses swap between pressed and normal regions, then either change screen through the handler
 * or pass an action to the platform listener when one exists.
 */
package com.zalnerex.colors.swap.game.core;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.zalnerex.colors.swap.game.core.helper.AchievementConstants;
import com.zalnerex.colors.swap.game.core.helper.Helper;
import com.zalnerex.colors.swap.game.core.texture.GameOverScreenTH;
import com.project.framework.platform.support.ActionConstants;
import com.project.framework.platform.support.PlatformListener;
import com.project.ui.editor.ds.MyActor;
import com.project.ui.editor.ds.MyActorTweenAccessor;
import com.project.ui.editor.ds.MyGroup;
import com.project.ui.editor.ds.MyLabel;
import com.project.ui.editor.ds.UILoader;

public class GameOverScreen implements Screen {

    /**
     * The button constants select actors from uiLoader.actorList in initClickListeners and are
     * compared with MyActor.id in the listener, so a button only reacts when both numbers agree.
     */
    public static final int NORMAL_STATE = 1;
    public static final int ID_RESTART = 11;
    public static final int ID_HOME = 5;
    public static final int ID_VIDEO_AD_BUTTON_CLICK = 14;
    private static final int MAX_AD_COUNT = 3;
    public static final  int ID_RATE = 18;
    public static final   int ID_SHOP = 19;
    public static final   int ID_SHARE = 20;

    public static final   int ID_LEADERBOARD = 17;
    public static final   int ID_ACHIEVEMENT = 16;
    /**
     * Static and mutable, and read on every show(), so a change takes effect the next time this
     * screen is shown.
     */
    public static boolean SHOW_VIDEO_AD_BUTTON = true;
    public int currentState;
    UILoader uiLoader;
    String filename = "xml/game_over_screen.xml";
    private GdxGameHandler handler;
    /**
     * Null until the first show(). It holds the pulse started there so that hide() can kill it.
     */
    private Tween scaleTween;
    private Actor groupLayout;

    /**
     * Never reset in this class, so the ad cycle in checkForAd carries on across games.
     */
    private int adCounter = 0;
    /**
     * A single instance serves every button, and getListenerActor tells which button fired.
     */
    private ClickListener clickListener = new ClickListener() {


        @Override
        public void clicked(InputEvent event, float x, float y) {
            // Every actor that carries this listener must be a MyActor, or this cast throws
            // ClassCastException.
            MyActor actor = (MyActor) event.getListenerActor();
            handleClicked(actor);

        }

        private void handleClicked(MyActor actor) {
            switch (actor.id) {
                case ID_HOME:
                    // hide() runs before the switch so the layout is hidden, the pulse stopped and
                    // the textures released before the next screen shows.
                    hide();
                    handler.setCurrentScreen(GdxGameHandler.MENU_SCREEN);

                    break;
                case ID_RESTART:
                    hide();
                    handler.setCurrentScreen(GdxGameHandler.GAME_SCREEN);

                    break;
                // Platform-only actions leave this screen showing. With no listener, the press
                // does nothing.
                case ID_VIDEO_AD_BUTTON_CLICK:

                    if(handler.getPlatformListener()!=null){
                        handler.getPlatformListener().doAction(ActionConstants.VIDEO_AD_BUTTON_CLICKED,null);
                    }

                    break;
                case ID_RATE:

                    if(handler.getPlatformListener()!=null){
                        handler.getPlatformListener().doAction(ActionConstants.RATE_BUTTON_CLICKED,null);
                    }
                    break;
                case ID_SHOP:
                    hide();
                    // Set before setCurrentScreen(SHOP_SCREEN) so the shop already holds its back
                    // target when it is shown.
                    handler.shopScreen.backPressScreenId = GdxGameHandler.GAMEOVER_SCREEN;
                    handler.setCurrentScreen(GdxGameHandler.SHOP_SCREEN);
                    break;
                case ID_SHARE:

                    if(handler.getPlatformListener()!=null){
                        handler.getPlatformListener().doAction(ActionConstants.SHARE_BUTTON_CLICKED,null);
                    }
                    break;
                case ID_LEADERBOARD:
                    if(handler.getPlatformListener()!=null){
                        handler.getPlatformListener().doAction(ActionConstants.LEADERBOARD_BUTTON_CLICKED,null);
                    }
                    break;
                case ID_ACHIEVEMENT:
                    if(handler.getPlatformListener()!=null){
                        handler.getPlatformListener().doAction(ActionConstants.ACHIEVEMENT_BUTTON_CLICKED,null);
                    }
                    break;
            }
        }

        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            // The superclass records the press here, which ClickListener needs before it can
            // report a click on release.
            super.touchDown(event, x, y, pointer, button);
            // Textures are not loaded while the screen is hidden
            if(handler.texHandler.gameOverScreenTH.getTR(GameOverScreenTH.ID_ACHIEVEMENT_NORMAL)== null){
                // Returning false means the stage sends no touchUp for this touch to this
                // listener, so neither clicked nor handleTouchUp runs.
                return false;
            }

            MyActor actor = (MyActor) event.getListenerActor();
            handleTouchDown(actor);


            // Returning true makes the stage deliver the matching touchUp here, which restores the
            // normal region and lets ClickListener fire clicked.
            return true;
        }

        // Each id swaps to a paired region that handleTouchUp reverses, for example
        // ID_HOME_PRESSED here and ID_HOME_NORMAL on release for ID_HOME. The video ad button has no pair and keeps its region.
        private void handleTouchDown(MyActor actor) {
            switch (actor.id) {
                case ID_HOME:
                    actor.setRegion(handler.texHandler.gameOverScreenTH.getTR(GameOverScreenTH.ID_HOME_PRESSED));
                    break;
                case ID_RESTART:
                    actor.setRegion(handler.texHandler.gameOverScreenTH.getTR(GameOverScreenTH.ID_RESTART_PRESSED));

                    break;

                case ID_RATE:
                    actor.setRegion(handler.texHandler.gameOverScreenTH.getTR(GameOverScreenTH.ID_RATE_PRESSED));
                    break;
                case ID_SHOP:
                    actor.setRegion(handler.texHandler.gameOverScreenTH.getTR(GameOverScreenTH.ID_SHOP_PRESSED));
                    break;
                case ID_SHARE:
                    actor.setRegion(handler.texHandler.gameOverScreenTH.getTR(GameOverScreenTH.ID_SHARE_PRESSED));
                    break;
                case ID_LEADERBOARD:
                    actor.setRegion(handler.texHandler.gameOverScreenTH.getTR(GameOverScreenTH.ID_LEADERBOARD_PRESSED));
                    break;
                case ID_ACHIEVEMENT:
                    actor.setRegion(handler.texHandler.gameOverScreenTH.getTR(GameOverScreenTH.ID_ACHIEVEMENT_PRESSED));
            }
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            // ClickListener calls clicked from inside this super call when the touch ends over the
            // actor. So a screen change, with its hide and texture dispose, happens before
            // handleTouchUp restores the normal region.
            super.touchUp(event, x, y, pointer, button);



            MyActor actor = (MyActor) event.getListenerActor();
            handleTouchUp(actor);
        }

        private void handleTouchUp(MyActor actor) {
            switch (actor.id) {
                case ID_HOME:
                    actor.setRegion(handler.texHandler.gameOverScreenTH.getTR(GameOverScreenTH.ID_HOME_NORMAL));
                    break;
                case ID_RESTART:
                    actor.setRegion(handler.texHandler.gameOverScreenTH.getTR(GameOverScreenTH.ID_RESTART_NORMAL));
                    break;
                case ID_RATE:
                    actor.setRegion(handler.texHandler.gameOverScreenTH.getTR(GameOverScreenTH.ID_RATE_NORMAL));
                    break;
                case ID_SHOP:
                    actor.setRegion(handler.texHandler.gameOverScreenTH.getTR(GameOverScreenTH.ID_SHOP_NORMAL));
                    break;
                case ID_SHARE:
                    actor.setRegion(handler.texHandler.gameOverScreenTH.getTR(GameOverScreenTH.ID_SHARE_NORMAL));
                    break;
                case ID_LEADERBOARD:
                    actor.setRegion(handler.texHandler.gameOverScreenTH.getTR(GameOverScreenTH.ID_LEADERBOARD_NORMAL));
                    break;
                case ID_ACHIEVEMENT:
                    actor.setRegion(handler.texHandler.gameOverScreenTH.getTR(GameOverScreenTH.ID_ACHIEVEMENT_NORMAL));
            }
        }
    };

    /**
     * loadUI must run first, because checkForUIScaling and initClickListeners both read
     * uiLoader.actorList.
     */
    public GameOverScreen(GdxGameHandler handler) {
        this.handler = handler;
        loadUI();

        checkForUIScaling();

        initClickListeners();

        currentState = NORMAL_STATE;
 }

    /**
     * Scaling only ever shrinks the panel. On an 800 px tall screen the limit is 784, so a 1000 px
     * background gets scale 0.784, while a 700 px one keeps its size.
     */
    private void checkForUIScaling() {
        int ID_BG = 3;
        float height = Gdx.graphics.getHeight() * 0.98f;

        MyGroup myGroup = (MyGroup) uiLoader.actorList.get(ID_BG);
        float bgHeight = myGroup.getHeight();
        if (bgHeight > height) {
            float scale = height / bgHeight;

            myGroup.setScale(scale);

        }

        // Centred on the screen: 500 on a 1000 px screen, so a shrunk panel keeps a 1% margin.
        myGroup.setCenterPos(Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2);

    }

    /**
     * Only these eight actors get the listener. Any other actor in the layout ignores touches from
     * it.
     */
    private void initClickListeners() {
        uiLoader.actorList.get(ID_RATE).addListener(clickListener);
        uiLoader.actorList.get(ID_SHOP).addListener(clickListener);
        uiLoader.actorList.get(ID_SHARE).addListener(clickListener);
        uiLoader.actorList.get(ID_LEADERBOARD).addListener(clickListener);
        uiLoader.actorList.get(ID_ACHIEVEMENT).addListener(clickListener);
        uiLoader.actorList.get(ID_HOME).addListener(clickListener);
        uiLoader.actorList.get(ID_RESTART).addListener(clickListener);
        uiLoader.actorList.get(ID_VIDEO_AD_BUTTON_CLICK).addListener(clickListener);

    }

    private void loadUI() {
        // UILoader gets the texture info list here, while the actual regions are bound later in
        // show(), after the texture handler has loaded them.
        uiLoader = new UILoader(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), handler.font, handler.texHandler.gameOverScreenTH.textureInfoList);

        groupLayout = uiLoader.getGroupLayout(filename);
        handler.stage.addActor(groupLayout);
        // Hidden at creation so the panel stays off the shared stage's drawing until show() is
        // called.
        groupLayoutVisibility(false);

    }

    @Override
    public void show() {
        // load() has to come before initTextureRegions and handleBgChange, because both read
        // regions from this texture handler.
        handler.texHandler.gameOverScreenTH.load();
        groupLayoutVisibility(true);

        uiLoader.initTextureRegions(handler.texHandler.gameOverScreenTH.textureRegionList);
        startScaleAnimation();

        handleBgChange();

        checkForAchievements();
        setVisibilityOfVideoAdButton(SHOW_VIDEO_AD_BUTTON);

    }

    /**
     * Best-score tiers are cumulative thresholds, and a score below 10 reports nothing. Game
     * counts use exact equality, so a count of 101 unlocks nothing on that show.
     */
    private void checkForAchievements() {
        int bestScore = handler.gdxSharedPreferences.getBestScore();

        PlatformListener pl = handler.getPlatformListener();
        // Only the highest tier reached is reported on each show. For example, a best score of 35
        // sends only ACHIEVEMENT_30_POINTS.
        if(bestScore>=50){
            if(pl!=null){
                pl.doAction(ActionConstants.UNLOCK_ACHIEVEMENT,AchievementConstants.ACHIEVEMENT_50_POINTS);
            }
        }else if(bestScore>=40){
            if(pl!=null){
                pl.doAction(ActionConstants.UNLOCK_ACHIEVEMENT,AchievementConstants.ACHIEVEMENT_40_POINTS);
            }
        }else if(bestScore>=30){
            if(pl!=null){
                pl.doAction(ActionConstants.UNLOCK_ACHIEVEMENT,AchievementConstants.ACHIEVEMENT_30_POINTS);
            }
        }else if(bestScore>=20){
            if(pl!=null){
                pl.doAction(ActionConstants.UNLOCK_ACHIEVEMENT,AchievementConstants.ACHIEVEMENT_20_POINTS);
            }
        }else if(bestScore>=10){
            if(pl!=null){
                pl.doAction(ActionConstants.UNLOCK_ACHIEVEMENT,AchievementConstants.ACHIEVEMENT_10_POINTS);
            }
        }

        int noOfGames = handler.gdxSharedPreferences.getNoOfGames();

        if(noOfGames==5000){
            if(pl!=null){
                pl.doAction(ActionConstants.UNLOCK_ACHIEVEMENT,AchievementConstants.ACHIEVEMENT_5000_GAMES);
            }
        }else if(noOfGames==1000){
            if(pl!=null){
                pl.doAction(ActionConstants.UNLOCK_ACHIEVEMENT,AchievementConstants.ACHIEVEMENT_1000_GAMES);
            }
        }else if(noOfGames==100){
            if(pl!=null){
                pl.doAction(ActionConstants.UNLOCK_ACHIEVEMENT,AchievementConstants.ACHIEVEMENT_100_GAMES);
            }
        }


    }

    /**
     * Passes the background and white regions, together with the handler, to Helper.setBG for
     * actor 2. That is a different actor from the background group (3) that checkForUIScaling
     * resizes.
     */
    private void handleBgChange() {
        int ID_BG = 2;
        GameOverScreenTH th = handler.texHandler.gameOverScreenTH;
        Helper.setBG((MyActor) uiLoader.actorList.get(ID_BG), th.getTR(GameOverScreenTH.ID_BACKGROUND_1),
                th.getTR(GameOverScreenTH.ID_WHITE), handler);
    }

    public void checkForAd() {

        // The counter grows even with no listener, which shifts the cycle. Calls 1 and 2 send
        // Show_Interstitial_Ad_By_Time, call 3 sends DISPLAY_FULLSCREEN_AD, and the pattern repeats.
        adCounter++;
        if(handler.getPlatformListener()!=null){
            if (adCounter % MAX_AD_COUNT == 0) {
                handler.getPlatformListener().doAction(ActionConstants.DISPLAY_FULLSCREEN_AD,null);

            }
            else {
                handler.getPlatformListener().doAction(ActionConstants.Show_Interstitial_Ad_By_Time,null);

            }
        }


    }


    /**
     * Restoring the stored scale before building the tween makes the target 85% of the original
     * scale, not of a partly shrunk scale left when hide() killed the previous tween. With an
     * original scale of 1.0, the actor swings between 1.0 and 0.85, taking 0.5 s each way.
     */
    private void startScaleAnimation() {
        int ID = 100;
        final float duration = 0.5f;
        final float scale = 0.85f;
        Actor su = uiLoader.actorList.get(ID);
        // Remember the original scale so repeated shows start from it
        Object o = su.getUserObject();
        if (o == null) {
            su.setUserObject(new Vector2(su.getScaleX(), su.getScaleY()));
        } else {
            Vector2 v = (Vector2) o;
            su.setScale(v.x, v.y);
        }
        // repeatYoyo(-1, 0) repeats endlessly with no delay, so only kill() in hide() stops it.
        // The tween advances only while handler.tweenManager is updated.
        scaleTween = Tween.to(su, MyActorTweenAccessor.SCALE_XY, duration).repeatYoyo(-1, 0).target(su.getScaleX() * scale, (su.getScaleY() * scale))
                .start(handler.tweenManager);
    }

    /**
     * The best score is replaced, and submitted to the leaderboard, only when strictly greater.
     * With a best of 20 and a score of 25, 25 is stored and submitted, while a score of 20 changes
     * nothing. Stars are added and saved on every call, so calling this twice for one game counts
     * them twice.
     */
    public void setScoreAndStars(int score, int earnedStars) {
        int ID_STARS = 13;
        int ID_SCORE = 7;
        int ID_BEST_SCORE = 10;

        int currentBestScore = handler.gdxSharedPreferences.getBestScore();


        if (score > currentBestScore) {

            handler.gdxSharedPreferences.setBestScore(score);
            if(handler.getPlatformListener()!=null){
                handler.getPlatformListener().doAction(ActionConstants.SUBMIT_LEADERBOARD_SCORE,score);
            }
        }

        int currentStars = handler.gdxSharedPreferences.getTotalStars();
        currentStars += earnedStars;
        handler.gdxSharedPreferences.setTotalStars(currentStars);


        MyLabel starsLabel = (MyLabel) uiLoader.actorList.get(ID_STARS);
        MyLabel scoreLabel = (MyLabel) uiLoader.actorList.get(ID_SCORE);
        MyLabel bestScoreLabel = (MyLabel) uiLoader.actorList.get(ID_BEST_SCORE);

        starsLabel.setText("" + currentStars);
        scoreLabel.setText("" + score);
        // Read back after the possible write, so this label always shows the stored value,
        // including a new record.
        bestScoreLabel.setText("" + handler.gdxSharedPreferences.getBestScore());
    }

    /**
     * Changes only the label. The stored star total is left as it is.
     */
    public void setTotalStars(int stars) {
        int ID_STARS = 13;
        MyLabel starsLabel = (MyLabel) uiLoader.actorList.get(ID_STARS);
        starsLabel.setText("" + stars);
    }

    @Override
    public void render(float delta) {

        // update is empty, and present only draws the shared stage; this screen never calls act on
        // it.
        update(delta);
        present(delta);
    }

    private void present(float delta) {


        handler.stage.draw();

    }

    private void update(float delta) {

    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    /**
     * Called by the home, restart and shop buttons and by onBackPressed before they switch
     * screens, so every way out releases the textures.
     */
    @Override
    public void hide() {

        groupLayoutVisibility(false);
        if (scaleTween != null) {
            scaleTween.kill();
        }

        // The regions stay in the map after this call, so the getTR(ID_ACHIEVEMENT_NORMAL) check
        // in touchDown still passes.
        handler.texHandler.gameOverScreenTH.dispose();
    }

    @Override
    public void dispose() {

    }

    public void groupLayoutVisibility(boolean visibility) {
        groupLayout.setVisible(visibility);
    }

    /**
     * Behaves the same as the home button: it hides this screen, then shows the menu.
     */
    public void onBackPressed() {
        hide();
        handler.setCurrentScreen(GdxGameHandler.MENU_SCREEN);
    }

    /**
     * Actor 100 is the same group that startScaleAnimation pulses. Hiding it does not stop its
     * tween.
     */
    private void setVisibilityOfVideoAdButton(boolean show) {
        int ID = 100;

        MyGroup myGroup = (MyGroup) uiLoader.actorList.get(ID);
        myGroup.setVisible(show);
    }
}
