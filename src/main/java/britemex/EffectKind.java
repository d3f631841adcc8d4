/*
 * One effect entry of a card, made of an optional name plus a timing and an effect text. It reads
 * itself from a 種類 element and writes its inner lines back, and it also gives a two-line printable
 * form. toStringMCML writes only the inner lines, indented six spaces, so the caller supplies the
 * enclosing element, as ConsumeItem does.
 */
package britemex;

import org.w3c.dom.Element;

/**
 * 効果の種類（名前・タイミング・効果）を扱う
 */
public class EffectKind {
    protected String name = null;      // 効果の名前
    protected String timing = null;    // タイミング
    protected String effect = null;    // 効果

    private final String MCML_TAG_TIMING = "タイミング";
    private final String MCML_TAG_EFFECT = "効果";
    private final String MCML_TAG_NAME = "名前";

    public String setName(String strName) {
        String oldName = name;

        this.name = strName;

        return oldName;
    }

    public String getName() {
        return name;
    }

    public boolean isName() {
        if (name == null) {
            return false;
        }
        return true;
    }

    public String setTiming(String strTiming) {
        String oldTiming = timing;

        this.timing = strTiming;

        return oldTiming;
    }

    public String getTiming() {
        return timing;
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
    public void loadMCML(Element rootElement) {
        // Only the name is optional, read when exactly one exists; timing and effect are read
        // without a check, and a missing one throws NullPointerException.
        if (rootElement.getElementsByTagName(MCML_TAG_NAME).getLength() == 1) {
            this.setName(rootElement.getElementsByTagName(MCML_TAG_NAME).item(0).getFirstChild().getNodeValue());
        }
        this.setTiming(rootElement.getElementsByTagName(MCML_TAG_TIMING).item(0).getFirstChild().getNodeValue());
        this.setEffect(rootElement.getElementsByTagName(MCML_TAG_EFFECT).item(0).getFirstChild().getNodeValue());
    }

    /**
     * MCMLのxmlのタグを作る
     * @return MCMLのxmlのタグ
     */
    public String toStringMCML() {
        String strXMLCard = "";

        // 名前
        if (isName())
        strXMLCard = strXMLCard + "      " + "<" + MCML_TAG_NAME + ">" + Card.escapeMCML(getName()) + "</" + MCML_TAG_NAME + ">\n";

        // タイミング
        strXMLCard = strXMLCard + "      " + "<" + MCML_TAG_TIMING + ">" + Card.escapeMCML(getTiming()) + "</" + MCML_TAG_TIMING + ">\n";

        // 効果
        strXMLCard = strXMLCard + "      " + "<" + MCML_TAG_EFFECT + ">" + Card.escapeMCML(getEffect()) + "</" + MCML_TAG_EFFECT + ">\n";

        return strXMLCard;
    }

    /**
     * 印刷用のカード名・テキストをTextの形で出力する
     * @return 出力Text
     */
    public String getCardText() {

        String str = "";

        // ◇の後にタイミング、名前があればその後に続ける
        str += "◇" + this.getTiming();
        if (isName())
            str += this.getName();
        str += "\n";
                
        // 効果
        str += this.getEffect() + "\n";

        return str;

    }
}
