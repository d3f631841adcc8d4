import java.util.Vector;
import javax.swing.JComboBox;
import javax.swing.JFrame;

import britemex.BattleSpell;
import britemex.CeremonySpell;
import britemex.ConsumeItem;
import britemex.EffectKind;
import britemex.EquipmentItem;
import britemex.Landform;
import britemex.MonsterCollection;
import britemex.SpecialAbility;
import britemex.StandingAbility;
import britemex.Summoner;

/**
 * Search frame over one card collection; each search method filters one card type by the current
 * combo box selections and returns the matches.
 */
public class DeckBuilder extends JFrame {

	/**
	 * Must be set before any search runs, since every search method reads its card list from it.
	 */
	private MonsterCollection moncole = null; /* モンスターコレクション */

	/* 検索用のコンボボックス */
	private JComboBox consumeItemTimingBox = null;
	/**
	 * Every search box must hold String items and have a selection: selections are cast to String
	 * and compared with equals(), so an empty selection throws.
	 */
	private JComboBox equipmentItemModeBox = null;
	private JComboBox equipmentItemTimingBox = null;
	private JComboBox equipmentAttackBox = null;
	private JComboBox equipmentComAttackBox = null;
	private JComboBox equipmentDefenseBox = null;
	private JComboBox equipmentComDefenseBox = null;
	private JComboBox equipmentInitiativeBox = null;
	private JComboBox equipmentItemLimitBox = null;
	private JComboBox equipmentSpellLimitBox = null;
	private JComboBox equipmentSpellLimitBox2 = null;
	private JComboBox equipmentChargeBox = null;
	private JComboBox equipmentDefenderBox = null;

	private JComboBox battleSpellAttributeBox = null;
	private JComboBox battleSpellTimingBox = null;
	private JComboBox battleSpellConditionBox = null;
	private JComboBox ceremonySpellConditionBox = null;

	private JComboBox landformLimitBox = null;
	private JComboBox landformComLimitBox = null;
	private JComboBox landformKindBox = null;

	/* 消費アイテムを検索する */
	public Vector searchConsumeItem() {
		// Each card starts from equalsCard() and type filters can only clear the flag, so a card
		// rejected there is never added back.
		Vector results = new Vector();
		Vector consumeItems = moncole.getConsumeItems();
		for (int i = 0; i < consumeItems.size(); i++) {
			ConsumeItem consumeItem = (ConsumeItem) consumeItems.elementAt(i);
			boolean equals = equalsCard(consumeItem);
			// Starts false and only an effect kind can set it, so a consume item with no effect
			// kinds is dropped even when no timing is selected.
			boolean equalsTiming = false;
			Vector effectKinds = consumeItem.getEffectKinds();
			for (int j = 0; j < effectKinds.size(); j++) {
				EffectKind effectKind = (EffectKind) effectKinds.elementAt(j);
				String timing = effectKind.getTiming();
				String selectedTiming = (String)consumeItemTimingBox.getSelectedItem();
				if (selectedTiming.equals("タイミング")) {
					equalsTiming = true;
				}
				else if (selectedTiming.equals("無")) {
					if (timing == null) {
						equalsTiming = true;
					}	
				}
				else if (selectedTiming.equals(timing)) {
					equalsTiming = true;
				}
			}
			if (!equalsTiming) {
				equals = false;
			}
			if (equals) {
				results.add(consumeItem);
			}
		}
		paintTable(results);
		return results;
	}

	/* 装備品を検索する */
	public Vector searchEquipmentItem() {
		Vector results = new Vector();
		Vector equipmentItems = moncole.getEquipmentItems();
		for (int i = 0; i < equipmentItems.size(); i++) {
			final EquipmentItem equipmentItem = (EquipmentItem) equipmentItems.elementAt(i);
			// All filters below are ANDed; a card must pass every block.
			boolean equals = equalsCard(equipmentItem);
			// 攻撃力
			Integer attack = equipmentItem.getAdditionalAttack();
			if (!"全".equals((String)equipmentAttackBox.getSelectedItem())) {
				// Once a value is selected, an item without additional attack is excluded.
				if (attack == null) {
					equals = false;
				}
				else {
					// Any entry other than "全" must be an integer string, or parseInt throws.
					Integer selectedAttack = Integer.parseInt((String)equipmentAttackBox.getSelectedItem());
					// "同じ" is equal, "以上" is at least, "以下" is at most; any other comparison entry
					// leaves the value unchecked.
					if (((String)equipmentComAttackBox.getSelectedItem()).equals("同じ")) {
						if (attack != selectedAttack) {
							equals = false;
						}
					}
					else if (((String)equipmentComAttackBox.getSelectedItem()).equals("以上")){
						if(attack.intValue() < selectedAttack.intValue()) {
							equals = false;
						}
					}
					else if (((String)equipmentComAttackBox.getSelectedItem()).equals("以下")) {
						if(attack.intValue() > selectedAttack.intValue()) {
							equals = false;
						}
					}
				}
			}
			// 防御力
			Integer defense = equipmentItem.getAdditionalDefense();
			if (!"全".equals((String)equipmentDefenseBox.getSelectedItem())) {
				if (defense == null) {
					equals = false;
				}
				else {
					Integer selectedAttack = Integer.parseInt((String)equipmentDefenseBox.getSelectedItem());
					if (((String)equipmentComDefenseBox.getSelectedItem()).equals("同じ")) {
						if (defense != selectedAttack) {
							equals = false;
						}
					}
					else if (((String)equipmentComDefenseBox.getSelectedItem()).equals("以上")){
						if(defense.intValue() < selectedAttack.intValue()) {
							equals = false;
						}
					}
					else if (((String)equipmentComDefenseBox.getSelectedItem()).equals("以下")) {
						if(defense.intValue() > selectedAttack.intValue()) {
							equals = false;
						}
					}
				}
			}
			// 先攻
			StandingAbility standingAbility = equipmentItem.getAdditionalStandingAbility();
			{
				String initiative = "";
				String selectedInitiative = (String)equipmentInitiativeBox.getSelectedItem();
				// "イ" leaves initiative unfiltered. A null standing ability matches only "無".
				if (!selectedInitiative.equals("イ")) {
					if (standingAbility == null) {
						if (!selectedInitiative.equals("無")){
							equals = false;
						}
					}
					else if (selectedInitiative.equals("無")) {
						if (standingAbility.isInitiative()) {
							equals = false;
						}
					}
					else if (!standingAbility.isInitiative()) {
						equals = false;
					}
					else if (selectedInitiative.equals("＋1") && standingAbility.getInitiative() != 1) {
						equals = false;
					}
					else if (selectedInitiative.equals("＋2") && standingAbility.getInitiative() != 2) {
						equals = false;
					}
					else if (selectedInitiative.equals("＋3") && standingAbility.getInitiative() != 3) {
						equals = false;
					}
					else if (selectedInitiative.equals("－1") && standingAbility.getInitiative() != -1) {
						equals = false;
					}
					else if (selectedInitiative.equals("－2") && standingAbility.getInitiative() != -2) {
						equals = false;
					}
					else if (selectedInitiative.equals("－3") && standingAbility.getInitiative() != -3) {
						equals = false;
					}
					else if (selectedInitiative.equals("＋Ｘ") && standingAbility.getInitiative() <= 0) {
						equals = false;
					}
					else if (selectedInitiative.equals("－Ｘ") && standingAbility.getInitiative() >= 0) {
						equals = false;
					}
				}
			}
			// アイテム制限
			{
				String selectedItemLimit = (String)equipmentItemLimitBox.getSelectedItem();
				if (!selectedItemLimit.equals("ア")) {
					if (standingAbility == null) {
						if (!selectedItemLimit.equals("無")){
							equals = false;
						}
					}
					else if (selectedItemLimit.equals("無")) {
						if (standingAbility.isItemLimit()) {
							equals = false;
						}
					}
					else {
						// Derived limit: a numeric string is parsed, e.g. "2" gives 2; any other
						// string counts by its length, e.g. three characters give 3.
						String itemLimit = "";
						int selectedItemLimitNumber = 0;
						if (standingAbility.isItemLimit()) {
							itemLimit = standingAbility.getItemLimit();
						}
						int itemLimitNumber;
						try {
							itemLimitNumber = Integer.parseInt(itemLimit);
						} catch (NumberFormatException e) {
							itemLimitNumber = itemLimit.length();
						}
						// Checked after the derivation, so an item without an item limit is
						// excluded whatever number was derived.
						if (!standingAbility.isItemLimit()) {
							equals = false;
						}
						else if (selectedItemLimit.equals("1") && itemLimitNumber != 1) {
							equals = false;
						}
						else if (selectedItemLimit.equals("2") && itemLimitNumber != 2) {
							equals = false;
						}
						else if (selectedItemLimit.equals("3") && itemLimitNumber != 3) {
							equals = false;
						}
						else if (selectedItemLimit.equals("Ｘ") && itemLimitNumber <= 0) {
							equals = false;
						}
					}
				}
			}
			// 呪文制限
			{
				String selectedSpellLimit = (String)equipmentSpellLimitBox.getSelectedItem();
				String selectedSpellLimit2 = (String)equipmentSpellLimitBox2.getSelectedItem();
				// The second spell box only takes effect when the first is not "ス".
				if (!selectedSpellLimit.equals("ス")) {
					if (standingAbility == null) {
						if (!selectedSpellLimit.equals("無")){
							equals = false;
						}
					}
					else if (selectedSpellLimit.equals("無")) {
						if (standingAbility.isSpellLimit()) {
							equals = false;
						}
					}
					else if (!standingAbility.isSpellLimit()){
						equals = false;
					}
					else if (selectedSpellLimit.equals(selectedSpellLimit2)) {
						if (selectedSpellLimit.equals("火") && standingAbility.getSpellLimit().indexOf("火火") == -1) {
							equals = false;
						}
						else if (selectedSpellLimit.equals("風") && standingAbility.getSpellLimit().indexOf("風風") == -1) {
							equals = false;
						}
						else if (selectedSpellLimit.equals("水") && standingAbility.getSpellLimit().indexOf("水水") == -1) {
							equals = false;
						}
						else if (selectedSpellLimit.equals("土") && standingAbility.getSpellLimit().indexOf("土土") == -1) {
							equals = false;
						}
						else if (selectedSpellLimit.equals("聖") && standingAbility.getSpellLimit().indexOf("聖聖") == -1) {
							equals = false;
						}
						else if (selectedSpellLimit.equals("魔") && standingAbility.getSpellLimit().indexOf("魔魔") == -1) {
							equals = false;
						}
						else if (selectedSpellLimit.equals("＊") && standingAbility.getSpellLimit().indexOf("＊＊") == -1) {
							equals = false;
						}
					}
					else {
						// The two chains run independently, so both selected elements must appear;
						// an entry outside the element list adds no condition.
						if (selectedSpellLimit.equals("火") && standingAbility.getSpellLimit().indexOf("火") == -1) {
							equals = false;
						}
						else if (selectedSpellLimit.equals("風") && standingAbility.getSpellLimit().indexOf("風") == -1) {
							equals = false;
						}
						else if (selectedSpellLimit.equals("水") && standingAbility.getSpellLimit().indexOf("水") == -1) {
							equals = false;
						}
						else if (selectedSpellLimit.equals("土") && standingAbility.getSpellLimit().indexOf("土") == -1) {
							equals = false;
						}
						else if (selectedSpellLimit.equals("聖") && standingAbility.getSpellLimit().indexOf("聖") == -1) {
							equals = false;
						}
						else if (selectedSpellLimit.equals("魔") && standingAbility.getSpellLimit().indexOf("魔") == -1) {
							equals = false;
						}
						else if (selectedSpellLimit.equals("＊") && standingAbility.getSpellLimit().indexOf("＊") == -1) {
							equals = false;
						}
						
						if (selectedSpellLimit2.equals("火") && standingAbility.getSpellLimit().indexOf("火") == -1) {
							equals = false;
						}
						else if (selectedSpellLimit2.equals("風") && standingAbility.getSpellLimit().indexOf("風") == -1) {
							equals = false;
						}
						else if (selectedSpellLimit2.equals("水") && standingAbility.getSpellLimit().indexOf("水") == -1) {
							equals = false;
						}
						else if (selectedSpellLimit2.equals("土") && standingAbility.getSpellLimit().indexOf("土") == -1) {
							equals = false;
						}
						else if (selectedSpellLimit2.equals("聖") && standingAbility.getSpellLimit().indexOf("聖") == -1) {
							equals = false;
						}
						else if (selectedSpellLimit2.equals("魔") && standingAbility.getSpellLimit().indexOf("魔") == -1) {
							equals = false;
						}
						else if (selectedSpellLimit2.equals("＊") && standingAbility.getSpellLimit().indexOf("＊") == -1) {
							equals = false;
						}					
					}
				}
			}
			// チャージ
			{
				String selectedCharge = (String)equipmentChargeBox.getSelectedItem();
				if (!selectedCharge.equals("チャ")) {
					if (standingAbility == null) {
						if (!selectedCharge.equals("無")){
							equals = false;
						}
					}
					else if (selectedCharge.equals("無")) {
						if (standingAbility.isCharge()) {
							equals = false;
						}
					}
					else if (!standingAbility.isCharge()) {
						equals = false;
					}
					else if (selectedCharge.equals("＋Ｘ") && standingAbility.getCharge() <= 0) {
						equals = false;
					}
				}
			}
			// ディフェンダー
			{
				String selectedDefender = (String)equipmentDefenderBox.getSelectedItem();
				if (!selectedDefender.equals("ディ")) {
					if (standingAbility == null) {
						if (!selectedDefender.equals("無")){
							equals = false;
						}
					}
					else if (selectedDefender.equals("無")) {
						if (standingAbility.isDefender()) {
							equals = false;
						}
					}
					else if (!standingAbility.isDefender()) {
						equals = false;
					}
					else if (selectedDefender.equals("＋Ｘ") && standingAbility.getDefender() <= 0) {
						equals = false;
					}
				}
			}
			
			Vector specialAbilitys = equipmentItem.getSpecialAbilitys();
			String mode = (String)equipmentItemModeBox.getSelectedItem();
			String timing = (String)equipmentItemTimingBox.getSelectedItem();
			boolean flag = false;
			
			// 特殊能力がない時は、型・タイミングとも指定なし、もしくは型無で一致
			if (specialAbilitys.size() == 0 && mode.equals("型") && timing.equals("タイミング")) {
				flag = true;
			}
			if (specialAbilitys.size() == 0 && mode.equals("無")) {
				flag = true;
			}
			
			// Any single ability that matches is enough; once flag is true, no later branch clears
			// it except mode "無".
			for (int j = 0; j < specialAbilitys.size(); j++) {
				SpecialAbility specialAbility = (SpecialAbility) specialAbilitys
						.elementAt(j);
				// 型の指定がない時
				if (mode.equals("型")) {
					// タイミングの指定がない時
					if (timing.equals("タイミング")) {
						flag = true;
					}
					else if (timing.equals("無")) {
						if (specialAbility.getTiming() == null) {
							flag = true;
						}
					}
					else if (timing.equals(specialAbility.getTiming())) {
						flag = true;
					}
				}
				else if (mode.equals("無")) {
					// Mode "無" rejects every item that has at least one special ability.
					flag = false;
				}
				else if (timing.equals("タイミング")) {
					if (mode.equals(specialAbility.getMode())) {
						flag = true;
					}
				}
				else if (timing.equals("無")) {
					if (mode.equals(specialAbility.getMode()) && specialAbility.getTiming() == null) {
						flag = true;
					}
				}
				else if ((mode + timing).equals(specialAbility.getMode() + specialAbility.getTiming())) {
					flag = true;
				}
			}
			if (!flag) {
				equals = false;
			}
			if (equals) {
				results.add(equipmentItem);
			}
		}
		paintTable(results);
		return results;
	}

	/* 戦闘呪文を検索する */
	public Vector searchBattleSpell() {
		Vector results = new Vector();
		Vector battleSpells = moncole.getBattleSpells();
		for (int i = 0; i < battleSpells.size(); i++) {
			BattleSpell battleSpell = (BattleSpell) battleSpells.elementAt(i);
			boolean equals = equalsCard(battleSpell);
			String attribute = (String)battleSpellAttributeBox.getSelectedItem();
			// "全" leaves attribute unfiltered; otherwise the attribute must equal the selection
			// exactly.
			if (!attribute.equals("全")) {
				if (!attribute.equals(battleSpell.getAttribute())) {
					equals = false;
				}
			}
			String condition = (String)battleSpellConditionBox.getSelectedItem();
			if (!condition.equals("全")) {
				if (!condition.equals(battleSpell.getCondition())) {
					equals = false;
				}
			}
			// As with consume items, a battle spell with no effect kinds never passes the timing
			// filter.
			boolean equalsTiming = false;
			Vector effectKinds = battleSpell.getEffectKinds();
			for (int j = 0; j < effectKinds.size(); j++) {
				EffectKind effectKind = (EffectKind) effectKinds.elementAt(j);
				String timing = effectKind.getTiming();
				String selectedTiming = (String)battleSpellTimingBox.getSelectedItem(); 
				if (selectedTiming.equals("タイミング")) {
					equalsTiming = true;
				}
				else if (selectedTiming.equals("無")) {
					if (timing == null) {
						equalsTiming = true;
					}	
				}
				else if (selectedTiming.equals(timing)) {
					equalsTiming = true;
				}
			}
			if (!equalsTiming) {
				equals = false;
			}
			if (equals) {
				results.add(battleSpell);
			}
		}
		paintTable(results);
		return results;
	}
	
	/* 儀式呪文を検索する */
	public Vector searchCeremonySpell() {
		Vector results = new Vector();
		Vector ceremonySpells = moncole.getCeremonySpells();
		for (int i = 0; i < ceremonySpells.size(); i++) {
			CeremonySpell ceremonySpell = (CeremonySpell) ceremonySpells.elementAt(i);
			boolean equals = equalsCard(ceremonySpell);
			String condition = (String)ceremonySpellConditionBox.getSelectedItem();
			// Condition is the only filter specific to ceremony spells; "全" disables it.
			if (!condition.equals("全")) {
				if (!condition.equals(ceremonySpell.getCondition())) {
					equals = false;
				}
			}
			if (equals) {
				results.add(ceremonySpell);
			}
		}
		paintTable(results);
		return results;
	}
	
	/* 地形を検索する */
	public Vector searchLandform() {
		Vector results = new Vector();
		Vector landforms = moncole.getLandforms();
		for (int i = 0; i < landforms.size(); i++) {
			Landform landform = (Landform) landforms.elementAt(i);
			boolean equals = equalsCard(landform);
			// 制限
			if (!"全".equals((String)landformLimitBox.getSelectedItem())) {
				// Same comparison rules as equipment attack; the selection must parse as an
				// integer.
				int limit = landform.getLimit();
				int selectedLimit = Integer.parseInt((String)landformLimitBox.getSelectedItem());
				if (((String)landformComLimitBox.getSelectedItem()).equals("同じ")) {
					if (limit != selectedLimit) {
						equals = false;
					}
				}
				else if (((String)landformComLimitBox.getSelectedItem()).equals("以上")){
					if(limit < selectedLimit) {
						equals = false;
					}
				}
				else if (((String)landformComLimitBox.getSelectedItem()).equals("以下")) {
					if(limit > selectedLimit) {
						equals = false;
					}
				}
			}
			if (!"全".equals((String)landformKindBox.getSelectedItem())) {
				String landformKind = landform.getLandformKind();
				// A landform with no kind is treated as "無", so that entry finds landforms without
				// a kind.
				if (landformKind == null) {
					landformKind = "無";
				}
				if (!landformKind.equals((String)landformKindBox.getSelectedItem())) {
					equals = false;
				}
			}			
			if (equals) {
				results.add(landform);
			}
		}
		paintTable(results);
		return results;
	}

	/* 召喚師を検索する */
	public Vector searchSummoner() {
		Vector results = new Vector();
		Vector summoners = moncole.getSummoners();
		for (int i = 0; i < summoners.size(); i++) {
			Summoner summoner = (Summoner) summoners.elementAt(i);
			// Summoners have no filters of their own; equalsCard() alone decides.
			boolean equals = equalsCard(summoner);
			if (equals) {
				results.add(summoner);
			}
		}
		paintTable(results);
		return results;
	}


}
