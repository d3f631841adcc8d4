import java.util.StringTokenizer;
import java.util.Vector;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JTextField;

import britemex.BattleSpell;
import britemex.Card;
import britemex.CeremonySpell;
import britemex.ConsumeItem;
import britemex.EffectKind;
import britemex.EquipmentItem;
import britemex.Item;
import britemex.Landform;
import britemex.MonsterCollection;
import britemex.SpecialAbility;
import britemex.Summoner;
import britemex.Unit;

public class DeckBuilder extends JFrame {
	
	//共有データ
	private MonsterCollection moncole = null;//MCMLコンテンツのすべてのデータ
	private JTextField cardName = new JTextField(8);//カードの一部の名前
	private JTextField keyWord = new JTextField(8);//カードの一部の文章
	private JTextField effectText = new JTextField(8);//カードの効果の一部の文章
	private JComboBox kindBox = null;//カードの種類
	private JComboBox illustratorBox = null;//イラストレータ
	private JComboBox typeBox = null;//タイプ
	private JComboBox frequencyBox = null;//レアリティ
	private JComboBox blockBox = null;//ブロック
	private JComboBox chainBox = null;//チェインの種類
	private JComboBox backboneBox = null;//背骨能力者
	private JComboBox setBox = null;//収録セット
	private JComboBox noteBox = null;//HP節作者
	private JComboBox specialBox = null;//その他の条件
	private JComboBox regulationBox = null;//レギュレーション
	
	/**
	 * 全てのデータから条件に合うカードを選び、表示するメソッド
	 */
	public Vector searchAll(){
		// Results keep this order: units, consumables, equipment, battle spells, ceremonies,
		// landforms and summoners. Index 0 searches every kind, and indexes 1 to 7 each search a
		// single kind in that order.
		Vector hitedCards = new Vector();
		int index = kindBox.getSelectedIndex();
		if(index == 0 || index == 1){//ユニット
			Vector units = moncole.getUnits();
			for(int i = 0;i < units.size();i++){
				Unit unit = (Unit)units.elementAt(i);
				if(equalsCard(unit)) hitedCards.add(unit);
			}
		}
		if(index == 0 || index == 2 || index == 3){//消耗品、装備品
			Vector items = moncole.getItems();
			for(int i = 0;i < items.size();i++){
				Item item = (Item)items.elementAt(i);
				// Items are split by their kind string, so an item whose kind is neither value is
				// never listed.
				if(item.getItemKind().equals("消耗品") && (index == 0 || index == 2)){
					if(equalsCard(item)) hitedCards.add(item);
				}
				if(item.getItemKind().equals("装備品") && (index == 0 || index == 3)){
					if(equalsCard(item)) hitedCards.add(item);
				}
			}
		}
		if(index == 0 || index == 4){//バトルスペル
			Vector battleSpells = moncole.getBattleSpells();
			for(int i = 0;i < battleSpells.size();i++){
				BattleSpell battleSpell = (BattleSpell)battleSpells.elementAt(i);
				if(equalsCard(battleSpell)) hitedCards.add(battleSpell);
			}
		}
		if(index == 0 || index == 5){//セレモニー
			Vector ceremonySpells = moncole.getCeremonySpells();
			for(int i = 0;i < ceremonySpells.size();i++){
				CeremonySpell ceremonySpell = (CeremonySpell)ceremonySpells.elementAt(i);
				if(equalsCard(ceremonySpell)) hitedCards.add(ceremonySpell);
			}
		}
		if(index == 0 || index == 6){//地形
			Vector landforms = moncole.getLandforms();
			for(int i = 0;i < landforms.size();i++){
				Landform landform = (Landform)landforms.elementAt(i);
				if(equalsCard(landform)) hitedCards.add(landform);
			}
		}
		if(index == 0 || index == 7){//召喚者
			Vector summoners = moncole.getSummoners();
			for(int i = 0;i < summoners.size();i++){
				Summoner summoner = (Summoner)summoners.elementAt(i);
				if(equalsCard(summoner)) hitedCards.add(summoner);
			}
		}
		// The table is repainted before the hits are returned, so callers get the same list that
		// is shown.
		paintTable(hitedCards);
		return hitedCards;
	}
	
	
	/**
	 * 条件で絞り込むメソッド
	 * @param card 絞り込み対象
	 * @return　結果
	 */
	public boolean equalsCard(Card card){
		// Every filter below runs and can only clear this flag, so a card must pass all of them. A
		// later filter never restores a card.
		boolean hitFlag = true;//条件にあうとtrue
		String target;
		
		String cardNameText = cardName.getText();
		String keyWordText = keyWord.getText();
		String effectTextText = effectText.getText();
		//カードの名前
		String cardNameValue = card.getCardName();
		// An empty name field matches every card, because indexOf("") returns 0.
		if(cardNameValue.indexOf(cardNameText) == -1){
			hitFlag = false;
		}
		
		//全カードの文章
		StringTokenizer token = new StringTokenizer(keyWordText);
		String cardText = card.toStringMCML();
		int tokenCount = token.countTokens();
		for(int i = 0;i < tokenCount;i++){
			String word = token.nextToken();
			// Tokens from StringTokenizer are never empty, so taking the first character does not
			// throw.
			if(word.substring(0,1).equals("-")){
				if(cardText.indexOf(word.substring(1,word.length())) >= 0) hitFlag = false;
			}else{
				if(cardText.indexOf(word) == -1) hitFlag = false;//文字がなかった
			}
		}
		//タイプ
		if(!"全".equals((String)typeBox.getSelectedItem())){
			String cardType = card.getType();
			String cardType2 = card.getType2();
			if(cardType == null && cardType2 == null){
				hitFlag = false;
			}else{
				// "Ｘ" accepts any card with at least one type. Other choices must appear in either
				// type string.
				if(!"Ｘ".equals((String)typeBox.getSelectedItem()) && cardType.indexOf((String)typeBox.getSelectedItem()) == -1 && (cardType2 == null || cardType2.indexOf((String)typeBox.getSelectedItem()) == -1)){
					hitFlag = false;
				}
			}
		}
		//イラスト作者
		if(!"全".equals((String)illustratorBox.getSelectedItem()) && !card.getIllustrator().equals((String)illustratorBox.getSelectedItem())){
			hitFlag = false;
		}
		//レア度
		if(!"全".equals((String)frequencyBox.getSelectedItem()) && !card.getFrequency().equals((String)frequencyBox.getSelectedItem())){
			hitFlag = false;
		}
		//ブロック
		if(!"全".equals((String)blockBox.getSelectedItem())){
			if(card.isBlock()){
				if("無".equals((String)blockBox.getSelectedItem())){//「無」の条件
					hitFlag = false;
				}else{
					// Wrapping both values in "/" keeps the match to whole block names in a
					// slash-separated list. For example, "/ブロック1/ブロック2/" contains "/ブロック2/". A
					// card whose block is "ブロック1～6" also matches any single block from 1 to 6.
					if(("/" + card.getBlock() + "/").indexOf("/" + (String)blockBox.getSelectedItem() + "/") == -1 && (!"ブロック1～6".equals(card.getBlock()) || (!"ブロック1".equals((String)blockBox.getSelectedItem()) && !"ブロック2".equals((String)blockBox.getSelectedItem()) && !"ブロック3".equals((String)blockBox.getSelectedItem()) && !"ブロック4".equals((String)blockBox.getSelectedItem()) && !"ブロック5".equals((String)blockBox.getSelectedItem()) && !"ブロック6".equals((String)blockBox.getSelectedItem())))){
						hitFlag = false;
					}
				}
			}else{//nullの時
				if(!"無".equals((String)blockBox.getSelectedItem())){
					hitFlag = false;
				}
			}
		}
		//セット
		if(!"全".equals((String)setBox.getSelectedItem()) && !card.getSetName().equals((String)setBox.getSelectedItem())){
			hitFlag = false;
		}
		//背骨
		if(!"全".equals((String)backboneBox.getSelectedItem())){
			if(card.isBackbone()){
				if("無".equals((String)backboneBox.getSelectedItem())){//「無」の条件
					hitFlag = false;
				}else{
					if(!card.getBackbone().equals((String)backboneBox.getSelectedItem())){
						hitFlag = false;
					}
				}
			}else{//nullの時
				if(!"無".equals((String)backboneBox.getSelectedItem())){
					hitFlag = false;
				}
			}
		}
		//HP節
		if(!"全".equals((String)noteBox.getSelectedItem())){
			if(card.isWriter()){
				if("無".equals((String)noteBox.getSelectedItem())){//「無」の条件
					hitFlag = false;
				}else{
					if(!card.getWriter().equals((String)noteBox.getSelectedItem())){
						hitFlag = false;
					}
				}
			}else{//nullの時
				if(!"無".equals((String)noteBox.getSelectedItem())){
					hitFlag = false;
				}
			}
		}
		//その他の条件
		if(!"全".equals((String)specialBox.getSelectedItem())){
			target = (String)specialBox.getSelectedItem();
			if(target.equals("マヤ")){
				// The name must contain ス, オ or カ.
				if(cardNameValue.indexOf("ス") == -1 && cardNameValue.indexOf("オ") == -1 && cardNameValue.indexOf("カ") == -1) hitFlag = false;
			}else if(target.equals("基本／並／ごく稀")){
				target = card.getFrequency();
				if(!target.equals("基本") && !target.equals("並") && !target.equals("ごく稀")) hitFlag = false;
			}else if(target.equals("頻繁／稀")){
				target = card.getFrequency();
				if(!target.equals("頻繁") && !target.equals("稀")) hitFlag = false;
			}else if(target.equals("基本／頻繁／並")){
				target = card.getFrequency();
				if(!target.equals("基本") && !target.equals("頻繁") && !target.equals("並")) hitFlag = false;
			}else if(target.equals("レベル３＆５")){
				// Level filters apply only to units. Other kinds pass them unchanged.
				if(!(card instanceof Unit)){
				}else{
					if(((Unit)card).getLevel() != 3 && ((Unit)card).getLevel() != 5) hitFlag = false;
				}
			}else if(target.equals("偶数")){
				if(!(card instanceof Unit)){
				}else{
					if((((Unit)card).getLevel() % 2) == 1) hitFlag = false;
				}
			}else if(target.equals("奇数")){
				if(!(card instanceof Unit)){
				}else{
					if((((Unit)card).getLevel() % 2) == 0) hitFlag = false;
				}
			}else if(target.equals("スタートカップ")){
				target = card.getSetName();
				if(!target.equals("豪天城の戦鬼") && !target.equals("蒼天界の神馬")) hitFlag = false;
			}
		}
		//レギュレーション
		if("Ｇレギュレーション".equals((String)regulationBox.getSelectedItem())){
			target = card.getSetName();//セット名
			if(target.equals("太陽王の覚醒")
			|| target.equals("モンスター・コレクション２")
			|| target.equals("放浪王の帰還")
			|| target.equals("灼熱の百年戦争")
			|| target.equals("魔法帝国の興亡")
			|| target.equals("冥界の六皇子")
			|| target.equals("六王国の戦火")
			|| target.equals("竜皇の凱歌")
			|| target.equals("時間獣の封印")
			|| target.equals("新聖紀の胎動")
			|| target.equals("聖王の刻印")
			|| target.equals("プロモーション"))hitFlag = false;
		}
		
		//全
		if("全".equals((String)regulationBox.getSelectedItem())){
			target = card.getSetName();//セット名
			if(target.equals("太陽王の覚醒")
			|| target.equals("モンスター・コレクション２")
			|| target.equals("放浪王の帰還")
			|| target.equals("灼熱の百年戦争")
			|| target.equals("魔法帝国の興亡")
			|| target.equals("冥界の六皇子")
			|| target.equals("六王国の戦火")
			|| target.equals("竜皇の凱歌")
			|| target.equals("時間獣の封印")
			|| target.equals("新聖紀の胎動")
			|| target.equals("聖王の刻印")
			|| target.equals("プロモーション"))hitFlag = false;
		}
		//オープン(アニバ禁止)
		if("オープン(アニバ禁止)".equals((String)regulationBox.getSelectedItem())){
			target = card.getSetName();//セット名
			if(target.equals("神霊獣の咆哮")
			|| target.equals("海皇神の王子")
			|| target.equals("樹界霊の歌姫")
			|| target.equals("千年皇国の栄光"))hitFlag = false;
		}
		//ブシロードのみ
		if("ブシロードのみ".equals((String)regulationBox.getSelectedItem()) && card.getCardNo().substring(0, 1).equals("M")){
			hitFlag = false;
		}
		//20th Anniversary
		if("20th Anniversary".equals((String)regulationBox.getSelectedItem()) && !card.getCardNo().substring(0, 3).equals("M20")){
			hitFlag = false;
		}
		
		//チェインの種類
		if(!"全".equals((String)chainBox.getSelectedItem())){
			target = (String)chainBox.getSelectedItem();
			// Units and equipment match the chain by the name of a special ability. Battle spells
			// and consumables match it by the name of an effect kind. Every other kind is excluded
			// while a chain is selected.
			if(card instanceof Unit || card instanceof EquipmentItem){
				Vector spAbility = new Vector();
				if(card instanceof Unit){
					spAbility = ((Unit)card).getSpecialAbilitys();
				}else{
					spAbility = ((EquipmentItem)card).getSpecialAbilitys();
				}
				boolean fitChain = false;
				for(int i = 0;i < spAbility.size();i++){
					if(target.equals(((SpecialAbility)(spAbility.elementAt(i))).getName())) fitChain = true;
				}
				if(!fitChain) hitFlag = false;//チェインじゃ無ければ非表示
			}else if(card instanceof BattleSpell || card instanceof ConsumeItem){
				Vector effectKinds = new Vector();
				if(card instanceof BattleSpell){
					effectKinds = ((BattleSpell)card).getEffectKinds();
				}else{
					effectKinds = ((ConsumeItem)card).getEffectKinds();
				}
				boolean fitChain = false;
				for(int i = 0;i < effectKinds.size();i++){
					String effectName = ((EffectKind)(effectKinds.elementAt(i))).getName();
					if(effectName != null && target.equals(effectName)) fitChain = true;
				}
				if(!fitChain) hitFlag = false;//　チェインじゃなければ非表示
			}else{
				hitFlag = false;
			}
		}
		//能力の効果テキスト
		if(effectTextText.length() > 0){
			if(card instanceof Unit || card instanceof EquipmentItem || card instanceof Landform){
				Vector spAbility = new Vector();
				if(card instanceof Unit){
					spAbility = ((Unit)card).getSpecialAbilitys();
				}else if(card instanceof EquipmentItem){
					spAbility = ((EquipmentItem)card).getSpecialAbilitys();
				}else if(card instanceof Landform){
					spAbility = ((Landform)card).getSpecialAbilitys();
				}
				boolean fitTextEffect = false;
				for(int i = 0;i < spAbility.size();i++){
					if(((SpecialAbility)(spAbility.elementAt(i))).getEffect().indexOf(effectTextText) >= 0) fitTextEffect = true;
				}
				if(!fitTextEffect) hitFlag = false;//全ての効果文に、条件の文字列が無ければ非表示
			}else if(card instanceof BattleSpell || card instanceof ConsumeItem){
				Vector effectKinds = new Vector();
				if(card instanceof BattleSpell){
					effectKinds = ((BattleSpell)card).getEffectKinds();
				}else{
					effectKinds = ((ConsumeItem)card).getEffectKinds();
				}
				boolean fitTextEffect = false;
				for(int i = 0;i < effectKinds.size();i++){
					String text = ((EffectKind)(effectKinds.elementAt(i))).getEffect();
					if(text.indexOf(effectTextText) >= 0) fitTextEffect = true;
				}
				if(!fitTextEffect) hitFlag = false;
			}else{
				hitFlag = false;
			}
		}
		return hitFlag;
	}
	

}
