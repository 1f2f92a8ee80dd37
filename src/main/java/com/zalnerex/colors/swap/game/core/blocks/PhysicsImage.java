/*
 * Pairs a Box2D body with a drawable actor. The constructor creates the body, adds one circle
 * fixture per packed data entry and sizes the actor from the texture's aspect ratio. update spins
 * the body by setting its angle directly, and draw copies the body's position and angle onto the
 * actor before drawing it. The body is the only source of placement.
 */
package com.zalnerex.colors.swap.game.core.blocks;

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
import com.badlogic.gdx.utils.Array;
import com.zalnerex.colors.swap.game.core.helper.Helper;
import com.project.ui.editor.ds.MyActor;

public class PhysicsImage {
    public Body body;
    public MyActor actor;
    /**
     * The larger of the actor's width and height, measured from its region.
     */
    public float maxSize;
    private final float scale;
    public final int blockType;

    /**
     * Degrees per second. A negative value lowers the angle every frame.
     */
    public float rotationSpeed = -60;
    private float currentRotation = 0;

    public PhysicsImage(BodyDef.BodyType bodyType,Vector2 positionVec, float scale,
                        TextureRegion texRegion,World world,String data,int blockType) {
        this.scale = scale;
        this.blockType = blockType;

        BodyDef bodyDef = new BodyDef();
        bodyDef.type = bodyType;
        bodyDef.position.set(positionVec);
        body = world.createBody(bodyDef);

        createFixtureAccordingToData(data,scale);

        //create actor
        float ratio = (float) texRegion.getRegionWidth() / texRegion.getRegionHeight();
        float height = Helper.getHeight(scale,ratio);
        actor = new MyActor(positionVec.x, positionVec.y, scale, height);
        actor.setRegion(texRegion);

        maxSize = Math.max(scale,height);
    }

    /**
     * Same "@" and "," format as Block, but x, y and radius all scale by the same value, and
     * circles sit relative to the body origin.
     */
    private void createFixtureAccordingToData(String data,float scale) {
        String dataArr[] = data.split("@");
        for (int i = 0; i < dataArr.length; i++) {
            String actorDataArr[] = dataArr[i].split(",");

            float x = Float.parseFloat(actorDataArr[0]) * scale;
            float y = Float.parseFloat(actorDataArr[1]) * scale;
            float radius = Float.parseFloat(actorDataArr[2]) * scale;
            int groupNo = Integer.parseInt(actorDataArr[3]);

            createCircle(radius, new Vector2(x, y),groupNo);
        }
    }

    public void createCircle(float radius, Vector2 pos, int groupNo) {
        CircleShape circleShape = new CircleShape();
        circleShape.setPosition(pos);
        circleShape.setRadius(radius);

        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = circleShape;
        fixtureDef.density = 1f;
        fixtureDef.restitution = 0.25f;//increases bounce
        Fixture fixture = body.createFixture(fixtureDef);
        // The shape can be disposed here because Box2D copies it into the fixture.
        circleShape.dispose();

        // The group number goes onto each fixture so code handling contacts can tell which circle
        // was touched.
        fixture.setUserData(groupNo);
    }

    public void draw(Batch spriteBatch){
        Vector2 pos = body.getPosition();
        actor.setCenterPos(pos.x, pos.y);
        actor.setRotation(body.getAngle() * MathUtils.radiansToDegrees);
        actor.draw(spriteBatch, 1f);
    }

    public void update(float delta) {
        updateRotation(delta);
    }

    private void updateRotation(float delta) {
        currentRotation += rotationSpeed * delta;
        if(currentRotation > 360) currentRotation = 0;
        // Rotation is kept in degrees and converted to radians for Box2D. setTransform replaces
        // whatever angle the simulation produced.
        body.setTransform(body.getPosition(), (float) Math.toRadians(currentRotation));
    }

    /**
     * Sensor fixtures still report overlaps but no longer push other bodies away.
     */
    public void setSensor(boolean enableSensor) {
        Array<Fixture> list = body.getFixtureList();
        for (int i = 0; i < list.size; i++) {
            list.get(i).setSensor(enableSensor);
        }
    }
}
