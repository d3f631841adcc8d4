/*
 * Spell card that adds one required effect string to the common card fields. loadMCML and
 * toStringMCML run the Card versions first and then read or append the 効果 element. getCardText
 * prints name, type, condition and effect, then appends Card's shared lines.
 */
package britemex;

import org.w3c.dom.Element;

/**
* 儀式スペルのカード
*/
public class CeremonySpell extends Card {
    protected String effect = null;
    private final String MCML_TAG_EFFECT = "効果";

    public CeremonySpell(){
        setKind("儀式スペル");
    }

    public String setEffect(String strEffect) {
        String oldEffect = effect;

        this.effect = strEffect;

        return oldEffect;
    }

    public String getEffect() {
        return effect;
    }

    /**
     * MCMLのxmlから読み込む
     */
    @Override
    public void loadMCML(Element rootElement) {
        super.loadMCML(rootElement);
        // 効果 is required: if it is missing, item(0) is null and a NullPointerException is thrown
        // after the base fields have already been loaded.
        setEffect(rootElement.getElementsByTagName(MCML_TAG_EFFECT).item(0).getFirstChild().getNodeValue());
    }

    /**
     * MCMLのxmlのタグを作る
     * @return MCMLのxmlのタグ
     */
    @Override
    public String toStringMCML() {
        // The 効果 element is appended after the base body, so it is the last element, and an unset
        // effect is written as "null".
        String strXMLCard = super.toStringMCML();

        // 効果
        strXMLCard = strXMLCard + "    <" + MCML_TAG_EFFECT + ">" + escapeMCML(getEffect()) + "</" + MCML_TAG_EFFECT + ">\n";

        return strXMLCard;
    }

    /**
     * 印刷用のカード名・テキストをTextの形で出力する
     * @return 出力Text
     */
    @Override
    public String getCardText() {

        String str = "";

        // カード名
        str += getCardName() + "\n";

        // タイプ
        if (isType2()) {
            // type2 is checked first so that both types appear joined by a slash, e.g. "A" and "B"
            // give タイプ：A/B; with only type set, the single form is used.
            str += "タイプ：" + this.getType() + "/" + this.getType2() + "\n";
        } else if (isType()) {
            str += "タイプ：" + this.getType() + "\n";
        }

        // 使用条件
        if (this.isCondition()) {
            str += "使用条件：" + this.getCondition() + "\n";
        }

        // 効果
        str += "\n";
        str += this.getEffect() + "\n";

        // 以下、カード本体部分処理（Cardと共通）
        str += super.getCardText();

        return str;

    }
}
