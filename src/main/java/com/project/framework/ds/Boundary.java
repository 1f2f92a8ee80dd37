/*
 * Builds a kinematic Box2D body out of four box fixtures placed around a rectangular interior, and
 * can slide that body in a straight line. The caller sets fromX, fromY, toX, toY and timeDuration,
 * calls init to give the body a constant velocity, then calls update each step. Once the body has
 * covered the distance, it is stopped, snapped to the target, and the listener is told this
 * boundary's id. present copies each polygon fixture's world-space corners into vertexArray.
 */
package com.project.framework.ds;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;

/**
 * Kinematic Box2D body framing a width by height interior with four bar fixtures. The top and bottom
 * bars span the full outer width and the side bars the full outer height, so the corners are
 * covered twice.
 */
public class Boundary 
{
       
   private BoundaryTranslateListener listener;
    public   int id;
    /**
     * Start and end points of the move. init reads them, and the end handling snaps the body to
     * toX, toY.
     */
    public float fromX,fromY, toX,toY;
    /**
     * One entry per bar in creation order: top, bottom, left, right. Each holds the bar's full
     * size and its offset from the body origin.
     */
    public ArrayList<FixtureInfo> infoList = new ArrayList<FixtureInfo>();
        Vector2 vertexPos = new Vector2();
        /**
         * Eight floats hold the four x,y corner pairs of one box. Each polygon fixture that
         * present visits overwrites them.
         */
        float vertexArray[] = new float[8];
        public TextureRegion texRegion;
    
        public Body body;
    /**
     * width and height are the interior size. leftRightWidth is the thickness of the side bars and
     * topBottomHeight the thickness of the top and bottom bars.
     */
    public float width, height,
    leftRightWidth,topBottomHeight;
    
    public float timeDuration = 0;
    
    public Vector2 velocity = new Vector2();
    public   boolean isAnimating = false;
    
    /**
     * Straight-line length of the move, set by init and compared against progress in update.
     */
    float distanceToTranslate = 0;
    public Vector2 position = new Vector2();

    private Vector2 fromVec=new Vector2();
    /**
     * init's subtraction and every update overwrite toVec, so it does not keep the target; the
     * target stays in toX and toY.
     */
    private Vector2 toVec=new Vector2();

    /**
     * A separate copy of the construction position, which setTransform restores.
     */
    public Vector2 originalPos;
    
    public Boundary(World world, float width, float height ,float leftRightWidth,
            float topBottomHeight,Vector2 pos,TextureRegion texRegion)
    {           
        this.texRegion= texRegion;
        this.width = width;
        this.height = height;
        this.leftRightWidth=leftRightWidth;
        this.topBottomHeight=topBottomHeight;
        
        this.position.set(pos);
        
       originalPos = new Vector2();
       originalPos.set(pos);
            BodyDef bodyDef = new BodyDef();
            bodyDef.position.set(pos.x, pos.y);
            // Kinematic, so the velocity init sets moves it while forces leave it alone.
            bodyDef.type = BodyDef.BodyType.KinematicBody;
            body = world.createBody(bodyDef);
           // Top bar. With an interior of 10 by 6 and bars 1 thick, this bar is 12 wide and 1 tall
           // and is centred at y=3.5, so it covers y 3 to 4, just above the interior edge at 3.
           FixtureInfo info = createBox(width+2*leftRightWidth,
                   topBottomHeight, 0, height / 2 +topBottomHeight/ 2, body);
            infoList.add(info);
            
          info =  createBox(width + 2*leftRightWidth,
                 topBottomHeight, 0, -(height / 2 +topBottomHeight/ 2), body);
            infoList.add(info);
            
          // Left bar. With the same numbers it is 1 wide and 8 tall, centred at x=-5.5, so it
          // covers x -6 to -5.
          info =  createBox(leftRightWidth, height + 2*topBottomHeight,
                  -(width / 2 + leftRightWidth/ 2), 0, body);
            infoList.add(info);
         
          info =  createBox(leftRightWidth, height + 2*topBottomHeight,
                  width / 2 + leftRightWidth/ 2, 0, body);
            infoList.add(info);
            
            
          
            // Code that holds only the body can get back to this Boundary through getUserData.
            body.setUserData(this);
    }
    
    public void setTransform()
    {
        // Puts the body back at its construction position with zero angle. Its velocity is left as
        // it is.
        body.setTransform(originalPos, 0);
    }
    
    /**
     * Adds one box fixture centred at (x,y) in body-local coordinates. setAsBox takes half
     * extents, so halving width and height yields a box of the full given size. Box2D copies the
     * shape into the fixture, so the native shape can be disposed right away. The returned
     * FixtureInfo only records size and offset.
     */
    private FixtureInfo createBox(float width, float height, float x, float y, Body body)
    {
       FixtureInfo info = new FixtureInfo(width, height, x, y);
       PolygonShape shape = new PolygonShape();
        shape.setAsBox(width / 2, height / 2, new Vector2(x, y), 0);
        
        FixtureDef rec = new FixtureDef();
        rec.shape = shape;
        rec.density=1;
        
         body.createFixture(rec);
         shape.dispose();
         return info;
    }


            public void present(SpriteBatch batcher)
        {
                 Array<Fixture> fixList =body.getFixtureList();
                 int n = fixList.size;
                 for( int j1 = 0; j1 < n; ++j1 )
                 {
                     Fixture fixture = fixList.get(j1);
                    
                    Shape shape = fixture.getShape();
                     if( shape instanceof PolygonShape )
                     {
                         PolygonShape polyShape = (PolygonShape)shape;
                         
                         int m = polyShape.getVertexCount();
                         
                         // index moves by 2 for each vertex, so vertex k fills slots 2k and 2k+1.
                         // The four vertices of a box fill all eight slots.
                         for( int k = 0,index = 0; k < m; k++,index = index + 2 )
                        {
                            polyShape.getVertex(k, vertexPos);
                            // getWorldPoint applies the body's current position and angle, turning
                            // a local corner into world coordinates.
                            vertexPos.set(body.getWorldPoint(vertexPos));
                            vertexArray[index] = vertexPos.x;
                            vertexArray[index + 1] = vertexPos.y;
                        }
                     }
                 }

        }
    
public void init()
 {
       
    Vector2 from = new Vector2(fromX,fromY);
      Vector2 to = new Vector2(toX, toY);
      Vector2 dist= to.sub(from);
      // timeDuration must be above zero for a finite speed. Going from (0,0) to (6,8) in 2 seconds
      // gives a length of 10, a speed of 5 and a velocity of (3,4).
      float speed=((dist.len())/(timeDuration));
      dist.nor();
      velocity.x= dist.x*speed;
     
      velocity.y= dist.y*speed;
        
        // Being kinematic, the body keeps this velocity at every step until handleTranslateEnd
        // sets it to zero.
        this.body.setLinearVelocity(new Vector2(velocity));
       
       isAnimating = true;
        
        fromVec.set(fromX, fromY);
        toVec.set(toX, toY);
         // This is the same length as dist before it was normalised. It is measured from fromX,
         // fromY, not from wherever the body happens to be.
         distanceToTranslate = toVec.sub(fromVec).len();  
   
          }


public void update()
{
      // Progress is the distance from the start point to the body's current position. If init runs
      // while the body is away from fromX, fromY, the reading is offset by that gap.
      float currentDistance = toVec.set(body.getPosition()).sub(fromVec).len();  
 
        // Using >= lets a step that overshoots still end the move, and the snap then removes the
        // overshoot. update does not check isAnimating: once the body rests at the target this
        // test still passes, so each further call repeats the end handling.
        if( currentDistance >= distanceToTranslate)
        {
            handleTranslateEnd("Hurray");
        }
}

      private void handleTranslateEnd(String msg)
    {
       
        isAnimating = false;
         
       // Velocity is cleared before the snap, so the body stays at the exact target and does not
       // drift past it.
       body.setLinearVelocity(new Vector2(0,0));
        
       body.setTransform(new Vector2(toX,toY),0);

        // The listener is optional. When present it receives this boundary's id.
        if(listener!= null)
        {
            listener.onTranslateFinish(id);
        }
    
    }

    public void setListener(BoundaryTranslateListener listener) {
        this.listener = listener;
    }

 
    
 
    
    
}
