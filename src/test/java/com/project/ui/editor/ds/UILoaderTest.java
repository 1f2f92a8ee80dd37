/*
 * Loads layouts/test_layout.xml through UILoader, using a 400-wide screen and texture infos 7
 * (200x100) and 8 (50x50). The tests check the ids, sizes, centres and parents of the actors
 * built, and that textures are handed out by texture id. They check that a group clone is deep, so
 * textures applied to the clone leave the original untouched. LevelInfo is checked to give out its
 * block group data in turn.
 */
package com.project.ui.editor.ds;

import static org.junit.Assert.*;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.zalnerex.colors.swap.game.core.texture.TextureInfo;
import com.zalnerex.colors.swap.game.ds.BlockGroupData;
import com.zalnerex.colors.swap.game.ds.LevelInfo;
import java.util.LinkedHashMap;
import org.junit.BeforeClass;
import org.junit.Test;
import org.mockito.Mockito;

public class UILoaderTest {
    private static BitmapFont font;

    @BeforeClass
    public static void startGdx() {
        new HeadlessApplication(new ApplicationAdapter() {});
        // A GL mock that returns default values is enough for Texture and BitmapFont to be built
        // without a real context.
        Gdx.gl = Gdx.gl20 = Mockito.mock(GL20.class);
        font = new BitmapFont();
    }

    /**
     * Each call makes a new 1x1 region, so assertSame can tell the regions apart.
     */
    private static TextureRegion region() {
        return new TextureRegion(new Texture(1, 1, Pixmap.Format.RGBA8888));
    }

    private UILoader loadLayout() {
        LinkedHashMap<Integer, TextureInfo> infos = new LinkedHashMap<>();
        infos.put(7, new TextureInfo(0, 0, 200, 100));
        infos.put(8, new TextureInfo(0, 0, 50, 50));
        UILoader loader = new UILoader(400, 800, font, infos);
        loader.getGroupLayout("layouts/test_layout.xml");
        return loader;
    }

    @Test
    public void buildsLayoutWithIdsSizesAndTextures() {
        UILoader loader = loadLayout();
        // actorList is keyed by layout id; its four entries are read below as ids 1, 3, 5 and 9.
        assertEquals(4, loader.actorList.size());
        MyGroup root = (MyGroup) loader.actorList.get(1);
        assertEquals(400, root.getWidth(), 0.01f);
        MyActor actor = (MyActor) loader.actorList.get(5);
        // width is half the screen; the height follows the 2:1 texture
        assertEquals(200, actor.getWidth(), 0.01f);
        assertEquals(100, actor.getHeight(), 0.01f);
        assertEquals(new Vector2(100, 400), actor.getCenterPos());
        MyGroup inner = (MyGroup) loader.actorList.get(3);
        assertEquals(new Vector2(200, 600), inner.getCenterPos());
        MyLabel label = (MyLabel) loader.actorList.get(9);
        assertSame(inner, label.getParent());
        assertEquals(new Vector2(100, 200), label.getCenterPos());

        LinkedHashMap<Integer, TextureRegion> regions = new LinkedHashMap<>();
        TextureRegion region7 = region();
        regions.put(7, region7);
        regions.put(8, region());
        // Actor 5 receives region 7, the texture id whose 200x100 info gave its size.
        loader.initTextureRegions(regions);
        assertSame(region7, actor.getRegion());
    }

    @Test
    public void groupCloneIsDeepAndFindsActorsById() {
        MyGroup root = (MyGroup) loadLayout().actorList.get(1);
        // The clone's label 9 is a different object with the same text, so children are copied
        // rather than shared.
        MyGroup clone = root.getGroupClone();
        MyLabel label = (MyLabel) clone.findActorbyId(9);
        assertNotNull(label);
        assertNotSame(root.findActorbyId(9), label);
        assertEquals("0/60", label.getText().toString());
        // An id that is not in the layout gives null, not an exception.
        assertNull(clone.findActorbyId(42));

        LinkedHashMap<Integer, TextureRegion> regions = new LinkedHashMap<>();
        TextureRegion region7 = region();
        regions.put(7, region7);
        regions.put(8, region());
        clone.applyTexture(regions);
        assertSame(region7, ((MyActor) clone.findActorbyId(5)).getRegion());
        // Textures applied to the clone reach only the clone; the original's actor 5 still has no
        // region.
        assertNull(((MyActor) root.findActorbyId(5)).getRegion());
    }

    @Test
    public void levelHandsOutItsGroupsInTurn() {
        LevelInfo level = new LevelInfo();
        BlockGroupData first = new BlockGroupData(1, 4f, 1f, 1f);
        BlockGroupData second = new BlockGroupData(2, 3f, 1f, 1f);
        level.blockGroupDataList.add(first);
        level.blockGroupDataList.add(second);
        // getData walks blockGroupDataList in insertion order and wraps back to the first entry
        // after the last.
        assertSame(first, level.getData());
        assertSame(second, level.getData());
        assertSame(first, level.getData());
    }
}
