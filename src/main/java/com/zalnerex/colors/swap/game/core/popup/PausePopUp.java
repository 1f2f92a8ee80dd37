/*
 * Shows the pause popup from an XML layout on the shared stage. Play, sound and home buttons share
 * one ClickListener keyed on actor id. show loads the pause textures, applies their regions and
 * sets the sound icon from the saved preference. hide makes the popup invisible, clears
 * gameScreen.gamePaused and disposes the pause textures, so show and hide are paired. Play resumes
 * by hiding, and home also hides the game screen and switches to the menu. Sound flips the
 * preference, sound effects and music together. The layout group is scaled to fit 98% of the
 * screen height and aligned to the top edge.
 */
package com.zalnerex.colors.swap.game.core.popup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.zalnerex.colors.swap.game.core.GdxGameHandler;
import com.zalnerex.colors.swap.game.core.texture.PausePopUpTH;
import com.project.ui.editor.ds.MyActor;
import com.project.ui.editor.ds.MyGroup;
import com.project.ui.editor.ds.UILoader;

import java.util.ArrayList;

public class PausePopUp implements Screen {
   /**
    * These ids are indices into uiLoader.actorList and also the myActor.id values matched in the
    * listener switches.
    */
   private static final int PLAY_ID = 9;

   private static final int HOME_ID    = 5;
   private static final int SOUND_ID    = 7;
    private              UILoader    uiLoader;
    private              Actor       rootLayout;
    private              GdxGameHandler handler;
    private ClickListener clickListener = new ClickListener() {
        @Override
        public void clicked ( InputEvent event, float x, float y ) {
            final MyActor myActor = (MyActor) event.getListenerActor();
            handleClicked( myActor );
        }

        private void handleClicked ( MyActor myActor ) {
            switch ( myActor.id ) {
                case PLAY_ID:
                    hide();

                    break;
                case SOUND_ID:
                    handleSound();

                    break;
                // Home first hides this popup, which clears gamePaused and disposes the pause
                // textures, and then hides the game screen before switching to MENU_SCREEN.
                case HOME_ID:
                    hide();
                    handler.gameScreen.hide();
                    handler.setCurrentScreen( GdxGameHandler.MENU_SCREEN );

                    break;

            }
        }

        @Override
        public boolean touchDown ( InputEvent event, float x, float y, int pointer, int button ) {
            super.touchDown( event, x, y, pointer, button );
            // The touch is claimed only while ID_PLAY_NORMAL is available. Otherwise touchUp and
            // clicked are not delivered.
            if ( handler.texHandler.pausePopUpTH.getTR( PausePopUpTH.ID_PLAY_NORMAL ) == null ) return false;
            MyActor myActor = (MyActor) event.getListenerActor();
            handleTouchDown( myActor );
            return true;
        }

        // Play and home swap to their pressed regions. Sound has no pressed look; its icon
        // changes on click.
        private void handleTouchDown ( MyActor myActor ) {
            switch ( myActor.id ) {
                case PLAY_ID:
                    myActor.setRegion( handler.texHandler.pausePopUpTH.getTR( PausePopUpTH.ID_PLAY_PRESSED ) );

                    break;
                case HOME_ID:
                    myActor.setRegion( handler.texHandler.pausePopUpTH.getTR( PausePopUpTH.ID_HOME_PRESSED ) );

                    break;

            }
        }

        @Override
        public void touchUp ( InputEvent event, float x, float y, int pointer, int button ) {
            super.touchUp( event, x, y, pointer, button );
            MyActor myActor = (MyActor) event.getListenerActor();
            handleTouchUp( myActor );
        }

        // touchUp follows every claimed touch, even when the release is off the button, so the
        // normal region returns whether or not clicked fires.
        private void handleTouchUp ( MyActor myActor ) {
            switch ( myActor.id ) {
                case PLAY_ID:
                    myActor.setRegion( handler.texHandler.pausePopUpTH.getTR( PausePopUpTH.ID_PLAY_NORMAL ) );

                    break;
                // Home returns to ID_HOME_NORMAL on release.
                case HOME_ID:
                    myActor.setRegion( handler.texHandler.pausePopUpTH.getTR( PausePopUpTH.ID_HOME_NORMAL ) );

                    break;

            }
        }
    };


    public PausePopUp ( GdxGameHandler handler ) {
        this.handler = handler;

        uiLoader = new UILoader( Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), handler.font, handler.texHandler.pausePopUpTH.textureInfoList );
        rootLayout = uiLoader.getGroupLayout( "xml/pausepopup.xml" );
        setVisibility( false );
        handler.stage.addActor( rootLayout );

        //init

        ArrayList <Integer> intArray = new ArrayList <Integer>();
        intArray.add( PLAY_ID );
        intArray.add( SOUND_ID );
        intArray.add( HOME_ID );
        int size = intArray.size();
        for ( int i = 0; i < size; i++ ) {
            Integer id = intArray.get( i );
            MyActor button = (MyActor) uiLoader.actorList.get( id );
            button.addListener( clickListener );
        }

        // Scaling runs after the listeners are attached and only changes the group's scale and
        // position.
        checkForUIScaling();
    }

    private void checkForUIScaling () {
        final int GROUP_ID = 3;

        MyGroup groupToScale = (MyGroup) uiLoader.actorList.get( GROUP_ID );
        float currentHeight = groupToScale.getHeight();

        float availableHeight = Gdx.graphics.getHeight() * 0.98f;
        if ( currentHeight > availableHeight ) {
            float scale = availableHeight / currentHeight;
            groupToScale.setScale( scale );
        }

        // The centre is placed half the scaled height below the screen top, so the group's top
        // edge meets it. For example, a scaled height of 980 on a 1000-pixel screen gives yPos
        // 510. The x centre is kept.
        float yPos = Gdx.graphics.getHeight() - ( groupToScale.getScaleHeight() ) / 2f;
        groupToScale.setCenterPos( groupToScale.getCenterPos().x, yPos );
    }

    @Override
    public void dispose () {

    }

    private void setVisibility ( boolean visibility ) {
        rootLayout.setVisible( visibility );
    }

    @Override
    public void show () {
        // The textures are loaded on every show and disposed in hide, so the regions must be set
        // again after each load.
        handler.texHandler.pausePopUpTH.load();
        uiLoader.initTextureRegions( handler.texHandler.pausePopUpTH.textureRegionList );
        //check sound state
        boolean isSoundOn = handler.gdxSharedPreferences.isSoundEnabled();
        MyActor soundActor = (MyActor) uiLoader.actorList.get( SOUND_ID );
        // The icon follows the saved preference each show: ID_SOUND_ON or ID_SOUND_OFF.
        if ( isSoundOn ) soundActor.setRegion( handler.texHandler.pausePopUpTH.getTR( PausePopUpTH.ID_SOUND_ON ) );
         else soundActor.setRegion( handler.texHandler.pausePopUpTH.getTR( PausePopUpTH.ID_SOUND_OFF ) );


        rootLayout.toFront();
        setVisibility( true );
    }


    /**
     * Reads the stored state and flips it. The icon, the saved preference, the sound manager flag
     * and the music player all move to the opposite state together, so they stay in step.
     */
    private void handleSound () {
        //check sound state
        boolean isSoundOn = handler.gdxSharedPreferences.isSoundEnabled();
        MyActor soundActor = (MyActor) uiLoader.actorList.get( SOUND_ID );
        if ( isSoundOn ) {
            soundActor.setRegion( handler.texHandler.pausePopUpTH.getTR( PausePopUpTH.ID_SOUND_OFF ) );
            handler.gdxSharedPreferences.setSound( false );
            handler.gdxSoundManager.playSound = false;
            handler.musicPlayer.setState( false );
            handler.musicPlayer.pause();
        }
         else {
            soundActor.setRegion( handler.texHandler.pausePopUpTH.getTR( PausePopUpTH.ID_SOUND_ON ) );
            handler.gdxSharedPreferences.setSound( true );
            handler.gdxSoundManager.playSound = true;
            handler.musicPlayer.setState( true );
            handler.musicPlayer.play();
        }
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
        setVisibility( false );
        // Every way of closing runs this, including home, so gamePaused is cleared whenever the
        // popup goes away. Disposing the textures pairs with the load in show.
        handler.gameScreen.gamePaused = false;
        handler.texHandler.pausePopUpTH.dispose();
    }
}
