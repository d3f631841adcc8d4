/*
 * Consumable item card that keeps a list of EffectKind entries beside the fields inherited from
 * Item. loadMCML lets the superclass read first and then turns each 種類 element into an EffectKind.
 * toStringMCML appends one 種類 block per entry after the inherited output. getCardText prints
 * number, name, type, condition, extra rule and each effect kind before the superclass text.
 */
package britemex;

import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 消耗品アイテム
 */
public class ConsumeItem extends Item {
    /**
     * This is a raw Vector that is treated as holding only EffectKind, and any other object makes
     * the casts in toStringMCML and getCardText throw ClassCastException. getEffectKinds returns
     * this same Vector, so changes made through it show up in the card.
     */
    protected Vector effects = new Vector();       // 効果の種類（EffectKind）

    private final String MCML_TAG_EFFECTKIND = "種類";

    public ConsumeItem() {
        super();
        this.setKind("アイテム消耗品");
    }

    public Vector getEffectKinds() {
        return effects;
    }

    public boolean addEffectKind(EffectKind effect) {
        return effects.add(effect);
    }

    public boolean delEffectKind(EffectKind effect) {
        // Vector.remove compares with equals, which EffectKind does not override, so only the same
        // instance is removed and an identical-looking copy gives false.
        return effects.remove(effect);
    }

    /**
     * MCMLのxmlから読み込む
     */
    @Override
    public void loadMCML(Element rootElement) {
        super.loadMCML(rootElement);

        // Every 種類 element at any depth is taken, in document order. Entries are appended to the
        // existing list without clearing it, so loading twice into one object doubles them.
        NodeList effectKindTags = rootElement.getElementsByTagName(MCML_TAG_EFFECTKIND);
        for (int i = 0; i < effectKindTags.getLength(); i ++) {
            Element effectKindTag = (Element) effectKindTags.item(i);

            EffectKind effect = new EffectKind();
            effect.loadMCML(effectKindTag);

            addEffectKind(effect);
        }

    }

    /**
     * MCMLのxmlのタグを作る
     * @return MCMLのxmlのタグ
     */
    @Override
    public String toStringMCML() {
        String strXMLCard = super.toStringMCML();

        // 種類
        for (int i = 0; i < effects.size(); i ++) {
            EffectKind effect = (EffectKind) effects.elementAt(i);
            // The four-space wrapper tags enclose the six-space lines that EffectKind.toStringMCML
            // produces.
            strXMLCard = strXMLCard + "    <" + MCML_TAG_EFFECTKIND + ">\n";
            strXMLCard = strXMLCard + effect.toStringMCML();
            strXMLCard = strXMLCard + "    </" + MCML_TAG_EFFECTKIND + ">\n";
        }

        return strXMLCard;
    }

    /**
     * 印刷用のカード名・テキストをTextの形で出力する
     * @return 出力Text
     */
    @Override
    public String getCardText() {

        String str = "";

        // カード番号（全てのカードにあるわけではない）
        if (isCardNo()) {
            str += getCardNo() + "\n";
        }

        // カード名
        str += getCardName() + "\n";

        // タイプ
        if (isType2()) {
            str += "タイプ：" + this.getType() + "/" + this.getType2() + "\n";
        } else if (isType()) {
            str += "タイプ：" + this.getType() + "\n";
        }

        // 使用条件
        if (this.isCondition()) {
            str += "使用条件：" + this.getCondition() + "\n";
        }

        // 追加ルール
        if (this.isAddRule()) {
            // The extra rule is printed as a bare line, with no label.
            str += this.getAddRule() + "\n";
        }

        // 効果の種類
        str += "\n";
        for (int i = 0; i < effects.size(); i ++) {
            EffectKind effect = (EffectKind) effects.elementAt(i);
            str += effect.getCardText();
            // EffectKind text already ends in a newline, so this extra one leaves a blank line
            // after each effect kind.
            str += "\n";
        }

        // 以下、カード本体部分処理（Cardと共通）
        str += super.getCardText();

        return str;

    }
}
