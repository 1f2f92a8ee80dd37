/*
 * Creates a Box2D body in the given world with one box fixture sized from dimensionVec, keeping
 * the size and texture region alongside it. The body's user data points back to this object, so
 * code holding only the body can reach it. destroyBox removes the fixture but leaves the body in
 * the world.
 */
package com.project.framework.physics;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

public class PhysicsBox 
{ 
	private Fixture fixture;
	public float width,height;
	public Body body;
	public TextureRegion texRegion;
	
	public PhysicsBox(BodyDef.BodyType bodyType, Vector2 positionVec, Vector2 dimensionVec ,TextureRegion texRegion,World theWorld) 
	{ 
		BodyDef bodyDef = new BodyDef(); 
		bodyDef.type = bodyType; 
		bodyDef.position.set(positionVec); 
		Body tempBody = theWorld.createBody(bodyDef); 
		width = dimensionVec.x; 
		height = dimensionVec.y; 
		this.body = tempBody; 
		this.texRegion = texRegion; 
		createBox(dimensionVec.x, dimensionVec.y); 
		tempBody.setUserData(this); 
	} 
	
	public void createBox(float width,float height) 
	{ 
		PolygonShape shape = new PolygonShape(); 
		// setAsBox takes half extents, so a 2 x 1 dimension gives a box from -1 to 1 wide and -0.5
		// to 0.5 tall around the body origin.
		shape.setAsBox(width / 2.0f, height / 2.0f); 
		FixtureDef fixtureDef = new FixtureDef(); 
		fixtureDef.shape = shape; 
		fixtureDef.density = 1.0f; 
		fixtureDef.restitution = 0.25f; 
		fixture = body.createFixture(fixtureDef);
		shape.dispose();
		this.width = width; 
		this.height = height; 
	} 
	
	public void destroyBox() { if (this.fixture != null) { this.body.destroyFixture(this.fixture); } } 
}
