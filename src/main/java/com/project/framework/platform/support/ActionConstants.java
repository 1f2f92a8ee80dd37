/*
 * Integer codes for the action argument of PlatformListener.doAction, whose documentation requires
 * one of these values; the twelve codes run from 1 to 12 with no repeats.
 */
package com.project.framework.platform.support;

public class ActionConstants 
{
	public static final int DISPLAY_FULLSCREEN_AD		=	1;
	public static final int SHARE_BUTTON_CLICKED		=	2;
	public static final int RATE_BUTTON_CLICKED			=	3;
	public static final int LEADERBOARD_BUTTON_CLICKED	=	4;
	public static final int ACHIEVEMENT_BUTTON_CLICKED	=	5;		
	public static final int UNLOCK_ACHIEVEMENT			=	6;
	public static final int VIDEO_AD_BUTTON_CLICKED		=	7;
	public static final int SUBMIT_LEADERBOARD_SCORE	=	8;
	public static final int BACK_BUTTON_PRESSED			=	9;
	public static final int Touch_Interstitial_Ad = 10;
	public static final int Show_Interstitial_Ad_By_Time = 11;
	public static final int Refresh_Video_Button_Visible = 12;
}
