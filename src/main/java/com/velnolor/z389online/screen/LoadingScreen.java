/*
 * Shows a background, a logo and a progress bar while the game's manager loads assets. Each update
 * advances the stage, eases the shown percentage toward the manager's progress and resizes the
 * fill bar to match. When the manager reports that loading is done, the loaded resources and
 * sounds go into ResourceManager, and a new MainScreen is created and made the current screen. The
 * atlas, font and stage belong to this screen and are released in dispose.
 */
package com.velnolor.z389online.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.velnolor.z389online.MainGame;
import com.velnolor.z389online.manager.ResourceManager;
import com.velnolor.z389online.statics.BaseInfo;

public class LoadingScreen extends DefaultScreen {
    boolean isLoad = false;
	boolean isConnect = false;
	boolean isSend = false;
	private float percent = 0;
	private Stage stage;
	TextureAtlas atlas;
	private Image bkg, logo, bar1, bar2;
	BitmapFont font;
	private Label lb_percen;
    public LoadingScreen(MainGame game) {
        super(game);
        // The stage uses the inherited viewport, so it shares the base camera and world size.
        stage= new Stage(viewport);
    	BaseInfo.gI().game=game;
    	atlas = new TextureAtlas(Gdx.files.internal("game/load.atlas"));
        bkg = new Image(atlas.findRegion("background"));
        bkg.setSize(MainGame._WIDGTH, MainGame._HEIGHT);

        logo = new Image(atlas.findRegion("logo"));
        
        bar1 = new Image(atlas.findRegion("bar1"));
        // The 20 px left and right edges and 5 px top and bottom edges of the nine-patch keep the
        // fill bar's ends undistorted as its width changes.
        bar2 =new Image( new NinePatch(atlas.findRegion("bar2"), 20, 20, 5, 5));
        font = new BitmapFont(Gdx.files.internal("fonts/font.fnt"));
		// Linear filtering smooths the font when the stretch viewport scales it.
		font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        Label.LabelStyle style = new Label.LabelStyle(font,Color.YELLOW);
        lb_percen = new Label("sajhfjsak", style);
        lb_percen.setWidth(bar1.getWidth());
		lb_percen.setAlignment(Align.center);
		logo.setPosition(10, MainGame._HEIGHT-logo.getHeight()-10);
		bar1.setPosition(MainGame._WIDGTH/2-bar1.getWidth()/2, 20);
		// The fill is inset 1 px inside the bar frame.
		bar2.setPosition(bar1.getX()+1, bar1.getY()+1);
		lb_percen.setPosition(bar1.getX(), bar1.getY()+30);
		
		
        stage.addActor(bkg);
        stage.addActor(logo);
        stage.addActor(bar1);
        stage.addActor(bar2);
        stage.addActor(lb_percen);
        bar2.setWidth(50);
    }

    @Override
    public void dispose() {
        // The stage's images draw regions from this atlas, so nothing may draw the stage after it
        // is disposed.
        atlas.dispose();
        font.dispose();
        stage.dispose();
    }

    @Override
    protected void update(float delta) {
	    super.update(delta);
	    // Stage.act() with no argument uses the frame delta, capped at 1/30 s.
	    stage.act();
	    // Each frame closes 10% of the gap to the real progress: going from 0 toward 0.5 shows
	    // 0.05, then 0.095, and so on.
	    percent = Interpolation.linear.apply(percent,game.manager.getProgress(), 0.1f);
	    // The cast truncates, so 0.999 shows as 99%.
	    lb_percen.setText("Loading "+( (int)(percent*100))+"%");
	    // keep the bar at least as wide as its nine-patch edges
	    if(percent*bar1.getWidth()<50){
	    	// With a 400 px bar frame, any percent below 0.125 keeps the fill at 50 px.
	    	bar2.setWidth(50);
	    }else bar2.setWidth(percent*bar1.getWidth());
	    // ResourceManager is filled only after loading completes, and before MainScreen is built,
	    // so anything that constructor reads from ResourceManager.shared() is ready.
	    if (game.manager.update()) {
			ResourceManager.shared().getResource(game.manager);
			ResourceManager.shared().getSound(game.manager);
            game.mainScreen=new MainScreen(game);
			game.setScreen(game.mainScreen);
		}
    }

    @Override
    public void show() {
    }

    @Override
    public void hide() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    protected void draw(float delta) {
	    stage.draw();
    }
}
