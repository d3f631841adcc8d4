/*
 * Holds six optional ability values of a card, three integers and three strings, where null means
 * the value is absent. Each setter returns the previous value, and each is-method reports whether
 * a value is present. The integer getters unbox their field, so call them only after the matching
 * is-method returns true. loadMCML fills the fields from descendant elements of a DOM element.
 * toStringMCML, toStringLine and getCardText each render only the present values, in the fixed
 * order initiative, item, spell, charge, defender, resistance.
 */
package britemex;

import org.w3c.dom.Element;

public class StandingAbility {
	/**
	 * Null means absent for every field here, so a stored zero is a real value and is not the same
	 * as unset.
	 */
	private Integer initiative = null;
	private String itemLimit = null;
	private String spellLimit = null;
	private Integer charge = null;
	private Integer defender = null;
	private String resistance = null;
	/**
	 * These element names are used both when reading in loadMCML and when writing in toStringMCML,
	 * so both sides use the same names.
	 */
	private final String MCML_TAG_INITIATIVE = "イニシアチブ";
	private final String MCML_TAG_ITEMLIMIT = "アイテム枠";
	private final String MCML_TAG_SPELLLIMIT = "スペル枠";
	private final String MCML_TAG_CHARGE = "チャージ";
	private final String MCML_TAG_DEFENDER = "ディフェンダー";
	private final String MCML_TAG_RESISTANCE = "耐性";
	
	public StandingAbility(){};
	
	/**
	 * Returns the previous value, or 0 when none was set, so a caller cannot tell an unset
	 * initiative from one that held 0.
	 */
	public int setInitiative(int initiative){
		int preInitiative = 0;
		if(isInitiative()) preInitiative=this.initiative;
		this.initiative = new Integer(initiative);
		return preInitiative;
	}
	/**
	 * Unboxing a null field throws NullPointerException, so check isInitiative first; getCharge
	 * and getDefender work the same way.
	 */
	public int getInitiative(){return initiative;}
	public boolean isInitiative(){if(initiative == null) return false; else return true;}
	
	public String setItemLimit(String itemLimit){
		String preItemLimit = this.itemLimit;
		this.itemLimit = itemLimit;
		return preItemLimit;
	}
	public String getItemLimit(){return itemLimit;}
	public boolean isItemLimit(){if(itemLimit==null) return false; else return true;}
	
	public String setSpellLimit(String spellLimit){
		String preSpellLimit = this.spellLimit;
		this.spellLimit = spellLimit;
		return preSpellLimit;
	}
	public String getSpellLimit(){return spellLimit;}
	public boolean isSpellLimit(){if(spellLimit==null) return false; else return true; }
	
	/**
	 * Same return rule as setInitiative: 0 stands for both "previously 0" and "previously unset".
	 */
	public int setCharge(int charge){
		int preCharge = 0;
		if(isCharge()) preCharge=this.charge;
		this.charge = new Integer(charge);
		return preCharge;
	}
	public int getCharge(){ return charge; }
	public boolean isCharge(){if(charge == null) return false; else return true;}
	
	public int setDefender(int defender){
		int preDefender = 0;
		if(isDefender()) preDefender=this.defender;
		this.defender = new Integer(defender);
		return preDefender;
	}
	public int getDefender(){return defender;}
	public boolean isDefender(){if(defender == null) return false; else return true;}
	
	public String setResistance(String resistance){
		String preResistance = this.resistance;
		this.resistance = resistance;
		return preResistance;
	}
	public String getResistance() { return resistance; }
	public boolean isResistance() { if(resistance==null) return false; else return true; }
	
	/**
	 * getElementsByTagName searches all descendants, not only direct children, and a value is read
	 * only when exactly one matching element exists. With zero or several matches the field keeps
	 * its current value. A matching element with no child node makes getFirstChild return null, so
	 * the read throws. Non-numeric text in an integer tag makes parseInt throw
	 * NumberFormatException.
	 */
	public void loadMCML(Element element){
		if(element.getElementsByTagName(MCML_TAG_INITIATIVE).getLength()==1) setInitiative(Integer.parseInt(element.getElementsByTagName(MCML_TAG_INITIATIVE).item(0).getFirstChild().getNodeValue()));
		if(element.getElementsByTagName(MCML_TAG_ITEMLIMIT).getLength()==1) setItemLimit(element.getElementsByTagName(MCML_TAG_ITEMLIMIT).item(0).getFirstChild().getNodeValue());
		if(element.getElementsByTagName(MCML_TAG_SPELLLIMIT).getLength()==1) setSpellLimit(element.getElementsByTagName(MCML_TAG_SPELLLIMIT).item(0).getFirstChild().getNodeValue());
		if(element.getElementsByTagName(MCML_TAG_CHARGE).getLength()==1) setCharge(Integer.parseInt(element.getElementsByTagName(MCML_TAG_CHARGE).item(0).getFirstChild().getNodeValue()));
		if(element.getElementsByTagName(MCML_TAG_DEFENDER).getLength()==1) setDefender(Integer.parseInt(element.getElementsByTagName(MCML_TAG_DEFENDER).item(0).getFirstChild().getNodeValue()));
		if(element.getElementsByTagName(MCML_TAG_RESISTANCE).getLength()==1) setResistance(element.getElementsByTagName(MCML_TAG_RESISTANCE).item(0).getFirstChild().getNodeValue());
	}
	
	/**
	 * Writes one line per present value, each indented six spaces, and returns an empty string
	 * when nothing is set. String values pass through Card.escapeMCML; integers are written
	 * unchanged.
	 */
	public String toStringMCML(){
		String rt = "";
		if(isInitiative()) rt += "      <"+MCML_TAG_INITIATIVE+">" + getInitiative() + "</" + MCML_TAG_INITIATIVE + ">\n";
		if(isItemLimit()) rt += "      <"+MCML_TAG_ITEMLIMIT + ">" + Card.escapeMCML(getItemLimit()) + "</" + MCML_TAG_ITEMLIMIT + ">\n";
		if(isSpellLimit()) rt += "      <"+MCML_TAG_SPELLLIMIT + ">" + Card.escapeMCML(getSpellLimit()) + "</" + MCML_TAG_SPELLLIMIT + ">\n";
		if(isCharge()) rt += "      <"+MCML_TAG_CHARGE + ">" + getCharge() + "</" + MCML_TAG_CHARGE + ">\n";
		if(isDefender()) rt += "      <"+MCML_TAG_DEFENDER + ">" + getDefender() + "</" + MCML_TAG_DEFENDER + ">\n";
		if(isResistance()) rt += "      <"+MCML_TAG_RESISTANCE + ">" + Card.escapeMCML(getResistance()) + "</" + MCML_TAG_RESISTANCE + ">\n";
		
		return rt;
	}
	
	/**
	 * Builds a one-line summary that puts a space before each entry. Positive numbers get an
	 * explicit plus sign, negatives keep their minus, and zero gets neither: initiative 2 with
	 * charge -1 gives " イ:+2 チャ:-1".
	 */
	public String toStringLine(){
		String rt = "";
		if(isInitiative()){
			rt+=" イ:";
			if(getInitiative()>0) rt+="+";
			rt+=getInitiative();
		}
		if(isItemLimit()){
			rt+=" ア:";
			rt+=getItemLimit();
		}
		if(isSpellLimit()){
			rt+=" ス:";
			rt+=getSpellLimit();
		}
		if(isCharge()){
			rt += " チャ:";
			if(getCharge() > 0) rt+="+";
			rt+=getCharge();
		}
		if(isDefender()){
			rt+=" ディ:";
			if(getDefender()>0) rt+="+";
			rt+=getDefender();
		}
		if(isResistance()){
			rt+=" 耐:";
			rt+=getResistance();
		}
		return rt;
	}
	
	/**
	 * Uses the same sign rule as toStringLine, but each present value gets its own
	 * newline-terminated line with a longer label. An ability with only defender 0 yields
	 * "ディフェンダー：0" followed by a newline.
	 */
	public String getCardText(){
		String rt = "";
		if(isInitiative()){
			rt+="イニシアチブ：";
			if(getInitiative()>0) rt+="+";
			rt+=getInitiative()+"\n";
		}
		if(isItemLimit()){
			rt+="アイテム：";
			rt+=getItemLimit()+"\n";
		}
		if(isSpellLimit()){
			rt+="スペル：";
			rt+=getSpellLimit()+"\n";
		}
		if(isCharge()){
			rt+="チャージ：";
			if(getCharge()>0) rt+="+";
			rt+=getCharge()+"\n";
		}
		if(isDefender()){
			rt+="ディフェンダー：";
			if(getDefender()>0) rt+="+";
			rt+=getDefender()+"\n";
		}
		if(isResistance()){
			rt+="耐性：";
			rt+=getResistance()+"\n";
		}
		return rt;
	}
}
