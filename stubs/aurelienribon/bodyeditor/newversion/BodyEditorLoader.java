/*
 * Stand-in for the body editor's loader, which no registry serves: only the two members that
 * PhysicsEditorBody calls. It reads a JSON file of the form
 * {"rigidBodies":[{"name":"ball","polygons":[[{"x":0,"y":0},{"x":1,"y":0},{"x":0.5,"y":1}]]}]}
 * whose points are in units of the body's width, and attaches each polygon as a fixture.
 */
package aurelienribon.bodyeditor.newversion;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

public class BodyEditorLoader {
    private final JsonValue bodies;

    public BodyEditorLoader(FileHandle file) {
        bodies = new JsonReader().parse(file).get("rigidBodies");
    }

    /** Adds one fixture per polygon of the named body, each point multiplied by scale. */
    public void attachFixture(Body body, String name, FixtureDef fd, float scale) {
        for (JsonValue rigidBody : bodies) {
            if (!name.equals(rigidBody.getString("name"))) continue;
            for (JsonValue polygon : rigidBody.get("polygons")) {
                Vector2[] vertices = new Vector2[polygon.size];
                int i = 0;
                for (JsonValue point : polygon)
                    vertices[i++] = new Vector2(point.getFloat("x") * scale, point.getFloat("y") * scale);
                PolygonShape shape = new PolygonShape();
                shape.set(vertices);
                fd.shape = shape;
                body.createFixture(fd);
                shape.dispose();
            }
            return;
        }
        throw new IllegalArgumentException("no body named " + name);
    }
}
