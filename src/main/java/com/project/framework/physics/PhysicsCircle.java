/*
 * Creates a Box2D body with one circle fixture and a MyActor of the circle's diameter that shows
 * the texture region. draw copies the body's position and angle onto the actor before drawing it,
 * so the picture follows the simulation. The constructor must assign body before calling
 * createCircle, which attaches the fixture to it.
 */
package com.project.framework.physics;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.project.ui.editor.ds.MyActor;

public class PhysicsCircle 
{
	public BodyDef	bodyDef	=	null;
	public Body body;
	private Fixture fixture;
	public TextureRegion texRegion;
	public float twiceRadius;
	
	public PhysicsCircle(BodyDef.BodyType bodyType,Vector2 posVec,float radius,TextureRegion texRegion,World theWorld)
	{
		bodyDef = new BodyDef();
		bodyDef.type = bodyType;
		bodyDef.position.set(posVec);
		Body tempBody = theWorld.createBody(bodyDef);
		this.body = tempBody;
		createCircle(radius);
		this.texRegion = texRegion;
		tempBody.setUserData(this);
		// The actor is square, with a side equal to the diameter, and centred on the start
		// position.
		actor				=	new MyActor(posVec.x, posVec.y, radius*2.0f, radius*2.0f);
		actor.setRegion(texRegion);
	}
	public void createCircle(float radius) 
	{
		CircleShape shape = new CircleShape();
		shape.setRadius(radius);
		FixtureDef fixturedef = new FixtureDef();
		fixturedef.shape = shape;
		fixturedef.density = 1.0f;
		fixturedef.restitution = 0.25f;
		fixture = body.createFixture(fixturedef);
		// The fixture keeps its own copy of the shape, so the shape can be disposed right after.
		shape.dispose();
		twiceRadius = 2*radius;
	}
	
	public MyActor	actor;
	
	public void draw(Batch batch)
	{
		Vector2	pos	=	body.getPosition();
		actor.setCenterPos(pos.x, pos.y);
		// Box2D angles are in radians while scene2d rotation is in degrees.
		actor.setRotation(body.getAngle() * MathUtils.radiansToDegrees);
		actor.draw(batch, 1.0f);
	}
	
	public void destroyCircle() 
	{
		if (fixture != null) 
		{
			body.destroyFixture(fixture);
		}
	}
	
}
