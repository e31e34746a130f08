/*
 * Holds one lazily created instance with the game's shared textures, fonts, skins, button styles,
 * input fields and sound handles, all in public fields that other code reads. Loading runs in two
 * phases on a libGDX AssetManager. load queues atlases, skins and fonts, and slices the card sheet
 * at once. After the manager has finished, getResource(assets) fetches those assets and builds
 * sprites, region arrays, styles and text fields from them. Sounds follow the same
 * queue-then-fetch pattern: loadSound queues them, getSound copies the results into BaseInfo.gI()
 * fields, and loadAllSound runs both with a blocking wait between.
 */
package com.velnolor.z389online.manager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.BitmapFontLoader;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.velnolor.z389online.statics.BaseInfo;
import com.velnolor.z389online.utils.MyTextField;

/**
 * Reached through shared(), so every caller sees the same fields. Creating the instance loads
 * nothing, and every field stays null until load and getResource have run in that order.
 */
public class ResourceManager {
    /**
     * Holds "game/gamecard.atlas", which getResource fetches. Nearly every sprite and region below
     * comes from this atlas through createSprite or findRegion.
     */
    public TextureAtlas atlasMain;
    public TextureAtlas atlasKeyBoard; //atlas cho ban phim
    /**
     * getResource sets a Linear filter for both minification and magnification on each font's page
     * texture. fontMoneyDo comes from font_number1.fnt and fontMoneyVang from font_number2.fnt.
     */
    public BitmapFont font, font_blue, fontbutton, fontBold, fontMoneyDo, fontMoneyVang;
    public Skin skinMain, skinKeyboard; //giao dien
    public TextButton.TextButtonStyle styleButton1, styleButton2;
    public Sprite backgroundDialog;
    public Sprite background;
    public Sprite logo;
    public Sprite bkgUsername, bkgPassword;
    /**
     * Each is built empty against skinMain inside getResource, so another call to getResource
     * replaces every field with a new, empty instance.
     */
    public MyTextField txtUsername, txtUsername2, txtPassword, txtRePassword, txtPhoneNumber,
            txtMaSoThe, txtSeri, txtOldPass, txtNewPass, txtConfirm, txtChat;
    public TextureRegion xepXongRegion; //hinh ảnh done cho xếp bài
    public TextureRegion[] chiRegions; // hinh anh chi 1,2,3
    public TextureRegion sap3ChiRegion; // hinh anh sap 3 chi
    public TextureRegion[] thangTrangRegions; //hinh anh thang trang
    /**
     * Filled by load rather than getResource: a grid of 5 rows by 13 columns cut from cardall.png,
     * indexed [row][column].
     */
    private TextureRegion[][] cardRegions; // lam 53 la bai
    /**
     * Flattened from cardRegions by getResource as index = row * 13 + column for rows 0 to 3, so
     * row 2, column 5 lands at 31. Entry 52 is row 4, column 0.
     */
    public TextureRegion[] card; //mang 53 la bai
    public TextureRegion banpoker,banchan,banphom, bkgrow2, bkgrow1, khungchonphong, bkglogin, dtht2, sangtren, sangduoi, bkg_noti, bkgtable, bkgchongame; //hinh anh nên doi nhau chon phong
    public TextureRegion[] thangRegions; // 6 loai thang
    public TextureRegion[] actionRegions; //9 loai action
    public TextureRegion[] typecardRegions; //loai bai choi
    /**
     * Comes from splitting the atlas region "chip" into 5 equal columns over its full height, so
     * the shape is [1][5].
     */
    public TextureRegion[][] chipRegions; //tien cuoc
    /**
     * Twelve frames in order, from atlas regions wait00 to wait11.
     */
    public TextureRegion [] waiting;
    /**
     * Set on the first call to shared() and never cleared.
     */
    private static ResourceManager _shared;
    int dem;

    /**
     * Creates the instance on the first call and returns the same object after that, with no
     * locking.
     */
    public static ResourceManager shared() {
        if (_shared == null) {
            _shared = new ResourceManager();
        }
        return _shared;
    }

    /**
     * Only queues the sound files, so nothing is playable until the manager has finished loading.
     * countdown and timecount are queued as Music and the rest as Sound. Each path and type must
     * match the one getSound uses.
     */
    public void loadSound(AssetManager assets) {
        assets.load("game/sounds/alert.mp3", Sound.class);
        assets.load("game/sounds/chip.mp3", Sound.class);
        assets.load("game/sounds/shaking.mp3", Sound.class);
        assets.load("game/sounds/chiabai.mp3", Sound.class);
        assets.load("game/sounds/countdown.mp3", Music.class);
        assets.load("game/sounds/lose.mp3", Sound.class);
        assets.load("game/sounds/message.mp3", Sound.class);
        assets.load("game/sounds/timecount.mp3", Music.class);
        assets.load("game/sounds/totatca.mp3", Sound.class);
        assets.load("game/sounds/win.mp3", Sound.class);
        assets.load("game/keyboard/fx_standard.mp3", Sound.class);
        assets.load("game/keyboard/fx_delete.mp3", Sound.class);
        assets.load("game/keyboard/fx_spacebar.mp3", Sound.class);
////////////////////////// chan sound
        assets.load("game/sounds/ChanSound/anchoso.mp3",Sound.class);
        assets.load("game/sounds/ChanSound/anluon.mp3",Sound.class);
        assets.load("game/sounds/ChanSound/baovecheocanh.mp3",Sound.class);
        assets.load("game/sounds/ChanSound/chiu.mp3",Sound.class);
        assets.load("game/sounds/ChanSound/dinotluon.mp3",Sound.class);
        assets.load("game/sounds/ChanSound/duoian.mp3",Sound.class);
        assets.load("game/sounds/ChanSound/duoidung.mp3",Sound.class);
        assets.load("game/sounds/ChanSound/duoiluon.mp3",Sound.class);
        assets.load("game/sounds/ChanSound/hetbatroi.mp3",Sound.class);
        assets.load("game/sounds/ChanSound/hetcuuroi.mp3",Sound.class);
        assets.load("game/sounds/ChanSound/hetlucroi.mp3",Sound.class);
        assets.load("game/sounds/ChanSound/hetnguroi.mp3",Sound.class);
        assets.load("game/sounds/ChanSound/hettamroi.mp3",Sound.class);
        assets.load("game/sounds/ChanSound/hetthatroi.mp3",Sound.class);
        assets.load("game/sounds/ChanSound/hetturoi.mp3",Sound.class);
        assets.load("game/sounds/ChanSound/oihetnhiroi.mp3",Sound.class);
        assets.load("game/sounds/ChanSound/uluon.mp3",Sound.class);
        assets.load("game/sounds/ChanSound/uroi.mp3",Sound.class);
        assets.load("game/sounds/ChanSound/anngon.mp3",Sound.class);
        assets.load("game/sounds/ChanSound/angidanhnaychangmaymau.mp3",Sound.class);
        assets.load("game/sounds/ChanSound/cuocdat.mp3",Sound.class);
        assets.load("game/sounds/ChanSound/chonggay.mp3",Sound.class);
        assets.load("game/sounds/ChanSound/tuxebo.mp3",Sound.class);
        assets.load("game/sounds/ChanSound/nguchua.mp3",Sound.class);
        assets.load("game/sounds/ChanSound/nguvangoichichi.mp3",Sound.class);
        assets.load("game/sounds/ChanSound/thatvong.mp3",Sound.class);
        assets.load("game/sounds/ChanSound/batchep.mp3",Sound.class);
        assets.load("game/sounds/ChanSound/cakheo.mp3",Sound.class);
        assets.load("game/sounds/ChanSound/xuong.mp3",Sound.class);
        assets.load("game/sounds/ChanSound/thong.mp3",Sound.class);
        assets.load("game/sounds/ChanSound/thienu.mp3",Sound.class);
        assets.load("game/sounds/ChanSound/cochiu.mp3",Sound.class);
        assets.load("game/sounds/ChanSound/haichiu.mp3",Sound.class);
        assets.load("game/sounds/ChanSound/bachiu.mp3",Sound.class);
        assets.load("game/sounds/ChanSound/bonchiu.mp3",Sound.class);
        assets.load("game/sounds/ChanSound/cothienkhai.mp3",Sound.class);
        assets.load("game/sounds/ChanSound/haithienkhai.mp3",Sound.class);
        assets.load("game/sounds/ChanSound/bathienkhai.mp3",Sound.class);
        assets.load("game/sounds/ChanSound/bonthienkhai.mp3",Sound.class);
        assets.load("game/sounds/ChanSound/cobon.mp3",Sound.class);
        assets.load("game/sounds/ChanSound/haibon.mp3",Sound.class);
        assets.load("game/sounds/ChanSound/babon.mp3",Sound.class);
        assets.load("game/sounds/ChanSound/bonbon.mp3",Sound.class);
        assets.load("game/sounds/ChanSound/leo.mp3",Sound.class);
        assets.load("game/sounds/ChanSound/haileo.mp3",Sound.class);
        assets.load("game/sounds/ChanSound/baleo.mp3",Sound.class);
        assets.load("game/sounds/ChanSound/bonleo.mp3",Sound.class);
        assets.load("game/sounds/ChanSound/tom.mp3",Sound.class);
        assets.load("game/sounds/ChanSound/haitom.mp3",Sound.class);
        assets.load("game/sounds/ChanSound/batom.mp3",Sound.class);
        assets.load("game/sounds/ChanSound/bontom.mp3",Sound.class);
        assets.load("game/sounds/ChanSound/chiuu.mp3",Sound.class);
        assets.load("game/sounds/ChanSound/ubon.mp3",Sound.class);
        assets.load("game/sounds/ChanSound/bachthu.mp3",Sound.class);
        assets.load("game/sounds/ChanSound/bachthuchi.mp3",Sound.class);
        assets.load("game/sounds/ChanSound/bachdinh.mp3",Sound.class);
        assets.load("game/sounds/ChanSound/tamdo.mp3",Sound.class);
        assets.load("game/sounds/ChanSound/kinhtuchi.mp3",Sound.class);
        assets.load("game/sounds/ChanSound/thapthanh.mp3",Sound.class);
        assets.load("game/sounds/ChanSound/caloisandinh.mp3",Sound.class);
        assets.load("game/sounds/ChanSound/hoaroicuaphat.mp3",Sound.class);
        assets.load("game/sounds/ChanSound/chi.mp3",Sound.class);
        assets.load("game/sounds/ChanSound/khongchan.mp3",Sound.class);
        assets.load("game/sounds/ChanSound/nguongbatca.mp3",Sound.class);
        assets.load("game/sounds/ChanSound/nhalauxehoi.mp3",Sound.class);
        assets.load("game/sounds/ChanSound/nhairoi.mp3",Sound.class);
    }

    /**
     * AssetManager.get throws when an asset is not loaded or was queued under another type, so
     * call this only after the files queued by loadSound have finished loading. The handles are
     * stored in BaseInfo.gI() fields, not in this class.
     */
    public void getSound(AssetManager assets) {
        BaseInfo.gI().media_alert = assets.get("game/sounds/alert.mp3", Sound.class);
        BaseInfo.gI().media_chip = assets.get("game/sounds/chip.mp3", Sound.class);
        BaseInfo.gI().media_shaking = assets.get("game/sounds/shaking.mp3", Sound.class);
        BaseInfo.gI().media_chiabai = assets.get("game/sounds/chiabai.mp3", Sound.class);
        // Fetched as Music to match how loadSound queued it. Fetching it as Sound would fail.
        BaseInfo.gI().media_countdown = assets.get("game/sounds/countdown.mp3", Music.class);
        BaseInfo.gI().media_thua = assets.get("game/sounds/lose.mp3", Sound.class);
        BaseInfo.gI().media_message = assets.get("game/sounds/message.mp3", Sound.class);
        BaseInfo.gI().media_timecount = assets.get("game/sounds/timecount.mp3", Music.class);
        BaseInfo.gI().media_to = assets.get("game/sounds/totatca.mp3", Sound.class);
        BaseInfo.gI().media_thang = assets.get("game/sounds/win.mp3", Sound.class);
        BaseInfo.gI().media_keyboardNormal = assets.get("game/keyboard/fx_standard.mp3", Sound.class);
        BaseInfo.gI().media_keyboardDelete = assets.get("game/keyboard/fx_delete.mp3", Sound.class);
        BaseInfo.gI().media_keyboardSpase = assets.get("game/keyboard/fx_spacebar.mp3", Sound.class);
        ///////////////// chan sound
        BaseInfo.gI().chan_anchoso = assets.get("game/sounds/ChanSound/anchoso.mp3",Sound.class);
        BaseInfo.gI().chan_anluon = assets.get("game/sounds/ChanSound/anluon.mp3", Sound.class);
        BaseInfo.gI().chan_baovecheocanh = assets.get("game/sounds/ChanSound/baovecheocanh.mp3", Sound.class);
        BaseInfo.gI().chan_chiu = assets.get("game/sounds/ChanSound/chiu.mp3", Sound.class);
        BaseInfo.gI().chan_dinotluon = assets.get("game/sounds/ChanSound/dinotluon.mp3", Sound.class);
        BaseInfo.gI().chan_duoian = assets.get("game/sounds/ChanSound/duoian.mp3", Sound.class);
        BaseInfo.gI().chan_duoidung = assets.get("game/sounds/ChanSound/duoidung.mp3", Sound.class);
        BaseInfo.gI().chan_duoiluon = assets.get("game/sounds/ChanSound/duoiluon.mp3", Sound.class);
        BaseInfo.gI().chan_hetbatroi = assets.get("game/sounds/ChanSound/hetbatroi.mp3", Sound.class);
        BaseInfo.gI().chan_hetcuuroi = assets.get("game/sounds/ChanSound/hetcuuroi.mp3", Sound.class);
        BaseInfo.gI().chan_hetlucroi = assets.get("game/sounds/ChanSound/hetlucroi.mp3", Sound.class);
        BaseInfo.gI().chan_hetnguroi = assets.get("game/sounds/ChanSound/hetnguroi.mp3", Sound.class);
        BaseInfo.gI().chan_hettamroi = assets.get("game/sounds/ChanSound/hettamroi.mp3", Sound.class);
        BaseInfo.gI().chan_hetthatroi = assets.get("game/sounds/ChanSound/hetthatroi.mp3", Sound.class);
        BaseInfo.gI().chan_hetturoi = assets.get("game/sounds/ChanSound/hetturoi.mp3", Sound.class);
        BaseInfo.gI().chan_oihetnhiroi = assets.get("game/sounds/ChanSound/oihetnhiroi.mp3", Sound.class);
        BaseInfo.gI().chan_uluon = assets.get("game/sounds/ChanSound/uluon.mp3", Sound.class);
        BaseInfo.gI().chan_uroi = assets.get("game/sounds/ChanSound/uroi.mp3", Sound.class);
        BaseInfo.gI().chan_anngon = assets.get("game/sounds/ChanSound/anngon.mp3", Sound.class);
        BaseInfo.gI().chan_angidanhnay = assets.get("game/sounds/ChanSound/angidanhnaychangmaymau.mp3", Sound.class);
        BaseInfo.gI().chan_cuocdat = assets.get("game/sounds/ChanSound/cuocdat.mp3", Sound.class);
        BaseInfo.gI().chan_chonggay = assets.get("game/sounds/ChanSound/chonggay.mp3", Sound.class);
        BaseInfo.gI().chan_tuxebo = assets.get("game/sounds/ChanSound/tuxebo.mp3", Sound.class);
        BaseInfo.gI().chan_nguchua = assets.get("game/sounds/ChanSound/nguchua.mp3", Sound.class);
        BaseInfo.gI().chan_nguvangoichichi = assets.get("game/sounds/ChanSound/nguvangoichichi.mp3", Sound.class);
        BaseInfo.gI().chan_thatvong = assets.get("game/sounds/ChanSound/thatvong.mp3", Sound.class);
        BaseInfo.gI().chan_batchep = assets.get("game/sounds/ChanSound/batchep.mp3", Sound.class);
        BaseInfo.gI().chan_cakheo = assets.get("game/sounds/ChanSound/cakheo.mp3", Sound.class);
        BaseInfo.gI().u_xuong = assets.get("game/sounds/ChanSound/xuong.mp3", Sound.class);
        BaseInfo.gI().u_thong = assets.get("game/sounds/ChanSound/thong.mp3", Sound.class);
        BaseInfo.gI().u_thienu = assets.get("game/sounds/ChanSound/thienu.mp3", Sound.class);
        BaseInfo.gI().u_cochiu = assets.get("game/sounds/ChanSound/cochiu.mp3", Sound.class);
        BaseInfo.gI().u_haichiu = assets.get("game/sounds/ChanSound/haichiu.mp3", Sound.class);
        BaseInfo.gI().u_bachiu = assets.get("game/sounds/ChanSound/bachiu.mp3", Sound.class);
        BaseInfo.gI().u_bonchiu = assets.get("game/sounds/ChanSound/bonchiu.mp3", Sound.class);
        BaseInfo.gI().u_cothienkhai = assets.get("game/sounds/ChanSound/cothienkhai.mp3", Sound.class);
        BaseInfo.gI().u_haithienkhai = assets.get("game/sounds/ChanSound/haithienkhai.mp3", Sound.class);
        BaseInfo.gI().u_bathienkhai = assets.get("game/sounds/ChanSound/bathienkhai.mp3", Sound.class);
        BaseInfo.gI().u_bonthienkhai = assets.get("game/sounds/ChanSound/bonthienkhai.mp3", Sound.class);
        BaseInfo.gI().u_cobon = assets.get("game/sounds/ChanSound/cobon.mp3", Sound.class);
        BaseInfo.gI().u_haibon = assets.get("game/sounds/ChanSound/haibon.mp3", Sound.class);
        BaseInfo.gI().u_babon = assets.get("game/sounds/ChanSound/babon.mp3", Sound.class);
        BaseInfo.gI().u_bonbon = assets.get("game/sounds/ChanSound/bonbon.mp3", Sound.class);
        BaseInfo.gI().u_leo = assets.get("game/sounds/ChanSound/leo.mp3", Sound.class);
        BaseInfo.gI().u_haileo = assets.get("game/sounds/ChanSound/haileo.mp3", Sound.class);
        BaseInfo.gI().u_baleo = assets.get("game/sounds/ChanSound/baleo.mp3", Sound.class);
        BaseInfo.gI().u_bonleo = assets.get("game/sounds/ChanSound/bonleo.mp3", Sound.class);
        BaseInfo.gI().u_tom = assets.get("game/sounds/ChanSound/tom.mp3", Sound.class);
        BaseInfo.gI().u_haitom = assets.get("game/sounds/ChanSound/haitom.mp3", Sound.class);
        BaseInfo.gI().u_batom = assets.get("game/sounds/ChanSound/batom.mp3", Sound.class);
        BaseInfo.gI().u_bontom = assets.get("game/sounds/ChanSound/bontom.mp3", Sound.class);
        BaseInfo.gI().u_chiuu = assets.get("game/sounds/ChanSound/chiuu.mp3", Sound.class);
        BaseInfo.gI().u_ubon = assets.get("game/sounds/ChanSound/ubon.mp3", Sound.class);
        BaseInfo.gI().u_bachthu = assets.get("game/sounds/ChanSound/bachthu.mp3", Sound.class);
        BaseInfo.gI().u_bachthuchi = assets.get("game/sounds/ChanSound/bachthuchi.mp3", Sound.class);
        BaseInfo.gI().u_bachdinh = assets.get("game/sounds/ChanSound/bachdinh.mp3", Sound.class);
        BaseInfo.gI().u_tamdo = assets.get("game/sounds/ChanSound/tamdo.mp3", Sound.class);
        BaseInfo.gI().u_kinhtuchi = assets.get("game/sounds/ChanSound/kinhtuchi.mp3", Sound.class);
        BaseInfo.gI().u_thapthanh = assets.get("game/sounds/ChanSound/thapthanh.mp3", Sound.class);
        BaseInfo.gI().u_caloisandinh = assets.get("game/sounds/ChanSound/caloisandinh.mp3", Sound.class);
        BaseInfo.gI().u_hoaroicuaphat = assets.get("game/sounds/ChanSound/hoaroicuaphat.mp3", Sound.class);
        BaseInfo.gI().u_chi = assets.get("game/sounds/ChanSound/chi.mp3", Sound.class);
        BaseInfo.gI().u_khongchan = assets.get("game/sounds/ChanSound/khongchan.mp3", Sound.class);
        BaseInfo.gI().u_nguongbatca = assets.get("game/sounds/ChanSound/nguongbatca.mp3", Sound.class);
        BaseInfo.gI().u_nhalauxehoi = assets.get("game/sounds/ChanSound/nhalauxehoi.mp3", Sound.class);
        BaseInfo.gI().chan_nhairoi = assets.get("game/sounds/ChanSound/nhairoi.mp3", Sound.class);
    }

    /**
     * finishLoading blocks the calling thread until everything queued on the manager is loaded,
     * including any assets queued earlier. Only after that can getSound fetch the handles without
     * throwing.
     */
    public void loadAllSound(AssetManager assets) {
        loadSound(assets);
        assets.finishLoading();
        getSound(assets);
    }

    /**
     * Load common resources.
     */
    public void load(AssetManager assets) {
        // libGDX's SkinLoader looks by default for an atlas next to the json with the same base
        // name, so gamecard.json goes with gamecard.atlas and image.json with image.atlas.
        assets.load("game/gamecard.atlas", TextureAtlas.class);
        assets.load("game/keyboard/image.atlas", TextureAtlas.class);
        assets.load("game/gamecard.json", Skin.class);
        assets.load("game/keyboard/image.json", Skin.class);
        // One parameter object serves all seven fonts. Only minFilter is set, and magFilter keeps
        // its default, which is why getResource later sets both filters on each font texture.
        BitmapFontLoader.BitmapFontParameter params = new BitmapFontLoader.BitmapFontParameter();
        params.minFilter = Texture.TextureFilter.Linear;
        assets.load("fonts/font.fnt", BitmapFont.class, params);
        assets.load("fonts/font_blue.fnt", BitmapFont.class, params);
        assets.load("fonts/font_normal_big_white.fnt", BitmapFont.class, params);
        assets.load("fonts/font_normal_big.fnt", BitmapFont.class, params);
        assets.load("fonts/font_money.fnt", BitmapFont.class, params);
        assets.load("fonts/font_number1.fnt", BitmapFont.class, params);
        assets.load("fonts/font_number2.fnt", BitmapFont.class, params);

        // The card sheet is read straight from internal files instead of through the AssetManager.
        // It is ready at once, the manager does not track it, and each call to load creates
        // another Texture.
        Texture texture = new Texture(Gdx.files.internal("game/cardall.png"));
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        TextureRegion tmpcard = new TextureRegion(texture);
        // The cell size comes from integer division of the image size. For example, a 1300 by 600
        // sheet gives 100 by 120 cells and a [5][13] array. Any leftover pixels on the right or
        // bottom are dropped.
        cardRegions = tmpcard.split(tmpcard.getRegionWidth() / 13, tmpcard.getRegionHeight() / 5);
    }

    private void getResource() {
    }

    /**
     * Needs load to have run first, because it reads cardRegions. It also needs the manager to
     * have finished those queued assets, or the first get throws.
     */
    public void getResource(AssetManager assets) {
        atlasMain = assets.get("game/gamecard.atlas", TextureAtlas.class);
        atlasKeyBoard = assets.get("game/keyboard/image.atlas", TextureAtlas.class);
        font = assets.get("fonts/font.fnt", BitmapFont.class);
        // Sets a smooth filter on the font's page texture for both minification and magnification,
        // overriding the Nearest magnification left by the loader parameters.
        font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        font_blue = assets.get("fonts/font_blue.fnt", BitmapFont.class);
        font_blue.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        fontbutton = assets.get("fonts/font_normal_big_white.fnt", BitmapFont.class);
        fontbutton.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        fontBold = assets.get("fonts/font_normal_big.fnt", BitmapFont.class);
        fontBold.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        fontMoneyDo = assets.get("fonts/font_number1.fnt", BitmapFont.class);
        fontMoneyDo.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        fontMoneyVang = assets.get("fonts/font_number2.fnt", BitmapFont.class);
        fontMoneyVang.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        skinMain = assets.get("game/gamecard.json", Skin.class);
        // The skin's own "default-font" has its own texture, so it gets the same filtering
        // separately.
        skinMain.getFont("default-font").getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        skinKeyboard = assets.get("game/keyboard/image.json", Skin.class);

        backgroundDialog = atlasMain.createSprite("bkg_noti");
        styleButton1 = new TextButton.TextButtonStyle();
        styleButton1.fontColor = Color.GRAY;
        styleButton1.font = font;
        // setScale changes the shared BitmapFont data, not a copy kept by this style. Every user
        // of font, including styleButton2, which is assigned the same object, draws at 1.1 scale.
        styleButton1.font.getData().setScale(1.1f);

        styleButton2 = new TextButton.TextButtonStyle();
        styleButton2.fontColor = Color.WHITE;
        styleButton2.font = font;
        background = atlasMain.createSprite("bkg");

        logo = atlasMain.createSprite("logo");
        // Two separate Sprite objects from the same region, so the username and password
        // backgrounds can be positioned and sized independently.
        bkgUsername = atlasMain.createSprite("bkg_edittext1");
        bkgPassword = atlasMain.createSprite("bkg_edittext1");
        txtUsername = new MyTextField("", skinMain);
        txtUsername2 = new MyTextField("", skinMain);
        txtPassword = new MyTextField("", skinMain);
        txtRePassword = new MyTextField("", skinMain);
        txtPhoneNumber = new MyTextField("", skinMain);
        txtMaSoThe = new MyTextField("", skinMain);
        txtSeri = new MyTextField("", skinMain);
        txtOldPass = new MyTextField("", skinMain);
        txtNewPass = new MyTextField("", skinMain);
        txtConfirm = new MyTextField("", skinMain);
        txtChat = new MyTextField("", skinMain);

        // TextureAtlas.findRegion returns null for a name the atlas lacks, so a misspelled name
        // here shows up only when the field is drawn.
        xepXongRegion = atlasMain.findRegion("xepxong");

        chiRegions = new TextureRegion[3];
        chiRegions[0] = atlasMain.findRegion("chi1");
        chiRegions[1] = atlasMain.findRegion("chi2");
        chiRegions[2] = atlasMain.findRegion("chi3");
        sap3ChiRegion = atlasMain.findRegion("sapchi");
        // The order of these names sets the index of each region in thangTrangRegions.
        String thangTrangStrings[] = {"maubinh_rongcuon",
                "maubinh_sanhrong",
                "maubinh_5doi1sam",
                "maubinh_lucphebon",
                "maubinh_3caithung",
                "maubinh_3caisanh"};
        thangTrangRegions = new TextureRegion[thangTrangStrings.length];
        for (int i = 0; i < thangTrangStrings.length; i++) {
            thangTrangRegions[i] = atlasMain.findRegion(thangTrangStrings[i]);
        }
        card = new TextureRegion[53];
        // Each pass copies column i from the first four sheet rows into four blocks of 13, which
        // fills card[0..51].
        for (int i = 0; i < 13; i++) {
            card[i] = cardRegions[0][i];
            card[i + 13] = cardRegions[1][i];
            card[i + 26] = cardRegions[2][i];
            card[i + 39] = cardRegions[3][i];
        }
        // The 53rd card is the first cell of the fifth sheet row. The other 12 cells of that row
        // are not copied.
        card[52] = cardRegions[4][0];
///////////////////6 loai thang
        String thangStrings[] = {"rank_u", "rank_thang", "rank_thangtrang", "rank_mom", "rank_cong", "rank_lung"};
        // The array length is fixed at 6 while the loop runs over the name list. If a name is
        // added without raising this size, the loop throws ArrayIndexOutOfBoundsException.
        thangRegions = new TextureRegion[6];
        for (int i = 0; i < thangStrings.length; i++)
            thangRegions[i] = atlasMain.findRegion(thangStrings[i]);
/////////////////////////action
        String actionRegionStrings[] = {
                "action_xembai",
                "action_boluot",
                "action_check",
                "action_theo",
                "action_call",
                "action_upbo",
                "action_fold",
                "action_to",
                "action_raise"};
        // The fixed size of 9 must stay equal to the number of action names above, for the same
        // reason as thangRegions.
        actionRegions = new TextureRegion[9];
        for (int i = 0; i < actionRegionStrings.length; i++)
            actionRegions[i] = atlasMain.findRegion(actionRegionStrings[i]);
/////////////////////////type card
        String typecardStringName[] = {
                "type_mauthau",
                "type_doi",
                "type_thu",
                "type_samco",
                "type_sanh",
                "type_thung",
                "type_culu",
                "type_tuquy",
                "type_thungphasang"};
        // Also fixed at 9, matching the nine hand-type names, so the index follows the order of
        // that list.
        typecardRegions = new TextureRegion[9];
        for (int i = 0; i < typecardStringName.length; i++)
            typecardRegions[i] = atlasMain.findRegion(typecardStringName[i]);

///////////////////instal 5 loai token
        chipRegions = atlasMain.findRegion("chip").split(atlasMain.findRegion("chip").getRegionWidth() / 5, atlasMain.findRegion("chip").getRegionHeight());

////////////////////load animation waiting
        waiting = new TextureRegion[12];
        // Names below 10 get a leading zero: i = 3 gives "wait03", while i = 10 and 11 give
        // "wait10" and "wait11".
        for (int i=0;i<12;i++){
            if(i<10)
                waiting[i]=atlasMain.findRegion("wait0"+i);
            else
                waiting[i]=atlasMain.findRegion("wait"+i);
        }
///////////other
        khungchonphong = atlasMain.findRegion("khungchonphong");
        bkgrow2 = atlasMain.findRegion("bkgrow2");
        dtht2 = atlasMain.findRegion("dtht2");
        bkgrow1 = atlasMain.findRegion("bkgrow1");
        banpoker=atlasMain.findRegion("banpoker");
        // The field name and the atlas name differ here: banchan reads the region called "chieu".
        banchan=atlasMain.findRegion("chieu");
        banphom=atlasMain.findRegion("banphom");
        bkglogin = atlasMain.findRegion("bkglogin");
        bkg_noti = atlasMain.findRegion("bkg_noti");
        sangtren = atlasMain.findRegion("sangtren");
        sangduoi = atlasMain.findRegion("sangduoi");
        // bkgtable and bkgchongame point to the same region object as bkglogin, so they have no
        // atlas entries of their own.
        bkgtable = bkglogin; // chon ban
        bkgchongame = bkglogin;
    }

    /**
     * Clamps id to the range 0 to 14, then looks up the skin drawable "avatar" + (id + 1). So -3
     * gives avatar1, 7 gives avatar8, and 20 gives avatar15. It reads skinMain through shared(),
     * so getResource must already have run on the shared instance. Skin.getDrawable throws if no
     * drawable has that name.
     */
    public Drawable getAvatar(int id) {
        if (id < 0) {
            id = 0;
        }

        if (id > 14) {
            id = 14;
        }

        return shared().skinMain.getDrawable("avatar" + (id + 1));
    }


}
