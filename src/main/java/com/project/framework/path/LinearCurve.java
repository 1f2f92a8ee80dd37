/*
 * Keeps one straight segment as a two-point libGDX Bezier between the centers of two 25-by-25
 * handle actors. reCreateBezier moves one handle and then rebuilds the curve.
 */
package com.project.framework.path;

import com.badlogic.gdx.math.Bezier;
import com.badlogic.gdx.math.Path;
import com.badlogic.gdx.math.Vector2;
import com.project.ui.editor.ds.MyActor;

public class LinearCurve {	
	public Bezier<Vector2> bezier;
	public static final int TYPE_START = 1;
	public static final int TYPE_END = 2;
	
	public MyActor start;
	public MyActor end;
	
	public LinearCurve(Vector2 start, Vector2 end) {
		float width = 25;
		float height = 25;
		this.start = new MyActor(start.x, start.y, width, height);	
		this.end = new MyActor(end.x, end.y, width, height);	
		bezier = new Bezier<Vector2>(new Vector2[] {this.start.getCenterPos(), this.end.getCenterPos()});
	}

	public Path<Vector2> reCreateBezier(int type, int screenX, int screenY) {
		switch(type) {
			case TYPE_START:
			start.setCenterPos(screenX, screenY);
			break;
			case TYPE_END:
			end.setCenterPos(screenX, screenY);
			break;
		}
		
		// The bezier field gets a new object, so any list that holds the old one must read this
		// field again. Any type other than TYPE_START or TYPE_END moves no handle but still
		// rebuilds the curve.
		bezier = new Bezier<Vector2>(new Vector2[] {start.getCenterPos(), end.getCenterPos()});		
		return bezier;
	}
}
