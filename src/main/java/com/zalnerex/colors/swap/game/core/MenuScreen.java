/*
 * Main menu screen: it builds its layout from an XML description through UILoader, adds it hidden
 * to the shared stage, and on show() fills in textures, the sound icon and the background and
 * starts looping tweens. One ClickListener instance serves every button. Its touchDown and touchUp
 * swap pressed and normal images, and its clicked dispatches by actor id to screen changes,
 * platform actions, sound toggling or the help overlay. currentState records whether help is open,
 * so onBackPressed either closes help or forwards the back press to the platform.
 */
package com.zalnerex.colors.swap.game.core;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.zalnerex.colors.swap.game.core.helper.Helper;
import com.zalnerex.colors.swap.game.core.texture.MenuScreenTH;
import com.project.framework.platform.support.ActionConstants;
import com.project.framework.platform.support.PlatformListener;
import com.project.ui.editor.ds.MyActor;
import com.project.ui.editor.ds.MyActorTweenAccessor;
import com.project.ui.editor.ds.MyGroup;
import com.project.ui.editor.ds.UILoader;

public class MenuScreen implements Screen {

	/**
	 * The two values currentState takes; clicking help sets HELP_STATE and onBackPressed restores
	 * NORMAL_STATE.
	 */
	public static final int NORMAL_STATE = 1;
	public static final int HELP_STATE = 3;

	private GdxGameHandler handler;

	private Actor groupLayout;
	UILoader uiLoader;

	/**
	 * Keys into uiLoader.actorList, compared against Helper.getActorId(event) inside the shared
	 * listener to tell which button fired.
	 */
	public static final int ID_LEADERBOARD = 8;
	public static final int ID_ACHIEVEMENT = 6;
	public static final int ID_PLAY = 5;
	public static final int ID_SHOP = 9;
	public static final int ID_GAME_MODE = 11;
	public static final int ID_SHARE = 7;
	public static final int ID_RATE = 10;
	public static final int ID_BG = 2;
	public static final int ID_SOUND_ICON = 13;
	public static final int ID_HELP = 15;
	public static final int ID_SWITCH_BG = 14;

	/**
	 * Read by onBackPressed to decide whether back closes the help overlay or goes to the
	 * platform.
	 */
	public int currentState;

	String filename = "xml/menuscreen.xml";
	private HelpScreen helpScreen;

	/**
	 * Order matters: loadUI fills uiLoader.actorList, which scaling and listener setup both read.
	 * The clickListener field initializer runs before this body, so it is already non-null when
	 * initClickListeners attaches it.
	 */
	public MenuScreen(GdxGameHandler handler) {
		this.handler = handler;
		loadUI();
		checkForUIScaling();
		initClickListeners();
		currentState = NORMAL_STATE;
		helpScreen = new HelpScreen(handler);
	}

	/**
	 * Shrinks group 3 uniformly when it is taller than 98% of the screen, then centers it half its
	 * scaled height below the screen top. Example: screen 1000, group 1225 gives available 980 and
	 * scale 0.8; with a scaled height of 980 the center lands at 1000 - 490 = 510.
	 */
	private void checkForUIScaling() {
		int GROUP_ID = 3;
		MyGroup groupToScale = (MyGroup) uiLoader.actorList.get(GROUP_ID);

		float currentHeight = groupToScale.getHeight();
		float availableHeight = Gdx.graphics.getHeight() * 0.98f;

		if (currentHeight > availableHeight) {
			float scale = availableHeight / currentHeight;
			groupToScale.setScale(scale);
		}

		float yPos = Gdx.graphics.getHeight() - groupToScale.getScaleHeight() / 2f;
		groupToScale.setCenterPos(groupToScale.getCenterPos().x, yPos);

	}

	/**
	 * Every button shares one listener and is told apart by id; the background and the spinning
	 * circles get none.
	 */
	private void initClickListeners() {
		uiLoader.actorList.get(ID_ACHIEVEMENT).addListener(clickListener);
		uiLoader.actorList.get(ID_GAME_MODE).addListener(clickListener);
		uiLoader.actorList.get(ID_HELP).addListener(clickListener);
		uiLoader.actorList.get(ID_SOUND_ICON).addListener(clickListener);
		uiLoader.actorList.get(ID_LEADERBOARD).addListener(clickListener);
		uiLoader.actorList.get(ID_SWITCH_BG).addListener(clickListener);

		uiLoader.actorList.get(ID_PLAY).addListener(clickListener);
		uiLoader.actorList.get(ID_RATE).addListener(clickListener);
		uiLoader.actorList.get(ID_SHOP).addListener(clickListener);

		uiLoader.actorList.get(ID_SHARE).addListener(clickListener);

	}

	/**
	 * The layout is attached to the stage at construction but stays invisible until show() runs,
	 * and it is hidden again by hide().
	 */
	private void loadUI() {
		uiLoader = new UILoader(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), handler.font,
				handler.texHandler.menuScreenTH.textureInfoList);
		groupLayout = uiLoader.getGroupLayout(filename);
		handler.stage.addActor(groupLayout);
		groupLayoutVisibility(false);
	}

	/**
	 * Called both on show and after the background preference flips; Helper.setBG receives both
	 * candidate regions plus the handler and chooses what to display.
	 */
	private void handleBgChange() {
		MenuScreenTH th = handler.texHandler.menuScreenTH;
		Helper.setBG(
				((MyActor) uiLoader.actorList.get(ID_BG)),
				th.getTR(MenuScreenTH.ID_BACKGROUND_1),
				th.getTR(MenuScreenTH.ID_WHITE), handler);
	}

	@Override
	public void show() {

		// Textures must be loaded before initTextureRegions hands the regions to the actors.
		handler.texHandler.menuScreenTH.load();

		groupLayoutVisibility(true);
		uiLoader.initTextureRegions(handler.texHandler.menuScreenTH.textureRegionList);

		boolean isSoundOn = handler.gdxSharedPreferences.isSoundEnabled();
		MyActor ac = (MyActor) uiLoader.actorList.get(ID_SOUND_ICON);

		// Set after initTextureRegions so the icon matches the stored sound preference each time
		// the menu appears.
		if (isSoundOn) {
			ac.setRegion(handler.texHandler.menuScreenTH.getTR(MenuScreenTH.ID_SOUND_ON));
		} else {
			ac.setRegion(handler.texHandler.menuScreenTH.getTR(MenuScreenTH.ID_SOUND_OFF));
		}

		handleBgChange();
		doAnimation();

	}

	/**
	 * Starts three endless tweens on the shared tweenManager; hide() kills them all, so each show
	 * restarts them. The two circles turn a full 360 degrees every 4 seconds in opposite
	 * directions, and the play button pulses between its base scale and 85% of it every half
	 * second.
	 */
	private void doAnimation() {
		float time = 4.0f;
		int ID_CIRCLE_1 = 4;
		int ID_CIRCLE_2 = 100;
		Actor circle1 = uiLoader.actorList.get(ID_CIRCLE_1);
		Actor circle2 = uiLoader.actorList.get(ID_CIRCLE_2);

		// spin the two circles in opposite directions
		applyRotationAnimation(circle1, time, circle1.getRotation() + 360);
		// Targets are relative to the current rotation because killed tweens leave the circles at
		// whatever angle they reached.
		applyRotationAnimation(circle2, time, circle2.getRotation() - 360);
		Actor playButton = uiLoader.actorList.get(ID_PLAY);
		float duration = 0.5f;
		float scale = 0.85f;

		// remember the original scale so repeated shows start from the same size
		Object userObj = playButton.getUserObject();
		// The base scale is stored on the first show and restored on later ones. hide() kills the
		// yoyo midway, so without this the stopped scale would become the new base. Example:
		// stopped at 0.9, the next pulse would aim at 0.765 instead of 0.85.
		if (userObj == null) {
			playButton.setUserObject(new Vector2(playButton.getScaleX(), playButton.getScaleY()));
		} else {
			Vector2 scaleVec = (Vector2) userObj;
			playButton.setScale(scaleVec.x, scaleVec.y);
		}

		Tween.to(playButton, MyActorTweenAccessor.SCALE_XY, duration).repeatYoyo(-1, 0.0f)
				.target(playButton.getScaleX() * scale, playButton.getScaleY() * scale).start(handler.tweenManager);

	}

	/**
	 * repeat(-1) loops indefinitely; each repeat replays from the start value to the absolute
	 * target, giving continuous linear spin.
	 */
	private void applyRotationAnimation(Actor actor, float timeDuration, float degree) {
		Tween.to(actor, MyActorTweenAccessor.ROTATION, timeDuration).target(degree).repeat(-1, 0.0f).ease(Linear.INOUT)
				.start(handler.tweenManager);
	}

	/**
	 * Flips the stored sound setting and keeps the icon, preference, sound manager flag and music
	 * player in step; the icon shows the new state, not the old one.
	 */
	protected void handleSound() {

		boolean isSoundOn = handler.gdxSharedPreferences.isSoundEnabled();
		MyActor ac = (MyActor) uiLoader.actorList.get(ID_SOUND_ICON);

		if (isSoundOn) {
			ac.setRegion(handler.texHandler.menuScreenTH.getTR(MenuScreenTH.ID_SOUND_OFF));
			handler.gdxSharedPreferences.setSound(false);
			handler.gdxSoundManager.playSound = false;
			handler.musicPlayer.setState(false);
			handler.musicPlayer.pause();
		} else {
			ac.setRegion(handler.texHandler.menuScreenTH.getTR(MenuScreenTH.ID_SOUND_ON));
			handler.gdxSharedPreferences.setSound(true);
			handler.gdxSoundManager.playSound = true;
			handler.musicPlayer.setState(true);
			handler.musicPlayer.play();
		}

	}

	/**
	 * A single instance attached to every button; each callback finds the source via
	 * Helper.getActorId.
	 */
	ClickListener clickListener = new ClickListener() {
		public void clicked(InputEvent event, float x, float y) {
			super.clicked(event, x, y);

			PlatformListener pl = handler.getPlatformListener();
			int id = Helper.getActorId(event);
			switch (id) {

			case ID_PLAY:
				// hide() stops all tweens and hides the layout before the next screen takes over.
				hide();
				handler.setCurrentScreen(GdxGameHandler.GAME_SCREEN);
				break;
			case ID_RATE:
				// Platform actions are sent only when a platform listener exists; otherwise the
				// click does nothing.
				if (handler.getPlatformListener() != null)
					handler.getPlatformListener().doAction(ActionConstants.RATE_BUTTON_CLICKED, null);

				break;
			case ID_SHOP:
				hide();
				// Tells the shop screen to return to the menu when back is pressed there.
				handler.shopScreen.backPressScreenId = GdxGameHandler.MENU_SCREEN;
				handler.setCurrentScreen(GdxGameHandler.SHOP_SCREEN);

				break;
			case ID_ACHIEVEMENT:
				if (handler.getPlatformListener() != null)
					handler.getPlatformListener().doAction(ActionConstants.ACHIEVEMENT_BUTTON_CLICKED, null);

				break;
			case ID_LEADERBOARD:
				if (handler.getPlatformListener() != null)
					handler.getPlatformListener().doAction(ActionConstants.LEADERBOARD_BUTTON_CLICKED, null);

				break;
			case ID_SHARE:
				if (handler.getPlatformListener() != null)
					handler.getPlatformListener().doAction(ActionConstants.SHARE_BUTTON_CLICKED, null);

				break;
			case ID_SOUND_ICON:
				handleSound();
				break;
			case ID_SWITCH_BG:
				// Inverts the blue-background preference, then redraws through handleBgChange so
				// the change shows immediately.
				boolean value = handler.gdxSharedPreferences.showBlueBg();
				handler.gdxSharedPreferences.setBgColor(!value);
				handleBgChange();
				break;
			case ID_HELP:
				// Switching to HELP_STATE makes the next back press close help instead of leaving
				// the menu.
				helpScreen.show();
				currentState = HELP_STATE;
				break;
			case ID_GAME_MODE:
				// The game-mode button only gets pressed and normal images; clicking it has no
				// action.
				break;
			default:
				break;
			}

			super.clicked(event, x, y);
		}

		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			int id = Helper.getActorId(event);
			MyActor ac = (MyActor) event.getListenerActor();
			switch (id) {
			case ID_ACHIEVEMENT:
				ac.setRegion(handler.texHandler.menuScreenTH.getTR(MenuScreenTH.ID_ACHIEVEMENT_PRESSED));
				break;
			case ID_GAME_MODE:
				ac.setRegion(handler.texHandler.menuScreenTH.getTR(MenuScreenTH.ID_GAMEMODES_PRESSED));
				break;

			case ID_HELP:
				ac.setRegion(handler.texHandler.menuScreenTH.getTR(MenuScreenTH.ID_HELP_PRESSED));
				break;

			case ID_LEADERBOARD:
				ac.setRegion(handler.texHandler.menuScreenTH.getTR(MenuScreenTH.ID_LEADERBOARD_PRESSED));
				break;

			case ID_PLAY:

				ac.setRegion(handler.texHandler.menuScreenTH.getTR(MenuScreenTH.ID_PLAY_PRESSED));
				break;
			case ID_RATE:
				ac.setRegion(handler.texHandler.menuScreenTH.getTR(MenuScreenTH.ID_RATE_PRESSED));
				break;

			case ID_SHOP:
				ac.setRegion(handler.texHandler.menuScreenTH.getTR(MenuScreenTH.ID_SHOP_PRESSED));
				break;

			case ID_SHARE:
				ac.setRegion(handler.texHandler.menuScreenTH.getTR(MenuScreenTH.ID_SHARE_PRESSED));
				break;

			case ID_SWITCH_BG:
				ac.setRegion(handler.texHandler.menuScreenTH.getTR(MenuScreenTH.ID_SWITCH_BK_PRESSED));
				break;
			default:
				break;
			}
			return super.touchDown(event, x, y, pointer, button);
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			super.touchUp(event, x, y, pointer, button);
			int id = Helper.getActorId(event);
			MyActor ac = (MyActor) event.getListenerActor();
			switch (id) {
			case ID_ACHIEVEMENT:

				ac.setRegion(handler.texHandler.menuScreenTH.getTR(MenuScreenTH.ID_ACHIEVEMENT_NORMAL));
				break;
			case ID_GAME_MODE:
				ac.setRegion(handler.texHandler.menuScreenTH.getTR(MenuScreenTH.ID_GAMEMODES_NORMAL));

				break;

			case ID_HELP:

				ac.setRegion(handler.texHandler.menuScreenTH.getTR(MenuScreenTH.ID_HELP_NORMAL));
				break;

			case ID_LEADERBOARD:
				ac.setRegion(handler.texHandler.menuScreenTH.getTR(MenuScreenTH.ID_LEADERBOARD_NORMAL));

				break;

			case ID_PLAY:

				ac.setRegion(handler.texHandler.menuScreenTH.getTR(MenuScreenTH.ID_PLAY_NORMAL));
				break;
			case ID_RATE:

				ac.setRegion(handler.texHandler.menuScreenTH.getTR(MenuScreenTH.ID_RATE_NORMAL));
				break;

			case ID_SHOP:
				ac.setRegion(handler.texHandler.menuScreenTH.getTR(MenuScreenTH.ID_SHOP_NORMAL));
				break;

			case ID_SHARE:
				ac.setRegion(handler.texHandler.menuScreenTH.getTR(MenuScreenTH.ID_SHARE_NORMAL));
				break;

			case ID_SWITCH_BG:
				ac.setRegion(handler.texHandler.menuScreenTH.getTR(MenuScreenTH.ID_SWITCH_BK_NORMAL));
				break;
			default:
				break;
			}

		}

	};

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

		// killAll stops every tween on the shared manager, not only the ones this screen started.
		handler.tweenManager.killAll();
		groupLayoutVisibility(false);
	}

	@Override
	public void dispose() {

	}

	public void groupLayoutVisibility(boolean bool) {
		if (bool)
			groupLayout.setVisible(true);
		else
			groupLayout.setVisible(false);
	}

	public void onBackPressed() {
		// In NORMAL_STATE the back press goes to the platform listener; in HELP_STATE it only
		// closes the help overlay.
		PlatformListener pl = handler.getPlatformListener();

		switch (currentState) {
		case NORMAL_STATE:
			pl.doAction(ActionConstants.BACK_BUTTON_PRESSED, null);
			break;

		case HELP_STATE:
			currentState = NORMAL_STATE;
			helpScreen.hide();

			break;

		default:
			break;
		}

	}

}
