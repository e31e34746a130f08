/*
 * Builds a card-entry panel inside a GroupNapTien, with a static highlight image, a submit button
 * and the two shared card-code and serial text fields from ResourceManager. Touching either field
 * shows the on-screen keyboard bound to that field. The button checks the input, sends message 108
 * with the player's nick, the card type from groupNapTien and both texts, and then shows a status
 * dialog. Because the fields are shared through ResourceManager, adding them here moves them into
 * this group.
 */
package com.velnolor.z389online.dialog.napxu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.velnolor.z389online.ChildScrListener;
import com.velnolor.z389online.manager.ResourceManager;
import com.velnolor.z389online.network.Message;
import com.velnolor.z389online.network.NetworkUtil;
import com.velnolor.z389online.statics.BaseInfo;
import com.velnolor.z389online.utils.MyButton;
import com.velnolor.z389online.utils.MyTextField;

public class GroupTheCao extends Group{

	public Image image;
	public GroupTheCao(final GroupNapTien groupNapTien) {
		final MyTextField txtMaSo=ResourceManager.shared().txtMaSoThe;
		final MyTextField txtSeri=ResourceManager.shared().txtSeri;
		// The width leaves 40 units of space, and x = 20 centres the panel horizontally inside
		// groupNapTien.
		setSize(groupNapTien.getWidth()-40, groupNapTien.getHeight()/2f);
		setPosition(20, 20);
		
		image=new Image(ResourceManager.shared().atlasMain.findRegion("typecardfocus"));
		image.setPosition(50, 90);
		image.setTouchable(Touchable.disabled);
		addActor(image);
		
		MyButton btn_nap=new MyButton(ResourceManager.shared().atlasMain.findRegion("button1"), "NẠP", ResourceManager.shared().fontBold, Color.WHITE) {
			
			@Override
			public void precessClicked() {
				// The code must be non-blank and at most 15 characters long, counting untrimmed
				// length. A 16-character code goes to the "invalid" message.
				if (txtMaSo.getText().toString()!=null && !txtMaSo.getText().toString().trim().equals("") && txtMaSo.getText().toString().length()<=15) 
				{
					// A serial is required for every card type except 4.
					if (groupNapTien.typeCard!=4 && txtSeri.getText().toString().trim().equals("")) 
					{
						groupNapTien.mainGame.mainScreen.dialogConfirm.onShow("Bạn hãy nhập vào số Serial");
					}
					else {
						// The raw, untrimmed texts are sent.
						GroupTheCao.this.doRequestChargeMoneySimCard(BaseInfo.gI().mainInfo.nick, groupNapTien.typeCard, txtMaSo.getText().toString(), txtSeri.getText().toString());
						// The message is shown as soon as the request is sent, without waiting for
						// any reply.
						groupNapTien.mainGame.mainScreen.dialogConfirm.onShow("Hệ thống đang xử lý!");
					}
				}
				else 
				{
					groupNapTien.mainGame.mainScreen.dialogConfirm.onShow("Mã số thẻ không hợp lệ!");
				}
			}
		};
		// x = W - 4/3·b puts the button's right edge b/3 in from the panel's right edge. The
		// button is centred vertically.
		btn_nap.setPosition(getWidth()-btn_nap.getWidth()*4f/3, getHeight()/2-btn_nap.getHeight()/2);
		addActor(btn_nap);
		
		//mã số thẻ
		txtMaSo.setWidth(340);
		// The code field is centred horizontally with its bottom on the panel's mid-line, so the
		// serial field set below sits directly under it.
		txtMaSo.setPosition(getWidth()/2-txtMaSo.getWidth()/2,getHeight()/2);
		txtMaSo.setMessageText("Mã số thẻ");
		txtMaSo.addListener(new ClickListener() {
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				
				// The keyboard is added, bound to this field and then shown, in that order.
				groupNapTien.mainGame.mainScreen.keyboard.onAddKeyBoard();
				
				groupNapTien.mainGame.mainScreen.keyboard.onSetTextField(txtMaSo, false, "Mã số thẻ");
				groupNapTien.mainGame.mainScreen.keyboard.onShow("", true, groupNapTien, new ChildScrListener() {
					
					@Override
					public void onChildScrDismiss() {
					}
				});
			}
		});
		
		
		//seri
		txtSeri.setWidth(340);
		txtSeri.setPosition(getWidth()/2-txtMaSo.getWidth()/2,getHeight()/2-txtSeri.getHeight());
		txtSeri.setMessageText("Số Seri");
		txtSeri.addListener(new ClickListener() {
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				
				groupNapTien.mainGame.mainScreen.keyboard.onAddKeyBoard();
				groupNapTien.mainGame.mainScreen.keyboard.onSetTextField(txtSeri, false, "Số Seri");
				groupNapTien.mainGame.mainScreen.keyboard.onShow("", true, groupNapTien, new ChildScrListener() {
					
					@Override
					public void onChildScrDismiss() {
					}
				});
			}
		});
		addActor(txtMaSo);
		addActor(txtSeri);
	}
	
	private void doRequestChargeMoneySimCard(String userName, int type, String cardCode, String series) {
		// The server reads the fields in write order: nick, type as a 16-bit short, card code,
		// serial.
		Message m = new Message((byte) 108);
		try {
			m.writer().writeUTF(userName);
			m.writer().writeShort((short) type);
			m.writer().writeUTF(cardCode);
			m.writer().writeUTF(series);
			NetworkUtil.GI().sendMessage(m);
		} catch (Exception e) {
		}
	}
	
}
