/*
 * Shows a help overlay that UILoader builds from an XML layout using the menu screen's texture
 * info, added hidden to the shared stage. show binds the menu texture regions and makes it
 * visible, and a click anywhere on the root hides it again and sets the menu screen back to
 * NORMAL_STATE. The background group is scaled to fit the screen height and centered once, when
 * the screen is built.
 */
package com.zalnerex.colors.swap.game.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.project.ui.editor.ds.MyGroup;
import com.project.ui.editor.ds.UILoader;

public class HelpScreen implements Screen {

	public static final int ID_BACK = 20;

	private GdxGameHandler handler;
	private UILoader uiLoader;
	String filename = "xml/helpscreen.xml";
	private MyGroup rootLayout;
	private MyGroup scrollGroup;

	public HelpScreen(GdxGameHandler gdxGameHandler) {
		this.handler = gdxGameHandler;
		loadUI();
		// loadUI creates uiLoader and fills its actor list, so scaling has to run after it.
		checkForUIScaling();
		rootLayout.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				hide();
				// Returning the menu to NORMAL_STATE hands control back to the menu once the
				// overlay is hidden.
				handler.menuScreen.currentState = MenuScreen.NORMAL_STATE;
			}
		});
	}

	private void loadUI() {
		uiLoader = new UILoader(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), handler.font,
				handler.texHandler.menuScreenTH.textureInfoList);
		rootLayout = (MyGroup) uiLoader.getGroupLayout(filename);
		handler.stage.addActor(rootLayout);
		groupLayoutVisibility(false);
	}

	public void groupLayoutVisibility(boolean bool) {
		rootLayout.setVisible(bool);
	}

	/**
	 * Shrinks actor 3 only when it is taller than the screen, e.g. 1600 px on an 800 px screen
	 * gives scale 0.5; shorter groups keep their scale. Either way the group is centered.
	 */
	private void checkForUIScaling() {
		int bgId = 3;
		float availableHeight = Gdx.graphics.getHeight() * (1);
		MyGroup group = (MyGroup) uiLoader.actorList.get(bgId);

		float currentHeight = group.getHeight();
		if (currentHeight > availableHeight) {
			float scale = availableHeight / currentHeight;
			group.setScale(scale);
		}
		group.setCenterPos(Gdx.graphics.getWidth() / 2, availableHeight / 2);
	}

	public void onBackPressed() {

	}

	public void update(float dt) {
	}

	public void present(float dt) {
		// Draws the whole shared stage; the stage skips hidden groups.
		handler.stage.draw();
	}

	@Override
	public void render(float dt) {
		update(dt);
		present(dt);
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void show() {
		uiLoader.initTextureRegions(handler.texHandler.menuScreenTH.textureRegionList);
		rootLayout.setVisible(true);
	}

	@Override
	public void hide() {
		rootLayout.setVisible(false);

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {

	}
}
