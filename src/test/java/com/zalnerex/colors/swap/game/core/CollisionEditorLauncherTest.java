/*
 * Drives CollisionEditorLauncher without a window. Reflection puts a MyGroup into its private
 * mainImageGroup field, and addActors builds one actor per record of a data string. The private
 * handleKeyPress with D must then log exactly that string as an error. With one circle selected,
 * key 5 followed by setColorToActor must change that circle's last field from 8 to 12. The new
 * printout must also load back through addActors.
 */
package com.zalnerex.colors.swap.game.core;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationLogger;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.project.ui.editor.ds.MyActor;
import com.project.ui.editor.ds.MyGroup;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import org.junit.Test;
import org.mockito.Mockito;

public class CollisionEditorLauncherTest {

    @Test
    public void keyDPrintsTheActorsInTheFormOfTheDataString() throws Exception {
        new HeadlessApplication(new ApplicationAdapter() {});
        Gdx.gl = Gdx.gl20 = Mockito.mock(GL20.class);
        final String[] lastLog = new String[1];
        // The logger keeps only the last error message, which is where D's printout is read.
        Gdx.app.setApplicationLogger(new HeadlessApplicationLogger() {
            @Override
            public void error(String tag, String message) {
                lastLog[0] = message;
            }
        });

        CollisionEditorLauncher editor = new CollisionEditorLauncher();
        Field group = CollisionEditorLauncher.class.getDeclaredField("mainImageGroup");
        group.setAccessible(true);
        MyGroup circles = new MyGroup(425, 250, 850, 500);
        group.set(editor, circles);
        // Each record ends in '@' and holds four comma-separated fields; the last is the group
        // number the test changes.
        String data = "0.25,0.5,0.05,8@0.75,0.2,0.1,11@";
        TextureRegion circle = new TextureRegion(new Texture(1, 1, Pixmap.Format.RGBA8888));
        editor.addActors(data, circle);

        Method key = CollisionEditorLauncher.class.getDeclaredMethod("handleKeyPress", int.class);
        key.setAccessible(true);
        key.invoke(editor, Input.Keys.D);
        assertEquals(data, lastLog[0]);

        // key 5 puts the selection in group 12: it is painted, printed and read back
        editor.multipleSelectionList.add((MyActor) circles.getChildren().get(0));
        key.invoke(editor, Input.Keys.NUM_5);
        Method paint = CollisionEditorLauncher.class.getDeclaredMethod("setColorToActor");
        paint.setAccessible(true);
        paint.invoke(editor);
        key.invoke(editor, Input.Keys.D);
        assertEquals("0.25,0.5,0.05,12@0.75,0.2,0.1,11@", lastLog[0]);
        // Reloading the new printout checks that it parses; the test fails only if this throws.
        editor.addActors(lastLog[0], circle);
    }
}
