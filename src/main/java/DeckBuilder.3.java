import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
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

/**
 * Search window of the deck builder. addTotalPanel fills searchPanel with the whole-card search
 * controls, and the value of regulation decides which of them are shown.
 */
public class DeckBuilder extends JFrame {

    /**
     * chains and backbones are filled from getChains and getBackbones in addTotalPanel and are
     * never cleared here, so each further call appends the same names again.
     */
    private Vector chains = new Vector();

    private Vector backbones = new Vector();

    /**
     * Must be non-null before addTotalPanel runs. The value "S" hides the faction and chain panels
     * and changes the set and card pool lists.
     */
    private String regulation;

    private JPanel searchPanel = new JPanel();

    Border border1 = new EtchedBorder(EtchedBorder.LOWERED);

    //キーワード入力
    private JTextField cardName = new JTextField(8);
    private JTextField keyWord = new JTextField(8);
    private JTextField effectText = new JTextField(8);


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
    private JComboBox regulationBox = null;


    /**
     * Builds three rows of titled search panels. Every combo box gets "全" at index 0, so index 0
     * always means no filter on that field.
     */
    public void addTotalPanel() {
        //全体検索パネル作成
        TitledBorder titledborder = new TitledBorder(border1,"全体検索",TitledBorder.CENTER,TitledBorder.TOP);
        JPanel toroPanel = new JPanel();
        toroPanel.setBorder(titledborder);
        searchPanel.add(toroPanel);

        JPanel toroPanel1 = new JPanel();
        JPanel toroPanel2 = new JPanel();
        JPanel toroPanel3 = new JPanel();
        // Three rows, toroPanel1 to toroPanel3. Inside each row the panels sit left to right in
        // the order they are added, not the order they are built.
        toroPanel.setLayout(new GridLayout(3, 1, 0, 0));
        toroPanel.add(toroPanel1);
        toroPanel.add(toroPanel2);
        toroPanel.add(toroPanel3);

        //カード名
        titledborder = new TitledBorder(border1,"カード名",TitledBorder.CENTER,TitledBorder.TOP);
        JPanel panel1 = new JPanel();
        panel1.setBorder(titledborder);
        panel1.add(cardName);
        toroPanel1.add(panel1);

        //キーワード
        titledborder = new TitledBorder(border1,"その他",TitledBorder.CENTER,TitledBorder.TOP);
        JPanel panel2 = new JPanel();
        panel2.setBorder(titledborder);
        panel2.add(keyWord);
        toroPanel1.add(panel2);

        //種類 (パネルは配置されない)
        titledborder = new TitledBorder(border1,"種類",TitledBorder.CENTER,TitledBorder.TOP);
        JPanel panel8 = new JPanel();
        panel8.setBorder(titledborder);
        kindBox = new JComboBox();
        panel8.add(kindBox);

        kindBox.addItem("全");
        kindBox.addItem("ユニット");
        kindBox.addItem("消耗品");
        kindBox.addItem("装備品");
        kindBox.addItem("戦闘スペル");
        kindBox.addItem("地形");
        kindBox.addItem("召喚術師");
        kindBox.addItem("儀式スペル");

        //タイプ
        titledborder = new TitledBorder(border1,"タイプ",TitledBorder.CENTER,TitledBorder.TOP);
        JPanel panel3 = new JPanel();
        panel3.setBorder(titledborder);
        toroPanel1.add(panel3);

        //タイプbox
        typeBox = new JComboBox();
        panel3.add(typeBox);
        // The TreeSet gives sorted, duplicate-free types. "全" stays at index 0 and "Ｘ" is always
        // last, after the sorted types.
        TreeSet types = getTypes();
        Vector ty = new Vector();
        ty.addAll(types);

        typeBox.addItem("全");
        for(int i = 0; i < ty.size(); i++)
            typeBox.addItem((String)ty.elementAt(i));
        typeBox.addItem("Ｘ");

        //勢力 (Sレギュレーションでは表示しない)
        titledborder = new TitledBorder(border1,"勢力",TitledBorder.CENTER,TitledBorder.TOP);
        JPanel panel4 = new JPanel();
        panel4.setBorder(titledborder);


        if (!regulation.equals("S")) {
            toroPanel1.add(panel4);
        }
        // The box is created and filled even when its panel is hidden, so backboneBox is never
        // null after this method.
        backboneBox = new JComboBox();
        panel4.add(backboneBox);

        TreeSet backbones1 = getBackbones();
        backbones.addAll(backbones1);
        backboneBox.addItem("全");
        for (int i = 0; i < backbones.size(); i++)
            backboneBox.addItem((String) backbones.elementAt(i));

        //効果
        titledborder = new TitledBorder(border1,"効果",TitledBorder.CENTER,TitledBorder.TOP);
        JPanel panel7 = new JPanel();
        panel7.setBorder(titledborder);
        panel7.add(effectText);
        toroPanel2.add(panel7);



        //ブロック
        titledborder = new TitledBorder(border1,"ブロック",TitledBorder.CENTER,TitledBorder.TOP);
        JPanel panel9 = new JPanel();
        panel9.setBorder(titledborder);
        toroPanel2.add(panel9);

        blockBox = new JComboBox();
        panel9.add(blockBox);

        blockBox.addItem("全");
        blockBox.addItem("ブロック1");
        blockBox.addItem("ブロック2");
        blockBox.addItem("ブロック3");
        blockBox.addItem("ブロック4");
        blockBox.addItem("ブロック5");
        blockBox.addItem("ブロック6");
        blockBox.addItem("ブロックLE");

        //チェイン (Sレギュレーションでは表示しない)
        titledborder = new TitledBorder(border1,"チェイン",TitledBorder.CENTER,TitledBorder.TOP);
        JPanel panel10 = new JPanel();
        panel10.setBorder(titledborder);

        if (!regulation.equals("S")) {
            toroPanel2.add(panel10);
        }
        chainBox = new JComboBox();
        panel10.add(chainBox);

        // As with factions, chainBox is always built and filled, even under "S" where its panel is
        // not shown.
        TreeSet chains1 = getChains();
        chains.addAll(chains1);

        chainBox.addItem("全");
        for (int i = 0; i < chains.size(); i++)
            chainBox.addItem((String) chains.elementAt(i));

        //イラストレイター (パネルは配置されない)
        titledborder = new TitledBorder(border1,"イラストレイター",TitledBorder.CENTER,TitledBorder.TOP);
        JPanel panel11 = new JPanel();
        panel11.setBorder(titledborder);
        illustratorBox = new JComboBox();
        panel11.add(illustratorBox);

        // The illustrator list is loaded although its panel is never placed, so illustratorBox
        // still holds "全" plus every name.
        TreeSet illustrators = getIllustrators();
        Vector ill = new Vector();
        ill.addAll(illustrators);
        illustratorBox.addItem("全");
        for(int i = 0; i < ill.size(); i++)
            illustratorBox.addItem((String)ill.elementAt(i));

        //頻度
        titledborder = new TitledBorder(border1,"頻度",TitledBorder.CENTER,TitledBorder.TOP);
        JPanel panel5 = new JPanel();
        panel5.setBorder(titledborder);
        toroPanel3.add(panel5);

        frequencyBox = new JComboBox();
        panel5.add(frequencyBox);

        frequencyBox.addItem("全");
        frequencyBox.addItem("基本");
        frequencyBox.addItem("頻繁");
        frequencyBox.addItem("並");
        frequencyBox.addItem("稀");
        frequencyBox.addItem("ごく稀");


        //セット
        titledborder = new TitledBorder(border1,"セット",TitledBorder.CENTER,TitledBorder.TOP);
        JPanel panel6 = new JPanel();
        panel6.setBorder(titledborder);
        // Built after the frequency panel but added to the second row, so it sits after block and
        // chain.
        toroPanel2.add(panel6);

        setBox = new JComboBox();
        panel6.add(setBox);

        setBox.addItem("全");

        //セットbox
        if (regulation.equals("S")) {
        setBox.addItem("太陽王の覚醒");
        setBox.addItem("モンスター・コレクション２");
        setBox.addItem("放浪王の帰還");
        setBox.addItem("灼熱の百年戦争");
        setBox.addItem("魔法帝国の興亡");
        setBox.addItem("冥界の六皇子");
        setBox.addItem("六王国の戦火");
        setBox.addItem("竜皇の凱歌");
        setBox.addItem("時間獣の封印");
        setBox.addItem("新聖紀の胎動");
        setBox.addItem("聖王の刻印");
        setBox.addItem("プロモーション");
        }

        setBox.addItem("モンコレDeus");
        setBox.addItem("太陽の金の竜姫");
        setBox.addItem("月の銀の魔狼");
        setBox.addItem("スペシャルサプライセット 召喚士");
        setBox.addItem("スペシャルサプライセット 竜騎士");
        setBox.addItem("火竜");
        setBox.addItem("剣姫");
        setBox.addItem("アルフレアの不死鳥");
        setBox.addItem("ソラステルの堕天使");
        setBox.addItem("魔女");
        setBox.addItem("戦天使");
        setBox.addItem("紺碧海の女王");
        setBox.addItem("ヴァローカの精霊祭");
        setBox.addItem("サーガランドの貴公子");
        setBox.addItem("海皇竜-カドモス-");
        setBox.addItem("巨神姫-エスリン-");
        setBox.addItem("煉獄のガルシルト");
        setBox.addItem("銀嶺のリヒテルス");
        setBox.addItem("竜神殿の巫女");
        setBox.addItem("ブロック1PRカード");
        setBox.addItem("金剛神");
        setBox.addItem("妖貴妃");
        setBox.addItem("サザンの聖角獣");
        setBox.addItem("アポカリプスの魔剣");
        setBox.addItem("獅子姫-リオネット-");
        setBox.addItem("闇騎士-エリゴール-");
        setBox.addItem("マーシュラントの魔竜");
        setBox.addItem("ジオテランの歌姫");
        setBox.addItem("ホーリィの手記");
        setBox.addItem("不滅なる聖騎士");
        setBox.addItem("雷姫");
        setBox.addItem("風神竜");
        setBox.addItem("アゾールの黒い旋風");
        setBox.addItem("悠久のハルシオン");
        setBox.addItem("神霊獣の咆哮");
        setBox.addItem("海皇神の王子");
        setBox.addItem("樹界霊の歌姫");
        setBox.addItem("千年皇国の栄光");
        setBox.addItem("鷹眼の行進歌");
        setBox.addItem("夢幻の輪舞曲");
        setBox.addItem("英雄王の星誕");
        setBox.addItem("復活の破壊神");
        setBox.addItem("星剣姫の烙印");
        setBox.addItem("豪天城の戦鬼");
        setBox.addItem("蒼天界の神馬");
        setBox.addItem("伏龍殿の覇者");
        setBox.addItem("紅河宮の精霊");
        setBox.addItem("聖晶塔の宝鍵");
        setBox.addItem("暗黒廟の秘儀");


            //手記
            titledborder = new TitledBorder(border1,"手記",TitledBorder.CENTER,TitledBorder.TOP);
            // The note and special panels are always added to the third row, whatever the
            // regulation.
            JPanel panel12 = new JPanel();
            panel12.setBorder(titledborder);
            toroPanel3.add(panel12);
            noteBox = new JComboBox();
            panel12.add(noteBox);

            noteBox.addItem("全");
            noteBox.addItem("ホーリィの手記");
            noteBox.addItem("七星魔導史　マフィン伝");
            noteBox.addItem("とある召喚術師の回想");
            noteBox.addItem("無");


            titledborder = new TitledBorder(border1,"特殊",TitledBorder.CENTER,TitledBorder.TOP);
            JPanel panel13 = new JPanel();
            panel13.setBorder(titledborder);
            toroPanel3.add(panel13);
            specialBox = new JComboBox();
            panel13.add(specialBox);

            specialBox.addItem("全");
            specialBox.addItem("偶数");
            specialBox.addItem("奇数");
            specialBox.addItem("レベル３＆５");
            specialBox.addItem("マヤ");
            specialBox.addItem("基本／並／ごく稀");
            specialBox.addItem("頻繁／稀");
            specialBox.addItem("基本／頻繁／並");

        titledborder = new TitledBorder(border1,"カードプール",TitledBorder.CENTER,TitledBorder.TOP);
        JPanel panel14 = new JPanel();
        panel14.setBorder(titledborder);
        toroPanel3.add(panel14);
         regulationBox = new JComboBox();
        panel14.add(regulationBox);

            // The lists differ by regulation. Index 0 is "Ｓレギュレーション" under "S" and "20th
            // Anniversary" otherwise, and "全" is offered only outside "S".
            if (regulation.equals("S")) {
                regulationBox.addItem("Ｓレギュレーション");
                regulationBox.addItem("Ｇレギュレーション");
            } else {
                regulationBox.addItem("20th Anniversary");
                regulationBox.addItem("ブシロードのみ");
                regulationBox.addItem("全");
            }

    }


    //選択ボタンパネル
    void makePanel1(JPanel panel) {
        JPanel panel2 = new JPanel();
        // Two stacked rows: search on top, clear below.
        panel2.setLayout(new GridLayout(2, 1, 2, 2));
        panel.add(panel2);
        JButton addButton = new JButton("検索");
        panel2.add(addButton);
        addButton.addActionListener(new
                                            ActionListener() {
                                                public void actionPerformed(ActionEvent event) {
                                                    if (cardName.getText() != null) {
                                                        // The kind panel is never placed, so the kind filter
                                                        // is forced back to "全" before every search.
                                                        kindBox.setSelectedIndex(0);
                                                        searchAll();
                                                    }
                                                }
                                            });
        JButton resetButton = new JButton("クリア");
        panel2.add(resetButton);
        resetButton.addActionListener(new
                                              ActionListener() {
                                                  public void actionPerformed(ActionEvent event) {
                                                      // Resetting is left entirely to clearTotalPanel;
                                                      // this listener touches no field itself.
                                                      clearTotalPanel();
                                                  }
                                              });
    }
}
