/*
 * Holds a unit card's combat and classification data on top of Card, reads it from an MCML DOM
 * element, and writes it back as MCML text. It also formats the unit as a one-line summary, a
 * short name line and full card text. loadMCML fills the fields through the setters, and
 * toStringMCML emits the same tags in the same order; the optional tags (second race, hero grade,
 * standing ability) are written only when set. Special abilities are kept in a Vector and rendered
 * in insertion order by every output method. Sorting goes through compareTo, whose key order is
 * chosen by a static flag shared by all instances.
 */
package britemex;

import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Unit extends Card
{
  protected String attribute;
  protected String race;
  /**
   * Second race; it stays null unless the MCML has exactly two race tags, and null leaves it out
   * of every output.
   */
  protected String race2;
  protected int level;
  /**
   * loadMCML can only turn this on, never back off; when true, printed levels use a circled mark
   * instead of a plain number.
   */
  protected boolean directSummon = false;
  /**
   * Zero means no hero grade: loading stores 0 when the tag is absent, and the output methods skip
   * the grade for values of 0 or less.
   */
  protected int heroGrade;
  protected int attack;
  protected int defense;
  protected String advanceType;
  protected StandingAbility standingAbility = null;
  /**
   * Raw Vector of SpecialAbility objects; the output methods cast each element, so any other type
   * added here throws ClassCastException on output.
   */
  protected Vector specialAbilitys = new Vector();
  /**
   * Static, so setSortFlag changes the order of every Unit at once; true sorts by level first,
   * false by attribute first.
   */
  protected static boolean flag = true;

  /* MCML Definition */
  protected final String MCML_TAG_ATTRIBUTE = "属性";
  protected final String MCML_TAG_RACE = "種族";
  protected final String MCML_TAG_LEVEL = "レベル";
  protected final String MCML_TAG_DIRECTSUMMON = "即時召喚";
  protected final String MCML_TAG_HEROGRADE = "英雄点";
  protected final String MCML_TAG_ATTACK = "攻撃力";
  protected final String MCML_TAG_DEFENSE = "防御力";
  protected final String MCML_TAG_ADVANCETYPE = "進軍タイプ";
  protected final String MCML_TAG_STANDINGABILITY = "常備能力";
  protected final String MCML_TAG_SPECIALABILITY = "特殊能力";

  public Unit()
  {
    super();
  }

  /**
   * Each setter in this class returns the value it replaced; for example, setLevel(5) on a level-3
   * unit returns 3.
   */
  public String setAttribute( final String attribute )
  {
    final String ret = this.attribute;
    this.attribute = attribute;
    return ret;
  }

  public String getAttribute()
  {
    return attribute;
  }

  /**
   * Maps the six known attribute strings to 1 to 6 in the order tested below, and anything else to
   * 0, for use as a sort key in compareTo; attribute must be non-null here.
   */
  public int getAttributeIndex()
  {
    int ret = 0;

    if( attribute.equals( "火" ) )
    {
      ret = 1;
    }
    else if( attribute.equals( "水" ) )
    {
      ret = 2;
    }
    else if( attribute.equals( "土" ) )
    {
      ret = 3;
    }
    else if( attribute.equals( "風" ) )
    {
      ret = 4;
    }
    else if( attribute.equals( "聖" ) )
    {
      ret = 5;
    }
    else if( attribute.equals( "魔" ) )
    {
      ret = 6;
    }

    return ret;
  }

  public String setRace( final String race )
  {
    final String ret = this.race;
    this.race = race;
    return ret;
  }

  public String getRace()
  {
    return race;
  }

  public String setRace2( final String race2 )
  {
    final String ret = this.race2;
    this.race2 = race2;
    return ret;
  }

  public String getRace2()
  {
    return race2;
  }

  public int setLevel( final int level )
  {
    final int ret = this.level;
    this.level = level;
    return ret;
  }

  public int getLevel()
  {
    return level;
  }

  public boolean setDirectSummon( final boolean directSummon )
  {
    final boolean ret = this.directSummon;
    this.directSummon = directSummon;
    return ret;
  }

  public boolean isDirectSummon()
  {
    return directSummon;
  }

  public int setHeroGrade( final int heroGrade )
  {
    final int ret = this.heroGrade;
    this.heroGrade = heroGrade;
    return ret;
  }

  public int getHeroGrade()
  {
    return heroGrade;
  }

  public int setAttack( final int attack )
  {
    final int ret = this.attack;
    this.attack = attack;
    return ret;
  }

  public int getAttack()
  {
    return attack;
  }

  public int setDefense( final int defense )
  {
    final int ret = this.defense;
    this.defense = defense;
    return ret;
  }

  public int getDefense()
  {
    return defense;
  }

  public String setAdvanceType( final String advanceType )
  {
    final String ret = this.advanceType;
    this.advanceType = advanceType;
    return ret;
  }

  public String getAdvanceType()
  {
    return advanceType;
  }

  public StandingAbility setStandingAbility( final StandingAbility standingAbility )
  {
    final StandingAbility ret = this.standingAbility;
    this.standingAbility = standingAbility;
    return ret;
  }

  public StandingAbility getStandingAbility()
  {
    return standingAbility;
  }

  public boolean isStandingAbility()
  {
    if( standingAbility == null )
    {
      return false;
    }

    return true;
  }

  /**
   * Returns the field itself, so changes a caller makes to the Vector change this unit.
   */
  public Vector getSpecialAbilitys()
  {
    return specialAbilitys;
  }

  public boolean addSpecialAbility( final SpecialAbility ability )
  {
    return specialAbilitys.add( ability );
  }

  public boolean delSpecialAbility( final SpecialAbility ability )
  {
    return specialAbilitys.remove( ability );
  }

  /**
   * Reads all fields from element after letting Card read its own share. getElementsByTagName
   * searches every descendant, so tags match anywhere below element. Required tags (attribute,
   * race, level, attack, defense, advance type) are read from their first match; a missing one
   * throws, and so does a non-numeric value. Special abilities are appended rather than replaced,
   * so loading into a used Unit adds to its list.
   */
  public void loadMCML( final Element element )
  {
    int i;

    super.loadMCML( element );
    /* 属性 */
    setAttribute( element.getElementsByTagName( MCML_TAG_ATTRIBUTE ).item( 0 ).getFirstChild().getNodeValue() );
    /* 種族 */
    setRace( element.getElementsByTagName( MCML_TAG_RACE ).item( 0 ).getFirstChild().getNodeValue() );
    // A second race is taken only when exactly two race tags exist; one tag, or three or more,
    // leaves race2 as it was.
    if( element.getElementsByTagName( MCML_TAG_RACE ).getLength() == 2 )
    {
      setRace2( element.getElementsByTagName( MCML_TAG_RACE ).item( 1 ).getFirstChild().getNodeValue() );
    }
    /* レベル */
    NodeList nodeList = element.getElementsByTagName( MCML_TAG_LEVEL );
    /* 即時召喚 */
    final Element child = (Element)nodeList.item( 0 );
    setLevel( Integer.parseInt( child.getFirstChild().getNodeValue() ) );
    // The level tag's direct-summon attribute sets the flag only for the exact value 可; any other
    // value, or no attribute, leaves the field unchanged.
    if( ( child.getAttributeNode( MCML_TAG_DIRECTSUMMON ) != null ) && ( child.getAttributeNode( MCML_TAG_DIRECTSUMMON ).getValue().equals( "可" ) ) )
    {
      setDirectSummon( true );
    }
    /* 英雄点 */
    final int size = element.getElementsByTagName( MCML_TAG_HEROGRADE ).getLength();
    // Hero grade is optional: with exactly one tag it is parsed, otherwise it becomes 0, which
    // toStringMCML treats as absent.
    if( size == 1 )
    {
      setHeroGrade( Integer.parseInt( element.getElementsByTagName( MCML_TAG_HEROGRADE ).item( 0 ).getFirstChild().getNodeValue() ) );
    }
    else
    {
      setHeroGrade( 0 );
    }
    /* 攻撃力 */
    setAttack( Integer.parseInt( element.getElementsByTagName( MCML_TAG_ATTACK ).item( 0 ).getFirstChild().getNodeValue() ) );
    /* 防御力 */
    setDefense( Integer.parseInt( element.getElementsByTagName( MCML_TAG_DEFENSE ).item( 0 ).getFirstChild().getNodeValue() ) );
    /* 進軍タイプ */
    setAdvanceType( element.getElementsByTagName( MCML_TAG_ADVANCETYPE ).item( 0 ).getFirstChild().getNodeValue() );
    /* 常備能力 */
    if( element.getElementsByTagName( MCML_TAG_STANDINGABILITY ).getLength() == 1 )
    {
      // A standing ability is built only when exactly one such tag is found, and the new object
      // fills itself from that element.
      final Element standingElement = (Element)element.getElementsByTagName( MCML_TAG_STANDINGABILITY ).item( 0 );
      this.standingAbility = new StandingAbility();
      standingAbility.loadMCML( standingElement );
    }
    /* 特殊能力 */
    nodeList = element.getElementsByTagName( MCML_TAG_SPECIALABILITY );
    // Each special-ability tag, in document order, becomes one SpecialAbility appended to the
    // list.
    for( i = 0; i < nodeList.getLength(); i++ )
    {
      final Element specialElement = (Element)nodeList.item( i );
      final SpecialAbility specialAbility = new SpecialAbility();
      specialAbility.loadMCML( specialElement );
      addSpecialAbility( specialAbility );
    }
  }

  /**
   * Appends this unit's tags to Card's MCML text, four spaces deep, in the order loadMCML reads
   * them, so the output loads back into the same field values. Text fields pass through
   * escapeMCML; numbers are written as they are.
   */
  public String toStringMCML()
  {
    String ret = super.toStringMCML();

    ret += "    <" + MCML_TAG_ATTRIBUTE + ">" + escapeMCML( getAttribute() ) + "</" + MCML_TAG_ATTRIBUTE + ">\n";
    ret += "    <" + MCML_TAG_RACE + ">" + escapeMCML( getRace() ) + "</" + MCML_TAG_RACE + ">\n";
    if( getRace2() != null )
    {
      ret += "    <" + MCML_TAG_RACE + ">" + escapeMCML( getRace2() ) + "</" + MCML_TAG_RACE + ">\n";
    }
    ret += "    <" + MCML_TAG_LEVEL;
    if( isDirectSummon() )
    {
      ret += " " + MCML_TAG_DIRECTSUMMON + "=\"可\"";
    }
    ret += ">" + getLevel() + "</" + MCML_TAG_LEVEL + ">\n";
    // A hero grade of 0 is omitted, matching the default that loadMCML gives a missing tag.
    if( getHeroGrade() > 0 )
    {
      ret += "    <" + MCML_TAG_HEROGRADE + ">" + getHeroGrade() + "</" + MCML_TAG_HEROGRADE + ">\n";
    }
    ret += "    <" + MCML_TAG_ATTACK + ">" + getAttack() + "</" + MCML_TAG_ATTACK + ">\n";
    ret += "    <" + MCML_TAG_DEFENSE + ">" + getDefense() + "</" + MCML_TAG_DEFENSE + ">\n";
    ret += "    <" + MCML_TAG_ADVANCETYPE + ">" + escapeMCML( getAdvanceType() ) + "</" + MCML_TAG_ADVANCETYPE + ">\n";
    if( isStandingAbility() )
    {
      // The ability's own MCML is nested between opening and closing tags on separate lines.
      ret += "    <" + MCML_TAG_STANDINGABILITY + ">\n" + getStandingAbility().toStringMCML() + "    </" + MCML_TAG_STANDINGABILITY + ">\n";
    }
    for( int i = 0; i < specialAbilitys.size(); i++ )
    {
      final SpecialAbility specialAbility = (SpecialAbility)specialAbilitys.elementAt( i );
      ret += "    <" + MCML_TAG_SPECIALABILITY + ">\n" + specialAbility.toStringMCML() + "    </" + MCML_TAG_SPECIALABILITY + ">\n";
    }
    
    return ret;
  }

  /**
   * Builds a one-line summary: attribute, race (with the second race after a slash when present),
   * advance type, then each ability's own line text appended with no separator.
   */
  public String toStringLine()
  {
    String ret = "";

    ret += "属:" + getAttribute();
    if( getRace2() != null )
    {
      ret += " 種:【" + getRace() + "/" + getRace2() + "】";
    }
    else
    {
      ret += " 種:【" + getRace() + "】";
    }
    ret += " 進:" + getAdvanceType();
    if( isStandingAbility() )
    {
      ret += standingAbility.toStringLine();
    }
    for( int i = 0; i < specialAbilitys.size(); i++ )
    {
      final SpecialAbility specialAbility = (SpecialAbility)specialAbilitys.elementAt( i );
      ret += specialAbility.toStringLine();
    }
    
    return ret;
  }

  public String toStringName()
  {
    String ret;

    ret = "";
    if( isDirectSummon() )
    {
      // Direct-summon units show the level as a circled mark, ◎ for 0 and ① to ⑩ for 1 to 10; any
      // other level adds nothing before the slash. A level-3 direct-summon unit with 2000/1500
      // gives ③/2000/1500 followed by its card name.
      switch( getLevel() )
      {
        case 0 :
          ret += "◎";
          break;
        case 1 :
          ret += "①";
          break;
        case 2 :
          ret += "②";
          break;
        case 3 :
          ret += "③";
          break;
        case 4 :
          ret += "④";
          break;
        case 5 :
          ret += "⑤";
          break;
        case 6 :
          ret += "⑥";
          break;
        case 7 :
          ret += "⑦";
          break;
        case 8 :
          ret += "⑧";
          break;
        case 9 :
          ret += "⑨";
          break;
        case 10 :
          ret += "⑩";
          break;
      }
    }
    else
    {
      ret += getLevel();
    }
    ret += "/" + getAttack() + "/" + getDefense() + " " + getCardName();

    return ret;
  }

  public static void setSortFlag( final boolean flag )
  {
    Unit.flag = flag;
  }

  /**
   * Orders by a two-part key weighted by 100 so that the first key dominates, since attribute
   * indexes differ by at most 6. With flag true, higher levels come first: this unit at level 3
   * fire (1) against one at level 5 water (2) gives (5-3)*100+(1-2)=199, so this unit sorts after.
   * Ties fall to card name, and identical names return 1, so two units never compare as equal. obj
   * must be a Unit.
   */
  public int compareTo( final Object obj )
  {
    int ret = 0;

    final Unit unit = (Unit)obj;
    if( flag ) 
    {
      ret = ( unit.getLevel() - getLevel() ) * 100 + ( getAttributeIndex() - unit.getAttributeIndex() );
    }
    else
    {
      ret = ( getAttributeIndex() - unit.getAttributeIndex() ) * 100 + ( unit.getLevel() - getLevel() );
    }
    if( ret == 0 )
    {
      ret = getCardName().compareTo( unit.getCardName() );
      if( ret == 0 )
      {
        ret = 1;
      }
    }
    
    return ret;
  }

  /**
   * Builds the full card text: optional card number, name with race, a stats line, then optional
   * hero grade, type, condition, standing ability and added rule, a blank line, one block per
   * special ability, and finally Card's own text.
   */
  public String getCardText()
  {
    String ret = "";

    if( isCardNo() ) 
    {
      ret += getCardNo() + "\n";
    }
    if( getRace2() != null )
    {
      ret += getCardName() + "【" + getRace() + "/" + getRace2() + "】\n";
    }
    else
    {
      ret += getCardName() + "【" + getRace() + "】\n";
    }
    ret += getAttribute() + "  ";
    if( isDirectSummon() )
    {
      switch( getLevel() )
      {
        case 0 :
          ret += "◎";
          break;
        case 1 :
          ret += "①";
          break;
        case 2 :
          ret += "②";
          break;
        case 3 :
          ret += "③";
          break;
        case 4 :
          ret += "④";
          break;
        case 5 :
          ret += "⑤";
          break;
        case 6 :
          ret += "⑥";
          break;
        case 7 :
          ret += "⑦";
          break;
        case 8 :
          ret += "⑧";
          break;
        case 9 :
          ret += "⑨";
          break;
        case 10 :
          ret += "⑩";
          break;
      }
    }
    else
    {
      ret += getLevel();
    }
    ret += "  " + getAttack() + "/" + getDefense() + "  " + getAdvanceType() + "\n";
    /* 英雄点 */
    if( getHeroGrade() > 0 )
    {
      ret += "英雄点：" + getHeroGrade() + "\n";
    }
    
    /* タイプ */
    if( isType2() )
    {
      ret += "タイプ：" + getType() + "/" + getType2() + "\n";
    }
    else if( isType() )
    {
      ret += "タイプ：" + getType() + "\n";
    }
    
    /* 使用条件 */
    if( isCondition() )
    {
      ret += "使用条件：" + getCondition() + "\n";
    }
   
    /* 常備能力 */
    if( isStandingAbility() )
    {
      ret += getStandingAbility().getCardText();
    }
    
    /* 追加ルール */
    if( isAddRule() )
    {
      ret += getAddRule() + "\n";
    }
    
    // This blank line separates the header section from the special abilities.
    ret += "\n";
    
    /* 特殊能力 */
    for( int i = 0; i < specialAbilitys.size(); i++ )
    {
      final SpecialAbility specialAbility = (SpecialAbility)specialAbilitys.elementAt( i );
      ret += specialAbility.getCardText();
      ret += "\n";
    }
      
    ret += super.getCardText();

    return ret;
  }
}
