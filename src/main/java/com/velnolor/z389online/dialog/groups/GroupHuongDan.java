/*
 * Builds a rules-help panel: a 540-high background with a title, a vertically scrolling column of
 * game-name buttons on the left, and a scrolling, wrapped text label on the right. initGroup
 * creates every actor and fills in the rule texts, then selects the first entry. Each game button,
 * when clicked, calls resetButton with its own index; that highlights the button and swaps the
 * label to the matching rule string. The button array, the label and the rule array are shared
 * state, and index i in each refers to the same game. A cancel button in the top-right corner
 * hides the owning dialog.
 */
package com.velnolor.z389online.dialog.groups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.utils.Align;
import com.velnolor.z389online.MainGame;
import com.velnolor.z389online.dialog.BaseDialog;
import com.velnolor.z389online.dialog.BaseGroup;
import com.velnolor.z389online.manager.ResourceManager;
import com.velnolor.z389online.utils.MyButton;

public class GroupHuongDan extends BaseGroup {
	/**
	 * One button per entry in TENGAME, at the same index; resetButton redraws all of them on every
	 * selection.
	 */
	private MyButton[] btn_luatchoi;
	/**
	 * Right-hand text area whose text resetButton replaces; its initial text is overwritten by the
	 * resetButton(0) call before initGroup returns.
	 */
	private Label label;
	private String[] TENGAME;
	/**
	 * Rule texts indexed like TENGAME. The array holds 10 slots, but only indices 0 to 8 are
	 * assigned, and the nine buttons only ever request those indices.
	 */
	private String[] luatchoi;

	public GroupHuongDan(MainGame game, BaseDialog dialog) {
		super(game, dialog);
	}

	@Override
	public void initGroup() {
		// The nine-patch has 20-pixel left, right and bottom borders and a 100-pixel top border.
		// Those edges keep their size while the middle stretches to the full game width and 540
		// pixels of height.
		Image bkg = new Image(new NinePatch(ResourceManager.shared().bkg_noti,20,20,100,20));
		bkg.setSize(MainGame._WIDGTH,540);
		addActor(bkg);
		// The group takes the background's size, so every later position computed from getWidth or
		// getHeight is relative to the panel. The origin is centred only after that, because it
		// depends on the final size.
		setSize(bkg.getWidth(), bkg.getHeight());
		setOrigin(getWidth()/2, getHeight()/2);
		// This region's height sets the row spacing of the game list, the list height and the
		// heights of both scroll areas below.
		TextureRegion region = ResourceManager.shared().atlasMain.findRegion("button2");

		Label lblTitle= new Label("LUẬT CHƠI", new LabelStyle(ResourceManager.shared().fontbutton, Color.WHITE));
		lblTitle.setWidth(getWidth()-30);
		// Sits 60 pixels below the top edge (y 480 at height 540), within the nine-patch's
		// 100-pixel top border, with a 15-pixel margin on each side.
		lblTitle.setPosition(15, getHeight()-60);
		// With touch disabled, the label receives no touch events.
		lblTitle.setTouchable(Touchable.disabled);
		lblTitle.setAlignment(Align.center);
		addActor(lblTitle);
		TENGAME = new String[]{"TLMN", "Xâm", "Phỏm", "Poker", "Xì tố", "Liêng", "Ba cây", "Mậu binh", "Chắn"};
		btn_luatchoi = new MyButton[TENGAME.length];
		float hButton = region.getRegionHeight();
		// Rows are stacked top-down from this y. With a region height of 60, row 0 sits at 530 and
		// row 8 at 50, inside a group made 600 high below, so the first game is at the top of the
		// list.
		float yBegin=  hButton*9-10;
		Group group = new Group();
		for (int i = 0; i < TENGAME.length; i++) {
			// The anonymous click handler can only capture an effectively final variable, so each
			// button gets its own copy of the loop index.
			int finalI = i;
			btn_luatchoi[i] = new MyButton(region, TENGAME[i], ResourceManager.shared().fontBold, Color.WHITE) {
				@Override
				public void precessClicked() {
					// A click selects this button's game, using the index captured when the button
					// was created.
					resetButton(finalI);
				}
			};
			btn_luatchoi[i].setPosition(0, yBegin -hButton *i);
			group.addActor(btn_luatchoi[i]);
		}
		// A plain Group has no preferred size, so the scroll pane uses this explicit height to
		// know how far the content extends. Without it, the list would have zero height and would
		// not scroll.
		group.setHeight(hButton *10);
		ScrollPane scrollPaneButton = new ScrollPane(group, ResourceManager.shared().skinMain);
		// Only vertical scrolling is allowed, because the list is one button wide.
		scrollPaneButton.setScrollingDisabled(true, false);
		// The width fits exactly one button. The height is the panel height minus one and a half
		// rows and 20 pixels, for example 540 - 90 - 20 = 430 with 60-pixel rows, which leaves
		// room for the title above.
		scrollPaneButton.setSize(btn_luatchoi[0].getWidth(), getHeight()-3*hButton/2-20);
		// Bottom-left placement, 22 pixels in and 30 pixels up, which matches the y of the text
		// background below.
		scrollPaneButton.setPosition(22,30);
		addActor(scrollPaneButton);




		Image bkg2 = new Image(ResourceManager.shared().atlasMain.createPatch("bkg2"));
		// Fills the space to the right of the list and matches the list's height, so the two
		// columns line up.
		bkg2.setSize(getWidth()- scrollPaneButton.getWidth()-60,getHeight()-3*hButton/2-20);
		// Starts 30 pixels after the list's width; since the list itself starts at x 22, that
		// leaves an 8-pixel gap. Together with the width above, this leaves a 30-pixel margin at
		// the panel's right edge.
		bkg2.setPosition(scrollPaneButton.getWidth()+30,30);
		addActor(bkg2);
		// Initial text only; resetButton(0) at the end of initGroup replaces it with the first
		// game's rules.
		label = new Label("ácv", new LabelStyle(ResourceManager.shared().font, Color.WHITE));
		// This scroll pane is built without a skin, so it draws no scrollbar styling of its own;
		// bkg2 behind it supplies the frame.
		ScrollPane scrollPane = new ScrollPane(label);
		scrollPane.setScrollingDisabled(true, false);
		// Inset 10 pixels on every side of bkg2.
		scrollPane.setSize(bkg2.getWidth()-20, bkg2.getHeight()-20);
		scrollPane.setPosition(bkg2.getX()+10,bkg2.getY()+10);
		// The label gets the pane's size before wrapping is turned on, so wrapping has a width to
		// break lines against. Horizontal scrolling is disabled, so long rule texts grow only
		// downward and scroll vertically.
		label.setSize(scrollPane.getWidth(), scrollPane.getHeight());
		label.setWrap(true);
		addActor(scrollPane);

		// All rule strings must be in place before resetButton is first called below, because
		// resetButton hands luatchoi[i] straight to the label.
		luatchoi= new String[10];
		luatchoi[0]= "Rác : là những lá bài riêng lẻ không thể kết hợp với lá bài còn lại. Một lá bài rác chỉ có thể được mang ra đánh thắng một lá bài rác khác khi nó có giá trị cao hơn lá bài kia, hoặc cùng giá trị với bài kia nhưng có nước bài cao hơn\n" +
				"Đôi : 2 quân bài có cùng giá trị như nhau. Đôi bài đánh thắng một đôi bài khác khi nó có giá trị cao hơn đôi bài kia, hoặc cùng giá trị với đôi bài kia nhưng có nước bài cao hơn.\n" +
				"Sám cô (Bộ ba) : 3 quân bài cùng giá trị như nhau. Sám cô có thể đánh thắng một Sám cô khác khi nó có giá trị cao hơn Sám cô kia.\n" +
				"Sảnh: 3 quân bài hay nhiều quân bài hợp thành một dãy số liên tiếp. Một Sảnh có thể đánh thắng một Sảnh khác khi nó có giá trị cao hơn Sảnh kia, hoặc cùng giá trị với Sảnh kia nhưng có nước bài cao hơn.\n" +
				"Tập hợp đặc biệt: Tứ quý :4 quân bài cùng giá trị như nhau. Một Tứ quý có thể đánh thắng một Tứ quý khác khi nó có giá trị cao hơn Tứ quý kia.\n" +
				"3 Đôi thông : 6 quân bài hợp thành một dãy liên tiếp của 3 đôi. 3 Đôi thông có thể đánh thắng 3 Đôi thông khác khi nó có giá trị cao hơn 3 Đôi thông kia, hoặc cùng giá trị với 3 Đôi thông kia nhưng có nước bài cao hơn.\n" +
				"4 Đôi thông: 8 quân bài hợp thành một dãy liên tiếp của 4 đôi.Cách thắng cũng giống như 3 Đôi thông. 5 Đôi thông: 10 quân bài hợp thành một dãy liên tiếp của 5 đôi.Cách thắng cũng giống như 3 Đôi thông. 6 Đôi thông: 12 quân bài hợp thành một dãy liên tiếp của 6 đôi. Cách thắng cũng giống như 3 Đôi thông.\n" +
				"Những kết hợp đặc biệt này có khả năng đánh thắng (thường gọi là chặt lá bài(hay kết hợp) lớn nhất là 2 (thường gọi Heo):\n" +
				"* 3 Đôi thông được chặt một heo, và chặt chồng lên 3 đôi thông nhỏ hơn nó (nhưng phải theo vòng chơi).\n" +
				"* Tứ quý được chặt một heo hoặc một đôi heo, chặt chồng lên 3 đôi thông bất kì, chặt chồng lên tứ quý nhỏ hơn nó (nhưng phải theo vòng chơi).\n" +
				"* 4 Đôi thông được chặt một heo hoặc một đôi heo, chặt chồng lên 3 đôi thông, chặt chồng lên tứ quý, chặt chồng lên 4 đôi thông nhỏ hơn nó (tự do, không phải theo vòng chơi).\n" +
				"* Chặt chồng cuối cùng là tổng kết tất cả các hành vi chặt trước đó. Người bị chặt sau cùng sẽ phải chịu toàn bộ tiền chặt.";
		luatchoi[1]= "Xâm:\n" +
				"  - Bắt đầu vào ván chơi, mỗi người đều có quyền hô Xâm.\n" +
				"  - Người hô Xâm trước sẽ có quyền đánh đầu tiên.\n" +
				"  - Nếu có 2 người hô Xâm cùng một lúc thì sẽ ưu tiên người chủ bàn hoặc thắng ván trước sẽ được Xâm.\n" +
				"  - Người hô Xâm nếu bị chặt dù chỉ một lần sẽ phải đền mỗi nhà 20 lá (không tính heo hàng).\n" +
				"  - Nếu người hô Xâm đánh hết bài, không ai chặn được thì sẽ ăn mỗi nhà 20 lá (không tính heo hàng).\n" +
				"\n" +
				"Đánh bài\n" +
				"  - Quyền đánh trước: Nếu không ai hô Xâm, ván đầu tiên, quyền đánh là ngẫu nhiên. Từ ván sau trở đi người nhất ở ván trước sẽ được quyền đánh trước ván tiếp theo.\n" +
				"  -\tVòng đánh: Theo ngược chiều kim đồng hồ, mỗi người được ra một lá hoặc một bộ nhiều lá. Người ra sau phải đánh bài có cùng loại và cao hơn người đánh trước, trừ trường hợp chặt. Loại là cùng lá bài rác, đôi, bộ ba, sảnh.\n" +
				"  -\tHết vòng đánh: Trong vòng đánh nếu một người bỏ lượt thì coi như bỏ cả vòng. Nếu không còn ai chặn được tiếp thì người đánh cuồi cùng được ra bài bắt đầu vòng mới.\n" +
				"  - Không được để 2 cuối.\n" +
				"  - Nếu 1 người chỉ còn một lá sẽ hiện thông báo: còn 1 lá là thắng. Khi đó, người bên trái người báo phải có trách nhiệm đánh quân to nhất.\n" +
				"\n" +
				"Kết thúc\n" +
				"  - Khi người đầu tiên đánh hết bài. Những người còn lại coi như thua cuộc.\n" +
				"  - Cóng Khi một người chưa đánh được lá bài nào thì người khác đã đánh hết bài.";

		luatchoi[2]= "Một người có 10 quân và những người còn lại nhận 9 quân bài. Phần còn lại của bộ bài đặt vào giữa bàn\n" +
				"Người đi đầu (người có 10 quân) bỏ đi 1 lá bài rác trên tay của mình. Người kế tiếp có thể ăn lá bài đó nếu nó có thể hợp với bài trên tay thành một phỏm.\n" +
				"Nếu người kế tiếp không thể ăn hay không muốn ăn lá bài rác người tay trên đánh xuống, người đó phải nhận thêm 1 lá bài từ bộ bài ở giữa bàn.\n" +
				"Ván bài kết thúc khi có một người ù (Số lá bài trên tay người chơi có thể sắp xếp thành phỏm và không thừa lá bài nào, hoặc tương đương với sau khi hạ hết phỏm người đó còn 0 điểm).\n" +
				"Nếu không có ai ù, ván bài sẽ kết thúc sau 4 vòng đánh. Trước khi vứt đi lá bài rác trong vòng 4, người chơi cần trình tất cả những phỏm mình có cho mọi người biết.";



		luatchoi[3]="- Bắt đầu mỗi ván bài, mỗi người chơi sẽ được chia 2 lá bài, người chơi chỉ có thể thấy 2 lá bài của mình, chúng được gọi là hole card." +
				"\n- Sau đó lần lượt 5 lá bài tiếp theo sẽ được chia làm ba đợt và hiển thị trên bàn, 5 lá này đều được mở ra và mọi người đều có thể thấy nó, và chúng được gọi là community card. " +
				"Đợt chia bài community cards đầu tiên sẽ là 3 lá, đợt thứ 2 và đợt chia cuối cùng, mỗi đợt là 1 lá. " +
				"Và qua mỗi đợt đó, người chơi sẽ có quyền đặt cược, như vậy tính cả vòng đầu tiên, khi chỉ mới có 2 lá bài, là tổng cộng sẽ có 4 vòng cược cho các người chơi, các vòng này được gọi là betting round.";
		luatchoi[4]="+ Game sử dụng bộ bài 52 lá (từ bộ tứ 7 đến bộ tứ A).\n" +
				"+ Thứ tự đánh bài ngược chiều kim đồng hồ\n" +
				"+ Sau khi bắt đầu, bài sẽ được chia cho mỗi người trong phòng 2 cây và mỗi người sẽ được quyền lựa chọn 1 lá bài ngửa ra, còn 1 lá úp xuống\n" +
				"+ Tố tất cả: cược tất cả tiền bạn có. Số tiền này không vượt quá mức cược tối đa.\n" +
				"+ Theo: Khi bạn nhấn Theo, bạn sẽ cược thêm số tiền bằng với số tiền người trước đã Tố.\n" +
				"+ Úp bỏ: Trong trường hợp bài của bạn quá yếu so với đối phương hoặc bạn muốn bỏ cuộc, bạn có thể sử dụng nút Úp bỏ. Lúc này bạn sẽ bị mất số gold mà mình đã đặt cược.\n" +
				"+ Sau khi mỗi người đã có đủ 5 lá, người có bộ bài lớn nhất sẽ là người thắng\n" +
				"+ Trong trường hợp hai người chơi có bộ bài giống hệt nhau về số, trật tự chất của bài Bridge sẽ quyết định: Bích > Cơ > Rô > Tép/Chuồn";

		luatchoi[5]="- Phải có ít nhất từ 2 người chơi để tham gia chơi Liêng. Trước khi chia bài, tất cả người chơi sẽ bỏ ra một số tiền bằng nhau (Tiền sàn).\n" +
				"- Mỗi người chơi sẽ được chia 3 lá và ba lá bài này đối thủ không hề biết trước.\n" +
				"- Sau đó người chơi bắt đầu đặt cược. Chỉ có một vòng cược duy nhất.\n" +
				"- Sau khi mọi người đặt tiền cược, người nào có bộ bài mang giá trị cao nhất sẽ là người thắng cuộc.\n";
		luatchoi[6]="- Bộ bài Game 3 cây Online gồm 36 cây sau khi loại bỏ các quân bài 10, J(bồi), Q(đầm), K(già).\n" +
				"- Số lượng người chơi giới hạn: từ 2 đến 12 người.\n" +
				"- Sau khi người chơi đặt cược, ván bài được bắt đầu.\n" +
				"- Mỗi người chơi được chia lần lượt 3 quân bài ngẫu nhiên, tính tổng điểm 3 lá bài và trừ đi bội số của 10 (lấy phân lẻ) làm kết quả so sánh.\n" +
				"- Nếu điểm bằng nhau sẽ so sánh từng quân bài của hai bên. Trước tiên là so theo chất theo thứ tự Rô, Cơ, Tép, Bích. Sau đó so theo con số của chất, lớn ăn bé. Trường hợp đặc biệt, bài có Át rô là bài có chất cao nhất\n";
		luatchoi[7]="Người chơi có 65s để sắp xếp bài của mình trước khi đọ bài với những người chơi còn lại trong ván chơi đánh bài mậu binh.\n" +
				" Mỗi người chơi sẽ được chia 13 lá bài, được chia thành 3 chi. Chi đầu và giữa gồm 5 lá bài. Chi cuối gồm 3 lá bài.\n" +
				" Yêu cầu người chơi đánh bài mậu binh phải sắp xếp sao cho chi trước mạnh hơn chi sau. Nếu người chơi đánh bài không tuân thủ đúng quy tắc rất dễ bị hệ thống đánh dấu là Binh Lủng tương đương với ván bài sập làng.";
		luatchoi[8]="Điểm, Dịch\n" +
				"Mỗi cước được quy định tương ứng với số Điểm và số Dịch\n" +
				"Khi ù (xướng đúng), dựa vào các cước xướng sẽ tính ra số điểm tổng, nhân tổng này với số tiền cho mỗi điểm sẽ ra số tiền mỗi người thua phải mất cho người ù.\n" +
				"\n" +
				"Điểm tổng được tính như sau:\n" +
				"+ Nếu chỉ xướng 1 cước thì điểm tổng = Điểm của cước đó.\n" +
				"+ Nếu xướng nhiều cước thì điểm tổng = Điểm của cước có điểm lớn nhất + tổng số Dịch của các cước còn lại.\n" +
				"+ Nếu có xướng cước Thập thành thì điểm tổng luôn được tính = điểm của Thập thành (12) + điểm (chứ không phải dịch!) của các cước có gà (xem bên dưới) + dịch của các cước còn lại (các cước không có gà).\n" +
				"\n" +
				"Điểm và dịch của các cước như sau:\n" +
				"Xuông: 2 điểm, không dịch\n" +
				"Thông, Chì, Có Thiên khai, Có Chíu: 3 điểm, 1 dịch\n" +
				"Thiên ù, Địa ù, Chíu ù, Có Bòn ,Ù bòn, Bạch thủ, Tôm: 4 điểm, 1 dịch\n" +
				"Lèo: 5 điểm, 2 dịch\n" +
				"Bạch thủ chi: 6 điểm, 3 dịch\n" +
				"Bạch định: 7 điểm, 4 dịch\n" +
				"Tám đỏ: 8 điểm, 5 dịch\n" +
				"Thập thành = Kính tứ Chi = Không chắn: Tính như 8 đỏ 2 lèo = 12 điểm, 9 dịch\n" +
				"Hoa rơi cửa phật = Cá lội Sân Đình = 10 xuông: 20 điểm, 17 dịch\n" +
				"Ngư ông bắt cá = Nhà lầu xe hơi hoa rơi cửa phật = 15 xuông: 30 điểm\n" +
				"\n" +
				"Ví dụ tính điểm: Chì Thập thành Bạch định = 12 (điểm Thập thành) + 7 (điểm Bạch định) + 1 (dịch Chì) = 20 điểm.\n" +
				"\n" +
				"Cước có gà\n" +
				"Nếu chơi gà thì điểm tổng được cộng thêm với số gà * số điểm cho mỗi gà (thường là 5 điểm)\n" +
				"Những (tổ hợp) cước sau được tính có gà:\n" +
				"+ Ù bòn bạch thủ\n" +
				"+ Ù bòn bạch thủ chi\n" +
				"+ Thập thành\n" +
				"+ Kính tứ chi\n" +
				"+ Bạch định\n" +
				"+ Tám đỏ\n" +
				"+ Bạch thủ chi\n" +
				"+ Không chắn\n" +
				"+ Hoa rơi cửa phật\n" +
				"+ Cá lội Sân Đình\n" +
				"+ Nhà lầu xe hơi, hoa rơi cửa phật\n" +
				"+ Ngư ông bắt cá\n" +
				"+ Chì bạch thủ\n" +
				"+ Chì bạch thủ chi: 2 gà\n" +
				"Báo\n" +
				"Người bị báo không được đánh hay ù nữa (chỉ bốc/ rồi dưới), và chờ đến khi ván kết thúc sẽ phải thay làng trả tiền cho người ù: Trả cho người ù 1 lượng tiền bằng với trường hợp người ù được hưởng khi không có ai bị báo.\n" +
				"Hy hữu:\n" +
				"+ Người ù lại xướng sai thì (những) người bị bắt báo không phải trả tiền, nhưng tiền người ù xướng sai chỉ được chia cho những người không bị bắt báo.\n" +
				"\n" +
				"+ Có nhiều người bị bắt báo trong 1 ván: Mỗi người đều phải trả cho người ù 1 lượng tiền bằng với trường hợp người ù được hưởng khi không có ai bị báo.\n" +
				"\n" +
				"Xướng sai, xướng thiếu cước bắt buộc phải xướng\n" +
				"Xướng sai là xướng thừa cước mình không có.\n" +
				"\n" +
				"Có một số cước bắt buộc phải xướng, nếu ù cước đó mà không xướng thì cũng là phạm lỗi.\n" +
				"Những cước buộc phải xướng là: Thiên ù, Chíu ù, Ù bòn, Bạch thủ, Bạch thủ Chi.\n" +
				"\n" +
				"Ngoại lệ:\n" +
				"+ Thiên ù bạch thủ thì cho phép xướng thiếu cước bạch thủ.\n" +
				"+ Các cước Hoa, Nhà, Cá: Có thể không xướng, nhưng khi đó phải xướng Bạch thủ (sẽ chỉ được tính tiền là Bạch thủ).\n" +
				"Ví dụ: Đúng là ù Hoa. Xướng Hoa thì được ăn Hoa. Không xướng Hoa mà xướng Bạch thủ thì được ăn Bạch thủ. Không xướng cả Hoa lẫn Bạch thủ thì là xướng thiếu cước.\n" +
				"Chú ý: Nếu xướng cả Hoa lẫn Bạch thủ và/hoặc Chì thì cũng là xướng sai. Tuy nhiên, vì 3 cước Hoa, Nhà, Cá hơi khó nên Nhất Ăn Tất cho phép xướng như thế (Nhưng chỉ tính tiền cước Hoa/Nhà/Cá chứ không cộng cả Bạch thủ/Chì. Và, tất nhiên nếu không phải Hoa mà xướng Hoa thì là sai => đền)\n" +
				"\n" +
				"Xướng sai hoặc thiếu cước bắt buộc phải xướng sẽ phải đền tiền cho làng: Đền cho mỗi người bằng số tiền tương ứng với cước mình xướng.\n" +
				"\n" +
				"Ù thiếu điểm\n" +
				"Tùy làng có thể quy định thêm không chơi ù xuông, hoặc không chơi ù dưới 4 điểm.\n" +
				"Khi đó, nếu ai ù mà xướng thiếu điểm sẽ bị phạt bằng 8 đỏ 2 lèo.\n" +
				"Nếu ù thiếu điểm mà xướng sai để đủ điểm thì cũng vẫn bị phạt 8 đỏ 2 lèo.\n" +
				"Nếu sử dụng chức năng xướng ù tự động bạn sẽ bị thu phế 10% của ván đánh.";



		// Runs only after the buttons, the label and every rule string exist, since resetButton
		// reads all three. It makes the first game the initial selection.
		resetButton(0);

		// Built with a single region and no text, unlike the game buttons.
		MyButton btnCancel= new MyButton(ResourceManager.shared().atlasMain.findRegion("cancel")) {
			@Override
			public void precessClicked() {
				// Closing goes through the owning dialog rather than removing this group directly.
				dialog.onHide();
			}
		};
		// Places the button flush with the panel's top-right corner, using its own size.
		btnCancel.setPosition(getWidth()-btnCancel.getWidth(),getHeight()-btnCancel.getHeight());
		addActor(btnCancel);

	}
	/**
	 * Gives every button the button2 drawable to clear any highlight, then gives only button i the
	 * button1 drawable, and shows rule text i. The order matters: marking the selected button
	 * first would let the loop overwrite it. The index i must be a valid button index, 0 to 8; the
	 * click handlers and the initial call only ever pass such indices.
	 */
	private void resetButton(int i) {
		for (int j = 0; j < btn_luatchoi.length; j++) {
			btn_luatchoi[j].image.setDrawable(ResourceManager.shared().skinMain.getDrawable("button2"));
		}
		btn_luatchoi[i].image.setDrawable(ResourceManager.shared().skinMain.getDrawable("button1"));
        // Setting new text makes the label relayout; the scroll pane then adopts the new wrapped
        // height.
        label.setText(luatchoi[i]);
    }

}
