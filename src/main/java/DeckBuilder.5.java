import java.util.TreeSet;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import britemex.MonsterCollection;

/**
 * Search window over a MonsterCollection. Each makePanelN fills one card kind's condition panel
 * and wires its own search and clear buttons.
 */
public class DeckBuilder extends JFrame {
	
	/**
	 * Must be assigned before makePanel3 to makePanel6 run, because they read card lists from it
	 * to fill the combo boxes. Otherwise they throw a NullPointerException.
	 */
	private MonsterCollection moncole = null;
	/**
	 * One etched border is shared as the base of every TitledBorder below.
	 */
	Border border1 = new EtchedBorder(EtchedBorder.LOWERED);
	
		//一般
	private JTextField cardName = new JTextField(8);
	private JTextField keyWord = new JTextField(8);
	private JComboBox kindBox = null;
	
		//消費アイテム選択時の条件
	private JComboBox consumeItemTimingBox = null;
	
		//装備アイテム選択時の条件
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
	
		//バトルスペル選択時の条件
	private JComboBox battleSpellAttributeBox = null;
	private JComboBox battleSpellTimingBox = null;
	private JComboBox battleSpellConditionBox = null;
	
		//儀式スペル選択時の条件
	private JComboBox ceremonySpellConditionBox = null;
	
		//地形選択時の条件
	private JComboBox landformLimitBox = null;
	private JComboBox landformComLimitBox = null;
	private JComboBox landformKindBox = null;
		
	/**
	 * Builds the consume-item panel: a timing filter, then search and clear buttons stacked beside
	 * it.
	 */
	void makePanel3(JPanel panel){
		
		// タイミング
		TitledBorder border3 = new TitledBorder(border1,"タイミング",TitledBorder.CENTER,TitledBorder.TOP);
		JPanel panel3 = new JPanel();
		panel3.setBorder(border3);
		consumeItemTimingBox = new JComboBox();
		panel3.add(consumeItemTimingBox);
		panel.add(panel3);
		
		// The TreeSet sorts the timings and drops duplicates. Copying them into a Vector gives the
		// indexed access the loop below uses.
		TreeSet temp1 = getTimings(moncole.getConsumeItems());
		Vector timing = new Vector();
		timing.addAll(temp1);
		
		// Index 0 is the "タイミング" heading and the last index is "無". So n distinct timings give n+2
		// entries, and real timings sit at indices 1 to n.
		consumeItemTimingBox.addItem("タイミング");
		
		for(int i=0; i<timing.size(); i++){
			String t = (String)timing.elementAt(i);
			consumeItemTimingBox.addItem(t);
		}
		consumeItemTimingBox.addItem("無");

		// 検索・クリアボタン
		JPanel panel4 = new JPanel();
		// Two rows put the search button above the clear button.
		panel4.setLayout(new java.awt.GridLayout(2,1,2,2));
		panel.add(panel4);
		
		JButton b1 = new JButton("検索");
		panel4.add(b1);
		
		b1.addActionListener(new java.awt.event.ActionListener(){
			
			public void actionPerformed(java.awt.event.ActionEvent e){
				
				String name = cardName.getText();
				keyWord.getText();
				
				if(name != null){
					// Moves kindBox to entry 2 before searching, so the kind selector follows the
					// panel whose button was pressed. The indices 2 to 7 used in makePanel3 to
					// makePanel8 must match kindBox's item order.
					kindBox.setSelectedIndex(2);
					searchConsumeItem();
				}
			}
		});
		
		JButton b2 = new JButton("クリア");
		panel4.add(b2);
		
		b2.addActionListener(new java.awt.event.ActionListener(){
			public void actionPerformed(java.awt.event.ActionEvent e){
				
				clearTotalPanel();
				clearConsumeItemPanel();
			}
		});
	}

	/**
	 * Builds the equipment-item panel: attack and defense values with comparison modes, ability
	 * selectors, special-ability type and timing.
	 */
	void makePanel4(JPanel panel){
		
			// パネルA、B
		JPanel panelA = new JPanel();
		JPanel panelB = new JPanel();
				
		// Five rows but only panelA and panelB are added. Each takes a fifth of the height rather
		// than half.
		panel.setLayout(new java.awt.GridLayout(5,1,0,0));
		panel.add(panelA);
		panel.add(panelB);
				
			// パネル１
		TitledBorder border4 = new TitledBorder(border1,"追加攻撃力",TitledBorder.CENTER,TitledBorder.TOP);
		JPanel panel1 = new JPanel();
		panel1.setBorder(border4);
		panelA.add(panel1);
				
		equipmentAttackBox = new JComboBox();
		panel1.add(equipmentAttackBox);
				
		// "全" is at index 0, so value i is at index i+1. For example, index 4 selects "3". Values
		// above 9 cannot be chosen.
		equipmentAttackBox.addItem("全");
		for (int i=0; i<10; i++){
			String value = ""+i;
			equipmentAttackBox.addItem(value);
		}
		
		equipmentComAttackBox = new JComboBox();
		panel1.add(equipmentComAttackBox);
				
		// Comparison mode that pairs with the attack value in the box before it.
		equipmentComAttackBox.addItem("同じ");
		equipmentComAttackBox.addItem("以上");
		equipmentComAttackBox.addItem("以下");
		equipmentComAttackBox.addItem("LV以上");
						
			// パネル２
		TitledBorder border5 = new TitledBorder(border1,"追加防御力",TitledBorder.CENTER,TitledBorder.TOP);
		JPanel panel2 = new JPanel();
		panel2.setBorder(border5);		
		panelA.add(panel2);
		
		equipmentDefenseBox = new JComboBox();
		panel2.add(equipmentDefenseBox);
				
		equipmentDefenseBox.addItem("全");
		for (int i=0; i<10; i++){
			String value = ""+i;
			equipmentDefenseBox.addItem(value);
		}
		
		// Same four modes as the attack comparison. Keep both lists in the same order if either
		// changes.
		equipmentComDefenseBox = new JComboBox();
		panel2.add(equipmentComDefenseBox);
				
		equipmentComDefenseBox.addItem("同じ");
		equipmentComDefenseBox.addItem("以上");
		equipmentComDefenseBox.addItem("以下");
		equipmentComDefenseBox.addItem("LV以上");
						
			// パネル３
		TitledBorder border6 = new TitledBorder(border1,"追加常備能力",TitledBorder.CENTER,TitledBorder.TOP);
		JPanel panel3 = new JPanel();
		panel3.setBorder(border6);
		panelA.add(panel3);
		
		equipmentInitiativeBox = new JComboBox();
		panel3.add(equipmentInitiativeBox);
				
		equipmentInitiativeBox.addItem("イ");
		equipmentInitiativeBox.addItem("＋1");
		equipmentInitiativeBox.addItem("＋2");
		equipmentInitiativeBox.addItem("＋3");
		equipmentInitiativeBox.addItem("－1");
		equipmentInitiativeBox.addItem("－2");
		equipmentInitiativeBox.addItem("－3");
		equipmentInitiativeBox.addItem("＋Ｘ");
		equipmentInitiativeBox.addItem("－Ｘ");
		equipmentInitiativeBox.addItem("±Ｘ");
		equipmentInitiativeBox.addItem("無");

		equipmentItemLimitBox = new JComboBox();
		panel3.add(equipmentItemLimitBox);
				
		equipmentItemLimitBox.addItem("ア");
		equipmentItemLimitBox.addItem("1");
		equipmentItemLimitBox.addItem("Ｘ");
		equipmentItemLimitBox.addItem("無");
						
		equipmentSpellLimitBox = new JComboBox();
		panel3.add(equipmentSpellLimitBox);
				
		equipmentSpellLimitBox.addItem("ス");
		equipmentSpellLimitBox.addItem("火");
		equipmentSpellLimitBox.addItem("風");
		equipmentSpellLimitBox.addItem("水");
		equipmentSpellLimitBox.addItem("土");
		equipmentSpellLimitBox.addItem("聖");
		equipmentSpellLimitBox.addItem("魔");
		equipmentSpellLimitBox.addItem("＊");
		equipmentSpellLimitBox.addItem("Ｘ");
		equipmentSpellLimitBox.addItem("無");

		equipmentSpellLimitBox2 = new JComboBox();
		panel3.add(equipmentSpellLimitBox2);
				
		equipmentSpellLimitBox2.addItem("ス2");
		equipmentSpellLimitBox2.addItem("火");
		equipmentSpellLimitBox2.addItem("風");
		equipmentSpellLimitBox2.addItem("水");
		equipmentSpellLimitBox2.addItem("土");
		equipmentSpellLimitBox2.addItem("聖");
		equipmentSpellLimitBox2.addItem("魔");
		equipmentSpellLimitBox2.addItem("＊");
						
		equipmentChargeBox = new JComboBox();
		panel3.add(equipmentChargeBox);
				
		equipmentChargeBox.addItem("チャ");
		equipmentChargeBox.addItem("＋Ｘ");
		equipmentChargeBox.addItem("無");
						
		equipmentDefenderBox = new JComboBox();
		panel3.add(equipmentDefenderBox);
				
		equipmentDefenderBox.addItem("ディ");
		equipmentDefenderBox.addItem("＋Ｘ");
		equipmentDefenderBox.addItem("無");
						
			// パネル４
		TitledBorder border7 = new TitledBorder(border1,"特殊能力",TitledBorder.CENTER,TitledBorder.TOP);
		JPanel panel4 = new JPanel();
		panel4.setBorder(border7);		
		panelB.add(panel4);
		
		equipmentItemModeBox = new JComboBox();
		panel4.add(equipmentItemModeBox);
				
		equipmentItemModeBox.addItem("型");
		equipmentItemModeBox.addItem("●");
		equipmentItemModeBox.addItem("○");
		equipmentItemModeBox.addItem("◎");
		equipmentItemModeBox.addItem("□");
		equipmentItemModeBox.addItem("×");
		equipmentItemModeBox.addItem("◇");
		equipmentItemModeBox.addItem("無");
		
		equipmentItemTimingBox = new JComboBox();
		panel4.add(equipmentItemTimingBox);
		
		// Same layout as the consume-item timing box, built from equipment items: heading, sorted
		// distinct timings, then "無".
		TreeSet temp2 = getTimings(moncole.getEquipmentItems());
		Vector timing2 = new Vector();
		timing2.addAll(temp2);
		
		equipmentItemTimingBox.addItem("タイミング");
		
		for(int i=0; i<timing2.size(); i++){
			String t = (String)timing2.elementAt(i);
			equipmentItemTimingBox.addItem(t);
		}
		equipmentItemTimingBox.addItem("無");

		// 検索・クリアボタン
		JPanel panel5 = new JPanel();
		panel5.setLayout(new java.awt.GridLayout(2,1,2,2));
		panelB.add(panel5);
		
		JButton b1 = new JButton("検索");
		panel5.add(b1);
		
		b1.addActionListener(new java.awt.event.ActionListener(){
			
			public void actionPerformed(java.awt.event.ActionEvent e){
				
				String name = cardName.getText();
				keyWord.getText();
				
				if(name != null){
					// Entry 3 of kindBox stands for equipment items here.
					kindBox.setSelectedIndex(3);
					searchEquipmentItem();
				}
			}
		});
		
		JButton b2 = new JButton("クリア");
		panel5.add(b2);
		
		b2.addActionListener(new java.awt.event.ActionListener(){
			public void actionPerformed(java.awt.event.ActionEvent e){
				
				clearTotalPanel();
				clearEquipmentItemPanel();
			}
		});
	}
	
	/**
	 * Builds the battle-spell panel: attribute, use condition and timing filters.
	 */
	void makePanel5(JPanel panel){
		
		// panelC and panelD stay empty. They only hold the lower two of the four equal rows, so A
		// and B keep a quarter height each.
		panel.setLayout(new java.awt.GridLayout(4,1,0,0));
		
			// パネルA、B、C、D
		JPanel panelA = new JPanel();
		JPanel panelB = new JPanel();
		JPanel panelC = new JPanel();
		JPanel panelD = new JPanel();
				
		panel.add(panelA);
		panel.add(panelB);
		panel.add(panelC);
		panel.add(panelD);
				
			// パネル１
		TitledBorder border8 = new TitledBorder(border1,"属性",TitledBorder.CENTER,TitledBorder.TOP);
		JPanel panel1 = new JPanel();
		panel1.setBorder(border8);
		panelA.add(panel1);
				
		battleSpellAttributeBox = new JComboBox();
		panel1.add(battleSpellAttributeBox);
				
		battleSpellAttributeBox.addItem("全");
		battleSpellAttributeBox.addItem("火");
		battleSpellAttributeBox.addItem("水");
		battleSpellAttributeBox.addItem("土");
		battleSpellAttributeBox.addItem("風");
		battleSpellAttributeBox.addItem("聖");
		battleSpellAttributeBox.addItem("魔");
						
			// パネル２
		TitledBorder border9 = new TitledBorder(border1,"使用条件",TitledBorder.CENTER,TitledBorder.TOP);
		JPanel panel2 = new JPanel();
		panel2.setBorder(border9);
		
		battleSpellConditionBox = new JComboBox();
		
		panel2.add(battleSpellConditionBox);
		panelA.add(panel2);
		
		// Conditions follow the timing layout, but index 0 is "全": sorted distinct conditions fill
		// indices 1 to n, and "無" comes last.
		TreeSet temp3 = getConditions(moncole.getBattleSpells());
		Vector condition3 = new Vector();
		condition3.addAll(temp3);
		
		battleSpellConditionBox.addItem("全");
		
		for(int i=0; i<condition3.size(); i++){
			String t = (String)condition3.elementAt(i);
			battleSpellConditionBox.addItem(t);
		}
		battleSpellConditionBox.addItem("無");

			// パネル３
		
		TitledBorder border10 = new TitledBorder(border1,"タイミング",TitledBorder.CENTER,TitledBorder.TOP);
		JPanel panel3 = new JPanel();
		panel3.setBorder(border10);		
		battleSpellTimingBox = new JComboBox();
		panel3.add(battleSpellTimingBox);
		panelB.add(panel3);
		
		// Timings are gathered from the same battle-spell list as the conditions above.
		TreeSet temp4 = getTimings(moncole.getBattleSpells());
		Vector timing4 = new Vector();
		timing4.addAll(temp4);
		
		battleSpellTimingBox.addItem("タイミング");
		
		for(int i=0; i<timing4.size(); i++){
			String t = (String)timing4.elementAt(i);
			battleSpellTimingBox.addItem(t);
		}
		battleSpellTimingBox.addItem("無");

			// 検索・クリアボタン
		JPanel panel4 = new JPanel();
		panel4.setLayout(new java.awt.GridLayout(2,1,2,2));
		panelB.add(panel4);
		
		JButton b1 = new JButton("検索");
		panel4.add(b1);
		
		b1.addActionListener(new java.awt.event.ActionListener(){
			
			public void actionPerformed(java.awt.event.ActionEvent e){
				
				String name = cardName.getText();
				keyWord.getText();
				
				if(name != null){
					// Entry 4 of kindBox stands for battle spells here.
					kindBox.setSelectedIndex(4);
					searchBattleSpell();
				}
			}
		});
		
		JButton b2 = new JButton("クリア");
		panel4.add(b2);
		
		b2.addActionListener(new java.awt.event.ActionListener(){
			public void actionPerformed(java.awt.event.ActionEvent e){
				
				clearTotalPanel();
				clearBattleSpellPanel();
			}
		});
	}
	
	/**
	 * Builds the ceremony-spell panel: a use-condition filter and search and clear buttons.
	 */
	void makePanel6(JPanel panel){
		
		panel.setLayout(new java.awt.GridLayout(4,1,0,0));
		
			// パネルA、B、C、D
		JPanel panelA = new JPanel();
		JPanel panelB = new JPanel();
		JPanel panelC = new JPanel();
		JPanel panelD = new JPanel();
				
		panel.add(panelA);
		panel.add(panelB);
		panel.add(panelC);
		panel.add(panelD);
				
			// パネル１		
		TitledBorder border11 = new TitledBorder(border1,"使用条件",TitledBorder.CENTER,TitledBorder.TOP);
		JPanel panel3 = new JPanel();
		panel3.setBorder(border11);
		ceremonySpellConditionBox = new JComboBox();
		panelA.add(panel3);
		
		// With a null layout the panel would report its current, initially zero, size to the
		// enclosing FlowLayout. The preferred size reserves 450×25 for it.
		JPanel panel3A = new JPanel();
		panel3A.setPreferredSize(new java.awt.Dimension(450,25));
		panel3A.setLayout(null);
		panel3.add(panel3A);
		
		// setBounds fixes the box at the width of its holder, so its width stays 450 whatever the
		// condition strings' length.
		ceremonySpellConditionBox.setBounds(0,0,450,25);
		panel3A.add(ceremonySpellConditionBox);
		
		// Same layout as the battle-spell conditions: "全", sorted distinct conditions, then "無".
		TreeSet temp5 = getConditions(moncole.getCeremonySpells());
		Vector condition5 = new Vector();
		condition5.addAll(temp5);
		
		ceremonySpellConditionBox.addItem("全");
		
		for(int i=0; i<condition5.size(); i++){
			String t = (String)condition5.elementAt(i);
			ceremonySpellConditionBox.addItem(t);
		}
		ceremonySpellConditionBox.addItem("無");

			// 検索・クリアボタン
		JPanel panel4 = new JPanel();
		panel4.setLayout(new java.awt.GridLayout(2,1,2,2));
		panelB.add(panel4);
		
		JButton b1 = new JButton("検索");
		panel4.add(b1);
		
		b1.addActionListener(new java.awt.event.ActionListener(){
			
			public void actionPerformed(java.awt.event.ActionEvent e){
				
				String name = cardName.getText();
				keyWord.getText();
				
				if(name != null){
					// Entry 5 of kindBox stands for ceremony spells here.
					kindBox.setSelectedIndex(5);
					searchCeremonySpell();
				}
			}
		});
		
		JButton b2 = new JButton("クリア");
		panel4.add(b2);
		
		b2.addActionListener(new java.awt.event.ActionListener(){
			public void actionPerformed(java.awt.event.ActionEvent e){
				
				clearTotalPanel();
				clearCeremonySpellPanel();
			}
		});
	}
	
	/**
	 * Builds the landform panel: a limit value with a comparison mode, a kind filter, and the
	 * buttons.
	 */
	void makePanel7(JPanel panel){
		
			// パネル１
		TitledBorder border12 = new TitledBorder(border1,"リミット",TitledBorder.CENTER,TitledBorder.TOP);
		JPanel panel1 = new JPanel();
		panel1.setBorder(border12);
		panel.add(panel1);
				
		landformLimitBox = new JComboBox();
		panel1.add(landformLimitBox);
				
		// "全" is at index 0, values 0 to 12 are at indices 1 to 13, and "99" is at index 14,
		// giving 15 entries in all. Values 13 to 98 cannot be chosen.
		landformLimitBox.addItem("全");
		for (int i=0; i<13; i++){
			String value = ""+i;
			landformLimitBox.addItem(value);
		}
		landformLimitBox.addItem("99");
		landformComLimitBox = new JComboBox();
		panel1.add(landformComLimitBox);
				
		// Unlike the equipment comparison boxes, this list has no "LV以上" mode.
		landformComLimitBox.addItem("同じ");
		landformComLimitBox.addItem("以上");
		landformComLimitBox.addItem("以下");
						
			// パネル２
		TitledBorder border13 = new TitledBorder(border1,"種類",TitledBorder.CENTER,TitledBorder.TOP);
		JPanel panel2 = new JPanel();
		panel2.setBorder(border13);
		panel.add(panel2);
		
		landformKindBox = new JComboBox();
		panel2.add(landformKindBox);
				
		landformKindBox.addItem("全");
		landformKindBox.addItem("儀式");
		landformKindBox.addItem("無");
						
			// 検索・クリアボタン
		JPanel panel4 = new JPanel();
		panel4.setLayout(new java.awt.GridLayout(2,1,2,2));
		panel.add(panel4);
		
		JButton b1 = new JButton("検索");
		panel4.add(b1);
		
		b1.addActionListener(new java.awt.event.ActionListener(){
			
			public void actionPerformed(java.awt.event.ActionEvent e){
				
				String name = cardName.getText();
				keyWord.getText();
				
				if(name != null){
					// Entry 6 of kindBox stands for landforms here.
					kindBox.setSelectedIndex(6);
					searchLandform();
				}
			}
		});
		
		JButton b2 = new JButton("クリア");
		panel4.add(b2);
		
		b2.addActionListener(new java.awt.event.ActionListener(){
			public void actionPerformed(java.awt.event.ActionEvent e){
				
				clearTotalPanel();
				clearLandformPanel();
			}
		});
	}

	/**
	 * Builds the summoner panel. It has no condition boxes, only search and clear, and search
	 * selects entry 7 of kindBox.
	 */
	void makePanel8(JPanel panel){
				
						
			// 検索・クリアボタン
		JPanel panel4 = new JPanel();
		panel4.setLayout(new java.awt.GridLayout(2,1,2,2));
		panel.add(panel4);
		
		JButton b1 = new JButton("検索");
		panel4.add(b1);
		
		b1.addActionListener(new java.awt.event.ActionListener(){
			
			public void actionPerformed(java.awt.event.ActionEvent e){
				
				String name = cardName.getText();
				keyWord.getText();
				
				if(name != null){
					kindBox.setSelectedIndex(7);
					searchSummoner();
				}
			}
		});
		
		JButton b2 = new JButton("クリア");
		panel4.add(b2);
		
		b2.addActionListener(new java.awt.event.ActionListener(){
			public void actionPerformed(java.awt.event.ActionEvent e){
				
				clearTotalPanel();
				clearSummonerPanel();
			}
		});
	}
}
