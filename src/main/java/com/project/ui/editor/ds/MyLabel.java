package com.project.ui.editor.ds;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.zalnerex.colors.swap.game.core.helper.Helper;

/**
 * A label placed by its centre, like MyActor.
 */
public class MyLabel extends Label
{
	public int id = 0;
	private Vector2 centerPos = new Vector2();

	public MyLabel( CharSequence text, float x, float y, float width, float height, LabelStyle style )
	{
		super( text, style );
		setBounds( x-width/2, y-height/2, width, height );
	}

	/**
	 * Scales the font so that the current text fits the label's box without stretching, so set a
	 * text of the longest expected length first.
	 */
	public void initToDrawInAspectRatio()
	{
		float[] dimens = Helper.getDimension( getText().toString(), getStyle().font, getWidth(), getHeight() );
		setFontScale( dimens[2] );
	}

	public void setCenterPos( float c_x, float c_y )
	{
		setPosition( c_x-getWidth()/2, c_y-getHeight()/2 );
	}

	public Vector2 getCenterPos()
	{
		centerPos.set( getX()+getWidth()/2, getY()+getHeight()/2 );
		return centerPos;
	}
}
