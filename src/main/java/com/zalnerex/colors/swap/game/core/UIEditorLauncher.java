/*
 * Runs a standalone preview application that loads one layout XML with the shop textures and draws
 * it on a white background. The stage gets the input, and a stage-level listener sets a refresh
 * flag when R is pressed. After the next draw, render() clears the stage, rebuilds the layout from
 * the file and reapplies the texture regions. A tween manager is updated each frame, with an Actor
 * accessor registered for it.
 */
package com.zalnerex.colors.swap.game.core;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.zalnerex.colors.swap.game.core.texture.TextureHandler;
import com.zalnerex.colors.swap.game.core.texture.TextureInfo;
import com.project.ui.editor.ds.MyActorTweenAccessor;
import com.project.ui.editor.ds.UILoader;

import java.util.LinkedHashMap;

public class UIEditorLauncher extends ApplicationAdapter {
    String filename = "xml/not_enough_stars_popup.xml";
    private int sW;
    private int sH;
    SpriteBatch batch;
    UILoader uiLoader;

    Stage stage;
    Camera cam;
    ShapeRenderer sRenderer;
    private LinkedHashMap<Integer, TextureInfo> textureInfoList;
    private LinkedHashMap<Integer, TextureRegion> textureRegionList;
    TextureRegion whiteTex;
    TweenManager tweenManager;
    BitmapFont bFont;

    @Override
    public void create() {

        batch = new SpriteBatch();
        stage = new Stage();
        sW = Gdx.graphics.getWidth();
        sH = Gdx.graphics.getHeight();
        cam = new OrthographicCamera(sW, sH);
        Gdx.input.setInputProcessor(stage);

        stage.addListener(listener);
        sRenderer = new ShapeRenderer();
        TextureHandler texHandler = new TextureHandler(Pixmap.Format.RGBA8888);
        // Textures are loaded before the loader is built, because the loader takes the info list
        // and initTextRegions needs the region list.
        texHandler.shopScreenTH.load();
        textureInfoList = texHandler.shopScreenTH.textureInfoList;
        textureRegionList = texHandler.shopScreenTH.textureRegionList;
        bFont = new BitmapFont(Gdx.files.internal("font/comic.fnt"));
        bFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear,
                Texture.TextureFilter.Linear);
        uiLoader = new UILoader(sW, sH, bFont, textureInfoList);
        Actor layout = uiLoader.getGroupLayout(filename);
        initTextRegions();
        stage.addActor(layout);

        tweenManager = new TweenManager();
        // Actor tweens go through MyActorTweenAccessor, and each tween can combine up to 4 values.
        Tween.registerAccessor(Actor.class, new MyActorTweenAccessor());
        Tween.setCombinedAttributesLimit(4);
    }

    @Override
    public void resize(int width, int height) {
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void render() {
        Gdx.gl.glClearColor(1f, 1f, 1f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        tweenManager.update(Gdx.graphics.getDeltaTime());
        stage.act(Gdx.graphics.getDeltaTime());
        // The local orthographic camera's matrix is set on the stage batch before each draw, in
        // place of the one from the viewport update in resize().
        stage.getBatch().setProjectionMatrix(cam.combined);
        stage.draw();
        // The rebuild runs after the draw, outside input dispatch, which is where keyDown only
        // sets the flag.
        if (refresh) {
            refresh = false;
            // Clearing the stage also removes its listeners, so the R key listener is added again.
            // actorList is emptied first so the reload starts from an empty list.
            stage.clear();
            uiLoader.actorList.clear();
            stage.addListener(listener);
            Actor layout = uiLoader.getGroupLayout(filename);
            stage.addActor(layout);
            initTextRegions();


        }

    }

    boolean refresh = false;

    ClickListener listener = new ClickListener() {
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

            // Returning true makes the stage listener take the touch, so touchUp is delivered to
            // it.
            return true;
        }

        @Override
        public boolean keyDown(InputEvent event, int keycode) {
            if (keycode == Input.Keys.R)
                refresh = true;
            return super.keyDown(event, keycode);
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            super.touchUp(event, x, y, pointer, button);

        }
    };

    private void initTextRegions() {
        uiLoader.initTextureRegions(textureRegionList);
    }

    public void log(String msg) {
        Gdx.app.error("LOG  ", msg);
    }

    @Override
    public void dispose() {
        batch.dispose();
        stage.dispose();
        sRenderer.dispose();
        bFont.dispose();
    }
}
