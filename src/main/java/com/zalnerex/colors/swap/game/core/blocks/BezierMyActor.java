/*
 * Moves an actor around a closed chain of straight segments built from its points list, at a
 * steady speed along the path. initBezierPath must run once points is filled. Each update then
 * advances the parameter t on the current segment and steps to the next or previous segment when t
 * leaves the range 0 to 1.
 */
package com.zalnerex.colors.swap.game.core.blocks;

import com.badlogic.gdx.math.Bezier;
import com.badlogic.gdx.math.Path;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.project.ui.editor.ds.MyActor;

public class BezierMyActor extends MyActor{

    public Array<Path<Vector2>> bezierPaths=new Array<Path<Vector2>>();
    public Array<Vector2> points=new Array<Vector2>();

    public BezierMyActor(float x, float y, float width, float height) {
        super(x, y, width, height);
    }

    //One linear Bezier segment between each pair of consecutive points
    public void initBezierPath(){
        int n = points.size;//number of points
        for(int i=0; i<n-1; ++i){
            Vector2 start=points.get(i);
            Vector2 end=points.get(i+1);
            Path<Vector2> bezier=new Bezier<Vector2>(start,end);
            bezierPaths.add(bezier);
        }
    }
    public float speed=0;
    float t;
    Vector2 tmpV=new Vector2();
    Vector2 tmpV2=new Vector2();
    private int currentPath=0;

    public void update(float delta) {
        if(bezierPaths.size == 0) return;

        if(currentPath >= bezierPaths.size) currentPath = 0;

        bezierPaths.get(currentPath).derivativeAt(tmpV2,t);

        // For a linear segment, the derivative's length is the segment length, so this turns speed
        // into distance per second. Example: a segment 200 long, speed 100 and delta 0.5 raise t
        // by 0.25.
        t += speed * delta / tmpV2.len();

        if(t >= 1.0f) {
            currentPath = (currentPath + 1) % bezierPaths.size;
            // The overshoot carries into the next segment, so motion keeps its pace across joints.
            t -= 1f;
        } else if(t < 0f) {
            // A negative speed runs the loop backwards, into the end of the previous segment.
            currentPath = (currentPath - 1 + bezierPaths.size) % bezierPaths.size;
            t += 1f;
        }
        bezierPaths.get(currentPath).valueAt(tmpV,t);

        setCenterPos(tmpV.x,tmpV.y);
    }
}
