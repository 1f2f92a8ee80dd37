/*
 * Shows paths read by LinearPathLoader from "path2.txt", mapped into a centered half-screen
 * rectangle, and drives a car sprite along the current one in a loop. The left and right arrows
 * step through the paths and a label shows which one is shown. The editing keys of the creator (C,
 * S, D, P) also work, but changes stay in memory. curvePathList and paths stay parallel: loadPath
 * refills both, and a drag rebuilds paths from the curves because reCreateBezier replaces their
 * bezier objects. Unlike the creator, each release of the touch clears the selection.
 */
package com.project.framework.path;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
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

import java.util.ArrayList;

public class LinearPathDisplayer extends ApplicationAdapter implements InputProcessor {
	int SAMPLE_POINTS = 100;
	float SAMPLE_POINT_DISTANCE = 1.0f / SAMPLE_POINTS;

	// Utility class for rendering a series of x,y,z float vertices using a
	// floating point vertex buffer.
	ImmediateModeRenderer20 renderer;
	// Renders the object over the bezier curve
	SpriteBatch spriteBatch;

	Array<Path<Vector2>> paths = new Array<Path<Vector2>>();
	int currentPath = 0;
	float speed = 200;

	/**
	 * This is a java.util list of curves in the same order as paths.
	 */
	ArrayList<LinearCurve> curvePathList = new ArrayList<LinearCurve>();

	/**
	 * pathNo is zero-based; the label shows it plus one.
	 */
	int pathNo = 0;
	Rectangle rectUI = new Rectangle();

	final Vector2 tmpV = new Vector2();
	final Vector2 tmpV2 = new Vector2();
	final Vector2 tmpV3 = new Vector2();
	final Vector2 tmpV4 = new Vector2();
	float t;
	MyActor obj;
	ShapeRenderer shapeRenderer;
	boolean selectPoint = false;
	boolean createCurve = false;

	@Override
	public void create() {
		renderer = new ImmediateModeRenderer20(false, false, 0);
		spriteBatch = new SpriteBatch();
		final float width = Gdx.graphics.getWidth() * 0.1f;
		final float height = width;

		obj = new MyActor(0, 0, width / 5, height / 5);
		obj.setRegion(new TextureRegion(new Texture(Gdx.files.internal("car.png"))));

		final float w = Gdx.graphics.getWidth() - obj.getWidth();
		final float h = Gdx.graphics.getHeight() - obj.getHeight();

		// This default segment lasts only until loadPath replaces both lists a few lines below.
		LinearCurve curve = new LinearCurve(new Vector2(0, 0), new Vector2(w, h));
		curvePathList.add(curve);
		paths.add(curve.bezier);
		Gdx.input.setInputProcessor(this);
		shapeRenderer = new ShapeRenderer();

		final float rectWidth = Gdx.graphics.getWidth() / 2;
		final float rectHeight = Gdx.graphics.getHeight() / 2;

		Rectangle rect = new Rectangle(Gdx.graphics.getWidth() / 2 - rectWidth / 2,
				Gdx.graphics.getHeight() / 2 - rectHeight / 2, rectWidth, rectHeight);

		// The loader gets the screen size and the guide rectangle. getPath returns the curves of
		// one numbered path, and totalNoOfPaths bounds the index.
		loader = new LinearPathLoader("path2.txt", Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), rect);
		loadPath(pathNo);
		font = new BitmapFont();

		// rectUI keeps a copy of the rectangle for drawing the frame and for printPath.
		rectUI.set(rect);
	}

	/**
	 * Clamps the index into the loader's range, so with 5 paths -1 becomes 0 and 7 becomes 4. It
	 * then stores the clamped index and refills both lists.
	 */
	private void loadPath(int i) {

		if (i < 0) {
			i = 0;
		} else if (i > loader.totalNoOfPaths - 1) {
			i = loader.totalNoOfPaths - 1;
		}
		pathNo = i;
		// Both lists are cleared before the refill so that entry i of paths matches curve i.
		curvePathList.clear();
		paths.clear();

		curvePathList.addAll(loader.getPath(i));

		for (int i1 = 0; i1 < curvePathList.size(); i1++) {
			paths.add(curvePathList.get(i1).bezier);
		}
	}

	private void log(String msg) {
		Gdx.app.log("Tag ", msg);
	}

	BitmapFont font;
	private LinearPathLoader loader;

	@Override
	public void render() {
		GL20 gl = Gdx.gl20;
		gl.glClearColor(0.7f, 0.7f, 0.7f, 1f);
		gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		shapeRenderer.begin(ShapeType.Line);
		shapeRenderer.setColor(Color.GREEN);
		shapeRenderer.rect(rectUI.getX(), rectUI.getY(), rectUI.getWidth(), rectUI.getHeight());
		shapeRenderer.end();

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
		font.dispose();
	}

	private void doProcessing() {
		// Loading a shorter path, or pressing D, can leave the index past the end, so the car
		// restarts on the first curve.
		if (currentPath >= curvePathList.size()) {
			currentPath = 0;
		}
		// A two-point Bezier has the constant derivative end minus start, whose length is the
		// segment length. At speed 200 a 100 px segment takes half a second.
		paths.get(currentPath).derivativeAt(tmpV2, t);
		// Dividing by the derivative length keeps movement near speed pixels per second, whatever
		// the segment's length.
		// A curve of no length has a zero derivative, so it is passed at once.
		t = tmpV2.isZero() ? 1.0f : t + speed * Gdx.graphics.getDeltaTime() / tmpV2.len();

		if (t >= 1.0f) {
			// switch to the next path
			currentPath = (currentPath + 1) % paths.size;
			// The overshoot past 1 carries into the next curve, and the modulo wraps back to the
			// first curve.
			t -= 1.0f;
		}

		paths.get(currentPath).valueAt(tmpV, t);
		obj.setPosition(tmpV.x, tmpV.y);
		// tmpV2 was taken before any switch, so on the frame the segment changes the car keeps the
		// old heading.
		final float angle = tmpV2.angle();
		obj.setRotation(angle);

		// render
		renderer.begin(spriteBatch.getProjectionMatrix(), GL20.GL_LINE_STRIP);
		// All curves share one line strip, so each curve's last sample is joined to the next
		// curve's first.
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
		font.setColor(Color.BLACK);
		// With pathNo 2 of 5 paths the label reads "3 / 5". It is drawn inside the sprite batch at
		// (50, 100).
		font.draw(spriteBatch, (pathNo + 1) + " / " + loader.totalNoOfPaths, 50, 100);
		spriteBatch.end();
	}

	/**
	 * Draws blue dots of radius 5 at every curve's start and end centers.
	 */
	private void drawStartEndPoints(ShapeRenderer shapeRenderer) {
		shapeRenderer.begin(ShapeType.Filled);
		shapeRenderer.setColor(Color.BLUE);
		for (int i = 0; i < curvePathList.size(); i++) {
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
		if (keycode == Input.Keys.LEFT) {
			// The pre-decrement changes pathNo before loadPath clamps it, and loadPath writes the
			// clamped value back. Pressing LEFT at 0 therefore stays at 0.
			loadPath(--pathNo);
		}

		if (keycode == Input.Keys.RIGHT) {
			loadPath(++pathNo);
		}

		if (keycode == Input.Keys.C) {
			createCurve = true;
		}

		if (keycode == Input.Keys.S) {
			selectPoint = true;
		}

		if (keycode == Input.Keys.D) {
			if (curvePathList.size() != 0) {

				// Removes the last curve of the loaded path from both lists; nothing is written
				// back to the file.
				curvePathList.remove(curvePathList.size() - 1);
				paths.removeIndex(paths.size - 1);
			}
		}

		if (keycode == Input.Keys.P) {
			printPath();
		}

		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		// Any key release ends both the select and the create mode.
		selectPoint = false;
		createCurve = false;
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	LinearCurve selectedCurve;
	int type;

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// Screen y is flipped to match drawing. With a height of 480, a touch at y 100 becomes
		// 380.
		int worldY = Gdx.graphics.getHeight() - screenY;
		if (selectPoint) {
			for (int i1 = 0; i1 < curvePathList.size(); i1++) {
				LinearCurve c = curvePathList.get(i1);
				// selectedIndex follows the loop, so on a hit it holds that curve's index, which
				// checkForCommonPoints relies on while dragging.
				selectedIndex = i1;
				if (rectangle
						.set(c.start.getX(), c.start.getY(), c.start.getWidth(), c.start.getHeight())
						.contains(screenX, worldY)) {
					// An earlier curve's end wins over the next curve's start at a shared joint.
					type = LinearCurve.TYPE_START;
					selectedCurve = c;
					break;
				} else if (rectangle
						.set(c.end.getX(), c.end.getY(), c.end.getWidth(), c.end.getHeight())
						.contains(screenX, worldY)) {
					type = LinearCurve.TYPE_END;
					selectedCurve = c;
					break;
				}
			}

			if (selectedCurve != null) {
				log("Point Selected");
			}
		}

		// The new segment starts at the last curve's end center, or at the origin when the list is
		// empty.
		if (createCurve) {

			Vector2 startPos;
			if (curvePathList.size() != 0) {
				LinearCurve c = curvePathList.get(curvePathList.size() - 1);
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
		int worldY = Gdx.graphics.getHeight() - screenY;
		// Clearing the selection on release means each drag needs a fresh press on a handle while
		// S is held.
		selectedCurve = null;
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		int worldY = Gdx.graphics.getHeight() - screenY;
		if (selectedCurve != null) {
			selectedCurve.reCreateBezier(type, screenX, worldY);
			checkForCommonPoints(screenX, worldY);
			// The moved curve and its neighbour now hold new bezier objects, so paths is rebuilt
			// in list order.
			paths.clear();
			for (int i1 = 0; i1 < curvePathList.size(); i1++) {
				paths.add(curvePathList.get(i1).bezier);
			}
		}

		return false;
	}

	/**
	 * Moves the neighbouring curve's shared handle to the same point: the previous curve's end for
	 * a start handle, the next curve's start for an end handle. Neighbours are found by list
	 * position.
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
			// The last curve's end has no following curve to update.
			if (selectedIndex != curvePathList.size() - 1) {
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
	 * Prints x1>y1>x2>y2 per curve in percent of rectUI, with curves separated by "@"; points
	 * outside the rectangle give values below 0 or above 100.
	 */
	private void printPath() {
		String str = "";
		for (int i = 0; i < curvePathList.size(); i++) {
			LinearCurve path = curvePathList.get(i);

			// Each coordinate becomes a percentage of rectUI. With a rectangle at x 200 and width
			// 400, a center x of 300 prints 25.
			float x1 = ((path.start.getCenterPos().x - rectUI.getX()) / rectUI.getWidth()) * 100;
			float y1 = ((path.start.getCenterPos().y - rectUI.getY()) / rectUI.getHeight()) * 100;

			float x2 = ((path.end.getCenterPos().x - rectUI.getX()) / rectUI.getWidth()) * 100;
			float y2 = ((path.end.getCenterPos().y - rectUI.getY()) / rectUI.getHeight()) * 100;

			str = str + x1 + ">" + y1 + ">" + x2 + ">" + y2;

			if (i != curvePathList.size() - 1) {
				str = str + "@";
			}
		}

		// No newline follows the output, so repeated presses of P run together.
		System.out.print(str);
	}
}
