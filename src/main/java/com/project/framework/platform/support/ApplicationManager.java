/*
 * Static platform flags, all false until something sets them.
 */
package com.project.framework.platform.support;

public class ApplicationManager 
{
	public static boolean IOS		=	false;
	public static boolean ANDROID	=	false;
	public static boolean WEB		=	false;
}
