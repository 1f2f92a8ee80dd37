package com.project.ui.editor.ds;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.zalnerex.colors.swap.game.core.texture.TextureInfo;

import java.util.LinkedHashMap;

/**
 * A group that may draw a region of its own behind its children. Like MyActor, constructor
 * coordinates give the centre, not the corner.
 */
public class MyGroup extends Group
{
	public int id = 0;
	public int texId = -1;
	public float alphaValueForAnimation = 1f;
	private TextureRegion region;
	private Vector2 centerPos = new Vector2();

	public MyGroup( float x, float y, float width, float height )
	{
		setBounds( x-width/2, y-height/2, width, height );
		setOrigin( width/2, height/2 );
	}

	public void setRegion( TextureRegion region )
	{
		this.region = region;
	}

	@Override
	public void draw( Batch batch, float parentAlpha )
	{
		if( region != null )
		{
			Color color = getColor();
			batch.setColor( color.r, color.g, color.b, color.a * parentAlpha );
			batch.draw( region, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(),
					getScaleX(), getScaleY(), getRotation() );
			batch.setColor( Color.WHITE );
		}
		super.draw( batch, parentAlpha );
	}

	/**
	 * Fades the group and every actor in it, since MyActor draws with its own colour only.
	 */
	public void setAlpha( float alpha )
	{
		alphaValueForAnimation = alpha;
		getColor().a = alpha;
		for( Actor child : getChildren() )
		{
			if( child instanceof MyGroup ) ((MyGroup)child).setAlpha( alpha );
			else child.getColor().a = alpha;
		}
	}

	public void setSizeWithRespectToWidth( TextureInfo texInfo )
	{
		float ratio = texInfo.width/texInfo.height;
		Vector2 centerVec = getCenterPos();
		setHeight( getWidth()/ratio );
		setOrigin( getWidth()/2, getHeight()/2 );
		setCenterPos( centerVec.x, centerVec.y );
	}

	public float getScaleHeight()
	{
		return getHeight() * getScaleY();
	}

	public void setCenterPos( float c_x, float c_y )
	{
		setPosition( c_x-getWidth()/2, c_y-getHeight()/2 );
	}

	/**
	 * Returns the same Vector2 every time and the next call overwrites it.
	 */
	public Vector2 getCenterPos()
	{
		centerPos.set( getX()+getWidth()/2, getY()+getHeight()/2 );
		return centerPos;
	}

	/**
	 * Searches the children and their groups, depth first. Null when no actor has the id.
	 */
	public Actor findActorbyId( int actorId )
	{
		for( Actor child : getChildren() )
		{
			if( child instanceof MyActor && ((MyActor)child).id == actorId ) return child;
			if( child instanceof MyLabel && ((MyLabel)child).id == actorId ) return child;
			if( child instanceof MyGroup )
			{
				MyGroup group = (MyGroup)child;
				if( group.id == actorId ) return group;
				Actor found = group.findActorbyId( actorId );
				if( found != null ) return found;
			}
		}
		return null;
	}

	/**
	 * Gives this group and every actor below it the region of its texture id. Actors without a
	 * texture id keep their region.
	 */
	public void applyTexture( LinkedHashMap<Integer, TextureRegion> textureRegionList )
	{
		if( texId != -1 ) setRegion( textureRegionList.get(texId) );
		for( Actor child : getChildren() )
		{
			if( child instanceof MyGroup ) ((MyGroup)child).applyTexture( textureRegionList );
			else if( child instanceof MyActor && ((MyActor)child).texId != -1 )
				((MyActor)child).setRegion( textureRegionList.get(((MyActor)child).texId) );
		}
	}

	/**
	 * A deep copy: child groups, actors and labels are copied, regions are shared.
	 */
	public MyGroup getGroupClone()
	{
		Vector2 center = getCenterPos();
		MyGroup group = new MyGroup( center.x, center.y, getWidth(), getHeight() );
		group.id = id;
		group.texId = texId;
		group.region = region;
		group.setTouchable( getTouchable() );
		group.setColor( getColor() );
		group.setScale( getScaleX(), getScaleY() );
		group.setVisible( isVisible() );
		for( Actor child : getChildren() )
		{
			if( child instanceof MyGroup ) group.addActor( ((MyGroup)child).getGroupClone() );
			else if( child instanceof MyActor ) group.addActor( ((MyActor)child).getClone() );
			else if( child instanceof MyLabel )
			{
				MyLabel label = (MyLabel)child;
				Vector2 pos = label.getCenterPos();
				MyLabel copy = new MyLabel( label.getText(), pos.x, pos.y, label.getWidth(), label.getHeight(),
						new Label.LabelStyle( label.getStyle() ) );
				copy.id = label.id;
				copy.setFontScale( label.getFontScaleX(), label.getFontScaleY() );
				copy.setAlignment( label.getLabelAlign() );
				copy.setTouchable( label.getTouchable() );
				group.addActor( copy );
			}
		}
		return group;
	}
}
