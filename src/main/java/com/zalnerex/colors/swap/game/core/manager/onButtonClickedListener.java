/*
 * Callback that a ButtonClickManager calls with the button that was pressed and released inside
 * its own bounds.
 */
package com.zalnerex.colors.swap.game.core.manager;

import com.project.framework.ds.MyButton;

public interface onButtonClickedListener {
    public void buttonClicked(MyButton button);
}
