import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.TreeSet;
import java.util.Vector;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;

import britemex.BattleSpell;
import britemex.Card;
import britemex.CeremonySpell;
import britemex.ConsumeItem;
import britemex.EffectKind;
import britemex.EquipmentItem;
import britemex.Item;
import britemex.Landform;
import britemex.MonsterCollection;
import britemex.SpecialAbility;
import britemex.Summoner;
import britemex.Unit;

public class DeckBuilder extends JFrame {

    private MonsterCollection moncole = null;
    private MonsterCollection deck = null;
    private Vector searchedCards = new Vector();
    //-------------------------------------------------- ->GUI
    private String regulation;

    //■JPanels ---------------------------------------------
    //--- ALL DECK
    private JPanel deckPanel = new JPanel();
    //--- ALL 検索結果
    private JPanel listPanel = new JPanel();

    //■JTextField ------------------------------------------
    private JTextField cardName = new JTextField(8);
    private JTextField keyWord = new JTextField(8);
    private JTextField effectText = new JTextField(8);

    //■JCombobox ------------------------------------------
    //---- 全型共通
    private JComboBox kindBox = null;
    private JComboBox illustratorBox = null;
    private JComboBox typeBox = null;
    private JComboBox frequencyBox = null;
    private JComboBox blockBox = null;
    private JComboBox chainBox = null;
    private JComboBox backboneBox = null;
    private JComboBox setBox = null;
    private JComboBox noteBox = null;
    private JComboBox specialBox = null;
    //---- ユニット
    private JComboBox attributeBox = null;
    private JComboBox raceBox = null;
    private JComboBox raceSpeBox = null;
    private JComboBox levelBox = null;
    private JComboBox comLevelBox = null;
    private JComboBox comDirectSummonBox = null;
    private JComboBox heroBox = null;
    private JComboBox comHeroBox = null;
    private JComboBox attackBox = null;
    private JComboBox comAttackBox = null;
    private JComboBox defenseBox = null;
    private JComboBox comDefenseBox = null;
    private JComboBox advanceTypeBox = null;
    private JComboBox initiativeBox = null;
    private JComboBox itemLimitBox = null;
    private JComboBox itemLimitBox2 = null;
    private JComboBox spellLimitBox = null;
    private JComboBox spellLimitBox2 = null;
    private JComboBox spellLimitBox3 = null;
    private JComboBox chargeBox = null;
    private JComboBox defenderBox = null;
    private JComboBox resistanceBox = null;
    private JComboBox modeBox = null;
    private JComboBox timingBox = null;
    // アイテム
    private JComboBox consumeItemTimingBox = null;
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
    //  儀式魔法
    private JComboBox ceremonySpellConditionBox = null;
    // 魔法
    private JComboBox battleSpellAttributeBox = null;
    private JComboBox battleSpellTimingBox = null;
    private JComboBox battleSpellConditionBox = null;
    // 地形
    private JComboBox landformLimitBox = null;
    private JComboBox landformComLimitBox = null;
    private JComboBox landformKindBox = null;

    //■JScrollPane -----------------------------------------
    private JScrollPane listScroll = null;
    private JTable listTable = null;
    //ScrollPane
    private JScrollPane deckScroll = null;
    private JTable deckTable = null;
    //-------------------------------------------------- <-GUI

    public TreeSet getTypes() {
        // A TreeSet keeps the types sorted and drops duplicates. Nulls are skipped because adding
        // null to a naturally ordered TreeSet throws NullPointerException.
        TreeSet types = new TreeSet();
        // unit
        Vector units = moncole.getUnits();
        for (int i = 0; i < units.size(); i++) {
            Unit unit = (Unit) units.elementAt(i);
            if (unit.getType() != null) {
                types.add(unit.getType());
            }
            if (unit.getType2() != null) {
                types.add(unit.getType2());
            }
        }
        // item
        Vector items = moncole.getItems();
        for (int i = 0; i < items.size(); i++) {
            Item item = (Item) items.elementAt(i);
            if (item.getType() != null) {
                types.add(item.getType());
            }
            if (item.getType2() != null) {
                types.add(item.getType2());
            }
        }
        // battlespell
        Vector battleSpells = moncole.getBattleSpells();
        for (int i = 0; i < battleSpells.size(); i++) {
            BattleSpell battleSpell = (BattleSpell) battleSpells.elementAt(i);
            if (battleSpell.getType() != null) {
                types.add(battleSpell.getType());
            }
            if (battleSpell.getType2() != null) {
                types.add(battleSpell.getType2());
            }
        }
        // ceremonyspell
        Vector ceremonySpells = moncole.getCeremonySpells();
        for (int i = 0; i < ceremonySpells.size(); i++) {
            CeremonySpell ceremonySpell = (CeremonySpell) ceremonySpells.elementAt(i);
            if (ceremonySpell.getType() != null) {
                types.add(ceremonySpell.getType());
            }
        }
        // landform
        Vector landforms = moncole.getLandforms();
        for (int i = 0; i < landforms.size(); i++) {
            Landform landform = (Landform) landforms.elementAt(i);
            if (landform.getType() != null) {
                types.add(landform.getType());
            }
            if (landform.getType2() != null) {
                types.add(landform.getType2());
            }
        }
        // summoner
        Vector summoners = moncole.getSummoners();
        for (int i = 0; i < summoners.size(); i++) {
            Summoner summoner = (Summoner) summoners.elementAt(i);
            if (summoner.getType() != null) {
                types.add(summoner.getType());
            }
        }
        return types;
    }

    public TreeSet getIllustrators() {
        TreeSet illustrators = new TreeSet();
        // unit
        Vector units = moncole.getUnits();
        for (int i = 0; i < units.size(); i++) {
            Unit unit = (Unit) units.elementAt(i);
            illustrators.add(unit.getIllustrator());
        }
        // item
        Vector items = moncole.getItems();
        for (int i = 0; i < items.size(); i++) {
            Item item = (Item) items.elementAt(i);
            illustrators.add(item.getIllustrator());
        }
        // battlespell
        Vector battleSpells = moncole.getBattleSpells();
        for (int i = 0; i < battleSpells.size(); i++) {
            BattleSpell battleSpell = (BattleSpell) battleSpells.elementAt(i);
            illustrators.add(battleSpell.getIllustrator());
        }
        // ceremonyspell
        Vector ceremonySpells = moncole.getCeremonySpells();
        for (int i = 0; i < ceremonySpells.size(); i++) {
            CeremonySpell ceremonySpell = (CeremonySpell) ceremonySpells.elementAt(i);
            illustrators.add(ceremonySpell.getIllustrator());
        }
        // landform
        Vector landforms = moncole.getLandforms();
        for (int i = 0; i < landforms.size(); i++) {
            Landform landform = (Landform) landforms.elementAt(i);
            illustrators.add(landform.getIllustrator());
        }
        // summoner
        Vector summoners = moncole.getSummoners();
        for (int i = 0; i < summoners.size(); i++) {
            Summoner summoner = (Summoner) summoners.elementAt(i);
            illustrators.add(summoner.getIllustrator());
        }
        return illustrators;
    }

    /**
     * Collects the names of unit special abilities whose timing text mentions "チェイン". Items and
     * spells are not scanned.
     */
    public TreeSet getChains() {
        TreeSet chains = new TreeSet();
        Vector units = moncole.getUnits();
        for (int i = 0; i < units.size(); i++) {
            Unit unit = (Unit) units.elementAt(i);
            Vector sas = unit.getSpecialAbilitys();
            for (int j = 0; j < sas.size(); j++) {
                SpecialAbility sa = (SpecialAbility) sas.elementAt(j);
                if (sa.getTiming() != null) {
                    if (sa.getTiming().indexOf("チェイン") > 0) {
                        chains.add(sa.getName());
                    }
                }
            }
        }
        return chains;
    }

    /**
     * Scans every card through getCards rather than per kind, skipping cards with no backbone.
     */
    public TreeSet getBackbones() {
        TreeSet backbones = new TreeSet();
        Vector cards = moncole.getCards();
        for (int i = 0; i < cards.size(); i++) {
            Card card = (Card) cards.elementAt(i);
            String backbone = card.getBackbone();
            if (backbone != null) {
                backbones.add(backbone);
            }
        }
        return backbones;
    }

    /**
     * Only the second race is null-checked before it is added.
     */
    public TreeSet getRaces() {
        TreeSet races = new TreeSet();
        Vector units = moncole.getUnits();
        for (int i = 0; i < units.size(); i++) {
            Unit unit = (Unit) units.elementAt(i);
            races.add(unit.getRace());
            if (unit.getRace2() != null) {
                races.add(unit.getRace2());
            }
        }
        return races;
    }

    /**
     * Looks only at unit special abilities. The overload below also covers consume items,
     * equipment items and battle spells.
     */
    public TreeSet getTimings() {
        TreeSet timings = new TreeSet();

        Vector units = moncole.getUnits();
        for (int i = 0; i < units.size(); i++) {
            Unit unit = (Unit) units.elementAt(i);
            Vector sas = unit.getSpecialAbilitys();
            for (int j = 0; j < sas.size(); j++) {
                SpecialAbility sa = (SpecialAbility) sas.elementAt(j);
                if (sa.getTiming() != null) {
                    timings.add(sa.getTiming());
                }
            }
        }
        return timings;
    }

    // ------- TODO リファクタリング
    // 共通化できる部分を一つのメソッドにまとめる
    public TreeSet getTimings(Vector cards) {
        TreeSet timings = new TreeSet();

        for (int i = 0; i < cards.size(); i++) {
            Card card = (Card) cards.elementAt(i);
            if (card instanceof Unit) {
                Vector sas = ((Unit) card).getSpecialAbilitys();
                for (int j = 0; j < sas.size(); j++) {
                    SpecialAbility sa = (SpecialAbility) sas.elementAt(j);
                    if (sa.getTiming() != null) {
                        timings.add(sa.getTiming());
                    }
                }
            } else if (card instanceof ConsumeItem) {
                Vector efks = ((ConsumeItem) card).getEffectKinds();
                for (int j = 0; j < efks.size(); j++) {
                    EffectKind efk = (EffectKind) efks.elementAt(j);
                    if (efk.getTiming() != null) {
                        timings.add(efk.getTiming());
                    }
                }
            } else if (card instanceof EquipmentItem) {
                Vector sas = ((EquipmentItem) card).getSpecialAbilitys();
                for (int j = 0; j < sas.size(); j++) {
                    SpecialAbility sa = (SpecialAbility) sas.elementAt(j);
                    if (sa.getTiming() != null) {
                        timings.add(sa.getTiming());
                    }
                }
            } else if (card instanceof BattleSpell) {
                Vector efks = ((BattleSpell) card).getEffectKinds();
                for (int j = 0; j < efks.size(); j++) {
                    EffectKind efk = (EffectKind) efks.elementAt(j);
                    if (efk.getTiming() != null) {
                        timings.add(efk.getTiming());
                    }
                }
            }
        }
        return timings;
    }

    /**
     * Gives the sorted, distinct non-null conditions of the given cards; an empty Vector gives an
     * empty set.
     */
    public TreeSet getConditions(Vector cards) {

        TreeSet conditions = new TreeSet();
        for (int i = 0; i < cards.size(); i++) {
            Card card = (Card) cards.elementAt(i);
            String condition = card.getCondition();
            if (condition != null) {
                conditions.add(condition);
            }
        }

        return conditions;
    }

    // 検索結果を表示する
    public void paintTable(Vector ret) {
        // Kept so the click listener can turn a view row index back into a card, because the rows
        // below are built in the same order as ret.
        searchedCards = ret;
        listPanel.setLayout(new BorderLayout());

        // コンポーネントのテーブルモデル
        String hdrs[] = new String[2];
        hdrs[0] = "No";
        hdrs[1] = "検索結果(" + ret.size() + "件)";
        // One row per card, so an empty result gives a table with headers and no rows.
        String rows[][] = new String[ret.size()][2];
        for (int i = 0; i < ret.size(); i++) {
            Card card = (Card) ret.elementAt(i);
            rows[i][0] = card.getCardNo();
            rows[i][1] = card.toStringName();
        }
        // 既にJScrollPaneを作成済みなら一旦リリース
        if (listScroll != null) {
            listPanel.remove(listScroll);
        }
        listTable = new JTable(rows, hdrs);
        // With no default editor for Object, none of these String cells can be edited.
        listTable.setDefaultEditor(Object.class, null);
        listTable.setDefaultRenderer(Object.class, new CardTableRenderer(ret));
        TableColumn column
                = ((DefaultTableColumnModel) listTable.getColumnModel()).getColumn(0);
        // Min and max are equal, so the card number column is fixed at 65 pixels and the name
        // column takes the rest.
        column.setMinWidth(65);
        column.setMaxWidth(65);

        // イベントリスナー追加
        listTable.addMouseListener(new MouseListener() {

            public void mouseDoubleClick(MouseEvent e) {
            }

            public void mouseExited(MouseEvent e) {
            }

            public void mouseEntered(MouseEvent e) {
            }

            public void mouseReleased(MouseEvent e) {
            }

            public void mousePressed(MouseEvent e) {
            }

            public void mouseClicked(MouseEvent event) {
                // 右クリック
                if (event.getButton() == MouseEvent.BUTTON3) {
                    if (listTable != null) {
                        // 複数選択は想定しない
                        int rows = listTable.getSelectedRow();
                        if (rows != -1) {
                            new ShowCardTextFrame((Card) searchedCards.elementAt(rows));
                        }
                    }
                } // ダブルクリック
                else if (event.getClickCount() >= 2) {
                    if (listTable != null) {
                        // 複数選択clickCountが2以上だとイベントは複数回とれてしまうため，何とかする
                        int[] rows = listTable.getSelectedRows();
                        for (int i = 0; i < rows.length; i++) {
                            deck.addCard((Card) searchedCards.elementAt(rows[i]));
                        }
                        paintDeckTable();
                    }
                }
            }
        });
        listScroll = new JScrollPane(listTable);
        listTable.setPreferredScrollableViewportSize(listPanel.getSize());

        listTable.setVisible(true);
        listPanel.add(listScroll, BorderLayout.CENTER);
        listPanel.doLayout();

    }

    /**
     * デッキテーブルを表示する
     *
     */
    public void paintDeckTable() {
        deckPanel.setLayout(new BorderLayout());
        // コンポーネントのテーブルモデル
        Vector cards = deck.getCards();
        String rows[][] = new String[cards.size()][2];
        String hdrs[] = new String[2];
        hdrs[0] = "No";
        hdrs[1] = "";
        // 一段目カードのタイプをヘッダーに表示
        int cardNums[] = deck.getCardNums();
        // Only the "S" regulation counts ceremony spells and summoners, and its totals go into the
        // "No" column header; any other value puts them in the second header and leaves out
        // ceremony (4) and summoner (6). cardNums must hold at least 8 entries: 0 unit, 1
        // equipment, 2 consume, 3 battle spell, 4 ceremony, 5 landform, 6 summoner, 7 total.
        // regulation must be non-null here.
        if (regulation.equals("S")) {
            // スタンダードの場合，召喚が独立して数える
            hdrs[0] =  hdrs[0] + "計:" + cardNums[7] + " ";
            hdrs[0] =  hdrs[0] + "ユ:" + cardNums[0] + " ";
            hdrs[0] =  hdrs[0] + "装:" + cardNums[1] + " ";
            hdrs[0] =  hdrs[0] + "消:" + cardNums[2] + " ";
            hdrs[0] =  hdrs[0] + "戦:" + cardNums[3] + " ";
            hdrs[0] =  hdrs[0] + "儀:" + cardNums[4] + " ";
            hdrs[0] =  hdrs[0] + "地:" + cardNums[5] + " ";
            hdrs[0] =  hdrs[0] + "召:" + cardNums[6] + " ";            
        } else {
            hdrs[1] =  hdrs[1] + "計:" + cardNums[7] + " ";
            hdrs[1] =  hdrs[1] + "ユ:" + cardNums[0] + " ";
            hdrs[1] =  hdrs[1] + "装:" + cardNums[1] + " ";            
            hdrs[1] =  hdrs[1] + "消:" + cardNums[2] + " ";
            hdrs[1] =  hdrs[1] + "戦:" + cardNums[3] + " ";
            hdrs[1] =  hdrs[1] + "地:" + cardNums[5] + " ";   
        }

        for (int i = 0; i < cards.size(); i++) {
            Card card = (Card) cards.elementAt(i);
            rows[i][0] = card.getCardNo();
            rows[i][1] = card.toStringName();
        }

        // 既にJScrollPaneを作成済みなら一旦リリース
        if (deckScroll != null) {
            deckPanel.remove(deckScroll);
        }
        deckTable = new JTable(rows, hdrs);
        deckTable.setDefaultEditor(Object.class, null);
        // 新方式見やすいように色付け
        deckTable.setDefaultRenderer(Object.class, new CardTableRenderer(cards));

        // 横幅調整
        TableColumn column
                = ((DefaultTableColumnModel) deckTable.getColumnModel()).getColumn(0);
        column.setMinWidth(65);
        column.setMaxWidth(65);

        // イベントリスナー追加
        deckTable.addMouseListener(new MouseListener() {

            public void mouseDoubleClick(MouseEvent e) {
            }

            public void mouseExited(MouseEvent e) {
            }

            public void mouseEntered(MouseEvent e) {
            }

            public void mouseReleased(MouseEvent e) {
            }

            public void mousePressed(MouseEvent e) {
            }

            public void mouseClicked(MouseEvent event) {
                // 右クリック
                if (event.getButton() == MouseEvent.BUTTON3) {
                    if (listTable != null) {
                        int row = deckTable.getSelectedRow();
                        if (row != -1) {
                            new ShowCardTextFrame((Card) deck.getCards().elementAt(row));
                        }
                    }
                } // ダブルクリック
                else if (event.getClickCount() >= 2) {
                    if (deckTable != null) {
                        // 複数選択clickCountが2以上だとイベントは複数回とれてしまうため，何とかする
                        int[] rows = deckTable.getSelectedRows();
                        // Row indices are taken from the selection made before any card is
                        // removed.
                        Vector cards = deck.getCards();
                        for (int i = 0; i < rows.length; i++) {
                            deck.delCard((Card) cards.elementAt(rows[i]));
                        }
                        // The deck table is rebuilt from scratch after removal, so the header
                        // totals are recomputed.
                        paintDeckTable();
                    }
                }
            }
        });
        deckScroll = new JScrollPane(deckTable);
        // The viewport takes the deck panel's size at the moment of rebuilding.
        deckTable.setPreferredScrollableViewportSize(deckPanel.getSize());

        deckTable.setVisible(true);
        deckPanel.add(deckScroll, BorderLayout.CENTER);
        deckPanel.doLayout();

    }

    // パネルクリアメソッド
    public void clearTotalPanel() {
        cardName.setText("");
        keyWord.setText("");
        effectText.setText("");
        kindBox.setSelectedIndex(0);
        illustratorBox.setSelectedIndex(0);
        typeBox.setSelectedIndex(0);
        frequencyBox.setSelectedIndex(0);
        blockBox.setSelectedIndex(0);
        setBox.setSelectedIndex(0);
        noteBox.setSelectedIndex(0);
        specialBox.setSelectedIndex(0);
        // resistanceBox is also reset in clearUnitPanel, so it is cleared whichever panel is
        // reset.
        resistanceBox.setSelectedIndex(0);
        chainBox.setSelectedIndex(0);
        backboneBox.setSelectedIndex(0);

        this.repaint();
    }

    /**
     * Resets every unit filter box to its first entry; all of them must already be built.
     */
    public void clearUnitPanel() {
        attributeBox.setSelectedIndex(0);
        raceBox.setSelectedIndex(0);
        raceSpeBox.setSelectedIndex(0);
        levelBox.setSelectedIndex(0);
        comLevelBox.setSelectedIndex(0);
        comDirectSummonBox.setSelectedIndex(0);
        attackBox.setSelectedIndex(0);
        comAttackBox.setSelectedIndex(0);
        defenseBox.setSelectedIndex(0);
        comDefenseBox.setSelectedIndex(0);
        advanceTypeBox.setSelectedIndex(0);
        initiativeBox.setSelectedIndex(0);
        itemLimitBox.setSelectedIndex(0);
        itemLimitBox2.setSelectedIndex(0);
        spellLimitBox.setSelectedIndex(0);
        chargeBox.setSelectedIndex(0);
        defenderBox.setSelectedIndex(0);
        resistanceBox.setSelectedIndex(0);
        modeBox.setSelectedIndex(0);
        timingBox.setSelectedIndex(0);
        heroBox.setSelectedIndex(0);
        comHeroBox.setSelectedIndex(0);
        spellLimitBox2.setSelectedIndex(0);
        spellLimitBox3.setSelectedIndex(0);
        this.repaint();
    }

    public void clearConsumeItemPanel() {
        consumeItemTimingBox.setSelectedIndex(0);
    }

    public void clearEquipmentItemPanel() {
        equipmentAttackBox.setSelectedIndex(0);
        equipmentComAttackBox.setSelectedIndex(0);
        equipmentDefenseBox.setSelectedIndex(0);
        equipmentComDefenseBox.setSelectedIndex(0);
        equipmentInitiativeBox.setSelectedIndex(0);
        equipmentItemLimitBox.setSelectedIndex(0);
        equipmentSpellLimitBox.setSelectedIndex(0);
        equipmentSpellLimitBox2.setSelectedIndex(0);
        equipmentItemTimingBox.setSelectedIndex(0);
        equipmentItemModeBox.setSelectedIndex(0);
    }

    public void clearBattleSpellPanel() {
        battleSpellAttributeBox.setSelectedIndex(0);
        battleSpellTimingBox.setSelectedIndex(0);
        battleSpellConditionBox.setSelectedIndex(0);
    }

    public void clearCeremonySpellPanel() {
        ceremonySpellConditionBox.setSelectedIndex(0);
    }

    public void clearLandformPanel() {
        landformLimitBox.setSelectedIndex(0);
        landformComLimitBox.setSelectedIndex(0);
        landformKindBox.setSelectedIndex(0);
    }

    /**
     * Summoners have no filter boxes of their own, so there is nothing to reset.
     */
    public void clearSummonerPanel() {
    }

    @Override
    public void paint(Graphics g) {       
        super.paint(g);
    }

    // main
    public static void main(String args[]) {
        // Defaults to "G"; the first argument overrides it, and any value other than "S" gets the
        // header without ceremony and summoner counts.
        String regulation = "G";
        if(args.length > 0){
            regulation = args[0];
        }
        new DeckBuilder(regulation);
    }
}
