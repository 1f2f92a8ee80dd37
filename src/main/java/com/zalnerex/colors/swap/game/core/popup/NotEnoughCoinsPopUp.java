/*
 * Shows a popup that UILoader builds from an XML layout with the shop screen's textures. It is
 * added to the shared stage at construction and stays hidden until show applies the texture
 * regions, brings it to the front and makes it visible. One ClickListener on the close actor
 * claims a touch only while the shop close-button region exists, and a click hides the popup. If
 * the layout group is taller than 98% of the screen, it is scaled down to fit.
 */
package com.zalnerex.colors.swap.game.core.popup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.zalnerex.colors.swap.game.core.GdxGameHandler;
import com.zalnerex.colors.swap.game.core.texture.ShopScreenTH;
import com.project.ui.editor.ds.MyActor;
import com.project.ui.editor.ds.MyGroup;
import com.project.ui.editor.ds.UILoader;

public class NotEnoughCoinsPopUp implements Screen {
    /**
     * Used both as the index into uiLoader.actorList and as the myActor.id value that the listener
     * switches match.
     */
    private static final int CLOSE_ID    = 5;
    private              UILoader    uiLoader;
    private              Actor       rootLayout;
    private              GdxGameHandler handler;
    private ClickListener clickListener = new ClickListener() {
        @Override
        public void clicked ( InputEvent event, float x, float y ) {
            // The cast relies on the listener being attached only to MyActor instances, which here
            // means the close button.
            final MyActor myActor = (MyActor) event.getListenerActor();
            handleClicked( myActor );
        }

        private void handleClicked ( MyActor myActor ) {
            switch ( myActor.id ) {
                case CLOSE_ID:
                    hide();

                    break;

            }
        }

        @Override
        public boolean touchDown ( InputEvent event, float x, float y, int pointer, int button ) {
            super.touchDown( event, x, y, pointer, button );
            // Returning false leaves the touch unclaimed, so no touchUp or clicked follows and the
            // popup cannot be closed while ID_BTN_CLOSE is missing.
            if ( handler.texHandler.shopScreenTH.getTR( ShopScreenTH.ID_BTN_CLOSE ) == null ) return false;
            MyActor myActor = (MyActor) event.getListenerActor();
            handleTouchDown( myActor );
            return true;
        }

        private void handleTouchDown ( MyActor myActor ) {
            switch ( myActor.id ) {
                case CLOSE_ID:
                    // Press and release both set ID_BTN_CLOSE, so the button looks the same
                    // pressed and unpressed.
                    myActor.setRegion( handler.texHandler.shopScreenTH.getTR( ShopScreenTH.ID_BTN_CLOSE ) );

                    break;

            }
        }

        @Override
        public void touchUp ( InputEvent event, float x, float y, int pointer, int button ) {
            super.touchUp( event, x, y, pointer, button );
            MyActor myActor = (MyActor) event.getListenerActor();
            handleTouchUp( myActor );
        }

        private void handleTouchUp ( MyActor myActor ) {
            switch ( myActor.id ) {
                case CLOSE_ID:
                    myActor.setRegion( handler.texHandler.shopScreenTH.getTR( ShopScreenTH.ID_BTN_CLOSE ) );

                    break;

            }
        }
    };


    public NotEnoughCoinsPopUp ( GdxGameHandler handler ) {
        this.handler = handler;

        // The loader is sized to the current screen and reads the shop screen's texture info list,
        // so the layout uses that handler's assets.
        uiLoader = new UILoader( Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), handler.font, handler.texHandler.shopScreenTH.textureInfoList );
        rootLayout = uiLoader.getGroupLayout( "xml/not_enough_stars_popup.xml" );
        // Hidden before it is added to the stage, so nothing appears until show is called.
        setVisibility( false );
        handler.stage.addActor( rootLayout );
        checkForUIScaling();

        //init
        MyActor button = (MyActor) uiLoader.actorList.get( CLOSE_ID );
        button.addListener( clickListener );
    }

    private void checkForUIScaling () {
        final int GROUP_ID = 3;

        MyGroup groupToScale = (MyGroup) uiLoader.actorList.get( GROUP_ID );
        float currentHeight = groupToScale.getHeight();

        // Example: a 1200-pixel group on a 1000-pixel screen gets available 980 and scale 980/1200
        // ≈ 0.817. A group at or under 98% keeps its scale.
        float availableHeight = Gdx.graphics.getHeight() * 0.98f;
        if ( currentHeight > availableHeight ) {
            float scale = availableHeight / currentHeight;
            groupToScale.setScale( scale );
        }
    }

    @Override
    public void dispose () {

    }

    private void setVisibility ( boolean visibility ) {
        rootLayout.setVisible( visibility );
    }

    @Override
    public void show () {

        // Regions are applied on every show, not at construction.
        uiLoader.initTextureRegions( handler.texHandler.shopScreenTH.textureRegionList );
        rootLayout.toFront();

        setVisibility( true );
    }


    @Override
    public void render ( float delta ) {

    }

    @Override
    public void resize ( int width, int height ) {

    }

    @Override
    public void pause () {

    }

    @Override
    public void resume () {

    }

    @Override
    public void hide () {
        // Only hides the layout. It stays on the stage with its listener, so show can open it
        // again.
        setVisibility( false );

    }
}
