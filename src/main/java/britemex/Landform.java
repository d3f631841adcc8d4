/*
 * Models a landform card, which adds an integer limit, an optional effect text, a kind taken from
 * an XML attribute and a list of SpecialAbility entries to Card. loadMCML reads these from a DOM
 * element after Card's fields. toStringMCML writes the limit, effect and abilities back as
 * indented XML after Card's text, and getCardText renders a plain-text listing. compareTo orders
 * landforms by descending limit, then by name.
 */
package britemex;

import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Landform extends Card {
  protected int limit = 0;
  protected String effect = null;
  protected String landformKind = null;
  /**
   * The live list returned by getSpecialAbilitys; remove matches by equals, which SpecialAbility
   * does not override, so only the same instance is removed.
   */
  protected Vector specialAbilitys = new Vector();

  public Landform() {
  }
  
  public int setLimit(int limit) {
    int oldLimit = this.limit;
    this.limit = limit;
    return oldLimit;
  }
  public int getLimit() {
    return limit;
  }

  public String setEffect(String effect) {
    String oldEffect = this.effect;
    this.effect = effect;
    return oldEffect;
  }
  public String getEffect() {
    return effect;
  }
  
  public Vector getSpecialAbilitys() {
    return specialAbilitys;
  }
  
  public boolean addSpecialAbility(SpecialAbility specialAbility) {
    return specialAbilitys.add(specialAbility);
  }
  public boolean delSpecialAbility(SpecialAbility specialAbility) {
    return specialAbilitys.remove(specialAbility);
  }

  public String setLandformKind(String landformKind) {
    String oldLandformKind = this.landformKind;
    this.landformKind = landformKind;
    return oldLandformKind;
  }
  public String getLandformKind() {
    return landformKind;
  }

  public void loadMCML(Element element) {
    super.loadMCML(element);

    // 種別
    if( element.getAttributes().getLength() == 1 ) {
      setLandformKind(element.getAttributes().item(0).getNodeValue());
    }

    // リミット
    setLimit(Integer.parseInt(element.getElementsByTagName(MCML_TAG_LIMIT).item(0).getFirstChild().getNodeValue()));

    // 効果
    if( element.getElementsByTagName(MCML_TAG_EFFECT).getLength() == 1 ) {
      setEffect(element.getElementsByTagName(MCML_TAG_EFFECT).item(0).getFirstChild().getNodeValue());
    }

    // 特殊能力
    NodeList specialAbilityList = element.getElementsByTagName(MCML_TAG_SPECIALABILITY);
    for(int i = 0;i < specialAbilityList.getLength(); i++) {
      Element specialAbilityElement = (Element)specialAbilityList.item(i);
      SpecialAbility specialAbility = new SpecialAbility();
      specialAbility.loadMCML(specialAbilityElement);
      addSpecialAbility(specialAbility);
    }
  }

  private final String MCML_TAG_LIMIT = "リミット";
  private final String MCML_TAG_EFFECT = "効果";
  protected final String MCML_TAG_SPECIALABILITY = "特殊能力";
  private final String MCML_TAG_LANDFORMKIND = "種類";

  public String toStringMCML() {
    String str = super.toStringMCML();

    // リミット
    str += "    <"+MCML_TAG_LIMIT+">"+getLimit()+"</"+MCML_TAG_LIMIT+">\n";
    // 効果
    if(effect != null && !effect.equals("")) {
      str += "    <"+MCML_TAG_EFFECT+">"+escapeMCML(getEffect())+"</"+MCML_TAG_EFFECT+">\n";
    }

    // 特殊能力
    for(int i = 0;i < specialAbilitys.size();i++) {
      SpecialAbility specialAbility = (SpecialAbility) specialAbilitys.elementAt(i);
      str += "    <"+MCML_TAG_SPECIALABILITY+">\n" + specialAbility.toStringMCML()
             + "    </"+MCML_TAG_SPECIALABILITY+">\n";
    }

    return str;
  }

  public int compareTo(Object obj) {
    Landform anotherLandform = (Landform)obj;
    int val = 0;

    // カード個別比較
    val += anotherLandform.getLimit() - getLimit();
    if(val == 0) {
      val = getCardName().compareTo(anotherLandform.getCardName());
      // As in Item, equal names give 1, so compareTo never returns 0.
      if(val == 0) val = 1;
    }

    return val;
  }

  public String getCardText() {
    String str;

    // 新カード番号
    str = "";
    if(isCardNo()) {
      str += getCardNo()+"\n";
    }

    // カード名
    str += getCardName() + "\n";

    // 種別
    if( getLandformKind() != null )
      str += "種別：" + getLandformKind() + "\n";

    // リミット
    str += "リミット：" + getLimit() + "\n";

    // タイプ
    if( isType2() )
      str += "タイプ：" + getType() + "/" + getType2() + "\n";
    else if( isType() )
      str += "タイプ：" + getType() + "\n";

    // 使用条件
    if( isCondition() )
      str += "使用条件：" + getCondition() + "\n";

    // 追加ルール記述
    if( isAddRule())
      str += getAddRule() + "\n";

    str += "\n";
    // The bare effect text is shown only when the landform has no special abilities; otherwise
    // only the ability blocks appear.
    if(effect != null && !effect.equals("") && specialAbilitys.size() == 0) {
      str += getEffect()+"\n";
    }
    for(int i = 0;i < specialAbilitys.size();i++) {
      // 特殊能力
      SpecialAbility specialAbility = (SpecialAbility) specialAbilitys.elementAt(i);
      str += specialAbility.getCardText();
      str += "\n";
    }

    // Card's text follows the ability blocks.
    str += super.getCardText();

    return str;
  }
}
