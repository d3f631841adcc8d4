/*
 * Extends Card with the fields of a summoner card: deck size, influence, two deck-limit strings,
 * and a named change rule with its effect. loadMCML first lets Card read its own part of the
 * element, then reads these fields, two pairs of them nested under their own container elements.
 * toStringMCML appends the same structure after Card's output. getCardText writes a readable block
 * before Card's text. Unlike StandingAbility, every tag read here is mandatory.
 */
package britemex;

import org.w3c.dom.Element;

public class Summoner extends Card{
	/**
	 * Defaults to 0 until set; this field has no absent state.
	 */
	protected int cards;
	protected String influence;
	protected String limitUnit;
	protected String limitOthers;
	protected String name = null;
	protected String effect = null;
	
	protected final String MCML_TAG_CARDS = "デック枚数";
	protected final String MCML_TAG_INFLUENCE = "所属勢力";
	protected final String MCML_TAG_LIMIT = "デック制限";
	protected final String MCML_TAG_LIMITUNIT = "ユニット";
	protected final String MCML_TAG_LIMITOTHERS = "その他";
	protected final String MCML_TAG_CHANGERULE = "変更ルール";
	private final String MCML_TAG_NAME = "名前";
	private final String MCML_TAG_EFFECT = "効果";
	
	public Summoner(){}

	public int setCards(int cards){
		int preCards = this.cards;
		this.cards = cards;
		return preCards;
	}
	public int getCards(){ return cards; }
	public String setInfluence(String influence){
		String preInfluence = this.influence;
		this.influence = influence;
		return preInfluence;
	}
	public String getInfluence(){ return influence; }
	public String setLimitUnit(String limitUnit){
		String preLimitUnit = this.limitUnit;
		this.limitUnit = limitUnit;
		return preLimitUnit;
	}
	public String getLimitUnit(){ return limitUnit; }
	public String setLimitOthers(String limitOthers){
		String preLimitOthers = this.limitOthers;
		this.limitOthers = limitOthers;
		return preLimitOthers;
	}
	public String getLimitOthers(){ return limitOthers; }
	public String setName(String name){
		String preName = this.name;
		this.name = name;
		return preName;
	}
	public String getName(){ return name; }
	public String setEffect(String effect){
		String preEffect = this.effect;
		this.effect = effect;
		return preEffect;
	}
	public String getEffect(){ return effect; }
	
	@Override
	public void loadMCML(Element element){
		super.loadMCML(element);
		// Each tag is required: item(0) returns null when a tag is missing, and the chained call
		// then throws. When several elements match, only the first is used.
		setCards(Integer.parseInt(element.getElementsByTagName(MCML_TAG_CARDS).item(0).getFirstChild().getNodeValue()));
		setInfluence(element.getElementsByTagName(MCML_TAG_INFLUENCE).item(0).getFirstChild().getNodeValue());
		// The two limit values are looked up only under this container, so tags with the same
		// names elsewhere in the element are not picked up.
		Element limitElement = (Element)element.getElementsByTagName(MCML_TAG_LIMIT).item(0);
		setLimitUnit(limitElement.getElementsByTagName(MCML_TAG_LIMITUNIT).item(0).getFirstChild().getNodeValue());
		setLimitOthers(limitElement.getElementsByTagName(MCML_TAG_LIMITOTHERS).item(0).getFirstChild().getNodeValue());
		// Name and effect are read only from under this container, which keeps them apart from
		// other name or effect tags elsewhere in the card element.
		Element changeRuleElement = (Element)element.getElementsByTagName(MCML_TAG_CHANGERULE).item(0);
		setName(changeRuleElement.getElementsByTagName(MCML_TAG_NAME).item(0).getFirstChild().getNodeValue());
		setEffect(changeRuleElement.getElementsByTagName(MCML_TAG_EFFECT).item(0).getFirstChild().getNodeValue());
	}
	
	@Override
	public String toStringMCML(){
		// Card's MCML comes first and these lines follow, indented four spaces. The entries inside
		// the limit and change-rule blocks are indented two more spaces.
		String rt = super.toStringMCML();
		rt += "    <"+MCML_TAG_CARDS+">"+getCards()+"</"+MCML_TAG_CARDS+">\n";
		rt += "    <"+MCML_TAG_INFLUENCE+">"+escapeMCML(getInfluence())+"</"+MCML_TAG_INFLUENCE+">\n";
		rt += "    <"+MCML_TAG_LIMIT+">\n";
		rt += "      <"+MCML_TAG_LIMITUNIT+">"+escapeMCML(getLimitUnit())+"</"+MCML_TAG_LIMITUNIT+">\n";
		rt += "      <"+MCML_TAG_LIMITOTHERS+">"+escapeMCML(getLimitOthers())+"</"+MCML_TAG_LIMITOTHERS+">\n";
		rt += "    </"+MCML_TAG_LIMIT+">\n";
		rt += "    <"+MCML_TAG_CHANGERULE+">\n";
		rt += "      <"+MCML_TAG_NAME+">"+escapeMCML(getName())+"</"+MCML_TAG_NAME+">\n";
		rt += "      <"+MCML_TAG_EFFECT+">"+escapeMCML(getEffect())+"</"+MCML_TAG_EFFECT+">\n";
		rt += "    </"+MCML_TAG_CHANGERULE+">\n";
		
		return rt;
	}
	
	@Override
	public String getCardText(){
		String rt = "";
		rt += getCardName() + "\n";
		rt += "デック枚数："+getCards()+"\n";
		rt += "所属勢力"+getInfluence()+"\n";
		rt += "ユニット"+getLimitUnit()+"\n";
		rt += "その他"+getLimitOthers()+"\n";
		rt += "●"+getName()+"●"+"\n";
		rt += getEffect()+"\n";
		if(isType()) rt += "タイプ："+getType()+"\n";
		if(isCondition()) rt += "使用条件："+getCondition()+"\n";
		rt += "\n";
		rt += super.getCardText();
		return rt;
	}
}
