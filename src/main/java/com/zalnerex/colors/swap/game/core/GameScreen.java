/*
 * Runs one round of a tap-to-jump game: a Box2D circle body carries the ball's physics, and a
 * scene2d actor shows it, with each frame copying the body's position in meters onto the actor in
 * pixels. Taps on the root group give the ball an upward velocity. When it rises past mid-height,
 * the block groups and hint actors scroll down instead, and groups that leave the bottom are
 * replaced at the top. Each frame checks stars (score), color changers (which set the ball's group
 * number) and block children, where touching a child of another group number ends the game. show
 * must run before render, because it loads the textures and builds the ball and blocks that update
 * reads.
 */
package com.zalnerex.colors.swap.game.core;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.SnapshotArray;
import com.zalnerex.colors.swap.game.core.blocks.Block;
import com.zalnerex.colors.swap.game.core.blocks.BlockGroup;
import com.zalnerex.colors.swap.game.core.blocks.BlockGroupManager;
import com.zalnerex.colors.swap.game.core.blocks.TapBall;
import com.zalnerex.colors.swap.game.core.helper.Helper;
import com.zalnerex.colors.swap.game.core.manager.GameDifficultyManager;
import com.zalnerex.colors.swap.game.core.manager.MyParticleManager;
import com.zalnerex.colors.swap.game.core.manager.ShakeCamera;
import com.zalnerex.colors.swap.game.core.popup.PausePopUp;
import com.zalnerex.colors.swap.game.core.texture.GameScreenTH;
import com.zalnerex.colors.swap.game.ds.BlockGroupData;
import com.project.framework.ds.MyTouchListener;
import com.project.framework.physics.PhysicsCircle;
import com.project.ui.editor.ds.MyActor;
import com.project.ui.editor.ds.MyActorTweenAccessor;
import com.project.ui.editor.ds.MyGroup;
import com.project.ui.editor.ds.MyLabel;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class GameScreen implements Screen, MyTouchListener {

    public static final String TAG = "GameScreen";

    /**
     * Iteration counts passed to each world.step in update.
     */
    private static final int VELOCITY_ITERATIONS = 5, POSITION_ITERATIONS = 5;

    private final boolean debug = false;

    private GdxGameHandler handler;

    //taking UI components
    MyGroup rootLayout;
    private MyActor bg;
    MyLabel scoreTextActor;
    private MyActor tapBall;
    private MyActor pauseButton, hand;
    private MyActor textBg;

    //box2d
    private World world;
    PhysicsCircle box2dTapBall;

    //game related
    public int currentGameState = GAME_STARTED;
    /**
     * State values read and changed only by onBackPressed.
     */
    public final static int GAME_STARTED = 1, GAME_WON = 2, GAME_PAUSE = 3, GAME_RESET = 4, GAME_HINT = 5;
    private ArrayList < BlockGroup > blocksGroupsList = new ArrayList < BlockGroup >();
    ArrayList < Integer > blockGroupTypesList = new ArrayList < Integer >();
    int blockTypeCounter = 0;
    public static final float THRESHOLD_DISTANCE = 20.0f;
    private int currentScore = 0;
    /**
     * Spacing between block groups, a quarter of the screen height (480 px on a 1920 px tall
     * screen). It sets the block manager's spacing, the first group's offset and the tap jump
     * height.
     */
    float gapBetweenBlocks = Gdx.graphics.getHeight() * 0.25f;
    public boolean gamePaused = false;

    private ArrayList<MyActor> extraActorsList = new ArrayList<MyActor>();

    private boolean gameOver = false;

    //lowest position of the tap ball while the hand hint is visible
    float lowerLimitOfTapBallInMeters;

    //Textures
    private TextureRegion selectedBallTexture;

    private Color COLOR_GROUP_8 = Color.valueOf("ffff01"), COLOR_GROUP_9 = Color.valueOf("ab43ed"),
            COLOR_GROUP_10 = Color.valueOf("ff4ba5"), COLOR_GROUP_11 = Color.valueOf("00cc65");
    /**
     * Pause button listener. Scene2d fires it on the button before the event bubbles to
     * rootLayout, so touchDown sets gamePaused before rootListener can make the ball jump.
     */
    ClickListener listener = new ClickListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            if(!gameOver) pausePopUp.show();
            super.clicked(event, x, y);
        };

        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            super.touchDown(event, x, y, pointer, button);
            gamePaused = true;
            // Freezes the ball in place while paused. The next root tap makes it dynamic again.
            box2dTapBall.body.setType(BodyDef.BodyType.StaticBody);
            MyActor ac = (MyActor)event.getListenerActor();
            ac.setRegion(handler.texHandler.gamescreenTH.getTR(GameScreenTH.ID_PAUSE_PRESSED));
            return true;
        };

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            super.touchUp(event, x, y, pointer, button);
            MyActor ac = (MyActor)event.getListenerActor();
            ac.setRegion(handler.texHandler.gamescreenTH.getTR(GameScreenTH.ID_PAUSE_NORMAL));
            // Released off the button: no click and no popup, so the game goes on.
            if(!isOver(ac, x, y)) gamePaused = false;
        };
    };

    /**
     * Nanosecond time of the previous tap, starting at construction time, used to detect quick
     * double taps.
     */
    long lastTime = System.nanoTime();
    /**
     * Handles every touch on the game area. Each tap releases a ball frozen by pause or by the
     * hint clamp and replaces its velocity with an upward one.
     */
    ClickListener rootListener= new ClickListener(){
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            if(gamePaused){
                return true;
            }
            box2dTapBall.body.setType(BodyDef.BodyType.DynamicBody);
            //jump velocity for a sixth of the gap between blocks, with gravity of -10
            float time = 0.1f, //seconds
                    velocityInYDir = (gapBetweenBlocks*GdxGameHandler.PX_TO_M/6.0f-(-5.0f)*time*time)/time;


            long now = System.nanoTime();
            float timeInSeconds = (now-lastTime)/1E09f;
            // Read again instead of reusing now, so the stored time is taken slightly later than
            // the one measured.
            lastTime = System.nanoTime();
            //quick successive taps give a stronger jump
            if(timeInSeconds<0.2f){
                velocityInYDir*=1.2f;
                handler.log(TAG,"Inside touchDown time gap "+timeInSeconds+" seconds");
            }
            // The x velocity is set to zero on every jump, so the ball only moves vertically.
            box2dTapBall.body.setLinearVelocity(0, velocityInYDir);
            handler.gdxSoundManager.play("sound/jump.mp3");
            return super.touchDown(event, x, y, pointer, button);
        }
    };

    /**
     * Scratch shapes reused by the collision checks each frame instead of allocated. pos holds the
     * ball's stage center for both collision methods.
     */
    Rectangle rectangle = new Rectangle();
    Circle tapCircle = new Circle(), actorCircle = new Circle();
    Vector2 pos = new Vector2(), stagePos = new Vector2();
    Vector2 local = new Vector2(0.0f,0.0f);

    /**
     * Order matters: initUI must create rootLayout before its listener is added and before
     * ShakeCamera receives it.
     */
    public GameScreen(GdxGameHandler handler){
        this.handler = handler;

        initWorld();
        shapeRenderer = new ShapeRenderer();
        box2DDebugRenderer = new Box2DDebugRenderer();

        particleManager = new MyParticleManager(100, 4f, 8f);

        initUI();

        rootLayout.addListener(rootListener);
        rootLayout.setVisible(false);

        blockGroupManager = new BlockGroupManager(gapBetweenBlocks, handler);
        gameDifficultyManager = new GameDifficultyManager();

        float shakeIntensity = 0.01f * Gdx.graphics.getWidth();
        // The shake strength scales with screen width: 0.7 * 1% of 1080 px is about 7.6 px.
        shakeCamera = new ShakeCamera(rootLayout, 0.7f * shakeIntensity);
        pausePopUp = new PausePopUp(handler);
    }

    /**
     * rootLayout and bg are separate stage actors. bg is added last, and makeUIVisible sends it to
     * the back.
     */
    private void initUI() {
        //initial phase for ui
        rootLayout = new MyGroup(Gdx.graphics.getWidth()/2, Gdx.graphics.getHeight()/2, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        handler.stage.addActor(rootLayout);

        //backGround
        bg = new MyActor(Gdx.graphics.getWidth()/2, Gdx.graphics.getHeight()/2, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        bg.setVisible(false);
        bg.texId = GameScreenTH.ID_WHITE;
        handler.stage.addActor(bg);

        //score text at the top left
        float sizeVal = Gdx.graphics.getWidth()*0.15f;
        scoreTextActor = new MyLabel("1234", 0, 0, sizeVal, sizeVal,
                new Label.LabelStyle(handler.font, Color.WHITE));
        scoreTextActor.initToDrawInAspectRatio();
        // Centers the label 0.6 label sizes in from the left and top edges. On a 1080 px wide
        // screen, sizeVal is 162, so that is 97.2 px.
        scoreTextActor.setCenterPos(sizeVal*0.6f, Gdx.graphics.getHeight()-sizeVal*0.6f);
        scoreTextActor.setText(""+currentScore);
        scoreTextActor.setAlignment(Align.center);
        rootLayout.addActor(scoreTextActor);

        Vector2 pos = scoreTextActor.getCenterPos();
        textBg = new MyActor(pos.x,
                pos.y, sizeVal, sizeVal);
        textBg.texId = GameScreenTH.ID_POINTS_BG;
        // Added after the label, so it starts above it. update brings the label back to the front
        // each frame.
        rootLayout.addActor(textBg);

        //pause button at the top right
        pos.x = Gdx.graphics.getWidth()-sizeVal*0.6f;
        pauseButton = new MyActor(pos.x,
                pos.y, sizeVal, sizeVal);
        pauseButton.texId = GameScreenTH.ID_PAUSE_NORMAL;
        pauseButton.addListener(listener);
        rootLayout.addActor(pauseButton);

        createExtraActors();
    }

    /**
     * The logo goes in at index 0 and the hand at index 1. makeUIVisible depends on that order to
     * reposition them.
     */
    private void createExtraActors() {
        //logo
        MyActor logo = new MyActor(Gdx.graphics.getWidth()/2, Gdx.graphics.getHeight()/2, Gdx.graphics.getWidth()/2, 0);
        logo.setSizeWithRespectToWidth(handler.texHandler.gamescreenTH.getTI(GameScreenTH.ID_LOGO));
        logo.texId = GameScreenTH.ID_LOGO;
        rootLayout.addActor(logo);
        extraActorsList.add(logo);
        //hand
        float sizeVal = Gdx.graphics.getHeight()*0.10f;
        hand = new MyActor(Gdx.graphics.getWidth()/2, sizeVal, 0, sizeVal);
        hand.setSizeWithRespectToHeight(handler.texHandler.gamescreenTH.getTI(GameScreenTH.ID_HAND));
        hand.texId = GameScreenTH.ID_HAND;
        rootLayout.addActor(hand);
        extraActorsList.add(hand);
    }
    BlockGroupManager blockGroupManager;
    /**
     * Needs tapBall to exist already. The first group sits gapBetweenBlocks above screen
     * mid-width, and its color changer is detached and given the ball's current group number. The
     * ball then takes the manager's currentGroupNo. Three more groups follow, so a round starts
     * with four groups.
     */
    private void createInitialBlocks() {
        //first block
        BlockGroupData data = gameDifficultyManager.getBlockGroupData();
        BlockGroup firstGrp = blockGroupManager.getBlockGroup(data.blockType,
                rootLayout,
                Gdx.graphics.getWidth()/2+gapBetweenBlocks, data);
        firstGrp.colorChanger.remove();
        firstGrp.colorChanger.setUserObject((Integer)tapBall.getUserObject());
        tapBall.setUserObject(blockGroupManager.currentGroupNo);
        blocksGroupsList.add(firstGrp);

        createNextBlock();
        createNextBlock();
        createNextBlock();
    }

    /**
     * Stacks a new group on the top edge of the last group in the list, so the list must not be
     * empty.
     */
    public void createNextBlock() {
        BlockGroupData data = gameDifficultyManager.getBlockGroupData();
        BlockGroup blockGroup = blocksGroupsList.get(blocksGroupsList.size()-1);
        BlockGroup nextGrp = blockGroupManager.getBlockGroup(data.blockType, rootLayout, blockGroup.topYPositionOfGroup, data);
        blocksGroupsList.add(nextGrp);
    }

    private void initWorld(){
        // Gravity is 10 m/s^2 downward, and the second argument turns off body sleeping.
        world = new World(new Vector2(0, -10), false);
    }

    @Override
    public void show() {
        //load gamescreenTH texture here
        handler.texHandler.gamescreenTH.load();
        // The textures must be loaded before initGame, because applyTexture and the actor setup
        // read gamescreenTH.
        initGame();
    }

    /**
     * The order here is required. Old bodies and blocks are removed first. makeUIVisible puts the
     * hand back before createTapBall reads hand.getTop. createTapBall sets the ball's group before
     * createInitialBlocks copies it.
     */
    private void initGame() {
        gameOver = false;
        gamePaused = false;
        //reset all values
        removeUIObjectsFromScreen();
        rootLayout.applyTexture(handler.texHandler.gamescreenTH.textureRegionList);

        shakeCamera.reset();

        //game reset
        gameDifficultyManager.resetValues();
        currentScore = 0;
        scoreTextActor.setText(""+currentScore);

        makeUIVisible();

        createTapBall();
        createInitialBlocks();

        setBackgroundImage();

        particleManager.clear();
        int noOfGames = handler.gdxSharedPreferences.getNoOfGames();
        // Counts every round started, including each restart after game over.
        handler.gdxSharedPreferences.setNoOfGames(++noOfGames);
    }

    private void makeUIVisible() {
        rootLayout.setVisible(true);
        bg.setVisible(true);

        bg.toBack();
        //extra actors visibility
        MyActor myActor = extraActorsList.get(0);
        myActor.setCenterPos(Gdx.graphics.getWidth()/2, Gdx.graphics.getHeight()/2);
        myActor = extraActorsList.get(1);
        myActor.setCenterPos(Gdx.graphics.getWidth()/2, myActor.getHeight());
        for(MyActor ac: extraActorsList) ac.setVisible(true);
    }

    /**
     * On the first show, tapBall and box2dTapBall are still null, which is why both are checked.
     */
    private void removeUIObjectsFromScreen() {
        if(tapBall!=null)tapBall.remove();
        if(box2dTapBall!=null) world.destroyBody(box2dTapBall.body);
        for(BlockGroup blockGroup: blocksGroupsList){
            for(Block b: blockGroup.blocksList) b.remove();
            for(Block b: blockGroup.starsList) b.remove();
            blockGroup.colorChanger.remove();
        }
        blocksGroupsList.clear();
    }

    private void setBackgroundImage() {
        GameScreenTH gamescreenTH = handler.texHandler.gamescreenTH;
        Helper.setBG(bg, gamescreenTH.getTR(GameScreenTH.ID_BACKGROUND_1),
                gamescreenTH.getTR(GameScreenTH.ID_WHITE), handler);
    }

    /**
     * The body starts static, so the ball sits on the hint until the first tap. Its rest height is
     * the hand's top in meters plus one ball diameter, and it is kept as the floor used while the
     * hint is shown.
     */
    private void createTapBall(){
        Vector2 pos = new Vector2(handler.worldWidth/2.0f, 1);
        TextureRegion textureRegion = handler.texHandler.gamescreenTH.getTR(GameScreenTH.ID_CIRCLE_LARGE);
        box2dTapBall = new PhysicsCircle(BodyDef.BodyType.StaticBody, pos, 0.16f, textureRegion, world);
        pos.y = hand.getTop()*GdxGameHandler.PX_TO_M + box2dTapBall.twiceRadius;
        lowerLimitOfTapBallInMeters = pos.y;
        box2dTapBall.body.setTransform(pos, 0);
        box2dTapBall.body.setFixedRotation(false);

        float sizeVal = box2dTapBall.twiceRadius*GdxGameHandler.M_TO_PX;
        if(tapBall!=null) tapBall.remove();

        //tap ball
        String selectedBallNo = "ball_"+handler.gdxSharedPreferences.getSelectedBallNo()+".png";
        String imageFileName = "imgs/balls/"+selectedBallNo;
        // A new texture is loaded for each round from the saved ball choice. hide disposes it.
        selectedBallTexture = new TextureRegion(new Texture(Gdx.files.internal(imageFileName)));
        tapBall = new TapBall(Gdx.graphics.getWidth()/2, 0, sizeVal, sizeVal);
        tapBall.setUserObject(blockGroupManager.currentGroupNo);
        tapBall.setTouchable(Touchable.disabled);
        tapBall.setRegion(selectedBallTexture);
        rootLayout.addActor(tapBall);

        // Spins the ball one full turn every 4 seconds, without end, until hide kills all tweens.
        applyRotationAnimation(tapBall, 4, 360);

        copyBox2dProperties();
    }

    /**
     * Converts the body position from meters to pixels and centers the actor there. This keeps the
     * view in step with physics after each step or teleport.
     */
    private void copyBox2dProperties() {
        Vector2 pos = box2dTapBall.body.getPosition();
        pos = pos.scl(GdxGameHandler.M_TO_PX);
        tapBall.setCenterPos(pos.x, pos.y);
    }

    private ShakeCamera shakeCamera;
    ShapeRenderer shapeRenderer;
    Box2DDebugRenderer box2DDebugRenderer;
    MyParticleManager particleManager;
    private GameDifficultyManager gameDifficultyManager;

    @Override
    public void render(float delta) {
        update(delta);
        draw(delta);
    }

    private void update(float delta) {
        // Keeps the pause button above block actors added to rootLayout later.
        pauseButton.toFront();
        particleManager.update(delta);
        shakeCamera.update(delta);
        // After game over, particles and the shake run on while physics and collisions stop.
        if(gameOver) return;

        if(!gamePaused){
            checkForLowerLimitOfTapBall();
            // A ball that fell off the bottom ends this frame too.
            if(gameOver) return;
            synchronized(world){
                world.step(delta, VELOCITY_ITERATIONS, POSITION_ITERATIONS);
            }
            handleTextureRegionOfTapBall();
            copyBox2dProperties();
            handleLevelBodiesMovement(delta);

            checkStarAndColorChangerCollision();
            checkBlockCollision();

            // While the ball falls or stands still, its downward speed grows by 5% each frame on
            // top of gravity. For example, -2 m/s becomes -2.1 m/s. This also zeroes any x
            // velocity.
            if(box2dTapBall.body.getLinearVelocity().y <= 0){
                box2dTapBall.body.setLinearVelocity(0,
                        box2dTapBall.body.getLinearVelocity().y*1.05f);
            }

            BlockGroup blockGroup;
            for(int i=0; i<blocksGroupsList.size(); i++){
                blockGroup = blocksGroupsList.get(i);
                // Groups of type MISCELLANEOUS_CIRCLE_WITH_FOUR_LINES are moved here instead of
                // through their own update.
                if(blockGroup.blockGroupType == BlockGroup.MISCELLANEOUS_CIRCLE_WITH_FOUR_LINES){
                    handle_MISCELLANEOUS_CIRCLE_WITH_FOUR_LINES_update(blockGroup, delta);
                }
                else blockGroup.update(delta);
            }
        }

        textBg.toFront();
        scoreTextActor.toFront();
    }

    /**
     * While the hand hint is visible, the ball cannot fall below its start height and is frozen
     * there, so missed taps do not end the game.
     */
    private void checkForLowerLimitOfTapBall() {
        Vector2 ballPos = box2dTapBall.body.getPosition();
        if(hand.isVisible() && ballPos.y < lowerLimitOfTapBallInMeters){
            ballPos.y = lowerLimitOfTapBallInMeters;
            box2dTapBall.body.setTransform(ballPos.x, lowerLimitOfTapBallInMeters, 0);
            box2dTapBall.body.setType(BodyDef.BodyType.StaticBody);
        }

        // ballPos was already clamped above when the hint is visible, so the game can only end
        // this way after the hand has scrolled off. gameOver makes update return at once, and
        // early from the next frame on.
        if(ballPos.y < 0){
            tapBall.setCenterPos(Gdx.graphics.getWidth()/2, tapBall.getHeight());
            handleGameOver();
        }
    }

    /**
     * Sets gameOver, so update stops physics and collisions from the next call on while particles
     * and the shake keep running.
     */
    private void handleGameOver() {
        handler.gdxSoundManager.play("sound/crash.mp3");
        gameOver = true;
        //hide tap ball
        tapBall.setVisible(false);
        int noOfParticles = 15;
        handleGameOverAnimation(8, noOfParticles);
        handleGameOverAnimation(9, noOfParticles);
        handleGameOverAnimation(10, noOfParticles);
        // Four bursts of 15 particles, one in each group color 8 to 11, make 60 particles at the
        // ball's last position.
        handleGameOverAnimation(11, noOfParticles);

        // After a delay of 2, this hides this screen and switches to the game-over screen. The
        // final score is passed for both arguments.
        handler.timerManager.scheduleTask(new Runnable(){
            public void run() {
                hide();
                handler.gameOverScreen.setScoreAndStars(currentScore, currentScore);
                handler.setCurrentScreen(GdxGameHandler.GAMEOVER_SCREEN);
                handler.gameOverScreen.checkForAd();
            }
        }, 2);

        // Restarts the shake camera's elapsed time, as a star pickup also does.
        shakeCamera.elapsedTime = 0;
    }

    //keeps the blocks of the group on the border of its first (circle) block
    private void handle_MISCELLANEOUS_CIRCLE_WITH_FOUR_LINES_update(BlockGroup blockGroup, float delta) {
        // Block 0 is the circle the others follow. It is moved to the front, and the detached
        // blocks are skipped.
        Block block = blockGroup.blocksList.get(0);
        Vector2 position = block.getCenterPos();
        float radius = block.getWidth()/2;
        block.toFront();
        for(int i = 1, n = blockGroup.blocksList.size; i<n; i++){
            block = blockGroup.blocksList.get(i);
            if(!block.hasParent()) continue;
            blockGroupManager.helper.setPositionOnBorderOfCircle(block, delta, position, radius);
        }
    }

    /**
     * Particles are drawn in their own batch pass after the stage, so they appear above every
     * actor.
     */
    private void draw(float delta) {
        handler.stage.draw();
        handler.batch.setProjectionMatrix(handler.camera.combined);
        handler.batch.begin();
        particleManager.draw(handler.batch);
        handler.batch.end();
    }

    /**
     * Tints the ball every frame from its group number, which color changers replace.
     */
    private void handleTextureRegionOfTapBall() {
        int groupNo = (Integer)tapBall.getUserObject();
        tapBall.setColor(getColor(groupNo));
    }

    /**
     * Maps group numbers 8 to 11 to fixed colors. Any other number is logged and gives null.
     */
    private Color getColor(int groupNo) {
        LinkedHashMap<Integer, TextureRegion> linkedHashMap = handler.texHandler.gamescreenTH.textureRegionList;
        Color color;
        switch(groupNo){
            case 8:
                color =  COLOR_GROUP_8;
                break;
            case 9:
                color =  COLOR_GROUP_9;
                break;
            case 10:
                color = COLOR_GROUP_10;
                break;
            case 11:
                color = COLOR_GROUP_11;
                break;
            default:
                handler.log("Oppppsss ", groupNo +"");
                color = null;
        }
        return color;
    }

    /**
     * Scrolls only while the ball rises. Once it passes half the world height, the ball is moved
     * back to the middle, and everything else moves down by the overshoot in pixels. For example,
     * with a 16 m world, a ball at 8.5 m goes back to 8 m, and the groups move down by 0.5 m times
     * M_TO_PX. Hint actors are hidden once their top is below 0, which also ends the hint clamp.
     */
    private void handleLevelBodiesMovement(float delta) {
        float currentYPos = box2dTapBall.body.getPosition().y;
        if(box2dTapBall.body.getLinearVelocity().y > 0){
            if(currentYPos > handler.worldHeight/2.0f){
                float changeInPositioninPixel = (currentYPos-handler.worldHeight/2.0f)*GdxGameHandler.M_TO_PX;
                box2dTapBall.body.setTransform(new Vector2(handler.worldWidth/2.0f, handler.worldHeight/2.0f), 0);
                for(BlockGroup blockGroup: blocksGroupsList) blockGroup.setNewYPositionToAllBlocks(-changeInPositioninPixel);
                for(MyActor ac: extraActorsList){
                    if(ac.isVisible()){
                        Vector2 pos = ac.getCenterPos();
                        pos.y-=changeInPositioninPixel;
                        ac.setCenterPos(pos.x, pos.y);
                        if(ac.getTop()<0) ac.setVisible(false);
                    }

                }
            }
            // Runs on every rising frame, even without a scroll.
            checkForNewBlockCreation();
        }
    }

    /**
     * Only the lowest group is checked, and once its top is below the screen it is destroyed and
     * replaced by one new group at the top. This keeps the list at four groups and removes at most
     * one per frame.
     */
    private void checkForNewBlockCreation() {
        BlockGroup blockGroup = blocksGroupsList.get(0);
        boolean needToRemoveBlock = blockGroup.topYPositionOfGroup<0;
        if(needToRemoveBlock){
                blocksGroupsList.get(0).destroy(handler.tweenManager);
                blocksGroupsList.remove(0);

                handler.log(TAG,"Block removed current rootlayout size "+rootLayout.getChildren().size+
            			" blocksGroupsList size "+blocksGroupsList.size());

                createNextBlock();
        }
    }

    private void testingStage(){
    }



    /**
     * handleBlockCollision returns i unchanged, or Integer.MAX_VALUE-1 after a game over.
     * Assigning that value to i and j ends both loops.
     */
    private void checkBlockCollision() {
        Block block;
        pos.set(tapBall.getCenterPos());
        tapCircle.set(pos.x, pos.y, tapBall.getWidth()/2);
        for(int i=0, n=blocksGroupsList.size(); i<n; i++){
            BlockGroup blockGroup = blocksGroupsList.get(i);
            for(int j=0, k = blockGroup.blocksList.size; j<k; j++){
                block = blockGroup.blocksList.get(j);
                if(!block.hasParent()) continue;

                // MAX_VALUE-1 is used rather than MAX_VALUE because the loop's ++ then reaches
                // MAX_VALUE, which fails the bound instead of wrapping to a negative index.
                if((i=handleBlockCollision(block, i))==Integer.MAX_VALUE-1) j=i;
            }
        }
    }

    /**
     * Stars and color changers are tested as axis-aligned rectangles against the ball's circle.
     */
    private void checkStarAndColorChangerCollision() {
        Block star;
        pos.set(tapBall.getCenterPos());
        tapCircle.set(pos.x, pos.y, tapBall.getWidth()/2);
        for(int i=0, n=blocksGroupsList.size(); i<n; i++){
            tapCircle.set(pos.x, pos.y, tapBall.getWidth()/2);
            BlockGroup blockGroup = blocksGroupsList.get(i);
            for(int j=0, k = blockGroup.starsList.size; j<k; j++){
                star = blockGroup.starsList.get(j);

                rectangle.set(star.getX(), star.getY(), star.getWidth(), star.getHeight());
                if(Intersector.overlaps(tapCircle, rectangle)){
                    // One point per star. Setting i and j to MAX_VALUE-1 ends both loops after
                    // this group, so at most one star is taken per frame. This group's color
                    // changer is still checked below.
                    scoreTextActor.setText(""+ ++currentScore);
                    blockGroup.starsList.removeIndex(j);
                    j=Integer.MAX_VALUE-1;
                    i=j;
                    starParticleAnimation(star.getCenterPos());
                    star.remove();
                    handler.gdxSoundManager.play("sound/touch_star.mp3");
                }
            }

            Block colorChanger = blockGroup.colorChanger;
            rectangle.set(colorChanger.getX(), colorChanger.getY(), colorChanger.getWidth(), colorChanger.getHeight());
            // Only a color changer that is still attached can be hit. The ball takes its group
            // number, and the scan stops after this group.
            if(colorChanger.hasParent() && Intersector.overlaps(tapCircle, rectangle)){
                colorChanger.remove();
                tapBall.setUserObject(colorChanger.getUserObject());
                i=Integer.MAX_VALUE-1;

                handler.gdxSoundManager.play("sound/change_color.mp3");
            }
        }
    }

    /**
     * Returns i unchanged when nothing ends the game, or Integer.MAX_VALUE-1 after handleGameOver.
     */
    private int handleBlockCollision(Block block, int i){
        float rotation = block.getRotation();
        // The rotation is cleared for a moment so localToStageCoordinates gives the block's
        // unrotated stage origin for the bounding rectangle, and then it is restored.
        block.setRotation(0);
        Vector2 localToStageCoordinates = block.localToStageCoordinates(local.set(0,0));
        block.setRotation(rotation);
        if(localToStageCoordinates.x!=block.getX()){
        }
        rectangle.set(localToStageCoordinates.x, localToStageCoordinates.y, block.getWidth(), block.getHeight());
        // MISCELLANEOUS_LINE_1 blocks are searched child by child even when their own rectangle
        // misses the ball.
        if(!Intersector.overlaps(tapCircle, rectangle) && block.blockType!=Block.MISCELLANEOUS_LINE_1) return i;

        SnapshotArray<Actor> children = block.getChildren();
        // Nested Blocks are searched recursively with this same check. Other children are treated
        // as circles of half their width. Their centers are mapped through the rotated parent, so
        // they follow the spin.
        for(int j=0, k = children.size; j<k; j++){
            tapCircle.set(pos.x, pos.y, tapBall.getWidth()/2);
            Actor actor = children.get(j);
            if(actor instanceof Block){
                if(	(i=handleBlockCollision((Block)actor, i))==Integer.MAX_VALUE-1){
                    return i;
                }
            }
            else{
                MyActor ac = (MyActor)actor;
                stagePos.set(block.localToStageCoordinates(ac.getCenterPos()));
                actorCircle.set(stagePos.x, stagePos.y, ac.getWidth()/2);
                if (tapCircle.overlaps(actorCircle)) {

                    int tapBallGroupNo = (Integer) tapBall.getUserObject();
                    int groupNo = (Integer) ac.getUserObject();
                    // Touching a part of the same group number lets the ball pass. Any other
                    // number ends the game.
                    if(tapBallGroupNo!=groupNo){
                        handleGameOver();
                        return  Integer.MAX_VALUE-1;
                    }
                }
            }
        }
        return i;
    }

    /**
     * Converts the ball's center and width to meters. The particles use half the ball's width for
     * both dimensions and fall with gravity -10.
     */
    private void handleGameOverAnimation(int blockGroupNO, int noOfParticles) {
        Vector2 pos = new Vector2(tapBall.getCenterPos());
        pos.x*=GdxGameHandler.PX_TO_M;
        pos.y*=GdxGameHandler.PX_TO_M;
        float size = tapBall.getWidth()*GdxGameHandler.PX_TO_M;
        TextureRegion particleRegion = handler.texHandler.gamescreenTH.getTR(GameScreenTH.ID_WHITE_CIRCLE);
        particleManager.add(pos.x, pos.y, noOfParticles, size/2, size/2, true,
                particleRegion, new Vector2(0, -10), getColor(blockGroupNO));
    }

    /**
     * Scales the given vector in place from pixels to meters, so the caller's vector is changed.
     */
    private void starParticleAnimation(Vector2 pos) {
        shakeCamera.elapsedTime = 0;
        pos.x*=GdxGameHandler.PX_TO_M;
        pos.y*=GdxGameHandler.PX_TO_M;
        int noOfParticles = 10;
        // Star particles are 0.8 of the ball's width and fall under a gentler gravity of -3.
        float size = tapBall.getWidth()*GdxGameHandler.PX_TO_M*0.8f;
        TextureRegion particleRegion = handler.texHandler.gamescreenTH.getTR(GameScreenTH.ID_WHITE_STAR);
        particleManager.add(pos.x, pos.y, noOfParticles, size, size, true,
                particleRegion, new Vector2(0, -3), Color.WHITE);
    }

    private PausePopUp pausePopUp;

    @Override
    public void touchDown(float x, float y) {
    }

    @Override
    public void touchUp(float x, float y) {
    }

    @Override
    public void touchMove(float x, float y) {
    }

    /**
     * repeat(-1, 0) loops forever with no delay between cycles, and the linear ease keeps the spin
     * speed constant.
     */
    private void applyRotationAnimation(Actor actor, float duration, float rotation){
        Tween.to(actor, MyActorTweenAccessor.ROTATION, duration)
                .target(rotation)
                .repeat(-1, 0)
                .ease(Linear.INOUT)
                .start(handler.tweenManager);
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
     * killAll stops every tween on the shared manager, including the ball's spin. The ball texture
     * is disposed here because createTapBall loads a new one each round.
     */
    @Override
    public void hide() {
        handler.tweenManager.killAll();
        bg.setVisible(false);
        rootLayout.setVisible(false);
        selectedBallTexture.getTexture().dispose();
    }

    @Override
    public void dispose() {
        world.dispose();
        shapeRenderer.dispose();
        box2DDebugRenderer.dispose();
    }

    /**
     * STARTED goes to PAUSE. RESET and HINT go back to STARTED. WON and PAUSE stay as they are.
     */
    public void onBackPressed() {
        switch(currentGameState){

            case GAME_STARTED:
                currentGameState = GAME_PAUSE;
                break;
            case GAME_RESET: currentGameState = GAME_STARTED;
                break;
            case GAME_HINT:
                currentGameState = GAME_STARTED;
                break;
        }
    }

    private void drawCircle(float delta){
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        int requiredDotCircles = 24;
        float dotCircleRadius = 10;
        float x = Gdx.graphics.getWidth()/2;
        float y = Gdx.graphics.getHeight()/2;
        //circumference divided by 2*pi, with pi taken as 22/7
        float radius = requiredDotCircles*dotCircleRadius*2/6.285714f;
        // Integer division: 360/24 gives 15 degrees between dots.
        float angleGAp = 360/requiredDotCircles;
        float start = 0;

        Color[] colors = new Color[] { Color.YELLOW, Color.PINK, Color.SKY, Color.PURPLE };

        for(int i=0; i<requiredDotCircles; i++){
            // Places each dot on a circle of radius about 76.4 px (24 * 10 * 2 / 6.285714) around
            // the screen center.
            float cX = (float) (Math.cos(Math.toRadians(start)) * radius) + x;
            float cY = (float) (Math.sin(Math.toRadians(start)) * radius) + y;
            shapeRenderer.circle(cX, cY, dotCircleRadius);
            start+=angleGAp;
            if(i<6) shapeRenderer.setColor(Color.YELLOW);
            else if(i<12) shapeRenderer.setColor(Color.PINK);
            else if(i<18) shapeRenderer.setColor(Color.SKY);
            else if(i<24) shapeRenderer.setColor(Color.PURPLE);

        }

        shapeRenderer.end();
    }
}
