/*
 * Runs the game as a libGDX application. create builds the camera, shared stage, tween and timer
 * managers, textures and the loading screen, then queues the first 20% step. The other screens,
 * sound and music are built step by step in load, which LoadingScreen calls each time its counter
 * reaches a queued value. render clamps the frame time and lets checkForTextureUpload free
 * textures and call show on a newly selected screen. It then updates the shared managers and
 * renders only the current screen. setCurrentScreen flags each switch for the next frame, and the
 * stage listener turns key and touch events into back presses or world-space touches.
 */
package com.zalnerex.colors.swap.game.core;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;
import com.zalnerex.colors.swap.game.core.db.GdxSharedPreferences;
import com.zalnerex.colors.swap.game.core.helper.Helper;
import com.zalnerex.colors.swap.game.core.manager.GdxSoundManager;
import com.zalnerex.colors.swap.game.core.manager.GdxTimerManager;
import com.zalnerex.colors.swap.game.core.manager.MyMusicPlayer;
import com.zalnerex.colors.swap.game.core.texture.TextureHandler;
import com.project.framework.ds.MyTouchListener;
import com.project.framework.platform.support.ActionConstants;
import com.project.framework.platform.support.PlatformListener;
import com.project.ui.editor.ds.MyActorTweenAccessor;

public class GdxGameHandler extends ApplicationAdapter {

	/**
	 * Pixels per world unit and its inverse, set in create from the screen width; e.g. a 480 px
	 * wide screen over the 4.8 world width gives 100 and 0.01.
	 */
	public static float M_TO_PX = 0;
	public static float PX_TO_M = 0;

	private static final String TAG = "GdxGameHandler";
	public static final int LOADING_SCREEN = 1;
	public static final int MENU_SCREEN = 2;
	public static final int GAME_SCREEN = 3;
	public static final int SHOP_SCREEN = 4;
	public static final int HELP_SCREEN = 5;
	public static final int GAMEOVER_SCREEN = 6;

	public MyMusicPlayer musicPlayer;
	public GdxSoundManager gdxSoundManager;
	public GdxSharedPreferences gdxSharedPreferences;
	public SpriteBatch batch;
	public OrthographicCamera camera;
	public TweenManager tweenManager;
	public Stage stage;
	public GdxTimerManager timerManager;
	public TextureHandler texHandler;

	public int memoryClass;
	public Pixmap.Format formatToUse;
	public float worldWidth = 4.8f;
	public float worldHeight;
	/**
	 * Cleared by setCurrentScreen so the next render calls show for the new screen; errorChecker
	 * records which screen that show was for.
	 */
	private boolean isTextureUploaded = false;
	private int errorChecker = -1;
	private int currentScreen = LOADING_SCREEN;
	/**
	 * Guards reads and writes of currentScreen.
	 */
	private Object lock = new Object();
	public LoadingScreen loadingScreen;
	public MenuScreen menuScreen;
	public GameScreen gameScreen;
	public GameOverScreen gameOverScreen;
	public ShopScreen shopScreen;
	public HelpScreen helpScreen;
	private PlatformListener platformListener;
	public float pixelHeight = 50;
	public float newWorldHeight;
	public BitmapFont font;
	FPSLogger fpsLogger;
	/**
	 * Upper bound for one frame step in seconds; render clamps to it, so a 0.1 s stall advances
	 * tweens, timers and screens by only 1/30 s.
	 */
	private float minDelta = 1 / 30f;
	public float promotionalAdHeight;

	public void create() {
		batch = new SpriteBatch();

		worldHeight = Helper.getWorldHeight(worldWidth, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		M_TO_PX = Gdx.graphics.getWidth() / worldWidth;
		PX_TO_M = 1 / M_TO_PX;
		initCamera();
		// Reserves 17.5% of the screen height, e.g. 140 px on an 800 px tall screen;
		// newWorldHeight is the world height left after removing that strip, and
		// promotionalAdHeight is one and a half times the strip's world height.
		pixelHeight = Gdx.graphics.getHeight() * 0.175f;
		newWorldHeight = worldHeight - Helper.convertPxToWorld(pixelHeight, Gdx.graphics.getWidth(), worldWidth);

		promotionalAdHeight = (worldHeight - newWorldHeight) * 1.5f;
		fpsLogger = new FPSLogger();
		// The back key is caught so it reaches the stage listener as a key event instead of
		// closing the app.
		Gdx.input.setCatchBackKey(true);
		// memoryClass is a plain field, so it is 0 here unless assigned before create runs.
		formatToUse = Helper.getFormat(memoryClass);
		initFont();
		stage = new Stage(new ScalingViewport(Scaling.fill,
				Gdx.graphics.getWidth(), Gdx.graphics.getHeight()));
		// All input goes to the stage; its listener handles back keys and forwards first-pointer
		// touches to the current screen.
		Gdx.input.setInputProcessor(stage);
		stage.addListener(listener);
		initTweenManager();

		gdxSharedPreferences = GdxSharedPreferences.getInstance();
		timerManager = new GdxTimerManager();
		texHandler = new TextureHandler(formatToUse);
		loadingScreen = new LoadingScreen(this);
		// Queues the first target; LoadingScreen animates up to it and then calls load(20), which
		// starts the chain.
		loadingScreen.setPercentageCompleted(20);
		log(TAG, "onCreate()");
		log(TAG, "W = " + Gdx.graphics.getWidth() + " H = " + Gdx.graphics.getHeight());
	}

	private void initFont() {
		font = new BitmapFont(Gdx.files.internal("font/comic.fnt"));
		// Linear filtering smooths the glyphs when the font texture is scaled.
		font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
	}

	private void initTweenManager() {
		tweenManager = new TweenManager();
		// Lets any Actor be tweened through MyActorTweenAccessor; the limit of 4 lets one tween
		// drive up to four combined values.
		Tween.registerAccessor(Actor.class, new MyActorTweenAccessor());
		Tween.setCombinedAttributesLimit(4);
	}

	/**
	 * Called by LoadingScreen when its counter lands on a queued value; each case builds part of
	 * the game and queues the next value, giving 20, 40, 60, 80, 100. Values without a case,
	 * including 100, do nothing; at 100 LoadingScreen itself switches to the menu.
	 */
	public void load(int percent) {
		switch (percent) {
		case 20:
			loadingScreen.setPercentageCompleted(40);// Loaded
			break;
		case 40:
			menuScreen = new MenuScreen(this);
			loadingScreen.setPercentageCompleted(60);// Loaded
			break;
		case 60:
			shopScreen = new ShopScreen(this);
			gameOverScreen = new GameOverScreen(this);
			gameScreen = new GameScreen(this);
			loadingScreen.setPercentageCompleted(80);// Loaded
			break;
		case 80:
			gdxSoundManager = new GdxSoundManager();
			// The sound manager starts muted or not according to the stored preference.
			gdxSoundManager.playSound = gdxSharedPreferences.isSoundEnabled();
			musicPlayer = new MyMusicPlayer();
			musicPlayer.play();
			loadingScreen.setPercentageCompleted(100);// Loaded
			break;
		}
	}

	private void initCamera() {
		camera = new OrthographicCamera(worldWidth, worldHeight);
		// Centers the camera so world (0,0) is the bottom-left corner of the screen.
		camera.position.x = worldWidth / 2;
		camera.position.y = worldHeight / 2;
		camera.update();
	}

	public void log(String tag, String msg) {
		// Every message is written at error level.
		Gdx.app.error(tag, msg);
	}

	public void render() {
		float delta = Gdx.graphics.getDeltaTime();
		delta = (delta > minDelta) ? minDelta : delta;
		checkForTextureUpload();
		// The screen is read again after checkForTextureUpload; if it changed in between, it no
		// longer matches errorChecker and this frame draws nothing, leaving the next frame to call
		// show for the new screen.
		int currentScreen = getCurrentScreen();
		if (currentScreen == errorChecker) {

			Gdx.gl.glClearColor(0, 0, 0, 1);
			Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
			// Shared managers and stage actions advance before the screen renders, so the screen
			// draws the state after this step.
			tweenManager.update(delta);
			timerManager.update(delta);
			batch.setProjectionMatrix(camera.combined);
			stage.act(delta);
			switch (currentScreen) {
			case LOADING_SCREEN:
				loadingScreen.render(delta);
				break;
			case MENU_SCREEN:
				menuScreen.render(delta);
				break;
			case GAME_SCREEN:
				gameScreen.render(delta);
				break;
			case SHOP_SCREEN:
				shopScreen.render(delta);
				break;
			case HELP_SCREEN:
				helpScreen.render(delta);
				break;
			case GAMEOVER_SCREEN:
				gameOverScreen.render(delta);
				break;
			}

		}
		fpsLogger.log();
	}

	/**
	 * Runs once per screen change: disposes the loading screen when leaving it, disposes
	 * texHandler, then calls show on the current screen. It runs before any drawing because show
	 * is where the screens bind their texture regions.
	 */
	private void checkForTextureUpload() {
		if (!isTextureUploaded) {
			errorChecker = getCurrentScreen();
			freeVM();
			switch (errorChecker) {
			case LOADING_SCREEN:
				loadingScreen.show();
				break;
			case MENU_SCREEN:
				menuScreen.show();
				break;
			case GAME_SCREEN:
				gameScreen.show();
				break;
			case SHOP_SCREEN:
				shopScreen.show();
				break;
			case HELP_SCREEN:
				helpScreen.show();
				break;

			case GAMEOVER_SCREEN:
				gameOverScreen.show();
				break;
			}
			isTextureUploaded = true;
		}
	}

	/**
	 * Only the loading, menu and game screens are mapped; any other screen returns loadingScreen,
	 * the initial value, and touches are forwarded only if the result is a MyTouchListener.
	 */
	public Object getCurrentScreenObject() {
		Object fp = loadingScreen;
		switch (getCurrentScreen()) {
		case LOADING_SCREEN:
			fp = loadingScreen;
			break;
		case MENU_SCREEN:
			fp = menuScreen;
			break;
		case GAME_SCREEN:
			fp = gameScreen;
			break;
		}
		return fp;
	}

	private void freeVM() {
		if (getCurrentScreen() != LOADING_SCREEN) {
			loadingScreen.dispose();
		}
		texHandler.dispose();
	}

	/**
	 * Both the method monitor and lock are held while reading.
	 */
	public synchronized int getCurrentScreen() {
		synchronized (lock) {
			return currentScreen;
		}
	}

	/**
	 * On the loading screen back exits the app; on every other screen the screen handles it.
	 */
	protected void handleBackButtonPressed() {
		log(TAG, "on Back Pressed()");
		switch (getCurrentScreen()) {
		case LOADING_SCREEN:
			Gdx.app.exit();
			break;
		case MENU_SCREEN:
			menuScreen.onBackPressed();
			break;
		case GAME_SCREEN:
			gameScreen.onBackPressed();
			break;
		case SHOP_SCREEN:
			shopScreen.onBackPressed();
			break;
		case HELP_SCREEN:
			helpScreen.onBackPressed();
			break;

		case GAMEOVER_SCREEN:
			gameOverScreen.onBackPressed();
			break;
		}
	}

	public synchronized void setCurrentScreen(int currentScreen) {
		synchronized (lock) {
			// Setting the same screen again only reaches checkForGooglePlusButton, so show is not
			// repeated and no platform action fires.
			if (this.currentScreen != currentScreen) {
				this.currentScreen = currentScreen;
				isTextureUploaded = false;

				// Platform actions: Touch_Interstitial_Ad on every change,
				// Show_Interstitial_Ad_By_Time except on the game and game-over screens,
				// Refresh_Video_Button_Visible only on game-over. platformListener must be set
				// before the first switch.
				getPlatformListener().doAction(ActionConstants.Touch_Interstitial_Ad, null);
				if (this.currentScreen != GAME_SCREEN && this.currentScreen != GAMEOVER_SCREEN) {
					getPlatformListener().doAction(ActionConstants.Show_Interstitial_Ad_By_Time, null);
				}

				if (this.currentScreen == GAMEOVER_SCREEN) {
					getPlatformListener().doAction(ActionConstants.Refresh_Video_Button_Visible, null);
				}

			}
			checkForGooglePlusButton(currentScreen);
		}

	}

	private void checkForGooglePlusButton(int currentScreen) {

	}

	public ClickListener listener = new ClickListener() {
		Vector3 touchVec = new Vector3();

		// Returns true for every key, marking the event as handled.
		public boolean keyUp(InputEvent event, int keycode) {
			switch (keycode) {
			case Input.Keys.BACK:
			case Input.Keys.ESCAPE:
				handleBackButtonPressed();
				break;
			}
			return true;
		}

		public boolean keyDown(InputEvent event, int keycode) {
			return super.keyDown(event, keycode);
		}

		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			if (pointer == 0) {
				touchVec.x = x;
				// Stage coordinates have y pointing up; flipping them to y-down screen coordinates
				// lets camera.unproject map them into world units. Only the first pointer is
				// forwarded.
				touchVec.y = Gdx.graphics.getHeight() - y;
				camera.unproject(touchVec);
				if (getCurrentScreenObject() instanceof MyTouchListener) {
					((MyTouchListener) getCurrentScreenObject()).touchDown(touchVec.x, touchVec.y);
				}
			}
			return true;
		};

		public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			if (pointer == 0) {
				touchVec.x = x;
				touchVec.y = Gdx.graphics.getHeight() - y;
				camera.unproject(touchVec);
				if (getCurrentScreenObject() instanceof MyTouchListener) {
					((MyTouchListener) getCurrentScreenObject()).touchUp(touchVec.x, touchVec.y);
				}
			}
		};

		public void touchDragged(InputEvent event, float x, float y, int pointer) {
			if (pointer == 0) {
				touchVec.x = x;
				touchVec.y = Gdx.graphics.getHeight() - y;
				camera.unproject(touchVec);
				if (getCurrentScreenObject() instanceof MyTouchListener) {
					((MyTouchListener) getCurrentScreenObject()).touchMove(touchVec.x, touchVec.y);
				}
			}
		};

	};

	// Activity lifecycle
	public void resume() {
		super.resume();
		// musicPlayer stays null until load reaches 80, so pausing or resuming during early
		// loading skips it.
		if (musicPlayer != null) {
			musicPlayer.play();

		}
	}

	public void pause() {
		super.pause();
		if (musicPlayer != null) {
			musicPlayer.pause();
		}
	}

	public void dispose() {
		// Releases resources in order, skipping any not yet created; the music player is stopped
		// before it is disposed.
		super.dispose();
		if (batch != null) {
			batch.dispose();
		}
		if (font != null) {
			font.dispose();
		}
		if (texHandler != null) {
			texHandler.dispose();
		}

		if (gameScreen != null) {
			gameScreen.dispose();
		}
		if (stage != null) {
			stage.dispose();
		}

		if (gdxSoundManager != null) {
			gdxSoundManager.destroy();
		}
		if (gdxSharedPreferences != null) {
			gdxSharedPreferences.destroy();
		}
		if (musicPlayer != null) {
			musicPlayer.stop();
			musicPlayer.dispose();
		}
		log(TAG, "Dispose");
	}

	public PlatformListener getPlatformListener() {
		return platformListener;
	}

	public void setPlatformListener(PlatformListener platformListener) {
		this.platformListener = platformListener;
	}

}
