/*
 * Adds an item-kind string to Card and defines the sort order its subclasses share: equipment
 * items before consumable items, then card name. loadMCML and toStringMCML only delegate to Card.
 */
package britemex;

import org.w3c.dom.Element;

public class Item extends Card {
  protected String itemKind = null;

  public Item() {
  }
  
  public String setItemKind(String itemKind) {
    String oldItemKind = this.itemKind;
    this.itemKind = itemKind;
    return oldItemKind;
  }
  public String getItemKind() {
    return itemKind;
  }

  private final String MCML_TAG_ITEMKIND = "種類";

  public void loadMCML(Element element) {
    super.loadMCML(element);
  }

  public String toStringMCML() {
    return super.toStringMCML();
  }

  public int compareTo(Object obj) {
    Item anotherItem = (Item)obj;
    int val = 0;

    // カード種類比較
    if(this instanceof EquipmentItem) {
      if(anotherItem instanceof EquipmentItem)
        val += 0;
      else if(anotherItem instanceof ConsumeItem)
        val += -2;
    }
    else if(this instanceof ConsumeItem) {
      if(anotherItem instanceof EquipmentItem)
        val += 2;
      else if(anotherItem instanceof ConsumeItem)
        val += 0;
    }

    // カード名比較
    if(val == 0) {
      val = getCardName().compareTo(anotherItem.getCardName());
      // Equal names yield 1 instead of 0, so this method never returns 0.
      if(val == 0) val = 1;
    }

    return val;
  }

}
