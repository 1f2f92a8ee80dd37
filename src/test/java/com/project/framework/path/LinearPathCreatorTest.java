/*
 * Exercises the linear path tools on libGDX's headless backend. What LinearPathCreator prints on P
 * is written to a temp file and must load back through LinearPathLoader, and the loader must skip
 * a blank line between paths. A curve of no length must not drive the moving object to a
 * non-finite position in either the displayer or the creator. A dragged joint must move the curves
 * that share it, and each curve must draw from its own markers. Clicks are made with C held, and y
 * is flipped because touch coordinates count down from the top of the screen.
 */
package com.project.framework.path;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.IntBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import org.junit.Test;
import org.mockito.Mockito;

public class LinearPathCreatorTest {

    @Test
    public void pathPrintedWithPLoadsBackThroughLinearPathLoader() throws Exception {
        // The headless application fills Gdx's static fields, so libGDX calls work without a
        // window.
        new HeadlessApplication(new ApplicationAdapter() {});
        LinearPathCreator creator = new LinearPathCreator();
        // The loader below gets the same rectangle, so this round trip is only checked with
        // matching rectangles.
        creator.rect.set(100, 200, 400, 800);
        creator.curvePathList.add(new LinearCurve(new Vector2(100, 200), new Vector2(300, 600)));
        creator.curvePathList.add(new LinearCurve(new Vector2(300, 600), new Vector2(550, 100)));

        // System.out is swapped for a buffer to capture what P prints, and the finally restores it
        // even if keyDown throws.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            creator.keyDown(Input.Keys.P);
        } finally {
            System.setOut(out);
        }
        // The printed bytes are written unchanged, so everything P prints must itself be a
        // loadable file.
        File file = File.createTempFile("path", ".txt");
        file.deleteOnExit();
        Files.write(file.toPath(), printed.toByteArray());

        LinearPathLoader loader = new LinearPathLoader(file.getAbsolutePath(), 600, 1000,
                new Rectangle(100, 200, 400, 800));
        // Two curves printed as one path come back as one path in the same order, with the first
        // curve's end equal to the second curve's start.
        assertEquals(1, loader.totalNoOfPaths);
        ArrayList<LinearCurve> path = loader.getPath(0);
        assertEquals(2, path.size());
        assertEquals(new Vector2(100, 200), path.get(0).start.getCenterPos());
        assertEquals(new Vector2(300, 600), path.get(0).end.getCenterPos());
        assertEquals(new Vector2(300, 600), path.get(1).start.getCenterPos());
        assertEquals(new Vector2(550, 100), path.get(1).end.getCenterPos());
    }

    @Test
    public void blankLineBetweenPathsIsSkipped() throws Exception {
        new HeadlessApplication(new ApplicationAdapter() {});
        File file = File.createTempFile("path", ".txt");
        file.deleteOnExit();
        // Each non-blank line is a path: '@' separates its curves and '>' separates each curve's
        // four numbers, so the second path holds two curves.
        Files.write(file.toPath(), "0>0>50>50\n\n50>50>100>0@100>0>0>0\n".getBytes());
        LinearPathLoader loader = new LinearPathLoader(file.getAbsolutePath(), 600, 1000,
                new Rectangle(0, 0, 200, 400));
        assertEquals(2, loader.totalNoOfPaths);
        assertEquals(2, loader.getPath(1).size());
    }

    @Test
    public void curveOfNoLengthIsPassedOverNotSentToInfinity() {
        new HeadlessApplication(new ApplicationAdapter() {});
        // Shaders report themselves compiled and linked, so the renderers can be built.
        Gdx.gl = Gdx.gl20 = Mockito.mock(GL20.class, inv -> {
            String name = inv.getMethod().getName();
            if (name.equals("glCreateShader") || name.equals("glCreateProgram")) {
                return 1;
            }
            if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
                // As in glGetShaderiv(shader, pname, params), the query name is argument 1 and the
                // result buffer is argument 2; compile and link status get 1 and every other query
                // gets 0.
                int pname = inv.getArgument(1);
                ((IntBuffer) inv.getArgument(2)).put(0,
                        pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
            }
            // All other calls get Mockito's defaults, such as 0, false or null.
            return Mockito.RETURNS_DEFAULTS.answer(inv);
        });
        LinearPathDisplayer displayer = new LinearPathDisplayer();
        displayer.create();
        // Clearing the lists after create() leaves only the curves made by the clicks below.
        displayer.curvePathList.clear();
        displayer.paths.clear();
        LinearPathCreator creator = new LinearPathCreator();
        creator.create();
        creator.curvePathList.clear();
        creator.paths.clear();
        // The first curve starts at the origin, so a click there makes a curve of no length.
        for (InputProcessor app : new InputProcessor[] {displayer, creator}) {
            clickWithC(app, 0, 0);
            clickWithC(app, 100, 200);
        }
        // Three frames move the object along the curves; Float.isFinite on x + y fails when either
        // coordinate is NaN or infinite.
        for (int i = 0; i < 3; i++) {
            displayer.render();
            creator.render();
        }
        assertTrue(Float.isFinite(displayer.obj.getX() + displayer.obj.getY()));
        assertTrue(Float.isFinite(creator.obj.getX() + creator.obj.getY()));
    }

    @Test
    public void selectedPointStaysJoinedAndLeavesWithItsCurve() {
        new HeadlessApplication(new ApplicationAdapter() {});
        // h turns the y-up points used here into touch coordinates, which count down from the top.
        int h = Gdx.graphics.getHeight();
        LinearPathCreator creator = new LinearPathCreator();
        clickWithC(creator, 100, 400);
        clickWithC(creator, 300, 200);
        creator.keyDown(Input.Keys.S);
        creator.touchDown(100, h - 400, 0, 0); // the joint of the two curves
        creator.touchUp(100, h - 400, 0, 0);
        creator.touchDown(350, h - 500, 0, 0); // empty space, still holding S
        creator.touchDragged(200, h - 600, 0);
        // The drag moved the joint, so the second curve's start is now at (200, 600).
        assertEquals(new Vector2(200, 600), creator.curvePathList.get(1).start.getCenterPos());

        creator.touchDown(300, h - 200, 0, 0); // the last end, then delete its curve
        creator.keyDown(Input.Keys.D);
        creator.keyDown(Input.Keys.LEFT);
        // Once the second curve is deleted, the first curve's end still holds the dragged joint
        // position.
        assertEquals(new Vector2(200, 600), creator.curvePathList.get(0).end.getCenterPos());
    }

    @Test
    public void curveIsDrawnFromItsOwnMarkers() {
        LinearCurve first = new LinearCurve(new Vector2(0, 0), new Vector2(100, 400));
        // The creator starts a new curve at the previous end's centre vector, which MyActor reuses.
        LinearCurve next = new LinearCurve(first.end.getCenterPos(), new Vector2(300, 200));
        first.reCreateBezier(LinearCurve.TYPE_END, 200, 600);
        // Moving first's end marker to (200, 600) must leave next's bezier starting at (100, 400),
        // its value at t = 0.
        assertEquals(new Vector2(100, 400), next.bezier.valueAt(new Vector2(), 0));
    }

    /**
     * Holds C for a single touch: keyDown, touchDown at (x, height - y), then keyUp; no touchUp is
     * sent.
     */
    private static void clickWithC(InputProcessor app, int x, int y) {
        app.keyDown(Input.Keys.C);
        app.touchDown(x, Gdx.graphics.getHeight() - y, 0, 0);
        app.keyUp(Input.Keys.C);
    }
}
