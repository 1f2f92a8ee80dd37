/*
 * Builds a Box2D body whose fixtures come from a body-editor JSON file, or wraps an existing body,
 * and keeps the width and height given for it. copyBody creates a second body in a world with the
 * same polygon fixtures and material values, and wraps it with the same size.
 */
package com.project.framework.physics;

import aurelienribon.bodyeditor.newversion.BodyEditorLoader;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

public class PhysicsEditorBody 
{
	public Body 		body;
	public float 		width;
	public float 		height;
	public	TextureRegion	texRegion;

	public PhysicsEditorBody(String dirPath,String filename,BodyDef.BodyType bodyType,float width,float height,World world)
	{
		this.width   = width;
		this.height   = height;
		// width is passed on as the scale for the loaded shapes.
		createBody(dirPath,filename,bodyType,width,world);
	}
	
	public PhysicsEditorBody(float width,float height,Body body)
	{
		this.width = width;
		this.height = height;
		this.body = body;
	}
	
	private void createBody(String dirPath,String filename,BodyDef.BodyType bodyType,float scale,World world)
	{
		// filename names both the file dirPath/filename.json and the body inside it that
		// attachFixture looks up.
		BodyEditorLoader loader=new BodyEditorLoader(Gdx.files.internal(dirPath + "/" + filename + ".json"));
		BodyDef bd=new BodyDef();
		bd.position.set(0,0);
		bd.type=bodyType;
		FixtureDef fd=new FixtureDef();
		fd.density=1;
		fd.friction=0.5f;
		fd.restitution=0.3f;

		body=world.createBody(bd);
		loader.attachFixture(body,filename,fd,scale);

	}

	
	public PhysicsEditorBody copyBody(World world)
	{
		
			BodyDef bd=new BodyDef();
			// The copy starts at the origin, not at the source body's position.
			bd.position.set(0,0);
			bd.type=body.getType();
			Body cloneBody=world.createBody(bd);
			
			Array<Fixture> fixList=body.getFixtureList();
			for(int i=0;i<fixList.size;i++)
			{
				Fixture fix=fixList.get(i);
				FixtureDef fd=new FixtureDef();
				fd.density=fix.getDensity();
				fd.friction=fix.getFriction();
				fd.restitution=fix.getRestitution();
				
				PolygonShape shapeClone=new PolygonShape();
				// Each fixture shape must be a PolygonShape, or this cast throws
				// ClassCastException.
				PolygonShape shape=(PolygonShape)fix.getShape();
				
				Vector2[] vertices=new Vector2[shape.getVertexCount()];

				for (int j=0; j<vertices.length; j++)
				{
					Vector2 vec=new Vector2();
					shape.getVertex(j,vec);
					vertices[j]=vec;
					
				}
				shapeClone.set(vertices);
				fd.shape=shapeClone;
				
				cloneBody.createFixture(fd);
				// createFixture keeps its own copy of the shape, so the clone can be disposed
				// right away.
				shapeClone.dispose();
			}
			return new PhysicsEditorBody(width, height, cloneBody);
	}
}
