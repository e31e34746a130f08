/*
 * Builds a 130×124 tile for one payment option chosen by TYPE: a caption label on an image strip
 * at the bottom, a button whose icon is requested from Res.LinkImage, and a blinking focus
 * overlay. The two SMS cases ask for confirmation and then send an SMS. The gift-code case opens
 * dialogForgetPass with 3. Every other case goes through initButton, which reports typeC and
 * nameImage to naptien.setTypeCard and highlights the tile. setFocus shows the overlay and makes
 * the button opaque, or hides the overlay and dims the button.
 */
package com.velnolor.z389online.dialog.napxu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.velnolor.z389online.ChildScrListener;
import com.velnolor.z389online.manager.ResourceManager;
import com.velnolor.z389online.statics.BaseInfo;
import com.velnolor.z389online.statics.Res;
import com.velnolor.z389online.utils.HttpImageNew;
import com.velnolor.z389online.utils.MyButton;

public class GroupTypeCard extends Group{
	private Image img_Focus;
	public int typeC;
	/**
	 * The switch assigns this. Positioning, setFocus and the opacity override all read it
	 * afterwards.
	 */
	MyButton mybutton=null;
	GroupNapTien naptien;
	/**
	 * Serves as both the icon file stem (nameImage + ".png") and the value given to setTypeCard.
	 * It is set before initButton because initButton builds the icon URL from it.
	 */
	private String nameImage;
	public String linkImage;
	
	public enum TYPE
	{
		sms10,sms15,
		vietel,mobi,vina
		,vtc,fpt,mega,
		ongame,
		gcard,
		giftcode
	}
	
	public GroupTypeCard(TYPE type,GroupNapTien _naptien) 
	{
		setSize(130, 124);
		
		naptien=_naptien;
		
		Image image=new Image(ResourceManager.shared().atlasMain.findRegion("texttypecard"));
		image.setPosition(getWidth()/2-image.getWidth()/2, 0);
		//label
		Label label=new Label("123", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
		label.setSize(image.getWidth(), image.getHeight());
				
		label.setAlignment(Align.center);
		
		label.setFontScale(0.7f);
		label.setPosition(image.getX(), image.getY());
		
		addActor(image);
		addActor(label);
		switch (type) {
		case sms10:
			label.setText("SMS $4,000");
			mybutton=new MyButton(ResourceManager.shared().atlasMain.findRegion("typecardfocus")) {
				
				@Override
				public void precessClicked() {
					naptien.mainGame.mainScreen.dialogConfirm.onShow("Nhắn tin để nạp $4,000 (phí 10k)?",  new ChildScrListener() {
						
						@Override
						public void onChildScrDismiss() {
							// The SMS body is the configured syntax, a space and the player's
							// nick, sent to the matching port.
							naptien.mainGame.ui.onSendSMS(BaseInfo.gI().syntax10+" "+BaseInfo.gI().mainInfo.nick, BaseInfo.gI().port10);
						}
					});
				}
			};
			// The icon is loaded into the button's image under the file name btn_sms.png, which
			// both SMS cases share.
			new HttpImageNew().requestImage(Res.LinkImage+"btn_sms.png", mybutton.image);
			break;
		case sms15:
			label.setText("SMS $6,000");
			mybutton=new MyButton(ResourceManager.shared().atlasMain.findRegion("typecardfocus")) {
				
				@Override
				public void precessClicked() {
					naptien.mainGame.mainScreen.dialogConfirm.onShow("Nhắn tin để nạp $6,000 (phí 15k)?",  new ChildScrListener() {
						
						@Override
						public void onChildScrDismiss() {
							naptien.mainGame.ui.onSendSMS(BaseInfo.gI().syntax15+" "+BaseInfo.gI().mainInfo.nick, BaseInfo.gI().port15);
						}
					});
				}
			};
			new HttpImageNew().requestImage(Res.LinkImage+"btn_sms.png", mybutton.image);
			break;
		case vietel:
			label.setText("Viettel");
			nameImage="viettel";
			initButton(label);
			break;
		case mobi:
			label.setText("Mobifone");
			nameImage="mobifone";
			initButton(label);
			break;
		case vina:
			label.setText("Vinaphone");
			nameImage="vinaphone";
			initButton(label);
			break;
		case vtc:
			label.setText("VTC");
			nameImage="vtc";
			initButton(label);
			break;
		case fpt:
			label.setText("FPT");
			nameImage="fpt";
			initButton(label);
			break;
		case mega:
			label.setText("Megacard");
			nameImage="megacard";
			initButton(label);
			break;
		case ongame:
			label.setText("Ongame");
			nameImage="ongame";
			initButton(label);
			break;
		case gcard:
			label.setText("Gcard");
			nameImage="gcard";
			initButton(label);
			break;
		case giftcode:
			label.setText("Gift code");
			nameImage="giftcode";
			
			mybutton=new MyButton(ResourceManager.shared().atlasMain.findRegion("typecardfocus")) {
				
				@Override
				public void precessClicked() {
					naptien.mainGame.mainScreen.dialogForgetPass.onShow(3);
				}
			};
			new HttpImageNew().requestImage(Res.LinkImage+"giftcode.png", mybutton.image);
			break;
		default:
			break;
		}
		
		// The button is centred horizontally and sits 10 units above the vertical centre, clear of
		// the caption strip at y = 0.
		mybutton.setPosition(getWidth()/2-mybutton.getWidth()/2, 10+getHeight()/2-mybutton.getHeight()/2);
		addActor(mybutton);

		img_Focus=new Image(ResourceManager.shared().atlasMain.findRegion("typecardfocus"));
		// The overlay is added after the button, so it draws on top of it. It matches the button's
		// position.
		img_Focus.setPosition(mybutton.getX(), mybutton.getY());
		img_Focus.setTouchable(Touchable.disabled);
		addActor(img_Focus);
		
		// The fade in and fade out repeat forever as a 0.4 s blink. It can only be seen while
		// setFocus(true) has made the overlay visible.
		img_Focus.addAction(Actions.forever(
				Actions.sequence(Actions.fadeIn(0.2f), Actions.fadeOut(0.2f))));
		
		
		// Each tile starts unfocused, which hides the overlay and sets the button alpha to 0.2.
		setFocus(false);
		
		// These three options do not select a card type, so their buttons are set back to full
		// opacity instead of looking dimmed.
		if (type==TYPE.sms10 || type==TYPE.sms15 || type == TYPE.giftcode) {
			mybutton.setColor(1, 1, 1, 1);
		}
	}
	
	public void setFocus(boolean isFocus)
	{
		img_Focus.setVisible(isFocus);
		if (isFocus) {
			mybutton.setColor(1, 1, 1, 1);
		}
		else
		{
			// At alpha 0.2 the button draws at one fifth opacity.
			mybutton.setColor(1, 1, 1, 0.2f);
		}
	}
	
	
	private void initButton(Label _label)
	{
		mybutton=new MyButton(ResourceManager.shared().atlasMain.findRegion("typecardfocus")) {
			
			@Override
			public void precessClicked() {
				// typeC and nameImage are read when the click happens, not when the button is
				// built.
				naptien.setTypeCard(typeC,nameImage);
				GroupTypeCard.this.setFocus(true);
			}
		};
		
		// The caption label does the same thing as the button, so touching the text also selects
		// the card type.
		_label.addListener(new ClickListener() {
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				naptien.setTypeCard(typeC,nameImage);
				setFocus(true);
			}
		});
		new HttpImageNew().requestImage(Res.LinkImage+nameImage+".png", mybutton.image);
	}
}
