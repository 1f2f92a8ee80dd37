/*
 * Runs an interactive editor for a chain of straight segments and drives a car sprite along them
 * in a loop. Holding C and clicking appends a segment from the last curve's end. Holding S and
 * pressing on a handle selects it; dragging or the arrow keys then move it, and the touching
 * handle of the neighbouring curve moves with it. D removes the last segment and P prints the
 * chain relative to a centered guide rectangle. curvePathList and paths are kept parallel: entry i
 * of paths is curve i's bezier, and paths is rebuilt from the curves after every move because
 * reCreateBezier replaces those objects. touchDown sets selectedCurve, selectedIndex and type,
 * which the drag and arrow handlers then read.
 */
package com.project.framework.path;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ImmediateModeRenderer20;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Path;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.project.ui.editor.ds.MyActor;

public class LinearPathCreator extends ApplicationAdapter implements InputProcessor {
	/**
	 * Each curve is drawn from about 100 samples taken at steps of 0.01 from 0 to 1.
	 */
	int SAMPLE_POINTS = 100;
	float SAMPLE_POINT_DISTANCE = 1.0f / SAMPLE_POINTS;

	// Utility class for rendering a series of x,y,z float vertices using a
	// floating point vertex buffer.
	ImmediateModeRenderer20 renderer;
	// Renders the object over the bezier curve
	SpriteBatch spriteBatch;

	/**
	 * doProcessing reads this list. It must keep the same order and length as curvePathList.
	 */
	Array<Path<Vector2>> paths = new Array<Path<Vector2>>();
	/**
	 * currentPath and t give the car's segment index and its parameter from 0 to 1 along that
	 * segment.
	 */
	int currentPath = 0;
	float speed = 200;

	Array<LinearCurve> curvePathList = new Array<LinearCurve>();
	/**
	 * This is the guide frame: half the screen in each direction, centered. printPath gives point
	 * positions as percentages of it.
	 */
	Rectangle rect = new Rectangle();

	final Vector2 tmpV = new Vector2();
	final Vector2 tmpV2 = new Vector2();
	final Vector2 tmpV3 = new Vector2();
	final Vector2 tmpV4 = new Vector2();
	float t;
	MyActor obj;
	ShapeRenderer shapeRenderer;
	/**
	 * selectPoint stays true while S is held. createCurve is set by C and cleared by the next
	 * click or by any key release, so C must be held while clicking.
	 */
	boolean selectPoint = false;
	boolean createCurve = false;

	@Override
	public void create() {
		renderer = new ImmediateModeRenderer20(false, false, 0);
		spriteBatch = new SpriteBatch();
		final float width = Gdx.graphics.getWidth() * 0.1f;
		final float height = width;

		// The car is a fiftieth of the screen width on each side. On an 800 px wide screen it is
		// 16 by 16.
		obj = new MyActor(0, 0, width / 5, height / 5);
		obj.setRegion(new TextureRegion(new Texture(Gdx.files.internal("car.png"))));

		final float w = Gdx.graphics.getWidth() - obj.getWidth();
		final float h = Gdx.graphics.getHeight() - obj.getHeight();

		// The starting segment runs from the origin to the top-right corner less the car's size.
		// On an 800x480 screen with a 16 px car it ends at (784, 464).
		LinearCurve curve = new LinearCurve(new Vector2(0, 0), new Vector2(w, h));
		curvePathList.add(curve);
		paths.add(curve.bezier);

		final float rectWidth = Gdx.graphics.getWidth() / 2;
		final float rectHeight = Gdx.graphics.getHeight() / 2;

		// On an 800x480 screen the frame is 400 by 240 at (200, 120). The halving uses integer
		// division.
		rect.set(Gdx.graphics.getWidth() / 2 - rectWidth / 2, Gdx.graphics.getHeight() / 2 - rectHeight / 2, rectWidth,
				rectHeight);
		Gdx.input.setInputProcessor(this);
		shapeRenderer = new ShapeRenderer();
	}
	
	private void log(String msg) {
		Gdx.app.log("Tag ", msg);
	}

	@Override
	public void render() {
		GL20 gl = Gdx.gl20;
		gl.glClearColor(0.7f, 0.7f, 0.7f, 1f);
		gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// The guide frame is drawn first, so the curves and the car appear over it.
		shapeRenderer.begin(ShapeType.Line);
		shapeRenderer.setColor(Color.GREEN);
		shapeRenderer.rect(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
		shapeRenderer.end();
		
		// doProcessing indexes paths, so it runs only when at least one curve exists.
		if (paths.size != 0) {
			doProcessing();
		}
	}

	@Override
	public void dispose() {
		renderer.dispose();
		spriteBatch.dispose();
		shapeRenderer.dispose();
		obj.getRegion().getTexture().dispose();
	}

	private void doProcessing() {
		// After D removes curves, the index can point past the end, so the car restarts on the
		// first curve.
		if (currentPath >= curvePathList.size) {
			currentPath = 0;
		}
		// For a two-point Bezier the derivative is end minus start at every t. Its length is the
		// segment length and its direction is the heading.
		paths.get(currentPath).derivativeAt(tmpV2, t);
		// Dividing by the derivative length keeps the on-screen speed near speed pixels per
		// second. A 400 px segment at speed 200 and 60 fps adds about 0.0083 a frame, so it takes
		// two seconds.
		// A curve of no length has a zero derivative, so it is passed at once.
		t = tmpV2.isZero() ? 1.0f : t + speed * Gdx.graphics.getDeltaTime() / tmpV2.len();

		if (t >= 1.0f) {
			// switch to the next path
			currentPath = (currentPath + 1) % paths.size;
			// Subtracting 1 carries the overshoot into the next segment, so 1.02 becomes 0.02. The
			// modulo wraps from the last curve back to the first.
			t -= 1.0f;
		}

		paths.get(currentPath).valueAt(tmpV, t);
		obj.setPosition(tmpV.x, tmpV.y);
		// tmpV2 still holds the derivative taken before any switch. On the frame the segment
		// changes, the car keeps the previous segment's heading.
		final float angle = tmpV2.angle();
		obj.setRotation(angle);

		// render
		renderer.begin(spriteBatch.getProjectionMatrix(), GL20.GL_LINE_STRIP);
		for (int i = 0; i < paths.size; i++) {
			// draw the curve as a polyline
			for (float val = 0; val <= 1; val += SAMPLE_POINT_DISTANCE) {
				renderer.color(0, 0, 0, 1);
				paths.get(i).valueAt(tmpV, val);
				renderer.vertex(tmpV.x, tmpV.y, 0);
				shapeRenderer.setColor(Color.RED);
			}
		}
		drawStartEndPoints(shapeRenderer);
		renderer.end();

		spriteBatch.begin();
		obj.draw(spriteBatch, 1f);
		spriteBatch.end();
	}

	/**
	 * Draws a blue dot of radius 5 at both centers of each curve. A joint shared by two curves is
	 * drawn twice at the same spot.
	 */
	private void drawStartEndPoints(ShapeRenderer shapeRenderer) {
		shapeRenderer.begin(ShapeType.Filled);
		shapeRenderer.setColor(Color.BLUE);
		for (int i = 0; i < curvePathList.size; i++) {
			LinearCurve c = curvePathList.get(i);

			shapeRenderer.circle(c.start.getCenterPos().x, c.start.getCenterPos().y, 5);
			shapeRenderer.circle(c.end.getCenterPos().x, c.end.getCenterPos().y, 5);
		}

		shapeRenderer.end();
	}

	private void touch(int x, int y) {
	}

	@Override
	public boolean keyDown(int keycode) {
		// C and S only arm modes; touchDown acts on them. The method always returns false, so the
		// event is not marked as handled.
		if (keycode == Input.Keys.C) {
			createCurve = true;
		}

		if (keycode == Input.Keys.S) {
			selectPoint = true;
		}

		if (keycode == Input.Keys.D) {
			if (curvePathList.size != 0) {
				// A selected point on the deleted curve is no longer selected.
				if (curvePathList.peek() == selectedCurve) {
					selectedCurve = null;
					selectedMyActor = null;
				}
				// Removing the same last index from both lists keeps them parallel.
				curvePathList.removeIndex(curvePathList.size - 1);
				paths.removeIndex(paths.size - 1);
			}
		}

		if (keycode == Input.Keys.P) {
			printPath();
		}
		
		if (keycode == Keys.LEFT || keycode == Keys.RIGHT || keycode == Keys.UP || keycode == Keys.DOWN) {
			handleKeys(keycode);
		}

		return false;
	}

	private void handleKeys(int keycode) {
		// Each press nudges the handle 2 px. World y grows upward, so UP adds to y.
		int pixels = 2;
		if(keycode == Keys.LEFT && selectedMyActor != null) {
			Vector2 pos = selectedMyActor.getCenterPos();
			handleArrowKeys((pos.x-pixels), pos.y);
		}
		
		if(keycode == Keys.RIGHT && selectedMyActor != null) {
			Vector2 pos = selectedMyActor.getCenterPos();
			handleArrowKeys((pos.x+pixels), pos.y);
		}
		
		if(keycode == Keys.UP && selectedMyActor != null) {
			Vector2 pos = selectedMyActor.getCenterPos();
			handleArrowKeys(pos.x, (pos.y+pixels));
		}
		
		if(keycode == Keys.DOWN && selectedMyActor != null) {
			Vector2 pos = selectedMyActor.getCenterPos();
			handleArrowKeys(pos.x, (pos.y-pixels));
		}
	}

	private void handleArrowKeys(float x, float y) {
		if (selectedCurve != null) {
			// This reuses type and selectedIndex from the last touchDown. The int casts truncate
			// toward zero, so 10.5 becomes 10.
			selectedCurve.reCreateBezier(type, (int) x, (int) y);
			checkForCommonPoints((int) x, (int) y);
			// Both the moved curve and its neighbour may now hold new bezier objects, so paths is
			// rebuilt from curvePathList in the same order.
			paths.clear();
			for (int i = 0; i < curvePathList.size; i++) {
				paths.add(curvePathList.get(i).bezier);
			}
		}
	}

	@Override
	public boolean keyUp(int keycode) {
		// Releasing S drops the selection, so arrows and drags do nothing until a handle is picked
		// again.
		if (keycode == Input.Keys.S) {
			selectPoint = false;
			selectedCurve = null;
			selectedMyActor = null;
		}
		createCurve = false;
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	LinearCurve selectedCurve;
	MyActor selectedMyActor;
	int type;

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// Input y grows downward, while drawing uses y upward. With a height of 480, a touch at y
		// 100 becomes 380.
		int worldY = Gdx.graphics.getHeight() - screenY;
		if (selectPoint) {
			for (int i1 = 0; i1 < curvePathList.size; i1++) {
				LinearCurve c = curvePathList.get(i1);
				// With no hit, selectedIndex ends at the last index while selectedCurve keeps its
				// previous value; selectedIndex is set back to that curve's index below.
				selectedIndex = i1;
				// The hit test uses the handle actor's own bounds. Curves are checked in list
				// order and a start before its end, so the first match wins.
				if (rectangle
						.set(c.start.getX(), c.start.getY(), c.start.getWidth(), c.start.getHeight())
						.contains(screenX, worldY)) {
					type = LinearCurve.TYPE_START;
					selectedCurve = c;
					selectedMyActor = selectedCurve.start;
					break;
				} else {
					if (rectangle
							.set(c.end.getX(), c.end.getY(), c.end.getWidth(), c.end.getHeight())
							.contains(screenX, worldY)) {
						type = LinearCurve.TYPE_END;
						selectedCurve = c;
						selectedMyActor = selectedCurve.end;
						break;
					}
				}
			}

			if (selectedCurve != null) {
				selectedIndex = curvePathList.indexOf(selectedCurve, true);
				log("Point Selected");
			}
		}

		// The new segment starts at the last curve's end center, which keeps the chain connected.
		// With no curves it starts at (0, 0). A click with both S and C armed can select and
		// create at once.
		if (createCurve) {
			Vector2 startPos;
			if (curvePathList.size != 0) {
				LinearCurve c = curvePathList.get(curvePathList.size - 1);
				startPos = c.end.getCenterPos();
			} else {
				startPos = new Vector2(0, 0);
			}
			LinearCurve newCurve = new LinearCurve(startPos, new Vector2(screenX, worldY));
			curvePathList.add(newCurve);
			paths.add(newCurve.bezier);
			createCurve = false;
			log("New Curve Created");
		}

		return false;
	}

	Rectangle rectangle = new Rectangle();
	int selectedIndex = 0;

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		// Releasing the touch keeps the selection, so a later drag while S is still held moves the
		// same handle.
		int worldY = Gdx.graphics.getHeight() - screenY;
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		int worldY = Gdx.graphics.getHeight() - screenY;
		// Dragging acts only once touchDown has selected a handle.
		if (selectedCurve != null) {
			selectedCurve.reCreateBezier(type, screenX, worldY);
			checkForCommonPoints(screenX, worldY);
			paths.clear();
			for (int i1 = 0; i1 < curvePathList.size; i1++) {
				paths.add(curvePathList.get(i1).bezier);
			}
		}

		return false;
	}

	/**
	 * Moves the handle that touches the selected one to the same point. The previous curve's end
	 * follows a moved start and the next curve's start follows a moved end. Neighbours are found
	 * by position in the list, at selectedIndex minus or plus one.
	 */
	private void checkForCommonPoints(int screenX, int screenY) {
		switch (type) {
		case LinearCurve.TYPE_START:
			if (selectedIndex != 0) {
				int index = selectedIndex - 1;
				LinearCurve c = curvePathList.get(index);
				c.reCreateBezier(LinearCurve.TYPE_END, screenX, screenY);
			}
			break;
		case LinearCurve.TYPE_END:
			// The last curve's end has no following curve to update, just as the first curve's
			// start has no earlier one.
			if (selectedIndex != curvePathList.size - 1) {
				int index = selectedIndex + 1;
				LinearCurve c = curvePathList.get(index);
				c.reCreateBezier(LinearCurve.TYPE_START, screenX, screenY);
			}
			break;
		}
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

	/**
	 * Each curve prints as x1>y1>x2>y2 in percent of rect, with curves separated by "@", the form
	 * LinearPathLoader reads. For a rect at x 200 and width 400, a center x of 400 prints 50;
	 * points outside rect give values below 0 or above 100.
	 */
	private void printPath() {
		String str = "";
		for (int i = 0; i < curvePathList.size; i++) {
			LinearCurve path = curvePathList.get(i);

			float x1 = ((path.start.getCenterPos().x - rect.getX()) / rect.getWidth()) * 100;
			float y1 = ((path.start.getCenterPos().y - rect.getY()) / rect.getHeight()) * 100;

			float x2 = ((path.end.getCenterPos().x - rect.getX()) / rect.getWidth()) * 100;
			float y2 = ((path.end.getCenterPos().y - rect.getY()) / rect.getHeight()) * 100;

			str = str + x1 + ">" + y1 + ">" + x2 + ">" + y2;
			
			if(i != curvePathList.size - 1) {
				str = str + "@";
			}
		}

		// print writes no trailing newline, so each press of P adds its text right after the
		// previous output.
		System.out.print(str);
	}
}
