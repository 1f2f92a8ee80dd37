/*
 * A scene2d Actor that draws its TextureRegion through a private Sprite, copying colour, bounds,
 * scale, origin and rotation into the sprite on every draw. Positions are handled by centre. The
 * constructor takes a centre point, and the resize helpers keep the centre fixed while matching
 * the texture's aspect ratio.
 */
package com.project.ui.editor.ds;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.zalnerex.colors.swap.game.core.texture.TextureInfo;

public class MyActor extends Actor
{
	public int id		=	0;
	private TextureRegion region;
	private Vector2 centerPos	=	new Vector2();
	public	int			texId	=	-1;
	
	private Sprite sprite;
	public MyActor( float x, float y, float width, float height ) 
	{
		setBounds( x-width/2, y-height/2, width, height );
		// Origin at the middle so scale and rotation happen about the centre.
		setOrigin( width/2, height/2 );
		sprite = new Sprite();
	}

	public void setRegion( TextureRegion region ) 
	{
		this.sprite.setRegion( region );
		this.region	= region;
	}
	public TextureRegion getRegion()
	{
		return(region);
	}

	@Override
	public void draw( Batch batch, float parentAlpha ) 
	{
		sprite.setColor( getColor() );
		
		sprite.setBounds( getX(), getY(), getWidth(), getHeight() );
		sprite.setScale( getScaleX(), getScaleY() );
		sprite.setOrigin( getOriginX(), getOriginY() );
		sprite.setRotation( getRotation() );
		
		sprite.draw(batch);
	}
	
	public void setSizeWithRespectToWidth(TextureInfo texInfo)
	{
		// Height follows the texture ratio: width 100 on a 200 x 100 texture gives ratio 2 and
		// height 50.
		float ratio				=	texInfo.width/texInfo.height;
		float height			=	getWidth()/ratio;
		// The centre is read before the height changes, because setHeight keeps the bottom-left
		// corner and would otherwise shift the centre.
		Vector2	centerVec		=	getCenterPos();
		setHeight(height);
		setCenterPos(centerVec.x, centerVec.y);
	}

	public void setSizeWithRespectToHeight(TextureInfo texInfo)
	{
		float ratio				=	texInfo.width/texInfo.height;
		float width			=	getHeight() * ratio;
		Vector2	centerVec		=	getCenterPos();
		setWidth(width);
		setCenterPos(centerVec.x, centerVec.y);

	}

	
	public void setCenterPos(float c_x,float c_y)
	{
		setBounds(c_x-this.getWidth()/2, c_y-this.getHeight()/2, this.getWidth(), this.getHeight());
	}
	/**
	 * Returns the same shared Vector2 each time, overwritten by the next call; copy it to keep the
	 * value.
	 */
	public Vector2 getCenterPos()
	{	
		centerPos.set(getX()+(getWidth()/2), getY()+(getHeight()/2));
		return(centerPos);
	}
	
	public MyActor getClone() 
	{
		centerPos					=	getCenterPos();
		MyActor actor				=	new MyActor(centerPos.x, centerPos.y, getWidth(), getHeight() );
		if(getRegion() != null)
		{
			actor.setRegion(region);
		}
		actor.setTouchable( getTouchable() );
		actor.setColor( getColor() );
		actor.texId	=	texId;
		actor.id	=	id;
		return actor;
	}
}
