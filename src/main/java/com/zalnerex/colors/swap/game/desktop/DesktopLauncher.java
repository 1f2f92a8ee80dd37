package com.zalnerex.colors.swap.game.desktop;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.project.framework.path.LinearPathCreator;
import com.project.framework.path.LinearPathDisplayer;
import com.project.framework.platform.support.PlatformListener;
import com.zalnerex.colors.swap.game.core.CollisionEditorLauncher;
import com.zalnerex.colors.swap.game.core.GdxGameHandler;
import com.zalnerex.colors.swap.game.core.UIEditorLauncher;

/**
 * Starts the game in a desktop window, or the tool named by the first argument: UIEditor,
 * CollisionEditor, PathCreator or PathDisplayer. Run it from the assets folder, where internal
 * files are looked up.
 */
public class DesktopLauncher {
    public static void main(String[] args) {
        String tool = args.length > 0 ? args[0] : "";
        ApplicationListener listener;
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        switch (tool) {
            case "UIEditor": listener = new UIEditorLauncher(); break;
            case "CollisionEditor": listener = new CollisionEditorLauncher(); break;
            case "PathCreator": listener = new LinearPathCreator(); break;
            case "PathDisplayer": listener = new LinearPathDisplayer(); break;
            default:
                GdxGameHandler game = new GdxGameHandler();
                // On the phone AndroidLauncher answers these actions; here they are only printed.
                game.setPlatformListener(new PlatformListener() {
                    @Override
                    public Object doAction(int action, Object gameParameters) {
                        System.out.println("platform action " + action + " data " + gameParameters);
                        return null;
                    }
                });
                listener = game;
                config.setForegroundFPS(60);
        }
        config.setTitle(tool.isEmpty() ? "Colors Swap" : tool);
        config.setWindowedMode(450, 800);
        new Lwjgl3Application(listener, config);
    }
}
