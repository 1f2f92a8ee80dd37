/*
 * Builds and runs the ball shop screen, a scrollable grid of 60 ball blocks where each block is
 * shown as locked with a star price, unlocked, or selected. The constructor loads the XML layouts,
 * places the top bar, measures the space left for the grid, and clones the row block into 20 rows
 * of 3. show() loads the textures, then redraws every block from the saved preferences. A single
 * click listener handles the back button and the blocks: a locked ball is bought with stars, and
 * an unlocked ball becomes the selected one. hide() frees the shop textures and every ball texture
 * that was loaded while the screen was shown.
 */
package com.zalnerex.colors.swap.game.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.SnapshotArray;
import com.zalnerex.colors.swap.game.core.db.GdxSharedPreferences;
import com.zalnerex.colors.swap.game.core.helper.AchievementConstants;
import com.zalnerex.colors.swap.game.core.helper.Helper;
import com.zalnerex.colors.swap.game.core.popup.NotEnoughCoinsPopUp;
import com.zalnerex.colors.swap.game.core.texture.ShopScreenTH;
import com.project.framework.platform.support.ActionConstants;
import com.project.framework.platform.support.PlatformListener;
import com.project.ui.editor.ds.MyActor;
import com.project.ui.editor.ds.MyGroup;
import com.project.ui.editor.ds.MyLabel;
import com.project.ui.editor.ds.UILoader;

import java.util.ArrayList;

public class ShopScreen implements Screen {
    private static final String TAG = "ShopScreen";
    public static final int ID_BACK = 5;
    public static final int ID_BALL_CLICK = 3;
    public static final int ID_LEVEL_NO = 6;
    /**
     * Prices are ballNo times this value, and the same product is shown on each block's label.
     */
    private static final int ID_STAR_GROUP = 25;
    private static final int STARS_MULTIPLIER = 10;
    /**
     * Holds every ball texture made by getTR so that hide() can dispose them.
     */
    private ArrayList<TextureRegion> textureRegionArrayList = new ArrayList<>();
    /**
     * Stage y of the unlocked-count label, read in the constructor and used as the scroll pane's
     * height limit.
     */
    float yPos;
    UILoader uiLoader;
    String filename = "xml/shopscreen.xml";
    public int backPressScreenId = 0;
    public int currentState;

    private GdxGameHandler handler;
    private MyGroup groupLayout;
    private MyGroup rowBlockGroup;
    private MyGroup blockParentGroup;
    private ScrollPane scrollPane;
    private MyGroup selectedBallGroup;
    private int runningLevelNo;
    private MyLabel totalBallUnlockedLabel;
    private NotEnoughCoinsPopUp notEnoughCoinsPopUp;

    /**
     * clickListener and totalBalls are field initializers, so they are set before this body runs,
     * even though they are declared further down. yPos is read after setPosOfTopBar and before
     * loadRowBlockUI, because the grid height depends on it.
     */
    public ShopScreen(GdxGameHandler handler) {
        this.handler = handler;
        loadUI();
        setPosOfTopBar();
        initClickListeners();
        totalBallUnlockedLabel = (MyLabel) uiLoader.actorList.get(9);
        yPos = totalBallUnlockedLabel.localToStageCoordinates(new Vector2(0, 0)).y;
        loadRowBlockUI();
        // Ball 1 is unlocked on every construction, so at least one ball can be selected.
        unlockFirstBall();
        notEnoughCoinsPopUp = new NotEnoughCoinsPopUp(handler);
    }

    private void unlockFirstBall() {
        GdxSharedPreferences sh = GdxSharedPreferences.getInstance();
        int ballNo = 1;
        sh.unLockBall(ballNo);
    }

    private void loadRowBlockUI() {
        rowBlockGroup = (MyGroup) new UILoader(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), handler.font, handler.texHandler.shopScreenTH.textureInfoList).getGroupLayout("xml/row_shopscreen.xml");
        //done loading
        createLevelListUI(rowBlockGroup);
    }

    private void createLevelListUI(MyGroup rowBlockGroup) {
        int noOfBlocksPerRow = 3;
        // With 3 blocks per row, the 20 rows give 60 blocks, which matches totalBalls.
        int noOfRows = 20;//60/3
        float noOfGaps = 4.0f;
        //find the no_of_gaps in parent group
        float xGap = (Gdx.graphics.getWidth() - rowBlockGroup.getWidth() * noOfBlocksPerRow) / noOfGaps;
        float yGap = xGap;
        float totalRowHeight = (noOfRows * rowBlockGroup.getHeight()) + (noOfRows * yGap);
        // Each row takes one block height plus one gap, and one extra block height of padding is
        // added to the content.
        totalRowHeight += rowBlockGroup.getHeight() * 1.0f;
        //scroll pane content group, width = screen width, height = totalRowHeight
        blockParentGroup = new MyGroup(Gdx.graphics.getWidth() / 2, 0, Gdx.graphics.getWidth(), totalRowHeight);
        scrollPane = new ScrollPane(blockParentGroup);
        // Only vertical scrolling is allowed.
        scrollPane.setScrollingDisabled(true, false);
        groupLayout.addActor(scrollPane);
        Vector2 pos = getLocalPosition(0, 0, scrollPane);
        // The pane stops half a block below the stage y of the unlocked-count label.
        scrollPane.setBounds(pos.x, pos.y, Gdx.graphics.getWidth(),
                yPos - rowBlockGroup.getHeight() / 2);
        // This local shadows the yPos field. Here it tracks the offset of each row from the top of
        // the content group.
        float yPos = rowBlockGroup.getHeight() / 2;
        for (int i = 0; i < noOfRows; i++) {
            MyGroup group = new MyGroup(Gdx.graphics.getWidth() / 2,
                    totalRowHeight - yPos,
                    Gdx.graphics.getWidth(), rowBlockGroup.getHeight());
            for (int j = 0; j < noOfBlocksPerRow; j++) {
                // Each block is a clone of the row template. Its ID_BALL_CLICK child shares the
                // screen's listener, and it gets its ball number later through its user object.
                MyGroup clone = rowBlockGroup.getGroupClone();
                clone.setCenterPos(j * rowBlockGroup.getWidth() + (j + 1) * xGap + rowBlockGroup.getWidth() / 2, rowBlockGroup.getHeight() / 2);
                group.addActor(clone);
                //add listeners
                clone.findActorbyId(ShopScreen.ID_BALL_CLICK).addListener(clickListener);
            }
            blockParentGroup.addActor(group);
            // The offset advances one row height plus the gap. Rows are therefore stacked downward
            // from the top, and the first row is the top one.
            yPos = yPos + rowBlockGroup.getHeight() + yGap;
        }
    }

    /**
     * The actor's own position is added to the given stage coordinates, and the sum is converted
     * into the actor's local space.
     */
    public Vector2 getLocalPosition(float stageX, float stageY, Actor ac) {
        Vector2 newVec = new Vector2(ac.getX() + stageX, ac.getY() + stageY);
        newVec = ac.stageToLocalCoordinates(newVec);
        return newVec;
    }


    /**
     * The top bar is centred horizontally and pinned so that its top edge touches the top of the
     * screen.
     */
    private void setPosOfTopBar() {
        int groupId = 3;
        MyGroup group = (MyGroup) uiLoader.actorList.get(groupId);
        float availableHeight = Gdx.graphics.getHeight();
        group.setCenterPos(Gdx.graphics.getWidth() / 2,
                availableHeight - group.getHeight() / 2);
    }

    private void initClickListeners() {
        uiLoader.actorList.get(ID_BACK).addListener(clickListener);
    }

    private ClickListener clickListener = new ClickListener() {
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            super.touchDown(event, x, y, pointer, button);
            // A null back texture means the shop textures are not loaded, for example after
            // hide(). Returning false then ignores the touch, so ClickListener does not follow up
            // with touchUp or clicked for it.
            if (handler.texHandler.shopScreenTH.getTR(ShopScreenTH.ID_BACK_NORMAL) == null) {
                return false;
            }
            //handle lock
            MyActor myActor = (MyActor) event.getListenerActor();
            handleTouchDown(myActor);
            return true;
        }

        private void handleTouchDown(MyActor myActor) {
            switch (myActor.id) {
                case ID_BACK:
                    myActor.setRegion(handler.texHandler.shopScreenTH.getTR(ShopScreenTH.ID_BACK_PRESSED));
                    break;
                case ID_BALL_CLICK:
                    // The ball number comes from the user object string that handleUIData puts on
                    // the block background.
                    int ballNo = Integer.parseInt(myActor.getUserObject().toString());
                    if (handler.gdxSharedPreferences.isBallLocked(ballNo)) {
                        // Only locked balls get pressed and released art. ID_LOCKED_BALL in
                        // touchUp is the same locked image that handleUIData uses.
                        myActor.setRegion(handler.texHandler.shopScreenTH.getTR(ShopScreenTH.ID_LOCKED_BALL_PRESSED));
                    }
                    break;
            }
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            super.touchUp(event, x, y, pointer, button);
            MyActor myActor = (MyActor) event.getListenerActor();
            handleTouchUp(myActor);
        }

        private void handleTouchUp(MyActor myActor) {
            switch (myActor.id) {
                case ID_BACK:
                    myActor.setRegion(handler.texHandler.shopScreenTH.getTR(ShopScreenTH.ID_BACK_NORMAL));
                    break;
                case ID_BALL_CLICK:
                    int ballNo = Integer.parseInt(myActor.getUserObject().toString());
                    if (handler.gdxSharedPreferences.isBallLocked(ballNo)) {
                        myActor.setRegion(handler.texHandler.shopScreenTH.getTR(ShopScreenTH.ID_LOCKED_BALL));
                    }
                    break;
            }
        }

        @Override
        public void clicked(InputEvent event, float x, float y) {
            MyActor myActor = (MyActor) event.getListenerActor();
            handleClicked(myActor);
        }

        private void handleClicked(MyActor myActor) {
            // The purchase and selection paths both need the ball number parsed here.
            int ballNo = 0;
            switch (myActor.id) {
                case ID_BALL_CLICK:
                    ballNo = Integer.parseInt(myActor.getUserObject().toString());
                    if (handler.gdxSharedPreferences.isBallLocked(ballNo)) {
                        // The price is ballNo * STARS_MULTIPLIER, as the label shows. For example,
                        // ball 5 costs 50, and an exact balance is enough.
                        int reqStars = ballNo * STARS_MULTIPLIER;
                        int totalStars = handler.gdxSharedPreferences.getTotalStars();
                        if (reqStars <= totalStars) {
                            //Update shared preferences
                            handler.gdxSharedPreferences.unLockBall(ballNo);
                            // The same total that passed the check is reduced, so the balance can
                            // drop to zero but never below it.
                            handler.gdxSharedPreferences.setTotalStars(totalStars - reqStars);
                            setTotalStarsInUI();
                            setTotalBallsUnlockedText();
                            // The selection argument is -1, which never matches a ball number, so
                            // the bought ball shows as unlocked and not as selected.
                            handleUIData((MyGroup) myActor.getParent(), ballNo, -1);

                        } else {
                            notEnoughCoinsPopUp.show();
                        }
                    } else {
                        //unlocked ball
                        //set the ball
                        int previousSelectedBall = handler.gdxSharedPreferences.getSelectedBallNo();
                        handler.gdxSharedPreferences.setSelectedBallNo(ballNo);
                        //change the previous ball selection
                        handleUIData(selectedBallGroup, previousSelectedBall, -1);
                        //change the ui for selected ball
                        handleUIData((MyGroup) myActor.getParent(), ballNo, ballNo);
                    }
                    break;
                case ID_BACK:
                    onBackPressed();
                    break;
            }
        }
    };
    private int totalBalls = 60;

    /**
     * The layout is added to the stage at once, but it stays hidden until show().
     */
    private void loadUI() {
        uiLoader = new UILoader(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), handler.font, handler.texHandler.shopScreenTH.textureInfoList);
        groupLayout = (MyGroup) uiLoader.getGroupLayout(filename);
        handler.stage.addActor(groupLayout);
        groupLayoutVisibility(false);
    }

    @Override
    public void show() {
        // Textures are loaded before anything asks for regions; setDataInLevelList and
        // handleBgChange both read regions from shopScreenTH.
        handler.texHandler.shopScreenTH.load();
        groupLayoutVisibility(true);
        uiLoader.initTextureRegions(handler.texHandler.shopScreenTH.textureRegionList);
        blockParentGroup.applyTexture(handler.texHandler.shopScreenTH.textureRegionList);
        setDataInLevelList();
        handleBgChange();
        setTotalStarsInUI();
        setTotalBallsUnlockedText();
    }

    /**
     * Balls 1 to totalBalls are counted if they are not locked, and the label shows the result as,
     * for example, "30/60".
     */
    private void setTotalBallsUnlockedText() {
        int labelId = 9;
        MyLabel totalBallsUnlockedLabel = (MyLabel) uiLoader.actorList.get(labelId);
        int count = 0;
        for (int i = 0; i < totalBalls; i++) {
            if (!handler.gdxSharedPreferences.isBallLocked(i + 1))
                count++;
        }
        totalBallsUnlockedLabel.setText(count + "/" + totalBalls);
        // From 30 unlocked balls up, the achievement action is sent each time this method runs, if
        // a platform listener exists.
        if (count >= 30) {
            PlatformListener platformListener = handler.getPlatformListener();
            if (platformListener != null) {
                platformListener.doAction(ActionConstants.UNLOCK_ACHIEVEMENT, AchievementConstants.ACHIEVEMENT_30_CHARACTERS);
            }
        }
    }

    private void setTotalStarsInUI() {
        int totalStarsId = 8;
        MyLabel starsLabel = (MyLabel) uiLoader.actorList.get(totalStarsId);
        starsLabel.setText(handler.gdxSharedPreferences.getTotalStars() + "");
    }

    private void handleBgChange() {
        int ID_BG = 2;
        MyActor layoutBG = (MyActor) uiLoader.actorList.get(ID_BG);
        ShopScreenTH shopScreenTh = handler.texHandler.shopScreenTH;
        Helper.setBG(layoutBG, shopScreenTh.getTR(ShopScreenTH.ID_BACKGROUND_1), shopScreenTh.getTR(ShopScreenTH.ID_WHITE), handler);
    }

    /**
     * Ball numbers are handed out in child order, row by row and block by block, starting at 1.
     * The first row built is the top one, so it holds balls 1 to 3.
     */
    public void setDataInLevelList() {

        int selectedBallNo = handler.gdxSharedPreferences.getSelectedBallNo();
        SnapshotArray<Actor> childList = blockParentGroup.getChildren();
        int ballNo = 1;
        for (int i = 0; i < childList.size; i++) {
            //get all the row parent here!!
            MyGroup row = (MyGroup) childList.get(i);
            //get all the children
            SnapshotArray<Actor> blocksChildList = row.getChildren();
            for (int j = 0; j < blocksChildList.size; j++) {
                MyGroup clone = (MyGroup) blocksChildList.get(j);
                handleUIData(clone, ballNo, selectedBallNo);
                ballNo++;
            }
        }
        // The pane is validated after the contents change so that its layout is recomputed.
        scrollPane.validate();
    }

    private void handleUIData(MyGroup clone, int ballNo, int selectedBallNo) {
        int backImageId = 3;
        int ballImageId = 4;
        int starImageId = 5;
        int noOfStarsLabelId = 6;
        MyActor blockBg = (MyActor) clone.findActorbyId(backImageId);
        MyActor ballImage = (MyActor) clone.findActorbyId(ballImageId);
        MyActor starImage = (MyActor) clone.findActorbyId(starImageId);
        // This string is the key that the click handlers parse back into the ball number.
        blockBg.setUserObject(ballNo + "");
        clone.findActorbyId(ballImageId).setVisible(false);
        MyLabel noOfStars = (MyLabel) clone.findActorbyId(noOfStarsLabelId);
        // The price label is always set; the lock state below decides whether it is visible.
        noOfStars.setText(ballNo * STARS_MULTIPLIER + "");
        if (handler.gdxSharedPreferences.isBallLocked(ballNo)) {
            int lockedImageId = 6;
            blockBg.setRegion(handler.texHandler.shopScreenTH.getTR(lockedImageId));
            noOfStars.setVisible(true);
            starImage.setVisible(true);
            ballImage.setVisible(false);
        } else {
            int unlockedImageId = 10;
            blockBg.setRegion(handler.texHandler.shopScreenTH.getTR(unlockedImageId));
            noOfStars.setVisible(false);
            starImage.setVisible(false);
            ballImage.setVisible(true);
            // A new ball texture is loaded on every redraw of an unlocked block and is added to
            // textureRegionArrayList.
            ballImage.setRegion(getTR(ballNo));
        }
        // The selected art is applied last, so it replaces the locked or unlocked background. This
        // block is also remembered, so the next selection can redraw it.
        if (ballNo == selectedBallNo) {
            selectedBallGroup = clone;
            int selectedImageId = 9;
            blockBg.setRegion(handler.texHandler.shopScreenTH.getTR(selectedImageId));
        }
    }


    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void render(float delta) {
        update(delta);
        present(delta);
    }

    private void present(float delta) {
        handler.stage.draw();
    }

    private void update(float delta) {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {
        groupLayoutVisibility(false);
        notEnoughCoinsPopUp.hide();
        // The shop atlas is freed here, and show() must load it again before the screen is used.
        handler.texHandler.shopScreenTH.dispose();
        for (TextureRegion tr : textureRegionArrayList) {
            tr.getTexture().dispose();
        }
        textureRegionArrayList.clear();
    }

    @Override
    public void dispose() {

    }

    public void groupLayoutVisibility(boolean bool) {
        groupLayout.setVisible(bool);
    }

    public void onBackPressed() {
        // The handler moves to backPressScreenId, which defaults to 0, and then this screen hides
        // itself.
        handler.setCurrentScreen(backPressScreenId);
        hide();
    }

    private TextureRegion getTR(int ballNo) {
        // The texture is loaded from the ball's numbered image file.
        String path = "imgs/balls/ball_" + ballNo + ".png";
        TextureRegion tr = new TextureRegion(new Texture(Gdx.files.internal(path)));
        // tracked so that hide() disposes the ball textures
        textureRegionArrayList.add(tr);
        return tr;
    }
}
