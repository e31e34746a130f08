/*
 * Builds the top-up panel. A tab strip switches between a scratch-card form, an SMS list, an
 * exchange-rate table and four in-app purchase offers, and a horizontal strip of carrier cards
 * picks the carrier that the card and SMS tabs use. setFocus decides which actors are visible for
 * a tab, while setTypeCard records the chosen carrier id in typeCard, loads that carrier's image
 * into the card form and refilters the SMS list. Server data arrives through initTelco (enabled
 * carriers and their ids), init9029 (SMS packages) and initTyGia (rates), and each clears its
 * table before refilling, so repeated calls replace rather than append. Purchases and SMS sends
 * are handed to mainGame.ui.
 */
package com.velnolor.z389online.dialog.napxu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.velnolor.z389online.ChildScrListener;
import com.velnolor.z389online.MainGame;
import com.velnolor.z389online.components.SMSInfo;
import com.velnolor.z389online.components.TelcoInfo;
import com.velnolor.z389online.components.TyGia;
import com.velnolor.z389online.dialog.BaseDialog;
import com.velnolor.z389online.dialog.BaseGroup;
import com.velnolor.z389online.manager.ResourceManager;
import com.velnolor.z389online.statics.BaseInfo;
import com.velnolor.z389online.statics.Res;
import com.velnolor.z389online.utils.HttpImageNew;
import com.velnolor.z389online.utils.MyButton;

import java.util.ArrayList;

public class GroupNapTien extends BaseGroup {

	/**
	 * Holds the purchase backdrop and product tiles, so the in-app tab shows or hides them all
	 * with one setVisible call.
	 */
	private Group group_iap;
	private ScrollPane scrollPaneTypeCard;
	private Table tableTypeCard;
	private MyButton btnTyGia, btn_napxu, btn_iap, btn_9029;
	private ScrollPane scrollPane;
	Table tableTiGia;
	Image image1;
	Image image2;
	Image image3;
	private Table table9029;
	private ScrollPane scrollSMS9029;
	Label labelTitle;
	private GroupTheCao groupNapThe;
	/**
	 * Built once in initCard and reused; listTypeCard and the strip hold references to these same
	 * objects, so focusing a card through listTypeCard changes the actor seen in the strip.
	 */
	GroupTypeCard vietel, vina, vtc, fpt, mega, ongame, gcard, mobi, giftcode, sms10, sms15;

	/**
	 * Enabled carriers in the order initTelco received them, each with typeC set to its server id;
	 * empty until initTelco runs.
	 */
	private ArrayList<GroupTypeCard> listTypeCard;
	/**
	 * Carrier id last passed to setTypeCard; SMS buttons read it when clicked, not when built, to
	 * pick the telco name and syntax.
	 */
	public int typeCard;
	/**
	 * Last SMS list from init9029; it starts empty, so a setTypeCard call before any data arrives
	 * just produces an empty table.
	 */
	private ArrayList<SMSInfo> infoSMS = new ArrayList<SMSInfo>();

	public GroupNapTien(MainGame _mainGame, BaseDialog dialog) {
		super(_mainGame, dialog);
	}

	@Override
	public void initGroup() {
		listTypeCard = new ArrayList<GroupTypeCard>();
		group_iap = new Group();
		// Background height is fixed at 540. The group takes this size, and later layout reads
		// getWidth/getHeight, so setSize must run before anything is positioned from them.
		Image bkg = new Image(new NinePatch(ResourceManager.shared().bkg_noti, 20, 20, 100, 20));
		bkg.setSize(MainGame._WIDGTH, 540);
		addActor(bkg);

		setSize(bkg.getWidth(), bkg.getHeight());

		// bkg2 is not added as an actor; it serves only as the frame from which image1 (y 290) and
		// image2 (y 50) are placed.
		Image bkg2 = new Image(ResourceManager.shared().atlasMain.findRegion("bkg2"));
		bkg2.setSize(920, 404);
		bkg2.setPosition(getWidth() / 2 - bkg2.getWidth() / 2, 30);
		setOrigin(getWidth() / 2, getHeight() / 2);
		addActor(group_iap);
		image1 = new Image(ResourceManager.shared().atlasMain.createPatch("bkg2"));
		image1.setSize(bkg2.getWidth() - 20, 140);
		image1.setPosition(bkg2.getX() + 10, bkg2.getY() + 260);
		addActor(image1);
		image2 = new Image(ResourceManager.shared().atlasMain.createPatch("bkg2"));
		image2.setSize(bkg2.getWidth() - 20, 230);
		image2.setPosition(bkg2.getX() + 10, bkg2.getY() + 20);
		addActor(image2);

		image3 = new Image(ResourceManager.shared().atlasMain.createPatch("bkg2"));
		image3.setSize(bkg.getWidth() - 60, 360);
		// Vertically centred but 20 px low: with a height of 540 and a height of 360, y = 270 -
		// 180 - 20 = 70.
		image3.setPosition(30, getHeight() / 2 - image3.getHeight() / 2 - 20);
		group_iap.addActor(image3);

		labelTitle = new Label("NẠP TIỀN", new Label.LabelStyle(ResourceManager.shared().fontbutton, Color.WHITE));
		labelTitle.setWidth(getWidth() - 30);
		labelTitle.setPosition(15, getHeight() - 60);
		labelTitle.setAlignment(Align.center);
		addActor(labelTitle);

		tableTiGia = new Table();
		tableTiGia.pad(0).defaults().expandY().space(0);

		// The rate table scrolls only vertically and stays hidden until the rate tab is chosen.
		scrollPane = new ScrollPane(tableTiGia, ResourceManager.shared().skinMain);
		scrollPane.setScrollingDisabled(true, false);
		scrollPane.setPosition(20, 40);
		scrollPane.setSize(getWidth() - 40, getHeight() - 150);
		addActor(scrollPane);

		// initCard ends with initProduct, which places tiles relative to image3 and into
		// group_iap, so both must already exist.
		initCard();

		// Must precede setTypeCard below, which loads the carrier image into groupNapThe.image.
		initGroupNapThe();

		table9029 = new Table();

		// The SMS list sits inside image2 with 10 px side and 5 px vertical margins.
		scrollSMS9029 = new ScrollPane(table9029, ResourceManager.shared().skinMain);
		scrollSMS9029.setScrollingDisabled(true, false);
		scrollSMS9029.setSize(image2.getWidth() - 20, image2.getHeight() - 10);
		scrollSMS9029.setPosition(image2.getX() + 10, image2.getY() + 5);
		addActor(scrollSMS9029);
		scrollSMS9029.setVisible(false);

		scrollPane.setVisible(false);

		TextureRegion region = ResourceManager.shared().atlasMain.findRegion("button");
		// Each tab button passes its tab index to setFocus: 0 cards, 1 rates, 2 in-app, 3 SMS.
		btnTyGia = new MyButton(region, "TỶ GIÁ", ResourceManager.shared().fontbutton, Color.WHITE, 0.8f) {
			@Override
			public void precessClicked() {
				setFocus(1);
			}
		};
		btn_napxu = new MyButton(region, "THẺ CÀO", ResourceManager.shared().fontbutton, Color.WHITE, 0.8f) {
			@Override
			public void precessClicked() {
				setFocus(0);
			}

		};
		btn_9029 = new MyButton(region, "SMS 9029", ResourceManager.shared().fontbutton, Color.WHITE, 0.8f) {
			@Override
			public void precessClicked() {
				setFocus(3);
			}
		};
		btn_iap = new MyButton(region, "GOOGLE", ResourceManager.shared().fontbutton, Color.WHITE, 0.8f) {
			@Override
			public void precessClicked() {
				setFocus(2);
			}

		};

		btnTyGia.setSize(155, 45);
		btn_napxu.setSize(155, 45);
		btn_9029.setSize(170, 45);
		btn_iap.setSize(170, 45);
		// Buttons chain left to right with 5 px gaps at x 50, 210, 385 and 545; y is 540 - 45 - 25
		// = 470 above the background's origin.
		btn_napxu.setPosition(50,   bkg.getY()+ bkg.getHeight() - btn_napxu.getHeight() - 25);
		addActor(btn_napxu);
		btn_9029.setPosition(btn_napxu.getX() + btn_napxu.getWidth() + 5, btn_napxu.getY());
		addActor(btn_9029);
		btnTyGia.setPosition(btn_9029.getX() + btn_9029.getWidth() + 5, btn_napxu.getY());
		addActor(btnTyGia);
		btn_iap.setPosition(btnTyGia.getX() + btnTyGia.getWidth() + 5, btnTyGia.getY());
		addActor(btn_iap);

		// Runs after all four tab buttons exist, since setFocus recolours every one of them.
		setFocus(0);
		
		// listTypeCard is still empty here, so setTypeCard's loop focuses nothing; Viettel is
		// highlighted directly on the next line.
		setTypeCard(2, "viettel");
		vietel.setFocus(true);
		
		MyButton btnCancel = new MyButton(ResourceManager.shared().atlasMain.findRegion("cancel")){
			@Override
			public void precessClicked() {
				dialog.onHide();
			}
		};
		btnCancel.setPosition(getWidth()-btnCancel.getWidth(), getHeight()-btnCancel.getHeight());
		addActor(btnCancel);
	}

	/**
	 * Rebuilds the SMS buttons from a filtered copy of infos. The loop reads the original and
	 * removes only from the copy, so removal does not disturb the iteration. Null infos leaves the
	 * table untouched.
	 */
	private void init9029(ArrayList<SMSInfo> infos, int type) {
		if (infos != null) {
			ArrayList<SMSInfo> _infos = new ArrayList<SMSInfo>();
			_infos.addAll(infos);
			for (SMSInfo smsInfo : infos) {
				// Types 1 and 2 drop the 15,000 and 40,000 packages, and type 1 also drops 100,000
				// and above. Example: charges 10,000, 15,000, 50,000 and 100,000 keep all four for
				// type 0, three for type 2 (no 15,000) and two for type 1 (10,000 and 50,000).
				if ((type == 2 || type == 1) && (smsInfo.moneyCharge == 15000 || smsInfo.moneyCharge == 40000)) {
					_infos.remove(smsInfo);
				}
				if (type == 1) {
					if (smsInfo.moneyCharge >= 100000) {
						_infos.remove(smsInfo);
					}
				}
			}
			table9029.clear();
			// A new row starts at every even index, giving two packages per row; five packages
			// make rows of 2, 2 and 1.
			for (int i = 0; i < _infos.size(); i++) {
				if (i % 2 == 0) {
					table9029.row();

				}
				final SMSInfo _info = _infos.get(i);
				Group group = new Group();
				MyButton buttonNap = new MyButton(ResourceManager.shared().atlasMain.findRegion("button"),
						"Nạp " + BaseInfo.formatMoneyDetail(_info.moneyGet), ResourceManager.shared().fontbutton,
						Color.WHITE, 0.7f) {
					@Override
					public void precessClicked() {
						// typeCard at click time picks the telco: 0 gives MOBIFONE, 1 gives
						// VINAPHONE, and 2 gives VIETTEL with syntaxVT. Any other value keeps
						// VIETTEL with the plain syntax. The player's nick is appended in each
						// case.
						String telco = "VIETTEL";
						String syntax = _info.syntax + BaseInfo.gI().mainInfo.nick;
						if (typeCard == 0) {
							telco = "MOBIFONE";

						} else if (typeCard == 1) {
							telco = "VINAPHONE";

						} else if (typeCard == 2) {
							syntax = _info.syntaxVT + BaseInfo.gI().mainInfo.nick;
							telco = "VIETTEL";

						}
						final String _syntax = syntax;
						// The SMS is sent only from the dialog's onChildScrDismiss callback, using
						// the chosen syntax and the package's port.
						mainGame.mainScreen.dialogConfirm.onShow("Nạp " + BaseInfo.formatMoneyDetail(_info.moneyCharge)
								+ " bằng SMS của nhà mạng " + telco + "?", new ChildScrListener() {

							@Override
							public void onChildScrDismiss() {
								mainGame.ui.onSendSMS(_syntax, _info.port);
							}
						});
					}

				};
				group.setHeight(buttonNap.getHeight() + 5);
				// The width leaves room for the button, a 10 px gap and a price label up to the
				// button's width plus 20.
				group.setWidth(buttonNap.getWidth() * 2 + 30);
				group.addActor(buttonNap);
				Label.LabelStyle style = new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE);
				Label lblGia = new Label("Giá: " + BaseInfo.formatMoneyDetailNoUnit(_info.moneyCharge) + " VND", style);
				lblGia.setTouchable(Touchable.disabled);
				lblGia.setPosition(buttonNap.getX() + buttonNap.getWidth() + 10, buttonNap.getY() + 15);
				lblGia.setFontScale(0.9f);
				group.addActor(lblGia);
				table9029.add(group);
			}
		}
	}

	/**
	 * Stores the list for later carrier changes, then builds it with the type 2 filter whatever
	 * typeCard currently holds.
	 */
	public void init9029(ArrayList<SMSInfo> infos) {
		this.infoSMS = infos;
		init9029(infoSMS, 2);
	}

	private void initCard() {

		// All eleven cards are created before the strip exists; setFocus and initTelco later
		// decide which of them are shown.
		vietel = new GroupTypeCard(GroupTypeCard.TYPE.vietel, this);
		vina = new GroupTypeCard(GroupTypeCard.TYPE.vina, this);
		vtc = new GroupTypeCard(GroupTypeCard.TYPE.vtc, this);
		fpt = new GroupTypeCard(GroupTypeCard.TYPE.fpt, this);
		mega = new GroupTypeCard(GroupTypeCard.TYPE.mega, this);
		ongame = new GroupTypeCard(GroupTypeCard.TYPE.ongame, this);
		gcard = new GroupTypeCard(GroupTypeCard.TYPE.gcard, this);
		mobi = new GroupTypeCard(GroupTypeCard.TYPE.mobi, this);
		giftcode = new GroupTypeCard(GroupTypeCard.TYPE.giftcode, this);
		sms10 = new GroupTypeCard(GroupTypeCard.TYPE.sms10, this);
		sms15 = new GroupTypeCard(GroupTypeCard.TYPE.sms15, this);

		tableTypeCard = new Table();

		scrollPaneTypeCard = new ScrollPane(tableTypeCard, ResourceManager.shared().skinMain);
		// The strip scrolls only horizontally and spans y 300 to 424, inside image1's 290 to 430.
		scrollPaneTypeCard.setScrollingDisabled(false, true);
		scrollPaneTypeCard.setPosition(35, 300);
		scrollPaneTypeCard.setSize(getWidth() - 70, 124);
		addActor(scrollPaneTypeCard);

		initProduct();

	}

	/**
	 * Adds one row per entry, with the carrier name at 0.1 of screen width and the received amount
	 * at 0.45. Each row has a half-transparent background 0.7 of screen width wide and 0.1 of
	 * screen height tall, and the extra 5 px of group height spaces the rows.
	 */
	public void initTyGia(ArrayList<TyGia> tyGias) {
		tableTiGia.clear();
		for (int i = 0; i < tyGias.size(); i++) {
			tableTiGia.row();
			Group group = new Group();
			Image bkgRow = new Image(ResourceManager.shared().atlasMain.createPatch("bkg2"));
			bkgRow.setColor(1, 1, 1, 0.5f);
			bkgRow.setWidth(MainGame._WIDGTH * 0.7f);
			bkgRow.setHeight(MainGame._HEIGHT * 0.1f);
			group.addActor(bkgRow);
			Label.LabelStyle style = new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE);
			Label lblName = new Label(tyGias.get(i).thecao, style);
			lblName.setTouchable(Touchable.disabled);
			lblName.setPosition(MainGame._WIDGTH * 0.1f, bkgRow.getHeight() / 2 - lblName.getHeight() / 2);
			lblName.setAlignment(Align.center);
			group.addActor(lblName);
			Label lblGia = new Label(tyGias.get(i).nhanduoc, style);
			lblGia.setTouchable(Touchable.disabled);
			lblGia.setPosition(MainGame._WIDGTH * 0.45f, lblName.getY());
			lblGia.setAlignment(Align.center);
			group.addActor(lblGia);
			group.setSize(MainGame._WIDGTH * 0.7f, MainGame._HEIGHT * 0.1f + 5);
			tableTiGia.add(group);
		}
	}

	private void initGroupNapThe() {
		groupNapThe = new GroupTheCao(this);
		addActor(groupNapThe);
	}

	/**
	 * Unfocuses every listed card and refocuses each one whose typeC equals _typeCard, so a
	 * duplicated id lights more than one card. It then requests Res.LinkImage + nameImage + ".png"
	 * into the card form, stores the id and, for ids 0 to 2, refilters the SMS list; other ids
	 * leave the list as it was.
	 */
	public void setTypeCard(int _typeCard, String nameImage) {
		for (int i = 0; i < listTypeCard.size(); i++) {
			listTypeCard.get(i).setFocus(false);
			if (listTypeCard.get(i).typeC == _typeCard) {
				listTypeCard.get(i).setFocus(true);
			}
		}
		HttpImageNew http = new HttpImageNew();
		http.requestImage(Res.LinkImage + nameImage + ".png", groupNapThe.image);
		typeCard = _typeCard;
		switch (typeCard) {
		case 0:
			init9029(infoSMS, 0);
			break;
		case 1:
			init9029(infoSMS, 1);
			break;
		case 2:
			init9029(infoSMS, 2);
			break;
		}
	}

	/**
	 * Dims all four tab buttons to half alpha, then restores full white on the chosen one and
	 * shows the matching actors; an index outside 0-3 only dims the buttons.
	 */
	public void setFocus(int type) {
		btn_iap.setColor(1, 1, 1, 0.5f);
		btn_napxu.setColor(1, 1, 1, 0.5f);
		btnTyGia.setColor(1, 1, 1, 0.5f);
		btn_9029.setColor(1, 1, 1, 0.5f);
		if (type == 0) {
			// The card tab lists the gift code first, then the carriers that initTelco enabled.
			tableTypeCard.clear();
			tableTypeCard.add(giftcode);
			for (int i = 0; i < listTypeCard.size(); i++) {
				tableTypeCard.add(listTypeCard.get(i));
			}
			image1.setVisible(true);
			image2.setVisible(true);
			group_iap.setVisible(false);
			btn_napxu.setColor(Color.WHITE);
			scrollPane.setVisible(false);
			groupNapThe.setVisible(true);
			scrollPaneTypeCard.setVisible(true);
			scrollSMS9029.setVisible(false);
		} else if (type == 1) {
			image1.setVisible(false);
			image2.setVisible(false);
			group_iap.setVisible(false);
			btnTyGia.setColor(Color.WHITE);
			scrollPane.setVisible(true);
			groupNapThe.setVisible(false);
			scrollPaneTypeCard.setVisible(false);
			scrollSMS9029.setVisible(false);
		} else if (type == 2) {
			image1.setVisible(false);
			image2.setVisible(false);
			group_iap.setVisible(true);
			btn_iap.setColor(Color.WHITE);
			scrollPane.setVisible(false);
			groupNapThe.setVisible(false);
			scrollPaneTypeCard.setVisible(false);
			scrollSMS9029.setVisible(false);
		} else if (type == 3) {
			image1.setVisible(true);
			image2.setVisible(true);
			group_iap.setVisible(false);
			btn_9029.setColor(Color.WHITE);
			// Only this tab also resets the panel's own colour.
			setColor(Color.WHITE);
			scrollPane.setVisible(false);
			groupNapThe.setVisible(false);
			scrollPaneTypeCard.setVisible(true);
			// The SMS tab offers just the three phone carriers.
			tableTypeCard.clear();
			tableTypeCard.add(mobi);
			tableTypeCard.add(vina);
			tableTypeCard.add(vietel);
			scrollSMS9029.setVisible(true);
			
			// A card-tab carrier with an id of 3 or more may still be selected, so selection falls
			// back to Viettel (2), which also refilters the SMS list.
			if (typeCard >= 3) {
				setTypeCard(2, "viettel");
			}
		}
	}

	private Group productIAP[];

	/**
	 * Lays out four fixed offers side by side inside image3. Each tile raises its background by
	 * the button's height, so the buy button sits beneath it.
	 */
	private void initProduct() {
		productIAP = new Group[4];
		final String product[] = { "com.velnolor.z389online.1", "com.velnolor.z389online.2", "com.velnolor.z389online.5",
				"com.velnolor.z389online.10" };
		String price[] = { "0.99$", "1.99$", "4.99$", "9.99$" };
		String money[] = { "18,000 XU", "37,000 XU", "92,000 XU", "190,000 Xu" };
		String image[] = { "product1", "product2", "product3", "product4" };
		for (int i = 0; i < productIAP.length; i++) {
			productIAP[i] = new Group();
			Image bkg = new Image(ResourceManager.shared().atlasMain.findRegion("bkg_inapp"));
			productIAP[i].addActor(bkg);
			final int k = i;
			MyButton buttonMua = new MyButton(ResourceManager.shared().atlasMain.findRegion("button2"), "NẠP",
					ResourceManager.shared().fontBold, Color.WHITE) {
				@Override
				public void precessClicked() {
					// Uses the server's product key at the same index when BaseInfo's listProduct
					// has one; any exception, such as a short or absent list, falls back to the
					// built-in id for that slot.
					try {
						mainGame.ui.onPayment(BaseInfo.gI().listProduct.get(k).key);
					} catch (Exception e) {
						mainGame.ui.onPayment(product[k]);
					}
				}
			};
			bkg.setY(buttonMua.getHeight());
			// Tapping the tile background triggers the same purchase as the button.
			bkg.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					try {
						mainGame.ui.onPayment(BaseInfo.gI().listProduct.get(k).key);
					} catch (Exception e) {
						mainGame.ui.onPayment(product[k]);
					}
				}
			});
			Image bkgProduct = new Image(ResourceManager.shared().atlasMain.findRegion(image[i]));
			bkgProduct.setPosition(bkg.getX() + bkg.getWidth() / 2 - bkgProduct.getWidth() / 2,
					bkg.getY() + bkg.getHeight() / 2 - bkgProduct.getHeight() / 2);
			buttonMua.setX(bkgProduct.getX() + bkgProduct.getWidth() / 2 - buttonMua.getWidth() / 2);
			productIAP[i].addActor(bkgProduct);
			// Disabling touch here lets taps on the picture reach the background's listener
			// beneath it.
			bkgProduct.setTouchable(Touchable.disabled);
			Label lblMoney = new Label(money[i],
					new Label.LabelStyle(ResourceManager.shared().fontbutton, Color.WHITE));
			lblMoney.setWidth(bkg.getWidth());
			lblMoney.setAlignment(Align.center);
			lblMoney.setPosition(bkg.getX(), bkg.getY() + 20);
			// This local image1 shadows the field of the same name; it is the price badge near the
			// tile's top.
			Image image1 = new Image(ResourceManager.shared().atlasMain.findRegion("texttypecard"));
			image1.setSize(image1.getWidth(), 35);
			image1.setPosition(bkg.getX() + bkg.getWidth() / 2 - image1.getWidth() / 2,
					bkg.getY() + bkg.getHeight() - image1.getHeight() - 20);
			Label lblPrice = new Label(price[i], new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
			lblPrice.setWidth(image1.getWidth());
			lblPrice.setAlignment(Align.center);
			lblPrice.setPosition(image1.getX(), image1.getY());
			productIAP[i].addActor(lblMoney);
			productIAP[i].addActor(buttonMua);
			productIAP[i].addActor(image1);
			productIAP[i].addActor(lblPrice);
			productIAP[i].setSize(bkg.getWidth() + 10, bkg.getHeight() + buttonMua.getHeight());
			// Tiles step by their own width (background plus 10 px) from image3's left edge plus
			// 30, and are centred vertically in image3.
			productIAP[i].setPosition(image3.getX() + 30 + productIAP[i].getWidth() * i,
					image3.getY() + image3.getHeight() / 2 - productIAP[i].getHeight() / 2);
			group_iap.addActor(productIAP[i]);
		}

	}

	/**
	 * The title shows only when isNapTK is false, and the in-app button shows only when both flags
	 * are true; the other three tab buttons follow isNapTK.
	 */
	public void setVisible(boolean isNapTK, boolean isIAP) {
		if (isNapTK) {
			labelTitle.setVisible(false);
			btn_napxu.setVisible(true);
			btn_9029.setVisible(true);
			btnTyGia.setVisible(true);
		} else {
			labelTitle.setVisible(true);
			btn_napxu.setVisible(false);
			btn_9029.setVisible(false);
			btnTyGia.setVisible(false);
		}
		if (isIAP) {
			btn_iap.setVisible(true);
			if (!isNapTK)
				btn_iap.setVisible(false);
		} else
			btn_iap.setVisible(false);
	}

	/**
	 * Rebuilds listTypeCard from the server's carriers, keeping only status 1 entries, and stores
	 * each server id in the card's typeC so that setTypeCard can match on it.
	 */
	public void initTelco(ArrayList<TelcoInfo> infos) {
		// Clearing first lets repeated calls replace the list. A code listed twice adds the same
		// card twice, and its typeC ends as the later id.
		listTypeCard.clear();
		for (int i = 0; i < infos.size(); i++) {
			if (infos.get(i).status == 1) {
				int sizeBefore = listTypeCard.size();
				String code = infos.get(i).code;
				if (code.equals("VMS")) {
					listTypeCard.add(mobi);
				} else if (code.equals("VNP")) {
					listTypeCard.add(vina);
				} else if (code.equals("VTT")) {
					listTypeCard.add(vietel);
				} else if (code.equals("VTC")) {
					listTypeCard.add(vtc);
				} else if (code.equals("FPT")) {
					listTypeCard.add(fpt);
				} else if (code.equals("MGC")) {
					listTypeCard.add(mega);
				} else if (code.equals("ONC")) {
					listTypeCard.add(ongame);
				} else if (code.equals("GC")) {
					listTypeCard.add(gcard);
				}
				// unknown codes add no card, so there is no id to assign
				if (listTypeCard.size() > sizeBefore) {
					listTypeCard.get(listTypeCard.size() - 1).typeC = infos.get(i).id;
				}
			}
		}
		// The strip is rebuilt as setFocus(0) builds it, unless the SMS tab shows its three
		// carriers there (setFocus(0) rebuilds it when the card tab is chosen).
		if (scrollSMS9029.isVisible())
			return;
		tableTypeCard.clear();
		tableTypeCard.add(giftcode);
		for (int i = 0; i < listTypeCard.size(); i++) {
			tableTypeCard.add(listTypeCard.get(i));
		}
	}
}
