/*
 * Shows an animated loading percentage and drives startup step by step. Targets queued by
 * setPercentageCompleted are animated one at a time, and each time a target is reached the
 * handler's load builds more of the game and queues the next one. At 100 it switches the handler
 * to the menu screen and hides itself, releasing its own textures. show loads those textures and
 * binds them to the layout.
 */
package com.zalnerex.colors.swap.game.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.zalnerex.colors.swap.game.core.texture.TextureInfo;
import com.project.ui.editor.ds.MyLabel;
import com.project.ui.editor.ds.UILoader;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Vector;

public class LoadingScreen implements Screen {
	private int percentage;
	private GdxGameHandler handler;
	/**
	 * Pending targets, taken in the order they were added.
	 */
	private Vector<Integer> percentageList = new Vector<Integer>();
	private UILoader uiLoader;
	private Actor rootLayout;
	private final int PERCENTAGE_LABEL_ID = 9;
	private MyLabel percentageLabel;
	int counter = 0;
	private boolean startAnimation = false;
	private float amountToIncrease = 0;
	ArrayList<Integer> per = new ArrayList<Integer>();
	private String str;
	/**
	 * Divides the step size in updatePercentage; at 0 the float rate is infinite, so each step
	 * completes on its first frame.
	 */
	float timeDuration = 0;
	private int totalPercentage = 100;
	private int currentPercentage = 0;
	float current = 0;

	public LoadingScreen(GdxGameHandler handler) {
		this.handler = handler;

		loadUI();
		// Actor 9 of the loaded layout is the percentage label, so this lookup must follow loadUI.
		percentageLabel = (MyLabel) (uiLoader.actorList.get(PERCENTAGE_LABEL_ID));
		percentageLabel.setText("0%");
	}

	private void loadUI() {
		LinkedHashMap<Integer, TextureInfo> textureInfoList = handler.texHandler.loadingScreenTH.textureInfoList;
		uiLoader = new UILoader(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), handler.font, textureInfoList);
		rootLayout = uiLoader.getGroupLayout("xml/loadingscreen.xml");
		handler.stage.addActor(rootLayout);
		rootLayout.setVisible(false);
	}

	public void update(float dt) {
		// A new target is taken only when no step is animating, so steps run one after another;
		// e.g. at 40 with 60 queued, amountToIncrease is 20.
		if ((percentageList.size() != 0) && !startAnimation) {
			int value = percentageList.get(0);
			percentageList.remove(0);
			amountToIncrease = value - currentPercentage;
			startAnimation = true;
			current = 0;
		}
		if (startAnimation) {
			updatePercentage(dt);
		}

	}

	private void updatePercentage(float dt) {
		// current climbs from 0 to amountToIncrease; frames before the end show the truncated sum,
		// e.g. 40 + 7.6 shows 47.
		current += (amountToIncrease / timeDuration) * dt;
		if (current < amountToIncrease) {
			str = "" + (int) (currentPercentage + current);
		} else {
			startAnimation = false;
			currentPercentage = (int) (currentPercentage + amountToIncrease);
			str = "" + currentPercentage;
			// The step is committed before load runs, so the target load queues is taken by update
			// on a later frame.
			handler.load(currentPercentage);
		}
		percentageLabel.setText(str + "%");
		// After load(100) nothing more is queued, so updatePercentage stops running and the switch
		// to the menu happens once.
		if (currentPercentage >= totalPercentage) {
			handler.setCurrentScreen(GdxGameHandler.MENU_SCREEN);
			hide();
		}

	}

	public void present(float dt) {
		handler.stage.draw();
	}

	public void setPercentageCompleted(int percent) {
		percentageList.add(percent);
	}

	public int getPercentageCompleted() {
		return percentage;
	}

	@Override
	public void show() {
		handler.texHandler.loadingScreenTH.load();
		uiLoader.initTextureRegions(handler.texHandler.loadingScreenTH.textureRegionList);
		rootLayout.setVisible(true);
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
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void hide() {
		rootLayout.setVisible(false);
		// Frees the loading textures; show has to load them again before this screen is drawn.
		handler.texHandler.loadingScreenTH.dispose();
	}

	@Override
	public void dispose() {
	}

}
