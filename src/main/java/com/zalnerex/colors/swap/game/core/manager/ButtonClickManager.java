/*
 * Turns raw touch coordinates into button clicks for a list of MyButton objects. On touch down,
 * the first button under the finger takes its pressed image (region 2) and its id is remembered.
 * On touch up, buttons get their normal image (region 1), and the listener is told only if the
 * finger lifts over the same button it went down on. touchId is reset after every release.
 */
package com.zalnerex.colors.swap.game.core.manager;

import com.project.framework.ds.MyButton;
import com.project.framework.ds.MyTouchListener;

import java.util.ArrayList;

public class ButtonClickManager implements MyTouchListener {

    private ArrayList<MyButton> buttonList = new ArrayList<MyButton>();
    private onButtonClickedListener listener;
    /**
     * Id of the button pressed at touch down; -1 means no button is held.
     */
    private int touchId = -1;

    public void add(MyButton b) {
        buttonList.add(b);
    }

    public void setListener(onButtonClickedListener listener) {
        this.listener = listener;
    }

    private void handleActionDown(float x, float y) {
        for (int j = 0; j < buttonList.size(); j++) {
            MyButton button = buttonList.get(j);
            if (button.getBoundingRectangle().contains(x, y)) {
                touchId = button.getId();
                // Setting j so that the loop increment reaches Integer.MAX_VALUE ends the loop, so
                // only the first button under the touch is pressed.
                j = Integer.MAX_VALUE - 1;
                button.setMyTextureRegion(button.getTextureRegion(2));
            }
        }
    }

    private void handleActionUp(float x, float y) {
        for (int j = 0; j < buttonList.size(); j++) {
            MyButton button = buttonList.get(j);
            boolean isActionToPerform = false;
            // A click needs both the release point and the press to be on this button, so sliding
            // off a button and letting go does nothing.
            if (button.getBoundingRectangle().contains(x, y) && touchId == button.getId()) {
                isActionToPerform = true;
                j = Integer.MAX_VALUE - 1;
            }

            button.setMyTextureRegion(button.getTextureRegion(1));


            if (isActionToPerform && listener != null)
                listener.buttonClicked(button);
        }
    }

    @Override
    public void touchDown(float x, float y) {
        handleActionDown(x, y);
    }

    @Override
    public void touchUp(float x, float y) {
        handleActionUp(x, y);
        touchId = -1;
    }

    @Override
    public void touchMove(float x, float y) {

    }
}
