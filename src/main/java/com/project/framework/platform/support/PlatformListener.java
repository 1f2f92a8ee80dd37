package com.project.framework.platform.support;

/**
 * The single entry point from game code to the platform layer. The caller must know which return
 * type each action produces.
 */
public interface PlatformListener 
{
	/**
	 * All/Any communication from the application will be sent to this method so that any desired functionality  
	 * can be performed depending upon the action and passing gameParameters provided in the parameter. <br>
	 * 
	 * @param action Must be one of the values defined in the class {@linkplain ActionConstants}.
	 * @param gameParameters This can be anything which needs to be passed for processing against a particular action.
	 * @return Can be anything depending upon the passed value for the action. It can be null as well if no value needs to be returned.
	 */
	Object doAction(int action,Object gameParameters);
}
