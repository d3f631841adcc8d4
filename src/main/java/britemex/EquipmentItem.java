/*
 * Models an equipment card, which adds optional attack and defense bonuses, an optional
 * StandingAbility and any number of SpecialAbility entries to what Item and Card hold. loadMCML
 * first lets the superclass read the shared card fields from the DOM element, then fills these
 * extras. toStringMCML appends the extras as indented XML after the superclass text, in the same
 * order that loadMCML reads them. getCardText builds a plain-text card listing from the inherited
 * fields plus these extras, and ends with the superclass text.
 */
package britemex;

import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class EquipmentItem extends Item {
  /**
   * Holds SpecialAbility objects in insertion order; getSpecialAbilitys returns this same Vector,
   * so callers see and can change the live list.
   */
  protected Vector specialAbilitys = new Vector();
  /**
   * null means the card has no bonus; isAdditionalAttack tests exactly this, and both writers emit
   * attack and defense only when it is non-null.
   */
  protected Integer additionalAttack = null;
  protected Integer additionalDefense = null;
  protected StandingAbility additionalStandingAbility = null;

  public EquipmentItem() {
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
  
  /**
   * Setters here return the previous value so a caller can restore it; setting 3 on a fresh item
   * returns null.
   */
  public Integer setAdditionalAttack(Integer additionalAttack) {
    Integer oldAdditionalAttack = this.additionalAttack;
    this.additionalAttack = additionalAttack;
    return oldAdditionalAttack;
  }
  public Integer getAdditionalAttack() {
    return additionalAttack;
  }
  public boolean isAdditionalAttack() {
    if(additionalAttack == null)
      return false;
    else
      return true;
  }

  public Integer setAdditionalDefense(Integer additionalDefense) {
    Integer oldAdditionalDefense = this.additionalDefense;
    this.additionalDefense = additionalDefense;
    return oldAdditionalDefense;
  }
  public Integer getAdditionalDefense() {
    return additionalDefense;
  }
  public boolean isAdditionalDefense() {
    if(additionalDefense == null)
      return false;
    else
      return true;
  }

  public StandingAbility setAdditionalStandingAbility(StandingAbility additionalStandingAbility) {
    StandingAbility oldAdditionalStandingAbility = this.additionalStandingAbility;
    this.additionalStandingAbility = additionalStandingAbility;
    return oldAdditionalStandingAbility;
  }
  public StandingAbility getAdditionalStandingAbility() {
    return additionalStandingAbility;
  }
  public boolean isAdditionalStandingAbility() {
    if(additionalStandingAbility == null)
      return false;
    else
      return true;
  }

  protected final String MCML_TAG_SPECIALABILITY = "特殊能力";
  protected final String MCML_TAG_ADDITIONALATTACK = "追加攻撃力";
  protected final String MCML_TAG_ADDITIONALDEFENSE = "追加防御力";
  protected final String MCML_TAG_ADDITIONALSPECIALABILITY = "追加常備能力";

  public void loadMCML(Element element) {
    super.loadMCML(element);

    // 追加攻撃力・追加防御力
    if( element.getElementsByTagName(MCML_TAG_ADDITIONALATTACK).getLength() == 1 ) {
      // Attack and defense are read together, gated only by the attack tag appearing exactly once,
      // so the defense tag must then exist: otherwise item(0) yields null and getFirstChild throws
      // a NullPointerException. Text goes through Integer.parseInt, so non-numeric content throws
      // NumberFormatException.
      setAdditionalAttack(Integer.parseInt(element.getElementsByTagName(MCML_TAG_ADDITIONALATTACK).item(0).getFirstChild().getNodeValue()));
      setAdditionalDefense(Integer.parseInt(element.getElementsByTagName(MCML_TAG_ADDITIONALDEFENSE).item(0).getFirstChild().getNodeValue()));
    }

    // 追加常備能力
    if( element.getElementsByTagName(MCML_TAG_ADDITIONALSPECIALABILITY).getLength() == 1 ) {
      Element standingAbilityElement = (Element)element.getElementsByTagName(MCML_TAG_ADDITIONALSPECIALABILITY).item(0);
      // A fresh StandingAbility replaces any earlier one, while special abilities below are
      // appended to the existing list rather than replacing it.
      additionalStandingAbility = new StandingAbility();
      additionalStandingAbility.loadMCML(standingAbilityElement);
    }

    // 特殊能力
    NodeList itemAbilityList = element.getElementsByTagName(MCML_TAG_SPECIALABILITY);
    // getElementsByTagName matches at any depth, so each matching descendant becomes one
    // SpecialAbility, added in document order.
    for(int i=0;i<itemAbilityList.getLength();i++) {
      Element itemAbilityElement = (Element)itemAbilityList.item(i);
      SpecialAbility itemAbility = new SpecialAbility();
      itemAbility.loadMCML(itemAbilityElement);
      addSpecialAbility(itemAbility);
    }
  }

  public String toStringMCML() {
    String str = super.toStringMCML();

    // 追加攻撃力・追加防御力
    if( isAdditionalAttack() ) {
      // Defense is written whenever attack is set, mirroring loadMCML, which reads both under the
      // attack check.
      str += "    <"+MCML_TAG_ADDITIONALATTACK+">"+getAdditionalAttack()+"</"+MCML_TAG_ADDITIONALATTACK+">\n";
      str += "    <"+MCML_TAG_ADDITIONALDEFENSE+">"+getAdditionalDefense()+"</"+MCML_TAG_ADDITIONALDEFENSE+">\n";
    }

    // 追加常備能力
    if( isAdditionalStandingAbility() ) {
      // The standing ability's own XML is wrapped in its tag with the same four-space indent as
      // the other fields.
      str += "    <"+MCML_TAG_ADDITIONALSPECIALABILITY+">\n"+getAdditionalStandingAbility().toStringMCML()+"    </"+MCML_TAG_ADDITIONALSPECIALABILITY+">\n";
    }

    // 特殊能力
    for(int i = 0;i<specialAbilitys.size();i++) {
      SpecialAbility specialAbility = (SpecialAbility)specialAbilitys.elementAt(i);
      // Each ability gets its own wrapper element; SpecialAbility.toStringMCML indents its
      // children six spaces so they nest one level under it.
      str += "    <"+MCML_TAG_SPECIALABILITY+">\n" + specialAbility.toStringMCML() + "    </"+MCML_TAG_SPECIALABILITY+">\n";
    }

    return str;
  }

  public String getCardText() {
    String str;

    // 新カード番号
    str = "";
    // Header lines appear only for fields that are set, so an unset card number, type or condition
    // adds nothing.
    if(isCardNo()) {
      str += getCardNo()+"\n";
    }

    // カード名
    str += getCardName()+"\n";

    // タイプ
    if( isType2() )
      str += "タイプ：" +  getType() + "/" + getType2() + "\n";
    else if( isType() )
      str += "タイプ：" + getType() + "\n";

    // 使用条件
    if( isCondition() )
      str += "使用条件：" + getCondition() + "\n";

    // 追加ルール記述
    if( isAddRule())
      str += getAddRule() + "\n";

    // 追加攻撃力/追加防御力
    if( isAdditionalAttack() )
      str += "追加攻撃力/追加防御力：+" + getAdditionalAttack() + "/+" + getAdditionalDefense() + "\n";

    // The standing ability text follows the bonus line directly, with no separator.
    if( isAdditionalStandingAbility() )
      str += getAdditionalStandingAbility().getCardText();

    // A blank line separates the header from the ability blocks; each block already ends with a
    // newline, and the extra one added per block leaves a blank line between blocks.
    str += "\n";
    for(int i=0;i<specialAbilitys.size();i++) {
      SpecialAbility specialAbility = (SpecialAbility)specialAbilitys.elementAt(i);
      str += specialAbility.getCardText();
      str += "\n";
    }
    // The superclass text is appended last, after every ability block.
    str += super.getCardText();
    
    return str;
  }
}
