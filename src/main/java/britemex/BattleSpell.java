/*
 * Models a battle spell card: an attribute string and a list of effect kinds on top of the common
 * Card data. loadMCML lets the superclass read its part and then reads the 属性 and 種類 elements.
 * toStringMCML writes the same tags after the superclass output. compareTo orders spells by
 * attribute index, then by card name, and getCardText assembles the display text.
 */
package britemex;

import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class BattleSpell extends Card{

	// 属性
	protected String attribute = null;
	/**
	 * getEffectKinds returns this same Vector, so callers that change the returned list change the
	 * spell's effects.
	 */
	protected Vector effects = new Vector();		// Vector of EffectKind

	// MCML用タグ
	private final String MCML_TAG_ATTRIBUTE 		= "属性";
	/**
	 * These strings are the element names used both when reading and when writing MCML.
	 */
	private final String MCML_TAG_EFFECTKIND 	= "種類";

	// コンストラクタ
	public BattleSpell()	{
		super();
		this.setKind("戦闘スペル");
	}

	// 属性の設定
	public String setAttribute(String attribute){
		// Returns the previous value, which is null before the first call.
		String oldattribute = this.attribute;
		this.attribute = attribute;
		return oldattribute;
	}

	// 属性の取得
	public String getAttribute(){
		return attribute;
	}

	// 属性のインデックスの取得
	public int getAttributeIndex(){
		// Attributes other than the six listed map to 0 and sort first. A null attribute makes
		// equals throw a NullPointerException.
		int idx = 0;
		if (attribute.equals("火")){
			idx = 1;
		} else if (attribute.equals("水")){
			idx = 2;
		} else if (attribute.equals("土")){
			idx = 3;
		} else if (attribute.equals("風")){
			idx = 4;
		} else if (attribute.equals("聖")){
			idx = 5;
		} else if (attribute.equals("魔")){
			idx = 6;
		}
		return idx;
	}

	// 記載された効果種類の取得
	public Vector getEffectKinds(){
		return effects;
	}

	// 記載された効果種類の値の追加
	public boolean addEffectKind(EffectKind kind){
		return effects.add(kind);
	}

	// 記載された効果種類の値の削除
	public boolean delEffectKind(EffectKind kind){
		return effects.remove(kind);
	}

	// ＭＣＭＬファイルよりデータ内容を読み込む
	public void loadMCML(Element element){
		// 親クラスのメソッド呼び出し
		super.loadMCML(element);

		// 属性の読み込み
		Node elm1 = element.getElementsByTagName(MCML_TAG_ATTRIBUTE).item(0);
		// Only the first 属性 element is used. If it is missing or has no child, item(0) or
		// getFirstChild() returns null and this line throws.
		String data = elm1.getFirstChild().getNodeValue();
		this.setAttribute(data);

		// 記載された効果種類についての読み込み
		NodeList nodes = element.getElementsByTagName(MCML_TAG_EFFECTKIND);
		// getElementsByTagName searches all descendants. Each 種類 element found becomes a new
		// EffectKind, appended in document order to the existing list, which is not cleared first.
		int count = nodes.getLength();
		for (int count1 = 0; count1 < count; count1++){
			Element e1 = (Element)nodes.item(count1);
			EffectKind effect = new EffectKind();
			effect.loadMCML(e1);
			this.addEffectKind(effect);
		}
	}

	// 内容をMCML形式で文字列に変換する関数
	public String toStringMCML(){
		String buff;

		// 親クラスのｔｏＳｔｒｉｎｇＭＣＭＬの戻り値をバッファにセット
		buff = super.toStringMCML();

		// 属性のタグ追加
		buff +=	 "    <" + MCML_TAG_ATTRIBUTE + ">"
			  + escapeMCML(this.getAttribute()) + "</" + MCML_TAG_ATTRIBUTE + ">\n";

		// 効果種類のタグ追加
		for (int count = 0; count < this.effects.size(); count++){
			EffectKind tmp = (EffectKind)this.effects.elementAt(count);
			// Each effect is wrapped in its own 種類 tags, matching what loadMCML reads back.
			buff += "    <" + MCML_TAG_EFFECTKIND + ">\n";
			buff += tmp.toStringMCML();
			buff += "    </" + MCML_TAG_EFFECTKIND + ">\n";
		}

		return buff;
	}

	// オーバーライドされたcompareToメソッド
	public int compareTo(Object rval){
		// The cast throws ClassCastException if rval is not a BattleSpell.
		BattleSpell unit = (BattleSpell)rval;
		int result = 0;
		int tmp;
		// 属性判定
		tmp = getAttributeIndex() - unit.getAttributeIndex();
		result += tmp;
		if (result == 0){
			// カード名で判定
			tmp = this.getCardName().compareTo(unit.getCardName());
			result += tmp;
			if (result == 0){
				// Equal attribute and name give 1 instead of 0, so no two spells compare equal.
				// For example, 火 (1) against 水 (2) gives -1 before names are compared.
				result = 1;
			}
		}
		return result;
	}

	// カードテキストを取得する
	public String getCardText(){
		String buff = "";

		if (this.isCardNo()){
			// カード番号を追加
			buff += (this.getCardNo() + "\n");
		}

		// カード名
		buff += (this.getCardName() + "\n");

		// 属性
		buff += ("属性：" + this.getAttribute() + "\n");

		// type2 is checked first, so a spell with both types shows them joined by a slash.
		if (this.isType2()){
			// タイプの記載があれば追加
			buff += ("タイプ：" + this.getType() + "/" + this.getType2() + "\n");
		} else if(this.isType()){
			// タイプの記載があれば追加
			buff += ("タイプ：" + this.getType() + "\n");
		}

		if (this.isCondition()){
			// 条件の記載があれば追加
			String scondition = this.getCondition();
			// A condition of a single space counts as no condition and is left out.
			if (!scondition.equals(" ")){
				buff += ("使用条件：" + this.getCondition() + "\n");
			}
		}

		if (this.isAddRule()){
			// 追加ルールの記載があれば追加
			buff += (this.getAddRule() + "\n");
		}

		// 効果種類の記載
		buff += "\n";
		// After a blank line, each effect's text goes on its own line, and the superclass text
		// follows.
		for (int count = 0; count < this.effects.size(); count++){
			EffectKind tmp = (EffectKind)this.effects.elementAt(count);
			buff += tmp.getCardText();
			buff += "\n";
		}

		// 親クラスのカードテキストを追加
		buff += super.getCardText();

		return buff;
	}
}
