/*
 * Runs an editor for placing circles over an image. create loads textures, the font and tweening,
 * then initUI builds a stage whose central group holds one tinted circle actor per entry of an
 * x,y,radius,group string. One shared ClickListener sits on the group and on every circle; it sets
 * selectedActor, grows the Ctrl-click selection list and drags the selected actor. Key presses on
 * the stage regroup, resize, add, remove, reorder and nudge actors. Each frame, render recolors
 * the circles from their group numbers, draws the stage, then overlays selection dots and optional
 * group labels; P and D log the circles back as strings relative to the group size.
 */
package com.zalnerex.colors.swap.game.core;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.SnapshotArray;
import com.zalnerex.colors.swap.game.core.helper.Helper;
import com.zalnerex.colors.swap.game.core.texture.GameScreenTH;
import com.project.ui.editor.ds.MyActor;
import com.project.ui.editor.ds.MyActorTweenAccessor;
import com.project.ui.editor.ds.MyGroup;

import java.util.Vector;

public class CollisionEditorLauncher extends ApplicationAdapter {

    /**
     * Screen size is read once in create; resize is empty, so these values and the layout built
     * from them stay at the startup size.
     */
    private int sW, sH;

    TweenManager tweenManager;
    /**
     * The last actor touched. Dragging, the arrow keys and a plain R act on it, and only a plain R
     * clears it.
     */
    MyActor selectedActor;
    private BitmapFont bFont;

    SpriteBatch batch;
    ShapeRenderer sRenderer;
    Camera cam;
    private GameScreenTH gameScreenTH;
    private TextureRegion circleRegion;

    private Stage stage;

    private MyGroup mainImageGroup;

    /**
     * Ctrl-click selection in click order. The group-number, comma and period keys act on every
     * actor in it, and Q turns its order into the group's child order.
     */
    Vector<MyActor> multipleSelectionList = new Vector<MyActor>();

    /**
     * Toggled by S; while true, render writes each circle's group number over it.
     */
    boolean showGroupNo = false;

    /**
     * Group numbers equal the keycodes that assign them; in libGDX's Keys, 8 to 12 are the number
     * keys 1 to 5, so key 5 gives group 12.
     */
    public static final int GROUP_8 = 8;
    public static final int GROUP_9 = 9;
    public static final int GROUP_10 = 10;
    public static final int GROUP_11 = 11;

    @Override
    public void create() {
        batch = new SpriteBatch();
        sW = Gdx.graphics.getWidth();
        sH = Gdx.graphics.getHeight();
        cam = new OrthographicCamera(sW, sH);
        sRenderer = new ShapeRenderer();

        // Loading the textures
        gameScreenTH = new GameScreenTH(Pixmap.Format.RGBA8888);
        gameScreenTH.load();

        bFont = new BitmapFont(Gdx.files.internal("font/comic.fnt"));
        bFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        // Tween Engine
        tweenManager = new TweenManager();
        Tween.registerAccessor(Actor.class, new MyActorTweenAccessor());
        // Tweens driven through the registered accessor may combine up to four values each.
        Tween.setCombinedAttributesLimit(4);

        initUI();

    }

    private void initUI() {
        stage = new Stage();
        // The stage receives all input; without this, neither the click listener nor the key
        // listener would fire.
        Gdx.input.setInputProcessor(stage);

        // Added to the stage's root, so key presses reach handleKeyPress while no other actor
        // holds keyboard focus.
        stage.addListener(new ClickListener() {
            @Override
            public boolean keyDown(InputEvent event, int keycode) {
                handleKeyPress(keycode);
                return super.keyDown(event, keycode);
            }
        });

        // Background layout
        MyGroup rootLayout = new MyGroup(Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2, sW, sH);
        rootLayout.setRegion(gameScreenTH.getTR(GameScreenTH.ID_WHITE));
        stage.addActor(rootLayout);

        // At the end the MyGroup has a size synchronized with the texture region
        float w = sW * 0.85f;
        int texId = 26;
        TextureRegion region = gameScreenTH.getTR(texId);
        mainImageGroup = new MyGroup(sW / 2, sH / 2, w, 0);
        mainImageGroup.setSizeWithRespectToWidth(gameScreenTH.getTI(texId));
        mainImageGroup.setRegion(region);
        rootLayout.addActor(mainImageGroup);

        // Main image
        mainImageGroup.addListener(listener);

        // ----------------------------------create Actors------------------------------//
        String data = "0.121168844,0.49999988,0.03645,8@" +
                "0.20112316,0.49999988,0.03645,8@" +
                "0.041214533,0.56329703,0.03645,8@" +
                "0.36864647,0.56329703,0.03645,9@" +
                "0.29630688,0.49999988,0.03645,9@" +
                "0.45240813,0.49999988,0.03645,9@" +
                "0.70750046,0.56329703,0.03645,10@" +
                "0.53997713,0.49999988,0.03645,10@" +
                "0.6313535,0.49999988,0.03645,10@" +
                "0.7988768,0.49999988,0.035724644,11@" +
                "0.8826385,0.56329703,0.035724644,11@" +
                "0.96640015,0.56329703,0.035724644,11";

//        -------------------------------create actor--------------------------//
        circleRegion = new TextureRegion(
                new Texture(Gdx.files.internal("circle_128.png")));

        // The data is relative to the mainImageGroup width and height
        if (data != null) {
            // Entries are fractions of the group's size, so this must run after mainImageGroup has
            // been sized.
            addActors(data, circleRegion);
        }
    }

    /**
     * Parses entries separated by @, each one x,y,radius,group. x and the radius scale by the
     * group width and y by its height, measured from the group's origin. For example, in an 800 by
     * 400 group the entry 0.2,0.5,0.03645,8 gives center (160, 200), radius 29.16 and a 58.32-wide
     * actor in group 8. String.split drops trailing empty strings, so output that ends in @ still
     * parses, but an entry with fewer than four fields throws.
     */
    public void addActors(String data, TextureRegion circle) {
        String dataArr[] = data.split("@");
        for (int i = 0; i < dataArr.length; i++) {
            String ar[] = dataArr[i].split(",");
            float x = Float.parseFloat(ar[0]) * mainImageGroup.getWidth();
            float y = Float.parseFloat(ar[1]) * mainImageGroup.getHeight();
            float r = Float.parseFloat(ar[2]) * mainImageGroup.getWidth();
            int groupNo = Integer.parseInt(ar[3]);
            createActor(r, new Vector2(x, y), groupNo, circle);
        }
    }

    /**
     * Shared by mainImageGroup and every circle; in each callback, x and y are in the coordinates
     * of the actor this listener is attached to.
     */
    ClickListener listener = new ClickListener() {
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

            log("touchDown");
            Actor actor = event.getListenerActor();

            // Only a MyActor listener actor changes the selection. With Ctrl held, the actor is
            // added once, and nothing in this listener removes it again.
            if (actor instanceof MyActor) {

                MyActor a = (MyActor) actor;
                selectedActor = a;

                // Making new Selection
                if (Gdx.input.isKeyPressed(Keys.CONTROL_LEFT)) {
                    if (!multipleSelectionList.contains(a)) {
                        multipleSelectionList.add(a);
                        log("selection size " + multipleSelectionList.size());
                    }
                }
            }


            // Returning true claims the touch, so touchDragged and touchUp keep arriving for it.
            return true;
        }

        ;

        public void touchDragged(InputEvent event, float x, float y, int pointer) {
            super.touchDragged(event, x, y, pointer);
            log("touchDragged x " + x + " y " + y);
            // Moves the last touched actor's center to the pointer.
            if (selectedActor != null)
                selectedActor.setCenterPos(x, y);

        }

        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            super.touchUp(event, x, y, pointer, button);
        }

        ;

    };

    // Creates Actor with given parameters
    // posF: center position in mainImageGroup coordinates
    private void createActor(float radius, Vector2 posF, int groupNo, TextureRegion region) {

        // Width and height are both the diameter, so the circle texture reaches radius in every
        // direction from the center. The group number is carried in the user object and later
        // drives color, labels and printing.
        MyActor ac = new MyActor(posF.x, posF.y, radius * 2, radius * 2);
        ac.setUserObject(groupNo);
        ac.setRegion(region);
        // This lasts only until the next frame: setColorToActor then overwrites it from getColor.
        ac.setColor(Helper.getColor(groupNo));
        ac.addListener(listener);
        mainImageGroup.addActor(ac);

    }

    /**
     * Each press runs the switch first, then handleKeys for arrow nudging.
     */
    private void handleKeyPress(int keycode) {
        log("keycode " + keycode);

        switch (keycode) {
            case GROUP_8:
            case GROUP_9:
            case GROUP_10:
            case GROUP_11:
            case 12:
                // Stores the keycode itself as the group number. For example, key code 8 puts
                // every selected actor in group 8, and it turns yellow on the next frame;
                // selectedActor alone is not affected.
                for (int i = 0; i < multipleSelectionList.size(); i++) {
                    MyActor ac = multipleSelectionList.get(i);
                    ac.setUserObject(new Integer(keycode));
                }
                break;

            case Keys.C:
                createNewActor();
                break;

            case Keys.P:
                printCollisionData();
                break;

            case Keys.R:

                // Ctrl+R only empties the selection. A plain R detaches the last touched actor
                // from the group and drops it from the selection.
                if (Gdx.input.isKeyPressed(Keys.CONTROL_LEFT)) {
                    multipleSelectionList.clear();
                } else if (selectedActor != null) {
                    selectedActor.remove();
                    multipleSelectionList.remove(selectedActor);
                    selectedActor = null;
                }
                break;

            case Keys.Q:
                orderTheActors();
                break;

            case Keys.PERIOD:
                for (int i = 0; i < multipleSelectionList.size(); i++) {
                    MyActor ac = multipleSelectionList.get(i);
                    float w = ac.getWidth();
                    float h = ac.getHeight();
                    // Scales the selected actors by 10%. The 1.1 and 0.9 factors are not an exact
                    // round trip: a width of 100 goes to 110 and then back to 99.
                    ac.setSize(w * 1.1f, h * 1.1f);
                }
                break;

            case Keys.COMMA:
                for (int i = 0; i < multipleSelectionList.size(); i++) {
                    MyActor ac = multipleSelectionList.get(i);
                    float w = ac.getWidth();
                    float h = ac.getHeight();
                    ac.setSize(w * 0.9f, h * 0.9f);
                }
                break;

            case Keys.D:
                printPathData();
                break;

            case Keys.S:
                showGroupNo = !showGroupNo;
                break;

        }

        handleKeys(keycode);
    }

    //Changes the order of Actors in the collection according to multiple selection list
    private void orderTheActors() {
        // Rebuilds the children from the selection list alone. Unselected actors leave the group,
        // and the rest follow click order, which then sets the order of printed data.
        mainImageGroup.clear();
        // Re-attached because scene2d's Group.clear removes the group's listeners along with its
        // children.
        mainImageGroup.addListener(listener);

        for (int i = 0; i < multipleSelectionList.size(); i++) {
            MyActor ac = multipleSelectionList.get(i);
            mainImageGroup.addActor(ac);
            ac.addListener(listener);
        }

    }

    private void handleKeys(int keycode) {
        // Nudges the selected actor two units in group coordinates per press; UP adds to y because
        // scene2d's y axis points up.
        int pixels = 2;
        if (keycode == Keys.LEFT && selectedActor != null) {
            Vector2 pos = selectedActor.getCenterPos();
            selectedActor.setCenterPos(pos.x - pixels, pos.y);
        }

        if (keycode == Keys.RIGHT && selectedActor != null) {
            Vector2 pos = selectedActor.getCenterPos();
            selectedActor.setCenterPos(pos.x + pixels, pos.y);
        }

        if (keycode == Keys.UP && selectedActor != null) {
            Vector2 pos = selectedActor.getCenterPos();
            selectedActor.setCenterPos(pos.x, pos.y + pixels);
        }

        if (keycode == Keys.DOWN && selectedActor != null) {
            Vector2 pos = selectedActor.getCenterPos();
            selectedActor.setCenterPos(pos.x, pos.y - pixels);
        }

    }

    /**
     * Logs one x,y,radius,group entry per child. x and y are the center's offsets from the group
     * center as fractions of the group's width and height, and the radius is a fraction of its
     * width. For example, in an 800 by 400 group a circle centered at (160, 200) prints x -0.3 and
     * y 0. Every entry ends in @, and a child with no group prints null.
     */
    private void printCollisionData() {
        // The relative position and size based on mainImageGroup size
        float gW = mainImageGroup.getWidth();
        float gH = mainImageGroup.getHeight();
        mainImageGroup.getCenterPos();

        SnapshotArray<Actor> array = mainImageGroup.getChildren();

        String dataStr = "";
        for (int i = 0; i < array.size; i++) {
            MyActor ac = (MyActor) array.get(i);
            Object data = ac.getUserObject();
            Integer groupNo = (Integer) data;
            Vector2 pos = ac.getCenterPos();
            float x = (pos.x - gW / 2) / gW;
            float y = (pos.y - gH / 2) / gH;
            float r = ac.getWidth() / gW / 2;

            dataStr += x + "," + y + "," + r + "," + groupNo + "@";
        }

        log(dataStr);
    }

    /**
     * Like printCollisionData, but x and y are measured from the group's origin. That is the
     * format addActors reads, so this output can be used as its data string.
     */
    private void printPathData() {
        // The relative position and size based on mainImageGroup size
        float gW = mainImageGroup.getWidth();
        float gH = mainImageGroup.getHeight();
        mainImageGroup.getCenterPos();

        SnapshotArray<Actor> array = mainImageGroup.getChildren();

        String dataStr = "";
        for (int i = 0; i < array.size; i++) {
            MyActor ac = (MyActor) array.get(i);
            Object data = ac.getUserObject();
            Integer groupNo = (Integer) data;
            Vector2 pos = ac.getCenterPos();
            float x = (pos.x) / gW;
            float y = (pos.y) / gH;
            float r = ac.getWidth() / gW / 2;

            dataStr += x + "," + y + "," + r + "," + groupNo + "@";
        }

        log(dataStr);
    }

    /**
     * Adds a blue circle one tenth of the group width across, at the group's middle, with no group
     * number. It stays blue until a group key assigns one, because setColorToActor skips null user
     * objects.
     */
    private void createNewActor() {

        // The relative position and size based on mainImageGroup size
        float gW = mainImageGroup.getWidth();
        float gH = mainImageGroup.getHeight();
        float width = gW * 0.1f;
        float height = width;
        MyActor actor = new MyActor(gW / 2, gH / 2, width, height);
        actor.setRegion(circleRegion);
        actor.setColor(Color.BLUE);
        actor.addListener(listener);
        mainImageGroup.addActor(actor);

    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void render() {

        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // Tweens advance by the frame's elapsed time.
        tweenManager.update(Gdx.graphics.getDeltaTime());
        // -----------------------------------------set colors to points
        // here-----------------------------//
        setColorToActor();

        // The stage draws first so that the selection dots and labels land on top of it.
        stage.draw();

        if (multipleSelectionList.size() != 0) {
            drawMultipleSelectedActors();
        }

        if (showGroupNo) {
            drawGroupNoText();
        }
    }

    /**
     * Runs every frame, so a circle's color always follows its current group number.
     */
    private void setColorToActor() {
        SnapshotArray<Actor> array = mainImageGroup.getChildren();
        for (int i = 0; i < array.size; i++) {
            MyActor ac = (MyActor) array.get(i);
            Object data = ac.getUserObject();
            if (data == null)
                continue;

            Integer groupNo = (Integer) data;
            ac.setColor(getColor(groupNo));
        }
    }

    /**
     * Maps group numbers 8 to 12 to fixed colors and returns null for any other number.
     */
    private Color getColor(int groupNo) {
        Color color = null;

        switch (groupNo) {
            case GROUP_8:
                color = Color.YELLOW;
                break;

            case GROUP_9:
                color = Color.PURPLE;
                break;

            case GROUP_10:
                color = Color.PINK;
                break;

            case GROUP_11:
                color = Color.CYAN;
                break;

            case 12:
                color = Color.ORANGE;
                break;
        }

        return color;
    }

    private void drawGroupNoText() {
        batch.begin();
        SnapshotArray<Actor> array = mainImageGroup.getChildren();
        for (int i = 0; i < array.size; i++) {
            MyActor ac = (MyActor) array.get(i);
            Object data = ac.getUserObject();
            if (data == null)
                continue;

            Integer groupNo = (Integer) data;
            Vector2 pos = ac.getCenterPos();
            // Circle centers are local to mainImageGroup, so they are mapped to stage coordinates
            // before drawing outside the stage.
            pos = mainImageGroup.localToStageCoordinates(pos);
            bFont.draw(batch, groupNo + "", pos.x, pos.y);
        }

        batch.end();

    }

    private void drawMultipleSelectedActors() {
        sRenderer.begin(ShapeRenderer.ShapeType.Filled);
        sRenderer.setColor(Color.BLACK);
        for (int i = 0; i < multipleSelectionList.size(); i++) {
            MyActor ac = multipleSelectionList.get(i);
            Vector2 pos = ac.getCenterPos();
            pos = mainImageGroup.localToStageCoordinates(pos);
            // Marks each selected actor with a black dot whose radius is one eighth of the actor's
            // width.
            sRenderer.circle(pos.x, pos.y, ac.getWidth() / 8);
        }
        sRenderer.end();

    }

    public void log(String msg) {
        // All editor output goes through here, including the printed data strings.
        Gdx.app.error("LOG  ", msg);
    }

    @Override
    public void dispose() {
        batch.dispose();
        sRenderer.dispose();
        bFont.dispose();
        stage.dispose();
        gameScreenTH.dispose();
        // The circle texture was created directly in initUI, so this class owns it and disposes of
        // it itself.
        circleRegion.getTexture().dispose();
    }
}
