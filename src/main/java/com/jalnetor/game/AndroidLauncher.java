/*
 * Hosts the libGDX game inside a Play Games activity and carries out the requests the game makes
 * through PlatformListener. The game calls doAction, which moves each request onto the UI thread,
 * and handleAction then dispatches it to ads, share, rate, the leaderboard and achievement
 * screens, the back button or the video award. googlePendingAction remembers which Play Games
 * screen to open when a request had to start sign-in first, and the sign-in callbacks consume and
 * reset it. Achievement progress is kept in GdxSharedPreferences as a "locked@submitted" string
 * per achievement id, written by submitAchievementToPlayServices and replayed after sign-in by
 * submitPendingAchievemnets.
 */
package com.jalnetor.game;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.mimetra.ad.adapter.UnityAdsAdapter;
import com.mimetra.ad.adapter.listener.UnityAdsCustomListener;
import com.mimetra.ad.adapter.listener.UnityAdsCustomListenerBase;
import com.mimetra.ad.interstitial.InterstitialAdManager;
import com.mimetra.ad.interstitial.InterstitialAdType;
import com.mimetra.app.BaseActivityHelper;
import com.mimetra.app.BaseApplication;
import com.mimetra.tasks.RequestRating;
import com.mimetra.tasks.StartupTask;
import com.mimetra.util.ALog;
import com.mimetra.util.DialogUtil;
import com.mimetra.util.MiscUtil;
import com.mimetra.util.NetworkUtil;
import com.zalnerex.colors.swap.game.core.GameOverScreen;
import com.zalnerex.colors.swap.game.core.GdxGameHandler;
import com.zalnerex.colors.swap.game.core.db.GdxSharedPreferences;
import com.zalnerex.colors.swap.game.core.helper.AchievementConstants;
import com.google.android.gms.games.Games;
import com.google.games.basegameutils.BaseGameActivity;
import com.project.framework.platform.support.ActionConstants;
import com.project.framework.platform.support.PlatformListener;

import java.util.ArrayList;

public class AndroidLauncher extends BaseGameActivity implements PlatformListener
{
	/**
	 * Tag for the debug log line in showVideoAdButton and for the video ad callbacks.
	 */
	static final String TAG = "AndroidLauncher";
	/**
	 * Values held by googlePendingAction; NONE means a successful sign-in opens no screen.
	 */
	public static final int GOOGLE_ACTION_NONE = 0;
	public static final int GOOGLE_ACTION_LEADERBORD = 1;
	public static final int GOOGLE_ACTION_ACHIEVEMENTS = 2;
	/**
	 * Request codes sent with the leaderboard and achievement screen intents.
	 */
	private static final int REQUEST_LEADERBOARD = 50001;
  	private static final int REQUEST_ACHIEVEMENTS = 50002;
	/**
	 * Set only when a leaderboard or achievement request finds the user signed out, and read once
	 * by onSignInSucceeded.
	 */
	private int googlePendingAction = GOOGLE_ACTION_NONE;
	/**
	 * Kept so the video award callback can push the new star total into the game-over screen.
	 */
	private GdxGameHandler gdxGameHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		// The listener is attached before initialize hands the handler to libGDX, so it is already
		// set when the game starts.
		gdxGameHandler = new GdxGameHandler();
		gdxGameHandler.setPlatformListener(this);
		initialize(gdxGameHandler, config);  
		BaseActivityHelper.onCreate(this, savedInstanceState);

		// Counts app opens and may ask for a rating; the numeric arguments are passed through as
		// they stand.
		RequestRating.countOpenTimesAndAskToRateIfMatchSomeOpenCounts(this, 3, 3, 4, 2, true);
		StartupTask.initInMainActivity(this);
		// Hides the video ad button until a Refresh_Video_Button_Visible action recomputes the
		// flag.
		GameOverScreen.SHOW_VIDEO_AD_BUTTON = false;
		
	}
	
	/**
	 * Called from the game side; the action is queued with runOnUiThread because it opens dialogs
	 * and activities, so this always returns null before the action has run.
	 */
	@Override
	public Object doAction(final int action, final Object data) 
	{
		this.runOnUiThread(new Runnable() {
  			@Override
  			public void run() {
  				handleAction(action, data);
  			}
  		}
		);
		return null;
	}
	
	private void handleAction(int action, Object data)
	{
		// Action codes that no case matches are ignored.
		switch(action) {
			case ActionConstants.DISPLAY_FULLSCREEN_AD: // show interstitial ad
			{
				String identifier = "GameOverScreen adCounter%3=0";
				// Passes false for the boolean flag, where the screen-change case passes true; the
				// string only labels the request.
				InterstitialAdManager.showNormalAd(this, InterstitialAdType.All, false, identifier);
				break;
			}
			
			case ActionConstants.SHARE_BUTTON_CLICKED: // share app
				shareApp();
				break;				

			case ActionConstants.RATE_BUTTON_CLICKED: // rate app
				rateApp();
				break;
				
			case ActionConstants.LEADERBOARD_BUTTON_CLICKED: // Google leaderboard
				handleGoogleLeaderboard();
				break;
				
			case ActionConstants.ACHIEVEMENT_BUTTON_CLICKED: // Google achievements
				handleGoogleAchievements();
				break;
				
			case ActionConstants.UNLOCK_ACHIEVEMENT: // submit achievement
				// data must have a toString that parses as an int, or Integer.parseInt throws
				// NumberFormatException.
				submitAchievementToPlayServices(Integer.parseInt(data.toString()));
				break;				

			case ActionConstants.VIDEO_AD_BUTTON_CLICKED: // video award button clicked
				onClickVideoAwardButton();
				break;
				
			case ActionConstants.SUBMIT_LEADERBOARD_SCORE: // submit score to Google leaderboard
				// Scores sent while signed out are dropped here; the stored best score is sent
				// later when a leaderboard request completes sign-in.
				if(isSignedIn()==true)
				{
					// data must be an Integer here, otherwise the cast throws; a score of 0 is
					// never submitted.
					int score = (Integer)data;
					if(score!=0)
						Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_top_scores), score);
				}
				break;
				
			case ActionConstants.BACK_BUTTON_PRESSED:
				onBackButtonPressed();
				break;	

			case ActionConstants.Touch_Interstitial_Ad: // touch normal ad
				InterstitialAdManager.touchNormalAd(this);
				break;

			case ActionConstants.Show_Interstitial_Ad_By_Time: // show ad on screen change
			{
				String identifier = "on screen change";
				InterstitialAdManager.showNormalAd(this, InterstitialAdType.All, true, identifier);
				break;
			}

			case ActionConstants.Refresh_Video_Button_Visible: // update video ad button visibility
				// GameOverScreen reads this static flag, so the button shows only when the Unity
				// ad is both allowed and ready.
				GameOverScreen.SHOW_VIDEO_AD_BUTTON = showVideoAdButton();
				break;
				
		}
		
	}	
	
	private void shareApp()
	{
		// The stored best score goes into the share text, so a best of 42 yields "... My best
		// score is 42, come and beat me!".
		int score = GdxSharedPreferences.getInstance().getBestScore();
		Intent shareIntent = new Intent();
		shareIntent.setAction(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		String urlToShare = "https://share.example/game";
		String title = "Play this super fun game with me! Color Shift! Download it! ";
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Play the Color Shift game with me!");
		shareIntent.putExtra(Intent.EXTRA_TEXT, title + urlToShare+ " My best score is "+score+", come and beat me!\n");
		// The chooser lets the user pick the app that sends the text.
		startActivity(Intent.createChooser(shareIntent, "Share our game"));
	}
	
	public void rateApp() 
	{
		// The market URI is built from this app's own package name, so it opens the store page for
		// the installed app.
		String  url = "market://details?id=" + getPackageName();
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		browserIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		browserIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		startActivity(browserIntent);						
	}
	
	@Override
	public void onSignInFailed() 
	{
		// Clears the pending screen so that a later, unrelated sign-in does not open it.
		googlePendingAction = GOOGLE_ACTION_NONE;
	}

	@Override
	public void onSignInSucceeded() 
	{
		// Runs the screen request that was waiting for sign-in.
		switch(googlePendingAction)
		{
			case GOOGLE_ACTION_NONE:
				break;
				
			case GOOGLE_ACTION_LEADERBORD:
				// The best score is submitted before the leaderboards open, so scores earned while
				// signed out appear there; this path opens the list of all leaderboards, not the
				// single one opened by handleGoogleLeaderboard.
				submitBestScoreToGoogleLeaderboardOneTime();			
				startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(getApiClient()), REQUEST_LEADERBOARD);
				break;
				
			case GOOGLE_ACTION_ACHIEVEMENTS:
				// Unlocks achievements earned while signed out before the achievements screen
				// opens.
				submitPendingAchievemnets();
				startActivityForResult(Games.Achievements.getAchievementsIntent(getApiClient()), REQUEST_ACHIEVEMENTS);
				break;				
		}
		
		// Reset after every success, so each deferred request runs at most once.
		googlePendingAction = GOOGLE_ACTION_NONE;
	}


	/*****************************************
	     Google Play Services Stuff
	******************************************/
    private void submitBestScoreToGoogleLeaderboardOneTime()
    {
		// A best score of 0 is treated as nothing to submit.
		int score = GdxSharedPreferences.getInstance().getBestScore();
		if(score!=0)
			Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_top_scores), score);		
    }

    private void submitPendingAchievemnets()
    {
    	// The list must hold the same constants that getId maps; an unmapped constant gives a null
    	// id and a lookup with a null key.
    	ArrayList<Integer> idList = new ArrayList<Integer>();
    	idList.add(AchievementConstants.ACHIEVEMENT_10_POINTS);
        idList.add(AchievementConstants.ACHIEVEMENT_20_POINTS);
        idList.add(AchievementConstants.ACHIEVEMENT_30_POINTS);
        idList.add(AchievementConstants.ACHIEVEMENT_40_POINTS);
        idList.add(AchievementConstants.ACHIEVEMENT_50_POINTS);
        idList.add(AchievementConstants.ACHIEVEMENT_100_GAMES);
        idList.add(AchievementConstants.ACHIEVEMENT_1000_GAMES);
        idList.add(AchievementConstants.ACHIEVEMENT_5000_GAMES);
        idList.add(AchievementConstants.ACHIEVEMENT_30_CHARACTERS);
    	
        for (Integer id : idList)
        {
    	    String achievement_id = getId(id);
    	    // Stored data has the form "locked@submitted": "false@false" is unlocked and sent,
    	    // then rewritten as "false@true"; null means the achievement was never recorded and is
    	    // skipped.
    	    String data = GdxSharedPreferences.getInstance().getAchievementData(achievement_id);
    	    final String separator = "@";
    	    
    	    // only achievements that already have stored data are submitted
    	    if(data!=null)
    	    {
    	    	String[] arr = data.split(separator);
    	    	boolean isAchievementLocked = Boolean.valueOf(arr[0]);
    	    	boolean isAchievementSubmitted = Boolean.valueOf(arr[1]);

    	    	// Sign-in is checked for each achievement, so when signed out nothing is sent or
    	    	// rewritten.
    	    	if(isSignedIn()==true && isAchievementSubmitted==false && isAchievementLocked==false)
    	    	{
    	    		Games.Achievements.unlock(getApiClient(),achievement_id);
    	    		isAchievementSubmitted = true;
    	    		GdxSharedPreferences.getInstance().setAchievementData(achievement_id, isAchievementLocked+separator+isAchievementSubmitted);
    	    	}
    	    }
        }
    }
	
	public void handleGoogleLeaderboard() 
	{
		// When signed in, the top-scores leaderboard opens at once; otherwise the request waits in
		// googlePendingAction and sign-in starts.
		if (isSignedIn() == true) 
		{
			startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(),
					getString(R.string.leaderboard_top_scores)), REQUEST_LEADERBOARD);
		} 
		else 
		{
			googlePendingAction = GOOGLE_ACTION_LEADERBORD;
			beginUserInitiatedSignIn();
		}
	}
	
	public void handleGoogleAchievements()
	{
		// Same deferral pattern as the leaderboard, with GOOGLE_ACTION_ACHIEVEMENTS as the pending
		// value.
		if (isSignedIn() == true) 
		{
			startActivityForResult(Games.Achievements.getAchievementsIntent(getApiClient()),
					REQUEST_ACHIEVEMENTS);
		}
		else
		{
			googlePendingAction = GOOGLE_ACTION_ACHIEVEMENTS;
			beginUserInitiatedSignIn();
		}
	}	

	/**
	 * Called each time the game reports an unlock; a missing record counts as "false@false".
	 */
	private void submitAchievementToPlayServices(int id)
	{
    	final String separator = "@";
    	boolean isAchievementLocked = false;
    	boolean isAchievementSubmitted = false;
    	String achievement_id = getId(id);
    	String data = GdxSharedPreferences.getInstance().getAchievementData(achievement_id);
    	
    	if(data==null)
    	{
    		isAchievementLocked = false;
    		isAchievementSubmitted = false;
    	}
    	else
    	{
    		String[] arr = data.split(separator);
    		isAchievementLocked = Boolean.valueOf(arr[0]);
    		isAchievementSubmitted = Boolean.valueOf(arr[1]);
    	}
    	
    	// Unlocked only once: "false@true" skips the call, and "true@false" is held back because
    	// it is marked locked.
    	if(isSignedIn()==true && isAchievementSubmitted==false && isAchievementLocked==false)
    	{
    			Games.Achievements.unlock(getApiClient(), achievement_id);
    			isAchievementSubmitted = true;
    	}
    	// The record is always written back, even when signed out, so an unlock earned offline is
    	// stored as "false@false" and picked up later by submitPendingAchievemnets, which skips
    	// ids with no record.
    	GdxSharedPreferences.getInstance().setAchievementData(achievement_id, isAchievementLocked+separator+isAchievementSubmitted);
	}
	
	/**
	 * Maps an AchievementConstants value to its Play Games id string from resources; unknown
	 * values return null.
	 */
	private String getId(int achievement)
	{
		String id = null;
		switch(achievement)
		{
		case AchievementConstants.ACHIEVEMENT_10_POINTS: id =  getString(R.string.achievement_10_points); break;
		case AchievementConstants.ACHIEVEMENT_20_POINTS: id =  getString(R.string.achievement_20_points); break;
		case AchievementConstants.ACHIEVEMENT_30_POINTS: id =  getString(R.string.achievement_30_points); break;
		case AchievementConstants.ACHIEVEMENT_40_POINTS: id =  getString(R.string.achievement_40_points); break;
		case AchievementConstants.ACHIEVEMENT_50_POINTS: id =  getString(R.string.achievement_50_points); break;
		case AchievementConstants.ACHIEVEMENT_100_GAMES: id =  getString(R.string.achievement_100_games); break;
		case AchievementConstants.ACHIEVEMENT_1000_GAMES: id =  getString(R.string.achievement_1000_games); break;
		case AchievementConstants.ACHIEVEMENT_5000_GAMES: id =  getString(R.string.achievement_5000_games); break;
		case AchievementConstants.ACHIEVEMENT_30_CHARACTERS: id =  getString(R.string.achievement_30_characters); break;
		}
		return id;
	}
	

	/*****************************************
	     Activity busines lyfe cycles stuff
	******************************************/	
	@Override
	protected void onStart() 
	{
	    super.onStart();
	    BaseActivityHelper.onStart(this);
		
	    // The first start tries the launch ad; every later start shows a normal interstitial with
	    // the flag set to true.
	    if(InterstitialAdManager.mIsShowLaunchAdCalled==false)
	    {
			InterstitialAdManager.tryToShowLaunchAd(this);
			InterstitialAdManager.touchNormalAd(this);
	    }
	    else
	    {
			InterstitialAdManager.touchNormalAd(this);
			InterstitialAdManager.showNormalAd(this, InterstitialAdType.All, true, "AndroidLauncher.onStart");
	    }
	    
	}
	
	@Override
	protected void onStop() 
	{
	    super.onStop();
		BaseActivityHelper.onStop(this);
	    
	}

	@Override
	protected void onResume() 
	{
		super.onResume();
		BaseActivityHelper.onResume(this);
	}	
	
	@Override
	protected void onPause() 
	{
		super.onPause();
		BaseActivityHelper.onPause(this);
	}
	
	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		BaseActivityHelper.onDestroy(this);
		// The application-wide video ad adapter lets go of this activity's award listener.
		((BaseApplication) getApplication()).getUnityAdsAdapter().setListener(null);
	}
	
	private void onBackButtonPressed() 
	{
		// The dialog gets a Runnable that calls the inherited onBackPressed directly, so the
		// activity closes only through the dialog's exit action.
		MiscUtil.showExitDialogOrPromoExitDialog(this, new Runnable() {
			@Override
			public void run() {
				AndroidLauncher.super.onBackPressed();
			}
		});
	}

	
	private boolean showVideoAdButton() 
	{
		BaseApplication baseApp = (BaseApplication) getApplication();
		UnityAdsAdapter unityAds = baseApp.getUnityAdsAdapter();
		// Both checks must pass; eligibility alone is not enough if no ad has loaded.
		final boolean canShow = unityAds.isEligibleToWatchAwardAd() && unityAds.isReady();
		if(ALog.D) ALog.d(TAG, "can show unity Video Ad - "+canShow);
		return canShow;
	}
	
	private void onClickVideoAwardButton() 
	{
		BaseApplication app = (BaseApplication) getApplication();
		UnityAdsAdapter unityAds = app.getUnityAdsAdapter();
		// The checks run in order: no network first, then eligibility and readiness, and otherwise
		// a "no video available" dialog.
		if(NetworkUtil.haveInternet(this) == false)
		{
			DialogUtil.showNormalInfoDialog(this, R.string.no_internet, R.string.watch_video_ad, -1).show();
		}
		else if(unityAds.isEligibleToWatchAwardAd() && unityAds.isReady())
		{
			// The anonymous listener and its Runnables refer to the activity through this final
			// local.
			final AndroidLauncher launcher = this;
			UnityAdsCustomListener listener = new UnityAdsCustomListenerBase() {
				
				@Override
				public void onUnityAdsFinishError(String zoneId) {
					// Each callback posts its work with runOnUiThread, so the dialog is built on
					// the UI thread whichever thread the adapter calls from.
					launcher.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if(ALog.D) ALog.i(TAG, "onUnityAdsFinishError() unityAds");
							// Error and skip both show the no-award message, so only a completed
							// view grants stars.
							DialogUtil.showNormalInfoDialog(launcher, R.string.video_complete_no_award, R.string.watch_video_ad, -1).show();
						}
					});
				}
				
				@Override
				public void onUnityAdsFinishSkipped(String zoneId) {
					launcher.runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							if(ALog.D) ALog.i(TAG, "onUnityAdsFinishSkipped() unityAds");
							DialogUtil.showNormalInfoDialog(launcher, R.string.video_complete_no_award, R.string.watch_video_ad, -1).show();
						}
					});
				}
				
				@Override
				public void onUnityAdsFinishCompleted(String zoneId) {
					launcher.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if(ALog.D) ALog.i(TAG, "onUnityAdsFinishCompleted() unityAds");
							// Completion adds 30 stars, for example a total of 120 becomes 150; it
							// is saved first and then shown on the game-over screen.
							final int noOfStarsToAdd = 30;
							// add coins here
							int totalStars = GdxSharedPreferences.getInstance().getTotalStars();
							totalStars = totalStars + noOfStarsToAdd;
							GdxSharedPreferences.getInstance().setTotalStars(totalStars);
							// update the stars shown in GameOverScreen
							gdxGameHandler.gameOverScreen.setTotalStars(totalStars);
							DialogUtil.showNormalInfoDialog(launcher, "\nYou have been awarded "+noOfStarsToAdd+" coins for watching the video.\n", -1, -1).show();
						}
					});
				}
			};
			// A new listener replaces the old one on every click, and it is set before show so the
			// result of this view reaches it; onDestroy clears it.
			unityAds.setListener(listener);
			unityAds.show(this);
		}
		else
		{
			DialogUtil.showNormalInfoDialog(this, R.string.no_video_ad_available, R.string.watch_video_ad, -1).show();
		}
	}
	
}
