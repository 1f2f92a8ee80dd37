/*
 * Callback that GameObject calls, passing itself, once its animation's duration has run out.
 */
package com.project.framework.animation;

import com.project.framework.ds.GameObject;

public  interface GLAnimationListener 
{
	public void onAnimationEnd(GameObject gameObj);
	
    
}
