package com.project.framework.path;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import org.junit.Test;

public class LinearPathCreatorTest {

    @Test
    public void pathPrintedWithPLoadsBackThroughLinearPathLoader() throws Exception {
        new HeadlessApplication(new ApplicationAdapter() {});
        LinearPathCreator creator = new LinearPathCreator();
        creator.rect.set(100, 200, 400, 800);
        creator.curvePathList.add(new LinearCurve(new Vector2(100, 200), new Vector2(300, 600)));
        creator.curvePathList.add(new LinearCurve(new Vector2(300, 600), new Vector2(550, 100)));

        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            creator.keyDown(Input.Keys.P);
        } finally {
            System.setOut(out);
        }
        File file = File.createTempFile("path", ".txt");
        file.deleteOnExit();
        Files.write(file.toPath(), printed.toByteArray());

        LinearPathLoader loader = new LinearPathLoader(file.getAbsolutePath(), 600, 1000,
                new Rectangle(100, 200, 400, 800));
        assertEquals(1, loader.totalNoOfPaths);
        ArrayList<LinearCurve> path = loader.getPath(0);
        assertEquals(2, path.size());
        assertEquals(new Vector2(100, 200), path.get(0).start.getCenterPos());
        assertEquals(new Vector2(300, 600), path.get(0).end.getCenterPos());
        assertEquals(new Vector2(300, 600), path.get(1).start.getCenterPos());
        assertEquals(new Vector2(550, 100), path.get(1).end.getCenterPos());
    }
}
