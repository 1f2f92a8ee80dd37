/*
 * Lets the tween engine read and write actor properties chosen by the type codes below. Positions
 * are tweened as centres and converted to and from the actor's bottom-left corner. Scale on a
 * MyLabel goes to its font scale. Alpha goes to a MyGroup's animation alpha, a MyLabel's font
 * colour or the actor's own colour. getValues reports how many values it wrote, and setValues
 * reads the same number for each type.
 */
package com.project.ui.editor.ds;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class MyActorTweenAccessor implements TweenAccessor<Actor>
{
	public static final int POSITION_X = 1;
	public static final int POSITION_Y = 2;
	public static final int POSITION_XY = 3;
	public static final int SCALE_X = 11;
	public static final int SCALE_Y = 12;
	public static final int SCALE_XY = 13;
	public static final int ROTATION = 21;
	public static final int ALPHA = 31;

	@Override
	public int getValues( Actor target, int tweenType, float[] returnValues ) 
	{
		switch( tweenType ) 
		{
		case POSITION_X:
			// Centre from the corner: x 10 and width 40 give 30; setValues reverses it, so 30 sets
			// x back to 10.
			returnValues[0] = target.getX()+target.getWidth()/2;
			return 1;
		case POSITION_Y:
			returnValues[0] = target.getY()+target.getHeight()/2;
			return 1;
		case POSITION_XY: 
			returnValues[0] = target.getX()+target.getWidth()/2;
			returnValues[1] = target.getY()+target.getHeight()/2;
			return 2;
		case SCALE_X :
			// For a MyLabel the font scale is tweened instead of the actor scale.
			if( target instanceof MyLabel ) returnValues[0] = ((MyLabel)target).getFontScaleX();
			else returnValues[0] = target.getScaleX(); 
			return 1;
		case SCALE_Y : 
			if( target instanceof MyLabel ) returnValues[0] = ((MyLabel)target).getFontScaleY();
			else returnValues[0] = target.getScaleY(); 
			return 1;
		case SCALE_XY :
			if( target instanceof MyLabel ) { returnValues[0] = ((MyLabel)target).getFontScaleX(); returnValues[1] = ((MyLabel)target).getFontScaleY(); }
			else { returnValues[0] = target.getScaleX();  returnValues[1] = target.getScaleY(); }
			return 2;
		case ROTATION : 
			returnValues[0] = target.getRotation();
			return 1;
		case ALPHA :
			// Any actor that is neither MyGroup nor MyLabel must be a MyActor, or the cast throws
			// ClassCastException.
			if( target instanceof MyGroup ) returnValues[0] = ((MyGroup)target).alphaValueForAnimation;
			else if( target instanceof MyLabel ) returnValues[0] = ((MyLabel)target).getStyle().fontColor.a;
			else returnValues[0] = ((MyActor)target).getColor().a;
			return 1;
		default: 
			// With assertions disabled, an unknown type just returns -1 and writes nothing.
			assert false; return -1;
		}
	}

	@Override
	public void setValues( Actor target, int tweenType, float[] newValues ) 
	{
		switch( tweenType ) 
		{
		case POSITION_X: target.setX( newValues[0] - target.getWidth()/2 ); break;
		case POSITION_Y: target.setY( newValues[0] - target.getHeight()/2 ); break;
		case POSITION_XY: 
			target.setX( newValues[0] - target.getWidth()/2 );  
			target.setY( newValues[1] - target.getHeight()/2 ); 
			break;
		case SCALE_X : 
			if( target instanceof MyLabel ) ((MyLabel)target).setFontScaleX(newValues[0]);
			else target.setScaleX(newValues[0]); 
			break;
		case SCALE_Y : 
			if( target instanceof MyLabel ) ((MyLabel)target).setFontScaleY(newValues[0]);
			else target.setScaleY(newValues[0]); 
			break;
		case SCALE_XY :
			if( target instanceof MyLabel ) { ((MyLabel)target).setFontScaleX(newValues[0]);  ((MyLabel)target).setFontScaleY(newValues[1]); }
			else { target.setScaleX(newValues[0]); target.setScaleY(newValues[1]); }
			break;
		case ROTATION : target.setRotation( newValues[0] ); break;
		case ALPHA : 
			if( target instanceof MyGroup ) ((MyGroup)target).setAlpha(newValues[0]);
			else if( target instanceof MyLabel ) ((MyLabel)target).getStyle().fontColor.a = newValues[0];
			else ((MyActor)target).getColor().a = newValues[0];
			break;
		// With assertions disabled, an unknown type changes nothing.
		default: assert false; break;
		}
	}
}
