/*
 * Holds one ability's kind, name, optional timing and effect text, and converts it between MCML
 * XML and plain text. loadMCML reads the four values from child elements of a DOM element.
 * toStringMCML writes them back as escaped child tags, indented six spaces to sit inside the
 * wrapper element that EquipmentItem and Landform write. toStringLine and getCardText produce
 * plain-text forms. Timing is the only optional value, and isTiming guards it in every output
 * method.
 */
package britemex;

import org.w3c.dom.Element;

/**
 * 特殊能力及びアイテム特殊能力のクラスです。
 */
public class SpecialAbility {
  /**
   * 特殊能力種類
   */
  private String mode = null;
  /**
   * 特殊能力名
   */
  private String name = null;
  /**
   * タイミング
   */
  private String timing = null;
  /**
   * 効果
   */
  private String effect = null;

  public SpecialAbility() {
  }

  /**
   * 特殊能力種類を設定します。
   * @param mode 特殊能力種類
   * @return 元の特殊能力種類
   */
  public String setMode(String mode) {
    String oldMode = this.mode;
    this.mode = mode;
    return oldMode;
  }
  /**
   * 特殊能力種類を取得します。
   * @return 特殊能力種類
   */
  public String getMode() {
    return mode;
  }

  /**
   * 特殊能力名を設定します。
   * @param name 特殊能力名
   * @return 元の特殊能力名
   */
  public String setName(String name) {
    String oldName = this.name;
    this.name = name;
    return oldName;
  }
  /**
   * 特殊能力名を取得します。
   * @return 特殊能力名
   */
  public String getName() {
    return name;
  }

  /**
   * タイミングを設定します。
   * @param timing タイミング
   * @return 元のタイミング
   */
  public String setTiming(String timing) {
    String oldTiming = this.timing;
    this.timing = timing;
    return oldTiming;
  }
  /**
   * タイミングを取得します。
   * @return タイミング
   */
  public String getTiming() {
    return timing;
  }
  /**
   * タイミングが設定されているかどうかを判断をします。
   * @return 設定済の場合はtrue、未設定の場合はfalseを返します。
   */
  public boolean isTiming() {
    if(timing == null)
      return false;
    else
      return true;
  }

  /**
   * 効果を設定します。
   * @param effect 効果
   * @return 元の効果
   */
  public String setEffect(String effect) {
    String oldEffect = this.effect;
    this.effect = effect;
    return oldEffect;
  }
  /**
   * 効果を取得します。
   * @return 効果
   */
  public String getEffect() {
    return effect;
  }

  /**
   * MCMLデータから特殊能力データをロードします。
   * @param specialAbilityElement 特殊能力のXMLとしてのorg.w3c.dom.Elementオブジェクトを指定します
   */
  public void loadMCML(Element specialAbilityElement) {
    // 種類
    setMode(specialAbilityElement.getElementsByTagName(MCML_TAG_MODE).item(0).getFirstChild().getNodeValue());
    // 名前
    setName(specialAbilityElement.getElementsByTagName(MCML_TAG_NAME).item(0).getFirstChild().getNodeValue());
    // タイミング
    if( specialAbilityElement.getElementsByTagName(MCML_TAG_TIMING).getLength() == 1 ) {
      // Timing is read only when exactly one timing tag is present, and stays null with none or
      // several. Mode, name and effect are required: a missing tag makes item(0) return null and
      // getFirstChild throw a NullPointerException.
      setTiming(specialAbilityElement.getElementsByTagName(MCML_TAG_TIMING).item(0).getFirstChild().getNodeValue());
    }
    // 効果
    setEffect(specialAbilityElement.getElementsByTagName(MCML_TAG_EFFECT).item(0).getFirstChild().getNodeValue());
  }
  /**
   * These tag names are instance fields declared after loadMCML; Java runs field initializers
   * before the constructor body, so they are set before loadMCML can run.
   */
  private final String MCML_TAG_MODE = "種類";
  private final String MCML_TAG_NAME = "名前";
  private final String MCML_TAG_TIMING = "タイミング";
  private final String MCML_TAG_EFFECT = "効果";

  /**
   * 特殊能力データをXMLとしての文字列表現に変換します。
   * @return 特殊能力のXMLとしての文字列表現を返します。
   */
  public String toStringMCML() {
    String str = "";
    // Six spaces place these tags one level inside the four-space wrapper tag written by the
    // caller.
    String prefix = "      ";
    str += prefix+"<"+MCML_TAG_MODE+">" + Card.escapeMCML(getMode()) + "</"+MCML_TAG_MODE+">\n";
    str += prefix+"<"+MCML_TAG_NAME+">" + Card.escapeMCML(getName()) + "</"+MCML_TAG_NAME+">\n";
    if(isTiming())
      str += prefix+"<"+MCML_TAG_TIMING+">" + Card.escapeMCML(getTiming()) + "</"+MCML_TAG_TIMING+">\n";
    str += prefix+"<"+MCML_TAG_EFFECT+">" + Card.escapeMCML(getEffect()) + "</"+MCML_TAG_EFFECT+">\n";
    return str;
  }

  /**
   * 特殊能力データを一つの行文字列として取り出します。
   * @return 名前などを含む特殊能力のデータを行文字列として返します。
   */
  public String toStringLine() {
    String str = "";
    // The only delimiter is the one before the mode; name, timing and effect follow with no
    // separator, so mode A, name B and effect C give " ABC".
    String delim = " ";
    str += delim + getMode();
    str += getName();
    if(isTiming())
      str += getTiming();
    str += getEffect();
    return str;
  }

  /**
   * カードテキスト情報として特殊能力を出力します。
   * @return カードテキスト情報に含まれる特殊能力のテキストを返します。
   */
  public String getCardText() {
    // Builds a header line of mode, name and timing run together, then puts the effect on its own
    // line; the callers add one more newline after it to leave a blank line between abilities.
    String str="";
    str += getMode();
    str += getName();
    if(isTiming())
      str += getTiming();
    str += "\n";
    str += getEffect()+"\n";
    return str;
  }
}
