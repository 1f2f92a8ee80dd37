package com.zalnerex.colors.swap.game.core;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.SnapshotArray;
import com.project.ui.editor.ds.MyActor;
import com.project.ui.editor.ds.MyGroup;
import com.project.ui.editor.ds.MyLabel;
import com.zalnerex.colors.swap.game.core.blocks.Block;
import com.zalnerex.colors.swap.game.core.blocks.TapBall;
import java.nio.IntBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.mockito.Mockito;

/**
 * Runs the real GdxGameHandler on libGDX's headless backend: a 450x800 screen, a GL whose shaders
 * always compile, preferences in a temporary folder. Frames are rendered on the test thread and
 * clicks go through the stage as a player's touches do.
 */
public abstract class GameTestBase {
    private static HeadlessApplication app;
    private static final MockGraphics graphics = new MockGraphics() {
        @Override public int getWidth() { return 450; }
        @Override public int getHeight() { return 800; }
        @Override public int getBackBufferWidth() { return 450; }
        @Override public int getBackBufferHeight() { return 800; }
        @Override public float getDeltaTime() { return 1 / 30f; }
    };
    private static final GL20 gl = Mockito.mock(GL20.class, invocation -> {
        String name = invocation.getMethod().getName();
        Object[] args = invocation.getArguments();
        if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv"))
                && ((int) args[1] == GL20.GL_COMPILE_STATUS || (int) args[1] == GL20.GL_LINK_STATUS))
            ((IntBuffer) args[2]).put(0, 1);
        if (name.startsWith("glCreate")) return 1;
        return Mockito.RETURNS_DEFAULTS.answer(invocation);
    });

    protected GdxGameHandler handler;
    /** Each platform action as "action:data". */
    protected final List<String> actions = new ArrayList<>();
    /** The device's memory class, as the Android shell would set it before create(). */
    protected int memoryClass;

    @Before
    public void startGame() throws Exception {
        if (app == null) {
            HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
            config.updatesPerSecond = -1;
            // Preferences are kept under the user's home; this path leads from there to a fresh folder.
            config.preferencesDirectory = Paths.get(System.getProperty("user.home"))
                    .relativize(Files.createTempDirectory("prefs")).toString();
            app = new HeadlessApplication(new ApplicationAdapter() {}, config);
        }
        Gdx.app = app;
        Gdx.graphics = graphics;
        Gdx.gl = Gdx.gl20 = gl;
        app.getPreferences("color_switch_up").clear();
        app.getPreferences("color_switch_up").flush();
        launch();
    }

    @After
    public void stopGame() {
        handler.dispose();
    }

    /** A new start of the game, as after closing and opening the app. */
    protected void launch() {
        handler = new GdxGameHandler();
        handler.memoryClass = memoryClass;
        handler.setPlatformListener((action, data) -> {
            actions.add(action + ":" + data);
            return null;
        });
        handler.create();
    }

    protected void restart() {
        handler.dispose();
        launch();
        frames(6);
    }

    protected void frames(int n) {
        for (int i = 0; i < n; i++) handler.render();
    }

    /** The topmost shown actor with this layout id. */
    protected Actor find(int id) {
        List<Actor> all = findAll(id, handler.stage.getRoot(), new ArrayList<>());
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    protected List<Actor> findAll(int id, Group group, List<Actor> found) {
        for (Actor actor : group.getChildren()) {
            if (!actor.isVisible()) continue;
            int actorId = actor instanceof MyActor ? ((MyActor) actor).id
                    : actor instanceof MyGroup ? ((MyGroup) actor).id
                    : actor instanceof MyLabel ? ((MyLabel) actor).id : -1;
            if (actorId == id) found.add(actor);
            if (actor instanceof Group) findAll(id, (Group) actor, found);
        }
        return found;
    }

    protected String text(int labelId) {
        return ((MyLabel) find(labelId)).getText().toString();
    }

    /** Touches the screen at the actor's centre, as a player would. */
    protected void click(Actor actor) {
        Vector2 pos = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        tap(pos.x, pos.y);
    }

    protected void tap(float stageX, float stageY) {
        int x = Math.round(stageX), y = Math.round(800 - stageY);
        handler.stage.touchDown(x, y, 0, 0);
        handler.stage.touchUp(x, y, 0, 0);
        frames(2);
    }

    /** From the menu into a new game. */
    protected GameScreen play() {
        click(find(MenuScreen.ID_PLAY));
        return handler.gameScreen;
    }

    protected TapBall ball() {
        for (Actor actor : handler.gameScreen.rootLayout.getChildren())
            if (actor instanceof TapBall) return (TapBall) actor;
        return null;
    }

    /** A dot of a block on screen: of another colour than the ball, or of its colour between two more. */
    protected Actor dot(boolean ballsColour) {
        Object colour = ball().getUserObject();
        for (Actor actor : handler.gameScreen.rootLayout.getChildren()) {
            if (!(actor instanceof Block)) continue;
            SnapshotArray<Actor> dots = ((Block) actor).getChildren();
            for (int i = 1; i < dots.size - 1; i++) {
                if (!(dots.get(i) instanceof MyActor)) continue;
                if (!ballsColour && !colour.equals(dots.get(i).getUserObject())) return dots.get(i);
                if (ballsColour && colour.equals(dots.get(i - 1).getUserObject())
                        && colour.equals(dots.get(i).getUserObject()) && colour.equals(dots.get(i + 1).getUserObject()))
                    return dots.get(i);
            }
        }
        return null;
    }

    /** A star (type 12) or colour changer (type 13) that is still on screen. */
    protected Block block(int type) {
        for (Actor actor : handler.gameScreen.rootLayout.getChildren())
            if (actor instanceof Block && ((Block) actor).blockType == type) return (Block) actor;
        return null;
    }

    /** Stops the blocks turning, puts the ball where the actor is and plays one frame. */
    protected void moveBallTo(Actor actor) {
        handler.tweenManager.pause();
        Vector2 pos = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        handler.gameScreen.box2dTapBall.body.setTransform(pos.scl(GdxGameHandler.PX_TO_M), 0);
        frames(1);
    }

    /** Runs into a block of another colour and waits for the game-over screen. */
    protected void crash() {
        moveBallTo(dot(false));
        frames(70);
    }

    protected void back() {
        handler.stage.keyUp(Input.Keys.ESCAPE);
        frames(2);
    }
}
