package com.mimetra.tasks.notification;

/**
 * What one kind of daemon notification shows. -1 icons and null texts mean "not set up".
 */
public class NotificationInfo {
	public int mSmallIcon = -1;
	public int mLargeIcon = -1;
	public String mTitle;
	public String mText;
}
