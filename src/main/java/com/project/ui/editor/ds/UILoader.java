package com.project.ui.editor.ds;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.XmlReader;
import com.zalnerex.colors.swap.game.core.texture.TextureInfo;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds an actor tree from a layout file in the assets. Each element is a group, actor or label:
 * <pre>
 * &lt;group id="1" x="0.5" y="0.5" w="1" h="1"&gt;
 *     &lt;actor id="5" x="0.5" y="0.4" w="0.3" tex="11"/&gt;
 *     &lt;label id="9" x="0.5" y="0.9" w="0.2" h="0.05" text="0/60" color="ffffffff"/&gt;
 * &lt;/group&gt;
 * </pre>
 * x and y place the centre as fractions of the parent's width and height (the screen's for the
 * outer group), w and h are fractions of the screen's width and height. Without h the height
 * follows the aspect ratio of the texture tex. touchable="false" lets touches pass to the actors
 * below. Every actor is kept in actorList under its id.
 */
public class UILoader
{
	public LinkedHashMap<Integer, Actor> actorList = new LinkedHashMap<Integer, Actor>();
	private float screenWidth, screenHeight;
	private BitmapFont font;
	private LinkedHashMap<Integer, TextureInfo> textureInfoList;

	public UILoader( float screenWidth, float screenHeight, BitmapFont font, LinkedHashMap<Integer, TextureInfo> textureInfoList )
	{
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
		this.font = font;
		this.textureInfoList = textureInfoList;
	}

	public MyGroup getGroupLayout( String xml )
	{
		XmlReader.Element root = new XmlReader().parse( Gdx.files.internal(xml) );
		return (MyGroup) createActor( root, screenWidth, screenHeight );
	}

	private Actor createActor( XmlReader.Element e, float parentWidth, float parentHeight )
	{
		int id = e.getIntAttribute( "id", 0 );
		int texId = e.getIntAttribute( "tex", -1 );
		float x = e.getFloatAttribute( "x", 0.5f ) * parentWidth;
		float y = e.getFloatAttribute( "y", 0.5f ) * parentHeight;
		float width = e.getFloatAttribute( "w", 1f ) * screenWidth;
		float height = e.getFloatAttribute( "h", 0f ) * screenHeight;
		TextureInfo texInfo = textureInfoList.get( texId );
		Actor actor;
		if( e.getName().equals("group") )
		{
			MyGroup group = new MyGroup( x, y, width, height );
			if( height == 0 && texInfo != null ) group.setSizeWithRespectToWidth( texInfo );
			group.id = id;
			group.texId = texId;
			for( int i = 0; i < e.getChildCount(); i++ )
				group.addActor( createActor( e.getChild(i), group.getWidth(), group.getHeight() ) );
			actor = group;
		}
		else if( e.getName().equals("label") )
		{
			Label.LabelStyle style = new Label.LabelStyle( font, Color.valueOf( e.getAttribute("color", "ffffffff") ) );
			MyLabel label = new MyLabel( e.getAttribute("text", ""), x, y, width, height, style );
			label.initToDrawInAspectRatio();
			label.setAlignment( Align.center );
			label.setTouchable( Touchable.disabled );
			label.id = id;
			actor = label;
		}
		else
		{
			MyActor myActor = new MyActor( x, y, width, height );
			if( height == 0 && texInfo != null ) myActor.setSizeWithRespectToWidth( texInfo );
			myActor.setOrigin( Align.center );
			myActor.id = id;
			myActor.texId = texId;
			actor = myActor;
		}
		if( !e.getBooleanAttribute("touchable", true) ) actor.setTouchable( Touchable.disabled );
		actorList.put( id, actor );
		return actor;
	}

	/**
	 * Gives every listed actor the region of its texture id.
	 */
	public void initTextureRegions( LinkedHashMap<Integer, TextureRegion> textureRegionList )
	{
		for( Map.Entry<Integer, Actor> entry : actorList.entrySet() )
		{
			Actor actor = entry.getValue();
			if( actor instanceof MyActor && ((MyActor)actor).texId != -1 )
				((MyActor)actor).setRegion( textureRegionList.get(((MyActor)actor).texId) );
			else if( actor instanceof MyGroup && ((MyGroup)actor).texId != -1 )
				((MyGroup)actor).setRegion( textureRegionList.get(((MyGroup)actor).texId) );
		}
	}
}
